/*
 * Drives the edit-profile screen: saving a new nickname and avatar, checking picked photos with an
 * image censor, and deciding when the screen may close. A picker result arrives through the
 * PhotoRequestListener methods and passes through requestPhoto's censor check. It reaches the
 * view's onRequestPhoto only when accepted, or when the checks keep erroring. saveUserInfo starts
 * up to two uploads and counts them in uploadCount; upload callbacks set the shared firstUploaded,
 * secondUploaded and photoUploaded flags that handleBack reads. init must run before the picker
 * methods, since they use the context it stores.
 */
package com.talroto.player.login.edituserinfo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.utilslibrary.ActivityUtils;
import com.android.utilslibrary.AppContextHolder;
import com.android.utilslibrary.StringUtil;
import com.zendalia.albumlibrary.bean.PhotoBean;
import com.zendalia.mvp.presenter.MvpPresenter;
import com.talroto.player.files.PhotoPicker;
import com.talroto.player.files.PhotoRequestListener;
import com.talroto.player.imagecensor.ImageCensorManager;
import com.talroto.player.login.loginfragments.LoadingDialog;
import com.talroto.player.support.upload.UploadManager;
import com.talroto.player.titlebar.TitleBar;
import com.talroto.player.login.UserManager;
import com.talroto.player.util.AppUtils;
import com.talroto.player.util.ToastUtils;
import com.wanme.R;

import java.io.File;
import java.util.ArrayList;

public class EditUserInfoPresenter extends MvpPresenter<EditUserInfoView> implements PhotoRequestListener {
    /**
     * Set by attachView next to the base class's own view reference.
     */
    EditUserInfoView view;
    private TitleBar titleBar;
    LoadingDialog loadingDialog;
    String firstPhotoPath;
    String secondPhotoPath;
    private PhotoUploader uploader;
    /**
     * Number of uploads started by the current saveUserInfo call, 0 to 2; reset at the start of
     * each save.
     */
    private int uploadCount;
    /**
     * Type tags passed to the uploader; PhotoUploadListener branches on them to update either the
     * user name or the icon.
     */
    public static final int TYPE_NICKNAME = 0;
    public static final int TYPE_AVATAR = 1;
    /**
     * Written by PhotoUploadListener: firstUploaded on avatar success, secondUploaded on nickname
     * success, photoUploaded on any upload error.
     */
    boolean firstUploaded = false;
    boolean secondUploaded = false;
    boolean photoUploaded = false;
    private String defaultText = "";
    private Context context;
    /**
     * Censor attempts for the current photo, shared by all pending checks and reset to 0 once a
     * check reaches a result.
     */
    int retryCount = 0;
    /**
     * Censor results are acted on only while this is true: showBindPhoneDialog sets it and
     * cancelPicking clears it.
     */
    boolean pickerActive = false;
    /**
     * One listener instance serves every PhotoUploader call made by this presenter.
     */
    UploadCallback uploadListener = new PhotoUploadListener(this);

    @Override
    public void onPhotoFailed(String msg) {
        if (view != null) {
            view.onPhotoFailed(msg);
        }
    }

    @Override
    public void onRequestPhoto(String path) {
        requestPhoto(path);
    }

    @Override
    public void onRequestPhotoList(ArrayList<PhotoBean> list) {
        // Only the first picked photo is checked; the list must be non-empty, since get(0) throws
        // otherwise.
        requestPhoto(list.get(0).path);
    }

    /**
     * Created on first use and reused for every later upload.
     */
    private PhotoUploader getUploader() {
        if (uploader == null) {
            uploader = new PhotoUploader();
        }
        return uploader;
    }

    /**
     * Shows a loading dialog on the current top activity, creating it only if one exists, then
     * uploads firstPhotoPath as TYPE_AVATAR. The upload starts only when that path is non-empty
     * and a user is signed in; the dialog is shown either way.
     */
    final void uploadFirstPhoto() {
        if (loadingDialog == null && ActivityUtils.getTopActivity() != null) {
            loadingDialog = new LoadingDialog(ActivityUtils.getTopActivity(), R.style
                    .MyCustomProgressDialog);
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        if (!TextUtils.isEmpty(firstPhotoPath) && UserManager.getInstance().getCurrentUser() != null) {
            String userToken = UserManager.getInstance().getCurrentUser().getUserToken();
            getUploader().upload(userToken, firstPhotoPath, TYPE_AVATAR, uploadListener);
        }
    }

    /**
     * Closes the screen once the uploads from the last save allow it. With one upload started it
     * closes at once. With two it closes only when both avatar and nickname succeeded; otherwise,
     * if an upload reported an error, it only dismisses loading. With none, nothing happens.
     */
    public void handleBack() {
        switch (uploadCount) {
            case 0:
                break;
            // 保存过一个，可能头像或昵称
            case 1:
                ActivityUtils.finishActivity(ActivityUtils.getTopActivity(), R.anim.slide_right_in,
                        R.anim.slide_right_out);
                break;
            // 两个同时修改的
            case 2:
                if (firstUploaded && secondUploaded) {
                    ActivityUtils.finishActivity(ActivityUtils.getTopActivity(), R.anim.slide_right_in,
                            R.anim.slide_right_out);
                } else {
                    if (photoUploaded) {
                        getView().dismissLoading();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stops honouring censor results and releases the picker held for the stored context.
     */
    public void cancelPicking() {
        pickerActive = false;
        PhotoPicker.getInstance(context).release();
    }

    /**
     * Switches the picker to single selection and reopens its photo-source dialog.
     */
    public void resetPicker() {
        PhotoPicker.getInstance(context).setMultiMode(false);
        PhotoPicker.getInstance(context).showPhotoSourceDialog();
    }

    /**
     * Uploads the new nickname: the string goes in the path argument tagged TYPE_NICKNAME and is
     * kept in secondPhotoPath, which PhotoUploadListener writes to the user name on success.
     * uploadCount rises before the sign-in check, so it counts even when no upload starts.
     */
    private void uploadSecondPhoto(String secondPhotoPath) {
        this.secondPhotoPath = secondPhotoPath;
        uploadCount++;
        if (loadingDialog == null && ActivityUtils.getTopActivity() != null) {
            loadingDialog = new LoadingDialog(ActivityUtils.getTopActivity(), R.style
                    .MyCustomProgressDialog);
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        if (UserManager.getInstance().getCurrentUser() != null) {
            String userToken = UserManager.getInstance().getCurrentUser().getUserToken();
            getUploader().upload(userToken, secondPhotoPath, TYPE_NICKNAME, uploadListener);
        }
    }


    /**
     * Marks the picker active and builds the title bar on the given view, with a back action and a
     * small clickable feedback label reading "bind phone".
     */
    public void showBindPhoneDialog(View view) {
        pickerActive = true;
        titleBar = new TitleBar(view);
        titleBar.setBackClickListener(new SlideRightClickListener(this))
                .setTitleText(AppUtils.getString(R.string.edit_userinfo_title))
                .hideTitleBackground()
                .setFeedbackText("绑定手机")
                .setFeedbackTextColor(AppUtils.getColor(R.color.c_323232))
                .setFeedbackTextSize(12)
                .setFeedbackClickListener(new BoundPhoneClickListener(this));
    }

    /**
     * Stores the context for later picker calls, sets up the picker with avatarSize and registers
     * this presenter to receive its results.
     */
    public void init(Context context, int avatarSize) {
        this.context = context;
        PhotoPicker.getInstance(context).takePhotoList(avatarSize);
        PhotoPicker.getInstance(context).setListener(this);
    }

    /**
     * Overridden so the presenter also keeps its own view field.
     */
    public void attachView(EditUserInfoView editUserInfoView) {
        super.attachView(editUserInfoView);
        view = editUserInfoView;
    }

    /**
     * Validates input and starts the save. Examples: nickname changed plus a new icon gives
     * uploadCount 2; nickname changed with no icon gives 1 and returns quietly; nickname unchanged
     * with no icon asks for an image. An empty nickname stops everything before any upload.
     */
    public void saveUserInfo(String newNickName, String oldNickName, String newIcon, String oldIcon) {
        // Clears state from an earlier save so handleBack judges only this one.
        uploadCount = 0;
        firstUploaded = false;
        secondUploaded = false;
        photoUploaded = false;
        if (StringUtil.isEmpty((CharSequence) newNickName)) {
            view.showToast("昵称不能为空！");
            if (getView() != null) {
                getView().dismissLoading();
                getView().clearInputs();
            }
            return;
        }
        if (!StringUtil.equals((CharSequence) newNickName, (CharSequence) oldNickName)) {
            uploadSecondPhoto(newNickName);
        }
        if (StringUtil.isEmpty((CharSequence) newIcon)) {
            // 上面判断了上面只传昵称，这个图片不用选择了
            if (uploadCount == 1) {
                return;
            }
            view.showToast("请选择一张图片！");
            if (getView() != null) {
                getView().dismissLoading();
            }
            return;
        }
        uploadPhoto(newIcon, oldIcon);
    }

    /**
     * Uploads the chosen icon file through UploadManager rather than PhotoUploader, so its result
     * goes to UploadResultCallback together with oldIcon instead of to uploadListener.
     */
    private void uploadPhoto(String newIcon, String oldIcon) {
        uploadCount++;
        if (loadingDialog == null && ActivityUtils.getTopActivity() != null) {
            loadingDialog = new LoadingDialog(ActivityUtils.getTopActivity(), R.style
                    .MyCustomProgressDialog);
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        File file = new File(newIcon);
        UploadManager instance = UploadManager.getInstance(AppContextHolder.getContext());
        instance.uploadFile(file, new UploadResultCallback(this, oldIcon));
    }

    /**
     * Runs the censor check on path. retryCount rises on each call, and one error triggers a
     * single repeat before the path is forwarded anyway. Trace: call 1 sets it to 1 and errors, 1
     * < 2 so it retries; call 2 sets it to 2 and errors, so it resets to 0 and forwards the path.
     * Flagged images only get a toast.
     */
    private void requestPhoto(final String path) {
        retryCount++;
        ImageCensorManager.getInstance().checkImage(new
                        ImageCensorManager.ImageCensorCallback() {
                            @Override
                            public void onSexy() {
                                if (pickerActive) {
                                    retryCount = 0;
                                    ToastUtils.showToast("你的图片太...服务器不好意思了呢", Toast.LENGTH_SHORT);
                                }
                            }

                            @Override
                            public void onNormal() {
                                if (pickerActive) {
                                    retryCount = 0;
                                    if (view != null) {
                                        view.onRequestPhoto(path);
                                    }
                                }
                            }

                            @Override
                            public void onError(String msg) {
                                if (pickerActive) {
                                    if (retryCount < 2) {
                                        requestPhoto(path);
                                    } else {
                                        retryCount = 0;
                                        if (view != null) {
                                            view.onRequestPhoto(path);
                                        }
                                    }
                                }
                            }
                        }, path,
                false);
    }
}
