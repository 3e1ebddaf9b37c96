/*
 * Backs a titled photo grid in which each cell shows a Glide thumbnail, a check icon and a mask,
 * with selection capped at maxCount. toggle keeps three records in step: each PhotoBean's selected
 * flag, selectedMap keyed by grid position, and selectedCount together with the full flag.
 * Check-box taps reach toggle through GridCheckListener. Thumbnail taps reach openPreview through
 * GridImageClickListener, which starts ImagePreviewActivity with all photos, the selection and the
 * title. setChangeListener must be called before the first toggle, because toggle calls the
 * listener on every path.
 */
package app.album.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zendalia.albumlibrary.activity.ImageDetailActivity;
import com.zendalia.albumlibrary.activity.ImagePreviewActivity;
import com.zendalia.albumlibrary.bean.PhotoBean;
import com.zendalia.albumlibrary.bean.PhotoData;

import app.album.library.R;
import app.album.core.listener.SelectChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 图片grid显示adapter
 */
public class TitledPhotoGridAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * 所有图片
     */
    private ArrayList<PhotoBean> photos;
    /**
     * 最大可选数
     */
    private int maxCount = 9;
    /**
     * 已选数
     */
    private int selectedCount = 0;
    /**
     * 是否已满
     */
    private boolean full = false;
    /**
     * 已选map
     */
    private HashMap<Integer, PhotoBean> selectedMap;
    /**
     * 页面标题
     */
    private String title;
    /**
     * 是否剪切图片
     */
    private boolean isCorp;

    /**
     * Must be set before any toggle, since toggle always calls it.
     */
    private SelectChangeListener changeListener;

    public TitledPhotoGridAdapter(Activity activity, ArrayList<PhotoBean> photos) {
        this.activity = activity;
        this.photos = photos;
        // A LinkedHashMap, so toList yields the selected photos in the order they were picked.
        this.selectedMap = new LinkedHashMap<>();
    }

    public void setFull(boolean full) {
        // Sets the cap flag directly; toggle trusts it over selectedCount when choosing a branch.
        this.full = full;
    }

    public void resetFull() {
        // Clears only the flag; selectedCount is untouched, so the next toggle compares it against
        // maxCount.
        this.full = false;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int i) {
        return photos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final PhotoBean photo = photos.get(position);
        if (convertView == null) {
            // Only a missing view is inflated; a recycled convertView keeps its cached ViewHolder
            // in its tag.
            convertView = LayoutInflater.from(activity).inflate(R.layout.library_gridview_item, null);
        }
        ViewHolder holder = ViewHolder.from(convertView);
        // Thumbnails skip Glide's disk cache and show the default drawable while loading or when
        // loading fails.
        Glide.with(activity).load(photo.path).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.default_yuan).error(R.drawable.default_yuan).into(holder.thumbnail);
        //更新选中/非选中
        if (photo.selected) {
            holder.checkBox.setImageResource(R.mipmap.ic_gf_done_yes);
            holder.mask.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setImageResource(R.mipmap.ic_gf_done);
            holder.mask.setVisibility(View.GONE);
        }
        // Both listeners are replaced on every bind because a recycled view may now show a
        // different position and photo.
        holder.checkBox.setOnClickListener(new GridCheckListener(this, holder, position, photo));
        holder.thumbnail.setOnClickListener(new GridImageClickListener(this, position, photo));
        return convertView;
    }

    static class ViewHolder {

        private ViewHolder(View view) {
            thumbnail = (ImageView) view.findViewById(R.id.iv_image);
            checkBox = (ImageView) view.findViewById(R.id.iv_check);
            mask = view.findViewById(R.id.iv_mask);
        }

        public static ViewHolder from(View view) {
            // Caching the holder in the tag means the three findViewById lookups run once per
            // inflated view.
            ViewHolder holder = (ViewHolder) view.getTag();
            if (holder == null) {
                holder = new ViewHolder(view);
                view.setTag(holder);
            }
            return holder;
        }

        private ImageView thumbnail;
        /**
         * 选择状态
         */
        private ImageView checkBox;
        /**
         * 遮罩
         */
        private View mask;

    }

    /**
     * 修改已选图片数
     *
     * @param count 修改的数
     */
    public void setSelectedCount(int count) {
        // Negative counts are ignored.
        if (count >= 0) {
            selectedCount = count;
        }
    }

    /**
     * 设置最多可选中图片数
     *
     * @param count 最多的选中数
     */
    public void setMaxCount(int count) {
        // Zero and negative limits are ignored, keeping the default of 9 or the last valid value.
        if (count > 0) {
            maxCount = count;
        }
    }

    /**
     * 获取已选图片的list
     */
    public ArrayList<PhotoBean> getSelectedPhotos() {
        // Builds a fresh list each call, so callers cannot change selectedMap through it.
        return toList(selectedMap);
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public void setTitle(String title) {
        // Sent to the preview as the title_name extra; it is null there if this was never called.
        this.title = title;
    }

    /**
     * 清理已选项
     */
    public void clearSelection() {
        // The map's key is the photo's index in photos.
        for (Map.Entry<Integer, PhotoBean> entry : selectedMap.entrySet()) {
            // Flags are cleared before emptying the map, because the map is the only record of
            // which beans are set.
            photos.get(entry.getKey()).selected = false;
        }
        selectedMap.clear();
        selectedCount = 0;
        full = false;
    }

    /**
     * 已选map
     */
    public void select(int index, PhotoBean photoItem) {
        // Adds the entry only; the photo's flag, selectedCount and full are not changed, so
        // setSelectedCount and setFull must be used alongside.
        selectedMap.put(index, photoItem);
    }

    /**
     * 是否剪切图片
     */
    public void setCorp(boolean state) {
        isCorp = state;
    }

    /**
     * change select
     */
    public void setChangeListener(SelectChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * 供同包监听器调用预览
     */
    static void openPreview(TitledPhotoGridAdapter adapter, int position, boolean isSelectPhoto) {
        adapter.startPreview(position, isSelectPhoto);
    }

    /**
     * 预览
     */
    private void startPreview(int position, boolean isSelectPhoto) {
        // With no photos, no preview activity is started.
        if (photos == null || photos.isEmpty()) {
            return;
        }
        Intent it = new Intent(activity, ImagePreviewActivity.class);
        ArrayList<PhotoBean> selectList = toList(selectedMap);
        PhotoData photoData = new PhotoData(photos, selectList);
        it.putExtra("all_list", photoData);
        it.putExtra("is_corp", isCorp);
        it.putExtra("title_name", title);
        it.putExtra(ImageDetailActivity.POSITION, position);
        it.putExtra(ImageDetailActivity.FROM_BEHAVIOR, "");
        it.putExtra(ImageDetailActivity.IS_SELECT, isSelectPhoto);
        // Request code 1000 marks this preview's result when it comes back to the activity.
        activity.startActivityForResult(it, 1000);
        activity.overridePendingTransition(R.anim.activity_in_anim, R.anim.activity_out_anim);
    }

    /**
     * map转成list
     */
    private ArrayList<PhotoBean> toList(HashMap<Integer, PhotoBean> selectedMap) {

        ArrayList<PhotoBean> photoList = new ArrayList<>();
        for (Map.Entry<Integer, PhotoBean> entry : selectedMap.entrySet()) {
            PhotoBean photoBean = entry.getValue();
            photoList.add(photoBean);
        }

        return photoList;
    }

    /**
     * 对图片进行选择和非选的处理
     */
    final void toggle(final ViewHolder holder, final int position, final PhotoBean photo) {
        // Read once; every branch below decides from this value rather than rereading the bean.
        boolean isSelect = photo.selected;
        if (!full) {//未达上限
            // Example with maxCount 3: after two selections the count is 2, and selecting a third
            // makes it 3 and sets full. From then on, unselected taps only toast, and deselecting
            // any photo returns the count to 2 and clears full.
            if (selectedCount < maxCount) {//可选
                if (isSelect) {//选中
                    holder.checkBox.setImageResource(R.mipmap.ic_gf_done);
                    holder.mask.setVisibility(View.GONE);
                    photos.get(position).selected = false;
                    selectedMap.remove(position);
                    selectedCount--;
                } else {//不选
                    holder.checkBox.setImageResource(R.mipmap.ic_gf_done_yes);
                    holder.mask.setVisibility(View.VISIBLE);
                    selectedMap.put(position, photo);
                    photos.get(position).selected = true;
                    selectedCount++;
                    if (selectedCount == maxCount) {
                        full = true;//已满
                    }
                }
            } else {//不可选，提示信息
                // Reached when full is false but the count already meets maxCount, for example
                // after setSelectedCount, setMaxCount or resetFull changed the values directly.
                Toast.makeText(activity, "最多选择" + maxCount + "张图片！", Toast.LENGTH_SHORT).show();
            }
        } else {//已满
            if (isSelect) {//选中
                holder.checkBox.setImageResource(R.mipmap.ic_gf_done);
                holder.mask.setVisibility(View.GONE);
                photos.get(position).selected = false;
                selectedMap.remove(position);
                selectedCount--;
                full = false;
            } else {//不选,提示信息
                Toast.makeText(activity, "最多选择" + maxCount + "张图片！", Toast.LENGTH_SHORT).show();
            }
        }
        // Reports the count after any change, including the toast paths where nothing changed.
        changeListener.onChanged(selectedCount);
    }
}
