/*
 * Turns the photo-source sheet's choice into a permission request: index 0 asks for the camera and
 * index 1 for storage. Both then open the matching AlbumManager screen once granted.
 */
package com.talroto.player.files;

import com.talroto.player.login.edituserinfo.ActionSheetDialog;

class PhotoSourceDialogListener implements ActionSheetDialog.ActionSheetListener {
    final PhotoPicker picker;

    PhotoSourceDialogListener(PhotoPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onItemSelected(ActionSheetDialog dialog, int which) {
        // Other indexes fall through with no action, and dismissing the sheet does nothing either.
        switch(which) {
            case 0:
                this.picker.requestCameraPermission();
                break;
            case 1:
                this.picker.requestStoragePermission();
        }
    }

    @Override
    public void onDismiss() {
    }
}
