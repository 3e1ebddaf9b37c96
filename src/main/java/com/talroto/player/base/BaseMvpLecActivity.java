/*
 * MVP base activity with the same storage permission flow as BaseActivity: after its view exists
 * it binds views, runs the subclass hook and may request write permission under a fresh random
 * code. Its callback and dialog listener reach back into requestCode, permissionDialog,
 * showPermissionDialog and requestPermission. Results are forwarded to the result dispatcher and
 * the permission helper, and pause and resume go to the analytics agent.
 */
package com.talroto.player.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import thirdparty.permission.request.core.PermissionCallback;
import thirdparty.permission.request.core.PermissionDialog;
import thirdparty.permission.request.core.PermissionHelper;
import thirdparty.result.dispatch.core.ActivityResultDispatcher;

import butterknife.ButterKnife;

import com.android.utilslibrary.ActivityUtils;
import com.android.utilslibrary.ProcessUtils;
import com.zendalia.mvp.lec.activity.BaseMvpLecAppCompatActivity;
import com.zendalia.mvp.presenter.MvpPresenter;
import com.zendalia.mvp.view.base.LecView;
import com.umeng.analytics.MobclickAgent;
import com.talroto.player.splash.SplashActivity;
import com.talroto.player.util.PrefKeys;
import com.talroto.player.util.PreferenceHelper;

import java.util.Random;

public abstract class BaseMvpLecActivity<V extends LecView, P extends MvpPresenter<V>> extends BaseMvpLecAppCompatActivity<V, P> {

    // 当前类的权限请求code
    int requestCode = 65533;
    /**
     * Kept so that a denial while it is showing returns early rather than stacking a second
     * dialog.
     */
    AlertDialog permissionDialog;

    private PermissionCallback permissionCallback = new BaseMvpLecActivityPermissionCallback(this);
    final void showPermissionDialog() {
        if (permissionDialog != null && permissionDialog.isShowing())
            return;
        PermissionDialog.Builder builder = PermissionHelper.createDialogBuilder(this);
        builder.setMessage((CharSequence)"请打开玩么的存储卡权限");

        builder.setButton(
                "退出"
                , new BaseMvpLecActivityDialogListener(this));
        // Tied to the current requestCode and not cancelable; it closes through the exit button or
        // when a grant dismisses it.
        permissionDialog = builder.create(requestCode);
        permissionDialog.setCancelable(false);
        permissionDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultDispatcher.getInstance().onActivityResult(requestCode, resultCode, data);
        PermissionHelper.onActivityResult(this,requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
            // Exceptions from release are only printed so that teardown continues.
            PermissionHelper.release(requestCode);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);

    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    public void onViewCreated(View decorView,Bundle savedInstanceState, Intent intent) {
        // Unlike BaseActivity, the return to the splash screen is skipped when the launching
        // intent carries a scheme.
        checkKillUnlessScheme(intent);
        ButterKnife.bind(this);
        onViewsCreated(decorView,savedInstanceState,intent );

        // 随机生成权限请求code
        requestCode = (new Random().nextInt(5000) + 3000);
        // Skips SplashActivity and requests only when isFirstIntoGamePage is stored as false; with
        // the default of true nothing is asked.
        if( !(this instanceof SplashActivity) && !PreferenceHelper.getBoolean(PrefKeys.isFirstIntoGamePage,true) ) {
            requestPermission(requestCode);
        }
    }

    public abstract void onViewsCreated(View decorView,Bundle savedInstanceState, Intent intent);

    final void requestPermission(int code){
        PermissionHelper.requestPermissions(this
                , code
                , new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}
                , permissionCallback);
    }

    // 进程被杀且不是通过scheme启动时，重新回到启动页
    private void checkKillUnlessScheme(Intent intent) {
        // TextUtils.isEmpty treats a null scheme as empty, so a plain launch while ProcessUtils
        // reports true goes to SplashActivity and finishes this activity.
        if (ProcessUtils.isKilled() && TextUtils.isEmpty(intent.getScheme()) ) {
            ActivityUtils.startActivity(this
                    , SplashActivity.class);
            ActivityUtils.finishActivity(this);
        }
    }

}
