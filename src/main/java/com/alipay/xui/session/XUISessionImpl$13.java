/*
 * Stream-hub callback for a session's query connection. Output and completion are only logged. An
 * error is logged, traced as "reCreate session error" under XUI_STREAM, and then clears the
 * session's mSession reference, which makes onError the only method here that changes session
 * state.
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
import com.alipay.xui.monitor.track.api.constant.INVOKE_TYPE;
import com.alipay.xui.monitor.track.api.constant.MODULE_NAME;

@MpaasClassInfo(ExportJarName = "api", BundleName = "multiplatform-phone-product_xui", Level = "container", Product = "智能交互xUI")
public class XUISessionImpl$13 implements LUIStreamHubCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final XUISessionImpl this$0;

    public XUISessionImpl$13(XUISessionImpl session) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{session});
            if (code != null) {
                this.this$0 = (XUISessionImpl) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = session;
    }

    @Override
    public void output(LUIResponseInfo responseInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(responseInfo, this, redirect, "3", LUIResponseInfo.class, void.class).isSupported) {
            // Only the response's chatId is read, for the log line. The payload is neither
            // inspected nor passed on.
            XLog.i("XUI.XUISession", "query session callback:" + this.this$0.mSessionId + " chatId: " + responseInfo.chatId);
        }
    }

    @Override
    public void onComplete() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            // Completion leaves mSession and the tracker untouched.
            XLog.i("XUI.XUISession", "query session onComplete:" + this.this$0.mSessionId);
        }
    }

    @Override
    public void onError(LUIStreamError error) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(error, this, redirect, "2", LUIStreamError.class, void.class).isSupported) {
            // The stream's own code and message appear in this log and again in the trace below,
            // so the two outputs can be matched by session id.
            XLog.i("XUI.XUISession", "query session errorCode: " + this.this$0.mSessionId + " errorCode:" + error.getCode() + ", error message: " + error.getMsg());
            // The trace uses mCurrentChatId as the chat id, not a chat id taken from the error.
            this.this$0.mTrack.common(this.this$0.mSessionId, this.this$0.mCurrentChatId).trace(MODULE_NAME.XUI_STREAM, "reCreate session error", INVOKE_TYPE.INVOKE_OUT).error(error.getCode(), error.getMsg()).send();
            // mSession is set to null only after the error trace has been sent.
            this.this$0.mSession = null;
        }
    }
}
