/*
 * Runs a full-screen fragment that connects to a live world-model stream and lays controls over
 * it: a joystick, a perspective touch pad, up to three event buttons, a countdown with a sound
 * toggle, start and end panels, and a guide overlay. onCreate reads the session fields from saved
 * state or arguments. onViewCreated then finds the views, reads config values, wires listeners and
 * tracking, records page exposure and opens the view model connection. Callbacks and helper
 * handlers toggle visibility through the public setters. onDestroy closes the open loading and
 * playback timing spans, reports page disappearance and hands the view model a teardown command.
 */
package com.alipay.android.phone.lens.emerald.worldmodel;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesWorldModelGuideAnimView;
import com.alipay.android.phone.lens.obfuscated.TypewriterCallbackAdapter;
import com.alipay.android.phone.lens.obfuscated.WorldModelEventListener;
import com.alipay.android.phone.lens.obfuscated.WorldModelLayoutRunnable;
import com.alipay.android.phone.lens.obfuscated.ViewClickHandler;
import com.alipay.android.phone.lens.obfuscated.EventButtonClickListener;
import com.alipay.android.phone.lens.obfuscated.EventIconDisplayer;
import com.alipay.android.phone.lens.obfuscated.WorldModelViewModelTask;
import com.alipay.android.phone.lens.rpc.ServiceFactory;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.lens.utils.ImageUtils;
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.CutScaleType;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.load.DisplayImageOptions;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.android.phone.torchlog.event.TorchPageEvent;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.logging.util.LoggingUtil;
import com.alipay.mobile.common.widget.SimpleToast;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.infra.compat.app.AppCompatFragment;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view model's callback target, and its fields stay public so helper handler classes
 * built with a reference to this fragment can read and change them directly.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class WorldModelFragment extends AppCompatFragment implements
        WorldModelViewModel.Callback {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public boolean disappearRecorded;
    /**
     * The widget fields below are filled in onViewCreated; any of them can stay null when the
     * layout lacks the id, so most later calls check for null before using them.
     */
    public View rootView;
    public RelativeLayout mOverlayContainer;
    public LinearLayout mCountDownContainer;
    public TextView mCountDownText;
    public FrameLayout mSoundView;
    public ImageView mSoundIconView;
    /**
     * Starts on, but onViewCreated sets it false when the config hides the sound button, or loads
     * it from shared preferences otherwise.
     */
    public boolean mSoundOn = true;
    public boolean mSoundButtonEnabled;
    /**
     * Used together with mSoundOn in onResume: sound is unmuted only after the first frame has
     * arrived.
     */
    public boolean mFirstFrameArrived;
    public FrameLayout mRenderContainer;
    public ImageView mRenderPlaceholder;
    public LinearLayout mStartContainer;
    public ImageView mLoadingIconView;
    public TextView mStartText;
    public ObjectAnimator mLoadingAnimator;
    public LinearLayout mEndContainer;
    public ImageView mEndImageView;
    public TextView mEndDescView;
    public TextView mEndExitView;
    public TextView mEndRetryView;
    public FrameLayout mGuideContainer;
    public EmeraldEyesWorldModelGuideAnimView mGuideAnimView;
    public WorldModelJoystickDirectionView mJoystickDirectionView;
    public WorldModelPerspectiveTouchView mPerspectiveTouchView;
    /**
     * Slots 1 to 3 on screen, each matched to the WorldEvent with the same number.
     */
    public WorldModelEventButton mEventView1, mEventView2, mEventView3;
    public LinearLayout mEventToastContainer;
    public WorldEvent mEvent1, mEvent2, mEvent3;
    /**
     * Starts as an empty immutable list, so findEventById over it returns null before any events
     * are set.
     */
    public List<WorldEvent> mEvents = Collections.emptyList();
    /**
     * Filled only in landscape, indexed like the three event buttons; it stays null in portrait.
     */
    public EventButtonOffset[] mEventButtonOffsets;
    /**
     * False until setControlViewsVisible(true), so event buttons resolve to INVISIBLE before the
     * controls are shown.
     */
    public boolean mControlsVisible = false;

    public WorldModelViewModel mViewModel;
    public boolean mIsPortrait;
    public String mLiveId;
    public String mQueryId;
    public String mSessionId;
    public String mCoverImageUrl;
    public String mQueryText;
    public String mQueryParams;
    public String mCreateWorldSource; // world创建来源（text_input/scan/ai_camera_long_press）
    public TorchPageEvent mPageEvent;
    /**
     * Timing fields use 0 for "not started" or "not ended"; updateEndCodeAndMsg and
     * recordPageDisappear depend on that value.
     */
    public long mLoadingStartTime;
    public long mLoadingEndTime;
    public String mLoadingEndCode;
    public String mLoadingEndMsg;
    public long mPlayStartTime;
    public long mPlayEndTime;
    public String mPlayEndCode;
    public String mPlayEndMsg;

    /**
     * Restores identifiers either from saved state or from the launch arguments, then guarantees a
     * non-empty live id.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogCatLog.i("WorldModelFragment", "onCreate, savedInstanceState=" + savedInstanceState);

        Bundle args;
        // With saved state, the same bundle also serves as the argument source below, because
        // onSaveInstanceState writes every argument key into it.
        if (savedInstanceState != null) {
            mLiveId = savedInstanceState.getString("liveId");
            mQueryId = savedInstanceState.getString("queryId");
            args = savedInstanceState;
        } else {
            // Arguments never carry liveId or queryId, so on a fresh start both stay null at this
            // point.
            args = getArguments();
            if (args == null) {
                LogCatLog.w("WorldModelFragment", "onCreate, args is null");
            }
        }
        // A missing Bundle leaves every session field null and mIsPortrait false, so the screen
        // falls back to landscape layout.
        if (args != null) {
            mSessionId = args.getString("sessionId");
            mCoverImageUrl = args.getString("coverImageUrl");
            mQueryText = args.getString("queryText");
            mQueryParams = args.getString("queryParams");
            mCreateWorldSource = args.getString("createWorldSource");
            mIsPortrait = args.getBoolean("isPortrait");
        }
        // Falls back to the current time in milliseconds as a string, for example "1700000000000";
        // a fresh start always reaches this branch.
        if (TextUtils.isEmpty(mLiveId)) {
            mLiveId = String.valueOf(System.currentTimeMillis());
        }

        // 测试环境的时候，toast 一下当前 rpc 打到的环境
        if (LoggingUtil.isDebuggable(null)) {
            // Only debuggable builds show a toast naming the network environment that calls reach.
            String env = AlipayUtils.getNetworkEnvironmentLabel();
            SimpleToast.makeToast(AlipayApplication.getInstance().getApplicationContext(), 0, env, 0).show();
        }
    }

    /**
     * Inflates without attaching; the fragment manager adds the view to the container.
     */
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                   final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_world_model, container, false);
    }

    /**
     * Builds the whole screen in a fixed order: view lookups and config reads first, then the page
     * exposure event, then the connection. recordPageAppear needs getView() to be set, and connect
     * comes last so callbacks find every view field already assigned.
     */
    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogCatLog.i("WorldModelFragment", "onViewCreated, savedInstanceState=" + savedInstanceState);

        // Overlay container
        mOverlayContainer = view.findViewById(R.id.overlayContainer);
        // Layout-dependent work is posted so that it runs after the overlay has been measured.
        if (mOverlayContainer == null) {
            LogCatLog.w("WorldModelFragment", "setupOverlayContainer, mOverlayContainer is null");
        } else {
            mOverlayContainer.post(new WorldModelLayoutRunnable(this, 1));
        }

        // Close view
        final ImageView closeView = view.findViewById(R.id.closeView);
        // Each optional view is checked for null and logged rather than wired, so a layout without
        // it still opens.
        if (closeView == null) {
            LogCatLog.w("WorldModelFragment", "setupCloseView, mCloseView is null");
        } else {
            closeView.setOnClickListener(new ViewClickHandler(this, 2));
        }

        // Count down and sound views
        mCountDownContainer = view.findViewById(R.id.countDownContainer);
        mCountDownText = view.findViewById(R.id.countDownText);
        mSoundView = view.findViewById(R.id.soundView);
        mSoundIconView = view.findViewById(R.id.soundIconView);
        boolean showAudioButton;
        // Boolean.parseBoolean returns false for null or any text except "true" (any case), so a
        // missing config value hides the sound button just as a read error does.
        try {
            showAudioButton = Boolean.parseBoolean(AlipayUtils.getConfigValue("config_emerald_lingbot_world_show_audio_button"));
        } catch (Throwable e) {
            LogCatLog.e("AlipayUtils", "showLingbotWorldAudioButton", e);
            showAudioButton = false;
        }
        mSoundButtonEnabled = showAudioButton;
        if (mSoundView == null) {
            LogCatLog.w("WorldModelFragment", "setupSoundView, mSoundView is null");
        } else if (!mSoundButtonEnabled) {
            LogCatLog.d("WorldModelFragment", "setupSoundView, audio button disabled by config, force mute");
            // With the button hidden, sound is forced off for the session and the stored
            // preference is not read.
            mSoundOn = false;
            mSoundView.setVisibility(View.GONE);
            // The sound view is GONE, so the countdown is re-anchored to the left of the close
            // view to fill its space.
            if (mCountDownContainer != null && mCountDownContainer.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCountDownContainer.getLayoutParams();
                params.addRule(RelativeLayout.LEFT_OF, R.id.closeView);
                mCountDownContainer.setLayoutParams(params);
            }
        } else {
            // A missing preferences instance counts as sound on, the same as the stored default.
            final SharedPreferences prefs = SP.INSTANCE.prefs;
            mSoundOn = prefs == null || prefs.getBoolean("key_world_model_sound_on", true);
            if (mSoundIconView != null) {
                mSoundIconView.setImageResource(mSoundOn ? R.drawable.emerald_world_model_sound_on : R.drawable.emerald_world_model_sound_off);
            } else {
                LogCatLog.w("WorldModelFragment", "updateSoundIcon, mSoundIconView is null");
            }
            // All clicks go through one handler class that receives this fragment and a numeric
            // selector; the same class serves close, debug, guide and end-page clicks with other
            // selectors.
            mSoundView.setOnClickListener(new ViewClickHandler(this, 3));

            // Manual tracking binding: the listener supplies exposure and click events for the
            // sound view, tagged with live and session ids.
            Torch.forView(mSoundView)
                    .setBizCode("explore")
                    .setSpm("a5053.b164105.c482636.d725472")
                    .addExtParam("live_id", mLiveId)
                    .addExtParam("session_id", mSessionId)
                    .setLogEventListener(new WorldModelEventListener(this, 4)) // 曝光、点击
                    .addManualSpm(true)
                    .bind();
        }

        // Render placeholder
        mRenderContainer = view.findViewById(R.id.renderContainer);
        mRenderPlaceholder = view.findViewById(R.id.renderPlaceholder);
        if (mRenderPlaceholder == null) {
            LogCatLog.w("WorldModelFragment", "setupRenderPlaceholder, mRenderPlaceholder is null");
        } else {
            // Shows the cover image as a placeholder until rendering starts; a null cover URL is
            // passed through unchanged.
            ImageUtils.loadImage(mCoverImageUrl, null, mRenderPlaceholder, null);
            mRenderPlaceholder.post(new WorldModelLayoutRunnable(this, 0));
        }

        // Joystick
        mJoystickDirectionView = view.findViewById(R.id.joystickDirectionView);
        // Unlike the other views, the joystick and perspective views are used without a null
        // check, so the layout must contain them.
        mJoystickDirectionView.setOnDirectionChangeListener(new WorldModelJoystickListener(this));
        Torch.forView(mJoystickDirectionView)
                .setBizCode("explore")
                .setSpm("a5053.b164105.c464976.d684060")
                .addExtParam("live_id", mLiveId)
                .addExtParam("session_id", mSessionId)
                .setLogEventListener(new WorldModelEventListener(this, 0))
                .addManualSpm(true)
                .bind();

        // Only portrait sets the joystick margin and may shrink it; landscape keeps the layout
        // values.
        if (mIsPortrait) {
            int screenWidth = getResources().getDisplayMetrics().widthPixels;

            // 摇杆大小
            int size = getResources().getDimensionPixelSize(R.dimen.dimen_wm_joystick_diameter);
            // 摇杆距离屏幕左边的距离
            int leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_wm_joystick_margin_left);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mJoystickDirectionView.getLayoutParams();

            // 设置左边距
            params.leftMargin = leftMargin;

            mJoystickDirectionView.setLayoutParams(params);
            // Room counted as two margins plus two diameters. Example: margin 30 px and diameter
            // 300 px give 660 px; on a 720 px screen the limit is 576 px, so the scale is 576 /
            // 660 ≈ 0.87.
            float requiredWidth = leftMargin * 2 + size * 2;
            // 最大允许宽度
            float maxAllowedWidth = screenWidth * 0.8f;

            // Shrink the joystick when it would need 80% of the screen width or more
            if (requiredWidth >= maxAllowedWidth) {
                // Scaling changes only how the view is drawn, not its layout size, so neighbouring
                // views keep their positions.
                float scale = maxAllowedWidth / requiredWidth;
                mJoystickDirectionView.setScaleX(scale);
                mJoystickDirectionView.setScaleY(scale);
            }
        }

        // Perspective touch view
        mPerspectiveTouchView = view.findViewById(R.id.perspectiveTouchView);
        long moveThresholdMs;
        try {
            // The value is trimmed before parsing, so " 150 " reads as 150.
            String thresholdValue = AlipayUtils.getConfigValue("config_emerald_lingbot_world_move_threshold_ms");
            String trimmedThreshold = thresholdValue == null ? null : thresholdValue.trim();
            if (!TextUtils.isEmpty(trimmedThreshold)) {
                // Negative values are clamped, so "-50" becomes 0; text that fails to parse throws
                // and falls to the 200 ms default in the catch.
                moveThresholdMs = Math.max(Long.parseLong(trimmedThreshold), 0L);
                LogCatLog.d("AlipayUtils", "getLingbotWorldMoveThresholdMs, thresholdMs=" + moveThresholdMs);
            } else {
                moveThresholdMs = 200L;
            }
        } catch (Throwable e) {
            LogCatLog.e("AlipayUtils", "getLingbotWorldMoveThresholdMs", e);
            moveThresholdMs = 200L;
        }
        LogCatLog.d("WorldModelFragment", "onViewCreated, perspective moveThresholdMs=" + moveThresholdMs);
        // The perspective view gets this idle release delay in milliseconds before its change
        // listener is attached.
        mPerspectiveTouchView.setIdleReleaseMs(moveThresholdMs);
        mPerspectiveTouchView.setOnPerspectiveChangeListener(new WorldModelPerspectiveListener(this));
        Torch.forView(mPerspectiveTouchView)
                .setBizCode("explore")
                .setSpm("a5053.b164105.c464976.d725473")
                .addExtParam("live_id", mLiveId)
                .addExtParam("session_id", mSessionId)
                .setLogEventListener(new WorldModelEventListener(this, 3))
                .addManualSpm(true)
                .bind();

        // Event buttons
        mEventView1 = view.findViewById(R.id.eventView1);
        mEventView2 = view.findViewById(R.id.eventView2);
        mEventView3 = view.findViewById(R.id.eventView3);

        long cdDurationMs;
        try {
            String durationValue = AlipayUtils.getConfigValue("config_emerald_lingbot_world_cd_duration_ms");
            String trimmedDuration = durationValue == null ? null : durationValue.trim();
            if (!TextUtils.isEmpty(trimmedDuration)) {
                // Unlike the move threshold, the parsed value is used as is, without clamping; an
                // empty or unreadable value gives 3000 ms.
                cdDurationMs = Long.parseLong(trimmedDuration);
                LogCatLog.d("AlipayUtils", "getLingbotWorldCdDurationMs, durationMs=" + cdDurationMs);
            } else {
                cdDurationMs = 3000L;
            }
        } catch (Throwable e) {
            LogCatLog.e("AlipayUtils", "getLingbotWorldCdDurationMs", e);
            cdDurationMs = 3000L;
        }
        LogCatLog.d("WorldModelFragment", "setupEventButtons, cdDurationMs=" + cdDurationMs);
        // One listener instance serves all three buttons, so any cooldown state it keeps is shared
        // between them.
        final EventButtonClickListener clickListener = new EventButtonClickListener(this, cdDurationMs);
        if (mEventView1 == null) {
            LogCatLog.w("WorldModelFragment", "setupEventButtons, mEventView1 is null");
        } else {
            mEventView1.setOnClickListener(clickListener);
            // official_event is computed once here from mQueryParams; later changes to that field
            // do not update the bound value.
            Torch.forView(mEventView1)
                    .setBizCode("explore")
                    .setSpm("a5053.b164105.c482635.d725471")
                    .addExtParam("live_id", mLiveId)
                    .addExtParam("session_id", mSessionId)
                    .addExtParam("official_event", String.valueOf(isOfficialEvent()))
                    .setLogEventListener(new WorldModelEventListener(this, 5)) // 曝光、点击
                    .addManualSpm(true)
                    .bind();
        }
        if (mEventView2 == null) {
            LogCatLog.w("WorldModelFragment", "setupEventButtons, mEventView2 is null");
        } else {
            mEventView2.setOnClickListener(clickListener);
            Torch.forView(mEventView2)
                    .setBizCode("explore")
                    .setSpm("a5053.b164105.c482635.d725510")
                    .addExtParam("live_id", mLiveId)
                    .addExtParam("session_id", mSessionId)
                    .addExtParam("official_event", String.valueOf(isOfficialEvent()))
                    .setLogEventListener(new WorldModelEventListener(this, 1)) // 曝光、点击
                    .addManualSpm(true)
                    .bind();
        }
        if (mEventView3 == null) {
            LogCatLog.w("WorldModelFragment", "setupEventButtons, mEventView3 is null");
        } else {
            mEventView3.setOnClickListener(clickListener);
            Torch.forView(mEventView3)
                    .setBizCode("explore")
                    .setSpm("a5053.b164105.c482635.d725512")
                    .addExtParam("live_id", mLiveId)
                    .addExtParam("session_id", mSessionId)
                    .addExtParam("official_event", String.valueOf(isOfficialEvent()))
                    .setLogEventListener(new WorldModelEventListener(this, 2)) // 曝光、点击
                    .addManualSpm(true)
                    .bind();
        }

        // Portrait stacks two medium buttons at the right edge and drops the third; landscape
        // keeps the layout positions and remembers them.
        if (mIsPortrait) {
            // Portrait mode: two buttons stacked vertically, the third one is hidden
            applyStackedEventButton(mEventView1, 110);
            // Bottom margins of 110 dp and 36 dp put button 1 above button 2 at the same 28 dp
            // right margin.
            applyStackedEventButton(mEventView2, 36);
            if (mEventView3 != null) {
                mEventView3.setVisibility(View.GONE);
                // The hidden third button is unbound so it produces no exposure events.
                Torch.unBind(mEventView3);
            }
        } else {
            // Landscape mode: Save default layout parameters for each button
            final WorldModelEventButton[] buttons = {mEventView1, mEventView2, mEventView3};
            // The array length always equals the button count, so index i matches mEventViewN with
            // N = i + 1; a missing button leaves a null slot.
            mEventButtonOffsets = new EventButtonOffset[buttons.length];
            for (int i = 0; i < buttons.length; i++) {
                final WorldModelEventButton button = buttons[i];
                // Buttons whose params are not RelativeLayout params are recorded with zero
                // margins.
                if (button == null) continue;
                final ViewGroup.LayoutParams params = button.getLayoutParams();
                int rightMargin = 0;
                int bottomMargin = 0;
                if (params instanceof RelativeLayout.LayoutParams) {
                    final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) params;
                    rightMargin = lp.rightMargin;
                    bottomMargin = lp.bottomMargin;
                }
                // Keeps each button's size and default margins so later layout changes can be
                // measured against them.
                mEventButtonOffsets[i] = new EventButtonOffset(button.getSize(), rightMargin, bottomMargin);
            }
        }

        // Event toast container margin
        mEventToastContainer = view.findViewById(R.id.eventToastContainer);
        // Toasts sit 80 dp from the top in portrait and 19 dp in landscape.
        if (mEventToastContainer == null) {
            LogCatLog.w("WorldModelFragment", "setupEventToastContainerMargin, mEventToastContainer is null");
        } else {
            final ViewGroup.LayoutParams params = mEventToastContainer.getLayoutParams();
            if (params instanceof RelativeLayout.LayoutParams) {
                final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) params;
                lp.topMargin = DensityUtil.dip2px(getContext(), mIsPortrait ? 80 : 19);
                mEventToastContainer.setLayoutParams(lp);
            } else {
                LogCatLog.w("WorldModelFragment", "setupEventToastContainerMargin, unexpected LayoutParams: " + params);
            }
        }

        // Event toast transition
        if (mEventToastContainer == null) {
            LogCatLog.w("WorldModelFragment", "setupEventToastTransition, mEventToastContainer is null");
        } else {
            // A custom transition makes toasts fade in and out as they are added to or removed
            // from the container.
            final LayoutTransition transition = new LayoutTransition();
            // Define: Set the appearance animation of views when they are added
            {
                // A null target is allowed; LayoutTransition sets each animated child as the
                // target when it runs.
                final ObjectAnimator animator = ObjectAnimator.ofFloat(null, "alpha", 0f, 1f); // Fade in animation
                transition.setAnimator(LayoutTransition.APPEARING, animator);
            }
            // Define: Set the disappearance animation of views when they are removed
            {
                final ObjectAnimator animator = ObjectAnimator.ofFloat(null, "alpha", 1f, 0f); // Fade out animation
                transition.setAnimator(LayoutTransition.DISAPPEARING, animator);
            }

            // Application: Appearance and disappearance animation duration
            transition.setDuration(LayoutTransition.APPEARING, 200); // Set appearance animation duration of 200ms
            transition.setDuration(LayoutTransition.DISAPPEARING, 200); // Set disappearance animation duration of 200ms

            // Application: Appearance animation start delay
            transition.setStartDelay(LayoutTransition.APPEARING, 0); // Animation starts immediately when adding
            // Remaining views move up after the removed one has faded out
            transition.setDuration(LayoutTransition.CHANGE_DISAPPEARING, 200);
            // The 200 ms start delay matches the 200 ms fade-out, so the remaining toasts move
            // only after the removed one has disappeared.
            transition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 200);

            // Apply: Set LayoutTransition to the container
            mEventToastContainer.setLayoutTransition(transition);
        }

        // Start container
        mStartContainer = view.findViewById(R.id.startContainer);
        mLoadingIconView = view.findViewById(R.id.loadingIconView);
        mStartText = view.findViewById(R.id.startText);
        // Portrait and landscape use different preparing texts; mStartText must exist, since it is
        // used without a null check.
        mStartText.setText(getString(mIsPortrait ? R.string.emerald_world_model_preparing_portrait : R.string.emerald_world_model_preparing));
        // Line height 24dp
        final Paint paint = mStartText.getPaint();
        // Pads lines to a 24 dp line height. Ascent is negative, so descent minus ascent plus
        // leading is the natural line height; at density 3 the target is 72 px, and a natural 57
        // px line gets 15 px extra.
        if (paint != null) {
            final Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float lineHeight = fontMetrics.descent - fontMetrics.ascent + fontMetrics.leading;
            // Text already taller than 24 dp gets no extra spacing and is never compressed.
            float extra = Math.max(DensityUtil.dip2px(getContext(), 24) - lineHeight, 0f);
            mStartText.setLineSpacing(extra, 1f); // Extra spacing between lines, multiplication factor
        }

        // End container
        mEndContainer = view.findViewById(R.id.endContainer);
        // End views are only found here; their content and click handlers are set later in
        // showEndContainer.
        mEndImageView = view.findViewById(R.id.endImageView);
        mEndDescView = view.findViewById(R.id.endDescView);
        mEndExitView = view.findViewById(R.id.endExitView);
        mEndRetryView = view.findViewById(R.id.endRetryView);

        // Guide
        mGuideContainer = view.findViewById(R.id.guideContainer);
        mGuideAnimView = view.findViewById(R.id.guideAnimView);
        if (mGuideAnimView == null) {
            LogCatLog.w("WorldModelFragment", "setupGuide, mGuideAnimView is null");
        } else {
            // Guide animation end is reported through an adapter built with selector 16 and this
            // fragment.
            mGuideAnimView.setOnAnimationEndListener(new TypewriterCallbackAdapter(16, this));
        }
        if (mGuideContainer == null) {
            LogCatLog.w("WorldModelFragment", "setupGuide, mGuideContainer is null");
        } else {
            // Tapping anywhere on the guide container goes to the shared click handler with
            // selector 5.
            mGuideContainer.setOnClickListener(new ViewClickHandler(this, 5));
        }

        // Debug button
        if (LoggingUtil.isDebuggable(null)) {
            // The debug button needs RelativeLayout rules to pin it, so another root type skips it
            // with a warning.
            if (!(view instanceof RelativeLayout)) {
                LogCatLog.w("WorldModelFragment", "setupDebugButton, rootView is not RelativeLayout: " + view);
            } else {
                // Created in code with a semi-transparent black background and 12 dp text so it
                // shows only in debuggable builds.
                final TextView debugButton = new TextView(getContext());
                debugButton.setText("Debug");
                debugButton.setTextColor(getResources().getColor(R.color.util_white_90p));
                debugButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                debugButton.setGravity(Gravity.CENTER);
                debugButton.setBackgroundColor(0x66000000);
                final int horizontalPadding = DensityUtil.dip2px(getContext(), 8);
                final int verticalPadding = DensityUtil.dip2px(getContext(), 4);
                debugButton.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

                debugButton.setOnClickListener(new ViewClickHandler(this, 4));

                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // Pinned to the top-right corner with 8 dp margins on both sides.
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.topMargin = DensityUtil.dip2px(getContext(), 8); // Leave some space from top
                params.rightMargin = DensityUtil.dip2px(getContext(), 8); // Leave some space from right
                ((RelativeLayout) view).addView(debugButton, params);
            }
        }

        // Each new view gets a fresh query id, which replaces any restored one; the same id tags
        // the exposure event and the connection below.
        recordPageAppear(mQueryId = UUID.randomUUID().toString());

        // 连接到 双眼 world model live
        mViewModel = new WorldModelViewModel(getContext(), this);
        // Audio starts muted; onResume unmutes only once the first frame has arrived and sound is
        // on.
        mViewModel.setSoundMuted(true);
        // Opens the stream with the session fields read in onCreate; the fragment receives results
        // through its Callback methods.
        mViewModel.connect(mLiveId, mQueryId, mSessionId, mCoverImageUrl, mQueryText, mQueryParams);
    }

    /**
     * Always mutes in the background, whatever mSoundOn says.
     */
    @Override
    public final void onPause() {
        super.onPause();
        LogCatLog.i("WorldModelFragment", "onPause, mute sound for background");

        if (mViewModel != null) {
            mViewModel.setSoundMuted(true);
        }
    }

    /**
     * Restores sound only when the user left it on and a frame has already arrived; a resume
     * before the first frame keeps it muted.
     */
    @Override
    public final void onResume() {
        super.onResume();
        LogCatLog.i("WorldModelFragment", "onResume, restore sound by mSoundOn=" + mSoundOn + ", mFirstFrameArrived=" + mFirstFrameArrived);

        if (mViewModel != null) {
            // mViewModel is null after onDestroy or before onViewCreated, so these lifecycle calls
            // skip the view model then.
            mViewModel.setSoundMuted(!mSoundOn || !mFirstFrameArrived);
        }
    }

    /**
     * Writes the same keys that onCreate reads back from a saved bundle, including liveId and
     * queryId, which the arguments do not carry.
     */
    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        LogCatLog.i("WorldModelFragment", "onSaveInstanceState, mLiveId=" + mLiveId + ", mQueryId=" + mQueryId +
                ", mSessionId=" + mSessionId + ", mCoverImageUrl=" + mCoverImageUrl + ", mQueryParams=" + mQueryParams);

        outState.putString("liveId", mLiveId);
        outState.putString("queryId", mQueryId);
        outState.putString("sessionId", mSessionId);
        outState.putString("coverImageUrl", mCoverImageUrl);
        outState.putString("queryText", mQueryText);
        outState.putString("queryParams", mQueryParams);
        outState.putString("createWorldSource", mCreateWorldSource);
        outState.putBoolean("isPortrait", mIsPortrait);
    }

    /**
     * Stops animations and clears toasts first, then closes the analytics spans, then tears down
     * the connection.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        LogCatLog.i("WorldModelFragment", "onDestroy");
        // Same loading-animation stop as in hideStartContainer: cancel, drop the reference, reset
        // rotation to 0.
        LogCatLog.d("WorldModelFragment", "stopLoadingAnimation");
        if (mLoadingAnimator != null) {
            mLoadingAnimator.cancel();
            mLoadingAnimator = null;
        }
        if (mLoadingIconView != null) {
            mLoadingIconView.setRotation(0);
        }
        // Removing toasts clears the container and any messages still showing in it.
        if (mEventToastContainer != null) {
            mEventToastContainer.removeAllViews();
        }

        if (mGuideAnimView != null) {
            mGuideAnimView.stopAnimation(true);
        }

        // Closes any span still open with code "-5" and no message before the disappear event
        // reads the end fields.
        updateEndCodeAndMsg(String.valueOf(-5), null);
        // Must come after the update above, or open spans would be reported with the current time
        // and an empty code.
        recordPageDisappear();
        // Disconnect, release resources
        final WorldModelViewModel viewModel = mViewModel;
        // The fragment keeps no further reference after this, so any later callback finds
        // mViewModel null.
        if (viewModel != null) {
            LogCatLog.i("WorldModelViewModel", "destroy");
            // Marks the view model destroyed before queuing the teardown command through its
            // command queue.
            viewModel.destroyed = true;
            viewModel.postCommand(new WorldModelViewModelTask(viewModel, 2));
            mViewModel = null;
        }
    }

    // -----------------------------------------------------------------------------------------
    // Events
    // -----------------------------------------------------------------------------------------
    public static void bindEventIcon(final WorldEvent event,
                                     final WorldModelEventButton view) {
        // Loads an event's icon into a button. Null inputs do nothing; an empty icon clears the
        // button's drawable; otherwise the image service fetches the icon and the displayer puts
        // it on the button. When the service is unavailable only a warning is logged, and the
        // button keeps whatever it showed.
        if (view == null || event == null) {
            return;
        }

        final String icon = event.icon;
        if (TextUtils.isEmpty(icon)) {
            LogCatLog.w("WorldModelFragment", "bindEventIcon, icon empty, eventId=" + event.eventId);
            view.setIconDrawable(null);
            return;
        }

        // NONE keeps the image unscaled and uncropped by the loader; the button decides how to
        // draw it.
        final CutScaleType outScaleType = CutScaleType.NONE;
        final EventIconDisplayer displayer = new EventIconDisplayer(event, view);
        final String warning;
        if (TextUtils.isEmpty(icon)) {
            warning = "loadImageByDisplayer, picUrl is empty";
        } else {
            final DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .imageScaleType(outScaleType)
                    .aliasPath(icon)
                    .displayer(displayer)
                    .build();
            final MultimediaImageService service = (MultimediaImageService) ServiceFactory.getService(MultimediaImageService.class);
            if (service != null) {
                // The icon URL serves as both the source and the alias path, so the loader can
                // cache it under that URL.
                service.loadImage(icon, null, options, null, "Scan");
                return;
            }
            warning = "loadImageByDisplayer, service is null";
        }
        LogCatLog.w("[Lens]ImageUtils", warning);
    }

    /**
     * Scans every element without stopping early, so when ids repeat the last match wins. Null
     * elements are skipped, and a null id matches only an event whose id is also null, since
     * TextUtils.equals treats two nulls as equal.
     */
    public static WorldEvent findEventById(final List<WorldEvent> events,
                                           final String effectEventId) {
        WorldEvent result = null;
        for (WorldEvent event : events) {
            if (event == null) {
                continue;
            }
            if (TextUtils.equals(event.eventId, effectEventId)) {
                result = event;
            }
        }
        return result;
    }

    /**
     * Three outcomes: forGone gives GONE; otherwise VISIBLE only when both the controls and this
     * event are visible, else INVISIBLE, which keeps the button's space. Example: an event is
     * present but the controls are hidden, so the button is INVISIBLE.
     */
    public final void setEventButtonVisible(final WorldModelEventButton view,
                                            final boolean visible,
                                            final boolean forGone) {
        if (view == null) {
            return;
        }
        view.setVisibility(forGone ? View.GONE : (mControlsVisible && visible ? View.VISIBLE : View.INVISIBLE));
        // Tells the tracking library to re-check exposure after each visibility change.
        Torch.visibilityChanged(view);
    }

    /**
     * A button shows only when its matching event slot is set; call it after changing mEvent1..3
     * or mControlsVisible.
     */
    public final void refreshEventButtons() {
        setEventButtonVisible(mEventView1, mEvent1 != null, false);
        setEventButtonVisible(mEventView2, mEvent2 != null, false);
        // The third button is not used in portrait mode
        setEventButtonVisible(mEventView3, mEvent3 != null, mIsPortrait);
    }

    /**
     * Sets medium size with a fixed 28 dp right margin and the given bottom margin, converted from
     * dp to pixels.
     */
    public final void applyStackedEventButton(final WorldModelEventButton button,
                                              final float bottomDp) {
        if (button == null) {
            return;
        }
        button.setSize(WorldModelEventButton.Size.MEDIUM);
        final ViewGroup.LayoutParams params = button.getLayoutParams();
        if (params instanceof RelativeLayout.LayoutParams) {
            final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) params;
            lp.rightMargin = DensityUtil.dip2px(getContext(), 28);
            lp.bottomMargin = DensityUtil.dip2px(getContext(), bottomDp);
            button.setLayoutParams(lp);
        } else {
            LogCatLog.w("WorldModelFragment", "applyStackedEventButton, unexpected LayoutParams: " + params);
        }
    }

    /**
     * The container is always hidden; the animation is stopped only when asked, so a call with
     * false leaves the animation view running.
     */
    public final void hideGuide(final boolean useAnimOut) {
        LogCatLog.d("WorldModelFragment", "hideGuide, stopAnimation=" + useAnimOut);
        if (mGuideContainer != null) {
            mGuideContainer.setVisibility(View.GONE);
        }
        if (useAnimOut && mGuideAnimView != null) {
            mGuideAnimView.stopAnimation(true);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the start container's space in the layout.
     */
    public final void hideStartContainer() {
        LogCatLog.d("WorldModelFragment", "hideStartContainer");
        LogCatLog.d("WorldModelFragment", "stopLoadingAnimation");
        if (mLoadingAnimator != null) {
            mLoadingAnimator.cancel();
            mLoadingAnimator = null;
        }
        if (mLoadingIconView != null) {
            mLoadingIconView.setRotation(0);
        }
        if (mStartContainer != null) {
            mStartContainer.setVisibility(View.INVISIBLE);
        } else {
            LogCatLog.w("WorldModelFragment", "hideStartContainer, mStartContainer is null");
        }
    }

    /**
     * An event is official when the query hint refers to a chat content item.
     */
    public final boolean isOfficialEvent() {
        // Default false
        if (TextUtils.isEmpty(mQueryParams)) {
            LogCatLog.d("WorldModelFragment", "isOfficialEvent, mQueryParams is empty");
            return false;
        }
        LogCatLog.d("WorldModelFragment", "isOfficialEvent, mQueryParams=" + mQueryParams);
        // queryHint is itself a JSON string and is parsed a second time. Example:
        // {"queryHint":"{\"refChatContent\":{\"itemId\":\"a1\"}}"} gives true; a missing key
        // yields "" from optString and so false; malformed JSON at either level gives false via
        // the catch.
        try {
            String queryHint = (new JSONObject(mQueryParams)).optString("queryHint");
            if (TextUtils.isEmpty(queryHint)) {
                LogCatLog.d("WorldModelFragment", "isOfficialEvent, queryHint is empty");
                return false;
            }
            JSONObject ref = (new JSONObject(queryHint)).optJSONObject("refChatContent");
            if (ref == null) {
                LogCatLog.d("WorldModelFragment", "isOfficialEvent, refChatContent is null");
                return false;
            }
            String itemIdValue = ref.optString("itemId");
            return !TextUtils.isEmpty(itemIdValue);
        } catch (JSONException e) {
            LogCatLog.e("WorldModelFragment", "isOfficialEvent", e);
            return false;
        }
    }

    /**
     * Records the page exposure for the given query.
     *
     * @param newQueryId Query ID generated for this round
     */
    public final void recordPageAppear(final String newQueryId) {
        // A null view means no event is stored, and recordPageDisappear then returns early without
        // reporting.
        final View view = getView();
        if (view == null) {
            LogCatLog.w("WorldModelFragment", "recordPageAppear, view is null");
            return;
        }
        LogCatLog.d("WorldModelFragment", "recordPageAppear, mLiveId=" + mLiveId + ", mSessionId=" + mSessionId + ", queryId=" + newQueryId);
        // The event is kept in mPageEvent so recordPageDisappear can add timing params to the same
        // object and end it.
        mPageEvent = AutoTrackerUtils.newPageEvent(view)
                .spm("a5053.b164105")
                .addParams("live_id", mLiveId)
                .addParams("session_id", mSessionId)
                .addParams("query_id", newQueryId)
                .addParams("world_model_source", mCreateWorldSource);

        mPageEvent.pageAppear();
    }

    /**
     * Adds loading and play timing to the stored page event and ends it. Clearing mPageEvent at
     * the end makes a second call do nothing.
     */
    public final void recordPageDisappear() {
        LogCatLog.d("WorldModelFragment", "recordPageDisappear, mLoadingStartTime=" + mLoadingStartTime +
                ", mLoadingEndTime=" + mLoadingEndTime + ", mLoadingEndCode=" + mLoadingEndCode +
                ", mLoadingEndMsg=" + mLoadingEndMsg + ", mPlayStartTime=" + mPlayStartTime +
                ", mPlayEndTime=" + mPlayEndTime + ", mPlayEndCode=" + mPlayEndCode + ", mPlayEndMsg=" + mPlayEndMsg);
        if (mPageEvent == null) {
            return;
        }

        // End time rule: with start 1000 and end 1500 it reports 1500; with start 1000 and end 0
        // it reports the current time; with start 0 it reports 0. Null or empty codes and messages
        // are sent as "".
        mPageEvent.addParams("loading_start_time", String.valueOf(mLoadingStartTime))
                .addParams("loading_end_time", String.valueOf(mLoadingStartTime > 0 && mLoadingEndTime > mLoadingStartTime ? mLoadingEndTime : (mLoadingStartTime > 0 ? System.currentTimeMillis() : 0)))
                .addParams("loading_end_code", TextUtils.isEmpty(mLoadingEndCode) ? "" : mLoadingEndCode)
                .addParams("loading_end_msg", TextUtils.isEmpty(mLoadingEndMsg) ? "" : mLoadingEndMsg)
                .addParams("play_start_time", String.valueOf(mPlayStartTime))
                .addParams("play_end_time", String.valueOf(mPlayStartTime > 0 && mPlayEndTime > mPlayStartTime ? mPlayEndTime : (mPlayStartTime > 0 ? System.currentTimeMillis() : 0)))
                .addParams("play_end_code", TextUtils.isEmpty(mPlayEndCode) ? "" : mPlayEndCode)
                .addParams("play_end_msg", TextUtils.isEmpty(mPlayEndMsg) ? "" : mPlayEndMsg);
        mPageEvent.pageDisAppear();
        mPageEvent = null;
    }

    /**
     * mControlsVisible is stored before refreshEventButtons runs, because that refresh reads it to
     * decide each button's visibility.
     */
    public final void setControlViewsVisible(final boolean visible) {
        LogCatLog.d("WorldModelFragment", "setControlViewsVisible, visible=" + visible);
        mControlsVisible = visible;
        // Hiding the controls also clears any toasts still showing.
        if (!visible && mEventToastContainer != null) {
            mEventToastContainer.removeAllViews();
        }
        if (mJoystickDirectionView != null) {
            mJoystickDirectionView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            Torch.visibilityChanged(mJoystickDirectionView);
        } else {
            LogCatLog.w("WorldModelFragment", "setControlViewsVisible, mJoystickDirectionView is null");
        }
        if (mPerspectiveTouchView != null) {
            mPerspectiveTouchView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            Torch.visibilityChanged(mPerspectiveTouchView);
        } else {
            LogCatLog.w("WorldModelFragment", "setControlViewsVisible, mPerspectiveTouchView is null");
        }

        refreshEventButtons();
    }

    /**
     * The sound view follows the countdown but shows only when the config enabled the sound
     * button.
     */
    public final void setCountDownContainerVisible(final boolean visible) {
        LogCatLog.d("WorldModelFragment", "setCountDownContainerVisible, visible=" + visible);

        if (mCountDownContainer != null) {
            mCountDownContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        } else {
            LogCatLog.w("WorldModelFragment", "setCountDownContainerVisible, mCountDownContainer is null");
        }
        if (mSoundView != null) {
            mSoundView.setVisibility(visible && mSoundButtonEnabled ? View.VISIBLE : View.INVISIBLE);
            Torch.visibilityChanged(mSoundView);
        } else {
            LogCatLog.w("WorldModelFragment", "setCountDownContainerVisible, mSoundView is null");
        }
    }

    /**
     * Picks the end image and text from code and network state. Code "918" takes the second
     * description and the alternate image; a network error alone takes the alternate image and its
     * own description; anything else takes the defaults. The code check wins over the network flag
     * for the text.
     */
    public final void showEndContainer(final String code, final boolean isNetworkError) {
        LogCatLog.d("WorldModelFragment", "showEndContainer, code=" + code + ", isNetworkError=" + isNetworkError);

        final boolean hitDeadline = TextUtils.equals(code, String.valueOf(918));
        if (mEndContainer == null) {
            LogCatLog.w("WorldModelFragment", "showEndContainer, mEndContainer is null");
            return;
        }
        if (mEndImageView != null) {
            mEndImageView.setImageResource(hitDeadline || isNetworkError ? R.drawable.emerald_world_model_end_epic : R.drawable.emerald_world_model_end);
        } else {
            LogCatLog.w("WorldModelFragment", "showEndContainer, mEndImageView is null");
        }
        if (mEndDescView != null) {
            mEndDescView.setText(hitDeadline ? R.string.emerald_world_model_end_desc2 : isNetworkError ? R.string.emerald_world_model_end_desc_epic : R.string.emerald_world_model_end_desc);
        } else {
            LogCatLog.w("WorldModelFragment", "showEndContainer, mEndDescView is null");
        }
        if (mEndExitView != null) {
            // Handlers are created on each call with selector 0 for exit and 1 for retry,
            // replacing earlier listeners.
            mEndExitView.setOnClickListener(new ViewClickHandler(this, 0));
        } else {
            LogCatLog.w("WorldModelFragment", "showEndContainer, mEndExitView is null");
        }
        if (mEndRetryView != null) {
            mEndRetryView.setOnClickListener(new ViewClickHandler(this, 1));
        } else {
            LogCatLog.w("WorldModelFragment", "showEndContainer, mEndRetryView is null");
        }
        mEndContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Update errorCode and errorMsg
     * Rules:
     *    - Loading and playback statistics are each recorded only once, on the first update after they started.
     */
    public final void updateEndCodeAndMsg(final String code, final String msg) {
        // Each span is closed only once, so later calls for the same span change nothing. Example:
        // loading started at 1000 and not yet ended; the first call stores the end time, code and
        // message, and a second call skips the loading span.
        LogCatLog.d("WorldModelFragment", "updateEndCodeAndMsg, code=" + code + ", msg=" + msg);
        if (mLoadingStartTime > 0 && mLoadingEndTime == 0) {
            // Startup loading statistics
            mLoadingEndTime = System.currentTimeMillis();
            mLoadingEndCode = code;
            mLoadingEndMsg = msg;
        }
        // Code "-4" closes the play span with a null code, which recordPageDisappear reports as
        // "", while the message is still kept.
        if (mPlayStartTime > 0 && mPlayEndTime == 0) {
            // Playback process statistics; code -4 is not reported as play end code
            mPlayEndTime = System.currentTimeMillis();
            mPlayEndCode = TextUtils.equals(code, String.valueOf(-4)) ? null : code;
            mPlayEndMsg = msg;
        }
    }

    // Member the obfuscated ViewClickHandler calls (retry on the end page).
    public final void hideEndView() {
        // Hides the end panel with GONE so it gives up its layout space.
        if (mEndContainer != null) {
            mEndContainer.setVisibility(View.GONE);
        }
    }
}
