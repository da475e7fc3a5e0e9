/*
 * Watches process foreground and background moves for one chat of a session and records each
 * transition as an XUI_RUNTIME trace tagged with the captured chat id. The mInBackground flag
 * suppresses repeated background reports until a foreground move clears it, while foreground moves
 * are traced every time.
 */
package com.alipay.xui.session;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.fgbg.ProcessFgBgWatcher;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xui.monitor.track.api.XLog;
import com.alipay.xui.monitor.track.api.constant.INVOKE_TYPE;
import com.alipay.xui.monitor.track.api.constant.MODULE_NAME;

@MpaasClassInfo(ExportJarName = "api", BundleName = "multiplatform-phone-product_xui", Level = "container", Product = "智能交互xUI")
public class XUISessionImpl$12 implements ProcessFgBgWatcher.FgBgCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True once a background trace has been sent. It starts false, is set only by
     * onMoveToBackground and is cleared by onMoveToForeground.
     */
    private boolean mInBackground;
    final String val$chatId;
    final XUISessionImpl this$0;

    public XUISessionImpl$12(XUISessionImpl session, String chatId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{session, chatId});
            if (code != null) {
                this.this$0 = (XUISessionImpl) code.getFieldValue(0);
                this.val$chatId = (String) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = session;
        this.val$chatId = chatId;
        this.mInBackground = false;
    }

    @Override
    public void onMoveToBackground(String activityName) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A second background notice with no foreground notice in between is ignored. For example,
        // background, background, foreground yields one background trace and one foreground trace.
        if ((redirect == null || !PatchProxy.proxy(activityName, this, redirect, "1", String.class, void.class).isSupported) && !this.mInBackground) {
            this.mInBackground = true;
            // Stamps lastAppInActiveStateTime through perTimeOverride and sets appActiveState to
            // background. The foreground trace overrides the same appActiveState key with
            // foreground.
            this.this$0.mTrack.common(this.this$0.mSessionId, this.val$chatId).trace(MODULE_NAME.XUI_RUNTIME, "onMoveToBackground", INVOKE_TYPE.INVOKE_OUT).extMsg("onMoveToBackground").perTimeOverride("lastAppInActiveStateTime").addPerOverrideKV("appActiveState", "background").send();
            XLog.i("XUI.XUISession", "query onMoveToBackground activityName:" + activityName);
        }
    }

    @Override
    public void onMoveToForeground(String activityName) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(activityName, this, redirect, "2", String.class, void.class).isSupported) {
            // The flag is cleared without checking its previous value, so every foreground notice
            // is traced, including repeated ones.
            this.mInBackground = false;
            this.this$0.mTrack.common(this.this$0.mSessionId, this.val$chatId).trace(MODULE_NAME.XUI_RUNTIME, "onMoveToForeground", INVOKE_TYPE.INVOKE_OUT).perTimeOverride("lastAppActiveStateTime").addPerOverrideKV("appActiveState", "foreground").send();
            XLog.i("XUI.XUISession", "query onMoveToForeground s:" + activityName);
        }
    }
}
