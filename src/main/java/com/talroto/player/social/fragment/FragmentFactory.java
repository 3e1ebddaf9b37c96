/*
 * Process-wide singleton that creates fragments by reflection. Every overload funnels into
 * getFragment(String, Bundle, boolean), which checks the cache first, then creates the fragment,
 * applies its arguments and optionally stores it. Without cache, every call returns a new
 * instance.
 */
package com.talroto.player.social.fragment;

import android.os.Bundle;

import com.zendalia.mvp.BaseSupportFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates fragments from their class or class name, with optional arguments; with {@code cache} the
 * instance made for a class is kept and returned again.
 */
public final class FragmentFactory {

    private static final FragmentFactory INSTANCE = new FragmentFactory();

    /**
     * Keyed by fully qualified class name. Nothing in this class ever removes an entry, so a
     * cached fragment lives as long as the process.
     */
    private final Map<String, BaseSupportFragment> cached = new HashMap<>();

    private FragmentFactory() {
    }

    public static FragmentFactory getInstance() {
        return INSTANCE;
    }

    public BaseSupportFragment getFragment(Class clazz) {
        return getFragment(clazz.getName(), null, false);
    }

    public BaseSupportFragment getFragment(String className) {
        return getFragment(className, null, false);
    }

    public BaseSupportFragment getFragment(Class clazz, Bundle args, boolean cache) {
        return getFragment(clazz.getName(), args, cache);
    }

    /**
     * @return the fragment, or null when the class cannot be made
     */
    public BaseSupportFragment getFragment(String className, Bundle args, boolean cache) {
        // A cache hit ignores args, so arguments passed on later calls are never applied to the
        // cached fragment.
        if (cache && cached.containsKey(className)) {
            return cached.get(className);
        }
        BaseSupportFragment fragment;
        try {
            // Needs a public no-argument constructor. A missing class, a failing constructor or a
            // class that is not a BaseSupportFragment all end in the catch and return null.
            fragment = (BaseSupportFragment) Class.forName(className).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (args != null) {
            fragment.setArguments(args);
        }
        // A failed creation returns before this point, so it is never cached and the next call
        // tries again.
        if (cache) {
            cached.put(className, fragment);
        }
        return fragment;
    }
}
