/*
 * A single, eagerly created executor shared by the app; tasks run on a cached pool that adds
 * threads when all are busy and reuses idle ones.
 */
package com.android.utilslibrary;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared background pool.
 */
public final class ThreadPoolManager {

    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
