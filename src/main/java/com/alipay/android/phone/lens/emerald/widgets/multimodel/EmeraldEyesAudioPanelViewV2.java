/*
 * A RelativeLayout panel that shows session lines in a height-capped scrolling list and drives a
 * Mars native player whose optional VoiceChatMod reacts to voice status and audio level.
 * onFinishInflate wires the list, its MultiSessionAdapter and the shared sessionListener.
 * setupMarsNativePlayer then builds the player from either a configurable source or a bundled
 * asset path. The setters forward state to voiceChatMod. That object exists only after
 * setupMarsNativePlayer has taken the new-Mars path, so before then those calls are only logged or
 * dropped. audioStatus decides which volume feed, recording or playback, reaches the animation.
 */
package com.alipay.android.phone.lens.emerald.widgets.multimodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alipay.android.phone.lens.LensExecutor;
import com.alipay.android.phone.lens.emerald.tools.ResourceManager;
import com.alipay.android.phone.lens.emerald.utils.ScreenUtils;
import com.alipay.android.phone.lens.emerald.widgets.MaxHeightRecycleView;
import com.alipay.android.phone.lens.emerald.widgets.Typewriter;
import com.alipay.android.phone.lens.obfuscated.AudioPanelStreamListener2;
import com.alipay.android.phone.lens.obfuscated.FontLoadListener2;
import com.alipay.android.phone.lens.obfuscated.MarsPlayerInitCallback;
import com.alipay.android.phone.lens.obfuscated.CardPostRunnable;
import com.alipay.android.phone.lens.obfuscated.TouchDispatchListener;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.lens.utils.TraceUtils;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.mars.player.MarsNativeBuilder;
import com.alipay.mobile.mars.player.MarsNativePlayer;
import com.alipay.mobile.scan.ui.ScanBizType;

@MpaasClassInfo(
        BundleName = "multiplatform-phone-product_lens",
        Product = ":multiplatform-phone-product_lens",
        ExportJarName = "unknown",
        Level = "product"
)
public final class EmeraldEyesAudioPanelViewV2 extends RelativeLayout {
    /**
     * Passed as the defStyleAttr argument, so no theme attribute supplies default styling.
     */
    public static final int DEFAULT_STYLE_ATTR = 0;
    public FrameLayout container;
    public MaxHeightRecycleView recyclerView;
    public MultiSessionAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Built in the constructor so it already exists when onFinishInflate hands it to the adapter
     * as its animation listener.
     */
    public AudioPanelStreamListener2 sessionListener;
    /**
     * Only stored by its setter; nothing in this class runs it.
     */
    public Runnable pendingPlayerInitedRunnable;
    public MarsNativePlayer marsPlayer;
    /**
     * Set only on the new-Mars path of setupMarsNativePlayer; on the other path it stays null.
     */
    public VoiceMarsSource marsSource;
    /**
     * Stays null until setupMarsNativePlayer takes the new-Mars path, which is why every setter
     * null-checks it first.
     */
    public VoiceChatMod voiceChatMod;
    public Typewriter.Callback typeCallback;
    /**
     * True only on the new-Mars path; together with a non-null marsSource it decides whether
     * voiceChatMod is attached to the player.
     */
    public boolean marsEnabled;
    /**
     * Last value given to setAudioStatus; "RecordStart" lets microphone volume through and
     * "PlayStart" lets playback volume through.
     */
    public String audioStatus;

    public EmeraldEyesAudioPanelViewV2(Context context, AttributeSet attrs) {
        super(context, attrs, DEFAULT_STYLE_ATTR);
        // Must run before inflation finishes, since onFinishInflate reads this field.
        this.sessionListener = new AudioPanelStreamListener2(this);
    }

    /** Sets up the Mars player inside a trace section. */
    public static void setupMarsNativePlayerTraced(EmeraldEyesAudioPanelViewV2 view, Bitmap placeHolderBitmap) {
        TraceUtils.beginSection("setupMarsNativePlayer");
        view.setupMarsNativePlayer(placeHolderBitmap);
        TraceUtils.endSection();
    }

    /** Stops auto-scrolling to the highlighted line once the user touches the list. */
    public static void onRecyclerViewTouch(EmeraldEyesAudioPanelViewV2 view, MotionEvent event) {
        // Only the press itself turns highlighting off; moves and lifts leave the flag as it is,
        // and turning it back on takes setScrollToHighlightLineAllowed(true).
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.setScrollToHighlightLineAllowed(false);
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        LogCatLog.d("EmeraldEyesAudioPanelViewV2", "onFinishInflate");
        TraceUtils.beginSection("EmeraldEyesAudioPanelViewV2#onFinishInflate");
        this.container = (FrameLayout)this.findViewById(698745113);
        int maxHeight = ScreenUtils.getScreenHeight(this.getContext());
        int playBtnSize = this.getResources().getDimensionPixelSize(698613952);
        int playBtnBottomMargin = this.getResources().getDimensionPixelSize(698613925);
        // Caps the list at half the screen minus half the button size and half its margin, using
        // integer division; e.g. 2000, 120 and 40 give 1000 - 60 - 20 = 920 px.
        maxHeight = maxHeight / 2 - playBtnSize / 2 - playBtnBottomMargin / 2;
        this.recyclerView = (MaxHeightRecycleView)this.findViewById(698744896);
        // With no item animator, adapter changes show at once instead of animating.
        this.recyclerView.setItemAnimator(null);
        this.recyclerView.setDrawingCacheEnabled(true);
        this.recyclerView.setMaxHeight(maxHeight);
        this.recyclerView.setVerticalFadingEdgeEnabled(true);
        this.recyclerView.setFadingEdgeLength(this.getResources().getDimensionPixelSize(698613956));
        this.layoutManager = new LinearLayoutManager(this.getContext());
        this.layoutManager.setSmoothScrollbarEnabled(false);
        this.layoutManager.setMeasurementCacheEnabled(true);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.adapter = new MultiSessionAdapter();
        // The adapter reports its animation events to the same listener object this view created.
        this.adapter.animationListener = this.sessionListener;
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setOnTouchListener(new TouchDispatchListener(4, this));
        LensExecutor.execute(new CardPostRunnable(8, this), false);
        // The typeface is fetched by name with a listener; this view keeps no reference to the
        // result.
        ResourceManager.getInstance().getFontTypeface("SongtiMedium", new FontLoadListener2());
        TraceUtils.endSection();
    }

    public void setAskingFirst(boolean isFirstAsking) {
        LogCatLog.d("EmeraldEyesAudioPanelViewV2", "setAskingFirst, isFirstAsking=" + isFirstAsking);
        // Before the player sets up a mod, this flag is silently discarded.
        if (this.voiceChatMod != null) {
            this.voiceChatMod.isFirstAsking = isFirstAsking;
        }
    }

    public void setAudioVoiceEnable(boolean playVoiceEnable) {
        LogCatLog.d("EmeraldEyesAudioPanelViewV2", "setAudioVoiceEnable :" + playVoiceEnable);
        if (this.voiceChatMod == null) {
            LogCatLog.d("EmeraldEyesAudioPanelViewV2", "setAudioVoiceEnable mVoiceChatMod is null");
        } else {
            LogCatLog.d("VoiceChatMod", "setVoiceEnable:" + playVoiceEnable);
            this.voiceChatMod.playVoiceEnable = playVoiceEnable;
        }
    }

    public void setAudioStatus(String status) {
        LogCatLog.d("EmeraldEyesAudioPanelViewV2", "setAudioStatus :" + status);
        // Stored even when voiceChatMod is null, so volume gating still follows the latest status.
        this.audioStatus = status;
        if (this.voiceChatMod == null) {
            LogCatLog.d("EmeraldEyesAudioPanelViewV2", "setAudioStatus mVoiceChatMod is null");
        } else {
            this.voiceChatMod.setVoiceStatus(status);
        }
    }

    public void setAudioVolume(int vol) {
        // TextUtils.equals returns false for a null status, so no volume is forwarded before the
        // first setAudioStatus.
        if (TextUtils.equals(this.audioStatus, "RecordStart")) {
            if (this.voiceChatMod != null) {
                this.voiceChatMod.updateAudioLevel(vol);
            }
        }
    }

    public void setOnPlaybackVolumeChanged(int volume) {
        if (TextUtils.equals(this.audioStatus, "PlayStart")) {
            if (this.voiceChatMod != null) {
                // Playback levels are clamped to at most 65: 80 becomes 65, while 40 passes
                // unchanged.
                volume = volume >= 65 ? 65 : volume;
                this.voiceChatMod.updateAudioLevel(volume);
            }
        }
    }

    public void setHasAudioPermission(boolean hasAudioPermission) {
        LogCatLog.d("EmeraldEyesAudioPanelViewV2", "setHasAudioPermission, has=" + hasAudioPermission);
        if (this.voiceChatMod != null) {
            LogCatLog.d("VoiceChatMod", "setHasAudioPermission, has=" + hasAudioPermission);
            this.voiceChatMod.hasAudioPermission = hasAudioPermission;
        }

    }

    public void setPendingOnAskingStartRunnable(Runnable pendingOnAskingStarted) {
    }

    public void setPendingOnPlayerInitedRunnable(Runnable pendingOnPlayerInited) {
        this.pendingPlayerInitedRunnable = pendingOnPlayerInited;
    }

    public final void setScrollToHighlightLineAllowed(boolean allowed) {
        // A no-op before onFinishInflate has created the adapter.
        if (this.adapter != null) {
            this.adapter.highlightEnabled = allowed;
        }

    }

    public void setTypeCallback(Typewriter.Callback callback) {
        LogCatLog.d("EmeraldEyesAudioPanelViewV2", "setTypeCallback, callback=" + callback);
        this.typeCallback = callback;
    }

    public final void setupMarsNativePlayer(Bitmap placeHolderBitmap) {
        String scene = ScanBizType.SCAN_EMERALD_EYES.toBizType();
        MarsNativeBuilder builder;
        // The new path loads images from marsSource and creates a VoiceChatMod; the old path uses
        // a fixed asset and leaves marsSource, voiceChatMod and marsEnabled untouched.
        if (AlipayUtils.isAmaVoiceNewMarsEnabled()) {
            this.marsSource = AlipayUtils.getAmaVoiceMarsSources();
            this.marsEnabled = true;
            LogCatLog.e("EmeraldEyesAudioPanelViewV2", "开启Mars语音动画");
            builder = new MarsNativeBuilder(scene, this.marsSource.getImageUrl());
            this.voiceChatMod = new VoiceChatMod(this.marsSource.effectName, this.marsSource, this.marsSource.getCurveParams());
        } else {
            LogCatLog.e("EmeraldEyesAudioPanelViewV2", "开启旧Mars动画");
            builder = new MarsNativeBuilder(scene, "assets://mars/emerald_eyes_audio_panel_view_mars");
        }

        builder.scene = scene;
        // The player shows the given bitmap until its animation is ready.
        builder.showPlaceHolderFirst = true;
        builder.placeHolderBitmap = placeHolderBitmap;

        try {
            this.marsPlayer = builder.build(this.getContext());
            // On the old path voiceChatMod is null, so no mod is attached.
            if (this.marsEnabled && this.marsSource != null) {
                this.marsPlayer.setMarsMod(this.voiceChatMod);
            }

            // Initialization starts only after build has returned the player, with a callback
            // bound to this view.
            builder.initPlayer(new MarsPlayerInitCallback(this, 3));
        } catch (Exception e) {
            LogCatLog.e("EmeraldEyesAudioPanelViewV2", "setupMarsNativePlayer", e);
            // Any failure from build, setMarsMod or initPlayer tears down whatever player was
            // created and leaves marsPlayer null.
            this.destroyMarsNativePlayer();
        }

    }

    public final void destroyMarsNativePlayer() {
        LogCatLog.d("EmeraldEyesAudioPanelViewV2", "destroyMarsNativePlayer");
        if (this.marsPlayer != null) {
            // The player view is detached from its parent before being destroyed. The field is
            // then cleared, so a second call does nothing.
            ViewParent viewParent = this.marsPlayer.getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup)viewParent).removeView(this.marsPlayer);
            }

            this.marsPlayer.destroy();
            this.marsPlayer = null;
        }

    }

    public String getPlayerAmaState() {
        return null;
    }
}
