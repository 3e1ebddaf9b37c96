// A replacement for the list-adapter library behind the lists of the app, written from its callers:
// a RecyclerView adapter binding a list of items with one layout or one layout per item type,
// optional header and footer views, and a load-more listener asked for the next page when the
// last item is bound.
package lib.recycler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import lib.recycler.adapter.entity.AdapterItem;
import lib.recycler.adapter.holder.ItemViewHolder;
import lib.recycler.adapter.listener.OnLoadMoreListener;

public abstract class BaseListAdapter<T, K extends ItemViewHolder> extends RecyclerView.Adapter<K> {

    private static final int HEADER_VIEW = 0x10000111;
    private static final int FOOTER_VIEW = 0x10000333;

    protected List<T> data;
    private int layoutResId;
    private SparseIntArray itemLayouts;
    private Context context;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private OnLoadMoreListener loadMoreListener;
    /** The last item at the last load-more request: one request per tail reached; a refresh's new rows ask again. */
    private T loadMoreRequestedTail;

    public BaseListAdapter(List<T> data) {
        this(0, data);
    }

    public BaseListAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /** Registers the layout of one item type; the items then give their type as {@link AdapterItem}. */
    protected void addItemType(int type, int layoutResId) {
        if (itemLayouts == null) {
            itemLayouts = new SparseIntArray();
        }
        itemLayouts.put(type, layoutResId);
    }

    protected abstract void convert(K holder, T item, int position);

    public Context getContext() {
        return context;
    }

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = newContainer(header.getContext());
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = newContainer(footer.getContext());
        }
        footerLayout.addView(footer);
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    private LinearLayout newContainer(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private int getHeaderCount() {
        return headerLayout == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + data.size() + (footerLayout == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return HEADER_VIEW;
        }
        int dataPosition = position - getHeaderCount();
        if (dataPosition >= data.size()) {
            return FOOTER_VIEW;
        }
        if (itemLayouts != null) {
            return ((AdapterItem) data.get(dataPosition)).getItemType();
        }
        return 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        context = recyclerView.getContext();
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view;
        if (viewType == HEADER_VIEW) {
            view = detach(headerLayout);
        } else if (viewType == FOOTER_VIEW) {
            view = detach(footerLayout);
        } else {
            int layout = itemLayouts == null ? layoutResId : itemLayouts.get(viewType);
            view = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        return (K) new ItemViewHolder(view);
    }

    private View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == HEADER_VIEW || viewType == FOOTER_VIEW) {
            return;
        }
        int dataPosition = position - getHeaderCount();
        convert(holder, data.get(dataPosition), dataPosition);
        if (loadMoreListener != null && dataPosition == data.size() - 1
                && loadMoreRequestedTail != data.get(dataPosition)) {
            loadMoreRequestedTail = data.get(dataPosition);
            // Asked after this layout pass: the listener may change the list.
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                }
            });
        }
    }
}
