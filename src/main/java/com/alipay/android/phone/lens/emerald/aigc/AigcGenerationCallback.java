/*
 * Holds the outcome of one generation request and applies it to the view model once the generated
 * image is on disk. The constructor captures the success flag, create limit, ids, result code and
 * message, and the origin image path. AigcImageDisplayer and AigcImageDownloadListener both take
 * this object as their callback. On onSuccess, every captured value is copied into
 * viewModel.stateModel together with the saved file path and a progress of 100. A CardPostRunnable
 * built around this object is then posted to viewModel.mainHandler. onFail only logs and leaves
 * the state model as it was.
 */
package com.alipay.android.phone.lens.emerald.aigc;

import android.os.Handler;

import com.alipay.android.phone.lens.obfuscated.CardPostRunnable;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

/**
 * Values are captured before the download starts, so they still describe this request even if the
 * view model is reused for another one.
 */
public final class AigcGenerationCallback implements AigcEditorViewModel.DownloadGenerationImageCallBack {
    public int createLimit;
    public String fileId;
    public String imageId;
    public boolean ignoreCreateLimit;
    public String originImagePath;
    public String requestId;
    public String resultCode;
    public String resultMsg;
    public boolean succeeded;
    public AigcEditorViewModel viewModel;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stores every argument as given, with no checks; null ids or messages are passed on to the
     * state model unchanged.
     */
    public AigcGenerationCallback(AigcEditorViewModel aigcEditorViewModel, String originImagePath, boolean succeeded, boolean ignoreCreateLimit, int createLimit, String fileId, String imageId, String requestId, String resultCode, String resultMsg) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{aigcEditorViewModel, originImagePath, Boolean.valueOf(succeeded), Boolean.valueOf(ignoreCreateLimit), Integer.valueOf(createLimit), fileId, imageId, requestId, resultCode, resultMsg});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.viewModel = aigcEditorViewModel;
        this.originImagePath = originImagePath;
        this.succeeded = succeeded;
        this.ignoreCreateLimit = ignoreCreateLimit;
        this.createLimit = createLimit;
        this.fileId = fileId;
        this.imageId = imageId;
        this.requestId = requestId;
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
    }

    @Override // com.alipay.android.phone.lens.emerald.aigc.AigcEditorViewModel.DownloadGenerationImageCallBack
    public final void onSuccess(String filePath) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(filePath, this, changeQuickRedirect, "1", String.class, Void.TYPE).isSupported) {
            LogCatLog.d("AigcEditorViewModel", "downLoadGenerationImage filePath--->".concat(String.valueOf(filePath)));
            String originPath = this.originImagePath;
            LogCatLog.d("AigcEditorViewModel", "downLoadOriginImage filePath--->".concat(String.valueOf(originPath)));
            // The state is written first, so any reset that setAigcState performs (VideoStateModel
            // clears fileId and progress for "generating" or "initial") happens before the values
            // below are written. Then "success" or "failure" is chosen from the captured flag.
            this.viewModel.stateModel.setAigcState(this.succeeded ? "success" : "failure");
            this.viewModel.stateModel.setIgnoreCreateLimit(this.ignoreCreateLimit);
            this.viewModel.stateModel.setCreateLimitNum(this.createLimit);
            this.viewModel.stateModel.setFileId(this.fileId);
            this.viewModel.stateModel.setImageId(this.imageId);
            this.viewModel.stateModel.setRequestId(this.requestId);
            this.viewModel.stateModel.setResultCodeAndMsg(this.resultCode, this.resultMsg);
            // Progress is forced to 100 here whatever it was before, which marks the wait as
            // finished.
            this.viewModel.stateModel.setWaitingProgress(100);
            this.viewModel.stateModel.setFilePath(filePath);
            // The origin image path becomes the source id. VideoStateModel accepts this value
            // without storing it.
            this.viewModel.stateModel.setSourceId(originPath);
            Handler mainHandler = this.viewModel.mainHandler;
            // The post happens only after every state write above, so the task run on the main
            // handler sees the complete result; the runnable is given this callback and the tag 2.
            CardPostRunnable runnable = new CardPostRunnable(2, this);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            // The post goes through DexAOPEntry.hanlerPostProxy rather than a direct
            // mainHandler.post.
            DexAOPEntry.hanlerPostProxy(mainHandler, runnable);
        }
    }

    @Override // com.alipay.android.phone.lens.emerald.aigc.AigcEditorViewModel.DownloadGenerationImageCallBack
    public final void onFail() {
        // A failed download or save is only logged: the state, the progress and the ids from the
        // request are not applied, so the model keeps its earlier values.
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            LogCatLog.d("AigcEditorViewModel", "downLoadGenerationImage--->onFail");
        }
    }
}
