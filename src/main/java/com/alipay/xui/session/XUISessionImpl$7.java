/*
 * Handles an error reported by an audio query. If a status listener is set, it receives an
 * XUIStatusError with the audio-failed sub code and the error message, tied to the session id and
 * chatId. The error is then always logged and traced, marking the query as ended for reason
 * multiModalFailed.
 */
package com.alipay.xui.session;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multimodal.sts.ErrorListener;
import com.alipay.xui.monitor.track.api.TrackBuild;
import com.alipay.xui.monitor.track.api.XLog;
import com.alipay.xui.monitor.track.api.constant.INVOKE_TYPE;
import com.alipay.xui.monitor.track.api.constant.MODULE_NAME;
import com.alipay.xui.request.XUIStatus;
import com.alipay.xui.request.XUIStatusChangeListener;
import com.alipay.xui.request.XUIStatusInfo;
import com.alipay.xui.request.XUIStatusInfoSubCode;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public class XUISessionImpl$7 implements ErrorListener {
    public static ChangeQuickRedirect $redirectTarget;
    final String chatId;
    final TrackBuild trackBuild;
    final XUISessionImpl xuiSession;
    /**
     * May be null; when it is, only the log and trace happen.
     */
    final XUIStatusChangeListener xuiStatusChangeListener;

    public XUISessionImpl$7(XUISessionImpl xuiSession, XUIStatusChangeListener xuiStatusChangeListener, String chatId, TrackBuild trackBuild) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{xuiSession, xuiStatusChangeListener, chatId, trackBuild});
            if (code != null) {
                this.xuiSession = (XUISessionImpl) code.getFieldValue(0);
                this.chatId = (String) code.getFieldValue(1);
                this.trackBuild = (TrackBuild) code.getFieldValue(2);
                this.xuiStatusChangeListener = (XUIStatusChangeListener) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.xuiSession = xuiSession;
        this.xuiStatusChangeListener = xuiStatusChangeListener;
        this.chatId = chatId;
        this.trackBuild = trackBuild;
    }

    @Override
    public void onError(int code, String message) {
        // arguments first, then their types and the return type
        if ($redirectTarget == null || !PatchProxy.proxy(new Object[]{code, message, int.class, String.class, void.class}, this, $redirectTarget, "1").isSupported) {
            // The listener is optional; the log and trace below run either way.
            if (this.xuiStatusChangeListener != null) {
                XUIStatusInfo statusInfo = new XUIStatusInfo();
                statusInfo.subCode = XUIStatusInfoSubCode.XUIStatusInfoSubCodeErrorAudioFailed;
                // Only the message is passed to the listener; the numeric code goes only to the
                // log and the trace.
                statusInfo.message = message;
                this.xuiStatusChangeListener.onXUIStatusChange(this.xuiSession.mSessionId, this.chatId, "", XUIStatus.XUIStatusError, statusInfo);
                XLog.i("XUI.XUISession", "XUIStatus queryAudio onError statusInfo:" + statusInfo + ", XUIStatus:" + XUIStatus.XUIStatusError);
            }
            XLog.i("XUI.XUISession", "queryAudio setErrorListener onError code:" + code + ", msg" + message);
            // The detailed reason joins code and message; for example, code 5 with message timeout
            // gives "multiModalFailed code:5, msg:timeout", and error(code, message) attaches both
            // as the trace's error.
            this.trackBuild.trace(MODULE_NAME.XUI_MULTI_MODAL, "multiModal_onError", INVOKE_TYPE.INVOKE_OUT).addPerformanceKV("queryEndReason", "multiModalFailed").addPerformanceKV("queryEndDetailReason", "multiModalFailed code:" + code + ", msg:" + message).error(code, message).send();
        }
    }
}
