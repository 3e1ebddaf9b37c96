/*
 * Dot-row page indicator for a ViewPager. XML attributes or configureIndicatorsFully set sizes,
 * drawables and animator resources; applyDefaults then fills unset values and inflates four
 * animators. setViewPager builds one dot per adapter page and registers a page listener.
 * Package-private state (viewPager, lastPosition, the animators and drawable ids) is shared with
 * IndicatorPageListener and IndicatorDataObserver, which update the dots afterward. The observer
 * is only handed out by getDataSetObserver; registering it with an adapter is up to the caller.
 */
package com.talroto.player.button2.editpost.emotion;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.os.Build;
import android.support.annotation.AnimatorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.talroto.player.Styleables;
import com.wanme.R;

public class CircleIndicator extends LinearLayout {
    /**
     * Default dot width, height and margin in dp; dpToPx turns it into pixels in applyDefaults.
     */
    private static final int DEFAULT_SIZE = 5;

    /**
     * -1 marks a size as unset; applyDefaults replaces any negative value with the 5 dp default.
     */
    private int indicatorMargin = -1;

    private int indicatorWidth = -1;

    private int indicatorHeight = -1;

    private int selectedAnimatorResId = R.animator.scale_with_alpha;
    private int unselectedAnimatorResId = 0;

    /**
     * Package-private so the page listener can swap dot backgrounds; an unset unselected drawable
     * falls back to the selected one.
     */
    int selectedDrawableResId = R.drawable.white_radius;
    int unselectedDrawableResId = R.drawable.white_radius;

    /**
     * Normal-duration animators, package-private and not used inside this class; rebuildIndicators
     * uses the zero-duration pair below so rebuilt dots jump to their end state.
     */
    Animator selectedAnimator;
    Animator unselectedAnimator;
    private Animator selectedInstantAnimator;
    private Animator unselectedInstantAnimator;

    ViewPager viewPager;

    /**
     * Position last marked as selected; -1 means none, and setViewPager resets it to -1 before
     * rebuilding.
     */
    int lastPosition = -1;

    /**
     * One listener instance for the view's lifetime, so setViewPager can remove it before adding
     * it and never registers it twice on the same pager.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new IndicatorPageListener(this);
    private DataSetObserver dataSetObserver = new IndicatorDataObserver(this);


    public CircleIndicator(Context context) {
        super(context);
        init(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public DataSetObserver getDataSetObserver() {
        return dataSetObserver;
    }

    /**
     * Removing before adding keeps a listener passed more than once from being registered twice;
     * throws if no pager has been set.
     */
    @Deprecated
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener r) {
        if (viewPager == null) {
            throw new NullPointerException("can not find Viewpager , setViewPager first");
        }

        viewPager.removeOnPageChangeListener(r);
        viewPager.addOnPageChangeListener(r);
    }


    /**
     * A null pager, or one whose adapter is still null, is only stored: no dots are built and no
     * listener is attached, so set the adapter first.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;

        if (viewPager != null && viewPager.getAdapter() != null) {
            lastPosition = -1;
            rebuildIndicators();
            viewPager.removeOnPageChangeListener(pageChangeListener);
            viewPager.addOnPageChangeListener(pageChangeListener);
            // Adding a listener fires no selection event, so the current item is reported by hand
            // to bring the dots in line with the pager.
            pageChangeListener.onPageSelected(viewPager.getCurrentItem());
        }
    }

    /**
     * Expects viewPager and its adapter to be non-null. Clears all dots and adds one per page,
     * giving the current page the selected drawable and animator; with 0 pages the row stays
     * empty.
     */
    final void rebuildIndicators() {
        removeAllViews();
        int count = viewPager.getAdapter().getCount();
        if (count <= 0) {
            return;
        }
        int currentItem = viewPager.getCurrentItem();

        for (int i = 0; i < count; i++) {
            if (currentItem == i) {
                addIndicatorView(selectedDrawableResId, selectedInstantAnimator);
            } else {
                addIndicatorView(unselectedDrawableResId, unselectedInstantAnimator);
            }
        }
    }

    /**
     * Attributes are read first so applyDefaults only fills what they left unset.
     */
    private void init(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);
        applyDefaults(context);
    }

    /**
     * Without XML attributes, orientation and gravity keep LinearLayout's defaults; only sizes and
     * resources get defaults later.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.CircleIndicatorStyleable.CircleIndicator);
        indicatorWidth = typedArray.getDimensionPixelSize(AttrIndex.CircleIndicator_ci_width, -1);
        indicatorHeight = typedArray.getDimensionPixelSize(AttrIndex.CircleIndicator_ci_height, -1);
        indicatorMargin = typedArray.getDimensionPixelSize(AttrIndex.CircleIndicator_ci_margin, -1);

        selectedAnimatorResId = typedArray.getResourceId(AttrIndex.CircleIndicator_ci_animator,
                R.animator.scale_with_alpha);
        unselectedAnimatorResId = typedArray.getResourceId(AttrIndex.CircleIndicator_ci_animator_unselect, 0);

        selectedDrawableResId = typedArray.getResourceId(AttrIndex.CircleIndicator_ci_drawable, R.drawable.white_radius);
        // An unset unselected drawable reuses the selected one, so both states look alike apart
        // from the animation.
        unselectedDrawableResId = typedArray.getResourceId(AttrIndex.CircleIndicator_ci_drawable_unselect,
                selectedDrawableResId);

        int orientation = typedArray.getInt(AttrIndex.CircleIndicator_ci_orientation, -1);
        // Any value other than VERTICAL, including the missing -1, gives HORIZONTAL.
        setOrientation(orientation == VERTICAL ? VERTICAL : HORIZONTAL);

        int gravity = typedArray.getInt(AttrIndex.CircleIndicator_ci_gravity, -1);
        // A missing gravity reads as -1 and becomes CENTER.
        setGravity(gravity >= 0 ? gravity : Gravity.CENTER);

        typedArray.recycle();
    }

    /**
     * Runs from init and again from configureIndicatorsFully; each run inflates four new animators
     * in place of the previous ones.
     */
    private void applyDefaults(Context context) {
        if (indicatorWidth < 0) {
            indicatorWidth = dpToPx(DEFAULT_SIZE);
        }
        if (indicatorHeight < 0) {
            indicatorHeight = dpToPx(DEFAULT_SIZE);
        }
        if (indicatorMargin < 0) {
            indicatorMargin = dpToPx(DEFAULT_SIZE);
        }

        selectedAnimatorResId = selectedAnimatorResId == 0 ? R.animator.scale_with_alpha : selectedAnimatorResId;

        selectedAnimator = createSelectedAnimator(context);
        // Two inflations of one resource give independent animators, so the instant copy can take
        // duration 0 without changing the animated one.
        selectedInstantAnimator = createSelectedAnimator(context);
        selectedInstantAnimator.setDuration(0);
        unselectedAnimator = createUnselectedAnimator(context);
        unselectedInstantAnimator = createUnselectedAnimator(context);
        unselectedInstantAnimator.setDuration(0);

        selectedDrawableResId = selectedDrawableResId == 0 ? R.drawable.white_radius : selectedDrawableResId;
        unselectedDrawableResId = unselectedDrawableResId == 0 ? selectedDrawableResId : unselectedDrawableResId;
    }

    private Animator createSelectedAnimator(Context context) {
        return AnimatorInflater.loadAnimator(context, selectedAnimatorResId);
    }

    /**
     * With no unselected resource, the selected animation is reused and played backwards through
     * ReverseInterpolator.
     */
    private Animator createUnselectedAnimator(Context context) {
        if (unselectedAnimatorResId == 0) {
            Animator animator = AnimatorInflater.loadAnimator(context, selectedAnimatorResId);
            animator.setInterpolator(new ReverseInterpolator());
            return animator;
        } else {
            return AnimatorInflater.loadAnimator(context, unselectedAnimatorResId);
        }
    }

    /**
     * Uses the default animator and drawable resources; 0 for the unselected animator means the
     * reversed selected animation.
     */
    public void configureIndicators(int indicatorWidth, int indicatorHeight, int indicatorMargin) {
        configureIndicatorsFully(indicatorWidth, indicatorHeight, indicatorMargin,
                R.animator.scale_with_alpha, 0,
                R.drawable.white_radius, R.drawable.white_radius);
    }

    /**
     * Sizes are in pixels; negative sizes and 0 resource ids get the defaults in applyDefaults.
     * Dots already shown keep their old look until the next rebuild.
     */
    public void configureIndicatorsFully(int indicatorWidth, int indicatorHeight, int indicatorMargin,
                                         @AnimatorRes int selectedAnimatorResId, @AnimatorRes int unselectedAnimatorResId,
                                         @DrawableRes int selectedDrawableResId, @DrawableRes int unselectedDrawableResId) {
        this.indicatorWidth = indicatorWidth;
        this.indicatorHeight = indicatorHeight;
        this.indicatorMargin = indicatorMargin;

        this.selectedAnimatorResId = selectedAnimatorResId;
        this.unselectedAnimatorResId = unselectedAnimatorResId;

        this.selectedDrawableResId = selectedDrawableResId;
        this.unselectedDrawableResId = unselectedDrawableResId;
        applyDefaults(getContext());
    }

    /**
     * One animator instance is shared by every dot of a state, so a run still in progress is ended
     * before the animator is retargeted at the new view.
     */
    private void addIndicatorView(@DrawableRes int drawableRes, Animator animator) {
        if (animator.isRunning()) {
            animator.end();
            animator.cancel();
        }
        View indicator = new View(getContext());
        indicator.setBackgroundResource(drawableRes);
        // addView with a width and height gives the child LinearLayout.LayoutParams, which makes
        // the cast below valid.
        addView(indicator, indicatorWidth, indicatorHeight);
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        // Margins go on the left and right only, also in vertical orientation; neighbouring dots
        // end up 2 * margin apart, 10 dp with the 5 dp default.
        lp.leftMargin = indicatorMargin;
        lp.rightMargin = indicatorMargin;
        indicator.setLayoutParams(lp);
        animator.setTarget(indicator);
        animator.start();
    }

    /**
     * Maps t to |1 - t|: 0 gives 1, 0.25 gives 0.75 and 1 gives 0, so an animator runs from its
     * end value back to its start.
     */
    private class ReverseInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float value) {
            return Math.abs(1.0f - value);
        }
    }

    /**
     * Rounds to the nearest pixel: at density 2.0, 5 * 2.0 + 0.5 = 10.5 truncates to 10 px; at
     * 1.5, 7.5 + 0.5 = 8.0 gives 8 px.
     */
    public int dpToPx(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Indices into the CircleIndicator styleable attribute array. */
    private static class AttrIndex {
        /**
         * Each value must match the position of its attribute in
         * Styleables.CircleIndicatorStyleable.CircleIndicator, because TypedArray values are read
         * by index.
         */
        private static final int CircleIndicator_ci_animator = 0;
        private static final int CircleIndicator_ci_animator_unselect = 1;
        private static final int CircleIndicator_ci_drawable = 2;
        private static final int CircleIndicator_ci_drawable_unselect = 3;
        private static final int CircleIndicator_ci_gravity = 4;
        private static final int CircleIndicator_ci_height = 5;
        private static final int CircleIndicator_ci_margin = 6;
        private static final int CircleIndicator_ci_orientation = 7;
        private static final int CircleIndicator_ci_width = 8;
    }
}
