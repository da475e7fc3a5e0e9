/*
 * Hosts the AI editor's input area: an input layout pinned to the bottom, a tips strip above it
 * and a full-size progress layout, all inflated in the constructor but only added as children when
 * onAttachedToParent is called. The input layout reports text, submit, dice and size events back
 * here through its Callback. This class copies the text into the shared IAigcStateModel, enables
 * or disables the action from the 50-character limit and the access count, and forwards submits
 * and size changes to the callback cast to AigcEditorContainerV2. onUpdateAigcVideoState swaps the
 * input and progress views, runs a progress animation while waiting, and on success opens a detail
 * activity or on failure shows a tip, a toast or a dialog. show and hide fade the view in and out,
 * and show also fires exposure tracking.
 */
package com.alipay.android.phone.lens.emerald.aigc;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.alipay.android.phone.torchlog.event.TorchClickEvent;
import com.alipay.android.phone.torchlog.event.TorchExposureEvent;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.widget.SimpleToast;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 包含所有 AI 编辑器里与输入相关的 View
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class AigcEditorContentLayoutV2 extends RelativeLayout implements AigcEditorInputLayout.Callback {
    /**
     * Index the dice cursor falls back to when it has run past the end of suggestList.
     */
    public static final int DEFAULT_INDEX = 0;

    private static final String TAG = "AigcEditorContentLayout";

    /**
     * Supplies track params and image search info; onSubmit and onLayoutSizeChanged also cast it
     * to AigcEditorContainerV2, so any other implementation throws ClassCastException in those
     * methods.
     */
    public Callback callback;

    /**
     * Cursor into suggestList for the next dice roll: onActionClicked reads and then increments
     * it, and onUpdateAigcVideoSuggestList sets it to 1 after prefilling item 0.
     */
    public int diceIndex;
    /**
     * The same list object is kept for the view's lifetime; onUpdateAigcVideoSuggestList clears
     * and refills it in place.
     */
    public ArrayList<EmeraldEyesFunFactItem> suggestList;

    public LinearLayout inputTipsLayout;
    public AigcEditorProgressLayout progressLayout;
    public AigcEditorInputLayout inputLayout;
    /**
     * Shared state that this view both reads and writes (input text, current item, handled flags);
     * onUpdateAigcVideoState replaces it with the model it receives.
     */
    public IAigcStateModel stateModel;
    /**
     * Holds the waiting animation; the success, failure, generating and initial states cancel it
     * and set it to null so a later waiting state builds a fresh one.
     */
    public ValueAnimator progressAnimator;

    // 首次展示时播放骰子动画
    public boolean firstShow = true;

    /**
     * Last visibility reported by onKeyBoardHeightChanged; suggestion prefill in
     * onUpdateAigcVideoSuggestList is skipped while this is true.
     */
    public boolean keyboardShown;
    /**
     * Reused buffer for getLocationOnScreen in dispatchTouchEvent, so no array is allocated per
     * touch.
     */
    public int[] locationOnScreen;

    public AigcEditorContentLayoutV2(
            Context context,
            IAigcStateModel stateModel,
            Callback callback
    ) {
        super(context);

        this.stateModel = stateModel;
        this.callback = callback;
        this.suggestList = new ArrayList<>();
        this.locationOnScreen = new int[2];

        // Inflated with attachToRoot false; the three children are not in the hierarchy until
        // onAttachedToParent adds them with the params built below.
        progressLayout = (AigcEditorProgressLayout) LayoutInflater.from(context).inflate(R.layout.ee_aigc_editor_progress_layout_v2, this, false);
        // Generated ids are needed because the tips layout params position the tips with
        // RelativeLayout.ABOVE and the input layout's id.
        progressLayout.setId(View.generateViewId());
        progressLayout.setVisibility(GONE);
        progressLayout.bindAigcState(stateModel);

        inputLayout = (AigcEditorInputLayout) LayoutInflater.from(context).inflate(R.layout.ee_aigc_editor_input_layout_v2, this, false);
        inputLayout.setId(View.generateViewId());
        inputLayout.setCallback(this);
        inputLayout.applyAigcState(stateModel);


        inputTipsLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.ee_aigc_editor_input_tips_layout_v2, this, false);
        inputTipsLayout.setId(View.generateViewId());
        inputTipsLayout.setVisibility(GONE);
    }

    /**
     * Returns an empty string when there is no model, so the switch in traceExposureContentLayout
     * reaches its default branch instead of throwing on a null string.
     */
    private String getAigcType() {
        return this.stateModel == null ? "" : this.stateModel.getAigcType();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked. A press whose raw Y is above the input layout's top edge
        // hides the keyboard; with the input top at y=1500, a tap at rawY=900 hides it and a tap
        // at 1600 does not. The event still goes to super in every case, so children receive it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (inputLayout != null) {
                inputLayout.getLocationOnScreen(locationOnScreen);
                if (ev.getRawY() < locationOnScreen[1]) {
                    inputLayout.hideKeyboard();
                }
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    public int getInputLayoutHeight() {
        return inputLayout.getHeight();
    }

    @Override
    public Map<String, String> getTrackParams() {
        // Delegates with no null check on callback, unlike traceExposureContentLayout, which
        // substitutes an empty map.
        return callback.getTrackParams();
    }

    @Override
    public final void onTextChanged(String text) {
        if (stateModel != null) {
            stateModel.setInputText(text);
        } else {
            LogCatLog.w(TAG, "onTextChanged, mAigcStateModel is null");
        }

        // The limit is 50 characters. At length 51 the out-of-limit tip (formatted with 50) is
        // shown and the action is disabled, returning before the tips are hidden; at length 50 the
        // code falls through.
        int length = text.length();
        if (length > 50) {
            // 对于超过数量限制的问题，展示 tips
            showEditorTips(getResources().getString(R.string.editor_input_text_out_of_limit, 50));
            inputLayout.setActionEnabled(false);
            return;
        }

        boolean success = stateModel.isSucceeded();
        int accessCount = stateModel.getAccessCount();
        // IMAGE needs an earlier success or remaining access count plus non-empty text; other
        // types need only accessCount > 0, so empty text still enables the action. Example: IMAGE
        // with success false and accessCount 0 stays disabled even with text.
        boolean enabled = TextUtils.equals(this.getAigcType(), "IMAGE") ?
                (success || accessCount > 0) && !TextUtils.isEmpty(text) : accessCount > 0;
        // 对于未超过数量限制的问题，隐藏 tips
        LogCatLog.d(TAG, "hideEditorTips");
        // The tips are hidden inline, so any tip shown earlier, including the error tip from the
        // failure state, is cleared on the next edit within the limit.
        if (this.inputTipsLayout != null) {
            this.inputTipsLayout.setVisibility(GONE);
        } else {
            LogCatLog.w(TAG, "hideEditorTips, mInputTipsLayout is null");
        }

        inputLayout.setActionEnabled(enabled);
    }

    public final void showEditorTips(String text) {
        LogCatLog.d(TAG, "showEditorTips, text=" + text);
        // The tips strip is made visible even if its text view cannot be found; in that case only
        // a warning is logged.
        final LinearLayout layout = inputTipsLayout;
        if (layout != null) {
            layout.setVisibility(VISIBLE);
            TextView tvTips = (TextView) layout.findViewById(R.id.tv_aigc_input_tips);
            if (tvTips != null) {
                tvTips.setText(text);
            } else {
                LogCatLog.w(TAG, "showEditorTips, textView is null");
            }
        } else {
            LogCatLog.w(TAG, "showEditorTips, mInputTipsLayout is null");
        }
    }

    @Override
    public final void onLayoutSizeChanged(String aigcType, int width, int height) {
        // The container height is applied only when the reporting type equals the container's
        // current aigcType, so a layout of another type resizing does not change the pager height.
        AigcEditorContainerV2 container = (AigcEditorContainerV2) callback;
        LogCatLog.d("AigcEditorContainerV2",
                "onInputLayoutSizeChanged, aigcType=" + aigcType + ", width=" + width + ", height=" + height);
        // 更新 Parent（Tab Pager）的高度
        if (TextUtils.equals(container.aigcType, aigcType)) {
            container.applyTabLayoutHeight(height);
        }
    }

    @Override
    public final void onSubmit(String text, String aigcType) {
        LogCatLog.d(TAG, "onClickActionView, text=" + text);

        // The keyboard and loading indicator change before the null checks below, so they take
        // effect even when the method returns early.
        this.inputLayout.hideKeyboard();
        this.inputLayout.showActionLoading();

        if (stateModel == null) {
            LogCatLog.w(TAG, "onClickActionView, mAigcStateModel is null");
            return;
        }

        if (callback == null) {
            return;
        }

        // The container starts the request and returns its id; an empty id means no click event is
        // logged.
        String requestId = ((AigcEditorContainerV2) callback).onClickAigcActionView(aigcType, text, stateModel.getCurrentFunFactItem());
        if (!TextUtils.isEmpty(requestId)) {
            EmeraldEyesFunFactItem currentItem = stateModel.getCurrentFunFactItem();
            // The token is read without refresh (false), so this event carries the same session id
            // as the exposure events and the success intent extras.
            String sessionId = AutoTrackerUtils.getOrRefreshToken(ActivityUtils.getActivityHashCode(getContext()), false);
            switch (aigcType) {
                case "IMAGE":
                    // The IMAGE and VIDEO branches differ only in spm and the i2i/i2v key prefix;
                    // random_gen_text records the current dice item's intent name, which can
                    // differ from the submitted text if the user edited it.
                    TorchClickEvent clickEvent = AutoTrackerUtils.newClickEvent(this.inputLayout, ActivityUtils.getActivityHashCode(inputLayout.getContext()))
                            .spm("a4435.b101915.c415987.d573667");
                    clickEvent.addParams(getTrackParams())
                            .addParams("session_id", sessionId)
                            .addParams("i2i_request_id", requestId)
                            .addParams("i2i_request_text", text);
                    clickEvent.addParams("random_gen_text", currentItem == null ? null : currentItem.getIntentName())
                            .click();
                    break;
                case "VIDEO":
                    TorchClickEvent clickEvent1 = AutoTrackerUtils.newClickEvent(this.inputLayout, ActivityUtils.getActivityHashCode(inputLayout.getContext()))
                            .spm("a4435.b101915.c413776.d567019");
                    clickEvent1.addParams(getTrackParams())
                            .addParams("session_id", sessionId)
                            .addParams("i2v_request_id", requestId)
                            .addParams("i2v_request_text", text);
                    clickEvent1.addParams("random_gen_text", currentItem == null ? null : currentItem.getIntentName())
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

    @Override
    public final void onActionClicked(String aigcType) {
        ArrayList<EmeraldEyesFunFactItem> itemList = suggestList;
        int size = itemList.size();

        LogCatLog.d(TAG, "onClickDiceView, aigcType=" + aigcType + ", size=" + size);
        LogCatLog.d("BuryRecord_Lens", "recordPhotoAigcClickDice, renderType=" + aigcType);
        // The record task runs before the empty check, so every dice tap is recorded even when
        // there is no suggestion.
        BuryRecordTask3 task = new BuryRecordTask3(aigcType, 4);
        CommonUtils.executeNormal(task);

        if (itemList.isEmpty()) {
            String text = getResources().getString(R.string.render_video_data_empty);
            DexAOPEntry.android_widget_Toast_show_proxy(SimpleToast.makeToast(getContext(), 0, text, 0));
            return;
        }

        // Wraps the cursor around: with 3 suggestions taps show items 0, 1, 2, then diceIndex 3
        // resets to 0. This also covers a list that shrank after a refresh.
        if (diceIndex >= size) {
            diceIndex = AigcEditorContentLayoutV2.DEFAULT_INDEX;
        }

        final AigcEditorInputLayout layout = inputLayout;
        layout.playDice(false);
        // The text is set before the model null check, so the input changes even when the item
        // cannot be stored.
        layout.setInputText(itemList.get(diceIndex).getIntentName());

        if (stateModel == null) {
            LogCatLog.w(TAG, "onClickDiceView, mAigcStateModel is null");
            return;
        }

        // diceIndex only advances when a model exists; with a null model every tap shows the same
        // item.
        stateModel.setCurrentFunFactItem(itemList.get(diceIndex));
        diceIndex++;
    }

    /**
     * 隐藏本 View
     */
    public final void hide() {
        LogCatLog.d(TAG, "hide, aigcType=" + getAigcType());
        // 移除动画
        animate().cancel();
        // The earlier cancel stops a running fade-in first. Alpha goes to 0 but visibility is
        // unchanged, so the view keeps its layout space and still receives touches.
        animate().alpha(0f).start();

        if (this.inputLayout != null) {
            // 隐藏输入框同时隐藏 dice
            this.inputLayout.animateOut();
            DiceFrameAnimView diceView = this.inputLayout.diceView;
            if (diceView != null) {
                // Removing the frame runnable stops dice frames that are still posted from running
                // while hidden.
                diceView.removeCallbacks(diceView.frameRunnable);
            }
        }
    }

    /**
     * 添加子 View
     */
    public final void onAttachedToParent() {
        LogCatLog.d(TAG, "onAttachedToParent");

        // 添加输入框
        this.addView(inputLayout, prepareInputLayoutParams());
        // 添加输入框下面的提示
        this.addView(inputTipsLayout, prepareInputTipsLayoutParams());
        // 添加进度条
        this.addView(progressLayout, prepareProgressLayoutParams());

        // 默认灰色
        inputLayout.setActionEnabled(false);
        inputLayout.setInputEnabled(false);
        inputLayout.setInputHint(getContext().getString(R.string.editor_input_hint_video_empty));
    }

    /**
     * 适配键盘高度
     *
     * @param keyboardHeight height
     */
    public final void onKeyBoardHeightChanged(int keyboardHeight, boolean keyboardShown) {
        this.keyboardShown = keyboardShown;
        // Params are null until onAttachedToParent has added the input layout, so earlier calls
        // only store keyboardShown and return.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) inputLayout.getLayoutParams();
        if (lp == null) {
            LogCatLog.w(TAG, "onKeyBoardHeightChanged, lp is null");
            return;
        }
        final AigcEditorInputLayout layout = inputLayout;
        final LinearLayout layout1 = inputTipsLayout;
        if (keyboardShown) {
            int bottomOffset = DensityUtil.dip2px(getContext(), 12);
            // Lifts the input by the keyboard height less its existing bottom margin, plus a 12dp
            // gap. Example at 3x density: keyboard 800px, margin 60px, offset 36px gives -800 + 60
            // - 36 = -776. The tips get the same translation so they stay above the input.
            float translationY = -keyboardHeight + lp.bottomMargin - bottomOffset;
            // While the keyboard is up the hint becomes the type-specific one; a null model falls
            // to the video hint.
            String hint = TextUtils.equals("IMAGE", stateModel == null ? null : stateModel.getAigcType()) ?
                    AlipayUtils.getAigcImageInputHint(getContext()) : AlipayUtils.getAigcVideoInputHint(getContext());
            layout.setInputHint(hint);
            // 移动输入框
            layout.animate().translationY(translationY).setInterpolator(new DecelerateInterpolator()).start();
            // 移动 tips
            layout1.animate().translationY(translationY).setInterpolator(new DecelerateInterpolator()).start();

            DiceFrameAnimView diceView = layout.diceView;
            if (diceView != null) {
                diceView.removeCallbacks(diceView.frameRunnable);
            }
            // The dice frames are cleared and the dice stopped while the keyboard is open.
            layout.stopDice();
        } else {
            // Any running translate animation is cancelled before snapping to 0, so it cannot
            // carry the views back away from their resting place.
            layout.animate().cancel();
            layout.setTranslationY(0f);
            layout1.animate().cancel();
            layout1.setTranslationY(0f);
        }
    }

    /**
     * 处理整体状态的更新
     *
     * @param state AigcState
     */
    public final void onUpdateAigcVideoState(IAigcStateModel state) {
        // Later reads in this class, including getAigcType, use the new model.
        stateModel = state;
        final String stateName = state.getState();
        LogCatLog.d(TAG, "onUpdateAigcVideoState, state=" + state.getState());

        // 设置主 View
        boolean shouldShowCount = state.shouldShowCount();
        boolean success = state.isSucceeded();
        int accessCount = state.getAccessCount();
        boolean isEnabled = false;
        boolean isEnabled1 = false;
        String inputText = this.inputLayout.getInputText();

        if ("IMAGE".equals(this.getAigcType())) {
            // Same rules as onTextChanged plus the 50-char limit. The action also needs text for
            // IMAGE, while the input field only needs success or remaining count. Example: VIDEO
            // with accessCount 0 disables both.
            isEnabled = (success || accessCount > 0) && !TextUtils.isEmpty(inputText) && inputText.length() <= 50;
            isEnabled1 = (success || accessCount > 0);
        } else {
            isEnabled1 = accessCount > 0;
            isEnabled = accessCount > 0 && inputText.length() <= 50;
        }
        this.inputLayout.setCount(accessCount);
        // The count is hidden once generation has succeeded.
        this.inputLayout.setCountVisible(shouldShowCount && !success);
        this.inputLayout.setActionEnabled(isEnabled);
        this.inputLayout.setInputEnabled(isEnabled1);

        switch (state.getState()) {
            case "success":
                // 停止动画
                if (this.progressAnimator != null) {
                    progressAnimator.cancel();
                    progressAnimator = null;
                }
                if (stateModel == null) {
                    LogCatLog.w(TAG, "onUpdateAigcVideoState, mAigcStateModel is null");
                    return;
                }
                // The handled flag on the model stops repeated success updates from opening the
                // detail activity again.
                if (stateModel.isSuccessHandled()) {
                    // 已处理，跳过逻辑
                    return;
                }
                stateModel.setSuccessHandled(true);
                // 生成成功
                Intent intent = new Intent(getContext(), AIGCDetailActivity.class);
                intent.putExtra("emeraldEyesActivityHashCode", ActivityUtils.getActivityHashCode(getContext()));
                intent.putExtra("videoUrl", this.stateModel.getResultUrl());

                Map<String, String> trackParams = getTrackParams();
                String sessionId = AutoTrackerUtils.getOrRefreshToken(ActivityUtils.getActivityHashCode(getContext()), false);
                // traceid, image_id and image_source come from the callback's params; a missing
                // key gives a null extra.
                intent.putExtra("aigcTraceId", trackParams.get("traceid"));
                intent.putExtra("aigcImageId", trackParams.get("image_id"));
                intent.putExtra("aigcImageSource", trackParams.get("image_source"));
                intent.putExtra("aigcSessionId", sessionId);
                intent.putExtra("aigcRequestId", this.stateModel.getRequestId());
                intent.putExtra("aigcRequestText", this.stateModel.getRequestText());
                intent.putExtra("generationImageFileName", this.stateModel.getGenerationImageFileName());
                intent.putExtra("originImageFileName", this.stateModel.getOriginImageFileName());
                intent.putExtra("aigcType", this.stateModel.getAigcType());
                intent.putExtra("generation_image_id", this.stateModel.getResultUrl());
                DexAOPEntry.android_content_Context_startActivity_proxy(getContext(), intent);
                break;
            case "failure":
                // 停止动画
                if (progressAnimator != null) {
                    progressAnimator.cancel();
                    progressAnimator = null;
                }

                // Views are reset before the handled check, so every failure update returns to the
                // input view, even one already handled.
                resetViews();

                if (stateModel.isFailureHandled()) {
                    // 已处理，跳过逻辑
                    return;
                }

                stateModel.setFailureHandled(true);

                // 生成失败
                if (TextUtils.equals(stateModel.getErrorCode(), String.valueOf(3001))) {
                    showEditorTips(stateModel.getErrorMessage());
                } else if (TextUtils.equals(stateModel.getErrorCode(), String.valueOf(3022))) {
                    DexAOPEntry.android_widget_Toast_show_proxy(
                            SimpleToast.makeToast(getContext(), 0, stateModel.getErrorMessage(), Toast.LENGTH_LONG));
                } else {
                    EmeraldEyesAlertDialog dialog = new EmeraldEyesAlertDialog(getContext());
                    if (TextUtils.equals(stateModel.getErrorCode(), String.valueOf(-1))) {
                        dialog.setIconResource(698679788);
                        dialog.setMessage(R.string.aigc_error_msg_network_disconnected);
                    } else if (TextUtils.equals(stateModel.getErrorCode(), String.valueOf(3012))) {
                        dialog.setIconResource(698679785);
                        dialog.setMessage(stateModel.getErrorMessage());
                    } else if (TextUtils.equals(stateModel.getErrorCode(), String.valueOf(3020))) {
                        dialog.setIconResource(698679786);
                        dialog.setMessage(stateModel.getErrorMessage());
                    } else {
                        // For remaining codes, -2004 gets its own fail text; otherwise the model's
                        // message is used, or the default text when that message is empty.
                        boolean codeErrText = TextUtils.equals(stateModel.getErrorCode(), String.valueOf(-2004));
                        dialog.setIconResource(698679787);
                        if (codeErrText) {
                            // -2004 用独立的fail文案
                            dialog.setMessage(R.string.aigc_error_msg_fail);
                        } else if (TextUtils.isEmpty(stateModel.getErrorMessage())) {
                            dialog.setMessage(R.string.aigc_error_msg_default);
                        } else {
                            dialog.setMessage(stateModel.getErrorMessage());
                        }
                    }
                    // The dialog cannot be cancelled or dismissed by touching outside, and its
                    // duration field is set to 3500.
                    dialog.cancelable = false;
                    dialog.touchOutside = false;
                    dialog.duration = 3500;
                    dialog.show();
                }
                break;
            case "generating":
                // 停止进度条动画
                if (this.progressAnimator != null) {
                    progressAnimator.cancel();
                    progressAnimator = null;
                }

                break;
            case "waiting":
                // Waiting replaces the input layout with the progress layout.
                inputLayout.hideActionLoading();
                this.inputLayout.setVisibility(GONE);
                this.progressLayout.setVisibility(VISIBLE);

                final ValueAnimator animatorInRunning = this.progressAnimator;
                // A running animator is kept rather than restarted, so repeated waiting updates do
                // not reset the displayed progress.
                if (animatorInRunning != null && animatorInRunning.isRunning()) {
                    // 还在跑动画，只需要更新当前状态的内容
                    break;
                }


                // The listener is built with this view and the model current at creation.
                AigcAnimationUpdateListener animationUpdateListener = new AigcAnimationUpdateListener(this, stateModel, 1);

                final int waitingProgress = stateModel.getWaitingProgress();
                LogCatLog.d(TAG, "onUpdateAigcVideoState, waitingProgress=" + waitingProgress);
                // Counts linearly from the model's waiting progress to 99 over 9000 ms; starting
                // at 45 that is 54 steps, about 6 per second. It stops at 99, so only a later
                // state ends the wait.
                this.progressAnimator = ValueAnimator.ofInt(waitingProgress, 99);
                this.progressAnimator.setDuration(9000);
                this.progressAnimator.setInterpolator(new LinearInterpolator());
                this.progressAnimator.addUpdateListener(animationUpdateListener);
                this.progressAnimator.start();
                break;
            case "initial":
                // 初始状态，停止进度条动画
                if (this.progressAnimator != null) {
                    progressAnimator.cancel();
                    progressAnimator = null;
                }
                break;
            default:
                // Unknown states only log; the count and enabled flags above have already been
                // applied.
                LogCatLog.w(TAG, "onUpdateAigcVideoState, unknown state=" + stateName);
                break;
        }
    }

    /**
     * 处理推荐列表
     *
     * @param suggestions suggestion 列表
     */
    public final void onUpdateAigcVideoSuggestList(String aigcType, ArrayList<EmeraldEyesFunFactItem> suggestions) {
        LogCatLog.d(TAG, "onUpdateAigcVideoSuggestList, aigcType=" + aigcType + ", size=" + (suggestions == null ? 0 : suggestions.size()));
        // With no model the method returns before touching suggestList, so the previous
        // suggestions stay.
        if (stateModel == null) {
            LogCatLog.w(TAG, "onUpdateAigcVideoSuggestList, mAigcStateModel is null");
            return;
        }

        suggestList.clear();
        // A null list is treated as empty.
        suggestList.addAll(suggestions == null ? Collections.emptyList() : suggestions);

        boolean hasEmpty = TextUtils.isEmpty(this.inputLayout.getInputText());
        // Prefill happens only when the input is empty, suggestions exist and the keyboard is
        // hidden; item 0 is shown and the cursor set to 1 so the next dice tap shows item 1.
        if (hasEmpty && !suggestList.isEmpty() && !keyboardShown) {

            this.inputLayout.setInputText(suggestList.get(0).getIntentName());
            stateModel.setCurrentFunFactItem(suggestList.get(0));
            // 更新游标
            diceIndex = 1;
            this.inputLayout.startPendingShakeAnim();
        }

        // Runs whether or not prefill happened.
        inputLayout.tryStopDiceAnimForTextFilled();

        boolean shouldShowCount = stateModel.shouldShowCount();
        boolean success = stateModel.isSucceeded();
        int accessCount = stateModel.getAccessCount();
        String inputText = this.inputLayout.getInputText();

        // Recomputed because the prefill above may have changed the input text; same rules as
        // onUpdateAigcVideoState.
        boolean isEnabled = false;
        if ("IMAGE".equals(this.getAigcType())) {
            isEnabled = (success || accessCount > 0) && inputText.length() <= 50 && !TextUtils.isEmpty(inputText);
        } else {
            isEnabled = accessCount > 0 && inputText.length() <= 50;
        }
        this.inputLayout.setCountVisible(shouldShowCount && !success);
        this.inputLayout.setActionEnabled(isEnabled);
    }

    /**
     * 还原界面
     */
    public final void resetViews() {
        String aigcType = stateModel == null ? null : stateModel.getAigcType();
        LogCatLog.d(TAG, "resetViews, aigcType=" + aigcType);
        // Used by the failure state: loading off, input back, progress hidden.
        this.inputLayout.hideActionLoading();
        this.inputLayout.setVisibility(VISIBLE);
        this.progressLayout.setVisibility(GONE);
        // 重置进度条状态
        progressLayout.setProgress(0, aigcType);
    }

    /**
     * 执行动画展示本 View
     */
    public final void show() {
        LogCatLog.d(TAG, "show, aigcType=" + getAigcType() + ", mFirstShowView=" + firstShow);
        if (AigcEditorContentLayoutV2.this.stateModel == null) {
            LogCatLog.w(TAG, "show, mAigcStateModel is null");
            return;
        }

        if (inputLayout == null) {
            LogCatLog.w(TAG, "show, mInputLayout is null");
            return;
        }

        // True keeps the dice looping; it becomes false when the input ends up prefilled.
        boolean infiniteDiceAnim = true;
        // hasShown is per model: the first show uses the entry's scene text, later shows restore
        // the text saved by onTextChanged.
        if (!stateModel.hasShown()) {
            LogCatLog.d(TAG, "show, is first show");
            stateModel.markShown();

            // 对于入场状态
            final ImageSearchInfo info = callback.getImageSearchInfo();

            if (info != null && AppEntryHelper.isAigcEntry(info.mode)) {
                // Skipped when recognizeScene equals the string "null"; otherwise the scene
                // prefills the input and the dice loops only if it is empty.
                if (!"null".equals(info.recognizeScene)) {
                    // 首次入场，预填输入框
                    LogCatLog.d(TAG, "show, aigcVideoPrompt=" + info.recognizeScene);
                    inputLayout.setInputText(info.recognizeScene);
                    // 同时调整 dice 的初始行为
                    infiniteDiceAnim = TextUtils.isEmpty(info.recognizeScene);
                }
            }
        } else {
            LogCatLog.d(TAG, "show, not first show");

            inputLayout.setInputText(stateModel.getInputText());
            // 调整 dice 的初始行为
            infiniteDiceAnim = TextUtils.isEmpty(stateModel.getInputText());
        }
        // firstShow is per view, unlike the model's shown flag, so the dice plays only on this
        // view's first show.
        if (firstShow) {
            LogCatLog.d(TAG, "show, playDice, infiniteDiceAnim=" + infiniteDiceAnim);
            inputLayout.playDice(infiniteDiceAnim);
            firstShow = false;
        }
        // Brought to front, then any fade-out is cancelled before fading back in to full alpha.
        this.bringToFront();
        // 移除动画
        animate().cancel();
        // 入场动画
        animate().alpha(1f).start();
        inputLayout.animateIn();
        inputLayout.startPendingShakeAnim();
        // Tracker
        traceExposureContentLayout();
        inputLayout.trackCountExposure();
        inputLayout.trackDiceExposure();
        inputLayout.trackInputExposure();
        inputLayout.trackActionExposure();
    }

    /**
     * 埋点：曝光 ContentLayout 这个 View
     */
    private void traceExposureContentLayout() {
        LogCatLog.d(TAG, "traceExposureContentLayout");
        // The session token is read without refresh, matching the click events in onSubmit.
        String sessionId = AutoTrackerUtils.getOrRefreshToken(ActivityUtils.getActivityHashCode(getContext()), false);
        switch (this.getAigcType()) {
            case "IMAGE":
                TorchExposureEvent event1 = AutoTrackerUtils.newExposureEvent(this, ActivityUtils.getActivityHashCode(getContext()))
                        .spm("a4435.b101915.c415987");
                // A null callback is replaced by an empty map; the event is marked expose-once and
                // started and ended at once.
                TorchExposureEvent event = event1.addParams(callback == null ? new HashMap<String, String>() : callback.getTrackParams()).addParams("session_id", sessionId);
                event.exposeOnce(true);
                event.exposureStart();
                event.exposureEnd();
                break;
            case "VIDEO":
                TorchExposureEvent event2 = AutoTrackerUtils.newExposureEvent(this, ActivityUtils.getActivityHashCode(getContext()))
                        .spm("a4435.b101915.c413776");
                TorchExposureEvent event3 = event2.addParams(callback == null ? new HashMap<String, String>() : callback.getTrackParams()).addParams("session_id", sessionId);
                event3.exposeOnce(true);
                event3.exposureStart();
                event3.exposureEnd();
                break;
            default:
                LogCatLog.w(TAG, "startExposure, aigcType is invalid");
                break;
        }
    }

    /**
     * Bottom-aligned, full width minus 16dp each side; this bottomMargin is read back in
     * onKeyBoardHeightChanged.
     */
    private RelativeLayout.LayoutParams prepareInputLayoutParams() {
        LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.aigc_text_editor_margin_bottom);
        lp.leftMargin = DensityUtil.dip2px(getContext(), 16);
        lp.rightMargin = DensityUtil.dip2px(getContext(), 16);
        return lp;
    }

    private RelativeLayout.LayoutParams prepareInputTipsLayoutParams() {
        LayoutParams tipsLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Needs the input layout's generated id; sits 8dp plus the dimen above the input.
        tipsLp.addRule(RelativeLayout.ABOVE, inputLayout.getId());
        tipsLp.bottomMargin = DensityUtil.dip2px(getContext(), 8) + getResources().getDimensionPixelSize(R.dimen.aigc_text_editor_tips_margin_bottom);
        tipsLp.leftMargin = DensityUtil.dip2px(getContext(), 16);
        tipsLp.rightMargin = DensityUtil.dip2px(getContext(), 16);
        return tipsLp;
    }

    private RelativeLayout.LayoutParams prepareProgressLayoutParams() {
        // Fills the parent so the progress layout covers the input area.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT

        );
        return lp;
    }

    /**
     * Implemented by the owner; getTrackParams returns a raw Map and is used unchecked as
     * Map<String, String>.
     */
    public interface Callback {
        Map getTrackParams();

        ImageSearchInfo getImageSearchInfo();
    }
}
