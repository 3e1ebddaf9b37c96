/*
 * Holds the single emotion table and turns text into spans. getEmojiMap and getEmojiNames supply
 * the emoji pages, buildEmojiSpan makes one inserted key show as its image, and parseEmotion scans
 * whole text for bracketed keys and sets an ImageSpan on each known one. Every image is a drawable
 * resource scaled to a square EMOJI_SIZE_DP on each side. The table is filled once in the static
 * block and shared, and getEmojiMap returns that live map rather than a copy.
 */
package com.talroto.player.button2.editpost.emotion;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.TypedValue;

import com.wanme.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The emotion set: "[name]" keys mapped to their images, per emotion type (type 0 is the one in
 * use). Text holding such keys is shown with the images in their place.
 */
public class EmojiRepository {

    /**
     * The only type that has emotions; every other type value maps to an empty map.
     */
    public static final int TYPE_DEFAULT = 0;

    /**
     * The delete entry that ends every emoji page; it has an image but is not an emotion.
     */
    private static final String DELETE_KEY = "[删除]";

    /**
     * Matches a '[' followed by one or more characters that are not brackets, then a ']'. So in
     * "[a[微笑]" only "[微笑]" matches, and "[]" never matches.
     */
    private static final Pattern KEY_PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");

    /**
     * Shown size of an emotion image, in dp.
     */
    private static final int EMOJI_SIZE_DP = 20;

    /**
     * A LinkedHashMap, so the key order, and with it the emoji page order, is the order of the
     * puts below.
     */
    private static final Map<String, Integer> DEFAULT_EMOJIS = new LinkedHashMap<>();

    static {
        DEFAULT_EMOJIS.put("[微笑]", R.drawable.emoji_1);
        DEFAULT_EMOJIS.put("[大笑]", R.drawable.emoji_2);
        DEFAULT_EMOJIS.put("[偷笑]", R.drawable.emoji_3);
        DEFAULT_EMOJIS.put("[害羞]", R.drawable.emoji_4);
        DEFAULT_EMOJIS.put("[调皮]", R.drawable.emoji_5);
        DEFAULT_EMOJIS.put("[得意]", R.drawable.emoji_6);
        DEFAULT_EMOJIS.put("[酷]", R.drawable.emoji_7);
        DEFAULT_EMOJIS.put("[色]", R.drawable.emoji_8);
        DEFAULT_EMOJIS.put("[亲亲]", R.drawable.emoji_9);
        DEFAULT_EMOJIS.put("[惊讶]", R.drawable.emoji_10);
        DEFAULT_EMOJIS.put("[疑问]", R.drawable.emoji_11);
        DEFAULT_EMOJIS.put("[流汗]", R.drawable.emoji_12);
        DEFAULT_EMOJIS.put("[大哭]", R.drawable.emoji_13);
        DEFAULT_EMOJIS.put("[委屈]", R.drawable.emoji_14);
        DEFAULT_EMOJIS.put("[发怒]", R.drawable.emoji_15);
        DEFAULT_EMOJIS.put("[睡]", R.drawable.emoji_16);
        DEFAULT_EMOJIS.put("[晕]", R.drawable.emoji_17);
        DEFAULT_EMOJIS.put("[再见]", R.drawable.emoji_18);
        DEFAULT_EMOJIS.put("[强]", R.drawable.emoji_19);
        DEFAULT_EMOJIS.put("[弱]", R.drawable.emoji_20);
        DEFAULT_EMOJIS.put("[握手]", R.drawable.emoji_21);
        DEFAULT_EMOJIS.put("[胜利]", R.drawable.emoji_22);
        DEFAULT_EMOJIS.put("[爱心]", R.drawable.emoji_23);
        DEFAULT_EMOJIS.put("[玫瑰]", R.drawable.emoji_24);
        // Put last so that it comes after every emotion in the map's order; getEmojiNames and
        // parseEmotion both leave it out.
        DEFAULT_EMOJIS.put(DELETE_KEY, R.drawable.emoji_delete);
    }

    /**
     * Key to image of one type; an unknown type has none.
     */
    public static Map<String, Integer> getEmojiMap(int type) {
        if (type == TYPE_DEFAULT) {
            return DEFAULT_EMOJIS;
        }
        // An immutable empty map, so callers cannot add entries to the result.
        return Collections.emptyMap();
    }

    /**
     * The emotion keys of one type, in page order, without the delete entry.
     */
    public static List<String> getEmojiNames(int type) {
        // Copies the keys into a new list, so removing the delete entry leaves the shared map
        // untouched. An unknown type yields an empty list.
        List<String> names = new ArrayList<>(getEmojiMap(type).keySet());
        names.remove(DELETE_KEY);
        return names;
    }

    /**
     * Every emotion key of every type.
     */
    public static Collection<String> getAllEmojiKeys() {
        // Only TYPE_DEFAULT is read, since it is the only type with entries.
        return getEmojiNames(TYPE_DEFAULT);
    }

    /**
     * The key as text, shown as its image.
     */
    public static SpannableString buildEmojiSpan(Context context, String key) {
        SpannableString span = new SpannableString(key);
        // A key that is not in the table comes back as plain text with no span.
        Integer resId = getEmojiMap(TYPE_DEFAULT).get(key);
        if (resId != null) {
            span.setSpan(createImageSpan(context, resId), 0, key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * The text with every known key of the type shown as its image; unknown "[...]" stay text.
     */
    public static CharSequence parseEmotion(int type, Context context, String text) {
        // Null text yields an empty string rather than a span, so the result can be set straight
        // on a view.
        if (text == null) {
            return "";
        }
        SpannableString span = new SpannableString(text);
        Map<String, Integer> emojis = getEmojiMap(type);
        Matcher matcher = KEY_PATTERN.matcher(text);
        while (matcher.find()) {
            Integer resId = emojis.get(matcher.group());
            // The delete entry is in the map but is skipped, so its key typed into text stays
            // text. For example, "hi[微笑][x]" gets one span over characters 2 to 6, and "[x]" stays
            // text.
            if (resId != null && !DELETE_KEY.equals(matcher.group())) {
                span.setSpan(createImageSpan(context, resId), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }

    private static ImageSpan createImageSpan(Context context, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        // Converts the dp size to pixels for the screen density; for example, 20 dp becomes 40 px
        // at density 2.0 and 30 px at density 1.5.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, EMOJI_SIZE_DP,
                context.getResources().getDisplayMetrics());
        // A drawable starts with empty bounds, so without this the span would take no room. The
        // square size replaces the drawable's own size.
        drawable.setBounds(0, 0, size, size);
        // ALIGN_BOTTOM lines up the image's bottom with the bottom of the line rather than with
        // the text baseline.
        return new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
    }
}
