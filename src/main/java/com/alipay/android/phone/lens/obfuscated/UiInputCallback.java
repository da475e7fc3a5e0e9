/*
 * Translates input-panel events, each identified by an integer code with a parameter map, into
 * actions on one EmeraldEyesUiController. Those actions forward text and keyboard clicks to its
 * video container, fire the shutter, switch among the knowledge, translate and imagination modes,
 * open the album picker, post a contrast toggle on the event bus and toggle the sidebar. Many
 * branches read the controller's video container, result container, guide container and the static
 * current tab, and the mode switches return early without a video container. Unknown codes are
 * ignored and any Throwable is rethrown unwrapped.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.alipay.android.phone.lens.emerald.EmeraldEyesShutterTabGuideContainer;
import com.alipay.android.phone.lens.emerald.EmeraldEyesUiController;
import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoContainer4;
import com.alipay.android.phone.lens.emerald.event.EmeraldBus;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesLiveSidebarTooltip;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldLiveAmaTrackData2;
import com.alipay.android.phone.lens.ui.PicSelector;
import com.alipay.android.phone.scancode.apibundle.event.BaseEvent;
import com.alipay.crosser.product_lens.crossercodegen.CameraPageVM;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.api.callback.LeopardInputCallback;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class UiInputCallback implements LeopardInputCallback {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /**
   * Set once at construction and read on every event; the proxied constructor path returns before
   * assigning it.
   */
  public EmeraldEyesUiController controller;
  
  public UiInputCallback(EmeraldEyesUiController paramEmeraldEyesUiController) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[] { paramEmeraldEyesUiController });
      if (constructorCode != null) {
        constructorCode.afterSuper(this);
        return;
      } 
    } 
    this.controller = paramEmeraldEyesUiController;
  }
  
  @Override
  public final void notifyLeopardEvent(int paramInt, Map paramMap) {
    try {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
        Object[] arrayOfObject = new Object[5];
        arrayOfObject[0] = Integer.valueOf(paramInt);
        arrayOfObject[1] = paramMap;
        arrayOfObject[2] = int.class;
        arrayOfObject[3] = Map.class;
        arrayOfObject[4] = void.class;
        if (PatchProxy.proxy(arrayOfObject, this, redirect, "1").isSupported)
          return; 
      } 
      EmeraldEyesUiController controller = this.controller;
      LogCatLog.d("EmeraldEyesUiController", "notifyLeopardEvent, event=" + paramInt);
      switch (paramInt) {
        case 1044743: {
          // The map is read without a null check, so this event requires a non-null map; a missing
          // key passes null to onInputTextChanged.
          String text = (String)paramMap.get("PARAM_VIEW_INPUT_TEXT_CHANGE");
          EmeraldEyesVideoContainer4 videoContainer = controller.videoContainer;
          if (videoContainer != null)
            videoContainer.onInputTextChanged(text); 
          return;
        } 
        case 1044737: {
          EmeraldEyesVideoContainer4 videoContainer = controller.videoContainer;
          if (videoContainer != null)
            videoContainer.onKeyboardClicked(); 
          return;
        } 
        case 1044738: {
          // The center UI is removed before the container check, so it goes away even when no
          // video container exists.
          controller.removeCenterUi();
          if (controller.videoContainer != null) {
            paramMap.get("PARAM_VIEW_INPUT_CLICK");
            String liveId = AutoTrackerUtils.getLiveId();
            // The container is checked again before the tracking start and the audio panel open,
            // while the click event below is sent whenever the outer check passed.
            if (controller.videoContainer != null) {
              new EmeraldLiveAmaTrackData2(liveId).onAmaStart();
              EmeraldEyesVideoContainer4 videoContainer = controller.videoContainer;
              // The Runnable is reported to the DexAOP creation hook before it is handed to the
              // audio panel.
              LocationAndBuryRunnable runnable = new LocationAndBuryRunnable(5);
              DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
              videoContainer.openAudioPanelInTranslate(runnable);
            } 
            // The live id fetched once above goes to both the EmeraldLiveAmaTrackData2 start call
            // and this click event.
            AutoTrackerUtils.newClickEvent(controller.videoContainer).spm("a5053.b128181.c423841.d592013").addParams("live_id", liveId)
                .addParams("ama_version", "V1.5").click();
          } 
          return;
        } 
        case 1044739: {
          EmeraldEyesVideoContainer4 videoContainer = controller.videoContainer;
          HashMap<String, String> params = new HashMap<>();
          // In translate mode the tab is kept and only the count is tagged; otherwise, including
          // when there is no video container, the center UI is removed and the tab forced to
          // KNOWLEDGE.
          if (videoContainer != null && videoContainer.viewModel.isTranslateMode()) {
            LogCatLog.i("ACTION_INPUT_KNOWLEDGE", "in translate mode");
            params.put("buttonType", "takeTranslationPhoto");
          } else {
            LogCatLog.i("ACTION_INPUT_KNOWLEDGE", "in knowledge mode");
            controller.removeCenterUi();
            controller.setCurrentTab("KNOWLEDGE");
            params.put("buttonType", "takePhoto");
          } 
          // The count records capture readiness as 1 or 0 before the branch below acts on it, so
          // it is recorded even when the shutter does not fire.
          params.put("value", controller.captureReady ? "1" : "0");
          PerfMonitorManager.commonCount("4076", 1, params);
          // If capture is not ready, the shutter does not fire; instead a result dialog is
          // dismissed if it is attached, which a non-null parent indicates.
          if (controller.captureReady) {
            controller.onClickVideoContainerShutter(true);
            return;
          } 
          View resultDialog = controller.resultContainer;
          if (resultDialog != null && resultDialog.getParent() != null)
            controller.resultContainer.dismissDialog(); 
          return;
        } 
        // Switches to the AIGC tab and fires the shutter with false, while the knowledge path
        // above passes true.
        case 1044740:
          controller.removeCenterUi();
          controller.setCurrentTab("AIGC");
          controller.onClickVideoContainerShutter(false);
          return;
        case 1044741: {
          // Flags the container to suppress tooltips and then dismisses whichever of the two
          // sidebar tooltips exist, skipping each null one on its own.
          if (controller.videoContainer != null)
            controller.videoContainer.tooltipsSuppressed = true;
          EmeraldEyesLiveSidebarTooltip tooltip = controller.cameraSwitchTooltip;
          if (tooltip != null)
            tooltip.dismiss(); 
          EmeraldEyesLiveSidebarTooltip secondaryTooltip = controller.hiddenIconTooltip;
          if (secondaryTooltip != null)
            secondaryTooltip.dismiss(); 
          return;
        } 
        case 1044753: {
          if (controller.videoContainer == null)
            return; 
          // Already in KNOWLEDGE means nothing to do; the check reads the static tab shared by all
          // controller instances.
          if (Objects.equals(EmeraldEyesUiController.currentTab, "KNOWLEDGE")) {
            LogCatLog.i("ACTION_INPUT_MODE_KNOWLEDGE", "in knowledge mode");
            return;
          } 
          // A result dialog open in translate mode is closed before leaving that mode, while a
          // dialog from any other mode stays open.
          if (controller.resultDialogActive && controller.videoContainer.viewModel.isTranslateMode()) {
            View resultDialog = controller.resultContainer;
            if (resultDialog != null && resultDialog.getParent() != null)
              controller.resultContainer.dismissDialog(); 
          } 
          controller.videoContainer.updateIdentityMode("knowledge");
          controller.setCurrentTab("KNOWLEDGE");
          if (controller.guideContainer != null) {
            LogCatLog.i("ACTION_INPUT_MODE_KNOWLEDGE", "startShutterTabGuideAnim");
            EmeraldEyesShutterTabGuideContainer guideContainer = controller.guideContainer;
            // currentMode is copied from the static tab after setCurrentTab has run, so the guide
            // animation sees whatever that call left there.
            guideContainer.currentMode = EmeraldEyesUiController.currentTab;
            guideContainer.startShutterTabGuideAnim();
          } 
          controller.updateModeIcon();
          controller.refreshInputPanel();
          return;
        } 
        case 1044754: {
          if (controller.videoContainer == null)
            return; 
          if (Objects.equals(EmeraldEyesUiController.currentTab, "TRANSLATE")) {
            LogCatLog.i("ACTION_INPUT_MODE_TRANSLATE", "in translate mode");
            return;
          } 
          // Mirrors the knowledge branch: only a dialog open in knowledge mode is closed when
          // switching to translate.
          if (controller.resultDialogActive && controller.videoContainer.viewModel.isKnowledgeMode()) {
            View resultDialog = controller.resultContainer;
            if (resultDialog != null && resultDialog.getParent() != null)
              controller.resultContainer.dismissDialog(); 
          } 
          controller.videoContainer.updateIdentityMode("translate");
          controller.setCurrentTab("TRANSLATE");
          if (controller.guideContainer != null) {
            LogCatLog.i("ACTION_INPUT_MODE_TRANSLATE", "startShutterTabGuideAnim");
            EmeraldEyesShutterTabGuideContainer guideContainer = controller.guideContainer;
            guideContainer.currentMode = EmeraldEyesUiController.currentTab;
            guideContainer.startShutterTabGuideAnim();
          } 
          controller.updateModeIcon();
          // The flag is cleared before the switch command is sent, so one set flag yields at most
          // one switch; if cameraPageVM is null, the flag is still cleared and no switch happens.
          if (controller.cameraSwitched) {
            controller.cameraSwitched = false;
            CameraPageVM cameraPageVM = controller.cameraPageVM;
            if (cameraPageVM != null)
              cameraPageVM.cmd_switchCamera(); 
          } 
          controller.refreshInputPanel();
          return;
        } 
        case 1044755: {
          Activity activity = controller.activity;
          // The picker needs an Activity; without one the event is logged and dropped.
          if (activity == null) {
            LogCatLog.w("EmeraldEyesUiController", "notifyLeopardEvent, ACTION_INPUT_ALBUM, mActivity is null");
            return;
          } 
          // The PicSelector is created on the first album request and reused for every later one.
          if (controller.picSelector == null)
            controller.picSelector = new PicSelector(activity, false); 
          LogCatLog.d("EmeraldEyesUiController", "notifyLeopardEvent, ACTION_INPUT_ALBUM, stage=" + controller.operationValidCheck.currentStage);
          controller.picSelector.startSelectPicture(controller.operationValidCheck, controller);
          return;
        } 
        case 1044756: {
          // Held as a plain View because building the bus event needs only the view and its
          // context.
          View videoContainer = controller.videoContainer;
          if (videoContainer != null) {
            LogCatLog.d("EmeraldEyesVideoContainer4", "onContrastClick");
            EmeraldBus.INSTANCE.post("onContrastClick", "EVENT_TRANSLATE_CONTRAST_TOGGLE", new BaseEvent(videoContainer.getContext(), videoContainer));
          } 
          return;
        } 
        case 1044757: {
          if (controller.videoContainer == null)
            return; 
          // TextUtils.equals and the Objects.equals used in other branches both compare by content
          // and treat two nulls as equal.
          if (TextUtils.equals(EmeraldEyesUiController.currentTab, "IMAGINATION")) {
            LogCatLog.d("EmeraldEyesUiController", "ACTION_INPUT_MODE_IMAGINATION, already in imagination mode");
            return;
          } 
          // Unlike the knowledge and translate branches, the tab changes before the dialog check,
          // and an attached result dialog is closed whatever mode it was shown in.
          controller.setCurrentTab("IMAGINATION");
          View resultDialog = controller.resultContainer;
          if (resultDialog != null && resultDialog.getParent() != null && controller.resultDialogActive) {
            LogCatLog.d("EmeraldEyesUiController", "ACTION_INPUT_MODE_IMAGINATION, mImageSearchResultDialog.dismissDialog");
            controller.resultContainer.dismissDialog();
          } 
          controller.videoContainer.updateIdentityMode("imagination");
          if (controller.guideContainer != null) {
            LogCatLog.d("EmeraldEyesUiController", "ACTION_INPUT_MODE_IMAGINATION, startShutterTabGuideAnim");
            EmeraldEyesShutterTabGuideContainer guideContainer = controller.guideContainer;
            guideContainer.currentMode = EmeraldEyesUiController.currentTab;
            guideContainer.startShutterTabGuideAnim();
          } 
          if (controller.cameraSwitched) {
            controller.cameraSwitched = false;
            CameraPageVM cameraPageVM = controller.cameraPageVM;
            if (cameraPageVM != null)
              cameraPageVM.cmd_switchCamera(); 
          } 
          controller.updateModeIcon();
          controller.refreshInputPanel();
          return;
        } 
        case 1044758: {
          EmeraldEyesVideoContainer4 videoContainer = controller.videoContainer;
          if (videoContainer != null)
            videoContainer.toggleSidebarVisibility(); 
          return;
        } 
        // Unrecognized codes return after the debug log above, with no other effect.
        default:
          return;
      } 
    } catch (Throwable throwable) {
      // Rethrows any Throwable from the hook or a handler unwrapped, checked exceptions included,
      // through the erased generic cast below.
      throw sneakyRethrow(throwable);
    } 
  }
  
  private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable paramThrowable) throws T {
    throw (T) paramThrowable;
  }
}
