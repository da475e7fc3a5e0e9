/*
 * Routes clicks on a detail screen to one of six actions, chosen by the int type fixed at
 * construction: leave the screen, retry a video, download a video, download an image, create again
 * from an image, or retry an image. onClick does not handle the click itself but hands it to
 * DexAOPEntry, while __onClick_stub leads into __onClick_stub_private, where the switch does the
 * work. Every branch reads fields of the activity at click time, records a tracking click where
 * needed, and then does one of three things: opens a lens page through IScanApiService, queues a
 * download on LensExecutor, or posts an event on EmeraldBus and finishes the activity. The
 * listener keeps a strong reference to the activity it was given.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alipay.android.phone.lens.LensExecutor;
import com.alipay.android.phone.lens.emerald.aigc.AIGCDetailActivity;
import com.alipay.android.phone.lens.emerald.aigc.CreateAgainEvent;
import com.alipay.android.phone.lens.emerald.aigc.VideoFileDownloadManager;
import com.alipay.android.phone.lens.emerald.event.EmeraldBus;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.scancode.apibundle.event.BaseEvent;
import com.alipay.android.phone.wallet.scan.apibundle.IScanApiService;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.component.ComponentService;

import java.util.HashMap;

/**
 * One class serves several controls, and type decides which branch runs; any value other than 0 to
 * 4, negative ones included, takes the image-retry branch.
 */
public final class AIGCDetailClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Static hook shared by all instances. While it is null, every method runs its own body; when
     * it is set and PatchProxy reports a call as supported, that body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Branch selector; it is final, so a listener never changes which action it performs.
     */
    public final int type;
    /**
     * Supplies every value the branches read and is the context that is finished or used to open
     * the lens page.
     */
    public final AIGCDetailActivity activity;

    /**
     * When the redirect returns ConstructorCode, both fields come from it (index 0 type, index 1
     * activity) instead of from the arguments, and afterSuper then runs on the new instance.
     */
    public AIGCDetailClickListener(AIGCDetailActivity activity, int type) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, Integer.valueOf(type)});
            if (code != null) {
                this.type = (Integer) code.getFieldValue(0);
                this.activity = (AIGCDetailActivity) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.type = type;
        this.activity = activity;
    }

    /**
     * The outcome depends only on type and on the activity's fields as they are at click time, not
     * on which view was clicked.
     */
    private final void __onClick_stub_private(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // Redirect key "2" covers this private body; __onClick_stub and onClick check keys "1"
            // and "3", so each entry point can be taken over separately.
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
                return;
            }
            VideoFileDownloadManager videoFileDownloadManager;
            String downloadUrl;
            HashMap trackParams;
            PermissionGrantedRunnable downloadRunnable;
            IScanApiService iScanApiService;
            Bundle bundle;
            // type tells which control of the detail page was clicked
            switch (this.type) {
                // The finish event carries fromActivityHashCode and this activity's own hashCode,
                // and it is posted before finish() is called.
                case 0:
                    EmeraldBus.INSTANCE.post("onClickBackImageview", "EVENT_AIGC_DETAIL_ACTIVITY_FINISHED", new BaseEvent(this.activity.fromActivityHashCode, this.activity.hashCode()));
                    this.activity.finish();
                    return;
                case 1:
                    // Tracking fires before the source check, so it is recorded even when the
                    // service lookup later returns null and nothing else happens.
                    AutoTrackerUtils.newClickEvent(this.activity.mVideoRetryView).spm("a4435.b124708.c414574.d570398").addParams(this.activity.getTraceParams()).addParams(this.activity.getTraceParams()).click();
                    // The lens page can be reopened only when both the source image directory and
                    // name are non-empty; if either is null or empty, the screen just closes.
                    if (!TextUtils.isEmpty(this.activity.schemeBmpDir) && !TextUtils.isEmpty(this.activity.schemeBmpName)) {
                        iScanApiService = ComponentService.get(IScanApiService.class);
                        // A null service ends the click silently: it was tracked, but no page
                        // opens and the screen stays open.
                        if (iScanApiService != null) {
                            bundle = new Bundle();
                            LogCatLog.d("AIGCDetailActivity_TAG", "VIDEO 再试一次 openLensPage mSchemeBmpName: " + this.activity.schemeBmpName + ",mSchemeBmpDir: " + this.activity.schemeBmpDir);
                            // The bundle reopens the lens page in album mode on the original image
                            // at schemeBmpDir/schemeBmpName, with the AIGC tab and the same
                            // prompt, under the video entry type.
                            bundle.putString("scan_use_common_camera", "no");
                            bundle.putString("appEntryType", "aigc_image_video");
                            bundle.putString("scanSourceId", this.activity.scanSourceId);
                            bundle.putString("sourceId", "20002154");
                            bundle.putString("schemeBmpMode", "ALBUM");
                            bundle.putString("schemeBmpDir", this.activity.schemeBmpDir);
                            bundle.putString("schemeBmpName", this.activity.schemeBmpName);
                            bundle.putString("schemeLatestTabType", "AIGC");
                            bundle.putString("aigcVideoPrompt", this.activity.aigcVideoPrompt);
                            // The detail activity is passed as the context and is not finished on
                            // this path, so it stays on the back stack under the new page.
                            iScanApiService.openLensPage(this.activity, bundle);
                            return;
                        }
                        return;
                    }
                    LogCatLog.d("AIGCDetailActivity_TAG", "VIDEO 再试一次 finish self");
                    // This fallback posts the same kind of BaseEvent as the back button, differing
                    // only in the first string argument.
                    EmeraldBus.INSTANCE.post("onClickBottomLeftContainer", "EVENT_AIGC_DETAIL_ACTIVITY_FINISHED", new BaseEvent(this.activity.fromActivityHashCode, this.activity.hashCode()));
                    this.activity.finish();
                    return;
                case 2:
                    // This branch matches the image download in case 3 except that the manager is
                    // built with true instead of false and that tracking uses getTraceParams
                    // instead of the explicit image fields.
                    AutoTrackerUtils.newClickEvent(this.activity.mVideoDownloadView).spm("a4435.b124708.c414574.d570399").addParams(this.activity.getTraceParams()).addParams(this.activity.getTraceParams()).click();
                    videoFileDownloadManager = new VideoFileDownloadManager(this.activity, true);
                    downloadUrl = this.activity.mDownloadUrl;
                    trackParams = this.activity.getTraceParams();
                    // url, extParams and download state 1 are set on the manager before the
                    // runnable is built, so the runnable gets a manager that is already
                    // configured.
                    videoFileDownloadManager.url = downloadUrl;
                    videoFileDownloadManager.extParams = trackParams;
                    videoFileDownloadManager.setDownloadState(1);
                    // The runnable receives both the manager and the same url. DexAOPEntry is
                    // notified of the new instance before LensExecutor.execute queues it with
                    // false as its second argument, and the click returns without waiting.
                    downloadRunnable = new PermissionGrantedRunnable(videoFileDownloadManager, downloadUrl, 0);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(downloadRunnable);
                    LensExecutor.execute(downloadRunnable, false);
                    return;
                case 3:
                    // Image tracking sends image_id, image_source and image_id_generate
                    // explicitly, while the manager still receives getTraceParams as extParams.
                    AutoTrackerUtils.newClickEvent(this.activity.mImageDownloadView).spm("a4435.b124708.c416121.d573858").addParams("image_id", this.activity.mImageId).addParams("image_source", this.activity.mImageSource).addParams("image_id_generate", this.activity.mGenerationImageId).click();
                    videoFileDownloadManager = new VideoFileDownloadManager(this.activity, false);
                    downloadUrl = this.activity.mDownloadUrl;
                    trackParams = this.activity.getTraceParams();
                    videoFileDownloadManager.url = downloadUrl;
                    videoFileDownloadManager.extParams = trackParams;
                    videoFileDownloadManager.setDownloadState(1);
                    downloadRunnable = new PermissionGrantedRunnable(videoFileDownloadManager, downloadUrl, 0);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(downloadRunnable);
                    LensExecutor.execute(downloadRunnable, false);
                    return;
                case 4:
                    // Create-again is tracked on the create-again view and then follows the same
                    // source check as the retry branches.
                    AutoTrackerUtils.newClickEvent(this.activity.mImageCreateAgainView).spm("a4435.b124708.c416121.d573861").addParams("image_id", this.activity.mImageId).addParams("image_source", this.activity.mImageSource).addParams("image_id_generate", this.activity.mGenerationImageId).click();
                    if (!TextUtils.isEmpty(this.activity.schemeBmpDir) && !TextUtils.isEmpty(this.activity.schemeBmpName)) {
                        iScanApiService = ComponentService.get(IScanApiService.class);
                        if (iScanApiService != null) {
                            LogCatLog.d("AIGCDetailActivity_TAG", "IMAGE 二次创作 openLensPage mGenFileName: " + this.activity.generationImageFileName + ",mAigcVideoPrompt: " + this.activity.aigcVideoPrompt);
                            bundle = new Bundle();
                            bundle.putString("scan_use_common_camera", "no");
                            bundle.putString("appEntryType", "aigc_image_video");
                            bundle.putString("scanSourceId", this.activity.scanSourceId);
                            bundle.putString("sourceId", "20002154");
                            bundle.putString("schemeBmpMode", "ALBUM");
                            // Unlike the retry branches, the page opens on the fixed directory
                            // "aigc" and the generated image's file name. The source fields are
                            // only checked for emptiness, so the generated image, not the source,
                            // becomes the new input.
                            bundle.putString("schemeBmpDir", "aigc");
                            bundle.putString("schemeBmpName", this.activity.generationImageFileName);
                            bundle.putString("schemeLatestTabType", "AIGC");
                            bundle.putString("aigcVideoPrompt", this.activity.aigcVideoPrompt);
                            iScanApiService.openLensPage(this.activity, bundle);
                            return;
                        }
                        return;
                    }
                    LogCatLog.d("AIGCDetailActivity_TAG", "IMAGE 二次创作 finish self");
                    // Without a source image, a CreateAgainEvent replaces the plain BaseEvent. It
                    // adds the generated file name, the generated image id and the fixed text
                    // "VIDEO" before the screen closes.
                    CreateAgainEvent createAgainEvent = new CreateAgainEvent(this.activity.fromActivityHashCode, this.activity.hashCode());
                    createAgainEvent.secondaryText = this.activity.generationImageFileName;
                    createAgainEvent.tertiaryText = this.activity.mGenerationImageId;
                    createAgainEvent.primaryText = "VIDEO";
                    EmeraldBus.INSTANCE.post("onClickBottomLeftContainer", "EVENT_AIGC_DETAIL_ACTIVITY_FINISHED", createAgainEvent);
                    this.activity.finish();
                    return;
                default:
                    // Image retry is the catch-all branch for every type outside 0 to 4.
                    AutoTrackerUtils.newClickEvent(this.activity.mImageRetryView).spm("a4435.b124708.c416121.d573860").addParams("image_id", this.activity.mImageId).addParams("image_source", this.activity.mImageSource).addParams("image_id_generate", this.activity.mGenerationImageId).click();
                    if (!TextUtils.isEmpty(this.activity.schemeBmpDir) && !TextUtils.isEmpty(this.activity.schemeBmpName)) {
                        iScanApiService = ComponentService.get(IScanApiService.class);
                        if (iScanApiService != null) {
                            LogCatLog.d("AIGCDetailActivity_TAG", "IMAGE 再试一次 openLensPage mSchemeBmpDir: " + this.activity.schemeBmpDir + ",mSchemeBmpName: " + this.activity.schemeBmpName);
                            bundle = new Bundle();
                            bundle.putString("scan_use_common_camera", "no");
                            // This bundle differs from the video-retry bundle only in
                            // appEntryType, which is aigc_image_image here.
                            bundle.putString("appEntryType", "aigc_image_image");
                            bundle.putString("scanSourceId", this.activity.scanSourceId);
                            bundle.putString("sourceId", "20002154");
                            bundle.putString("schemeBmpMode", "ALBUM");
                            bundle.putString("schemeBmpDir", this.activity.schemeBmpDir);
                            bundle.putString("schemeBmpName", this.activity.schemeBmpName);
                            bundle.putString("schemeLatestTabType", "AIGC");
                            bundle.putString("aigcVideoPrompt", this.activity.aigcVideoPrompt);
                            iScanApiService.openLensPage(this.activity, bundle);
                            return;
                        }
                        return;
                    }
                    LogCatLog.d("AIGCDetailActivity_TAG", "IMAGE 再试一次 finish self");
                    EmeraldBus.INSTANCE.post("onClickBottomLeftContainer", "EVENT_AIGC_DETAIL_ACTIVITY_FINISHED", new BaseEvent(this.activity.fromActivityHashCode, this.activity.hashCode()));
                    this.activity.finish();
                    return;
            }
        } catch (Throwable throwable) {
            // Any throwable, checked ones included, leaves this method as itself, unwrapped, by
            // way of sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // The click is passed to DexAOPEntry together with this class and instance instead of
            // being handled inline.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(AIGCDetailClickListener.class, this, view);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable propagates
        // without a throws clause. The RuntimeException return type only lets callers write throw
        // in front of the call.
        throw (T) thrown;
    }
}
