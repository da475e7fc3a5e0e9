/*
 * Saves the view model's cached bitmap, if it has one, to a gaze image folder. It then starts
 * loading the image at imagePath through MultimediaImageService. The saved path and all the task's
 * fields go into one AigcGenerationCallback, which both the displayer and the download listener
 * wrap, so display and download results reach the same object. run uses the same
 * DexAOPCenter.sFlag routing as the other Runnable tasks here.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.aigc.AigcEditorViewModel;
import com.alipay.android.phone.lens.emerald.aigc.AigcGenerationCallback;
import com.alipay.android.phone.lens.emerald.aigc.AigcImageDisplayer;
import com.alipay.android.phone.lens.emerald.aigc.AigcImageDownloadListener;
import com.alipay.android.phone.lens.emerald.utils.BitmapUtils;
import com.alipay.android.phone.lens.rpc.ServiceFactory;
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.CutScaleType;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.load.DisplayImageOptions;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.AlipayApplication;

public final class GazeBitmapLoadTask implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Must be non-null, because its cachedBitmap is read first in the run body.
     */
    public AigcEditorViewModel viewModel;
    /**
     * Used as the image to load and as the alias path in the display options, and also passed to
     * the callback.
     */
    public String imagePath;
    public boolean isEyesOpen;
    public boolean isLivePhoto;
    public int sceneType;
    public String gazeId;
    public String taskId;
    public String extraParamH;
    public String extraParamI;

    public GazeBitmapLoadTask(AigcEditorViewModel aigcEditorViewModel, String str, boolean z, boolean z2, int i, String str2, String str3, String str4, String str5) {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0",
                    new Object[]{aigcEditorViewModel, str, Boolean.valueOf(z), Boolean.valueOf(z2), Integer.valueOf(i), str2, str3, str4, str5});
            // With a ConstructorCode from the redirect, only afterSuper runs, and none of the
            // fields below are assigned in this constructor.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.viewModel = aigcEditorViewModel;
        this.imagePath = str;
        this.isEyesOpen = z;
        this.isLivePhoto = z2;
        this.sceneType = i;
        this.gazeId = str2;
        this.taskId = str3;
        this.extraParamH = str4;
        this.extraParamI = str5;
    }

    private final void __run_stub_private() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", void.class).isSupported) {
            AigcEditorViewModel aigcEditorViewModel = this.viewModel;
            String str = "";
            // Without a cached bitmap the callback gets an empty saved path. Saving happens
            // outside the try below, so an exception while writing the file reaches run's caller
            // instead of onFail.
            if (aigcEditorViewModel.cachedBitmap != null) {
                str = BitmapUtils.saveBitmapToDisk(BitmapUtils.getImageDir(AlipayApplication.getInstance().getBaseContext(), "emerald_eyes/images/gaze"), this.viewModel.cachedBitmap);
            }
            AigcGenerationCallback aigcGenerationCallback = new AigcGenerationCallback(aigcEditorViewModel, str, this.isEyesOpen, this.isLivePhoto, this.sceneType, this.imagePath, this.gazeId, this.taskId, this.extraParamH, this.extraParamI);
            try {
                // The options ask for quality 100, no cutting or scaling, and the source type,
                // with imagePath as the alias path.
                DisplayImageOptions build = new DisplayImageOptions.Builder().quality(100).imageScaleType(CutScaleType.NONE).usingSourceType(true).aliasPath(this.imagePath).displayer(new AigcImageDisplayer(aigcGenerationCallback)).build();
                ((MultimediaImageService) ServiceFactory.getService(MultimediaImageService.class)).loadImage(this.imagePath, null, build, new AigcImageDownloadListener(aigcGenerationCallback), "emerald_longtime");
            } catch (Exception e) {
                // Any exception while building the options, looking up the service or starting the
                // load is logged, and the callback is told the work failed.
                LogCatLog.e("AigcEditorViewModel", "fetchGazeBitmap", e);
                aigcGenerationCallback.onFail();
            }
        }
    }

    @Override
    public final void __run_stub() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        try {
            if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "3", void.class).isSupported) {
                // Bit 2 of DexAOPCenter.sFlag routes the call through DexAOPEntry with this class
                // and instance. Otherwise the body runs inline.
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(GazeBitmapLoadTask.class, this);
                } else {
                    __run_stub_private();
                }
            }
        } catch (Throwable thrown) {
            // Anything thrown, checked or not, reaches the caller unchanged.
            throw rethrowUnchecked(thrown);
        }
    }

    // rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
