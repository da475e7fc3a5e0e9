/*
 * Defers a sensor registration as a Runnable. The constructor captures a RotationVectorAbility, a
 * listener and a sensor type, and run hands the listener and type to the ability's
 * registerInternal. Nothing is registered until run is called, so whoever runs it decides when,
 * and on which thread, the registration happens. A supported static redirect replaces run's work.
 */
package com.alipay.multiplatform.common.mpaas_common_teclabilities_api;

import com.alibaba.ariver.commonability.core.SensorEventValueListener;
import com.alibaba.ariver.commonability.device.jsapi.sensor.RotationVectorAbility;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "unknown", Level = "base-component", Product = "API服务")
public final class RotationRegistrar implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RotationVectorAbility ability;
    public final SensorEventValueListener listener;
    public final int sensorType;

    public RotationRegistrar(RotationVectorAbility ability, SensorEventValueListener listener, int sensorType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{ability, listener, Integer.valueOf(sensorType)});
            if (code != null) {
                // The redirect returns the fields in the order listener, sensorType, ability, not
                // in the constructor's parameter order.
                this.listener = (SensorEventValueListener) code.getFieldValue(0);
                this.sensorType = (Integer) code.getFieldValue(1);
                this.ability = (RotationVectorAbility) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.ability = ability;
        this.listener = listener;
        this.sensorType = sensorType;
    }

    @Override
    public final void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // The captured listener and type are passed unchanged; a null ability throws
        // NullPointerException here.
        this.ability.registerInternal(this.listener, this.sensorType);
    }
}
