/*
 * A custom LinearLayout that holds a multi-line prompt box, an action button with a loading
 * spinner, a DiceFrameAnimView and a count row, and passes user actions to a host through the
 * nested Callback. onFinishInflate looks up the child views by id and attaches listeners.
 * applyAigcState must then supply the state model, because getAigcType reads the type from it, and
 * every type-dependent step (labels, colors, tracking, submit, size reports) depends on that
 * value. Tracking methods choose one spm per type for IMAGE or VIDEO and add the host's
 * getTrackParams. The isLoading flag, set by showActionLoading and cleared by hideActionLoading,
 * blocks submit while it is true, and every method other than the constructor first offers its
 * call to PatchProxy through the static changeQuickRedirect.
 */
package com.alipay.android.phone.lens.emerald.aigc;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.obfuscated.AigcEditorFocusListener;
import com.alipay.android.phone.lens.obfuscated.AigcInputClickListener;
import com.alipay.android.phone.lens.obfuscated.DiceShakeRunnable;
import com.alipay.android.phone.lens.obfuscated.TouchDispatchListener;
import com.alipay.android.phone.lens.obfuscated.ViewActionRunnable;
import com.alipay.android.phone.torchlog.event.TorchClickEvent;
import com.alipay.android.phone.torchlog.event.TorchExposureEvent;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.v2.load.AUV2LoadingView;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class AigcEditorInputLayout extends LinearLayout {
    /**
     * Static, so all instances share it. When it is non-null, each method passes its arguments, a
     * fixed string key and its parameter and return types to PatchProxy. If the result reports
     * isSupported, the method returns that result, or nothing, without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned in onFinishInflate and possibly null. Most methods that use it check for null and
     * log a warning instead of throwing.
     */
    public EditText editText;
    public FrameLayout actionContainer;
    public TextView actionTextView;
    public AUV2LoadingView actionLoadingView;
    /**
     * Assigned and given a click listener in onFinishInflate. playDice, stopDice,
     * startPendingShakeAnim and tryStopDiceAnimForTextFilled all drive this view, and
     * trackDiceClick and trackDiceExposure use it as the tracked view.
     */
    public DiceFrameAnimView diceView;
    public ImageView starView;
    public TextView todayView;
    public TextView countView;
    public static final int ZERO = 0;
    /**
     * Set only by applyAigcState. While it is null, getAigcType returns an empty string, so no
     * tracking branch matches, submit does nothing and size changes are not reported to the
     * callback.
     */
    public IAigcStateModel stateModel;
    /**
     * Optional host hook set through setCallback. Every tracking path treats a null callback as an
     * empty parameter map rather than skipping the event.
     */
    public Callback callback;
    /**
     * Set by showActionLoading and cleared by hideActionLoading. While it is true, submit drops
     * the request, so the host must call hideActionLoading before another submit can go through.
     */
    public boolean isLoading;


    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface Callback {
        /**
         * Not called anywhere in this class's methods.
         */
        void onTextChanged(String inputText);

        /**
         * Called from onSizeChanged with the new width and height in pixels, but only once a
         * callback and a state model are both set.
         */
        void onLayoutSizeChanged(String aigcType, int width, int height);

        /**
         * Called only from submit, with the current input text (never null there) and the current
         * type.
         */
        void onSubmit(String input, String aigcType);

        /**
         * Called from trackDiceClick before the click is tracked, and even when diceView is null.
         */
        void onActionClicked(String aigcType);

        /**
         * Read on every tracking call as the base parameter map. When the callback is null, a new
         * empty HashMap is used instead.
         */
        Map getTrackParams();
    }

    /**
     * Passes 0 as the default style attribute. The child views are not available until
     * onFinishInflate runs.
     */
    public AigcEditorInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * Stores the model and restyles the action area for its type. The label text, label color,
     * icon image and spinner color each take one of two resources, chosen by whether the type
     * equals "IMAGE". Calling it again with a different model restyles the same views.
     */
    public final void applyAigcState(IAigcStateModel model) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(model, this, redirect, "6", IAigcStateModel.class, void.class).isSupported) {
            return;
        } else {
            this.stateModel = model;
            // Read only after the model is stored, so the new model's type drives every branch
            // below.
            String aigcType = this.getAigcType();
            boolean isImage = TextUtils.equals("IMAGE", aigcType);

            if (this.actionTextView != null) {
                // The match is exact and case-sensitive. Any other type, including the empty
                // string, takes the second resource.
                this.actionTextView.setText(isImage ? 698875916 : 698875921);
                TextView textView = this.actionTextView;
                Context context = this.getContext();
                textView.setTextColor(isImage ? ContextCompat.getColor(context, 698548241) :

                        ContextCompat.getColor(context, 698548242));
            }

            // Looked up by id on each call rather than cached in a field. When the id is absent,
            // the icon step is skipped.
            Object iconView = this.findViewById(698744834);

            if (iconView != null) {
                ((ImageView) iconView).setImageResource(isImage ? 698679310 : 698679311);
            }

            if (this.actionLoadingView != null) {
                int color;

                if (isImage) {
                    color = ContextCompat.getColor(this.getContext(), 698548241);
                } else {
                    color = ContextCompat.getColor(this.getContext(), 698548242);
                }

                // The same resolved color is passed for both arguments, so the spinner is drawn in
                // a single tint matching the label color.
                this.actionLoadingView.loadingAnimation(color, color);
            }

        }
    }

    /**
     * Starts the dice animation from a random frame, looping when infinite is true. If diceView is
     * null, it only logs a warning.
     */
    public final void playDice(boolean infinite) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Boolean.valueOf(infinite), this, redirect, "7", boolean.class, void.class).isSupported) {
            return;
        } else {
            LogCatLog.d("AigcEditorInputLayout", "playDice, infinite=" + infinite + ", aigcType=" + this.getAigcType());
            if (this.diceView != null) {
                Random random = new Random();
                // nextInt(6) returns 0 to 5 inclusive, so the start frame is one of six values. A
                // new Random is created on each call.
                int startFrame = random.nextInt(6);
                this.diceView.startAnimationFromFrame(startFrame, infinite);
            } else {
                LogCatLog.w("AigcEditorInputLayout", "playDice, mDiceView is null");

            }
        }
    }

    /**
     * Stops the dice animation immediately, with no minimum run time; tryStopDiceAnimForTextFilled
     * is the delayed alternative.
     */
    public final void stopDice() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "14", void.class).isSupported) {
            return;
        } else {
            LogCatLog.d("AigcEditorInputLayout", "stopDice, aigcType=" + this.getAigcType());
            DiceFrameAnimView diceView = this.diceView;
            if (diceView != null) {
                diceView.stopAnimation();
            }

        }
    }

    /**
     * Schedules the dice view's own pendingShakeRunnable on that view's message queue. Nothing is
     * scheduled once the view's hasShaken flag is true, or when diceView is null.
     */
    public final void startPendingShakeAnim() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "11", void.class).isSupported) {
            return;
        } else {
            DiceFrameAnimView diceView = this.diceView;

            if (diceView != null) {
                if (!diceView.hasShaken) {
                    // Shake the dice once after five seconds unless rescheduled
                    DiceShakeRunnable shakeRunnable = diceView.pendingShakeRunnable;
                    // Removing before posting means repeated calls restart the five-second timer
                    // instead of queuing several shakes. For example, calls at 0 s and 3 s lead to
                    // a single shake at 8 s.
                    diceView.removeCallbacks(shakeRunnable);
                    diceView.postDelayed(shakeRunnable, 5000L);
                    return;
                }
                // This branch is reached only when diceView exists and has already shaken, so the
                // call just logs.
                LogCatLog.w("DiceFrameAnimView", "startPendingShakeAnim, has been shook");
            }

        }
    }

    /**
     * Static and takes the layout as an explicit argument, so any holder of a reference can call
     * it. The host's onActionClicked runs first, and then a click event is recorded against
     * diceView for IMAGE or VIDEO.
     */
    public static void trackDiceClick(AigcEditorInputLayout layout) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(layout, null, redirect, "3", AigcEditorInputLayout.class, void.class).isSupported) {
            return;
        } else {
            Callback callback = layout.callback;

            if (callback != null) {
                // Runs even when diceView is null, so the host is notified regardless of whether
                // tracking happens.
                callback.onActionClicked(layout.getAigcType());
            }

            if (layout.diceView != null) {
                String aigcType = layout.getAigcType();

                TorchClickEvent clickEvent;
                Callback trackCallback;
                Map trackParams;
                // Only the exact strings "IMAGE" and "VIDEO" produce an event. The empty type from
                // a missing state model matches neither case, so no click is recorded.
                switch (aigcType) {
                    case "IMAGE":
                        clickEvent = AutoTrackerUtils.newClickEvent(layout.diceView).spm("a4435.b101915.c415987.d573666");
                        trackCallback = layout.callback;

                        if (trackCallback == null) {
                            // A fresh map is created per event, so nothing accumulates between
                            // calls when no callback is set.
                            trackParams = new HashMap();
                        } else {
                            trackParams = trackCallback.getTrackParams();
                        }

                        clickEvent.addParams(trackParams).click();
                        break;
                    case "VIDEO":
                        clickEvent = AutoTrackerUtils.newClickEvent(layout.diceView).spm("a4435.b101915.c413776.d566969");
                        trackCallback = layout.callback;

                        if (trackCallback == null) {
                            trackParams = new HashMap();
                        } else {
                            trackParams = trackCallback.getTrackParams();
                        }

                        clickEvent.addParams(trackParams).click();
                }

            }
        }
    }

    /**
     * Records an exposure for diceView, using the spm chosen by type, when the type is IMAGE or
     * VIDEO. Any other type, or a null diceView, records nothing.
     */
    public final void trackDiceExposure() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "17", void.class).isSupported) {
            return;
        } else {
            if (this.diceView != null) {
                String aigcType = this.getAigcType();

                TorchExposureEvent exposureEvent;
                Callback callback;
                Map trackParams;
                switch (aigcType) {
                    case "IMAGE":
                        exposureEvent = AutoTrackerUtils.newExposureEvent(this.diceView).spm("a4435.b101915.c415987.d573666");
                        callback = this.callback;

                        if (callback == null) {
                            trackParams = new HashMap();
                        } else {
                            trackParams = callback.getTrackParams();
                        }

                        exposureEvent = exposureEvent.addParams(trackParams);
                        // exposeOnce, exposureStart and exposureEnd are called in succession on
                        // the same event, so the exposure is opened and closed within this single
                        // call.
                        exposureEvent.exposeOnce(true);
                        exposureEvent.exposureStart();
                        exposureEvent.exposureEnd();
                        break;
                    case "VIDEO":
                        exposureEvent = AutoTrackerUtils.newExposureEvent(this.diceView).spm("a4435.b101915.c413776.d566969");
                        callback = this.callback;

                        if (callback == null) {
                            trackParams = new HashMap();
                        } else {
                            trackParams = callback.getTrackParams();
                        }

                        exposureEvent = exposureEvent.addParams(trackParams);
                        exposureEvent.exposeOnce(true);
                        exposureEvent.exposureStart();
                        exposureEvent.exposureEnd();
                }

            }
        }
    }

    /**
     * Sets isLoading so submit is blocked, then swaps the label for a running spinner. Each view
     * is handled on its own, so a missing label still lets the spinner start, and a missing
     * spinner still hides the label.
     */
    public final void showActionLoading() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "10", void.class).isSupported) {
            return;
        } else {
            LogCatLog.d("AigcEditorInputLayout", "showActionLoading");
            this.isLoading = true;
            if (this.actionTextView != null) {
                // INVISIBLE, not GONE, keeps the label's layout space while the spinner is
                // shown.
                this.actionTextView.setVisibility(View.INVISIBLE);
            } else {
                LogCatLog.w("AigcEditorInputLayout", "hideActionLoading, mActionTextView is null");
            }

            if (this.actionLoadingView != null) {
                this.actionLoadingView.setVisibility(View.VISIBLE);
                // The spinner is made visible before startLoading, so the animation begins on a
                // view that is already shown.
                this.actionLoadingView.startLoading();
            } else {
                LogCatLog.w("AigcEditorInputLayout", "showActionLoading, mActionLoadingView is null");
            }

        }
    }

    /**
     * Reverses showActionLoading. It clears isLoading, which allows submit again, stops the
     * spinner and shows the label. Calling it when no loading is in progress simply leaves the
     * label visible.
     */
    public final void hideActionLoading() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
            return;
        } else {
            LogCatLog.d("AigcEditorInputLayout", "hideActionLoading");
            this.isLoading = false;
            if (this.actionLoadingView != null) {
                // The spinner is removed from layout with GONE and its animation is stopped.
                this.actionLoadingView.setVisibility(View.GONE);
                this.actionLoadingView.stopLoading();
            } else {
                LogCatLog.w("AigcEditorInputLayout", "hideActionLoading, mActionLoadingView is null");
            }

            if (this.actionTextView != null) {
                this.actionTextView.setVisibility(View.VISIBLE);
            } else {
                LogCatLog.w("AigcEditorInputLayout", "hideActionLoading, mActionTextView is null");
            }

        }
    }

    /**
     * Returns the state model's type, or an empty string when applyAigcState has not been called.
     * Every type-dependent branch in this class reads the type through this method.
     */
    public final String getAigcType() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "8", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // No null check is applied to the model's own return value. It is passed through as given.
        return this.stateModel == null ? "" : this.stateModel.getAigcType();
    }

    /**
     * Returns the current edit text as a String. Outside the proxy path it returns an empty string
     * rather than null when editText or its Editable is missing, so callers such as submit can
     * pass it on directly.
     */
    public String getInputText() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "9", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        if (this.editText != null) {
            Editable text = this.editText.getText();
            return text != null ? text.toString() : "";
        } else {
            LogCatLog.w("AigcEditorInputLayout", "getInputText, mEditText is null");
            return "";
        }
    }

    /**
     * Runs once the XML children exist. It caches each child by id, hides the spinner's tip view,
     * sizes and wires the edit box, and attaches click listeners to the action container and the
     * dice. Every later method relies on the fields filled here.
     */
    @Override
    public final void onFinishInflate() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "18", void.class).isSupported) {
            return;
        } else {
            super.onFinishInflate();
            LogCatLog.d("AigcEditorInputLayout", "onFinishInflate");
            this.starView = (ImageView) this.findViewById(698745167);
            this.actionLoadingView = (AUV2LoadingView) this.findViewById(698744842);
            // actionLoadingView is dereferenced without a check, so the inflated layout must
            // contain this id. The same holds for actionContainer and diceView further down.
            this.actionLoadingView.getTipView().setVisibility(View.GONE);
            this.todayView = (TextView) this.findViewById(698745186);
            this.countView = (TextView) this.findViewById(698744898);
            this.editText = (EditText) this.findViewById(698745013);
            EditText input;

            if (this.editText == null) {
                LogCatLog.w("AigcEditorInputLayout", "setupEditText, mEditText is null");
            } else {
                input = this.editText;
                Paint paint = input.getPaint();

                if (paint != null) {
                    // Size the edit box to hold two lines at least and three lines at most
                    Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                    // For example, ascent −30 and descent 8 give a textHeight of 38, and a leading
                    // of 2 gives a lineHeight of 40.
                    float textHeight = fontMetrics.descent - fontMetrics.ascent;
                    float lineHeight = fontMetrics.leading + textHeight;
                    int verticalPadding = this.editText.getPaddingTop() + this.editText.getPaddingBottom();
                    int extraHeight = DensityUtil.dip2px(this.getContext(), 10.0F);

                    this.editText.setMinHeight((int) (2.0F * lineHeight) + verticalPadding);
                    // Continuing the example with 20 px of top plus bottom padding, the minimum is
                    // (int)(80) + 20 = 100 px. The maximum is 20 + 120 plus 10 dp in pixels, so
                    // the extra allowance applies only to the upper bound.
                    this.editText.setMaxHeight(verticalPadding + (int) (3.0F * lineHeight) + extraHeight);
                    LogCatLog.d("AigcEditorInputLayout", "setupEditText, textHeight=" + textHeight + ", lineHeight=" + lineHeight);
                } else {
                    LogCatLog.w("AigcEditorInputLayout", "setupEditText, textPaint is null");
                }

                input = this.editText;
                // The text watcher, focus listener and touch listener are attached only when
                // editText exists. A missing edit box therefore leaves it without any of them.
                AigcEditorTextWatcher textWatcher = new AigcEditorTextWatcher(this);
                input.addTextChangedListener(textWatcher);
                input = this.editText;
                AigcEditorFocusListener focusListener = new AigcEditorFocusListener();
                input.setOnFocusChangeListener(focusListener);
                input = this.editText;
                TouchDispatchListener
                        touchListener = new TouchDispatchListener(0, this);
                input.setOnTouchListener(touchListener);
            }

            this.actionTextView = (TextView) this.findViewById(698744843);
            this.actionContainer = (FrameLayout) this.findViewById(698744839);
            FrameLayout container = this.actionContainer;
            // The action container and the dice share one listener class, told apart by the second
            // argument, 0 or 1, each holding this layout.
            AigcInputClickListener actionClickListener = new AigcInputClickListener(this, 0);
            container.setOnClickListener(actionClickListener);
            this.diceView = (DiceFrameAnimView) this.findViewById(698744911);
            DiceFrameAnimView dice = this.diceView;
            AigcInputClickListener diceClickListener = new AigcInputClickListener(this, 1);
            dice.setOnClickListener(diceClickListener);

        }
    }

    /**
     * Forwards size changes to the host once both the callback and the state model are set.
     * Changes that happen before applyAigcState are not reported and are not replayed later.
     */
    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{width, height, oldWidth, oldHeight, int.class, int.class, int.class, int.class, void.class}, this, redirect, "19").isSupported) {
            return;
        } else {
            super.onSizeChanged(width, height, oldWidth, oldHeight);
            Callback callback = this.callback;
            if (callback != null) {
                IAigcStateModel model = this.stateModel;

                // Checking the model means the host never receives a size report tagged with the
                // empty type.
                if (model != null) {
                    callback.onLayoutSizeChanged(this.getAigcType(), width, height);
                }
            }

        }
    }

    /**
     * Records an exposure for the edit box under the spm for the IMAGE or VIDEO type, with the
     * host's track parameters. Any other type, or a null editText, records nothing.
     */
    public final void trackInputExposure() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "20", void.class).isSupported) {
            return;
        } else {
            if (this.editText != null) {
                String aigcType = this.getAigcType();

                TorchExposureEvent exposureEvent;
                Callback callback;
                Map trackParams;
                switch (aigcType) {
                    case "IMAGE":
                        exposureEvent = AutoTrackerUtils.newExposureEvent(this.editText).spm("a4435.b101915.c415987.d573665");
                        callback = this.callback;

                        if (callback == null) {
                            trackParams = new HashMap();
                        } else {
                            trackParams = callback.getTrackParams();
                        }

                        exposureEvent = exposureEvent.addParams(trackParams);
                        exposureEvent.exposeOnce(true);
                        exposureEvent.exposureStart();
                        exposureEvent.exposureEnd();
                        break;
                    case "VIDEO":
                        exposureEvent = AutoTrackerUtils.newExposureEvent(this.editText).spm("a4435.b101915.c413776.d567020");
                        callback = this.callback;

                        if (callback == null) {
                            trackParams = new HashMap();
                        } else {
                            trackParams = callback.getTrackParams();
                        }

                        exposureEvent = exposureEvent.addParams(trackParams);
                        exposureEvent.exposeOnce(true);
                        exposureEvent.exposureStart();
                        exposureEvent.exposureEnd();
                }

            }
        }
    }

    /**
     * Static tracking hook for touches on the edit box. It records a click for the current type
     * only at the start of a gesture.
     */
    public static void trackEditTouch(AigcEditorInputLayout layout, MotionEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{layout, event, AigcEditorInputLayout.class, MotionEvent.class, void.class}, null, redirect, "2").isSupported) {
            return;
        }
        // getAction() == 0 is MotionEvent.ACTION_DOWN. Moves and ups in the same gesture are
        // ignored, so each press is counted once.
        if (event.getAction() == 0 && layout.editText != null) {
            String aigcType = layout.getAigcType();
            TorchClickEvent clickEvent;
            Callback callback;
            Map trackParams;

            switch (aigcType) {
                case "IMAGE":
                    clickEvent = AutoTrackerUtils.newClickEvent(layout.editText).spm("a4435.b101915.c415987.d573665");
                    callback = layout.callback;

                    if (callback == null) {
                        trackParams = new HashMap();
                    } else {
                        trackParams = callback.getTrackParams();
                    }

                    clickEvent.addParams(trackParams).click();
                    break;
                case "VIDEO":
                    clickEvent = AutoTrackerUtils.newClickEvent(layout.editText).spm("a4435.b101915.c413776.d567020");
                    callback = layout.callback;

                    if (callback == null) {
                        trackParams = new HashMap();
                    } else {
                        trackParams = callback.getTrackParams();
                    }

                    clickEvent.addParams(trackParams).click();
            }

        }
    }

    /**
     * Records an exposure for the count view under the spm for the current type. Any other type,
     * or a null countView, records nothing.
     */
    public final void trackCountExposure() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "16", void.class).isSupported) {
            return;
        } else if (this.countView != null) {
            String aigcType = this.getAigcType();

            TorchExposureEvent exposureEvent;
            Callback callback;
            Map trackParams;

            switch (aigcType) {
                case "IMAGE":
                    exposureEvent = AutoTrackerUtils.newExposureEvent(this.countView).spm("a4435.b101915.c415987.d573669");
                    callback = this.callback;

                    if (callback == null) {
                        trackParams = new HashMap();
                    } else {
                        trackParams = callback.getTrackParams();
                    }

                    exposureEvent = exposureEvent.addParams(trackParams);
                    exposureEvent.exposeOnce(true);
                    exposureEvent.exposureStart();
                    exposureEvent.exposureEnd();
                    break;
                case "VIDEO":
                    exposureEvent = AutoTrackerUtils.newExposureEvent(this.countView).spm("a4435.b101915.c413776.d567021");
                    callback = this.callback;

                    if (callback == null) {
                        trackParams = new HashMap();
                    } else {
                        trackParams = callback.getTrackParams();
                    }

                    exposureEvent = exposureEvent.addParams(trackParams);
                    exposureEvent.exposeOnce(true);
                    exposureEvent.exposureStart();
                    exposureEvent.exposureEnd();
            }

        }
    }

    /**
     * Records an exposure for the action container, adding a session_id to the host's parameters,
     * for IMAGE or VIDEO only.
     */
    public final void trackActionExposure() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "15", void.class).isSupported) {
            return;
        } else {
            if (this.actionContainer != null) {
                // Fetched before the type switch, so the token is obtained even when the type
                // matches no case. It is keyed by the activity hash code, with false passed as the
                // second argument.
                String sessionId = AutoTrackerUtils.getOrRefreshToken(ActivityUtils.getActivityHashCode(this.getContext()), false);
                String aigcType = this.getAigcType();

                TorchExposureEvent exposureEvent;
                Callback callback;
                Map trackParams;

                switch (aigcType) {
                    case "IMAGE":
                        exposureEvent = AutoTrackerUtils.newExposureEvent(this.actionContainer).spm("a4435.b101915.c415987.d573667");
                        callback = this.callback;
                        if (callback == null) {
                            trackParams = new HashMap();
                        } else {
                            trackParams = callback.getTrackParams();
                        }

                        exposureEvent = exposureEvent.addParams(trackParams);
                        exposureEvent = exposureEvent.addParams("session_id", sessionId);
                        exposureEvent.exposeOnce(true);
                        exposureEvent.exposureStart();
                        exposureEvent.exposureEnd();
                        break;
                    case "VIDEO":
                        exposureEvent = AutoTrackerUtils.newExposureEvent(this.actionContainer).spm("a4435.b101915.c413776.d567019");
                        callback = this.callback;

                        if (callback == null) {
                            trackParams = new HashMap();
                        } else {
                            trackParams = callback.getTrackParams();
                        }

                        exposureEvent = exposureEvent.addParams(trackParams);
                        exposureEvent = exposureEvent.addParams("session_id", sessionId);
                        exposureEvent.exposeOnce(true);
                        exposureEvent.exposureStart();
                        exposureEvent.exposureEnd();
                    // Reached after the VIDEO case too, since that case has no break; the default
                    // branch is empty, so nothing more happens.
                    default:
                }

            }
        }
    }

    /**
     * Scales the label back to full size and slides the count view in from above while fading it
     * in. Running animations are cancelled first so the new ones start from the current state.
     */
    public final void animateIn() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "13", void.class).isSupported) {
            return;
        } else {
            if (this.actionTextView != null) {
                this.actionTextView.animate().cancel();
                this.actionTextView.animate().scaleX(1.0F).scaleY(1.0F).start();
            }

            if (this.countView != null) {
                this.countView.animate().cancel();
                TextView count = this.countView;
                // The start offset is minus the view's current height, so before the first layout,
                // when the height is 0, the count only fades in without sliding.
                count.setTranslationY(-count.getHeight());
                this.countView.setAlpha(0.0F);
                // The count starts 100 ms after the label. animateOut resets this delay, because a
                // view's property animator keeps its start delay between runs.
                this.countView.animate().alpha(1.0F).translationY(0.0F).setStartDelay(100L).start();
            }

        }
    }

    /**
     * Mirrors animateIn. The label scales down to zero, and the count drops by its own height
     * while fading out.
     */
    public final void animateOut() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "12", void.class).isSupported) {
            return;
        } else {
            if (this.actionTextView != null) {
                this.actionTextView.animate().cancel();
                this.actionTextView.animate().scaleX(0.0F).scaleY(0.0F).start();
            }

            if (this.countView != null) {
                // The count is reset to its resting position and full opacity before animating, so
                // a half-finished animateIn does not shorten the exit.
                this.countView.setTranslationY(0.0F);
                this.countView.setAlpha(1.0F);
                this.countView.animate().cancel();
                TextView count = this.countView;
                // setStartDelay(0) clears the 100 ms delay left on the same animator by animateIn.
                // Without it, the exit would lag.
                count.animate().alpha(0.0F).translationY(count.getHeight()).setStartDelay(0L).start();
            }

        }
    }

    /**
     * Static entry point that hands the current text and type to the host's onSubmit. It returns
     * silently when there is no callback, when loading is in progress or when no state model is
     * set.
     */
    public static void submit(AigcEditorInputLayout layout) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(layout, null, redirect, "1", AigcEditorInputLayout.class, void.class).isSupported) {
            return;
        } else {
            Callback callBack = layout.callback;

            // Checking isLoading makes a second tap during showActionLoading a no-op until
            // hideActionLoading runs.
            if (callBack != null && !layout.isLoading && layout.stateModel != null) {
                callBack.onSubmit(layout.getInputText(), layout.getAigcType());
            }

        }
    }

    /**
     * Posts a ViewActionRunnable (mode 0) to the edit box instead of acting inline, so the action
     * runs later on the view's message queue. Nothing happens when editText is null.
     */
    public final void hideKeyboard() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "5", void.class).isSupported) {
            return;
        } else {
            LogCatLog.d("AigcEditorInputLayout", "hideKeyboard");
            if (this.editText != null) {
                EditText input = this.editText;
                ViewActionRunnable hideRunnable = new ViewActionRunnable(input, 0);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(hideRunnable);
                // Posting to the view means the runnable runs on the UI thread after the current
                // message, even if this method is called mid-layout.
                input.post(hideRunnable);
            }

        }
    }

    /**
     * Stops a playing dice animation once the input is non-empty, but keeps it rolling for at
     * least 720 ms in total. Empty text, a null diceView or a dice view that is not playing leaves
     * things unchanged.
     */
    public final void tryStopDiceAnimForTextFilled() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "21", void.class).isSupported) {
            return;
        }
        String inputText = this.getInputText();
        LogCatLog.d("AigcEditorInputLayout", "tryStopDiceAnimForTextFilled, inputText=" + inputText);
        // TextUtils.isEmpty treats both null and "" as empty, so clearing the text never stops the
        // dice.
        if (!TextUtils.isEmpty(inputText) && this.diceView != null) {
            DiceFrameAnimView diceFrameAnimView = this.diceView;
            LogCatLog.d("DiceFrameAnimView", "tryStopAnimationForTextFilled, mIsPlaying=" + diceFrameAnimView.playing);
            if (diceFrameAnimView.playing) {
                // Let the dice roll for at least 720 ms before stopping it
                long duration = System.currentTimeMillis() - diceFrameAnimView.startTime;
                long delay = 720L - duration;
                LogCatLog.d("DiceFrameAnimView", "tryStopAnimationForTextFilled, duration=" + duration + ", delay=" + delay);
                if (delay > 0L) {
                    // For example, with startTime 300 ms ago, delay = 720 − 300 = 420, so
                    // stopRunnable is posted for 420 ms from now. At 900 ms, delay = −180, which
                    // falls through to an immediate stop.
                    diceFrameAnimView.postDelayed(diceFrameAnimView.stopRunnable, delay);
                    return;
                }
                diceFrameAnimView.stopAnimation();
            }
        }
    }

    /**
     * Toggles whether the action container accepts clicks and dims it when disabled. It does not
     * touch isLoading, so submit's own guard is separate from this.
     */
    public void setActionEnabled(boolean enabled) {

        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(enabled), this, redirect, "22", boolean.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("AigcEditorInputLayout", "setActionEnabled, enabled=" + enabled);
        if (this.actionContainer != null) {
            this.actionContainer.setEnabled(enabled);
            FrameLayout container = this.actionContainer;
            float alpha;
            if (enabled) {
                alpha = 1.0F;
            } else {
                // A disabled container is drawn at 65% opacity. Re-enabling restores full opacity.
                alpha = 0.65F;
            }

            container.setAlpha(alpha);
        } else {
            LogCatLog.w("AigcEditorInputLayout", "setActionEnabled, mActionContainer is null");
        }

    }

    /**
     * Replaces any earlier callback. Passing null makes tracking fall back to empty parameter maps
     * and turns submit into a no-op.
     */
    public void setCallback(Callback callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(callback, this, redirect, "23", Callback.class, void.class).isSupported) {
            return;
        } else {
            this.callback = callback;
        }

    }

    /**
     * Writes the integer as decimal text, for example 7 as "7" and −3 as "−3", with no formatting
     * or upper limit.
     */
    public void setCount(int Count) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(Count), this, redirect, "24", int.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("AigcEditorInputLayout", "setCount, count=" + Count);

        if (this.countView != null) {
            String countText = String.valueOf(Count);
            countView.setText(countText);
        } else {
            LogCatLog.w("AigcEditorInputLayout", "setCount, mCountView is null");
        }

    }

    /**
     * Shows or hides the today label, star icon and count together. Hiding uses INVISIBLE, so the
     * row keeps its layout space, and each view is handled on its own when another is missing.
     */
    public void setCountVisible(boolean Visble) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(Visble), this, redirect, "25", boolean.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("AigcEditorInputLayout", "setCountVisible, visible=" + Visble);
        int i;
        if (this.todayView != null) {
            View today = this.todayView;
            if (Visble) {
                // 0 and 4 are the Android values for VISIBLE and INVISIBLE, the same pair the
                // count view uses below by name.
                i = 0;
            } else {
                i = 4;
            }
            today.setVisibility(i);
        } else {
            LogCatLog.w("AigcEditorInputLayout", "setCountVisible, mTodayView is null");
        }

        if (this.starView != null) {
            ImageView star = this.starView;
            if (Visble) {
                i = 0;
            } else {
                i = 4;
            }
            star.setVisibility(i);
        } else {
            LogCatLog.w("AigcEditorInputLayout", "setCountVisible, mStarView is null");
        }

        if (this.countView != null) {
            TextView count = this.countView;
            int visibility;
            if (Visble) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.INVISIBLE;
            }

            count.setVisibility(visibility);
        } else {
            LogCatLog.w("AigcEditorInputLayout", "setCountVisible, mCountView is null");
        }

    }

    /**
     * Only enables or disables the edit box. The action container and the dice are left as they
     * are.
     */
    public void setInputEnabled(boolean Enabled) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(Enabled), this, redirect, "26", boolean.class, void.class).isSupported) {
            return;
        }
        LogCatLog.w("AigcEditorInputLayout", "setInputEnabled, enabled=" + Enabled);

        if (this.editText != null) {
            this.editText.setEnabled(Enabled);
        } else {
            LogCatLog.w("AigcEditorInputLayout", "setInputEnabled, mEditText is null");
        }

    }

    /**
     * Passed straight to the edit box. A null hint is handed to setHint as is.
     */
    public void setInputHint(String inputHint) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(inputHint, this, redirect, "27", String.class, void.class).isSupported) {
            return;
        } else {
            if (this.editText != null) {
                this.editText.setHint(inputHint);
            } else {
                LogCatLog.w("AigcEditorInputLayout", "setInputHint, mEditText is null");
            }

        }
    }

    /**
     * Replaces the edit box text. When the text is non-empty, it also focuses the box and places
     * the cursor at the end.
     */
    public void setInputText(String text) {

        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(text, this, redirect, "28", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("AigcEditorInputLayout", "setInputText, aigcType=" + this.getAigcType() + ", text=" + text);
        if (this.editText != null) {
            this.editText.setText(text);
            // For "abc" the selection goes to 3, after the last character. Empty or null text
            // leaves the focus and cursor untouched.
            if (!TextUtils.isEmpty(text)) {
                this.editText.requestFocus();
                this.editText.setSelection(text.length());
            }
        } else {
            LogCatLog.w("AigcEditorInputLayout", "setInputText, mEditText is null");
        }

    }


}
