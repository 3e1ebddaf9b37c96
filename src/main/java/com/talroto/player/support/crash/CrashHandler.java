/*
 * Installs itself as the default uncaught exception handler. init records whichever handler was
 * present before, and on a crash uncaughtException writes a log file through saveCrashInfo before
 * handing the crash to that earlier handler. Writing the file is best effort: if it fails, the
 * failure is logged and the crash still reaches the earlier handler.
 */
package com.talroto.player.support.crash;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.talroto.player.BuildConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 全局未捕获异常处理：把崩溃信息写入 files/crash 目录，再交给系统原有的处理器。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static final String CRASH_DIR = "crash";
    private static CrashHandler instance;

    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        // Keeping only the application context means the singleton holds no Activity alive.
        this.context = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // init is called from both the application and MainActivity: keep the handler found the
        // first time, never this one, so the crash is not handed back to itself.
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // A failure to save is logged and swallowed here; letting it escape would skip the earlier
        // handler.
        try {
            saveCrashInfo(thread, ex);
        } catch (Exception e) {
            Log.e(TAG, "save crash info failed", e);
        }
        // With no earlier handler, only the file is written and nothing further is done with the
        // crash.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * @return the file written
     */
    File saveCrashInfo(Thread thread, Throwable ex) throws Exception {
        StringWriter stack = new StringWriter();
        PrintWriter printer = new PrintWriter(stack);
        ex.printStackTrace(printer);
        printer.close();
        // Locale.US keeps the digits ASCII whatever the device locale. The millisecond suffix
        // added below stops two crashes within the same second from sharing a name.
        String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US).format(new Date());
        File dir = new File(context.getFilesDir(), CRASH_DIR);
        if (!dir.exists()) {
            // The result of mkdirs is not checked. If the directory is still missing, FileWriter
            // throws and uncaughtException logs the failure.
            dir.mkdirs();
        }
        File file = new File(dir, "crash-" + time + "-" + System.currentTimeMillis() + ".log");
        FileWriter writer = new FileWriter(file);
        try {
            // The file holds version, channel, device and thread lines first, then the full stack
            // trace.
            writer.write("version=" + BuildConfig.VERSION_NAME + "(" + BuildConfig.VERSION_CODE + ")\n");
            writer.write("channel=" + BuildConfig.CHANNEL_CODE + "\n");
            writer.write("device=" + Build.MANUFACTURER + " " + Build.MODEL + " sdk " + Build.VERSION.SDK_INT + "\n");
            writer.write("thread=" + thread.getName() + "\n");
            writer.write(stack.toString());
        } finally {
            // Closing in finally releases the file even when a write throws; the exception still
            // propagates to uncaughtException.
            writer.close();
        }
        return file;
    }
}
