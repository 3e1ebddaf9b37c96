/*
 * Static helpers that each start one Glide request for an ImageView. They differ only in
 * placeholder, animation and shape. Every url first passes through source(), which applies the
 * user's setting for network images away from Wi-Fi.
 */
package com.talroto.player.support.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.android.utilslibrary.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.talroto.player.util.PrefKeys;
import com.talroto.player.util.PreferenceHelper;
import com.wanme.R;

/**
 * Glide 3 image loading for the app's image views.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    /**
     * The url, or none for a network image while the settings switch keeps those off away from
     * Wi-Fi: Glide then fetches nothing and shows the request's placeholder or error image.
     */
    private static String source(String url) {
        // A url is blocked only when all three hold: it starts with http, the isLoadNetImage
        // preference is false (it defaults to true), and there is no Wi-Fi. Local paths always
        // load. For example, an https url on mobile data with the switch off becomes null.
        boolean blocked = url != null && url.startsWith("http")
                && !PreferenceHelper.getBoolean(PrefKeys.isLoadNetImage, true) && !NetworkUtils.isWifi();
        return blocked ? null : url;
    }

    /** Loads with Glide's default fade-in. */
    public static void loadImage(Context context, String url, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(source(url)).into(imageView);
    }

    /** Loads without placeholder or animation. */
    public static void loadImageDirect(Context context, String url, ImageView imageView) {
        Glide.with(context).load(source(url)).dontAnimate().into(imageView);
    }

    /** Loads with the default placeholder (also shown on error), faded in. */
    public static void loadImagePlaceholder(Context context, String url, ImageView imageView) {
        // Using the same drawable for placeholder and error makes a failed load look the same as
        // one still in progress.
        Glide.with(context).load(source(url)).placeholder(R.drawable.default_icon_5).error(R.drawable.default_icon_5).into(imageView);
    }

    /** Loads without animation, the given placeholder shown until and unless it loads. */
    public static void loadImageNoAnimate(Context context, String url, ImageView imageView, int placeholderRes) {
        Glide.with(context).load(source(url)).dontAnimate().placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }

    /** Loads without animation, the default placeholder shown until and unless it loads. */
    public static void loadImageNoAnimateDefault(Context context, String url, ImageView imageView) {
        loadImageNoAnimate(context, url, imageView, R.drawable.default_icon_5);
    }

    /** Loads cropped to a circle (avatars), the round default shown until and unless it loads. */
    public static void loadCircleImage(Context context, String url, final ImageView imageView) {
        // asBitmap makes Glide decode to a Bitmap so that setResource can wrap it. centerCrop
        // fills the view's bounds before the rounding is applied.
        Glide.with(context).load(source(url)).asBitmap().centerCrop().placeholder(R.drawable.default_yuan).error(R.drawable.default_yuan)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Overriding setResource replaces the default bitmap display with a
                        // RoundedBitmapDrawable, and setCircular makes its corner radius half the
                        // shorter side. Placeholder and error drawables do not pass through
                        // setResource, so they are shown as drawn.
                        RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                        circle.setCircular(true);
                        imageView.setImageDrawable(circle);
                    }
                });
    }
}
