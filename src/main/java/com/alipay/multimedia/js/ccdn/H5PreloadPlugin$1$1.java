/*
 * Reports the completion of one on-demand prefetch to the web page as a ccdnBatchPredownEvent
 * holding the url, a code and a message. H5PreloadPlugin$1 builds one listener per url, and all of
 * them share its bridge context and one start time taken before its loop. A result that arrives
 * within 5 ms of that start, with a positive delay configured, is held back by sleeping on the
 * thread that delivers it.
 */
package com.alipay.multimedia.js.ccdn;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.network.ccdn.api.AsynExecListener;
import com.alipay.mobile.network.ccdn.api.AsynExecResult;
import com.alipay.multimedia.js.utils.Logger;

@MpaasClassInfo(BundleName = "multimedia-jsbridge", ExportJarName = "unknown", Level = "product", Product = ":multimedia-jsbridge")
public class H5PreloadPlugin$1$1 implements AsynExecListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Every listener of a batch gets the same value, so the 5 ms window runs from the start of the
     * batch, not from this url's request.
     */
    public final long startTime;

    public final int callbackDelay;

    public final String logUrl;

    public final String url;

    public final H5PreloadPlugin$1 task;

    /**
     * When a redirect returns a ConstructorCode, the fields come from its slots, which run from
     * startTime first to task last and so differ from the parameter order.
     */
    public H5PreloadPlugin$1$1(H5PreloadPlugin$1 task, long startTime, int callbackDelay, String logUrl, String url) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{task, Long.valueOf(startTime), Integer.valueOf(callbackDelay), logUrl, url});
            if (code != null) {
                this.startTime = (Long) code.getFieldValue(0);
                this.callbackDelay = (Integer) code.getFieldValue(1);
                this.logUrl = (String) code.getFieldValue(2);
                this.url = (String) code.getFieldValue(3);
                this.task = (H5PreloadPlugin$1) code.getFieldValue(4);
                code.afterSuper(this);
                return;
            }
        }
        this.task = task;
        this.startTime = startTime;
        this.callbackDelay = callbackDelay;
        this.logUrl = logUrl;
        this.url = url;
    }

    @Override // com.alipay.mobile.network.ccdn.api.AsynExecListener
    public void onCompleted(AsynExecResult asynExecResult) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(asynExecResult, this, redirect, "1", AsynExecResult.class, void.class).isSupported) {
            // Delay the callback when the result arrives almost immediately
            if (System.currentTimeMillis() - this.startTime <= 5 && this.callbackDelay > 0) {
                try {
                    Logger.print("H5PreloadPlugin", "notifyPrepareCompleted sleep, url=" + this.logUrl);
                    // Example: with callbackDelay 200 and a result 3 ms after startTime, the event
                    // goes out about 200 ms later; at 6 ms there is no sleep. A failed sleep is
                    // only logged, and the event is still sent.
                    Thread.sleep(this.callbackDelay);
                } catch (Throwable e) {
                    Logger.error("H5PreloadPlugin", "sleep exp !!!");
                }
            }
            H5BridgeContext bridgeContext = this.task.bridgeContext;
            // Without a bridge context the completion is dropped and no event is sent.
            if (bridgeContext != null) {
                Logger.print("H5PreloadPlugin", "notifyPrepareCompleted url=" + this.url);
                JSONObject object = new JSONObject();
                int statusCode;
                // A null result gives -1, a successful one gives 0, and any other result gives its
                // own status code.
                if (asynExecResult != null && asynExecResult.isSuccess()) {
                    statusCode = 0;
                } else {
                    statusCode = asynExecResult != null ? asynExecResult.getStatusCode() : -1;
                }
                object.put("url", this.url);
                H5PreloadPlugin.ErrorCode errorCode;
                // Of the failures only -106 is told apart, as ERROR_SAVE; -1 and every other
                // nonzero code become ERROR_PREDWON.
                if (statusCode == 0) {
                    errorCode = H5PreloadPlugin.ErrorCode.SUCCESS;
                } else if (statusCode == -106) {
                    errorCode = H5PreloadPlugin.ErrorCode.ERROR_SAVE;
                } else {
                    errorCode = H5PreloadPlugin.ErrorCode.ERROR_PREDWON;
                }
                object.put("code", String.valueOf(errorCode.value()));
                object.put("message", errorCode.message());
                // One event is sent per completed url rather than a single bridge reply, and no
                // callback is given for the page's response.
                bridgeContext.sendToWeb("ccdnBatchPredownEvent", object, null);
            }
        }
    }
}
