/*
 * Hosts a horizontal LinearLayout of TextView tabs inside a HorizontalScrollView and registers
 * itself as the bound pager's page-change listener. bind stores the pager and titles and rebuilds
 * the tabs. After that, onPageScrolled records the current index and fractional offset;
 * scrollToCurrentTab uses them to centre the strip, and onDraw uses them to slide the underline
 * between neighbouring tabs. onPageSelected recolours the tab texts, and a TabClickListener built
 * with this layout handles each tab's click.
 */
package com.talroto.player.weight.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wanme.R;

/**
 * A scrollable tab strip bound to a ViewPager: one text tab per page (titles given, or the
 * adapter's page titles), the current tab highlighted and underlined, the underline following the
 * pager's scrolling. Tab clicks go through TabClickListener.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Child i is the tab of page i; the index arithmetic in scrolling and drawing relies on that
     * order.
     */
    LinearLayout tabsContainer;
    /**
     * The pager from the latest setViewPager call; it is null before the first bind.
     */
    ViewPager viewPager;
    /** When set, a tab click changes the page without the scroll animation. */
    boolean snapOnTabClick;
    OnTabSelectListener tabSelectListener;

    /**
     * Null means the tab texts come from the adapter's getPageTitle.
     */
    private String[] titles;
    /**
     * Index of the page ViewPager reports as scrolled from; it selects the tab that scrolling and
     * the underline start from.
     */
    private int currentTab;
    /**
     * Fraction from 0 up to 1 of the way from currentTab toward the next tab.
     */
    private float currentPositionOffset;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int tabPadding;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFillViewport stretches the container to the strip's width when the tabs are narrower;
        // setWillNotDraw(false) is needed, or onDraw would be skipped and no underline painted.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        float density = context.getResources().getDisplayMetrics().density;
        // dp are converted to px with rounding: at density 3, 2dp gives (int) 6.5 = 6px and 16dp
        // gives (int) 48.5 = 48px.
        indicatorHeight = (int) (2 * density + 0.5f);
        tabPadding = (int) (16 * density + 0.5f);
        indicatorPaint.setColor(ContextCompat.getColor(context, R.color.tab_indicator));
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Tabs titled by the adapter's page titles. */
    public void setViewPager(ViewPager viewPager) {
        bind(viewPager, null);
    }

    /** Tabs titled by the given titles, one per page. */
    public void setViewPager(ViewPager viewPager, String[] titles) {
        // Only this overload rejects a null or empty array, and it does so before the pager is
        // checked.
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be EMPTY !");
        }
        bind(viewPager, titles);
    }

    private void bind(ViewPager viewPager, String[] titles) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        this.viewPager = viewPager;
        this.titles = titles;
        // Removing the listener first keeps a second bind from registering this layout twice,
        // which would deliver every page callback twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        buildTabs();
    }

    private void buildTabs() {
        tabsContainer.removeAllViews();
        // When titles are given, their length sets the number of tabs rather than the adapter's
        // count.
        int count = titles != null ? titles.length : viewPager.getAdapter().getCount();
        // One listener instance serves every tab.
        TabClickListener clickListener = new TabClickListener(this);
        for (int i = 0; i < count; i++) {
            CharSequence title = titles != null ? titles[i] : viewPager.getAdapter().getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setOnClickListener(clickListener);
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Starting from the pager's current page with no offset makes the highlight and underline
        // match it before any scroll callback arrives.
        currentTab = viewPager.getCurrentItem();
        currentPositionOffset = 0;
        updateTabSelection(currentTab);
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(ContextCompat.getColor(getContext(),
                    i == position ? R.color.tab_text_selected : R.color.tab_text_unselected));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // ViewPager reports the page to the left of the visible offset, so while swiping back from
        // page 2 to page 1 the position is 1 and the offset falls from 1 toward 0.
        currentTab = position;
        currentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Only the text colours change here; the underline follows onPageScrolled.
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /** Keeps the current tab (moved by the scroll offset) in the middle of the strip. */
    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        // With no tab at that index, for example before any tabs exist, the scroll position is
        // left unchanged.
        if (tab == null) {
            return;
        }
        int offset = (int) (currentPositionOffset * tab.getWidth());
        // With a 1080px strip and a 200px tab at left 400 and offset 0.5, scrollX is 400 + 100 -
        // 440 = 60, which puts the shifted tab centre (600) at the strip's centre.
        // HorizontalScrollView clamps values outside its range, so negative results for the first
        // tabs stop at the start.
        scrollTo(tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        // Each edge moves toward the next tab's matching edge: a tab spanning 0 to 200, with the
        // next tab spanning 200 to 350, at offset 0.4 gives left 80 and right 260.
        if (next != null && currentPositionOffset > 0) {
            left += currentPositionOffset * (next.getLeft() - left);
            right += currentPositionOffset * (next.getRight() - right);
        }
        int height = getHeight();
        // The bar is inset by tabPadding on both sides so it spans only the text area, and it
        // fills the bottom indicatorHeight pixels of the strip.
        canvas.drawRect(left + tabPadding, height - indicatorHeight, right - tabPadding, height, indicatorPaint);
    }
}
