package com.alipay.mobileaix.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Handler of one named mobileaix thread. It keeps the tasks that are waiting in its queue (for the
 * queue snapshot ThreadHelper.post logs) and ends its thread on the idle quit message.
 */
public class MobileAixHandler extends Handler {
    public final String threadName;
    private final Map<Runnable, Long> waiting = new LinkedHashMap<>();

    public MobileAixHandler(Looper looper, String threadName) {
        super(looper);
        this.threadName = threadName;
    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        Runnable task = msg.getCallback();
        if (task != null) {
            synchronized (waiting) {
                waiting.put(task, uptimeMillis);
            }
        }
        return super.sendMessageAtTime(msg, uptimeMillis);
    }

    @Override
    public void dispatchMessage(Message msg) {
        Runnable task = msg.getCallback();
        if (task != null) {
            synchronized (waiting) {
                waiting.remove(task);
            }
        }
        super.dispatchMessage(msg);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == ThreadHelper.QUIT_WHAT) {
            ThreadHelper.quitThis(threadName);
        }
    }

    /** The tasks still waiting in this thread's queue. */
    public ArrayList<String> getQueueTask() {
        ArrayList<String> tasks = new ArrayList<>();
        synchronized (waiting) {
            for (Runnable task : waiting.keySet()) {
                tasks.add(String.valueOf(task));
            }
        }
        return tasks;
    }

    /** A task of threadName may run here when this is that thread or nothing is due in its queue. */
    public boolean enableRunInCurrentThread(String threadName) {
        if (this.threadName.equals(threadName)) {
            return true;
        }
        long now = SystemClock.uptimeMillis();
        synchronized (waiting) {
            for (long when : waiting.values()) {
                if (when <= now) {
                    return false;
                }
            }
        }
        return true;
    }
}
