/*
 * A bottom-anchored input dialog where the user types or dictates a question, sends it to a
 * Listener, and is shown suggestion chips fetched over EmeraldBus. onCreate wires the views, input
 * listeners and send button, registers for bus events and posts a suggestion request. onEvent then
 * fills the two horizontal suggestion lists from the matching response. handleSendClick branches
 * on actionType: it toggles voice recording, sends the typed text through sendQuery, or reports a
 * suggestion click. sendQuery clears the suggestions and moves the chat query ids one step
 * forward, and handleDismiss undoes the registrations made in onCreate. Most methods first offer
 * the call to PatchProxy and skip their own body when the proxy reports it as supported.
 */
package com.alipay.android.phone.lens.emerald.widgets.ama;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.android.phone.lens.emerald.event.EmeraldBus;
import com.alipay.android.phone.lens.emerald.tools.ResourceManager;
import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.widgets.GradientView;
import com.alipay.android.phone.lens.emerald.widgets.anim.GradientAnimator;
import com.alipay.android.phone.lens.emerald.widgets.recycler.FixLinearLayoutManager;
import com.alipay.android.phone.lens.obfuscated.AmaInputEditorActionListener;
import com.alipay.android.phone.lens.obfuscated.AmaInputHeightSyncListener;
import com.alipay.android.phone.lens.obfuscated.AmaInputLayoutListener;
import com.alipay.android.phone.lens.obfuscated.AmaInputTouchListener;
import com.alipay.android.phone.lens.obfuscated.AmaSuggestHolderDelegate;
import com.alipay.android.phone.lens.obfuscated.AmaVoiceInputFilter;
import com.alipay.android.phone.lens.obfuscated.AnimatorActionListener;
import com.alipay.android.phone.lens.obfuscated.ClickDispatcher;
import com.alipay.android.phone.lens.obfuscated.DialogDismissHandler;
import com.alipay.android.phone.lens.obfuscated.DialogTextWatcher;
import com.alipay.android.phone.lens.obfuscated.GradientColorUpdater;
import com.alipay.android.phone.lens.obfuscated.LensLabels;
import com.alipay.android.phone.lens.obfuscated.PermissionAutoSendTask;
import com.alipay.android.phone.lens.obfuscated.PermissionGuideCallback2;
import com.alipay.android.phone.lens.obfuscated.TouchDispatchListener;
import com.alipay.android.phone.lens.obfuscated.ViewActionRunnable;
import com.alipay.android.phone.lens.obfuscated.VoiceHelperHolder;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.lens.utils.ImageUtils;
import com.alipay.android.phone.mobilesdk.permission.guide.PermissionGuideService;
import com.alipay.android.phone.mobilesdk.permission.sysguide.SysPermissionGuideRequest;
import com.alipay.android.phone.scancode.apibundle.event.AmaSuggestListRequestEvent;
import com.alipay.android.phone.scancode.apibundle.event.AmaSuggestListResponseEvent;
import com.alipay.android.phone.scancode.apibundle.event.BaseEvent;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.android.phone.torchlog.event.BaseSpmEvent;
import com.alipay.android.phone.torchlog.event.TorchClickEvent;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.android.phone.lens.emerald.R;
import com.alipay.mobile.antui.basic.AUDialog;
import com.alipay.mobile.beehive.eventbus.IEventSubscriber;
import com.alipay.mobile.beehive.eventbus.ThreadMode;
import com.alipay.mobile.common.fgbg.FgBgMonitor;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.scan.ui.ScanBizType;
import com.alipay.multimedia.ismis.ISMISManager;
import android.support.v7.widget.DefaultItemAnimator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Holds the state shared by the view callbacks, the bus subscription and the voice helper. The
 * suggestion lists are the same objects the adapters were built with, so each change to a list
 * must be followed by a notify call on its adapter.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesAmaInputDialog extends AUDialog implements IEventSubscriber,
        EmeraldEyesAmaVoiceHelper.AmaVoiceListener, FgBgMonitor.FgBgListener {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public boolean isAcceptAmaVoice;
    /**
     * Kept for the listener parts that read it; nothing in this class reads or writes it.
     */
    public String questionId;
    public View contentView, inputView, limitTipView, sendButton;
    public static final int DEFAULT_ZERO = 0;
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Send-button mode that handleSendClick and setupSendView branch on; updateAction may swap it
     * before storing it.
     */
    public int actionType = 1;
    /**
     * Whether the send button is enabled; setupSendView also uses it to pick the dimmed alpha.
     */
    public boolean actionEnabled = true;
    /**
     * Pending auto-send task; handleSendClick removes it from mainHandler before starting a new
     * recording request.
     */
    public PermissionAutoSendTask autoSendTask;
    public String chatSessionId;
    public int activityHashCode;
    public EditText editText;
    public FrameLayout sendView;
    public ImageView sendBackgroundView;
    public ImageView sendIconView;
    /**
     * Backing list for firstSuggestAdapter; on the dialog page it is capped at 3 items, and only
     * after secondSuggestList is full.
     */
    public ArrayList firstSuggestList = new ArrayList();
    /**
     * Backing list for secondSuggestAdapter, filled first; it is capped at 3 on the dialog page
     * and at 6 on the details page.
     */
    public ArrayList secondSuggestList = new ArrayList();
    public FixLinearLayoutManager firstLayoutManager;
    public FixLinearLayoutManager secondLayoutManager;
    public EmeraldEyesAmaSuggestAdapter firstSuggestAdapter = new EmeraldEyesAmaSuggestAdapter(this.firstSuggestList);
    public EmeraldEyesAmaSuggestAdapter secondSuggestAdapter = new EmeraldEyesAmaSuggestAdapter(this.secondSuggestList);
    /**
     * Intent names already in firstSuggestList, used to drop duplicate suggestions; it is cleared
     * together with the list.
     */
    public HashSet firstIntentNameSet = new HashSet();
    /**
     * Intent names already in secondSuggestList; on the dialog page the duplicate check also
     * covers firstIntentNameSet.
     */
    public HashSet secondIntentNameSet = new HashSet();
    public ImageView dialogBackgroundView;
    public ImageView detailsBackgroundView;
    public LinearLayout hintContainer;
    public RecyclerView firstSuggestListView;
    public RecyclerView secondSuggestListView;
    /**
     * Passed to the Listener with the next sent query, then set to false, but only when a listener
     * is present.
     */
    public boolean firstQueryPending = true;
    public GradientView gradientView;
    public GradientAnimator gradientAnimator;
    public EmeraldEyesFunFactItem funFactItem;
    /**
     * Either "dialog" or "details"; it decides which backgrounds and lists are shown and how
     * suggestion responses are accepted.
     */
    public String openPage = "dialog";
    /**
     * showSuggestListViews shows nothing unless this equals "normal".
     */
    public String keyboardSetupStatus = "normal";
    /**
     * Id given to the next sent query and stamped on newly added suggestions.
     */
    public String currentChatQueryId;
    /**
     * Id of the last sent query; it is sent with suggestion requests, and details-page responses
     * must match it.
     */
    public String latestChatQueryId;
    public String queryContent;
    public String inputText;
    public Listener listener;
    public boolean recordingActive = false;
    /**
     * Main-looper handler; it is cleared of all callbacks on dismiss so no queued task runs
     * against a closed dialog.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean isInitialized = false;
    public int retryCount = 0;

    /**
     * Chooses the initial pair of query ids from the fun-fact item. For an item of intent type
     * "FUN_FACT", latest comes from getChatQueryId(false) and current from getChatQueryId(true).
     * For any other type there is no earlier query, so latest is null and current comes from
     * getChatQueryId(false).
     */
    public EmeraldEyesAmaInputDialog(Context context, EmeraldEyesFunFactItem funFactItem, String chatSessionId) {
        super(context, com.alipay.mobile.antui.R.style.noTitleTransBgDialogStyle);
        this.activityHashCode = ActivityUtils.getActivityHashCode(context);
        this.funFactItem = funFactItem;
        this.chatSessionId = chatSessionId;
        if (TextUtils.equals(funFactItem.getIntentType(), "FUN_FACT")) {
            this.latestChatQueryId = funFactItem.getChatQueryId(false);
            this.currentChatQueryId = funFactItem.getChatQueryId(true);
        } else {
            this.latestChatQueryId = null;
            this.currentChatQueryId = funFactItem.getChatQueryId(false);
        }
        LogCatLog.d("EmeraldEyesAmaInputDialog", "init, mActivityHashCode=" + this.activityHashCode + ", mChatSessionId=" + chatSessionId + ", intentType=" + funFactItem.getIntentType() + ", mCurrentChatQueryId=" + this.currentChatQueryId + ", mLatestChatQueryId=" + this.latestChatQueryId);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (patchRedirect == null || !PatchProxy.proxy(savedInstanceState, this, patchRedirect, "15", Bundle.class, void.class).isSupported) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.layout_ama_input_dialog);
            LogCatLog.d("EmeraldEyesAmaInputDialog", "onCreate");
            this.dialogBackgroundView = (ImageView) findViewById(R.id.background_dialog_image_view);
            ImageUtils.loadImage(ResourceManager.getInstance().getImageId("ama_input_background_dialog"), null, this.dialogBackgroundView, null);
            this.detailsBackgroundView = (ImageView) findViewById(R.id.background_details_image_view);
            ImageUtils.loadImage(ResourceManager.getInstance().getImageId("ama_input_background_details"), null, this.detailsBackgroundView, null);
            ((TextView) findViewById(R.id.limit_view)).setText(getContext().getString(R.string.ama_input_limit, new Object[]{Integer.valueOf(200)}));
            findViewById(R.id.voice_hint_trending_searches);
            this.editText = (EditText) findViewById(R.id.edit_text);
            this.sendView = (FrameLayout) findViewById(R.id.ama_keyboard_send);
            this.sendBackgroundView = (ImageView) findViewById(R.id.ama_keyboard_send_bg);
            this.sendIconView = (ImageView) findViewById(R.id.ama_keyboard_send_icon);
            this.hintContainer = (LinearLayout) findViewById(R.id.suggest_hint);
            this.firstSuggestListView = (RecyclerView) findViewById(R.id.first_suggest_list);
            this.secondSuggestListView = (RecyclerView) findViewById(R.id.second_suggest_list);
            this.gradientView = (GradientView) findViewById(R.id.gradient_view);
            if (this.editText == null) {
                LogCatLog.w("EmeraldEyesAmaInputDialog", "setupEditText, mEditText is null");
            } else {
                // The edit text's vertical padding centres one text line inside the minimum
                // height. For example, a 120 px minimum and a 50 px font height give 35 px of
                // padding above and below. A font taller than the minimum is clamped to 0 padding.
                int minHeight = getContext().getResources().getDimensionPixelSize(R.dimen.ama_keyboard_edit_view_min_height);
                int fontHeight = this.editText.getPaint().getFontMetricsInt(null);
                int verticalPadding = Math.max((minHeight - fontHeight) / 2, 0);
                this.editText.setPadding(this.editText.getPaddingLeft(), verticalPadding, this.editText.getPaddingRight(), verticalPadding);
                LogCatLog.d("EmeraldEyesAmaInputDialog", "setupEditText, minHeight=" + minHeight + ", fontHeight=" + fontHeight);
                int lineHeight = getContext().getResources().getDimensionPixelSize(R.dimen.ama_keyboard_edit_view_line_height);
                // The layout listener receives the minimum and per-line heights so it can react as
                // the text wraps onto more lines.
                this.editText.addOnLayoutChangeListener(new AmaInputLayoutListener(this, minHeight, lineHeight));
                this.editText.addTextChangedListener(new DialogTextWatcher(this, 0));
                // Wrapping is turned on, with no line cap, so the field grows until it reaches the
                // max height set next and scrolls after that.
                this.editText.setHorizontallyScrolling(false);
                this.editText.setMaxLines(Integer.MAX_VALUE);
                this.editText.setMaxHeight(getContext().getResources().getDimensionPixelSize(R.dimen.ama_keyboard_edit_view_max_height));
                this.editText.setOnEditorActionListener(new AmaInputEditorActionListener(this));
                this.editText.setOnTouchListener(new AmaInputTouchListener(this));
                this.editText.setFilters(new InputFilter[]{new AmaVoiceInputFilter(this)});
            }
            // The fields are set before setupSendView, which reads actionType and actionEnabled to
            // choose the icons and enabled state.
            updateAction(1, true);
            setupSendView();
            if (this.firstSuggestListView == null) {
                LogCatLog.w("EmeraldEyesAmaInputDialog", "setupFirstSuggestListView, mFirstSuggestListView is null");
            } else {
                // Both suggestion rows use a FixLinearLayoutManager built with the arguments 0 and
                // false; the layout manager is kept so reportVisibleItems can find the visible
                // range.
                this.firstLayoutManager = new FixLinearLayoutManager(getContext(), 0, false);
                this.firstSuggestListView.setLayoutManager(this.firstLayoutManager);
                this.firstSuggestListView.setItemAnimator(new DefaultItemAnimator());
                this.firstSuggestListView.setAdapter(this.firstSuggestAdapter);
                // The delegate's second argument, 0 here and 1 for the second list, tells the two
                // lists' item events apart.
                this.firstSuggestAdapter.itemListener = new AmaSuggestHolderDelegate(this, 0);
            }
            if (this.secondSuggestListView == null) {
                LogCatLog.w("EmeraldEyesAmaInputDialog", "setupSecondSuggestListView, mSecondSuggestListView is null");
            } else {
                this.secondLayoutManager = new FixLinearLayoutManager(getContext(), 0, false);
                this.secondSuggestListView.setLayoutManager(this.secondLayoutManager);
                this.secondSuggestListView.setItemAnimator(new DefaultItemAnimator());
                this.secondSuggestListView.setAdapter(this.secondSuggestAdapter);
                this.secondSuggestAdapter.itemListener = new AmaSuggestHolderDelegate(this, 1);
            }
            // setOpenPage also posts a suggestion request when the page is "dialog", so the dialog
            // page sends two requests during creation.
            setOpenPage(this.openPage);
            // Events are delivered on the UI thread, so onEvent may touch views and adapters
            // directly.
            EmeraldBus.instance.register(this, ThreadMode.UI, "EVENT_AMA_KEYBOARD_SETUP", "EVENT_AMA_SUGGEST_LIST_RESPONSE");
            requestSuggestList();
            Window window = getWindow();
            if (window != null) {
                window.getDecorView().setOnTouchListener(new TouchDispatchListener(1, this));
            }
            LinearLayout parentLayout = (LinearLayout) findViewById(R.id.ama_keyboard_layout);
            if (parentLayout != null) {
                parentLayout.addOnLayoutChangeListener(new AmaInputHeightSyncListener(this));
            }
            // With audio disabled, creation stops here, and the voice helper init and the
            // foreground/background listener are both skipped.
            if (AlipayUtils.isAmaAudioDisabled()) {
                LogCatLog.w("EmeraldEyesAmaInputDialog", "onCreate, disableAmaVoice");
                return;
            }
            EmeraldEyesAmaVoiceHelper voiceHelper = VoiceHelperHolder.voiceHelper;
            LogCatLog.d("EmeraldEyesAmaVoiceHelper", "init");
            // The helper is marked as initialising before the availability check, and the helper
            // itself is passed as that check's callback.
            voiceHelper.state = EmeraldEyesAmaVoiceHelper.Status.INITING;
            ISMISManager.getInstance().isAvailable("emerald", "emerald", null, voiceHelper);
            FgBgMonitor.getInstance(this.getContext()).registerFgBgListener(this);
        }
    }

    /** Opens the dialog for a page ("dialog" or "details"), which decides how the suggestions are shown. */
    public final void showWithOpenPage(String openPage) {
        this.openPage = openPage;
        show();
    }

    @Override
    public final void show() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "19", void.class).isSupported) {
            Window window = getWindow();
            if (window == null) {
                LogCatLog.w("EmeraldEyesAmaInputDialog", "show, window is null");
                return;
            }
            window.setDimAmount(0.0f);
            window.setWindowAnimations(0);
            window.setSoftInputMode(5);
            window.setGravity(80);
            setWindowMaxWidth(0);
            window.setFlags(32, 32);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            setOnDismissListener(new DialogDismissHandler(1, this));
            super.show();
        }
    }

    @Override
    public final void onBackPressed() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "14", void.class).isSupported) {
            super.onBackPressed();
            LogCatLog.d("EmeraldEyesAmaInputDialog", "onBackPressed");
            if (this.listener != null) {
                this.listener.onBackPressed();
            }
        }
    }

    /**
     * When audio input is disabled, a request for type 1 is turned into type 2. That type is
     * enabled only if the caller asked for it and the input is within the limit. For example,
     * updateAction(1, true) with empty text stores type 2 with enabled false. The hint shows the
     * voice prompt while recording. The send button is not redrawn here; call setupSendView
     * afterwards.
     */
    public final void updateAction(int actionType, boolean actionEnabled) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(actionType), Boolean.valueOf(actionEnabled), int.class, boolean.class, void.class}, this, patchRedirect, "13").isSupported) {
            if (AlipayUtils.isAmaAudioDisabled()) {
                LogCatLog.d("EmeraldEyesAmaInputDialog", "updateAction, disableAmaVoice");
                if (actionType == 1) {
                    actionType = 2;
                    actionEnabled = actionEnabled && isInputWithinLimit();
                }
            }
            this.actionType = actionType;
            this.actionEnabled = actionEnabled;
            boolean recording = VoiceHelperHolder.voiceHelper.isRecording();
            LogCatLog.d("EmeraldEyesAmaInputDialog", "updateAction, recording=" + recording + ", mActionType=" + LensLabels.actionLabel(this.actionType) + ", mActionEnable=" + this.actionEnabled);
            if (this.editText != null) {
                this.editText.setHint(recording ? R.string.voice_hint : R.string.ama_keyboard_hint);
            }
        }
    }

    /**
     * Redraws the send button from actionType, actionEnabled and the voice helper's recording
     * state. It needs all three views, and logs and does nothing if any one is missing. A
     * "_recording" suffix picks the recording background. A disabled button has its background
     * dimmed to 0.5 alpha and its icon to 0.35.
     */
    public final void setupSendView() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "10", void.class).isSupported) {
            if (this.sendView == null) {
                LogCatLog.w("EmeraldEyesAmaInputDialog", "setupSendView, mSendView is null");
            } else if (this.sendBackgroundView == null) {
                LogCatLog.w("EmeraldEyesAmaInputDialog", "setupSendView, mSendBackgroundView is null");
            } else if (this.sendIconView == null) {
                LogCatLog.w("EmeraldEyesAmaInputDialog", "setupSendView, mSendIconView is null");
            } else {
                boolean recording = VoiceHelperHolder.voiceHelper.isRecording();
                LogCatLog.d("EmeraldEyesAmaInputDialog", "setupSendView, recording=" + recording + ", mActionType=" + LensLabels.actionLabel(this.actionType) + ", mActionEnable=" + this.actionEnabled);
                String suffix = recording ? "_recording" : "";
                ImageUtils.loadImage(ResourceManager.getInstance().getImageId("ama_keyboard_bg" + suffix), null, this.sendBackgroundView, null);
                String srcName;
                // Case 0 shows the voice icon, case 2 the stop icon, and any other value the send
                // icon; the same decremented value drives handleSendClick.
                switch (LensLabels.decrement(this.actionType)) {
                    case 0:
                        srcName = recording ? "ama_keyboard_voice_selected" : "ama_keyboard_voice_normal";
                        break;
                    case 2:
                        srcName = "ama_keyboard_stop";
                        break;
                    default:
                        srcName = "ama_keyboard_send";
                        break;
                }
                ImageUtils.loadImage(ResourceManager.getInstance().getImageId(srcName), null, this.sendIconView, null);
                this.sendView.setEnabled(this.actionEnabled);
                this.sendBackgroundView.setAlpha(this.actionEnabled ? 1.0f : 0.5f);
                this.sendIconView.setAlpha(this.actionEnabled ? 1.0f : 0.35f);
                // A new click dispatcher is attached on every redraw, replacing the previous one.
                this.sendView.setOnClickListener(new ClickDispatcher(1, this));
            }
        }
    }

    /**
     * Acts on a send-button tap according to the decremented actionType. Cases 0 and 2 build a
     * click event and fire it once after the switch. Case 1 fires its own event inline and
     * returns, and the default case returns without tracking.
     */
    public static void handleSendClick(EmeraldEyesAmaInputDialog target, View v) throws Throwable {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{target, v, EmeraldEyesAmaInputDialog.class, View.class, void.class}, null, patchRedirect, "1").isSupported) {
            boolean isRecording = VoiceHelperHolder.voiceHelper.isRecording();
            LogCatLog.d("EmeraldEyesAmaInputDialog", "onClickSend, actionType=" + LensLabels.actionLabel(target.actionType) + ", clickRecording=" + isRecording);
            BaseSpmEvent event;
            switch (LensLabels.decrement(target.actionType)) {
                case 0:
                    // In voice mode a tap toggles recording: it stops if already recording, and
                    // otherwise cancels any pending auto-send and asks for the microphone
                    // permission.
                    if (isRecording) {
                        target.stopRecording();
                    } else {
                        LogCatLog.d("EmeraldEyesAmaInputDialog", "stopAutoSend, stop");
                        if (target.autoSendTask != null) {
                            DexAOPEntry.hanlerRemoveCallbacksProxy(target.mainHandler, target.autoSendTask);
                        }
                        Activity activity;
                        PermissionGuideService service;
                        if (AlipayUtils.isAmaAudioDisabled()) {
                            LogCatLog.w("EmeraldEyesAmaInputDialog", "startRecording, disableAmaVoice");
                        } else {
                            // The new task is handed to the permission callback, so it runs only
                            // when the guide calls back.
                            Runnable dispatcher = new PermissionAutoSendTask(target, 1);
                            DexAOPEntry.java_lang_Runnable_newInstance_Created(dispatcher);
                            activity = ActivityUtils.getActivity(target.getContext());
                            // The permission guide needs a live activity; a finishing or destroyed
                            // one skips the request with only a warning.
                            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                                LogCatLog.w("PermissionUtils", "requestRecordAudioPermission, activity is invalid");
                            } else {
                                service = (PermissionGuideService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(PermissionGuideService.class.getName());
                                if (service != null) {
                                    SysPermissionGuideRequest request = new SysPermissionGuideRequest();
                                    request.guideActivity = activity;
                                    request.guideBiz = ScanBizType.SCAN_EMERALD_EYES.toBizType();
                                    request.guideMode = 1;
                                    request.guidePermission = "android.permission.RECORD_AUDIO";
                                    request.guideSecondLevelJumpMode = 1;
                                    request.guideSecondLevelJumpFatigue = 0;
                                    request.guideCallback = new PermissionGuideCallback2(request, dispatcher, null);
                                    LogCatLog.d("PermissionUtils", "requestRecordAudioPermission");
                                    service.requestPermission(request);
                                } else {
                                    LogCatLog.w("PermissionUtils", "requestRecordAudioPermission, service is null");
                                }
                            }
                        }
                    }
                    // toggle_action is "0" when the tap stopped a recording and "1" when it
                    // started one.
                    event = AutoTrackerUtils.newClickEvent(v).spm("a4435.b101916.c402938.d562537").addParams(target.funFactItem.getTrackParams()).addParams("toggle_action", isRecording ? "0" : "1").addParams("client_timestamp", String.valueOf(System.currentTimeMillis()));
                    break;
                case 1:
                    String text;
                    // The text is trimmed and the field cleared before sending; a missing edit
                    // text sends an empty string, which sendQuery then ignores.
                    if (target.editText != null) {
                        Editable editable = target.editText.getText();
                        text = editable != null ? editable.toString() : "";
                        text = text.trim();
                        target.editText.setText("");
                    } else {
                        text = "";
                    }
                    EmeraldEyesFunFactItem item = target.funFactItem;
                    // The click is tracked with the current query id before sendQuery moves that
                    // id to latest.
                    AutoTrackerUtils.newClickEvent(v).spm("a4435.b101916.c402938.d540922").addParams(item.getTrackParams()).addParams("client_timestamp", String.valueOf(System.currentTimeMillis())).addParams("question_content", text).addParams("question_id", target.currentChatQueryId).addParams("rcmd_batch_id", target.currentChatQueryId).addManualSpm(true).click();
                    target.sendQuery(text, item.getIntentIcon());
                    return;
                case 2:
                    // The latest query id is passed both as the query id and as the batch id.
                    if (target.listener != null) {
                        target.listener.onSuggestClick(target.chatSessionId, target.latestChatQueryId, target.latestChatQueryId);
                    }
                    event = AutoTrackerUtils.newClickEvent(v).spm("a4435.b101916.c402938.d540926").addParams(target.funFactItem.getTrackParams()).addParams("client_timestamp", String.valueOf(System.currentTimeMillis())).addParams("question_content", target.queryContent).addParams("question_id", target.latestChatQueryId).addParams("rcmd_batch_id", target.latestChatQueryId);
                    break;
                default:
                    return;
            }
            ((TorchClickEvent) event).addManualSpm(true).click();
        }
    }

    /**
     * Undoes the setup from onCreate: the bus subscription, any recording, the voice-helper
     * callback entry, queued main-thread tasks and the foreground/background listener.
     */
    public static void handleDismiss(EmeraldEyesAmaInputDialog target) {
        if (patchRedirect == null || !PatchProxy.proxy(target, null, patchRedirect, "2", EmeraldEyesAmaInputDialog.class, void.class).isSupported) {
            LogCatLog.d("EmeraldEyesAmaInputDialog", "onDismiss");
            EmeraldBus.instance.unregister(target, "EVENT_AMA_KEYBOARD_SETUP", "EVENT_AMA_SUGGEST_LIST_RESPONSE");
            target.stopRecording();
            VoiceHelperHolder.voiceHelper.callbackList.remove(target);
            target.mainHandler.removeCallbacksAndMessages(null);
            FgBgMonitor.getInstance(target.getContext()).unregisterFgBgListener(target);
        }
    }

    /**
     * Sends one query. The edit text is cleared first, and empty content stops there. Otherwise
     * the old suggestions are cleared and hidden, and the keyboard is hidden through a task posted
     * to the view's queue. The Listener gets the current id as both query and batch id. Then the
     * ids move on: with current A and latest null, a send leaves latest A and a fresh current id
     * from getChatQueryId(true).
     */
    public final void sendQuery(String queryContent, String queryIcon) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{queryContent, queryIcon, String.class, String.class, void.class}, this, patchRedirect, "6").isSupported) {
            LogCatLog.d("EmeraldEyesAmaInputDialog", "onClickSend, queryContent=" + queryContent + ", queryIcon=" + queryIcon);
            if (this.editText != null) {
                this.editText.setText("");
            }
            if (TextUtils.isEmpty(queryContent)) {
                LogCatLog.w("EmeraldEyesAmaInputDialog", "onClickSend, queryContent is empty");
                return;
            }
            LogCatLog.d("EmeraldEyesAmaInputDialog", "clearSuggestListViews");
            // Each name set is cleared with its list, so names from the previous query no longer
            // block new suggestions.
            this.firstIntentNameSet.clear();
            this.firstSuggestList.clear();
            this.firstSuggestAdapter.notifyDataSetChanged();
            this.secondIntentNameSet.clear();
            this.secondSuggestList.clear();
            this.secondSuggestAdapter.notifyDataSetChanged();
            hideSuggestListViews();
            View view = this.editText;
            if (view == null) {
                LogCatLog.w("KeyboardUtils", "hideKeyboard, view is null");
            } else {
                ViewActionRunnable hideKeyboardTask = new ViewActionRunnable(view, 0);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(hideKeyboardTask);
                view.post(hideKeyboardTask);
            }
            if (this.listener != null) {
                this.listener.onQuerySent(this.chatSessionId, this.currentChatQueryId, queryContent, queryIcon, this.currentChatQueryId, this.firstQueryPending);
                this.firstQueryPending = false;
            }
            this.queryContent = queryContent;
            this.latestChatQueryId = this.currentChatQueryId;
            this.currentChatQueryId = this.funFactItem.getChatQueryId(true);
            LogCatLog.d("EmeraldEyesAmaInputDialog", "onClickSend, mCurrentChatQueryId=" + this.currentChatQueryId + ", mLatestChatQueryId=" + this.latestChatQueryId);
        }
    }

    @Override
    public final void onEvent(String eventId, Object eventObj) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{eventId, eventObj, String.class, Object.class, void.class}, this, patchRedirect, "16").isSupported) {
            LogCatLog.d("EmeraldEyesAmaInputDialog", "onEvent, eventName=" + eventId);
            if (this.activityHashCode != 0 && (eventObj instanceof BaseEvent) && this.activityHashCode == ((BaseEvent) eventObj).getActivityHashCode()) {
                if (TextUtils.equals(eventId, "EVENT_AMA_KEYBOARD_SETUP")) {
                }
                if (TextUtils.equals(eventId, "EVENT_AMA_SUGGEST_LIST_RESPONSE") && (eventObj instanceof AmaSuggestListResponseEvent)) {
                    AmaSuggestListResponseEvent responseEvent = (AmaSuggestListResponseEvent) eventObj;
                    String chatSessionId = responseEvent.getChatSessionId();
                    String chatQueryId = responseEvent.getChatQueryId();
                    boolean isForAmaEntry = responseEvent.isForAmaEntry();
                    List<EmeraldEyesFunFactItem> responseSuggestList = responseEvent.getSuggestList();
                    // The response list is copied, and a null list becomes an empty one, so the
                    // loops below never iterate the event's own list.
                    ArrayList<EmeraldEyesFunFactItem> suggestList = responseSuggestList != null ? new ArrayList(responseSuggestList) : new ArrayList();
                    LogCatLog.d("EmeraldEyesAmaInputDialog", "onEvent, EVENT_AMA_SUGGEST_LIST_RESPONSE, chatSessionId=" + chatSessionId + ", chatQueryId=" + chatQueryId + ", suggestList.size=" + suggestList.size() + ", isForAmaEntry=" + isForAmaEntry + ", mOpenPage=" + this.openPage);
                    // Responses meant for the entry are used only on the dialog page, without
                    // checking the session or query id.
                    if (isForAmaEntry && TextUtils.equals(this.openPage, "dialog")) {
                        if (TextUtils.equals(this.openPage, "dialog")) {
                            boolean changedFirstSuggestSet = false;
                            boolean changedSecondSuggestSet = false;
                            // The second list fills first, up to 3, and after it is full the first
                            // list takes up to 3 more. Names already in either set are skipped.
                            // With seven distinct names, items 1–3 go to the second list, 4–6 to
                            // the first, and 7 is dropped. Each item that is taken gets the
                            // current query id.
                            for (EmeraldEyesFunFactItem item : suggestList) {
                                if (this.secondSuggestList.size() < 3) {
                                    if (!this.secondIntentNameSet.contains(item.getIntentName()) && !this.firstIntentNameSet.contains(item.getIntentName())) {
                                        item.setChatQueryId(this.currentChatQueryId);
                                        this.secondIntentNameSet.add(item.getIntentName());
                                        this.secondSuggestList.add(item);
                                        changedSecondSuggestSet = true;
                                    }
                                } else if (this.firstSuggestList.size() < 3 && !this.secondIntentNameSet.contains(item.getIntentName()) && !this.firstIntentNameSet.contains(item.getIntentName())) {
                                    item.setChatQueryId(this.currentChatQueryId);
                                    this.firstIntentNameSet.add(item.getIntentName());
                                    this.firstSuggestList.add(item);
                                    changedFirstSuggestSet = true;
                                }
                            }
                            // Only the adapters whose lists changed are refreshed.
                            if (changedFirstSuggestSet) {
                                this.firstSuggestAdapter.notifyDataSetChanged();
                            }
                            if (changedSecondSuggestSet) {
                                this.secondSuggestAdapter.notifyDataSetChanged();
                                return;
                            }
                            return;
                        }
                        LogCatLog.w("EmeraldEyesAmaInputDialog", "showDialogSuggestList, mOpenPage is not DIALOG");
                    } else if (TextUtils.equals(this.openPage, "details") && TextUtils.equals(this.chatSessionId, chatSessionId) && TextUtils.equals(this.latestChatQueryId, chatQueryId)) {
                        if (TextUtils.equals(this.openPage, "details")) {
                            boolean changedSuggestSet = false;
                            // Only the second list is filled here, up to 6 items, with duplicates
                            // checked against the second name set alone.
                            for (EmeraldEyesFunFactItem item2 : suggestList) {
                                if (this.secondSuggestList.size() < 6 && !this.secondIntentNameSet.contains(item2.getIntentName())) {
                                    item2.setChatQueryId(this.currentChatQueryId);
                                    this.secondIntentNameSet.add(item2.getIntentName());
                                    this.secondSuggestList.add(item2);
                                    changedSuggestSet = true;
                                }
                            }
                            if (changedSuggestSet) {
                                this.secondSuggestAdapter.notifyDataSetChanged();
                                return;
                            }
                            return;
                        }
                        LogCatLog.w("EmeraldEyesAmaInputDialog", "showDetailsSuggestList, mOpenPage is not DETAILS");
                    }
                }
            }
        }
    }

    /**
     * openPage must not be null, because equals is called on it. "dialog" requests suggestions,
     * shows the lists and shows the dialog background. "details" hides the first list and shows
     * the details background. Any other value is only stored.
     */
    public final void setOpenPage(String openPage) {
        if (patchRedirect == null || !PatchProxy.proxy(openPage, this, patchRedirect, "9", String.class, void.class).isSupported) {
            LogCatLog.d("EmeraldEyesAmaInputDialog", "setOpenPage, openPage=" + openPage);
            this.openPage = openPage;
            if (openPage.equals("dialog")) {
                requestSuggestList();
                showSuggestListViews();
                if (this.dialogBackgroundView != null) {
                    this.dialogBackgroundView.setVisibility(View.VISIBLE);
                }
                if (this.detailsBackgroundView != null) {
                    this.detailsBackgroundView.setVisibility(View.INVISIBLE);
                }
            } else if (openPage.equals("details")) {
                if (this.firstSuggestListView != null) {
                    this.firstSuggestListView.setVisibility(View.INVISIBLE);
                    // Visibility is reported after the list is hidden so that exposure tracking
                    // sees the new state.
                    reportVisibleItems(this.firstSuggestListView, this.firstLayoutManager);
                }
                if (this.dialogBackgroundView != null) {
                    this.dialogBackgroundView.setVisibility(View.INVISIBLE);
                }
                if (this.detailsBackgroundView != null) {
                    this.detailsBackgroundView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The running property animation is cancelled with its listener removed first, so an earlier
     * fade-out's end listener does not fire. The gradient animator is created once, with a 1400 ms
     * primary animation. true restores full alpha and restarts that animation. false fades the
     * view out over 250 ms and attaches an end listener.
     */
    public final void setAnimatable(boolean animatable) {
        if (patchRedirect == null || !PatchProxy.proxy(Boolean.valueOf(animatable), this, patchRedirect, "8", boolean.class, void.class).isSupported) {
            if (this.gradientView != null) {
                this.gradientView.animate().setListener(null).cancel();
                if (this.gradientAnimator == null) {
                    GradientAnimator animator = new GradientAnimator();
                    this.gradientAnimator = animator;
                    animator.gradientView = this.gradientView;
                    (animator.primaryAnimator = GradientAnimator.createAnimator(1400, false, new GradientColorUpdater(animator, 0))).addListener(new AnimatorActionListener(23, animator));
                }
                if (animatable) {
                    this.gradientView.setAlpha(1.0f);
                    this.gradientView.setVisibility(View.VISIBLE);
                    this.gradientAnimator.cancelAnimations();
                    ValueAnimator valueAnimator = this.gradientAnimator.primaryAnimator;
                    if (valueAnimator != null) {
                        valueAnimator.start();
                    }
                } else {
                    this.gradientView.animate().setDuration(250).setInterpolator(new DecelerateInterpolator()).alpha(0.0f).setListener(new AnimatorActionListener(0, this)).start();
                }
            }
        }
    }

    /**
     * The local flag is cleared before the shared voice helper is told to stop.
     */
    public final void stopRecording() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "12", void.class).isSupported) {
            this.recordingActive = false;
            VoiceHelperHolder.voiceHelper.stopRecording();
        }
    }

    /**
     * True only when inputText is non-empty and shorter than 200 characters: 199 passes and 200
     * fails.
     */
    public final boolean isInputWithinLimit() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, patchRedirect, "4", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        return !TextUtils.isEmpty(this.inputText) && (TextUtils.isEmpty(this.inputText) || this.inputText.length() < 200);
    }

    /**
     * Both lists become INVISIBLE, so they keep their layout space, and each one's visible items
     * are reported for exposure tracking.
     */
    public final void hideSuggestListViews() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "3", void.class).isSupported) {
            LogCatLog.d("EmeraldEyesAmaInputDialog", "hideSuggestListViews");
            if (this.firstSuggestListView != null) {
                this.firstSuggestListView.setVisibility(View.INVISIBLE);
                reportVisibleItems(this.firstSuggestListView, this.firstLayoutManager);
            }
            if (this.secondSuggestListView != null) {
                this.secondSuggestListView.setVisibility(View.INVISIBLE);
                reportVisibleItems(this.secondSuggestListView, this.secondLayoutManager);
            }
        }
    }

    /**
     * Shows the lists only when the keyboard setup status is "normal" and the hint container is
     * absent or not visible. The first list is visible only on the dialog page, while the second
     * becomes visible on either page. Both lists scroll back to the start.
     */
    public final void showSuggestListViews() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "11", void.class).isSupported) {
            LogCatLog.d("EmeraldEyesAmaInputDialog", "showSuggestListViews, mOpenPage=" + this.openPage + ", mCurrentChatQueryId=" + this.currentChatQueryId + ", mLatestChatQueryId=" + this.latestChatQueryId + ", mKeyboardSetupStatus=" + this.keyboardSetupStatus + ", mFirstSuggestList.size=" + this.firstSuggestList.size() + ", mSecondSuggestList.size=" + this.secondSuggestList.size());
            if (!TextUtils.equals(this.keyboardSetupStatus, "normal")) {
                LogCatLog.w("EmeraldEyesAmaInputDialog", "showSuggestListViews, mKeyboardSetupStatus is not NORMAL");
            } else if (this.hintContainer == null || this.hintContainer.getVisibility() != View.VISIBLE) {
                if (this.firstSuggestListView != null) {
                    this.firstSuggestListView.smoothScrollToPosition(0);
                    this.firstSuggestListView.setVisibility(TextUtils.equals(this.openPage, "dialog") ? View.VISIBLE : View.INVISIBLE);
                    reportVisibleItems(this.firstSuggestListView, this.firstLayoutManager);
                }
                if (this.secondSuggestListView != null) {
                    this.secondSuggestListView.smoothScrollToPosition(0);
                    this.secondSuggestListView.setVisibility(View.VISIBLE);
                    reportVisibleItems(this.secondSuggestListView, this.secondLayoutManager);
                }
            } else {
                LogCatLog.w("EmeraldEyesAmaInputDialog", "showSuggestListViews, mHintContainer is visible");
            }
        }
    }

    /**
     * The request carries this activity's hash and this dialog's hash code, together with the
     * session, the latest query id and whether the page is "dialog". The answer arrives later
     * through onEvent.
     */
    public final void requestSuggestList() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "7", void.class).isSupported) {
            LogCatLog.d("EmeraldEyesAmaInputDialog", "requestSuggestList");
            AmaSuggestListRequestEvent amaSuggestListRequestEvent = new AmaSuggestListRequestEvent(this.activityHashCode, hashCode());
            amaSuggestListRequestEvent.setChatSessionId(this.chatSessionId);
            amaSuggestListRequestEvent.setChatQueryId(this.latestChatQueryId);
            amaSuggestListRequestEvent.setForAmaEntry(TextUtils.equals(this.openPage, "dialog"));
            EmeraldBus.instance.post("requestSuggestList", "EVENT_AMA_SUGGEST_LIST_REQUEST", amaSuggestListRequestEvent);
        }
    }

    @Override
    public final void onMoveToForeground(FgBgMonitor.ProcessInfo processInfo) {
        if (patchRedirect == null || !PatchProxy.proxy(processInfo, this, patchRedirect, "18", FgBgMonitor.ProcessInfo.class, void.class).isSupported) {
            LogCatLog.i("EmeraldEyesAmaInputDialog", "onMoveToForeground, processInfo=" + processInfo);
        }
    }

    /**
     * Recording is stopped whenever the process goes to the background.
     */
    @Override
    public final void onMoveToBackground(FgBgMonitor.ProcessInfo processInfo) {
        if (patchRedirect == null || !PatchProxy.proxy(processInfo, this, patchRedirect, "17", FgBgMonitor.ProcessInfo.class, void.class).isSupported) {
            LogCatLog.i("EmeraldEyesAmaInputDialog", "onMoveToBackground, processInfo=" + processInfo);
            stopRecording();
        }
    }

    /**
     * Reports each bound item from the first to the last visible position to Torch. A position of
     * -1 means nothing is visible, and then nothing is reported. Items without a bound view holder
     * are skipped.
     */
    public static void reportVisibleItems(RecyclerView recyclerView, FixLinearLayoutManager layoutManager) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{recyclerView, layoutManager, RecyclerView.class, FixLinearLayoutManager.class, void.class}, null, patchRedirect, "5").isSupported) {
            if (recyclerView == null || layoutManager == null) {
                return;
            }
            RecyclerView.ViewHolder viewHolder;
            int start = layoutManager.findFirstVisibleItemPosition();
            int end = layoutManager.findLastVisibleItemPosition();
            if (start != -1 && end != -1) {
                for (int index = start; index <= end; index++) {
                    viewHolder = recyclerView.findViewHolderForAdapterPosition(index);
                    if (viewHolder != null) {
                        Torch.visibilityChanged(viewHolder.itemView);
                    }
                }
            }
        }
    }

    /**
     * Receives the dialog's outcomes: a sent query, a suggestion click and a back press.
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface Listener {
        /**
         * firstQuery is true only for the first query delivered to a listener.
         */
        void onQuerySent(String chatSessionId, String chatQueryId, String queryContent, String queryIcon, String batchId, boolean firstQuery);

        void onSuggestClick(String chatSessionId, String chatQueryId, String batchId);

        void onBackPressed();
    }
}
