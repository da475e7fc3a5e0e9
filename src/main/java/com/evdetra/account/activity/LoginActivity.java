/*
 * Runs the login screen. onCreate reads isHalfScreen and the routeType extra to choose a layout:
 * change/bind-phone routes open the phone-input fragment directly, and every other route builds a
 * choice between phone login and client auth, with a privacy-agreement checkbox in front of both.
 * A muted, looping background video is copied from assets into the cache directory and sized to
 * cover the screen; if setup throws, a static image is used instead. On each resume a worker
 * thread asks the server for a guide card, turns it into an attribution, shows the center icon,
 * and records the card's template id in preferences so a known id is skipped later. Analytics
 * exposures and clicks all write into the shared spmParams map.
 */
package com.evdetra.account.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.ali.user.mobile.loginupgrade.basepage.LoginBaseActivity;
import com.ali.user.mobile.util.OAIDUtils;
import com.ali.user.mobile.utils.CommonUtil;
import com.alibaba.fastjson.JSONObject;
import com.alipay.cognicore.biz.service.rpc.content.GuideContentRpcFacade;
import com.alipay.cognicore.biz.service.rpc.content.model.ContentCardItemVOPB;
import com.alipay.cognicore.biz.service.rpc.content.req.GuideTipsRecReqPB;
import com.alipay.cognicore.biz.service.rpc.content.result.GuideTipsRecResultPB;
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString;
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.alipay.mobile.beehive.video.base.BeeVideoPlayerBuilder;
import com.alipay.mobile.beehive.video.base.UIConfig;
import com.alipay.mobile.beehive.video.base.VideoConfig;
import com.alipay.mobile.beehive.video.h5.BeeVideoPlayerViewWrapper;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;
import com.pelrilia.leopard.appwall.config.FlashMarketConfigHelperV2;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil;
import com.pelrilia.leopard.infra.monitor.api.util.MonitorUtil;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;
import com.pelrilia.leopard.middleware.api.attribution.AttributionInfo;
import com.pelrilia.leopard.middleware.api.attribution.AttributionService;
import com.pelrilia.leopard.middleware.api.attribution.AttributionType;
import com.pelrilia.leopard.middleware.api.guest.GuestDataManager;
import com.pelrilia.leopard.middleware.api.util.LocalBroadcastHelper;
import com.pelrilia.leopard.middleware.api.util.ThreadUtil;
import com.pelrilia.leopard.token.ColorToken;
import com.pelrilia.leopard.utils.UiHandler;
import com.evdetra.account.OnBackPressedListener;
import com.evdetra.account.login.InputPhoneFragment;
import com.evdetra.account.login.PrivacyAgreementDialog;
import com.evdetra.account.login.block.BaseDialog;
import com.evdetra.account.manager.LeopardLoginMonitor;
import com.evdetra.account.manager.SmartAssistantUserManager;
import com.evdetra.account.model.LoginAttributionData;
import com.evdetra.account.util.AccountRpcHelper;
import com.evdetra.account.util.AccountSPCache;
import com.evdetra.account.util.DisplayUtils;
import com.evdetra.account.util.JsonUtil;
import com.evdetra.account.util.LoginUtil;
import com.evdetra.account.util.SpanUtil;
import com.evdetra.account.util.SwitchConfig;
import com.evdetra.account.util.ViewUtil;
import com.evdetra.account.view.CheckBox;
import com.evdetra.account.view.ShapeLinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/**
 * Lifecycle callbacks read the fields below, and so does work posted to UiHandler or run on the
 * thread pool. That includes the static auth listener, the guide fetch and the delayed exposures.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class LoginActivity extends LoginBaseActivity {
    private static final String TAG = "ZhiXiaoBaoLoginActivity";
    /**
     * Intent extra that only needs to be present; its value is never read. In full screen its
     * presence shows the red-envelope tip, and with forceFullScreen=yes it keeps the close button
     * visible.
     */
    public static final String KEY_SHOW_RED_ENVELOPE = "key_show_red_envelope";
    public static final String LB_LOGIN_CLOSE = "lb_login_close";
    /**
     * Local broadcast name that onCreate subscribes to, handled by RedEnvelopeReceiver.
     */
    public static final String LB_SHOW_RED_ENVELOPE = "lb_show_red_envelope";
    /**
     * Preference key whose value is a comma-separated list of guide template ids already handled.
     * parseTemplateIds reads it and joinTemplateIds writes it back.
     */
    private static final String KEY_SHOWN_TEMPLATE_IDS = "shown_template_ids";
    /**
     * Created in onCreate with only a weak reference back to this activity. onDestroy sets it to
     * null after removing its config-change listener.
     */
    private LoginPresenter loginPresenter;
    private FrameLayout mFlVideoContainer;
    /**
     * Background video view. It stays null when initVideoPlayer never ran or returned early, so
     * each lifecycle use checks it for null first.
     */
    BeeVideoPlayerViewWrapper mPlayer;
    /**
     * Guards initVideoPlayer against building a second player. It is set before any setup work, so
     * a failed attempt is not tried again on the next focus change.
     */
    private boolean isVideoInited = false;
    protected String mSchemeUri;
    /**
     * Read at the start of onCreate to choose the layout, so any change must happen before that
     * point. It also turns off the video, the close-button rules and the 3 s my-phone fade, and it
     * changes the back-key and navigation-bar behaviour.
     */
    protected boolean isHalfScreen = false;
    /**
     * Tracks whether the close button is meant to be shown. It is sent as the closebutton value
     * with every exposure and click.
     */
    protected boolean isShowClose = false;
    protected String mIconItemId = "";
    protected boolean isLoginDelegatedToAuth = false;

    /**
     * Shared analytics parameters. Each sender writes closebutton and iconItemId just before
     * sending, so every event carries the values current at that moment.
     */
    protected Map<String, String> spmParams = new HashMap<>();
    /**
     * Value of the routeType extra. change_phone and bind_phone skip the normal login view, the
     * static auth listener and the back-stack handling in onKeyDown.
     */
    private String mRouteType;

    @Override
    public void onStart() {
        super.onStart();
        SmartAssistantUserLog.d(TAG, "onStart");
        // Routed phone flows return here, so no static auth listener is installed for them.
        if (!TextUtils.isEmpty(mRouteType)) {
            return;
        }
        // Static hook: a completed login finishes this activity. Each onStart replaces the
        // previous listener, and onDestroy sets the field back to null.
        SmartAssistantUserManager.sAuthListener = new SmartAssistantUserManager.AuthListener() {
            @Override
            public void onLoginComplete() {
                // Posted through UiHandler so finish runs from the handler's queue, whatever
                // thread calls onLoginComplete.
                UiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        SmartAssistantUserLog.d(TAG, "onLoginComplete");
                        finish();
                    }
                });
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stale guide attributions are dropped before the intent is handled; getGuestData re-adds
        // them on resume when the server returns a supported card not shown before.
        AttributionService.getInstance().removeAttribution(AttributionType.LOGIN_GUIDE);
        AttributionService.getInstance().removeAttribution(AttributionType.ANT_FOREST);
        // Read before the layout is chosen; onStart and onKeyDown also check it later.
        mRouteType = getIntent().getStringExtra("routeType");
        SmartAssistantUserLog.i(TAG, "type is " + mRouteType);
        if (isHalfScreen) {
            setContentView(R.layout.activity_login_half_screen);
        } else {
            setContentView(R.layout.activity_zhixiaobao_login);
            // In full screen only, after 3 s the my-phone row fades in if the layout left it
            // hidden.
            UiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showMyPhoneViewSmoothIfNeeded();
                }
            }, 3000);
            if (getIntent().getStringExtra(KEY_SHOW_RED_ENVELOPE) != null) {
                showRedEnvelope();
            }
        }
        // The presenter must exist before handleIntentLogin below, and before any later
        // onActivityResult or onNewIntent.
        loginPresenter = new LoginPresenter(new WeakReference<>(this));
        initStatusAndNavigationBar();
        // Both routed types open InputPhoneFragment and skip initView. On these paths cbLogin
        // stays unassigned and the video is not started from here.
        if (!TextUtils.isEmpty(mRouteType) && TextUtils.equals(mRouteType, "change_phone")) {
            toInputPhone(mRouteType);
        } else if (!TextUtils.isEmpty(mRouteType) && TextUtils.equals(mRouteType, "bind_phone")) {
            toInputPhone(mRouteType);
        } else {
            initView();
            // Sent only when the normal login screen is built.
            LocalBroadcastHelper.INSTANCE.sendBroadcast("LP_PAUSE_MP3");
        }

        initDebugConfig();
        // The launch intent is handled after the views exist; onNewIntent does the same for later
        // intents.
        loginPresenter.handleIntentLogin(getIntent());
        // Passing zero for both resources turns off the window transition; the login sheet uses
        // its own slide animations.
        overridePendingTransition(0, 0);
        // Marks for SmartAssistantUserManager that a login has begun.
        SmartAssistantUserManager.isLoginBegin = true;

        // The subscription is registered with this activity as its owner, and the receiver gets
        // this activity as well.
        LocalBroadcastHelper.INSTANCE.subscribe(this, LB_SHOW_RED_ENVELOPE, new RedEnvelopeReceiver(this));
    }

    public final void initDebugConfig() {
    }

    CheckBox cbLogin;

    /**
     * Order of work: close-button rules (full screen only), the agreement's bottom margin, button
     * wiring, promo style, the width clamp, and finally the video when it is not deferred to
     * window focus.
     */
    private void initView() {
        // Null carrier values select the two-link agreement text. Carrier text can replace it
        // later through refreshAgreement.
        refreshAgreement(null, null);
        if (!isHalfScreen) {
            View ivClose = findViewById(R.id.iv_login_finish);
            ivClose.setOnClickListener(v -> {
                clickSpm("a5053.b141251.c451246.d711714");
                close();
            });
            // All four flags come from string extras. guest_login only needs to be non-empty,
            // while isColdLaunch and forceFullScreen must match "true" and "yes" exactly.
            boolean hasGuestLogin = !TextUtils.isEmpty(getIntent().getStringExtra("guest_login"));
            boolean isColdLaunch = "true".equals(getIntent().getStringExtra("isColdLaunch"));
            boolean isForceFullScreen = "yes".equals(getIntent().getStringExtra("forceFullScreen"));
            boolean isShowRed = getIntent().getStringExtra(KEY_SHOW_RED_ENVELOPE) != null;
            SmartAssistantUserLog.i(TAG, "onCreate hasGuestLogin=" + hasGuestLogin + ", isColdLaunch=" + isColdLaunch + ", isForceFullScreen=" + isForceFullScreen + ", isShowRed=" + isShowRed);
            // Close is hidden when a scheme URI arrives in guest mode, or when full screen is
            // forced without the red envelope. Example: forceFullScreen=yes alone hides it, but
            // adding the red-envelope extra moves to the visible branch.
            if ((!TextUtils.isEmpty(mSchemeUri) && AccountManagerService.INSTANCE.isGuestMode()) || (isForceFullScreen && !isShowRed)) {
                ivClose.setVisibility(View.INVISIBLE);
                isShowClose = false;
            } else {
                isShowClose = true;
                // For guest-login intents, a scheme URI still hides close. A cold launch shows
                // close after 1 s, and any other launch shows it at once.
                if (hasGuestLogin) {
                    if (!TextUtils.isEmpty(mSchemeUri)) {
                        ivClose.setVisibility(View.INVISIBLE);
                        isShowClose = false;
                    } else {
                        if (isColdLaunch) {
                            ivClose.setVisibility(View.INVISIBLE);
                            ivClose.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ivClose.setVisibility(View.VISIBLE);
                                }
                            }, 1000);
                        } else {
                            ivClose.setVisibility(View.VISIBLE);
                        }
                    }
                    // The sheet slides in only on a guest launch that is not cold.
                    if (!isColdLaunch) {
                        animateLoginSheet();
                    }
                }
                // The close exposure is reported only when the button is meant to be shown.
                if (isShowClose) {
                    delayExpose("a5053.b141251.c451246.d711714");
                }
            }
        }
        // 设置底部用户协议的底部位置
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) findViewById(R.id.ll_login_agreement).getLayoutParams();
        int navigationBarHeight = 0;
        if (DisplayUtils.hasNavigationBar(this)) {
            // 有导航栏时获取导航栏高度
            navigationBarHeight = DisplayUtils.getNavigationBarHeight(this);
        }
        SmartAssistantUserLog.i(TAG, "navigationBarHeight: " + navigationBarHeight);
        // Worked values: with no navigation bar the margin is 50 dp (20 dp in half screen). With a
        // 126 px bar on a 3x screen it is 126 + 111 = 237 px.
        int bottomMargin = 0;
        if (navigationBarHeight == 0) {
            // src = 50dp
            bottomMargin = DisplayUtils.dpToPx(this, 50);
            if (isHalfScreen) {
                // src = 20dp
                bottomMargin = DisplayUtils.dpToPx(this, 20);
            }
        } else {
            // 导航栏高度 + 37dp
            bottomMargin = navigationBarHeight + DisplayUtils.dpToPx(this, 37);
        }
        // The params object is changed in place during onCreate, before the first layout pass.
        layoutParams.bottomMargin = bottomMargin;
        SmartAssistantUserLog.i(TAG, "bottomMargin: " + bottomMargin);

        // Only this line assigns cbLogin; otherPhone and toCarrierAuthLogin read it to decide
        // whether the privacy dialog is needed.
        cbLogin = findViewById(R.id.cb_login);
        delayExpose("a5053.b141251.c451246.d711745");
        ShapeLinearLayout llToPhoneLogin = findViewById(R.id.ll_to_phone_login);
        // After 1 s the shared exposure runnable reports both login buttons, using spmParams as
        // they are at that time.
        llToPhoneLogin.postDelayed(mExposeRunnable, 1000);
        llToPhoneLogin.setOnClickListener(v -> {
            otherPhone();
        });
        ShapeLinearLayout llToAlipayLogin = findViewById(R.id.ll_to_alipay_login);
        llToAlipayLogin.setOnClickListener(v -> {
            toAliPay();
        });
        mFlVideoContainer = findViewById(R.id.fl_welcome_video_container);
        // Promo styling needs both the local switch and an active promo.
        if (SwitchConfig.INSTANCE.getEnablePromoLoginStyle()
                && FlashMarketConfigHelperV2.INSTANCE.isPromoOn()) {
            applyPromoLoginStyle(llToPhoneLogin, llToAlipayLogin);
        }

        // Despite the names, alipayLoginBtn holds the phone button and ll_to_phone_login holds the
        // client-auth button. Both get the same margins, so the result is the same.
        View alipayLoginBtn = findViewById(R.id.ll_to_phone_login);
        View ll_to_phone_login = findViewById(R.id.ll_to_alipay_login);
        // Buttons take 670/750 of the screen width, up to 355 dp. Example: 1440 px wide at density
        // 3.5 gives 1286 px against about 1242 px, so each side gets about (1440 - 1242) / 2 = 99
        // px of margin.
        int maxWidthMargin355 = ViewUtil.dp2px(355);
        int contentWidthMargin = (ViewUtil.getScreenWidth() * 670) / 750;
        if (contentWidthMargin > maxWidthMargin355) {
            ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) ll_to_phone_login.getLayoutParams();
            int marginValue = (ViewUtil.getScreenWidth() - maxWidthMargin355) / 2;
            layoutParams1.leftMargin = marginValue;
            layoutParams1.rightMargin = marginValue;
            ll_to_phone_login.setLayoutParams(layoutParams1);
            ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) alipayLoginBtn.getLayoutParams();
            layoutParams2.leftMargin = marginValue;
            layoutParams2.rightMargin = marginValue;
            alipayLoginBtn.setLayoutParams(layoutParams2);
        }
        if (!isHalfScreen) {
            try {
                // The video starts here only when deferred init is "no" (any case). Otherwise
                // onWindowFocusChanged starts it. Any throw falls back to the default image.
                if ("no".equalsIgnoreCase(LoginUtil.delayInitLoginVideoPlayer())) {
                    initVideoPlayer();
                }
            } catch (Throwable e) {
                SmartAssistantUserLog.e(TAG, "initVideoPlayer error", e);
                setDefaultImage();
            }
        }
    }

    /**
     * Posted once from initView. It reports the exposures for both login buttons with the close
     * flag current when it runs.
     */
    Runnable mExposeRunnable = new Runnable() {
        @Override
        public void run() {
            spmParams.put("closebutton", Boolean.toString(isShowClose));
            spmParams.put("iconItemId", mIconItemId);
            LPSpmUtil.expose("a5053.b141251.c451246.d957089", spmParams);
            LPSpmUtil.expose("a5053.b141251.c451246.d711726", spmParams);
        }
    };

    /**
     * Pixel size of the bundled video. adjust uses only the ratio between the two.
     */
    private static final int VIDEO_WIDTH = 750;
    private static final int VIDEO_HEIGHT = 1624;

    /**
     * Scales the video to fill the real screen height and width while keeping the 750:1624 aspect,
     * centred horizontally; the part that does not fit is cut off. Example: 1080x2400 has ratio
     * 0.45, below 0.4618, so height is 2400 and width is (int)(0.4618 * 2400) = 1108. 1080x1920
     * has ratio 0.5625, so width is 1080 and height is 2338.
     */
    public final FrameLayout.LayoutParams adjust() {
        SmartAssistantUserLog.i(TAG, "adjust");
        int realScreenHeight = DisplayUtils.getRealScreenHeight(this);
        int screenWidth = DisplayUtils.getScreenWidth(this);
        float targetRatio = (float) VIDEO_WIDTH / (float) VIDEO_HEIGHT;
        float screenRatio = (float) screenWidth / (float) realScreenHeight;
        int layoutHeight = 0;
        int layoutWidth = 0;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
        if (targetRatio > screenRatio) {
            layoutWidth = (int) (targetRatio * realScreenHeight);
            layoutParams.width = layoutWidth;
            layoutHeight = realScreenHeight;
            layoutParams.height = layoutHeight;
        } else {
            layoutWidth = screenWidth;
            layoutParams.width = layoutWidth;
            layoutHeight = (int) (((float) screenWidth) * (((float) VIDEO_HEIGHT) / ((float) VIDEO_WIDTH)));
            layoutParams.height = layoutHeight;
        }
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        SmartAssistantUserLog.i(TAG, "adjust mPlayer height: " + layoutParams.height + ", width: " + layoutParams.width);
        // Only a player already attached to a parent is resized. requestLayout is posted so it
        // runs later from the view's queue.
        if (mPlayer != null && mPlayer.getParent() != null) {
            mPlayer.setLayoutParams(layoutParams);
            SmartAssistantUserLog.i(TAG, "adjust mPlayer setLayoutParams");
            mPlayer.post(new Runnable() {
                @Override
                public void run() {
                    if (mPlayer != null) {
                        mPlayer.requestLayout();
                    }
                }
            });
        }
        // A fallback image that setDefaultImage placed at index 0 is resized along with the
        // player.
        if (mFlVideoContainer != null && mFlVideoContainer.getChildAt(0) instanceof ImageView) {
            ImageView imageView = (ImageView) mFlVideoContainer.getChildAt(0);
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams1.width = layoutWidth;
            layoutParams1.height = layoutHeight;
            imageView.setLayoutParams(layoutParams);
        }
        // Returned so callers can add a new player or image at the same size.
        return layoutParams;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SmartAssistantUserLog.i(TAG, "onConfigurationChanged");
        // The half-screen layout has no video, so there is nothing to resize.
        if (isHalfScreen) {
            return;
        }
        adjust();
    }

    public void animateLoginSheet() {
        View rootView = findViewById(R.id.rl_login_root);
        startLoginSheetAnim(rootView);
    }

    /**
     * 营销活动开启时的登录按钮样式
     */
    public final void applyPromoLoginStyle(ShapeLinearLayout llToPhoneLogin,
            ShapeLinearLayout llToAlipayLogin) {
        int strokeWidth = DisplayUtils.dpToPx(this, 1);

        // 手机号登录：透明背景 + 20% 白色描边 + 白色文字图标
        llToPhoneLogin.setSolidColor(0x00000000);
        llToPhoneLogin.setStrokeColor(0x33FFFFFF);
        llToPhoneLogin.setStrokeWidth(strokeWidth);
        ((ImageView) findViewById(R.id.iv_call_icon)).setColorFilter(0xFFFFFFFF,
                PorterDuff.Mode.SRC_IN);
        ((TextView) findViewById(R.id.tv_call)).setTextColor(0xFFFFFFFF);

        // 支付宝登录：白色背景 + 支付宝彩色图标 + 黑色文字
        llToAlipayLogin.setSolidColor(0xFFFFFFFF);
        llToAlipayLogin.setStrokeColor(0x00000000);
        llToAlipayLogin.setStrokeWidth(0);
        ImageView ivAlipay = findViewById(R.id.iv_alipay_icon);
        ivAlipay.setImageResource(R.drawable.icon_alipay2);
        // 限制支付宝图标宽度，保持宽高比
        int alipayIconSize = DisplayUtils.dpToPx(this, 19);
        ViewGroup.LayoutParams alipayLp = ivAlipay.getLayoutParams();
        alipayLp.width = alipayIconSize;
        alipayLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ivAlipay.setLayoutParams(alipayLp);
        ivAlipay.setAdjustViewBounds(true);
        ((TextView) findViewById(R.id.tv_alipay)).setTextColor(0xFF000000);
    }

    /**
     * Makes the view visible and slides it up from one full real-screen height below to its
     * resting position over 300 ms.
     */
    public final void startLoginSheetAnim(View view) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator moveIn = ObjectAnimator.ofFloat(view, "translationY", DisplayUtils.getRealScreenHeight(this), 0f);
        moveIn.setDuration(300L);
        moveIn.setInterpolator(new AccelerateDecelerateInterpolator());
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(moveIn);
        animSet.start();
    }

    /**
     * Counts the funnel event, marks the cancellation for the half-screen variant, and makes the
     * mask swallow taps. It then slides the sheet down by its own height over 300 ms and finishes
     * only when the animation ends.
     */
    final void close() {
        SmartAssistantUserLog.i(TAG, "close");
        LeopardLoginMonitor.countColdLoginFunnel("jumpLogin");
        markUserCancelledIfHalfScreen();
        findViewById(R.id.v_login_mask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭动画期间拦截点击
            }
        });
        View llLoginContainer = findViewById(R.id.rl_login_root);
        // The end value is the sheet's height measured now, so the sheet leaves the screen only if
        // it sits at the bottom.
        ObjectAnimator slideDown = ObjectAnimator.ofFloat(llLoginContainer, "translationY", 0f, llLoginContainer.getHeight());
        slideDown.setDuration(300L);
        slideDown.setInterpolator(new AccelerateDecelerateInterpolator());
        slideDown.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
            }
        });
        slideDown.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every request and result code goes to the presenter; data is not passed along.
        loginPresenter.onCommonTestResult(requestCode, resultCode);
    }

    @Override
    public void onBackPressed() {
        // The input fragment gets the first chance to consume back. Any error is logged, and
        // default handling continues.
        try {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_login_input_container);
            if (fragment instanceof OnBackPressedListener && ((OnBackPressedListener) fragment).onBackPressed()) {
                return;
            }
        } catch (Throwable e) {
            SmartAssistantUserLog.e(TAG, "onBackPressed error: ", e);
        }
        super.onBackPressed();
        // After the default back handling, the micro-application context is moved to the
        // background with this activity.
        LauncherApplicationAgent.getInstance().getMicroApplicationContext().background(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back-key order: routed phone flows use default handling. Otherwise one press removes the
        // verify fragment, then one removes the input fragment. After that, half screen cancels
        // and finishes, and full screen goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(mRouteType)
                    && (TextUtils.equals(mRouteType, "change_phone") || TextUtils.equals(mRouteType, "bind_phone"))) {
                SmartAssistantUserLog.i(TAG, "onKeyDown change_phone or bind phone back");
                return super.onKeyDown(keyCode, event);
            }
            SmartAssistantUserLog.i(TAG, "onKeyDown login back");
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment verifyPhoneFragment = fragmentManager.findFragmentById(R.id.fl_login_verify_container);
            SmartAssistantUserLog.i(TAG, "onKeyDown login back verifyPhoneFragment exist: " + (verifyPhoneFragment != null));
            if (verifyPhoneFragment != null) {
                // commitAllowingStateLoss lets the removal go ahead even after instance state was
                // saved; that removal may then be absent from restored state.
                fragmentManager.beginTransaction().remove(verifyPhoneFragment).commitAllowingStateLoss();
                return true;
            }
            Fragment inputPhoneFragment = fragmentManager.findFragmentById(R.id.fl_login_input_container);
            SmartAssistantUserLog.i(TAG, "onKeyDown login back inputPhoneFragment exist: " + (inputPhoneFragment != null));
            if (inputPhoneFragment != null) {
                fragmentManager.beginTransaction().remove(inputPhoneFragment).commitAllowingStateLoss();
                return true;
            }
            if (isHalfScreen) {
                SmartAssistantUserLog.i(TAG, "onKeyDown login back half screen");
                LeopardLoginMonitor.countColdLoginFunnel("jumpLogin");
                // The half-screen exit counts the same funnel event as close(), but finishes at
                // once with no slide.
                markUserCancelledIfHalfScreen();
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Cleared again here so a reused activity does not keep a guide attribution from the
        // previous intent before the presenter handles the new one.
        AttributionService.getInstance().removeAttribution(AttributionType.LOGIN_GUIDE);
        AttributionService.getInstance().removeAttribution(AttributionType.ANT_FOREST);
        loginPresenter.handleIntentLogin(intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        try {
            // The first-page monitor upload runs on every focus change, before the half-screen
            // check.
            MonitorUtil.upLoadFirstPageMonitor(this, hasFocus, new HashMap<>());
            if (isHalfScreen) {
                SmartAssistantUserLog.i(TAG, "onWindowFocusChanged isHalfScreen");
                return;
            }
            try {
                // With deferred init (any value other than "no"), the video starts on the first
                // focus gain; isVideoInited turns later calls into no-ops. A throw falls back to
                // the default image.
                if (hasFocus && !"no".equalsIgnoreCase(LoginUtil.delayInitLoginVideoPlayer())) {
                    initVideoPlayer();
                    return;
                }
            } catch (Throwable e) {
                SmartAssistantUserLog.e(TAG, "initVideoPlayer error", e);
                setDefaultImage();
            }
        } catch (Throwable e) {
            SmartAssistantUserLog.e(TAG, "onWindowFocusChanged error: ", e);
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is released before super. The player is destroyed after it, and its errors
        // are only logged.
        if (loginPresenter != null) {
            loginPresenter.removeConfigChangeListener();
            loginPresenter = null;
        }
        super.onDestroy();
        try {
            if (mPlayer != null) {
                mPlayer.destroyPlay();
            }
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "onDestroy error: ", e);
        }
        // Cleared so the static field stops referring to this activity.
        SmartAssistantUserManager.sAuthListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // recommendGuideTips returns its result directly, so the fetch runs on the pool. Its view
        // changes are posted back through UiHandler, and it runs again on every resume.
        ThreadUtil.runByThreadPoolExecutor(new Runnable() {
            @Override
            public void run() {
                getGuestData();
            }
        });
        closeKeyBoard();
        try {
            // Playback paused in onPause continues here; there is no player when init was deferred
            // and focus has not arrived yet.
            if (mPlayer != null) {
                mPlayer.resumePlay();
            }
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "resumePlay error: ", e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (mPlayer != null) {
                mPlayer.pausePlay();
            }
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "onPause error: ", e);
        }
    }

    private void closeKeyBoard() {
        try {
            SmartAssistantUserLog.i(TAG, "closeKeyBoard");
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "closeKeyBoard error: " + e);
        }
    }

    /**
     * Starts another micro application and passes the url in its bundle.
     */
    public void startUrl(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        LauncherApplicationAgent.getInstance().getMicroApplicationContext().startApp(null, "20000067", bundle);
    }

    public void startAuthLoginInner() {
        // A quick repeat tap is counted with bizScene=carrierAuth and dropped. If the check itself
        // throws, the error is logged and the flow continues.
        try {
            if (CommonUtil.isFastClick()) {
                Map<String, String> dimension = new HashMap<>();
                dimension.put("bizScene", "carrierAuth");
                PerfMonitorManager.commonCount("4049", 1, dimension);
                SmartAssistantUserLog.i(TAG, "startAuthLoginInner: isFastClick=true");
                return;
            }
            LeopardLoginMonitor.startCarrierLogin();
        } catch (Throwable thr) {
            try {
                SmartAssistantUserLog.e(TAG, "startAuthLoginInner: isFastClick error", thr);
            } catch (Exception e) {
                SmartAssistantUserLog.e(TAG, "startSendSMS error: ", e);
                return;
            }
        }
        try {
            // Counts the attempt before the network check, so a no-network stop is counted both as
            // an attempt and as a failure.
            PerfMonitorManager.commonCount("4042", 1, new HashMap());
            SmartAssistantUserLog.i(TAG, "start carrier auth");
            // When the helper reports no network, the attempt is recorded as failed and stops
            // before the token request.
            if (CommonUtil.checkShowNoNetWorkDialog(this)) {
                PerfMonitorManager.commonFailed("4042", 3880, "network failed", new HashMap<>());
                SmartAssistantUserLog.i(TAG, "start carrier auth: network error");
                return;
            }
            SmartAssistantUserManager.startCarrierLoginToken(this, new CarrierLoginCallback(this, this));
        } catch (Exception e2) {
            SmartAssistantUserLog.e(TAG, "startSendSMS error: ", e2);
        }
    }

    /**
     * replace keeps a single fragment in the input container, and the routeType argument tells the
     * fragment which flow it serves.
     */
    public void toInputPhone(String routeType) {
        SmartAssistantUserLog.i(TAG, "to InputPhone with type :");
        final Fragment fragment = new InputPhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putString("routeType", routeType);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_login_input_container, fragment).commitAllowingStateLoss();
    }

    /**
     * Same hand-off as toAliPay, but without the fast-click guard or the funnel and monitor
     * counts.
     */
    public void toAlipayPhone() {
        SmartAssistantUserLog.i(TAG, "toAlipayPhone");
        isLoginDelegatedToAuth = true;
        Bundle options = new Bundle();
        options.putString("authSource", "AUTH_FOR_LOGIN");
        SmartAssistantUserManager.startClientAlipayAuth(this, options);
    }

    public void toInputPhone() {
        // Counts the phone funnel step before the mask animation begins.
        SmartAssistantUserLog.i(TAG, "login to InputPhone");
        LeopardLoginMonitor.countColdLoginFunnel("phoneLogin");
        LeopardLoginMonitor.startPhoneLogin();
        // The mask fades 0 to 1 to 0 over 1000 ms. The listener swaps in the phone input once, at
        // the first frame from the midpoint on, while the mask is (nearly) opaque.
        ObjectAnimator toPhoneLogin = ObjectAnimator.ofFloat(findViewById(R.id.v_login_mask), "alpha", new float[]{0f, 1f, 0f});
        toPhoneLogin.addUpdateListener(new LoginActivity$18(this, toPhoneLogin));
        toPhoneLogin.setDuration(1000);
        toPhoneLogin.start();
    }

    public void toCarrierAuthLogin() {
        SmartAssistantUserLog.i(TAG, "login to CarrierAuthLogin");
        // Uses the same mask fade as toInputPhone. At the midpoint, a ticked checkbox starts
        // carrier auth at once; an unticked one shows the privacy dialog and starts auth only on
        // agree.
        ObjectAnimator carrierAuth = ObjectAnimator.ofFloat(findViewById(R.id.v_login_mask), "alpha", new float[]{0f, 1f, 0f});
        carrierAuth.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // started makes the midpoint action run once, even though update callbacks keep coming
            // until the fade ends.
            private boolean started = false;

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (!started && valueAnimator.getAnimatedFraction() >= 0.5f) {
                    started = true;
                    findViewById(R.id.v_login_mask).setVisibility(View.VISIBLE);
                    if (!cbLogin.isChecked()) {
                        SmartAssistantUserLog.i(TAG, "click  to PrivacyAgreementDialog");
                        BaseDialog dialog = new PrivacyAgreementDialog();
                        dialog.setOnAgreeListener(new BaseDialog.OnAgreeListener() {
                            @Override
                            public void onAgree() {
                                startAuthLoginInner();
                            }

                            @Override
                            public void onDisAgree() {
                            }
                        });
                        dialog.show(LoginActivity.this);
                    } else {
                        startAuthLoginInner();
                    }
                }
            }
        });
        carrierAuth.setDuration(1000);
        carrierAuth.start();
    }

    public void toAliPay() {
        // Unlike startAuthLoginInner, an exception inside the guard is only logged and the auth
        // request still goes out.
        try {
            if (CommonUtil.isFastClick()) {
                Map<String, String> dimension = new HashMap<>();
                dimension.put("bizScene", "toAliPay");
                PerfMonitorManager.commonCount("4049", 1, dimension);
                SmartAssistantUserLog.i(TAG, "toAliPay: isFastClick=true");
                return;
            }
            LeopardLoginMonitor.countColdLoginFunnel("alipayLogin");
            LeopardLoginMonitor.startAlipayAuthLogin();
        } catch (Throwable thr) {
            SmartAssistantUserLog.e(TAG, "toAliPay: isFastClick error", thr);
        }
        SmartAssistantUserLog.i(TAG, "toAlipayPhone");
        // Flags that login is handed off to the client auth flow before it starts; nothing in this
        // class sets it back.
        isLoginDelegatedToAuth = true;
        Bundle options = new Bundle();
        PerfMonitorManager.commonCount("4009", 1, new HashMap());
        options.putString("authSource", "AUTH_FOR_LOGIN");
        SmartAssistantUserManager.startClientAlipayAuth(this, options);
    }

    public final void otherPhone() {
        try {
            if (CommonUtil.isFastClick()) {
                Map<String, String> dimension = new HashMap<>();
                dimension.put("bizScene", "otherPhone");
                PerfMonitorManager.commonCount("4049", 1, dimension);
                SmartAssistantUserLog.i(TAG, "otherPhone: isFastClick=true");
                return;
            }
        } catch (Throwable thr) {
            SmartAssistantUserLog.e(TAG, "otherPhone: isFastClick error", thr);
        }
        // A ticked checkbox goes straight to the phone transition. Otherwise the privacy dialog
        // appears, only agreeing continues, and disagreeing leaves the screen as it is.
        if (cbLogin.isChecked()) {
            SmartAssistantUserLog.i(TAG, "click  to phone login");
            toInputPhone();
        } else {
            SmartAssistantUserLog.i(TAG, "click  to PrivacyAgreementDialog");
            BaseDialog dialog = new PrivacyAgreementDialog();
            dialog.setOnAgreeListener(new BaseDialog.OnAgreeListener() {
                @Override
                public void onAgree() {
                    toInputPhone();
                }

                @Override
                public void onDisAgree() {
                }
            });
            dialog.show(this);
        }
    }

    /**
     * Fills the localized template with the link names, then wraps the first occurrence of each
     * name in a blue clickable span, adding one span layer per name. Offsets come from indexOf on
     * the current text. A non-empty carrier name switches to the three-link template, whose
     * carrier link opens carrierLoginUrl.
     */
    public final void refreshAgreement(String carrierLoginName, String carrierLoginUrl) {
        TextView tvAgreement = findViewById(R.id.tv_agreement);
        String privacyLoginName = getString(R.string.service_agreement);
        String privacyUrl = getString(R.string.privacy_policy);
        CharSequence privacyLoginUrl;
        if (TextUtils.isEmpty(carrierLoginName)) {
            // 用户服务协议及隐私政策
            String originalTxt = getString(R.string.login_agreement, privacyLoginName, privacyUrl);
            CharSequence privacyLoginSpanner = SpanUtil.toClickSpan(originalTxt,
                    originalTxt.indexOf(privacyLoginName), originalTxt.indexOf(privacyLoginName) + privacyLoginName.length(),
                    0xFF1677FF,
                    false, new ServiceAgreementClickListener(this));
            privacyLoginUrl = SpanUtil.toClickSpan(privacyLoginSpanner, privacyLoginSpanner.toString().indexOf(privacyUrl),
                    privacyLoginSpanner.toString().indexOf(privacyUrl) + privacyUrl.length(),
                    0xFF1677FF,
                    false, new PrivacyPolicyClickListener(this));
        } else {
            // 用户服务协议、隐私政策及运营商服务协议
            String originalTxt = getString(R.string.login_agreement_carrier, privacyLoginName, privacyUrl, carrierLoginName);
            CharSequence privacyLoginSpanner = SpanUtil.toClickSpan(originalTxt,
                    originalTxt.indexOf(privacyLoginName), originalTxt.indexOf(privacyLoginName) + privacyLoginName.length(),
                    0xFF1677FF,
                    false, new ServiceAgreementClickListener(this));
            CharSequence privacyUrlSpanner = SpanUtil.toClickSpan(privacyLoginSpanner, privacyLoginSpanner.toString().indexOf(privacyUrl),
                    privacyLoginSpanner.toString().indexOf(privacyUrl) + privacyUrl.length(),
                    0xFF1677FF,
                    false, new PrivacyPolicyLinkClickListener(this));
            privacyLoginUrl = SpanUtil.toClickSpan(privacyUrlSpanner, privacyUrlSpanner.toString().indexOf(carrierLoginName),
                    privacyUrlSpanner.toString().indexOf(carrierLoginName) + carrierLoginName.length(),
                    0xFF1677FF,
                    false, new CarrierAgreementClickListener(this, carrierLoginUrl));
        }
        tvAgreement.setText(privacyLoginUrl);
        // Without LinkMovementMethod, the ClickableSpans would not receive taps.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Runs on a pool thread and uses only the first card returned. A card whose template id is new
     * becomes an attribution and shows the center icon, and its id is then saved. A failed or
     * empty result clears both attribution types and hides the icon. Exceptions are logged and end
     * the fetch.
     */
    public final void getGuestData() {
        SmartAssistantUserLog.d(TAG, "getGuestData: " + GuestDataManager.getInstance().getGuestDataFromRpc("guest_token"));
        String tplId = null;
        try {
            GuideContentRpcFacade guideContentRpcFacade = AccountRpcHelper.getRpcProxy(GuideContentRpcFacade.class);
            SmartAssistantUserManager.addGuestTokenForRpcService(AccountRpcHelper.getRpcService(), guideContentRpcFacade);
            if (guideContentRpcFacade == null) {
                SmartAssistantUserLog.w(TAG, "getGuestData: recommendGuideTips error facade is null");
                return;
            }
            // Request params form a list of key/value entries: security ext info,
            // entrance=loginPage, deviceId, and the scheme launch options as JSON when there are
            // any.
            GuideTipsRecReqPB reqPB = new GuideTipsRecReqPB();
            reqPB.params = new MapStringString();
            reqPB.params.entries = new ArrayList<>();
            // dimension holds the same security info plus any launch options, and is sent with the
            // monitoring count for a new card.
            Map<String, String> dimension = new HashMap<>();
            dimension.putAll(LoginUtil.getSecurityExtInfo());
            LoginUtil.map2ContentMapString(LoginUtil.getSecurityExtInfo(), reqPB.params.entries);
            EntryStringString entryStringString = new EntryStringString();
            entryStringString.key = "entrance";
            entryStringString.value = "loginPage";
            reqPB.params.entries.add(entryStringString);
            reqPB.params.entries.add(LoginUtil.createEntryStringEntry("deviceId", OAIDUtils.getPreLoadOAID(LauncherApplicationAgent.getInstance().getBaseContext(), "leopardUserLogin")));
            Map<String, String> launchOptions = LoginUtil.getSchemeLaunchOptions();
            // A failure to serialize the launch options is logged, and the request is sent without
            // them.
            if (launchOptions != null && !launchOptions.isEmpty()) {
                try {
                    EntryStringString entryStringString2 = new EntryStringString();
                    entryStringString2.key = "launchOptions";
                    entryStringString2.value = JsonUtil.mapToJson(launchOptions).toString();
                    reqPB.params.entries.add(entryStringString2);
                    dimension.putAll(launchOptions);
                } catch (Exception e) {
                    SmartAssistantUserLog.e(TAG, "getGuestData: launchOptions is error:" + e.getMessage(), e);
                }
            } else {
                SmartAssistantUserLog.d(TAG, "getGuestData: launchOptions is null");
            }
            GuideTipsRecResultPB resultPB = guideContentRpcFacade.recommendGuideTips(reqPB);
            // A result counts only when it succeeds and its card list is non-empty; anything else
            // goes to the clearing branch.
            if (resultPB != null && resultPB.success && resultPB.contentCardList != null && !resultPB.contentCardList.isEmpty()) {
                List<ContentCardItemVOPB> contentCardItemVOPBS = resultPB.contentCardList;
                if (contentCardItemVOPBS == null) {
                    return;
                }
                SmartAssistantUserLog.d(TAG, "getGuestData: " + resultPB);
                ContentCardItemVOPB contentCardItemVOPB = contentCardItemVOPBS.get(0);
                tplId = contentCardItemVOPB.templateId;
                // A template id already recorded skips all handling, so a repeated card leaves the
                // attributions as onCreate cleared them. An empty id does nothing at all.
                if (!TextUtils.isEmpty(tplId) && !isTemplateIdShown(tplId)) {
                    PerfMonitorManager.commonCount("4102", 1, dimension);
                    // templateData is JSON with actionType, renderType, renderData and actionData.
                    // A missing renderData becomes an empty object so the icon and title reads
                    // return null.
                    JSONObject json = JsonUtil.parseJson(contentCardItemVOPB.templateData);
                    String actionType = json.getString("actionType");
                    String renderType = json.getString("renderType");
                    JSONObject renderData = json.getJSONObject("renderData");
                    if (renderData == null) {
                        renderData = new JSONObject();
                    }
                    // actionUrl and sceneCode stay null when actionData or its extInfo is missing.
                    JSONObject actionDataObj = json.getJSONObject("actionData");
                    String darkIcon = renderData.getString("darkIcon");
                    String actionUrl = null;
                    String sceneCode = null;
                    if (actionDataObj != null) {
                        actionUrl = actionDataObj.getString("appActionUrl");
                        JSONObject actionExtInfo = actionDataObj.getJSONObject("extInfo");
                        if (actionExtInfo != null) {
                            sceneCode = actionExtInfo.getString("sceneCode");
                        }
                    }
                    // attributionData collects every field. The attribution below takes only its
                    // title and light icon, and the log reads its location.
                    LoginAttributionData attributionData = new LoginAttributionData();
                    attributionData.setTemplateId(tplId);
                    attributionData.setActionType(actionType);
                    attributionData.setRenderType(renderType);
                    attributionData.setDarkIcon(darkIcon);
                    attributionData.setLightIcon(renderData.getString("lightIcon"));
                    attributionData.setTitle(renderData.getString("title"));
                    JSONObject renderExtInfo = renderData.getJSONObject("extInfo");
                    if (renderExtInfo != null) {
                        attributionData.setFatigue(renderExtInfo.getString("fatigue"));
                        attributionData.setClientType(renderExtInfo.getString("clientType"));
                        attributionData.setLocation(renderExtInfo.getString("location"));
                        attributionData.setStartTime(renderExtInfo.getString("startTime"));
                        attributionData.setEndTime(renderExtInfo.getString("endTime"));
                    }
                    attributionData.setActionUrl(actionUrl);
                    attributionData.setSceneCode(sceneCode);
                    // Only NONE and SCHEMA produce an attribution, stored under the type that
                    // fromSceneCode maps from sceneCode. Any other action type clears both guide
                    // types.
                    if (isSupportedAttributionActionType(actionType)) {
                        AttributionType attributionType = AttributionType.fromSceneCode(sceneCode);
                        AttributionInfo attributionInfo = new AttributionInfo();
                        attributionInfo.setActionType(actionType);
                        attributionInfo.setActionUrl(actionUrl);
                        attributionInfo.setSceneCode(sceneCode);
                        attributionInfo.setRenderType(renderType);
                        attributionInfo.setTitle(attributionData.getTitle());
                        attributionInfo.setLightIcon(attributionData.getLightIcon());
                        attributionInfo.setDarkIcon(darkIcon);
                        AttributionService.getInstance().addAttribution(attributionType, attributionInfo);
                    } else {
                        SmartAssistantUserLog.w(TAG, "getGuestData: unsupported actionType=" + actionType + ", clear old attribution");
                        AttributionService.getInstance().removeAttribution(AttributionType.LOGIN_GUIDE);
                        AttributionService.getInstance().removeAttribution(AttributionType.ANT_FOREST);
                    }
                    SmartAssistantUserLog.d(TAG, "getGuestData: darkIcon: " + darkIcon
                            + " actionType:" + actionType
                            + " actionUrl:" + actionUrl
                            + " location:" + attributionData.getLocation()
                            + " data:" + json);
                    // Both branches show the center icon; only a card with a dark icon also sends
                    // the icon exposure.
                    if (!TextUtils.isEmpty(darkIcon)) {
                        UiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ImageView ivCenter = findViewById(R.id.iv_red_envelope_center);
                                ivCenter.setVisibility(View.VISIBLE);
                                spmParams.put("closebutton", Boolean.toString(isShowClose));
                                spmParams.put("iconItemId", mIconItemId);
                                LPSpmUtil.expose("a5053.b141251.c451269.d1157630", spmParams);
                            }
                        });
                    } else {
                        UiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ImageView ivCenter = findViewById(R.id.iv_red_envelope_center);
                                ivCenter.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                    // The id is saved right after the view work is posted, so the next resume
                    // treats this card as already shown.
                    saveTemplateIdShown(tplId);
                    SmartAssistantUserLog.i(TAG, "templateId shown and saved: " + tplId);
                } else if (!TextUtils.isEmpty(tplId)) {
                    SmartAssistantUserLog.i(TAG, "templateId already shown: " + tplId + ", skip adding attribution");
                }
            } else {
                SmartAssistantUserLog.w(TAG, "recommendGuideTips empty/failed, clear attribution");
                AttributionService.getInstance().removeAttribution(AttributionType.LOGIN_GUIDE);
                AttributionService.getInstance().removeAttribution(AttributionType.ANT_FOREST);
                UiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ImageView ivCenter = findViewById(R.id.iv_red_envelope_center);
                        ivCenter.setVisibility(View.GONE);
                    }
                });
                if (resultPB != null && !resultPB.success) {
                    SmartAssistantUserLog.w(TAG, "recommendGuideTips error: " + resultPB);
                }
                return;
            }
        } catch (Exception e2) {
            SmartAssistantUserLog.e(TAG, "recommendGuideTips error: " + e2.getMessage(), e2);
        }
    }

    public final boolean isSupportedAttributionActionType(String actionType) {
        // Case-sensitive match; null or any other value returns false.
        return "NONE".equals(actionType) || "SCHEMA".equals(actionType);
    }

    /**
     * Checks membership in the stored list. A preference or parse error reports not shown, so the
     * card may be handled again.
     */
    public final boolean isTemplateIdShown(String templateId) {
        try {
            String shownIds = AccountSPCache.getInstance().getString(KEY_SHOWN_TEMPLATE_IDS, "");
            Set<String> shownSet = parseTemplateIds(shownIds);
            return shownSet.contains(templateId);
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "isTemplateIdShown error: " + e.getMessage(), e);
            return false;
        }
    }

    /**
     * Reads the whole stored list, adds the id, and writes it back with putStringApply. Saving an
     * id twice leaves a single entry because the set removes duplicates.
     */
    public final void saveTemplateIdShown(String templateId) {
        try {
            String shownIds = AccountSPCache.getInstance().getString(KEY_SHOWN_TEMPLATE_IDS, "");
            Set<String> shownSet = parseTemplateIds(shownIds);
            shownSet.add(templateId);
            String newShownIds = joinTemplateIds(shownSet);
            AccountSPCache.getInstance().putStringApply(KEY_SHOWN_TEMPLATE_IDS, newShownIds);
            SmartAssistantUserLog.d(TAG, "saveTemplateIdShown: " + templateId);
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "saveTemplateIdShown error: " + e.getMessage(), e);
        }
    }

    /**
     * Splits on commas, trims each part and drops empty parts. Example: " a, b,,c " gives {a, b,
     * c}, and null or "" gives an empty set.
     */
    public final Set<String> parseTemplateIds(String idsString) {
        Set<String> set = new HashSet<>();
        if (!TextUtils.isEmpty(idsString)) {
            String[] ids = idsString.split(",");
            for (String id : ids) {
                if (!TextUtils.isEmpty(id.trim())) {
                    set.add(id.trim());
                }
            }
        }
        return set;
    }

    /**
     * Joins with commas and no trailing separator, e.g. {a, b} gives "a,b". The order follows the
     * HashSet and can change between saves; readers only check membership.
     */
    public final String joinTemplateIds(Set<String> idsSet) {
        StringBuilder sb = new StringBuilder();
        for (String id : idsSet) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(id);
        }
        return sb.toString();
    }

    /**
     * Adds the fallback image at index 0 of the container at the size from adjust, so it sits
     * behind the container's other children.
     */
    public final void setDefaultImage() {
        FrameLayout.LayoutParams layoutParams = adjust();
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.bg_video_def);
        FrameLayout.LayoutParams imageViewParams = new FrameLayout.LayoutParams(0, 0);
        imageViewParams.width = layoutParams.width;
        imageViewParams.height = layoutParams.height;
        imageViewParams.gravity = Gravity.CENTER_HORIZONTAL;
        mFlVideoContainer.addView(imageView, 0, imageViewParams);
    }

    public final void initStatusAndNavigationBar() {
        ViewUtil.setTransparentStatusBar(this);
        ViewUtil.updateStatusTextColor(this);
        ViewUtil.setTransparentNavigationBar(this);
        // Half screen replaces the transparent navigation bar with the sheet background color.
        if (isHalfScreen) {
            getWindow().setNavigationBarColor(ColorToken.COLOR_BG_SHEET.getColor());
        }
    }

    /**
     * Builds a muted player for the cached asset that loops forever, with no controls and no touch
     * handling. It is sized by adjust and added at index 0 so the login UI stays on top.
     */
    public final void initVideoPlayer() {
        try {
            if (isVideoInited) {
                SmartAssistantUserLog.d(TAG, "initVideoPlayer: isVideoInited=true");
                return;
            }
            // Set before anything that can fail, so an attempt that failed is not repeated.
            isVideoInited = true;
            BeeVideoPlayerBuilder builder = new BeeVideoPlayerBuilder();
            builder.setLoopCount(-1);
            builder.forceUseLocalStorage();
            builder.setMuteWhenStartPlaying(true);
            builder.setNeedBottomToolBar(false, false);
            builder.setNeedCenterPlayBtn(false, false);
            builder.setNeedBottomToolBar(false, false);
            builder.setNeedCenterPlayBtn(false, false);
            builder.setNeedBottomToolBar(false, false);
            builder.setNeedPlayBtnOrMuteBtn(false, false);
            builder.setAlwaysShowBottomBar(true);
            builder.setHandleTouchEvent(false);
            builder.setMobileNetHintLevel(0); // 0：不显示流量使用提示
            builder.setNeedSliceProgressBar(false);
            UIConfig uiConfig = builder.setNeedCloseBtn(false, 0, false).setNeedBufferingView(false).setToolbarStyle(false, false, false).showFirstFrameAsPoster(false).buildUIConfig();
            
            // 从 assets 复制视频文件到本地缓存目录，并获取文件对象
            long copyStartTime = System.currentTimeMillis();
            File videoFile = getVideoFileFromAssets(this);
            SmartAssistantUserLog.i(TAG, "copy or read video file cost: " + (System.currentTimeMillis() - copyStartTime));
            // A missing file ends setup quietly; the flag stays set and no default image is added
            // here.
            if (videoFile == null) {
                SmartAssistantUserLog.w(TAG, "get video file from assets failed");
                return;
            }
            
            VideoConfig videoConfig = builder.setVideoId(videoFile.getAbsolutePath()).setBusinessId("leopard").setKeepScreenOn(false).setNeedContentSecurity(false).setLooping(true).forceUseLocalStorage().buildVideoConfig();
            FrameLayout.LayoutParams layoutParams = adjust();
            mPlayer = new BeeVideoPlayerViewWrapper(this, videoFile.getAbsolutePath());
            mPlayer.setUserPlayerListener(new BeeVideoPlayerViewWrapper.SimpleVideoPlayerListener() {
                @Override
                public void onPlayerStateChanged(int playerState) {
                    // On player state 2, playback is paused.
                    if (playerState == 2) {
                        if (mPlayer != null) {
                            mPlayer.pausePlay();
                        }
                    }
                }
            });
            mPlayer.setPlayerConfig(videoConfig, uiConfig, true);
            // Index 0 places the video under the container's other children.
            mFlVideoContainer.addView(mPlayer, 0, layoutParams);
        } catch (Throwable e) {
            SmartAssistantUserLog.e(TAG, "initVideoPlayer error:" + e.getMessage(), e);
            // Wrapped and thrown again so the callers in initView and onWindowFocusChanged switch
            // to the default image.
            throw new RuntimeException(e);
        }
    }

    /**
     * 将 assets 中的视频文件复制到本地缓存目录，并返回本地文件
     * 使用应用的 cache 目录，不需要外部存储权限
     */
    public final File getVideoFileFromAssets(Context context) {
        File cacheDir = context.getCacheDir();
        File videoCacheDir = new File(cacheDir, "video_cache");
        
        // 确保缓存目录存在
        if (!videoCacheDir.exists()) {
            // mkdirs returning false means the cache directory cannot hold the copy, so no video
            // is used.
            boolean created = videoCacheDir.mkdirs();
            if (!created) {
                SmartAssistantUserLog.e(TAG, "Failed to create video cache directory");
                return null;
            }
        }
        
        // 目标文件路径
        File localVideoFile = new File(videoCacheDir, "login_video_0924.mp4");
        
        // 检查文件是否已经存在
        if (localVideoFile.exists() && localVideoFile.length() > 0) {
            SmartAssistantUserLog.i(TAG, "Video file already exists");
            return localVideoFile;
        }
        
        // 从 assets 复制文件
        File tmpVideoFile = new File(videoCacheDir, "login_video_0924.mp4.tmp");
        android.content.res.AssetManager assetManager = context.getAssets();
        try (InputStream inputStream = assetManager.open("login_video_0924.mp4");
             FileOutputStream outputStream = new FileOutputStream(tmpVideoFile)) {
            
            byte[] buffer = new byte[1024];
            int bytesRead;
            // read returns -1 at the end of the stream, which ends the loop; each chunk is up to 1
            // KiB.
            while ((bytesRead = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, bytesRead);
            }
            
            // The streams are closed explicitly before the rename so the written bytes are flushed
            // to disk. try-with-resources closes them again afterwards, which the streams allow.
            outputStream.close();
            inputStream.close();
            // If the rename fails, null is returned and the .tmp file is left for the next run to
            // overwrite.
            if (!tmpVideoFile.renameTo(localVideoFile)) {
                SmartAssistantUserLog.e(TAG, "Error copying video file");
                return null;
            }
            return localVideoFile;
        } catch (IOException e) {
            SmartAssistantUserLog.e(TAG, "Error copying video file");
            return null;
        }
    }

    public final void delayExpose(String spmCode) {
        // After 3 s, reports the exposure using the close flag and icon id as they are when it
        // runs, not when it was scheduled.
        UiHandler.postDelayed(() -> {
            spmParams.put("closebutton", Boolean.toString(isShowClose));
            spmParams.put("iconItemId", mIconItemId);
            LPSpmUtil.expose(spmCode, spmParams);
        }, 3000);
    }

    /**
     * Sends a click right away with the current close flag and icon id.
     */
    public final void clickSpm(String spmCode) {
        spmParams.put("closebutton", Boolean.toString(isShowClose));
        spmParams.put("iconItemId", mIconItemId);
        LPSpmUtil.click(spmCode, spmParams);
    }

    public final void showMyPhoneViewSmoothIfNeeded() {
        View myPhoneView = findViewById(R.id.rl_my_phone);
        // Does nothing if the view is missing from the layout or already visible. Otherwise it
        // fades in from 0 to 1 over 300 ms.
        if (myPhoneView != null && myPhoneView.getVisibility() != View.VISIBLE) {
            myPhoneView.setAlpha(0f);
            myPhoneView.setVisibility(View.VISIBLE);
            myPhoneView.animate().setDuration(300L).alpha(1f).start();
        }
    }

    public final void showRedEnvelope() {
        SmartAssistantUserLog.i(TAG, "showRedEnvelope");
        // The half-screen layout has no tips, so the call returns before touching views.
        if (isHalfScreen) {
            return;
        }
        findViewById(R.id.iv_red_envelope_tip).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_ant_forest_tip).setVisibility(View.GONE);
    }

    public final void markUserCancelledIfHalfScreen() {
        // Only the LoginHalfScreenActivity type records the cancellation; for any other instance
        // this is a no-op.
        if (this instanceof LoginHalfScreenActivity) {
            ((LoginHalfScreenActivity) this).markUserCancelled();
        }
    }

    @Override
    public String getAppId() {
        return "20000008";
    }
}
