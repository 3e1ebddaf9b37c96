package com.talroto.player.base;

import android.app.Activity;
import android.content.Intent;

import thirdparty.permission.request.core.PermissionCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles permission outcomes for a BaseMvpLecActivity, acting only on its current requestCode. A
 * grant dismisses the showing dialog. A denial that includes storage write opens the dialog, while
 * other denials and matching activity results request the permission again.
 */
class BaseMvpLecActivityPermissionCallback implements PermissionCallback{

    final BaseMvpLecActivity activity;

    BaseMvpLecActivityPermissionCallback(BaseMvpLecActivity activity){
        this.activity = activity;
    }


    @Override
    public void onPermissionGranted(int requestCode) {
        // The null and showing checks guard against a dialog that was never created or is already
        // gone.
        if(requestCode == activity.requestCode && activity.permissionDialog != null && activity.permissionDialog.isShowing() ) {
            activity.permissionDialog.dismiss();
        }
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> perms, ArrayList<String> denies) {
        // Any other code falls through untouched, so results from unrelated requests are left
        // alone.
        if(requestCode == activity.requestCode)
            if(denies.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
            activity.showPermissionDialog();
        }else{
                activity.requestPermission(activity.requestCode);
            }
    }

    @Override
    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
        if(requestCode == activity.requestCode) {
            activity.requestPermission(activity.requestCode);
        }
    }
}
