/*
 * Hosts an overlay on top of a video view. It takes detected-entity updates and runs a
 * question-and-answer flow shown either in a bottom audio panel or a top audio card. It also
 * switches into a multi-finger mode whose scale callbacks are logged and tracked. Callbacks from
 * the video view model, the keyboard container, the network monitor and shared preferences all
 * share one set of fields, chiefly amaGenerateState. onAmaGenerateStateChanged, onSendText and the
 * keyboard handler write that state, and the question and answer callbacks read it as a gate. The
 * setup methods create the audio views; each later use null-checks them and prefers the panel over
 * the card when both exist.
 */
package com.alipay.android.phone.lens.emerald;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alipay.android.phone.lens.api.CommonUtils;
import com.alipay.android.phone.lens.emerald.models.EmeraldEyesVideoEntityInfo;
import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.emerald.widgets.TouchableRelativeLayout;
import com.alipay.android.phone.lens.emerald.widgets.anim.BaseLottieView;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioActionLayout;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioCardView;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelView;
import com.alipay.android.phone.lens.obfuscated.LocationAndBuryRunnable;
import com.alipay.android.phone.lens.obfuscated.CardPostRunnable;
import com.alipay.android.phone.lens.obfuscated.TypingCallback;
import com.alipay.android.phone.lens.obfuscated.VideoContainerClickListener;
import com.alipay.android.phone.lens.ui.imagesearch.util.H5DataProcessor;
import com.alipay.android.phone.torchlog.event.TorchClickEvent;
import com.alipay.android.phone.torchlog.event.TorchExposureEvent;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub;
import com.alipay.dexaop.stub.android.view.ViewGroup_onLayout_boolean$int$int$int$int_stub;
import com.alipay.dexaop.stub.android.view.View_onTouchEvent_androidviewMotionEvent_stub;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.beehive.eventbus.IEventSubscriber;
import com.alipay.mobile.beehive.lottie.player.LottiePlayer;
import com.alipay.mobile.beehive.utils.NetworkUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.logging.util.LoggingUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.SceneResultPB;
import com.pelrilia.leopard.api.ILeopardInputService;
import com.pelrilia.leopard.chat.extension.AnyExtensionKt;
import com.pelrilia.leopard.lensdetail.page.callback.LensActionDetailCallback;
import com.pelrilia.leopard.speech.tts.TTSManager;
import com.pelrilia.leopard.utils.ToastUtils;
import com.pelrilia.leopard.utils.TransparentNaviBarHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import android.support.v4.view.MotionEventCompat;

/**
 * Emerald Eyes Video Container.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesVideoContainer extends TouchableRelativeLayout
    implements SharedPreferences.OnSharedPreferenceChangeListener,
    EmeraldEyesInputPanelContainer.KeyboardListener,
    EmeraldEyesVideoViewModel.Callback, EmeraldEyesVideoViewModel.DebugCallback,
    IEmeraldEyesVideoContainer, TouchableRelativeLayout.OnTouchEventListener,
    EmeraldEyesAudioActionLayout.OnClickAudioActionListener,
    H5DataProcessor.ProcessorCallback, ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub,
    ViewGroup_onLayout_boolean$int$int$int$int_stub, View_onTouchEvent_androidviewMotionEvent_stub,
    IEventSubscriber, NetworkUtil.NetworkListener,
    LensActionDetailCallback {
    private static final String TAG = "EmeraldEyesVideoContainer";
    /**
     * Evaluated once when the class loads, with a null argument; it gates the debug branches in
     * onUpsertVideoEntityInfo and onDraw.
     */
    public static final boolean debuggable = LoggingUtil.isDebuggable(null);

    // 点击类型
    private static final String CLICK_TYPE_PINCH = "2";

    /**
     * 问答界面的控制layout
     */
    public EmeraldEyesAudioPanelView audioPanelView;
    /**
     * Top-aligned alternative to the panel, created by setupAudioCardView. The question and answer
     * callbacks use it only when audioPanelView is null.
     */
    public EmeraldEyesAudioCardView audioCardView;
    /**
     * Set by checkVolumeSilence, and nothing in this class clears it, so the zero-volume toast
     * appears at most once per container instance.
     */
    public boolean volumeWarningShown;

    /**
     * 随问随答按钮
     */
    public EmeraldEyesAudioActionLayout audioActionLayout;

    /**
     * 记录 AMA Session Id
     */
    public String latestSessionId;

    /**
     * 记录 AMA 追问问题 Id
     */
    public String latestChatQueryId;

    /**
     * AMA 生成状态：normal、asking、thinking、publishing、published、success、failure
     */
    public String amaGenerateState;

    /**
     * 键盘弹起前的 AMA 状态
     */
    public String savedAmaState;

    /**
     * While true, onUpsertVideoEntityInfo drops every update and onScaleBegin skips both its scale
     * reset and its pinch tracking event.
     */
    public boolean resultPageAttached;

    /**
     * Gate for onVisibilityChanged: keyboard open and close events are ignored unless this is
     * true. closeAudioPanel clears it.
     */
    public boolean keyboardClicked;

    /**
     * Consumed by onInputChanged on the first text change, so that branch runs once per keyboard
     * session; closeAudioPanel also clears it.
     */
    public boolean keyboardFirstInput;

    /**
     * 是否是多指操作
     */
    public boolean multiTouchActive;

    /**
     * 最靠近中心的实体 id
     */
    public String currentEntityId;

    /**
     * 记录网络信息
     */
    public NetworkUtil.Network currentNetwork;

    /**
     * Reset to zero by onScaleBegin at the start of each pinch.
     */
    public float accumulatedScale;

    /**
     * Set to false by onScaleBegin; nothing in the shown handlers sets it back to true.
     */
    public boolean scaleEnded;

    /**
     * onScaleBegin raises a negative value to zero and leaves zero and positive values untouched.
     */
    public float scaleStart;

    /**
     * The single pending notice runnable. It is non-null only between its creation in
     * onUpsertVideoEntityInfo and its removal in hideCardNetworkNoticeTips, so at most one is ever
     * queued.
     */
    public CardPostRunnable networkNoticeTask;

    protected EmeraldEyesVideoContainer() {
        super(null);
    }

    /**
     * Only records the flag; its effect comes from the checks in onUpsertVideoEntityInfo and
     * onScaleBegin that read it.
     */
    @Override
    public void setResultPageAttached(boolean attached) {
        LogCatLog.i(TAG, "setResultPageAttached, attached=" + attached);

        resultPageAttached = attached;
        throw null;
    }

    /**
     * Accepts the callback without acting on it; this container keeps no state for the detail
     * page.
     */
    @Override
    public void setDetailPageVisibility(boolean visible) {
    }

    @Override
    public void setVisibility(int visibility) {
        // Read before super.setVisibility so the old and new values can be compared after the
        // change.
        final int oldVisibility = getVisibility();
        super.setVisibility(visibility);
        ViewParent parentView = this.getParent();
        LogCatLog.i(TAG, "setVisibility, previous=" + oldVisibility +
            ", current=" + visibility + ", parent=" + parentView);
        // 未添加到视图树中
        if (parentView == null) {
            // Not yet in a view tree, for example during inflation: only the View flag changes,
            // with no connect, disconnect or input panel update.
            return;
        }

        if (visibility == View.VISIBLE) {
            // Showing the container hides the shared input panel background; the hidden branch
            // below does the reverse.
            setInputPanelBgViewVisible(false);

            if (visibility != oldVisibility) {
                throw null;
            }
            // connect passes its reason to String.concat, so the reason must be non-null; this
            // literal satisfies that.
            connect("openEye");
        } else {
            setInputPanelBgViewVisible(true);
            // disconnect logs its code with + concatenation, so the null here is accepted; it also
            // cancels any pending network notice task.
            disconnect(null);
            throw null;
        }
    }

    /**
     * Only logs. onStatusUpdate forwards here too, so RPC failures and status updates end up in
     * the same log line.
     */
    @Override
    public final void onEmeraldEyesRpcFailed(String sign, String errorCode, String errorMessage) {
        LogCatLog.w(TAG, "onEmeraldEyesRpcFailed, sign=" + sign + ", errCode=" + errorCode
            + ", errMsg=" + errorMessage);
    }

    /**
     * Called with false when the generation state becomes "asking".
     */
    public void setVideoEntityInfoVisibleForAMA(boolean isVisible) {
        LogCatLog.d(TAG, "setVideoEntityInfoVisibleForAMA, isVisible=" + isVisible);
        throw null;
    }

    @Override
    public final void onUpsertVideoEntityInfo(EmeraldEyesVideoEntityInfo videoEntityInfo) {
        if (!TextUtils.equals(null, "connected")) {
            LogCatLog.d(TAG, "clearEntityContainer, leaveReason=disconnected, anim=true");
            throw null;
        }

        // Updates are dropped whenever the container itself is not VISIBLE.
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        // An audio panel on screen takes priority over entity updates, so they are ignored while
        // it is VISIBLE.
        if (audioPanelView != null && audioPanelView.getVisibility() == View.VISIBLE) {
            return;
        }
        // A visible action layout or an attached result page also suppresses entity updates.
        if ((audioActionLayout != null && audioActionLayout.getVisibility() == View.VISIBLE) || resultPageAttached) {
            return;
        }

        // OCR entities are not handled here; they are logged and ignored before any central-entity
        // tracking runs.
        if (videoEntityInfo.isOcr) {
            LogCatLog.w(TAG, "onUpsertVideoEntityInfo, unsupported ocr entity");
            return;
        }

        RectF rect = videoEntityInfo.bounds;
        boolean isMostCentral = videoEntityInfo.mostCentral;
        String entityId = videoEntityInfo.entityId;
        SceneResultPB sceneResult = videoEntityInfo.sceneResult;
        LogCatLog.d(TAG, "onUpsertEntityInfo, mId=" + entityId + ", rectF=" + rect
            + ", sceneResult=" + sceneResult + ", isMostCentral=" + isMostCentral
            + ", mAmaGenerateState=" + amaGenerateState);

        // Example trace: updates A(central) then A(central) again post one notice task on the
        // second call. A later B(central) removes that task through hideCardNetworkNoticeTips and
        // stores B as the current id.
        if (isMostCentral) {
            if (TextUtils.equals(currentEntityId, entityId)) {
                // The null check keeps at most one task pending, however many repeated updates
                // arrive for the same central entity.
                if (networkNoticeTask == null) {
                    CardPostRunnable task = new CardPostRunnable(16, this);
                    // Reports the new Runnable to the DexAOP entry before it is stored and posted.
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                    networkNoticeTask = task;
                    // A zero delay still goes through the view's message queue, so the task runs
                    // after this update returns rather than inline.
                    postDelayed(task, 0L);
                }
            } else {
                // A different central entity cancels the pending notice before the new id is
                // stored on the next line.
                hideCardNetworkNoticeTips("midChange");
            }
            currentEntityId = entityId;
        }

        if (debuggable) {
            throw null;
        }

        // Only in the normal state, with neither audio panel nor card on screen and a scene result
        // present, does an entity go on to this branch.
        if (TextUtils.equals(amaGenerateState, "normal")) {
            if ((audioPanelView == null || audioPanelView.getVisibility() != View.VISIBLE)
                && !isAudioCardVisible() && sceneResult != null) {
                throw null;
            }
        }
    }

    /**
     * Reached from closeAudioPanel after the keyboard flags have been cleared.
     */
    private void detachAudioCardView() {
        LogCatLog.d(TAG, "detachAudioLoadingView");
        throw null;
    }

    /**
     * The state is set back to normal first, so question and answer callbacks still arriving fail
     * their "thinking" gate. Called from the normal-state handler when the panel is visible.
     */
    private void quitAudioMode() {
        LogCatLog.d(TAG, "quitAudioMode");

        amaGenerateState = "normal";
        throw null;
    }

    /**
     * Clearing both keyboard flags makes later keyboard visibility changes and input changes a
     * no-op until they are set again; the card is detached after that.
     */
    private void closeAudioPanel() {
        LogCatLog.d(TAG, "closeAudioPanel");
        keyboardClicked = false;
        keyboardFirstInput = false;

        detachAudioCardView();
    }

    /**
     * Hands the event, this class and this instance to the DexAOP proxy. The handling itself is in
     * __onTouchEvent_stub, which this class implements for the stub interface.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return DexAOPEntry.android_view_View_onTouchEvent_proxy(EmeraldEyesVideoContainer.class, this, event);
    }

    @Override
    public final boolean __onTouchEvent_stub(MotionEvent event) {
        return __onTouchEvent_stub_private(event);
    }

    /**
     * Two-phase handler. Once multiTouchActive is set, every event is consumed until the gesture
     * ends, and only MOVE events reach the superclass.
     */
    private boolean __onTouchEvent_stub_private(MotionEvent event) {
        final int actionMasked = event.getActionMasked();
        final int pointerCount = event.getPointerCount();

        if (multiTouchActive) {
            switch (actionMasked) {
                case MotionEvent.ACTION_UP:
                // An UP or CANCEL ends the gesture, so the next DOWN starts a fresh decision.
                case MotionEvent.ACTION_CANCEL:
                    multiTouchActive = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Moves are still forwarded to the superclass so the multi-finger gesture
                    // keeps reaching its handling there.
                    super.onTouchEvent(event);
                    return true;
                case MotionEvent.ACTION_POINTER_UP:
                    // getPointerCount still includes the pointer being lifted. Example: three
                    // fingers with one lifting gives 3-1=2, so the mode stays on; two fingers with
                    // one lifting gives 1, so it turns off.
                    if (pointerCount - 1 < 2) {
                        multiTouchActive = false;
                    }
                    return true;
                default:
                    return true;
            }
        }

        // An event that already carries two or more pointers starts multi-touch mode even if
        // onInterceptTouchEvent did not set it.
        if (pointerCount >= 2) {
            multiTouchActive = true;
            super.onTouchEvent(event);
            return true;
        }

        throw null;
    }

    /**
     * Only logs the factor; accumulatedScale is not updated here.
     */
    @Override
    public final void onScale(float scale) {
        LogCatLog.d(TAG, "onScale, factor=" + scale);
    }

    /**
     * Reset and tracking happen at the start of each pinch, not per scale step.
     */
    @Override
    public final void onScaleBegin() {
        LogCatLog.d(TAG, "onScaleBegin");

        // With a result page attached, the pinch is neither reset nor tracked.
        if (resultPageAttached) {
            return;
        }

        if (scaleStart <= 0.0f) {
            scaleStart = 0.0f;
        }

        accumulatedScale = 0.0f;
        scaleEnded = false;

        HashMap tokenCache = AutoTrackerUtils.tokenCache;
        // The click event is tied to the hosting activity's hash code and marked with the pinch
        // click type from CLICK_TYPE_PINCH.
        AutoTrackerUtils.newClickEvent(this, ActivityUtils.getActivityHashCode(getContext()))
            .spm("a4435.b101913.c372486.d526606")
            .addParams("tab_name", "KNOWLEDGE")
            .addParams("type", CLICK_TYPE_PINCH)
            .addManualSpm(true)
            .click();
    }

    @Override
    public final void onScaleEnd() {
        LogCatLog.d(TAG, "onScaleEnd");
    }

    public String getLiveId() {
        throw null;
    }

    private void connect(String reason) {
        // String.concat throws NullPointerException on a null argument, so reason must be
        // non-null.
        LogCatLog.d(TAG, "connect, reason=".concat(reason));

        removeCallbacks(null);
        throw null;
    }

    /**
     * Safe to call with a null code, since the log uses + concatenation; setVisibility does
     * exactly that.
     */
    public final void disconnect(String code) {
        LogCatLog.d(TAG, "disconnect, code=" + code);
        // Cancels the pending network notice before anything else is torn down.
        hideCardNetworkNoticeTips("disconnect");
        removeCallbacks(null);
        throw null;
    }

    /**
     * Like connect, reason goes through String.concat and must be non-null; the callers pass
     * "midChange" and "disconnect".
     */
    public final void hideCardNetworkNoticeTips(String reason) {
        LogCatLog.d(TAG, "hideCardNetworkNoticeTips, reason=".concat(reason));
        // Removing the task and nulling the field lets the next repeated central entity schedule a
        // fresh notice.
        CardPostRunnable task = networkNoticeTask;
        if (task != null) {
            removeCallbacks(task);
            networkNoticeTask = null;
        }
        if (TextUtils.equals(null, "connected")) {
            throw null;
        }
    }

    /**
     * Flies from offset 0 to the current height. Example: with a 1920px tall container it calls
     * flyWebViewTo(0, 1920). If it runs before layout, getHeight() is 0.
     */
    private void flyWebViewToBottom(String reason) {
        int height = getHeight();
        LogCatLog.d(TAG, "flyWebViewToBottom, reason=" + reason + ", height=" + height);
        flyWebViewTo((int) 0.0F, height);
    }

    public final void flyWebViewTo(int start, int end) {
        LogCatLog.d(TAG, "flyWebViewTo, from=" + start + ", to=" + end);
        removeCallbacks(null);
        throw null;
    }

    /**
     * Volume goes only to the panel; the card never receives it, and nothing happens when no panel
     * is set up.
     */
    @Override
    public final void onAudioVolumeChanged(int volume) {
        if (audioPanelView != null) {
            audioPanelView.setAudioVolume(volume);
        }
    }

    /**
     * Same panel-only forwarding as onAudioVolumeChanged; the card ignores status text.
     */
    public final void onAudioStatusChanged(String statusText) {
        if (audioPanelView != null) {
            audioPanelView.setAudioStatus(statusText);
        }
    }

    /**
     * Panel-only as well; no effect before setupAudioPanelView.
     */
    public final void setAudioVoiceEnabled(boolean enabled) {
        if (audioPanelView != null) {
            audioPanelView.setAudioVoiceEnable(enabled);
        }
    }

    /**
     * Accepts question text only in the "thinking" state and prefers the panel over the card. A
     * repeat of the latest session and query pair updates the text in place. A new pair records
     * the ids, resets the view and starts a fresh exposure event. isFusion and isFinished are only
     * logged.
     */
    @Override
    public final void onGenerateQuestionContent(boolean isFusion, boolean isFinished,
        String sessionId, String chatQueryId, String contentText) {
        LogCatLog.d(TAG, "onGenerateQuestionContent" +
            ", isFusion=" + isFusion +
            ", sessionId=" + sessionId +
            ", chatQueryId=" + chatQueryId +
            ", content=" + contentText +
            ", asrFinished=" + isFinished +
            ", mLatestSessionId=" + latestSessionId +
            ", mLatestChatQueryId=" + latestChatQueryId +
            ", mAmaGenerateState=" + amaGenerateState);

        // Text arriving in any other state is discarded. That includes a stream for a question the
        // user has already closed, since quitAudioMode sets the state to normal.
        if (!TextUtils.equals(amaGenerateState, "thinking")) {
            LogCatLog.w(TAG, "onGenerateQuestionContent, not THINKING state");
            return;
        }

        if (audioPanelView != null) {
            // 同一会话的同一问题，继续刷新问题文本
            if (TextUtils.equals(sessionId, latestSessionId)
                && TextUtils.equals(chatQueryId, latestChatQueryId)) {
                audioPanelView.setQuestionText(contentText, false);
            } else {
                // The ids are stored before the reset so later chunks of the same question take
                // the in-place branch.
                latestSessionId = sessionId;
                latestChatQueryId = chatQueryId;

                // 重置 问与答 的展示状态
                audioPanelView.showQuestionAndAnswer();
                audioPanelView.reset(true);

                TorchExposureEvent event = AutoTrackerUtils.newExposureEvent(audioPanelView).spm("a4435.b101913.c372486.d547849")
                    .addParams("ama_session_id", chatQueryId)
                    .addParams("question_id", chatQueryId)
                    .addParams("question_content", contentText.toString());
                throw null;
            }
        } else if (audioCardView != null) {
            if (TextUtils.equals(sessionId, latestSessionId)
                && TextUtils.equals(chatQueryId, latestChatQueryId)) {

                // Hides the card's loading spinner and shows its content area before the text
                // changes; retry and action views are left as they are.
                setAudioCardVisible(false, false);
                audioCardView.setQuestionText(contentText);

            } else {
                // As in the panel branch, the new pair is recorded first so the next chunk of this
                // question updates in place.
                latestSessionId = sessionId;
                latestChatQueryId = chatQueryId;

                // 重置卡片的状态
                EmeraldEyesAudioCardView cardView = audioCardView;
                LogCatLog.i("EmeraldEyesAudioCardView", "reset");
                // Resets the card in place: the retry button, the answer text and the answer
                // animation are cleared before the new question shows.
                cardView.setRetryVisible(false);
                cardView.setAnswerText(null, false);
                cardView.hideAnswerAnim();
                LogCatLog.d("EmeraldEyesAudioCardView", "hideAction");
                // Clearing actionState and hiding the action view drops any action left over from
                // the previous answer.
                cardView.actionState = null;
                View actionView = cardView.actionView;
                if (actionView != null) {
                    actionView.setVisibility(View.GONE);
                }
                TorchExposureEvent actionExposureEvent = cardView.exposureEvent;
                // An action exposure still open from the previous answer is ended, and the
                // reference is dropped so a later reset does not end it again.
                if (actionExposureEvent != null) {
                    actionExposureEvent.exposureEnd();
                    cardView.exposureEvent = null;
                }

                TorchExposureEvent event = AutoTrackerUtils.newExposureEvent(audioCardView).spm("a4435.b101913.c372486.d547849")
                    .addParams("ama_session_id", chatQueryId)
                    .addParams("question_id", chatQueryId)
                    .addParams("question_content", contentText.toString());
                throw null;
            }
        }
    }

    /**
     * Gated on "thinking" like the question callback and, like it, prefers the panel over the
     * card. Empty content shows the status string in status mode; otherwise the content is shown.
     * Only the first chunk sends a click event. isFusion, sessionId, securityAnswer and isDelta
     * are only logged, and hasNext reaches only the panel.
     */
    public final void onAmaGenerateAnswerContent(boolean isFusion, String sessionId,
        String chatQueryId, CharSequence contentText, String status,
        boolean first, boolean hasNext, boolean securityAnswer,
        boolean isDelta) {

        LogCatLog.d(TAG, "onAmaGenerateAnswerContent" +
            ", isFusion=" + isFusion +
            ", sessionId=" + sessionId +
            ", chatQueryId=" + chatQueryId +
            ", content=" + contentText +
            ", status=" + status +
            ", first=" + first +
            ", hasNext=" + hasNext +
            ", securityAnswer=" + securityAnswer +
            ", isDelta=" + isDelta +
            ", mAmaGenerateState=" + amaGenerateState);

        if (!TextUtils.equals(amaGenerateState, "thinking")) {
            LogCatLog.w(TAG, "onAmaGenerateAnswerContent, not THINKING state");
            return;
        }

        if (audioPanelView != null) {

            // TextUtils.isEmpty covers both null and "", so a chunk without text shows status
            // instead of clearing the answer.
            if (TextUtils.isEmpty(contentText)) {
                audioPanelView.setAnswerText(status, true, hasNext);
            } else {
                audioPanelView.setAnswerText(contentText, false, hasNext);
                if (first) {
                    TorchClickEvent event = AutoTrackerUtils.newClickEvent(audioPanelView).spm("a4435.b101913.c372486.d547862")
                        .addParams("ama_session_id", chatQueryId)
                        .addParams("question_id", chatQueryId);
                    throw null;
                }
            }
        } else if (audioCardView != null) {

            // 收到回答内容，展示回答动画
            setAudioCardVisible(false, false);
            // Each answer chunk switches the card from its answer icon to the answer animation.
            EmeraldEyesAudioCardView cardView = audioCardView;
            LogCatLog.i("EmeraldEyesAudioCardView", "showAnswerAnim");
            ImageView answerIconView = cardView.answerIconView;
            if (answerIconView != null) {
                // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
                // when the animation replaces it.
                answerIconView.setVisibility(View.INVISIBLE);
            }
            BaseLottieView answerAnimView = cardView.answerAnimView;
            if (answerAnimView != null) {
                answerAnimView.setVisibility(View.VISIBLE);
                // The animation starts only when nothing is pending and the player is absent or
                // stopped, so a stream of chunks does not restart it on every call.
                if (answerAnimView.pendingAction == null) {
                    LottiePlayer lottiePlayer = answerAnimView.player;
                    if (lottiePlayer == null || !lottiePlayer.isPlaying()) {
                        answerAnimView.startAnimation();
                    }
                }
            }

            // Same empty-versus-content rule as the panel branch, without the hasNext flag.
            if (TextUtils.isEmpty(contentText)) {
                audioCardView.setAnswerText(status, true);

            } else {
                audioCardView.setAnswerText(contentText, false);

                if (first) {
                    TorchClickEvent event = AutoTrackerUtils.newClickEvent(audioCardView).spm("a4435.b101913.c372486.d547862")
                        .addParams("ama_session_id", chatQueryId)
                        .addParams("question_id", chatQueryId);
                    throw null;
                }

            }
        }
    }

    public final void onAmaAnswerStatus(boolean isFusion, String sessionId,
        String chatQueryId,
        String answerStatus) {
        throw null;
    }

    /**
     * Checked at each playback start, but the warning itself shows only once per instance.
     */
    @Override
    public final void onAmaAudioPlayStart(String sessionId, String chatQueryId) {
        LogCatLog.d(TAG, "onAmaAudioPlayStart" +
            ", sessionId=" + sessionId + ", chatQueryId=" + chatQueryId);
        checkVolumeSilence();
    }

    private void checkVolumeSilence() {
        // 检测当前语音播放音量是否为0
        int currentVolume = TTSManager.INSTANCE.getCurrentVolume();

        // Both conditions are needed: a volume of 0 alone repeats on every play start, so the
        // shown-flag limits the toast to the first time.
        if (currentVolume == 0 && !volumeWarningShown) {
            volumeWarningShown = true;
            ToastUtils.INSTANCE.showCenterCustomToast(AnyExtensionKt.getResourceString(698876189), 0);
            LogCatLog.w(TAG, "checkVolumeSilence, TTS volume is 0, need to adjust volume");
        }
    }

    /**
     * Only logs; isFusion and isError are not used, and nothing in the UI changes when playback
     * ends.
     */
    @Override
    public final void onAmaAudioPlayEnd(boolean isFusion, String sessionId,
        String chatQueryId, boolean isFinished, boolean isError) {
        LogCatLog.d(TAG, "onAmaAudioPlayEnd" +
            ", sessionId=" + sessionId +
            ", chatQueryId=" + chatQueryId +
            ", isCompleted=" + isFinished);
    }

    @Override
    public final void onRemoveEntityInfo(String entityId, boolean isOcr) {
        LogCatLog.d(TAG, "onRemoveEntityInfo, mId=" + entityId + ", ocr=" + isOcr);
        throw null;
    }

    @Override
    public final void onAmaGenerateStateChanged(int errorCode, String sessionId, String chatQueryId,
        String status, String memo, boolean withVoice) {

        // Ids, memo and withVoice are only used for logging and tracking; the UI work depends on
        // status and errorCode.
        LogCatLog.i(TAG, "onAmaGenerateStateChanged" +
            ", sessionId=" + sessionId +
            ", chatQueryId=" + chatQueryId +
            ", state=" + status +
            ", errorCode=" + errorCode +
            ", memo=" + memo +
            ", mAmaGenerateState=" + amaGenerateState);

        // Stored before the switch, so every value, including unknown ones handled by default,
        // becomes the gate state for later callbacks. status must be non-null, because a switch on
        // a null String throws NullPointerException after this assignment has already happened.
        amaGenerateState = status;

        switch (status) {
            case "normal":
                LogCatLog.d(TAG, "hideMarsNativePlayer");

                // The action layout returns to its normal look on every normal transition,
                // whatever the error code.
                if (audioActionLayout != null) {
                    audioActionLayout.setAudioAmaState("normal");
                }

                // Only error codes 1000 and 1100 make a normal transition leave the audio UI. With
                // the panel visible, that goes through quitAudioMode; any other code keeps the
                // current views.
                if (errorCode == 1000 || errorCode == 1100) {
                    if (audioPanelView != null && audioPanelView.getVisibility() == View.VISIBLE) {
                        quitAudioMode();
                    } else if (isAudioCardVisible()) {
                        throw null;
                    } else {
                        TextUtils.equals(null, "connected");
                        throw null;
                    }
                }
                break;
            case "asking":
                // Entity info is hidden as soon as the user starts asking.
                setVideoEntityInfoVisibleForAMA(false);
                break;
            case "thinking":
                LogCatLog.d(TAG, "hideMarsNativePlayer");

                if (audioActionLayout != null) {
                    audioActionLayout.setAudioAmaState("thinking");
                }

                if (audioPanelView != null) {
                    // thinking 状态可能会多次回调，避免重复启动播放
                    if (!TextUtils.equals(audioPanelView.getPlayerAmaState(), "thinking")) {
                        audioPanelView.startPlayer("thinking", false);
                    }
                }

                // The card appears with its loading spinner, with content, retry and action
                // hidden, only if it is not already showing; a repeated "thinking" callback leaves
                // it as it is.
                if (!isAudioCardVisible()) {
                    setAudioCardVisible(true, false);
                }
                break;
            case "success":
                LogCatLog.d(TAG, "hideMarsNativePlayer");

                HashMap tokenCache = AutoTrackerUtils.tokenCache;
                TorchClickEvent event = AutoTrackerUtils.newClickEvent(this, ActivityUtils.getActivityHashCode(getContext()))
                    .spm("a4435.b101913.c372486.d547867")
                    .addParams("ama_session_id", chatQueryId)
                    .addParams("question_id", chatQueryId);
                throw null;
            case "failure":
                LogCatLog.d(TAG, "hideMarsNativePlayer");

                // A failure puts the action layout back to normal rather than into its own state.
                if (audioActionLayout != null) {
                    audioActionLayout.setAudioAmaState("normal");
                }

                if (errorCode == 3001) {
                    throw null;
                }
                if (audioPanelView != null) {
                    throw null;
                }
                if (audioCardView != null) {
                    throw null;
                }
                setAudioCardVisible(false, true);
                break;
            case "published":
                // Once a question is published, the action layout shows "asking" while the stored
                // state is "published".
                if (audioActionLayout != null) {
                    audioActionLayout.setAudioAmaState("asking");
                }
                throw null;
            // "publishing" and unknown values change no views; the state is still stored above.
            case "publishing":
            default:
                break;
        }
    }

    /**
     * False when the card was never set up or is INVISIBLE or GONE; setupAudioCardView creates it
     * INVISIBLE.
     */
    public final boolean isAudioCardVisible() {
        return audioCardView != null && audioCardView.getVisibility() == VISIBLE;
    }

    /**
     * Always makes the card VISIBLE; loading only picks which parts show. Loading starts the
     * spinner and hides content, retry and action. Not loading stops the spinner and shows
     * content, leaving retry and action untouched. closable is only logged.
     */
    public final void setAudioCardVisible(boolean loading, boolean closable) {
        LogCatLog.d(TAG, "setAudioCardVisible, visible=true, loading=" + loading + ", " +
            "closable=" + closable);
        if (audioCardView != null) {
            audioCardView.setVisibility(VISIBLE);
            EmeraldEyesAudioCardView cardView = audioCardView;
            if (loading) {
                LogCatLog.i("EmeraldEyesAudioCardView", "showLoading");
                if (cardView.loadingView != null) {
                    cardView.loadingView.setVisibility(View.VISIBLE);
                    cardView.loadingView.startAnimation();
                }
                if (cardView.contentContainer != null) {
                    cardView.contentContainer.setVisibility(View.GONE);
                }
                if (cardView.retryView != null) {
                    cardView.retryView.setVisibility(View.GONE);
                }
                if (cardView.actionView != null) {
                    cardView.actionView.setVisibility(View.GONE);
                }
            } else {
                LogCatLog.i("EmeraldEyesAudioCardView", "hideLoading");
                if (cardView.loadingView != null) {
                    cardView.loadingView.setVisibility(View.GONE);
                    cardView.loadingView.stopAnimation(false);
                }
                if (cardView.contentContainer != null) {
                    cardView.contentContainer.setVisibility(View.VISIBLE);
                }
            }
        } else {
            LogCatLog.w(TAG, "setAudioCardVisibility, mAudioCardView is null");
        }
        LogCatLog.w(TAG, "setAudioCardVisibility, mAudioCardCloseView is null");
    }

    /**
     * Stores the new network on every call, including null, before any filtering.
     */
    @Override
    public final void onNetworkChanged(NetworkUtil.Network from, NetworkUtil.Network to) {
        LogCatLog.i(TAG, "onNetworkChanged, latest=" + from + ", current=" + to);
        Objects.toString(from);
        Objects.toString(to);

        currentNetwork = to;

        // Only a recovery passes this check, that is a move from NETWORK_NONE to any other
        // non-null network. Example: NONE to another network continues, while any network to NONE
        // returns.
        if (from == null
            || to == null
            || from != NetworkUtil.Network.NETWORK_NONE
            || to == NetworkUtil.Network.NETWORK_NONE) {
            return;
        }

        LogCatLog.d(TAG, "onNetworkChanged, is in background");
    }

    /**
     * Keyboard open and close are handled only after a keyboard click. Opening saves the current
     * state and forces it to normal. Closing either ignores an input method switch, closes the
     * panel if the saved state was asking, or shows the panel and action layout again.
     */
    @Override
    public final void onVisibilityChanged(boolean isOpen, HashMap bundle) {

        LogCatLog.d(TAG, "onKeyboardStateChanged, isOpen=" + isOpen +
            ", mIsKeyboardClicked=" + keyboardClicked +
            ", mIsKeyboardFirstInput=" + keyboardFirstInput + ", " +
            "mAmaGenerateState=" + amaGenerateState);

        if (!keyboardClicked) {
            return;
        }

        if (isOpen) {
            LogCatLog.d(TAG, "onKeyboardOpen");
            // Saved before the state is forced to normal, so the close branch can tell whether the
            // user was asking.
            savedAmaState = amaGenerateState;

            amaGenerateState = "normal";
            throw null;
        }

        if (bundle != null && bundle.containsKey("changeInputMethod")) {
            // Compared by identity with Boolean.TRUE; an autoboxed true is that same instance. A
            // keyboard that closes only because the input method changed is not treated as the
            // user closing it.
            if (bundle.get("changeInputMethod") == Boolean.TRUE) {
                LogCatLog.e(TAG, "onKeyboardStateChanged 切换了输入法 直接丢弃");
                return;
            }
        }

        LogCatLog.w(TAG, "onKeyboardStateChanged, mInputPanelContainer is null");

        // 键盘弹起前处于 asking 状态时，收起键盘后关闭问答面板
        if (TextUtils.equals(savedAmaState, "asking")) {
            LogCatLog.d(TAG, "onKeyboardStateChanged, quitAudioMode");
            closeAudioPanel();
            return;
        }

        LogCatLog.d(TAG, "onKeyboardStateChanged, show audio panel");
        LogCatLog.w(TAG, "onKeyboardStateChanged, mAudioActionBackgroundView is null");

        // Restores both bottom views; either one missing is logged and the other is still shown.
        if (audioPanelView != null) {
            audioPanelView.setVisibility(View.VISIBLE);
        }  else {
            LogCatLog.w(TAG, "onKeyboardStateChanged, mAudioPanelView is null");
        }

        if (audioActionLayout != null) {
            audioActionLayout.setVisibility(View.VISIBLE);
        } else {
            LogCatLog.w(TAG, "onKeyboardStateChanged, mAudioActionButton is null");
        }
    }

    /**
     * Also called from onKeyboardShowWithText, so text present when the keyboard opens counts as
     * the first input.
     */
    @Override
    public final void onInputChanged(String value) {
        LogCatLog.d(TAG, "onInputTextChanged, text=" + value + ", mIsKeyboardFirstInput=" + keyboardFirstInput);

        // The flag is cleared before its branch runs, so the first-input branch runs once per
        // keyboard session.
        if (keyboardFirstInput) {
            keyboardFirstInput = false;
            throw null;
        }
    }

    public final void onInputPanelDismissed() {

    }

    public final void onSpeechResultUpdated(String text) {

    }

    /**
     * A typed question goes straight into the thinking flow. Because the state becomes "thinking",
     * the streamed question and answer callbacks pass their gate. Because savedAmaState becomes
     * "normal", a later keyboard close shows the panel again instead of closing it.
     */
    @Override
    public final void onSendText(String text) {
        LogCatLog.d(TAG, "sendMessage, content=" + text);

        savedAmaState = "normal";
        amaGenerateState = "thinking";

        // The panel gets the typed text at once, after a reset, instead of waiting for the
        // question stream.
        if (audioPanelView != null) {
            audioPanelView.startPlayer("thinking", false);
            audioPanelView.showQuestionAndAnswer();
            audioPanelView.reset(true);
            audioPanelView.setQuestionText(text, false);
        } else {
            LogCatLog.w(TAG, "sendMessage, mAudioPanelView is null");
        }

        if (audioActionLayout != null) {
            audioActionLayout.setAudioAmaState("thinking");
        } else {
            LogCatLog.w(TAG, "sendMessage, mAudioActionLayout is null");
        }

        // 切换为键盘输入状态
        if (audioPanelView != null) {
            audioPanelView.setAudioStatus("keyboard");
        }

        throw null;
    }

    @Override
    public final void onClose(Map data) {
        LogCatLog.i(TAG, "native page onCloseResultPage");

        // The result page is closed by moving the web view from offset 0 down to the container
        // height.
        flyWebViewToBottom("onCloseResultPage");

        throw null;
    }

    @Override
    public final void onEvent(String type, Object data) {
        LogCatLog.d(TAG, "onEvent, eventName=" + type + ", eventData=" + data);

        // Only the screenshot event is handled; every other type and its data are only logged.
        if (TextUtils.equals(type, "event_page_screen_shot")) {
            LogCatLog.d("BuryRecord_Lens", "recordScreenshot");
            LocationAndBuryRunnable task = new LocationAndBuryRunnable(3);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            // The record task runs through CommonUtils.executeNormal instead of inline in the
            // event callback.
            CommonUtils.executeNormal(task);
        }
    }

    /**
     * View.post queues the task even when called from the UI thread, so it runs on a later pass of
     * the message loop, never inline.
     */
    @Override
    public final void runOnUIThread(Runnable task) {
        LogCatLog.d(TAG, "runOnUIThread");
        post(task);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (debuggable) {
            throw null;
        }
    }

    /**
     * With a transparent navigation bar enabled, the color is not applied. Otherwise it is applied
     * only through an Activity context that is not finishing and has a window.
     */
    private void setNavigationBarColor(int color) {
        if (TransparentNaviBarHelper.INSTANCE.enableTransparentNaviBar()) {

        } else {
            if (!(getContext() instanceof Activity)) {
                return;
            }
            Activity activity = (Activity) getContext();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            Window window = activity.getWindow();
            if (window != null) {
                window.setNavigationBarColor(color);
            }
        }
    }

    /**
     * Inflated without attaching, then added with its own params. It is aligned to the top, 12dp
     * in from each side, with a top margin of the status bar height plus 20dp. Example: statusBarH
     * 60 and 20dp converted to 60px give topMargin 120. There is no guard against a second call,
     * which adds another card and replaces the field.
     */
    public final void setupAudioCardView(int statusBarH) {
        audioCardView = (EmeraldEyesAudioCardView)(LayoutInflater.from(getContext()).inflate(698810406, this, false));

        audioCardView.setId(View.generateViewId());
        // Starts INVISIBLE, so isAudioCardVisible is false until setAudioCardVisible runs.
        audioCardView.setVisibility(View.INVISIBLE);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.topMargin = statusBarH + DensityUtil.dip2px(getContext(), 20.0F);
        layoutParams.leftMargin = DensityUtil.dip2px(getContext(), 12.0F);
        layoutParams.rightMargin = DensityUtil.dip2px(getContext(), 12.0F);

        addView(audioCardView, layoutParams);

        // The card's callback and listener are built with index 0, the panel's with 1, so the
        // shared callback and listener classes can tell the two views apart.
        audioCardView.setTypeCallback(new TypingCallback(this, 0));
        audioCardView.setOnClickRetryListener(new VideoContainerClickListener(this, 0));
    }

    /**
     * A second call while the current layout is still attached is ignored. Otherwise the layout is
     * added bottom-aligned and INVISIBLE, with this container as its click listener.
     */
    public final void setupAudioActionLayout(EmeraldEyesAudioActionLayout actionLayout) {
        LogCatLog.d(TAG, "setupAudioActionLayout, view=" + actionLayout);

        if (audioActionLayout != null && audioActionLayout.getParent() != null) {
            LogCatLog.w(TAG, "setupAudioActionLayout, already attached to parent");
            return;
        }

        audioActionLayout = actionLayout;
        audioActionLayout.setId(View.generateViewId());
        audioActionLayout.setVisibility(View.INVISIBLE);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Both this layout and the audio panel align to the parent bottom, so whichever is added
        // later draws on top of the other.
        addView(audioActionLayout, layoutParams);

        audioActionLayout.setOnClickAudioActionListener(this);
    }

    /**
     * Same once-only guard as the action layout, using the same bottom alignment.
     */
    public final void setupAudioPanelView(EmeraldEyesAudioPanelView panelView) {
        LogCatLog.d(TAG, "setupAudioPanelView, view=" + panelView);

        // 如果已经添加，不再从新添加
        if (audioPanelView != null && audioPanelView.getParent() != null) {
            LogCatLog.w(TAG, "setupAudioPanelView, already attached to parent");
            return;
        }

        audioPanelView = panelView;

        audioPanelView.setId(View.generateViewId());
        audioPanelView.setVisibility(View.INVISIBLE);

        // 添加 问答视图
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(audioPanelView, layoutParams);

        // Index 1 marks these callbacks as coming from the panel, as opposed to 0 for the card.
        audioPanelView.setTypeCallback(new TypingCallback(this, 1));
        audioPanelView.setOnClickRetryListener(new VideoContainerClickListener(this, 1));
    }

    /**
     * Looks up the input service on each call; when it is absent, only a warning is logged and
     * nothing changes.
     */
    private void setInputPanelBgViewVisible(boolean isInputPanelBgViewVisible) {
        LogCatLog.d(TAG, "setInputPanelBgViewVisible, visible=" + isInputPanelBgViewVisible);

        ILeopardInputService iLeopardInputService
            = ComponentService.get(ILeopardInputService.class);
        if (iLeopardInputService != null) {
            iLeopardInputService.setInputPanelBgViewVisible(isInputPanelBgViewVisible);
        } else {
            LogCatLog.w(TAG, "setInputPanelBgViewVisible, service is null");
        }
    }

    /**
     * Goes through the DexAOP proxy like onTouchEvent; the logic is in
     * __onInterceptTouchEvent_stub.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return DexAOPEntry.android_view_ViewGroup_onInterceptTouchEvent_proxy(EmeraldEyesVideoContainer.class, this, ev);
    }

    @Override
    public final boolean __onInterceptTouchEvent_stub(MotionEvent ev) {
        return __onInterceptTouchEvent_stub_private(ev);
    }

    private boolean __onInterceptTouchEvent_stub_private(MotionEvent ev) {
        // Returning true on a second finger takes the gesture away from the children, which
        // receive ACTION_CANCEL. Later events go to this container's onTouchEvent with
        // multiTouchActive already set.
        if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN && ev.getPointerCount() > 1) {
            multiTouchActive = true;
            return true;
        }
        throw null;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        DexAOPEntry.android_view_ViewGroup_onLayout_proxy(EmeraldEyesVideoContainer.class, this, changed, left, top, right, bottom);
    }

    @Override
    public final void __onLayout_stub(boolean changed, int left, int top, int right, int bottom) {
        __onLayout_stub_private(changed, left, top, right, bottom);

    }

    private void __onLayout_stub_private(boolean changed, int left, int top, int right, int bottom) {
        // The superclass lays out the children first, so anything that follows works with their
        // final positions.
        super.onLayout(changed, left, top, right, bottom);
        throw null;
    }

    public final void onPanelSizeChanged(int width, int height) {

    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        event.getRawX();
        event.getRawY();

        // DOWN, UP and CANCEL are only logged; pointer events and other actions fall through to
        // the default dispatch below.
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN: {
                LogCatLog.d(TAG, "dispatchTouchEvent, ACTION_DOWN");
                break;
            }

            case MotionEvent.ACTION_MOVE:
                LogCatLog.d(TAG, "dispatchTouchEvent, ACTION_MOVE");
                throw null;

            case MotionEvent.ACTION_UP: {
                LogCatLog.d(TAG, "dispatchTouchEvent, ACTION_UP");
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                LogCatLog.d(TAG, "dispatchTouchEvent, ACTION_CANCEL");
                break;
            }
        }

        LogCatLog.d(TAG, "dispatchTouchEvent, return default");
        // Normal dispatch still runs for every action that reaches here, so interception and
        // onTouchEvent behave as usual.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        LogCatLog.d(TAG, "onSharedPreferenceChanged, key=" + key);

        // Only the text-to-speech key is handled. TextUtils.equals is null-safe, so a null key
        // simply returns.
        if (!TextUtils.equals(key, "key_open_text_to_speech")) {
            return;
        }

        SP.INSTANCE.isTextToSpeechEnabled();

        throw null;
    }

    // The listener members this container is registered for that it had no body for.
    @Override
    public final void onKeyboardShowWithText(String currentText) {
        // Text already present when the keyboard shows goes through the same path as a typed
        // change, including the first-input handling.
        onInputChanged(currentText);
    }

    @Override
    public final void onVideoSize(int width, int height) {
        // Only logs the reported size; nothing in the layout reacts to it.
        LogCatLog.d(TAG, "onVideoSize, " + width + "x" + height);
    }

    @Override
    public final void onDebugInfo(String message) {
        LogCatLog.d(TAG, message);
    }

    @Override
    public final void onDebugLog(String message) {
        LogCatLog.d(TAG, message);
    }

    @Override
    public final void onTouch() {
        LogCatLog.d(TAG, "onDispatchTouchEvent");
    }

    @Override
    public final void postRunnable(Runnable runnable) {
        // Same queueing as runOnUIThread, without the log line.
        post(runnable);
    }

    @Override
    public final void onStatusUpdate(String sign, String errCode, String errMsg) {
        // Status updates reuse the RPC failure handler, so both produce the same log line.
        onEmeraldEyesRpcFailed(sign, errCode, errMsg);
    }

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface Callback {}
}
