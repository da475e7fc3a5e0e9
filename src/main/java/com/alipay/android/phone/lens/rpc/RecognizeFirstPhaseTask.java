/*
 * Runs one first-phase scene recognition request. It attaches the image to a SceneRequestPB, calls
 * the scene RPC, and times each stage. It then hands a report to SceneRecordTask through
 * CommonUtils.executeNormal and routes the outcome. Failures go to the callback's
 * onIntentRecognizeFailed, while a successful result reaches the H5 processor only if the
 * processor's current sign still equals this task's sign. All inputs come through the constructor
 * and are read by run().
 */
package com.alipay.android.phone.lens.rpc;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.lens.api.CommonUtils;
import com.alipay.android.phone.lens.emerald.utils.EmeraldPbTools;
import com.alipay.android.phone.lens.obfuscated.H5RpcResultRunnable;
import com.alipay.android.phone.lens.obfuscated.SceneRecordTask;
import com.alipay.android.phone.lens.ui.OperationValidCheck;
import com.alipay.android.phone.lens.ui.imagesearch.util.H5DataProcessor;
import com.alipay.android.phone.lens.ui.imagesearch.util.IntentRecognizeCallback;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.SceneRequestPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.SceneResultPB;

import java.util.HashMap;
import java.util.Map;

import okio.ByteString;

/**
 * 图片上传、RPC请求、结果上报与回调
 *
 */
public final class RecognizeFirstPhaseTask implements Runnable {

    /**
     * Keys written into request.extInfo only when the image is sent as an uploaded id, so the
     * request still states the uploaded size and region.
     */
    private static final String EXT_WIDTH = "width";
    private static final String EXT_HEIGHT = "height";
    private static final String EXT_ROI = "roi";
    public LensRPC rpc;
    public SceneRequestPB request;
    public String sign;
    /**
     * Declared as the general EmeraldEyesCallback, but the constructor takes an
     * IntentRecognizeCallback and run() always casts it back to that type.
     */
    public LensRPC.EmeraldEyesCallback callback;
    /**
     * Start of the whole image pipeline in milliseconds; run() replaces a value of zero or less
     * with its own start time.
     */
    public long startTime;
    /**
     * Dimensions handed to H5 unless an AFTS upload returns an id, in which case the bitmap's own
     * size is used instead.
     */
    public int width;
    public int height;
    public String sceneType;
    public Bitmap bitmap;
    public boolean needRoi;
    /**
     * Encoded image sent inline as recognizeImageFlow; when it is null, that field of the request
     * is left unchanged.
     */
    public byte[] imageBytes;
    public Map params;
    /**
     * Compression time measured before this task; it is only copied into the report.
     */
    public long compressCost;

    public RecognizeFirstPhaseTask(LensRPC rpc, String sign,
            IntentRecognizeCallback callback, long startTime, int width, int height,
            String sceneType, Bitmap bitmap, SceneRequestPB request, boolean needRoi,
            byte[] bytes, long compressCost, HashMap params) {
        this.rpc = rpc;
        this.sign = sign;
        this.callback = callback;
        this.startTime = startTime;
        this.width = width;
        this.height = height;
        this.sceneType = sceneType;
        this.bitmap = bitmap;
        this.request = request;
        this.needRoi = needRoi;
        this.imageBytes = bytes;
        this.compressCost = compressCost;
        this.params = params;
    }

    @Override
    public final void run() {
        LogCatLog.d("LensRPC", "recognizeFirstPhase: sign=" + sign);

        // Without an RPC service nothing can be sent, so the callback gets failure code -1 and no
        // report is recorded.
        if (rpc.rpcService == null) {
            SceneResultPB errorResult = new SceneResultPB();
            errorResult.success = false;
            errorResult.resultCode = "-1";
            ((IntentRecognizeCallback) callback).onIntentRecognizeFailed(sign, errorResult);
            return;
        }

        boolean success = false;
        String resultCode = null;
        String resultDesc = null;
        String entityId = null;
        String entityImageUrl = null;

        SceneResultPB result = null;
        // now is refreshed after the request or on failure, and its final value ends costLocalUI
        // and, if no request end was stored, costImagePipeline.
        long now = System.currentTimeMillis();
        long runStartTime = now;
        long taskStartTime = startTime;
        if (taskStartTime <= 0) {
            taskStartTime = now;
        }
        long costUpload = 0;
        // Report value: base64 for inline bytes, afts when an uploaded id is used, afts_fallback
        // when the upload returned no id.
        String uploadType = "base64";

        int finalWidth = width;
        int finalHeight = height;
        long requestStartTime = 0;
        long requestEndTime = 0;
        long costRequest = 0;
        long costImagePipeline = 0;
        String sceneTraceId = null;

        try {
            // 只有翻译业务使用AFTS传图
            if (AlipayUtils.isTranslateSceneUploadEnabled() && TextUtils.equals(sceneType, "TRANSLATE") && bitmap!=null) {
                uploadType = "afts_fallback";
                long startAftsUploadTime = System.currentTimeMillis();
                String oid = ImageUploadUtil.uploadBitmap(bitmap);
                long endAftsUploadTime = System.currentTimeMillis();
                // Clamped at zero so a clock step backwards cannot give a negative cost.
                costUpload = Math.max(0, endAftsUploadTime - startAftsUploadTime);
                if (!TextUtils.isEmpty(oid)) {
                    uploadType = "afts";
                    int uploadedWidth = bitmap.getWidth();
                    int uploadedHeight = bitmap.getHeight();

                    // With an uploaded id the inline flow is cleared so the request carries only
                    // the id, and the ROI covers the whole bitmap, e.g. a 1080x1920 bitmap gives
                    // Rect(0, 0, 1080, 1920).
                    request.imageId = oid;
                    request.recognizeImageFlow = null;
                    LensRPC.putEntry(request.extInfo, EXT_WIDTH, String.valueOf(uploadedWidth));
                    LensRPC.putEntry(request.extInfo, EXT_HEIGHT, String.valueOf(uploadedHeight));
                    if (needRoi) {
                        LensRPC.putEntry(request.extInfo, EXT_ROI,
                                LensRPC.buildRoiString(new Rect(0, 0, uploadedWidth, uploadedHeight)));

                    }
                    LogCatLog.i("LensRPC",
                            "recognizeEmeraldEyesFirstPhase, use uploaded imageId, cloudId=" + oid);
                    // 此处已上传，因此需覆盖变量
                    finalWidth = uploadedWidth;
                    finalHeight = uploadedHeight;
                } else if (imageBytes != null){
                    request.recognizeImageFlow = ByteString.of(imageBytes);
                    LogCatLog.w("LensRPC",
                            "recognizeEmeraldEyesFirstPhase, upload failed, fallback to recognizeImageFlow");
                }
            } else if (imageBytes != null) {
                request.recognizeImageFlow = ByteString.of(imageBytes);
            }

            requestStartTime = System.currentTimeMillis();
            result = rpc.rpcService.scene(request);
            requestEndTime = System.currentTimeMillis();
            costRequest = Math.max(0, requestEndTime - requestStartTime);
            sceneTraceId = EmeraldPbTools.getSceneTraceId(result);
            now = System.currentTimeMillis();

            // success is a boxed Boolean, so a null value counts as failure here.
            success = result.success != null && result.success;
            resultCode = result.resultCode;
            resultDesc = result.resultMsg;

            if (result.entity != null) {
                entityId = result.entity.entityId;
            }

            entityImageUrl = EmeraldPbTools.getSceneImageUrl(result);
        } catch (RpcException e) {
            LogCatLog.e("LensRPC", "recognizeEmeraldEyesFirstPhase", e);
            now = System.currentTimeMillis();
            // requestStartTime stays 0 when the failure came before the call, for example during
            // upload, so no request cost or end time is recorded then.
            if (requestStartTime > 0) {
                costRequest = Math.max(0, now - requestStartTime);
                requestEndTime = now;
            }
            resultDesc = e.getMsg();
            result = new SceneResultPB();
            result.success = false;
            result.resultMsg = resultDesc;
            resultCode = e.getCode() < 1000 ? "-1" : String.valueOf(e.getCode());
            result.resultCode = resultCode;
        } catch (Throwable e) {
            now = System.currentTimeMillis();
            if (requestStartTime > 0) {
                costRequest = Math.max(0, now - requestStartTime);
                requestEndTime = now;
            }
            resultDesc = e.getMessage();
            SceneResultPB errorResult = new SceneResultPB();
            errorResult.success = false;
            errorResult.resultCode = "-2";
            result = errorResult;
            resultCode = errorResult.resultCode;
        }

        // Pipeline cost runs from taskStartTime to the request end, or to now if no request ended;
        // e.g. a start of 1000 and a request end of 1800 give 800.
        long costTime = requestEndTime > 0 ? requestEndTime : now;
        costImagePipeline = Math.max(0, costTime - taskStartTime);

        // Falls back to the service's trace id when the result carried none or no result came
        // back.
        if (TextUtils.isEmpty(sceneTraceId)) {
            sceneTraceId = ServiceFactory.getTraceId(rpc.rpcService);
        }
        JSONObject logData = EmeraldPbTools.getSceneResultJson(result);
        int activityHashCode = rpc.retryCount;
        // Measured from the start of run(), so it includes both upload and request time.
        long costLocalUI = now - runStartTime;
        long costCompress = compressCost;
        String resultData = (logData!=null ? logData.toString() : null);
        LogCatLog.d("BuryRecord_Lens", "recordSceneRequest, activityHashCode=" + activityHashCode +
                ", sceneTraceId=" + sceneTraceId + ", success=" + success + ", resultCode=" + resultCode +
                ", msg=" + resultDesc + ", cost=" + costLocalUI + ", uploadType=" + uploadType +
                ", costCompress=" + costCompress + ", costUpload=" + costUpload + ", costRequest=" + costRequest +
                ", costImagePipeline=" + costImagePipeline + ", entityId=" + entityId + ", imageUrl=" + entityImageUrl);

        SceneRecordTask recordTask = new SceneRecordTask(sceneTraceId, success,
                resultCode, resultDesc, costLocalUI, uploadType, costCompress, costUpload,
                costRequest, costImagePipeline, entityId, entityImageUrl, activityHashCode,
                resultData);
        // The report is handed to CommonUtils.executeNormal before any callback below is routed.
        CommonUtils.executeNormal(recordTask);

        // Each catch branch sets success to false, so the outer else is reached only when the
        // service returned a result whose success is null; that result is replaced by a -2
        // failure.
        if (result != null && result.success != null) {
            if (!result.success) {
                LogCatLog.d("LensRPC", "recognizeEmeraldEyesFirstPhase, resultPB.success=false");
                if (callback != null) {
                    ((IntentRecognizeCallback) callback).onIntentRecognizeFailed(sign, result);
                }
            } else if (callback != null) {
                // 校验sign后将识别结果交给H5处理
                IntentRecognizeCallback recognizeCallback = (IntentRecognizeCallback) callback;
                H5DataProcessor.checkH5Ready();
                LogCatLog.d("H5DataProcessor", "onIntentRecognizeSuccess, isH5Ready=false");
                H5DataProcessor processor = recognizeCallback.processor;
                long timestamp = recognizeCallback.timestamp;
                // The sign is compared while holding the validCheck lock; a mismatch or a missing
                // validCheck drops the result without calling any callback.
                OperationValidCheck validCheck = processor.validCheck;
                boolean signValid;
                if (validCheck != null) {
                    synchronized (validCheck) {
                        signValid = TextUtils.equals(processor.validCheck.sign, sign);
                    }
                } else {
                    LogCatLog.w("H5DataProcessor", "routeEmeraldEyesIntentRpcResult, mValidCheck is null");
                    signValid = false;
                }
                if (!signValid) {
                    LogCatLog.w("H5DataProcessor", "routeEmeraldEyesIntentRpcResult, sign is invalid");
                    return;
                }
                H5DataProcessor.ProcessorCallback processorCallback = processor.callback;
                if (processorCallback != null) {
                    // The runnable carries finalWidth and finalHeight, so H5 sees the uploaded
                    // size when AFTS was used, and it runs wherever postRunnable schedules it.
                    H5RpcResultRunnable resultRunnable = new H5RpcResultRunnable(processor, result, sign,
                            finalWidth, finalHeight, params, timestamp);
                    processorCallback.postRunnable(resultRunnable);
                }
            }
        } else {
            if (callback != null) {
                result = new SceneResultPB();
                result.success = false;
                result.resultCode = "-2";
                LogCatLog.w("LensRPC", "recognizeFirstPhase failed, result(success=" + result.success
                        + ", resultCode=" + result.resultCode + ", resultDesc=" + result.resultMsg
                        + ")");
                ((IntentRecognizeCallback) callback).onIntentRecognizeFailed(sign, result);
            }
        }
    }
}
