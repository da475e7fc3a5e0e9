/*
 * Shows one recommended-app banner with an icon, a title, tip text, an add button and a close
 * button, and handles clicks on them. initViews inflates and sizes the children: it uses fixed dp
 * sizes on the old grid layout and dp sizes multiplied by the home scale otherwise. setData must
 * be called before any click, because onClick reads the recommendation and the app it stores.
 * Adding hides the banner and hands an AddCallback for this view to HomeAddAppHandler;
 * GuideRunnable later reads this view's fields. Closing hides the banner, and clicks on the icon,
 * title or tip launch the app.
 */
package com.alipay.android.phone.home.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alipay.android.phone.home.data.model.HRecommendAppV2Info;
import com.alipay.android.phone.home.homeheader.AppSuggestionManager;
import com.alipay.android.phone.home.manager.LauncherAppUtils;
import com.alipay.android.phone.home.service.HomeAddAppHandler;
import com.alipay.android.phone.home.util.AlipayHomeConstants;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.android.phone.home.util.TextViewUtil;
import com.alipay.android.phone.home.util.ThreadUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.util.UEPLogger;
import com.alipay.android.phone.home.util.ViewUtils;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.mobile.antui.basic.AUImageView;
import com.alipay.mobile.antui.basic.AURoundImageView;
import com.alipay.mobile.antui.basic.AUTextView;
import com.alipay.mobile.antui.ptcontainer.recycle.CustomMainRecyclerView;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.antui.tokens.SizeToken;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;

import home.addhome.FontPageSuggestionLogListener;
import home.addhome.FontPageSuggestionLogListenerAlt;
import home.addhome.FontPageSuggestionLogListenerCopy;

/*
 * 推荐关联关系
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class FontPageAppSuggestionView extends RelativeLayout implements View.OnClickListener {
    /**
     * Set by setData; onClick and GuideRunnable dereference it, so it has to be non-null before
     * any click.
     */
    public HRecommendAppV2Info recommendInfo;

    /**
     * Static accessor that returns recommendInfo as is, including null before setData.
     */
    public static HRecommendAppV2Info access$000(FontPageAppSuggestionView view) { return view.recommendInfo; }

    /** Text of the add button, reported as the button memo. */
    public static String access$100(FontPageAppSuggestionView view) {
        // Gives an empty string instead of null when the button or its text is missing.
        return view.addButton == null || view.addButton.getText() == null ? "" : view.addButton.getText().toString();
    }
    public View contentView;
    public AUTextView tipsText;
    /**
     * Grid list passed to the four-argument constructor; GuideRunnable takes the child at the
     * target index from it to place the guide.
     */
    public RecyclerView recyclerView;
    /**
     * Filled in by AddCallback's search of the window tree after a successful add; stays null
     * until then.
     */
    public CustomMainRecyclerView mainRecyclerView;
    /**
     * Field initializers run after super() returns and before the constructor body, so this is
     * already set when initViews reads it.
     */
    public boolean isGridOldV2 = HomeRevisionUtils.isHomeGridOldV2(HomeRevisionUtils.getGridDisplayModel(getContext()));
    public App app;
    public AUTextView titleView;
    public AURoundImageView iconView;
    public AUTextView addButton;
    public AUImageView tipIcon;
    public RelativeLayout closeLayout;
    public RelativeLayout bannerLayout;
    /**
     * Home scale factor read in initViews; it multiplies sizes on the newer grid layout.
     */
    public float scale;

    @Override
    public void onClick(View view) {
        // Add path: hides the banner first, records click state 0, then requests the add.
        // needTarget is the inverse of isNeedGuide, so a recommendation that needs the guide
        // passes false; GuideRunnable runs its guide only when isNeedGuide is true.
        if (view.getId() == R.id.tv_add_home) {
            HomeLoggerUtils.debug("FontPageAppSuggestion_", " click add btn, view gone");
            //添加前隐藏自身
            setVisibility(View.GONE);
            boolean needTarget = !recommendInfo.isNeedGuide();
            AppSuggestionManager.updateTipsClickState(0, recommendInfo);
            SpmLogUtil.fontAppSugAddToHomeSpm(true,recommendInfo.getRecAppId(),recommendInfo.getRecAppLevel(),getMemoText());
            HomeAddAppHandler.addAppToHomeForAppSug(app.getAppId(), needTarget, new AddCallback(this), recommendInfo.getEventId(), recommendInfo);//Add app by appId and callback
        } else if (view.getId() == R.id.iv_close) {
            SpmLogUtil.fontAppSugCloseSpm(true,recommendInfo.getRecAppId(),recommendInfo.getRecAppLevel(),getMemoText());
            AppSuggestionManager.updateTipsClickState(1, recommendInfo);
            HomeLoggerUtils.debug("FontPageAppSuggestion_", " click close btn, view gone");
            setVisibility(View.GONE);
        } else if (view.getId() == R.id.tv_title || view.getId() == R.id.iv_icon || view.getId() == R.id.tv_tip_text) {
            HomeLoggerUtils.debug("FontPageAppSuggestion_", " click jump app");
            SpmLogUtil.fontAppSugAppClick(true,recommendInfo.getRecAppId(),recommendInfo.getRecAppLevel(),getMemoText());
            LauncherAppUtils launcherAppUtils = new LauncherAppUtils(getContext());
            launcherAppUtils.launchAppCore(app, ThreadUtils.getMainHandler(), AlipayHomeConstants.STAGE_CODE_INDEX_PAGE, null, AlipayHomeConstants.HOME_GRID);//App start method
        }
    }

    /**
     * Used when the banner is built in code: inflates and attaches the content and stores the grid
     * list that GuideRunnable reads. setData still has to be called to show a recommendation.
     */
    public FontPageAppSuggestionView(Context context,
                                     HRecommendAppV2Info recommendAppV2Info,
                                     App app, RecyclerView recyclerView) {
        super(context);
        initViews();
        addView(contentView);
        this.recyclerView = recyclerView;
    }

    public final void initViews() {
        // Inflated with no parent; later steps use each found child directly, so every one of
        // these ids has to exist in the layout.
        contentView = inflate(getContext(), R.layout.font_page_app_suggestion_container, null);
        titleView = contentView.findViewById(R.id.tv_title);
        tipsText = (AUTextView) contentView.findViewById(R.id.tv_tip_text);
        addButton = contentView.findViewById(R.id.tv_add_home);
        iconView = contentView.findViewById(R.id.iv_icon);
        closeLayout = contentView.findViewById(R.id.iv_close);
        tipIcon = contentView.findViewById(R.id.iv_tip);
        bannerLayout = contentView.findViewById(R.id.rl_banner);
        //获取缩放比例
        scale = HomeScaleUtil.getScale();
        // Tip icon tint comes from AUTokenManager, which picks one of the two given colors.
        tipIcon.setColorFilter(AUTokenManager.getColor(getContext(), Color.parseColor("#CCCCCC"), Color.parseColor("#999999")));

        ViewGroup.LayoutParams layoutParams = bannerLayout.getLayoutParams();
        if (layoutParams != null) {
            if (isGridOldV2) {
                layoutParams.height = DensityUtil.dip2px(getContext(), 49);
            } else {
                // Compound assignment multiplies in float and truncates back to int: a 150 px
                // height with scale 1.2 becomes 180, and with scale 0.95 becomes 142.
                layoutParams.height *= scale;
            }
            bannerLayout.setLayoutParams(layoutParams);
        }
        ViewGroup.LayoutParams iconLp = tipIcon.getLayoutParams();
        if (iconLp!=null){
            if (isGridOldV2){
                // Old grid uses a fixed 13 dp square; otherwise 11 dp times scale, truncated.
                iconLp.height = DensityUtil.dip2px(getContext(), 13);
                iconLp.width = DensityUtil.dip2px(getContext(), 13);
            }else{
                iconLp.height= (int) (DensityUtil.dip2px(getContext(), 11)*scale);
                iconLp.width= (int) (DensityUtil.dip2px(getContext(), 11)*scale);
            }
        }
        //设置字体大小
        float fontPageAppSugAppTitleTextSize = DensityUtil.dip2px(getContext(), 13) * scale;
        // Rounded banner background, with its color from the token manager and the medium radius
        // token.
        GradientDrawable bannerBackgroundDrawable = new GradientDrawable();
        bannerBackgroundDrawable.setColor(AUTokenManager.getColor(getContext(), Color.parseColor("#E9F1FC"), Color.parseColor("#1A1A1A")));
        bannerBackgroundDrawable.setCornerRadius(AUTokenManager.getToken(getContext(), SizeToken.SIZE_RADIUS_M));
        bannerLayout.setBackground(bannerBackgroundDrawable);

        // These sizes are already pixels after dip2px, which is why they are applied below with
        // COMPLEX_UNIT_PX.
        float fontPageAppSugTipsTextSize = DensityUtil.dip2px(getContext(), 10) * scale;
        float fontPageAppSugAddTextSize = DensityUtil.dip2px(getContext(), 13) * scale;
        int drawableToPadding, drawableWidth;
        // Add icon size and gap to the text: 11 dp and 3 dp on the old grid, otherwise 7.5 dp
        // times scale and a fixed 2 dp.
        if (isGridOldV2) {
            drawableWidth = DensityUtil.dip2px(getContext(), 11);
            drawableToPadding = DensityUtil.dip2px(getContext(), 3);
        }else{
            drawableWidth = (int) (DensityUtil.dip2px(getContext(), 7.5f) * scale);
            drawableToPadding = DensityUtil.dip2px(getContext(), 2);
        }
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.gd_icon_add);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here;
        // SRC_ATOP paints the brand color over the icon's shape.
        drawable.setBounds(0, 0, drawableWidth, drawableWidth);
        drawable.setColorFilter(AUTokenManager.getToken(getContext(), ColorToken.COLOR_BRAND1), PorterDuff.Mode.SRC_ATOP);
        addButton.setCompoundDrawablePadding(drawableToPadding);
        addButton.setCompoundDrawables(drawable, null, null, null);

        // Icon is a fixed 18 dp square on the old grid; otherwise its layout size is scaled and
        // truncated like the banner height.
        ViewGroup.LayoutParams iconViewLayoutParams = iconView.getLayoutParams();
        if (iconViewLayoutParams != null) {
            if (isGridOldV2) {
                iconViewLayoutParams.width = DensityUtil.dip2px(getContext(), 18);
                iconViewLayoutParams.height = DensityUtil.dip2px(getContext(), 18);
            }else{
                iconViewLayoutParams.width *= scale;
                iconViewLayoutParams.height *= scale;
            }
            iconView.setLayoutParams(iconViewLayoutParams);
        }
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontPageAppSugAppTitleTextSize);
        titleView.setTextColor(AUTokenManager.getToken(getContext(), ColorToken.COLOR_TEXT_PRIMARY));
        // Title width cap of 80 dp times scale; setData may replace it on the old grid.
        titleView.setMaxWidth((int) (DensityUtil.dip2px(getContext(), 80) * scale));
        tipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontPageAppSugTipsTextSize);
        addButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontPageAppSugAddTextSize);
        //设置字体粗体
        titleView.getPaint().setFakeBoldText(true);
        //添加关闭/添加按钮点击监听
        closeLayout.setOnClickListener(this);
        addButton.setOnClickListener(this);
        // Content description comes from a localized string looked up by its numeric key.
        tipIcon.setContentDescription(HomeLanguageUtils.SingletonHolder.INSTANCE.getString(getContext(), 856162324));
        //添加整体区域点击监听
        iconView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        tipsText.setOnClickListener(this);
        // Binds Torch tracking to the whole banner and to the close and add buttons with fixed spm
        // values. Only the banner binding uses manual spm true, and each binding gets its own
        // listener holding this view.
        Torch.forView(contentView).setBizCode("ALIPAYHOME").setSpm("a14.b62.c117054").addManualSpm(true).setLogEventListener(new FontPageSuggestionLogListener(this)).bind();
        Torch.forView(closeLayout).setBizCode("ALIPAYHOME").setSpm("a14.b62.c117054.d242779").addManualSpm(false).setLogEventListener(new FontPageSuggestionLogListenerCopy(this)).bind();
        Torch.forView(addButton).setBizCode("ALIPAYHOME").setSpm("a14.b62.c117054.d242778").addManualSpm(false).setLogEventListener(new FontPageSuggestionLogListenerAlt(this)).bind();
    }

    /**
     * Builds the children through initViews; attaching contentView and setting recyclerView happen
     * only in the four-argument constructor.
     */
    public FontPageAppSuggestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FontPageAppSuggestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 返回带页面边距的MarginLayoutParams
     */
    public ViewGroup.MarginLayoutParams getMarginLayoutParams() {
        // RelativeLayout's default params are RelativeLayout.LayoutParams, a MarginLayoutParams
        // subclass, so the cast holds. The top margin is 12 dp on the old grid and 6 dp otherwise;
        // both side margins use the shared page margin.
        ViewGroup.MarginLayoutParams result = (ViewGroup.MarginLayoutParams) generateDefaultLayoutParams();
        if (isGridOldV2){
            result.topMargin = DensityUtil.dip2px(getContext(), 12);
        }else {
            result.topMargin = DensityUtil.dip2px(getContext(), 6);
        }
        result.leftMargin=ViewUtils.getPageSpaceMargin(getContext());
        result.rightMargin=ViewUtils.getPageSpaceMargin(getContext());
        return result;
    }
    /**
     * Memo sent with every log call: the button text if present, otherwise the configured button
     * text.
     */
    public final String getMemoText(){
        CharSequence text = addButton.getText();
        if (!TextUtils.isEmpty(text)){
            return text.toString();
        }else {
            return HomeConfig.getFontPageAppSugButtonText();
        }
    }
    /**
     * Stores the recommendation and app that onClick and GuideRunnable read, then fills in the
     * texts, icon and styling and logs exposure.
     */
    public void setData(HRecommendAppV2Info recommendInfo, App app) {
        this.recommendInfo = recommendInfo;
        this.app = app;
        String fontPageAppSugButtonText = HomeConfig.getFontPageAppSugButtonText();
        // Falls back to a localized default when no button text is configured; the chosen text is
        // then cut to 14 by truncateText.
        if (TextUtils.isEmpty(fontPageAppSugButtonText)){
            fontPageAppSugButtonText = HomeLanguageUtils.SingletonHolder.INSTANCE.getString(getContext(), 856162332);
        }
        addButton.setText(TextViewUtil.truncateText(fontPageAppSugButtonText, 14));
        tipsText.setText(TextViewUtil.truncateText(recommendInfo.getRecTips(), 16));
        tipsText.setTextColor(AUTokenManager.getToken(getContext(), ColorToken.COLOR_BRAND1));
        GradientDrawable tipsTextLayoutDrawable = new GradientDrawable();
        // Tip text gets a 1 px brand-color outline with 4 px corners.
        tipsTextLayoutDrawable.setStroke(1, AUTokenManager.getToken(getContext(), ColorToken.COLOR_BRAND1));
        tipsTextLayoutDrawable.setCornerRadius(4);
        tipsText.setBackground(tipsTextLayoutDrawable);
        ToolUtils.loadIconImage(this.app, iconView, true);
        String title = app.getName(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE);
        // On the old grid, titles longer than five characters go through truncateText with limit
        // 8. Titles of exactly five get a wider 137 dp cap, and shorter ones keep the scaled 80 dp
        // cap.
        if (isGridOldV2){
            if (title.length() > 5){
                titleView.setText(TextViewUtil.truncateText(title, 8));
            }else if (title.length() == 5){
                titleView.setMaxWidth(DensityUtil.dip2px(getContext(),137));
                titleView.setText(title);
            }else {
                titleView.setMaxWidth((int) (DensityUtil.dip2px(getContext(), 80) * scale));
                titleView.setText(title);
            }
        }else {
            titleView.setText(title);
        }
        // These calls come after addButton.setText, so getMemoText sees the new button text; the
        // SpmLogUtil helpers get false here and true from onClick.
        SpmLogUtil.fontAppSugAppClick(false,recommendInfo.getRecAppId(),recommendInfo.getRecAppLevel(),getMemoText());
        SpmLogUtil.fontAppSugAddToHomeSpm(false,recommendInfo.getRecAppId(),recommendInfo.getRecAppLevel(),getMemoText());
        SpmLogUtil.fontAppSugCloseSpm(false,recommendInfo.getRecAppId(),recommendInfo.getRecAppLevel(),getMemoText());
        UEPLogger.fontAppSugAppClick(iconView,recommendInfo.getRecAppId(),recommendInfo.getRecAppLevel(),getMemoText(),true);
        UEPLogger.fontAppSugAppClick(titleView,recommendInfo.getRecAppId(),recommendInfo.getRecAppLevel(),getMemoText(),false);
        UEPLogger.fontAppSugAppClick(tipsText,recommendInfo.getRecAppId(),recommendInfo.getRecAppLevel(),getMemoText(),true);
    }
}
