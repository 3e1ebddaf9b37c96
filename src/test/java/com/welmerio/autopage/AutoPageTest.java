/*
 * Builds an AutoPage over three text items in an activity 300 pixels high. It checks the paging,
 * the indicator dots, the positions that clicks report and the empty state. Robolectric's main
 * looper is run by hand, so timed paging happens only when a test idles it. Pages are found by the
 * text that TextLoader binds, and the selected dot by the drawable resource it was made from.
 */
package com.welmerio.autopage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wanme.R;
import com.welmerio.autopage.loader.LoadreInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AutoPageTest {

    /** Shows each banner item's text, so a page tells which item it holds. */
    private static class TextLoader implements LoadreInterface<TextView> {
        @Override
        public TextView createView(Context context) {
            return new TextView(context);
        }

        @Override
        public void onBindViewData(Context context, Object data, TextView view) {
            view.setText((String) data);
        }
    }

    private AutoPage page;
    private final List<Integer> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new AutoPage(activity);
        activity.setContentView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        // The listener adds each reported position to clicks. refresh() comes last, after the
        // data, loader and listener are set.
        page.setDataList(new ArrayList<>(Arrays.asList("A", "B", "C"))).setImageLoader(new TextLoader())
                .setOnBannerClickListener(clicks::add).setIndicatorGravity(AutoPage.ALIGN_CENTER).refresh();
        // Runs what refresh() posted, so the pager and dots exist before any test reads them.
        ShadowLooper.idleMainLooper();
    }

    private int selectedDot() {
        LinearLayout dots = page.findViewById(R.id.indicator_layout);
        int selected = -1;
        for (int i = 0; i < dots.getChildCount(); i++) {
            // Robolectric records which resource each drawable came from; point_black marks the
            // selected dot.
            int res = shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
            if (res == R.drawable.point_black) {
                // At most one dot may be selected; a second one fails the test. The method gives
                // -1 when no dot is selected.
                assertEquals(-1, selected);
                selected = i;
            }
        }
        return selected;
    }

    @Test
    public void pagesOnItsOwnAndMovesTheDot() {
        // Pager position 1 matches dot 0, so pager positions run one ahead of data indexes.
        assertEquals(1, page.viewPager.getCurrentItem());
        assertEquals(0, selectedDot());

        // Two seconds of idling is enough for one automatic step, to position 2 and dot 1.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(2, page.viewPager.getCurrentItem());
        assertEquals(1, selectedDot());
    }

    @Test
    public void aClickReportsTheRealItemAlsoOnTheWrapAroundCopy() {
        // Clicks report data indexes: A is 0 and C is 2, whichever pager child shows them.
        pageShowing("A").performClick();
        pageShowing("C").performClick();
        assertEquals(Arrays.asList(0, 2), clicks);
    }

    @Test
    public void emptyDataShowsTheDefaultImage() {
        // setData with an empty list switches the view to the default image and hides the dots.
        page.setDefaultImage(R.drawable.default_icon_5).setData(new ArrayList<String>());
        ImageView defaultImage = page.findViewById(R.id.default_img);
        assertEquals(View.VISIBLE, defaultImage.getVisibility());
        assertEquals(R.drawable.default_icon_5, shadowOf(defaultImage.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, page.findViewById(R.id.indicator_layout).getVisibility());
    }

    private View pageShowing(String text) {
        // Only the children the pager has already created are searched. A page that is not built
        // yet fails with an AssertionError.
        for (int i = 0; i < page.viewPager.getChildCount(); i++) {
            View child = page.viewPager.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return child;
            }
        }
        throw new AssertionError("no page shows " + text);
    }
}
