/*
 * Hosts one job for its whole life. start builds the job-level state store on a backend named
 * after the job, lets the job wire its operators onto a new SourceStream, and must run before
 * processEvent, snapshot or any state getter. processEvent maps each incoming event through the
 * job and pushes the result into the stream; under event time it also tracks the largest timestamp
 * seen. onProcessingTime turns that into watermarks on a timer that re-arms while events keep
 * arriving. Optional timing fields and getStats report init, handling and snapshot cost plus a
 * rough memory size.
 */
package com.alipay.mobile.uepbiz.framework;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.uep.UEPCorn;
import com.alipay.mobile.uep.dataset.DataSetJob;
import com.alipay.mobile.uep.dataset.state.AggregateStateValue;
import com.alipay.mobile.uep.event.UEPEvent;
import com.alipay.mobile.uep.framework.job.Job;
import com.alipay.mobile.uep.framework.job.JobContext;
import com.alipay.mobile.uep.framework.job.JobOptions;
import com.alipay.mobile.uep.framework.operator.RuntimeContext;
import com.alipay.mobile.uep.framework.operator.SourceOperator;
import com.alipay.mobile.uep.framework.state.ListState;
import com.alipay.mobile.uep.framework.state.MapState;
import com.alipay.mobile.uep.framework.state.Namespace;
import com.alipay.mobile.uep.framework.state.State;
import com.alipay.mobile.uep.framework.state.StateBackend;
import com.alipay.mobile.uep.framework.state.StateStore;
import com.alipay.mobile.uep.framework.state.ValueState;
import com.alipay.mobile.uep.framework.stream.StreamElement;
import com.alipay.mobile.uep.framework.time.TimeCharacteristic;
import com.alipay.mobile.uep.framework.time.TimeProcessCallback;
import com.alipay.mobile.uep.framework.time.TimeService;
import com.alipay.mobile.uep.framework.time.Watermark;
import com.alipay.mobile.uep.sink.Sinkable;
import com.alipay.mobile.uep.utils.UEPCornUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@MpaasClassInfo(BundleName = "android-phone-wallet-uep", ExportJarName = "unknown", Level = "framework", Product = "UEP/SSP/CEP计算框架")
public class JobRuntime<T> implements RuntimeContext, JobContext, TimeProcessCallback {

    /** jobid计数器 */
    public static int jobIdCounter = 0;

    public Job job;

    /**
     * Null until start creates it, so processEvent and snapshot depend on start having run.
     */
    public SourceStream<T> sourceStream;

    public JobOptions options;

    public int jobId;

    /**
     * 是否可以记录时间
     */
    public boolean timingEnabled;
    /** 初始化时间 */
    public int initTime;
    /** 计算时间 */
    public int handleTime;
    /** 快照时间 */
    public int snapshotTime;

    /**
     * Root store of the job, created in start with no parent; clearJobState, snapshot and the
     * getJob*State methods all use it.
     */
    public StateStore stateStore;

    /**
     * Set only when timing is on, the job has a name and a store named with "KeyedProcessOperator"
     * is created; getStats sums its aggregate values as the memory figure.
     */
    public StateStore keyedStateStore;

    /**
     * Obtained in start before any store is created, because createStateStore hands this backend
     * to each new store.
     */
    public StateBackend stateBackend;

    /** 收到的最大的事件时间 */
    public long maxEventTime;
    /** 当前比较相对合理比较完备的时间 */
    public long currentWatermark;

    /**
     * Ids come from the static counter in construction order, starting at 0. Long.MIN_VALUE marks
     * "no event seen yet"; processEvent and onProcessingTime test for that value.
     */
    public JobRuntime(Job job, JobOptions jobOptions) {
        this.timingEnabled = false;
        this.job = job;
        this.jobId = jobIdCounter++;
        this.options = jobOptions;
        this.maxEventTime = Long.MIN_VALUE;
        this.currentWatermark = Long.MIN_VALUE;
    }

    public final void start() {
        long startTime = timingEnabled ? SystemClock.elapsedRealtime() : 0;
        String jobName = options.getJobName();
        if (TextUtils.isEmpty(jobName)) {
            jobName = job.getClass().getName();
        }
        // Must precede createStateStore, which copies this backend into the new store.
        stateBackend = UEPCorn.getEnvironment().getStateBackend(jobName, options);

        this.stateStore = createStateStore(jobName, null);

        // onCreate runs while the job store exists but the stream does not, so the job can set up
        // state before building its pipeline.
        job.onCreate(this);

        sourceStream = new SourceStream<T>(true, new SourceOperator<T>(options), 1);
        // The job chains its operators onto the source here; setup runs after this so the whole
        // chain gets this runtime as its context.
        job.execute(sourceStream);
        sourceStream.setup(this);

        // Dataset jobs get one default watermark at startup, before any event arrives.
        if (job instanceof DataSetJob) {
            sourceStream.processElement(new StreamElement(new Watermark()));
        }

        if (timingEnabled) {
            initTime = (int) (SystemClock.elapsedRealtime() - startTime);
        }
    }

    /**
     * Memory is the sum of the byte lengths of the JSON form of every AggregateStateValue with a
     * non-null result in the keyed store; for example, two such values of 10 and 25 bytes give 35.
     * It stays 0 when no keyed store was captured. Any error is reported and the map is returned
     * with whatever was filled so far.
     */
    public final HashMap getStats() {
        JobOptions jobOptions = options;
        HashMap stats = new HashMap();
        try {
            stats.put("jobname", TextUtils.isEmpty(jobOptions.getJobName()) ? job.getClass().getSimpleName() : jobOptions.getJobName());
            stats.put("inittime", initTime);
            stats.put("snaptime", snapshotTime);
            stats.put("handleTime", handleTime);

            int memVal = 0;
            if (keyedStateStore != null) {
                Map<Namespace, Map<Object, State<?>>> stateTable = keyedStateStore.getStateTable();
                if (stateTable != null) {
                    Set<Namespace> namespaces = stateTable.keySet();
                    for (Namespace namespace : namespaces) {
                        Map<Object, State<?>> stateMap = stateTable.get(namespace);
                        if (stateMap == null) {
                            continue;
                        }
                        Set<Object> keys = stateMap.keySet();
                        for (Object key: keys) {
                            State<?> state = stateMap.get(key);
                            if (state instanceof ValueState){
                                Object stateValue = ((ValueState)state).value();
                                if (stateValue instanceof AggregateStateValue){
                                    AggregateStateValue value = (AggregateStateValue)stateValue;
                                    if (value.getResult() != null){
                                        memVal = memVal + (int)value.toJSON().getBytes().length;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            stats.put("memory", memVal);
        } catch (Throwable t) {
            UEPCornUtils.mtBizReport("JobRuntime", t);
        }
        return stats;
    }

    /**
     * A null from job.source means the job ignores the event: nothing is pushed and no time is
     * counted.
     */
    public final void processEvent(UEPEvent event) {
        long startTime = timingEnabled ? SystemClock.elapsedRealtime() : 0;
        Object t = job.source(event);
        if (t != null) {
            JobOptions options = this.options;
            if (options.getTimeCharacteristic() == TimeCharacteristic.EventTime) {
                // Timestamps may arrive out of order; after events at 1000 and then 900,
                // maxEventTime stays 1000.
                maxEventTime = Math.max(maxEventTime, event.getTimestamp());
                // The first accepted event after start or after an idle reset seeds the watermark
                // and arms a one-shot timer (period 0) for autoWatermarkInterval; later events
                // only raise maxEventTime.
                if (currentWatermark == Long.MIN_VALUE) {
                    currentWatermark = maxEventTime;
                    String jobName = options.getJobName();
                    if (TextUtils.isEmpty(jobName)){
                        LoggerFactory.getTraceLogger().debug("JobRuntime", "active");
                    }
                    registerTimer(options.getAutoWatermarkInterval(), 0);
                }
            }

            // The element carries the event's own timestamp, not processing time.
            sourceStream.processElement(new StreamElement<>(t, event.getTimestamp()));

            if (timingEnabled) {
                long endTime = SystemClock.elapsedRealtime();
                handleTime += (int) (endTime - startTime);
            }
        }
    }

    @Override
    public final void clearJobState() {
        // Clears only the store's current namespace, not every namespace.
        stateStore.clearState(false, stateStore.getCurNamespace());
    }

    @Override
    public final StateStore createStateStore(String stateStoreName, StateStore parent) {
        StateStore stateStore = new StateStore(stateStoreName, parent);
        stateStore.setStateBackend(stateBackend);
        // Captures the keyed store for getStats only under these conditions, so stats report
        // memory 0 otherwise.
        if (timingEnabled && !TextUtils.isEmpty(stateStoreName) && stateStoreName.contains("KeyedProcessOperator")) {
            if (!TextUtils.isEmpty(options.getJobName())) {
                keyedStateStore = stateStore;
            }
        }
        return stateStore;
    }

    /**
     * Snapshots the source stream before the job store. Elapsed time is always measured, but it is
     * added to snapshotTime only when timing is on, and logged only in debuggable builds when it
     * took at least 1 ms.
     */
    public final void snapshot() {
        long startTime = SystemClock.elapsedRealtime();
        sourceStream.snapshotState();
        stateStore.snapshotState();
        long endTime = SystemClock.elapsedRealtime();

        if (timingEnabled) {
            snapshotTime += (int) (endTime - startTime);
        }

        if (UEPCorn.isDebuggable()) {
            long val = endTime - startTime;
            if (val > 0) {
                LoggerFactory.getTraceLogger().info("JobRuntime", "snapshot:" + options.getJobName() + ",cost:" + (endTime - startTime));
            }
        }
    }

    @Override
    public final Job getJob() {
        return job;
    }

    @Override
    final public int getJobId() {
        return jobId;
    }

    @Override
    final public ListState getJobListState(String userKey, Class elementClass) {
        // Reads from the job-level store made in start, so calling these before start fails on a
        // null store.
        return stateStore.getListState(false, userKey, elementClass);
    }

    @Override
    final public MapState getJobMapState(String userKey, Class keyClass, Class valueClass) {
        return stateStore.getMapState(false, userKey, keyClass, valueClass);
    }

    @Override
    final public JobOptions getJobOptions() {
        return options;
    }

    @Override
    final public StateStore getJobStateStore() {
        return stateStore;
    }

    @Override
    final public ValueState getJobValueState(String userKey, Class valueClass, Object defaultValue) {
        return stateStore.getValueState(false, userKey, valueClass, defaultValue);
    }

    @Override
    final public void onProcessingTime(long curTime, long lastTime) {
        // A non-zero lastTime injects a watermark at lastTime, tagged with the job name when there
        // is one.
        if (lastTime != 0) {
            long timestamp = lastTime;
            Watermark watermark = new Watermark(jobId, timestamp, 2);
            if (!TextUtils.isEmpty(options.getJobName())) {
                watermark.jobName = options.getJobName();
            }
            UEPCorn.getEnvironment().injectEvent(watermark);
        } else {
            // On a zero lastTime the current watermark is injected first. If events raised
            // maxEventTime since the last tick, the watermark moves up to it and the timer is
            // re-armed; otherwise both values reset to Long.MIN_VALUE and the next event restarts
            // the cycle. Example: current 1000, max 1400 injects 1000, sets 1400 and re-arms; with
            // no new events the next tick injects 1400 and resets.
            Watermark watermark = new Watermark(jobId, currentWatermark, 1);
            UEPCorn.getEnvironment().injectEvent(watermark);

            if (currentWatermark < maxEventTime) {
                JobOptions options = this.options;
                if (options != null) {
                    if (TextUtils.isEmpty(options.getJobName())){
                        LoggerFactory.getTraceLogger().debug("JobRuntime", (TextUtils.isEmpty(options.getJobName()) ? job.getClass().getSimpleName() : options.getJobName()) + " processingTime " + " cur:" +currentWatermark+",max:"+maxEventTime);
                    }
                }
                currentWatermark = maxEventTime;

                registerTimer(options.getAutoWatermarkInterval(), 0);
            } else {
                JobOptions options = this.options;
                if (options != null) {
                    if (TextUtils.isEmpty(options.getJobName())){
                        LoggerFactory.getTraceLogger().debug("JobRuntime", (TextUtils.isEmpty(options.getJobName()) ? job.getClass().getSimpleName() : options.getJobName()) + " processingTime cur:" +currentWatermark+",idle");
                    }
                }

                currentWatermark = Long.MIN_VALUE;
                maxEventTime = Long.MIN_VALUE;
            }
        }
    }

    @Override
    final public void registerTimer(long delay, long period) {
        // Passes this runtime as the callback, so the timer comes back into onProcessingTime.
        timerService().registerTimer(delay, period, this);
    }

    @Override
    public final void sink(Sinkable sinkable) {
        sinkable.sink();
    }

    @Override
    final public TimeService timerService() {
        // Looked up from the environment on every call rather than cached.
        return UEPCorn.getEnvironment().getTimeService();
    }
}
