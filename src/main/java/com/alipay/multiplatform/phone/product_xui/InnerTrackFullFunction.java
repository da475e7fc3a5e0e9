/*
 * Zero-argument function that captures every input of IInnerTrackImpl.handleTrackCall, including
 * the IInnerTrackImpl instance to act on, and replays them in the same order when invoked. The
 * fields are public and mutable, so the call uses whatever values they hold at invoke time.
 */
package com.alipay.multiplatform.phone.product_xui;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.xui.monitor.track.api.constant.INVOKE_TYPE;
import com.alipay.xui.monitor.track.api.constant.MODULE_NAME;
import com.alipay.xui.monitor.track.impl.IInnerTrackImpl;

import kotlin.jvm.functions.Function0;

public final class InnerTrackFullFunction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MODULE_NAME module;
    public INVOKE_TYPE invokeType;
    public String bizCode;
    public String pageName;
    public String eventName;
    public Integer level;
    public String extraInfo;
    public String traceId;
    public String source;
    public IInnerTrackImpl impl;

    public InnerTrackFullFunction(MODULE_NAME module, INVOKE_TYPE invokeType, String bizCode, String pageName, String eventName, Integer level, String extraInfo, String traceId, String source, IInnerTrackImpl impl) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The ten constructor arguments go to the hook in declaration order. If it returns a
            // ConstructorCode, none of the fields are assigned by this constructor.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{module, invokeType, bizCode, pageName, eventName, level, extraInfo, traceId, source, impl});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.module = module;
        this.invokeType = invokeType;
        this.bizCode = bizCode;
        this.pageName = pageName;
        this.eventName = eventName;
        this.level = level;
        this.extraInfo = extraInfo;
        this.traceId = traceId;
        this.source = source;
        this.impl = impl;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Argument order must stay aligned with the field list above. Swapping, for example,
        // pageName and eventName would compile, since both are Strings, but would send the wrong
        // values.
        return IInnerTrackImpl.handleTrackCall(this.module, this.invokeType, this.bizCode, this.pageName, this.eventName, this.level, this.extraInfo, this.traceId, this.source, this.impl);
    }
}
