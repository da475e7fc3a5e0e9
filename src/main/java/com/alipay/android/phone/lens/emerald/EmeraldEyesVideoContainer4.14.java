package com.alipay.android.phone.lens.emerald;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.alibaba.ariver.kernel.api.singlePage.SingleViewContainer;
import com.alipay.android.phone.lens.emerald.event.EmeraldBus;
import com.alipay.android.phone.lens.emerald.event.OnDetailPageHiddenEvent;
import com.alipay.android.phone.lens.emerald.event.OnDetailPageShowingEvent;
import com.alipay.android.phone.lens.emerald.models.LastFrameInfo;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.utils.LiveHalfDuplexMode;
import com.alipay.android.phone.lens.emerald.widgets.TouchableRelativeLayout;
import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationModeContainer;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelActionView3;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelViewV3;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesVideoEntityContainer;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldLiveAmaTrackData2;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.FrameAnimTextureView;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.MultiModalDebugPanel;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.MiniCardData;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.MiniCardView;
import com.alipay.android.phone.lens.emerald.zoom.ZoomView;
import com.alipay.android.phone.lens.obfuscated.AudioPermissionTask;
import com.alipay.android.phone.lens.obfuscated.ClickActionListener;
import com.alipay.android.phone.lens.obfuscated.EmeraldEyesActionRunnable;
import com.alipay.android.phone.lens.obfuscated.EmeraldEyesClickListener;
import com.alipay.android.phone.lens.obfuscated.MiniCardDropTask;
import com.alipay.android.phone.lens.obfuscated.MiniCardImageCallback;
import com.alipay.android.phone.lens.obfuscated.UiActionRunnable;
import com.alipay.android.phone.lens.ui.imagesearch.util.H5DataProcessor;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.lens.utils.ImageUtils;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub;
import com.alipay.dexaop.stub.android.view.ViewGroup_onLayout_boolean$int$int$int$int_stub;
import com.alipay.dexaop.stub.android.view.View_onTouchEvent_androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.beehive.eventbus.IEventSubscriber;
import com.alipay.mobile.beehive.utils.NetworkUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.lensdetail.page.ILensDetailNativePage;
import com.pelrilia.leopard.lensdetail.page.callback.LensActionDetailCallback;
import com.pelrilia.leopard.utils.DisplayUtils;
import com.pelrilia.leopard.utils.ToastUtils;
import com.pelrilia.leopard.utils.TransparentNaviBarHelper;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONObject;

import x.n.x0;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesVideoContainer4 extends TouchableRelativeLayout
        implements SharedPreferences.OnSharedPreferenceChangeListener, EmeraldEyesInputPanelContainer.KeyboardListener,
        EmeraldEyesVideoViewModel.Callback, EmeraldEyesVideoViewModel.DebugCallback, IEmeraldEyesVideoContainer,
        TouchableRelativeLayout.OnTouchEventListener, EmeraldEyesAudioPanelActionView3.Listener,
        EmeraldEyesVideoEntityContainer.Callback, H5DataProcessor.ProcessorCallback,
        ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub, ViewGroup_onLayout_boolean$int$int$int$int_stub,
        View_onTouchEvent_androidviewMotionEvent_stub, IEventSubscriber, NetworkUtil.NetworkListener,
        LensActionDetailCallback {
    public static ChangeQuickRedirect instantRunRedirect;
    public EmeraldEyesAudioPanelViewV3 audioPanelView;
    public boolean hasStartAudioRecord;
    public EmeraldEyesAudioPanelActionView3 audioPanelActionView;
    public ImaginationModeContainer imaginationModeContainer;
    public boolean audioTipPending;
    public MultiModalDebugPanel debugPanel;
    public boolean keyboardFirstInput;
    public boolean messageSent;
    public boolean detailPageOpen;
    public boolean removeCurrentAmaBySendMessage;
    public boolean shouldResumeWhenUnmute;
    public boolean audioPanelReady;
    public boolean audioPermissionPending;
    public LinearLayout sidebarContainer;
    public boolean active;
    public SingleViewContainer caprSingleView;
    public int panelState;
    public MiniCardView miniCardView;
    public ILensDetailNativePage lensDetailPage;
    public H5DataProcessor h5DataProcessor;
    public String miniCardId;
    public boolean multiTouch;
    /**
     * Holds an unmute permission task deferred while an answer is generating. It is null when
     * nothing is waiting.
     */
    public AudioPermissionTask pendingAudioAction;
    public int[] audioEffectFrames;
    public EmeraldLiveAmaTrackData2 liveAmaTrackData;
    public boolean micToggleOption;
    public int questionCount;
    public EmeraldEyesFunFactItem clickedFunFactItem;
    public LastFrameInfo lastFrameInfo;
    public boolean detailPageShowing;
    public float touchDownY;
    public String currentChatQueryId;
    public float lastInterceptY;
    public CharSequence latestQuestion;
    public float panelOffset;
    public CharSequence latestAnswer;
    public boolean attached;
    public int activePointerId;
    public boolean keyboardShowing;
    public boolean inputPanelVisible;
    public boolean micOpen;
    public boolean released;
    public EmeraldEyesVideoViewModel viewModel;
    public SimpleDateFormat debugTimeFormat;
    public String connectionState;
    public String amaGenerateState;
    public String videoState;
    public HashMap callbackMap;
    public HashMap actionMap;
    public HashSet dismissedTips;
    public Scroller scroller;
    public int touchSlop;
    public boolean cameraReady;
    public ZoomView zoomView;
    public FrameLayout rootLayout;
    public boolean forceResumeAudio;
    public FrameLayout animationContainer;

    @Override
    public final void onStartVideoEffectResult(String sessionId, JSONObject data) {
        // If an installed patch handles this call, the body is skipped. The array holds the
        // arguments first, then their classes in the same order, then the return type, so the
        // indexes must stay paired.
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = sessionId;
            args[2] = String.class;
            args[1] = data;
            args[3] = JSONObject.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "133").isSupported) {
                return;
            }
        }
        LogCatLog.i("EmeraldEyesVideoContainer4", "onStartVideoEffectResult, sessionId=" + sessionId + ", data=" + data);
        if (viewModel.isImaginationMode()) {
            ImaginationModeContainer container = imaginationModeContainer;
            if (container != null) {
                LogCatLog.d("ImaginationModeContainer", "onStartVideoEffectResult, sessionId=" + sessionId + ", data=" + data);
                // A missing code reads as 0. That takes the non-200 path but matches no case, so
                // nothing happens.
                int code = data.optInt("code", 0);
                if (code != 200) {
                    // Only 203 and 500 show a toast and fail the effect, and 915 to 917 limit it.
                    // Any other non-200 code is ignored.
                    if (code == 203 || code == 500) {
                        String message = container.getResources().getString(698876003);
                        ToastUtils.INSTANCE.showCustomToast(container.getContext(), message, 0, 0);
                        container.onEffectFailed(1);
                        return;
                    }
                    switch (code) {
                        case 915:
                        case 916:
                        case 917:
                            container.onEffectLimited();
                            return;
                        default:
                            break;
                    }
                } else if (container.captionEnabled) {
                    String content = data.optString("content");
                    try {
                        String caption = new JSONObject(content).optString("caption");
                        if (container.resultTitleView != null && !TextUtils.isEmpty(caption)) {
                            container.resultTitleView.setTitle(caption);
                            container.titleView.setTitle(caption);
                            return;
                        }
                    } catch (Throwable e) {
                        LogCatLog.e("ImaginationModeContainer", "onStartVideoEffectResult", e);
                    }
                }
            }
        }
    }

    /**
     * offset is the panel's distance from the top of this view, and offset >= getHeight() counts
     * as hidden. Each side acts only when detailPageShowing changes, so repeated calls on the same
     * side do nothing.
     */
    public final void notifyEmeraldEyesDetailPanelState(float offset) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null
                && PatchProxy.proxy(Float.valueOf(offset), this, redirect, "134", float.class, void.class).isSupported) {
            return;
        }
        // Returns only when there is neither a processor nor an attached preview. Either one alone
        // is enough to continue.
        if (h5DataProcessor == null && !isPreviewAttached()) {
            LogCatLog.w("EmeraldEyesVideoContainer4", "notifyEmeraldEyesDetailPanelState, mH5DataProcessor is null");
            return;
        }
        float height = getHeight();
        EmeraldEyesVideoViewModel viewModel = this.viewModel;
        if (offset >= height) {
            if (detailPageShowing) {
                if (h5DataProcessor != null) {
                    H5DataProcessor.notifyDetailPanelVisible(false);
                }
                if (isPreviewAttached()) {
                    EmeraldBus.INSTANCE.post("notifyEmeraldEyesDetailPanelState", "EVENT_ON_DETAIL_PAGE_HIDDEN",
                            new OnDetailPageHiddenEvent(getContext(), this));
                    detailPageShowing = false;
                    detailPageOpen = false;
                    showBottomTabView();
                    if (isPreviewAttached()) {
                        lensDetailPage.onBack(Collections.EMPTY_MAP);
                    }
                    // Hiding switches to the view model's default state, not to the state saved
                    // when the page opened. Audio is enabled only when connected and the mic is
                    // open.
                    videoState = viewModel.getDefaultState();
                    viewModel.switchState(videoState, TextUtils.equals(connectionState, "connected") && micOpen);
                    return;
                }
            }
        } else if (!detailPageShowing) {
            if (h5DataProcessor != null) {
                H5DataProcessor.notifyDetailPanelVisible(true);
            }
            if (isPreviewAttached()) {
                detailPageShowing = true;
                hideBottomTabView();
                if (clickedFunFactItem != null) {
                    OnDetailPageShowingEvent event = new OnDetailPageShowingEvent(getContext(), this);
                    event.intentType = clickedFunFactItem.getIntentType();
                    EmeraldBus.INSTANCE.post("notifyEmeraldEyesDetailPanelState", "EVENT_ON_DETAIL_PAGE_SHOWING", event);
                } else {
                    LogCatLog.w("EmeraldEyesVideoContainer4",
                            "notifyEmeraldEyesDetailPanelState, mClickedFunFactItem is null");
                }
                // The current state is stored in videoState before entering "detail". The switch
                // into detail always passes false.
                videoState = viewModel.currentState;
                viewModel.switchState("detail", false);
            }
        }
    }

    public final void onAmaGenerateStateThinking(String chatQueryId) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(chatQueryId, this, redirect, "136", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer4", "onAmaGenerateStateThinking, chatQueryId=" + chatQueryId);
        EmeraldEyesAudioPanelViewV3 panelView = audioPanelView;
        if (panelView != null) {
            boolean isQuestionExist = panelView.isQuestionExist(chatQueryId);
            LogCatLog.d("EmeraldEyesVideoContainer4", "onAmaGenerateStateChanged, THINKING, isQuestionExist=" + isQuestionExist);
            // Queries the view model has cancelled keep their current action state, even while
            // their question is still shown.
            if (audioPanelActionView != null && isQuestionExist && !viewModel.cancelledQueryIds.contains(chatQueryId)) {
                audioPanelActionView.setActionState("interrupt");
            }
            return;
        }
        LogCatLog.w("EmeraldEyesVideoContainer4", "onAmaGenerateStateChanged, THINKING, mAudioPanelView is null");
    }

    @Override
    public final void appendDebugText(String text) {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null && PatchProxy.proxy(text, this, redirect, "137", String.class, void.class).isSupported) {
                return;
            }
            if (debugPanel != null) {
                // Each line is prefixed with a time from debugTimeFormat. A panel that is gone
                // drops the line.
                String line = debugTimeFormat.format(new Date()) + " - " + text;
                MultiModalDebugPanel panel = debugPanel;
                if (panel.hasGone) {
                    LogCatLog.i("MultiModalDebugPanel", "addText: return hasGone=true");
                    return;
                }
                ArrayList lines = panel.logLines;
                lines.add(line);
                // The new line sits at the last index, so the fourth line gets position 3. The
                // posted runnable runs after the adapter has seen the insertion.
                int position = lines.size() - 1;
                panel.adapter.notifyItemInserted(position);
                View listView = panel.logListView;
                UiActionRunnable runnable = new UiActionRunnable(panel, position, 5);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                listView.post(runnable);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void onCardDropToMini(MiniCardData cardData, int startLeft, int startTop, int startWidth, int startHeight) {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null) {
                Object[] args = new Object[11];
                args[0] = cardData;
                args[5] = MiniCardData.class;
                args[1] = startLeft;
                args[6] = int.class;
                args[2] = startTop;
                args[7] = int.class;
                args[3] = startWidth;
                args[8] = int.class;
                args[4] = startHeight;
                args[9] = int.class;
                args[10] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "138").isSupported) {
                    return;
                }
            }
            // Only one mini card exists at a time. The old card is removed before the new one
            // replaces miniCardView and miniCardId.
            if (LiveHalfDuplexMode.INSTANCE.miniCardEnabled && !detailPageShowing && !viewModel.isImaginationMode()) {
                String displayName = cardData.displayName;
                LogCatLog.d("EmeraldEyesVideoContainer4", "onCardDropToMini, displayName=" + displayName);
                dismissMiniCardImmediately();
                MiniCardView cardView = new MiniCardView(getContext());
                this.miniCardView = cardView;
                miniCardId = cardData.cardInfo.cardId;
                TextView titleView = cardView.titleView;
                Typeface contentFont = cardData.typeface;
                if (contentFont != null) {
                    titleView.setTypeface(contentFont);
                }
                titleView.setText(displayName);
                String iconUrl = cardData.iconUrl;
                boolean empty = TextUtils.isEmpty(iconUrl);
                ImageView iconView = cardView.iconView;
                if (!empty) {
                    iconView.setVisibility(0);
                    ImageUtils.loadImage(iconUrl, null, iconView, new MiniCardImageCallback(cardView));
                } else {
                    iconView.setVisibility(8);
                }
                this.miniCardView.setOnClickListener(new ClickActionListener(this, cardData, 5));
                this.miniCardView.setOnDismissListener(new EmeraldEyesClickListener(this, 7));
                // WRAP_CONTENT, aligned to the parent bottom and centred horizontally. The bottom
                // margin is a dimension plus the nav bar height plus 30dp. For example, 48px +
                // 96px + 90px (30dp at density 3) = 234px.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                layoutParams.addRule(12);
                layoutParams.addRule(14);
                layoutParams.bottomMargin = getResources().getDimensionPixelSize(698613974) + getNavigationBarHeight()
                        + DisplayUtils.dpToPx(30.0F);
                addView(this.miniCardView, layoutParams);
                // The card starts transparent. The drop task is posted to the card's own queue, so
                // it runs after this call returns and animates from the given start rectangle.
                this.miniCardView.setAlpha(0.0F);
                View miniCard = this.miniCardView;
                MiniCardDropTask dropTask = new MiniCardDropTask(this, startLeft, startTop, startWidth, startHeight);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(dropTask);
                miniCard.post(dropTask);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void sendMessage(String message) {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null && PatchProxy.proxy(message, this, redirect, "139", String.class, void.class).isSupported) {
                return;
            }
            LogCatLog.d("EmeraldEyesVideoContainer4",
                    "sendMessage, content=" + message + ", mRemoveCurrentAMABySendMessage=" + removeCurrentAmaBySendMessage
                    + ", mCurrentChatQueryId=" + currentChatQueryId);
            messageSent = true;
            EmeraldLiveAmaTrackData2 trackData = this.liveAmaTrackData;
            EmeraldEyesVideoViewModel viewModel = this.viewModel;
            if (trackData == null) {
                LogCatLog.d("EmeraldEyesVideoContainer4", "sendMessage, init EmeraldLiveAmaTrackData2");
                this.liveAmaTrackData = new EmeraldLiveAmaTrackData2(viewModel.liveId);
            }
            EmeraldLiveAmaTrackData2 emeraldLiveAmaTrackData2 = this.liveAmaTrackData;
            // askCount is set once per track data object from the running questionCount. For
            // example, with questionCount 2 a fresh track data gets askCount 3, and later messages
            // keep that value.
            if (emeraldLiveAmaTrackData2.askCount == 0) {
                emeraldLiveAmaTrackData2.askCount = ++questionCount;
            }
            LogCatLog.d("EmeraldLiveAmaTrackData2", "sendKeyboardQuestion, mLiveId=" + emeraldLiveAmaTrackData2.liveId
                    + ", chatQueryId=null");
            emeraldLiveAmaTrackData2.keyboardQuestion = true;
            // Event "4071" is logged only once per track data, while questionTimestamp is still
            // unset (<= 0).
            if (emeraldLiveAmaTrackData2.questionTimestamp <= 0L) {
                emeraldLiveAmaTrackData2.questionTimestamp = AutoTrackerUtils.getTimestamp();
                HashMap map = new HashMap<>();
                map.put("queryId", null);
                map.put("timestamp", String.valueOf(emeraldLiveAmaTrackData2.questionTimestamp));
                map.put("fusionRT", String.valueOf(AlipayUtils.fusionRt));
                map.put("duplex", String.valueOf(AlipayUtils.duplex));
                map.put("count", String.valueOf(emeraldLiveAmaTrackData2.askCount));
                EmeraldLiveAmaTrackData2.logEvent("4071", map);
            }
            // Set before any reply arrives, so onClickAudio treats the conversation as still
            // generating.
            amaGenerateState = "thinking";
            EmeraldEyesAudioPanelActionView3 actionView = audioPanelActionView;
            if (actionView != null) {
                actionView.setActionState("interrupt");
            }
            EmeraldEyesAudioPanelViewV3 panelView = audioPanelView;
            if (panelView != null) {
                if (removeCurrentAmaBySendMessage) {
                    removeCurrentAmaBySendMessage = false;
                    panelView.removeQuestionAndAnswer(currentChatQueryId);
                }
                // A typed question has no chat query id at this point, so its panel entry is keyed
                // by "-1".
                audioPanelView.setQuestionText("-1", message);
            } else {
                LogCatLog.w("EmeraldEyesVideoContainer4", "sendMessage, mAudioPanelView is null");
            }
            LogCatLog.i("EmeraldEyesVideoViewModel", "keyboardStart, question=" + message);
            EmeraldEyesActionRunnable keyboardTask = new EmeraldEyesActionRunnable(viewModel, message, 2);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(keyboardTask);
            // The question is handed to the view model's worker instead of running on the calling
            // thread.
            viewModel.postToWorker(keyboardTask);
            // Cleared even when the audio panel is null, so an earlier removal request cannot
            // apply to a later message.
            removeCurrentAmaBySendMessage = false;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The tip and keyboard flags, the mic state and the effect animation are updated even when not
     * connected. Everything after the connection check needs "connected".
     */
    public final void onClickAudio(boolean isMute) {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null && PatchProxy.proxy(Boolean.valueOf(isMute), this, redirect, "140", boolean.class,
                    void.class).isSupported) {
                return;
            }
            LogCatLog.d("EmeraldEyesVideoContainer4",
                    "onClickAudio, isMute=" + isMute + ", mConnectionState=" + connectionState + ", mAmaGenerateState="
                    + amaGenerateState + ", mHasStartAudioRecord=" + hasStartAudioRecord + ", mShouldResumeWhenUnmute="
                    + shouldResumeWhenUnmute + ", mLatestAnswer=" + latestAnswer);
            audioTipPending = false;
            keyboardFirstInput = false;
            updateInputPanelMicState();
            if (isMute) {
                stopAmaAudioEffect();
            } else if (audioEffectFrames != FrameAnimTextureView.drawableIds) {
                playAmaAudioEffect(FrameAnimTextureView.sequenceIds);
            }
            if (!TextUtils.equals(connectionState, "connected")) {
                return;
            }
            if (audioPanelActionView != null) {
                String queryId = this.currentChatQueryId;
                EmeraldEyesVideoViewModel viewModel = this.viewModel;
                boolean isQueryFinished = viewModel.finishedQueryIds.contains(queryId);
                LogCatLog.d("EmeraldEyesVideoContainer4",
                        "onClickAudio, mCurrentChatQueryId=" + this.currentChatQueryId + ", isQueryFinished=" + isQueryFinished);
                if (!isMute) {
                    // The first unmute starts recording through the view model and returns without
                    // touching the action view or the pending action.
                    if (!hasStartAudioRecord) {
                        hasStartAudioRecord = true;
                        shouldResumeWhenUnmute = false;
                        viewModel.ttsToggleMicOn(micToggleOption);
                        return;
                    }
                    // Later unmutes build the permission task and run it at once, unless an answer
                    // is still "thinking" for an unfinished query and forceResumeAudio is off. In
                    // that case the task stays in pendingAudioAction and the button shows
                    // interrupt.
                    AudioPermissionTask task = new AudioPermissionTask(this, isQueryFinished, 3);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                    pendingAudioAction = task;
                    if (!TextUtils.equals(amaGenerateState, "thinking")) {
                        pendingAudioAction.run();
                        pendingAudioAction = null;
                        updateAudioPanelActionViewState("onClickAudio2");
                        return;
                    }
                    if (isQueryFinished || forceResumeAudio) {
                        pendingAudioAction.run();
                        pendingAudioAction = null;
                        updateAudioPanelActionViewState("onClickAudio1");
                        return;
                    }
                } else {
                    // Muting drops any deferred unmute, so it cannot run after the user muted
                    // again.
                    pendingAudioAction = null;
                    viewModel.setAudioMuted(true);
                    if (!TextUtils.equals(amaGenerateState, "thinking")) {
                        audioPanelActionView.setActionState("muted");
                        resetShowSilenceDialog("onClickAudio, isMute, ASKING");
                        return;
                    }
                    if (isQueryFinished) {
                        audioPanelActionView.setActionState("muted");
                        return;
                    }
                }
                audioPanelActionView.setActionState("interrupt");
                return;
            }
            LogCatLog.w("EmeraldEyesVideoContainer4", "onClickAudio, mAudioPanelActionView is null");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Decides whether this container takes the gesture from its children. A panelOffset of 0 means
     * the panel is fully open, and getHeight() or more means it is hidden. A hidden panel never
     * takes touches that land outside the touch area.
     */
    private final boolean __onInterceptTouchEvent_stub_private(MotionEvent event) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(event, this, redirect, "54", MotionEvent.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        int actionMasked = event.getActionMasked();
        boolean shouldIntercept = true;
        // A second finger going down (ACTION_POINTER_DOWN) marks the gesture as multi-touch and
        // always intercepts. This happens before any scroller or panel check.
        if (actionMasked == 5 && event.getPointerCount() > 1) {
            multiTouch = true;
            return true;
        }
        // While the scroller is still running, the children keep the events, so a new drag does
        // not cut into the running settle.
        if (!scroller.isFinished()) {
            LogCatLog.d("EmeraldEyesVideoContainer4", "onInterceptTouchEvent, scroller is not finished");
            return false;
        }
        boolean superIntercept = super.onInterceptTouchEvent(event);
        boolean touchInside = isTouchInsideView(event);
        float offset = this.panelOffset;
        boolean panelAtTop = offset <= 0.0F;
        boolean panelHidden = offset >= getHeight();
        if (panelHidden && !touchInside) {
            return false;
        }
        SingleViewContainer singleView = this.caprSingleView;
        boolean isCaprReachTop;
        // With no single view the top check is false. With a single view whose getView() is null,
        // it counts as being at the top.
        if (singleView != null) {
            View view = singleView.getView();
            if (view != null) {
                // a few pixels of scroll still count as the top
                isCaprReachTop = view.getScrollY() < 5;
                LogCatLog.d("EmeraldEyesVideoContainer4", "onInterceptTouchEvent, isCaprReachTop=" + isCaprReachTop);
            } else {
                LogCatLog.d("EmeraldEyesVideoContainer4", "onInterceptTouchEvent, mCaprSingleView.getView is null");
                isCaprReachTop = true;
            }
        } else {
            isCaprReachTop = false;
        }
        int action = x0.c(event);
        if (action != 0) {
            if (action == 2) {
                // Movement is measured from lastInterceptY, which changes only when this method
                // returns true. A drag must move more than touchSlop from the last intercepted
                // position before anything is taken.
                if (!(Math.abs(event.getRawY() - lastInterceptY) > touchSlop)) {
                    shouldIntercept = false;
                } else if (event.getRawY() - touchDownY > 0.0F) {
                    if (isPreviewAttached()) {
                        if (lensDetailPage != null) {
                            LogCatLog.d("EmeraldEyesVideoContainer4",
                                    "onInterceptTouchEvent, ACTION_MOVE, isEmeraldEyesDetailCanScrollDown="
                                    + lensDetailPage.isEmeraldEyesDetailCanScrollDown());
                            shouldIntercept = !lensDetailPage.isEmeraldEyesDetailCanScrollDown();
                        } else {
                            shouldIntercept = superIntercept;
                        }
                    } else if (!isCaprReachTop) {
                        shouldIntercept = superIntercept;
                    }
                } else if (!panelHidden) {
                    shouldIntercept = superIntercept;
                }
            } else {
                shouldIntercept = superIntercept;
            }
        } else {
            // Down event: record the start point and pointer for later moves. At the top or when
            // hidden, a touch inside intercepts only if the panel is hidden. A half-open panel
            // always intercepts.
            touchDownY = event.getRawY();
            activePointerId = event.getPointerId(0);
            if (panelAtTop || panelHidden) {
                if (touchInside) {
                    shouldIntercept = panelHidden;
                } else {
                    shouldIntercept = superIntercept;
                }
            }
        }
        if (shouldIntercept) {
            lastInterceptY = event.getRawY();
        }
        LogCatLog.d("EmeraldEyesVideoContainer4", "onInterceptTouchEvent, shouldIntercept=" + shouldIntercept);
        return shouldIntercept;
    }

    private int getNavigationBarHeight() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "80", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        TransparentNaviBarHelper helper = TransparentNaviBarHelper.INSTANCE;
        // When the helper reports a non-positive height, a fixed dimension resource is used
        // instead.
        if (helper.getNavigationBarHeight(getContext()) > 0) {
            return helper.getNavigationBarHeight(getContext());
        }
        return getResources().getDimensionPixelSize(698614108);
    }
}
