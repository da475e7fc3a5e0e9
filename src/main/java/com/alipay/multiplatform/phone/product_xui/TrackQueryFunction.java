/*
 * A single zero-argument function type that serves three tracking calls, with the constructor used
 * deciding which call invoke makes. The MODULE_NAME constructor sets kind 1, which ends a track
 * record. The constructor taking an IInnerTrackImpl sets kind 0, which adds an override key/value.
 * The QUERY_TYPE constructor sets kind 2, which starts a track record. The target and track fields
 * are shared across the kinds and hold differently typed values, which invoke casts back according
 * to kind.
 */
package com.alipay.multiplatform.phone.product_xui;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.xui.monitor.track.api.constant.MODULE_NAME;
import com.alipay.xui.monitor.track.api.constant.QUERY_TYPE;
import com.alipay.xui.monitor.track.impl.BaseXUITrack;
import com.alipay.xui.monitor.track.impl.IInnerTrackImpl;
import com.alipay.xui.monitor.track.impl.XUIInnerTrackImpl;

import kotlin.jvm.functions.Function0;

public final class TrackQueryFunction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    // selects which call invoke() forwards to; fixed by the constructor used
    public final int kind;
    /**
     * Holds a MODULE_NAME for kind 1, a QUERY_TYPE for kind 2 and an arbitrary object for kind 0,
     * so its real type depends on kind.
     */
    public Object target;
    public String module;
    public String action;
    public String extra;
    /**
     * Declared as BaseXUITrack so one field can serve all three kinds; invoke casts it to
     * IInnerTrackImpl for kind 0 and to XUIInnerTrackImpl otherwise.
     */
    public BaseXUITrack track;

    public TrackQueryFunction(MODULE_NAME target, String module, String action, String extra, XUIInnerTrackImpl track) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{target, module, action, extra, track});
            if (code != null) {
                // kind is final, so the hook path must restore it from the ConstructorCode; the
                // remaining fields are left unassigned by this constructor.
                this.kind = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = 1;
        this.target = target;
        this.module = module;
        this.action = action;
        this.extra = extra;
        this.track = track;
    }

    public TrackQueryFunction(String module, Object target, IInnerTrackImpl track, String action, String extra) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{module, target, track, action, extra});
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = 0;
        this.module = module;
        this.target = target;
        // The instance passed in must also be a BaseXUITrack, or this cast throws
        // ClassCastException during construction.
        this.track = (BaseXUITrack)track;
        this.action = action;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Id "3" follows the constructor ids "0", "1" and "2".
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        switch (this.kind) {
            case 0:
                // kind 0: arguments are reordered to module, target, track, action, extra to match
                // addOverrideKV.
                return IInnerTrackImpl.addOverrideKV(this.module, this.target, (IInnerTrackImpl)this.track, this.action, this.extra);
            case 1:
                String endModule = this.module;
                String endAction = this.action;
                // kind 1: target is cast back to the MODULE_NAME stored by the first constructor
                // and placed first.
                return XUIInnerTrackImpl.endTrackRecord((MODULE_NAME)this.target, endModule, endAction, this.extra, (XUIInnerTrackImpl)this.track);
            // Reached for kind 2, and also for any other kind value the hook path might restore,
            // so an unexpected kind is treated as a start record and its casts may fail.
            default:
                String startAction = this.action;
                QUERY_TYPE queryType = (QUERY_TYPE)this.target;
                return XUIInnerTrackImpl.startTrackRecord(this.module, startAction, queryType, this.extra, (XUIInnerTrackImpl)this.track);
        }
    }

    public TrackQueryFunction(String module, String action, QUERY_TYPE target, String extra, XUIInnerTrackImpl track) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Hook id "2" is this constructor's, although it appears after invoke in the class.
            ConstructorCode code = PatchProxy.proxy(redirect, "2", new Object[]{module, action, target, extra, track});
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = 2;
        this.module = module;
        this.action = action;
        this.target = target;
        this.extra = extra;
        this.track = track;
    }
}
