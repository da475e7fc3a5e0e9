/*
 * Turns event-center behavior events into AntEvent log records on a background executor and also
 * passes them to registered schedule listeners. For a mode 0 event with async subscribers,
 * registerPending stores its callback with a countdown of those subscribers. onAsyncSubEnd
 * decrements that count and onScheduleCompleted checks it; the caller that sees the schedule done
 * and the count at zero, and wins the removal from pendingEvents, calls finishEvent. finishEvent
 * merges the async end times, collects sub-task summaries and queues WriteLogTask, which applies
 * the lazily loaded sample-rate config before writing the log and notifying listeners.
 */
package app.eventlog;

import android.app.Activity;
import android.util.Pair;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.app.MicroApplication;
import com.alipay.mobile.framework.job.helper.TimeHelpers;
import com.alipay.mobile.quinox.asynctask.AsyncTaskExecutor;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import eventcenter.BaseEventSubscriber;
import eventcenter.BehaviorEvent;
import eventcenter.EventCallback;
import eventcenter.ExecutionSummary;
import eventcenter.ScheduleListener;

import app.config.DebugConfig;

public abstract class BehaviorEventLogger {
  public static final String TAG = "a";
  /**
   * Maps each ScheduleListener to an Integer bitmask of the event modes it wants; notifyListeners
   * reads it.
   */
  private static final Map listeners = new ConcurrentHashMap();
  /**
   * Maps a pending mode 0 event to a Pair of its EventCallback and an AtomicInteger count of
   * unfinished async subscribers.
   */
  private static final Map pendingEvents = new ConcurrentHashMap();

  public static LogSampleRateConfig sampleRateConfig = null;

  /**
   * The counter i counts down so "<SPLIT>" goes only between entries: {a=1, b=2} gives
   * "[a:1]<SPLIT>[b:2]" in key-set order. A null or empty map gives "".
   */
  public static String buildExtParams(BehaviorEvent event) {
    StringBuilder b = new StringBuilder();
    Map<String, String> ext = event.getExtParams();
    if (ext != null && ext.size() > 0) {
      int i = ext.size();
      for (String key : ext.keySet()) {
        i--;
        b.append("[");
        b.append(key);
        b.append(":");
        b.append(ext.get(key));
        b.append("]");
        if (i > 0) {
          b.append("<SPLIT>");
        }
      }

    }

    return b.toString();
  }

  /**
   * Interception wins over mode: an intercepted event is level 1 whatever its mode, modes 0 and 3
   * give 2, and any other mode gives 3. The level drives both sampling and the AntEvent logger
   * level.
   */
  public static int getLogLevel(BehaviorEvent event) {
    int logLevel = 0;
    if (event.isIntercept()) {
      logLevel = 1; // 被拦截
    } else if (event.getMode() != 0 && event.getMode() != 3) {
      logLevel = 3;
    } else {
      logLevel = 2;
    }

    return logLevel;
  }

  public static void writeEventLog(BehaviorEvent event, EventCallback context,
      Throwable throwable, int logLevel) {
    if (event == null || context == null) {
      LoggerFactory.getTraceLogger().info(TAG,
          "skip writeLog, event= " + event + ", context= " + context);
      return;
    }

    AntEvent.Builder builder = new AntEvent.Builder();
    builder.setEventID("1010932");
    builder.setBizType("base-framework");
    builder.setLoggerLevel(logLevel);

    builder.addExtParam("eventType", event.getMainType());
    builder.addExtParam("subType", event.getSubType());
    builder.addExtParam("mode", String.valueOf(event.getMode()));
    builder.addExtParam("sceneParams", buildExtParams(event));

    // Start as empty strings so appId and pageId are always added, even with no app context, top
    // app or live top activity.
    String appId = "";
    String pageId = "";
    LauncherApplicationAgent launcherApplicationAgent = LauncherApplicationAgent.getInstance();
    MicroApplicationContext microApplicationContext = launcherApplicationAgent.
        getMicroApplicationContext();
    if (microApplicationContext != null) {
      MicroApplication topApp = microApplicationContext.getTopApplication();
      if (topApp != null) {
        appId = topApp.getAppId();
      }
      WeakReference<Activity> topActivity = microApplicationContext.getTopActivity();
      if (topActivity != null && topActivity.get() != null) {
        pageId = topActivity.get().getComponentName().toShortString();
      }
    }
    builder.addExtParam("appId", appId);
    builder.addExtParam("pageId", pageId);

    ExecutionSummary s = event.getExecutionSummary();

    // With no execution summary, start and end are written as -1 and duration as 0.
    if (s == null) {
      builder.addExtParam("startTime", "-1");
      builder.addExtParam("endTime", "-1");
      builder.addExtParam("duration", "0");
    } else {
      builder.addExtParam("startTime", String.valueOf(s.startTime));
      builder.addExtParam("endTime", String.valueOf(s.endTime));
      builder.addExtParam("duration",
          String.valueOf(TimeHelpers.between(s.startTime, s.endTime)));
    }

    // Intercept fields come from the event, while interrupt fields come from the callback.
    builder.addExtParam("intercept", event.isIntercept() ? "1" : "0");
    builder.addExtParam("interceptReason", event.getInterceptReason());
    builder.addExtParam("interceptor", event.getInterceptor());
    builder.addExtParam("interrupt", context.isInterrupted() ? "1" : "0");
    builder.addExtParam("interruptReason", context.getInterruptReason());
    builder.addExtParam("interruptor", context.getInterruptor());

    builder.addExtParam("taskSummary", buildSubTaskSummary(event));

    AntEvent antEvent = builder.build();
    antEvent.send();

    LoggerFactory.getTraceLogger().info(TAG, "writeLog(" + antEvent.getExtParams() + ")");
  }

  /**
   * Each summary becomes "[key start end duration integrity ok]". Integrity is 1 only when both
   * times are above 0, and ok is 1 when the task did not fail. For example, start 0 and end 50
   * give integrity 0. Null summaries are left out.
   */
  public static String buildSubTaskSummary(BehaviorEvent event) {
    StringBuilder b = new StringBuilder();
    Map<String, ExecutionSummary> subTaskSummaryMap = event.getAllSubExecutionSummaries();
    if (subTaskSummaryMap != null && subTaskSummaryMap.size() > 0) {
      int i = subTaskSummaryMap.size();
      for (String key : subTaskSummaryMap.keySet()) {
        i--;
        ExecutionSummary s = subTaskSummaryMap.get(key);
        if (s != null) {
          boolean startTimeRight = s.startTime > 0;
          boolean endTimeRight = s.endTime > 0;
          boolean taskIntegrity = startTimeRight && endTimeRight;
          b.append("[");
          b.append(key);
          b.append(" ");
          b.append(s.startTime);
          b.append(" ");
          b.append(s.endTime);
          b.append(" ");
          b.append(TimeHelpers.between(s.startTime, s.endTime));
          b.append(" ");
          b.append(taskIntegrity ? "1" : "0");
          b.append(" ");
          b.append(s.failed ? "0" : "1");
          b.append("]");
          if (i > 0) {
            b.append("<SPLIT>");
          }
        }
      }
    }
    return b.toString();
  }
  
  public static void registerPending(BehaviorEvent event, EventCallback context) {
    // Only mode 0 events are tracked, and only when at least one async subscriber exists. Without
    // an entry, onScheduleCompleted finishes the event at once.
    if (event.getMode() != 0) {
      return;
    }
    
    int count = event.getSubscriberProvider().getAsyncSubscriberCount();
    if (count > 0) {
      pendingEvents.put(event, Pair.create(context, new AtomicInteger(count)));
    }
  }

  /**
   * Subscribers that run immediately and events of other modes are ignored here. An end time is
   * recorded only when it is positive.
   */
  public static void onAsyncSubEnd(BehaviorEvent event, BaseEventSubscriber sub, long endTime) {
    if(!sub.shouldRunImmediately() &&
        event.getMode() == 0) {
      Pair p = (Pair) pendingEvents.get(event);
      if (p != null) {
        
          if (endTime > 0) {
            event.updateAsyncSubEndTime(sub.getId(), endTime);
          }
  
        AtomicInteger count = (AtomicInteger) p.second;
        // All three checks are needed. The count must reach zero, the schedule must be complete,
        // and remove must return non-null so that only one of several concurrent callers runs
        // finishEvent.
        if (count.decrementAndGet() <= 0 && event.hasScheduleCompleted()
            && pendingEvents.remove(event) != null) {
          finishEvent(event, (EventCallback) p.first);
        }
        
      }
    }
  }

  public static void onScheduleCompleted(BehaviorEvent event, EventCallback context) {
    // There are three outcomes. With no pending entry the event finishes now. With subscribers
    // still running it returns and leaves finishing to the last onAsyncSubEnd. With the count at
    // zero it finishes only if this call is the one that removes the entry.
    Pair p = (Pair) pendingEvents.get(event);
    if (p != null) {
      AtomicInteger count = (AtomicInteger) p.second;
      if (count.get() <= 0) {
        if (pendingEvents.remove(event) == null) {
          return;
        }
      } else {
        return;
      }
    }

    finishEvent(event, context);
  }

  /**
   * Modes map to interest bits as 0→1, 3→2, 1→4 and 2→8; any other mode matches nothing. For
   * example, interests 5 receive mode 0 and mode 1 events.
   */
  public static void notifyListeners(BehaviorEvent event) {
    Iterator iter = listeners.keySet().iterator();
    while (iter.hasNext()) {
      ScheduleListener l = (ScheduleListener) iter.next();
      Integer interests = (Integer) listeners.get(l);
      if (interests != null) {
        int intr = interests.intValue();
        int mode = event.getMode();
        boolean hit = false;
        switch (mode) {
          case 0:
            hit = (intr & 1) != 0;
            break;
          case 1:
            hit = (intr & 4) != 0;
            break;
          case 2:
            hit = (intr & 8) != 0;
            break;
          case 3:
            hit = (intr & 2) != 0;
            break;
        }

        if (hit) {
          l.onScheduleData(event,
              event.getExecutionSummary(),
              event.getAllSubExecutionSummaries());
        }
      }
    }
  }

  public static void initSampleRateConfig(boolean force, String content) {
    // Uses content as given when force is set or content is non-null, even if force passes null.
    // Otherwise it reads the stored value from the "EventCenterCfg" shared preferences.
    String sampleRateContent = (force || content != null) ? content : LoggerFactory.getLogContext().getApplicationContext().getSharedPreferences("EventCenterCfg", 4).getString("APEventLogSampleRateConfig", null);
    sampleRateConfig = LogSampleRateConfig.parse(sampleRateContent, force);
  }

  public static void finishEvent(BehaviorEvent event, EventCallback context) {
    StringBuilder exceptionBuilder = new StringBuilder();
    // Async end times are pushed into the DAG event before summaries are collected, so the
    // collected sub-summaries include them.
    if (event.getMode() == 0 && event.getAsyncSubEndTimeMap().size() > 0) {
      event.getDagEvent().updateAsyncSubEndTimes(event.getAsyncSubEndTimeMap());
    }

    event.setSubExecutionSummaries(event.getDagEvent().collectSubExecutionSummaries(exceptionBuilder));
    writeLogAsync(event, context, null);
  }
  
  public static void writeLogAsync(BehaviorEvent event, EventCallback context, Throwable throwable) {
    // A missing execution summary only causes a warning with a stack trace, unless the interceptor
    // is "InterceptorCenter". The log task is still queued either way.
    if(event != null &&
        event.getExecutionSummary() == null &&
        !("InterceptorCenter".equals(event.getInterceptor()))) {
      LoggerFactory.getTraceLogger().warn(TAG, "writeLog, event= " +
          event + ", execution summary is null,", new RuntimeException("stack"));
    }

    AsyncTaskExecutor.getInstance().execute(new WriteLogTask(event, context, throwable), "EventBehaveLogger");
  }

  /**
   * Holds the event, callback and throwable so the work can run later on the executor thread.
   */
  private static final class WriteLogTask implements Runnable {
    final BehaviorEvent behaviorEvent;
    final EventCallback callback;
    final Throwable throwable;

    WriteLogTask(BehaviorEvent event, EventCallback context, Throwable throwable) {
      behaviorEvent = event;
      callback = context;
      this.throwable = throwable;
    }

    
    public void run() {
      int level = getLogLevel(behaviorEvent);
      // The config is loaded on first use from stored preferences, so a config set earlier through
      // initSampleRateConfig is kept.
      if (sampleRateConfig == null) {
        initSampleRateConfig(false, null);
      }
      if (sampleRateConfig.shouldLogEvent(level)) {
        writeEventLog(behaviorEvent, callback, throwable, level);
      } else {
        if (DebugConfig.enabled) {
          LoggerFactory.getTraceLogger().debug(TAG, "skip writeEventLog, sSampleRateConfig :"
              + sampleRateConfig.toString());
        }
      }
      // Listeners are notified whether or not sampling kept the log entry.
      notifyListeners(behaviorEvent);
    }
  }
  
}
