/*
 * Builds the "add to home" prompt card. The constructor inflates the layout and wires the close
 * and confirm buttons to CloseButtonClickListener and ConfirmButtonClickListener. It then styles
 * and sizes the card, calls init, and binds Torch tracking to both buttons. init either schedules
 * a LoadAppInfoTask that is given this view, or reports onFailed through the
 * OnPopViewTouchListener. showLottieAnimation takes an app name and an icon value and fills the
 * titles, the button text and a variable Lottie animation inside animationContainer; the builder
 * it keeps is destroyed when the view leaves the window.
 */
package com.alipay.android.phone.home.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.android.phone.home.util.TextViewUtil;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.mobile.antui.basic.AUFrameLayout;
import com.alipay.mobile.antui.basic.AUImageView;
import com.alipay.mobile.antui.basic.AURelativeLayout;
import com.alipay.mobile.antui.basic.AUTextView;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.antui.tokens.SizeToken;
import com.alipay.mobile.antui.tokens.utils.ColorUtils;
import com.alipay.mobile.beehive.lottie.BeeLottiePlayer;
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.openplatform.component.model.RemindAddToHomeDialogInfo;

import home.addhome.LoadAppInfoTask;
import home.addhome.LottieInitCallback;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 进入私域时弹出的「加到首页」提示
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddHomeFromPrivatePopView extends AURelativeLayout {
    private static final String TAG = "AddHomeFromPrivatePopView";
    /** 主标题*/
    public AUTextView mainTitleView;
    /** 副标题*/
    public AUTextView subTitleView;
    /** 按钮*/
    public AUTextView confirmButton;
    /** 关闭按钮*/
    public AUImageView closeButton;
    /** animationContainer*/
    public AUFrameLayout animationContainer;
    public Context context;
    /**
     * Prompt config: title, subTitle and confirmButtonText fill the texts, and appId and eventId
     * go into the tracking params.
     */
    public RemindAddToHomeDialogInfo dialogInfo;
    /**
     * Receives confirm, close and failure events; it may be null, and every shown caller checks it
     * before use.
     */
    public OnPopViewTouchListener touchListener;
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by showLottieAnimation and destroyed in onDetachedFromWindow; it stays null until an
     * animation has been requested.
     */
    public BeeLottiePlayerBuilder lottieBuilder;

    public AddHomeFromPrivatePopView(@NonNull Context context, RemindAddToHomeDialogInfo dialogInfo, OnPopViewTouchListener touchListener) {
        super(context);
        HomeLoggerUtils.info(TAG, "AddHomeFromPrivatePopView is create");
        this.context = context;
        this.dialogInfo = dialogInfo;
        this.touchListener = touchListener;
        // Inflated with attachToRoot true, so the layout's children become this view's children
        // and the findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.layout_addhome_from_private, this, true);
        mainTitleView = findViewById(R.id.tv_main_title);
        subTitleView = findViewById(R.id.tv_sub_title);

        confirmButton = findViewById(R.id.btn_confirm);
        closeButton = findViewById(R.id.close_btn);
        animationContainer = findViewById(R.id.fl_animation_container);
        mainTitleView.setDynamicTextSize(true);
        subTitleView.setDynamicTextSize(true);
        confirmButton.setDynamicTextSize(true);
        //关闭按钮
        closeButton.setOnClickListener(new CloseButtonClickListener(this));
        //确认按钮点击
        confirmButton.setOnClickListener(new ConfirmButtonClickListener(this));

        // Both gradient stops use the same white token, so the fill is one colour and the drawable
        // mainly supplies the per-corner radii.
        GradientDrawable backgroundDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{ColorUtils.colorAddAlpha(AUTokenManager.getToken(context, ColorToken.COLOR_WHITE), 1),
                        ColorUtils.colorAddAlpha(AUTokenManager.getToken(context, ColorToken.COLOR_WHITE), 1)});
        float radius = AUTokenManager.getToken(context, SizeToken.SIZE_RADIUS_L);
        // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the two top corners get SIZE_RADIUS_L and the bottom edge stays square.
        backgroundDrawable.setCornerRadii(new float[]{radius,
                radius,
                radius,
                radius,
                0, 0, 0, 0});
        setBackground(backgroundDrawable);
        //计算缩放比例
        float scale = HomeScaleUtil.getScale();
        //layout寬高适配
        ViewGroup.LayoutParams layoutParams = closeButton.getLayoutParams();
        // Each base dimension is multiplied by HomeScaleUtil's factor and the cast truncates, e.g.
        // 24px at scale 1.1 is 26.4, which becomes 26.
        layoutParams.width = (int) (getResources().getDimensionPixelOffset(R.dimen.addhome_close_btn_width) * scale);
        layoutParams.height = (int) (getResources().getDimensionPixelOffset(R.dimen.addhome_close_btn_height) * scale);
        closeButton.setLayoutParams(layoutParams);
        //标题左右各留出关闭按钮宽度加17dp的边距
        ((ViewGroup.MarginLayoutParams) mainTitleView.getLayoutParams()).leftMargin =
                ((ViewGroup.MarginLayoutParams) mainTitleView.getLayoutParams()).rightMargin =
                        layoutParams.width + DensityUtil.dip2px(getContext(), 17);
        // init runs inside the constructor, so when dialogInfo or appId is missing, the listener's
        // onFailed fires before the caller has received this view.
        init();
        // Tags each button with its own spm, plus dialogInfo's appId and eventId as extra params.
        Torch.forView(confirmButton).setSpm("a14.b3453.c330221.d366075").setBizCode("ALIPAYHOME").addManualSpm(true)
                .addExtParam("appid", this.dialogInfo.appId).addExtParam("eventID", this.dialogInfo.eventId).bind();
        Torch.forView(closeButton).setSpm("a14.b3453.c330221.d366074").setBizCode("ALIPAYHOME").addManualSpm(true)
                .addExtParam("appid", this.dialogInfo.appId).addExtParam("eventID", this.dialogInfo.eventId).bind();
    }

    /**
     * Replaces the first "#name" in the title with appName, e.g. "Add #name now" with "Shop" gives
     * "Add Shop now"; index + 5 skips the five characters of "#name". A title without the
     * placeholder is shown as is, and a null title leaves the view untouched.
     */
    @SuppressLint("SetTextI18n")
    private void setMainTitle(String appName) {
        if (null != dialogInfo.title) {
            int index = dialogInfo.title.indexOf("#name");
            if (index >= 0) {
                mainTitleView.setVisibility(View.VISIBLE);
                mainTitleView.setText(dialogInfo.title.substring(0, index) + appName + dialogInfo.title.substring(index + 5));
            } else {
                mainTitleView.setVisibility(View.VISIBLE);
                mainTitleView.setText(dialogInfo.title);
            }
        }
    }

    /**
     * 播放icon动画（可变lottie动画）
     *
     * @param appName
     * @param appIcon
     */
    public final void showLottieAnimation(String appName, String appIcon) {
        // A non-empty subtitle goes through setSubTitle for highlighting; an empty or null one
        // hides the view.
        if (!TextUtils.isEmpty(dialogInfo.subTitle)) {
            setSubTitle(dialogInfo.subTitle);
            subTitleView.setVisibility(View.VISIBLE);
        } else {
            subTitleView.setVisibility(View.GONE);
        }
        setMainTitle(appName);
        // Without configured text, the button keeps the text from the layout.
        if (!TextUtils.isEmpty(dialogInfo.confirmButtonText)) {
            confirmButton.setText(dialogInfo.confirmButtonText);
        }

        // Passes the name and a limit of 10 to TextViewUtil.truncateText; only this shortened copy
        // goes into the animation, while the main title above got the full name.
        String showAppName = TextViewUtil.truncateText(appName, 10);//至多显示10个字符
        // Each call makes a new builder and replaces the field, and only the builder in this field
        // is destroyed on detach.
        lottieBuilder = new BeeLottiePlayerBuilder();
        lottieBuilder.setContext(getContext());
        lottieBuilder.setPath("A*3H3cSLXJfFoAAAAAAAAAAAAAAQAAAQ");
        lottieBuilder.setPlaceHolder("A*AeHuQpDBMUQAAAAAAAAAAAAAAQAAAQ");
        lottieBuilder.setSource("AddHomeFromPrivatePopView");
        lottieBuilder.setRepeatCount(0);
        lottieBuilder.setOptimize(true);
        lottieBuilder.setLoadPlaceholderFirst(true);
        lottieBuilder.setNeedResizeBitmap(true);
        BeeLottiePlayer lottieAnimationView = lottieBuilder.build();
        // The init callback needs the built player, so it is set after build(); it and the
        // variable params are both in place before initLottieAnimationAsync starts.
        lottieBuilder.setAnimationInitCallback(new LottieInitCallback(this, lottieAnimationView));
        lottieBuilder.setVariableLottie(true);
        HashMap<String, String> lottieReplaceParams = new HashMap<>();
        // Keys are placeholders inside the animation, replaced by the truncated name and the icon
        // value.
        lottieReplaceParams.put("TEXT@0.123456789_appName@", showAppName);
        lottieReplaceParams.put("@app_icon@", appIcon);
        lottieBuilder.setLottieVariableParams(lottieReplaceParams);
        lottieBuilder.initLottieAnimationAsync();
        // The player is added at once, filling the container, while its content loads
        // asynchronously.
        animationContainer.addView(lottieAnimationView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 初始化数据（异步）
     */
    public void init() {
        // Needs a dialogInfo and a non-empty appId; the task gets this view and is scheduled as
        // URGENT through HomeLogReplayHelper.
        if (null != dialogInfo && null != dialogInfo.appId && !TextUtils.isEmpty(dialogInfo.appId)) {
            HomeLogReplayHelper.executeScheduled(TaskScheduleService.ScheduleType.URGENT, new LoadAppInfoTask(this));
        } else {
            HomeLoggerUtils.info(TAG, "mRemindAddToHomeDialogInfo 为空或者appid为空");
            // The failure goes only to the listener; without one, nothing else happens and the
            // view stays as inflated.
            if (null != touchListener) {
                touchListener.onFailed();
            }
        }
    }

    /**
     * 输入子标题 为 模板和模板填充内容的拼接，模板以${}包裹
     * 如 重点关注${多店管理}能力 -> 提取中间字符进行着色
     */
    public void setSubTitle(String subTitles) {
        // Both indices stay 0 when nothing matches, which gives an empty span over the unchanged
        // text.
        int tagStartIndex = 0;
        int tagEndIndex = 0;
        //正则提取
        Pattern pattern = Pattern.compile("\\$\\{([^\\}]+)\\}");
        Matcher matcher = pattern.matcher(subTitles);
        String result = subTitles;
        if (matcher.find()) {
            String matchedString = matcher.group(1);
            tagStartIndex = matcher.start();
            // The match start still holds after the rewrite because the prefix is unchanged, while
            // the end drops by 3 for the removed "${" and "}". For "重点关注${多店管理}能力" the match is
            // 4..11, the result is "重点关注多店管理能力", and the span 4..8 covers "多店管理".
            tagEndIndex = matcher.end() - 3;
            // replace strips the braces from every identical "${…}" token, but only the first one
            // is coloured.
            result = subTitles.replace("${" + matchedString + "}", matchedString);
        }
        SpannableString content = new SpannableString(result);
        // Any exception from the colour lookup or setSpan is only logged, and the text is set
        // either way.
        try {
            content.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bridge_text_color)), tagStartIndex, tagEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
        }
        subTitleView.setText(content);
    }

    /**
     * Callbacks from the prompt: confirm and close come from the two click listeners, and onFailed
     * comes from init when dialogInfo or appId is missing.
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public interface OnPopViewTouchListener {
        void onConfirmBtnClick();

        void onCloseBtnClick();

        void onFailed();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // lottieBuilder is null if showLottieAnimation never ran, so only a requested animation is
        // destroyed.
        if (lottieBuilder != null) {
            lottieBuilder.destroy();
        }
    }
}
