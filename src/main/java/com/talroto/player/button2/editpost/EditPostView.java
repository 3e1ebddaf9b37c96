/*
 * Screen hooks the presenter drives: show and hide the progress dialog, close the editor.
 */
package com.talroto.player.button2.editpost;

import com.zendalia.mvp.view.base.LecView;

public interface EditPostView extends LecView {
    void showProcressDialog();

    void closeProcressDialog();

    void close();
}
