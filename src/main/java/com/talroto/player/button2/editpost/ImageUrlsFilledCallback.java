/*
 * Completes an image post once uploads finish by writing the returned server URLs into the
 * serialized post and submitting it.
 */
package com.talroto.player.button2.editpost;

import com.google.gson.Gson;
import com.talroto.player.model.EditPostBean;
import com.talroto.player.support.upload.UploadManager;

import java.util.ArrayList;

class ImageUrlsFilledCallback implements UploadManager.UploadCallback {

    final EditPostBean bean;
    final EditPostPresenter presenter;

    ImageUrlsFilledCallback(EditPostPresenter presenter, EditPostBean bean) {
        this.presenter = presenter;
        this.bean = bean;
    }

    @Override
    public void onComplete(ArrayList<String> serverPaths) {
        Gson gson = new Gson();
        // 填充图片占位路径
        String json = gson.toJson(bean);
        // Splitting on %s leaves one more piece than there are placeholders; with two placeholders
        // there are three pieces, joined as piece 0, URL 0, piece 1, URL 1, then the last piece.
        // serverPaths must follow the placeholders' order.
        String[] placeHolders = json.split("%s");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < placeHolders.length - 1; i++) {
            sb.append(placeHolders[i]).append(serverPaths.get(i));
        }
        sb.append(placeHolders[placeHolders.length - 1]);

        presenter.submitJson(sb.toString());
    }

    @Override
    public void onStart() {
        if (presenter.getView() != null) {
            presenter.getView().closeProcressDialog();
        }
    }
}
