/*
 * Groups registered jobs into one named cluster that feeds them from a single worker thread and
 * bounded event queue. registerJob records a job's options and raises needsInit, and initRuntimes
 * later starts a runtime for every registered job that lacks one. sendEvent starts a ClusterThread
 * when none is running and offers events to its queue, while handleEvent delivers each event to
 * the live runtimes, sending a watermark only to its matching job. takeSnapshot, destroyRuntime
 * and handleIdle snapshot and tear runtimes down; handleIdle also resets the timing counters and
 * asks the environment to destroy the cluster.
 */
package com.alipay.mobile.uepbiz.framework;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.trace.TraceLogger;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.uep.UEPCorn;
import com.alipay.mobile.uep.event.UEPEvent;
import com.alipay.mobile.uep.event.UEPSinkEvent;
import com.alipay.mobile.uep.framework.job.Job;
import com.alipay.mobile.uep.framework.job.JobOptions;
import com.alipay.mobile.uep.framework.time.TimeCharacteristic;
import com.alipay.mobile.uep.framework.time.Watermark;
import com.alipay.mobile.uep.utils.UEPCornUtils;
import com.alipay.mobile.uep.utils.UEPPerfTrace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(BundleName = "android-phone-wallet-uep", ExportJarName = "unknown", Level = "framework", Product = "UEP/SSP/CEP\u8ba1\u7b97\u6846\u67b6")
public class JobCluster {
    /**
     * When set, every method first passes its call to PatchProxy and returns at once if the proxy
     * reports the call as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String clusterName;
    public ClusterThread clusterThread;
    /**
     * Holds the stats of destroyed runtimes, added only while timing is enabled, and emptied by
     * handleIdle.
     */
    public ArrayList statsList;
    public int priority;
    /**
     * Every registered job with its options; entries leave only through unregisterJob, so
     * handleIdle keeps them and they can be started again.
     */
    public ConcurrentHashMap<Job, JobOptions> jobOptionsMap;
    /**
     * Only runtimes whose start() succeeded; jobs in jobOptionsMap but absent here are the ones
     * initRuntimes still has to create.
     */
    public ConcurrentHashMap<Job, JobRuntime> runtimeMap;
    public boolean timingEnabled;
    public int handleTimeTotal;
    public int handleTimeMax;
    /**
     * Union of the event filters of all registered jobs, with "all" added for any job that gives
     * none; entries are only ever added here.
     */
    public Set eventFilterSet;
    public int createTimeTotal;
    public int snapshotTimeTotal;
    /**
     * Largest gap seen, in milliseconds, between the wall clock and a handled event's timestamp.
     */
    public int maxEventDelay;
    /**
     * Set by registration and by handleIdle, and cleared by initRuntimes once it starts creating
     * the missing runtimes.
     */
    public AtomicBoolean needsInit;
    public long pollTimeout;
    public int queueCapacity;

    /**
     * Small values are raised to floors: a queueCapacity of 50 becomes 100 and a pollTimeout of 5
     * becomes 10, while larger values are kept as given.
     */
    public JobCluster(String clusterName, int priority, int queueCapacity, long pollTimeout) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0",
                    new Object[]{clusterName, Integer.valueOf(priority), Integer.valueOf(queueCapacity), Long.valueOf(pollTimeout)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.timingEnabled = false;
        this.statsList = new ArrayList();
        this.jobOptionsMap = new ConcurrentHashMap<>();
        this.runtimeMap = new ConcurrentHashMap<>();
        this.eventFilterSet = Collections.synchronizedSet(new HashSet());
        this.needsInit = new AtomicBoolean(false);
        this.clusterThread = null;
        this.queueCapacity = queueCapacity < 100 ? 100 : queueCapacity;
        this.pollTimeout = pollTimeout < 10 ? 10L : pollTimeout;
        this.clusterName = clusterName;
        this.priority = priority;
    }

    /**
     * Only records the job; its runtime is created later by initRuntimes, which needsInit
     * triggers. Failures are reported rather than thrown.
     */
    public final void registerJob(Job job, JobOptions jobOptions) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{job, jobOptions, Job.class, JobOptions.class, void.class}, this, changeQuickRedirect, "7").isSupported) {
                return;
            }
        }
        try {
            this.jobOptionsMap.put(job, jobOptions);
            this.needsInit.set(true);
            List<String> eventFilters = jobOptions.getEventFilters();
            if (eventFilters != null && eventFilters.size() > 0) {
                for (String str : eventFilters) {
                    this.eventFilterSet.add(str);
                }
                // A job with filters, for example ["a","b"], adds just those two entries and
                // returns before "all" can be added.
                return;
            }
            this.eventFilterSet.add("all");
        } catch (Throwable th) {
            UEPCornUtils.mtBizReport("NewCluster", "register_fail", th);
        }
    }

    public final void unregisterJob(Job job) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(job, this, changeQuickRedirect, "9", Job.class, void.class).isSupported) {
            // Options are removed first so that a later initRuntimes pass cannot recreate the
            // runtime that is destroyed next.
            this.jobOptionsMap.remove(job);
            LoggerFactory.getTraceLogger().info("NewCluster", job.getClass().getName() + " unrigisterJob ");
            destroyRuntime(job);
        }
    }

    /**
     * Does nothing when the job already has a runtime. The runtime is stored only after start()
     * succeeds; a failed start is reported and not retried until needsInit is set again.
     */
    public final void createRuntime(Job job, JobOptions jobOptions) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{job, jobOptions, Job.class, JobOptions.class, void.class}, this, changeQuickRedirect, "1").isSupported) {
                return;
            }
        }
        synchronized (this) {
            // Zero when timing is off, and then read only inside the timing branch below.
            long elapsedRealtime = this.timingEnabled ? SystemClock.elapsedRealtime() : 0L;
            if (((JobRuntime) this.runtimeMap.get(job)) == null) {
                JobRuntime jobRuntime = new JobRuntime(job, jobOptions);
                jobRuntime.timingEnabled = this.timingEnabled;
                try {
                    jobRuntime.start();
                    this.runtimeMap.put(job, jobRuntime);
                } catch (Throwable th) {
                    String jobName = TextUtils.isEmpty(jobOptions.getJobName()) ? job.getClass().getSimpleName() : jobOptions.getJobName();
                    UEPCornUtils.mtBizReport("job_create_fail", jobName, th);
                }
            }
            if (this.timingEnabled) {
                // Adds the elapsed milliseconds of this call, truncated to int, to the running
                // total.
                this.createTimeTotal = (int) (this.createTimeTotal + (SystemClock.elapsedRealtime() - elapsedRealtime));
            }
        }
    }

    public final void destroyRuntime(Job job) {
        if (changeQuickRedirect != null && PatchProxy.proxy(job, this, changeQuickRedirect, "2", Job.class, void.class).isSupported) {
            return;
        }
        synchronized (this) {
            // The runtime leaves the map before the teardown steps run, so it is gone from the
            // cluster even if one of them throws.
            JobRuntime jobRuntime = (JobRuntime) this.runtimeMap.remove(job);
            if (jobRuntime != null) {
                try {
                    // The snapshot is taken before the source stream is stopped and released, and
                    // onDestroy runs last.
                    jobRuntime.snapshot();
                    jobRuntime.sourceStream.stop();
                    jobRuntime.sourceStream.release();
                    jobRuntime.job.onDestroy();
                    if (this.timingEnabled) {
                        this.statsList.add(jobRuntime.getStats());
                    }
                } catch (Throwable th) {
                    UEPCornUtils.mtBizReport("job_destroy_fail", job.getClass().getSimpleName(), th);
                }
            }
        }
    }

    public final void sendEvent(UEPEvent uEPEvent) throws Throwable {
        if (changeQuickRedirect == null || !PatchProxy.proxy(uEPEvent, this, changeQuickRedirect, "8", UEPEvent.class, void.class).isSupported) {
            // Double-checked start: the unlocked test skips locking in the common case, and the
            // locked test keeps concurrent callers from starting two threads.
            if (this.clusterThread == null || this.clusterThread.stopped.get()) {
                synchronized (this) {
                    if (this.clusterThread == null || this.clusterThread.stopped.get()) {
                        this.clusterThread = new ClusterThread(this.clusterName, this.priority, this.queueCapacity, this.pollTimeout);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(this.clusterThread);
                        LoggerFactory.getTraceLogger().warn("NewCluster", "mClusterThread init:" + this.clusterThread.getName());
                        this.clusterThread.paused = this.timingEnabled;
                        // The new thread takes this cluster's name, priority, capacity and
                        // timeout, and this cluster is added to its clusters list.
                        this.clusterThread.clusters.add(this);
                        DexAOPEntry.threadStartProxy(this.clusterThread);
                    }
                }
            }
            // Works on a local copy so that a thread replaced by another caller does not change
            // which queue this event goes to.
            ClusterThread clusterThread = this.clusterThread;
            String name = clusterThread.clusterName;
            ArrayBlockingQueue<UEPEvent> arrayBlockingQueue = clusterThread.eventQueue;
            try {
                // offer does not block; when the queue is full, the event is dropped, the thread
                // state, queue size and stack are reported, and all pending events are cleared.
                if (arrayBlockingQueue.offer(uEPEvent)) {
                    UEPPerfTrace.onClusterOffered(uEPEvent, name);
                } else {
                    UEPCornUtils.mtBizReport("event_queue_full", name + "-" + Thread.currentThread().getName(), new Exception(clusterThread.getState() + "," + arrayBlockingQueue.size() + ",StackTrace:" + UEPCornUtils.getThreadStackTrace(clusterThread)));
                    arrayBlockingQueue.clear();
                }
                // While the thread is paused, its priority field is raised to the largest queue
                // size seen: with priority 5 and 8 queued events it becomes 8.
                if (clusterThread.paused) {
                    int size = arrayBlockingQueue.size();
                    if (size > clusterThread.priority) {
                        clusterThread.priority = size;
                    }
                }
            } catch (Throwable th) {
                // Any failure while offering also drops every pending event in the queue.
                arrayBlockingQueue.clear();
                UEPCornUtils.mtBizReport("send_event_fail", name, th);
            }
        }
    }

    public void handleEvent(UEPEvent uEPEvent) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(uEPEvent, this, changeQuickRedirect, "3", UEPEvent.class, void.class).isSupported) {
            // The first time is always taken for the perf trace; the second is taken only for the
            // cluster's own timing totals.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long elapsedRealtime2 = this.timingEnabled ? SystemClock.elapsedRealtime() : 0L;
            // Watermarks and sink events are left out of the delay; an event stamped 1200 ms ago
            // raises maxEventDelay to 1200 if that is larger.
            if (this.timingEnabled && !(uEPEvent instanceof Watermark) && !(uEPEvent instanceof UEPSinkEvent)) {
                int currentTimeMillis = (int) (System.currentTimeMillis() - uEPEvent.getTimestamp());
                if (currentTimeMillis > this.maxEventDelay) {
                    this.maxEventDelay = currentTimeMillis;
                }
            }
            for (JobRuntime jobRuntime : this.runtimeMap.values()) {
                try {
                    if (uEPEvent instanceof Watermark) {
                        Watermark watermark = (Watermark) uEPEvent;
                        // A watermark matches by jobId, or by a non-empty jobName equal to the
                        // runtime's configured job name.
                        if (jobRuntime.jobId == watermark.jobId || (!TextUtils.isEmpty(watermark.jobName) && jobRuntime.options != null && watermark.jobName.equals(jobRuntime.options.getJobName()))) {
                            long timestamp = watermark.getTimestamp();
                            // Only jobs configured for event time advance their source watermark;
                            // others ignore the timestamp.
                            if (jobRuntime.options.getTimeCharacteristic() == TimeCharacteristic.EventTime) {
                                jobRuntime.sourceStream.advanceWatermark(timestamp);
                            }
                            Watermark watermark2 = (Watermark) uEPEvent;
                            // Watermarks of type 2 are also passed to the runtime as ordinary
                            // events.
                            if (watermark2.type == 2) {
                                jobRuntime.processEvent(uEPEvent);
                            }
                            // the watermark is delivered to the first matching job only
                            break;
                        }
                    } else {
                        // Every other event goes to each live runtime in turn.
                        jobRuntime.processEvent(uEPEvent);
                    }
                } catch (Throwable th) {
                    // A failure in one job is reported under its name, or its class name when the
                    // name is empty, and the loop goes on to the rest.
                    String jobName = jobRuntime.options.getJobName();
                    if (TextUtils.isEmpty(jobName)) {
                        jobName = jobRuntime.job.getClass().getName();
                    }
                    UEPCornUtils.mtBizReport("job_handle_fail", jobName, th);
                }
            }
            UEPPerfTrace.onClusterHandleFinished(uEPEvent, this.clusterName, SystemClock.elapsedRealtime() - elapsedRealtime);
            // The elapsed time is added to handleTimeTotal and may raise handleTimeMax, both in
            // milliseconds.
            if (this.timingEnabled && elapsedRealtime2 > 0) {
                int elapsedRealtime3 = (int) (SystemClock.elapsedRealtime() - elapsedRealtime2);
                this.handleTimeTotal += elapsedRealtime3;
                if (elapsedRealtime3 > this.handleTimeMax) {
                    this.handleTimeMax = elapsedRealtime3;
                }
            }
        }
    }

    public void takeSnapshot() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "5", void.class).isSupported) {
            synchronized (this) {
                long elapsedRealtime = this.timingEnabled ? SystemClock.elapsedRealtime() : 0L;
                // Each runtime is snapshotted independently, so one failing snapshot does not stop
                // the others.
                for (JobRuntime jobRuntime : this.runtimeMap.values()) {
                    try {
                        jobRuntime.snapshot();
                    } catch (Throwable th) {
                        UEPCornUtils.mtBizReport("job_snapshot_fail", jobRuntime.job.getClass().getSimpleName(), th);
                    }
                }
                if (this.timingEnabled) {
                    this.snapshotTimeTotal = (int) (this.snapshotTimeTotal + (SystemClock.elapsedRealtime() - elapsedRealtime));
                }
            }
        }
    }

    public void initRuntimes(UEPEvent uEPEvent) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(uEPEvent, this, changeQuickRedirect, "6", UEPEvent.class, void.class).isSupported) {
                return;
            }
        }
        AtomicBoolean atomicBoolean = this.needsInit;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        try {
            if (atomicBoolean.get()) {
                // The flag is cleared before creation, so a job registered during this pass sets
                // it again and is picked up on the next call.
                atomicBoolean.set(false);
                // Number of runtimes to create for the trace: 5 registered jobs with 3 runtimes
                // gives 2.
                int size = this.jobOptionsMap.size() - this.runtimeMap.size();
                for (Job job : this.jobOptionsMap.keySet()) {
                    if (!this.runtimeMap.containsKey(job)) {
                        long elapsedRealtime2 = SystemClock.elapsedRealtime();
                        createRuntime(job, (JobOptions) this.jobOptionsMap.get(job));
                        TraceLogger traceLogger = LoggerFactory.getTraceLogger();
                        traceLogger.info("NewCluster", "createJobRuntime,jobname:" + ((JobOptions) this.jobOptionsMap.get(job)).getJobName() + ", cost: " + (SystemClock.elapsedRealtime() - elapsedRealtime2));
                    }
                }
                UEPPerfTrace.onClusterInitFinished(uEPEvent, this.clusterName, size, SystemClock.elapsedRealtime() - elapsedRealtime);
            }
        } catch (Throwable th) {
            UEPCornUtils.mtBizReport("jobruntime_init_fail", th);
            // On an unexpected failure the flag is raised again so that the next call retries the
            // missing runtimes.
            atomicBoolean.set(true);
        }
    }

    /**
     * Destroys every runtime, each snapshotted first, then resets the cluster; registered options
     * stay, and needsInit is set so the next initRuntimes call recreates all of them.
     */
    public final void handleIdle() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "4", void.class).isSupported) {
            synchronized (this) {
                try {
                    LoggerFactory.getTraceLogger().info("NewCluster", this.clusterName + " idle:" + this.runtimeMap.size());
                    // destroyRuntime removes entries while this loop runs; the ConcurrentHashMap
                    // key view allows this without throwing.
                    for (Job job : this.runtimeMap.keySet()) {
                        destroyRuntime(job);
                    }
                } catch (OutOfMemoryError e) {
                    UEPCornUtils.mtBizReport("OutOfMemoryError", e);
                } catch (Throwable th) {
                    UEPCornUtils.mtBizReport("handleIdle", th);
                } finally {
                    try {
                        // The clear and reset run in finally, so they happen even if a teardown
                        // fails partway.
                        this.runtimeMap.clear();
                        ((EnvironmentImpl) UEPCorn.getEnvironment()).destroyCluster(this.clusterName);
                        this.needsInit.set(true);
                        this.statsList.clear();
                        this.handleTimeMax = 0;
                        this.createTimeTotal = 0;
                        this.handleTimeTotal = 0;
                        this.maxEventDelay = 0;
                        this.snapshotTimeTotal = 0;
                    } catch (OutOfMemoryError e2) {
                        // running out of memory while resetting is ignored
                    } catch (Throwable th2) {
                        UEPCornUtils.mtBizReport("handleIdle", th2);
                    }
                }
            }
        }
    }
}
