/*
 * Receives the result of submitting a post: on success it closes the editor and opens the new
 * post's detail page, on failure it closes the dialog and shows the message.
 */
package com.talroto.player.button2.editpost;

import android.content.Intent;

import com.android.utilslibrary.ActivityUtils;
import com.talroto.player.callback.Callback;
import com.talroto.player.common.activity.DetailWebActivity;
import com.talroto.player.model.SubmitEditBean;
import com.talroto.player.util.AnimatedToastUtils;

/**
 * 每一次的回调都该注意mvpView的存在性(是否需要合适的调用)
 */
class EditPostResultCallback implements Callback<SubmitEditBean> {

    final EditPostPresenter presenter;

    EditPostResultCallback(EditPostPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SubmitEditBean result) {
        // The view may already be detached, so screen calls are guarded, but the detail page is
        // still started from whichever activity is on top.
        if (presenter.getView() != null) {
            presenter.getView().closeProcressDialog();
            presenter.getView().close();
        }

        Intent intent = new Intent(ActivityUtils.getTopActivity(), DetailWebActivity.class);
        // The detail page loads the post's h5 URL from the response, with its own title bar turned
        // off.
        intent.putExtra("url", result.data.attributes.h5_detail_url);
        intent.putExtra("need_show_title", false);
        intent.putExtra("title", result.data.attributes.title);
        intent.putExtra("new", "new");
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void onFailure(String message) {
        if (presenter.getView() != null) {
            presenter.getView().closeProcressDialog();
        }
        AnimatedToastUtils.postToast(message, AnimatedToastUtils.TYPE_ERROR);
    }
}
