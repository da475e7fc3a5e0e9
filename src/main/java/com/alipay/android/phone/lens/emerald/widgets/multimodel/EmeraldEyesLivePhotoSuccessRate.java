/*
 * Collects stage timestamps for one live photo result and uploads them as a success-rate event.
 * Callers stamp takePhotoTime, imageProcessedTime, cardTitleTime and sceneTraceId directly, and
 * reportInitialContentDisplay stamps the first real content. The outcome is then closed by either
 * reportFullContentRendered or reportContentDisplayFailed. Each report builds a JSON snapshot of
 * every stage stamped so far and hands it to an async task, so the order of stamping decides what
 * the payload contains.
 */
package com.alipay.android.phone.lens.emerald.widgets.multimodel;

import com.alipay.android.phone.lens.api.CommonUtils;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.obfuscated.BuryRecordTask2;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.json.JSONObject;

/**
 * 方案展示成功率的典型指标
 * 如果不成功, 需要告知原因
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesLivePhotoSuccessRate {

    private static final String TAG = "EmeraldEyesLivePhotoSuccessRate";

    /**
     * 开始拍照的时刻
     */
    public long takePhotoTime;

    /**
     * 图片处理完成时刻
     */
    public long imageProcessedTime;

    /**
     * 卡片标题展示时刻
     */
    public long cardTitleTime;

    /**
     * 首次非loading内容展示
     */
    public long initialContentTime;

    /**
     * 完整内容渲染完成时刻
     */
    public long fullContentTime;

    /**
     * 不展示的时刻
     */
    public long contentFailedTime;

    /**
     * 失败原因
     */
    public String failReason;

    public String sceneTraceId;

    /**
     * A time of 0 means the stage was not reached, and that stage's key is left out. Example:
     * takePhotoTime 1000 and fullContentTime 5000 give
     * {"TakeAPhoto":{"timestamp":1000},"FullContentRendered":{"timestamp":5000,"sceneTraceId":...}}.
     * Only the two end stages carry sceneTraceId, and only the failure carries endReason.
     */
    public final JSONObject buildTrackData() {
        try {
            JSONObject object = new JSONObject();
            if (takePhotoTime > 0) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("timestamp", takePhotoTime);
                object.put("TakeAPhoto", jsonObject);
            }
            if (imageProcessedTime > 0) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("timestamp", imageProcessedTime);
                object.put("ImageProcessingCompleted", jsonObject);
            }
            if (cardTitleTime > 0) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("timestamp", cardTitleTime);
                object.put("CardTitleDisplay", jsonObject);
            }
            if (initialContentTime > 0) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("timestamp", initialContentTime);
                object.put("InitialContentDisplay", jsonObject);
            }
            if (fullContentTime > 0) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("timestamp", fullContentTime);
                jsonObject.put("sceneTraceId", sceneTraceId);
                object.put("FullContentRendered", jsonObject);
            }
            if (contentFailedTime > 0) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("timestamp", contentFailedTime);
                jsonObject.put("sceneTraceId", sceneTraceId);
                jsonObject.put("endReason", failReason);
                object.put("ContentDisplayFailed", jsonObject);
            }
            return object;
        } catch (Throwable throwable) {
            LogCatLog.e(TAG, "buildTrackData", throwable);
        }
        return null;
    }

    /**
     * 上传展示内容失败时刻和失败原因
     */
    public final void reportContentDisplayFailed(String reason) {
        // Success and failure shut each other out. Once either end time is set, both report
        // methods return, so at most one end event is uploaded per instance.
        if (contentFailedTime > 0 || fullContentTime > 0) {
            return;
        }
        contentFailedTime = AutoTrackerUtils.getServerTimeMillis();
        failReason = reason;
        JSONObject trackData = buildTrackData();
        LogCatLog.d(TAG, "contentDisplayFailed, trackData=" + trackData);
        if (trackData != null) {
            String TAG = "BuryRecord_Lens";
            LogCatLog.d(TAG, "recordEmeraldEyesLivePhotoSuccessRate, trackData=" + trackData);
            CommonUtils.executeNormal(new BuryRecordTask2(trackData, 3));
        }
    }

    /**
     * 上传满内容的事件
     */
    public final void reportFullContentRendered() {
        if (fullContentTime > 0 || contentFailedTime > 0) {
            return;
        }
        fullContentTime = AutoTrackerUtils.getServerTimeMillis();
        JSONObject trackData = buildTrackData();
        LogCatLog.d(TAG, "fullContentRendered, trackData=" + trackData);
        if (trackData != null) {
            String TAG = "BuryRecord_Lens";
            LogCatLog.d(TAG, "recordEmeraldEyesLivePhotoSuccessRate, trackData=" + trackData);
            CommonUtils.executeNormal(new BuryRecordTask2(trackData, 3));
        }
    }

    /**
     * 上传初始内容展示
     */
    public final void reportInitialContentDisplay() {
        // Only the first call stamps the time, and nothing is uploaded here; the value only
        // appears in the payload of a later success or failure report.
        if (initialContentTime > 0) {
            return;
        }
        LogCatLog.d(TAG, "initialContentDisplay");
        initialContentTime = AutoTrackerUtils.getServerTimeMillis();
    }

}
