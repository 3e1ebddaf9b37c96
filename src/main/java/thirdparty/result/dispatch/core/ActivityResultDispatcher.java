/*
 * Keeps one process-wide list of activity-result listeners. Callers register and unregister
 * listeners, and each onActivityResult call is passed to every listener registered at that moment,
 * in the order they were added.
 */
package thirdparty.result.dispatch.core;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the activity results that the base activities forward to the listeners registered for
 * them.
 */
public final class ActivityResultDispatcher {

    public interface OnActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    private static final ActivityResultDispatcher INSTANCE = new ActivityResultDispatcher();

    private final List<OnActivityResultListener> listeners = new ArrayList<>();

    private ActivityResultDispatcher() {
    }

    public static ActivityResultDispatcher getInstance() {
        return INSTANCE;
    }

    public void register(OnActivityResultListener listener) {
        // Duplicates are kept, so a listener registered twice is called twice per result, and
        // unregister removes only one of its entries.
        listeners.add(listener);
    }

    public void unregister(OnActivityResultListener listener) {
        listeners.remove(listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The loop walks a copy of the list, so a listener may unregister itself or add another
        // while a result is being dispatched. Such changes take effect from the next result and do
        // not disturb this loop.
        for (OnActivityResultListener listener : new ArrayList<>(listeners)) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }
}
