/*
 * Wraps one water-drop text layout in a ViewGroup that sizes itself to that child and places it at
 * its top-left corner. The child comes in one of three variants, picked once at construction from
 * two feature switches. setEntityInfo is the main entry point. It starts tracking and exposure for
 * an entity id and, when the entity is focused, schedules a delayed task. Once cardReady is true
 * it binds the best matching fun-fact item and returns a Pair telling whether the card is visible
 * and whether it has just become visible. tryTrackLeave undoes this by ending exposure, cancelling
 * the pending task, recording the leave and clearing the shared track data's timings, and
 * detaching from the window calls it with the reason stored by setLeaveReasonWhenDetached.
 */
package com.alipay.android.phone.lens.emerald.widgets.multimodel;

import android.animation.LayoutTransition;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.lens.emerald.models.EmeraldEyesVideoEntityInfo;
import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.utils.LiveHalfDuplexMode;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.AbstractWaterDropTextLayout;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.WaterDropTextLayout;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.WaterDropTextLayoutV2;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.WaterDropTextLayoutV3;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.WaterDropV2Switch;
import com.alipay.android.phone.lens.obfuscated.DispatchRunnable2;
import com.alipay.android.phone.lens.obfuscated.OperationRecord;
import com.alipay.android.phone.lens.obfuscated.WaterDropPreDrawListener;
import com.alipay.android.phone.lens.obfuscated.FunFactEventListener;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.android.phone.torchlog.event.TorchExposureEvent;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewGroup_onAttachedToWindow__stub;
import com.alipay.dexaop.stub.android.view.ViewGroup_onDetachedFromWindow__stub;
import com.alipay.dexaop.stub.android.view.ViewGroup_onLayout_boolean$int$int$int$int_stub;
import com.alipay.dexaop.stub.android.view.View_onAttachedToWindow__stub;
import com.alipay.dexaop.stub.android.view.View_onDetachedFromWindow__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;

import org.json.JSONObject;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesVideoEntityContainer extends ViewGroup implements ViewGroup_onAttachedToWindow__stub,
        ViewGroup_onDetachedFromWindow__stub, ViewGroup_onLayout_boolean$int$int$int$int_stub,
        View_onAttachedToWindow__stub, View_onDetachedFromWindow__stub {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public int edgeMargin;
    public boolean hasIntent;
    public static final int ZERO_VALUE = 0;
    /**
     * When non-null, each method offers its call here first and skips its own body if the result
     * reports the call as supported.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The only child view; it is created in the constructor, so every method below uses it without
     * a null check.
     */
    public AbstractWaterDropTextLayout textLayout;
    /**
     * Created on the first setEntityInfo call from that call's live id, entity id and session id,
     * and kept afterwards; tryTrackLeave resets its timing fields instead of replacing it.
     */
    public EmeraldLiveCardTrackData trackData;
    /**
     * Non-null from the first setEntityInfo after a leave until the next tryTrackLeave; the null
     * check in setEntityInfo keeps exposureStart from running twice in one cycle.
     */
    public TorchExposureEvent exposureEvent;
    public Callback callback;
    /**
     * True once a focused bind has succeeded; it lets setEntityInfo report "newly shown" only on
     * the first success and is cleared on every non-shown outcome.
     */
    public boolean shown;
    /**
     * Gates binding in setEntityInfo, which only reads it; tryTrackLeave clears it, so after a
     * leave no bind happens until it is set true again.
     */
    public boolean cardReady;
    /**
     * At most one delayed task is queued at a time; tryTrackLeave removes it from the view's queue
     * and nulls it so the next focus can schedule a new one.
     */
    public DispatchRunnable2 pendingShowTask;
    /**
     * Delay in milliseconds for pendingShowTask, read from config in the constructor, 600 by
     * default and never negative.
     */
    public long animationDelay;
    public int counter;
    /**
     * Reason handed to tryTrackLeave when the view detaches; it stays null unless
     * setLeaveReasonWhenDetached was called.
     */
    public String leaveReason;
    public int[] locationOnScreen;
    /**
     * Built with this container and registered on the view tree observer only while attached.
     */
    public WaterDropPreDrawListener preDrawListener;

    public EmeraldEyesVideoEntityContainer(Context context) throws Throwable {
        super(context, null, 0);
        this.locationOnScreen = new int[2];
        this.preDrawListener = new WaterDropPreDrawListener(this);
        // Turning off child and padding clipping lets the text layout draw beyond this container's
        // bounds.
        setClipChildren(false);
        setClipToPadding(false);
        LayoutTransition layoutTransition = new LayoutTransition();
        // Type 4 is LayoutTransition.CHANGING, so size and position changes that are not adds or
        // removes are animated too.
        layoutTransition.enableTransitionType(4);
        setLayoutTransition(layoutTransition);
        // The half-duplex switch is checked first, so V3 wins even when the V2 switch is also on;
        // the plain layout is used only when both are off.
        this.textLayout = LiveHalfDuplexMode.INSTANCE.enabled ? new WaterDropTextLayoutV3(context) : WaterDropV2Switch.INSTANCE.isEnabled ? new WaterDropTextLayoutV2(context) : new WaterDropTextLayout(context);
        // 4 is INVISIBLE: the child still takes part in measuring but stays hidden until
        // setEntityInfo sets it to VISIBLE (0).
        this.textLayout.setVisibility(4);
        // -2 is WRAP_CONTENT for both dimensions, so onMeasure sizes the container from the
        // child's own content.
        addView(this.textLayout, new ViewGroup.LayoutParams(-2, -2));
        // Only the V3 layout gets a state listener here, and setCallback forwards its callback
        // only to V3 as well.
        if (this.textLayout instanceof WaterDropTextLayoutV3) {
            ((WaterDropTextLayoutV3) this.textLayout).setOnStateChangedListener(new FunFactEventListener(this, (WaterDropTextLayoutV3) this.textLayout, 4));
        }
        long j = 600;
        try {
            String config = AlipayUtils.getConfig2("config_emerald_card_animation_delay");
            LogCatLog.d("AlipayUtils", "getLiveCardAnimationDelay, value=" + config);
            if (!TextUtils.isEmpty(config)) {
                // Negative values clamp to zero, e.g. "-50" gives 0 and "1200" gives 1200; text
                // that is not a number throws, and the catch keeps the 600 default.
                j = Math.max(Long.parseLong(config), 0L);
            }
        } catch (Throwable th) {
            LogCatLog.e("AlipayUtils", "getLiveCardAnimationDelay", th);
        }
        this.animationDelay = j;
        LogCatLog.d("EmeraldEyesVideoEntityContainer", "init, mLiveCardAnimationDelay=" + this.animationDelay);
    }

    /**
     * Returns Pair(visible, newlyShown): (false,false) when the entity is not most central, the
     * card is not ready, or binding fails; (true,false) when it was already shown; (true,true) on
     * the first successful show.
     */
    public final android.util.Pair setEntityInfo(EmeraldEyesVideoEntityInfo emeraldEyesVideoEntityInfo) throws Throwable {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(emeraldEyesVideoEntityInfo, this, patchRedirect, "7", EmeraldEyesVideoEntityInfo.class, android.util.Pair.class);
            if (result.isSupported) {
                return (android.util.Pair) result.result;
            }
        }
        String id = emeraldEyesVideoEntityInfo.entityId;
        boolean isMostCentral = emeraldEyesVideoEntityInfo.mostCentral;
        LogCatLog.d("EmeraldEyesVideoEntityContainer", "setEntityInfo, mId=" + id + ", isMostCentral=" + isMostCentral);
        // Only the first call's ids are captured; later calls with a different entity id still
        // report under the first live and session ids.
        if (this.trackData == null) {
            this.trackData = new EmeraldLiveCardTrackData(emeraldEyesVideoEntityInfo.liveId, id, emeraldEyesVideoEntityInfo.sessionId);
        }
        // These steps run for central and non-central entities alike, so the layout becomes
        // visible and breathing before the focus branch is chosen.
        this.textLayout.setMid(id);
        this.textLayout.setVisibility(0);
        this.textLayout.setBreathEnable(true);
        this.textLayout.setIsFocus(isMostCentral);
        this.textLayout.reportTrackData(this.trackData);
        if (this.exposureEvent == null) {
            this.exposureEvent = AutoTrackerUtils.newExposureEvent(this.textLayout, ActivityUtils.getActivityHashCode(this.textLayout.getContext())).spm("a5053.b128181.c473347.d707242").addParams("session_id", emeraldEyesVideoEntityInfo.sessionId).addParams("m_id", id).addParams("frame_id", emeraldEyesVideoEntityInfo.spaceCode).addParams("live_id", emeraldEyesVideoEntityInfo.liveId);
            this.exposureEvent.exposureStart();
        }
        // Losing focus closes the current tracking cycle with reason "unfocus", resets the layout
        // and drops Z to 0 so a focused sibling draws above it.
        if (!isMostCentral) {
            tryTrackLeave("unfocus");
            this.textLayout.resetLayout();
            Torch.visibilityChanged(this.textLayout);
            setZ(0.0f);
            this.shown = false;
            return android.util.Pair.create(false, false);
        }
        boolean hasTitle = emeraldEyesVideoEntityInfo.hasTitle;
        boolean hasAllData = emeraldEyesVideoEntityInfo.hasAllData;
        // focusTime <= 0 marks the first focus since creation or since the last leave, which reset
        // it; only then are the cache flags captured and a perf record started.
        if (this.trackData.focusTime <= 0) {
            this.trackData.focusTime = AutoTrackerUtils.getServerTimeMillis();
            this.trackData.titleIsCache = hasTitle;
            this.trackData.descIsCache = hasAllData;
            String cardId = this.trackData.cardId;
            if (!TextUtils.isEmpty(cardId)) {
                long focusTime = AutoTrackerUtils.getServerTimeMillis();
                LogCatLog.d("EmeraldLiveCardPerfTracker", "onFocus, mId=" + cardId + ", hasTitle=" + hasTitle + ", hasAllData=" + hasAllData);
                // This record is later removed from the same map by tryTrackLeave and reported
                // there with the leave reason.
                EmeraldLiveCardPerfTracker.records.put(cardId, new OperationRecord(this.trackData.liveId, this.trackData.sessionId, hasTitle, hasAllData, focusTime));
            }
            JSONObject buildTrackData = this.trackData.buildTrackData();
            if (buildTrackData != null) {
                LogCatLog.d("EmeraldLiveCardTrackData", "focus, trackData=" + buildTrackData);
                // The focus-time track JSON is stored via SP; tryTrackLeave clears that stored
                // value when it records a leave.
                SP.INSTANCE.setEmeraldLiveCardTrack(buildTrackData.toString());
            }
        }
        // Scheduling happens once per focus cycle, whether or not the card is ready; later focused
        // calls find the task already set and skip this.
        if (this.pendingShowTask == null) {
            this.pendingShowTask = new DispatchRunnable2(this, id, emeraldEyesVideoEntityInfo.counter, 5);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(this.pendingShowTask);
            LogCatLog.d("EmeraldEyesVideoEntityContainer", "setEntityInfo, user has intent pending, mId=" + id);
            postDelayed(this.pendingShowTask, this.animationDelay);
        }
        // Until cardReady is true a focused entity stays unbound, keeps Z at 0 and reports not
        // visible.
        if (!this.cardReady) {
            this.shown = false;
            setZ(0.0f);
            return android.util.Pair.create(false, false);
        }
        LogCatLog.d("EmeraldEyesVideoEntityContainer", "attachEntityInfoToCard");
        // First pass looks for an item with the same mid and intent type "WHAT"; e.g. items
        // [A(mid=x, other), B(mid=x, WHAT)] with id x select B even though A comes first.
        ArrayList<EmeraldEyesFunFactItem> funFactItems = emeraldEyesVideoEntityInfo.getFunFactItems();
        EmeraldEyesFunFactItem emeraldEyesFunFactItem = null;
        int size = funFactItems.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                break;
            }
            EmeraldEyesFunFactItem emeraldEyesFunFactItem2 = funFactItems.get(i);
            if (TextUtils.equals(emeraldEyesFunFactItem2.getMid(), id) && TextUtils.equals(emeraldEyesFunFactItem2.getIntentType(), "WHAT") && emeraldEyesFunFactItem == null) {
                LogCatLog.d("EmeraldEyesVideoEntityContainer", "attachEntityInfoToCard, IntentType.INTENT_WHAT");
                emeraldEyesFunFactItem = emeraldEyesFunFactItem2;
                break;
            }
            i++;
        }
        // Fallback takes the first item with a matching mid regardless of intent type; with no
        // match at all, null is passed to bindData.
        if (emeraldEyesFunFactItem == null) {
            ArrayList<EmeraldEyesFunFactItem> funFactItems2 = emeraldEyesVideoEntityInfo.getFunFactItems();
            int size2 = funFactItems2.size();
            for (int i2 = 0; i2 < size2; i2++) {
                EmeraldEyesFunFactItem candidate = funFactItems2.get(i2);
                if (TextUtils.equals(candidate.getMid(), id)) {
                    emeraldEyesFunFactItem = candidate;
                    break;
                }
            }
        }
        LogCatLog.d("EmeraldEyesVideoEntityContainer", "attachEntityInfoToCard, firstFunFactItem != null ? " + (emeraldEyesFunFactItem != null));
        // The layout decides whether the data can be shown; a false result leaves the card hidden
        // behind its siblings with Z 0.
        if (!this.textLayout.bindData(emeraldEyesVideoEntityInfo, emeraldEyesFunFactItem, this.trackData)) {
            this.shown = false;
            setZ(0.0f);
            return android.util.Pair.create(false, false);
        }
        Torch.visibilityChanged(this.textLayout);
        // Z 1 raises a shown card above sibling containers at Z 0.
        setZ(1.0f);
        if (this.shown) {
            return android.util.Pair.create(true, false);
        }
        this.shown = true;
        return android.util.Pair.create(true, true);
    }

    /**
     * Closes a tracking cycle: it clears cardReady, ends exposure, cancels the pending task,
     * records the leave at most once and resets the per-cycle fields of trackData.
     */
    public final void tryTrackLeave(String str) {
        if (patchRedirect == null || !PatchProxy.proxy(str, this, patchRedirect, "8", String.class, void.class).isSupported) {
            LogCatLog.d("EmeraldEyesVideoEntityContainer", "tryTrackLeave");
            this.cardReady = false;
            if (this.exposureEvent != null) {
                this.exposureEvent.exposureEnd();
                this.exposureEvent = null;
            }
            if (this.pendingShowTask != null) {
                LogCatLog.d("EmeraldEyesVideoEntityContainer", "tryTrackLeave, removeCallbacks");
                removeCallbacks(this.pendingShowTask);
                this.pendingShowTask = null;
            }
            if (this.trackData != null) {
                String cardId = this.trackData.cardId;
                // Three cases: if the description was already displayed, only a warning is logged;
                // if no leave time is set yet, the leave is recorded and reported; otherwise the
                // call counts as a duplicate.
                if (this.trackData.descDisplayTime > 0) {
                    LogCatLog.w("EmeraldLiveCardTrackData", "leave, already descDisplay, mLiveId=" + this.trackData.liveId + ", mId=" + cardId + ", reason=" + str);
                } else if (this.trackData.leaveTime <= 0) {
                    this.trackData.leaveTime = AutoTrackerUtils.getServerTimeMillis();
                    this.trackData.leaveReason = str;
                    if (!TextUtils.isEmpty(cardId)) {
                        // Removing the entry means the perf record is reported only once per focus
                        // cycle.
                        OperationRecord record = EmeraldLiveCardPerfTracker.records.remove(cardId);
                        if (record != null) {
                            EmeraldLiveCardPerfTracker.report(record, cardId, str, false);
                        }
                    }
                    JSONObject buildTrackData = this.trackData.buildTrackData();
                    if (buildTrackData != null) {
                        LogCatLog.d("EmeraldLiveCardTrackData", "leave, trackData=" + buildTrackData);
                        // Clears the track JSON that setEntityInfo stored on focus, then hands the
                        // leave JSON to the bury recorder.
                        SP.INSTANCE.setEmeraldLiveCardTrack((String) null);
                        BuryRecord.recordEmeraldLiveCardTrack(buildTrackData);
                    }
                } else {
                    LogCatLog.w("EmeraldLiveCardTrackData", "leave, duplicated");
                }
                // The reset runs in all three branches, so focusTime returns to 0 and the next
                // focused setEntityInfo starts a new cycle.
                this.trackData.appearCount = 0;
                this.trackData.titleIsCache = false;
                this.trackData.descIsCache = false;
                this.trackData.leaveReason = null;
                this.trackData.focusTime = 0L;
                this.trackData.loadingTime = 0L;
                this.trackData.unfoldTime = 0L;
                this.trackData.titleDisplayTime = 0L;
                this.trackData.descDisplayTime = 0L;
                this.trackData.leaveTime = 0L;
            }
        }
    }

    /**
     * Registers the pre-draw listener for as long as the view is attached; the detach counterpart
     * removes the same instance.
     */
    private final void __onAttachedToWindow_stub_private() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", void.class).isSupported) {
            super.onAttachedToWindow();
            getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
        }
    }

    /**
     * Removing the listener before tracking leave stops pre-draw callbacks, then the stored
     * leaveReason, possibly null, closes the cycle.
     */
    private final void __onDetachedFromWindow_stub_private() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "4", void.class).isSupported) {
            super.onDetachedFromWindow();
            getViewTreeObserver().removeOnPreDrawListener(this.preDrawListener);
            LogCatLog.d("EmeraldEyesVideoEntityContainer", "onDetachedFromWindow");
            tryTrackLeave(this.leaveReason);
        }
    }

    /**
     * The child is placed at (0,0) with its measured size; the container's own bounds and padding
     * are ignored.
     */
    private final void __onLayout_stub_private(boolean z, int i, int i2, int i3, int i4) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{z, i, i2, i3, i4, boolean.class, int.class, int.class, int.class, int.class, void.class}, this, patchRedirect, "6").isSupported) {
            this.textLayout.layout(0, 0, this.textLayout.getMeasuredWidth(), this.textLayout.getMeasuredHeight());
        }
    }

    /**
     * Reached through the DexAOPEntry proxy called from onAttachedToWindow; it checks the patch
     * redirect under its own index before the private body.
     */
    @Override
    public final void __onAttachedToWindow_stub() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "1", void.class).isSupported) {
            __onAttachedToWindow_stub_private();
        }
    }

    @Override
    public final void __onDetachedFromWindow_stub() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "3", void.class).isSupported) {
            __onDetachedFromWindow_stub_private();
        }
    }

    @Override
    public final void __onLayout_stub(boolean z, int i, int i2, int i3, int i4) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{z, i, i2, i3, i4, boolean.class, int.class, int.class, int.class, int.class, void.class}, this, patchRedirect, "5").isSupported) {
            __onLayout_stub_private(z, i, i2, i3, i4);
        }
    }

    /**
     * getHeight returns 0 until the child has been laid out, so callers get meaningful values only
     * after a layout pass.
     */
    public int getTextLayoutHeight() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "9", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return this.textLayout.getHeight();
    }

    public int getTextLayoutMinHeight() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "10", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return this.textLayout.getTextLayoutMinHeight();
    }

    public int getTextLayoutMinWidth() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "11", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return this.textLayout.getTextLayoutMinWidth();
    }

    public int getTextLayoutWidth() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "12", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return this.textLayout.getWidth();
    }

    /**
     * Hands the call to DexAOPEntry with this class and instance; the work is done in the
     * __onAttachedToWindow_stub methods above.
     */
    @Override
    public final void onAttachedToWindow() {
        try {
            if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "13", void.class).isSupported) {
                DexAOPEntry.android_view_ViewGroup_onAttachedToWindow_proxy(EmeraldEyesVideoEntityContainer.class, this);
            }
        } catch (Throwable throwable) {
            // sneakyThrow lets checked throwables escape an override that cannot declare them,
            // without wrapping them.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        try {
            if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "14", void.class).isSupported) {
                DexAOPEntry.android_view_ViewGroup_onDetachedFromWindow_proxy(EmeraldEyesVideoEntityContainer.class, this);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        try {
            if (patchRedirect == null || !PatchProxy.proxy(new Object[]{z, i, i2, i3, i4, boolean.class, int.class, int.class, int.class, int.class, void.class}, this, patchRedirect, "15").isSupported) {
                DexAOPEntry.android_view_ViewGroup_onLayout_proxy(EmeraldEyesVideoEntityContainer.class, this, z, i, i2, i3, i4);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Measures the child with this container's specs, then adopts its size; the height state is
     * shifted by 16 as resolveSizeAndState expects, e.g. an AT_MOST 300 spec with a 400-pixel
     * child gives 300 marked too small.
     */
    @Override
    public final void onMeasure(int i, int i2) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{i, i2, int.class, int.class, void.class}, this, patchRedirect, "16").isSupported) {
            measureChild(this.textLayout, i, i2);
            int measuredWidth = this.textLayout.getMeasuredWidth();
            int measuredHeight = this.textLayout.getMeasuredHeight();
            int measuredState = this.textLayout.getMeasuredState();
            setMeasuredDimension(resolveSizeAndState(measuredWidth, i, measuredState), resolveSizeAndState(measuredHeight, i2, measuredState << 16));
        }
    }

    /**
     * The callback is stored here and forwarded only to the V3 layout; the other variants do not
     * receive it.
     */
    public void setCallback(Callback callback2) {
        if (patchRedirect == null || !PatchProxy.proxy(callback2, this, patchRedirect, "17", Callback.class, void.class).isSupported) {
            this.callback = callback2;
            if (this.textLayout instanceof WaterDropTextLayoutV3) {
                ((WaterDropTextLayoutV3) this.textLayout).setCallback(callback2);
            }
        }
    }

    /**
     * The reason is kept for the next detach; the value "ama" also ends the tracking cycle at once
     * instead of waiting for detach.
     */
    public void setLeaveReasonWhenDetached(String str) {
        if (patchRedirect == null || !PatchProxy.proxy(str, this, patchRedirect, "18", String.class, void.class).isSupported) {
            LogCatLog.d("EmeraldEyesVideoEntityContainer", "setLeaveReasonWhenDetached, leaveReason=" + str);
            this.leaveReason = str;
            if (TextUtils.equals(this.leaveReason, "ama")) {
                tryTrackLeave(this.leaveReason);
            }
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable is rethrown unchanged; the
        // RuntimeException return type only lets callers write "throw".
        throw (T) thrown;
    }

    /**
     * Declares no methods; it is the type stored by setCallback and passed on to the V3 layout.
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface Callback {
    }
}
