package com.talroto.player.dialog.effect;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.wanme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FadeInEffectTest {

    @Test
    public void fadeInEndsOpaqueAndAppNameComesFromResources() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setAlpha(0f);
        FadeInEffect effect = new FadeInEffect();
        effect.setDuration(100);
        effect.play(view);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1f, view.getAlpha(), 0.001f);
        assertEquals("玩么", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
