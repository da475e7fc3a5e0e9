package com.alipay.mobileaix.maifeature.featureops.device;

/** Device features sent with edge (on-device) requests. */
public class EdgeFeature {
    /** The device's edge security level; this build has no edge security module, so level 0. */
    public static int getEdgeSecurityLevel() {
        return 0;
    }
}
