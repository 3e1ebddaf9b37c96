/*
 * One process-wide deque used as a stack: attach pushes onto the head and detach polls the head,
 * doing nothing when the stack is empty. Calls must stay paired, because detach removes the last
 * attached activity whichever one is finishing, and each entry stays referenced until it is
 * detached.
 */
package lib.activity.stack.manager;

import android.app.Activity;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Stack of the activities that attach themselves while they are created; {@link #detach()} removes
 * the one attached last.
 */
public final class ActivityStackManager {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    private final Deque<Activity> stack = new ArrayDeque<>();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
        stack.push(activity);
    }

    public void detach() {
        stack.poll();
    }
}
