/*
 * Starts one dedicated background HandlerThread and binds a WatchdogHandler to its looper, so work
 * posted through getHandler() runs off the caller's thread. getInstance() lazily creates one
 * shared instance, though the public constructor can still build separate ones, each with its own
 * thread. The thread lives until quit() is called.
 */
package com.pelrilia.leopard.infra.monitor.api.watchdog;

import android.os.HandlerThread;
import android.os.Looper;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration",
                ExportJarName = "unknown",
                Level = "product",
                Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public final class Watchdog {

    private static final String THREAD_NAME = "watchdog-thread";
    
    private HandlerThread handlerThread;
    private WatchdogHandler handler;

    /**
     * volatile makes the double-checked locking in getInstance() publish a fully constructed
     * Watchdog to other threads.
     */
    private volatile static Watchdog instance;

    public Watchdog() {
        handlerThread = new HandlerThread(THREAD_NAME);
        // The thread must be started first, because HandlerThread.getLooper() returns null for a
        // thread that was never started, and otherwise waits until the looper is ready.
        handlerThread.start();
        handler = new WatchdogHandler(handlerThread.getLooper());
    }
    
    public static Watchdog getInstance() {
        if (instance == null) {
            synchronized (Watchdog.class) {
                if (instance == null) {
                    instance = new Watchdog();
                }
            }
        }
        return instance;
    }

    public WatchdogHandler getHandler() {
        return handler;
    }

    public Looper getLooper() {
        return handlerThread.getLooper();
    }
    
    /**
     * quitSafely() lets messages that are already due run, then drops delayed ones. A quit thread
     * cannot be restarted, so this instance's handler stops delivering.
     */
    public void quit() {
        if (handlerThread.isAlive()) {
            handlerThread.quitSafely();
        }   
    }
}
