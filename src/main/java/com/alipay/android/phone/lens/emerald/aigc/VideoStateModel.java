/*
 * Keeps the state of a video-type AIGC session behind IAigcStateModel: getters return fields, and
 * setters log and then assign. A few methods return constants: the biz type "VIDEO" and empty sub
 * code and sub message. The state starts at "initial". Setting it to "generating" or "initial"
 * clears the per-result fields (fileId, the detail and error flags, progress), so a new round
 * starts blank. setSourceId, setFilePath and setImageId accept values without storing them. When
 * changeQuickRedirect is set, each method first offers the call to PatchProxy with its own string
 * id and returns the patched result if it is supported.
 */
package com.alipay.android.phone.lens.emerald.aigc;

import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class VideoStateModel implements IAigcStateModel {
    /**
     * Set from the request outcome; setAigcState never resets it.
     */
    public int createLimitNum;
    /**
     * Starts at 0 and is set back to 0 by setAigcState for "generating" or "initial".
     * AigcGenerationCallback sets it to 100 when a result is applied. No range check is made.
     */
    public int waitingProgress;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Values written in the shown code are "initial", "generating", "success" and "failure".
     */
    public String aigcState;
    public String inputText;
    /**
     * Cleared to null by each reset in setAigcState, so a stale id is never shown during a new
     * generation.
     */
    public String fileId;
    public EmeraldEyesFunFactItem funFactItem;
    public String resultCode;
    public String resultMsg;
    public String requestId;
    /**
     * Not touched by the reset in setAigcState, so it survives a new round.
     */
    public String imageUrl;
    /**
     * Only ever set to true, by markReceivedSyncAigcSug; nothing here clears it.
     */
    public boolean receivedSyncAigcSug;
    public boolean ignoreCreateLimit;
    /**
     * One-way flag set by markHasFirstShow and kept across state resets.
     */
    public boolean hasFirstShow;
    /**
     * Cleared on each reset, so an error shown for one round does not hide the error of the next.
     */
    public boolean hasShowError;
    /**
     * Cleared on each reset together with hasShowError.
     */
    public boolean hasShowDetail;

    /**
     * The starting state "initial" is assigned only on the unpatched path; a patched constructor
     * returns before it.
     */
    public VideoStateModel() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.aigcState = "initial";
    }

    @Override
    public final String getAigcState() {
        // This pattern repeats in each getter: a supported proxy result is cast to the declared
        // return type and returned instead of the field.
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "29", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.aigcState;
    }

    @Override
    public final String getInputText() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.inputText;
    }

    @Override
    public final String getFileId() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "10", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.fileId;
    }

    @Override
    public final String getImageUrl() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "22", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.imageUrl;
    }

    @Override
    public final EmeraldEyesFunFactItem getFunFactItem() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "5", EmeraldEyesFunFactItem.class);
            if (proxy.isSupported) {
                return (EmeraldEyesFunFactItem) proxy.result;
            }
        }
        return this.funFactItem;
    }

    /**
     * Always "" unless patched; the model keeps no sub code.
     */
    @Override
    public final String getResultSubCode() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "20", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return "";
    }

    /**
     * Always "" unless patched, matching getResultSubCode.
     */
    @Override
    public final String getResultSubMsg() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "21", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return "";
    }

    /**
     * Returns the stored string; a numeric code set through setResultCode comes back in decimal
     * form, so 1001 reads as "1001".
     */
    @Override
    public final String getResultCode() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "8", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.resultCode;
    }

    @Override
    public final String getResultMsg() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "26", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.resultMsg;
    }

    @Override
    public final String getRequestId() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "27", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.requestId;
    }

    @Override
    public final int getWaitingProgress() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "11", Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        return this.waitingProgress;
    }

    @Override
    public final boolean isReceivedSyncAigcSug() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "35", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return this.receivedSyncAigcSug;
    }

    @Override
    public final int getCreateLimitNum() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "33", Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        return this.createLimitNum;
    }

    @Override
    public final boolean isIgnoreCreateLimit() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "18", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return this.ignoreCreateLimit;
    }

    @Override
    public final boolean isHasFirstShow() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "17", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return this.hasFirstShow;
    }

    @Override
    public final boolean isHasShowError() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "3", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return this.hasShowError;
    }

    @Override
    public final boolean isHasShowDetail() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "15", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return this.hasShowDetail;
    }

    /**
     * A constant that marks this model as the video kind, whatever state it is in.
     */
    @Override
    public final String getBizType() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "6", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return "VIDEO";
    }

    // The source id is not stored by this model; only the patch hook runs.
    @Override // com.alipay.android.phone.lens.emerald.aigc.IAigcStateModel
    public final void setSourceId(String sourceId) {
        if (changeQuickRedirect != null && PatchProxy.proxy(sourceId, this, changeQuickRedirect, "2", String.class, Void.TYPE).isSupported) {
        }
    }

    /**
     * state must be non-null, because String.concat and equals are called on it and throw
     * NullPointerException otherwise.
     */
    @Override // com.alipay.android.phone.lens.emerald.aigc.IAigcStateModel
    public final void setAigcState(String state) {
        if (changeQuickRedirect != null && PatchProxy.proxy(state, this, changeQuickRedirect, "36", String.class, Void.TYPE).isSupported) {
            return;
        }
        LogCatLog.d("VideoStateModel", "setAigcState, state=".concat(state));
        // The new state is stored before the reset, so the reset setters run while the model
        // already reports the new state.
        this.aigcState = state;
        // Example: a finished round has fileId "f1", progress 100 and hasShowError true.
        // setAigcState("generating") then leaves fileId null, progress 0 and both flags false.
        // resultCode, requestId, imageUrl and the create-limit values are kept. "success" and
        // "failure" skip this reset, so the fields that follow keep whatever is written next.
        if (state.equals("generating") || state.equals("initial")) {
            // The reset goes through the public setters, so each cleared field is logged and can
            // be patched on its own.
            setFileId(null);
            setHasShowDetail(false);
            setHasShowError(false);
            setWaitingProgress(0);
        }
    }

    @Override // com.alipay.android.phone.lens.emerald.aigc.IAigcStateModel
    public final void setInputText(String inputText) {
        if (changeQuickRedirect != null && PatchProxy.proxy(inputText, this, changeQuickRedirect, "30", String.class, Void.TYPE).isSupported) {
            return;
        }
        this.inputText = inputText;
    }

    @Override // com.alipay.android.phone.lens.emerald.aigc.IAigcStateModel
    public final void setImageUrl(String imageUrl) {
        if (changeQuickRedirect != null && PatchProxy.proxy(imageUrl, this, changeQuickRedirect, "28", String.class, Void.TYPE).isSupported) {
            return;
        }
        this.imageUrl = imageUrl;
    }

    // The file path is not stored by this model; only the patch hook runs.
    @Override // com.alipay.android.phone.lens.emerald.aigc.IAigcStateModel
    public final void setFilePath(String filePath) {
        if (changeQuickRedirect != null && PatchProxy.proxy(filePath, this, changeQuickRedirect, "14", String.class, Void.TYPE).isSupported) {
        }
    }

    @Override // com.alipay.android.phone.lens.emerald.aigc.IAigcStateModel
    public final void setFileId(String fileId) {
        if (changeQuickRedirect != null && PatchProxy.proxy(fileId, this, changeQuickRedirect, "4", String.class, Void.TYPE).isSupported) {
            return;
        }
        LogCatLog.d("VideoStateModel", "setFileId, fileId=".concat(String.valueOf(fileId)));
        this.fileId = fileId;
    }

    @Override // com.alipay.android.phone.lens.emerald.aigc.IAigcStateModel
    public final void setRequestId(String requestId) {
        if (changeQuickRedirect != null && PatchProxy.proxy(requestId, this, changeQuickRedirect, "9", String.class, Void.TYPE).isSupported) {
            return;
        }
        LogCatLog.d("VideoStateModel", "setRequestId, requestId=".concat(String.valueOf(requestId)));
        this.requestId = requestId;
    }

    @Override // com.alipay.android.phone.lens.emerald.aigc.IAigcStateModel
    public final void setImageId(String imageId) {
        if (changeQuickRedirect != null && PatchProxy.proxy(imageId, this, changeQuickRedirect, "25", String.class, Void.TYPE).isSupported) {
            return;
        }
        // The id is only logged; this model has no imageId field.
        LogCatLog.d("VideoStateModel", "setImageId, imageId=".concat(String.valueOf(imageId)));
    }

    @Override // com.alipay.android.phone.lens.emerald.aigc.IAigcStateModel
    public final void setFunFactItem(EmeraldEyesFunFactItem emeraldEyesFunFactItem) {
        if (changeQuickRedirect != null && PatchProxy.proxy(emeraldEyesFunFactItem, this, changeQuickRedirect, "16", EmeraldEyesFunFactItem.class, Void.TYPE).isSupported) {
            return;
        }
        this.funFactItem = emeraldEyesFunFactItem;
    }

    @Override // com.alipay.android.phone.lens.emerald.aigc.IAigcStateModel
    public final void setResultCodeAndMsg(String resultCode, String resultMsg) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{resultCode, resultMsg, String.class, String.class, Void.TYPE}, this, changeQuickRedirect, "19").isSupported) {
            return;
        }
        // Both values are stored as given, including null; nothing here checks that they match
        // each other.
        LogCatLog.d("VideoStateModel", "setResultCodeAndMsg, resultCode=" + resultCode + ", resultMsg=" + resultMsg);
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
    }

    @Override // com.alipay.android.phone.lens.emerald.aigc.IAigcStateModel
    public final void setResultCode(int code, String message) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{Integer.valueOf(code), message, Integer.TYPE, String.class, Void.TYPE}, this, changeQuickRedirect, "32").isSupported) {
            return;
        }
        // The int code becomes a decimal string, so 1001 is stored as "1001", and storing and
        // logging are done once in setResultCodeAndMsg.
        setResultCodeAndMsg(String.valueOf(code), message);
    }

    @Override // com.alipay.android.phone.lens.emerald.aigc.IAigcStateModel
    public final void setWaitingProgress(int progress) {
        if (changeQuickRedirect != null && PatchProxy.proxy(Integer.valueOf(progress), this, changeQuickRedirect, "31", Integer.TYPE, Void.TYPE).isSupported) {
            return;
        }
        LogCatLog.d("VideoStateModel", "setWaitingProgress, progress=".concat(String.valueOf(progress)));
        // Stored as given: 0 on reset and 100 from AigcGenerationCallback, with no clamping for
        // values outside 0 to 100.
        this.waitingProgress = progress;
    }

    @Override // com.alipay.android.phone.lens.emerald.aigc.IAigcStateModel
    public final void markReceivedSyncAigcSug() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "12", Void.TYPE).isSupported) {
            return;
        }
        LogCatLog.d("VideoStateModel", "setReceivedSyncAigcSug, hasReceived=true");
        // One-way: repeated calls have no further effect, and no method here sets it back to
        // false.
        this.receivedSyncAigcSug = true;
    }

    @Override // com.alipay.android.phone.lens.emerald.aigc.IAigcStateModel
    public final void setCreateLimitNum(int limit) {
        if (changeQuickRedirect != null && PatchProxy.proxy(Integer.valueOf(limit), this, changeQuickRedirect, "34", Integer.TYPE, Void.TYPE).isSupported) {
            return;
        }
        LogCatLog.d("VideoStateModel", "setCreateLimitNum, limit=".concat(String.valueOf(limit)));
        // Kept across state resets and overwritten only by the next call.
        this.createLimitNum = limit;
    }

    @Override // com.alipay.android.phone.lens.emerald.aigc.IAigcStateModel
    public final void setIgnoreCreateLimit(boolean ignore) {
        if (changeQuickRedirect != null && PatchProxy.proxy(Boolean.valueOf(ignore), this, changeQuickRedirect, "13", Boolean.TYPE, Void.TYPE).isSupported) {
            return;
        }
        LogCatLog.d("VideoStateModel", "setIgnoreCreateLimit, ignore=".concat(String.valueOf(ignore)));
        // Kept across state resets like the create limit.
        this.ignoreCreateLimit = ignore;
    }

    @Override // com.alipay.android.phone.lens.emerald.aigc.IAigcStateModel
    public final void markHasFirstShow() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "23", Void.TYPE).isSupported) {
            return;
        }
        LogCatLog.d("VideoStateModel", "setHasFirstShow, hasFirstShow=true");
        // One-way, like markReceivedSyncAigcSug; the flag survives every state change.
        this.hasFirstShow = true;
    }

    @Override // com.alipay.android.phone.lens.emerald.aigc.IAigcStateModel
    public final void setHasShowError(boolean hasShowError) {
        if (changeQuickRedirect != null && PatchProxy.proxy(Boolean.valueOf(hasShowError), this, changeQuickRedirect, "7", Boolean.TYPE, Void.TYPE).isSupported) {
            return;
        }
        LogCatLog.d("VideoStateModel", "setHasShowError, hasShowError=".concat(String.valueOf(hasShowError)));
        // Also set to false by each reset in setAigcState, not only through direct calls.
        this.hasShowError = hasShowError;
    }

    @Override // com.alipay.android.phone.lens.emerald.aigc.IAigcStateModel
    public final void setHasShowDetail(boolean hasShowDetail) {
        if (changeQuickRedirect != null && PatchProxy.proxy(Boolean.valueOf(hasShowDetail), this, changeQuickRedirect, "24", Boolean.TYPE, Void.TYPE).isSupported) {
            return;
        }
        LogCatLog.d("VideoStateModel", "setHasShowDetail, hasShowDetail=".concat(String.valueOf(hasShowDetail)));
        // Reset to false together with the error flag whenever the state goes to "generating" or
        // "initial".
        this.hasShowDetail = hasShowDetail;
    }
}
