/*
 * Hosts the main screen: three tab fragments in a non-swiping pager switched by a radio group, a
 * double-back-press exit, and a list of chat tags received through MainView. onViewsCreated wires
 * the pager and radio group, then runs startup work: the first-run game selection page, the crash
 * handler, a login refresh and the permission request. Back presses toggle exitPressed, which
 * ExitHandler clears two seconds later. onNewIntent lets other screens jump to the game or chat
 * tab, optionally selecting a chat tag.
 */
package com.talroto.player.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.android.utilslibrary.ActivityUtils;
import com.talroto.player.util.AppUtils;
import com.android.utilslibrary.StatusBarUtils;
import com.zendalia.mvp.factory.CreatePresenter;
import com.talroto.player.base.BaseMvpLecActivity;
import com.talroto.player.button1.game.GameFragment;
import com.talroto.player.button1.game.selectgame.SelectGameFragment;
import com.talroto.player.button2.chat.ChatFragment;
import com.talroto.player.button3.MineFragment;
import com.talroto.player.login.UserManager;
import com.talroto.player.model.ChatTagsBean;
import com.talroto.player.support.crash.CrashHandler;
import com.talroto.player.util.LogUtils;
import com.talroto.player.util.PreferenceHelper;
import com.talroto.player.util.PrefKeys;
import com.talroto.player.util.ToastUtils;
import com.talroto.player.weight.NoScorllViewPager;
import com.wanme.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import lib.activity.stack.manager.ActivityStackManager;
import thirdparty.permission.request.core.PermissionHelper;

/**
 * 首页界面
 * 默认fragment  GameFragment.class
 */
@CreatePresenter(MainPresenter.class)
public class MainActivity extends BaseMvpLecActivity<MainView, MainPresenter> implements MainView, RadioGroup.OnCheckedChangeListener {

    /**
     * These view fields are assigned by MainActivity_ViewBinding and nulled again when it unbinds.
     */
    @BindView(R.id.vp_main)
    NoScorllViewPager mVpMain;
    @BindView(R.id.rg_group)
    RadioGroup mRgGroup;
    @BindView(R.id.rb_one)
    RadioButton mRbOne;
    @BindView(R.id.rb_two)
    RadioButton mRbTwo;

    private MainPagerAdapter pagerAdapter;

    /**
     * True during the two-second window after a first back press; a second press inside that
     * window exits the app.
     */
    private boolean exitPressed;
    private static final int EXIT_MSG = 0;
    private MainActivity.ExitHandler handler;

    private ArrayList<ChatTagsBean.Data> chatTagsList = new ArrayList<>();
    private Object pendingData;

    /**
     * isFirstIntoGamePage defaults to true, so the page opens on every start until the first back
     * press in onKeyDown clears the flag.
     */
    private void showSelectGameIfNeeded() {
        if (PreferenceHelper.getBoolean(PrefKeys.isFirstIntoGamePage, true)) {
            AppUtils.startReplacActivity(SelectGameFragment.class.getName());
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initDataResult(Object result) {

    }

    /**
     * Static and holding only a weak reference, so a queued delayed message does not keep a
     * destroyed activity reachable.
     */
    public static class ExitHandler extends Handler {

        private final WeakReference<MainActivity> activityRef;

        public ExitHandler(MainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case EXIT_MSG:
                    // If the activity has already been collected there is no flag left to reset.
                    if (activityRef.get() != null) {
                        activityRef.get().exitPressed = false;
                    }
                    break;
            }
        }
    }

    @Override
    public void onViewsCreated(View view, Bundle savedInstanceState, Intent intent) {
        showSelectGameIfNeeded();
        applyStatusBar();
        getSwipeBackLayout().setEnableGesture(false);
        mRgGroup.setOnCheckedChangeListener(this);
        // The array order fixes the page indexes 0, 1 and 2 used by onCheckedChanged and
        // onNewIntent.
        Class[] fragmentClazz = {GameFragment.class, ChatFragment.class, MineFragment.class};
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragmentClazz);
        mVpMain.setAdapter(pagerAdapter);
        // Checking happens after the listener and adapter are in place, so onCheckedChanged runs
        // and shows page 0.
        mRbOne.setChecked(true);
        CrashHandler.getInstance().init(getApplicationContext());
        UserManager.getInstance().refreshLogin();
        // checkPermissions also picks the requestCode that onDestroy releases.
        getMvpPresenter().checkPermissions();
    }

    private void applyStatusBar() {
        StatusBarUtils.applyStatusBar(this);
    }

    /**
     * Returns null rather than an empty list when nothing has been received, so callers must check
     * for null.
     */
    public ArrayList<ChatTagsBean.Data> getChatTagsList() {
        if (chatTagsList == null || chatTagsList.isEmpty()) {
            return null;
        }
        return chatTagsList;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Any back press clears the first-run flag, so showSelectGameIfNeeded stops opening
            // the game selection page.
            if (PreferenceHelper.getBoolean(PrefKeys.isFirstIntoGamePage, true)) {
                PreferenceHelper.putBoolean(PrefKeys.isFirstIntoGamePage, false);
            }
            if (!exitPressed) {
                exitPressed = true;
                ToastUtils.showToast(AppUtils.getString(R.string.exit), Toast.LENGTH_LONG);
                // After 2000 ms EXIT_MSG resets exitPressed. Example: a press at 0 s shows the
                // toast, a press at 1.5 s exits, but a press at 2.5 s only shows the toast again.
                getExitHandler().sendEmptyMessageDelayed(EXIT_MSG, 2000);
            } else {
                AppUtils.exitApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Created lazily on the first back press and reused afterwards.
     */
    private Handler getExitHandler() {
        if (handler == null) {
            handler = new MainActivity.ExitHandler(this);
        }
        return handler;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_one:
                mVpMain.setCurrentItem(0, false);

                break;
            case R.id.rb_two:
                mVpMain.setCurrentItem(1, false);
                // Of the three tabs, only the chat tab records an analytics event, using the
                // current top activity as context.
                AppUtils.trackEvent(ActivityUtils.getTopActivity(), "talk", null);
                break;
            case R.id.rb_three:
                mVpMain.setCurrentItem(2, false);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityStackManager.getInstance().attach(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        ActivityStackManager.getInstance().detach();
        // Releases the permission request registered under the presenter's latest requestCode.
        PermissionHelper.release(getMvpPresenter().requestCode);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Only intents with detail_jump set switch tabs; main_position defaults to 0, and
            // values other than 0 and 1 change nothing.
            boolean canGoDetail = intent.getBooleanExtra("detail_jump", false);
            if (canGoDetail) {
                int position = intent.getIntExtra("main_position", 0);
                switch (position) {
                    case 0:
                        mVpMain.setCurrentItem(position, false);
                        mRbOne.setChecked(true);
                        break;
                    case 1:
                        // The chat fragment exists only after the pager has instantiated it; until then
                        // the whole intent is ignored and the tab stays as it is.
                        if (pagerAdapter == null || pagerAdapter.getChatFragment() == null) {
                            return;
                        }
                        mVpMain.setCurrentItem(position, false);
                        mRbTwo.setChecked(true);
                        // The tag extra may be absent, in which case null is passed to selectTag.
                        String tage = intent.getStringExtra("detail_jump_tag");
                        pagerAdapter.getChatFragment().selectTag(tage);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, but the presenter starts the update check at most once.
        getMvpPresenter().checkUpdate();
    }

    /**
     * Appends to the existing list instead of replacing it, and ignores null or empty input. Two
     * successful responses of 3 tags each leave 6 entries.
     */
    public void setChatTagsList(ArrayList<ChatTagsBean.Data> chatTagsList) {
        if (chatTagsList == null || chatTagsList.isEmpty()) {
            return;
        }
        this.chatTagsList.addAll(chatTagsList);
    }

    @Override
    public void requestChatTagSuccess(ArrayList<ChatTagsBean.Data> chatTags) {
        if (chatTags == null || chatTags.isEmpty()) {
            return;
        }
        setChatTagsList(chatTags);
    }

    @Override
    public void requestChatTagFailed(String error) {
        // Only a fixed message is logged; the error text is not recorded.
        LogUtils.log(MainActivity.class.getSimpleName(), "请求tag信息失败");
    }
}
