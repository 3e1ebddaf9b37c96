/*
 * Shows a looping pager of pages built by a pluggable loader, with an optional row of indicator
 * dots and a fallback image for empty data. Settings come from XML attributes in the constructor
 * or from chainable setters. Data arrives through setData, or through setDataList followed by
 * refresh, and refresh rebuilds in order: page views, indicators, then adapter and auto-scroll.
 * The pager holds a copy of the last item before the first and a copy of the first after the last,
 * and page callbacks snap off those copies without animation. A shared Handler runs
 * AutoScrollTask, which touches pause and restart.
 */
package com.welmerio.autopage;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welmerio.autopage.listener.OnBannerClickListener;
import com.welmerio.autopage.loader.LoadreInterface;
import com.welmerio.autopage.view.AutoViewPager;
import com.welmerio.autopage.view.ViewPagerScroller;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AutoPage extends FrameLayout implements ViewPager.OnPageChangeListener {
    public static final int ALIGN_LEFT=1;
    public static final int ALIGN_CENTER=2;
    public static final int ALIGN_RIGHT=3;
    /**
     * Milliseconds between automatic page advances, used as the Handler post delay.
     */
    private static final int DEFAULT_SCROLL_TIME = 2000;// 默认滚动时间
    /**
     * Duration handed to ViewPagerScroller.setScrollDuration in initScroller.
     */
    private static final int DEFAULT_VELOCITY_TIME = 800;// 默认速率
    /**
     * Layout inflated by initView; the AutoPage_layout_id attribute can replace it, and that
     * layout must hold the four view ids looked up there.
     */
    private int layoutId=ResourceIds.LayoutIds.auto_page;
    private Context context;
    private View pageContent;
    AutoViewPager viewPager;
    private ImageView defaultImage;
    /**
     * Pre-built page views, one per pager position, so adapter position n is views.get(n).
     */
    private ArrayList<View> views;

    private PageAdapter adapter;
    private LinearLayout indicatorLayout;
    /**
     * One dot per data item; dot i stands for data index i.
     */
    private ArrayList<ImageView> indicators;// 指示器容器

    /**
     * Package-private so AutoScrollTask can read it as its repost delay.
     */
    int scrollTime;
    private int defaultImageRes;
    private int indicatorWidth;
    private int indicatorHeight;
    private int selectedDrawable;
    private int unselectedDrawable;
    private int indicatorMargin;
    private int defaultIndicatorSize;
    private ViewPagerScroller scroller;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private LoadreInterface imageLoader;

    private int velocityTime;
    /**
     * -1 means no gravity was chosen, so the layout's own indicator gravity stays.
     */
    private int indicatorGravity=-1;
    private  int scaleType;
    private boolean showIndicator;

    /**
     * Read by dispatchTouchEvent, by setupAdapter and on each AutoScrollTask run; false ends the
     * scroll chain at its next run.
     */
    boolean autoScroll;
    /**
     * Created on the constructing thread, normally the UI thread, so scrollRunnable and its pager
     * calls run there.
     */
    Handler handler = new Handler();
    /**
     * Selected pager page, 0 to itemCount + 1, written by onPageSelected and AutoScrollTask.
     */
    int currentPosition;
    /**
     * Page whose dot is lit; starts at 1 to match dot 0, which initIndicators selects.
     */
    private int lastPosition = 1;
    Runnable scrollRunnable=new AutoScrollTask(this);
    OnBannerClickListener onBannerClickListener;
    /**
     * Number of real data items; once views are filled the pager has itemCount + 2 pages.
     */
    int itemCount;
    private List dataList;

    /**
     * Allowed values for setIndicatorGravity, checked by lint only, since retention is SOURCE.
     */
    @IntDef({ALIGN_LEFT,ALIGN_CENTER,ALIGN_RIGHT})
    @Retention(RetentionPolicy.SOURCE)
    public  @interface AlignMode{}

    public AutoPage(@NonNull Context context) {
        this(context, null);
    }

    public AutoPage(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: the dot fallback size must exist before attributes are read, attributes
     * choose the layout initView inflates, and initScroller needs the pager that initView finds.
     */
    public AutoPage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.dataList = new ArrayList();
        views = new ArrayList<>();
        indicators = new ArrayList<>();
        // Fallback dot size is one eightieth of the screen width: 1080 px gives 13 px after
        // integer division.
        defaultIndicatorSize=context.getResources().getDisplayMetrics().widthPixels/80;
        readAttributes(context, attrs);
        initView(context);
        initScroller();
    }


    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.AutoPage);
        velocityTime = typedArray.getInt(ResourceIds.StyleableIds.AutoPage_velocity_time, DEFAULT_VELOCITY_TIME);
        scrollTime = typedArray.getInt(ResourceIds.StyleableIds.AutoPage_scroll_time, DEFAULT_SCROLL_TIME);
        autoScroll = typedArray.getBoolean(ResourceIds.StyleableIds.AutoPage_is_auto_scroll, true);
        indicatorWidth = typedArray.getDimensionPixelSize(ResourceIds.StyleableIds.AutoPage_indicator_width, defaultIndicatorSize);
        indicatorHeight = typedArray.getDimensionPixelSize(ResourceIds.StyleableIds.AutoPage_indicator_height, defaultIndicatorSize);
        showIndicator = typedArray.getBoolean(ResourceIds.StyleableIds.AutoPage_is_show_indicator, true);
        // The fallback 5 is already in pixels, not dp.
        indicatorMargin = typedArray.getDimensionPixelSize(ResourceIds.StyleableIds.AutoPage_indicator_margin, 5);
        selectedDrawable = typedArray.getResourceId(ResourceIds.StyleableIds.AutoPage_indicator_drawable_selector, ResourceIds.DrawableIds.point_black);
        unselectedDrawable = typedArray.getResourceId(ResourceIds.StyleableIds.AutoPage_indicator_drawable_unselector, ResourceIds.DrawableIds.point_white);
        // -1 marks no default image; fillViews checks for it.
        defaultImageRes = typedArray.getResourceId(ResourceIds.StyleableIds.AutoPage_banner_default_img, -1);
        layoutId=typedArray.getResourceId(ResourceIds.StyleableIds.AutoPage_layout_id, layoutId);
        scaleType=typedArray.getInt(ResourceIds.StyleableIds.AutoPage_scale_type,0);
        // No reads may follow the recycle.
        typedArray.recycle();
    }

    private void initIndicators() {
        // Emptied and hidden when dots are off or there is no data; both branches clear first, so
        // a repeated refresh never duplicates dots.
        if (!(showIndicator && itemCount > 0)) {
            indicators.clear();
            indicatorLayout.removeAllViews();
            indicatorLayout.setVisibility(GONE);
            return;
        }else{
            indicators.clear();
            indicatorLayout.removeAllViews();
            indicatorLayout.setVisibility(VISIBLE);
            for (int i = 0; i < itemCount; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(indicatorWidth, indicatorHeight);
                lp.leftMargin = indicatorMargin;
                lp.rightMargin = indicatorMargin;
                // Dot 0 starts selected because setupAdapter opens on page 1, the first real item.
                if (i == 0) {
                    imageView.setLayoutParams(lp);
                    imageView.setImageResource(selectedDrawable);
                } else {
                    imageView.setLayoutParams(lp);
                    imageView.setImageResource(unselectedDrawable);
                }
                indicatorLayout.addView(imageView);
                indicators.add(imageView);
            }
        }
    }

    /**
     * Builds itemCount + 2 views, so itemCount must already be set. With data [A, B, C] the pages
     * are C, A, B, C, A. Views are appended, so the list has to be cleared beforehand, as refresh
     * does. Empty data shows the default image and adds no pages.
     */
    private void fillViews() {
        if (dataList == null || dataList.isEmpty()) {
            if (defaultImageRes != -1) {
                defaultImage.setImageResource(defaultImageRes);
            }
            defaultImage.setVisibility(VISIBLE);
            return;
        }
        // Checked only once data is present; empty data never needs a loader.
        if (imageLoader == null) {
            throw new IllegalArgumentException("没有设置自己的view加载器 ImageLoadreInterface");
        }
        defaultImage.setVisibility(GONE);
        Object data;
        View loadreView;

        // 首尾各多加一页，用于循环滚动
        for (int i = 0; i <= itemCount + 1; i++) {
            loadreView = imageLoader.createView(context);
            // A null view becomes a plain ImageView so the page count stays itemCount + 2 and
            // positions line up with the data.
            if(loadreView==null){
                ImageView imageView=new ImageView(context);
                loadreView=imageView;
            }

            views.add(loadreView);
            if (i == 0) {
                data = dataList.get(itemCount - 1);
            } else if (i == itemCount + 1) {
                data = dataList.get(0);
            } else {
                data = dataList.get(i - 1);
            }
            imageLoader.onBindViewData(context, data, loadreView);
        }
    }

    private void initView(Context context) {
        // With attachToRoot true the inflated tree is added to this FrameLayout and inflate
        // returns this view, so the lookups below search the new children.
        View contentView = LayoutInflater.from(context).inflate(layoutId,this,true);
        pageContent = contentView.findViewById(ResourceIds.ViewIds.page_content);
        // These casts fail if the layout gives the ids other view types; an id absent from the
        // layout leaves the field null.
        viewPager = (AutoViewPager) contentView.findViewById(ResourceIds.ViewIds.auto_viewpager);
        indicatorLayout = (LinearLayout) contentView.findViewById(ResourceIds.ViewIds.indicator_layout);
        defaultImage = (ImageView) contentView.findViewById(ResourceIds.ViewIds.default_img);
    }

    /**
     * 调整ViewPager滚动时间
     */
    private void initScroller() {
        try {
            // Replaces ViewPager's private mScroller by reflection so animated page changes take
            // velocityTime.
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            scroller = new ViewPagerScroller(viewPager.getContext());
            scroller.setScrollDuration(velocityTime);
            mField.setAccessible(true);
            mField.set(viewPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupAdapter() {
        // The adapter and this page listener are set up once, so repeated refreshes never register
        // the listener twice.
        if (adapter == null) {
            adapter = new PageAdapter();
            viewPager.addOnPageChangeListener(this);
        }
        // Page 1 is the first real item; page 0 is the copy of the last.
        currentPosition=1;
        // Setting the adapter again makes the pager read the rebuilt views list.
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPosition);
        if(indicatorGravity>-1){
            indicatorLayout.setGravity(indicatorGravity);
        }
        Log.e("auto", "设置adapter了");
        viewPager.setFocusable(true);
        if (indicatorGravity != -1) {
            indicatorLayout.setGravity(indicatorGravity);
        }
        // With one item every page shows the same item, so swiping is turned off, as it is with no
        // data.
        if (itemCount > 1) {
            viewPager.setScrollEnable(true);
        } else {
            viewPager.setScrollEnable(false);
        }
        if (autoScroll) {
            startAutoScroll();
        }
    }

    private void startAutoScroll(){
        // Drops every pending message on this handler first, so repeated starts keep one scroll
        // chain; the first advance waits a full scrollTime.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(scrollRunnable, scrollTime);
    }

    public void stopAutoScroll() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Serves the pre-built views instead of creating pages, so getCount is itemCount + 2, or 0 for
     * empty data.
     */
    class PageAdapter extends PagerAdapter {
        /**
         * Gives PageClickListener a path to the outer view.
         */
        final AutoPage autoPage = AutoPage.this;

        private PageAdapter() {
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity is the test.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final View view = views.get(position);
            // Each view object belongs to one position; it is added when the pager wants that page
            // and removed again in destroyItem.
            container.addView(view);
            // A click handler is attached only if a listener is set when the page is instantiated.
            if (onBannerClickListener != null) {
                view.setOnClickListener(new PageClickListener(this,position));
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    /**
     * 设置是否自动滚动轮播
     *
     * @param isAutoScroll
     * @return
     */
    public AutoPage setAutoScroll(boolean isAutoScroll) {
        // Takes effect at the next refresh or touch release; set to false it also ends a running
        // chain at its next run.
        this.autoScroll = isAutoScroll;
        return this;
    }

    /**
     * 设置指示器的位置
     * @param pos
     * @return
     */
    public AutoPage setIndicatorGravity(@AlignMode int pos) {
        // Values other than the three constants leave indicatorGravity unchanged; the gravity is
        // applied at the next setupAdapter.
        switch (pos) {
            case ALIGN_LEFT:
                indicatorGravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                break;
            case ALIGN_CENTER:
                indicatorGravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

                break;
            case ALIGN_RIGHT:
                indicatorGravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                break;
        }

        return this;
    }

    /**
     * 设置空数据默认显示图片
     *
     * @param defaultImageRes
     * @return
     */
    public AutoPage setDefaultImage(int defaultImageRes) {
        // Shown by fillViews when data is empty, at the next refresh.
        this.defaultImageRes = defaultImageRes;
        return this;
    }

    /**
     * 设置指示器高
     *
     * @param indicatorHeight
     * @return
     */
    public AutoPage setIndicatorHeight(int indicatorHeight) {
        // Dot width, height, margin and drawables are read by initIndicators, so changes show
        // after the next refresh.
        this.indicatorHeight = indicatorHeight;
        return this;
    }

    /**
     * 指定指示器选中的图片
     *
     * @param selected
     * @return
     */
    public AutoPage setIndicatorSelectedDrawable(int selected) {
        this.selectedDrawable = selected;
        return this;
    }

    /**
     * 指定指示器未选中图片
     *
     * @param unselectedDrawable
     * @return
     */

    public AutoPage setIndicatorUnselectedDrawable(int unselectedDrawable) {
        this.unselectedDrawable = unselectedDrawable;
        return this;
    }

    /**
     * 设置指示器宽
     *
     * @param width
     * @return
     */
    public AutoPage setIndicatorWidth(int width) {
        this.indicatorWidth = width;
        return this;
    }

    /**
     * 设置指示器之间的间隔
     *
     * @param margin
     * @return
     */
    public AutoPage setIndicatorMargin(int margin) {
        this.indicatorMargin = margin;
        return this;
    }

    /**
     * 设置ViewPager滚动速率
     *
     * @param velocity
     * @return
     */
    public AutoPage setVelocityTime(int velocity) {
        // Only stored; the scroller duration was set from velocityTime in initScroller during
        // construction.
        this.velocityTime = velocity;
        return this;
    }

    /**
     * 设置循环时间间隔
     *
     * @param scrollTime
     * @return
     */
    public AutoPage setScrollTime(int scrollTime) {
        // Used as the delay of the next post, so a running chain picks it up after its pending
        // step.
        this.scrollTime = scrollTime;
        return this;
    }

    /**
     * 设置页面点击的监听器
     *
     * @param onBannerClickListener
     * @return
     */
    public AutoPage setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        // Affects only pages instantiated afterwards.
        this.onBannerClickListener = onBannerClickListener;
        return this;
    }

    /**
     * 设置是否显示指示器
     *
     * @param showIndicator
     * @return
     */
    public AutoPage setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        return this;
    }

    /**
     * 设置ViewPager滚动监听器
     *
     * @param onPageChangeListener
     */
    public AutoPage setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        // This listener gets data indices in selection and scroll callbacks, and scroll states
        // unchanged.
        this.pageChangeListener = onPageChangeListener;
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Pauses on finger down and restarts on release so auto-scroll does not move the page
        // under the user; the event always reaches super.
        if (autoScroll) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) {
                // 开始轮播
                startAutoScroll();
            } else if (action == MotionEvent.ACTION_DOWN) {
                // 停止轮播
                stopAutoScroll();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 设置图片加载器 ImageLoadreInterface
     *
     * @param loader
     */
    public AutoPage setImageLoader(LoadreInterface loader) {
        this.imageLoader = loader;
        return this;
    }

    /**
     * 设置自定义的滚动动画
     *
     * @param transformer
     * @return
     */
    public AutoPage setPageTransformer(ViewPager.PageTransformer transformer) {
        // Applied to the pager at once; false keeps normal child drawing order.
        viewPager.setPageTransformer(false, transformer);
        return this;
    }

    /**
     * 填充数据，更新数据需要调用这个刷新该控件
     *
     * @param list
     */
    public void setData(List<?> list) {
        // A null list is ignored; an empty list clears the pages and shows the default image.
        if (list == null) return;
        this.dataList.clear();
        this.views.clear();
        this.indicators.clear();
        // Elements are copied into the held list, so later changes to the caller's list don't show
        // until the next setData.
        this.dataList.addAll(list);
        this.itemCount = dataList.size();
        refresh();
        Log.e("banner","list updata ");
    }

    /**
     * 设置数据源
     *
     * @param dataList
     */
    public AutoPage setDataList(List<?> dataList) {
        // Only stores a copy of the list and its size. refresh() is needed to build the pages.
        if (dataList == null) return this;
        this.dataList = new ArrayList<Object>(dataList);
        this.itemCount = this.dataList.size();
        return this;
    }

    /**
     * 填充数据，初始化将要显示的View
     */
    public void refresh() {
        // Views are cleared first because fillViews appends; indicators and adapter are then built
        // from the new views and itemCount.
        views.clear();
        fillViews();
        initIndicators();
        setupAdapter();
    }

    @Override
    public void onPageScrollStateChanged(int pageState) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(pageState);
        }
        // Snap off copy pages: with 3 items the pages are 0 to 4, so resting on 4 jumps to 1 and
        // resting on 0 jumps to 3, without animation, keeping the same item on screen.
        switch (pageState) {
            case ViewPager.SCROLL_STATE_IDLE:// 停止
                if (currentPosition == 0) {
                    viewPager.setCurrentItem(itemCount, false);
                } else if (currentPosition == itemCount + 1) {
                    viewPager.setCurrentItem(1, false);
                }
                break;
            // Same snap when a drag starts on a copy, so a real page lies on both sides of the
            // finger.
            case ViewPager.SCROLL_STATE_DRAGGING:// 开始拖动
                if (currentPosition == itemCount + 1) {
                    viewPager.setCurrentItem(1, false);
                } else if (currentPosition == 0) {
                    viewPager.setCurrentItem(itemCount, false);
                }
                break;
            case ViewPager.SCROLL_STATE_SETTLING:// 手指离开
                break;
        }
    }

    @Override
    public void onPageScrolled(int currentPagePos, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            // Offsets pass through unchanged; only the page index is mapped to a data index.
            pageChangeListener.onPageScrolled(getRealPosition(currentPagePos), positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int currentPagePos) {
        // The raw page is kept for AutoScrollTask and the copy-page snaps.
        currentPosition = currentPagePos;
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(getRealPosition(currentPagePos));
        }
        // Dot index is (page - 1 + itemCount) % itemCount: with 3 items page 0 lights dot 2 and
        // page 4 lights dot 0, the same dots as pages 3 and 1, so a snap leaves the lit dot as it
        // was.
        if (!indicators.isEmpty()) {
            indicators.get((lastPosition - 1 + itemCount) % itemCount).setImageResource(unselectedDrawable);
            indicators.get((currentPagePos - 1 + itemCount) % itemCount).setImageResource(selectedDrawable);
        }
        lastPosition = currentPagePos;
    }

    /**
     * Maps a pager page to a data index; with no items it returns 0. Java's % keeps the sign, so a
     * negative result is shifted. With 3 items, page 0 gives -1 % 3 = -1, then 2; page 4 gives 0.
     */
    public int getRealPosition(int pos) {
        if (itemCount == 0) return 0;
        int realPos = (pos - 1) % itemCount;
        if (realPos < 0) {
            realPos += itemCount;
        }
        return realPos;
    }

    public int dpToPx(float dpValue) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Adding 0.5 before truncation rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        int px = (int) (dpValue * dm.density + 0.5f);
        return px;
    }
}
