/*
 * Linear interpolation that holds its output at 0.25 for any input strictly between 0.25 and 0.75,
 * so the animation pauses through its middle half and resumes at 0.75.
 */
package com.alipay.mobile.security.gesture.ui;

import android.view.animation.LinearInterpolator;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 线性插值，0.25到0.75之间的进度停留在0.25.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-brasanix", ExportJarName = "unknown", Level = "product", Product = "解锁产品")
public class ClampedInterpolator extends LinearInterpolator {
    
    public ClampedInterpolator(GestureSceneSettingActivity host){
    }
    
    @Override
    public float getInterpolation(float input) {
        float result = super.getInterpolation(input);
        // Example: 0.5 gives 0.25, while 0.75 itself is returned unchanged.
        if (result > 0.25f && result < 0.75f) {
            return 0.25f;
        }
        return result;
    }
}
