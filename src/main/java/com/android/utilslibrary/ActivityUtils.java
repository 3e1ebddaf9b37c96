/*
 * Keeps an ordered list of live activities, the most recently created or resumed one last, and
 * uses it to pick a context for starting activities and to finish activities by instance, by class
 * or all at once. The list changes only through push, moveToTop and remove, which the lifecycle
 * callbacks call, so it stays empty until AppContextHolder.init has run.
 */
package com.android.utilslibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Stack of the live activities (fed by the lifecycle callbacks that {@link AppContextHolder#init}
 * registers, last resumed on top) and helpers to start and finish them.
 */
public final class ActivityUtils {

    /**
     * Holds each activity at most once; the last element is the top.
     */
    private static final LinkedList<Activity> STACK = new LinkedList<>();

    private ActivityUtils() {
    }

    static void push(Activity activity) {
        // Removing first means an activity that is created and later resumed moves to the end
        // instead of appearing twice.
        STACK.remove(activity);
        STACK.addLast(activity);
    }

    static void moveToTop(Activity activity) {
        push(activity);
    }

    static void remove(Activity activity) {
        STACK.remove(activity);
    }

    /**
     * @return the foreground (last resumed or created) activity, or null when none is alive
     */
    public static Activity getTopActivity() {
        return STACK.isEmpty() ? null : STACK.getLast();
    }

    public static List<Activity> getActivityList() {
        return new ArrayList<>(STACK);
    }

    /** Starts from the top activity, or from the application context in a new task. */
    public static void startActivity(Intent intent) {
        Context context = getTopActivity();
        if (context == null) {
            context = AppContextHolder.getContext();
            // The platform refuses to start an activity from a non-activity context without
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<? extends Activity> clz) {
        Intent intent = new Intent(context, clz);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void finishActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /** Finishes the activity and plays the given transition. */
    public static void finishActivity(Activity activity, int enterAnim, int exitAnim) {
        if (activity == null) {
            return;
        }
        finishActivity(activity);
        // The transition is applied even when the activity was already finishing, since only the
        // finish call is guarded.
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    /** Finishes every live activity of the given class. */
    public static void finishActivity(Class<? extends Activity> clz) {
        // Looping over a copy means removals from the list while activities finish cannot disturb
        // the iteration.
        for (Activity activity : getActivityList()) {
            if (activity.getClass().equals(clz)) {
                finishActivity(activity);
            }
        }
    }

    public static void finishAllActivities() {
        for (Activity activity : getActivityList()) {
            finishActivity(activity);
        }
    }
}
