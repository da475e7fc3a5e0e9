/*
 * Holds the mutable state of one image-generation request behind IAigcStateModel: request and
 * trace ids, result code and message, source and generated file names, URLs, waiting progress,
 * create-limit settings and display flags. Every field is public and is also reachable through a
 * getter or setter, and most setters log the new value before storing it. setAigcState is the one
 * setter with side effects: it clears the file id, both display flags and the progress when the
 * state becomes "generating" or "initial". The class has no synchronization.
 */
package com.alipay.android.phone.lens.emerald.aigc;

import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class ImageStateModel implements IAigcStateModel {
    private static final String TAG = "ImageStateModel";
    public boolean firstShow;
    public boolean showDetail;
    public boolean showError;
    public int waitingProgress;
    public int createLimitNum;
    public boolean ignoreCreateLimit;
    public String resultCode;
    public String resultMsg;
    public String aigcText;
    public String fileId;
    /**
     * Starts as "initial" without going through setAigcState; the fields a reset would clear
     * already hold their defaults (null, false, 0), so the starting state matches a reset.
     */
    public String aigcState = "initial";
    public String imageUrl;
    public String traceId;
    public String requestId;
    public String resultUrl;
    /**
     * Latched by setReceivedSyncAigcSug, which can only set it to true; no method here clears it,
     * so it survives the resets done by setAigcState.
     */
    public boolean receivedSyncAigcSug;
    public EmeraldEyesFunFactItem funFactItem;
    public String generationImageFileName;
    public String originImageFileName;

    @Override
    public final void setFilePath(String filePath) {
        // The file path is stored as the generated image's name; the source image's name comes
        // from setSourceId instead.
        this.generationImageFileName = filePath;
    }

    @Override
    public final void setSourceId(String sourceId) {
        this.originImageFileName = sourceId;
    }

    @Override
    public final String getGenerationImageFileName() {
        return generationImageFileName;
    }

    @Override
    public final String getOriginImageFileName() {
        return originImageFileName;
    }

    @Override
    public final String getMediaType() {
        // Constant for this model, whatever the current state.
        return "IMAGE";
    }

    @Override
    public final String getTraceId() {
        return traceId;
    }

    @Override
    public final void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    @Override
    public final String getRequestId() {
        return requestId;
    }

    @Override
    public final void setRequestId(String requestId) {
        LogCatLog.d(TAG, "setRequestId, requestId=" + requestId);
        this.requestId = requestId;
    }

    @Override
    public final String getResultCode() {
        return resultCode;
    }

    @Override
    public final String getResultMsg() {
        return resultMsg;
    }

    @Override
    public final String getAigcState() {
        return aigcState;
    }

    @Override
    public final void setAigcState(String aigcState) {
        // Both concat and the equals calls below dereference aigcState, so a null state throws
        // here before anything is stored.
        LogCatLog.d(TAG, "setAigcState, state=".concat(aigcState));
        this.aigcState = aigcState;
        // 进入生成中或初始状态时重置展示相关状态
        if (aigcState.equals("generating") || aigcState.equals("initial")) {
            // Example: with fileId "f1", showDetail true and progress 80,
            // setAigcState("generating") leaves fileId null, both flags false and progress 0. Any
            // other state string only updates aigcState. resultCode, resultMsg, firstShow,
            // receivedSyncAigcSug and the create-limit fields are never touched by this reset.
            setFileId(null);
            setShowDetail(false);
            setShowError(false);
            setWaitingProgress(0);
        }
    }

    @Override
    public final EmeraldEyesFunFactItem getFunFactItem() {
        return funFactItem;
    }

    @Override
    public final void setFunFactItem(EmeraldEyesFunFactItem dataItem) {
        funFactItem = dataItem;
    }

    @Override
    public final String getAigcText() {
        return aigcText;
    }

    @Override
    public final void setAigcText(String aigcText) {
        this.aigcText = aigcText;
    }

    @Override
    public final String getResultUrl() {
        return resultUrl;
    }

    @Override
    public final void setResultUrl(String resultUrl) {
        this.resultUrl = resultUrl;
    }

    @Override
    public final String getImageUrl() {
        return imageUrl;
    }

    @Override
    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public final String getFileId() {
        return fileId;
    }

    @Override
    public final void setFileId(String fileId) {
        LogCatLog.d(TAG, "setFileId, fileId=" + fileId);
        this.fileId = fileId;
    }

    @Override
    public final void setIntResultCodeAndMsg(int resultCode, String resultMsg) {
        // Converts through String.valueOf, so 404 is stored as "404". Logging and storage stay in
        // the String overload.
        setResultCodeAndMsg(String.valueOf(resultCode), resultMsg);
    }

    @Override
    public final void setResultCodeAndMsg(String resultCode, String resultMsg) {
        LogCatLog.d(TAG, "setResultCodeAndMsg, resultCode=" + resultCode + ", resultMsg=" + resultMsg);
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
    }

    @Override
    public final boolean isReceivedSyncAigcSug() {
        return receivedSyncAigcSug;
    }

    @Override
    public final void setReceivedSyncAigcSug() {
        LogCatLog.d(TAG, "setReceivedSyncAigcSug, hasReceived=true");
        // One-way flag: there is no setter that sets it back to false.
        this.receivedSyncAigcSug = true;
    }

    @Override
    public final void setImageId(String videoId) {
        // Only logs the id. No field of this model keeps it, so nothing can read it back
        // afterwards.
        LogCatLog.d(TAG, "setImageId, imageId=" + videoId);
    }

    @Override
    public final boolean isFirstShow() {
        return firstShow;
    }

    @Override
    public final void setFirstShow() {
        LogCatLog.d(TAG, "setHasFirstShow, hasFirstShow=true");
        // One-way like receivedSyncAigcSug; a state reset through setAigcState leaves it set.
        this.firstShow = true;
    }

    @Override
    public final boolean isShowDetail() {
        return showDetail;
    }

    @Override
    public final void setShowDetail(boolean showDetail) {
        LogCatLog.d(TAG, "setHasShowDetail, hasShowDetail=" + showDetail);
        this.showDetail = showDetail;
    }

    @Override
    public final boolean isShowError() {
        return showError;
    }

    @Override
    public final void setShowError(boolean hasShowError) {
        LogCatLog.d(TAG, "setHasShowError, hasShowError=" + hasShowError);
        this.showError = hasShowError;
    }

    @Override
    public final int getWaitingProgress() {
        return waitingProgress;
    }

    @Override
    public final void setWaitingProgress(int progress) {
        LogCatLog.d(TAG, "setWaitingProgress, progress=" + progress);
        this.waitingProgress = progress;
    }

    @Override
    public final int getCreateLimitNum() {
        return createLimitNum;
    }

    @Override
    public final void setCreateLimitNum(int limit) {
        LogCatLog.d(TAG, "setCreateLimitNum, limit=" + limit);
        // Stored as given, with no range check. ignoreCreateLimit is kept in a separate flag and
        // is not consulted here.
        this.createLimitNum = limit;
    }

    @Override
    public final boolean isIgnoreCreateLimit() {
        return ignoreCreateLimit;
    }

    @Override
    public final void setIgnoreCreateLimit(boolean ignore) {
        LogCatLog.d(TAG, "setIgnoreCreateLimit, ignore=" + ignore);
        this.ignoreCreateLimit = ignore;
    }
}
