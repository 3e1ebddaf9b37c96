/*
 * Drives MainActivity's startup work: runtime permission requests, a one-time automatic update
 * check and chat tag loading, while the permission callbacks only log. checkPermissions picks a
 * fresh requestCode, which MainActivity releases on destroy. loadChatTags sends a request whose
 * result reaches the view through ChatTagViewBridge.
 */
package com.talroto.player.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.android.utilslibrary.ActivityUtils;
import com.android.utilslibrary.NetworkUtils;
import com.zendalia.mvp.presenter.MvpPresenter;
import com.talroto.player.support.update.UpdateChecker;
import com.talroto.player.util.AppUtils;
import com.talroto.player.util.LogUtils;
import com.talroto.player.util.PreferenceHelper;
import com.wanme.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import thirdparty.permission.request.core.PermissionCallback;
import thirdparty.permission.request.core.PermissionHelper;

public class MainPresenter extends MvpPresenter<MainView> implements PermissionCallback {

    private ChatTagLoader chatTagLoader;

    /**
     * Starts at 1 and is replaced by a value from 2000 to 2999 on each checkPermissions call.
     */
    public int requestCode = 1;

    @Override
    public void onPermissionGranted(int requestCode) {
        LogUtils.log(MainPresenter.class.getSimpleName(), (Object) "MainActivity 中的权限申请结果为  onRequestPermissionsGranted");
    }

    /**
     * Created lazily and then reused for every tag request.
     */
    private ChatTagLoader getChatTagLoader() {
        if (chatTagLoader == null) {
            chatTagLoader = new ChatTagLoader();
        }
        return chatTagLoader;
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> deniedPermissions, ArrayList<String> forbidPermissions) {
        LogUtils.log(MainPresenter.class.getSimpleName(), (Object) "MainActivity 中的权限申请结果为  onRequestPermissionsDenied");
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LogUtils.log(MainPresenter.class.getSimpleName(), (Object) "MainActivity 调用了  onRequestActivityResult");
    }

    /***
     * 检测权限
     */
    public void checkPermissions() {
        // nextInt(1000) gives 0 to 999, so a draw of 437 gives request code 2437.
        requestCode = new Random().nextInt(1000) + 2000;
        // The first call ever (isFirstBoot still 0) only records the boot and requests nothing;
        // requests start from the next call.
        if (PreferenceHelper.getInt("isFirstBoot", 0) == 0) {
            PreferenceHelper.putInt("isFirstBoot", 1);
        } else {
            // No permissions are requested when AppUtils.checkStoragePermission(false) returns
            // false.
            if (!AppUtils.checkStoragePermission(false)) {
                return;
            }

            // Location is requested along with phone state only once; the flag is set right after
            // the request whatever its result, so later calls ask only for phone state.
            if (!PreferenceHelper.getBoolean(AppUtils.getString(R.string.isRequstPermission_location), false)) {
                PermissionHelper.requestPermissions(ActivityUtils.getTopActivity(), requestCode, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE}, this);

                PreferenceHelper.putBoolean(AppUtils.getString(R.string.isRequstPermission_location), true);
            } else {

                PermissionHelper.requestPermissions(ActivityUtils.getTopActivity(), requestCode, new String[]{Manifest.permission.READ_PHONE_STATE}, this);

            }

        }
    }

    /**
     * Set only once the check actually starts, so resumes keep retrying until the network is
     * connected and storage permission is granted.
     */
    private boolean updateChecked;

    void checkUpdate() {
        if (!updateChecked && NetworkUtils.isConnected() && AppUtils.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            updateChecked = true;
            UpdateChecker.getInstance().checkUpdateAuto();
        }
    }

    public void loadChatTags() {
        // Each call makes a new bridge bound to this presenter, so the result goes to whatever
        // view is attached when it arrives.
        getChatTagLoader().requestChatTags(new ChatTagViewBridge(this));
    }
}
