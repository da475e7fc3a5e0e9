/*
 * A vertically draggable content panel inside a FrameLayout that slides between offset 0 (top) and
 * its own height (bottom) and also handles scene RPC callbacks and EmeraldBus events. Touch
 * handling is shared by the intercept and touch handlers through contentOffset, state, downTouchY,
 * lastTouchY, activePointerId and velocityTracker: a drag changes contentOffset, and on release
 * flyChildTo animates the offset with a Scroller and sets state 2. While state is 2 or -2,
 * incoming touches are swallowed and layout leaves the offset alone. Every method first offers its
 * call to changeQuickRedirect through PatchProxy and returns early when the proxy reports it
 * handled the call. The framework overrides onInterceptTouchEvent, onTouchEvent and onLayout pass
 * through DexAOPEntry proxies, and the matching __..._stub methods hold the real handling.
 */
package com.alipay.android.phone.lens.emerald;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.alipay.android.phone.lens.emerald.event.EmeraldBus;
import com.alipay.android.phone.lens.emerald.event.ShowAmaInputDialogEvent;
import com.alipay.android.phone.lens.emerald.tools.AppEntryHelper;
import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.obfuscated.PopupUpdateTask;
import com.alipay.android.phone.lens.obfuscated.FrameLayoutHolder;
import com.alipay.android.phone.lens.ui.imagesearch.biz.BizUiOperatorFactory$BizUiOperatorDelegate;
import com.alipay.android.phone.lens.ui.imagesearch.util.H5DataProcessor;
import com.alipay.android.phone.scancode.apibundle.event.BaseEvent;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub;
import com.alipay.dexaop.stub.android.view.ViewGroup_onLayout_boolean$int$int$int$int_stub;
import com.alipay.dexaop.stub.android.view.View_onTouchEvent_androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.beehive.eventbus.IEventSubscriber;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.SceneResultPB;
import com.pelrilia.leopard.api.ILeopardSecurityService;
import com.pelrilia.leopard.lensdetail.page.callback.LensActionDetailCallback;
import com.pelrilia.leopard.utils.TransparentNaviBarHelper;

import java.util.HashMap;
import java.util.Map;

import android.support.v4.view.MotionEventCompat;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesResultView extends FrameLayout implements
        IEmeraldEyesResultView,
        BizUiOperatorFactory$BizUiOperatorDelegate,
        H5DataProcessor.ProcessorCallback, ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub,
        ViewGroup_onLayout_boolean$int$int$int$int_stub, View_onTouchEvent_androidviewMotionEvent_stub,
        IEventSubscriber, LensActionDetailCallback {

    /**
     * When non-null, each method passes its arguments plus a string index to PatchProxy.proxy and
     * returns the proxied result if isSupported; when null, the method body runs as written.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used by changeStateTo only when the state first becomes 4; while it is null, that transition
     * just records the state.
     */
    public FrameLayoutHolder scrollListener;
    /**
     * Pointer id taken from index 0 on ACTION_DOWN; ACTION_UP reads the Y velocity of this
     * pointer, so a gesture that never went down through this view falls back to the initial
     * value.
     */
    public int activePointerId;
    /**
     * Obtained lazily on the first touch event and recycled and nulled on ACTION_UP and
     * ACTION_CANCEL, so each gesture measures velocity from a fresh tracker.
     */
    public VelocityTracker velocityTracker;
    /**
     * Y of the current gesture's ACTION_DOWN; the intercept logic treats a positive difference
     * from it as a downward drag.
     */
    public int downTouchY;

    /**
     * Y of the last event this view claimed; per-move deltas are measured from it, and it is
     * updated only when the intercept returns true or after a touch DOWN or MOVE.
     */
    public int lastTouchY;
    /**
     * The latest ResultViewRunnable; each new scene result removes the previous one from this
     * view's queue before replacing it.
     */
    public ResultViewRunnable pendingRpcTask;
    /**
     * Scroller reuse key: the cached scroller is kept only while this equals 3, and any other
     * value makes flyChildTo build a new one.
     */
    public int interpolatorType;
    public Scroller scroller;
    /**
     * Values used here: 2 while a fly animation runs (touch and layout ignore it), 3 when a
     * release leaves the content at the top, 4 triggers the scroll listener on entry; -1, 4 and -2
     * make onLayout park the content at the bottom.
     */
    public int state;
    /**
     * Distance in pixels from the view's top to the content's top; drags clamp it to 0 at the low
     * end, and getDownStateOffset() marks the bottom.
     */
    public int contentOffset;


    /**
     * Handles only events whose BaseEvent activity hash equals this view's activity hash, so
     * events from other activities on the shared bus are ignored. EVENT_SHOW_AMA_INPUT_DIALOG is
     * validated field by field, and EVENT_USER_BLOCKED is reported to the security service.
     */
    @Override
    public final void onEvent(String eventName, Object event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Slots 0 and 1 hold the argument values, slots 2 and 3 their declared types and slot
            // 4 the return type; the other multi-argument proxy calls in this class follow the
            // same layout.
            Object[] args = new Object[5];
            args[0] = eventName;
            args[2] = String.class;
            args[1] = event;
            args[3] = Object.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "20").isSupported) {
                return;
            }
        }
        LogCatLog.d("EmeraldEyesResultView", "onEvent, eventName=" + eventName);
        // A hash of 0 fails the first test of the condition below, so no event is handled when the
        // context yields that value.
        int activityHashCode = ActivityUtils.getActivityHashCode(getContext());
        // only handle events posted from the activity hosting this view
        if (activityHashCode != 0 && event instanceof BaseEvent && activityHashCode == ((BaseEvent) event).getActivityHashCode()) {
            if (TextUtils.equals(eventName, "EVENT_SHOW_AMA_INPUT_DIALOG") && event instanceof ShowAmaInputDialogEvent) {
                ShowAmaInputDialogEvent dialogEvent = (ShowAmaInputDialogEvent) event;
                String chatSessionId = dialogEvent.chatSessionId;
                SceneResultPB sceneResult = dialogEvent.sceneResult;
                EmeraldEyesFunFactItem funFactItem = dialogEvent.funFactItem;
                String message;
                // The checks run in order and only the first failure is logged; for example, an
                // empty chatSessionId together with a null sceneResult logs only the chatSessionId
                // message.
                if (TextUtils.isEmpty(chatSessionId)) {
                    message = "EVENT_SHOW_AMA_INPUT_DIALOG, chatSessionId is empty";
                } else if (sceneResult == null) {
                    message = "EVENT_SHOW_AMA_INPUT_DIALOG, sceneResult is null";
                } else {
                    if (funFactItem != null) {
                        LogCatLog.d("EmeraldEyesResultView",
                                "EVENT_SHOW_AMA_INPUT_DIALOG, uniqueId=" + funFactItem.getUniqueId() + ", isDisableAma=" + isDisableAma()
                                + ", mDisableH5ContextChanged=false");
                        throw null;
                    }
                    message = "EVENT_SHOW_AMA_INPUT_DIALOG, funFactItem is null";
                }
                LogCatLog.w("EmeraldEyesResultView", message);
                return;
            }
            TextUtils.equals(eventName, "EVENT_H5_CONTEXT_CHANGED");
            if (TextUtils.equals(eventName, "EVENT_USER_BLOCKED")) {
                LogCatLog.d("EmeraldEyesResultView", "received 3011 event ");
                // The service is looked up on each blocked event; if ComponentService returns
                // null, only the first log line is written and nothing is reported.
                ILeopardSecurityService service = ComponentService.get(ILeopardSecurityService.class);
                if (service != null) {
                    LogCatLog.d("EmeraldEyesResultView", "received 3011 event for securityService");
                    // The report carries two string entries: the event name as "action" and the
                    // numeric code converted with String.valueOf as "actionCode".
                    HashMap<String, String> map = new HashMap<>();
                    map.put("action", "EVENT_USER_BLOCKED");
                    map.put("actionCode", String.valueOf(3011));
                    service.triggerIllegalUserAction("EmeraldEyesResult", map);
                }
            }
        }
    }

    /**
     * Lens detail callback: the map argument is not read, and closing always sends the content to
     * the bottom through flyChildToBottom, which also posts the RPC reset event.
     */
    @Override
    public final void onClose(Map map) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(map, this, redirect, "19", Map.class, void.class).isSupported) {
            return;
        }
        LogCatLog.i("EmeraldEyesResultView", "native callback onCloseResultPage");
        this.flyChildToBottom("onCloseResultPage");
    }

    /**
     * Records the new state unconditionally; the scroll-listener branch runs only on a transition
     * into 4 from a different state, so calling with 4 twice in a row consults the listener at
     * most once.
     */
    public final void changeStateTo(int state) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(state), this, redirect, "9", int.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesResultView", "changeStateTo, state=" + state);
        if (state != -2 && this.state != 4 && state == 4) {
            FrameLayoutHolder listener = this.scrollListener;
            if (listener != null) {
                LogCatLog.d("EmeraldEyesResultView", "onScrollToBottom");
                ((EmeraldEyesResultView) listener.container).getClass();
                throw null;
            }
        }

        this.state = state;
    }

    /**
     * Only logs the sign; no view state changes.
     */
    @Override
    public final void onNotify(String sign) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(sign, this, redirect, "8", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesResultView", "showImageSearchResultLoadingView, sign=" + sign);
    }

    /**
     * Cancels any earlier ResultViewRunnable still queued on this view, stores the new one as
     * pendingRpcTask and runs it at once on the calling thread instead of posting it. Any
     * throwable, checked or not, is rethrown unchecked through sneakyThrow.
     */
    @Override
    public final void onSceneResult(String sign, SceneResultPB sceneResultPB, int resultCode, int rawRpcCode, long rpcStartTime) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] args = new Object[11];
                args[0] = sign;
                args[5] = String.class;
                args[1] = sceneResultPB;
                args[6] = SceneResultPB.class;
                args[2] = resultCode;
                args[7] = int.class;
                args[3] = rawRpcCode;
                args[8] = int.class;
                args[4] = rpcStartTime;
                args[9] = long.class;
                args[10] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "0").isSupported) {
                    return;
                }
            }
            LogCatLog.d("EmeraldEyesResultView", "onEmeraldEyesRpcSuccess, sign=" + sign + ", rpcStartTime=" + rpcStartTime + ", successRate=" + null);
            ResultViewRunnable previousTask = this.pendingRpcTask;
            if (previousTask != null) {
                // removeCallbacks drops the task only if it is still waiting in this view's queue;
                // clearing the field means the old task is no longer tracked.
                this.removeCallbacks(previousTask);
                this.pendingRpcTask = null;
            }
            ResultViewRunnable runnable = new ResultViewRunnable(this, sign, sceneResultPB, resultCode, rawRpcCode);
            // DexAOPEntry is told about the new Runnable before it is stored and run.
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            this.pendingRpcTask = runnable;
            runnable.run();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Wraps the three strings in a PopupUpdateTask and posts it to this view's queue, so unlike
     * onSceneResult the work runs later on the UI thread rather than inside this call.
     */
    @Override
    public final void onStatusUpdate(String sign, String sceneResult, String resultCode) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] args = new Object[7];
                args[0] = sign;
                args[3] = String.class;
                args[1] = sceneResult;
                args[4] = String.class;
                args[2] = resultCode;
                args[5] = String.class;
                args[6] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "24").isSupported) {
                    return;
                }
            }
            LogCatLog.d("EmeraldEyesResultView", "onEmeraldEyesRpcFailed, sign=" + sign);
            PopupUpdateTask task = new PopupUpdateTask(this, sign, sceneResult, resultCode);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            post(task);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Logs the error with sceneResult shown as errCode and resultCode as errMsg, then calls
     * hideLoadingAnim.
     */
    @Override
    public final void onOperate(String sign, String sceneResult, String resultCode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[7];
            args[0] = sign;
            args[3] = String.class;
            args[1] = sceneResult;
            args[4] = String.class;
            args[2] = resultCode;
            args[5] = String.class;
            args[6] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "7").isSupported) {
                return;
            }
        }
        String model = null;
        LogCatLog.w("EmeraldEyesResultView", "processNormalRpcError, sign=" + sign + ", errCode=" + sceneResult + ", errMsg=" + resultCode + ", appEntryType=" + model + ", successRate=" + null);
        this.hideLoadingAnim();
        throw null;
    }

    /**
     * Posts EVENT_SHOW_TITLE_BAR_MORE on EmeraldBus under the tag "hideLoadingAnimView", with a
     * BaseEvent built from this view's context so that activity-filtered subscribers such as
     * onEvent accept it.
     */
    public final void hideLoadingAnim() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "13", void.class).isSupported) {
            return;
        }
        LogCatLog.i("EmeraldEyesResultView", "hideLoadingAnimView, appEntryType=" + null);
        EmeraldBus.INSTANCE.post("hideLoadingAnimView", "EVENT_SHOW_TITLE_BAR_MORE", new BaseEvent(this.getContext(), this));
        AppEntryHelper.isTargetPageEntry(null);
        throw null;
    }

    /**
     * Sets the window's navigation bar colour only when the transparent navigation bar helper
     * reports it disabled; it does nothing when the context has no activity or the activity has no
     * window.
     */
    private void setNavigationBarColor(int color) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(color), this, redirect, "26", int.class, void.class).isSupported) {
            return;
        }
        if (!TransparentNaviBarHelper.INSTANCE.enableTransparentNaviBar()) {
            Activity activity = ActivityUtils.getActivity(this.getContext());
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    window.setNavigationBarColor(color);
                }
            }
        }

    }

    /**
     * Has no effect of its own: the argument reaches only the redirect, and the proxy result is
     * ignored.
     */
    @Override
    public void setFrontCamera(boolean result) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(Boolean.valueOf(result), this, redirect, "25", boolean.class, void.class);
        }
    }

    /**
     * Returns false unless the redirect supplies a value.
     */
    public final boolean isDisableAma() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "14", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return false;
    }

    /**
     * funFactItem must be non-null because its unique id is read for the log. An openPage of
     * "dialog" selects one dimension resource, and any other value, including null, selects the
     * other; a separate 5 dp margin is converted to pixels for the current density.
     */
    public final void notifySceneRequestResult(EmeraldEyesFunFactItem funFactItem, String openPage) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = funFactItem;
            args[2] = EmeraldEyesFunFactItem.class;
            args[1] = openPage;
            args[3] = String.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "17").isSupported) {
                return;
            }
        }
        LogCatLog.d("EmeraldEyesResultView", "notifySceneRequestResult, uniqueId=" + funFactItem.getUniqueId() + ", mIsH5Ready=" + false + ", openPage=" + openPage);
        int dialogViewMargin = TextUtils.equals(openPage, "dialog") ? this.getResources().getDimensionPixelSize(698613912) : this.getResources().getDimensionPixelSize(698613911);
        int bottomMargin = DensityUtil.dip2px(this.getContext(), 5.0F);
        boolean isDisableAma = this.isDisableAma();
        throw null;
    }


    /**
     * Hands the runnable to View.post, so it runs on the UI thread through this view's queue.
     */
    @Override
    public final void postRunnable(Runnable runnable) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(runnable, this, redirect, "18", Runnable.class, void.class).isSupported) {
            return;
        }
        this.post(runnable);
    }



    /**
     * Animates the content to getDownStateOffset() and then posts EVENT_RESET_LENS_RPC on
     * EmeraldBus. reason must be non-null: both String.concat and a switch on a String throw
     * NullPointerException for null. The listed reasons take no extra action.
     */
    public final void flyChildToBottom(String reason) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(reason, this, redirect, "12", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesResultView", "flyChildToBottom, reason=".concat(reason));
        flyChildTo(getDownStateOffset());
        // reset rpc
        EmeraldBus.INSTANCE.post("flyChildToBottom", "EVENT_RESET_LENS_RPC", new BaseEvent(this.getContext(), this));
        switch (reason) {
            case "onMiniResultPage":
            case "onCloseResultPage":
            case "onBackPressed":
            case "onTouchEvent":
            case "turnToQuitResultView":
                break;
        }

    }

    /**
     * The bottom position is the view height clamped at 0, so before the first layout (height 0)
     * top and bottom coincide; for example, a height of 1920 gives 1920.
     */
    public int getDownStateOffset() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "15", int.class);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
        }
        return Math.max(this.getHeight(), 0);
    }

    /**
     * Returns null unless the redirect supplies a map.
     */
    @Override
    public Map<String, String> getTrackParams() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "16", Map.class);
            if (proxyResult.isSupported) {
                return (Map<String, String>) proxyResult.result;
            }
        }
        return null;
    }

    /**
     * Stub entry for intercepting touches; it goes through a second redirect check (index "2") in
     * the private method before the real logic runs.
     */
    @Override
    public final boolean __onInterceptTouchEvent_stub(MotionEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(event, this, redirect, "1", MotionEvent.class, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return this.__onInterceptTouchEvent_stub_private(event);
    }

    /**
     * Returns false while animating (state 2) or in state -2, and also when the touch lies above
     * the content while the content is parked at the bottom, so those touches pass to the
     * children. Otherwise it decides by action whether this view takes the gesture from its
     * children.
     */
    private final boolean __onInterceptTouchEvent_stub_private(MotionEvent ev) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(ev, this, redirect, "2", MotionEvent.class, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        if (this.state != -2 && state != 2) {
            boolean result = super.onInterceptTouchEvent(ev);
            if (ev != null) {
                int action = ev.getAction();
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                // Every ACTION_DOWN records downTouchY here, even when the method later returns
                // false, so MOVE comparisons start from the latest press.
                if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                    this.downTouchY = y;
                }
            }
            final int touchY = (int) ev.getY();
            int touchX = (int) ev.getX();
            boolean mLayoutMeasured2 = this.contentOffset <= 0; // 表示最上面的位置
            boolean mLayoutMeasured = this.contentOffset >= this.getDownStateOffset(); // 表示最下面的位置

            // Proceeds when the touch is on or below the content's top edge, or when the content
            // is anywhere but the bottom.
            if (touchY >= this.contentOffset || !mLayoutMeasured) {
                int action = (ev.getAction() & MotionEvent.ACTION_MASK);
                boolean next = false;
                switch (action) {
                    case MotionEvent.ACTION_DOWN:

                        this.downTouchY = touchY;
                        LogCatLog.d("EmeraldEyesResultView", "onInterceptTouchEvent, ACTION_DOWN, isContentViewReachedTop=" + mLayoutMeasured2 + ", isContentViewReachedBottom=" + mLayoutMeasured);
                        // DOWN: content resting between top and bottom is always intercepted;
                        // otherwise a touch on the content is intercepted only when the content is
                        // at the bottom. For example, with height 1000 and offset 400, a touch at
                        // 500 is neither top nor bottom, so the result is true.
                        if (!mLayoutMeasured2 && !mLayoutMeasured) {
                            result = true;
                        } else if (touchY >= this.contentOffset) {
                            result = mLayoutMeasured;
                        }

                        // Saved so a later ACTION_UP in the touch handler reads the velocity of
                        // this pointer.
                        this.activePointerId = ev.getPointerId(0);
                        next = result;
                        break;
                    case MotionEvent.ACTION_MOVE:

                        LogCatLog.d("EmeraldEyesResultView", "onInterceptTouchEvent, ACTION_MOVE, isH5ContentReachedTop=" + true);
                        // MOVE: nothing is intercepted if Y hasn't changed since lastTouchY. Any
                        // downward movement since DOWN is intercepted; for example, down at 600
                        // and now 650 gives 50 > 0. Upward or zero movement is intercepted only
                        // when the content is at the bottom and the touch is on it.
                        if (Math.abs(touchY - this.lastTouchY) > 0) {
                            if (touchY - this.downTouchY > 0) {
                                LogCatLog.d("EmeraldEyesResultView", "isNativeAttached, result=" + false);
                                next = true;
                            } else if (!mLayoutMeasured || touchY < this.contentOffset) {
                                next = result;
                            } else {
                                next = true;
                            }
                        }
                        break;
                    default:
                        next = result;
                }

                // lastTouchY moves only when the gesture is claimed, so the first delta in the
                // touch handler is measured from the event that was intercepted.
                if (next) {
                    this.lastTouchY = touchY;
                }
                return next;
            }
        }
        return false;
    }

    /**
     * Stub entry for touch handling; the private method repeats the redirect check with index "6"
     * before the real logic runs.
     */
    @Override
    public final boolean __onTouchEvent_stub(MotionEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(event, this, redirect, "5", MotionEvent.class, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return this.__onTouchEvent_stub_private(event);
    }

    /**
     * Consumes every event in states 2 and -2 so a drag cannot fight a running animation.
     * Otherwise DOWN and MOVE update the tracking fields, and UP decides where the content
     * settles.
     */
    private final boolean __onTouchEvent_stub_private(MotionEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(event, this, redirect, "6", MotionEvent.class, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        final int state = this.state;
        if (state == 2 || state == -2) {
            return true;
        }

        final int moveY = (int) event.getY();
        // Every event from DOWN through UP is fed to the tracker, so the UP velocity covers the
        // whole gesture.
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(event);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A press above the content returns false, so this view does not claim the gesture
                // and its later events go elsewhere.
                if (moveY < this.contentOffset) {
                    return false;
                }
                this.activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE:

                // Positive dy means a downward drag. If the new offset would pass the bottom, dy
                // is cut to the remaining room; for example, with height 1000, offset 950 and dy
                // 80, 1030 > 1000 makes dy 50.
                int dy = moveY - this.lastTouchY;
                if (dy > 0) {
                    int maxOffset = getDownStateOffset();
                    int newOffset = this.contentOffset + dy;
                    if ((newOffset < 0 ? 0 : newOffset) > maxOffset) {
                        dy = maxOffset - this.contentOffset;
                    }
                }

                try {
                    // Upward drags clamp at the top: offset 30 with dy -50 gives -20, which is
                    // stored as 0.
                    int newOffsetPos = this.contentOffset + dy;
                    this.contentOffset = newOffsetPos >= 0 ? newOffsetPos : 0;
                    throw null;
                } catch (Exception exception) {
                    LogCatLog.e("EmeraldEyesResultView", "moveContentViewBy", exception);
                }

                break;
            case MotionEvent.ACTION_UP:
                LogCatLog.d("EmeraldEyesResultView", "onTouchEvent, ACTION_UP");
                // TRUE for a fast fling upwards, FALSE for a fast fling downwards, null otherwise
                Boolean flingUp;
                if (this.velocityTracker != null) {
                    this.velocityTracker.addMovement(event);
                    // With units of 1000 the velocity is in pixels per second; below -600 counts
                    // as a fast upward fling and above 600 as a fast downward one.
                    this.velocityTracker.computeCurrentVelocity(1000);
                    float yVelocity = this.velocityTracker.getYVelocity(this.activePointerId);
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

                // Settling on release with height 1000: offset 0 sets state 3; offset 400 with a
                // slow release goes to the top because 400 < 500; offset 700 slow goes to the
                // bottom; offset 700 with a -900 px/s fling goes to the top; offset 300 with a
                // +900 px/s fling goes to the bottom.
                if (this.contentOffset <= 0) {
                    this.changeStateTo(3);
                } else if (this.contentOffset < this.getDownStateOffset()
                        && (flingUp != null ? flingUp.booleanValue() : this.contentOffset < this.getDownStateOffset() / 2)) {
                    this.flyChildTo(0);
                } else {
                    this.flyChildToBottom("onTouchEvent");
                }

                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                return true;
            case MotionEvent.ACTION_CANCEL:

                // A cancelled gesture only frees the tracker; the content stays at its current
                // offset and is not snapped to top or bottom.
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                return true;
            // Other actions, such as secondary pointers going down or up, are consumed without
            // touching lastTouchY.
            default:
                return true;
        }

        // Only DOWN and MOVE reach this line, so lastTouchY follows those events alone.
        this.lastTouchY = moveY;
        return true;
    }

    /**
     * Animates contentOffset from its current value to the target over 300 ms with a decelerating
     * curve; for example, from 400 to 0 the call becomes startScroll(0, 400, 0, -400, 300).
     */
    public final void flyChildTo(final int to) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(to), this, redirect, "10", int.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesResultView", "flyChildTo, toY=" + to + ", duration=" + 300 + ", interpolatorType=" + 3);
        int from = this.contentOffset;
        LogCatLog.d("EmeraldEyesResultView", "flyInternal, from=" + from + ", to=" + to + ", duration=" + 300 + ", interpolatorType=" + 3);
        // The scroller is rebuilt only when none exists or it was made for another interpolator
        // type, so repeated flies reuse one instance.
        if (this.scroller == null || 3 != this.interpolatorType) {
            this.scroller = new Scroller(this.getContext(), new DecelerateInterpolator());
            this.interpolatorType = 3;
        }

        // Stopping an unfinished fly first makes the new animation start from contentOffset
        // instead of racing the old one.
        if (!this.scroller.isFinished()) {
            this.scroller.abortAnimation();
        }

        this.scroller.startScroll(0, from, 0, to - from, 300);
        // State 2 is set only while the freshly started scroll still reports progress, which
        // blocks touch handling and offset resets in layout until the animation ends.
        if (this.scroller.computeScrollOffset()) {
            this.changeStateTo(2);
            this.postOnAnimation(null);
        }

    }

    /**
     * Stub entry for layout; the private method repeats the redirect check with index "4" before
     * laying out.
     */
    @Override
    public final void __onLayout_stub(boolean changed, int l, int t, int r, int b) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[11];
            args[0] = changed;
            args[5] = boolean.class;
            args[1] = l;
            args[6] = int.class;
            args[2] = t;
            args[7] = int.class;
            args[3] = r;
            args[8] = int.class;
            args[4] = b;
            args[9] = int.class;
            args[10] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "3").isSupported) {
                return;
            }
        }
        this.__onLayout_stub_private(changed, l, t, r, b);
    }

    /**
     * Lays out the children through FrameLayout first. During state 2 the offset is left for the
     * animation; in states -1, 4 and -2 it is reset to the laid-out height, parking the content at
     * the bottom (for example t=0 and b=1920 give 1920).
     */
    private final void __onLayout_stub_private(boolean changed, int l, int t, int r, int b) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[11];
            args[0] = changed;
            args[5] = boolean.class;
            args[1] = l;
            args[6] = int.class;
            args[2] = t;
            args[7] = int.class;
            args[3] = r;
            args[8] = int.class;
            args[4] = b;
            args[9] = int.class;
            args[10] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "4").isSupported) {
                return;
            }
        }
        super.onLayout(changed, l, t, r, b);
        if (this.state == 2) {
            LogCatLog.d("EmeraldEyesResultView", "onLayout, ignore STATE_ANIM");
            return;
        }
        if (this.state == -1 || this.state == 4 || this.state == -2) {
            this.contentOffset = b - t;
        }

        LogCatLog.d("EmeraldEyesResultView", "onLayout, mState=" + this.state + ", mOffset=" + this.contentOffset);
        throw null;
    }

    /**
     * For DOWN, UP, CANCEL and other non-move actions, logs the masked action and returns
     * FrameLayout's normal dispatch result.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(event, this, redirect, "11", MotionEvent.class, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        event.getRawX();
        event.getRawY();
        int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                LogCatLog.d("EmeraldEyesResultView", "dispatchTouchEvent, ACTION_DOWN");
                break;
            case MotionEvent.ACTION_UP:
                LogCatLog.d("EmeraldEyesResultView", "dispatchTouchEvent, ACTION_UP");
                break;
            case MotionEvent.ACTION_MOVE:
                LogCatLog.d("EmeraldEyesResultView", "dispatchTouchEvent, ACTION_MOVE");
                throw null;
            case MotionEvent.ACTION_CANCEL:
                LogCatLog.d("EmeraldEyesResultView", "dispatchTouchEvent, ACTION_CANCEL");
                break;
            default:
                break;
        }
        LogCatLog.d("EmeraldEyesResultView", "dispatchTouchEvent, return default");
        return super.dispatchTouchEvent(event);
    }

    /**
     * Framework override that routes interception through DexAOPEntry's ViewGroup proxy; any
     * throwable it raises is rethrown unchecked.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(event, this, redirect, "21", MotionEvent.class,
                        boolean.class);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
            }
            return DexAOPEntry.android_view_ViewGroup_onInterceptTouchEvent_proxy(EmeraldEyesResultView.class, this,
                    event);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Framework layout override routed through DexAOPEntry's ViewGroup layout proxy with this
     * class and the same bounds.
     */
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] args = new Object[11];
                args[0] = changed;
                args[5] = boolean.class;
                args[1] = l;
                args[6] = int.class;
                args[2] = t;
                args[7] = int.class;
                args[3] = r;
                args[8] = int.class;
                args[4] = b;
                args[9] = int.class;
                args[10] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "22").isSupported) {
                    return;
                }
            }
            DexAOPEntry.android_view_ViewGroup_onLayout_proxy(EmeraldEyesResultView.class, this, changed, l, t, r, b);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Framework touch override routed through DexAOPEntry's View touch proxy; any throwable is
     * rethrown unchecked.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(event, this, redirect, "23", MotionEvent.class,
                        boolean.class);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
            }
            return DexAOPEntry.android_view_View_onTouchEvent_proxy(EmeraldEyesResultView.class, this, event);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    protected EmeraldEyesResultView() {
        super(null);
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At each call site T is inferred as an unchecked type, so the caught throwable propagates
        // unchanged without a throws clause. The RuntimeException return type lets callers write
        // throw sneakyThrow(...) to satisfy the compiler's return checks.
        throw (T) thrown;
    }

}
