/*
 * Hands out job clusters: the id "strategy" always returns one shared StrategyJobCluster, built
 * lazily under a class lock, and any other id gets a new JobCluster. For "strategy" the priority,
 * capacity and pollSecTimeout arguments are ignored, and the shared cluster is built with 0, 2048
 * and 45 instead.
 */
package com.alipay.mobile.uepbiz.framework;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@MpaasClassInfo(BundleName = "android-phone-wallet-uep", ExportJarName = "unknown", Product = "UEP/SSP/CEP计算框架", Level = "framework")
public abstract class ClusterFactory {

    public static JobCluster createCluster(String clusterId ,int priority, int capacity, long pollSecTimeout) {
        JobCluster cluster = null;
        if ("strategy".equals(clusterId)) {
            // 策略集群为单例，双重检查加锁创建
            if (StrategyJobCluster.instance == null) {
                synchronized (StrategyJobCluster.class) {
                    if (StrategyJobCluster.instance == null) {
                        // Before publishing the cluster, its empty maps and job list are set up,
                        // with a 10000 ms interval and a last run time of 0.
                        StrategyJobCluster strategyCluster = new StrategyJobCluster("strategy", 0, 2048, 45L);
                        strategyCluster.jobMap = new ConcurrentHashMap<>();
                        strategyCluster.stateMap = new ConcurrentHashMap<>();
                        strategyCluster.jobList = new CopyOnWriteArrayList<>();
                        strategyCluster.intervalMillis = 10000L;
                        strategyCluster.lastRunMillis = 0L;
                        // The instance is assigned last, so the inner null check stays true until
                        // all fields above are filled in.
                        StrategyJobCluster.instance = strategyCluster;
                    }
                }
            }
            cluster = StrategyJobCluster.instance;
        } else {
            cluster = new JobCluster(clusterId ,priority, capacity, pollSecTimeout);
        }

        return cluster;
    }

}
