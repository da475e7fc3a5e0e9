/*
 * Waits, on whatever thread runs it, for one chat query to end within the scene's configured time,
 * then reports the outcome. If the query ends in time, the task informs the audio plugin and the
 * chat's status listener that the query ended. On timeout or interruption it first checks the
 * query task, and an ended task only logs. Otherwise it closes the session client, drops the chat
 * from the access$800 map, tracks the error, tells the listener about the timeout and marks the
 * task as timed out. Whichever path the body takes, finally removes chatId from the access$1300
 * map.
 */
package com.alipay.xui.session;

import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xui.monitor.track.api.XLog;
import com.alipay.xui.monitor.track.api.constant.INVOKE_TYPE;
import com.alipay.xui.monitor.track.api.constant.MODULE_NAME;
import com.alipay.xui.request.XUIStatus;
import com.alipay.xui.request.XUIStatusChangeListener;
import com.alipay.xui.request.XUIStatusInfo;
import com.alipay.xui.request.XUIStatusInfoSubCode;
import com.alipay.xui.runtime.XUIQueryTask;
import com.alipay.xui.runtime.plugin.XUIClientPlugin;
import com.alipay.xui.utils.XUIUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public class XUISessionImpl$15 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final String chatId;
    final CountDownLatch queryEndDownLatch;
    final XUIQueryTask queryTask;
    final XUISessionImpl session;

    public XUISessionImpl$15(XUISessionImpl session, CountDownLatch queryEndDownLatch, String chatId, XUIQueryTask queryTask) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A redirect's ConstructorCode supplies all four fields and calls afterSuper, and the
            // return skips the plain assignments.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{session, queryEndDownLatch, chatId, queryTask});
            if (code != null) {
                this.session = (XUISessionImpl) code.getFieldValue(0);
                this.chatId = (String) code.getFieldValue(1);
                this.queryEndDownLatch = (CountDownLatch) code.getFieldValue(2);
                this.queryTask = (XUIQueryTask) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.session = session;
        this.queryEndDownLatch = queryEndDownLatch;
        this.chatId = chatId;
        this.queryTask = queryTask;
    }

    private void __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            try {
                // The limit comes from XUIUtils for mSceneCode, read through the XUISession type,
                // and is taken as milliseconds. With 30000, a latch still above zero after 30 s
                // makes await return false, and the thrown TimeoutException lands in the catch
                // below.
                if (!this.queryEndDownLatch.await(XUIUtils.getQueryEndTimeOutConfig(((XUISession) this.session).mSceneCode), TimeUnit.MILLISECONDS)) {
                    throw new TimeoutException("结束超时！");
                }
                XLog.e("XUI.XUISession", "query finish");
                XUIClientPlugin audioChatPlugin = this.session.mAudioChatPlugin;
                // A missing audio plugin, or a chat with no listener in the access$1000 map,
                // simply skips that notification.
                if (audioChatPlugin != null) {
                    audioChatPlugin.onTaskComplete(XUISessionImpl.access$100(this.session), this.chatId);
                }
                XUIStatusChangeListener changeListener = (XUIStatusChangeListener) XUISessionImpl.access$1000(this.session).get(this.chatId);
                if (changeListener != null) {
                    XUIStatusInfo statusInfo = new XUIStatusInfo();
                    statusInfo.subCode = XUIStatusInfoSubCode.XUIStatusInfoSubCodeEnd;
                    statusInfo.result = new JSONObject();
                    changeListener.onXUIStatusChange(XUISessionImpl.access$100(this.session), this.chatId, "", XUIStatus.XUIStatusEnd, statusInfo);
                }
            } catch (InterruptedException | TimeoutException e) {
                // InterruptedException takes this same path. A task that already reports isEnd is
                // treated as cancelled, and the return still lets finally run.
                if (this.queryTask.isEnd()) {
                    XLog.e("XUI.XUISession", "queryEnd timeout cancel!");
                    return;
                }
                XLog.e("XUI.XUISession", "queryEnd timeout ：" + XUIUtils.getQueryEndTimeOutConfig(((XUISession) this.session).mSceneCode) + " ms");
                // The session client is closed and the chat removed from the access$800 map before
                // any listener is told; access$1200 and setTimeOut then both receive "timeout" and
                // "query end timeout".
                this.session.client.close();
                XUISessionImpl.access$800(this.session).remove(this.chatId);
                // The configured value is read again here, so with 30000 the tracked message is
                // "end_out_time_30000".
                long timeOut = XUIUtils.getQueryEndTimeOutConfig(((XUISession) this.session).mSceneCode);
                XUISessionImpl.access$300(this.session).common(XUISessionImpl.access$100(this.session), this.chatId).trace(MODULE_NAME.XUI_MULTI_MODAL, "queryTxt_end_error", INVOKE_TYPE.INVOKE_OUT).error(7, "end_out_time_" + timeOut).send();
                XUIStatusChangeListener changeListener2 = (XUIStatusChangeListener) XUISessionImpl.access$1000(this.session).get(this.chatId);
                if (changeListener2 != null) {
                    XUIStatusInfo statusInfo2 = new XUIStatusInfo();
                    statusInfo2.subCode = XUIStatusInfoSubCode.XUIStatusInfoSubCodeErrorTimeout;
                    statusInfo2.message = "queryEnd timeout";
                    statusInfo2.result = new JSONObject();
                    String str = statusInfo2.result.toString();
                    String statusInfoStr = String.valueOf(statusInfo2);
                    XUIStatus xUIStatusError = XUIStatus.XUIStatusError;
                    XLog.i("XUI.XUISession", "XUIStatus onXUIStatusChange callTools callback :" + str + ", statusInfo:" + statusInfoStr + ", XUIStatus:" + xUIStatusError);
                    changeListener2.onXUIStatusChange(XUISessionImpl.access$100(this.session), this.chatId, "", xUIStatusError, statusInfo2);
                    // The reported code is the ordinal of XUIStatusInfoSubCodeErrorToolsFailed, so
                    // reordering that enum changes the number sent.
                    XUISessionImpl.access$300(this.session).common(XUISessionImpl.access$100(this.session), this.chatId).trace(MODULE_NAME.XUI_MULTI_MODAL, "handleToolSMsgCallBack", INVOKE_TYPE.INVOKE_OUT).error(XUIStatusInfoSubCode.XUIStatusInfoSubCodeErrorToolsFailed.ordinal(), "tools timeout").addPerformanceKV("queryEndReason", "toolsFailed").send();
                }
                XUISessionImpl.access$1200(this.session, "timeout", "query end timeout", this.chatId);
                this.queryTask.setTimeOut("timeout", "query end timeout");
            } finally {
                // Runs on success, on both timeout branches and when a listener throws, so once
                // the body has run the chat is not left in the access$1300 map.
                XUISessionImpl.access$1300(this.session).remove(this.chatId);
            }
        }
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public void __run_stub() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                // The call is direct unless bit 2 of DexAOPCenter.sFlag is set and the instance is
                // exactly this class; in that case the instance goes to DexAOPEntry's Runnable
                // proxy.
                if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != XUISessionImpl$15.class) {
                    __run_stub_private();
                } else {
                    DexAOPEntry.java_lang_Runnable_run_proxy(XUISessionImpl$15.class, this);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the original throwable without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
