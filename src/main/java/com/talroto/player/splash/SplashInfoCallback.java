/*
 * Handles the activation-time reply. On error code 0 it sets strategyActive and stores the reply's
 * time multiplied by 1000. Failures are ignored, so the flag stays unset and the request is
 * repeated on the next launch.
 */
package com.talroto.player.splash;

import com.talroto.player.model.HjResponseInfo;
import com.talroto.player.network.retrofit.ResponseCallback;
import com.talroto.player.util.PrefKeys;
import com.talroto.player.util.PreferenceHelper;

import retrofit2.Call;

class SplashInfoCallback implements ResponseCallback<HjResponseInfo> {
    final SplashPresenter presenter;

    SplashInfoCallback(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Call call, HjResponseInfo response) {
        if(response.getError_code()==0){
            PreferenceHelper.putBoolean(PrefKeys.strategyActive, true);
            // The long literal makes the product long, e.g. 1,600,000,000 becomes
            // 1,600,000,000,000.
            PreferenceHelper.putLong(PrefKeys.talrotoActiveStartTime, response.getTime()*1000L);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {

    }
}
