/*
 * Hosts the lens image-search result view in a full-screen FrameLayout and drives it through one
 * show, search, quit and dismiss cycle. addToParentAndShow builds an EmeraldEyesResultViewV2 from
 * the fields set beforehand, attaches the container to a parent and subscribes to EmeraldBus.
 * updateRpcRequestData feeds image bytes and the first RPC result into that view, but only while
 * the caller's sign matches the shared validCheck. turnToQuitResultView animates the view away and
 * resets the controller's H5 processor. dismissDialog and onEvent tear everything down again. Both
 * validCheck and displayListener must be set before showing: the code locks on validCheck and
 * casts the listener to EmeraldEyesUiController.
 */
package com.alipay.android.phone.lens.emerald;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alipay.android.phone.lens.bury.LensLink;
import com.alipay.android.phone.lens.emerald.event.EmeraldBus;
import com.alipay.android.phone.lens.emerald.tools.AppEntryHelper;
import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.obfuscated.GlobalLayoutHandler;
import com.alipay.android.phone.lens.rpc.LensRPC;
import com.alipay.android.phone.lens.ui.CommonResultDialogOperation;
import com.alipay.android.phone.lens.ui.OperationValidCheck;
import com.alipay.android.phone.lens.ui.imagesearch.ImageSearchInfo;
import com.alipay.android.phone.lens.ui.imagesearch.util.H5DataProcessor;
import com.alipay.android.phone.lens.ui.imagesearch.util.H5DataProcessorWrap;
import com.alipay.android.phone.scancode.apibundle.event.BaseEvent;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.beehive.eventbus.IEventSubscriber;
import com.alipay.mobile.beehive.eventbus.ThreadMode;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Every public method except release and the constructor first asks PatchProxy whether
 * changeQuickRedirect takes over the call. If it reports the call as supported, the method returns
 * without running its own body.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesResultContainer extends FrameLayout implements CommonResultDialogOperation, IEventSubscriber {
    /**
     * Stays null unless assigned elsewhere; while null, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only ever cast to EmeraldEyesUiController. It is told true on show and false on dismiss,
     * then cleared so it hears at most one false.
     */
    public OnResultDialogDisplayListener displayListener;
    /**
     * Created in addToParentAndShow and set back to null by dismissDialog and release, so every
     * later use checks it for null.
     */
    public EmeraldEyesResultViewV2 resultView;
    /**
     * Read only when the view is created; changing it afterwards does not reach an existing view.
     */
    public boolean isFrontCamera;
    public ImageSearchInfo imageSearchInfo;
    public String sessionId;
    public String sign;
    /**
     * Holds the last accepted result string passed to startDirectImageSearchRequest.
     */
    public String rpcResultData;
    /**
     * Used as the lock by three methods, so it must be non-null before they run; synchronizing on
     * null throws NullPointerException.
     */
    public volatile OperationValidCheck validCheck;

    public void setFrontCamera(boolean isFront) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Boolean.valueOf(isFront), this, changeQuickRedirect, "6", Boolean.TYPE, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Forwards to the current view only and does not store the flag, so a view created later
        // falls back to isFrontCamera.
        if (this.resultView != null) {
            this.resultView.setFrontCamera(isFront);
        }
    }

    public EmeraldEyesResultContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void addToParentAndShow(ViewGroup parentView) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(parentView, this, changeQuickRedirect, "0", ViewGroup.class, Void.TYPE).isSupported) {
            LogCatLog.d("EmeraldEyesResultContainer", "addToParentAndShow, parentView=" + parentView);
            if (parentView != null) {
                // The view receives the same validCheck instance, so both objects see the same
                // sign and stage.
                this.resultView = new EmeraldEyesResultViewV2(getContext(), this.validCheck);
                EmeraldEyesResultViewV2 emeraldEyesResultViewV2 = this.resultView;
                String str = this.sign;
                String str2 = this.sessionId;
                // The sign goes into cachedString and the sessionId into sourceType.
                // turnToQuitResultView later passes this pair to LensLink.findLink.
                emeraldEyesResultViewV2.cachedString = str;
                emeraldEyesResultViewV2.sourceType = str2;
                this.resultView.attachDialog(this, this.imageSearchInfo);
                this.resultView.setFrontCamera(this.isFrontCamera);
                if (this.resultView != null) {
                    addView(this.resultView, new ViewGroup.LayoutParams(-1, -1));
                } else {
                    LogCatLog.e("EmeraldEyesResultContainer", "mImageSearchResultView is not ViewGroup");
                }
                // Index 0 places the container first among the parent's children, so it is drawn
                // beneath existing siblings. Both it and the result view fill their parents.
                parentView.addView(this, 0, new ViewGroup.LayoutParams(-1, -1));
                String sign2 = null;
                // The sign is read under the lock and captured by the layout listener at attach
                // time, not read later.
                synchronized (this.validCheck) {
                    sign2 = this.validCheck.sign;
                }
                if (this.resultView != null) {
                    this.resultView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutHandler(this, sign2, 1));
                }
                if (this.displayListener != null) {
                    ((EmeraldEyesUiController) this.displayListener).onResultDialogDisplayState(true);
                }
                // Subscription happens last and only when parentView is non-null. With a null
                // parent nothing is created or registered.
                EmeraldBus.instance.register(this, ThreadMode.UI, "EVENT_SHOW_MORE_SHEET", "EVENT_DETECT_ENTITY_FAILED");
            }
        }
    }

    @Override // com.alipay.mobile.beehive.eventbus.IEventSubscriber
    public final void onEvent(String eventId, Object eventData) {
        Activity myActivity;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{eventId, eventData, String.class, Object.class, Void.TYPE}, this, changeQuickRedirect, "5").isSupported) {
            LogCatLog.d("EmeraldEyesResultContainer", "onEvent, eventName=" + eventId);
            // Events from other activities share the bus. Only events whose BaseEvent carries this
            // activity's hash code are handled, and a hash of 0 disables handling entirely.
            int myActivityHashcode = ActivityUtils.getActivityHashCode(getContext());
            if (myActivityHashcode != 0 && (eventData instanceof BaseEvent) && myActivityHashcode == ((BaseEvent) eventData).getActivityHashCode()) {
                if (TextUtils.equals(eventId, "EVENT_SHOW_MORE_SHEET")) {
                    // Once the more sheet opens, entity-detection failures no longer close this
                    // container, while the more-sheet subscription stays active.
                    EmeraldBus.instance.unregister(this, "EVENT_DETECT_ENTITY_FAILED");
                } else if (TextUtils.equals(eventId, "EVENT_DETECT_ENTITY_FAILED")) {
                    String mode = null;
                    if (this.imageSearchInfo != null) {
                        mode = this.imageSearchInfo.mode;
                    }
                    // In history, favorite, target-page or AIGC entry modes a failure closes the
                    // whole activity. In any other mode, including a null imageSearchInfo, only
                    // the result view is closed.
                    if (AppEntryHelper.isHistoryEntry(mode) || AppEntryHelper.isFavoriteEntry(mode) || AppEntryHelper.isTargetPageEntry(mode) || AppEntryHelper.isAigcEntry(mode)) {
                        LogCatLog.d("EmeraldEyesResultContainer", "finishActivity");
                        myActivity = ActivityUtils.getActivity(getContext());
                        // If the activity is missing or already finishing, the method returns
                        // without unregistering or destroying anything.
                        if (myActivity != null && !myActivity.isFinishing()) {
                            LogCatLog.i("EmeraldEyesResultContainer", "onFinishing");
                            EmeraldBus.instance.unregister(this, "EVENT_SHOW_MORE_SHEET", "EVENT_DETECT_ENTITY_FAILED");
                            if (this.resultView != null) {
                                this.resultView.destroy();
                            }
                            myActivity.finish();
                            return;
                        }
                        return;
                    }
                    turnToQuitResultView("EVENT_DETECT_ENTITY_FAILED");
                    dismissDialog();
                }
            }
        }
    }

    public void setIsFrontCamera(boolean isFront) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(Boolean.valueOf(isFront), this, changeQuickRedirect, "7", Boolean.TYPE, Void.TYPE).isSupported) {
            LogCatLog.d("EmeraldEyesResultContainer", "setIsFrontCamera, isFrontCamera=" + isFront);
            this.isFrontCamera = isFront;
        }
    }

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface OnResultDialogDisplayListener {
    }

    /**
     * Returns null when no view exists, so callers must handle a missing map.
     */
    public Map<String, String> getTrackParams() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "4", Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
        }
        if (this.resultView != null) {
            return this.resultView.getTrackParams();
        }
        return null;
    }

    /** The result view is torn down once the container closes. */
    public final void release() {
        // Unlike dismissDialog, this neither removes the view from the layout nor unregisters from
        // EmeraldBus. Nulling the field makes a second call do nothing.
        if (resultView != null) {
            resultView.destroy();
            resultView = null;
        }
    }

    public final void dismissDialog() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            LogCatLog.d("EmeraldEyesResultContainer", "dismissDialog");
            // The four title-bar events are posted before teardown, while getContext still belongs
            // to the attached container.
            EmeraldBus.instance.post("dismissDialog", "EVENT_SHOW_TITLE_BAR_MORE", new BaseEvent(getContext(), this));
            EmeraldBus.instance.post("dismissDialog", "EVENT_SHOW_TITLE_BAR_SWITCHER", new BaseEvent(getContext(), this));
            EmeraldBus.instance.post("dismissDialog", "EVENT_HIDE_TITLE_BAR_FAVORITE", new BaseEvent(getContext(), this));
            EmeraldBus.instance.post("dismissDialog", "EVENT_HIDE_TITLE_BAR_SCREENSHOT", new BaseEvent(getContext(), this));
            LogCatLog.i("EmeraldEyesResultContainer", "onFinishing");
            EmeraldBus.instance.unregister(this, "EVENT_SHOW_MORE_SHEET", "EVENT_DETECT_ENTITY_FAILED");
            // The view is destroyed before it is removed from the container, then dropped. A
            // repeated dismiss skips both steps but still posts the bus events.
            if (this.resultView != null) {
                this.resultView.destroy();
            }
            if (this.resultView != null) {
                removeView(this.resultView);
                this.resultView = null;
            }
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
            if (this.displayListener != null) {
                ((EmeraldEyesUiController) this.displayListener).onResultDialogDisplayState(false);
                this.displayListener = null;
            }
            // Clearing imageSearchInfo makes later updateRpcRequestData calls skip both the JPEG
            // copy and the search request.
            this.imageSearchInfo = null;
            EmeraldBus.instance.post("dismissDialog", "EVENT_HIDE_TITLE_BAR_BRAND_ICON", new BaseEvent(getContext(), this));
        }
    }

    public final void turnToQuitResultView(String reason) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(reason, this, changeQuickRedirect, "2", String.class, Void.TYPE).isSupported) {
            LogCatLog.d("EmeraldEyesResultContainer", "turnToQuitResultView, cause=".concat(reason));
            if (this.resultView != null) {
                // The LensLink lookup runs only while the view is still loading, keyed by the sign
                // and sessionId stored at show time.
                if (this.resultView.loading) {
                    String.valueOf(System.currentTimeMillis());
                    LinkedHashMap linkMap = LensLink.linkMap;
                    synchronized (LensLink.class) {
                    }
                    LensLink.findLink(this.resultView.cachedString, this.resultView.sourceType);
                }
                LogCatLog.d("EmeraldEyesResultContainer", "preProcessCloseDialog");
                if (this.displayListener != null) {
                    // Reset the H5 data processor before the dialog closes
                    EmeraldEyesUiController controller = (EmeraldEyesUiController) this.displayListener;
                    LogCatLog.d("EmeraldEyesUiController", "H5PageTag onPreProcessCloseDialog");
                    if (controller.h5DataProcessor != null) {
                        H5DataProcessorWrap wrap = controller.h5DataProcessor;
                        LogCatLog.i("H5DataProcessorWrap", "reset");
                        // The processor is reset only after the wrapper reports initialization.
                        // Resetting means calling enableRpc("reset") on its LensRPC and dropping
                        // any held sceneResult.
                        if (wrap.initialized.get()) {
                            H5DataProcessor processor = wrap.processor;
                            LogCatLog.d("H5DataProcessor", "reset");
                            LensRPC lensRpc = processor.lensRpc;
                            if (lensRpc != null) {
                                LogCatLog.i("LensRPC", "reset");
                                lensRpc.enableRpc("reset");
                            }
                            if (processor.sceneResult != null) {
                                processor.sceneResult = null;
                            }
                        }
                    }
                }
                // Runs after the H5 reset, so the closing animation starts with the processor
                // already cleared.
                this.resultView.flyChildToBottom("turnToQuitResultView");
            }
            synchronized (this.validCheck) {
                // A stage of -1 leaves the sign untouched; any other stage calls updateSign.
                // updateRpcRequestData drops any call whose sign differs from validCheck.sign.
                if (this.validCheck.currentStage != -1) {
                    this.validCheck.updateSign();
                }
            }
        }
    }

    public final void updateRpcRequestData(String sign2, byte[] data, int width, int height, String sourceType, String result, HashMap<String, String> constParams) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{sign2, data, Integer.valueOf(width), Integer.valueOf(height), sourceType, result, constParams, String.class, byte[].class, Integer.TYPE, Integer.TYPE, String.class, String.class, HashMap.class, Void.TYPE}, this, changeQuickRedirect, "3").isSupported) {
            synchronized (this.validCheck) {
                // Results carrying an outdated sign are ignored. TextUtils.equals treats two nulls
                // as equal, so a null sign passes only when validCheck.sign is also null.
                if (!TextUtils.equals(sign2, this.validCheck.sign)) {
                    LogCatLog.w("EmeraldEyesResultContainer", "updateRpcRequestData, sign not equals, sign=" + sign2 + ", mValidCheck.getSign=" + this.validCheck.sign);
                    return;
                }
                // Stages up to 10 are accepted and anything higher is rejected; for example, stage
                // 10 passes and stage 11 returns here.
                if (this.validCheck.currentStage > 10) {
                    LogCatLog.w("EmeraldEyesResultContainer", "updateRpcRequestData, not hasResult, > STAGE_FIRST_RPC");
                    return;
                }
            }
            // The result is stored even when no view exists, but the search below starts only if
            // both the view and imageSearchInfo are present.
            this.rpcResultData = result;
            if (this.resultView != null) {
                if (this.imageSearchInfo != null) {
                    // The JPEG bytes and size are copied into imageSearchInfo only while a view
                    // exists.
                    this.imageSearchInfo.jpegData = data;
                    this.imageSearchInfo.jpegWidth = width;
                    this.imageSearchInfo.jpegHeight = height;
                }
            } else {
                LogCatLog.w("EmeraldEyesResultContainer", "updateRpcRequestData, mImageSearchResultView is null");
            }
            if (this.imageSearchInfo != null && this.resultView != null) {
                this.resultView.startDirectImageSearchRequest(sign2, sourceType, this.rpcResultData);
            }
        }
    }
}
