/*
 * Implements DragTouchListener.uploadJson by parsing a JSON array of monitor entries into a
 * PnsUploadRequest. It sends that request with RequestUtil.uploadUserTrackInfoByPop, signed with
 * the sk from RequestState's key response, and hands the parsed reply to
 * UploadRecorder.recordResult. On every path except a Throwable caught by the outer handler, it
 * schedules UploadRecorder.getInstance(null).processPending() to run 1500 ms later, so pending
 * work is driven whether or not this send happened. It returns true for an "OK" result code, and
 * also when the send is skipped.
 */
package com.mobile.auth.upload;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.mobile.auth.gatewayauth.DragTouchListener;
import com.mobile.auth.gatewayauth.model.pns_vendor_query.UploadRB;
import com.mobile.auth.gatewayauth.network.RequestState;
import com.mobile.auth.gatewayauth.network.RequestUtil;
import com.mobile.auth.gatewayauth.sdktools.upload.pns.model.PnsUploadRequest;
import com.mobile.auth.gatewayauth.sdktools.upload.pns.model.UploadMonitorDTO;
import com.mobile.auth.gatewayauth.utils.StringLookupTask;
import com.mobile.auth.report.UploadRecorder;
import com.pellalix.tools.core.ExecutorManager;
import com.pellalix.tools.jsoner.JSONUtils;
import com.pellalix.tools.jsoner.JsonType;

import org.json.JSONObject;

/**
 * <pre>
 *     desc   : pns数据上传器
 * </pre>
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "unknown", Level = "product", Product = "登录")
public class PnsUploader implements DragTouchListener{

    /**
     * 该上传实现提交pns上传至服务端。
     *
     * @param content json字符串
     */
    @Override
    public boolean uploadJson(String content) {
        try {
            // When upload is not enabled, the content is not sent, yet true is returned, so the
            // caller counts the batch as handled. Only the delayed pending run is scheduled.
            if (!StringLookupTask.isUploadEnabled()) {
                ExecutorManager.getInstance().scheduleFutureDelay(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            UploadRecorder.getInstance(null).processPending();
                        } catch(Throwable th) {
                            try {
                                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(th);
                            } catch(Throwable th1) {
                                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(th1);
                            }
                        }
                    }
                }, 1500);
                return true;
            }

            // The same handling applies when checkTokenValied(1) reports false: nothing is sent
            // and true is returned.
            if (!RequestState.getInstance().checkTokenValied(1)) {
                ExecutorManager.getInstance().scheduleFutureDelay(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            UploadRecorder.getInstance(null).processPending();
                        } catch(Throwable th) {
                            try {
                                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(th);
                            } catch(Throwable th1) {
                                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(th1);
                            }
                        }
                    }
                }, 1500);
                return true;
            }

            PnsUploadRequest pnsRequest = new PnsUploadRequest();
            try{
                // content must be a JSON array whose items map to UploadMonitorDTO. A parse
                // failure throws into the catch below, which logs it and returns false.
                pnsRequest.setUploadMonitorDTOList(JSONUtils.parseJsonArray2JsonerList(content, new JsonType<UploadMonitorDTO>() {
                }));
                JSONObject paramsJson =  pnsRequest.toJson();

                // If getKeyRespone() returns null, getSk() throws a NullPointerException, which
                // also lands in the catch below and returns false.
                String response = RequestUtil.uploadUserTrackInfoByPop(
                        RequestState.getInstance().getKeyRespone().getSk(),
                        paramsJson.toString());
                UploadRB uploadRB = UploadRB.fromJson(response);
                // The recorder is null-checked before recording. recordResult receives whatever
                // fromJson returned, before the success check below.
                UploadRecorder instance = UploadRecorder.getInstance(null);
                if(instance != null) {
                    instance.recordResult(uploadRB);
                }
                // This is scheduled before the result is checked, so the pending run follows both
                // success and failure.
                ExecutorManager.getInstance().scheduleFutureDelay(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            UploadRecorder.getInstance(null).processPending();
                        } catch(Throwable th) {
                            try {
                                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(th);
                            } catch(Throwable th1) {
                                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(th1);
                            }
                        }
                    }
                }, 1500);

                // Success needs the response, its upload response and its result to all be
                // non-null, and the code to equal "OK" exactly. A missing level or any other code
                // returns false.
                if(uploadRB != null && uploadRB.getAlibaba_aliqin_psc_info_upload_response() !=null &&
                        uploadRB.getAlibaba_aliqin_psc_info_upload_response().getResult()!=null &&
                        "OK".equals(uploadRB.getAlibaba_aliqin_psc_info_upload_response().getResult().getCode())) {
                    paramsJson.put("uploadResult2_0", "success");
                    return true;
                }else {
                    paramsJson.put("uploadResult2_0", "failed");
                    return false;
                }

            }catch (Exception e){
                StringLookupTask.logError(e);
                // The pending run is scheduled here too, so a parse or send failure still drives
                // it after 1500 ms.
                ExecutorManager.getInstance().scheduleFutureDelay(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            UploadRecorder.getInstance(null).processPending();
                        } catch(Throwable th) {
                            try {
                                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(th);
                            } catch(Throwable th1) {
                                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(th1);
                            }
                        }
                    }
                }, 1500);
                return false;
            }
        } catch(Throwable th) {
            try {
                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(th);
            } catch(Throwable th1) {
                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(th1);
            }
        }
        // Reached when a Throwable escapes the outer try, for example from the enabled or token
        // checks. No pending run is scheduled on this path.
        return false;
    }
}
