/*
 * Receives the completion result of an advertisement feedback request and writes one debug log
 * line about it. The kind picks both the log tag and the message: 0 logs a click feedback for a
 * NewMarkItem, 1 logs a show feedback for a NewMarkItem, and any other value logs a show feedback
 * whose payload is an ad id string.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.businesscommon.advertisement.AdvertisementService;
import com.alipay.android.phone.lens.emerald.newmark.NewMarkItem;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

/**
 * Class for implement IAdFeedbackCallBack.
 */
public final class AdFeedbackCallback implements AdvertisementService.IAdFeedbackCallBack {

    /**
     * Hot-patch redirect, set by the instant-run framework.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * To distinguish different object.
     */
    public final int kind;

    /**
     * Payload object, may be NewMarkItem or String.
     */
    public final Object payload;

    /**
     * Constructor.
     *
     * @param kind To distinguish different object.
     * @param payload Payload object.
     */
    public AdFeedbackCallback(int kind, Object payload) {
        // When an installed patch hands back a ConstructorCode, both final fields are taken from
        // its field values 0 and 1 instead of the arguments, and afterSuper finishes construction.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(kind), payload});
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                this.payload = code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void onFinished(boolean success) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A patched body that reports isSupported replaces all of the logging below.
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(success), this, redirect, "1", boolean.class, void.class).isSupported) {
            return;
        }
        // The payload must match the kind, a NewMarkItem for 0 and 1 and a String otherwise, or
        // the cast throws ClassCastException; a null payload passes the cast and is printed as
        // null.
        if (kind != 0) {
            if (kind != 1) {
                LogCatLog.d("FatigueManager", "feedbackShow, success=" + success + ", adId=" + ((String) payload));
            } else {
                LogCatLog.d("NewMarkManager", "feedbackShow, success=" + success + ", item=" + ((NewMarkItem) payload));
            }
        } else {
            LogCatLog.d("NewMarkManager", "feedbackClick, success=" + success + ", item=" + ((NewMarkItem) payload));
        }
    }
}
