/*
 * Keeps four pieces of state beside the selected list it was given: pages holds each entry's photo
 * index in strip order, checked holds one flag per entry, count is a running tally moved only by
 * updateSelection, and position is the current page. onBindViewHolder turns a strip index into a
 * page, dims unchecked entries and outlines the entry whose page equals position. A tap reports
 * that page to the item click listener. removeSelection, addSelection and setSelected only change
 * this state; the strip shows it on the next bind.
 */
package app.album.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.album.library.R;

import com.bumptech.glide.Glide;
import com.zendalia.albumlibrary.activity.ImageDetailActivity;
import com.zendalia.albumlibrary.bean.PhotoBean;

import java.util.ArrayList;

/**
 * The strip of selected thumbnails under the photo detail. In preview mode the pager shows the
 * selected list itself, so a page is a strip entry that can be unchecked; otherwise each entry
 * remembers the page of its photo. The entry of the current page is highlighted.
 */
public class ImageSelectAdapter extends RecyclerView.Adapter<ImageSelectAdapter.Holder> {

    private ImageDetailActivity activity;
    private ArrayList<PhotoBean> selected;
    private boolean fromPreview;
    private ArrayList<Integer> pages = new ArrayList<>();
    private ArrayList<Boolean> checked = new ArrayList<>();
    private int count;
    private int position;
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int page);
    }

    public ImageSelectAdapter(ImageDetailActivity activity, ArrayList<PhotoBean> selected, boolean fromPreview) {
        this.activity = activity;
        this.selected = selected;
        this.fromPreview = fromPreview;
        for (PhotoBean photo : selected) {
            pages.add(photo.index);
            checked.add(true);
        }
        count = selected.size();
    }

    public void setPosition(int page) {
        this.position = page;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * In preview mode the page is a strip index, so it is checked against the bounds first: with 3
     * entries, page 5 gives false instead of throwing.
     */
    public boolean isSelected(int page) {
        if (fromPreview) {
            return page < checked.size() && checked.get(page);
        }
        return pages.contains(page);
    }

    /** The strip index of the current page. */
    public int getSelectedIndex() {
        return pages.indexOf(position);
    }

    public void removeSelection(int page) {
        // Integer.valueOf selects remove(Object): page 7 removes the value 7, where remove(int)
        // would drop the eighth entry.
        pages.remove(Integer.valueOf(page));
    }

    public void addSelection(PhotoBean photo, int stripIndex) {
        // stripIndex may range from 0 to the current size; beyond that, add throws.
        pages.add(stripIndex, photo.index);
    }

    public int indexOf(int page) {
        return pages.indexOf(page);
    }

    public void setSelected(int page, boolean isChecked) {
        checked.set(page, isChecked);
    }

    public int updateSelection(boolean added) {
        // Not tied to any list size; starting from 3, a removal gives 2 and an addition gives 4.
        count += added ? 1 : -1;
        return count;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = parent.getResources().getDimensionPixelSize(R.dimen.select_strip_item_size);
        ImageView image = new ImageView(activity);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int stripIndex) {
        final int page = fromPreview ? stripIndex : pages.get(stripIndex);
        ImageView image = (ImageView) holder.itemView;
        Glide.with(activity).load(selected.get(stripIndex).path).placeholder(R.drawable.default_yuan).into(image);
        image.setAlpha(fromPreview && !checked.get(stripIndex) ? 0.4f : 1f);
        // Resource 0 clears the outline, which is needed because a recycled view may still carry
        // it from an earlier entry.
        image.setBackgroundResource(page == position ? R.drawable.corner_textview_select : 0);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(page);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the selected list, not pages, so removeSelection alone does not shorten the
        // strip.
        return selected.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
