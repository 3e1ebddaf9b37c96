/*
 * Builds and drives the header block of a game page: an auto-paging image carousel, the game's
 * name, developer, rating and tags, a row of function icons, and a bottom popup for viewing and
 * submitting ratings. The constructor inflates the layout, binds the annotated views and posts a
 * height measurement, after which bindData or setData fills everything from a
 * GamePageBean.DataBean. initGameInfo stores the game id in RequestConstants.gameId, which the
 * grade and score requests later read. showGradePopup creates the popup and must call
 * bindGradeViews before initBigRating, loadGradeData and bindGradeClickListeners, because those
 * read the fields it fills.
 */
package com.talroto.player.button1.game;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.utilslibrary.ActivityUtils;
import com.android.utilslibrary.AppContextHolder;
import com.android.utilslibrary.DensityUtils;
import com.android.utilslibrary.ScreenUtils;
import com.welmerio.autopage.AutoPage;
import com.welmerio.autopage.listener.OnBannerClickListener;
import com.talroto.player.social.DebouncedClickListener;
import com.talroto.player.network.retrofit.RetrofitRequest;
import com.talroto.player.button1.game.selectgame.SelectGameFragment;
import com.talroto.player.common.activity.DetailWebActivity;
import com.talroto.player.model.GamePageBean;
import com.talroto.player.model.GradeBean;
import com.talroto.player.model.SelectGameBean;
import com.talroto.player.support.glide.ImageLoader;
import com.talroto.player.util.ApiUrls;
import com.talroto.player.util.AppUtils;
import com.talroto.player.util.LogUtils;
import com.talroto.player.util.RequestConstants;
import com.talroto.player.util.ToastUtils;
import com.talroto.player.util.ViewInflater;
import com.wanme.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BannerLogic implements OnBannerClickListener
{
    public static final String TYPE_ONE = "1";
    public static final int LEVEL_FOUR = 4;
    public static final int LEVEL_TWO = 2;
    public static final String TYPE_THREE = "3";
    public static final String ARTICLE_LIST = "article_list";
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_THREE = 3;
    private static final String TAG = "BannerLogic";
    public static final String VIDEO_LIST = "video_list";
    public static final String TYPE_TWO = "2";
    public static final int LEVEL_FIVE = 5;
    /**
     * Above this count the icons go into a horizontal scroll row instead of a flat row.
     */
    private static final int MAX_FUNCTION_ICONS = 5;
    /**
     * Two hours in milliseconds (2 × 3600 × 1000 = 7,200,000); openSelectGame reuses a cached game
     * list only while it is younger than this.
     */
    public static final long SELECT_GAME_CACHE_TIME = 2 * 3600 * 1000L;

    TextView levelTipsView;
    public PopupWindow popupWindow;
    ProgressBar progressOne;
    ProgressBar progressTwo;
    ProgressBar progressThree;
    ProgressBar progressFour;
    ProgressBar progressFive;
    TextView percentOne;
    TextView percentTwo;
    TextView percentThree;
    TextView percentFour;
    TextView percentFive;
    /**
     * Inflated in the field initializer, before the constructor body runs, so ButterKnife.bind in
     * the constructor already has a view tree to search.
     */
    View rootView = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.banner_layout, null, false);

    @BindView(R.id.rl_grade) RelativeLayout mGrade;
    private AutoPage autoPage;
    private ImageView closeView;
    GamePageBean.DataBean dataBean;
    @BindView(R.id.rating_numb)
    TextView mRatingNumb;
    @BindView(R.id.game_rating_sum)
    TextView mGameRatingSum;
    @BindView(R.id.rating_star)
    RatingBar mRatingStar;
    @BindView(R.id.game_icon)
    ImageView mGameIcon;
    @BindView(R.id.game_name)
    TextView mGameName;
    @BindView(R.id.game_developer)
    TextView mGameDeveloper;
    @BindView(R.id.game_title_tag)
    TextView mTitletag;
    @BindView(R.id.ll_fuction)
    LinearLayout mLlFuction;
    @BindView(R.id.ll_fuction2)
    LinearLayout mLinerarScroll;
    @BindView(R.id.banner_scroll_view)
    HorizontalScrollView mScrollView;
    View errorView;
    View loadingView;
    View contentLayout;
    TextView centerView;
    @BindView(R.id.tv_change_game)
    TextView mChangeView;
    /**
     * Zero until the runnable posted in the constructor runs after the first layout pass.
     */
    int bannerHeight ; //banner 高度
    float scrollOffset;
    /**
     * Attached to both the rating area and the change-game text in bindData.
     */
    private DebouncedClickListener gameInfoClickListener = new GradeClickListener(this);
    /**
     * Attached to the popup's close, network-settings and retry views in bindGradeClickListeners.
     */
    private DebouncedClickListener gradeClickListener = new ErrorViewClickListener(this);
    private SelectGameBean selectGameBean;

    public BannerLogic(GamePageBean.DataBean bannerList) {
        // The view has no height until it has been laid out, so the read is posted to run
        // afterwards.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                BannerLogic.this.bannerHeight =  BannerLogic.this.rootView.getHeight() ;
            }
        });
        rootView.post(new HeightMeasurer(this));
        dataBean = bannerList;
        ButterKnife.bind(this, rootView);
    }

    RatingBar bigRatingStar;


    final void openSelectGame() {
        // Cache check: with mCurrenttime one hour ago the list and game id go to the selection
        // screen in a bundle; with no bean, a null list, or an age of two hours or more, the
        // screen opens with no bundle. The cache branch reads dataBean.gameinfo.game_id, so
        // gameinfo must be set.
        if (selectGameBean!=null && selectGameBean.list != null && System.currentTimeMillis() - selectGameBean.mCurrenttime < SELECT_GAME_CACHE_TIME) {
            Bundle bundle = new Bundle();
            bundle.putString("game_id", dataBean.gameinfo.game_id);
            bundle.putParcelableArrayList("select_game_bean", selectGameBean.list);
            AppUtils.startReplacActivityWithBundle(SelectGameFragment.class.getName(), bundle);
        } else {
            AppUtils.startReplacActivity(SelectGameFragment.class.getName());
        }
    }
    /**
     * Needs bindGradeViews to have run, since it touches the popup's loading, error and content
     * views. INVISIBLE keeps the content's space in the layout while the spinner shows. The answer
     * is handled by GradeCallback.
     */
    final void loadGradeData() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.INVISIBLE);
        // Queries by RequestConstants.gameId, which initGameInfo sets when the header is bound.
        RetrofitRequest request = new RetrofitRequest<>("http://api.example/");
        HashMap<String, String> filed = new HashMap<>();
        filed.put("game_id", RequestConstants.gameId);
        request.url(ApiUrls.gameInquirePath).responseType(GradeBean.class).fields(filed).execute(new GradeCallback(this));

    }
    TextView gradeRatingSum;

    public float getScrollOffset() {
        return scrollOffset;
    }

    public float getBannerHeight() {
        return bannerHeight;
    }

    /**
     * 设置当前窗口的透明度
     */
    public void setWindowAlpha(float alpha) {
        // Dims the whole top activity behind the popup (showGradePopup passes 0.3); does nothing
        // when there is no top activity.
        if (ActivityUtils.getTopActivity() != null) {
            WindowManager.LayoutParams attributes = ActivityUtils.getTopActivity().getWindow().getAttributes();
            attributes.alpha = alpha;
            ActivityUtils.getTopActivity().getWindow().setAttributes(attributes);
        }
    }

    TextView gradeGameName;

    private View setInternetView;

    /**
     * Must run after bindGradeViews, which assigns all three views.
     */
    private void bindGradeClickListeners() {
        closeView.setOnClickListener(gradeClickListener);
        setInternetView.setOnClickListener(gradeClickListener);
        againLoadView.setOnClickListener(gradeClickListener);
    }

    private View againLoadView;


    TextView gradeRatingNumb;
    /**
     * 设置 banner 轮播图片
     */
    private void initBanner() {
        // With no data or no banners the carousel keeps whatever it already shows.
        if (dataBean == null || dataBean.banners == null) return;
        List<String> list = new ArrayList<>();
        for (GamePageBean.DataBean.BannersBean bannerBean : dataBean.banners) {
            list.add(bannerBean.url);
        }
        // Only the first call looks up and configures the AutoPage; later calls just swap its
        // image list.
        if (autoPage == null) {
            autoPage = (AutoPage) rootView.findViewById(R.id.banner_autoPage);
            autoPage.setDataList(list).setImageLoader(new GlideImageLoader()).setOnBannerClickListener(this).setIndicatorGravity(2).setDefaultImage(R.drawable.default_icon_5)
            .refresh();
        }else{
            autoPage.setData(list);
        }
    }

    /**
     * 设置游戏的功能图标及点击
     * 分为两种情况,iconSize>5 时横向滚动显示,iconSize<=5 时平铺显示
     */
    private void initFunctionIcons() {
        if (dataBean == null || dataBean.gameinfo == null || dataBean.gameinfo.icons == null ) return;
        // The flat row is always cleared; the scroll row is cleared only in the branch that fills
        // it, and is hidden otherwise.
        mLlFuction.removeAllViews();
        // Six icons take this branch and become a scrollable row; five or fewer fill the flat row.
        if (dataBean.gameinfo.icons.size() > MAX_FUNCTION_ICONS) {
            mLlFuction.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);
            mLinerarScroll.removeAllViews();
            for (GamePageBean.DataBean.GameinfoBean.IconsBean iconsBean : dataBean.gameinfo.icons) {
                View view = LayoutInflater.from(rootView.getContext()).inflate(R.layout.fuction_scroll_layout, mLinerarScroll, false);
                mLinerarScroll.addView(view);
                final ImageView imageView = (ImageView) view.findViewById(R.id.iv_icon);
                TextView textView = (TextView) view.findViewById(R.id.tv_icon);
                ImageLoader.loadImageDirect(rootView.getContext(), iconsBean.img, imageView);
                AppUtils.setTextOrEmpty(iconsBean.title, textView);
                bindIconClick(iconsBean, imageView);
            }
        }else {
            mLlFuction.setVisibility(View.VISIBLE);
            mScrollView.setVisibility(View.GONE);
            for (GamePageBean.DataBean.GameinfoBean.IconsBean iconsBean : dataBean.gameinfo.icons) {
                View view = LayoutInflater.from(rootView.getContext()).inflate(R.layout.fuction_layout, mLlFuction, false);
                mLlFuction.addView(view);
                final ImageView imageView = (ImageView) view.findViewById(R.id.iv_icon);
                TextView textView = (TextView) view.findViewById(R.id.tv_icon);
                ImageLoader.loadImageDirect(rootView.getContext(), iconsBean.img, imageView);
                AppUtils.setTextOrEmpty(iconsBean.title, textView);
                bindIconClick(iconsBean, imageView);
            }
        }
    }

    /**
     * 设置banner上面的文字内容
     */
    private void initGameInfo() {
        if (dataBean == null || dataBean.gameinfo == null) return;
        GamePageBean.DataBean.GameinfoBean gameinfo = dataBean.gameinfo;
        // Shared global: loadGradeData and submitRating send this id.
        RequestConstants.gameId = gameinfo.game_id;
        AppUtils.setTextOrEmpty(gameinfo.game_name, mGameName);
        AppUtils.setTextOrEmpty(String.format(AppUtils.getString(R.string.text_banner_developer), dataBean.gameinfo.developer), mGameDeveloper);
        AppUtils.setTextOrEmpty(dataBean.gameinfo.rating_num, mRatingNumb);
        // 评分人数后面加上[人]
        AppUtils.setTextOrEmpty(AppUtils.formatCount(dataBean.gameinfo.rating_sum) + "人", mGameRatingSum);
        StringBuilder builder = new StringBuilder();
        int size = dataBean.gameinfo.tags == null ? 0 : dataBean.gameinfo.tags.size();
        // Tags are joined with " | ", so A, B, C become "A | B | C" with no trailing separator.
        for (int i = 0; i < size; i++) {
            LogUtils.log(TAG, (Object) (i + "---" + dataBean.gameinfo.tags.get(i).tag_name));
            if (i == size - 1) {
                builder.append(dataBean.gameinfo.tags.get(i).tag_name);
            } else {
                builder.append(dataBean.gameinfo.tags.get(i).tag_name).append(" | ");
            }
        }
        // With no tags the tag text is left as it was.
        if (builder.length() > 0) {
            AppUtils.setTextOrEmpty(builder.toString(), mTitletag);
        }
        if (!TextUtils.isEmpty(dataBean.gameinfo.rating_star)) {
            // The value must parse as a float; a non-numeric string throws NumberFormatException.
            mRatingStar.setRating(Float.parseFloat(dataBean.gameinfo.rating_star));
        }

        if (!TextUtils.isEmpty(dataBean.gameinfo.game_icon)) {
            ImageLoader.loadImagePlaceholder(rootView.getContext(), dataBean.gameinfo.game_icon, mGameIcon);
        }
        // Records a "game" analytics event carrying the game name each time the info is bound.
        HashMap<String, String> eventValue = new HashMap<>(1);
        eventValue.put("game_name",dataBean.gameinfo.game_name);
        AppUtils.trackEvent(ActivityUtils.getTopActivity(), "game", eventValue);
    }

    final void showGradePopup()
    {
        View contentView;
        int ltStatusBarHeight =0 ;
        // 状态栏高度仅在 API 17 及以上获取
        if(Build.VERSION.SDK_INT  >= 17)
        {
            ltStatusBarHeight =ScreenUtils.getStatusBarHeight(ActivityUtils.getTopActivity());
        }
        {
            contentView =ViewInflater.inflate(R.layout.banner_grade_layout);
            // Height is screen height minus 140dp plus the status bar: a 1920px screen at density
            // 3 with a 72px status bar gives 1920 − 420 + 72 = 1572px, full width.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,ScreenUtils.getScreenHeight()-DensityUtils.dp2px(140)+ltStatusBarHeight, false);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        popupWindow.setAnimationStyle(R.style.pop_ani_invideo_detail);
        // A background drawable is set so that, together with the outside-touchable flag, touches
        // outside can dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(contentView.getContext(), R.color.blue)));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(ActivityUtils.getTopActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // PopupDismissListener receives this instance when the popup closes.
        setWindowAlpha(0.3f);
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
        // View lookup must come first; the next three calls use the fields it fills.
        bindGradeViews(contentView);
        initBigRating(contentView);
        loadGradeData();
        bindGradeClickListeners();
    }

    private void initBigRating(View view)
    {
        // The big rating bar is passed to RatingClickListener, so tapping the center text acts on
        // its current value.
        RatingBar gralistener = (RatingBar) view.findViewById(R.id.rating_star_big);
        levelTipsView = (TextView) view.findViewById(R.id.text_click);
        gralistener.setOnRatingBarChangeListener(new RatingChangeListener(this));

        centerView.setOnClickListener(new RatingClickListener(this, gralistener));

    }


    private void trackBannerClick(int position) {
        // Skips tracking when there are no banners or the clicked banner has no redirect value.
        if (dataBean == null || dataBean.banners == null || dataBean.banners.isEmpty() ||
                TextUtils.isEmpty(dataBean.banners.get(position).redirect_val)) return;
        HashMap<String, String> eventValue = new HashMap<>(1);
        eventValue.put("title", dataBean.banners.get(position).redirect_val);
        // The event name is 1-based: position 0 is logged as "banner1".
        AppUtils.trackEvent(ActivityUtils.getTopActivity(), "banner"+(position+1), eventValue);
    }

    public View getView() {
        return rootView;
    }

    /**
     * Fills carousel, info and icons from dataBean, then attaches the shared click listener to the
     * rating area and change-game text.
     */
    public void bindData() {
        initBanner();
        initGameInfo();
        initFunctionIcons();
        mGrade.setOnClickListener(gameInfoClickListener);
        mChangeView.setOnClickListener(gameInfoClickListener);
    }

    /**
     * Replaces the data and rebinds all header views in place.
     */
    public void setData(GamePageBean.DataBean bannerList) {
        dataBean = bannerList;
        bindData();
    }

    private void bindIconClick(GamePageBean.DataBean.GameinfoBean.IconsBean iconsBean, ImageView imageView) {
        imageView.setOnClickListener(new IconClickListener(this,iconsBean));

    }

    /**
     * Values below 1 show nothing; 1 to 5 pick their own tip (3 gives level_three_tips) and
     * anything above 5 gets the default tip. levelTipsView is set in initBigRating, so the popup
     * must be open.
     */
    void showLevelTips(int i) {
        if (i < 1) return;
        String text = null;
        switch (i) {
            case LEVEL_ONE:
                text = AppUtils.getString(R.string.level_one_tips);
                break;
            case LEVEL_TWO:
                text = AppUtils.getString(R.string.level_two_tips);
                break;
            case LEVEL_THREE:
                text = AppUtils.getString(R.string.level_three_tips);
                break;
            case LEVEL_FOUR:
                text = AppUtils.getString(R.string.level_four_tips);
                break;
            case LEVEL_FIVE:
                text = AppUtils.getString(R.string.level_five_tips);
                break;

            default:
                text = AppUtils.getString(R.string.level_default_tips);
                break;
        }
        levelTipsView.setText(text);
    }

    @Override
    public void onBannerClick(int position) {
        // Opens the banner's redirect value in DetailWebActivity with the title bar hidden;
        // tracking runs before the start.
        if (this.dataBean.banners.get(position) == null) return;
        Intent it = new Intent(ActivityUtils.getTopActivity(), DetailWebActivity.class);
        it.putExtra("url", this.dataBean.banners.get(position).redirect_val);
        it.putExtra("need_show_title", false);
        it.putExtra("title", dataBean.banners.get(position).title);
        trackBannerClick(position);
        ActivityUtils.startActivity(it);
    }

    public void setSelectGameBean(SelectGameBean mSelectGameBean) {
        selectGameBean = mSelectGameBean;
    }

    /**
     * Converts 168dp to pixels with the system display metrics; at density 3 this is 504.0.
     */
    public float getBannerDefaultHeight() {
        int value = 168;
        float fPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().getDisplayMetrics());
        return fPx;
    }


    ImageView gradeBackground;

    RatingBar gradeRatingStar;


    /**
     * A rating of 0 means the user has not picked any stars, so a toast is shown and nothing is
     * sent.
     */
    void submitRating(RatingBar rb_grade_star) {
        //提交评分
        if (rb_grade_star.getRating() != 0) {
            RetrofitRequest request = new RetrofitRequest<>("http://api.example/");
            HashMap<String, String> filed = new HashMap<>(3);
            filed.put("game_id", RequestConstants.gameId);
            // The float is sent as text, so four stars goes as "4.0". The reply is handled by
            // CommentRatingCallback.
            filed.put("rating_star", rb_grade_star.getRating() + "");
            request.fields(filed).url(ApiUrls.gameScorePath).execute(new CommentRatingCallback(this));
        } else {
            ToastUtils.showToast("大爷,请先给评个分哦~", 0);
        }

    }

    ImageView gradeIcon;

    /**
     * Assigns the popup's view fields; the network-settings and retry views are found inside the
     * error view, so errorView must be assigned first.
     */
    private void bindGradeViews(View contentView)
    {
        progressOne = (ProgressBar) contentView.findViewById(R.id.rating_star_progress_one);
        progressTwo = (ProgressBar) contentView.findViewById(R.id.rating_star_progress_two);
        progressThree = (ProgressBar) contentView.findViewById(R.id.rating_star_progress_three);
        progressFour = (ProgressBar) contentView.findViewById(R.id.rating_star_progress_four);
        progressFive = (ProgressBar) contentView.findViewById(R.id.rating_star_progress_five);
        percentOne = (TextView) contentView.findViewById(R.id.text_percent_one);
        percentTwo = (TextView) contentView.findViewById(R.id.text_percent_two);
        percentThree = (TextView) contentView.findViewById(R.id.text_percent_three);
        percentFour = (TextView) contentView.findViewById(R.id.text_percent_four);
        percentFive = (TextView) contentView.findViewById(R.id.text_percent_five);
        gradeBackground = (ImageView) contentView.findViewById(R.id.iv_bg);
        gradeIcon = (ImageView) contentView.findViewById(R.id.iv_icon);
        gradeGameName = (TextView) contentView.findViewById(R.id.game_name);
        gradeRatingNumb = (TextView) contentView.findViewById(R.id.rating_numb);
        gradeRatingStar = (RatingBar) contentView.findViewById(R.id.rating_star);
        gradeRatingSum = (TextView) contentView.findViewById(R.id.game_rating_sum);
        bigRatingStar = (RatingBar) contentView.findViewById(R.id.rating_star_big);
        closeView = (ImageView) contentView.findViewById(R.id.iv_close);
        errorView = contentView.findViewById(R.id.default_error);
        loadingView = contentView.findViewById(R.id.default_loading);
        contentLayout = contentView.findViewById(R.id.rl_content);
        setInternetView = errorView.findViewById(R.id.tv_set_internet);
        againLoadView = errorView.findViewById(R.id.tv_again_load);
        centerView = (TextView) contentView.findViewById(R.id.tv_center);

    }



}
