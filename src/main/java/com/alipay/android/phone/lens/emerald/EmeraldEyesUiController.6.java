package com.alipay.android.phone.lens.emerald;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import com.alipay.android.phone.lens.LensRender;
import com.alipay.android.phone.lens.emerald.sync.EmeraldEyesSyncOperation;
import com.alipay.android.phone.lens.emerald.tools.AppEntryHelper;
import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.widgets.CustomTabLayout;
import com.alipay.android.phone.lens.emerald.widgets.TouchableRelativeLayout;
import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationModeContainer;
import com.alipay.android.phone.lens.obfuscated.EmeraldEyesIntroDialogCallback;
import com.alipay.android.phone.lens.obfuscated.ImaginationStateHelper;
import com.alipay.android.phone.lens.obfuscated.TabGuideHolder;
import com.alipay.android.phone.lens.ui.PicSelector;
import com.alipay.android.phone.lens.ui.imagesearch.ImageSearchInfo;
import com.alipay.android.phone.lens.ui.imagesearch.util.H5DataProcessor;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.beehive.eventbus.IEventSubscriber;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;
import java.util.HashMap;

@MpaasClassInfo(BundleName ="multiplatform-phone-product_lens", ExportJarName ="unknown", Level ="product", Product =":multiplatform-phone-product_lens")
public final class EmeraldEyesUiController
  implements IEventSubscriber, PicSelector.OnPictureSelectedResultCallback, EmeraldEyesResultContainer.OnResultDialogDisplayListener, EmeraldEyesSyncOperation.EmeraldEyesSyncCallback, EmeraldEyesVideoContainer.Callback, CustomTabLayout.TabChangeListener
{
  public static ChangeQuickRedirect changeQuickRedirect;
  public String appEntryType;
  public TouchableRelativeLayout bizContainer;
  public String bizId;
  public String imageUrl2;
  public boolean interactRecorded;
  public EmeraldEyesResultContainer resultContainer;
  public boolean schemeCaptureTriggered;
  public ViewGroup toolbarLayout;
  public EmeraldEyesVideoContainer4 videoContainer;
  public EmeraldEyesVideoViewModel videoViewModel;
  public Activity activity;
  public LensRender lensRender;
  
  public final void recordSchemeCaptureInteract()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // When a hot patch supports this method, its result replaces the body below.
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "43", void.class).isSupported)) {
      return;
    }
    // Counts at most once per controller and only after a scheme capture. The flag is set before
    // reporting, so repeated calls do nothing.
    if ((!this.schemeCaptureTriggered) || (this.interactRecorded)) {
      return;
    }
    this.interactRecorded = true;
    String imageUrl = this.imageUrl2;
    LogCatLog.d("BuryRecord_Lens", "recordSchemeCaptureInteract, imageUrl=" + imageUrl);
    HashMap<String, String> map = new HashMap<>();
    map.put("action", "interact");
    // A missing URL is sent as an empty string.
    map.put("imageUrl", imageUrl == null ? "" : imageUrl);
    PerfMonitorManager.commonCount("4109", 1, map);
  }
  
  public final void setKeepScreenOn(boolean keep)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(Boolean.valueOf(keep), this, redirect, "42", boolean.class, void.class).isSupported)) {
      return;
    }
    LogCatLog.d("EmeraldEyesUiController", "keepScreenOn, keep=" + keep);
    Activity activity = this.activity;
    if (activity == null) {
      return;
    }
    Window window = activity.getWindow();
    if (window == null) {
      return;
    }
    // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
    if (keep)
    {
      window.addFlags(128);
      return;
    }
    window.clearFlags(128);
  }
  
  /**
   * Returns true only after closePage() has been called. Every other outcome returns false,
   * including back presses handled here by changing state, collapsing, or showing the leave popup.
   */
  public final boolean handleBackPress()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "44", boolean.class);
      if (result.isSupported) {
        return (Boolean) result.result;
      }
    }
    LogCatLog.d("EmeraldEyesUiController", "onBackPressed");
    EmeraldEyesResultContainer resultContainer = this.resultContainer;
    // While a result container exists, the video container is never consulted. If its view refuses
    // to close, nothing happens and false is returned.
    if (resultContainer != null)
    {
      LogCatLog.d("EmeraldEyesResultContainer", "onBackPressed");
      EmeraldEyesResultViewV2 resultView = resultContainer.resultView;
      if ((resultView == null) || (resultView.canClose()))
      {
        ImageSearchInfo searchInfo = resultContainer.searchInfo;
        // Pages opened from history, favorites, a target page or AIGC step back inside the result view
        if ((searchInfo != null) && ((AppEntryHelper.isHistoryEntry(searchInfo.entryType)) || (AppEntryHelper.isFavoriteEntry(resultContainer.searchInfo.entryType))
            || (AppEntryHelper.isTargetPageEntry(resultContainer.searchInfo.entryType)) || (AppEntryHelper.isAigcEntry(resultContainer.searchInfo.entryType))))
        {
          EmeraldEyesResultViewV2 currentView = resultContainer.resultView;
          if (currentView != null) {
            currentView.goBack();
          }
        }
        else
        {
          resultContainer.close("onBackPressed");
          resultContainer.release();
        }
        // This checks the controller's own entry type, not the search entry type. For these
        // entries the whole page closes even after the result view only stepped back.
        if ((AppEntryHelper.isFavoriteEntry(this.appEntryType)) || (AppEntryHelper.isHistoryEntry(this.appEntryType))
            || (AppEntryHelper.isAigcEntry(this.appEntryType)) || (AppEntryHelper.isTargetPageEntry(this.appEntryType)))
        {
          View toolbar = this.toolbarLayout;
          if (toolbar != null) {
            AutoTrackerUtils.newClickEvent(toolbar, ActivityUtils.getActivityHashCode(toolbar.getContext())).spm("a4435.b101913.c372486.d472534").click();
          }
          TabGuideHolder.manager.closePage();
          return true;
        }
      }
    }
    else
    {
      EmeraldEyesVideoContainer4 videoContainer = this.videoContainer;
      // A visibility of 0 is View.VISIBLE.
      if ((videoContainer != null) && (videoContainer.getVisibility() == 0))
      {
        int height = videoContainer.getHeight();
        float translationY = videoContainer.contentPanel.getTranslationY();
        LogCatLog.i("EmeraldEyesVideoContainer4", "onBackPressed, height=" + height + ", transY=" + translationY);
        // Interaction is switched off before any exit below, so it stays off on every path through
        // this branch.
        videoContainer.setInteractive(false);
        if (videoContainer.viewModel.isImaginationMode())
        {
          ImaginationModeContainer container = videoContainer.imaginationModeContainer;
          if (container != null)
          {
            LogCatLog.d("ImaginationModeContainer", "onBackPressed, state=".concat(ImaginationStateHelper.nameOf(container.state)));
            int ordinal = ImaginationStateHelper.ordinalOf(container.state);
            // States with ordinal 1, 3 or 4 return to state 1 and end the back press here. Other
            // states fall through to the checks below.
            if ((ordinal == 1) || (ordinal == 3) || (ordinal == 4))
            {
              container.changeState(1);
              return false;
            }
          }
        }
        // The cache is cleared before the collapse check, so it is cleared even when the back
        // press only collapses the panel.
        if (videoContainer.pendingH5Data != null) {
          H5DataProcessor.clearCache();
        }
        // The panel is still (partly) expanded: collapse it instead of leaving
        if (translationY < height)
        {
          videoContainer.collapse("onBackPressed");
          return false;
        }
      }
      View toolbar = this.toolbarLayout;
      if (toolbar != null) {
        AutoTrackerUtils.newClickEvent(toolbar, ActivityUtils.getActivityHashCode(toolbar.getContext())).spm("a4435.b101913.c372486.d472534").click();
      }
      // When the popup is shown, the page stays open and the back press returns false.
      if (!showEmeraldPopupDialog("leave", new EmeraldEyesIntroDialogCallback(this, 1)))
      {
        TabGuideHolder.manager.closePage();
        return true;
      }
    }
    return false;
  }
}
