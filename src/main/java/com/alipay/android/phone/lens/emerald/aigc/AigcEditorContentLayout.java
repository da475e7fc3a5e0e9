/*
 * Builds the bottom editor panel for text-to-image and text-to-video generation: a prompt input
 * with dice and action buttons, an inline tip row, and a full-size progress view. The constructor
 * inflates the three children without attaching them, and onAttachedToParent must run before the
 * keyboard, state and show calls, which rely on them being laid out in this RelativeLayout. User
 * actions on the input arrive through the AigcEditorInputLayout.Callback methods, write into the
 * shared IAigcStateModel and are handed to the owning container. Outside updates then come back
 * through onUpdateAigcVideoState and onUpdateAigcVideoSuggestList, which recompute which controls
 * are enabled and swap between the input and progress views.
 */
package com.alipay.android.phone.lens.emerald.aigc;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.android.phone.lens.api.CommonUtils;
import com.alipay.android.phone.lens.emerald.tools.AppEntryHelper;
import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.widgets.EmeraldEyesAlertDialog;
import com.alipay.android.phone.lens.obfuscated.AigcAnimationUpdateListener;
import com.alipay.android.phone.lens.obfuscated.BuryRecordTask3;
import com.alipay.android.phone.lens.ui.imagesearch.ImageSearchInfo;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.android.phone.torchlog.event.TorchExposureEvent;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.widget.SimpleToast;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 文本到图像视频生成控件，承载了生成结果展示前的 UI 显示与交互。
 *
 * 包含：骰子按钮、文本输入框、生成操作按钮、文本输入提示、生成剩余次数、生成进度条。
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "multiplatform-phone-product_lens", Level = "product", Product = ":multiplatform-phone-product_lens")
public class AigcEditorContentLayout extends RelativeLayout implements AigcEditorInputLayout.Callback {

    /**
     * Starting position in the suggestion list for the dice; it is also the value diceIndex wraps
     * back to.
     */
    public static final int DEFAULT_INDEX = 0;

    private static final String TAG = "AigcEditorContentLayout";
    private static final String AIGC_TYPE_IMAGE = "IMAGE";
    private static final String AIGC_TYPE_VIDEO = "VIDEO";
    /**
     * Maximum prompt length in characters. Past it, onTextChanged shows a tip and disables the
     * action, and both state updates also keep the action disabled.
     */
    private static final int INPUT_MAX_COUNT = 50;

    /**
     * When set, every public method below first offers its call to PatchProxy under a string key
     * and returns early if the proxy reports the call as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Suggestions the dice button cycles through; the list instance is kept and its contents
     * replaced by onUpdateAigcVideoSuggestList.
     */
    public ArrayList<EmeraldEyesFunFactItem> suggestList;
    /**
     * Per-view flag that lets show play the dice animation only once for this layout instance,
     * unlike the per-model hasShown flag.
     */
    public boolean firstShowView = true;

    /**
     * Position of the next suggestion the dice click will use; it may equal the list size and is
     * wrapped only at the next click.
     */
    public int diceIndex = DEFAULT_INDEX;

    public AigcEditorProgressLayout progressLayout;

    public AigcEditorInputLayout inputLayout;
    public LinearLayout inputTipsLayout;

    public IAigcStateModel stateModel;

    public Callback callback;

    /**
     * Reused output array for getLocationOnScreen in dispatchTouchEvent; index 1 holds the input's
     * top edge in screen pixels.
     */
    public int[] screenLocation;

    /**
     * Last keyboard visibility reported to onKeyBoardHeightChanged; a suggestion-list update will
     * not prefill the input while it is true.
     */
    public boolean keyboardVisible;

    /**
     * Non-null only while a waiting-state progress animation has been started and not yet cleared
     * by another state.
     */
    public ValueAnimator progressAnimator;

    /**
     * Callers must pass a callback that is an AigcEditorContainer, because onSubmit and
     * onLayoutSizeChanged cast it to that type.
     */
    public AigcEditorContentLayout(Context context, IAigcStateModel stateModel, Callback callback) {
        super(context);

        this.stateModel = stateModel;
        this.callback = callback;

        suggestList = new ArrayList<>();
        screenLocation = new int[2];

        // Children are inflated with attachToRoot false, so none of them is in the layout until
        // onAttachedToParent adds them.
        progressLayout = (AigcEditorProgressLayout) LayoutInflater.from(context).inflate(R.layout.layout_aigc_editor_progress, this, false);
        // A generated id is needed so the tips row can be placed with an ABOVE rule against the
        // input layout.
        progressLayout.setId(View.generateViewId());
        progressLayout.setVisibility(View.GONE);
        progressLayout.bindAigcState(stateModel);

        inputLayout = (AigcEditorInputLayout) LayoutInflater.from(context).inflate(R.layout.layout_aigc_editor_input, this, false);
        inputLayout.setId(View.generateViewId());
        // This layout receives the input's text, size, submit and dice callbacks.
        inputLayout.setCallback(this);
        inputLayout.applyAigcState(stateModel);

        inputTipsLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_aigc_editor_input_tips, this, false);
        inputTipsLayout.setId(View.generateViewId());
        inputTipsLayout.setVisibility(GONE);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(ev, this, redirect, "5", MotionEvent.class, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // A touch that starts above the input's top edge hides the keyboard. For example, with the
        // input's top at screen y 1500, a tap at rawY 800 closes it. The event is still dispatched
        // normally, so the tap also reaches whatever lies underneath.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (inputLayout != null) {
                inputLayout.getLocationOnScreen(screenLocation);

                if (ev.getRawY() < screenLocation[1]) {
                    inputLayout.hideKeyboard();
                }
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onTextChanged(String text) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(text, this, redirect, "1", String.class, void.class).isSupported) {
            return;
        }
        // The text is stored before the length check, so the model keeps even an over-long prompt.
        if (stateModel == null) {
            LogCatLog.w(TAG, "onTextChanged, mAigcStateModel is null");
        } else {
            stateModel.setInputText(text);
        }

        // The text is dereferenced here, so callers must pass non-null. A 51-character prompt
        // shows the tip formatted with 50 and disables the action. The early return also skips
        // hideEditorTips, so the tip stays until a shorter text arrives.
        if (text.length() > INPUT_MAX_COUNT) {
            showEditorTips(getResources().getString(R.string.emerald_eyes_editor_input_tips, INPUT_MAX_COUNT));

            inputLayout.setActionEnabled(false);

            return;
        }

        // Without a state model, hasIconStyle is false and count is 0, so the action ends up
        // disabled in both branches.
        boolean hasIconStyle = stateModel != null && stateModel.hasIconStyle();
        int count = stateModel == null ? 0 : stateModel.getCount();

        final boolean enabled;
        // Image mode needs a non-empty prompt and either an icon style or a remaining count. Video
        // mode needs only a positive count, so an empty prompt can still be submitted. A null
        // model makes getAigcType return an empty string, which falls into the video branch.
        if (TextUtils.equals(getAigcType(), AIGC_TYPE_IMAGE)) {
            enabled = (hasIconStyle || count > 0) && !TextUtils.isEmpty(text);
        } else {
            enabled = count > 0;
        }

        hideEditorTips();

        inputLayout.setActionEnabled(enabled);
    }

    @Override
    public final void onLayoutSizeChanged(String aigcType, int width, int height) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{aigcType, width, height, String.class, int.class, int.class, void.class}, this, redirect, "2").isSupported) {
            return;
        }

        // Only the container whose current aigcType matches the reporting input adjusts its tab
        // height, so a hidden editor of the other type does not resize the tabs.
        AigcEditorContainer container = (AigcEditorContainer) callback;
        LogCatLog.d("AigcEditorContainer", "onInputLayoutSizeChanged, aigcType=" + aigcType + ", width=" + width + ", height=" + height);
        if (TextUtils.equals(container.aigcType, aigcType)) {
            container.adjustTabLayoutHeight(height);
        }
    }

    @Override
    public final void onSubmit(String text, String aigcType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{text, aigcType, String.class, String.class, void.class}, this, redirect, "3").isSupported) {
            return;
        }
        LogCatLog.d(TAG, "onClickActionView, text=" + text);

        // The keyboard is hidden and the loading indicator shown before the null check, so a
        // missing model leaves the loading indicator up.
        inputLayout.hideKeyboard();
        inputLayout.showActionLoading();

        if (stateModel == null) {
            LogCatLog.w(TAG, "onClickActionView, mAigcStateModel is null");

            return;
        }

        if (callback != null) {
            EmeraldEyesFunFactItem currentFunFactItem = stateModel.getFunFactItem();
            // The container starts the request and returns its id; an empty id means nothing is
            // tracked.
            String requestId = ((AigcEditorContainer) callback).onClickAigcActionView(aigcType, text, currentFunFactItem);
            if (!TextUtils.isEmpty(requestId)) {
                // The fun-fact item is read again after the request call, so the tracked
                // random_gen_text comes from the model as the call left it.
                currentFunFactItem = stateModel.getFunFactItem();

                // 这里的 token 主动置为不刷新
                String token = AutoTrackerUtils.getOrRefreshToken(ActivityUtils.getActivityHashCode(getContext()), false);

                // Each type sends a click event with its own spm and request-id key (i2i_ or
                // i2v_). Any other type only logs a warning.
                switch (aigcType) {
                    case AIGC_TYPE_IMAGE:
                        AutoTrackerUtils.newClickEvent(inputLayout, ActivityUtils.getActivityHashCode(inputLayout.getContext()))
                                .spm("a4435.b101915.c415987.d573667")
                                .addParams(getTrackParams())
                                .addParams("session_id", token)
                                .addParams("i2i_request_id", requestId)
                                .addParams("i2i_request_text", text)
                                .addParams("random_gen_text", currentFunFactItem == null ? null : currentFunFactItem.getIntentName())
                                .click();

                        break;
                    case AIGC_TYPE_VIDEO:
                        AutoTrackerUtils.newClickEvent(inputLayout, ActivityUtils.getActivityHashCode(inputLayout.getContext()))
                                .spm("a4435.b101915.c413776.d567019")
                                .addParams(getTrackParams())
                                .addParams("session_id", token)
                                .addParams("i2v_request_id", requestId)
                                .addParams("i2v_request_text", text)
                                .addParams("random_gen_text", currentFunFactItem == null ? null : currentFunFactItem.getIntentName())
                                .click();

                        break;
                    default:
                        LogCatLog.w(TAG, "onClickActionView, aigcType is invalid");

                        break;
                }
            } else {
                LogCatLog.w(TAG, "onClickAigcVideoActionView, requestId is empty");
            }
        }
    }

    @Override
    public final void onActionClicked(String aigcType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(aigcType, this, redirect, "4", String.class, void.class).isSupported) {
            return;
        }

        // Handles the dice click: it records a bury task, then either warns that there are no
        // suggestions or fills the input with the next one.
        int diceSize = suggestList.size();

        LogCatLog.d(TAG, "onClickDiceView, aigcType=" + aigcType + ", size=" + diceSize);

        LogCatLog.d("BuryRecord_Lens", "recordPhotoAigcClickDice, renderType=" + aigcType);
        // The task takes the aigc type and the constant 4 and runs on CommonUtils' normal
        // executor, not on the UI thread's call stack.
        BuryRecordTask3 buryRecordTask = new BuryRecordTask3(aigcType, 4);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(buryRecordTask);
        CommonUtils.executeNormal(buryRecordTask);

        if (suggestList.isEmpty()) {
            String text = getResources().getString(R.string.emerald_eyes_editor_dice_empty);

            Toast toast = SimpleToast.makeToast(getContext(), 0, text, Toast.LENGTH_SHORT);
            DexAOPEntry.android_widget_Toast_show_proxy(toast);
        } else {
            // The index wraps lazily. With 3 suggestions and diceIndex at 1 after a prefill,
            // successive clicks use items 1, 2, 0, 1 and so on.
            if (diceIndex >= diceSize) {
                diceIndex = 0;
            }

            inputLayout.playDice(false);
            inputLayout.setInputText(suggestList.get(diceIndex).getIntentName());

            // Without a model the index is not advanced, so the next click shows the same
            // suggestion again.
            if (stateModel == null) {
                LogCatLog.w(TAG, "onClickDiceView, mAigcStateModel is null");

                return;
            }

            // The chosen item is stored so onSubmit can report its intent name as random_gen_text.
            stateModel.setFunFactItem(suggestList.get(diceIndex));

            diceIndex++;
        }
    }

    public final String getAigcType() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "9", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // An empty string, not null, is returned without a model, so callers comparing with
        // "IMAGE" take the non-image path.
        if (stateModel == null) {
            return "";
        }

        return stateModel.getAigcType();
    }

    public int getInputLayoutHeight() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "10", int.class);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
        }
        // This reports the measured height, which is 0 until the input has been laid out.
        return inputLayout.getHeight();
    }

    @Override
    public Map<String, String> getTrackParams() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "11", Map.class);
            if (proxyResult.isSupported) {
                return (Map<String, String>) proxyResult.result;
            }
        }

        // Delegates to the callback, so the callback must be non-null here. The success branch of
        // onUpdateAigcVideoState reads keys from the returned map, so it must also be non-null.
        return callback.getTrackParams();
    }

    public final void hide() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "6", void.class).isSupported) {
            return;
        }

        LogCatLog.d(TAG, "hide, aigcType=" + getAigcType());

        // Any running fade is cancelled first, so a hide right after show does not end at the
        // wrong alpha. The view stays in the hierarchy, only transparent.
        animate().cancel();
        animate().alpha(0.0f).start();

        if (inputLayout != null) {
            inputLayout.animateOut();

            // The dice view's pending animation runnable is removed so it does not keep posting
            // while the panel is hidden.
            DiceFrameAnimView diceAnimView = inputLayout.diceView;
            if (diceAnimView != null) {
                diceAnimView.removeCallbacks(diceAnimView.animRunnable);
            }
        }
    }

    /**
     * Adds the three children and sets their initial state. Calling it a second time would try to
     * add children that already have a parent, which Android rejects.
     */
    public final void onAttachedToParent() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "7", void.class).isSupported) {
            return;
        }

        LogCatLog.d(TAG, "onAttachedToParent");

        // The input is anchored to the bottom with a resource-defined bottom margin and 16dp side
        // margins. onKeyBoardHeightChanged reads that bottom margin back.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.emerald_eyes_editor_input_margin_bottom);
        layoutParams.leftMargin = DensityUtil.dip2px(getContext(), 16);
        layoutParams.rightMargin = DensityUtil.dip2px(getContext(), 16);
        addView(inputLayout, layoutParams);

        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The tips row sits above the input with an extra 8dp on top of its resource margin.
        // Because it is positioned relative to the input, both rows are moved by the same
        // translation when the keyboard opens.
        layoutParams.addRule(ABOVE, inputLayout.getId()) ;
        layoutParams.bottomMargin = DensityUtil.dip2px(getContext(), 8) + getResources().getDimensionPixelSize(R.dimen.emerald_eyes_editor_tips_margin_bottom);
        layoutParams.leftMargin = DensityUtil.dip2px(getContext(), 16);
        layoutParams.rightMargin = DensityUtil.dip2px(getContext(), 16);
        addView(inputTipsLayout, layoutParams);

        // The progress view fills the parent and is added last, so it draws over the other
        // children when made visible.
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(progressLayout, layoutParams);

        // Both action and input start disabled until a state update from onUpdateAigcVideoState
        // computes the real values.
        inputLayout.setActionEnabled(false);
        inputLayout.setInputEnabled(false);
        inputLayout.setInputHint(getContext().getString(R.string.emerald_eyes_editor_input_hint));
    }

    /** Puts the hint of this layout's aigc type in the input (the one the keyboard path shows). */
    public final void refreshHint() {
        // A null model or any non-image type gets the video hint.
        String aigcType = stateModel == null ? null : stateModel.getAigcType();
        inputLayout.setInputHint(TextUtils.equals(AIGC_TYPE_IMAGE, aigcType)
                ? AlipayUtils.getAigcImageInputHint(getContext())
                : AlipayUtils.getAigcVideoInputHint(getContext()));
    }

    public final void onKeyBoardHeightChanged(int keyBoardHeight, boolean keyBoardVisible) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{keyBoardHeight, keyBoardVisible, int.class, boolean.class, void.class}, this, redirect, "8").isSupported) {
            return;
        }

        // The flag is stored before the null check, so it is updated even when the input has no
        // layout params yet.
        keyboardVisible = keyBoardVisible;

        LayoutParams layoutParams = (LayoutParams) inputLayout.getLayoutParams();
        // Params are null only before onAttachedToParent has added the input, in which case
        // nothing is moved.
        if (layoutParams == null) {
            LogCatLog.w(TAG, "onKeyBoardHeightChanged, lp is null");

            return;
        }

        if (keyBoardVisible) {
            int tipsPadding = DensityUtil.dip2px(getContext(), 12);

            // The input is lifted by the keyboard height, minus its own bottom margin, plus a 12dp
            // gap. For example, an 800px keyboard, a 48px margin and a 36px gap (12dp at 3x
            // density) give -800 + 48 - 36 = -788px.
            float inputTranslationY = -keyBoardHeight + layoutParams.bottomMargin - tipsPadding;

            String aigcType = stateModel == null ? null : stateModel.getAigcType();
            String inputHint = TextUtils.equals(AIGC_TYPE_IMAGE, aigcType)
                    ? AlipayUtils.getAigcImageInputHint(getContext())
                    : AlipayUtils.getAigcVideoInputHint(getContext());

            inputLayout.setInputHint(inputHint);
            inputLayout.animate()
                    .translationY(inputTranslationY)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();

            // The tips row gets the same translation so it stays directly above the input.
            inputTipsLayout.animate()
                    .translationY(inputTranslationY)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();

            // While the keyboard is open, both the pending dice runnable and the dice animation
            // are stopped.
            DiceFrameAnimView diceAnimView = inputLayout.diceView;
            if (diceAnimView != null) {
                diceAnimView.removeCallbacks(diceAnimView.animRunnable);
            }

            inputLayout.stopDice();
        } else {
            // On close, the animations are cancelled and the offsets reset at once, without
            // animating back down.
            inputLayout.animate()
                    .cancel();
            inputLayout.setTranslationY(0);

            inputTipsLayout.animate()
                    .cancel();
            inputTipsLayout.setTranslationY(0);
        }
    }

    public final void onUpdateAigcVideoState(IAigcStateModel aigcStateModel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(aigcStateModel, this, redirect, "12", IAigcStateModel.class, void.class).isSupported) {
            return;
        }

        // The incoming model replaces the stored one, so later calls such as getAigcType read from
        // it.
        this.stateModel = aigcStateModel;

        String aigcVideoState = aigcStateModel.getState();
        LogCatLog.d(TAG, "onUpdateAigcVideoState, state=" + aigcStateModel.getState());

        boolean countable = aigcStateModel.isCountable();
        boolean hasIconStyle = aigcStateModel.hasIconStyle();
        int count = aigcStateModel.getCount();

        final boolean actionEnabled;
        final boolean inputEnabled;

        // The enable rules mirror onTextChanged, plus the 50-character cap. Input is enabled by a
        // positive count, or in image mode by an icon style. For example, in video mode with count
        // 2 and a 60-character prompt, input stays enabled but the action is disabled.
        boolean isTextToImageState = TextUtils.equals(AIGC_TYPE_IMAGE, getAigcType());
        String inputText = inputLayout.getInputText();

        if (isTextToImageState) {
            actionEnabled = (hasIconStyle || count > 0) && !TextUtils.isEmpty(inputText) && inputText.length() <= INPUT_MAX_COUNT;

            inputEnabled = hasIconStyle || count > 0;
        } else {
            actionEnabled = count > 0 && inputText.length() <= INPUT_MAX_COUNT;

            inputEnabled = count > 0;
        }

        inputLayout.setCount(count);
        // The remaining count is shown only for countable models without an icon style.
        inputLayout.setCountVisible(countable && !hasIconStyle);
        inputLayout.setActionEnabled(actionEnabled);
        inputLayout.setInputEnabled(inputEnabled);

        switch (aigcStateModel.getState()) {
            // Initial and generating states drop any progress animation. The input and progress
            // visibility are left as they are.
            case "initial":
            case "generating":
                if (progressAnimator != null) {
                    progressAnimator.cancel();
                    progressAnimator = null;
                }

                break;
            case "waiting":
                // Waiting swaps the input for the progress view and clears the button's loading
                // state.
                inputLayout.hideActionLoading();

                inputLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);

                // Repeated "waiting" updates must not restart a running or finished animation, or
                // the shown progress would jump back.
                if (progressAnimator != null) return;

                int waitingProgress = aigcStateModel.getWaitingProgress();

                LogCatLog.d(TAG, "onUpdateAigcVideoState, waitingProgress=" + waitingProgress);

                // Animates linearly from the reported progress to 99 over 9 seconds and never
                // reaches 100 on its own. For example, starting at 30, it covers 69 steps, about
                // one every 130ms. The listener receives this layout and the model.
                progressAnimator = ValueAnimator.ofInt(waitingProgress, 99);
                progressAnimator.setDuration(9000);
                progressAnimator.setInterpolator(new LinearInterpolator());
                progressAnimator.addUpdateListener(new AigcAnimationUpdateListener(this, aigcStateModel, 0));
                progressAnimator.start();

                break;
            case "success":
                // Success stops the progress animation but does not call resetViews here.
                if (progressAnimator != null) {
                    progressAnimator.cancel();
                    progressAnimator = null;
                }

                if (stateModel == null) {
                    LogCatLog.w(TAG, "onUpdateAigcVideoState, mAigcStateModel is null");

                    return;
                }

                // The detail-opened flag on the model makes the detail activity start only once
                // per generation, even if success is reported repeatedly.
                if (aigcStateModel.isDetailOpened()) return;

                aigcStateModel.setDetailOpened(true);

                Intent aigcDetailIntent = new Intent(getContext(), AIGCDetailActivity.class);
                aigcDetailIntent.putExtra("emeraldEyesActivityHashCode", ActivityUtils.getActivityHashCode(getContext()));
                // The result URL is passed twice, as videoUrl and as generation_image_id.
                aigcDetailIntent.putExtra("videoUrl", stateModel.getResultUrl());

                Map<String, String> trackParams = getTrackParams();
                String token = AutoTrackerUtils.getOrRefreshToken(ActivityUtils.getActivityHashCode(getContext()), false);

                // Trace, image id and image source come from the callback's tracking map, and the
                // session token is read without refreshing it.
                aigcDetailIntent.putExtra("aigcTraceId", trackParams.get("traceid"));
                aigcDetailIntent.putExtra("aigcImageId", trackParams.get("image_id"));
                aigcDetailIntent.putExtra("aigcImageSource", trackParams.get("image_source"));
                aigcDetailIntent.putExtra("aigcSessionId", token);
                aigcDetailIntent.putExtra("aigcRequestId", stateModel.getRequestId());
                aigcDetailIntent.putExtra("aigcRequestText", stateModel.getRequestText());
                aigcDetailIntent.putExtra("generationImageFileName", stateModel.getGenerationImageFileName());
                aigcDetailIntent.putExtra("originImageFileName", stateModel.getOriginImageFileName());
                aigcDetailIntent.putExtra("aigcType", stateModel.getAigcType());
                aigcDetailIntent.putExtra("generation_image_id", stateModel.getResultUrl());
                DexAOPEntry.android_content_Context_startActivity_proxy(getContext(), aigcDetailIntent);

                break;
            case "failure":
                if (progressAnimator != null) {
                    progressAnimator.cancel();
                    progressAnimator = null;
                }

                // Views are reset on every failure update. The failure-handled flag below only
                // keeps the user-facing message from repeating.
                resetViews();

                if (stateModel.isFailureHandled()) return;

                stateModel.setFailureHandled(true);

                // Error code 3001 shows the server message as an inline tip, and 3022 as a long
                // toast. Every other code falls through to the alert dialog.
                if (TextUtils.equals(stateModel.getErrorCode(), String.valueOf(3001))) {
                    showEditorTips(stateModel.getErrorMessage());

                    break;
                } else if (TextUtils.equals(stateModel.getErrorCode(), String.valueOf(3022))) {
                    Toast toast = SimpleToast.makeToast(getContext(), 0, stateModel.getErrorMessage(), Toast.LENGTH_LONG);
                    DexAOPEntry.android_widget_Toast_show_proxy(toast);

                    break;
                }

                EmeraldEyesAlertDialog dialog = new EmeraldEyesAlertDialog(getContext());
                // Codes -1 and -2004 use fixed local messages. Codes 3012 and 3020 use the server
                // message with their own icons. Any other code uses the server message, or a
                // generic string when that message is empty.
                if (TextUtils.equals(stateModel.getErrorCode(), String.valueOf(-1))) {
                    dialog.setIconResource(R.mipmap.emerald_eyes_aigc_overload_error);
                    dialog.setMessage(R.string.emerald_eyes_aigc_overload);
                } else if (TextUtils.equals(stateModel.getErrorCode(), String.valueOf(3012))) {
                    dialog.setIconResource(R.mipmap.emerald_eyes_aigc_over_limit);
                    dialog.setMessage(stateModel.getErrorMessage());
                } else if (TextUtils.equals(stateModel.getErrorCode(), String.valueOf(3020))) {
                    dialog.setIconResource(R.mipmap.emerald_eyes_aigc_pack_limit);
                    dialog.setMessage(stateModel.getErrorMessage());
                } else if (TextUtils.equals(stateModel.getErrorCode(), String.valueOf(-2004))) {
                    dialog.setIconResource(R.mipmap.emerald_eyes_aigc_common_error);
                    dialog.setMessage(R.string.emerald_eyes_aigc_network_error);
                } else {
                    dialog.setIconResource(R.mipmap.emerald_eyes_aigc_common_error);
                    if (TextUtils.isEmpty(stateModel.getErrorMessage())) {
                        dialog.setMessage(R.string.emerald_eyes_aigc_common_error);
                    } else {
                        dialog.setMessage(stateModel.getErrorMessage());
                    }
                }

                // The dialog cannot be dismissed by touching outside or by back, and its duration
                // field is set to 3500.
                dialog.touchOutside = false;
                dialog.cancelable = false;
                dialog.duration = 3500L;
                dialog.show();

                break;
            default:
                LogCatLog.w(TAG, "onUpdateAigcVideoState, unknown state=" + aigcVideoState);

                break;
        }
    }

    public final void onUpdateAigcVideoSuggestList(String aigcVideoType, ArrayList<EmeraldEyesFunFactItem> suggestList) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{aigcVideoType, suggestList, String.class, ArrayList.class, void.class}, this, redirect, "13").isSupported) {
            return;
        }

        LogCatLog.d(TAG, "onUpdateAigcVideoSuggestList, aigcType=" + aigcVideoType + ", size=" + (suggestList == null ? 0 : suggestList.size()));

        if (stateModel == null) {
            LogCatLog.w(TAG, "onUpdateAigcVideoSuggestList, mAigcStateModel is null");

            return;
        }

        // A null list clears the suggestions. The elements are copied into the kept list, so the
        // caller's list is not retained.
        this.suggestList.clear();
        this.suggestList.addAll(suggestList == null ? Collections.<EmeraldEyesFunFactItem>emptyList() : suggestList);

        // Prefills only an empty input while the keyboard is hidden, so text being typed is never
        // replaced. The first item is used, and diceIndex becomes 1 so the next dice click moves
        // on to the second item.
        if (TextUtils.isEmpty(inputLayout.getInputText()) && !this.suggestList.isEmpty()) {
            if (!keyboardVisible) {
                inputLayout.setInputText(this.suggestList.get(0).getIntentName());
                stateModel.setFunFactItem(this.suggestList.get(0));

                diceIndex = 1;

                inputLayout.startPendingShakeAnim();
            }
        }

        // Called after any prefill, so the input can stop its dice animation once text is present.
        inputLayout.tryStopDiceAnimForTextFilled();

        boolean countable = stateModel.isCountable();
        boolean hasIconStyle = stateModel.hasIconStyle();
        int count = stateModel.getCount();
        String inputText = inputLayout.getInputText();

        final boolean actionEnabled;

        // The action is recomputed with the same rules as onUpdateAigcVideoState, but the input's
        // enabled state and the count value are left unchanged.
        if (TextUtils.equals(AIGC_TYPE_IMAGE, getAigcType())) {
            actionEnabled = (hasIconStyle || count > 0) && inputText.length() <= INPUT_MAX_COUNT && !TextUtils.isEmpty(inputText);
        } else {
            actionEnabled = count > 0 && inputText.length() <= INPUT_MAX_COUNT;
        }

        inputLayout.setCountVisible(countable && !hasIconStyle);
        inputLayout.setActionEnabled(actionEnabled);
    }

    public final void resetViews() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "14", void.class).isSupported) {
            return;
        }

        String aigcType = stateModel == null ? null : stateModel.getAigcType();
        LogCatLog.d(TAG, "resetViews, aigcType=" + aigcType);

        // Returns to the editing view: loading cleared, input shown, progress hidden and set back
        // to 0 for the current type.
        inputLayout.hideActionLoading();
        inputLayout.setVisibility(View.VISIBLE);

        progressLayout.setVisibility(View.GONE);
        progressLayout.setProgress(0, aigcType);
    }

    public final void show() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "15", void.class).isSupported) {
            return;
        }
        LogCatLog.d(TAG, "show, aigcType=" + getAigcType() + ", mFirstShowView=" + firstShowView);

        if (stateModel == null) {
            LogCatLog.w(TAG, "show, mAigcStateModel is null");

            return;
        }
        if (inputLayout == null) {
            LogCatLog.w(TAG, "show, mInputLayout is null");

            return;
        }

        // The local holds hasShown, so the first branch runs when the model has not been shown
        // before; it is marked shown immediately.
        boolean isFirstShow = stateModel.hasShown();

        boolean shouldPlayDiceInfiniteAnimation;
        if (!isFirstShow) {
            LogCatLog.d(TAG, "show, is first show");

            stateModel.markShown();

            shouldPlayDiceInfiniteAnimation = true;

            // On a model's first show, a non-null prompt from an aigc app entry prefills the
            // input. The check only rejects the literal text "null". The infinite dice animation
            // is kept only when that prompt is empty.
            ImageSearchInfo imageSearchInfo = callback.getImageSearchInfo();
            if (imageSearchInfo != null) {
                String info = imageSearchInfo.aigcVideoPrompt;

                if (AppEntryHelper.isAigcEntry(imageSearchInfo.appEntry) && !"null".equals(info)) {
                    LogCatLog.d(TAG, "show, aigcVideoPrompt=" + info);

                    inputLayout.setInputText(info);

                    shouldPlayDiceInfiniteAnimation = TextUtils.isEmpty(imageSearchInfo.aigcVideoPrompt);
                }
            }
        } else {
            LogCatLog.d(TAG, "show, not first show");

            // Later shows restore the text saved by onTextChanged, and run the infinite dice
            // animation only when that text is empty.
            inputLayout.setInputText(stateModel.getInputText());

            shouldPlayDiceInfiniteAnimation = TextUtils.isEmpty(stateModel.getInputText());
        }

        // The dice plays only on this view instance's first show, while the prefill above follows
        // the model's own shown flag.
        if (firstShowView) {
            LogCatLog.d(TAG, "show, playDice, infiniteDiceAnim=" + shouldPlayDiceInfiniteAnimation);

            inputLayout.playDice(shouldPlayDiceInfiniteAnimation);

            firstShowView = false;
        }

        // Brought to front and faded in from whatever alpha hide left, after cancelling any fade
        // still running.
        bringToFront();

        animate().cancel();
        animate().alpha(1.0f).start();

        inputLayout.animateIn();
        inputLayout.startPendingShakeAnim();

        // Exposure is reported on every show, not only the first.
        traceExposureContentLayout();
    }

    public final void showEditorTips(String text) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(text, this, redirect, "16", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d(TAG, "showEditorTips, text=" + text);

        // The tips row is made visible even if its text view is missing, in which case only a
        // warning is logged.
        if (inputTipsLayout != null) {
            inputTipsLayout.setVisibility(View.VISIBLE);

            TextView textView = inputTipsLayout.findViewById(R.id.tv_tips_text);
            if (textView != null) {
                textView.setText(text);
            } else {
                LogCatLog.w(TAG, "showEditorTips, textView is null");
            }
        } else {
            LogCatLog.w(TAG, "showEditorTips, mInputTipsLayout is null");
        }
    }

    private void hideEditorTips() {
        LogCatLog.d(TAG, "hideEditorTips");

        // Used by onTextChanged once the length is back within the limit.
        if (inputTipsLayout != null) {
            inputTipsLayout.setVisibility(View.GONE);
        } else {
            LogCatLog.w(TAG, "hideEditorTips, mInputTipsLayout is null");
        }
    }

    private void traceExposureContentLayout() {
        LogCatLog.d(TAG, "traceExposureContentLayout");

        // The session token is read without refreshing it, as in the click tracking.
        String token = AutoTrackerUtils.getOrRefreshToken(ActivityUtils.getActivityHashCode(getContext()), false);
        String aigcType = getAigcType();

        switch (aigcType) {
            case AIGC_TYPE_IMAGE:
                TorchExposureEvent imageExposureEvent = AutoTrackerUtils.newExposureEvent(this, ActivityUtils.getActivityHashCode(getContext()))
                        .spm("a4435.b101915.c415987")
                        .addParams(callback == null ? new HashMap<String, String>() : callback.getTrackParams())
                        .addParams("session_id", token);
                // Each exposure is flagged expose-once and started and ended immediately, so it
                // marks a single appearance rather than a visible duration.
                imageExposureEvent.exposeOnce(true);
                imageExposureEvent.exposureStart();
                imageExposureEvent.exposureEnd();

                break;
            case AIGC_TYPE_VIDEO:
                TorchExposureEvent videoExposureEvent = AutoTrackerUtils.newExposureEvent(this, ActivityUtils.getActivityHashCode(getContext()))
                        .spm("a4435.b101915.c413776")
                        .addParams(callback == null ? new HashMap<String, String>() : callback.getTrackParams())
                        .addParams("session_id", token);
                videoExposureEvent.exposeOnce(true);
                videoExposureEvent.exposureStart();
                videoExposureEvent.exposureEnd();

                break;
            default:
                LogCatLog.w(TAG, "startExposure, aigcType is invalid");

                break;
        }

        // The four child exposures are sent for every type, including the invalid-type case that
        // only logs.
        inputLayout.trackCountExposure();
        inputLayout.trackDiceExposure();
        inputLayout.trackInputExposure();
        inputLayout.trackActionExposure();
    }

    @MpaasClassInfo(ExportJarName = "unknown", BundleName = "multiplatform-phone-product_lens", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface Callback {
        ImageSearchInfo getImageSearchInfo();

        Map getTrackParams();
    }
}
