/*
 * Runs one of many small deferred actions chosen by an integer type code, so one Runnable class
 * can be posted to handlers, executors or views on behalf of unrelated components. The constructor
 * stores target, payload and type, and both run() and __run_stub() lead to __run_stub_private(),
 * which switches on type and casts target and payload to the classes that case expects. Some cases
 * create more BitmapPostRunnable instances with other codes, as case 3 builds the case 4 and case
 * 5 runnables, so results come back through this same class. Each method first consults the static
 * changeQuickRedirect, and when PatchProxy handles the call the normal body is bypassed.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.alipay.android.phone.androidannotations.utils.PermissionUtils;
import com.alipay.android.phone.fusionrt.bean.PreviewInfo;
import com.alipay.android.phone.fusionrt.bean.StatsInfo;
import com.alipay.android.phone.lens.LensExecutor;
import com.alipay.android.phone.lens.api.CommonUtils;
import com.alipay.android.phone.lens.emerald.EmeraldEyesUiController;
import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoContainer4;
import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel;
import com.alipay.android.phone.lens.emerald.aigc.AIGCDetailActivity;
import com.alipay.android.phone.lens.emerald.aigc.DiceDrawableManager;
import com.alipay.android.phone.lens.emerald.creation.CreationItem;
import com.alipay.android.phone.lens.emerald.creation.CreationViewModel;
import com.alipay.android.phone.lens.emerald.creation.DeleteCreationResult;
import com.alipay.android.phone.lens.emerald.fatigue.AddShortCutFatigue;
import com.alipay.android.phone.lens.emerald.fatigue.FatigueManager;
import com.alipay.android.phone.lens.emerald.favorite.FavoriteItem;
import com.alipay.android.phone.lens.emerald.favorite.FavoriteViewModel;
import com.alipay.android.phone.lens.emerald.history.DatabaseHelper;
import com.alipay.android.phone.lens.emerald.history.HistoryItem;
import com.alipay.android.phone.lens.emerald.history.HistoryViewModel;
import com.alipay.android.phone.lens.emerald.profile.ProfileNestedHolder;
import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.utils.AlphanumComparator;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.utils.BitmapUtils;
import com.alipay.android.phone.lens.emerald.utils.EmeraldPbTools;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.emerald.utils.ScreenshotUtils;
import com.alipay.android.phone.lens.emerald.utils.ZipUtils;
import com.alipay.android.phone.lens.emerald.widgets.ama.EmeraldEyesAmaInputDialog;
import com.alipay.android.phone.lens.emerald.widgets.ama.EmeraldEyesAmaVoiceHelper;
import com.alipay.android.phone.lens.emerald.widgets.filter2.FilterBatch;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactLabelView;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactModifyListener;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactTheaterView;
import com.alipay.android.phone.lens.emerald.widgets.menu.FeedbackSheetDialog;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelView;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelViewV2;
import com.alipay.android.phone.lens.emerald.widgets.popup.EmeraldEyesPopupDialog;
import com.alipay.android.phone.lens.emerald.widgets.popup.EmeraldPopupInfo;
import com.alipay.android.phone.lens.emerald.widgets.popup.PopupShowTask;
import com.alipay.android.phone.lens.rpc.ServiceFactory;
import com.alipay.android.phone.lens.ui.imagesearch.ImageSearchInfo;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.lens.utils.AsyncInflateThread;
import com.alipay.android.phone.lens.utils.AsyncLayoutInflater;
import com.alipay.android.phone.lens.utils.LayoutInflateRequest;
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageRetMsg;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageUploadRsp;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.CutScaleType;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.load.DisplayImageOptions;
import com.alipay.android.phone.multimedia.rtcapi.interf.event.AuthContent;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.basic.AUToast;
import com.alipay.mobile.framework.permission.PermissionHelper;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.smartcode.common.service.integration.mobilegw.EmeraldEyesRpcService;
import com.alipay.smartcode.common.service.integration.mobilegw.request.emeraldeyes.FunfuctEditRequestPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.FeedbackRpcRequest;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.FilterQueryRequestPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.FilterQueryResultPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.FunfuctEditResultPB;
import com.alipay.wallet.gaze.video.model.GazeVideoOcrTrackInfo;
import com.alipay.wallet.gaze.video.model.GazeVideoTrackInfo;
import com.pelrilia.leopard.livecall.camera.CameraPreviewController;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Runnable shared by several components: {@code type} selects the action,
 * {@code target} and {@code payload} are the objects it works on.
 */
public final class BitmapPostRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    /**
     * Static and shared by every instance; while it is null each method runs its plain body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Selects the switch case in __run_stub_private(); codes 0 through 28 have their own cases and
     * any other value falls to the default history insert.
     */
    public final int type;
    /**
     * Its class depends on type and is cast without a check, so pairing a type with the wrong
     * payload class fails with ClassCastException only when the runnable runs, not when it is
     * built.
     */
    public final Object payload;
    /**
     * The object the chosen case acts on; like payload, its expected class is fixed by type, and
     * for case 7 it is a String key rather than a component.
     */
    public final Object target;

    /**
     * Parameters come in target, payload, type order; each caller must pair a type code with the
     * target and payload classes that its case casts to.
     */
    public BitmapPostRunnable(Object target, Object payload, int type) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The id "0" marks the constructor for PatchProxy, and the arguments are boxed into an
            // array in parameter order.
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{target, payload, Integer.valueOf(type)});
            if (constructorCode != null) {
                // Values are read back by index in field order (0 type, 1 payload, 2 target),
                // which differs from the parameter order, so the indices must not be mistaken for
                // parameter positions.
                this.type = (Integer) constructorCode.getFieldValue(0);
                this.payload = constructorCode.getFieldValue(1);
                this.target = constructorCode.getFieldValue(2);
                // This path assigns all three final fields and returns, so the normal assignments
                // below do not run.
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Runs on whatever thread executes this runnable and returns when the chosen case ends; cases
     * 22, 23 and 24 block on an RPC, and the default case writes files and a database row inside
     * this call.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The id "2" identifies this method to PatchProxy; a supported result skips the whole
        // switch.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        int i = this.type;
        // One loop index shared by the frame loop in case 7 and the listener loop in case 8; it
        // starts at 0 for each run.
        int i2 = 0;
        switch (i) {
            case 0:
                // Case 0 takes the inflate thread from the InflateMessageCallback's inflater,
                // while case 1 receives the thread directly as target; both release the same kind
                // of request.
                AsyncInflateThread inflateThread = ((InflateMessageCallback) this.target).inflater.inflateThread;
                AsyncLayoutInflater.releaseRequest((LayoutInflateRequest) this.payload, inflateThread);
                return;
            case 1:
                AsyncInflateThread asyncInflateThread = (AsyncInflateThread) this.target;
                AsyncLayoutInflater.releaseRequest((LayoutInflateRequest) this.payload, asyncInflateThread);
                return;
            case 2:
                // Case 2 hands the controller and the posted Runnable to
                // CameraPreviewController.runPostedIfActive.
                CameraPreviewController.runPostedIfActive((CameraPreviewController) this.target, (Runnable) this.payload);
                return;
            case 3:
                // Case 3 starts an image load for a creation item and prepares a failure runnable
                // and a success runnable that report back to the view model's callback.
                CreationViewModel creationViewModel = (CreationViewModel) this.target;
                // The callback comes from a reference and may be null; both child runnables
                // receive it as is and check it for null before use.
                CreationViewModel.Callback callback = (CreationViewModel.Callback) creationViewModel.callbackRef.get();
                CreationItem creationItem = (CreationItem) this.payload;
                // Failure runnable of type 4: target is the callback and payload the item, so the
                // failure log can name the item's collectId.
                BitmapPostRunnable bitmapPostRunnable = new BitmapPostRunnable(callback, creationItem, 4);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(bitmapPostRunnable);
                // Success runnable of type 5: target is the view model and payload the callback,
                // so case 5 reads the view model's fields at the time it runs.
                BitmapPostRunnable bitmapPostRunnable2 = new BitmapPostRunnable(creationViewModel, callback, 5);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(bitmapPostRunnable2);
                try {
                    // Options ask for quality 100 with no cut scaling and use the item title as
                    // alias path; the displayer gets both runnables, the download callback gets
                    // only the failure one with code 0, and the title is also the key that
                    // loadImage fetches under the "emerald_longtime" business name.
                    DisplayImageOptions build = new DisplayImageOptions.Builder().quality(100).imageScaleType(CutScaleType.NONE).usingSourceType(true).aliasPath(creationItem.title).displayer(new GazeBitmapDisplayer(creationViewModel, creationItem, bitmapPostRunnable, bitmapPostRunnable2)).build();
                    ((MultimediaImageService) ServiceFactory.getService(MultimediaImageService.class)).loadImage(creationItem.title, null, build, new ImageDownloadCallback(creationViewModel, bitmapPostRunnable, 0), "emerald_longtime");
                    return;
                } catch (Exception e) {
                    // Any exception while building options or starting the load posts the failure
                    // runnable to the view model's main handler, so the caller still gets a
                    // failure result.
                    LogCatLog.e("CreateViewModel", "fetchGazeBitmap", e);
                    DexAOPEntry.hanlerPostProxy(creationViewModel.mainHandler, bitmapPostRunnable);
                    return;
                }
            // Case 4 reports a failed image fetch for a creation item.
            case 4:
                CreationViewModel.Callback callback2 = (CreationViewModel.Callback) this.target;
                if (callback2 != null) {
                    // The callback is assumed to be a ProfileNestedHolder; any other
                    // implementation throws ClassCastException here.
                    ProfileNestedHolder profileNestedHolder = (ProfileNestedHolder) callback2;
                    LogCatLog.i("ProfileNestedHolder", "onFetchGazeBitmapFailed, collectId=" + ((CreationItem) this.payload).collectId);
                    // The dialog is dismissed and the field cleared, so a later check in case 5 or
                    // case 21 finds no dialog and does not dismiss it twice.
                    if (profileNestedHolder.loadingDialog != null) {
                        profileNestedHolder.loadingDialog.dismiss();
                        profileNestedHolder.loadingDialog = null;
                    }
                    // Shows a toast from a resource id with duration 0, the short length.
                    DexAOPEntry.android_widget_Toast_show_proxy(AUToast.makeToast(profileNestedHolder.context, 698875943, 0));
                    return;
                }
                return;
            // Case 5 opens the AIGC detail screen once the image is available.
            case 5:
                CreationViewModel creationViewModel2 = (CreationViewModel) this.target;
                CreationViewModel.Callback callback3 = (CreationViewModel.Callback) this.payload;
                // A null callback means nothing is shown and no activity starts.
                if (callback3 != null) {
                    // These values are read from the view model when this runs, not when it was
                    // posted; lastCursor is sent as both schemeBmpName and originImageFileName,
                    // errorMessage as generationImageFileName.
                    CreationItem creationItem2 = creationViewModel2.currentItem;
                    String str2 = creationViewModel2.lastCursor;
                    String str3 = creationViewModel2.errorMessage;
                    ProfileNestedHolder profileNestedHolder2 = (ProfileNestedHolder) callback3;
                    LogCatLog.i("ProfileNestedHolder", "onFetchGazeBitmapSuccess, collectId=" + creationItem2.collectId + ", originPath=" + str2 + " ,generationPath=" + str3);
                    if (profileNestedHolder2.loadingDialog != null) {
                        profileNestedHolder2.loadingDialog.dismiss();
                        profileNestedHolder2.loadingDialog = null;
                    }
                    Intent intent = new Intent(profileNestedHolder2.context, AIGCDetailActivity.class);
                    intent.putExtra("emeraldEyesActivityHashCode", profileNestedHolder2.trackPosition);
                    intent.putExtra("videoUrl", creationItem2.videoId);
                    intent.putExtra("aigcVideoPrompt", creationItem2.extra);
                    intent.putExtra("scanSourceId", profileNestedHolder2.lastValue);
                    intent.putExtra("schemeBmpDir", "gaze");
                    intent.putExtra("schemeBmpName", str2);
                    // The false flag is passed to getOrRefreshToken for the holder's
                    // trackPosition, and the returned token becomes aigcSessionId.
                    String orRefreshToken = AutoTrackerUtils.getOrRefreshToken(profileNestedHolder2.trackPosition, false);
                    // The trace id is always sent as an explicit null String.
                    intent.putExtra("aigcTraceId", (String) null);
                    intent.putExtra("aigcImageId", creationItem2.title);
                    intent.putExtra("aigcImageSource", "my_aigc");
                    intent.putExtra("aigcSessionId", orRefreshToken);
                    intent.putExtra("aigcRequestId", creationItem2.prompt);
                    intent.putExtra("aigcRequestText", creationItem2.extra);
                    intent.putExtra("generationImageFileName", str3);
                    intent.putExtra("originImageFileName", str2);
                    intent.putExtra("generation_image_id", creationItem2.videoId);
                    // Maps the item type case-insensitively: "AIGC_IMAGE_VIDEO" gives "VIDEO",
                    // "aigc_image_image" gives "IMAGE", and a null or any other type leaves the
                    // empty string.
                    String aigcType = "";
                    if (creationItem2.type != null) {
                        if (creationItem2.type.equalsIgnoreCase("aigc_image_video")) {
                            aigcType = "VIDEO";
                        } else if (creationItem2.type.equalsIgnoreCase("aigc_image_image")) {
                            aigcType = "IMAGE";
                        }
                    }
                    intent.putExtra("aigcType", aigcType);
                    // The start goes through a DexAOPEntry proxy with the holder's context rather
                    // than calling startActivity directly.
                    DexAOPEntry.android_content_Context_startActivity_proxy(profileNestedHolder2.context, intent);
                    return;
                }
                return;
            case 6:
                // Case 6 forwards a delete result; when the callback reference is empty the result
                // is dropped without logging.
                CreationViewModel.Callback callback4 = (CreationViewModel.Callback) ((CreationViewModel) this.target).callbackRef.get();
                if (callback4 != null) {
                    ((ProfileNestedHolder) callback4).onDeleteCreationResult((DeleteCreationResult) this.payload);
                    return;
                }
                return;
            // Case 7 loads animation frames for a dice key and hands them to a listener on the
            // main thread.
            case 7:
                List arrayList = new ArrayList();
                // Target is the String key, resolved by ZipUtils under "dice"; a null or
                // non-directory result is logged and an empty list is still delivered.
                File retrieveTargetDir = ZipUtils.retrieveTargetDir("dice", (String) this.target);
                if (retrieveTargetDir == null || !retrieveTargetDir.isDirectory()) {
                    LogCatLog.w("DiceDrawableManager", "retrieve, targetDir invalid, targetDir=" + retrieveTargetDir);
                } else {
                    File file = new File(retrieveTargetDir, "animations");
                    // list stays null when "animations" is missing, is not a directory, or
                    // File.list() returns null, and then no frames are added.
                    String[] list = (!file.exists() || !file.isDirectory()) ? null : file.list();
                    if (list != null) {
                        // frame files are ordered by the numbers in their names
                        Arrays.sort(list, new AlphanumComparator());
                        int length = list.length;
                        while (i2 < length) {
                            String str4 = list[i2];
                            // Each frame path joins the directory and the sorted name;
                            // BitmapDrawable with null Resources decodes the file now, on this
                            // thread, one frame after another.
                            String str5 = file + "/" + str4;
                            arrayList.add(new BitmapDrawable(null, str5));
                            i2++;
                        }
                    }
                }
                // A new Handler on the main looper carries the DispatchRunnable2 (code 1) with the
                // listener, the key and the list, so the listener is always called, even with an
                // empty list.
                Handler handler = new Handler(Looper.getMainLooper());
                DispatchRunnable2 dispatchRunnable2 = new DispatchRunnable2((DiceDrawableManager.OnDrawableRetrievedListener) this.payload, (String) this.target, arrayList, 1);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(dispatchRunnable2);
                DexAOPEntry.hanlerPostProxy(handler, dispatchRunnable2);
                return;
            case 8:
                // Size is read once before the loop, so the loop covers the listeners present at
                // that moment.
                ArrayList callbackList = ((EmeraldEyesAmaVoiceHelper) this.target).callbackList;
                int size = callbackList.size();
                while (i2 < size) {
                    Object voiceListener = callbackList.get(i2);
                    // The index is raised before the body, so the continue below moves on to the
                    // next listener instead of looping on the same one.
                    i2++;
                    // Every listener is cast to EmeraldEyesAmaInputDialog; any other listener
                    // class would throw ClassCastException.
                    EmeraldEyesAmaInputDialog inputDialog = (EmeraldEyesAmaInputDialog) (EmeraldEyesAmaVoiceHelper.AmaVoiceListener) voiceListener;
                    String str6 = (String) this.payload;
                    LogCatLog.d("EmeraldEyesAmaInputDialog", "onVoiceResult, result=" + str6);
                    // A null edit text skips the listener silently, a disabled one is logged and
                    // skipped, and an empty result leaves the existing text unchanged.
                    if (inputDialog.editText != null) {
                        if (!inputDialog.editText.isEnabled()) {
                            LogCatLog.w("EmeraldEyesAmaInputDialog", "onVoiceResult, mEditText is disable");
                            continue;
                        }
                        if (!TextUtils.isEmpty(str6)) {
                            // The voice result is written after a fixed marker prefix, replacing
                            // the previous text.
                            inputDialog.editText.setText("###AMA_VOICE###" + str6);
                        }
                    }
                }
                return;
            case 9:
                // Case 9 passes the view and the payload bitmap to the audio panel's traced setup
                // method.
                EmeraldEyesAudioPanelView.setupMarsNativePlayerWithTrace((EmeraldEyesAudioPanelView) this.target, (Bitmap) this.payload);
                return;
            case 10:
                // Case 10 does the same for the V2 audio panel.
                EmeraldEyesAudioPanelViewV2.setupMarsNativePlayerTraced((EmeraldEyesAudioPanelViewV2) this.target, (Bitmap) this.payload);
                return;
            case 11:
                // Case 11 shows the progress bar and hides the action button before the popup task
                // starts, so the button cannot be used while the request runs.
                EmeraldEyesPopupDialog emeraldEyesPopupDialog = (EmeraldEyesPopupDialog) this.target;
                LogCatLog.d("EmeraldEyesPopupDialog", "onClick, rpc, runnable");
                emeraldEyesPopupDialog.progressBar.setVisibility(View.VISIBLE);
                emeraldEyesPopupDialog.actionButton.setVisibility(View.GONE);
                PopupShowTask popupShowTask = new PopupShowTask(emeraldEyesPopupDialog, (EmeraldPopupInfo) this.payload);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(popupShowTask);
                // The task runs through LensExecutor.execute2 with a false flag, so its work
                // happens outside this call.
                LensExecutor.execute2(popupShowTask, false);
                return;
            case 12:
                EmeraldEyesUiController emeraldEyesUiController = (EmeraldEyesUiController) this.target;
                // Case 12 delivers the scheme image to the UI controller with a second argument of
                // 0.
                emeraldEyesUiController.onSchemeImageReady((Bitmap) this.payload, 0);
                return;
            case 13:
                EmeraldEyesVideoContainer4 emeraldEyesVideoContainer4 = (EmeraldEyesVideoContainer4) this.target;
                LogCatLog.d("EmeraldEyesVideoContainer4", "openAudioPanel mPendingOpenAudioPanelWhenInflated");
                // Case 13 opens the audio panel in translate mode with the payload Runnable.
                emeraldEyesVideoContainer4.openAudioPanelInTranslate((Runnable) this.payload);
                return;
            case 14:
                EmeraldEyesVideoViewModel emeraldEyesVideoViewModel = (EmeraldEyesVideoViewModel) this.target;
                // Case 14 forwards stats without checking destroyed, unlike cases 15 and 16.
                emeraldEyesVideoViewModel.callback.onStatsUpdate((StatsInfo) this.payload);
                return;
            case 15:
                EmeraldEyesVideoViewModel emeraldEyesVideoViewModel2 = (EmeraldEyesVideoViewModel) this.target;
                // Darkness updates are skipped once the view model is destroyed.
                if (!emeraldEyesVideoViewModel2.destroyed) {
                    emeraldEyesVideoViewModel2.callback.onDarknessChanged(((GazeVideoTrackInfo) this.payload).darkness);
                    return;
                }
                return;
            case 16:
                EmeraldEyesVideoViewModel emeraldEyesVideoViewModel3 = (EmeraldEyesVideoViewModel) this.target;
                if (!emeraldEyesVideoViewModel3.destroyed) {
                    // Same as case 15, with the darkness read from an OCR track info.
                    emeraldEyesVideoViewModel3.callback.onDarknessChanged(((GazeVideoOcrTrackInfo) this.payload).darkness);
                    return;
                }
                return;
            case 17:
                EmeraldEyesVideoViewModel emeraldEyesVideoViewModel4 = (EmeraldEyesVideoViewModel) this.target;
                // Case 17 forwards an auth event to the callback with no destroyed check.
                emeraldEyesVideoViewModel4.callback.onNotifyEvent((AuthContent) this.payload);
                return;
            case 18:
                EmeraldEyesVideoViewModel emeraldEyesVideoViewModel5 = (EmeraldEyesVideoViewModel) this.target;
                // restart the timeout before forwarding the preview info
                DexAOPEntry.hanlerRemoveCallbacksProxy(emeraldEyesVideoViewModel5.mainHandler, emeraldEyesVideoViewModel5.timeoutTask);
                DexAOPEntry.hanlerPostDelayedProxy(emeraldEyesVideoViewModel5.mainHandler, emeraldEyesVideoViewModel5.timeoutTask, emeraldEyesVideoViewModel5.imaginationPreviewTimeoutMs);
                // The callback receives the same timeout value that was just used to reschedule
                // timeoutTask.
                emeraldEyesVideoViewModel5.callback.onDownlinkPreviewInfo(emeraldEyesVideoViewModel5.sessionId, (PreviewInfo) this.payload, emeraldEyesVideoViewModel5.imaginationPreviewTimeoutMs);
                return;
            case 19:
                // Case 19 handles a failed upload reported through the upload callback's view
                // model.
                ImageUploadCallback2 imageUploadCallback2 = (ImageUploadCallback2) this.target;
                EmeraldEyesVideoViewModel emeraldEyesVideoViewModel6 = imageUploadCallback2.viewModel;
                // The task reference is cleared before any check, so it is released even when the
                // error is then ignored.
                emeraldEyesVideoViewModel6.multimediaTask = null;
                if (emeraldEyesVideoViewModel6.destroyed) {
                    LogCatLog.w("EmeraldEyesVideoViewModel", "onThetaUploadError, mIsDestroyed");
                    return;
                } else if (!TextUtils.equals(emeraldEyesVideoViewModel6.thetaConnectionState, "connecting")) {
                    LogCatLog.w("EmeraldEyesVideoViewModel", "onThetaUploadError, state changed, mThetaConnectionState=" + emeraldEyesVideoViewModel6.thetaConnectionState);
                    return;
                } else {
                    APImageUploadRsp aPImageUploadRsp = (APImageUploadRsp) this.payload;
                    // Defaults to -1 when the response, its message or its code is missing; a null
                    // response gives "code=-1, msg=null".
                    int i3 = -1;
                    APImageRetMsg retmsg = aPImageUploadRsp != null ? aPImageUploadRsp.getRetmsg() : null;
                    APImageRetMsg.RETCODE code = retmsg != null ? retmsg.getCode() : null;
                    if (code != null) {
                        i3 = code.value();
                    }
                    // Moves to "failed" with the error code string "-12" and a message carrying
                    // the upload code and text.
                    emeraldEyesVideoViewModel6.changeThetaConnectionState(false, "failed", String.valueOf(-12), "upload error, code=" + i3 + ", msg=" + (retmsg != null ? retmsg.getMsg() : null));
                    return;
                }
            case 20:
                ((ShortCutFatigueCallback) (FatigueManager.QueryResultCallback) this.target).showShortCutFatigue((AddShortCutFatigue) this.payload);
                return;
            case 21:
                // Case 21 is the favorite-item counterpart of case 4: dismiss the dialog and show
                // a different toast resource.
                FavoriteViewModel.Callback callback5 = ((FavoriteViewModel) this.target).callbackRef.get();
                if (callback5 != null) {
                    ProfileNestedHolder profileNestedHolder3 = (ProfileNestedHolder) callback5;
                    LogCatLog.i("ProfileNestedHolder", "onFetchGazeBitmapFailed, collectId=" + ((FavoriteItem) this.payload).collectId);
                    if (profileNestedHolder3.loadingDialog != null) {
                        profileNestedHolder3.loadingDialog.dismiss();
                        profileNestedHolder3.loadingDialog = null;
                    }
                    DexAOPEntry.android_widget_Toast_show_proxy(AUToast.makeToast(profileNestedHolder3.context, 698875960, 0));
                    return;
                }
                return;
            // Case 22 sends feedback through the dialog's RPC service.
            case 22:
                FeedbackRpcRequest feedbackRpcRequest = (FeedbackRpcRequest) this.payload;
                FeedbackSheetDialog feedbackSheetDialog = (FeedbackSheetDialog) this.target;
                // Without a service the feedback is logged as skipped and not sent.
                if (feedbackSheetDialog.rpcService == null) {
                    LogCatLog.w("FeedbackSheetDialog", "sendFeedback, mRpcService is null");
                    return;
                }
                try {
                    // The call blocks until the RPC returns; an exception is only logged, with no
                    // retry.
                    LogCatLog.i("FeedbackSheetDialog", "sendFeedback, result=" + feedbackSheetDialog.rpcService.feedback(feedbackRpcRequest));
                    return;
                } catch (Exception e3) {
                    LogCatLog.e("FeedbackSheetDialog", "sendFeedback", e3);
                    return;
                }
            // Case 23 sends a filter query, records the outcome, and may schedule a retry.
            case 23:
                FilterQueryRequestPB filterQueryRequestPB = (FilterQueryRequestPB) this.payload;
                FilterBatch filterBatch = (FilterBatch) this.target;
                EmeraldEyesRpcService emeraldEyesRpcService = (EmeraldEyesRpcService) ServiceFactory.getRpcProxy(EmeraldEyesRpcService.class);
                // Start time for the recorded cost.
                long currentTimeMillis = System.currentTimeMillis();
                // Both stay null when the RPC or result handling fails, which later turns into
                // resultCode "-1" and a null JSON string.
                FilterQueryResultPB filterQuery = null;
                JSONObject jSONObject = null;
                String traceId;
                try {
                    // A null result would throw in the log line below; that exception lands in the
                    // catch, like an RPC failure.
                    filterQuery = emeraldEyesRpcService.filterQuery(filterQueryRequestPB);
                    traceId = ServiceFactory.getTraceId(emeraldEyesRpcService);
                    LogCatLog.d("FilterBatch", "sendFilterQuery, uniqueId=" + filterBatch.getUniqueId() + ", traceId=" + traceId + ", filterBatchId=" + filterQuery.filterBatchId + ", version=" + filterQuery.version + ", resultCode=" + filterQuery.resultCode + ", resultMsg=" + filterQuery.resultMsg);
                    // The JSON mirrors the result fields, with the entity converted by
                    // EmeraldPbTools.getEntityJson.
                    jSONObject = new JSONObject();
                    jSONObject.put("version", filterQuery.version);
                    jSONObject.put("filterId", filterQuery.filterId);
                    jSONObject.put("entity", EmeraldPbTools.getEntityJson(filterQuery.entity, true));
                    jSONObject.put("filterBatchId", filterQuery.filterBatchId);
                    jSONObject.put("resultCode", filterQuery.resultCode);
                    jSONObject.put("resultMsg", filterQuery.resultMsg);
                    jSONObject.put("sessionId", filterQuery.sessionId);
                    jSONObject.put("hasBackstop", filterQuery.hasBackstop);
                    // The callback is called only on the success path and only when set.
                    if (filterBatch.callback != null) {
                        filterBatch.callback.onFilterQueryResult(filterBatch, filterQuery, jSONObject.toString(), traceId);
                    }
                } catch (Exception e4) {
                    // The trace id is read on failure too, so the record below always carries one.
                    traceId = ServiceFactory.getTraceId(emeraldEyesRpcService);
                    LogCatLog.e("FilterBatch", "sendFilterQuery, uniqueId=" + filterBatch.getUniqueId() + ", traceId=" + traceId, e4);
                }
                // Recording runs after both success and failure, using trace ids from the batch
                // entity's context.
                String entityContextValue = EmeraldPbTools.getEntityContextValue(filterBatch.entity, "sceneTraceId");
                String entityContextValue2 = EmeraldPbTools.getEntityContextValue(filterBatch.entity, "filterTraceId");
                String str7 = filterQueryRequestPB.sessionId;
                String str8 = filterQueryRequestPB.requestId;
                // "-1" marks a query that produced no result object.
                String str9 = filterQuery != null ? filterQuery.resultCode : "-1";
                // Cost covers the RPC, JSON building and the callback; a start at 1,000 ms and an
                // end at 1,250 ms records 250.
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                String jSONObject2 = jSONObject != null ? jSONObject.toString() : null;
                int i4 = filterBatch.activityHashCode;
                LogCatLog.d("BuryRecord_Lens", "recordFilterQueryRequest, activityHashCode=" + i4 + ", sceneTraceId=" + entityContextValue + ", filterTraceId=" + entityContextValue2 + ", queryTraceId=" + traceId + ", sessionId=" + str7 + ", requestId=" + str8 + ", resultCode=" + str9 + ", cost=" + currentTimeMillis2);
                // The recorder runs through CommonUtils.executeNormal, outside this call.
                FilterQueryRecorder filterQueryRecorder = new FilterQueryRecorder(entityContextValue, entityContextValue2, traceId, str7, str8, str9, currentTimeMillis2, i4, jSONObject2);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(filterQueryRecorder);
                CommonUtils.executeNormal(filterQueryRecorder);
                // still waiting for a response: schedule a retry
                if (TextUtils.equals(filterBatch.state, "loading") && !filterBatch.responded.get() && filterBatch.filterQueryRetryDelay > 0 && !filterBatch.shouldCloseFilterQuery) {
                    // The retry is posted after filterQueryRetryDelay ms; a delay of 0 or less, a
                    // set responded flag, a state other than "loading", or shouldCloseFilterQuery
                    // ends the chain.
                    DexAOPEntry.hanlerPostDelayedProxy(filterBatch.mainHandler, filterBatch.retryRunnable, filterBatch.filterQueryRetryDelay);
                    return;
                }
                return;
            // Case 24 swaps the usual roles: target holds the edit request and payload holds the
            // callback, which may be null.
            case 24:
                FunfuctEditRequestPB funfuctEditRequestPB = (FunfuctEditRequestPB) this.target;
                FilterBatch.EditRequestCallback editRequestCallback = (FilterBatch.EditRequestCallback) this.payload;
                try {
                    FunfuctEditResultPB ffEdit = ((EmeraldEyesRpcService) ServiceFactory.getRpcProxy(EmeraldEyesRpcService.class)).ffEdit(funfuctEditRequestPB);
                    if (editRequestCallback != null) {
                        // The callback is assumed to be a TypewriterCallbackAdapter whose target
                        // is the FunFactModifyListener that gets the result.
                        FunFactModifyListener modifyListener = (FunFactModifyListener) ((TypewriterCallbackAdapter) editRequestCallback).target;
                        // The result runnable is posted to the listener's view with the RPC's
                        // success flag, message and code, a null error and code 0.
                        DataChannelCmdTask editResultRunnable = new DataChannelCmdTask(modifyListener, ffEdit.success, ffEdit.resultMsg, ffEdit.resultCode, null, 0);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(editResultRunnable);
                        modifyListener.view.post(editResultRunnable);
                        return;
                    }
                    return;
                } catch (Exception e5) {
                    LogCatLog.e("FilterBatch", "sendEditRequest", e5);
                    if (editRequestCallback != null) {
                        FunFactModifyListener modifyListener2 = (FunFactModifyListener) ((TypewriterCallbackAdapter) editRequestCallback).target;
                        // On failure the listener gets success false, empty message and code, and
                        // the exception.
                        DataChannelCmdTask editResultRunnable2 = new DataChannelCmdTask(modifyListener2, false, "", "", e5, 0);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(editResultRunnable2);
                        modifyListener2.view.post(editResultRunnable2);
                    }
                    return;
                }
            case 25:
                FrameAnimRenderer frameAnimRenderer = (FrameAnimRenderer) this.target;
                // Case 25 stores the rendered bitmap and clears renderScheduled.
                frameAnimRenderer.currentBitmap = (Bitmap) this.payload;
                frameAnimRenderer.renderScheduled = false;
                return;
            case 26:
                // Case 26 applies the payload String as the label's icon.
                FunFactLabelView.applyIcon((FunFactLabelView) this.target, (String) this.payload);
                return;
            case 27:
                // Case 27 updates the theater view's text from the payload String.
                FunFactTheaterView.updateText((FunFactTheaterView) this.target, (String) this.payload);
                return;
            case 28:
                HistoryViewModel deletingViewModel = (HistoryViewModel) this.target;
                // Case 28 deletes each item's images before its database row; an empty list does
                // nothing, and an exception stops the loop for the items after it.
                for (HistoryItem historyItem : (List<HistoryItem>) this.payload) {
                    deletingViewModel.deleteImages(historyItem);
                    deletingViewModel.dbHelper.delete(historyItem);
                }
                return;
            default:
                // The default case saves a captured image as a history entry: raw, gaze and
                // thumbnail files, then one database row.
                HistoryViewModel historyViewModel = (HistoryViewModel) this.target;
                ImageSearchInfo imageSearchInfo = (ImageSearchInfo) this.payload;
                Bitmap bitmap = imageSearchInfo.bitmap;
                byte[] bArr = imageSearchInfo.jpegData;
                // A null or recycled bitmap, or empty JPEG data, is logged and nothing is saved.
                if (bitmap == null || bitmap.isRecycled()) {
                    LogCatLog.w("HistoryViewModel", "insert, rawBitmap is invalid");
                } else if (bArr == null || bArr.length == 0) {
                    LogCatLog.w("HistoryViewModel", "insert, jpegData is invalid");
                } else {
                    SP sp = SP.INSTANCE;
                    SharedPreferences sharedPreferences = sp.prefs;
                    // A missing preferences object counts as the save-origin setting being off.
                    boolean z = sharedPreferences == null ? false : sharedPreferences.getBoolean("key_setting_save_origin", false);
                    Context context = historyViewModel.context;
                    // A gallery copy is made only when the setting is on and photo permission is
                    // held.
                    if (z && PermissionUtils.hasSelfPermissions(context, PermissionHelper.getPhotoPermission())) {
                        Activity activity = ActivityUtils.getActivity(context);
                        // A missing or finishing activity, or a hidden "settings" menu item, skips
                        // the gallery copy but not the history insert.
                        if (activity == null || activity.isFinishing() || AlipayUtils.isMoreMenuItemHidden("settings")) {
                            LogCatLog.w("HistoryViewModel", "insert, activity is invalid");
                        } else {
                            ScreenshotUtils.saveToGallery(activity, bitmap);
                        }
                    }
                    // Files are written in order raw, gaze, thumbnail; a failure at any step stops
                    // the insert, and files already written are not removed here.
                    File imageDir = BitmapUtils.getImageDir(context, "emerald_eyes/images/raw");
                    String saveBitmapToDisk = BitmapUtils.saveBitmapToDisk(imageDir, bitmap);
                    if (TextUtils.isEmpty(saveBitmapToDisk)) {
                        LogCatLog.w("HistoryViewModel", "insert, save rawBitmap failed");
                    } else {
                        // The gaze image is decoded from the JPEG bytes, not taken from the raw
                        // bitmap.
                        Bitmap decodeByteArray = DexAOPEntry.android_graphics_BitmapFactory_decodeByteArray_proxy_3(bArr, 0, bArr.length);
                        File imageDir2 = BitmapUtils.getImageDir(context, "emerald_eyes/images/gaze");
                        String saveBitmapToDisk2 = BitmapUtils.saveBitmapToDisk(imageDir2, decodeByteArray);
                        if (TextUtils.isEmpty(saveBitmapToDisk2)) {
                            LogCatLog.w("HistoryViewModel", "insert, save gazeBitmap failed");
                        } else {
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            // Max with 1 avoids dividing by zero for a zero height; a 1080x1440
                            // bitmap gives a ratio of 0.75.
                            float f = ((float) width) / ((float) Math.max(height, 1));
                            int i5 = context.getResources().getDisplayMetrics().widthPixels;
                            // thumbnail is a third of the screen width, keeping the aspect ratio
                            int i6 = i5 / 3;
                            // With a 1080 px screen the width is 360 and the height 360 / 0.75 =
                            // 480.
                            int i7 = (int) (((float) i6) / f);
                            Bitmap scaleBitmap = BitmapUtils.scaleBitmap(bitmap, i6, i7);
                            LogCatLog.d("HistoryViewModel", "insert, bw=" + width + ", bh=" + height + ", sw=" + i5 + ", tw=" + i6 + ", th=" + i7);
                            String saveBitmapToDisk3 = BitmapUtils.saveBitmapToDisk(BitmapUtils.getImageDir(context, "emerald_eyes/images/thumbnails"), scaleBitmap);
                            if (TextUtils.isEmpty(saveBitmapToDisk3)) {
                                LogCatLog.w("HistoryViewModel", "insert, save thumbnail failed");
                            } else {
                                long historyDayDelay;
                                try {
                                    // The config is parsed as days and clamped to at least 0; a
                                    // missing or non-numeric value falls back to 0.
                                    historyDayDelay = Math.max(Long.parseLong(AlipayUtils.getConfig("config_emerald_day_delay")), 0L);
                                } catch (Throwable e6) {
                                    LogCatLog.e("AlipayUtils", "getHistoryDayDelay", e6);
                                    historyDayDelay = 0L;
                                }
                                long millis = TimeUnit.DAYS.toMillis(historyDayDelay);
                                LogCatLog.d("HistoryViewModel", "insert, historyDayDelay=" + historyDayDelay + ", delayMillis=" + millis);
                                // A fresh random UUID becomes the row id.
                                String uuid = UUID.randomUUID().toString();
                                String str10 = imageSearchInfo.entryInfo;
                                // A missing entry info is stored as an empty string in the mode
                                // column.
                                if (TextUtils.isEmpty(str10)) {
                                    str10 = "";
                                }
                                // The timestamp is moved back by the delay and clamped at 0; a
                                // delay of 1 day subtracts 86,400,000 ms.
                                long max = Math.max(System.currentTimeMillis() - millis, 0L);
                                DatabaseHelper databaseHelper2 = historyViewModel.dbHelper;
                                // An unwritable database ends the insert, leaving the three saved
                                // files on disk.
                                if (!databaseHelper2.isDatabaseWritable()) {
                                    LogCatLog.w("history.DatabaseHelper", "insert, database is not writable");
                                    return;
                                }
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("id", uuid);
                                contentValues.put("mode", str10);
                                contentValues.put("raw_filename", saveBitmapToDisk);
                                contentValues.put("gaze_filename", saveBitmapToDisk2);
                                contentValues.put("thumbnail_filename", saveBitmapToDisk3);
                                contentValues.put("timestamp", Long.valueOf(max));
                                try {
                                    // An insert failure is only logged, and the files stay on
                                    // disk.
                                    databaseHelper2.database.insert("history", null, contentValues);
                                } catch (Exception e7) {
                                    LogCatLog.e("history.DatabaseHelper", "insert", e7);
                                }
                            }
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // When bit 2 of DexAOPCenter.sFlag is set, the run is handed to
        // DexAOPEntry.java_lang_Runnable_run_proxy instead of calling the dispatch method
        // directly.
        if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(BitmapPostRunnable.class, this);
            return;
        }
        __run_stub_private();
    }
}
