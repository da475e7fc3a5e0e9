/*
 * Zero-argument function that captures an attribute map, a key and a value, and when invoked
 * forwards them to BaseXUITrack.trackAttribute, returning whatever that call returns. The fields
 * are public and non-final, so their values at invoke time, not at construction, are what get
 * tracked.
 */
package com.alipay.multiplatform.phone.product_xui;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.xui.monitor.track.impl.BaseXUITrack;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class BaseTrackCallFunction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Map attributes;
    public String key;
    public String value;

    public BaseTrackCallFunction(Map attributes, String key, String value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the hook supplies a ConstructorCode, this constructor returns before assigning
            // any field, leaving them at their defaults unless afterSuper sets them.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{attributes, key, value});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.attributes = attributes;
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported result replaces the trackAttribute result entirely, and trackAttribute
            // is not called.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return BaseXUITrack.trackAttribute(this.attributes, this.key, this.value);
    }
}
