package com.alipay.android.phone.lens.emerald;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Scroller;
import com.alipay.android.phone.lens.emerald.models.EmeraldEyesVideoEntityInfo;
import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.widgets.ShadowImageView;
import com.alipay.android.phone.lens.emerald.widgets.TouchableRelativeLayout;
import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationModeContainer;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelActionView3;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesLiveSidebarTooltip;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesVideoEntityContainer;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.FrameAnimTextureView;
import com.alipay.android.phone.lens.emerald.widgets.translate.TranslateOverlayView;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.MiniCardView;
import com.alipay.android.phone.lens.obfuscated.VideoFeedbackDismissCallback;
import com.alipay.android.phone.lens.obfuscated.InputActionLogger;
import com.alipay.android.phone.lens.ui.imagesearch.util.EmeraldNativeDetailDataUtil;
import com.alipay.android.phone.lens.ui.imagesearch.util.H5DataProcessor;
import com.alipay.android.phone.lens.utils.VibrateUtils;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.dexaop.stub.android.view.ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub;
import com.alipay.dexaop.stub.android.view.ViewGroup_onLayout_boolean$int$int$int$int_stub;
import com.alipay.dexaop.stub.android.view.View_onTouchEvent_androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.beehive.eventbus.IEventSubscriber;
import com.alipay.mobile.beehive.utils.NetworkUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.logging.util.LoggingUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.scan.arplatform.config.PageListener;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.SceneResultPB;
import com.pelrilia.leopard.api.ILeopardInputService;
import com.pelrilia.leopard.lensdetail.page.ILensDetailNativePage;
import com.pelrilia.leopard.lensdetail.page.callback.LensActionDetailCallback;
import com.pelrilia.leopard.utils.DisplayUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import compat.view.MotionEventActions;

/**
 * 视频识别结果容器
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesVideoContainer4 extends TouchableRelativeLayout implements
        SharedPreferences.OnSharedPreferenceChangeListener,
        EmeraldEyesInputPanelContainer.KeyboardListener, EmeraldEyesVideoViewModel.Callback,
        EmeraldEyesVideoViewModel.DebugCallback, IEmeraldEyesVideoContainer,
        TouchableRelativeLayout.OnTouchEventListener,
        EmeraldEyesAudioPanelActionView3.Listener, EmeraldEyesVideoEntityContainer.Callback,
        H5DataProcessor.ProcessorCallback,
        ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub, ViewGroup_onLayout_boolean$int$int$int$int_stub,
        View_onTouchEvent_androidviewMotionEvent_stub, IEventSubscriber, NetworkUtil.NetworkListener,
        LensActionDetailCallback {

    /**
     * When a redirect is installed and reports the call as supported, its result replaces the
     * method body. Every method below checks this first.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final boolean debuggable = LoggingUtil.isDebuggable(null);
    public boolean isScanning;
    public EmeraldEyesInputPanelContainer inputPanelContainer;
    public boolean isDisabled;
    public ImaginationModeContainer imaginationContainer;
    public boolean keyboardShowing;
    public boolean detailPageOpen;
    public boolean resultPageAttached;
    public String lastInputText;
    public ShadowImageView shadowImageView;
    public ImageView coverImage;
    /**
     * Used by onScale as a one-shot flag, so the bound-reached vibration fires only once while it
     * stays set.
     */
    public boolean audioPermissionPending;
    public EmeraldEyesLiveSidebarTooltip beautyTooltip;
    public EmeraldEyesLiveSidebarTooltip filterTooltip;
    /**
     * In onScale this holds the last zoom ratio read from the page callback, so a repeated
     * callback with an unchanged camera ratio is skipped.
     */
    public float dragStartX;
    public EmeraldEyesLiveSidebarTooltip sidebarTooltipBottom;
    /**
     * In onScale this is the upper zoom bound, and zooming is ignored while it is zero or
     * negative.
     */
    public float dragStartY;
    public PageListener.PageCallback pageCallback;
    public int mainLayoutHeight;
    public int lastTouchX;
    public View nativeView;
    public MiniCardView miniCard;
    public ILensDetailNativePage nativePage;
    public H5DataProcessor h5DataProcessor;
    public VelocityTracker velocityTracker;
    /**
     * Set once a second pointer goes down. While set, the detail-panel drag logic is bypassed
     * until the gesture ends.
     */
    public boolean multiTouchActive;
    public int currentFunFactIndex;
    public EmeraldEyesFunFactItem funFactItem;
    public String chatQueryId;
    public String lastAnswer;
    public float touchDownY;
    /**
     * Vertical translation of the overlay. Zero means the detail panel is fully open, and the
     * container height means it sits fully below.
     */
    public float lastScrollOffset;
    public CharSequence latestAnswer;
    public boolean isFirstLayout;
    public int activePointerId;
    public boolean isCameraOpen;
    public boolean feedbackShowing;
    public boolean isDisabledState;
    public String audioFilePath;
    public String currentFrameId;
    public String pendingText;
    public String filterTraceId;
    public EmeraldEyesVideoViewModel viewModel;
    public int pendingSpeechCount;
    public int sidePadding;
    public int edgeMargin;
    public HashMap actionMap;
    public Scroller scroller;
    public boolean interactionLocked;
    public FrameAnimTextureView frameAnimTextureView;
    public FrameLayout overlayContainer;
    public TranslateOverlayView translateOverlay;

    private final void __onLayout_stub_private(boolean changed, int left, int top, int right, int bottom) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{changed, left, top, right, bottom,
                boolean.class, int.class, int.class, int.class, int.class, void.class}, this, redirect, "56").isSupported) {
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        EmeraldEyesVideoViewModel viewModel = this.viewModel;
        viewModel.containerBounds.set(left, top, right, bottom);
        int horizontalInset = getResources().getDimensionPixelSize(698614168);
        int topInset = getResources().getDimensionPixelSize(698614169);
        int bottomInset = getResources().getDimensionPixelSize(698614167);
        // The insets shrink the container into the entity region. Math.max keeps the rectangle
        // from inverting when the insets exceed the size. For example, with left=0, right=100 and
        // a 60px inset, roiLeft=60 and roiRight=max(60, 40)=60, giving zero width rather than
        // negative width.
        int roiLeft = left + horizontalInset;
        int roiTop = topInset + top;
        int roiRight = Math.max(roiLeft, right - horizontalInset);
        int roiBottom = Math.max(roiTop, bottom - bottomInset);
        viewModel.entityRoi.set(roiLeft, roiTop, roiRight, roiBottom);
        int margin = edgeMargin;
        int padding = sidePadding;
        // The top edge is offset by the margin and by lastTouchX.
        int contentTop = top + margin + lastTouchX;
        // The bottom edge leaves room for the navigation bar, a fixed dimension and a further
        // 20dp.
        int contentBottom = (int) (bottom - getNavigationBarHeight() - getResources().getDimension(698613974)
                - DisplayUtils.dpToPx(20.0F));
        viewModel.contentBounds.set(left + margin + padding, contentTop, right - margin - padding, contentBottom);
        if (debuggable) {
            TranslateOverlayView overlay = translateOverlay;
            if (overlay != null) {
                overlay.setEntityRoi(viewModel.entityRoi);
            }
        }
        // On the first layout the detail panel starts fully below the container
        if (isFirstLayout) {
            // Clearing the flag first means the start-below placement runs only once while the
            // flag stays false.
            isFirstLayout = false;
            int height = bottom - top;
            float offset = height;
            lastScrollOffset = offset;
            LogCatLog.d("EmeraldEyesVideoContainer4", "onLayout, first, height=" + height);
            overlayContainer.setTranslationY(offset);
            onDetailOffsetChanged(offset);
        }
    }

    private final boolean __onTouchEvent_stub_private(MotionEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(event, this, redirect, "58", MotionEvent.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        int actionMasked = event.getActionMasked();
        int pointerCount = event.getPointerCount();
        // While multi-touch is active, UP or CANCEL ends it and MOVE is forwarded to super.
        // POINTER_UP ends it when fewer than two pointers remain, and every other action is
        // swallowed.
        if (multiTouchActive) {
            if (actionMasked != MotionEvent.ACTION_UP) {
                if (actionMasked == MotionEvent.ACTION_MOVE) {
                    super.onTouchEvent(event);
                    return true;
                }
                if (actionMasked != MotionEvent.ACTION_CANCEL) {
                    // getPointerCount still includes the pointer being lifted. For example, going
                    // from 2 pointers to 1 gives 2-1=1, which ends multi-touch.
                    if (actionMasked == MotionEvent.ACTION_POINTER_UP && pointerCount - 1 < 2) {
                        multiTouchActive = false;
                    }
                    return true;
                }
            }
            multiTouchActive = false;
            return true;
        }
        // A second pointer switches to multi-touch handling, so a pinch never moves the detail
        // panel.
        if (pointerCount >= 2) {
            multiTouchActive = true;
            super.onTouchEvent(event);
            return true;
        }
        // While the keyboard is up, a touch only dismisses the input panel and does not drag the
        // detail.
        if (inputPanelContainer != null && keyboardShowing) {
            LogCatLog.d("EmeraldEyesVideoContainer4", "onTouchEvent, hideInputPanel");
            inputPanelContainer.hideInputPanel();
            inputPanelContainer.setVisibility(View.INVISIBLE);
        } else {
            String message;
            // Drags are ignored while a fling animation is still running, so touch offsets don't
            // fight the scroller.
            if (!scroller.isFinished()) {
                message = "onTouchEvent, scroller is not finished";
            } else if (!isTouchingDetail(event)) {
                message = "onTouchEvent, not touching detail";
            } else {
                // The tracker is obtained lazily and recycled on UP or CANCEL, so each gesture
                // starts with a fresh velocity history.
                if (this.velocityTracker == null) {
                    this.velocityTracker = VelocityTracker.obtain();
                }
                this.velocityTracker.addMovement(event);
                int action = MotionEventActions.getMaskedAction(event);
                if (action != MotionEvent.ACTION_DOWN) {
                    VelocityTracker tracker;
                    if (action != MotionEvent.ACTION_UP) {
                        if (action == MotionEvent.ACTION_MOVE) {
                            // touchDownY is reset after every MOVE, so deltaY is the movement
                            // since the previous event and not since DOWN.
                            float deltaY = event.getRawY() - touchDownY;
                            float offset;
                            if (deltaY > 0.0F) {
                                // A downward drag is clamped so the offset never passes the
                                // container height. For example, with height 1000, offset 950 and
                                // deltaY 100, deltaY becomes 50 and the offset ends at 1000.
                                if (Math.max(this.lastScrollOffset + deltaY, 0.0F) > getHeight()) {
                                    deltaY = getHeight() - this.lastScrollOffset;
                                }
                                offset = this.lastScrollOffset = Math.max(this.lastScrollOffset + deltaY, 0.0F);
                                overlayContainer.setTranslationY(offset);
                                onDetailOffsetChanged(this.lastScrollOffset);
                            } else {
                                if (h5DataProcessor != null) {
                                    LogCatLog.w("H5DataProcessor", "isEmeraldEyesDetailLoading, invalid state");
                                }
                                ILensDetailNativePage page = this.nativePage;
                                // An upward drag is blocked while the native detail is loading. A
                                // downward drag is still allowed.
                                if (page != null && page.isEmeraldEyesDetailLoading()) {
                                    LogCatLog.d("EmeraldEyesVideoContainer4",
                                            "onTouchEvent, ACTION_MOVE, isEmeraldEyesDetailLoading");
                                } else {
                                    // The offset is clamped at 0, which is the fully open
                                    // position.
                                    offset = this.lastScrollOffset = Math.max(this.lastScrollOffset + deltaY, 0.0F);
                                    overlayContainer.setTranslationY(offset);
                                    onDetailOffsetChanged(this.lastScrollOffset);
                                }
                            }
                            touchDownY = event.getRawY();
                        } else if (action == MotionEvent.ACTION_CANCEL) {
                            tracker = this.velocityTracker;
                            if (tracker != null) {
                                tracker.recycle();
                                this.velocityTracker = null;
                            }
                        }
                    } else {
                        // Upward fling opens the detail page, downward fling collapses it
                        VelocityTracker upTracker = this.velocityTracker;
                        Boolean flingUp;
                        if (upTracker != null) {
                            // Units of 1000 give pixels per second, so the fling threshold is 600
                            // px/s in either direction.
                            upTracker.computeCurrentVelocity(1000);
                            // Uses the pointer id captured on ACTION_DOWN.
                            float yVelocity = this.velocityTracker.getYVelocity(activePointerId);
                            if (yVelocity < -600.0F) {
                                flingUp = Boolean.TRUE;
                            } else if (yVelocity > 600.0F) {
                                flingUp = Boolean.FALSE;
                            } else {
                                flingUp = null;
                            }
                        } else {
                            flingUp = null;
                        }
                        float scrollOffset = this.lastScrollOffset;
                        // At offset 0 the panel is already fully open, so nothing moves.
                        if (scrollOffset <= 0.0F) {
                            LogCatLog.d("EmeraldEyesVideoContainer4",
                                    "onTouchEvent, ACTION_UP, mLatestScrollOffset <= 0");
                        } else if (scrollOffset < getHeight()
                                && (flingUp != null ? flingUp.booleanValue() : this.lastScrollOffset < getHeight() / 2.0F)) {
                            LogCatLog.d("EmeraldEyesVideoContainer4", "flyWebViewToTop");
                            flyDetailTo((int) this.lastScrollOffset, 0);
                        } else {
                            flyDetailToBottom("onTouchEvent");
                        }
                        tracker = this.velocityTracker;
                        if (tracker != null) {
                            tracker.recycle();
                            this.velocityTracker = null;
                        }
                    }
                    message = "onTouchEvent, return super";
                } else if (!isTouchingDetail(event)) {
                    message = "onTouchEvent, ACTION_DOWN is not touching detail";
                } else {
                    // Only a DOWN on the detail sets the drag baseline and the pointer used for
                    // velocity.
                    touchDownY = event.getRawY();
                    activePointerId = event.getPointerId(0);
                    message = "onTouchEvent, return super";
                }
            }
            LogCatLog.d("EmeraldEyesVideoContainer4", message);
        }
        // Every path except the multi-touch branches reaches super, and the event is always
        // consumed.
        super.onTouchEvent(event);
        return true;
    }

    public static EmeraldEyesFunFactItem findFunFactItem(EmeraldEyesVideoEntityInfo info) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(info, null, redirect, "66", EmeraldEyesVideoEntityInfo.class,
                    EmeraldEyesFunFactItem.class);
            if (result.isSupported) {
                return (EmeraldEyesFunFactItem) result.result;
            }
        }
        // Returns the first fun-fact item whose mid equals the entity id. Returns null when info
        // is null, the list is empty, or nothing matches.
        if (info != null) {
            ArrayList<EmeraldEyesFunFactItem> items = info.getFunFactItems();
            if (!items.isEmpty()) {
                for (EmeraldEyesFunFactItem item : items) {
                    if (TextUtils.equals(item.getMid(), info.entityId)) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    public static void hideBottomTabView() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(null, redirect, "88", void.class).isSupported) {
            return;
        }
        LogCatLog.i("EmeraldEyesVideoContainer4", "hideBottomTabView, isLeopard=true");
        // If the input service is absent, only a warning is logged and nothing is hidden.
        final ILeopardInputService inputService = ComponentService.get(ILeopardInputService.class);
        if (inputService != null) {
            inputService.hideInputPanel(Collections.EMPTY_MAP, new InputActionLogger(4));
        } else {
            LogCatLog.w("EmeraldEyesVideoContainer4", "hideBottomTabView, service is null");
        }
    }

    public static boolean isFromSenlin() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "115", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        String isFromSenlinScheme;
        String sceneCode;

        final ILeopardInputService inputService = ComponentService.get(ILeopardInputService.class);
        // A missing service yields an empty map, so both values are null and the result is false.
        Map params = inputService != null ? inputService.getVideoParams() : Collections.EMPTY_MAP;
        isFromSenlinScheme = (String) params.get("param_is_from_senlin_scheme");
        sceneCode = (String) params.get("param_bubble_guide_scene_code");
        LogCatLog.d("EmeraldEyesVideoContainer4", "isFromSenlin, isFromSenlinScheme=" + isFromSenlinScheme + ", sceneCode=" + sceneCode);

        // parseBoolean is case-insensitive and gives false for null. Either the scheme flag or the
        // "AntForest" scene code is enough.
        return Boolean.parseBoolean(isFromSenlinScheme) || TextUtils.equals(sceneCode, "AntForest");
    }

    @Override
    public final void onScale(float scaleFactor) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Float.valueOf(scaleFactor), this, redirect, "2",
                float.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer4", "onScale, factor=" + scaleFactor);
        // Zooming is ignored while interaction is locked, while the result page is attached, or
        // while no positive upper bound is set.
        if (interactionLocked || resultPageAttached || dragStartY <= 0.0f) {
            return;
        }
        PageListener.PageCallback callback = this.pageCallback;
        if (callback != null) {
            float zoomRatio = callback.getCurrentZoomRatio();
            if (zoomRatio <= 0.0f) {
                LogCatLog.w("EmeraldEyesVideoContainer4", "onScale, zoomRatio <= 0.0F");
                return;
            }
            float scaledRatio = zoomRatio * scaleFactor;
            // Only a factor of exactly 1 leaves the product unchanged.
            if (scaledRatio == zoomRatio) {
                LogCatLog.d("EmeraldEyesVideoContainer4", "onScale, zoomRatio * factor == zoomRatio, return");
                return;
            }
            if (dragStartX == zoomRatio) {
                LogCatLog.d("EmeraldEyesVideoContainer4", "onScale, zoomRatio not changed, return");
                return;
            }
            dragStartX = zoomRatio;
            float stepped;
            // Each call moves the ratio by at least 0.1, and the result is then scaled again and
            // clamped to [1, dragStartY]. For example, with ratio 2.0 and factor 1.02: scaled
            // gives 2.04, stepped gives max(2.04, 2.1)=2.1, and 2.1×1.02=2.142.
            if (scaleFactor >= 1.0f) {
                stepped = Math.max(scaledRatio, zoomRatio + 0.1f);
            } else {
                stepped = Math.min(scaledRatio, zoomRatio - 0.1f);
            }
            float zoomRatio2 = Math.max(1.0f, Math.min(stepped * scaleFactor, dragStartY));
            LogCatLog.d("EmeraldEyesVideoContainer4", "onScale, target zoomRatio=" + zoomRatio2);
            // Vibrates once when the target reaches either bound. The flag keeps later calls from
            // vibrating again.
            if ((zoomRatio2 <= 1.0f || zoomRatio2 >= dragStartY) && !audioPermissionPending) {
                VibrateUtils.vibrateBriefly(getContext());
                audioPermissionPending = true;
            }
            this.pageCallback.setActualZoomRatioByTabs(zoomRatio2, false);
        }
    }

    public final void onClickEntityCardView(EmeraldEyesVideoEntityInfo entityInfo,
                                            EmeraldEyesFunFactItem entityContainer, String detailVisitId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{entityInfo, entityContainer, detailVisitId,
                EmeraldEyesVideoEntityInfo.class, EmeraldEyesFunFactItem.class, String.class, void.class},
                this, redirect, "3").isSupported) {
            return;
        }
        // entityInfo, entityContainer and nativePage are dereferenced without checks, so none of
        // them may be null here.
        SceneResultPB sceneResult = entityInfo.sceneResult;
        LogCatLog.d("EmeraldEyesVideoContainer4", "onClickEntityCardView, mId=" + entityInfo.entityId + ", detailVisitId=" + detailVisitId + ", isH5Ready=false, sceneResult=" + sceneResult);
        detailPageOpen = true;
        closeAndHideTorchButtonIfNeeded();

        // Both start values are clamped at 0. The 5dp padding is added once to Y and twice to X
        // before they are passed on.
        int startY = Math.max(lastTouchX, 0);
        int startX = Math.max(lastTouchX - mainLayoutHeight, 0);
        int padding = DensityUtil.dip2px(getContext(), 5.0f);

        HashMap<String, String> params = new HashMap<>();
        params.put("client_timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("token", AutoTrackerUtils.getToken(pendingSpeechCount));
        params.put("frame_id", entityInfo.spaceCode);
        params.put("live_id", entityInfo.objectId);
        params.put("detail_visit_id", detailVisitId);

        entityContainer.getIntentType();
        entityContainer.getIntentCat2();
        entityContainer.getIntentStyleType();
        com.alibaba.fastjson.JSONObject result = EmeraldNativeDetailDataUtil.buildSceneRequestResult(sceneResult,
                sceneResult.entity, entityContainer.getIntentId(), entityContainer.getIntentType(),
                "details", entityContainer.getChatSessionId(), entityContainer.getChatQueryId(false), null,
                entityContainer.getIntentIcon(), entityContainer.getChatQueryId(false), params, null,
                startX + padding * 2, 0, startY + padding,
                AutoTrackerUtils.getOrRefreshToken(ActivityUtils.getActivityId(getContext()), false));
        result.put("MessageType", "Video");
        LogCatLog.d("EmeraldEyesVideoContainer4", "onMessageReceived, obj=" + result.toJSONString());
        // The callback and start params go to the native page before its view is attached.
        nativePage.updateActionCallback(this);
        nativePage.updateStartParams(result);
        String attachMessage;
        if (nativeView != null && getVisibility() == View.VISIBLE) {
            // A view that already has a parent cannot be added again, so it is detached from any
            // previous parent first.
            ViewParent parent = nativeView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(nativeView);
            }
            LogCatLog.d("EmeraldEyesVideoContainer4", "tryAttachNativeView, attach success");
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // The native view fills the overlay, and both are raised above their siblings.
            FrameLayout container = this.overlayContainer;
            container.addView(nativeView, layoutParams);
            nativeView.bringToFront();
            container.bringToFront();
            attachMessage = "tryAttachCaprSingleView, , already attached";
        } else {
            attachMessage = "tryAttachNativeView, invalid state";
        }
        LogCatLog.w("EmeraldEyesVideoContainer4", attachMessage);
        LogCatLog.d("EmeraldEyesVideoContainer4", "flyWebViewToTop");
        // Animates from the current offset to 0, which opens the detail panel fully.
        flyDetailTo((int) lastScrollOffset, 0);
        this.funFactItem = entityContainer;
    }

    @Override
    public final void onStopVideoEffectResult(String sessionId, JSONObject obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{sessionId, obj, String.class, JSONObject.class,
                void.class}, this, redirect, "4").isSupported) {
            return;
        }
        LogCatLog.i("EmeraldEyesVideoContainer4", "onStopVideoEffectResult, sessionId=" + sessionId + ", data=" + obj);
        // Stop results are handled only in imagination mode with a container present.
        if (viewModel.isImaginationMode()) {
            ImaginationModeContainer container = imaginationContainer;
            if (container != null) {
                LogCatLog.d("ImaginationModeContainer", "onStopVideoEffectResult, sessionId=" + sessionId + ", data=" + obj);
                // A missing code reads as 0 and is ignored. Only 915–917 notify the container.
                switch (obj.optInt("code", 0)) {
                    case 915:
                    case 916:
                    case 917:
                        container.onVideoEffectStopped();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public final void onClickFeedback() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "5", void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer4", "onClickFeedback");
        // These state changes happen even when the input service turns out to be unavailable
        // below.
        feedbackShowing = true;
        interruptAudioPlayerAndTryMute("onClickFeedback");
        clearEntityContainer("feedback", true);
        if (!viewModel.isImaginationMode()) {
            // Outside imagination mode, the view model switches back to its latest session before
            // feedback is gathered.
            viewModel.switchSession(viewModel.latestSession, false);
        }
        // In the disabled state the session id is a token, and otherwise it is the live session
        // id.
        if (isDisabledState) {
            pendingText = AutoTrackerUtils.getOrRefreshToken(pendingSpeechCount, false);
        } else {
            pendingText = viewModel.liveSessionId;
        }
        final ILeopardInputService inputService = ComponentService.get(ILeopardInputService.class);
        if (inputService != null) {
            HashMap<String, String> map = new HashMap<>();
            boolean isImaginationMode = viewModel.isImaginationMode();
            if (isImaginationMode) {
                String itemType = "imagination";
                map.put("itemType", itemType);
                // In imagination mode currentFrameId is overwritten, so the knowledge-mode frameId
                // below reflects it.
                currentFrameId = String.valueOf(viewModel.imaginationFrameId);
            } else {
                String itemType2 = viewModel.isTranslateMode() ? "translate" : "lens";
                map.put("itemType", itemType2);
            }
            map.put("sessionId", pendingText);
            map.put("traceId", filterTraceId);
            if (viewModel.isImaginationMode()) {
                String sceneCode = "CAMERA_VIDEO_EFFECT";
                map.put("sceneCode", sceneCode);
                // imaginationId stays empty unless the container is in state 5 and a non-empty tid
                // index key exists.
                boolean canGenerateVideo = imaginationContainer != null &&
                        imaginationContainer.state == 5;
                String imaginationId = "";
                String tIdIndexKey = viewModel.getTidIndexKey();
                if (canGenerateVideo && !TextUtils.isEmpty(tIdIndexKey)) {
                    imaginationId = tIdIndexKey;
                }
                map.put("imaginationId", imaginationId);
            } else {
                // Translate takes priority over the disabled state, which in turn takes priority
                // over live.
                String sceneCode2 = viewModel.isTranslateMode() ? "CAMERA_TRANSLATE" : isDisabledState ? "CAMERA_FRAME" : "CAMERA_LIVE";
                map.put("sceneCode", sceneCode2);
            }
            if (viewModel.isKnowledgeMode()) {
                map.put("frameId", currentFrameId);
                // mid is added only when lastInputText is non-empty, and its value is
                // audioFilePath.
                if (!TextUtils.isEmpty(lastInputText)) {
                    map.put("mid", audioFilePath);
                }
            }
            for (Map.Entry<String, String> entry : map.entrySet()) {
                LogCatLog.d("EmeraldEyesVideoContainer4", "onClickFeedback, key=" + entry.getKey() + ", value=" + entry.getValue());
            }
            // The dismiss callback receives this container.
            inputService.showFeedbackPanel(getContext(), map, new VideoFeedbackDismissCallback(this));
        } else {
            LogCatLog.w("EmeraldEyesVideoContainer4", "onClickFeedback, ILeopardInputService is null");
        }
    }
}
