/*
 * Profile editing screen where the user changes nickname and avatar, with a presenter doing the
 * picking and uploading. onViewReady first wires the listeners through getPageManager, then has
 * the presenter show the bind-phone dialog, initialise, and attach this view. The presenter
 * answers through the view methods: onRequestPhoto posts an AvatarLoadTask that sets newAvatarPath
 * and shows the picture, dismissLoading posts an EnableSaveTask, and clearInputs switches the
 * nickname row to its error look. The fields avatarUrl, newAvatarPath and nickname are
 * package-visible so that the click listener and the tasks in this package can read and write
 * them.
 */
package com.talroto.player.login.edituserinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.utilslibrary.StringUtil;
import com.zendalia.mvp.factory.CreatePresenter;
import com.talroto.player.base.BaseMvpLecFragment;
import com.talroto.player.login.UserManager;
import com.talroto.player.social.DebouncedClickListener;
import com.talroto.player.support.glide.ImageLoader;
import com.talroto.player.util.AnimatedToastUtils;
import com.talroto.player.util.AppUtils;
import com.talroto.player.util.LogUtils;
import com.talroto.player.util.PrefKeys;
import com.talroto.player.util.PreferenceHelper;
import com.talroto.player.weight.RoundImageView;
import com.wanme.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@CreatePresenter(EditUserInfoPresenter.class)
public class EditUserInfoFragment extends BaseMvpLecFragment<EditUserInfoView,
        EditUserInfoPresenter> implements EditUserInfoView, View.OnFocusChangeListener {

    private static final String TAG = "EditUserInfoFragment";
    /**
     * These views are filled by EditUserInfoFragment_ViewBinding and are null again after unbind.
     */
    @BindView(R.id.include)
    View mTitle;
    @BindView(R.id.btn_save)
    TextView mSave;
    @BindView(R.id.iv_register_default_head_icon)
    RoundImageView mIcon;
    @BindView(R.id.ll_nick_name)
    LinearLayout mLlNickName;
    @BindView(R.id.et_nick_name)
    EditText mEtNickName;
    @BindView(R.id.iv_nick_name_flage)
    ImageView mIvNickNameFlage;
    /**
     * NicknameWatcher enforces this limit while typing; initData truncates with a literal 15, so
     * the two values must stay equal.
     */
    public static final int MAX_NICKNAME_LENGTH = 15;
    /**
     * Avatar URL of the current user, filled by loadUserInfo and sent to the presenter as the
     * original avatar when saving.
     */
    String avatarUrl = "";

    /**
     * Path chosen by the picker, set by AvatarLoadTask; it stays empty if no new picture was
     * picked.
     */
    String newAvatarPath = "";

    /**
     * 用于上传的昵称字段
     */
    String nickname = "";

    /**
     * A single debounced listener instance handles both the icon and the save button.
     */
    private DebouncedClickListener clickListener = new EditUserInfoClickListener(this);

    /**
     * 加载用户信息
     */
    final void loadUserInfo() {
        // If there is no current user, the previous values are kept, which start as empty strings.
        UserManager.UserBuilder userInfo = UserManager.getInstance().getCurrentUser();
        if (userInfo != null) {
            avatarUrl = userInfo.getUserIcon();
            nickname = userInfo.getUserName();
        }
    }

    /**
     * 移除非法字符
     */
    public String removeIllegalChars(String input) {
        // After Java escaping the class is slash, colon, asterisk, question mark, angle brackets,
        // pipe, double quote, newline and tab; for example "a/b:c?" becomes "abc".
        String regex = "[/\\:*?<>|\"\n\t]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);
        return matcher.replaceAll("");
    }

    @Override
    public int getLayoutId() {
        return R.layout.register_set_head_icon_layout;
    }

    @Override
    public void initData() {
        UserManager.UserBuilder userInfo = UserManager.getInstance().getCurrentUser();
        if (userInfo != null) {
            // The image is loaded only if the user has an icon; otherwise the layout's default
            // image stays.
            if (!StringUtil.isEmpty(userInfo.getUserIcon())) {
                ImageLoader.loadCircleImage(getContext(), userInfo.getUserIcon(), mIcon);
            }
            if (!StringUtil.isEmpty(userInfo.getUserName())) {
                String nickName = userInfo.getUserName();
                // For example, an 18-character stored name is shown as its first 15 characters.
                if (nickName.length() > 15) {
                    nickName = nickName.substring(0, 15);
                }
                mEtNickName.setText(nickName);
            }
        }
    }

    @Override
    public void clearInputs() {
        // Shows the nickname row in its error look (error flag, error border, red text) and leaves
        // the text as it is.
        mIvNickNameFlage.setImageResource(R.drawable.wanme_nick_name_error);
        mLlNickName.setBackgroundResource(R.drawable.login_attri_shape_error);
        mEtNickName.setTextColor(AppUtils.getColor(R.color.c_e72016));
    }

    @Override
    public void onDestroyView() {
        // Stops any picking in progress before the views are torn down.
        getMvpPresenter().cancelPicking();
        //移除打开个人信息页面的判断标志
        PreferenceHelper.remove(PrefKeys.needCompileDataPhoneNumber);
        super.onDestroyView();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_nick_name:
                // Only gaining focus restyles the row; losing focus keeps whatever look is already
                // set.
                if (hasFocus) {
                    mIvNickNameFlage.setImageResource(R.drawable.wanme_nick_name_selected);
                    mLlNickName.setBackgroundResource(R.drawable.login_attri_shape_selsected);
                    mEtNickName.setTextColor(AppUtils.getColor(R.color.c_7e7e7e));
                }
                break;
        }
    }

    @Override
    public void onPhotoFailed(String errorMsg) {
        LogUtils.log(TAG, "errorMsg = " + errorMsg);
    }

    @Override
    public void onRequestPhoto(final String path) {
        // The avatar update is posted as an AvatarLoadTask rather than run directly on the calling
        // thread.
        AppUtils.postToMainThread(new AvatarLoadTask(this, path));
    }

    @Override
    public void dismissLoading() {
        // Re-enables the save button that the save click disabled.
        AppUtils.postToMainThread(new EnableSaveTask(this));
    }

    /**
     * Attaches the click, focus and text listeners; the views must already be bound, which is why
     * onViewReady calls this first.
     */
    public void getPageManager() {
        mIcon.setOnClickListener(clickListener);
        mSave.setOnClickListener(clickListener);
        mEtNickName.setOnFocusChangeListener(this);
        // 昵称字段的输入监听
        mEtNickName.addTextChangedListener(new NicknameWatcher(this));
    }

    @Override
    public void initDataResult(Object result) {
    }

    @Override
    public void onViewReady(View rootView, Bundle savedInstanceState) {
        getPageManager();
        getMvpPresenter().showBindPhoneDialog(mTitle);
        getMvpPresenter().init(getActivity().getApplicationContext(), 1);
        getMvpPresenter().attachView(this);
    }

    @Override
    public void showToast(String text) {
        // An error toast also re-enables the save button through dismissLoading.
        dismissLoading();
        AnimatedToastUtils.postToast(text, AnimatedToastUtils.TYPE_ERROR);
    }

    @Override
    public void showUploadError(String error) {
        // Shows the message in the TYPE_RIGHT toast style, then has the presenter handle going
        // back.
        AnimatedToastUtils.postToast(error, AnimatedToastUtils.TYPE_RIGHT);
        getMvpPresenter().handleBack();
    }
}
