/*
 * Implements Android's SensorEventListener with callbacks that take no action of their own, so a
 * registered instance receives sensor and accuracy events and discards them. Work can reach either
 * callback only through the static redirect, which is offered every call before the method
 * returns.
 */
package com.alipay.multiplatform.common.mpaas_common_teclabilities_api;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "unknown", Level = "base-component", Product = "API服务")
public final class SensorEventSink implements SensorEventListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SensorEventSink() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The array packs the arguments, then their types, then the return type: sensor at 0,
            // accuracy at 1, Sensor.class at 2, int.class at 3 and void.class at 4.
            Object[] params = new Object[5];
            params[0] = sensor;
            params[2] = Sensor.class;
            // accuracy is autoboxed to Integer to fit the Object array.
            params[1] = accuracy;
            params[3] = int.class;
            params[4] = void.class;
            if (PatchProxy.proxy(params, this, redirect, "1").isSupported) {
                return;
            }
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The event goes to the proxy with SensorEvent.class and void.class as its parameter
            // and return types; nothing else reads it.
            if (PatchProxy.proxy(event, this, redirect, "2", SensorEvent.class, void.class).isSupported) {
                return;
            }
        }
    }
}
