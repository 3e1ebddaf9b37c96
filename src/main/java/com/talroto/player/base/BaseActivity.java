/*
 * Base activity that, once its view exists, binds views, runs the subclass hook, then may ask for
 * external storage write permission under a fresh request code. The permission callback and dialog
 * listener read and call back into the package-level requestCode, permissionDialog,
 * showPermissionDialog and requestPermission, so those must stay visible to them. Activity and
 * permission results are forwarded to the helper libraries, and pause and resume are reported to
 * the analytics agent.
 */
package com.talroto.player.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;

import thirdparty.permission.request.core.PermissionCallback;
import thirdparty.permission.request.core.PermissionDialog;
import thirdparty.permission.request.core.PermissionHelper;
import thirdparty.result.dispatch.core.ActivityResultDispatcher;

import butterknife.ButterKnife;

import com.android.utilslibrary.ActivityUtils;
import com.android.utilslibrary.ProcessUtils;
import com.zendalia.mvp.BaseAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.talroto.player.splash.SplashActivity;
import com.talroto.player.util.PrefKeys;
import com.talroto.player.util.PreferenceHelper;

import java.util.Random;

public abstract class BaseActivity extends BaseAppCompatActivity {

    // 当前类的权限请求code
    int requestCode = 65533;
    /**
     * Null until the first denial; kept so that a later denial while it is showing returns early
     * instead of opening a second dialog.
     */
    AlertDialog permissionDialog;
    private PermissionCallback permissionCallback = new BaseActivityPermissionCallback(this);

    /**
     *  根据杀掉进程标志，判断是否要重启
     */
    private void checkKill() {
        // When ProcessUtils reports true, the user is sent to SplashActivity and this activity is
        // finished.
        if (ProcessUtils.isKilled()) {
            Log.e("Main", "--------------checkKill---BaseActivity-------------");
            ActivityUtils.startActivity(this
                    , SplashActivity.class);
            ActivityUtils.finishActivity(this);
        }
    }

    final void showPermissionDialog() {
        if (permissionDialog != null && permissionDialog.isShowing())
            return;
        PermissionDialog.Builder builder = PermissionHelper.createDialogBuilder(this);
        builder.setMessage((CharSequence)"请打开玩么的存储卡权限");

        builder.setButton(
                "退出"
                , new BaseActivityDialogListener(this));
        // Built with the current requestCode and not cancelable, so it closes only through the
        // exit button or when a grant dismisses it.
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
            // Exceptions from release are only printed so that teardown goes on.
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
        checkKill();
        // Views are bound before the subclass hook so that its code can use the bound fields.
        ButterKnife.bind(this);
        onViewsCreated(decorView,savedInstanceState,intent );

        // 随机生成权限请求code
        requestCode = (new Random().nextInt(5000) + 3000);
        // Requests only while isFirstIntoGamePage is true, which is also the default when the
        // preference is unset.
        if( PreferenceHelper.getBoolean(PrefKeys.isFirstIntoGamePage,true) ) {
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
}
