package com.talroto.player;

import com.talroto.player.util.PreferenceHelper;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;

/**
 * PreferenceHelper keeps the first SharedPreferences it opens in a static field, so under
 * Robolectric one test's settings would reach the next; this rule makes it open this test's.
 */
public class FreshPreferences extends ExternalResource {

    @Override
    protected void before() throws Throwable {
        Field preferences = PreferenceHelper.class.getDeclaredField("preferences");
        preferences.setAccessible(true);
        preferences.set(null, null);
    }
}
