/*
 * Drives a panel that shows a spoken question, a streamed or typed answer, and a Mars animation
 * that follows the voice state. onFinishInflate binds the child views and keeps one of two answer
 * views visible according to AlipayUtils.isPanGestureZoomEnabled(); setAnswerText,
 * showQuestionAndAnswer and startPlayer branch on the same flag, so they reach the view inflation
 * kept only while the flag holds its value. setupMarsNativePlayer must have built the player
 * before startPlayer or stopPlayer(true) do more than log, and destroyMarsNativePlayer undoes it.
 * The text setters and reset share questionText, answerText, statusText, hasNext, sessionId and
 * recordFlag, and report them through BuryRecord.recordLiveAmaUI unless preparing is true. Volume,
 * status and permission calls go to voiceChatMod, which is only created on the new Mars path.
 */
package com.alipay.android.phone.lens.emerald.widgets.multimodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.android.phone.lens.LensExecutor;
import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.lens.emerald.tools.ResourceManager;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.emerald.utils.ScreenUtils;
import com.alipay.android.phone.lens.emerald.widgets.MaxHeightScrollView;
import com.alipay.android.phone.lens.emerald.widgets.Typewriter;
import com.alipay.android.phone.lens.obfuscated.AudioPanelPlayerEventCallback;
import com.alipay.android.phone.lens.obfuscated.AudioPanelScrollTask;
import com.alipay.android.phone.lens.obfuscated.AudioPanelStreamListener;
import com.alipay.android.phone.lens.obfuscated.ClickDispatcher;
import com.alipay.android.phone.lens.obfuscated.MarsPlayerInitCallback;
import com.alipay.android.phone.lens.obfuscated.PlayerEventListener;
import com.alipay.android.phone.lens.obfuscated.TouchDispatchListener;
import com.alipay.android.phone.lens.obfuscated.TypefaceLoadHandler;
import com.alipay.android.phone.lens.obfuscated.TypewriterCallbackAdapter;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.lens.utils.TraceUtils;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.mars.player.MarsNativeBuilder;
import com.alipay.mobile.mars.player.MarsNativePlayer;
import com.alipay.mobile.scan.ui.ScanBizType;
import com.pelrilia.leopard.chat.stream.StreamOutputTextView;
import com.pelrilia.leopard.token.ColorToken;

import java.util.UUID;

@MpaasClassInfo(ExportJarName="unknown", BundleName="multiplatform-phone-product_lens", Level="product", Product=":multiplatform-phone-product_lens")
public final class EmeraldEyesAudioPanelView extends RelativeLayout {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public boolean touching, autoScrollPaused, typewriterStopped;
    public android.view.View contentView;
    /**
     * Assigned 0 in the static block and not read anywhere in this class.
     */
    public static final int INITIAL_VALUE;
    public LinearLayout actionButton;
    public boolean answerPending;
    public CharSequence answerText;
    public StreamOutputTextView answerTextView;
    public FrameLayout containerLayout;
    public boolean hasNext;
    public LinearLayout hideActionView;
    public boolean isNewStyle;
    public MarsNativePlayer marsNativePlayer;
    /**
     * Stored by setPendingOnAskingStartRunnable and cleared by stopPlayer; this class never runs
     * it.
     */
    public Runnable pendingOnAskingStart;
    public Runnable pendingOnPlayerInited;
    /**
     * Set only by a non-immediate stopPlayer; this class does not read it, so the deferred stop
     * takes effect wherever the flag is consumed.
     */
    public boolean pendingStop;
    /**
     * Last state accepted by startPlayer and returned by getPlayerAmaState; stays null until
     * startPlayer records a state.
     */
    public String playerState;
    public TextView questionTextView;
    public CharSequence questionText;
    public boolean recordFlag;
    public MaxHeightScrollView scrollView;
    public String sessionId;
    /**
     * May be null until the font finishes loading, which is why setQuestionText falls back to a
     * bold default.
     */
    public Typeface songtiTypeface;
    public CharSequence statusText;
    public Typewriter.Callback typeCallback;
    /**
     * True only after setupMarsNativePlayer took the new-animation path, and nothing here sets it
     * back to false.
     */
    public boolean useMars;
    public VoiceChatMod voiceChatMod;
    public VoiceMarsSource voiceMarsSource;
    public Typewriter oldAnswerTextView;
    public AudioPanelStreamListener textAnimationListener = new AudioPanelStreamListener(this);
    /**
     * While true, the text setters update their fields but skip the BuryRecord call, so reset can
     * clear the views without recording the intermediate state.
     */
    public boolean preparing = false;

    static {
        INITIAL_VALUE = 0;
    }

    public EmeraldEyesAudioPanelView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Read once here and read again in showQuestionAndAnswer, so a later change to the
        // preference is picked up when the panel is shown.
        this.isNewStyle = SP.INSTANCE.isTextToSpeechEnabled();
    }

    // Sets up the Mars player inside a trace section.
    public static void setupMarsNativePlayerWithTrace(EmeraldEyesAudioPanelView view, Bitmap bitmap) {
        // Throws NullPointerException on a null view before the trace section is opened, so begin
        // and end stay paired.
        view.getClass();
        TraceUtils.beginSection("setupMarsNativePlayer");
        view.setupMarsNativePlayer(bitmap);
        TraceUtils.endSection();
    }

    // Toggles the question text between collapsed (two lines) and expanded.
    public static void refreshQuestionTextView(EmeraldEyesAudioPanelView view) {
        if (view.questionTextView != null) {
            boolean maxLines;
            // Integer.MAX_VALUE marks the expanded state, so any other limit (two lines after
            // setup) means collapsed and the call expands it; an expanded view collapses back to
            // two lines.
            if (view.questionTextView.getMaxLines() != 0x7FFFFFFF) {
                maxLines = true;
            } else {
                maxLines = false;
            }
            view.setupQuestionTextView(maxLines);
        }
    }

    /**
     * Detaches the player from its parent before destroying it and then nulls the field, so later
     * startPlayer and stopPlayer calls only log a warning.
     */
    public final void destroyMarsNativePlayer() {
        LogCatLog.d("EmeraldEyesAudioPanelView", "destroyMarsNativePlayer");
        if (this.marsNativePlayer != null) {
            ViewParent parent = this.marsNativePlayer.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup)parent).removeView(this.marsNativePlayer);
            }
            this.marsNativePlayer.destroy();
            this.marsNativePlayer = null;
        }
    }

    public final void reset(boolean anim) {
        LogCatLog.d("EmeraldEyesAudioPanelView", "reset, anim=" + anim + ", preparing=false");
        // Raised before the two setter calls so that neither records the placeholder text; the log
        // line above prints the value it will have when reset returns.
        this.preparing = true;
        if (anim) {
            LogCatLog.d("EmeraldEyesAudioPanelView", "beginDelayedTransition");
            ViewParent parent = this.getParent();
            if (parent instanceof ViewGroup) {
                // Animates the bounds change of the whole parent caused by the text and visibility
                // updates below.
                android.transition.TransitionManager.beginDelayedTransition(((ViewGroup)parent), new ChangeBounds());
            }
        }
        // anim=true shows the resource string as a placeholder and leaves questionText null, so
        // the placeholder is never reported as a question.
        this.setQuestionText(this.getResources().getString(698876065), true);
        this.setAnswerText(null, false, false);
        LogCatLog.d("EmeraldEyesAudioPanelView", "hideAction");
        if (this.hideActionView != null) {
            this.hideActionView.setVisibility(View.GONE);
        }
        // Clears the shared session state after the setters ran, so the next recorded event starts
        // from empty fields.
        this.questionText = null;
        this.answerText = null;
        this.statusText = null;
        this.hasNext = false;
        this.sessionId = null;
        this.recordFlag = false;
        this.answerPending = false;
        this.preparing = false;
    }

    public final void setAnswerText(CharSequence text, boolean isStatus, boolean next) {
        boolean z = false;
        // Selects the streaming StreamOutputTextView when the flag is on and the Typewriter
        // otherwise; both branches update the same state fields.
        if (Boolean.valueOf(AlipayUtils.isPanGestureZoomEnabled()).booleanValue()) {
            if (this.answerTextView != null) {
                int i;
                StreamOutputTextView streamOutputTextView;
                if (TextUtils.isEmpty(text)) {
                    // An empty answer shrinks the view to 10 px and hides it, so the scroll area
                    // does not keep the previous answer's height.
                    this.answerTextView.getLayoutParams().height = 10;
                    this.answerTextView.requestLayout();
                }
                streamOutputTextView = this.answerTextView;
                if (!TextUtils.isEmpty(text)) {
                    i = 0;
                } else {
                    i = 8;
                }
                streamOutputTextView.setVisibility(i);
                if (TextUtils.isEmpty(text)) {
                    this.answerTextView.setText("");
                } else {
                    LogCatLog.w("EmeraldEyesAudioPanelView", "setAnswerText, text.length=" + text.length() + ", isStatus=" + isStatus + ", hasNext=" + next);
                    // Each update gets a fresh random id, so the stream view treats every call as
                    // a new chunk of text; next tells it whether more text will follow.
                    this.answerTextView.updateStreamText(text.toString(), UUID.randomUUID().toString(), next);
                }
                // isStatus routes the text into statusText instead of answerText, so a status line
                // never overwrites the last answer and both are reported separately.
                if (isStatus) {
                    this.statusText = text;
                } else {
                    this.answerText = text;
                }
                this.hasNext = next;
                if (this.preparing) {
                    return;
                }
                // Reports the whole panel state, not just the changed field, so each event carries
                // the current question, answer, status, hasNext, sessionId and recordFlag.
                BuryRecord.recordLiveAmaUI(this.questionText, this.answerText, this.statusText, this.hasNext, this.sessionId, this.recordFlag);
                return;
            } else {
                LogCatLog.w("EmeraldEyesAudioPanelView", "setAnswerText, mAnswerTextView is null");
                return;
            }
        } else if (this.oldAnswerTextView != null) {
            Typewriter typewriter = this.oldAnswerTextView;
            if (!TextUtils.isEmpty(text)) {
                z = true;
            }
            typewriter.setVisibility(z ? View.VISIBLE : View.GONE);
            this.oldAnswerTextView.setTypeText(text);
            if (isStatus) {
                this.statusText = text;
            } else {
                this.answerText = text;
            }
            this.hasNext = next;
            if (this.preparing) {
                return;
            }
            BuryRecord.recordLiveAmaUI(this.questionText, this.answerText, this.statusText, this.hasNext, this.sessionId, this.recordFlag);
            return;
        } else {
            LogCatLog.w("EmeraldEyesAudioPanelView", "setAnswerText, mOldAnswerTextView is null");
            return;
        }
    }

    public final void setQuestionText(CharSequence text, boolean anim) {
        if (this.questionTextView != null) {
            this.questionTextView.setText(text);
            // anim=true gives placeholder styling (body colour, plain typeface) and stores null;
            // anim=false gives the question styling with the loaded Songti font or DEFAULT_BOLD if
            // it is not ready.
            if (anim) {
                this.questionTextView.setTextColor(ColorToken.COLOR_TEXT_BODY.getColor());
                this.questionTextView.setTextSize(0, this.getResources().getDimensionPixelSize(698613950));
                this.questionTextView.setTypeface(Typeface.DEFAULT);
                text = null;
            } else {
                this.questionTextView.setTextColor(ColorToken.COLOR_TEXT_PRIMARY.getColor());
                this.questionTextView.setTextSize(0, this.getResources().getDimensionPixelSize(698613954));
                TextView textView = this.questionTextView;
                Typeface typeface = this.songtiTypeface;
                if (typeface == null) {
                    typeface = Typeface.DEFAULT_BOLD;
                }
                textView.setTypeface(typeface);
            }
            this.questionText = text;
            if (this.preparing) {
                return;
            }
            BuryRecord.recordLiveAmaUI(this.questionText, this.answerText, this.statusText, this.hasNext, this.sessionId, this.recordFlag);
            return;
        }
        LogCatLog.w("EmeraldEyesAudioPanelView", "setQuestionText, mQuestionTextView is null");
    }

    public final void showQuestionAndAnswer() {
        LogCatLog.d("EmeraldEyesAudioPanelView", "showQuestionAndAnswer");
        // Refreshes the text-to-speech preference each time the panel is shown.
        this.isNewStyle = SP.INSTANCE.isTextToSpeechEnabled();
        if (this.questionTextView != null) {
            this.questionTextView.setVisibility(View.VISIBLE);
        } else {
            LogCatLog.w("EmeraldEyesAudioPanelView", "showQuestionAndAnswer, mQuestionTextView is null");
        }
        // Only the answer view matching the current flag is made visible; the other one stays as
        // onFinishInflate left it.
        if (!AlipayUtils.isPanGestureZoomEnabled()) {
            if (this.oldAnswerTextView != null) {
                this.oldAnswerTextView.setVisibility(View.VISIBLE);
                return;
            } else {
                LogCatLog.w("EmeraldEyesAudioPanelView", "showQuestionAndAnswer, mOldAnswerTextView is null");
                return;
            }
        } else if (this.answerTextView != null) {
            this.answerTextView.setVisibility(View.VISIBLE);
            return;
        } else {
            LogCatLog.w("EmeraldEyesAudioPanelView", "showQuestionAndAnswer, mAnswerTextView is null");
            return;
        }
    }

    public final void startPlayer(String state, boolean singleFrame) {
        LogCatLog.d("EmeraldEyesAudioPanelView", "startPlayer, state=" + state + ", singleFrame=" + singleFrame);
        if (this.marsNativePlayer != null) {
            // On the new Mars path the state is stored for any value, but only "asking" starts
            // playback; "thinking" and unknown states change playerState without playing.
            if (this.useMars) {
                this.playerState = state;
                LogCatLog.e("EmeraldEyesAudioPanelView", "初始化新动画");
                if (state.equals("asking")) {
                    this.marsNativePlayer.play(new MarsNativePlayer.PlayOptions().setEventCallback(new PlayerEventListener(this, state, singleFrame, 0)));
                }
            } else if (state.equals("asking")) {
                // Legacy "asking": singleFrame plays frames 0 to 1 once (repeat 0); otherwise
                // frames 0 to 60 loop forever (repeat -1). Either way the previous play task is
                // stopped first.
                MarsNativePlayer.PlayOptions options = new MarsNativePlayer.PlayOptions().setFrameRange(0, singleFrame ? 1 : 60).setRepeatCount(singleFrame ? 0 : -1).setStopPreviousPlayTask(true).setEventCallback(new PlayerEventListener(this, state, singleFrame, 1));
                this.marsNativePlayer.play(options);
                this.playerState = state;
            } else if (state.equals("thinking")) {
                // Legacy "thinking" plays frames 60 to 75 once, continuing from where the asking
                // loop ends.
                MarsNativePlayer.PlayOptions options = new MarsNativePlayer.PlayOptions().setFrameRange(60, 75).setRepeatCount(0).setStopPreviousPlayTask(true).setEventCallback(new AudioPanelPlayerEventCallback(this, state, 1));
                this.marsNativePlayer.play(options);
                this.playerState = state;
            } else {
                // Unknown states leave playerState at its previous value.
                LogCatLog.w("EmeraldEyesAudioPanelView", "startPlayer, unknown state=" + state);
            }
        } else {
            LogCatLog.w("EmeraldEyesAudioPanelView", "startPlayer, mMarsNativePlayer is null");
        }
        // Runs even when the player is missing, so each start clears the stream view's text and
        // animation data, sets the word duration to 13, and shrinks the view to 10 px before new
        // text arrives.
        boolean z = AlipayUtils.isPanGestureZoomEnabled();
        if (z && this.answerTextView != null) {
            if (this.answerTextView.mStreamViewProxy != null) {
                this.answerTextView.setText("");
                this.answerTextView.mStreamViewProxy.resetData();
                if (this.answerTextView.mStreamViewProxy.getmStreamAnimManager() != null) {
                    this.answerTextView.mStreamViewProxy.getmStreamAnimManager().setStreamWordDuration(13);
                }
                this.answerTextView.getLayoutParams().height = 10;
                this.answerTextView.requestLayout();
            }
            // Registers the shared listener on every call.
            this.answerTextView.addTextAnimationListener(this.textAnimationListener);
            return;
        }
    }

    public final void stopPlayer(boolean immediately) {
        LogCatLog.d("EmeraldEyesAudioPanelView", "stopPlayer, immediately=" + immediately);
        // Any queued asking-start action is dropped whether the stop is immediate or deferred.
        this.pendingOnAskingStart = null;
        if (immediately) {
            if (this.marsNativePlayer != null) {
                this.marsNativePlayer.stop();
            } else {
                LogCatLog.w("EmeraldEyesAudioPanelView", "stopPlayer, mMarsNativePlayer is null");
            }
        } else {
            this.pendingStop = true;
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        LogCatLog.d("EmeraldEyesAudioPanelView", "onFinishInflate");
        TraceUtils.beginSection("EmeraldEyesAudioPanelView#onFinishInflate");
        this.hideActionView = this.findViewById(698744839);
        TextView actionText = (TextView)this.findViewById(698744843);
        this.actionButton = this.findViewById(698744835);
        this.containerLayout = this.findViewById(698745113);
        // Caps the scroll area at half the screen minus half a dimension. Example: screen 2400 px
        // and dimension 400 px give 1200 - 200 = 1000 px; integer division drops any odd pixel.
        int height = ScreenUtils.getScreenHeight(this.getContext());
        int max = this.getResources().getDimensionPixelSize(698613952);
        int height2 = ((height / 2) - (max / 2));
        this.scrollView = this.findViewById(698744896);
        this.scrollView.setMaxHeight(height2);
        this.scrollView.setSmoothScrollingEnabled(true);
        this.scrollView.setVerticalFadingEdgeEnabled(true);
        this.scrollView.setFadingEdgeLength(this.getResources().getDimensionPixelSize(698613956));
        this.scrollView.setOnTouchListener(new TouchDispatchListener(3, this));
        this.questionTextView = this.findViewById(698745136);
        this.setupQuestionTextView(false);
        this.answerTextView = this.findViewById(698744856);
        this.oldAnswerTextView = this.findViewById(698745119);
        // Hides whichever answer view the current flag does not use; the matching view keeps its
        // inflated visibility until showQuestionAndAnswer.
        if (AlipayUtils.isPanGestureZoomEnabled()) {
            if (this.oldAnswerTextView != null) {
                this.oldAnswerTextView.setVisibility(View.GONE);
            }
        } else if (this.answerTextView != null) {
            this.answerTextView.setVisibility(View.GONE);
        }
        LogCatLog.i("EmeraldEyesAudioPanelView", "new streamOutput textview");
        if (!AlipayUtils.isPanGestureZoomEnabled()) {
            if (this.oldAnswerTextView != null) {
                Paint paint = this.oldAnswerTextView.getPaint();
                if (paint != null) {
                    android.graphics.Paint.FontMetrics metrics = paint.getFontMetrics();
                    // Natural line height is descent - ascent + leading; the extra spacing tops it
                    // up to the target dimension. Example: target 60 px and natural 48 px give 12
                    // px extra; a natural 70 px gives -10, clamped to 0 so lines are never
                    // squeezed.
                    float lineHeight = (metrics.descent - metrics.ascent) + metrics.leading;
                    float extraLineHeight = this.getResources().getDimensionPixelSize(698613949);
                    extraLineHeight -= lineHeight;
                    if (extraLineHeight < 0f) {
                        extraLineHeight = 0f;
                    }
                    this.oldAnswerTextView.setLineSpacing(extraLineHeight, 1f);
                }
                // Only the Typewriter branch installs a callback; the stream view gets its
                // listener later in startPlayer.
                this.oldAnswerTextView.setCallback(new TypewriterCallbackAdapter(3, this));
            } else {
                LogCatLog.w("EmeraldEyesAudioPanelView", "setupAnswerTextView, mOldAnswerTextView is null");
            }
        } else if (this.answerTextView == null) {
            LogCatLog.w("EmeraldEyesAudioPanelView", "setupAnswerTextView, mAnswerTextView is null");
        } else {
            Paint paint2 = this.answerTextView.getPaint();
            if (paint2 != null) {
                android.graphics.Paint.FontMetrics metrics2 = paint2.getFontMetrics();
                float extraLineHeight2 = this.getResources().getDimensionPixelSize(698613949);
                extraLineHeight2 -= (metrics2.descent - metrics2.ascent + metrics2.leading);
                if (extraLineHeight2 < 0f) {
                    extraLineHeight2 = 0f;
                }
                this.answerTextView.setLineSpacing(extraLineHeight2, 1f);
            }
        }
        // The scroll task is queued through LensExecutor after all views are bound, so it can use
        // the scroll view and answer views set above.
        LensExecutor.execute(new AudioPanelScrollTask(this, 1), false);
        TraceUtils.endSection();
    }

    public void setAskingFirst(boolean res) {
        LogCatLog.d("EmeraldEyesAudioPanelView", "setAskingFirst : " + res);
        if (this.voiceChatMod != null) {
            // Silently ignored when voiceChatMod is null, which is the case on the legacy
            // animation path.
            this.voiceChatMod.isFirstAsking = res;
        }
    }

    public void setAudioStatus(String status) {
        LogCatLog.d("EmeraldEyesAudioPanelView", "setAudioStatus :" + status);
        if (this.voiceChatMod == null) {
            LogCatLog.d("EmeraldEyesAudioPanelView", "setAudioStatus mVoiceChatMod is null");
            return;
        }
        // Unlike the volume setters, a missing voiceChatMod is logged here before returning.
        this.voiceChatMod.setVoiceStatus(status);
    }

    public void setAudioVoiceEnable(boolean voiceEnable) {
        LogCatLog.d("EmeraldEyesAudioPanelView", "setAudioVoiceEnable :" + voiceEnable);
        if (this.voiceChatMod == null) {
            LogCatLog.d("EmeraldEyesAudioPanelView", "setAudioVoiceEnable mVoiceChatMod is null");
            return;
        }
        LogCatLog.d("VoiceChatMod", "setVoiceEnable:" + voiceEnable);
        this.voiceChatMod.playVoiceEnable = voiceEnable;
    }

    public void setAudioVolume(int volume) {
        LogCatLog.d("EmeraldEyesAudioPanelView", "setAudioVolume :" + volume);
        if (this.voiceChatMod != null) {
            // Clamps only the top: 80 becomes 65 and 30 stays 30; negative values pass through
            // unchanged.
            if (volume >= 65) {
                volume = 65;
            }
            this.voiceChatMod.updateAudioLevel(volume);
        }
    }

    public void setHasAudioPermission(boolean has) {
        LogCatLog.d("EmeraldEyesAudioPanelView", "setHasAudioPermission, has=" + has);
        if (this.voiceChatMod != null) {
            LogCatLog.d("VoiceChatMod", "setHasAudioPermission, has=" + has);
            // The permission flag is written into voiceChatMod.isAsking; without a voiceChatMod
            // the call only logs.
            this.voiceChatMod.isAsking = has;
        }
    }

    public void setOnClickRetryListener(OnClickListener listener) {
        if (this.actionButton != null) {
            this.actionButton.setOnClickListener(listener);
        } else {
            LogCatLog.w("EmeraldEyesAudioPanelView", "setOnClickRetryListener, mActionButton is null");
        }
    }

    public void setOnPlaybackVolumeChanged(int volume) {
        LogCatLog.d("EmeraldEyesAudioPanelView", "setOnPlaybackVolumeChanged :" + volume);
        if (this.voiceChatMod != null) {
            // Same upper clamp of 65 as setAudioVolume, applied to playback volume instead of
            // input volume.
            if (volume >= 65) {
                volume = 65;
            }
            this.voiceChatMod.updateAudioLevel(volume);
        }
    }

    public void setPendingOnAskingStartRunnable(Runnable runnable) {
        this.pendingOnAskingStart = runnable;
    }

    public final void setupMarsNativePlayer(Bitmap placeHolderBitmap) {
        String bizType = ScanBizType.SCAN_EMERALD_EYES.toBizType();
        MarsNativeBuilder marsNativeBuilder;
        // The new path loads the sources from AlipayUtils, turns useMars on and creates
        // voiceChatMod from them; the legacy path uses a bundled asset and leaves voiceChatMod
        // null.
        if (AlipayUtils.isAmaVoiceNewMarsEnabled()) {
            this.voiceMarsSource = AlipayUtils.getAmaVoiceMarsSources();
            this.useMars = true;
            LogCatLog.e("EmeraldEyesAudioPanelView", "开启Mars语音动画");
            marsNativeBuilder = new MarsNativeBuilder(bizType, this.voiceMarsSource.getImageUrl());
            this.voiceChatMod = new VoiceChatMod(this.voiceMarsSource.effectName, this.voiceMarsSource, this.voiceMarsSource.getCurveParams());
        } else {
            LogCatLog.e("EmeraldEyesAudioPanelView", "开启旧Mars动画");
            marsNativeBuilder = new MarsNativeBuilder(bizType, "assets://mars/emerald_eyes_audio_panel_view_mars");
        }
        marsNativeBuilder.scene = bizType;
        // The placeholder bitmap is shown until the player has loaded its animation.
        marsNativeBuilder.showPlaceHolderFirst = true;
        marsNativeBuilder.placeHolderBitmap = placeHolderBitmap;
        try {
            this.marsNativePlayer = marsNativeBuilder.build(this.getContext());
            // Attaches voiceChatMod so the animation reacts to the audio level and status
            // forwarded by the setters above.
            if (this.useMars && this.voiceMarsSource != null) {
                this.marsNativePlayer.setMarsMod(this.voiceChatMod);
            }
            // Initialisation finishes through the callback; until then the player exists but may
            // not be ready to play.
            marsNativeBuilder.initPlayer(new MarsPlayerInitCallback(this, 2));
        } catch (Exception e) {
            LogCatLog.e("EmeraldEyesAudioPanelView", "setupMarsNativePlayer", e);
            // Any failure in building or initialising tears the player down, leaving the field
            // null.
            this.destroyMarsNativePlayer();
        }
    }

    public void setPendingOnPlayerInitedRunnable(Runnable runnable) {
        this.pendingOnPlayerInited = runnable;
    }

    public void setTypeCallback(Typewriter.Callback typeCallback) {
        LogCatLog.d("EmeraldEyesAudioPanelView", "setTypeCallback, callback=" + typeCallback);
        this.typeCallback = typeCallback;
    }

    public final void setupQuestionTextView(boolean z) {
        if (this.questionTextView == null) {
            LogCatLog.w("EmeraldEyesAudioPanelView", "setupQuestionTextView, mQuestionTextView is null");
            return;
        }
        // Requests the font through ResourceManager with a load handler; the returned typeface may
        // be null while the font is still loading.
        this.songtiTypeface = ResourceManager.getInstance().getFontTypeface("SongtiMedium", new TypefaceLoadHandler(0, this));
        LogCatLog.d("EmeraldEyesAudioPanelView", "setupQuestionTextView, mSongtiTypeface=" + this.songtiTypeface + ", expand=" + z);
        this.questionTextView.setTypeface(this.songtiTypeface);
        Paint paint = this.questionTextView.getPaint();
        if (paint != null) {
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float lineHeight = (fontMetrics.descent - fontMetrics.ascent) + fontMetrics.leading;
            // Same spacing rule as the answer views, with its own target dimension: extra = target
            // - natural line height, never below 0.
            float extraLineHeight = this.getResources().getDimensionPixelSize(698613953);
            extraLineHeight -= lineHeight;
            if (extraLineHeight < 0f) {
                extraLineHeight = 0f;
            }
            this.questionTextView.setLineSpacing(extraLineHeight, 1f);
        }
        // Integer.MAX_VALUE means no line limit; refreshQuestionTextView reads this value to tell
        // expanded from collapsed.
        this.questionTextView.setMaxLines(z ? 0x7FFFFFFF : 2);
        // A new click handler replaces the previous one on every setup.
        this.questionTextView.setOnClickListener(new ClickDispatcher(5, this));
    }

    public String getPlayerAmaState() {
        return this.playerState;
    }
}
