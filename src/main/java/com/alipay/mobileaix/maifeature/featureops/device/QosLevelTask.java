/*
 * Refreshes the owning HardwareFeature's stored QoS level by calling getQosLevelData on whichever
 * thread runs it, discarding the FeatureData it returns.
 */
package com.alipay.mobileaix.maifeature.featureops.device;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown",BundleName="android-phone-wallet-mobileaix",Product="MaiDecision",Level="container")
public class QosLevelTask implements Runnable {
    public final HardwareFeature owner;

    public QosLevelTask(HardwareFeature owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getQosLevelData();
    }
}
