/*
 * Feeds the preview ViewPager one inflated page per photo: a PinchImageView showing the image,
 * plus a check icon that mirrors the photo's selected flag. Check-icon taps go to
 * PreviewCheckListener, which asks the activity before flipping the flag. Long presses reach the
 * private save dialog through the static openSaveDialog, and its items are handled by
 * PreviewSaveDialogListener. The adapter shares the PhotoBean objects from its list with those
 * listeners, so a flag changed there is what this adapter draws when it next builds the page.
 */
package app.album.adapter;

import android.app.AlertDialog;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zendalia.albumlibrary.activity.ImagePreviewActivity;
import com.zendalia.albumlibrary.bean.PhotoBean;
import com.zendalia.albumlibrary.view.PinchImageView;

import app.album.library.R;

import java.util.ArrayList;

/**
 * 查看原图ViewPager显示Adapter
 */
public class ImagePreviewPagerAdapter extends PagerAdapter {
    /**
     * Package-private because PreviewCheckListener and PreviewSaveDialogListener read it directly.
     */
    ImagePreviewActivity activity;
    private ArrayList<PhotoBean> photos;

    public ImagePreviewPagerAdapter(ImagePreviewActivity activity, ArrayList<PhotoBean> photos) {
        this.photos = photos;
        this.activity = activity;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // A null observer is ignored rather than passed to the superclass.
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
        //加载预览图片数据
        View view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.library_preview_preview, null);
        PinchImageView bigView = (PinchImageView) view.findViewById(R.id.preview_preview_big);
        bigView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        final ImageView selectView = (ImageView) view.findViewById(R.id.preview_preview_select);
        // The check icon is set from this flag each time the page is built, so a rebuilt page
        // always shows the bean's current state.
        PhotoBean photo = photos.get(position);
        //更新选中/非选中
        if (photo.selected) {
            selectView.setImageResource(R.mipmap.ic_gf_done_yes);
        } else {
            selectView.setImageResource(R.mipmap.ic_gf_done);
        }
        selectView.setOnClickListener(new PreviewCheckListener(this, photo, selectView));
        Glide.with(activity).load(photo.path).dontAnimate().placeholder(R.drawable.default_yuan).error(R.drawable.default_yuan).into(bigView);
        bigView.setOnLongClickListener(new PreviewLongClickListener(this, bigView));
        // The page root was inflated with no parent and is attached here; that root is the object
        // isViewFromObject compares by identity.
        container.addView(view);
        return view;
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
        // Reporting POSITION_NONE for every page while the list is non-empty makes
        // notifyDataSetChanged recreate all pages, which refreshes their check icons.
        if (photos.size() > 0) {
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    /**
     * 供同包监听器调用保存对话框
     */
    static void openSaveDialog(ImagePreviewPagerAdapter adapter, PinchImageView imageView) {
        adapter.showSaveDialog(imageView);
    }

    private void showSaveDialog(final PinchImageView imageView) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, R.style.AlertDialogCustom);
            // Positions 0 (save) and 1 (cancel) are what PreviewSaveDialogListener switches on.
            String[] names = new String[2];
            names[0] = "保存图片";
            names[1] = "取消";
            builder.setItems(names, new PreviewSaveDialogListener(this, imageView, builder));
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
