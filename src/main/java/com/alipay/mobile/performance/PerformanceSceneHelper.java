package com.alipay.mobile.performance;

import com.alipay.mobile.performance.sensitive.SceneType;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/** Marks when a performance-sensitive scene is entered and left, so background work can hold back meanwhile. */
public class PerformanceSceneHelper {
    private static final Set<SceneType> ACTIVE = Collections.synchronizedSet(EnumSet.noneOf(SceneType.class));

    public static void enterSensitiveScene(SceneType scene) {
        enterSensitiveScene(scene, true);
    }

    public static void enterSensitiveScene(SceneType scene, boolean enter) {
        if (enter) {
            ACTIVE.add(scene);
        } else {
            ACTIVE.remove(scene);
        }
    }
}
