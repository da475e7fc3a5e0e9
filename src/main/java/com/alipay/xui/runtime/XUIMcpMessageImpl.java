/*
 * Receives MCP requests and answers them through the matching xUI session. onRequest hands each
 * non-null request to an urgent thread pool taken from the task schedule service in the
 * constructor. On that thread, handleMcpMessage looks the session up by id in the stream service
 * and passes it the request with a callback. The callback sends each response the session hands it
 * back over the original session and stream info through AIMcpService, on whatever thread the
 * session calls it from.
 */
package com.alipay.xui.runtime;

import android.text.TextUtils;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.lui.api.LUIRequestInfo;
import com.alipay.mobile.lui.api.LUIResponseInfo;
import com.alipay.mobile.lui.api.LUISessionInfo;
import com.alipay.mobile.lui.util.LUIStreamInfo;
import com.alipay.mobile.mcp.AIMcpRRpcCallback;
import com.alipay.mobile.mcp.AIMcpService;
import com.alipay.mobile.xui.XUIStreamService;
import com.alipay.xui.monitor.track.api.XLog;
import com.alipay.xui.response.XUIMcpMessageCallback;
import com.alipay.xui.session.XUISession;

import java.util.concurrent.ThreadPoolExecutor;

@MpaasClassInfo(ExportJarName = "api", Product = "智能交互xUI", Level = "container", BundleName = "multiplatform-phone-product_xui")
public class XUIMcpMessageImpl implements AIMcpRRpcCallback {

    private static final String TAG = "XUIMcpMessage";
    /**
     * Shared by every request this instance receives, and set only once, in the constructor.
     */
    private ThreadPoolExecutor threadPoolExecutor;

    public XUIMcpMessageImpl(){
        // The executor is acquired at construction, so the task schedule service must already be
        // registered when this object is created.
        TaskScheduleService scheduleService = (TaskScheduleService)LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(TaskScheduleService.class.getName());
        threadPoolExecutor = scheduleService.acquireExecutor(TaskScheduleService.ScheduleType.URGENT);
    }

    @Override
    public void onRequest(final LUISessionInfo luiSessionInfo, final LUIStreamInfo luiStreamInfo, final LUIRequestInfo luiRequestInfo) {

        if (luiRequestInfo != null) {

            XLog.i(TAG, "receive mcp request sessionId:" + luiSessionInfo.sessionId + " chatId:" + luiRequestInfo.chatId);

            // The work runs off the calling thread, and the catch keeps an exception from escaping
            // into the pool; failures are only logged.
            threadPoolExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        handleMcpMessage(luiSessionInfo, luiStreamInfo, luiRequestInfo);
                    }catch (Exception ex){
                        XLog.e(TAG, ex);
                    }
                }
            });
        }else{
            XLog.e(TAG, "request is null:");
        }
    }

    public final void handleMcpMessage(final LUISessionInfo luiSessionInfo, final LUIStreamInfo luiStreamInfo, LUIRequestInfo luiRequestInfo) {
        // A null or empty session id is logged and dropped, so that request gets no reply.
        if (!TextUtils.isEmpty(luiSessionInfo.sessionId)) {
            XUISession session = (XUISession) XUIStreamService.getInstance().getSession(luiSessionInfo.sessionId);
            if (session != null) {
                // AIMcp回调
                XUIMcpMessageCallback llamaMcpMessageCallback = new XUIMcpMessageCallback() {
                    @Override
                    public void onCallback(LUIResponseInfo luiResponseInfo) {
                        AIMcpService.sendResponse(luiSessionInfo, luiStreamInfo, luiResponseInfo);
                    }
                };
                session.handleMcpMessage(luiRequestInfo, llamaMcpMessageCallback);
            } else {
                // An unknown session id also ends here, with no response sent.
                XLog.e(TAG, "receive mcp request session is null");
            }
        } else {
            XLog.e(TAG, "receive mcp request sessionId is null");
        }
    }
}
