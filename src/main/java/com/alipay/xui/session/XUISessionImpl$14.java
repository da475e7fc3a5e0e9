/*
 * Receives the streamed reply to one chat query and turns each event into latch, timing and
 * tracking updates, plus work queued for that chat. output, onError and onComplete each count down
 * the shared CountDownLatch once per call, so whoever awaits it is released after as many events
 * as the latch was created with. output also keeps the time of the last non-template chunk in the
 * one-element grpcTime array that the creator shares, and appends the gaps to intervalList. Chunk
 * tasks and error tasks are submitted to the ordered executor under the same key, "XUI_" plus
 * chatId.
 */
package com.alipay.xui.session;

import com.alibaba.fastjson.JSON;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.OrderedExecutor;
import com.alipay.mobile.lui.api.LUIResponseInfo;
import com.alipay.mobile.lui.api.LUIStreamHubCallback;
import com.alipay.mobile.lui.util.LUIStreamError;
import com.alipay.xui.model.XUITextInfo;
import com.alipay.xui.monitor.track.api.XLog;
import com.alipay.xui.monitor.track.api.constant.INVOKE_TYPE;
import com.alipay.xui.monitor.track.api.constant.MODULE_NAME;
import com.alipay.xui.request.XUIStatusChangeListener;
import com.alipay.xui.utils.XUIUtils;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public class XUISessionImpl$14 implements LUIStreamHubCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final XUIStatusChangeListener callback;
    final String chatId;
    final CountDownLatch countDownLatch;
    /**
     * One-element array, so slot 0 can be updated from the callback while the creator holds the
     * same array; a value of 0 or less means no chunk has been timed yet.
     */
    final long[] grpcTime;
    /**
     * Gaps in milliseconds between timed chunks, stored as strings and serialized as a JSON array
     * when the last chunk arrives.
     */
    final List intervalList;
    final XUITextInfo queryInfo;
    final XUISessionImpl session;
    final long startQueryTime;

    public XUISessionImpl$14(XUISessionImpl session, CountDownLatch countDownLatch, String chatId, long[] grpcTime, List intervalList, XUITextInfo queryInfo, long startQueryTime, XUIStatusChangeListener callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // On a redirect that yields a ConstructorCode, all eight fields are read from its values 0
        // to 7 instead of from the arguments; value 7 is cast to Long and unboxed, so a null there
        // throws NullPointerException.
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{session, countDownLatch, chatId, grpcTime, intervalList, queryInfo, Long.valueOf(startQueryTime), callback});
            if (code != null) {
                this.session = (XUISessionImpl) code.getFieldValue(0);
                this.callback = (XUIStatusChangeListener) code.getFieldValue(1);
                this.chatId = (String) code.getFieldValue(2);
                this.countDownLatch = (CountDownLatch) code.getFieldValue(3);
                this.grpcTime = (long[]) code.getFieldValue(4);
                this.intervalList = (List) code.getFieldValue(5);
                this.queryInfo = (XUITextInfo) code.getFieldValue(6);
                this.startQueryTime = (Long) code.getFieldValue(7);
                code.afterSuper(this);
                return;
            }
        }
        this.session = session;
        this.countDownLatch = countDownLatch;
        this.chatId = chatId;
        this.grpcTime = grpcTime;
        this.intervalList = intervalList;
        this.queryInfo = queryInfo;
        this.startQueryTime = startQueryTime;
        this.callback = callback;
    }

    @Override // com.alipay.mobile.lui.api.LUIStreamHubCallback
    public void onComplete() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            this.countDownLatch.countDown();
            this.session.mTrack.common(this.session.mSessionId, this.chatId).trace(MODULE_NAME.XUI_STREAM, "queryTxt_stream_complete", INVOKE_TYPE.INVOKE_OUT).send();
            XLog.i("XUI.XUISession", "query onComplete sessionId: " + this.session.mSessionId);
        }
    }

    @Override // com.alipay.mobile.lui.api.LUIStreamHubCallback
    public void onError(LUIStreamError luiioErr) {
        try {
            if (changeQuickRedirect == null || !PatchProxy.proxy(luiioErr, this, changeQuickRedirect, "2", LUIStreamError.class, void.class).isSupported) {
                // The latch is counted down first, so an exception later in this method still
                // leaves the waiter released.
                this.countDownLatch.countDown();
                OrderedExecutor orderedExecutor = XUIUtils.getOrderedExecutor();
                // The error task is queued before any tracking, and it is created even when
                // luiioErr is null, which passes null on to access$900.
                XUISessionImpl$14$2 errorTask = new XUISessionImpl$14$2(this, luiioErr);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(errorTask);
                orderedExecutor.submit("XUI_" + this.chatId, errorTask);
                JSONObject jsonObject = new JSONObject();
                if (luiioErr != null) {
                    // org.json's put declares JSONException, so the two puts are wrapped and a
                    // failure is only logged.
                    try {
                        jsonObject.put("errorCode", String.valueOf(luiioErr.getCode()));
                        jsonObject.put("msg", luiioErr.getMsg());
                    } catch (Exception e) {
                        XLog.e("XUI.XUISession", e);
                    }
                }
                // With an error, the trace carries its code and message: code 500 and msg "busy"
                // give cardEndDetailReason "errorCode:500, errorMsg:busy". Without one, only the
                // end time and cardEndReason clientError are sent.
                if (luiioErr != null) {
                    this.session.mTrack.common(this.session.mSessionId, this.chatId).trace(MODULE_NAME.XUI_STREAM, "queryTxt_stream_error", INVOKE_TYPE.INVOKE_OUT).perTime("queryEndTime").addPerformanceKV("cardEndReason", "clientError").addPerformanceKV("cardEndDetailReason", "errorCode:" + luiioErr.getCode() + ", errorMsg:" + luiioErr.getMsg()).error(luiioErr.getCode(), luiioErr.getMsg()).send();
                } else {
                    this.session.mTrack.common(this.session.mSessionId, this.chatId).trace(MODULE_NAME.XUI_STREAM, "queryTxt_stream_error", INVOKE_TYPE.INVOKE_OUT).perTime("queryEndTime").addPerformanceKV("cardEndReason", "clientError").send();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // com.alipay.mobile.lui.api.LUIStreamHubCallback
    public void output(final LUIResponseInfo responseInfo) {
        try {
            if (changeQuickRedirect == null || !PatchProxy.proxy(responseInfo, this, changeQuickRedirect, "3", LUIResponseInfo.class, void.class).isSupported) {
                // responseInfo is dereferenced below with no null check, so a null chunk throws
                // NullPointerException, which the catch rethrows unchanged.
                this.countDownLatch.countDown();
                // Gaps are measured only while the chat is still registered in mClients, and
                // only for chunks that are not templates. actionType is compared without regard to
                // case.
                if (this.session.mClients.containsKey(this.chatId) && !"template".equalsIgnoreCase(responseInfo.actionType)) {
                    long nowTime = System.currentTimeMillis();
                    // Example: the first timed chunk at 1000 ms finds slot 0 at 0, stores 1000 and
                    // sends the stream-start trace. A chunk at 1250 then adds "250" and moves slot
                    // 0 to 1250, and one at 1550 adds "300".
                    if (this.grpcTime[0] <= 0) {
                        this.grpcTime[0] = nowTime;
                        this.session.mTrack.common(this.session.mSessionId, this.chatId).trace(MODULE_NAME.XUI_STREAM, "queryTxt_stream_start", INVOKE_TYPE.INVOKE_OUT).send();
                    } else {
                        this.intervalList.add((nowTime - this.grpcTime[0]) + "");
                        this.grpcTime[0] = nowTime;
                    }
                }
                // The finish trace goes out for the last chunk whether or not the chat is still in
                // mClients. It carries intervalList, such as ["250","300"], and a cost from
                // startQueryTime to totalQueryDatasEndTime.
                if (!responseInfo.hasNext) {
                    this.session.mTrack.common(this.session.mSessionId, this.chatId).trace(MODULE_NAME.XUI_STREAM, "queryTxt_stream_finish", INVOKE_TYPE.INVOKE_OUT).perTime("totalQueryDatasEndTime").perCost("startQueryTime", "totalQueryDatasEndTime", "totalQueryDatasEndCost").addPerformanceKV("grpcIntervalListStr", JSON.toJSONString(this.intervalList)).send();
                }
                OrderedExecutor orderedExecutor = XUIUtils.getOrderedExecutor();
                // Every chunk, the last one included, is also handed to an XUISessionImpl$14$1
                // task under the same chat key as error tasks.
                XUISessionImpl$14$1 outputTask = new XUISessionImpl$14$1(this, responseInfo);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(outputTask);
                orderedExecutor.submit("XUI_" + this.chatId, outputTask);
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
