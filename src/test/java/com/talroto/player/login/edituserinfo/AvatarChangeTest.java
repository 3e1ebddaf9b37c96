package com.talroto.player.login.edituserinfo;

import static com.talroto.player.TestSupport.await;
import static com.talroto.player.TestSupport.click;
import static com.talroto.player.TestSupport.fragment;
import static com.talroto.player.TestSupport.logIn;
import static com.talroto.player.TestSupport.open;

import android.app.Activity;
import android.graphics.Bitmap;

import com.talroto.player.login.AccountTestSupport;
import com.talroto.player.login.UserManager;
import com.talroto.player.network.retrofit.ServerRule;
import com.wanme.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;


/**
 * Avatar change: a picked photo passes the image censor, is uploaded, and its address is saved as
 * the user's avatar.
 */
@RunWith(RobolectricTestRunner.class)
public class AvatarChangeTest {
    private static final String PHONE = "13800004321";
    @Rule
    public final ServerRule rule = new ServerRule();

    @Test
    public void pickedPhotoIsUploadedAndBecomesTheAvatar() throws Exception {
        AccountTestSupport.register(rule.server, PHONE, "secret1");
        logIn(PHONE, "secret1");
        await(() -> UserManager.getInstance().getCurrentUser() != null);

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity screen = open(EditUserInfoFragment.class);
        EditUserInfoFragment fragment = fragment(screen);
        // the photo picker's answer
        fragment.getMvpPresenter().onRequestPhoto(photo.getPath());
        await(() -> photo.getPath().equals(fragment.newAvatarPath));
        click(screen, R.id.btn_save);
        await(() -> UserManager.getInstance().getCurrentUser().getUserIcon().startsWith("http"));
        await(screen::isFinishing);
    }
}
