/*
 * Foreground/background watcher bound to one chat. On each process state change it sends a trace
 * and logs the activity name. The mInBackground flag means repeated background notices produce a
 * single trace until a foreground notice clears it; foreground notices are never deduplicated.
 * Each trace sets "appActiveState" to "background" or "foreground" and overrides its own per-time
 * key.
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

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public class XUIDeprecatedSession$5 implements ProcessFgBgWatcher.FgBgCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final String val$chatId;
    /**
     * Starts false, becomes true on the first background notice, and is reset by every foreground
     * notice. For example, the sequence background, background, foreground, background sends three
     * traces, not four.
     */
    private boolean mInBackground;
    final XUIDeprecatedSession this$0;

    public XUIDeprecatedSession$5(XUIDeprecatedSession session, String chatId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A hot patch may take over construction
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{session, chatId});
            if (code != null) {
                this.this$0 = (XUIDeprecatedSession) code.getFieldValue(0);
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
        if (redirect == null || !PatchProxy.proxy(activityName, this, redirect, "1", String.class, void.class).isSupported) {
            // A background notice while the flag is already true does nothing, not even a log
            // line.
            if (!this.mInBackground) {
                this.mInBackground = true;
                XUISession session = this.this$0;
                // The background trace also carries extMsg "onMoveToBackground" and overrides
                // "lastAppInActiveStateTime". The foreground trace instead overrides
                // "lastAppActiveStateTime" and has no extMsg.
                session.mTrack.common(session.mSessionId, this.val$chatId).trace(MODULE_NAME.XUI_RUNTIME, "onMoveToBackground", INVOKE_TYPE.INVOKE_OUT).extMsg("onMoveToBackground").perTimeOverride("lastAppInActiveStateTime").addPerOverrideKV("appActiveState", "background").send();
                XLog.i("XUI.XUISessionD", "query onMoveToBackground activityName:" + activityName);
            }
        }
    }

    @Override
    public void onMoveToForeground(String activityName) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(activityName, this, redirect, "2", String.class, void.class).isSupported) {
            // Cleared before tracing, so the next background notice is traced again.
            this.mInBackground = false;
            XUISession session = this.this$0;
            session.mTrack.common(session.mSessionId, this.val$chatId).trace(MODULE_NAME.XUI_RUNTIME, "onMoveToForeground", INVOKE_TYPE.INVOKE_OUT).perTimeOverride("lastAppActiveStateTime").addPerOverrideKV("appActiveState", "foreground").send();
            XLog.i("XUI.XUISessionD", "query onMoveToForeground s:" + activityName);
        }
    }
}
