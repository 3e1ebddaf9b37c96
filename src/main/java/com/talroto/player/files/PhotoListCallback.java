/*
 * Receives multi-mode results from PhotoPicker: the uploaded URLs, or an error message.
 */
package com.talroto.player.files;

import java.util.ArrayList;

public interface PhotoListCallback {
   void onPhotosSelected(ArrayList<String> urls);

   void onPhotoFailed(String message);
}
