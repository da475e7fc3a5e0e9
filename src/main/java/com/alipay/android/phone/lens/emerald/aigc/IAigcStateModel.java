/*
 * Describes the state of one AIGC generation. A small set of abstract getters and setters holds
 * the real state: the state string, file id, image URL, request id, result code and message,
 * fun-fact item, waiting progress and create limit. The default methods give each member its other
 * names by forwarding calls, so the two models and the editor can each use their own names for the
 * same data. reset clears the result-related fields in one step.
 */
package com.alipay.android.phone.lens.emerald.aigc;

import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;

/**
 * State of one AIGC generation (IMAGE or VIDEO) shown by the editor: "initial", "generating", "success" or
 * "failure", the result and the create limit. ImageStateModel and VideoStateModel name some members differently
 * (aigcText/inputText, firstShow/hasFirstShow, ...): each such pair defaults to its other name, and each model
 * implements one of the two. The editor's callers use a third set of names that default to the same members.
 */
public interface IAigcStateModel {
    String getAigcState();
    void setAigcState(String aigcState);
    String getFileId();
    void setFileId(String fileId);
    String getImageUrl();
    void setImageUrl(String imageUrl);
    String getRequestId();
    void setRequestId(String requestId);
    String getResultCode();
    String getResultMsg();
    void setResultCodeAndMsg(String resultCode, String resultMsg);
    EmeraldEyesFunFactItem getFunFactItem();
    void setFunFactItem(EmeraldEyesFunFactItem dataItem);
    void setImageId(String imageId);
    int getWaitingProgress();
    void setWaitingProgress(int progress);
    int getCreateLimitNum();
    void setCreateLimitNum(int limit);
    boolean isIgnoreCreateLimit();
    void setIgnoreCreateLimit(boolean ignore);
    boolean isReceivedSyncAigcSug();

    // one member under the two models' names
    default String getMediaType() { return getBizType(); }
    default String getBizType() { return getMediaType(); }
    default String getAigcText() { return getInputText(); }
    default String getInputText() { return getAigcText(); }
    default void setAigcText(String aigcText) { setInputText(aigcText); }
    default void setInputText(String inputText) { setAigcText(inputText); }
    default boolean isFirstShow() { return isHasFirstShow(); }
    default boolean isHasFirstShow() { return isFirstShow(); }
    default void setFirstShow() { markHasFirstShow(); }
    default void markHasFirstShow() { setFirstShow(); }
    default boolean isShowDetail() { return isHasShowDetail(); }
    default boolean isHasShowDetail() { return isShowDetail(); }
    default void setShowDetail(boolean showDetail) { setHasShowDetail(showDetail); }
    default void setHasShowDetail(boolean showDetail) { setShowDetail(showDetail); }
    default boolean isShowError() { return isHasShowError(); }
    default boolean isHasShowError() { return isShowError(); }
    default void setShowError(boolean showError) { setHasShowError(showError); }
    default void setHasShowError(boolean showError) { setShowError(showError); }
    default void setReceivedSyncAigcSug() { markReceivedSyncAigcSug(); }
    default void markReceivedSyncAigcSug() { setReceivedSyncAigcSug(); }
    /**
     * Both int-code names forward to each other as well, so one of them must be implemented;
     * neither reaches the String-based setResultCodeAndMsg by default.
     */
    default void setIntResultCodeAndMsg(int resultCode, String resultMsg) { setResultCode(resultCode, resultMsg); }
    default void setResultCode(int resultCode, String resultMsg) { setIntResultCodeAndMsg(resultCode, resultMsg); }

    // members only one model keeps
    default String getTraceId() { return null; }
    default void setTraceId(String traceId) { }
    /**
     * With no override, the result URL is the file id.
     */
    default String getResultUrl() { return getFileId(); }
    default void setResultUrl(String resultUrl) { }
    default String getResultSubCode() { return ""; }
    default String getResultSubMsg() { return ""; }
    default void setFilePath(String filePath) { }
    default void setSourceId(String sourceId) { }
    default String getGenerationImageFileName() { return null; }
    default String getOriginImageFileName() { return null; }
    default void setIntentName(String intentName) { }

    // the editor's names for the same members
    default String getAigcType() { return getMediaType(); }
    default String getCurrentKey() { return getMediaType(); }
    default String getState() { return getAigcState(); }
    default void setState(String state) { setAigcState(state); }
    default void setStatus(String state) { setAigcState(state); }
    default String getErrorCode() { return getResultCode(); }
    default String getErrorMessage() { return getResultMsg(); }
    default void setResult(String resultCode, String resultMsg) { setResultCodeAndMsg(resultCode, resultMsg); }
    default void setResult(int resultCode, String resultMsg) { setIntResultCodeAndMsg(resultCode, resultMsg); }
    default void setFailure(int resultCode, String resultMsg) { setIntResultCodeAndMsg(resultCode, resultMsg); }
    default void setError(int resultCode, String resultMsg) { setIntResultCodeAndMsg(resultCode, resultMsg); }
    default void setProgress(int progress) { setWaitingProgress(progress); }
    default boolean hasShown() { return isFirstShow(); }
    default void markShown() { setFirstShow(); }
    default boolean isDetailOpened() { return isShowDetail(); }
    default void setDetailOpened(boolean opened) { setShowDetail(opened); }
    default boolean isSuccessHandled() { return isShowDetail(); }
    default void setSuccessHandled(boolean handled) { setShowDetail(handled); }
    default boolean isFailureHandled() { return isShowError(); }
    default void setFailureHandled(boolean handled) { setShowError(handled); }
    default EmeraldEyesFunFactItem getCurrentFunFactItem() { return getFunFactItem(); }
    default void setCurrentFunFactItem(EmeraldEyesFunFactItem item) { setFunFactItem(item); }
    default String getRequestText() { return getAigcText(); }
    /**
     * hasIconStyle and isSucceeded both return the ignore-create-limit flag, while isCountable and
     * shouldShowCount return its negation.
     */
    default boolean hasIconStyle() { return isIgnoreCreateLimit(); }
    default boolean isSucceeded() { return isIgnoreCreateLimit(); }
    default int getCount() { return getCreateLimitNum(); }
    default int getAccessCount() { return getCreateLimitNum(); }
    default boolean isCountable() { return !isIgnoreCreateLimit(); }
    default boolean shouldShowCount() { return !isIgnoreCreateLimit(); }

    /** Clears the result of the last push before its limits are applied. */
    default void reset() {
        // Only the result fields, the flags, the progress and the limit are cleared. The state
        // string, text, request id, image URL, fun-fact item and first-show flag are not touched.
        setResultCodeAndMsg(null, null);
        setFileId(null);
        setShowDetail(false);
        setShowError(false);
        setWaitingProgress(0);
        setIgnoreCreateLimit(false);
        // After reset the ignore flag is false, so isCountable returns true and getCount returns
        // 0.
        setCreateLimitNum(0);
    }
}
