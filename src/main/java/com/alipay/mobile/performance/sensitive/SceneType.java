/*
 * Lists four performance-sensitive scenes, used as members of the active set in
 * PerformanceSceneHelper.
 */
package com.alipay.mobile.performance.sensitive;

/** Performance-sensitive scenes. */
public enum SceneType {
    ALISEARCH, ALPPASS, SCAN_APP, PAY_CODE_APP
}
