/*
 * Handles a tap on a world-model event button in four steps. It maps the button's view id to an
 * event id and runs a 0 to 360 progress animation on the button, with clicking disabled. It then
 * posts the event to the fragment's view model as an RtcEventTask. When the matching WorldEvent
 * carries toast text, it adds a styled label to the fragment's toast container and schedules a
 * DelayedViewAction on that label. onClick goes through DexAOPEntry's click proxy, and
 * __onClick_stub forwards to __onClick_stub_private.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.android.phone.lens.emerald.worldmodel.WorldEvent;
import com.alipay.android.phone.lens.emerald.worldmodel.WorldModelEventButton;
import com.alipay.android.phone.lens.emerald.worldmodel.WorldModelFragment;
import com.alipay.android.phone.lens.emerald.worldmodel.WorldModelViewModel;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.logging.LogCatLog;

/**
 * 触屏事件按钮事件监听
 *
 */
public final class EventButtonClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Every entry point checks changeQuickRedirect first. When it is non-null and PatchProxy reports the call as
     * supported, the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Source of the view model, the event list and the toast container; these are read anew on
     * each click, so later changes on the fragment are seen.
     */
    public WorldModelFragment fragment;

    /**
     * Zero or a negative value skips the button animation, but the event is still sent.
     */
    public long duration;                                  // 按钮动画时长（毫秒）

    public EventButtonClickListener(WorldModelFragment fragment, long duration) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment, Long.valueOf(duration)});
            if (code != null) {
                // On this path the constructor assigns neither fragment nor duration.
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
        this.duration = duration;
    }

    private final void __onClick_stub_private(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
                return;
            }
            final WorldModelFragment fragment = this.fragment;

            // --- 1. 判断事件类型 ---
            String eventId = getEventId(view);
            LogCatLog.d("WorldModelFragment", "setupEventButtons, onClick, eventId=" + eventId);

            // --- 2. 开始按钮动画 ---
            long duration = this.duration;
            // The animation needs both a positive duration and a WorldModelEventButton; other
            // views still send the event and show the toast.
            if (duration > 0 && view instanceof WorldModelEventButton) {
                WorldModelEventButton btn = (WorldModelEventButton) view;
                ValueAnimator oldAnimator = btn.progressAnimator;
                // An animator left from an earlier tap is cancelled first, so it does not keep
                // driving progressAngle alongside the new one.
                if (oldAnimator != null) {
                    oldAnimator.cancel();
                    btn.progressAnimator = null;
                }
                btn.inProgress = true;
                btn.progressAngle = 0.0F;
                // Clicking is switched off while the button animates; this method does not switch
                // it back on.
                btn.setClickable(false);
                btn.setPressed(false);
                // The value rises at constant speed; with a duration of 1500, for example, it
                // reaches 180 after 750 ms.
                ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 360.0F);
                animator.setDuration(duration <= 0 ? 3000L : duration);
                animator.setInterpolator(new LinearInterpolator());
                animator.addUpdateListener(new AnimationUpdateDispatcher(24, btn));
                animator.addListener(new ButtonAnimatorListener(btn));
                // Stored on the button so the next tap can find and cancel it.
                btn.progressAnimator = animator;
                animator.start();
                btn.invalidate();
            }

            // --- 3. 发送消息 ---
            WorldModelViewModel viewModel = fragment.mViewModel;
            if (viewModel != null) {
                LogCatLog.d("WorldModelViewModel", "sendEventMessage, eventId=" + eventId);
                RtcEventTask task = new RtcEventTask(viewModel, eventId, 1);
                // Each new Runnable is reported to DexAOPEntry before it is handed off; the
                // dismiss action below follows the same pattern.
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                viewModel.postCommand(task);
            }
            else {
                // Without a view model nothing is sent, but the toast step below still runs.
                LogCatLog.w("WorldModelFragment", "setupEventButtons, onClick, mViewModel " +
                        "is null");
            }

            // --- 4. 显示刺激文本feedback toast ---
            WorldEvent eventModel = WorldModelFragment.findEventById(fragment.mEvents, eventId);
            // No label is shown when no WorldEvent matches the id or its toast text is null or
            // empty.
            if (eventModel != null) {
                String toast = eventModel.toast;
                if (!TextUtils.isEmpty(toast)) {
                    ViewGroup container = fragment.mEventToastContainer;
                    if (container == null) {
                        LogCatLog.w("WorldModelFragment", "showEventToast, mEventToastContainer is null");
                        // A missing container ends the click here, after the animation and the
                        // message have already started, so only the label is lost.
                        return;
                    }
                    TextView toastView = new TextView(fragment.getContext());
                    toastView.setText(toast);
                    toastView.setTextColor(fragment.getResources().getColor(698548414));
                    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the text is 12 dp and ignores the
                    // user's font scale.
                    toastView.setTextSize(1, 12.0F);
                    toastView.setTypeface(Typeface.DEFAULT_BOLD);
                    toastView.setSingleLine(true);
                    toastView.setEllipsize(TextUtils.TruncateAt.END);
                    toastView.setGravity(17);
                    toastView.setIncludeFontPadding(false);
                    // setFallbackLineSpacing exists only from API 28, hence the version check.
                    if (Build.VERSION.SDK_INT >= 28) {
                        TextLayoutUtils.disableFallbackLineSpacing(toastView);
                    }
                    Drawable background = fragment.getResources().getDrawable(698679714);
                    int insetTop = DensityUtil.dip2px(fragment.getContext(), 5.5F);
                    int insetBottom = DensityUtil.dip2px(fragment.getContext(), 9.0F);
                    // Negative insets make the background draw 5.5 dp above and 9 dp below the
                    // label's bounds.
                    toastView.setBackground(new InsetDrawable(background, 0, -insetTop, 0, -insetBottom));
                    toastView.forceHasOverlappingRendering(false);
                    int horizontalPadding = DensityUtil.dip2px(fragment.getContext(), 14.0F);
                    // Called after setBackground, so it replaces any padding the background
                    // applied: 14 dp on each side and none at top or bottom.
                    toastView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
                    toastView.setMinHeight(DensityUtil.dip2px(fragment.getContext(), 26.0F));
                    // -2 is WRAP_CONTENT for both sizes; gravity 1 centres the label horizontally
                    // within a LinearLayout container.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                    params.gravity = 1;
                    params.bottomMargin = DensityUtil.dip2px(fragment.getContext(), 12.0F);
                    container.addView(toastView, params);
                    // 2秒后处理该toast
                    DelayedViewAction dismissAction = new DelayedViewAction(toastView, container, 24);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(dismissAction);
                    toastView.postDelayed(dismissAction, 2000L);
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * 获取触屏事件id
     * @param eventButton 触屏事件按钮view
     */
    private String getEventId(View eventButton) {
        String eventId;
        int id = eventButton.getId();
        // Only the first two ids are checked, so any other view id maps to event3, not just the
        // third button's.
        if (id == R.id.world_event_1) {
            eventId = "event1";
        }
        else if (id == R.id.world_event_2) {
            eventId = "event2";
        }
        else {
            eventId = "event3";
        }
        return eventId;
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
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(EventButtonClickListener.class, this, view);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 不声明地重新抛出任意异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
