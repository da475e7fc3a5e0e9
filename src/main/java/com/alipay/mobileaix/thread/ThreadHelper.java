/*
 * Runs background work for the MobileAiX module, either on the platform TaskScheduleService or on
 * named HandlerThreads that are created lazily and kept in a static map. A single instance, built
 * through the holder class, reads switches and per-thread keep-alive settings from config when it
 * is first used. The post methods look up or create the named thread's Handler. For thread names
 * that have a config entry, they then reschedule a QUIT_WHAT message so it lands keepAliveTime
 * after the newest task. quitThis removes a thread from the map and stops its looper, so the next
 * request for that name builds a fresh thread. Creating, quitting and configured posting all
 * synchronize on one shared lock.
 */
package com.alipay.mobileaix.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringDef;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.pipeline.BizSpecificHandler;
import com.alipay.mobile.framework.pipeline.TaskControlManager;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobileaix.Util;
import com.alipay.mobileaix.engine.config.EngineState;
import com.alipay.mobileaix.engine.schedule.ScheduleCenter;
import com.alipay.mobileaix.logger.MobileAiXLoggerInner;
import com.alipay.mobileaix.maiconfig.utils.ConfigUtils;
import com.alipay.mobileaix.thread.config.ThreadConfig;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 框架提供的线程统一入口类
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
public class ThreadHelper {

    /**
     * Names of the dedicated threads; each distinct name passed to getHandler gets its own
     * HandlerThread.
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
    public interface ThreadName {
        String UIDETECT = "uidetect";
        String ENGINE_PYTHON = "aix-pyengine";
        String ENGINE_PYTHON2 = "aix-py2";
        String EVENT_FLOW = "aix-eventflow";
        String ENGINE_JS = "aix-jsengine";
        String LOAD_SO = "aix-loadso";
        String LOOP = "aix-loop";

        /**
         * Lint-only constraint so annotated String parameters accept just these names; it has no
         * effect at run time.
         */
        @StringDef({LOAD_SO, EVENT_FLOW, ENGINE_JS, ENGINE_PYTHON, ENGINE_PYTHON2, LOOP, UIDETECT})
        @Retention(RetentionPolicy.SOURCE)
        @interface MobileAiXThreadName {
        }
    }

    /**
     * Message code used by postDelayQuitMessage; at most one such message is kept pending per
     * handler.
     */
    public static final int QUIT_WHAT = 4131;
    public static final String logTag = "MobileAiX-" + ThreadHelper.class.getSimpleName();

    @MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
    public static class MobileAixUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
        public String threadName;

        public MobileAixUncaughtExceptionHandler(String threadName) {
            this.threadName = threadName;
        }

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            LoggerFactory.getTraceLogger().error("ThreadHelper", "UncaughtException threadName is " + (t == null ? "null" : t.getName()), e);
            if (!ThreadHelperHolder.instance.useMobileAixHandler) {
                MobileAiXLoggerInner.logCommonException(threadName, e.toString(), null, e);
            }
        }

    }

    /**
     * Off only when config "open_thread_helper" is exactly "0"; a missing value leaves it on.
     */
    public boolean openThreadHelper = true;
    public boolean useMobileAixHandler = true;
    /**
     * Thread names with an entry here get the quit-message scheduling and locked posting; names
     * without one live until quitThis.
     */
    public ConcurrentHashMap<String, ThreadConfig> threadConfigs = new ConcurrentHashMap<>();
    /**
     * One Handler per thread name, shared across all instances; entries are added and removed only
     * under lock.
     */
    public final static ConcurrentHashMap<String, Handler> handlers = new ConcurrentHashMap<>();

    public final static Object lock = new Object();

    /**
     * Reads config once. If any step throws, threadConfigs is emptied, while the flags keep
     * whatever values were already assigned before the failure.
     */
    public ThreadHelper() {
        try {
            String openThreadHelperStr = Util.getConfig("open_thread_helper");
            openThreadHelper = !"0".equals(openThreadHelperStr);
            String useMobileAixHandlerStr = ConfigUtils.getString("use_mobileaix_handler", "1");
            useMobileAixHandler = !"0".equals(useMobileAixHandlerStr);
            String threadConfigString = ConfigUtils.getString("AIX_THREAD_CONFIG_516", "");
            if (!TextUtils.isEmpty(threadConfigString)) {
                // Expects a JSON object mapping a thread name to its ThreadConfig, for example
                // {"aix-loop":{"keepAliveTime":8000}}.
                Map<String, ThreadConfig> configMap = JSON.parseObject(threadConfigString, new TypeReference<HashMap<String, ThreadConfig>>() {
                });
                Iterator<Entry<String, ThreadConfig>> threadConfigEntries = configMap.entrySet().iterator();
                while (threadConfigEntries.hasNext()) {
                    Entry<String, ThreadConfig> entryConfig = threadConfigEntries.next();
                    // ConcurrentHashMap rejects null keys and values, so such entries are skipped
                    // instead of failing the whole load.
                    if ((entryConfig.getValue() != null) && (entryConfig.getKey() != null)) {
                        threadConfigs.put(entryConfig.getKey(), entryConfig.getValue());
                    }
                }
            }
            LoggerFactory.getTraceLogger().info("ThreadHelper >> construct:: ", "openThreadHelper: " + openThreadHelper
                    + " useMobileAixHandler: " + useMobileAixHandler);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(logTag, e.toString());
            threadConfigs.clear();
        }
    }

    /**
     * 延迟 delay 毫秒后交给 TaskScheduleService 的 MOBILEAIX 调度执行
     *
     * @param runnable
     * @param delay
     */
    public static void execute(@NonNull Runnable runnable, @ThreadName.MobileAiXThreadName long delay) {
        try {
            // Failures are logged and swallowed; callers get no signal that the runnable was never
            // scheduled.
            TaskScheduleService scheduleService = (TaskScheduleService) LauncherApplicationAgent.getInstance()
                    .getMicroApplicationContext()
                    .findServiceByInterface(TaskScheduleService.class.getName());
            // The scheduling call is bracketed by TaskControlManager start and end.
            TaskControlManager.getInstance().start();
            scheduleService.schedule(runnable, "MOBILEAIX", delay, TimeUnit.MILLISECONDS);
            TaskControlManager.getInstance().end();
        } catch (Throwable throwable) {
            LoggerFactory.getTraceLogger().error(logTag, throwable);
            MobileAiXLoggerInner.logCommonException("ThreadHelper.execute", throwable.toString(), null, throwable);
        }
    }

    public static void execute(@NonNull Runnable runnable, @NonNull TaskScheduleService.ScheduleType type) {
        try {
            TaskScheduleService scheduleService = (TaskScheduleService) LauncherApplicationAgent.getInstance()
                    .getMicroApplicationContext()
                    .findServiceByInterface(TaskScheduleService.class.getName());
            // Runs immediately on the executor that the service hands out for the given schedule
            // type, with no delay.
            ThreadPoolExecutor executor = scheduleService.acquireExecutor(type);
            TaskControlManager.getInstance().start();
            executor.execute(runnable);
            TaskControlManager.getInstance().end();
        } catch (Throwable throwable) {
            LoggerFactory.getTraceLogger().error(logTag, throwable);
            MobileAiXLoggerInner.logCommonException("ThreadHelper.execute", throwable.toString(), null, throwable);
        }
    }

    /**
     * 获取当前线程任务队列中的数据，会因 Handler 类型不同返回 null，打点时使用
     *
     * @param threadName
     * @return
     */
    @Nullable
    public static ArrayList<String> post(@NonNull Runnable runnable, @ThreadName.MobileAiXThreadName String threadName) {
        // Returns null when the handler is missing or posting throws. An empty list means the task
        // was posted with no queue snapshot.
        try {
            ThreadHelper helper = ThreadHelperHolder.instance;
            Handler handler = helper.getHandler(threadName);
            if (handler == null) {
                LoggerFactory.getTraceLogger().info(logTag, "ThreadHelper>>post:: handler is null return");
                return null;
            }
            // Holding lock keeps the post and its quit rescheduling from interleaving with
            // quitThis or handler creation, which take the same lock.
            if (helper.threadConfigs.containsKey(threadName)) {
                synchronized (lock) {
                    handler.post(runnable);
                    postDelayQuitMessage(handler, threadName, 0L);
                    return new ArrayList<>();
                }
            } else {
                ArrayList<String> queueTasks = null;
                // The snapshot is read before posting, so it lists only tasks queued ahead of this
                // runnable. It stays null if the handler is not a MobileAixHandler, even though
                // the runnable is still posted.
                if (EngineState.getInstance().isMultiVM()) {
                    // 多虚拟机模式下读取当前队列中的任务
                    try {
                        if (handler instanceof MobileAixHandler) {
                            queueTasks = ((MobileAixHandler) handler).getQueueTask();
                        }
                    } catch (Throwable throwable) {
                        LoggerFactory.getTraceLogger().error("getCurrentQueueTasks", throwable);
                    }
                } else {
                    queueTasks = new ArrayList<>();
                }

                handler.post(runnable);
                postDelayQuitMessage(handler, threadName, 0L);
                return queueTasks;
            }
        } catch (Throwable throwable) {
            LoggerFactory.getTraceLogger().error(logTag, "ThreadHelper.post", throwable);
            MobileAiXLoggerInner.logCommonException("ThreadHelper.post", throwable.toString(), null, throwable);
        }
        return null;
    }

    public static void postAtFrontOfQueue(@NonNull Runnable runnable, @ThreadName.MobileAiXThreadName String threadName) {
        try {
            ThreadHelper helper = ThreadHelperHolder.instance;
            Handler handler = helper.getHandler(threadName);
            if (handler == null) {
                LoggerFactory.getTraceLogger().info(logTag, "ThreadHelper>>postDelayed:: handler is null return");
                return;
            }
            // Unlike post and postDelayed, this does not reschedule the quit message, so a
            // configured thread's keep-alive is not extended.
            handler.postAtFrontOfQueue(runnable);
        } catch (Throwable throwable) {
            LoggerFactory.getTraceLogger().error(logTag, "ThreadHelper.postDelayed", throwable);
            MobileAiXLoggerInner.logCommonException("ThreadHelper.postDelayed", throwable.toString(), null, throwable);
        }
    }

    public static void postDelayed(@NonNull Runnable runnable, @ThreadName.MobileAiXThreadName String threadName, long delayMillis) {
        try {
            ThreadHelper helper = ThreadHelperHolder.instance;
            Handler handler = helper.getHandler(threadName);
            if (handler == null) {
                LoggerFactory.getTraceLogger().info(logTag, "ThreadHelper>>postDelayed:: handler is null return");
                return;
            }

            // Same locking split as post: configured thread names post and reschedule under lock.
            if (helper.threadConfigs.containsKey(threadName)) {
                synchronized (lock) {
                    handler.postDelayed(runnable, delayMillis);
                    postDelayQuitMessage(handler, threadName, delayMillis);
                }
            } else {
                handler.postDelayed(runnable, delayMillis);
                // For an unconfigured name, postDelayQuitMessage finds no config and does nothing.
                postDelayQuitMessage(handler, threadName, delayMillis);
            }
        } catch (Throwable throwable) {
            LoggerFactory.getTraceLogger().error(logTag, "ThreadHelper.postDelayed", throwable);
            MobileAiXLoggerInner.logCommonException("ThreadHelper.postDelayed", throwable.toString(), null, throwable);
        }
    }

    /**
     * 获取指定线程的Handler
     *
     * @param threadName
     * @return
     * @throws Throwable
     */
    public final Handler getHandler(@NonNull @ThreadName.MobileAiXThreadName String threadName) throws Throwable {
        // Empty or null names yield null, which every caller treats as "do nothing".
        if (TextUtils.isEmpty(threadName)) {
            return null;
        }
        ConcurrentHashMap<String, Handler> handlers = ThreadHelper.handlers;
        Handler handler = handlers.get(threadName);
        if (handler != null) {
            return handler;
        }

        // Double-checked creation: the lock-free read serves existing threads, and the recheck
        // under lock stops two callers from starting two threads for one name.
        synchronized (lock) {
            if (!handlers.containsKey(threadName)) {
                HandlerThread handlerThread = new HandlerThread(threadName, Process.THREAD_PRIORITY_BACKGROUND);
                // The thread must be started before getLooper, which waits until the thread's
                // looper exists.
                handlerThread.start();
                handlerThread.setUncaughtExceptionHandler(new MobileAixUncaughtExceptionHandler(threadName));
                Looper looper = handlerThread.getLooper();
                // The handler type is fixed when the thread is created; changing
                // useMobileAixHandler later affects only threads created afterwards.
                handlers.put(threadName, useMobileAixHandler ? new MobileAixHandler(looper, threadName) : new BizSpecificHandler(looper));
            }
        }
        return handlers.get(threadName);
    }

    public static void quitThis(@ThreadName.MobileAiXThreadName String threadName) {
        // Removing the entry before quitting means a later getHandler call creates a new thread,
        // not a handler on a dead looper. Looper.quit drops messages still pending in the queue.
        synchronized (lock) {
            ConcurrentHashMap<String, Handler> handlers = ThreadHelper.handlers;
            Handler handler = handlers.get(threadName);
            if (handler != null) {
                Looper looper = handler.getLooper();
                if (looper != null) {
                    handlers.remove(threadName);
                    looper.quit();
                    LoggerFactory.getTraceLogger().info("quitThis", "quit this thread:: " + threadName);
                }
            }
        }
    }

    /**
     * Replaces any pending QUIT_WHAT message, so only the one from the latest post remains. For
     * example, keepAliveTime 2000 is first raised to 5000, and a post with delay 300 then sends
     * QUIT_WHAT at 5300 ms.
     */
    public static void postDelayQuitMessage(Handler handler, String threadName, long delay) {
        try {
            ThreadHelper helper = ThreadHelperHolder.instance;
            if (helper.threadConfigs.containsKey(threadName)) {
                ThreadConfig threadConfig = helper.threadConfigs.get(threadName);
                if (threadConfig != null) {
                    if (threadConfig.keepAliveTime < 5000) {
                        // Writes the floor back into the shared ThreadConfig, so the 5000 ms
                        // minimum sticks for later calls too.
                        threadConfig.keepAliveTime = 5000;
                    }
                    if (handler.hasMessages(QUIT_WHAT)) {
                        handler.removeMessages(QUIT_WHAT);
                    }
                    handler.sendEmptyMessageDelayed(QUIT_WHAT, delay + threadConfig.keepAliveTime);
                }
            }
        } catch (Throwable t) {
            // Only the thread name is logged, not the throwable.
            LoggerFactory.getTraceLogger().error("postDelayQuitMessage", threadName);
        }
    }

    /**
     * 返回 Python 虚拟机池中第一个 enableRunInCurrentThread(threadName) 为 true 的线程名，
     * 没有时返回 ThreadName.ENGINE_PYTHON
     *
     * @param threadName
     * @return
     */
    public static String getWorkerThread(String threadName) throws Throwable {
        // Walks the pool in order and calls getHandler for each engine, which starts a thread for
        // any engine that does not have one yet. Handlers that are not MobileAixHandler are
        // skipped, and exceptions from getHandler propagate to the caller.
        String result = null;
        JSON.toJSONString(ScheduleCenter.getInstance().mPythonVMPool);
        for (String engine : ScheduleCenter.getInstance().mPythonVMPool) {
            Handler handler = ThreadHelperHolder.instance.getHandler(engine);
            if (handler instanceof MobileAixHandler) {
                if (((MobileAixHandler) handler).enableRunInCurrentThread(threadName)) {
                    result = engine;
                    break;
                }
            }
        }
        return result == null ? ThreadName.ENGINE_PYTHON : result;
    }

    public static boolean isOpenThreadHelper() {
        return ThreadHelperHolder.instance.openThreadHelper;
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
    public static final class ThreadHelperHolder {
        public static final ThreadHelper instance = new ThreadHelper();

        public ThreadHelperHolder() {
        }
    }
}
