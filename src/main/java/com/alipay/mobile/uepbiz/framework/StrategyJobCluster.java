/*
 * Extends JobCluster with two kinds of strategy jobs built from config entities: CEP jobs, which
 * run on event time with a memory backend, and dataset jobs, which use a memory or SQLite backend.
 * Both kinds are kept in maps keyed by their config name. After the superclass handles each event,
 * processEvent uses the events' own timestamps to decide when to snapshot the dataset jobs and
 * flush DataCenter to disk. It also flushes whenever the app goes to the background.
 */
package com.alipay.mobile.uepbiz.framework;

import android.os.SystemClock;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.uep.dataset.DataCenter;
import com.alipay.mobile.uep.dataset.DataSetJob;
import com.alipay.mobile.uep.event.UEPEvent;
import com.alipay.mobile.uep.event.UEPFgBgEvent;
import com.alipay.mobile.uep.framework.job.Job;
import com.alipay.mobile.uep.framework.job.JobOptions;
import com.alipay.mobile.uep.framework.time.TimeCharacteristic;
import com.alipay.mobile.uep.utils.UEPCornUtils;
import com.alipay.mobile.uepbiz.cep.CEPJob;
import com.alipay.mobile.uepbiz.linescene.LineScene;
import com.alipay.mobile.uepconfig.jobconfig.CEPConfigEntity;
import com.alipay.mobile.uepconfig.jobconfig.DatasetConfigEntity;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@MpaasClassInfo(BundleName = "android-phone-wallet-uep", ExportJarName = "unknown", Level = "framework", Product = "UEP/SSP/CEP计算框架")
public class StrategyJobCluster extends JobCluster {
    /**
     * Keyed by config name; a second job with the same name replaces the first entry.
     */
    public ConcurrentHashMap cepJobs;
    public ConcurrentHashMap datasetJobs;
    public CopyOnWriteArrayList listeners;
    /**
     * Gap between event timestamps that triggers a snapshot and disk sync in processEvent.
     */
    public long snapshotIntervalMillis;
    /**
     * 0 means no baseline yet; the first qualifying event only records its timestamp.
     */
    public long lastSyncTime;

    public static StrategyJobCluster instance;

    @Override
    final public void processEvent(UEPEvent event) {
        super.processEvent(event);
        // Example with interval 60000: a first event at 100000 sets the baseline; one at 130000
        // (gap 30000) does nothing; one at 170000 (gap 70000) snapshots, syncs and moves the
        // baseline to 170000.
        if (event.getTimestamp() - lastSyncTime > snapshotIntervalMillis) {
            if (lastSyncTime == 0) {
                lastSyncTime = event.getTimestamp();
            } else {
                snapshotJobs();
                DataCenter.getInstance().syncToDisk();
                lastSyncTime = event.getTimestamp();
            }
        }

        if (event instanceof UEPFgBgEvent) {
            UEPFgBgEvent fgbgEvent = (UEPFgBgEvent) event;
            UEPFgBgEvent.FgBgType fgbgType = fgbgEvent.getFgBgType();
            // Going to the background forces a sync whatever the interval.
            if (fgbgType == UEPFgBgEvent.FgBgType.FgBgTypeBackground) {
                DataCenter.getInstance().syncToDisk();
            }
        }
    }

    @Override
    public final void snapshotJobs() {
        // Locks the cluster so concurrent snapshot runs do not interleave. Only dataset jobs are
        // snapshotted, and a failing job is reported while the loop goes on to the rest.
        synchronized (this) {
            long startTime = timingEnabled ? SystemClock.elapsedRealtime() : 0;
            Set jobSet = jobRuntimes.keySet();
            Iterator iterator = jobSet.iterator();
            while (iterator.hasNext()) {
                Job job = (Job) iterator.next();
                try {
                    if (job instanceof DataSetJob) {
                        JobRuntime jobRuntime = (JobRuntime) jobRuntimes.get(job);
                        jobRuntime.snapshot();
                    }
                } catch (Throwable t) {
                    UEPCornUtils.mtBizReport("job_snapshot_fail", job.getClass().getSimpleName(), t);
                }
            }
            if (timingEnabled) {
                long endTime = SystemClock.elapsedRealtime();
                snapshotTime += (int) (endTime - startTime);
            }
        }
    }

    public StrategyJobCluster(String name, int threadNum, int queueMax, long snapshotInterval) {
        super(name, threadNum, queueMax, snapshotInterval);
        cepJobs = new ConcurrentHashMap();
        datasetJobs = new ConcurrentHashMap();
    }

    /**
     * 添加cep job
     */
    final public void addCepJob(CEPConfigEntity meta, LineScene scene) {
        // Defaults to 500 ms; a configured value is used only if it parses and lies in 50..500
        // inclusive, so "80" gives 80 and "1000" keeps 500. A parse error is reported and the
        // default is kept.
        long interval = 500l;
        String intervalStr = meta.interval;
        if (intervalStr != null) {
            try {
                long intervalValue = Long.parseLong(intervalStr);
                if (intervalValue >= 50l && intervalValue <= 500) {
                    interval = intervalValue;
                }
            } catch (Throwable t) {
                UEPCornUtils.mtBizReport("init_cep_job_interval_error", t);
            }
        }
        CEPJob cepJob = new CEPJob(meta);
        cepJob.addSceneListener(scene);
        JobOptions options = JobOptions.newJobOptions().version(meta.version).jobName(meta.name).addEvents(meta.events).timeCharacteristic(TimeCharacteristic.EventTime).autoWatermarkInterval(interval).backendType(JobOptions.BackendType.BackendTypeMemory).build();
        addJob(cepJob, options);
        cepJobs.put(meta.name, cepJob);
    }

    /**
     * 添加dataset job
     */
    final public void addDatasetJob(DatasetConfigEntity meta) {
        JobOptions.BackendType backendType = JobOptions.BackendType.BackendTypeMemory;
        // localStorage selects the SQLite backend; otherwise state lives in memory.
        if (meta.localStorage) {
            backendType = JobOptions.BackendType.BackendTypeSQLITEDB;
        }
        // The four page, click, spmevent and approute events are always added to the configured
        // events, and the version is fixed at "1.0.0".
        JobOptions jobOption = JobOptions.newJobOptions().stateMaxAge(meta.lifecycle).addEvents(meta.events).addEvent("page").addEvent("click").addEvent("spmevent").addEvent("approute").unit(meta.unit).jobName(meta.name).jobGroup(meta.jobgroup).version("1.0.0").backendType(backendType).build();
        DataSetJob job = new DataSetJob(jobOption, meta.functions);
        job.setEvents(meta.events);
        addJob(job, jobOption);
        datasetJobs.put(meta.name, job);
    }
}
