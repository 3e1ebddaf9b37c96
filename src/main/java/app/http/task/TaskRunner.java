/*
 * Builds a task, registers itself as the task's listener, and checks preconditions. It then starts
 * the task on a new thread and runs the calling thread's looper if the task prepared one. A null
 * task or a failed check stops execute before any thread starts.
 */
package app.http.task;

public abstract class TaskRunner<T extends BaseTask,P> implements ResponseListener<P> {
    protected abstract T createTask();
    public void execute(){
        T task  = createTask();
        /* Check that the task is valid */
        if (task == null) return;
        task.setListener(this);
        // A failed check has already reported through this listener, and run repeats the check on
        // the worker thread.
        if (!canRun(task)) return;
        startTask(task);
        processTask(task);
    }

    private void startTask(T task) {
        startThread(task);
    }

    private void startThread(T task) {
        Thread thread = new Thread(task);
        thread.start();
    }

    protected void processTask(T task) {
        // For a threaded task built on a thread with no looper, this blocks execute inside
        // Looper.loop; otherwise it returns at once.
        task.runLooper();
    }
    protected boolean canRun(T task) {
        if (!task.checkPreconditions()) {
            return false;
        }
        return true;
    }

}
