package com.alipay.android.phone.lens.emerald;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import com.alipay.android.phone.lens.LensRender;
import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.lens.emerald.event.FavoriteEvent;
import com.alipay.android.phone.lens.emerald.event.OnDetailPageHiddenEvent;
import com.alipay.android.phone.lens.emerald.event.OnDetailPageShowingEvent;
import com.alipay.android.phone.lens.emerald.event.PopupDialogInfoEvent;
import com.alipay.android.phone.lens.emerald.event.ShowFeedbackActionEvent;
import com.alipay.android.phone.lens.emerald.sync.EmeraldEyesSyncOperation;
import com.alipay.android.phone.lens.emerald.tools.AppEntryHelper;
import com.alipay.android.phone.lens.emerald.widgets.CustomTabLayout;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesLiveSidebarTooltip;
import com.alipay.android.phone.lens.rpc.LensRPC;
import com.alipay.android.phone.lens.ui.OperationValidCheck;
import com.alipay.android.phone.lens.ui.PicSelector;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.scancode.apibundle.event.AntForestPopUpInfoEvent;
import com.alipay.android.phone.scancode.apibundle.event.BaseEvent;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.beehive.eventbus.IEventSubscriber;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.scan.arplatform.config.PageListener;
import com.pelrilia.leopard.lensdetail.page.ILensDetailNativePage;
import com.pelrilia.leopard.token.ColorToken;
import com.pelrilia.leopard.utils.TransparentNaviBarHelper;
import java.util.HashMap;
import java.util.Objects;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesUiController implements IEventSubscriber, PicSelector.OnPictureSelectedResultCallback,
        EmeraldEyesResultContainer.OnResultDialogDisplayListener, EmeraldEyesSyncOperation.EmeraldEyesSyncCallback,
        EmeraldEyesVideoContainer.Callback,
        CustomTabLayout.TabChangeListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public long startTime;
    public String imageUrl;
    public OperationValidCheck operationValidCheck;
    public View contentView;
    /**
     * Volatile so that a write on one thread is seen by reads on other threads without locking.
     */
    public volatile boolean bizEnded;
    public Activity activity;
    public String bizType;
    public String appEntryType;
    public Handler mainHandler;
    public int activityHashCode;
    public PageListener.PageCallback pageCallback;

    public PicSelector picSelector;
    public EmeraldEyesVideoContainer4 videoContainer;
    public EmeraldEyesResultContainer resultContainer;

    public LensRender lensRender;
    public EmeraldEyesShutterTabGuideContainer guideContainer;
    public ViewGroup toolbarLayout;
    public float alphaLevel;
    public boolean bottomVisible;
    public EmeraldEyesLiveSidebarTooltip cameraSwitchTooltip;
    public EmeraldEyesLiveSidebarTooltip hiddenIconTooltip;

    public LensRPC lensRpc;
    public FavoriteEvent selectedFavorite;
    public boolean isFrontCamera;
    public ILensDetailNativePage detailPage;
    public boolean detailMode;
    public boolean isPaused;
    public HashMap extraParams;
    public boolean isBizTabActive;
    public Intent pendingIntent;
    public boolean feedbackEnabled;
    public Pair pendingAction;
    public long enterTime;

    /**
     * Static, so shared by every controller instance. It starts at "KNOWLEDGE".
     */
    public static String currentTab = "KNOWLEDGE";
    public int containerState;

    @Override
    public final void onEvent(String eventName, Object arg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When a hot patch supports this method it runs in place of the body below, which is
            // then skipped entirely.
            if (PatchProxy.proxy(new Object[]{eventName, arg, String.class, Object.class, void.class}, this, redirect, "38").isSupported) {
                return;
            }
        }
        // True only for events posted by the activity this controller belongs to
        boolean isCurrentActivityEvent = activityHashCode != 0
                && arg instanceof BaseEvent
                && activityHashCode == ((BaseEvent) arg).getActivityHashCode();
        // While activityHashCode is still 0 no event counts as current, so every case gated on
        // isCurrentActivityEvent ignores it.
        LogCatLog.d("EmeraldEyesUiController", "onEvent, eventName=" + eventName + ", isCurrentActivityEvent=" + isCurrentActivityEvent);

        int toolbarColor;
        switch (eventName) {
            case "EVENT_RESET_LENS_RPC":
                // The RPC state is reset only when rpcEnableTimestamp holds exactly Long.MAX_VALUE
                // and the event came from this activity; any smaller timestamp leaves it alone.
                if (lensRpc.rpcEnableTimestamp.get() < Long.MAX_VALUE || !isCurrentActivityEvent) {
                    return;
                }
                LogCatLog.i("LensRPC", "reset");
                lensRpc.resetState("reset");
                return;
            case "EVENT_SCHEME_CAPTURE":
                LogCatLog.i("EmeraldEyesUiController", "onEvent, EVENT_SCHEME_CAPTURE");
                if (activity == null) {
                    LogCatLog.w("EmeraldEyesUiController", "handleSchemeCaptureEvent, mActivity is null");
                    return;
                }
                try {
                    Intent intent = activity.getIntent();
                    if (intent == null) {
                        LogCatLog.w("EmeraldEyesUiController", "handleSchemeCaptureEvent, intent is null");
                        return;
                    }
                    String intentImageUrl = intent.getStringExtra("imageUrl");
                    LogCatLog.i("EmeraldEyesUiController", "handleSchemeCaptureEvent, intentImageUrl=" + intentImageUrl);
                    if (TextUtils.isEmpty(intentImageUrl)) {
                        LogCatLog.w("EmeraldEyesUiController", "handleSchemeCaptureEvent, imageUrl is empty");
                        return;
                    }
                    // The URL arrives encoded in the intent, so it is decoded before use. Removing
                    // the extra means a repeated capture event on the same intent stops at the
                    // empty check above instead of loading the same image twice.
                    imageUrl = Uri.decode(intentImageUrl);
                    intent.removeExtra("imageUrl");
                } catch (Exception e) {
                    LogCatLog.e("EmeraldEyesUiController", "handleSchemeCaptureEvent, parse intent failed", e);
                    return;
                }
                // The domain check runs on the decoded URL. A blocked URL is recorded and then
                // cleared from the field, so nothing later reads it.
                if (!TextUtils.isEmpty(imageUrl) && !AlipayUtils.isDomainInWhitelist(imageUrl)) {
                    LogCatLog.w("EmeraldEyesUiController", "handleSchemeCaptureEvent, imageUrl domain not in whitelist, blocked: " + imageUrl);
                    BuryRecord.recordSchemeCaptureBlocked();
                    BuryRecord.recordBlockedImageUrl(imageUrl);
                    imageUrl = null;
                    return;
                }
                setEnableScan(false);
                // Sign and stage are written together under the lock on operationValidCheck, so a
                // reader holding that lock never sees the new sign paired with an old stage.
                synchronized (operationValidCheck) {
                    operationValidCheck.sign = String.valueOf(System.currentTimeMillis());
                    operationValidCheck.currentStage = 0;
                }
                LogCatLog.d("EmeraldEyesUiController", "hideScanAnimViewWithAnim");

                // Any result dialog still attached is dismissed before the new capture starts.
                if (resultContainer != null && resultContainer.getParent() != null) {
                    LogCatLog.i("EmeraldEyesUiController", "handleSchemeCaptureEvent, dismiss existing result dialog");
                    resultContainer.dismissDialog();
                }

                // currentTab is static, so this check and switch see the tab last set by any
                // controller instance. guideContainer.tabType is kept equal to currentTab.
                if (videoContainer != null && !Objects.equals(currentTab, "KNOWLEDGE")) {
                    LogCatLog.i("EmeraldEyesUiController", "handleSchemeCaptureEvent, switch from " + currentTab + " to KNOWLEDGE");
                    videoContainer.updateIdentityMode("knowledge");
                    setCurrentTab("KNOWLEDGE");
                    if (guideContainer != null) {
                        guideContainer.tabType = currentTab;
                    }
                }

                // This is the same intent object, now without the imageUrl extra.
                pendingIntent = activity.getIntent();
                downloadAndTriggerSchemeCapture();
                return;
            case "EVENT_OPEN_DRAWER":
                if (videoContainer != null) {
                    videoContainer.openDrawer(true);
                }
                return;
            case "EVENT_TAB_BTN_CAN_CLICK":
                LogCatLog.d("EmeraldEyesUiController", "mCustomLayout btn can click");
                return;
            case "EVENT_HIDE_TITLE_BAR_BACK":
                if (toolbarLayout == null || !isCurrentActivityEvent || toolbarLayout.getChildCount() <= 0) {
                    return;
                }
                // Child 0 is treated as the back button. INVISIBLE keeps its space, so the rest of
                // the toolbar does not shift.
                toolbarLayout.getChildAt(0).setVisibility(View.INVISIBLE);
                return;
            case "EVENT_SHOW_TITLE_BAR_BACK":
                if (toolbarLayout == null || !isCurrentActivityEvent || toolbarLayout.getChildCount() <= 0) {
                    return;
                }
                toolbarLayout.getChildAt(0).setVisibility(View.VISIBLE);
                return;
            case "EVENT_SIDEBAR_CLICK":
                recordSchemeCaptureInteract();
                return;
            case "EVENT_SELECT_FAVORITE":
                recordSchemeCaptureInteract();
                if (arg instanceof FavoriteEvent) {
                    FavoriteEvent favoriteEvent = (FavoriteEvent) arg;
                    if (isCurrentActivityEvent
                            || selectedFavorite == null
                            || TextUtils.isEmpty(favoriteEvent.objectId)
                            || !TextUtils.equals(selectedFavorite.objectId, favoriteEvent.objectId)) {
                        return;
                    }
                    LogCatLog.d("EmeraldEyesUiController", "onEvent, setSelected by requestId");
                }
                return;
            case "EVENT_DESELECT_FAVORITE":
                if (arg instanceof FavoriteEvent && selectedFavorite != null) {
                    FavoriteEvent favoriteEvent = (FavoriteEvent) arg;
                    if (isCurrentActivityEvent
                            || TextUtils.isEmpty(favoriteEvent.objectId)
                            || !TextUtils.equals(favoriteEvent.objectId, selectedFavorite.objectId)) {
                        return;
                    }
                    LogCatLog.d("EmeraldEyesUiController", "onEvent, setSelected by requestId");
                }
                return;
            case "EVENT_INVOKE_ON_BACK_PRESSED":
                if (!isCurrentActivityEvent) {
                    return;
                }
                // A false result means the press was consumed. Only a true result goes on to
                // finish the activity.
                boolean originalBack = handleBackPress();
                if (!originalBack) {
                    LogCatLog.d("EmeraldEyesUiController", "EVENT_INVOKE_ON_BACK_PRESSED, onBackPressed consumed");
                    return;
                }
                // An activity that is already finishing or destroyed is not finished a second
                // time.
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    LogCatLog.w("EmeraldEyesUiController", "EVENT_INVOKE_ON_BACK_PRESSED, mActivity invalid state");
                    return;
                }
                LogCatLog.d("EmeraldEyesUiController", "EVENT_INVOKE_ON_BACK_PRESSED, finished");
                activity.finish();
                return;
            case "EVENT_ON_DETAIL_PAGE_SHOWING":
                recordSchemeCaptureInteract();
                if (!(arg instanceof OnDetailPageShowingEvent)) {
                    return;
                }
                if (!isCurrentActivityEvent) {
                    return;
                }
                OnDetailPageShowingEvent showingEvent = (OnDetailPageShowingEvent) arg;
                String pageId = showingEvent.pageId;
                if (!TextUtils.equals(pageId, "AMA")) {
                    if (TextUtils.equals(pageId, "FUN_FACT")) {
                    }
                }
                configCustomToolbar("DETAIL_WITHOUT_BRAND");
                hideLeopardToolbar();
                showCustomToolbar();
                hideBottomView();
                // On the biz tab the detection session is only paused and the audio panel hidden.
                // Otherwise the drawer is opened and the container disconnected.
                if (isBizTabActive) {
                    if (videoContainer != null) {
                        videoContainer.pauseDetection();
                        videoContainer.hideAudioPanelView();
                    }
                } else {
                    if (videoContainer != null) {
                        videoContainer.openDrawer(true);
                    }
                    videoContainer.disconnect(String.valueOf(-7));
                }
                if (videoContainer != null) {
                    videoContainer.setDetailPageVisibility(true);
                }

                refreshDetailState();
                // The status bar icon color is refreshed after the toolbar swap and the detail
                // state update above.
                updateStatusBarIconColor(activity.getWindow());
                return;
            case "EVENT_ON_DETAIL_PAGE_BAR_NOT_OPAQUE":
                if (toolbarLayout == null || !isCurrentActivityEvent) {
                    return;
                }
                // A bar that is not opaque takes the dark variant of the primary icon color. The
                // opaque case below takes the regular one.
                toolbarColor = ColorToken.COLOR_ICON_PRIMARY.getDarkColor();
                setToolbarLeftIconColor(toolbarColor);
                return;
            case "EVENT_ON_DETAIL_PAGE_BAR_OPAQUE":
                if (toolbarLayout == null || !isCurrentActivityEvent) {
                    return;
                }
                toolbarColor = ColorToken.COLOR_ICON_PRIMARY.getColor();
                setToolbarLeftIconColor(toolbarColor);
                return;
            case "EVENT_ON_DETAIL_PAGE_HIDDEN":
                if (!isCurrentActivityEvent) {
                    return;
                }
                // Only the biz tab restores the toolbar for the page that closed and restarts the
                // last-frame loop. An unknown pageId is logged and the toolbar is left as it was,
                // but the loop still starts.
                if (isBizTabActive) {
                    if (arg instanceof OnDetailPageHiddenEvent) {
                        String egTabType = ((OnDetailPageHiddenEvent) arg).pageId;
                        if (TextUtils.equals(egTabType, "KNOWLEDGE")) {
                            configCustomToolbar("KNOWLEDGE");
                        } else if (TextUtils.equals(egTabType, "AIGC")) {
                            configCustomToolbar("AIGC");
                        } else {
                            LogCatLog.w("EmeraldEyesUiController", "onEvent, unsupported tabType=" + egTabType);
                        }
                    }
                    startSendLastFrameLoop();
                }

                if (videoContainer != null) {
                    videoContainer.setDetailPageVisibility(false);
                }
                showLeopardToolbar();
                hideCustomToolbar();
                showBottomView();
                if (videoContainer != null) {
                    videoContainer.showAudioPanelView();
                }
                int navigationBarColor = ColorToken.COLOR_BG_PRIMARY.getDarkColor();

                // The navigation bar color is set only when transparent navigation bars are off,
                // so the helper's transparency is never overwritten.
                if (!TransparentNaviBarHelper.INSTANCE.enableTransparentNaviBar()) {
                    if (activity != null) {
                        Window win = activity.getWindow();
                        if (win != null) {
                            win.setNavigationBarColor(navigationBarColor);
                        }
                    }
                }
                Window window = activity.getWindow();
                if (window == null) {
                    return;
                }
                // Only the light-status-bar flag is cleared, so status bar icons draw light again.
                // All other visibility flags are kept.
                int flags = window.getDecorView().getSystemUiVisibility();
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                window.getDecorView().setSystemUiVisibility(flags);
                return;
            case "EVENT_ON_AIGC_PAGE_SHOWING":
                recordSchemeCaptureInteract();
                // Unlike the detail page, the AIGC page pauses detection whatever the active tab
                // is.
                hideBottomView();
                if (videoContainer != null) {
                    videoContainer.pauseDetection();
                    videoContainer.hideAudioPanelView();
                }
                configCustomToolbar("AIGC");
                hideLeopardToolbar();
                showCustomToolbar();
                if (videoContainer != null) {
                    videoContainer.setDetailPageVisibility(true);
                }
                refreshDetailState();
                return;
            case "EVENT_ON_AIGC_PAGE_HIDDEN":
                hideCustomToolbar();
                showLeopardToolbar();
                if (videoContainer != null) {
                    videoContainer.setDetailPageVisibility(false);
                }
                showBottomView();
                if (videoContainer != null) {
                    videoContainer.showAudioPanelView();
                }
                // Unlike the detail page hidden case, the last-frame loop restarts here without
                // checking the tab or the source activity.
                startSendLastFrameLoop();
                return;
            case "EVENT_ON_FEEDBACK_ACTION":
                // Feedback actions are ignored unless feedbackEnabled is set. They are also not
                // filtered by source activity.
                if (!feedbackEnabled) {
                    return;
                }
                if (!(arg instanceof ShowFeedbackActionEvent)) {
                    return;
                }
                String actionName = ((ShowFeedbackActionEvent) arg).feedbackTitle;
                LogCatLog.i("EmeraldEyesUiController", "onEvent, EVENT_ON_FEEDBACK_ACTION, actionName=" + actionName);
                if (TextUtils.isEmpty(actionName)) return;
                switch (actionName) {
                    case "foldToolBar": {
                        if (videoContainer != null) {
                            // In live mode the tooltip depends on the tab: hiddenIconTooltip on
                            // the biz tab, cameraSwitchTooltip otherwise. Knowledge and
                            // imagination modes always use cameraSwitchTooltip. A null tooltip
                            // ends handling without showing anything.
                            if (videoContainer.viewModel.isLiveMode()) {
                                if (isBizTabActive) {
                                    if (hiddenIconTooltip == null) return;
                                    hiddenIconTooltip.show(698876023, -1L, 0);
                                } else {
                                    if (cameraSwitchTooltip == null) return;
                                    cameraSwitchTooltip.show(698876019, -1L, 0);
                                }
                            } else if (videoContainer.viewModel.isKnowledgeMode()) {
                                if (cameraSwitchTooltip == null) return;
                                cameraSwitchTooltip.show(698876016, -1L, 0);
                            } else if (videoContainer.viewModel.isImaginationMode()) {
                                if (cameraSwitchTooltip == null) return;
                                cameraSwitchTooltip.show(698876029, -1L, 0);
                            }
                        }
                        return;
                    }
                    case "unfoldToolBarTop": {
                        if (cameraSwitchTooltip != null) {
                            cameraSwitchTooltip.dismiss();
                        }
                        if (hiddenIconTooltip != null) {
                            hiddenIconTooltip.dismiss();
                        }
                        return;
                    }
                    // Unlike "foldToolBar", this passes 2000L as the second argument and picks the
                    // id from currentTab instead of the view model mode.
                    case "firstIn": {
                        // break leads straight to the return after the switch, so it ends handling
                        // the same way a return would.
                        if (cameraSwitchTooltip == null) break;
                        cameraSwitchTooltip.show(TextUtils.equals(currentTab, "IMAGINATION")
                                ? 698876029 : 698876016, 2000L, 0);
                        return;
                    }
                    default:
                        return;
                }
                return;
            case "EVENT_ENABLE_FAVORITE":
                // The favorite is set and cleared only by events from this activity, so another
                // activity's selection never replaces it.
                if (isCurrentActivityEvent && arg instanceof FavoriteEvent) {
                    selectedFavorite = (FavoriteEvent) arg;
                    LogCatLog.d("EmeraldEyesUiController", "onEvent, requestId=" + selectedFavorite.objectId);
                }
                return;
            case "EVENT_DISABLE_FAVORITE":
                if (!isCurrentActivityEvent) return;
                selectedFavorite = null;
                return;
            case "NOTIFY_LENS_ACTION_POPUP":
                LogCatLog.d("EmeraldEyesUiController", "senlin_log NOTIFY_LENS_ACTION_POPUP called");
                if (!(arg instanceof PopupDialogInfoEvent)) return;
                if (!isCurrentActivityEvent) return;
                PopupDialogInfoEvent popupDialogInfoEvent = (PopupDialogInfoEvent) arg;
                showGenerationActivityPopup(popupDialogInfoEvent.dialogText, null);
                return;
            case "EVENT_ANT_FOREST_POP_UP_INFO":
                LogCatLog.d("EmeraldEyesUiController", "senlin_log AntForestPopUpInfoEvent called");
                if (!(arg instanceof AntForestPopUpInfoEvent)) return;
                if (!isCurrentActivityEvent) return;
                AntForestPopUpInfoEvent eventArg = (AntForestPopUpInfoEvent) arg;

                // A pending action whose first element is true takes priority: it is reposted as a
                // popup event and the forest info is dropped. first must be a non-null Boolean and
                // second a String, or the cast or unboxing throws.
                if (pendingAction != null && (Boolean) pendingAction.first) {
                    postNotifyLensActionPopupEvent((String) pendingAction.second);
                    return;
                }
                showGenerationActivityPopup(null, eventArg.getGenerationActivityInfo());
                return;
        }
    }

    /**
     * The match is on the exact class name string, so subclasses of that activity do not count.
     */
    public final boolean isLensActivity() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "40", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        if (activity == null) return false;
        String className = activity.getClass().getName();
        LogCatLog.d("EmeraldEyesUiController", "isLensActivity, className=" + className);
        return TextUtils.equals(className, "com.alipay.mobile.scan.lens.LensActivity");
    }

    /**
     * True when the bottom view is visible or when the entry type is favorite, history, AIGC or
     * target page.
     */
    public final boolean isFromEntryPage() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "41", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return bottomVisible
                || AppEntryHelper.isFavoriteEntry(appEntryType)
                || AppEntryHelper.isHistoryEntry(appEntryType)
                || AppEntryHelper.isAigcEntry(appEntryType)
                || AppEntryHelper.isTargetPageEntry(appEntryType);
    }
}
