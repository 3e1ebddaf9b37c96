/*
 * An eagerly created singleton wrapping a fixed-size thread pool with an unbounded queue, used to
 * run background Runnables; both methods ignore null tasks.
 */
package com.talroto.player.util;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 任务执行器类
 */

public class TaskExecutor {

    private static TaskExecutor instance;

    private ThreadPoolExecutor executor;

    private int keepAliveTime;
    private TimeUnit keepAliveUnit;
    private int corePoolSize;
    private int maxPoolSize;

    static {
        instance = new TaskExecutor();
    }

    private TaskExecutor() {
        keepAliveTime = 1;
        keepAliveUnit = TimeUnit.HOURS;
        // Four cores give 2*4+1 = 9 threads. Core and max are equal, so the one-hour keep-alive
        // never retires these threads. The unbounded queue makes extra tasks wait instead of being
        // rejected.
        corePoolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;
        maxPoolSize = corePoolSize;
        executor = new ThreadPoolExecutor(maxPoolSize, maxPoolSize, keepAliveTime, keepAliveUnit,
                new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
    }

    public static TaskExecutor getInstance() {
        return instance;
    }

    public void remove(Runnable task) {
        if (task == null) {
            return;
        }
        // Only dequeues a task that has not started yet; a running task is unaffected.
        executor.remove(task);
    }

    public void execute(Runnable task) {
        if (task == null) {
            return;
        }
        executor.execute(task);
    }
}
