/*
 * Shows a detail screen for one of two kinds of content, chosen by the "aigcType" intent extra: a
 * video played in an embedded player, or an image pair named by an origin and a generation file
 * name. onCreate reads every parameter from the intent and checks the ones its type needs; if a
 * check fails, it posts a finished event on EmeraldBus and closes. Otherwise it binds the views,
 * attaches numbered click listeners and records exposure events for the visible actions. The
 * public fields are shared state for the helper listener, player and reveal classes, each of which
 * receives this activity. The lifecycle callbacks start, stop and release the player.
 */
package com.alipay.android.phone.lens.emerald.aigc;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.android.phone.lens.LensExecutor;
import com.alipay.android.phone.lens.emerald.event.EmeraldBus;
import com.alipay.android.phone.lens.emerald.tools.ResourceManager;
import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.widgets.EmeraldEyesBrandIconView;
import com.alipay.android.phone.lens.obfuscated.AIGCDetailClickListener;
import com.alipay.android.phone.lens.obfuscated.AigcPlayerListener;
import com.alipay.android.phone.lens.obfuscated.ImageRevealStarter;
import com.alipay.android.phone.lens.obfuscated.TextLayoutUtils;
import com.alipay.android.phone.lens.obfuscated.WindowInsetsUtils;
import com.alipay.android.phone.lens.obfuscated.WindowUtils;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.lens.utils.ImageUtils;
import com.alipay.mobile.common.statusbar.StatusBarUtils;
import com.alipay.android.phone.scancode.apibundle.event.BaseEvent;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.android.phone.torchlog.event.TorchExposureEvent;
import com.alipay.mobile.beehive.util.NavigationBarUtil;
import com.alipay.mobile.beehive.video.base.BeeVideoPlayerBuilder;
import com.alipay.mobile.beehive.video.base.UIConfig;
import com.alipay.mobile.beehive.video.base.VideoConfig;
import com.alipay.mobile.beehive.video.h5.BeeVideoPlayerViewWrapper;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.BaseFragmentActivity;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class AIGCDetailActivity extends BaseFragmentActivity {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public Bitmap originBitmap, genBitmap;
    public String mDownloadUrl;
    public View loadingView, revealContainer, primaryActionView, secondaryActionView, mImageCreateAgainView,
            mImageDownloadView, mImageRetryView, mVideoDownloadView, mVideoRetryView;
    /**
     * Fallback for the "emeraldEyesActivityHashCode" extra, so fromActivityHashCode is 0 when the
     * launcher did not pass one.
     */
    public static final int DEFAULT_FLAG = 0;

    public boolean hasFinished = false;
    private static final String LOG_TAG = "AIGCDetailActivity_TAG";

    public String mTraceId;
    public String mImageId;
    public String mImageSource;
    public String mSessionId;
    public String mRequestId;
    public String mRequestText;
    public String mGenerationImageId;
    public RelativeLayout mTopBarLayout;
    public TextView mTitleView;
    public RelativeLayout mVideoContainer;
    public ImageView mBackButton;
    public RelativeLayout mLeftActionLayout;
    public RelativeLayout mRightActionLayout;
    public EmeraldEyesBrandIconView mBrandIconView;
    public ImageRevealView mImageRevealView;
    public ImageView mDownloadIconView;
    public LinearLayout mSaveLayout;
    public LinearLayout mEditLayout;
    public TextView mHintTextView;
    /**
     * Set by setupImmersiveTheme from the system insets and applied as the top bar's top margin so
     * the bar sits below the status bar.
     */
    public int mStatusBarHeight;
    public Bitmap mCachedBitmap;
    public Bitmap mThumbnailBitmap;


    /**
     * Bound to the main looper, so work posted through it runs on the UI thread even when the
     * poster is a background helper.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public BeeVideoPlayerViewWrapper videoPlayer;
    public String videoUrl;
    public long videoLength;
    public long currentProgress;
    /**
     * Read by getVideoEventParams to decide play_status; it is compared with the current
     * wall-clock time in milliseconds.
     */
    public long playStartTime;

    public String scanSourceId;
    public String aigcVideoPrompt;
    public String schemeBmpDir;
    public String schemeBmpName;
    public String generationImageFileName;
    public String originImageFileName;
    public String aigcType;
    /**
     * Hash code of the launching activity, passed as the first argument of every BaseEvent this
     * class posts; the second argument is this activity's own hashCode().
     */
    public int fromActivityHashCode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be in place before the findViewById calls below, or they would find
        // nothing.
        setContentView(698810449);
        setupImmersiveTheme();

        Intent bundle = getIntent();
        this.scanSourceId = bundle.getStringExtra("scanSourceId");
        this.aigcVideoPrompt = bundle.getStringExtra("aigcVideoPrompt");
        this.schemeBmpDir = bundle.getStringExtra("schemeBmpDir");
        this.schemeBmpName = bundle.getStringExtra("schemeBmpName");
        this.videoUrl = bundle.getStringExtra("videoUrl");
        this.fromActivityHashCode = bundle.getIntExtra("emeraldEyesActivityHashCode", DEFAULT_FLAG);
        this.mTraceId = bundle.getStringExtra("aigcTraceId");
        this.mImageId = bundle.getStringExtra("aigcImageId");
        this.mImageSource = bundle.getStringExtra("aigcImageSource");
        this.mSessionId = bundle.getStringExtra("aigcSessionId");
        this.mRequestId = bundle.getStringExtra("aigcRequestId");
        this.mRequestText = bundle.getStringExtra("aigcRequestText");
        this.generationImageFileName = bundle.getStringExtra("generationImageFileName");
        this.originImageFileName = bundle.getStringExtra("originImageFileName");
        this.aigcType = bundle.getStringExtra("aigcType");
        this.mGenerationImageId = bundle.getStringExtra("generation_image_id");
        LogCatLog.d(LOG_TAG, "mOriFileName mGenFileName sourceType--->" + originImageFileName + "  " + generationImageFileName + " " + aigcType);

        LogCatLog.d(LOG_TAG, "initParams, mTraceId=" + this.mTraceId + ", mImageId=" + this.mImageId + ", mImageSource=" + this.mImageSource + ", " + "mSessionId=" + this.mSessionId + ", mRequestId=" + this.mRequestId + ", mRequestText=" + this.mRequestText + ", mScanSourceId=" + this.scanSourceId + ", " + "mAigcVideoPrompt=" + this.aigcVideoPrompt + ", mSchemeBmpDir=" + this.schemeBmpDir +", mSchemeBmpName=" + this.schemeBmpName + ", mVideoResourceUrl=" + this.videoUrl +
                ", mFromActivityHashCode=" + this.fromActivityHashCode);


        // A missing type cannot choose either branch, so the finished event is posted and finish()
        // is requested.
        if (TextUtils.isEmpty(this.aigcType)) {
            LogCatLog.w(LOG_TAG, "initParams, mSourceType is empty");
            EmeraldBus.INSTANCE.post("initParams", "EVENT_AIGC_DETAIL_ACTIVITY_FINISHED", new BaseEvent(this.fromActivityHashCode, this.hashCode()));
            this.finish();
        }else {
            // process VIDEO type
            if("VIDEO".equals(this.aigcType)){
                // VIDEO content needs a URL for the player; without one the launcher is told this
                // screen finished and it closes.
                if (TextUtils.isEmpty(this.videoUrl)) {
                    LogCatLog.w(LOG_TAG, "initParams, mVideoResourceUrl is empty");
                    EmeraldBus.INSTANCE.post("initParams", "EVENT_AIGC_DETAIL_ACTIVITY_FINISHED", new BaseEvent(this.fromActivityHashCode, this.hashCode()));
                    this.finish();
                    return;
                }
            }else if("IMAGE".equals(this.aigcType)){
                // IMAGE content needs both file names; if either one is null or empty, the screen
                // closes the same way.
                if (TextUtils.isEmpty(this.originImageFileName) || TextUtils.isEmpty(this.generationImageFileName)) {
                    LogCatLog.w(LOG_TAG, "initParams, mOriFileName or mGenFileName is empty");
                    EmeraldBus.INSTANCE.post("initParams", "EVENT_AIGC_DETAIL_ACTIVITY_FINISHED", new BaseEvent(this.fromActivityHashCode, this.hashCode()));
                    this.finish();
                    return;
                }else {
                    // Names must be plain file names: for example "a/b.jpg" holds the separator on
                    // Unix-like systems and is rejected, while "b.jpg" passes.
                    if(this.originImageFileName.contains(File.separator) || this.generationImageFileName.contains(File.separator)){
                        LogCatLog.w(LOG_TAG, "initParams, mOriFileName or mGenFileName is invalid");
                        EmeraldBus.INSTANCE.post("initParams", "EVENT_AIGC_DETAIL_ACTIVITY_FINISHED", new BaseEvent(this.fromActivityHashCode, this.hashCode()));
                        this.finish();
                        return;
                    }
                }
            }
        }

        mTopBarLayout = findViewById(698745187);
        mTitleView = findViewById(698745240);
        mVideoContainer = findViewById(698745241);
        mBackButton = findViewById(698744864);
        mLeftActionLayout = findViewById(698744868);
        mRightActionLayout = findViewById(698744869);
        mBrandIconView = findViewById(698744872);


        // The text brand label is shown and the icon brand view is hidden, so only one brand
        // element is visible.
        TextView vipNameTextView = findViewById(698744873);
        vipNameTextView.setVisibility(View.VISIBLE);
        mBrandIconView.setVisibility(View.GONE);

        mImageRevealView = findViewById(698745009);
        RelativeLayout photoActionLayout = findViewById(698744922);
        // Raises the photo action layout above its siblings in the parent's drawing order, so
        // overlapping views don't cover its buttons.
        photoActionLayout.bringToFront();
        RelativeLayout videoActionLayout = findViewById(698744923);
        mDownloadIconView = findViewById(698744921);
        mSaveLayout = findViewById(698744919);
        ImageView aigcTryAgainIconView = findViewById(698744925);
        mEditLayout = findViewById(698744924);
        mHintTextView = findViewById(698745010);

        // Icons are resolved by key through ResourceManager rather than from the layout; both
        // loads are skipped when the view is absent from the layout.
        if (mDownloadIconView != null)
            ImageUtils.loadImage(ResourceManager.getInstance().getImageId("aigc_download_icon"), null, mDownloadIconView, null);

        if(aigcTryAgainIconView != null)
            ImageUtils.loadImage(ResourceManager.getInstance().getImageId("aigc_try_again_icon"), null, aigcTryAgainIconView, null);


        // setupImmersiveTheme runs before the views are bound, so the margin it computes is
        // applied here, once the top bar exists.
        if (mTopBarLayout != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mTopBarLayout.getLayoutParams();
            params.topMargin = this.mStatusBarHeight;
            mTopBarLayout.setLayoutParams(params);
        }


        // The second argument of AIGCDetailClickListener picks the action: 0 for back here, 1 and
        // 2 for the video actions, and 3 to 5 for the image actions.
        if(mBackButton != null)
            mBackButton.setOnClickListener(new AIGCDetailClickListener(this, 0));

        if ("VIDEO".equals(this.aigcType)){
            photoActionLayout.setVisibility(View.GONE);
            if (videoActionLayout != null) {
                videoActionLayout.setVisibility(View.VISIBLE);
                String spmA = "a4435";
                String spmB = "b124708";

                // Each exposure event is marked once-only, then started and ended at once, which
                // records a single exposure at setup, tagged with the video and trace parameters.
                TorchExposureEvent edvt = AutoTrackerUtils.createExposureEvent(mLeftActionLayout)
                        .spm(spmA + '.' + spmB + '.' + "c414574" + '.' + "d570398")
                        .addParams(getVideoEventParams())
                        .addParams(getTraceParams());
                edvt.exposeOnce(true);
                edvt.exposureStart();
                edvt.exposureEnd();
                mLeftActionLayout.setOnClickListener(new AIGCDetailClickListener(this, 1));
                TorchExposureEvent right_edvt = AutoTrackerUtils.createExposureEvent(mRightActionLayout)
                        .spm(spmA + '.' + spmB + '.' + "c414574" + '.' + "d570399")
                        .addParams(getVideoEventParams())
                        .addParams(getTraceParams());
                right_edvt.exposeOnce(true);
                right_edvt.exposureStart();
                right_edvt.exposureEnd();
                mRightActionLayout.setOnClickListener(new AIGCDetailClickListener(this, 2));
                String url = this.videoUrl;
                // Read once here; the result becomes the player's mute-on-start setting.
                boolean isAigcVideoMuteEnable = isAIGCVideoMuteEnable();
                BeeVideoPlayerBuilder builder = new BeeVideoPlayerBuilder();
                builder.setLoopCount(0);
                builder.forceUseLocalStorage();
                builder.setMuteWhenStartPlaying(isAigcVideoMuteEnable);
                builder.setNeedBottomToolBar(true, true);
                builder.setNeedCenterPlayBtn(false, false);
                builder.setAlwaysShowBottomBar(true);
                builder.setNeedSliceProgressBar(true);
                builder.setSeekbarForeColor("#FFFFFF");
                // A random UUID suffix gives each player instance its own identifier within the
                // shared "EMERALD_EYES" prefix.
                this.videoPlayer = new BeeVideoPlayerViewWrapper(this, "EMERALD_EYES" + UUID.randomUUID());
                // The player fills the whole video container.
                this.mVideoContainer.addView(this.videoPlayer, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                // The UI and video configs are built from the same builder, so the settings
                // chained earlier apply to both where relevant.
                UIConfig uiConfig = builder.setNeedCloseBtn(false, 0, false).setNeedBufferingView(false).setToolbarStyle(true, true, false).showFirstFrameAsPoster(true).buildUIConfig();
                VideoConfig videoConfig = builder.setVideoId(url).setBusinessId("EMERALD_EYES").setKeepScreenOn(false).setNeedContentSecurity(false).forceUseLocalStorage().buildVideoConfig();
                // The listener is attached before the config is applied, so it receives the
                // callbacks from the moment the player starts working.
                this.videoPlayer.setUserPlayerListener(new AigcPlayerListener(this, url, videoConfig));
                this.videoPlayer.setPlayerConfig(videoConfig, uiConfig, false);
            }
        } else if ("IMAGE".equals(this.aigcType)) {
            if (videoActionLayout != null) {
                videoActionLayout.setVisibility(View.GONE);
            }
            photoActionLayout.setVisibility(View.VISIBLE);
            // The reveal setup is handed to LensExecutor.executeOnce as a Runnable instead of
            // running inline in onCreate.
            Runnable runnable = new ImageRevealStarter(this, 0);
            LensExecutor.executeOnce(runnable);

            String spm = "a4435.b124708";
            if(mDownloadIconView != null){
                // Image exposures carry the origin and generation image ids and are tied to the
                // hash code of the activity that owns the view.
                TorchExposureEvent edvt = AutoTrackerUtils.newExposureEvent(mDownloadIconView, ActivityUtils.getActivityHashCode(mDownloadIconView.getContext()))
                        .spm(spm + '.' + "c416121" + '.' + "d573858")
                        .addParams("image_id", mImageId)
                        .addParams("image_source", mImageSource)
                        .addParams("image_id_generate", mGenerationImageId);;
                edvt.exposeOnce(true);
                edvt.exposureStart();
                edvt.exposureEnd();
                // Index 3 is the download icon, 4 the save layout and 5 the edit layout.
                mDownloadIconView.setOnClickListener(new AIGCDetailClickListener(this, 3));
            }
            if(mSaveLayout != null){
                TorchExposureEvent edvt = AutoTrackerUtils.newExposureEvent(mSaveLayout, ActivityUtils.getActivityHashCode(mSaveLayout.getContext()))
                        .spm(spm + '.' + "c416121" + '.' + "d573861")
                        .addParams("image_id", mImageId)
                        .addParams("image_source", mImageSource)
                        .addParams("image_id_generate", mGenerationImageId);;
                edvt.exposeOnce(true);
                edvt.exposureStart();
                edvt.exposureEnd();
                mSaveLayout.setOnClickListener(new AIGCDetailClickListener(this, 4));
            }
            if (mEditLayout != null){
                TorchExposureEvent edvt = AutoTrackerUtils.newExposureEvent(mEditLayout, ActivityUtils.getActivityHashCode(mEditLayout.getContext()))
                        .spm(spm + '.' + "c416121" + '.' + "d573860")
                        .addParams("image_id", mImageId)
                        .addParams("image_source", mImageSource)
                        .addParams("image_id_generate", mGenerationImageId);;
                edvt.exposeOnce(true);
                edvt.exposureStart();
                edvt.exposureEnd();
                mEditLayout.setOnClickListener(new AIGCDetailClickListener(this, 5));
            }
        }
        // Binds page-level tracking for every type; video_url is whatever the intent held, so it
        // may be null in IMAGE mode.
        Torch.forPage(this).setBizCode("explore").setSpm("a4435.b124708")
                .addExtParam("user_id", AutoTrackerUtils.getUserId())
                .addExtParam("video_url", this.videoUrl)
                .addExtParam(getTraceParams())
                .addManualSpm(true).bind();
    }

    /**
     * Builds the video tracking map; play_status is "Y" only when fewer than 300 ms have passed
     * since playStartTime.
     */
    public final HashMap getVideoEventParams() {
        HashMap analyticMap = new HashMap();
        analyticMap.put("video_url", this.videoUrl);
        analyticMap.put("video_length", String.valueOf(this.videoLength));
        analyticMap.put("current_progress", String.valueOf(this.currentProgress));
        // Example: a playStartTime 100 ms ago gives "Y"; if playStartTime is still 0, the elapsed
        // time is the whole epoch time and the result is "N".
        String playstatus = System.currentTimeMillis() - this.playStartTime < 300L ? "Y" : "N";
        analyticMap.put("play_status", playstatus);
        analyticMap.put("download_status", "complete");
        return analyticMap;
    }

    /**
     * Collects the trace fields for tracking, adding only values that are neither null nor empty,
     * so absent fields are left out rather than sent blank.
     */
    public final HashMap getTraceParams(){
        HashMap paramMap = new HashMap();
        if (!TextUtils.isEmpty(this.mTraceId)) {
            paramMap.put("trace_id", this.mTraceId);
        }
        if (!TextUtils.isEmpty(this.mImageId)) {
            paramMap.put("image_id", this.mImageId);
        }
        if (!TextUtils.isEmpty(this.videoUrl)) {
            paramMap.put("video_url", this.videoUrl);
        }
        if (!TextUtils.isEmpty(this.mImageSource)) {
            paramMap.put("image_source", this.mImageSource);
        }
        if (!TextUtils.isEmpty(this.mSessionId)) {
            paramMap.put("session_id", this.mSessionId);
        }
        if (!TextUtils.isEmpty(this.mRequestId)) {
            paramMap.put("request_id", this.mRequestId);
        }
        if (!TextUtils.isEmpty(this.mRequestText)) {
            paramMap.put("request_text", this.mRequestText);
        }

        if (!TextUtils.isEmpty(this.mGenerationImageId)){
            paramMap.put("image_id_generate", this.mGenerationImageId);
        }

        // IMAGE maps to "image_2_image" and VIDEO to "image_2_video"; any other non-empty type
        // adds no output_type key.
        if (!TextUtils.isEmpty(this.aigcType)){
            String outputType = "";
            if ("IMAGE".equals(this.aigcType)){
                outputType = "image_2_image";
                paramMap.put("output_type", outputType);
            }else if("VIDEO".equals(this.aigcType)){
                outputType = "image_2_video";
                paramMap.put("output_type", outputType);
            }
        }

        // The timestamp is taken on each call, so two maps built moments apart carry different
        // client_timestamp values.
        String timestamp = String.valueOf(System.currentTimeMillis());
        paramMap.put("client_timestamp", timestamp);
        return paramMap;
    }

    /**
     * Returns true when the config key is absent, when the lookup throws, or when the value equals
     * "false" ignoring case; any other value returns false.
     */
    private static boolean isAIGCVideoMuteEnable() {
        String value;
        try {
            value = AlipayUtils.getConfig2("config_emerald_video_mute");
            if (value != null) {
                return "false".equalsIgnoreCase(value);
            }
        } catch (Throwable e) {
            LogCatLog.e("AlipayUtils", "isAIGCVideoMuteEnable:" + e.getMessage());
        }
        return true;
    }

    /**
     * The parent handles the back press first, then the finished event tells listeners this screen
     * is closing.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        LogCatLog.d(LOG_TAG, "onBackPressed");
        EmeraldBus.INSTANCE.post("onBackPressed", "EVENT_AIGC_DETAIL_ACTIVITY_FINISHED", new BaseEvent(this.fromActivityHashCode, this.hashCode()));
    }

    /**
     * Lets the layout draw under the system bars and hides them, then records the status bar
     * height used for the top bar margin.
     */
    private void setupImmersiveTheme() {
        Window window = getWindow();
        if (window == null) {
            LogCatLog.w(LOG_TAG, "setupImmersiveTheme, window is null");
            return;
        }
        int sysVersion = Build.VERSION.SDK_INT;

        // Display cutout settings only exist from API 28, so older devices skip this step.
        if (sysVersion >= 28) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            TextLayoutUtils.allowDisplayCutout(layoutParams);
            window.setAttributes(layoutParams);
        }
        View decorView = window.getDecorView();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        decorView.setSystemUiVisibility(1280);
        // A fully transparent status bar colour lets the content behind it show through.
        window.setStatusBarColor(0x00000000);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        // 获取状态栏高度
        mStatusBarHeight = StatusBarUtils.getStatusBarHeight(this);

        // 计算虚拟导航栏高度
        NavigationBarUtil navigationBarUtil = new NavigationBarUtil(this);
        int navigationBarHeight = navigationBarUtil.getNavigationBarHeight();

        // Root insets can be null when the decor view is not yet attached; the height from
        // StatusBarUtils then stays in place.
        WindowInsets rootInsets = decorView.getRootWindowInsets();
        if (rootInsets != null) {
            // From API 30 the top inset comes from the system-bars inset type; older versions use
            // the system window top inset.
            if (sysVersion >= 30) {
                mStatusBarHeight = WindowInsetsUtils.getTopInset(WindowUtils.getInsetsForType(rootInsets, WindowUtils.getSystemBarsType()));
            } else {
                mStatusBarHeight = rootInsets.getSystemWindowInsetTop();
                navigationBarHeight = rootInsets.getSystemWindowInsetBottom();
            }
        }

        // This step only runs if the top bar is already bound when this method is called.
        if (mTopBarLayout != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mTopBarLayout.getLayoutParams();
            params.topMargin = mStatusBarHeight;
            mTopBarLayout.setLayoutParams(params);
        }
        // Sticky immersive fullscreen with a hidden navigation bar; the user can swipe to show the
        // bars for a moment.
        int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

        decorView.setSystemUiVisibility(flags);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Pressing either volume key unmutes the player, which matters when it started muted. The
        // key event still goes to the parent.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (this.videoPlayer != null) {
                LogCatLog.d(LOG_TAG, "--->解除静音");
                this.videoPlayer.setMute(false);
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // 如果之前播放器已经正常初始化了，则恢复播放
        if (this.videoPlayer != null && !this.videoPlayer.isPlaying()) {
            this.videoPlayer.startPlay(0L);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Playback stops whenever the activity leaves the foreground, and onResume starts it
        // again.
        if (this.videoPlayer != null) {
            this.videoPlayer.stopPlay();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the player first, then calls the reveal view's detach hook directly.
        if (this.videoPlayer != null) {
            this.videoPlayer.destroyPlay();
        }
        if(this.mImageRevealView != null){
            mImageRevealView.onDetachedFromWindow();
        }
    }
}
