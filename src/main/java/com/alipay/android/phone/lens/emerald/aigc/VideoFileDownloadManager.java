/*
 * Saves a downloaded video or image into a folder under the public DCIM directory and drives a
 * progress dialog on an AIGCDetailActivity. requestPermissionAndSave picks a media permission by
 * SDK level and hands two runnables built from this manager to PermissionUtils. saveToAlbum builds
 * a timestamped target name, and copyToAlbum copies the bytes and asks the media scanner to index
 * the result. showDownloadingDialog and updateDownloadingProgress lazily create one shared
 * FileDownloadingDialog with this object as its show and dismiss listener, so showing it locks the
 * activity's two action views and dismissing it unlocks them. Calls made off the main thread are
 * posted to the dialog's main handler.
 */
package com.alipay.android.phone.lens.emerald.aigc;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.alipay.android.phone.lens.obfuscated.DeferredActionRunnable;
import com.alipay.android.phone.lens.obfuscated.PermissionGrantedRunnable;
import com.alipay.android.phone.lens.obfuscated.VideoPermissionTask;
import com.alipay.android.phone.lens.utils.FileUtils;
import com.alipay.android.phone.lens.utils.PermissionUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnShowListener_onShow_androidcontentDialogInterface_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.beehive.photo.util.PhotoUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.transport.utils.IOUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.quinox.utils.ContextHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * Implements both the platform dialog listener interfaces and their stub counterparts; every show
 * or dismiss path ends up toggling the activity's action views through setActionsClickable.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class VideoFileDownloadManager implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener,
        DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub,
        DialogInterface$OnShowListener_onShow_androidcontentDialogInterface_stub {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public String bizId;
    public boolean isVideoBiz;
    /**
     * When non-null, each guarded method first hands its arguments and a string key to PatchProxy
     * and, if the result is marked supported, returns that result instead of running its own body;
     * when null, the bodies run as written.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays null until the first show or progress call creates it, then is reused; onFetchFailed
     * does nothing while it is null.
     */
    public FileDownloadingDialog downloadingDialog;
    /**
     * Read, together with extParams, only when the dialog is first created, so later changes do
     * not reach a dialog that already exists.
     */
    public String sourceId;
    public Map extParams;
    /**
     * Dialog and action-view methods act only when this is an AIGCDetailActivity that is not
     * finishing; for any other context they do nothing.
     */
    public Context context;
    public boolean isVideo;

    public VideoFileDownloadManager(AIGCDetailActivity activity, boolean isVideo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode runs afterSuper and returns early, leaving context and
            // isVideo unset.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, Boolean.valueOf(isVideo)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.context = activity;
        this.isVideo = isVideo;
    }

    /**
     * Copies the downloaded file into the DCIM album folder, returning whether the copy succeeded.
     */
    public static boolean saveToAlbum(VideoFileDownloadManager manager, String path) throws Throwable {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Argument values sit in slots 0 and 1, their parameter types in 2 and 3, and the
            // return type in slot 4; the other guarded two-argument methods use the same layout.
            Object[] args = new Object[5];
            args[0] = manager;
            args[2] = VideoFileDownloadManager.class;
            args[1] = path;
            args[3] = String.class;
            args[4] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "5");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // The name is the directory plus the current time in milliseconds plus the suffix, so a
        // video saved when currentTimeMillis is 1000 becomes <DCIM>/Lingguang/1000.mp4; two saves
        // of the same kind in one millisecond get the same name, and the later copy replaces the
        // earlier.
        String destDirPath = DexAOPEntry.android_os_Environment_getExternalStoragePublicDirectory_proxy(Environment.DIRECTORY_DCIM)
                + "/Lingguang/";
        StringBuilder fileNameBuilder;
        String suffix;
        if (manager.isVideo) {
            fileNameBuilder = new StringBuilder();
            fileNameBuilder.append(destDirPath);
            fileNameBuilder.append(System.currentTimeMillis());
            suffix = ".mp4";
        } else {
            fileNameBuilder = new StringBuilder();
            fileNameBuilder.append(destDirPath);
            fileNameBuilder.append(System.currentTimeMillis());
            suffix = ".jpg";
        }
        String name = fileNameBuilder.append(suffix).toString();
        // Any Exception from the copy is logged and turned into false; an Error is not caught here
        // and propagates to the caller.
        try {
            manager.copyToAlbum(path, name);
            return true;
        } catch (Exception e) {
            LogCatLog.e("VideoFileDownloadManager", "saveVideoFileToAlbum error: " + e.getMessage());
            return false;
        }
    }

    public final void copyToAlbum(String sourcePath, String targetPath) throws IOException {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] args = new Object[5];
                args[0] = sourcePath;
                args[2] = String.class;
                args[1] = targetPath;
                args[3] = String.class;
                args[4] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "6").isSupported) {
                    return;
                }
            }
            FileInputStream fis = null;
            FileOutputStream fos = null;
            try {
                // The boolean from FileUtils.createFile is only logged; if the file still cannot
                // be opened, the FileOutputStream constructor throws.
                if (!new File(targetPath).exists()) {
                    LogCatLog.d("VideoFileDownloadManager", "copyDownloadedToAlbum, createSuccess=" + FileUtils.createFile(targetPath));
                }
                fis = new FileInputStream(sourcePath);
                fos = new FileOutputStream(targetPath);
                // Copies in 1024-byte chunks until read reports end of stream; a 2500-byte file is
                // written as 1024, 1024 and 452 bytes.
                byte[] buffer = new byte[1024];
                while (true) {
                    int count = fis.read(buffer);
                    if (count <= 0) {
                        break;
                    }
                    fos.write(buffer, 0, count);
                }
                // Flushing before the scanner call lets it see the complete file.
                fos.flush();
                // Make the new file visible in the gallery
                PhotoUtil.notifyScanner(targetPath, this.isVideo ? "video/*" : "image/*", true);
            } finally {
                // Runs on success and failure alike; fis or fos may still be null here if opening
                // failed.
                IOUtil.closeStream(fis);
                IOUtil.closeStream(fos);
            }
        } catch (Throwable throwable) {
            // The outer catch also covers the proxy call, and rethrow passes any throwable on
            // unwrapped rather than wrapping it.
            throw rethrow(throwable);
        }
    }

    /**
     * The first flag sets the primary action view and the second the secondary; each view is
     * skipped if null.
     */
    public final void setActionsClickable(boolean z, boolean z2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = z;
            args[2] = boolean.class;
            args[1] = z2;
            args[3] = boolean.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "7").isSupported) {
                return;
            }
        }
        Context context = this.context;
        if (context != null && context instanceof AIGCDetailActivity) {
            AIGCDetailActivity activity = (AIGCDetailActivity) context;
            if (!activity.isFinishing()) {
                View view = activity.primaryActionView;
                if (view != null) {
                    view.setClickable(z);
                }
                View secondView = activity.secondaryActionView;
                if (secondView != null) {
                    secondView.setClickable(z2);
                }
            }
        }
    }

    public final void showDownloadingDialog() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "8", void.class).isSupported) {
                return;
            }
            Context context = this.context;
            if (context != null && context instanceof AIGCDetailActivity && !((AIGCDetailActivity) context).isFinishing()) {
                // Registering this as both listeners is what makes the dialog's show disable the
                // actions and its dismiss enable them again.
                if (this.downloadingDialog == null) {
                    FileDownloadingDialog dialog = new FileDownloadingDialog(context, this.extParams,
                            this.isVideo ? "image_2_video" : "image_2_image", this.sourceId);
                    this.downloadingDialog = dialog;
                    dialog.onDismissListener = this;
                    dialog.onShowListener = this;
                }
                FileDownloadingDialog dialog = this.downloadingDialog;
                // Dialog updates must run on the main thread
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    Handler handler = dialog.mainHandler;
                    DeferredActionRunnable runnable = new DeferredActionRunnable(dialog, -1, 2);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                    DexAOPEntry.hanlerPostProxy(handler, runnable);
                    return;
                }
                dialog.showProgress(-1);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Mirrors showDownloadingDialog but forwards the caller's progress instead of -1, so either
     * method may be the one that creates the dialog.
     */
    public final void updateDownloadingProgress(int progress) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null
                    && PatchProxy.proxy(Integer.valueOf(progress), this, redirect, "9", int.class, void.class).isSupported) {
                return;
            }
            Context context = this.context;
            if (context != null && context instanceof AIGCDetailActivity && !((AIGCDetailActivity) context).isFinishing()) {
                if (this.downloadingDialog == null) {
                    FileDownloadingDialog dialog = new FileDownloadingDialog(context, this.extParams,
                            this.isVideo ? "image_2_video" : "image_2_image", this.sourceId);
                    this.downloadingDialog = dialog;
                    dialog.onDismissListener = this;
                    dialog.onShowListener = this;
                }
                FileDownloadingDialog dialog = this.downloadingDialog;
                // Dialog updates must run on the main thread
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    Handler handler = dialog.mainHandler;
                    DeferredActionRunnable runnable = new DeferredActionRunnable(dialog, progress, 2);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                    DexAOPEntry.hanlerPostProxy(handler, runnable);
                    return;
                }
                dialog.showProgress(progress);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public final void requestPermissionAndSave(String path) throws Throwable {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(path, this, redirect, "10", String.class, void.class).isSupported) {
            return;
        }
        // SDK_INT above S_V2 with a target SDK also above it selects READ_MEDIA_VIDEO; a device on
        // 34 with target 31 falls back to WRITE_EXTERNAL_STORAGE. The choice does not depend on
        // isVideo.
        String permission = Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2
                && ContextHolder.getContext().getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.S_V2
                ? "android.permission.READ_MEDIA_VIDEO" : "android.permission.WRITE_EXTERNAL_STORAGE";
        // Both runnables hold this manager, the first also the path; each is reported to the
        // newInstance hook before being handed to PermissionUtils.
        PermissionGrantedRunnable grantedRunnable = new PermissionGrantedRunnable(this, path, 1);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(grantedRunnable);
        VideoPermissionTask deniedRunnable = new VideoPermissionTask(this, 1);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(deniedRunnable);
        PermissionUtils.requestPermission(this.context, permission, false, grantedRunnable, deniedRunnable);
    }

    private final void __onDismiss_stub_private(DialogInterface dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(dialog, this, redirect, "2", DialogInterface.class, void.class).isSupported) {
            return;
        }
        // Dismissal unlocks both actions.
        setActionsClickable(true, true);
    }

    @Override
    public final void __onDismiss_stub(DialogInterface dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(dialog, this, redirect, "1", DialogInterface.class, void.class).isSupported) {
            return;
        }
        // Stub-interface entry that forwards to the private handler.
        __onDismiss_stub_private(dialog);
    }

    @Override
    public final void __onShow_stub(DialogInterface dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(dialog, this, redirect, "3", DialogInterface.class, void.class).isSupported) {
            return;
        }
        // Stub-interface entry that forwards to the private handler.
        __onShow_stub_private(dialog);
    }

    public final void __onShow_stub_private(DialogInterface dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(dialog, this, redirect, "4", DialogInterface.class, void.class).isSupported) {
            return;
        }
        // While the dialog shows, neither action can be tapped.
        setActionsClickable(false, false);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null
                    && PatchProxy.proxy(dialog, this, redirect, "11", DialogInterface.class, void.class).isSupported) {
                return;
            }
            // For an instance of a subclass the private handler runs directly; for exactly this
            // class the dismiss is handed to the DexAOPEntry listener proxy.
            if (getClass() != VideoFileDownloadManager.class) {
                __onDismiss_stub_private(dialog);
                return;
            }
            DexAOPEntry.android_content_DialogInterface_OnDismissListener_onDismiss_proxy(VideoFileDownloadManager.class,
                    this, dialog);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null
                    && PatchProxy.proxy(dialog, this, redirect, "12", DialogInterface.class, void.class).isSupported) {
                return;
            }
            // Same split as onDismiss: subclasses call the private handler, this exact class goes
            // through the DexAOPEntry show proxy.
            if (getClass() != VideoFileDownloadManager.class) {
                __onShow_stub_private(dialog);
                return;
            }
            DexAOPEntry.android_content_DialogInterface_OnShowListener_onShow_proxy(VideoFileDownloadManager.class,
                    this, dialog);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Members the obfuscated pieces call (AIGCDetailClickListener, PermissionGrantedRunnable, VideoPermissionTask).
    public String url;

    /** State 1: the save was requested; the downloading dialog shows (actions blocked) until it is dismissed. */
    public final void setDownloadState(int state) {
        // Any other state value is ignored here.
        if (state == 1) {
            showDownloadingDialog();
        }
    }

    /** The file could not be fetched: the downloading dialog goes away (its dismiss frees the actions). */
    public final void onFetchFailed() {
        // If no show or progress call came first there is no dialog, and the action views keep
        // whatever clickability they had.
        if (this.downloadingDialog != null) {
            this.downloadingDialog.dismiss();
        }
    }

    /** The storage permission was refused: nothing is saved, the downloading dialog goes away. */
    public final void handlePermissionFailed() {
        // Shares the null guard, so a refusal before any dialog appeared changes nothing.
        onFetchFailed();
    }
}
