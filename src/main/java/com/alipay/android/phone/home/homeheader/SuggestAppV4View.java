/*
 * Shows one recommended app as a card in the home header, building on SuggestAppV3View. setData
 * fills the icon, title, tips, button and tag from an HRecommendAppV2Info and chooses click wiring
 * by the item's new style. It then scales sizes with fitScaleForV4 and posts a PostLayoutRunnable,
 * which remeasures, trims the tag and calls autoSpm. observeLayoutChange stores a RecyclerView and
 * an anchor, and the anchor's layout passes drive resetIconPosition to align a triangle pointer;
 * attach and detach re-add and remove that listener.
 */
package com.alipay.android.phone.home.homeheader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alipay.android.phone.home.data.model.HRecommendAppV2Info;
import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.android.phone.home.homegrid.pagegrid.GridPagerUtils;
import com.alipay.android.phone.home.util.AlipayHomeConstants;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.util.ViewUtils;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.mobile.antui.R;
import com.alipay.mobile.antui.basic.AUTextView;
import com.alipay.mobile.antui.iconfont.AUIconView;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.antui.tokens.SizeToken;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.compat.DisplayMetricsCompat;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.util.DimensionUtil;

import home.actions.SuggestAppV4BasicLogger;
import home.actions.SuggestAppV4ParamLogger;
import home.actions.SuggestAppV4StyleLogger;
import home.actions.SuggestLogEventListener;
import home.actions.SuggestLogEventListenerB;
import home.actions.SuggestLogEventListenerC;
import home.actions.SuggestLogEventListenerD;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SuggestAppV4View extends SuggestAppV3View implements View.OnClickListener {
    private static final String TAG = "SuggestAppV4View";
    public AUIconView arrowIconView;
    public AUTextView buttonView;
    public View.OnClickListener closeClickListener;
    public View anchorView;
    /**
     * Set only through observeLayoutChange; GlobalLayoutListener reads this field directly on each
     * layout pass.
     */
    public RecyclerView recyclerView;
    /**
     * setData replaces this map with the caller's map, which may be null.
     */
    public HashMap<String, String> trackParams = new HashMap<>();
    /**
     * One listener instance is kept so that the same object can later be removed from the anchor's
     * observer; it holds a reference to this view.
     */
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new GlobalLayoutListener(this);
    public AUTextView tipsView;
    public AUTextView tagView;
    public AUIconView triangleIconView;
    /**
     * Re-read on every setData; while it is true, resetIconPosition hides the triangle and
     * unregisters the listener.
     */
    public boolean foldGridEnabled;
    /**
     * Filled by the first fitScaleForV4 call; captureBaseLayoutSizes defines the index order.
     */
    private int[] baseLayoutSizes;

    public SuggestAppV4View(Context context, HomeV2View homelayout) {
        super(context, homelayout);
        // The horizontal padding equals the page margin; getSuggestViewBitmap crops it off and
        // resetIconPosition subtracts the left side again.
        setPadding(ViewUtils.getPageSpaceMargin(context), 0, ViewUtils.getPageSpaceMargin(context), 0);
        tipsView = (AUTextView) findViewById(R.id.tv_status);
        buttonView = (AUTextView) findViewById(R.id.btn_status);
        tagView = (AUTextView) findViewById(R.id.tip_status);
        triangleIconView = (AUIconView) findViewById(R.id.icon_triangle);
        arrowIconView = (AUIconView) findViewById(R.id.icon_arrow_right);
        // Stays hidden until resetIconPosition finds an attached target child.
        triangleIconView.setVisibility(View.GONE);
        foldGridEnabled = GridPagerUtils.isFoldGridEnable();

        // Only when indicatorView is an ImageView and the config switch is off, it is shrunk to an
        // 8 dp dot tinted with the weak text color.
        if (indicatorView instanceof ImageView && !HomeConfig.homeReplaceCustompageUiChangeRb()) {
            // These 8 dp params are what captureBaseLayoutSizes later records as the indicator's
            // base size, so scaling starts from 8 dp in this branch.
            indicatorView.setBackgroundResource(R.drawable.app_background);
            indicatorView.setLayoutParams(new RelativeLayout.LayoutParams(DimensionUtil.dip2px(getContext(), 8), DimensionUtil.dip2px(getContext(), 8)));
            ((ImageView) indicatorView).setColorFilter(AUTokenManager.getToken(getContext(),
                    ColorToken.COLOR_TEXT_WEAK));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // anchorView is null until observeLayoutChange runs. Removing before adding leaves a
        // single registration when the view is reattached.
        if (anchorView != null) {
            anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            anchorView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops layout passes of the anchor from reaching this view while
        // it is off screen.
        if (anchorView != null) {
            anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    @Override
    public void onClick(View view) {
        // No action for clicks on the icon, name, tips and tag views.
    }

    @Override
    public void autoSpm() {
        // The two containers and the button are bound on every call, and the other four views only
        // for items that are not new style 1. PostLayoutRunnable calls this after each setData, so
        // the bindings are made again for each data set.
        Torch.forView(positiveContainer).setBizCode("ALIPAYHOME").setSpm("a14.b62.c346180").addManualSpm(true).setLogEventListener(new SuggestAppV4StyleLogger(this)).bind();
        Torch.forView(negativeContainer).setBizCode("ALIPAYHOME").setSpm("a14.b62.c346180.d405234").addManualSpm(true).setLogEventListener(new SuggestAppV4BasicLogger(this)).bind();
        Torch.forView(buttonView).setBizCode("ALIPAYHOME").setSpm("a14.b62.c346180.d405235").addManualSpm(true).setLogEventListener(new SuggestAppV4ParamLogger(this)).bind();
        // recommendAppInfo is null before the first setData, and then only the first three
        // bindings exist.
        if (recommendAppInfo != null && recommendAppInfo.getNewStyle() != 1) {
            // spm埋点
            Torch.forView(appIcon).setBizCode("ALIPAYHOME").setSpm("a14.b62.c346180.d405236").addManualSpm(true).setLogEventListener(new SuggestLogEventListener(this)).bind();
            Torch.forView(tipText).setBizCode("ALIPAYHOME").setSpm("a14.b62.c346180.d405238").addManualSpm(true).setLogEventListener(new SuggestLogEventListenerB(this)).bind();
            Torch.forView(tipsView).setBizCode("ALIPAYHOME").setSpm("a14.b62.c346180.d405239").addManualSpm(true).setLogEventListener(new SuggestLogEventListenerC(this)).bind();
            Torch.forView(tagView).setBizCode("ALIPAYHOME").setSpm("a14.b62.c346180.d405241").addManualSpm(true).setLogEventListener(new SuggestLogEventListenerD(this)).bind();
        }
    }

    public final void remeasureToScreen() {
        // Width is forced to the screen width and height is left unspecified, so the view takes
        // its content height. The layout at the origin then gives text views a Layout and valid
        // measured sizes even when the view is not attached.
        Pair<Integer, Integer> screenPair = DisplayMetricsCompat.getScreenWidthAndHeight(getContext());
        int screenWidth = screenPair.first;
        int screenHeight = screenPair.second;
        this.measure(MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(screenHeight, MeasureSpec.UNSPECIFIED));
        this.layout(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
    }

    public void changeViewVisibility() {
        // Tells Torch that the positive container's visibility changed, so its tracking can react.
        Torch.visibilityChanged(positiveContainer);
    }

    @Override
    public int initLayoutId() {
        return R.layout.home_suggest_app_v4_layout;
    }

    @Override
    public void fitScale() {
        // Scaling is applied by fitScaleForV4() once data is set.
    }

    /**
     * Multiplies the current layout sizes and text sizes by HomeScaleUtil's scale. The int fields
     * are truncated, e.g. a 45 px icon at scale 1.1 becomes 49 px. Each call scales the sizes
     * recorded on the first call, and setData calls it once after all views are configured.
     */
    public void fitScaleForV4() {
        float scale = HomeScaleUtil.getScale();
        // Because the base sizes are captured only once, calling again at scale 1.1 gives 49 px
        // again for a 45 px icon instead of compounding to 53 px.
        if (baseLayoutSizes == null) {
            baseLayoutSizes = captureBaseLayoutSizes();
        }
        ViewGroup.LayoutParams layoutParams = appIcon.getLayoutParams();
        layoutParams.width = (int) (baseLayoutSizes[0] * scale);
        layoutParams.height = (int) (baseLayoutSizes[1] * scale);
        appIcon.setLayoutParams(layoutParams);
        // Text sizes are read from dimension resources on every call rather than from the current
        // size, so they do not compound either.
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getContext().getResources().getDimension(R.dimen.icon_expand_text_size) * scale);

        layoutParams = positiveContainer.getLayoutParams();
        layoutParams.height = (int) (baseLayoutSizes[2] * scale);
        positiveContainer.setLayoutParams(layoutParams);

        layoutParams = indicatorView.getLayoutParams();
        layoutParams.width = (int) (baseLayoutSizes[3] * scale);
        layoutParams.height = (int) (baseLayoutSizes[4] * scale);
        indicatorView.setLayoutParams(layoutParams);

        // The top margin changes only with LinearLayout params, and base index 5 was recorded as 0
        // in any other case.
        if (tipsView != null) {
            tipsView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getContext().getResources().getDimension(R.dimen.icon_expand_text_size) * scale);
            layoutParams = tipsView.getLayoutParams();
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) layoutParams).topMargin = (int) (baseLayoutSizes[5] * scale);
                tipsView.setLayoutParams(layoutParams);
            }
        }
        if (buttonView != null) {
            buttonView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getContext().getResources().getDimension(R.dimen.suggest_text_size) * scale);
        }

        if (arrowIconView != null) {
            arrowIconView.setIconfontSize(getContext().getResources().getDimension(R.dimen.suggest_text_size) * scale);
        }

        // The tag is resized and outlined only while visible; setData sets its visibility just
        // before calling this, so a hidden tag keeps its old size.
        if (tagView != null && tagView.getVisibility() == View.VISIBLE) {
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getContext().getResources().getDimension(R.dimen.suggest_text_size_new) * scale);
            ViewGroup.LayoutParams layoutParams1 = tagView.getLayoutParams();
            layoutParams1.width = (int) (baseLayoutSizes[6] * scale);
            layoutParams1.height = (int) (baseLayoutSizes[7] * scale);
            tagView.setLayoutParams(layoutParams1);

            // The outline is 0.5 dp in the brand color with 4 dp corners, rebuilt on each call.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setStroke(DensityUtil.dip2px(getContext(), 0.5f), AUTokenManager.getToken(getContext(), ColorToken.COLOR_BRAND1));
            gradientDrawable.setCornerRadius(DensityUtil.dip2px(getContext(), 4f));
            tagView.setBackground(gradientDrawable);
        }
    }

    /**
     * Index order: 0 icon width, 1 icon height, 2 container height, 3 indicator width, 4 indicator
     * height, 5 tips top margin, 6 tag width, 7 tag height; 0 where a view or a suitable params
     * type is absent.
     */
    private int[] captureBaseLayoutSizes() {
        ViewGroup.LayoutParams tipsParams = tipsView != null ? tipsView.getLayoutParams() : null;
        ViewGroup.LayoutParams tagParams = tagView != null ? tagView.getLayoutParams() : null;
        return new int[]{
                appIcon.getLayoutParams().width, appIcon.getLayoutParams().height,
                positiveContainer.getLayoutParams().height,
                indicatorView.getLayoutParams().width, indicatorView.getLayoutParams().height,
                tipsParams instanceof LinearLayout.LayoutParams ? ((LinearLayout.LayoutParams) tipsParams).topMargin : 0,
                tagParams != null ? tagParams.width : 0, tagParams != null ? tagParams.height : 0};
    }

    public HRecommendAppV2Info getData() {
        return recommendAppInfo;
    }

    public Bitmap getSuggestViewBitmap() {

        // The remeasure provides current measured sizes for the bitmap dimensions below.
        remeasureToScreen();
        Bitmap bitmap = null;
        try {
            // Both horizontal paddings and the top 6 dp are cropped. For example, a measured width
            // of 1080 with a 36 px margin gives 1008 px, and a height of 300 at density 3 gives
            // 300 − 18 = 282 px. If either result is zero or less, createBitmap throws, the catch
            // logs it and null is returned.
            bitmap = Bitmap.createBitmap(getMeasuredWidth() - 2 * ViewUtils.getPageSpaceMargin(getContext()), getMeasuredHeight() - DensityUtil.dip2px(getContext(), 6f), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Shifting the canvas by the same amounts makes the cropped region start at the
            // bitmap's origin.
            canvas.translate(-ViewUtils.getPageSpaceMargin(getContext()), -DensityUtil.dip2px(getContext(), 6f));
            draw(canvas);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
        }
        LoggerFactory.getTraceLogger().debug(TAG, "getSuggestViewBitmap:" + bitmap);
        return bitmap;
    }

    public void observeLayoutChange(final RecyclerView recyclerView, final View anchorView) {
        // Both references replace any earlier ones, and the listener is re-registered on the new
        // anchor the same way as in onAttachedToWindow.
        this.recyclerView = recyclerView;
        this.anchorView = anchorView;
        if (anchorView != null) {
            anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            anchorView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void resetIconPosition(View child) {

        // With the fold grid on, the listener is removed and comes back only through
        // observeLayoutChange or the next attach.
        if (foldGridEnabled) {
            triangleIconView.setVisibility(View.GONE);
            if (anchorView != null) {
                anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            }
            return;
        }

        // child is null when no matching child is found in the RecyclerView; a detached child has
        // no meaningful screen position.
        if (child == null || !child.isAttachedToWindow()) {
            triangleIconView.setVisibility(View.GONE);
            return;
        }
        triangleIconView.setVisibility(View.VISIBLE);
        int[] location = new int[2];

        child.getLocationOnScreen(location);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) triangleIconView.getLayoutParams();
        Point iconSize = ViewUtils.getViewSize(triangleIconView);

        // Centers the triangle under the child. For example, a child at screen x 300 with width
        // 100, an icon 48 wide and left padding 36 gives 300 + 50 − 24 − 36 = 290.
        params.leftMargin = location[0] + child.getMeasuredWidth() / 2 - (iconSize.x) / 2 - getPaddingLeft();
        triangleIconView.setLayoutParams(params);
    }

    public void setCloseClickListener(View.OnClickListener closeClickListener) {
        this.closeClickListener = closeClickListener;
    }

    public void setData(final HRecommendAppV2Info recommendAppInfo, App app, HashMap<String, String> trackParams) {
        // Re-read here so that each data set uses the current fold-grid setting.
        foldGridEnabled = GridPagerUtils.isFoldGridEnable();
        // Both recommendAppInfo and app are dereferenced below without null checks, so both must
        // be non-null.
        this.recommendAppInfo = recommendAppInfo;
        this.trackParams = trackParams;
        // The arrow starts hidden and is shown again only for new style 1.
        arrowIconView.setVisibility(View.GONE);
        ToolUtils.loadIconImage(app, appIcon);

        // For styles other than 1, the four parts go to this view's own onClick and the button
        // gets its own listener; style 1 makes the whole container tappable instead.
        if (this.recommendAppInfo.getNewStyle() != 1) {
            appIcon.setOnClickListener(this);
            tipText.setOnClickListener(this);
            tipsView.setOnClickListener(this);
            tagView.setOnClickListener(this);
        } else {
            positiveContainer.setOnClickListener(new CardClickListener(this, recommendAppInfo, app));
        }

        RelativeLayout relativeLayout = positiveContainer;
        Context context = getContext();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(AUTokenManager.getToken(context, SizeToken.SIZE_RADIUS_M));
        gradientDrawable.setColor(AUTokenManager.getToken(context, ColorToken.COLOR_CARD));
        relativeLayout.setBackground(gradientDrawable);

        // Title precedence: the type name when the item is desktop-sorted and that name is
        // non-empty, else the index-page stage name for the "newarrival" source, else the app info
        // name.
        if (this.recommendAppInfo.isDesktopSort() && !TextUtils.isEmpty(this.recommendAppInfo.getRecAppTypeName())) {
            tipText.setText(this.recommendAppInfo.getRecAppTypeName());
        } else {
            if (TextUtils.equals(this.recommendAppInfo.getDataSource(), "newarrival")) {
                tipText.setText(app.getName(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE));
            } else {
                tipText.setText(app.getAppInfo().getName());
            }
        }


        // Tips are shown in the assist color only when the recommendation has non-empty tip text.
        if (TextUtils.isEmpty(this.recommendAppInfo.getRecTipsV2())) {
            tipsView.setVisibility(View.GONE);
        } else {
            tipsView.setVisibility(View.VISIBLE);
            tipsView.setTextColor(AUTokenManager.getToken(getContext(), ColorToken.COLOR_TEXT_ASSIST));
            tipsView.setText(this.recommendAppInfo.getRecTipsV2());
        }
        // The posted runnable runs only after setData returns, so it sees the scaling that
        // fitScaleForV4 applies at the end.
        post(new PostLayoutRunnable(this));

        buttonView.setTextColor(AUTokenManager.getToken(getContext(), ColorToken.COLOR_BRAND1));

        // Falls back to the localized default add label when the item has no button text.
        if (TextUtils.isEmpty(this.recommendAppInfo.getBtnText())) {
            buttonView.setText(HomeLanguageUtils.LanguageResolver.INSTANCE.getString(getContext(), R.string.Home_Suggest_Add));
        } else {
            buttonView.setText(this.recommendAppInfo.getBtnText());
        }

        if (recommendAppInfo.getNewStyle() != 1) {
            GradientDrawable gradientDrawable1 = new GradientDrawable();

            // The corner radius scales with the home scale; for example, at 1.2 it becomes 16.2 dp
            // before conversion to px.
            float paddingRatio = HomeScaleUtil.getScale();
            gradientDrawable1.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable1.setColor(AUTokenManager.getToken(getContext(), ColorToken.COLOR_WATHET));
            gradientDrawable1.setCornerRadius(DensityUtil.dip2px(getContext(), 13.5f * paddingRatio));
            buttonView.setBackground(gradientDrawable1);

            buttonView.setOnClickListener(new ButtonClickListener(this, recommendAppInfo, app));
        } else {
            // For style 1 the button gets no background or listener; its horizontal padding is
            // removed and the brand-colored arrow is shown beside it.
            buttonView.setPadding(0, buttonView.getPaddingTop(), 0, buttonView.getPaddingBottom());
            arrowIconView.setVisibility(View.VISIBLE);
            arrowIconView.setIconfontColor(AUTokenManager.getToken(getContext(), ColorToken.COLOR_BRAND1));
            arrowIconView.setFakeBoldText();
        }

        // The visibility set here decides whether fitScaleForV4 sizes and outlines the tag, and
        // PostLayoutRunnable may still hide it later.
        if (TextUtils.isEmpty(this.recommendAppInfo.getRecTag())) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(this.recommendAppInfo.getRecTag());
            tagView.setTextColor(AUTokenManager.getToken(getContext(), ColorToken.COLOR_BRAND1));
        }


        // The triangle is styled in the same card color token used for the card background.
        triangleIconView.setIconfontSize("16dp");
        triangleIconView.setIconfontUnicode(getContext().getString(R.string.iconfont_systen_triangle));
        triangleIconView.setIconfontColor(AUTokenManager.getToken(getContext(), ColorToken.COLOR_CARD));
        triangleIconView.setIncludeFontPadding(false);
        setNegativeClickListener(new CloseClickListener(this, recommendAppInfo));

        // Scaling runs last so that it sees the final visibility of the tag and of the other
        // views.
        fitScaleForV4();

    }


}
