/*
 * A subclass of the SDK's image-censor client that rewrites each outgoing address through
 * HostRedirectInterceptor.redirect and ties the cached access token to the server setting it was
 * obtained under. getAccessToken fills the inherited accessToken, expireDate and isAuthorized
 * fields and then records tokenServer, and needAuth compares that record with the current setting.
 */
package com.talroto.player.imagecensor;

import com.baidu.aip.http.AipHttpClient;
import com.baidu.aip.http.AipRequest;
import com.baidu.aip.imagecensor.AipImageCensor;
import com.baidu.aip.util.AipClientConfiguration;
import com.baidu.aip.util.AipClientConst;
import com.talroto.player.network.retrofit.HostRedirectInterceptor;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The image-censor client with its calls sent where the app's server setting points
 * ({@link HostRedirectInterceptor#SERVER_PROPERTY}): the censor requests and the token request.
 */
class ImageCensorClient extends AipImageCensor {

    /** The server setting the current token was issued under. */
    private String tokenServer;

    ImageCensorClient(String appId, String apiKey, String secretKey) {
        super(appId, apiKey, secretKey);
    }

    @Override
    protected JSONObject requestServer(AipRequest request) {
        request.setUri(HostRedirectInterceptor.redirect(request.getUri().toString()));
        return super.requestServer(request);
    }

    /**
     * A token is good only for the server that issued it: a changed server setting asks again.
     */
    @Override
    protected Boolean needAuth() {
        // tokenServer is null until a token has been stored, and serverSetting never returns null,
        // so before the first successful token request this always reports that auth is needed.
        return super.needAuth() || !serverSetting().equals(tokenServer);
    }

    private static String serverSetting() {
        // String.valueOf turns an unset property into the text "null", so an unset setting still
        // compares equal to itself from one call to the next.
        return String.valueOf(System.getProperty(HostRedirectInterceptor.SERVER_PROPERTY));
    }

    /**
     * The SDK's token request with its address redirected: client credentials in, access_token and
     * expires_in (seconds) out. A reply without a token leaves the client unauthorized, so the next
     * call asks again.
     */
    @Override
    protected synchronized void getAccessToken(AipClientConfiguration config) {
        AipRequest request = new AipRequest();
        request.setUri(HostRedirectInterceptor.redirect(AipClientConst.OAUTH_URL));
        // These are the form fields of an OAuth client-credentials grant, filled from the
        // inherited key fields.
        request.addBody("grant_type", "client_credentials");
        request.addBody("client_id", aipKey);
        request.addBody("client_secret", aipToken);
        request.setConfig(config);
        JSONObject result;
        try {
            result = new JSONObject(AipHttpClient.post(request).getBodyStr());
        } catch (JSONException e) {
            // An unparsable reply returns without touching the stored token, expiry or
            // tokenServer.
            return;
        }
        if (result.optString("access_token").isEmpty()) {
            return;
        }
        accessToken = result.optString("access_token");
        Calendar expire = Calendar.getInstance();
        // The expiry is now plus expires_in seconds; for example, 2592000 puts it thirty days
        // ahead. A missing expires_in gives 0, which sets the expiry to the current time.
        expire.add(Calendar.SECOND, result.optInt("expires_in"));
        expireDate = expire;
        isAuthorized.set(true);
        // Recorded last, once the token is in place, so needAuth matches a server only after a
        // token from it has been stored.
        tokenServer = serverSetting();
    }
}
