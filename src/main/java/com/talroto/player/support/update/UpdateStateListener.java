/*
 * Declares callbacks for the three outcomes of an update check: no update, an update with its
 * info, or an error.
 */
package com.talroto.player.support.update;

import com.talroto.player.model.HjAppUpdateInfo;

public interface UpdateStateListener {
    void onNoUpdate();

    void onUpdateAvailable(HjAppUpdateInfo updateInfo);

    void onError();
}
