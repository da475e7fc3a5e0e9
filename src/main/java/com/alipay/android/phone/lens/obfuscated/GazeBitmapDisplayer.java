/*
 * Image displayer that handles a delivered bitmap according to the type of a CreationItem, then
 * reports the outcome by posting a success or failure Runnable to the view model's main handler.
 * For the video type it checks the bitmap, saves it under the gaze image folder and stores the
 * file name on the view model before posting success. For the image type it starts a second load
 * of the original image through MultimediaImageService, keyed by the item's videoId, and a
 * GazeBitmapCallback receives the result. A null type posts failure, and an unknown type posts
 * nothing.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.alipay.android.phone.lens.emerald.creation.CreationItem;
import com.alipay.android.phone.lens.emerald.creation.CreationViewModel;
import com.alipay.android.phone.lens.emerald.utils.BitmapUtils;
import com.alipay.android.phone.lens.rpc.ServiceFactory;
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APDefaultDisplayer;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.CutScaleType;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.load.DisplayImageOptions;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class GazeBitmapDisplayer extends APDefaultDisplayer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Item whose type picks the branch and whose videoId names the original image for the image
     * type.
     */
    public final CreationItem item;
    /**
     * Posted to viewModel.mainHandler rather than run inline, so it runs on that handler's thread
     * after display returns.
     */
    public final Runnable failureTask;
    /**
     * Posted only after viewModel.lastCursor has been set to the saved file name.
     */
    public final Runnable successTask;
    public final CreationViewModel viewModel;

    /**
     * On the patch path, field values 0 to 3 fill item, failureTask, successTask and viewModel,
     * which is a different order from the constructor arguments.
     */
    public GazeBitmapDisplayer(CreationViewModel viewModel, CreationItem item, BitmapPostRunnable failureTask, BitmapPostRunnable successTask) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewModel, item, failureTask, successTask});
            if (code != null) {
                this.item = (CreationItem) code.getFieldValue(0);
                this.failureTask = (Runnable) code.getFieldValue(1);
                this.successTask = (Runnable) code.getFieldValue(2);
                this.viewModel = (CreationViewModel) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.viewModel = viewModel;
        this.item = item;
        this.failureTask = failureTask;
        this.successTask = successTask;
    }

    @Override
    public final void display(View view, Bitmap bitmap, String sourcePath) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] args = new Object[7];
                args[0] = view;
                args[3] = View.class;
                args[1] = bitmap;
                args[4] = Bitmap.class;
                args[2] = sourcePath;
                args[5] = String.class;
                args[6] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                    return;
                }
            }
            LogCatLog.d("CreateViewModel", "fetchGazeBitmap, display, sourcePath=" + sourcePath);
            // A type that matches neither constant falls through every branch, so neither task is
            // posted.
            String type = this.item.type;
            if (type == null) {
                DexAOPEntry.hanlerPostProxy(this.viewModel.mainHandler, this.failureTask);
            } else if ("aigc_image_video".equalsIgnoreCase(type)) {
                // A null or recycled bitmap cannot be written to disk, so failure is posted
                // instead.
                if (bitmap == null || bitmap.isRecycled()) {
                    LogCatLog.w("CreateViewModel", "fetchGazeBitmap, display, bitmap is invalid");
                    DexAOPEntry.hanlerPostProxy(this.viewModel.mainHandler, this.failureTask);
                    return;
                }
                // The file goes into the emerald_eyes/images/gaze folder under the context's image
                // directory. An empty returned name is treated as a failed save.
                String gazeFilename = BitmapUtils.saveBitmapToDisk(BitmapUtils.getImageDir(this.viewModel.context, "emerald_eyes/images/gaze"), bitmap);
                if (TextUtils.isEmpty(gazeFilename)) {
                    LogCatLog.w("CreateViewModel", "fetchGazeBitmap, display, gazeFilename is empty");
                    DexAOPEntry.hanlerPostProxy(this.viewModel.mainHandler, this.failureTask);
                    return;
                }
                // Written before successTask is posted, so the new file name is already set when
                // that task runs on the handler.
                this.viewModel.lastCursor = gazeFilename;
                DexAOPEntry.hanlerPostProxy(this.viewModel.mainHandler, this.successTask);
            } else if ("aigc_image_image".equalsIgnoreCase(this.item.type)) {
                // videoId serves as both the load URL and the alias path for the original image.
                String originBitmapUrl = this.item.videoId;
                // The same callback goes to both the image displayer and the download callback, so
                // the outcome of the second load reaches it through either route.
                GazeBitmapCallback callback = new GazeBitmapCallback(this, bitmap);
                try {
                    // Full quality, no cut scaling and the source image type request the original
                    // image unchanged.
                    DisplayImageOptions options = new DisplayImageOptions.Builder().quality(100)
                            .imageScaleType(CutScaleType.NONE).usingSourceType(true).aliasPath(originBitmapUrl)
                            .displayer(new GeneratedImageDisplayer(callback))
                            .build();
                    ((MultimediaImageService) ServiceFactory.getService(MultimediaImageService.class))
                            .loadImage(originBitmapUrl, null, options, new ImageDownloadCallback2(callback), "emerald_longtime");
                } catch (Exception e) {
                    // An exception while setting up the load is turned into callback.onFail, so
                    // the failure still reaches the callback.
                    LogCatLog.e("CreateViewModel", "fetchGazeBitmap", e);
                    callback.onFail();
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The unchecked cast to T lets checked exceptions leave undeclared; the return type is there
     * only for throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
