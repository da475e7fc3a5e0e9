/*
 * Plain mutable holder of boolean flags that are set one by one; nothing here synchronizes access,
 * so values set on one thread are not guaranteed visible on another without outside
 * synchronization.
 */
package com.alipay.mobileaix.control.config;

/** Switches of the module's control config (parsed by ControlConfigProvider; all off until the config says "1"). */
public class ControlConfig {
    private boolean degradeRollBack;
    private boolean preControl;
    private boolean computeQuotaOpen;
    private boolean bkgControlUpdate;

    public boolean isDegradeRollBack() {
        return degradeRollBack;
    }

    public void setDegradeRollBack(boolean degradeRollBack) {
        this.degradeRollBack = degradeRollBack;
    }

    public boolean isPreControl() {
        return preControl;
    }

    public void setPreControl(boolean preControl) {
        this.preControl = preControl;
    }

    public boolean isComputeQuotaOpen() {
        return computeQuotaOpen;
    }

    public void setComputeQuotaOpen(boolean computeQuotaOpen) {
        this.computeQuotaOpen = computeQuotaOpen;
    }

    public void setBkgControlUpdate(boolean bkgControlUpdate) {
        this.bkgControlUpdate = bkgControlUpdate;
    }
}
