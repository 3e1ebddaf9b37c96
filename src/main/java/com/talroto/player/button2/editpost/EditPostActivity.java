/*
 * Screen for composing a post from a title, a body that mixes text with inline image markers, and
 * a chosen game tag. The presenter delivers the game list to onRequestSuccess, which keeps only
 * games that allow discussions; the picker popup then writes gameName and gameId back through
 * GameSelectCallback. Picked photos go through ImageCensorManager, and its callbacks call
 * setImage, whose Glide target inserts an ImageSpan into the body. The publish button is clickable
 * only while a title and a game are both set, and leaving with content requires two back presses
 * within four seconds.
 */
package com.talroto.player.button2.editpost;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.utilslibrary.StatusBarUtils;
import com.bumptech.glide.Glide;
import com.zendalia.albumlibrary.bean.PhotoBean;
import com.zendalia.mvp.factory.CreatePresenter;
import com.talroto.player.base.BaseMvpLecActivity;
import com.talroto.player.button2.editpost.emotion.EmojiInputHost;
import com.talroto.player.button2.editpost.emotion.EmojiKeyboardManager;
import com.talroto.player.button2.editpost.gamepicker.GamePickerPopup;
import com.talroto.player.files.PhotoRequestListener;
import com.talroto.player.main.ChatTagCallback;
import com.talroto.player.model.ChatTagsBean;
import com.talroto.player.imagecensor.ImageCensorManager;
import com.talroto.player.social.DebouncedClickListener;
import com.talroto.player.support.upload.ImageUtil;
import com.talroto.player.util.AnimatedToastUtils;
import com.talroto.player.util.AppUtils;
import com.talroto.player.util.ToastUtils;
import com.talroto.player.titlebar.TitleBar;
import com.wanme.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑帖子
 */
@CreatePresenter(EditPostPresenter.class)
public class EditPostActivity extends BaseMvpLecActivity<EditPostView, EditPostPresenter> implements TextWatcher,
        EmojiInputHost, PhotoRequestListener, View.OnFocusChangeListener, View.OnTouchListener,
        EditPostView, ChatTagCallback {

    /**
     * Message code for clearing the exit warning; EditPostHandler matches the literal 0, so the
     * two must change together.
     */
    private static final int MSG_RESET_EXIT = 0;

    @BindView(R.id.choose_game_tv)
    TextView mChooseGameTv;
    @BindView(R.id.add_img)
    ImageView mAddImg;
    @BindView(R.id.edit_title_et)
    EditText mEditTitleEt;
    @BindView(R.id.choose_game_parent)
    RelativeLayout mChooseGameParent;
    @BindView(R.id.text_num_tv)
    TextView mTextNumTv;
    @BindView(R.id.start_perform_tv)
    EditText mStartPerformTv;
    @BindView(R.id.parent_view)
    LinearLayout mParentView;
    @BindView(R.id.relative_parent)
    RelativeLayout mScrollParent;
    @BindView(R.id.fl_emoji_contanier)
    FrameLayout mEmoJiContentView;
    @BindView(R.id.ll_face_container)
    View mEmotionLayout;
    @BindView(R.id.cb_smile)
    CheckBox mEmojiView;
    @BindView(R.id.scroll)
    ScrollView mScrollContent;
    @BindView(R.id.content_ll)
    LinearLayout mContentLl;
    @BindView(R.id.cb_add_pic)
    ImageView mAddPicView;
    @BindView(R.id.bottom_layout)
    LinearLayout mBottomLayout;
    @BindView(R.id.prgress_parent)
    RelativeLayout mProgressParent;

    /**
     * Publish button found inside the included title bar by initViews; afterTextChanged and
     * GameSelectCallback switch its color and clickability.
     */
    TextView publishButton;
    /**
     * gameName gates the publish button, while gameId is what gets sent with the post;
     * GameSelectCallback sets both together.
     */
    String gameName;
    String gameId;
    EmojiKeyboardManager emotionPanel;
    /**
     * Null until the first successful load, which makes showGameChooser toast an error instead of
     * opening; afterwards it holds only entries whose attributes allow starting a discussion.
     */
    ArrayList<ChatTagsBean.Data> gameList;//可发帖的游戏标签
    private GamePickerPopup gameChooser;
    /**
     * Shared by single and batch uploads: it is incremented before every censor request and reset
     * to 0 when a single upload finishes.
     */
    int retryCount;//图像上传重试次数
    private final int MAX_RETRY = 3;
    /**
     * True from onViewsCreated until onDestroy; upload callbacks check it before touching views.
     */
    boolean alive;
    /**
     * Set by the first back press that has content to lose, cleared again by the handler four
     * seconds later.
     */
    boolean exitHintShown = false;
    private Handler handler = new EditPostHandler(this);
    /**
     * One debounced listener shared by the game row, emoji toggle, add-picture button, body field
     * and parent view.
     */
    DebouncedClickListener clickListener = new EditPostClickListener(this);


    /**
     * 显示游戏列表
     */
    final void showGameChooser() {
        // The popup is created lazily and reused, but the selection listener is reattached on
        // every call.
        if (gameChooser == null) {
            gameChooser = new GamePickerPopup(this);
        }
        gameChooser.setOnGameSelectedListener(new GameSelectCallback(this));
        // A null list means no successful load yet; an empty list still opens the popup.
        if (gameList != null) {
            gameChooser.show(gameList, mScrollParent);
        } else {
            AnimatedToastUtils.postToast("没有可以选择的游戏", AnimatedToastUtils.TYPE_ERROR);
        }
    }

    /**
     * 统计图片个数
     */
    final int countImages() {
        // Splitting on the closing tag leaves one piece per image plus trailing text, so each
        // piece holding an opening tag is one image; "a<img>x</img>b<img>y</img>" gives "a<img>x"
        // and "b<img>y", so 2.
        String[] images = mStartPerformTv.getText().toString().split("</img>");
        int count = 0;
        for (String str : images) {
            if (str.contains("<img>")) {
                count++;
            }
        }
        return count;
    }

    /**
     * 处理返回按钮事件
     */
    final void handleBack() {
        String pubTitle = mEditTitleEt.getText().toString();
        String pubContext = mStartPerformTv.getText().toString();
        // Exits at once only while the hint image is still visible (no game picked) and both title
        // and body are empty; any entered content triggers the two-press rule.
        if (mAddImg.isShown() && (TextUtils.isEmpty(pubTitle)) && (TextUtils.isEmpty(pubContext))) {
            finish();
        } else {
            if (!exitHintShown) {
                exitHintShown = true;
                AnimatedToastUtils.postToast("再按一次退出，系统不会保存内容", AnimatedToastUtils.TYPE_ERROR);
                // After 4000 ms the handler clears the flag, so a later press warns again instead
                // of exiting.
                handler.sendEmptyMessageDelayed(MSG_RESET_EXIT, 4000);
            } else {
                finish();
            }
        }
    }

    private void initEmotionPanel() {
        // Binds the emoji panel to its toggle, the body field, its frame, the title field and the
        // content layout it observes.
        emotionPanel = EmojiKeyboardManager.newInstance((Activity) this)
                .setEmojiPanelView(mEmotionLayout)
                .setEmojiToggle(mEmojiView)
                .setEditText(mStartPerformTv)
                .setEmojiFrame(mEmoJiContentView)
                .setCommentEditText(mEditTitleEt)
                .setObservedView(mContentLl);

        mChooseGameParent.setOnClickListener(clickListener);
        // The text watcher is registered on the title only, so afterTextChanged and onTextChanged
        // react to title edits alone.
        mEditTitleEt.addTextChangedListener(this);
        mEmojiView.setOnClickListener(clickListener);
        mAddPicView.setOnClickListener(clickListener);
        // Touching or focusing the title hides the bottom toolbar; the key listener below brings
        // it back on back release.
        mEditTitleEt.setOnTouchListener(this);
        mEditTitleEt.setOnFocusChangeListener(this);
        mStartPerformTv.setOnFocusChangeListener(this);
        mStartPerformTv.setOnClickListener(clickListener);

        mEditTitleEt.setOnKeyListener(new EditPostKeyListener(this));
    }

    /**
     * True when the text after the last closing image tag is exactly two characters including a
     * newline, normally the "\n\n" that ImageSpanTarget appends after an image; with no image the
     * whole text is checked, so "a\n" also counts.
     */
    final boolean endsWithEmptyLine() {
        String content = mStartPerformTv.getText().toString();
        String contents[] = content.split("</img>");
        if (contents != null
                && contents.length > 0
                && contents[contents.length - 1].contains("\n")
                && contents[contents.length - 1].length() == 2 /*末行:<img>AAAA.jpg"</img>\n\n;去掉末行图片,剩下的是"\n\n"*/) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Runs on title edits only, so a game picked later enables the button through
        // GameSelectCallback instead.
        if (TextUtils.isEmpty(mEditTitleEt.getText()) || TextUtils.isEmpty(gameName)) {
            publishButton.setTextColor(getResources().getColor(R.color.c_bbbbbb));
            publishButton.setClickable(false);
        } else {
            publishButton.setTextColor(getResources().getColor(R.color.c_323232));
            publishButton.setClickable(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void closeProcressDialog() {
        mProgressParent.setVisibility(View.GONE);
    }

    @Override
    public EditText getEt_input_container() {
        return mStartPerformTv;
    }

    @Override
    public void initData() {
        showLoadingPage(false);
        // Registers this screen as the receiver of the game-list result, which arrives in
        // onRequestSuccess or onRequestFailed.
        getMvpPresenter().setMainCallback((ChatTagCallback) this);
    }

    @Override
    public void initDataResult(Object obj) {

    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Dropping pending messages keeps a delayed exit-warning reset from reaching a
            // destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }
        alive = false;
        if (emotionPanel != null) {
            emotionPanel.pausePlayback();
        }
        super.onDestroy();
    }

    /**
     * EditText焦点监听
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Title focus hides the toolbar and emoji panel and unchecks the toggle; body focus shows
        // the toolbar, and losing body focus changes nothing.
        switch (v.getId()) {
            case R.id.edit_title_et:
                if (hasFocus) {
                    mBottomLayout.setVisibility(View.GONE);
                    mEmotionLayout.setVisibility(View.GONE);
                    mEmojiView.setChecked(false);
                } else {
                    mBottomLayout.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.start_perform_tv:
                if (hasFocus) {
                    mBottomLayout.setVisibility(View.VISIBLE);
                }
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through the same two-press logic as the title-bar arrow and
        // is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPhotoFailed(String msg) {
        mEmotionLayout.setVisibility(View.GONE);
        mEmojiView.setChecked(false);
    }

    /**
     * 游戏列表获取失败
     * */
    @Override
    public void onRequestFailed(String failedInfo) {
        showErrorPage();
        AnimatedToastUtils.postToast(AppUtils.getString(R.string.no_edit_chat), AnimatedToastUtils.TYPE_ERROR);
    }

    /**
     * 图像拾取成功,跳转到上传模式
     */
    @Override
    public void onRequestPhoto(String actual_path) {
        ToastUtils.showToast("图片审核中!!!", 1);
        mEmotionLayout.setVisibility(View.GONE);
        mEmojiView.setChecked(false);
        uploadImage(actual_path);
    }

    /**
     * 图像拾取成功(跳转到上传列表模式)
     */
    @Override
    public void onRequestPhotoList(ArrayList<PhotoBean> selectedPathList) {
        mEmotionLayout.setVisibility(View.GONE);
        ToastUtils.showToast("图片审核中!!!", 1);
        mEmojiView.setChecked(false);
        // A null or empty selection uploads nothing; paths go into a new mutable list because
        // uploadImages removes from its front.
        if (selectedPathList != null && selectedPathList.size() > 0) {
            List<String> pathList = new ArrayList<>();
            for (int i = 0; i < selectedPathList.size(); i++) {
                pathList.add(selectedPathList.get(i).path);
            }
            uploadImages(pathList);
        }
    }

    /***
     * 可以选择的游戏列表获取成功
     * */
    @Override
    public void onRequestSuccess(ArrayList<ChatTagsBean.Data> list) {
        //过滤掉无法发起讨论的游戏
        if (gameList != null) {
            // Clearing in place makes a reload replace the previous entries rather than append to
            // them.
            gameList.clear();
        } else {
            gameList = new ArrayList<>();
        }
        // An empty result leaves gameList empty but non-null, and shows the empty page.
        if (list == null || list.isEmpty()) {
            showEmptyPage();
            AnimatedToastUtils.postToast(AppUtils.getString(R.string.no_edit_chat), AnimatedToastUtils.TYPE_ERROR);
        } else {
            for (int i = 0; i < list.size(); i++) {
                // Entries with null attributes are dropped along with those that cannot start a
                // discussion.
                if (list.get(i).attributes != null && list.get(i).attributes.canStartDiscussion) {
                    gameList.add(list.get(i));
                }
            }
            showContentPage();
            // Once the form is shown, the soft keyboard is toggled and the window asks to keep it
            // visible.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mEmojiView.setChecked(false);
        mEmoJiContentView.setVisibility(View.GONE);
        mEmotionLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // The list is stored under the class's fully qualified name as the key.
            outState.putParcelableArrayList(EditPostActivity.class.getName(), gameList);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Title limit: pasting 25 characters keeps the first 20, moves the cursor to the end and
        // shows "20/20"; the setText call re-enters this watcher with 20 characters, which takes
        // the else branch.
        int limit = 20;
        if (limit < s.length()) {
            mEditTitleEt.setText(s.toString().substring(0, limit));
            mEditTitleEt.setSelection(mEditTitleEt.getText().length());
            mTextNumTv.setText(limit + "/20");
        } else {
            mTextNumTv.setText(s.length() + "/20");
        }
    }

    /**
     * EditText手势监听
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the EditText still handle the touch itself, including taking focus.
        mBottomLayout.setVisibility(View.GONE);
        mEditTitleEt.setFocusableInTouchMode(true);
        return false;
    }

    @Override
    public void onViewsCreated(View view, Bundle savedInstanceState, Intent intent) {
        alive = true;
        // Status bar styling is applied only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.applyStatusBar(this);
            StatusBarUtils.setStatusBarMode(1);
        }
        // initViews creates publishButton before initEmotionPanel adds the title watcher, so
        // afterTextChanged never runs without the button.
        initViews(view);
        initEmotionPanel();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Regaining focus reapplies the normal status bar; losing it switches the bar to another
        // color.
        if (hasFocus) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StatusBarUtils.applyStatusBar(this);
                StatusBarUtils.setStatusBarMode(1);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setStatusBarColor(this, AppUtils.getColor(R.color.c_80000000c));
        }
    }

    /**
     * 设置图片位图
     */
    public void setImage(String path) {
        // Size comes from ImageUtil's scaled dimensions; if either is 0 or less the image is
        // silently not inserted.
        int imgWidthHeight[] = ImageUtil.getInstance(this).getScaledSize(path);
        final int width = imgWidthHeight[0], height = imgWidthHeight[1];
        if (width > 0 && height > 0) {
            // Glide decodes the bitmap at exactly that size and ImageSpanTarget then inserts it
            // into the body.
            Glide.with(this).load(path)
                    .asBitmap()
                    .override(imgWidthHeight[0], imgWidthHeight[1])
                    .into(new ImageSpanTarget(EditPostActivity.this, width, height, path));
        }
    }

    @Override
    public void showProcressDialog() {
        mProgressParent.setVisibility(View.VISIBLE);
    }

    void uploadImage(String filePath) {
        // Incrementing before the request lets ImageUploadCallback stop retrying once the count
        // reaches 2.
        retryCount += 1;
        ImageCensorManager.getInstance().checkImage(new ImageUploadCallback(this, filePath), filePath, false);
    }

    /**
     * 批量上传图片
     */
    void uploadImages(List<String> filePathList) {
        // Takes the first path off the caller's list and passes the rest on with it; a null or
        // empty list does nothing.
        if (filePathList != null && filePathList.size() > 0) {
            String path = filePathList.get(0);
            filePathList.remove(0);
            uploadImageThenRest(path, filePathList);
        }
    }

    void uploadImageThenRest(String filePath, List<String> nextFiles) {
        // Uses the same counter as uploadImage, so batch and single uploads share one retry count.
        retryCount += 1;
        ImageCensorManager.getInstance().checkImage(new EditPostImageUploadCallback(this, filePath, nextFiles), filePath, false);
    }

    private void initViews(View view) {
        final View include_title = findViewById(R.id.include_title);
        publishButton = (TextView) include_title.findViewById(R.id.tv_idea_feedback_btn);
        publishButton.setOnClickListener(new PublishClickListener(this));
        // Starts unclickable until both a title and a game exist.
        publishButton.setClickable(false);

        TitleBar titleBar = new TitleBar(view);
        titleBar.setBackIcon(R.drawable.back).setTitleText("编辑帖子").
                hideCollectIcon().
                hideIconsInvisible().
                hideTitleBackground().
                setFeedbackText("发布").setBackClickListener(new BackClickListener(this));
        mParentView.setOnClickListener(clickListener);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public int setLayoutId() {
        return R.layout.editpostfragment;
    }
}
