/*
 * Receives the events of an image upload and turns its two outcomes into work for the view model.
 * Compression, start and progress events are only logged. onError and onSuccess each wrap the
 * upload response in a task and hand it to viewModel.postToWorker rather than acting inline. The
 * session id and file name given to the constructor travel only into the success task. Every
 * method first offers the call to the static patch redirect, and it skips its own body when that
 * redirect reports the call as handled.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.graphics.drawable.Drawable;

import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel;
import com.alipay.android.phone.mobilecommon.multimedia.api.data.APMultimediaTaskModel;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageUploadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageUploadRsp;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class ImageUploadCallback2 implements APImageUploadCallback {
    /**
     * Patch hook shared by all instances; while it is null, every method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public String fileName;

    public String sessionId;

    public EmeraldEyesVideoViewModel viewModel;

    /**
     * When the patch redirect supplies constructor code, afterSuper runs and the constructor
     * returns before the three fields below are assigned.
     */
    public ImageUploadCallback2(EmeraldEyesVideoViewModel emeraldEyesVideoViewModel, String string, String string2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{emeraldEyesVideoViewModel, string, string2});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.viewModel = emeraldEyesVideoViewModel;
        this.sessionId = string;
        this.fileName = string2;
    }

    @Override
    public final void onCompressSucc(Drawable drawable) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            boolean supported = PatchProxy.proxy(drawable, this, redirect, "1", Drawable.class, Void.TYPE).isSupported;
            if (supported) {
                return;
            }
        }
        // Compression success is only logged; the drawable is neither stored nor forwarded.
        LogCatLog.d("EmeraldEyesVideoViewModel", "connectTheta, onCompressSucc");
    }

    @Override
    public final void onError(APImageUploadRsp aPImageUploadRsp, Exception exception) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] args = new Object[5];
                args[0] = aPImageUploadRsp;
                args[2] = APImageUploadRsp.class;
                args[1] = exception;
                args[3] = Exception.class;
                args[4] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
                    return;
                }
            }
            LogCatLog.d("EmeraldEyesVideoViewModel", "connectTheta, onError, rsp=" + aPImageUploadRsp + ", e=" + exception);
            // Only the response goes into the error task; the exception reaches nothing but the
            // log line above.
            BitmapPostRunnable task = new BitmapPostRunnable(this, aPImageUploadRsp, 19);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            // viewModel must be non-null here; any exception thrown on the way is passed out
            // unchanged by the catch below.
            this.viewModel.postToWorker(task);
        } catch (Throwable thrown) {
            // rethrow$ throws the caught Throwable as is, so checked exceptions leave this method
            // without being wrapped.
            throw rethrow$(thrown);
        }
    }

    @Override
    public final void onProcess(APMultimediaTaskModel aPMultimediaTaskModel, int n) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = aPMultimediaTaskModel;
            args[2] = APMultimediaTaskModel.class;
            args[1] = n;
            args[3] = int.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "3").isSupported) {
                return;
            }
        }
        // Progress is only logged; n is not stored or forwarded.
        LogCatLog.d("EmeraldEyesVideoViewModel", "connectTheta, onProcess, progress=" + n);
    }

    @Override
    public final void onStartUpload(APMultimediaTaskModel aPMultimediaTaskModel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            boolean supported = PatchProxy.proxy(aPMultimediaTaskModel, this, redirect, "4", APMultimediaTaskModel.class, Void.TYPE).isSupported;
            if (supported) {
                return;
            }
        }
        LogCatLog.d("EmeraldEyesVideoViewModel", "connectTheta, onStartUpload");
    }

    @Override
    public final void onSuccess(APImageUploadRsp aPImageUploadRsp) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                boolean supported = PatchProxy.proxy(aPImageUploadRsp, this, redirect, "5", APImageUploadRsp.class, Void.TYPE).isSupported;
                if (supported) {
                    return;
                }
            }
            LogCatLog.d("EmeraldEyesVideoViewModel", "connectTheta, onSuccess, rsp=" + aPImageUploadRsp);
            // sessionId and fileName are read at this moment, so changes made to these public
            // fields before onSuccess fires are carried into the task.
            DeferredUiTask task = new DeferredUiTask(this, aPImageUploadRsp, this.sessionId, this.fileName, 2);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            this.viewModel.postToWorker(task);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Throws the given Throwable unchanged: the cast to T is erased, so even a checked exception
     * escapes a method that declares none. The RuntimeException return type only lets callers
     * write throw rethrow$(...) so that the compiler treats the branch as ended.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
