/*
 * A worker thread that takes events from a bounded queue and passes each one to every registered
 * JobCluster, calling dispatchEvent and then executeEvent with perf traces around them. After all
 * clusters have handled an event, a background FgBg event halts running jobs in every cluster. The
 * loop ends when stopped is set, when a poll times out with no event, or on any Throwable, which
 * is reported. On every exit path, each cluster gets onIdle and stopped is set true, so the flag
 * also marks a finished thread.
 */
package com.alipay.mobile.uepbiz.framework;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.uep.event.UEPEvent;
import com.alipay.mobile.uep.event.UEPFgBgEvent;
import com.alipay.mobile.uep.utils.UEPCornUtils;
import com.alipay.mobile.uep.utils.UEPPerfTrace;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(BundleName = "android-phone-wallet-uep", ExportJarName = "unknown", Product = "UEP/SSP/CEP计算框架", Level = "framework")
public class ClusterThread extends Thread {

    /**
     * Copy-on-write set, so clusters can be added while run iterates over a snapshot.
     */
    public CopyOnWriteArraySet<JobCluster> clusters;

    /**
     * Bounded by the capacity given to the constructor; producers put events here from other
     * threads.
     */
    public ArrayBlockingQueue<com.alipay.mobile.uep.event.UEPEvent> eventQueue;

    public int priority;

    public boolean paused = false;

    /**
     * In seconds, as passed to poll.
     */
    public long pollTimeout;
    public String name;

    public AtomicBoolean stopped;

    public ClusterThread(String name ,int priority, int capacity, long pollSecTimeout) {
        // For example, priority 3 and name "biz" give the thread name "cluster-3-biz".
        super("cluster-" + priority + "-" + name);

        this.clusters = new CopyOnWriteArraySet<JobCluster>();
        this.stopped = new AtomicBoolean(false);
        this.eventQueue = new ArrayBlockingQueue<com.alipay.mobile.uep.event.UEPEvent>(capacity);
        this.pollTimeout = pollSecTimeout;
        this.name = name;
    }

    @Override
    public final void run() {
        CopyOnWriteArraySet<JobCluster> jobClusters = clusters;
        AtomicBoolean isStopped = this.stopped;
        try {
            while (!isStopped.get()) {
                // A null result after pollTimeout seconds means the queue stayed empty, and the
                // thread winds down.
                UEPEvent event = eventQueue.poll(pollTimeout, TimeUnit.SECONDS);// 超时无事件则退出循环
                if (event != null) {
                    //  遍历,派单给job集群
                    for (JobCluster cluster : jobClusters) {
                        //trace点
                        UEPPerfTrace.onClusterPollReturned(event, cluster.clusterId);
                        // For each cluster, dispatch must come before execute for the same event.
                        cluster.dispatchEvent(event);
                        cluster.executeEvent(event);
                        UEPPerfTrace.onClusterPipelineFinished(event);
                    }

					//如果后台，halt执行中的JOB
                    if (event instanceof UEPFgBgEvent) {
                        // The halt comes only after every cluster has processed the background
                        // event itself.
                        if (((UEPFgBgEvent) event).getFgBgType() == UEPFgBgEvent.FgBgType.FgBgTypeBackground) {
                            for (JobCluster cluster : jobClusters) {
                                cluster.haltJobs();
                            }
                        }
                    }
                } else {
                    // 超时结束，下方通知各jobCluster空转
                    break;
                }

            }
        } catch (Throwable e) {
            // An interrupt during poll throws InterruptedException, so it also ends up here and is
            // reported.
            UEPCornUtils.mtBizReport("ClusterThread", "cluster_handle_fail", e);

        } finally {
            try {
                for (JobCluster cluster : jobClusters) {
                    cluster.onIdle();
                }
                // If an onIdle call throws, this line is skipped and stopped may stay false; an
                // OutOfMemoryError is then swallowed without a report.
                isStopped.set(true);
            } catch (OutOfMemoryError e) {
            } catch (Throwable e) {
                UEPCornUtils.mtBizReport("ClusterThread", "cluster_idle", e);
            }
        }
    }

    @Override
    public final void interrupt() {
        // The flag is set before the interrupt so the loop sees a stop request even if the thread
        // is not blocked in poll.
        stopped.set(true);
        super.interrupt();
        LoggerFactory.getTraceLogger().info("ClusterThread", name + " interrupt");
    }

    @Override
    public final void start() {
        super.start();
        LoggerFactory.getTraceLogger().info("ClusterThread", name + " start");
    }

}
