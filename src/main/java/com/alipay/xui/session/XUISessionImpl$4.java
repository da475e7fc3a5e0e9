/*
 * Handles the streamed responses of one multimodal query, routes each one by its actionType to the
 * session, and records stream timing. Each of the three callbacks counts the shared latch down by
 * one, so a thread waiting on it is released by outputs, errors or completion. output times the
 * gaps between non-template responses using the shared grpcTime cell and intervalList. Once a
 * response reports hasNext false, output closes the client and removes it from the collection
 * returned by access$800. onError passes the error to the session and, when the audio chat plugin
 * is set, to that plugin as well.
 */
package com.alipay.xui.session;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.lui.api.LUIResponseInfo;
import com.alipay.mobile.lui.api.LUIStreamHubCallback;
import com.alipay.mobile.lui.api.LUIStreamHubClient;
import com.alipay.mobile.lui.util.LUIStreamError;
import com.alipay.mobile.xui.XUIMultiModalActionCallback;
import com.alipay.mobile.xui.XUIMultiModalQueryInfo;
import com.alipay.xui.monitor.track.api.TrackBuild;
import com.alipay.xui.monitor.track.api.XLog;
import com.alipay.xui.monitor.track.api.constant.INVOKE_TYPE;
import com.alipay.xui.monitor.track.api.constant.MODULE_NAME;
import com.alipay.xui.utils.XUIUtils;

import java.util.List;
import java.util.concurrent.CountDownLatch;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public class XUISessionImpl$4 implements LUIStreamHubCallback {
    public static ChangeQuickRedirect $redirectTarget;
    final XUISessionImpl xuiSession;
    final String chatId;
    final CountDownLatch countDownLatch;
    final LUIStreamHubClient finalClient;
    /**
     * Single-element array, so the time of the last non-template response persists across output
     * calls and stays visible to the caller that passed it in; a value of 0 or less means no such
     * response has arrived yet.
     */
    final long[] grpcTime;
    /**
     * Holds the elapsed milliseconds between consecutive non-template responses, stored as
     * strings; the stream_end trace sends it as JSON.
     */
    final List intervalList;
    final XUIMultiModalActionCallback xuiMultiModalActionCallback;
    final XUIMultiModalQueryInfo xuiMultiModalQueryInfo;

    public XUISessionImpl$4(XUISessionImpl this$0, CountDownLatch countDownLatch, String chatId, long[] grpcTime, List intervalList, XUIMultiModalQueryInfo xuiMultiModalQueryInfo, XUIMultiModalActionCallback xuiMultiModalActionCallback, LUIStreamHubClient client) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$0, countDownLatch, chatId, grpcTime, intervalList, xuiMultiModalQueryInfo, xuiMultiModalActionCallback, client});
            if (code != null) {
                // Patched values are read by index in field declaration order, which differs from
                // the constructor's parameter order.
                this.xuiSession = (XUISessionImpl) code.getFieldValue(0);
                this.chatId = (String) code.getFieldValue(1);
                this.countDownLatch = (CountDownLatch) code.getFieldValue(2);
                this.finalClient = (LUIStreamHubClient) code.getFieldValue(3);
                this.grpcTime = (long[]) code.getFieldValue(4);
                this.intervalList = (List) code.getFieldValue(5);
                this.xuiMultiModalActionCallback = (XUIMultiModalActionCallback) code.getFieldValue(6);
                this.xuiMultiModalQueryInfo = (XUIMultiModalQueryInfo) code.getFieldValue(7);
                code.afterSuper(this);
                return;
            }
        }
        this.xuiSession = this$0;
        this.countDownLatch = countDownLatch;
        this.chatId = chatId;
        this.grpcTime = grpcTime;
        this.intervalList = intervalList;
        this.xuiMultiModalQueryInfo = xuiMultiModalQueryInfo;
        this.xuiMultiModalActionCallback = xuiMultiModalActionCallback;
        this.finalClient = client;
    }

    @Override
    public void onComplete() {
        // The body runs unless a patch target is installed and reports that it handled the call.
        if ($redirectTarget == null || !PatchProxy.proxy(this, $redirectTarget, "1", void.class).isSupported) {
            XUISessionImpl.access$300(this.xuiSession).common(XUISessionImpl.access$100(this.xuiSession), this.chatId).trace(MODULE_NAME.XUI_STREAM, "queryMultiModalInner_stream_out_onComplete", INVOKE_TYPE.INVOKE_OUT).extMsg("timer cancel").send();
            // Counting down here releases a waiter even when the stream ends without any output.
            this.countDownLatch.countDown();
            XLog.i("XUI.XUISession", "queryMultiModalInner onComplete sessionId: " + XUISessionImpl.access$100(this.xuiSession));
        }
    }

    @Override
    public void onError(LUIStreamError streamError) {
        if ($redirectTarget == null || !PatchProxy.proxy(streamError, this, $redirectTarget, "2", LUIStreamError.class, void.class).isSupported) {
            // The latch is released before the error is reported, so a waiter is not held while
            // the error is handled.
            this.countDownLatch.countDown();
            XUISessionImpl.access$900(this.xuiSession, this.chatId, streamError);
            // The plugin is optional; without it, only the session is told about the error.
            if (this.xuiSession.mAudioChatPlugin != null) {
                this.xuiSession.mAudioChatPlugin.onTaskError(XUISessionImpl.access$100(this.xuiSession), this.chatId);
            }
        }
    }

    @Override
    public void output(LUIResponseInfo response) {
        if ($redirectTarget == null || !PatchProxy.proxy(response, this, $redirectTarget, "3", LUIResponseInfo.class, void.class).isSupported) {
            // This count-down happens on every output, not only the first, so a latch with a count
            // above one is reduced by successive responses.
            this.countDownLatch.countDown();
            TrackBuild common = XUISessionImpl.access$300(this.xuiSession).common(XUISessionImpl.access$100(this.xuiSession), this.chatId);
            long currentTime = System.currentTimeMillis();
            // Template responses are left out of the interval timing; a null actionType counts as
            // non-template here, because equalsIgnoreCase(null) returns false.
            boolean grpcStreamLog = !"template".equalsIgnoreCase(response.actionType);
            if (grpcStreamLog) {
                // The first timed response records its time and emits stream_start instead of an
                // interval. Example: responses at 1000, 1250 and 1600 ms give stream_start, then
                // the intervals "250" and "350".
                if (this.grpcTime[0] <= 0) {
                    this.grpcTime[0] = currentTime;
                    common.trace(MODULE_NAME.XUI_STREAM, "stream_start", INVOKE_TYPE.INVOKE_OUT).send();
                } else {
                    this.intervalList.add("" + (currentTime - this.grpcTime[0]));
                    this.grpcTime[0] = currentTime;
                }
            }
            // A response without an actionType stops here, even when hasNext is false. It never
            // reaches stream_end or dispatch, but the client is still closed when hasNext is false.
            if (TextUtils.isEmpty(response.actionType)) {
                XLog.e("XUI.XUISession", "queryMultiModalInner output sessionId: " + XUISessionImpl.access$100(this.xuiSession) + " response or actionType is null");
                if (!response.hasNext) {
                    this.finalClient.close();
                    XUISessionImpl.access$800(this.xuiSession).remove(this.finalClient);
                }
                return;
            }
            // On the final response, stream_end records the total cost measured from
            // startQueryTime and attaches the interval list. It is sent before dispatch, so it
            // does not include handling time.
            if (!response.hasNext) {
                common.trace(MODULE_NAME.XUI_STREAM, "stream_end", INVOKE_TYPE.INVOKE_OUT).perTime("totalQueryDatasEndTime").perCost("startQueryTime", "totalQueryDatasEndTime", "totalQueryDatasEndCost").addPerformanceKV("grpcIntervalListStr", JSON.toJSONString(this.intervalList)).send();
            }
            XLog.i("XUI.XUISession", "queryMultiModalInner output sessionId: " + XUISessionImpl.access$100(this.xuiSession) + " actionType:" + response.actionType);
            // Lower-casing once makes the multimodal, tools, template and biz_ checks
            // case-insensitive; the registered-type check below still uses the raw actionType.
            String finalActionType = response.actionType.toLowerCase();
            // The content is cast to byte[] up front, but only the tools and biz_ branches use it.
            byte[] reply = (byte[]) response.getContent(null);
            if (TextUtils.equals(finalActionType, "multimodal")) {
                common.trace(MODULE_NAME.XUI_STREAM, "handleMulitModelMessageOutput", INVOKE_TYPE.INVOKE_OUT).extMsg("ACTION_TYPE_MULTIMODEL").send();
                XUISessionImpl.access$400(this.xuiSession, this.chatId, XUIUtils.BuildXUIResponseInfo(this.xuiSession.mXUIContext, response), this.xuiMultiModalQueryInfo, this.xuiMultiModalActionCallback);
            } else if (TextUtils.equals(finalActionType, "tools")) {
                common.trace(MODULE_NAME.XUI_STREAM, "handleMulitModelMessageOutput", INVOKE_TYPE.INVOKE_OUT).extMsg("ACTION_TYPE_TOOLS").send();
                XUISessionImpl.access$500(this.xuiSession, this.chatId, reply, this.xuiMultiModalQueryInfo, this.xuiMultiModalActionCallback);
            } else if ("template".equalsIgnoreCase(finalActionType)) {
                // bizServiceCost is recorded only when the gateway message exists and holds a
                // non-empty value for that key.
                if (!(response.getGwMessage() == null || TextUtils.isEmpty((CharSequence) response.getGwMessage().get("bizServiceCost")))) {
                    common.addPerformanceKV("bizSFTemplateTokenCost", response.getGwMessage().get("bizServiceCost"));
                }
                // Template responses only record first-token timing; nothing is dispatched for
                // them.
                common.perTime("firstTemplateTokenTime").perCost("startQueryTime", "firstTemplateTokenTime", "firstTemplateTokenCost").send();
            } else if (finalActionType.startsWith("biz_")) {
                // The lower-cased type, prefix included, is passed through, so access$600 can tell
                // different biz_ kinds apart.
                XUISessionImpl.access$600(this.xuiSession, this.chatId, finalActionType, reply);
            } else if (XUISessionImpl.access$700(this.xuiSession) != null && XUISessionImpl.access$700(this.xuiSession).getActionType().contains(response.actionType)) {
                XUISessionImpl.access$700(this.xuiSession).output(XUIUtils.BuildXUIResponseInfo(this.xuiSession.mXUIContext, response));
            }
            // Closing after dispatch lets the last response be handled before the client is closed
            // and leaves the collection from access$800.
            if (!response.hasNext) {
                XLog.i("XUI.XUISession", "queryMultiModalInner finish:   hasNext =" + response.hasNext);
                this.finalClient.close();
                XUISessionImpl.access$800(this.xuiSession).remove(this.finalClient);
            }
        }
    }
}
