/*
 * Feeds the detail ViewPager one PinchImageView per photo, loaded by Glide from the photo's path.
 * Each page gets two listeners: a tap listener that ends the activity's animation, and a
 * long-press listener that reaches the private save dialog through the static openSaveDialog. That
 * dialog's item clicks go to DetailSaveDialogListener, which saves the page's rendered bitmap.
 */
package app.album.adapter;

import android.app.AlertDialog;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zendalia.albumlibrary.activity.ImageDetailActivity;
import com.zendalia.albumlibrary.bean.PhotoBean;
import com.zendalia.albumlibrary.view.PinchImageView;

import app.album.library.R;

import java.util.ArrayList;

/**
 * 查看原图ViewPager显示Adapter
 */
public class ImageDetailPagerAdapter extends PagerAdapter {
    /**
     * 选择的图片数据
     */
    private ArrayList<PhotoBean> photos;
    /**
     * Package-private so the listener classes in this package can reach the hosting activity.
     */
    ImageDetailActivity activity;

    public ImageDetailPagerAdapter(ImageDetailActivity activity, ArrayList<PhotoBean> photos) {
        this.photos = photos;
        this.activity = activity;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Null observers are dropped instead of being registered.
        if (observer != null) {
            super.registerDataSetObserver(observer);
        }
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PinchImageView imageView = new PinchImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        PhotoBean photo = photos.get(position);
        // The default icon shows while the image loads and again if the load fails.
        Glide.with(activity).load(photo.path).dontAnimate().placeholder(R.mipmap.inscription_default_icon).error(R.mipmap.inscription_default_icon).into(imageView);
        imageView.setOnLongClickListener(new DetailLongClickListener(this, imageView));
        imageView.setOnClickListener(new DetailClickListener(this));
        // The page view itself is the key object, which is why isViewFromObject compares by
        // identity.
        container.addView(imageView);
        return imageView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // While any photos exist, every page reports POSITION_NONE, so notifyDataSetChanged makes
        // the pager rebuild all pages; an empty list falls back to the superclass answer.
        if (photos.size() > 0) {
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    /**
     * 供同包监听器调用保存对话框
     */
    static void openSaveDialog(ImageDetailPagerAdapter adapter, PinchImageView imageView) {
        adapter.showSaveDialog(imageView);
    }

    private void showSaveDialog(final PinchImageView imageView) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogCustom);
            // DetailSaveDialogListener switches on these positions (0 saves, 1 cancels), so
            // reordering the names must be matched there.
            String[] names = new String[2];
            names[0] = "保存图片";
            names[1] = "取消";
            builder.setItems(names, new DetailSaveDialogListener(this, imageView, builder));
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
