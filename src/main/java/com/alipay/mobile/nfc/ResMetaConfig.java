/*
 * Holds the frame list of an animation and the time each frame shows. toString prints the frames
 * with Arrays.toString, so the entries appear rather than the array reference.
 */
package com.alipay.mobile.nfc;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Arrays;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class ResMetaConfig {
    private String[] anim; // 分帧图
    private long frameTime; // 每一帧时间

    public ResMetaConfig(String[] anim, long frameTime) {
        this.anim = anim;
        this.frameTime = frameTime;
    }

    /**
     * Returns the stored array itself as passed to the constructor.
     */
    public String[] getAnim() {
        return anim;
    }

    public long getFrameTime() {
        return frameTime;
    }

    @Override
    public String toString() {
        return "ResMetaConfig{" +
                "anim=" + Arrays.toString(anim) +
                ", frameTime=" + frameTime +
                '}';
    }
}
