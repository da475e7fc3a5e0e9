/*
 * Answers foldable-device questions by querying the PackageManager and default display of one
 * Application. getInstance lazily builds a single shared instance with double-checked locking on a
 * volatile field, so the Application from the first call serves every later caller. Each query
 * branches on the running API level: 31 and up uses system feature flags, while 29 and 30 use a
 * legacy feature name and a display flag. Older levels report not foldable, not folded and null
 * metrics.
 */
package com.pelrilia.leopard.utils;

import android.app.Application;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
public class FoldableManager {
    /**
     * volatile so that a thread reading it outside the lock never sees a partly constructed
     * instance.
     */
    private static volatile FoldableManager instance;
    private boolean isInitialized;
    private Application application;
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The legacy feature is checked on API 29 and 30, and the type and hinge-angle features on API
     * 31 and later.
     */
    private static final String FEATURE_LEGACY_FOLDABLE = "android.hardware.foldable";
    private static final String FEATURE_FOLDABLE = "android.hardware.type.foldable";
    private static final String FEATURE_HINGE_ANGLE = "android.hardware.sensor.hinge_angle";

    public FoldableManager(Application application) {
        if (quickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(quickRedirect, "0", new Object[]{application});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.isInitialized = false;
        this.application = application;
    }

    /**
     * Once the instance exists the argument is ignored, so a different Application passed on a
     * later call has no effect.
     */
    public static FoldableManager getInstance(Application application) {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(application, null, quickRedirect, "2", Application.class, FoldableManager.class);
            if (proxyResult.isSupported) {
                return (FoldableManager)proxyResult.result;
            }
        }

        if (instance == null) {
            synchronized(FoldableManager.class) {
                // Checked again under the lock so that two threads which both saw null create only
                // one instance.
                if (instance == null) {
                    instance = new FoldableManager(application);
                }
            }
        }

        return instance;
    }

    public boolean isFoldableDevice() {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, quickRedirect, "5", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean)proxyResult.result;
            }
        }

        boolean isFoldDevice = false;
        int currentApiVersion = Build.VERSION.SDK_INT;
        // On API 31 and up, either the foldable type feature or a hinge-angle sensor is enough. On
        // 29 and 30 only the legacy feature counts, and below 29 the result stays false.
        if (currentApiVersion >= 31) {
            if (this.application.getPackageManager().hasSystemFeature("android.hardware.type.foldable") || this.application.getPackageManager().hasSystemFeature("android.hardware.sensor.hinge_angle")) {
                isFoldDevice = true;
            }
        } else if (currentApiVersion >= 29) {
            isFoldDevice = this.application.getPackageManager().hasSystemFeature("android.hardware.foldable");
        }

        return isFoldDevice;
    }

    public boolean isFolded() {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, quickRedirect, "6", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean)proxyResult.result;
            }
        }

        // Only API 29 and 30 are checked, using flag 16 of the default display.
        boolean isFolded = false;
        int currentApiVersion = Build.VERSION.SDK_INT;
        if (currentApiVersion >= 31) {
            isFolded = false;
        } else if (currentApiVersion >= 29) {
            // The display flags are read on every call, so the answer reflects the current state
            // rather than a cached one.
            Display display = ((WindowManager)this.application.getSystemService("window")).getDefaultDisplay();
            isFolded = (display.getFlags() & 16) != 0;
        }

        return isFolded;
    }

    public float getHingeAngleDegrees() {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, quickRedirect, "1", float.class);
            if (proxyResult.isSupported) {
                return (Float)proxyResult.result;
            }
        }

        // No angle is read, so this always reports -1.
        float hingeAngleDegrees = -1.0F;
        if (Build.VERSION.SDK_INT >= 31) {
            boolean isFoldable = this.isFoldableDevice();
        }

        return hingeAngleDegrees;
    }

    /**
     * getRealMetrics reports the full display size without subtracting system decorations. Below
     * API 29 this method returns null, so callers must check for it.
     */
    public DisplayMetrics getMaximumSizeDisplayMetrics() {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, quickRedirect, "3", DisplayMetrics.class);
            if (proxyResult.isSupported) {
                return (DisplayMetrics)proxyResult.result;
            }
        }

        if (Build.VERSION.SDK_INT >= 29) {
            Display display = ((WindowManager)this.application.getSystemService("window")).getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getRealMetrics(metrics);
            return metrics;
        } else {
            return null;
        }
    }

    public void init() {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, quickRedirect, "4", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Idempotent: a repeated call finds the flag already true and does nothing.
        if (!this.isInitialized) {
            this.isInitialized = true;
        }

    }
}
