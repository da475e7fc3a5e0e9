/*
 * Reports the app moving between foreground and background to a session's TrackBuild, and logs
 * each switch. A flag drops repeated background events until the next foreground event, while
 * every foreground event is recorded.
 */
package com.alipay.xui.session;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.fgbg.ProcessFgBgWatcher;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xui.monitor.track.api.TrackBuild;
import com.alipay.xui.monitor.track.api.XLog;
import com.alipay.xui.monitor.track.api.constant.INVOKE_TYPE;
import com.alipay.xui.monitor.track.api.constant.MODULE_NAME;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public class XUISessionImpl$5 implements ProcessFgBgWatcher.FgBgCallback {
    public static ChangeQuickRedirect $redirectTarget;
    final TrackBuild trackBuild;
    final XUISessionImpl xuiSession;
    /**
     * True once a background move has been recorded; it is cleared by the next foreground move.
     */
    private boolean mInBackground;

    public XUISessionImpl$5(XUISessionImpl xuiSession, TrackBuild trackBuild) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{xuiSession, trackBuild});
            if (code != null) {
                this.xuiSession = (XUISessionImpl) code.getFieldValue(0);
                this.trackBuild = (TrackBuild) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.xuiSession = xuiSession;
        this.trackBuild = trackBuild;
        this.mInBackground = false;
    }

    @Override
    public void onMoveToBackground(String s) {
        // The body is skipped when a patch handles the call or when the app is already marked as
        // in the background, so only the first of several background events is traced.
        if (!(($redirectTarget != null && PatchProxy.proxy(s, this, $redirectTarget, "1", String.class, void.class).isSupported) || this.mInBackground)) {
            this.mInBackground = true;
            this.trackBuild.trace(MODULE_NAME.XUI_RUNTIME, "onMoveToBackground", INVOKE_TYPE.INVOKE_OUT).addPerformanceKV("appActiveState", "background").perTimeOverride("lastAppInActiveStateTime").send();
            XLog.i("XUI.XUISession", "query onMoveToBackground activityName:" + s);
        }
    }

    @Override
    public void onMoveToForeground(String s) {
        if ($redirectTarget == null || !PatchProxy.proxy(s, this, $redirectTarget, "2", String.class, void.class).isSupported) {
            // The flag is cleared on every foreground call, even when it was already false, so the
            // next background move is traced again.
            this.mInBackground = false;
            this.trackBuild.trace(MODULE_NAME.XUI_RUNTIME, "onMoveToForeground", INVOKE_TYPE.INVOKE_OUT).addPerformanceKV("appActiveState", "foreground").perTimeOverride("lastAppActiveStateTime").send();
            XLog.i("XUI.XUISession", "query onMoveToForeground s:" + s);
        }
    }
}
