/*
 * Runs a certification init request and keeps its outcome as public state on this task object.
 * certifyInitProcess first checks, on the calling thread, that clientTraceId is set and that the
 * liveness component supplies meta info. certifyInitRpc then moves to the RPC executor, builds the
 * request with buildIQueryCertifyRequestPB, calls queryPb, and stores success, errorCode, the
 * response data and an expiry time. Results go to the TaskCallback together with this task, so the
 * callback reads the stored fields. clientTraceId must therefore be assigned before
 * certifyInitProcess is called.
 */
package com.alipay.custweb.certify;

import ralvalix.obf.certify.TaskCallback;
import ralvalix.obf.util.CertifyUtils;

import android.app.Application;
import android.text.TextUtils;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.quinox.utils.ContextHolder;
import com.alipay.mobile.security.liveness.api.LivenessCpService;
import com.alipay.multiplatform.common.tecla_interface.callee.CertifyInitResultCallbackEvents;
import com.alipay.multiplatform.common.tecla_interface.callee.CertifyProcessResultCallbackEvents;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

@MpaasClassInfo(BundleName = "multiplatform-phone-ralvalix", ExportJarName = "unknown", Level = "base-component", Product = "账户认证")
public class CertifyBusinessTask {
    private static final String TAG = "CertifyBusinessTask";
    public boolean success;
    public boolean isUse;
    /**
     * Assigned only when both the response and its data are non-null, so it stays null after a
     * failed or empty call.
     */
    public IQueryCertifyPbResponse_DataPB responseDataPB;
    public long startCertifyTime;
    public String bizCode;
    public String errorCode;
    /**
     * Epoch milliseconds; it stays 0 until a response with data arrives, so isNotExpired returns
     * false before then.
     */
    public long expireTime;
    public CertifyProcessResultCallbackEvents mCertifyProcessCallbackEvents;
    public CertifyInitResultCallbackEvents mCertifyInitCallbackEvents;
    /**
     * Read by both certifyInitProcess and the request builder; a null or empty value fails the
     * init before any RPC is made.
     */
    public String clientTraceId;

    /**
     * Caller extInfo entries are copied first and the clientTraceId entry is appended last, so an
     * extInfo key named clientTraceId yields two entries with that key. For example, extInfo {a=1}
     * with trace id t gives [a=1, clientTraceId=t]. A null map yields an empty list, never a null
     * field.
     */
    public final IQueryCertifyPbRequestPB buildIQueryCertifyRequestPB(String bizCode, String clientTraceId, Map<String, String> certifyInit, Map<String, String> extInfo) {
        IQueryCertifyPbRequestPB request = new IQueryCertifyPbRequestPB();
        request.bizCode = bizCode;
        ArrayList<EntryStringString> entries = new ArrayList<EntryStringString>();
        if (null != extInfo) {
            for (Map.Entry<String, String> entry : extInfo.entrySet()) {
                EntryStringString item = new EntryStringString();
                item.key = entry.getKey();
                item.value = entry.getValue();
                entries.add(item);
            }
        }
        // the client trace id always travels in extInfo
        EntryStringString item = new EntryStringString();
        item.key = "clientTraceId";
        item.value = clientTraceId;
        entries.add(item);
        MapStringString mapStringStringTraceId = new MapStringString();
        mapStringStringTraceId.entries = entries;
        request.extInfo = mapStringStringTraceId;
        // A fresh list is needed because the first one is now owned by request.extInfo, and
        // clearing it would empty extInfo.
        entries = new ArrayList<>();
        if (null != certifyInit) {
            for (Map.Entry<String, String> entry : certifyInit.entrySet()) {
                EntryStringString bioItem = new EntryStringString();
                bioItem.key = entry.getKey();
                bioItem.value = entry.getValue();
                entries.add(bioItem);
            }
        }
        MapStringString mapStringString = new MapStringString();
        mapStringString.entries = entries;
        request.bioInfo = mapStringString;
        request.source = "alipay_native";
        return request;
    }


    public void certifyInitProcess(final String bizCode, final Map<String, String> initMetaInfo, final TaskCallback taskCallback) {
        // This event is reported before any check, so it is sent even when the init fails straight
        // away.
        CertifyUtils.reportRegisterEvent(1, clientTraceId, bizCode, 1, false);
        if (TextUtils.isEmpty(clientTraceId)) {
            LoggerFactory.getTraceLogger().info(TAG, "certifyInit clientTraceId null ---bizCode = " + bizCode);
            // An empty string is reported here because clientTraceId is blank.
            CertifyUtils.reportRegisterEvent(2, "", bizCode, 2, false);
            taskCallback.onFailure(602, null, this);
            return;
        }
        try {
            // If the context is not an Application, the cast throws ClassCastException, and the
            // catch below turns it into a 602 failure.
            Application application = (Application) ContextHolder.getContext();
            Map<String, String> metaInfo = null;
            if (null != application) {
                LivenessCpService livenessCpService = ComponentService.get(LivenessCpService.class);
                if (null != livenessCpService && null != livenessCpService.getZimLivenessCheck()) {
                    metaInfo = livenessCpService.getZimLivenessCheck().getMetaInfo(application);
                }
            }

            // A null application, a missing service and a missing liveness check all end up in
            // this one failure branch.
            if (metaInfo == null) {
                LoggerFactory.getTraceLogger().info(TAG, "certifyInit metaInfo null ---bizCode = " + bizCode);
                CertifyUtils.reportRegisterEvent(2, clientTraceId, bizCode, 2, false);
                taskCallback.onFailure(602, null, this);
                return;
            }

            certifyInitRpc(bizCode, metaInfo, initMetaInfo, taskCallback);
        } catch (Exception e2) {
            LoggerFactory.getTraceLogger().error(TAG, "certifyInit response: e =", e2);
            CertifyUtils.reportRegisterEvent(2, clientTraceId, bizCode, 2, false);
            taskCallback.onFailure(602, null, this);
        }
    }

    /**
     * Returns at once, and the callback is later invoked on the executor's worker thread, not on
     * the caller's thread.
     */
    public final void certifyInitRpc(final String bizCode, final Map<String, String> metaInfo, final Map<String, String> extMap, final TaskCallback taskCallback) {
        TaskScheduleService taskScheduleService = LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
        ThreadPoolExecutor requestExecutor = taskScheduleService.acquireExecutor(TaskScheduleService.ScheduleType.RPC);
        requestExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // With no callback there is nowhere to report a result, so the work is
                    // skipped.
                    if (null == taskCallback) {
                        return;
                    }

                    RpcService rpcService = LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(RpcService.class.getName());
                    if (rpcService == null) {
                        LoggerFactory.getTraceLogger().info(TAG, "rpcService is null ---bizCode = " + bizCode);
                        CertifyUtils.reportRegisterEvent(3, clientTraceId, bizCode, 2, false);

                        taskCallback.onFailure(602, null, CertifyBusinessTask.this);
                        return;
                    }
                    // The liveness meta info becomes bioInfo, and the caller's extra map becomes
                    // extInfo.
                    IQueryCertifyPbRequestPB request = buildIQueryCertifyRequestPB(bizCode, clientTraceId, metaInfo, extMap);
                    Certify servciceRpc = rpcService.getRpcProxy(Certify.class);
                    final IQueryCertifyPbResponsePB responsePB = servciceRpc.queryPb(request);
                    if (null != responsePB && null != responsePB.data) {
                        // These fields are stored before the checks, so a failing callback can
                        // still read success and errorCode.
                        success = responsePB.success;
                        errorCode = responsePB.errorCode;
                        responseDataPB = responsePB.data;
                        // ttl is given in seconds
                        expireTime = System.currentTimeMillis() + responseDataPB.ttl * 1000L;

                        // A response that is marked successful but whose ttl has already run out
                        // is still treated as a failure.
                        if (!success || !isNotExpired()) {
                            LoggerFactory.getTraceLogger().info(TAG, "InitRpcError: error = " + CertifyBusinessTask.this.errorCode);
                            CertifyUtils.reportRegisterEvent(4, clientTraceId, bizCode, 2, false);
                            taskCallback.onFailure(602, "server error =" + errorCode, CertifyBusinessTask.this);
                        } else {
                            CertifyUtils.reportRegisterEvent(1, clientTraceId, bizCode, 2, responsePB.data.isComplete);
                            taskCallback.onComplete(CertifyBusinessTask.this);
                        }
                    } else {
                        LoggerFactory.getTraceLogger().info(TAG, "rpc is null ---bizCode = " + bizCode);
                        CertifyUtils.reportRegisterEvent(4, clientTraceId, bizCode, 2, false);
                        // Code 603 here keeps a missing response apart from the 602 used for a
                        // response that was rejected.
                        taskCallback.onFailure(603, null, CertifyBusinessTask.this);
                    }
                } catch (RpcException e) {
                    CertifyUtils.reportRegisterEvent(3, clientTraceId, bizCode, 2, false);
                    taskCallback.onFailure(603, null, CertifyBusinessTask.this);
                    LoggerFactory.getTraceLogger().error(TAG, "certifyInit response: e =", e);
                    throw e;
                } catch (Exception e) {
                    CertifyUtils.reportRegisterEvent(3, clientTraceId, bizCode, 2, false);
                    taskCallback.onFailure(603, null, CertifyBusinessTask.this);
                    LoggerFactory.getTraceLogger().error(TAG, "certifyInit response: e = ", e);

                }
            }
        });

    }

    /**
     * The bound is inclusive, so a check made in the same millisecond as expireTime still counts
     * as valid.
     */
    public boolean isNotExpired() {
        return System.currentTimeMillis() <= expireTime;
    }

}
