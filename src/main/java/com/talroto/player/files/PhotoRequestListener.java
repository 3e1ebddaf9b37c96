package com.talroto.player.files;

import com.zendalia.albumlibrary.bean.PhotoBean;

import java.util.ArrayList;

/**
 * Receives single-mode results from PhotoPicker: one path, the raw album list, or an error
 * message.
 */
public interface PhotoRequestListener {
   void onRequestPhoto(String path);

   void onRequestPhotoList(ArrayList<PhotoBean> photos);

   void onPhotoFailed(String message);
}
