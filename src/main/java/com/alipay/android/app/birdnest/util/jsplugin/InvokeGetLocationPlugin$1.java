/*
 * Location listener that hands one result from BNLocation back to the thread blocked in
 * InvokeGetLocationPlugin.execute. The caller shares an AtomicReference and a ConditionVariable
 * with it. onLocationResult stores the JSONObject first and only then opens the variable, so the
 * woken caller reads the stored value.
 */
package com.alipay.android.app.birdnest.util.jsplugin;

import android.os.ConditionVariable;

import com.alipay.android.app.birdnest.util.BNLocation;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

@MpaasClassInfo(BundleName = "android-phone-wallet-birdnest", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-birdnest")
public class InvokeGetLocationPlugin$1 implements BNLocation.LocationListener {
    /**
     * Hot-patch hook; code "0" covers the constructor and "1" onLocationResult.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final AtomicReference val$reference;
    final ConditionVariable val$variable;
    final InvokeGetLocationPlugin this$0;

    public InvokeGetLocationPlugin$1(InvokeGetLocationPlugin invokeGetLocationPlugin, AtomicReference atomicReference, ConditionVariable conditionVariable) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A patched constructor returns the three captured values in the order reference,
            // variable, plugin.
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0",
                    new Object[]{invokeGetLocationPlugin, atomicReference, conditionVariable});
            if (constructorCode != null) {
                this.val$reference = (AtomicReference) constructorCode.getFieldValue(0);
                this.val$variable = (ConditionVariable) constructorCode.getFieldValue(1);
                this.this$0 = (InvokeGetLocationPlugin) constructorCode.getFieldValue(2);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.this$0 = invokeGetLocationPlugin;
        this.val$reference = atomicReference;
        this.val$variable = conditionVariable;
    }

    @Override
    public void onLocationResult(JSONObject jSONObject) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(jSONObject, this, redirect, "1", JSONObject.class, void.class).isSupported) {
            // Must come before open(): opening first could let the blocked caller read a reference
            // that is still empty. Whatever object arrives, null included, is stored as is.
            this.val$reference.set(jSONObject);
            // ConditionVariable.open is idempotent, so a repeated callback only overwrites the
            // stored reference.
            this.val$variable.open();
        }
    }
}
