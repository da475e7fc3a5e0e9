/*
 * Stream hub callback bound to one deprecated session. Its three methods log under
 * "XUI.XUISessionD" together with the session's mSessionId. Each method runs its body only if
 * changeQuickRedirect is null or the proxy result lacks isSupported.
 */
package com.alipay.xui.session;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.lui.api.LUIResponseInfo;
import com.alipay.mobile.lui.api.LUIStreamHubCallback;
import com.alipay.mobile.lui.util.LUIStreamError;
import com.alipay.xui.monitor.track.api.XLog;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public class XUIDeprecatedSession$3 implements LUIStreamHubCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Owning session; the logs read its mSessionId and onError writes its mSession field.
     */
    final XUIDeprecatedSession this$0;

    public XUIDeprecatedSession$3(XUIDeprecatedSession session) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A hot patch may take over construction
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{session});
            if (code != null) {
                this.this$0 = (XUIDeprecatedSession) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = session;
    }

    @Override
    public void onComplete() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            XLog.i("XUI.XUISessionD", "session onComplete:" + ((XUISession) this.this$0).mSessionId);
        }
    }

    @Override
    public void onError(LUIStreamError error) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(error, this, redirect, "2", LUIStreamError.class, void.class).isSupported) {
            // Logs both the numeric getCode and the getMsg text in one line with the session id,
            // so a failure can be matched to its session.
            XLog.i("XUI.XUISessionD", "session errorCode: " + ((XUISession) this.this$0).mSessionId + " errorCode:" + error.getCode() + ", error message: " + error.getMsg());
            // On any stream error, the session's mSession is set to null. Completion and
            // output leave session state untouched.
            this.this$0.mSession = null;
        }
    }

    @Override
    public void output(LUIResponseInfo responseInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(responseInfo, this, redirect, "3", LUIResponseInfo.class, void.class).isSupported) {
            // Only the response's chatId is read and logged; the rest of the response is ignored
            // here.
            XLog.i("XUI.XUISessionD", "session callback:" + ((XUISession) this.this$0).mSessionId + " chatId: " + responseInfo.chatId);
        }
    }
}
