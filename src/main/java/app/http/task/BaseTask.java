/*
 * Abstract background task whose run() calls checkPreconditions, then performWork, then
 * postRunnable, stopping early if the check fails. When threaded, the constructor binds a Handler
 * to the constructing thread, preparing a Looper there if it has none, so the task Runnable posted
 * after the work runs on that thread. runLooper starts that loop only when this instance prepared
 * it. Two tasks are equal when their describe() strings match.
 */
package app.http.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class BaseTask implements Runnable {

    protected Context context;
    protected boolean success;
    protected Runnable task;

    protected Handler handler = null;
    protected boolean threaded = false;
    protected ResponseListener listener;
    private boolean ownsLooper = false;


    public BaseTask(Context context,boolean threaded) {
        this.context = context;
        this.threaded = threaded;
        if(this.threaded){
            if (Looper.myLooper() == null) {
                ownsLooper = true;
                Looper.prepare();
            }
            this.handler = new Handler();
        }
    }

    public void setListener(ResponseListener l) {
        listener = l;
    }

    protected void postRunnable() {
        if(threaded){
            if (task != null)
                handler.post(task);
        }
    }

    @Override
    public boolean equals(Object obj) {
        return this.toString().equals(obj.toString());
    }

    public void run() {
        if (checkPreconditions()) {
            performWork();
            postRunnable();
        }
    }

    public String toString() {
        return this.describe();
    }

    public abstract String describe();

    protected abstract void performWork();

    protected abstract boolean checkPreconditions();

    /**
     * Looper.loop blocks the calling thread until its loop quits, so this belongs on the thread
     * that constructed the task.
     */
    public void runLooper() {
        if (ownsLooper)
            Looper.loop();
    }
}
