package com.alipay.android.phone.lens.emerald;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.lens.emerald.aigc.AigcEditorContainer;
import com.alipay.android.phone.lens.emerald.aigc.AigcEditorContentLayout;
import com.alipay.android.phone.lens.emerald.aigc.AigcEditorViewModel;
import com.alipay.android.phone.lens.emerald.aigc.IAigcStateModel;
import com.alipay.android.phone.lens.emerald.event.EmeraldBus;
import com.alipay.android.phone.lens.emerald.event.FavoriteEvent;
import com.alipay.android.phone.lens.emerald.event.SelectSubTabEvent;
import com.alipay.android.phone.lens.emerald.event.ShowAmaInputDialogEvent;
import com.alipay.android.phone.lens.emerald.history.HistoryViewModel;
import com.alipay.android.phone.lens.emerald.interfaces.EmeraldEyesGestureListener;
import com.alipay.android.phone.lens.emerald.tools.AppEntryHelper;
import com.alipay.android.phone.lens.emerald.tools.ResourceManager;
import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.utils.AnimatorUtils;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.utils.EmeraldPbTools;
import com.alipay.android.phone.lens.emerald.utils.KeyboardVisibilityListener;
import com.alipay.android.phone.lens.emerald.widgets.AutoResizeTextView;
import com.alipay.android.phone.lens.emerald.widgets.BaseEntityOutlineView;
import com.alipay.android.phone.lens.emerald.widgets.EmeraldEyesAlertDialog;
import com.alipay.android.phone.lens.emerald.widgets.EmeraldEyesEntityCardMarsView;
import com.alipay.android.phone.lens.emerald.widgets.EmeraldEyesEntityOutlineAnimView;
import com.alipay.android.phone.lens.emerald.widgets.EmeraldEyesEntityOutlineMarsView;
import com.alipay.android.phone.lens.emerald.widgets.RightCropImageView;
import com.alipay.android.phone.lens.emerald.widgets.ama.EmeraldEyesAmaIndicator;
import com.alipay.android.phone.lens.emerald.widgets.filter2.EmeraldEyesFilterItem;
import com.alipay.android.phone.lens.emerald.widgets.filter2.EmeraldEyesFilterListView2;
import com.alipay.android.phone.lens.emerald.widgets.filter2.EmeraldEyesTabItem;
import com.alipay.android.phone.lens.emerald.widgets.filter2.FilterBatch;
import com.alipay.android.phone.lens.emerald.widgets.filter2.FilterBatchManager;
import com.alipay.android.phone.lens.emerald.widgets.funfact.BaseFunFactContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactBoundsView;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactComicsContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactComicsContainer2;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactLabelContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactMovieContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactNotepadContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactStarContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactStarFourContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactStarFourNullContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactStarNewContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactTextContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactTheaterContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactWowNullContainer;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesMultiModalBottomLayout;
import com.alipay.android.phone.lens.obfuscated.DialogShowListener;
import com.alipay.android.phone.lens.obfuscated.TypewriterCallbackAdapter;
import com.alipay.android.phone.lens.obfuscated.EditorMessageListener;
import com.alipay.android.phone.lens.obfuscated.LocationAndBuryRunnable;
import com.alipay.android.phone.lens.obfuscated.FontLoadListener3;
import com.alipay.android.phone.lens.obfuscated.TorchExposureDismissListener;
import com.alipay.android.phone.lens.obfuscated.EditorClickListener;
import com.alipay.android.phone.lens.obfuscated.FunFactEventListener;
import com.alipay.android.phone.lens.obfuscated.EditorModeConfirmListener;
import com.alipay.android.phone.lens.obfuscated.CardPostRunnable;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.lens.utils.FileUtils;
import com.alipay.android.phone.lens.utils.ImageUtils;
import com.alipay.android.phone.scancode.apibundle.event.BaseEvent;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.android.phone.torchlog.event.BaseSpmEvent;
import com.alipay.android.phone.torchlog.event.TorchClickEvent;
import com.alipay.android.phone.torchlog.event.TorchExposureEvent;
import com.alipay.android.phone.torchlog.event.TorchPageEvent;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewGroup_onLayout_boolean$int$int$int$int_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.beehive.eventbus.EventBusManager;
import com.alipay.mobile.beehive.eventbus.IEventSubscriber;
import com.alipay.mobile.beehive.eventbus.ThreadMode;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.commonui.widget.APNoticePopDialog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.EntityPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.IntentPB;
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 编辑主场景, 依赖 model
 */
@MpaasClassInfo(BundleName="multiplatform-phone-product_lens" , ExportJarName="unknown" , Level="product" , Product=":multiplatform-phone-product_lens" )
public final class EmeraldEyesEditorContainer extends RelativeLayout implements EmeraldEyesEditorViewModel.Callback, AigcEditorContainer.Callback, EmeraldEyesGestureListener, EmeraldEyesFilterListView2.Delegate, ViewGroup_onLayout_boolean$int$int$int$int_stub, IEventSubscriber {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public String selectedFilterKey;
    public static final int ZERO_VALUE;

    /**
     * Most methods read this first: when it is non-null, the method passes its arguments to
     * PatchProxy.proxy, and if the result reports isSupported it skips its own body, returning
     * result.result where the method has a return value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        ZERO_VALUE = 0;
    }

    /**
     * The content container for the current render type. switchFunFactContainer replaces it, and
     * it is null before the first switch and after an unsupported render type, so code here checks
     * for null or uses instanceof before calling into it.
     */
    public BaseFunFactContainer funFactContainer;

    /**
     * Created lazily by addEntityAnimViews and then reused. removeEntityAnimViews either hides it
     * or detaches it.
     */
    public EmeraldEyesEntityCardMarsView cardAnimView;
    /**
     * Created on the first addEntityAnimViews call that takes the outline path, which fixes its
     * concrete class. Later calls reuse it even if the config or resource state has changed.
     */
    public BaseEntityOutlineView outlineAnimView;

    /**
     * Fade-in set built by showTabs. It is kept so that a later showTabs call can cancel a set
     * that is still running.
     */
    public AnimatorSet viewAnimatorSet;

    /**
     * Page event for the current page. bindPageEvent ends it and replaces it.
     */
    public TorchPageEvent mPageEvent;
    /**
     * Exposure event paired with mPageEvent. It is tagged, ended and replaced at the same moments.
     */
    public TorchExposureEvent mExposureEvent;
    /**
     * Started by bindGenerateEvent. onStateChanged ends it on the first success for the latest
     * filter and then sets it to null, so it is ended at most once.
     */
    public TorchExposureEvent mGenerateEvent;

    /**
     * Set by bindPageEvent and sent as filter_timestamp by getTrackParams and by both alert
     * exposures. It stays 0 until the first bind.
     */
    public long mPageStartTime; // 用户停留在当前页面的开始时间
    /**
     * Unique id of the filter whose results may reach the content container; batch callbacks
     * carrying any other id are dropped. It is null while an empty tab page is shown, which also
     * makes getTrackParams add an empty-page filter label.
     */
    public String mLatestFilterUniqueId;
    /**
     * Trace id for the current page, delivered through onFavoriteChanged. bindPageEvent attaches
     * it to the events it ends and then clears it.
     */
    public String mFilterTraceId;
    /**
     * Written at the end of switchFunFactContainer. isEmptyPage, getTrackParams, onLoadingFailed,
     * onFilterIdChanged and onStateChanged read it.
     */
    public String mLatestRenderType; // 切换样式的时候会更新
    /**
     * Set by tab selection, filter selection and the default filter. showDefaultFilter passes it
     * to the indicator, and the swipe logs print it.
     */
    public String mLatestTabType;

    /**
     * One instance shared by the title and subtitle reveal animations.
     */
    public DecelerateInterpolator interpolator = new DecelerateInterpolator();

    /**
     * 表示信息卡片内容的边界,是 parentBounds 减去底部筛选列表占用的空间计算而来。
     */
    public Rect containerBounds = new Rect();

    /**
     * 整个容器的边界。
     */
    public Rect parentBounds = new Rect();

    /**
     * Scratch array that onLayoutPrivate reuses for two getLocationOnScreen calls. The filter
     * list's y must be copied out before the second call overwrites it.
     */
    public int[] locationOnScreen = new int[2];

    /**
     * Card size read from dimension resources during field initialisation, which runs after the
     * super constructor, so getResources() is already usable. getEntityCardDisplayBounds centres a
     * box of this size before padding it.
     */
    public int cardWidth = getResources().getDimensionPixelSize(698613983);
    public int cardHeight = getResources().getDimensionPixelSize(698613982);

    /**
     * Top offsets for content. They are not final because onLayoutPrivate lowers all three
     * together on short layouts. switchFunFactContainer adds the normal or large value to
     * containerBounds.top, and the title updates reset the title's top margin to
     * funFactTitleMarginTop.
     */
    public int funFactMarginTopNormal = getResources().getDimensionPixelSize(698614013);
    public int funFactMarginTopLarge = getResources().getDimensionPixelSize(698614012);
    public int funFactTitleMarginTop = getResources().getDimensionPixelSize(698613996);

    /**
     * Minimum gap kept between the bottom of the content area and the bottom of the layout; see
     * the min taken in onLayoutPrivate.
     */
    public int listBottomOffset = getResources().getDimensionPixelSize(698614011);

    /**
     * Read once in the constructor. It picks one of the two STAR_FOUR layouts in
     * switchFunFactContainer.
     */
    public boolean newKnowledgeEnabled;

    /**
     * Created in the constructor with this view as its callback. It owns the filter batches,
     * bitmaps, intent and track params. onLayoutPrivate gives it containerBounds by reference.
     */
    public EmeraldEyesEditorViewModel viewModel;

    /**
     * Full-size original image. THEATER and WOW_NULL slide it vertically; most other render types
     * reset its offset.
     */
    public ImageView previewBitmapView;

    /**
     * Blurred layer whose alpha animateBlurAlpha moves to 0 or 1 depending on the render type.
     */
    public ImageView blurPreviewView;

    /**
     * Mask overlay shown for STAR, STAR_FOUR_NULL, TEXT and the older STAR_FOUR layout.
     * showStarMaskViews picks its image and scale type.
     */
    public RightCropImageView starMaskView;

    /**
     * Top gradient. showTabs fades it in, and every container switch makes it visible and raises
     * it.
     */
    public ImageView topShadowView;

    /**
     * Title drawn above the content. updateTitle styles it per render type, and onFilterIdChanged
     * reveals it.
     */
    public AutoResizeTextView titleView;
    /**
     * Shows text only on STAR and STAR_FOUR pages, set through onLoadingFailed.
     */
    public TextView subtitleView;

    /**
     * Fetched in the constructor and possibly still null when used. Each use here checks for null
     * and falls back to another typeface.
     */
    public Typeface heavyTypeface;
    public Typeface dingTypeface;

    /**
     * Backdrop behind the filter list. It is hidden for COMICS2, where the list itself turns
     * black, and it is not raised above AIGC content.
     */
    public ImageView filterBackdropView;

    /**
     * Bottom filter list. This view is registered as its listener and receives tab selection,
     * filter selection and edit callbacks from it.
     */
    public EmeraldEyesFilterListView2 filterListView;
    /**
     * Bottom input bar. Only the older STAR_FOUR layout shows it; AIGC pages set it to GONE, and
     * showTabs sets it to INVISIBLE.
     */
    public EmeraldEyesMultiModalBottomLayout multiModalBottomLayout;

    /**
     * Transparent view that receives the current containerBounds after each switch.
     */
    public FunFactBoundsView funFactBoundsView;
    /**
     * Indicator anchored above the filter list. It tracks tab type, batch id and generate state,
     * and it is shown or hidden by selection and generate results.
     */
    public EmeraldEyesAmaIndicator amaIndicator;

    /**
     * Second full-size blurred copy. It is raised last in each switch, so it ends up above every
     * other child.
     */
    public ImageView previewBlurView;

    /**
     * Single-line hint text with a drop shadow. It starts transparent and is raised in each
     * switch.
     */
    public TextView emptyHintView;

    /**
     * Watches the activity's content view. It stays null when no activity or window was found
     * during construction.
     */
    public KeyboardVisibilityListener keyboardListener;

    private final String EDITOR_TAG = "EmeraldEyesEditorContainer";

    /**
     * Builds the children in a fixed order, which is also their starting z-order from bottom to
     * top. It then registers for bus events and, when an Activity with a window is found, installs
     * a keyboard listener. Most children start transparent or invisible; showTabs,
     * switchFunFactContainer and the title callbacks reveal them.
     */
    public EmeraldEyesEditorContainer(Context context, AttributeSet attrs) throws Throwable {
        super(context, attrs);

        ContextCompat.getColor(getContext(), 698548303);
        setClipChildren(false);
        setClipToPadding(false);

        newKnowledgeEnabled = AlipayUtils.isNewKnowledgeFilterEnabled();

        // The view model receives this view as its callback before any child view exists.
        viewModel = new EmeraldEyesEditorViewModel(context, this);

        new HistoryViewModel(context, null);
        // 展示原图
        previewBitmapView = new ImageView(context);
        previewBitmapView.setId(View.generateViewId());
        // FIT_XY stretches the bitmap to fill the view, with no cropping and no letterboxing.
        previewBitmapView.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams imageLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(previewBitmapView, imageLayoutParams);

        // 展示画面模糊效果，参与动画
        blurPreviewView = new ImageView(context);
        blurPreviewView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Starts transparent; animateBlurAlpha fades it per render type.
        blurPreviewView.setAlpha(0f);
        RelativeLayout.LayoutParams blurPreviewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(blurPreviewView, blurPreviewParams);

        // 蒙版视图
        starMaskView = new RightCropImageView(context);
        // MATRIX suits the square knowledge mask loaded next. showStarMaskViews switches the scale
        // type to FIT_XY for the text mask.
        starMaskView.setScaleType(ImageView.ScaleType.MATRIX);
        starMaskView.setVisibility(INVISIBLE);
        String imageId = ResourceManager.getInstance().getImageId("fun_fact_knowledge_mask_square");
        // Loads the knowledge mask now, while the view is still invisible.
        ImageUtils.loadImage(imageId, null, starMaskView, null);
        RelativeLayout.LayoutParams starMaskViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(starMaskView, starMaskViewParams);

        topShadowView = new ImageView(context);
        topShadowView.setScaleType(ImageView.ScaleType.FIT_XY);
        topShadowView.setAlpha(0f);
        String topShadowImageId = ResourceManager.getInstance().getImageId("top_shadow_mask");
        ImageUtils.loadImage(topShadowImageId, null, topShadowView, null);
        RelativeLayout.LayoutParams topShadowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(topShadowView, topShadowParams);

        // 展示标题文字
        titleView = new AutoResizeTextView(context);
        titleView.setId(View.generateViewId());
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Initial margin only. onLayoutPrivate may lower funFactTitleMarginTop later, and
        // updateTitle and updateComicsTitle reapply the lowered value.
        titleParams.topMargin = funFactTitleMarginTop;
        titleParams.leftMargin = getResources().getDimensionPixelSize(698613995);
        titleParams.rightMargin = getResources().getDimensionPixelSize(698613995);
        addView(titleView, titleParams);

        // Starts hidden at 80% scale; onFilterIdChanged animates alpha and scale up to 1.
        titleView.setAlpha(0f);
        titleView.setScaleX(0.8f);
        titleView.setScaleY(0.8f);
        titleView.setMaxHeight(getResources().getDimensionPixelSize(698613997));

        // Applies the STAR styling (white, bold, 40dp, at most two lines) with null text, so the
        // title has a defined look before any result arrives.
        updateTitle("STAR", null);
        // 展示描述文字
        subtitleView = new TextView(context);
        subtitleView.setId(View.generateViewId());
        subtitleView.setTextColor(Color.WHITE);
        float subtitleTextSize = getResources().getDimensionPixelSize(698613994);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleTextSize);
        // At most two lines, cut with an ellipsis at the end.
        subtitleView.setMaxLines(2);
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleView.setGravity(Gravity.CENTER);
        // Hidden at 80% scale until onLoadingFailed animates it in on STAR and STAR_FOUR pages.
        subtitleView.setAlpha(0f);
        subtitleView.setScaleX(0.8f);
        subtitleView.setScaleY(0.8f);
        RelativeLayout.LayoutParams subtitleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Placed below the title, which is why the title's id must be generated before this rule
        // is added.
        subtitleParams.addRule(RelativeLayout.BELOW, titleView.getId());
        subtitleParams.topMargin = getResources().getDimensionPixelSize(698613993);
        subtitleParams.leftMargin = getResources().getDimensionPixelSize(698613992);
        subtitleParams.rightMargin = getResources().getDimensionPixelSize(698613992);
        addView(subtitleView, subtitleParams);

        // Each request passes a listener built with this view and the index 0 or 1. The returned
        // typeface may be null, and the later uses check for that.
        heavyTypeface = ResourceManager.getInstance().getFontTypeface("AlibabaPuHuiHeavy", new FontLoadListener3(this, 0));
        dingTypeface = ResourceManager.getInstance().getFontTypeface("DingDing", new FontLoadListener3(this, 1));

        filterBackdropView = new ImageView(getContext());
        filterBackdropView.setId(View.generateViewId());
        filterBackdropView.setImageResource(698679329);
        filterBackdropView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Starts transparent and invisible. showTabs fades it in only when the tab list is not
        // empty.
        filterBackdropView.setAlpha(0f);
        filterBackdropView.setVisibility(INVISIBLE);
        int backdropViewHeight = getResources().getDimensionPixelSize(698613999);
        RelativeLayout.LayoutParams backdropViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, backdropViewHeight);
        backdropViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(filterBackdropView, backdropViewParams);

        // Inflated without attaching, so the layout params built below take effect when addView
        // attaches it.
        filterListView = (EmeraldEyesFilterListView2) LayoutInflater.from(context).inflate(698810416, this, false);
        filterListView.setId(View.generateViewId());
        // This view becomes the list's listener, so selection and edit callbacks from the list
        // arrive here.
        filterListView.setListener(this);
        filterListView.setAlpha(0f);
        filterListView.setVisibility(INVISIBLE);
        int filterViewHeight = getResources().getDimensionPixelSize(698614000);
        RelativeLayout.LayoutParams filterParams = new LayoutParams(LayoutParams.MATCH_PARENT, filterViewHeight);
        filterParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(filterListView, filterParams);

        multiModalBottomLayout = (EmeraldEyesMultiModalBottomLayout) LayoutInflater.from(getContext()).inflate(698810428, this, false);
        multiModalBottomLayout.setId(View.generateViewId());
        multiModalBottomLayout.setVisibility(INVISIBLE);
        // Messages sent from the bar go to an EditorMessageListener built with this view.
        multiModalBottomLayout.setSendMessageListener(new EditorMessageListener(this));
        // The bar and its Ama area get click listeners only when the multimodal click switch is
        // not set.
        if (!AlipayUtils.isMultiModalClickDisabled()) {
            multiModalBottomLayout.setOnClickListener(new EditorClickListener(this, 0));
            // The inflated bar must contain this id; otherwise the next call throws a
            // NullPointerException.
            View amaContainerView = multiModalBottomLayout.findViewById(R.id.ee_ui_oversea_ama_container);
            amaContainerView.setOnClickListener(new EditorClickListener(this, 1));
        }
        int multiModalHeight = getResources().getDimensionPixelSize(698614104);
        RelativeLayout.LayoutParams multiModalParams = new LayoutParams(LayoutParams.MATCH_PARENT, multiModalHeight);
        multiModalParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        addView(multiModalBottomLayout, multiModalParams);

        // 透明视图，展示 funFact 容器的边界
        funFactBoundsView = new FunFactBoundsView(context);
        // Alpha 0 keeps it invisible while it is still laid out at full size; it only ever
        // receives containerBounds.
        funFactBoundsView.setAlpha(0f);
        RelativeLayout.LayoutParams funFactBoundsParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(funFactBoundsView, funFactBoundsParams);

        amaIndicator = new EmeraldEyesAmaIndicator(context);
        amaIndicator.setId(View.generateViewId());
        amaIndicator.setAlpha(0f);
        // The same listener kind as the bar click, also built with index 0.
        amaIndicator.setOnClickAmaListener(new EditorClickListener(this, 0));
        int amaIndicatorWidth = getResources().getDimensionPixelSize(698613904);
        int amaIndicatorHeight = getResources().getDimensionPixelSize(698613902);
        RelativeLayout.LayoutParams amaIndicatorParams = new LayoutParams(amaIndicatorWidth, amaIndicatorHeight);
        amaIndicatorParams.bottomMargin = getResources().getDimensionPixelSize(698613903);
        // Anchored above the filter list. The RelativeLayout rule depends on the list's id, which
        // was generated earlier.
        amaIndicatorParams.addRule(ABOVE, filterListView.getId());
        amaIndicatorParams.addRule(CENTER_HORIZONTAL);
        addView(amaIndicator, amaIndicatorParams);

        previewBlurView = new ImageView(context);
        previewBlurView.setId(View.generateViewId());
        previewBlurView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Starts transparent and is laid out full size.
        previewBlurView.setAlpha(0f);
        LayoutParams previewBlurParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(previewBlurView, previewBlurParams);

        emptyHintView = new TextView(context);
        emptyHintView.setId(View.generateViewId());
        emptyHintView.setText(698876079);
        emptyHintView.setTextColor(Color.WHITE);
        int emptyHintTextSize = getResources().getDimensionPixelSize(698613991);
        emptyHintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, emptyHintTextSize);
        emptyHintView.setSingleLine();
        emptyHintView.setEllipsize(TextUtils.TruncateAt.END);
        emptyHintView.setGravity(Gravity.CENTER);
        emptyHintView.setAlpha(0f);
        // A black shadow offset 2 by 4 px with a 4 px radius keeps the white text readable over
        // the image.
        emptyHintView.setShadowLayer(4.0f, 2.0f, 4.0f, Color.BLACK);
        RelativeLayout.LayoutParams emptyHintParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // With no rules it sits at the top-left of this layout.
        addView(emptyHintView, emptyHintParams);

        // Screenshot notices from the shared bus are delivered on the UI thread and reach onEvent
        // as event_page_screen_shot.
        EventBusManager.getInstance().register(this, ThreadMode.UI, "event_page_screen_shot");
        // Subscribes to the six EmeraldBus events that onEvent handles, also delivered on the UI
        // thread.
        EmeraldBus.instance.register(this, ThreadMode.UI, "EVENT_SHOW_MORE_SHEET", //
                "EVENT_ON_TAKE_SCREENSHOT", //
                "EVENT_SELECT_FAVORITE", //
                "EVENT_DESELECT_FAVORITE", //
                "EVENT_SAVE_ORIGINAL_IMAGE", //
                "EVENT_AIGC_DETAIL_ACTIVITY_FINISHED");

        // 注册键盘可见性监听
        if (keyboardListener != null) {
            return;
        }
        // A keyboard listener needs the window's content view. With no activity or no window, the
        // constructor logs and ends without one.
        Activity activity = ActivityUtils.getActivity(context);
        if (activity == null) {
            LogCatLog.w(EDITOR_TAG, "registerKeyboardVisibilityListener, activity is null");
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            LogCatLog.w(EDITOR_TAG, "registerKeyboardVisibilityListener, window is null");
            return;
        }
        View rootView = window.getDecorView().findViewById(android.R.id.content);
        // The listener observes the activity's content root view.
        keyboardListener = new KeyboardVisibilityListener(rootView);
        // Keyboard visibility changes go to a FunFactEventListener built with this view and the
        // context.
        keyboardListener.setKeyboardListener(new FunFactEventListener(this, context, 0));
    }

    /**
     * Runs the normal child layout, then computes the content-area and whole-area rectangles,
     * hands the content area to the view model by reference, and lowers the top margins on short
     * layouts.
     */
    private final void onLayoutPrivate(boolean changed, int left, int top, int right, int bottom) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{changed, left, top, right, bottom, boolean.class, int.class, int.class, int.class, int.class, void.class}, this, redirect, "18").isSupported) {
            return;
        }
        // Children are laid out first so that the filter list's screen position, read next,
        // reflects this pass.
        super.onLayout(changed, left, top, right, bottom);

        filterListView.getLocationOnScreen(locationOnScreen);
        int listTopOnScreen = locationOnScreen[1];
        // This view's own screen position. Its y converts the list's screen top into this layout's
        // coordinates.
        getLocationOnScreen(locationOnScreen);
        // The card area ends at the higher of two values: the layout bottom less listBottomOffset,
        // or the filter list's top. For example, bottom 2000, offset 300 and list top 1650 give
        // 1650. The list top is read in screen coordinates and converted to layout coordinates
        // before the comparison.
        int bottomMax = Math.min(bottom - listBottomOffset, top + listTopOnScreen - locationOnScreen[1]);
        // set() overwrites any top or bottom that switchFunFactContainer adjusted earlier, so each
        // layout pass restores the full content area until the next switch.
        containerBounds.set(left, top, right, bottomMax);
        parentBounds.set(left, top, right, bottom);
        // The view model holds this same Rect object, so later top and bottom changes made by
        // switchFunFactContainer are visible to it as well.
        viewModel.widgetBounds = containerBounds;

        // 小屏幕手机上需要把边距向上调整
        float parentHeight = parentBounds.height();
        // Triggers when the normal margin exceeds 0.250625 of the height. For example, height 1600
        // with margin 420 gives 0.2625, so the cut is 420 − (int)(1600 × 0.240625) = 420 − 385 =
        // 35, and all three margins drop by 35. Afterwards the normal margin is exactly 0.240625
        // of that height, so later passes at the same height skip this block. A shorter height can
        // cut again, and nothing here restores the margins.
        if (funFactMarginTopNormal * 1.0f / parentHeight > 0.250625f) {
            int marginDecreasePixels = funFactMarginTopNormal - (int) (parentHeight * 0.240625f);
            funFactMarginTopNormal -= marginDecreasePixels;
            funFactMarginTopLarge -= marginDecreasePixels;
            funFactTitleMarginTop -= marginDecreasePixels;
            LogCatLog.d(EDITOR_TAG, "onLayout: mFunFactContainerMarginTopNormal=" + funFactMarginTopNormal + ", mFunFactContainerMarginTopLarge=" + funFactMarginTopLarge + ", mFunFactTitleMarginTop=" + funFactTitleMarginTop + ", marginScale=0.240625, pWidth=" + parentBounds.width() + ", pHeight=" + parentBounds.height());
        }
    }

    /**
     * 根据 tab.type 设置空状态展示结果。
     */
    @Override
    public final void showTabResult(String tabType, String resultCode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{tabType, resultCode, String.class, String.class, void.class}, this, redirect, "1").isSupported) {
            return;
        }
        LogCatLog.d(EDITOR_TAG, "onSelectEmptyFilter, tabType=" + tabType + ", resultCode=" + resultCode);
        // Clearing mLatestFilterUniqueId drops batch callbacks for any earlier filter and makes
        // getTrackParams add an empty-page filter label.
        mLatestTabType = tabType;
        mLatestFilterUniqueId = null;
        amaIndicator.setTabType(tabType);
        // tabType must not be null, because a string switch on null throws a NullPointerException.
        // Each known tab maps to its empty container; unknown tabs only log and leave the current
        // container in place.
        switch (tabType) {
            case "KNOWLEDGE":
                switchFunFactContainer(-1, "STAR_FOUR_NULL", null);
                break;
            case "TEXT":
                // Only resultCode "3015" is passed through to the text container; every other code
                // passes -1.
                if (TextUtils.equals(resultCode, String.valueOf(3015))) {
                    switchFunFactContainer(3015, "TEXT", null);
                } else {
                    switchFunFactContainer(-1, "TEXT", null);
                }

                break;
            case "WOW":
                switchFunFactContainer(-1, "WOW_NULL", null);
                break;
            default:
                LogCatLog.w(EDITOR_TAG, "onSelectEmptyFilter, unknown tabType=" + tabType);
                break;
        }

        // Starts a new page and exposure pair plus a generate exposure for the empty page.
        bindPageEvent();
        bindGenerateEvent();
    }

    /**
     * 右滑到左，切换到下一批结果
     */
    @Override
    public final void onGestureBegin() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The labelled block below makes every failed check break out with batchId still -1, which
        // ends the method right after the log. Reaching a batch sets batchId before breaking out.
        EmeraldEyesEditorViewModel viewModel = this.viewModel;
        LogCatLog.i("EmeraldEyesEditorViewModel", "goForward, mCurrentFilterUniqueId=" + viewModel.currentFilterUniqueId);
        int batchId = -1;
        // 查找或创建当前筛选器的下一批结果
        goForward:
        if (!TextUtils.isEmpty(viewModel.currentFilterUniqueId)) {
            ArrayList filterItems = viewModel.getFilterList();
            int size = filterItems.size();
            // A filter from a TRANSLATE tab never pages through batches.
            for (int index = 0; index < size; index++) {
                EmeraldEyesFilterItem filterItem = (EmeraldEyesFilterItem) filterItems.get(index);
                if (TextUtils.equals(filterItem.getUniqueId(), viewModel.currentFilterUniqueId) && TextUtils.equals(filterItem.tab.type, "TRANSLATE")) {
                    LogCatLog.w("EmeraldEyesEditorViewModel", "goForward, current filter is TRANSLATE");
                    break goForward;
                }
            }
            FilterBatchManager batchManager = viewModel.filterBatchManager;
            FilterBatch currentBatch = batchManager.getBatchByUniqueId(viewModel.currentFilterUniqueId);
            if (currentBatch == null) {
                LogCatLog.w("EmeraldEyesEditorViewModel", "goForward, currentBatch is null");
                break goForward;
            }
            // Medicine entities and AIGC render types also stay on a single batch.
            if (TextUtils.equals(currentBatch.entity.entityType, "MEDICINE")) {
                LogCatLog.w("EmeraldEyesEditorViewModel", "goForward, currentBatch is medicine");
                break goForward;
            }
            String renderType = currentBatch.renderType;
            if (AigcEditorViewModel.isAigcRenderType(renderType)) {
                LogCatLog.w("EmeraldEyesEditorViewModel", "goForward, currentBatch is " + renderType);
                break goForward;
            }
            boolean openSwipeRefresh;
            // The swipe-refresh switch is on only when the config reads "yes" in any letter case.
            // A throw while reading the config counts as off.
            try {
                openSwipeRefresh = "yes".equalsIgnoreCase(AlipayUtils.getConfig("config_emerald_open_swipe_refresh"));
            } catch (Throwable e) {
                LogCatLog.e("AlipayUtils", "openSwipeRefresh", e);
                openSwipeRefresh = false;
            }
            LogCatLog.d("EmeraldEyesEditorViewModel", "goForward, openSwipeRefresh=" + openSwipeRefresh);
            EmeraldEyesEditorViewModel.Callback callback = viewModel.callback;
            // With the switch off, only a successful current batch may move forward. With it on,
            // success moves forward, failure retries the current batch in place, and any other
            // state stops.
            if (!openSwipeRefresh) {
                if (!TextUtils.equals(currentBatch.state, "success")) {
                    LogCatLog.d("EmeraldEyesEditorViewModel", "goForward, currentBatch state not success");
                    break goForward;
                }
            } else {
                switch (currentBatch.state) {
                    case "success":
                        break;
                    case "failure": {
                        // 失败的批次重新请求
                        int failedBatchId = currentBatch.batchId;
                        // Batch 0 is never retried here, so batchId stays -1.
                        if (failedBatchId == 0) {
                            break goForward;
                        }
                        // A retry refreshes the batch's image and camera inputs, reports the batch
                        // as ready, resends its request, and reports the same batch id to the
                        // indicator.
                        currentBatch.setRestored(false);
                        currentBatch.setImageInfo(viewModel.previewBitmap, viewModel.imageSearchInfo);
                        currentBatch.setFrontCamera(viewModel.frontCamera);
                        callback.onFilterBatchReady(currentBatch.filterId, renderType, currentBatch.tabType);
                        currentBatch.sendFilterRequest();
                        batchId = failedBatchId;
                        break goForward;
                    }
                    default:
                        LogCatLog.d("EmeraldEyesEditorViewModel", "goForward, currentBatch state not success");
                        break goForward;
                }
            }
            String currentFilterUniqueId = viewModel.currentFilterUniqueId;
            FilterBatch latestBatch = batchManager.getBatchByUniqueId(currentFilterUniqueId);
            // Looks for an existing later batch of the same filter, scanning ids above the current
            // one up to the map size minus one. For example, a map of size 3 with current batch 1
            // checks id 2 only; with current batch 2 the loop does not run, and a new batch is
            // created below.
            FilterBatch nextBatch = null;
            if (latestBatch != null) {
                Map batchMap = (Map) batchManager.batchMapsByUniqueId.get(currentFilterUniqueId);
                if (batchMap != null) {
                    for (int nextId = latestBatch.batchId + 1; nextId < batchMap.size(); nextId++) {
                        nextBatch = batchManager.getBatch(nextId, currentFilterUniqueId);
                        if (nextBatch != null) {
                            break;
                        }
                    }
                }
            }
            // batchByUniqueId holds the batch picked for each filter unique id. Both the forward
            // path and the back path overwrite it when they switch.
            HashMap currentBatches = batchManager.batchByUniqueId;
            if (nextBatch != null) {
                LogCatLog.d("EmeraldEyesEditorViewModel", "goForward, nextBatch.getState=" + nextBatch.state);
                // The container is told that a gesture step began only when the page moves to
                // another batch, not on a retry.
                BaseFunFactContainer container = funFactContainer;
                if (container != null) {
                    container.onGestureBegin();
                }
                String sceneTraceId = EmeraldPbTools.getEntityContextValue(nextBatch.entity, "sceneTraceId");
                EntityPB entity = nextBatch.entity;
                String entityId = entity.entityId;
                String displayEntityName = entity.displayEntityName;
                String sceneInfo = String.valueOf(EmeraldPbTools.getSceneResultJson(viewModel.sceneResult));
                // Records the switch with the scene trace id, entity id and name, filter id and
                // name, batch id and scene image URL.
                BuryRecord.recordSwitchContent(ActivityUtils.getActivityHashCode(viewModel.context), sceneTraceId, entityId, nextBatch.filterId, nextBatch.filterName, nextBatch.batchId, displayEntityName, EmeraldPbTools.getSceneImageUrl(viewModel.sceneResult));
                currentBatches.put(nextBatch.getUniqueId(), nextBatch);
                // A stored batch that had failed gets fresh inputs and is requested again. Any
                // other state is marked restored and is not requested again.
                switch (nextBatch.state) {
                    case "failure":
                        nextBatch.setRestored(false);
                        nextBatch.setImageInfo(viewModel.previewBitmap, viewModel.imageSearchInfo);
                        nextBatch.setFrontCamera(viewModel.frontCamera);
                        callback.onFilterBatchReady(nextBatch.filterId, nextBatch.renderType, nextBatch.tabType);
                        nextBatch.sendFilterRequest();
                        break;
                    default:
                        nextBatch.setRestored(true);
                        break;
                }
                batchId = nextBatch.batchId;
                break goForward;
            }
            // No later batch exists, so a new one is built from the current batch's render type,
            // tab, scene type, filter type, id, name, image and extra info. A null result leaves batchId at -1.
            FilterBatch createdBatch = viewModel.filterBatchManager.createBatch(currentBatch.renderType, currentBatch.tabType, currentBatch.sceneType, currentBatch.filterType, currentBatch.filterId, currentBatch.filterName, currentBatch.filterImage, currentBatch.extInfo);
            // A new batch is stored in the manager, made the filter's selected batch, given image
            // and camera inputs, reported ready, and then requested, in that order.
            if (createdBatch != null) {
                LogCatLog.d("EmeraldEyesEditorViewModel", "goForward, nextBatch.getState=" + createdBatch.state);
                BaseFunFactContainer container = funFactContainer;
                if (container != null) {
                    container.onGestureBegin();
                }
                String sceneTraceId = EmeraldPbTools.getEntityContextValue(createdBatch.entity, "sceneTraceId");
                EntityPB entity = createdBatch.entity;
                String entityId = entity.entityId;
                String displayEntityName = entity.displayEntityName;
                String sceneInfo = String.valueOf(EmeraldPbTools.getSceneResultJson(viewModel.sceneResult));
                BuryRecord.recordSwitchContent(ActivityUtils.getActivityHashCode(viewModel.context), sceneTraceId, entityId, createdBatch.filterId, createdBatch.filterName, createdBatch.batchId, displayEntityName, EmeraldPbTools.getSceneImageUrl(viewModel.sceneResult));
                batchManager.putBatch(createdBatch);
                currentBatches.put(createdBatch.getUniqueId(), createdBatch);
                createdBatch.setImageInfo(viewModel.previewBitmap, viewModel.imageSearchInfo);
                createdBatch.setFrontCamera(viewModel.frontCamera);
                callback.onFilterBatchReady(createdBatch.filterId, createdBatch.renderType, createdBatch.tabType);
                createdBatch.sendFilterRequest();
                batchId = createdBatch.batchId;
                break goForward;
            }
            LogCatLog.w("EmeraldEyesEditorViewModel", "goForward, createBatch failed");
        }
        LogCatLog.d(EDITOR_TAG, "onSwipeRightToLeft, batchId=" + batchId + ", mLatestTabType=" + mLatestTabType);
        // Only a real switch or retry reaches the indicator update, the tracking restart and the
        // swipe click event.
        if (batchId == -1) {
            return;
        }
        // The gesture paths pass true here, while filter selection passes false.
        amaIndicator.updateBatchId(batchId, true);
        bindPageEvent();
        bindGenerateEvent();
        AutoTrackerUtils.newClickEvent(this, ActivityUtils.getActivityHashCode(getContext())).spm("a4435.b101915.c372488.d474238").addParams(getTrackParams()).click();
    }

    /**
     * Shows the entity either as a floating card or as an outline traced over the preview. The
     * card path is taken when the view model has no contour points or the counter-path-closed
     * switch is set; getFunFactStarContainerTemplateCoordinateType uses the same test to return
     * "CARD". A view that is already attached is only made visible again and keeps its earlier
     * bounds and image.
     */
    public final void addEntityAnimViews(boolean isEmptyPage) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Boolean.valueOf(isEmptyPage), this, redirect, "3", boolean.class, void.class).isSupported) {
            return;
        }
        EmeraldEyesEditorViewModel viewModel = this.viewModel;
        List counterPointList = viewModel.getEntityCounterPointList();
        boolean closeCounterPath = AlipayUtils.isCounterPathClosed();
        LogCatLog.d(EDITOR_TAG, "addEntityAnimViews, hasException=" + isEmptyPage + ", counterPointList.size=" + counterPointList.size() + ", closeCounterPath=" + closeCounterPath);
        if (counterPointList.isEmpty() || closeCounterPath) {
            EntityPB entity = viewModel.getEntity();
            Bitmap cardBitmap;
            // A missing entity, or an exception while building the card bitmap, leaves cardBitmap
            // null, which only logs a warning.
            if (entity == null) {
                LogCatLog.d("EmeraldEyesEditorViewModel", "getEntityCardBitmap, entity is null");
                cardBitmap = null;
            } else {
                try {
                    cardBitmap = viewModel.getEntityCardBitmap(entity);
                } catch (Exception e) {
                    LogCatLog.e("EmeraldEyesEditorViewModel", "getEntityCardBitmap", e);
                    cardBitmap = null;
                }
            }
            if (cardBitmap != null) {
                // 将 cardView 添加到界面中
                if (cardAnimView == null) {
                    cardAnimView = new EmeraldEyesEntityCardMarsView(getContext());
                }
                if (cardAnimView.getParent() == null) {
                    // Empty pages pin the card to the top of the content area; other pages centre
                    // it.
                    int cardGravity = isEmptyPage ? Gravity.TOP : Gravity.CENTER;
                    Rect cardBounds = getEntityCardDisplayBounds(cardGravity);
                    LogCatLog.d(EDITOR_TAG, "addEntityAnimViews, add mCardAnimView to parent, hasException=" + isEmptyPage + ", bounds=" + cardBounds);
                    LayoutParams params = new LayoutParams(cardBounds.width(), cardBounds.height());
                    // On empty pages the top margin is the title margin, not the computed top.
                    params.topMargin = isEmptyPage ? funFactTitleMarginTop : cardBounds.top;
                    params.leftMargin = cardBounds.left;
                    addView(cardAnimView, params);
                    // show() receives the bitmap only on this attach path; re-showing an attached
                    // view does not pass a new bitmap.
                    cardAnimView.show(cardBitmap);
                } else {
                    LogCatLog.d(EDITOR_TAG, "addEntityAnimViews, mCardAnimView already added to parent");
                    cardAnimView.setVisibility(VISIBLE);
                }
            } else {
                LogCatLog.w(EDITOR_TAG, "getEntityCardBitmap, cardBitmap is null");
            }
        } else {
            Bitmap counterBitmap = viewModel.getCounterBitmap();
            if (counterBitmap != null) {
                // Centres a rectangle of the bitmap's size on containerBounds. For example, centre
                // (540, 900) with a 301×200 bitmap gives left 390, right 690, top 800 and bottom
                // 1000; integer halving drops the odd pixel.
                Rect counterBounds = new Rect();
                int bitmapCenterX = containerBounds.centerX();
                int bitmapCenterY = containerBounds.centerY();
                counterBounds.top = bitmapCenterY - counterBitmap.getHeight() / 2;
                counterBounds.bottom = bitmapCenterY + counterBitmap.getHeight() / 2;
                counterBounds.left = bitmapCenterX - counterBitmap.getWidth() / 2;
                counterBounds.right = bitmapCenterX + counterBitmap.getWidth() / 2;
                // 是否在展示轮廓时展示动画效果
                boolean openOutlineAnim = true;
                // The animated outline view is used only when the downgrade config is not "yes"
                // and all three remote resources are already loaded; otherwise the simpler outline
                // view is created.
                if ("yes".equalsIgnoreCase(AlipayUtils.getConfig("downgraded_outline_anim"))
                        || !FileUtils.isResourceLoaded("https://cdn.example/portal_x4occ0/afts/file/A*dpbCQJUCar8AAAAAAAAAAAAAAQAAAQ")
                        || !FileUtils.isResourceLoaded("https://cdn.example/portal_x4occ0/afts/file/A*fNPdSZo4VW8AAAAAAAAAAAAAAQAAAQ")
                        || !FileUtils.isResourceLoaded("https://cdn.example/portal_x4occ0/afts/file/A*MU80Sol3Pm4AAAAAAAAAAAAAAQAAAQ")) {
                    openOutlineAnim = false;
                }
                if (outlineAnimView == null) {
                    outlineAnimView = openOutlineAnim ? new EmeraldEyesEntityOutlineMarsView(getContext()) : new EmeraldEyesEntityOutlineAnimView(getContext());
                }
                if (outlineAnimView.getParent() == null) {
                    LogCatLog.d(EDITOR_TAG, "addEntityAnimViews, add mOutlineAnimView to parent");
                    // drawOutline receives this container as its host, together with the bitmap,
                    // the centred bounds and the contour points.
                    outlineAnimView.drawOutline(this, counterBitmap, counterBounds, counterPointList);
                } else {
                    LogCatLog.d(EDITOR_TAG, "addEntityAnimViews, mOutlineAnimView already added to parent");
                    outlineAnimView.setVisibility(VISIBLE);
                }
            } else {
                LogCatLog.w(EDITOR_TAG, "getEntityCounterBitmap, counterBitmap is null");
            }
        }
    }

    /**
     * 每次触发 generate 请求前调用
     */
    public final void bindGenerateEvent() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
            return;
        }
        LogCatLog.d(EDITOR_TAG, "bindGenerateEvent");
        // Replaces mGenerateEvent with a new exposure. onStateChanged ends it with the
        // then-current track params on the first success for the latest filter, so the exposure
        // spans from the page change to its first result.
        mGenerateEvent = AutoTrackerUtils.newExposureEvent(this, ActivityUtils.getActivityHashCode(getContext())).spm("a4435.b101915.c372488.d482295");
        mGenerateEvent.exposureStart();
    }

    /**
     * 每次页面切换前调用，结束之前的曝光，重新开始新的曝光。
     */
    public final void bindPageEvent() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "5", void.class).isSupported) {
            return;
        }
        LogCatLog.d(EDITOR_TAG, "bindPageEvent");
        // The start time is set before the new events read getTrackParams, so their
        // filter_timestamp is this page's start time.
        mPageStartTime = System.currentTimeMillis();
        BaseSpmEvent pageEvent = mPageEvent;
        if (pageEvent != null) {
            // The outgoing events receive this page's filter trace id, or an empty string when
            // none arrived, before they end.
            pageEvent.addParams("filter_traceid", TextUtils.isEmpty(mFilterTraceId) ? "" : mFilterTraceId);
            mPageEvent.pageDisAppear();
            mPageEvent = null;
        }
        BaseSpmEvent exposureEvent = mExposureEvent;
        if (exposureEvent != null) {
            exposureEvent.addParams("filter_traceid", TextUtils.isEmpty(mFilterTraceId) ? "" : mFilterTraceId);
            mExposureEvent.exposureEnd();
            mExposureEvent = null;
        }
        // The new events carry the new page's track params.
        mPageEvent = AutoTrackerUtils.newPageEvent(this).spm("a4435.b101915").addParams(getTrackParams());
        mExposureEvent = AutoTrackerUtils.newExposureEvent(this, ActivityUtils.getActivityHashCode(getContext())).spm("a4435.b101915.c372488.d482296").addParams(getTrackParams());
        mPageEvent.pageAppear();
        mExposureEvent.exposureStart();

        // Cleared last, so the next trace id delivered by onFavoriteChanged belongs to the new
        // page.
        mFilterTraceId = null;
    }

    /**
     * 获取卡片的实际展示区域
     */
    public final Rect getEntityCardDisplayBounds(int cardGravity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(cardGravity), this, redirect, "6", int.class, Rect.class);
            if (result.isSupported) {
                return (Rect) result.result;
            }
        }
        Rect cardBounds = new Rect();
        int centerX = containerBounds.centerX();
        int centerY = containerBounds.centerY();

        int cardHeight = this.cardHeight;
        // TOP and BOTTOM pin the card's top or bottom edge to the matching edge of
        // containerBounds; any other gravity keeps the vertical centre.
        if (Gravity.TOP == cardGravity) {
            centerY = containerBounds.top + cardHeight / 2;
        } else if (Gravity.BOTTOM == cardGravity) {
            centerY = containerBounds.bottom - cardHeight / 2;
        }
        cardBounds.top = centerY - cardHeight / 2;
        cardBounds.bottom = centerY + cardHeight / 2;
        cardBounds.left = centerX - cardWidth / 2;
        cardBounds.right = centerX + cardWidth / 2;

        LogCatLog.d(EDITOR_TAG, "getEntityCardDisplayBounds, without padding, bound=" + cardBounds);

        // Pads the box by 125 px on every side, then clamps only left and right to
        // containerBounds, so the top and bottom may extend past it. For example, centre (540,
        // 800) with a 600×400 card gives 240,600–840,1000, which padding turns into
        // 115,475–965,1125; in a container spanning 0–1080 nothing is clamped.
        int attachPadding = 125;
        cardBounds.top -= attachPadding;
        cardBounds.bottom += attachPadding;
        cardBounds.left -= attachPadding;
        cardBounds.right += attachPadding;

        cardBounds.left = Math.max(cardBounds.left, containerBounds.left);
        cardBounds.right = Math.min(cardBounds.right, containerBounds.right);
        return cardBounds;
    }

    /**
     * 隐藏蒙版视图
     */
    public final void hideStarMaskViews() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "7", void.class).isSupported) {
            return;
        }
        LogCatLog.d(EDITOR_TAG, "hideStarMaskViews");
        starMaskView.setVisibility(INVISIBLE);
    }

    /**
     * Reports whether the current page has no result content. It returns true for an empty or null
     * render type, for STAR_FOUR_NULL and WOW_NULL, and for TEXT unless the container is a text
     * container that reports content; every other type returns false. switchFunFactContainer uses
     * it to disable favorites, and onStateChanged uses it to skip result handling.
     */
    public final boolean isEmptyPage() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "8", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        LogCatLog.d(EDITOR_TAG, "isEmptyPage, mLatestRenderType=" + mLatestRenderType);
        if (TextUtils.isEmpty(mLatestRenderType)) {
            LogCatLog.w(EDITOR_TAG, "isEmptyPage, mLatestRenderType is empty");
            return true;
        }
        switch (mLatestRenderType) {
            case "STAR_FOUR_NULL":
            case "WOW_NULL":
                return true;
            case "TEXT":
                if (!(funFactContainer instanceof FunFactTextContainer)) {
                    LogCatLog.w(EDITOR_TAG, "isEmptyPage, mFunFactContainer is not FunFactTextContainer");
                    return true;
                }
                if (((FunFactTextContainer) funFactContainer).isEmptyPage()) {
                    LogCatLog.d(EDITOR_TAG, "isEmptyPage, text is empty page");
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 点击 Ama 入口，唤起输入弹窗
     */
    public final void onAmaClicked(View view, HashMap params) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{view, params, View.class, HashMap.class, void.class}, this, redirect, "9").isSupported) {
            return;
        }
        LogCatLog.d(EDITOR_TAG, "onClickAma= , params=" + params);
        EmeraldEyesEditorViewModel viewModel = this.viewModel;
        EmeraldEyesFunFactItem funFactItem;
        // A fun-fact item is built only when the view model holds an intent, a current filter id
        // and a batch for that id. Any missing piece logs and returns without opening the dialog.
        if (viewModel.intentPb == null) {
            LogCatLog.w("EmeraldEyesEditorViewModel", "generateAmaFunFactItem, mAmaIntent is null");
            funFactItem = null;
        } else if (TextUtils.isEmpty(viewModel.currentFilterUniqueId)) {
            LogCatLog.w("EmeraldEyesEditorViewModel", "generateAmaFunFactItem, mCurrentFilterUniqueId is empty");
            funFactItem = null;
        } else {
            FilterBatch batch = viewModel.filterBatchManager.getBatchByUniqueId(viewModel.currentFilterUniqueId);
            if (batch != null) {
                funFactItem = new EmeraldEyesFunFactItem(batch.entity, batch.filterId, batch.batchId, viewModel.intentPb);
            } else {
                LogCatLog.w("EmeraldEyesEditorViewModel", "generateAmaFunFactItem, batch is null, mCurrentFilterUniqueId=" + viewModel.currentFilterUniqueId);
                funFactItem = null;
            }
        }
        if (funFactItem == null) {
            LogCatLog.w(EDITOR_TAG, "onClickAma, funFactItem is null");
            return;
        }
        // The session id is the item's chat session id plus "_" and the current millis, for
        // example "s1_12345". It goes into the track params, the click event and the dialog event.
        String amaChatSessionId = funFactItem.getChatSessionId() + "_" + System.currentTimeMillis();
        Map<String, String> trackParams = getTrackParams();
        trackParams.put("ama_session_id", amaChatSessionId);
        trackParams.put("card_type", funFactItem.getIntentType());
        trackParams.put("card_id", funFactItem.getIntentId());

        // The same map object is given to both the item and the indicator.
        funFactItem.setTrackParams(trackParams);
        amaIndicator.setTrackParams(trackParams);
        AutoTrackerUtils.newClickEvent(view).spm("a4435.b101915.c372488.d540912").addParams(trackParams).click();

        Context context = getContext();
        ShowAmaInputDialogEvent event = new ShowAmaInputDialogEvent(context, this);
        event.sessionId = amaChatSessionId;
        event.sceneResult = viewModel.sceneResult;
        event.funFactItem = funFactItem;
        event.extras = params;
        // Opening the dialog is left to the handler of EVENT_SHOW_AMA_INPUT_DIALOG; extras carries
        // the caller's params.
        EmeraldBus.instance.post("onClickAma", "EVENT_SHOW_AMA_INPUT_DIALOG", event);
    }

    /**
     * 移除实体动画视图，force 为 false 时仅隐藏
     */
    public final void removeEntityAnimViews(boolean isErrorPage) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Boolean.valueOf(isErrorPage), this, redirect, "10", boolean.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d(EDITOR_TAG, "removeEntityAnimViews, force=" + isErrorPage);
        // With false, both views are hidden but stay attached, so addEntityAnimViews can show them
        // again without rebuilding. With true, they are detached, and hide() is called on the card
        // first.
        if (!isErrorPage) {
            if (cardAnimView != null) {
                cardAnimView.setVisibility(INVISIBLE);
            }
            if (outlineAnimView != null) {
                outlineAnimView.setVisibility(INVISIBLE);
            }
            return;
        }
        if (cardAnimView != null && cardAnimView.getParent() != null) {
            cardAnimView.hide();
            removeView(cardAnimView);
        }
        if (outlineAnimView != null && outlineAnimView.getParent() != null) {
            removeView(outlineAnimView);
        }
    }

    /**
     * 重置预览图位置
     */
    public final void resetPreviewBitmapPosition() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "11", void.class).isSupported) {
            return;
        }
        LogCatLog.d(EDITOR_TAG, "resetPreviewBitmapPosition");
        // Returns the preview to its laid-out position after a THEATER or WOW_NULL slide.
        previewBitmapView.setTranslationY(0);
    }

    /**
     * 展示蒙版视图
     */
    public final void showStarMaskViews(String renderType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(renderType, this, redirect, "12", String.class, void.class).isSupported) {
            return;
        }
        String maskImageId;
        ImageView.ScaleType scaleType;
        // TEXT uses the text mask stretched with FIT_XY; every other type uses the square
        // knowledge mask with MATRIX. The image is loaded again on every call.
        if (TextUtils.equals(renderType, "TEXT")) {
            maskImageId = ResourceManager.getInstance().getImageId("fun_fact_text_mask");
            scaleType = ImageView.ScaleType.FIT_XY;
        } else {
            maskImageId = ResourceManager.getInstance().getImageId("fun_fact_knowledge_mask_square");
            scaleType = ImageView.ScaleType.MATRIX;
        }
        starMaskView.setScaleType(scaleType);
        LogCatLog.d(EDITOR_TAG, "showStarMaskViews, renderType=" + renderType + ", imageId=" + maskImageId);

        ImageUtils.loadImage(maskImageId, null, starMaskView, null);
        starMaskView.setVisibility(VISIBLE);
    }

    /**
     * 模糊背景透明度动画
     */
    public final void animateBlurAlpha(float alpha) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Float.valueOf(alpha), this, redirect, "13", float.class, void.class).isSupported) {
            return;
        }
        // Starts from the current alpha, so a new call in the middle of a fade continues from
        // where the view is. The fade lasts 500 ms.
        ValueAnimator blurAlphaAnim = AnimatorUtils.createFloatAnimator(blurPreviewView, 500L, blurPreviewView.getAlpha(), alpha);
        blurAlphaAnim.start();
    }

    /**
     * @param resultCode 结果码
     * @param renderType 类型
     * @param filterType 筛选器类型
     */
    public final void switchFunFactContainer(int resultCode, String renderType, String filterType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{resultCode, renderType, filterType, int.class, String.class, String.class, void.class}, this, redirect, "14").isSupported) {
            return;
        }
        LogCatLog.d(EDITOR_TAG, "switchFunFactContainer, renderType=" + renderType + ", filterType=" + filterType + ", latestRenderType=" + mLatestRenderType);
        // Entity views are only hidden here, not detached, so a later case can show them again.
        if (funFactContainer != null) {
            removeEntityAnimViews(false);
            removeView(funFactContainer);
            funFactContainer.onHide(); // 回到初始状态
        }

        int index;
        // Maps the render type to a case index. renderType must not be null, because a string
        // switch on null throws. Unknown types map to -1 and leave no container.
        switch (renderType) {
            case "STAR_FOUR_NULL":
                index = 0;
                break;
            case "NOTEPAD":
                index = 1;
                break;
            case "THEATER":
                index = 2;
                break;
            case "STAR":
                index = 3;
                break;
            case "TEXT":
                index = 4;
                break;
            case "LABEL":
                index = 5;
                break;
            case "MOVIE":
                index = 6;
                break;
            case "AIGC_IMAGE_IMAGE":
                index = 7;
                break;
            case "AIGC_IMAGE_VIDEO":
                index = 8;
                break;
            case "STAR_FOUR":
                index = 9;
                break;
            case "WOW_NULL":
                index = 10;
                break;
            case "COMICS2":
                index = 11;
                break;
            case "COMICS":
                index = 12;
                break;
            default:
                index = -1;
                break;
        }

        ImageView previewBitmapView = this.previewBitmapView;
        TextView subtitleView = this.subtitleView;
        View multiModalBottomLayout = this.multiModalBottomLayout;
        View amaIndicatorView = this.amaIndicator;
        EmeraldEyesEditorViewModel viewModel = this.viewModel;
        EmeraldEyesFilterListView2 filterListView = this.filterListView;
        Rect parentBounds = this.parentBounds;
        Rect containerBounds = this.containerBounds;
        // Each case sets containerBounds.top, creates the container, and sets the preview offset,
        // entity views, blur level, mask, title styling and subtitle font for its type.
        // containerBounds is the Rect shared with the view model, so the change is visible there
        // until the next layout resets it.
        switch (index) {
            case 0: { // 空白页面 STAR_FOUR_NULL
                // Empty knowledge page: large top margin, the entity card pinned to the top, full
                // blur, the mask, and the DingDing subtitle font when it is loaded.
                containerBounds.top = parentBounds.top + funFactMarginTopLarge;
                LogCatLog.d(EDITOR_TAG, "switchFunFactContainer, top=" + containerBounds.top);
                funFactContainer = new FunFactStarFourNullContainer(getContext());
                resetPreviewBitmapPosition();
                addEntityAnimViews(true);
                animateBlurAlpha(1.0f);
                showStarMaskViews(renderType);
                updateTitle(renderType, null);
                subtitleView.setText(null);
                Typeface typeface = dingTypeface;
                if (typeface != null) {
                    subtitleView.setTypeface(typeface);
                }
                break;
            }
            case 1: // 记事本 NOTEPAD
                // Notepad keeps full blur but shows neither the mask nor the entity views.
                containerBounds.top = parentBounds.top + funFactMarginTopNormal;
                LogCatLog.d(EDITOR_TAG, "switchFunFactContainer, top=" + containerBounds.top);

                funFactContainer = new FunFactNotepadContainer(getContext(), viewModel);
                resetPreviewBitmapPosition();
                removeEntityAnimViews(false);
                animateBlurAlpha(1.0f);
                hideStarMaskViews();
                updateTitle(renderType, null);
                subtitleView.setText(null);
                subtitleView.setTypeface(null);
                break;
            case 2: { // 剧场模式 THEATER
                containerBounds.top = parentBounds.top + funFactMarginTopNormal;
                LogCatLog.d(EDITOR_TAG, "switchFunFactContainer, top=" + containerBounds.top);

                funFactContainer = new FunFactTheaterContainer(getContext());
                // 移动预览图，使主体位于容器中上部
                LogCatLog.d(EDITOR_TAG, "transPreviewBitmapPosition");
                // Slides the preview so the entity's centre lands 0.34174758 of the way down a
                // reduced content area, which loses five item margins and two list paddings at the
                // bottom. For example, top 300 and a reduced bottom of 1300 give a target of 300 +
                // 1000 × 0.34174758 ≈ 641.7. An entity centre of 500 with screen y 0 then gives
                // translationY ≈ 141.7, moving the image down.
                RectF previewBitmapRectF = viewModel.getEntityPreviewRectF();
                // A missing or empty entity rectangle, or an area that the reduction leaves empty,
                // keeps the preview where it is.
                if (previewBitmapRectF != null && !previewBitmapRectF.isEmpty()) {
                    int itemMargin = getResources().getDimensionPixelSize(698614065);
                    int listBottomPadding = getResources().getDimensionPixelSize(698614014);
                    RectF containerRectF = new RectF(containerBounds);
                    containerRectF.bottom -= (float) (itemMargin * 5 + listBottomPadding + listBottomPadding);
                    if (!containerRectF.isEmpty()) {
                        int[] location = new int[2];
                        previewBitmapView.getLocationOnScreen(location);
                        float previewCenterY = previewBitmapRectF.centerY() + location[1];
                        float containerCenterY = containerRectF.top + containerRectF.height() * 0.34174758f;
                        float translationY = containerCenterY - previewCenterY;
                        LogCatLog.d(EDITOR_TAG, "transPreviewBitmapPosition, location=" + Arrays.toString(location) + ", containerRectF=" + containerRectF + ", previewRectF=" + previewBitmapRectF + ", previewCenterY=" + previewCenterY + ", containerCenterY=" + containerCenterY + ", translationY=" + translationY);
                        previewBitmapView.animate().translationY(translationY).setDuration(500L).setInterpolator(new DecelerateInterpolator()).start();
                    } else {
                        LogCatLog.w(EDITOR_TAG, "transPreviewBitmapPosition, containerRectF is empty");
                    }
                } else {
                    LogCatLog.w(EDITOR_TAG, "transPreviewBitmapPosition, previewRectF is invalid");
                }
                removeEntityAnimViews(false);
                // THEATER removes the blur entirely.
                animateBlurAlpha(0.0f);
                hideStarMaskViews();
                updateTitle(renderType, null);
                subtitleView.setText(null);
                subtitleView.setTypeface(null);
                break;
            }
            case 3: { // 知识卡 STAR
                // Filter type "knowledge" selects the large top margin and is also passed to the
                // container.
                boolean isKnowledge = TextUtils.equals(filterType, "knowledge");
                containerBounds.top = parentBounds.top + (isKnowledge ? funFactMarginTopLarge : funFactMarginTopNormal);
                LogCatLog.d(EDITOR_TAG, "switchFunFactContainer, top=" + containerBounds.top);
                // The coordinate type follows the same card-or-outline test that
                // addEntityAnimViews applies a few steps later.
                String coordinateType = getFunFactStarContainerTemplateCoordinateType();
                funFactContainer = new FunFactStarContainer(coordinateType, isKnowledge, getContext());
                resetPreviewBitmapPosition();
                addEntityAnimViews(false);
                animateBlurAlpha(1.0f);
                showStarMaskViews(renderType);
                updateTitle(renderType, null);
                subtitleView.setText(null);
                Typeface typeface = dingTypeface;
                if (typeface != null) {
                    subtitleView.setTypeface(typeface);
                }
                break;
            }
            case 4: // 文字模式 TEXT
                // Text mode uses the full parent top and passes resultCode to the container, which
                // is how the 3015 code from showTabResult reaches it.
                containerBounds.top = parentBounds.top;
                LogCatLog.d(EDITOR_TAG, "switchFunFactContainer, top=" + containerBounds.top);
                funFactContainer = new FunFactTextContainer(getContext(), viewModel, resultCode);
                resetPreviewBitmapPosition();
                removeEntityAnimViews(false);
                animateBlurAlpha(1.0f);
                showStarMaskViews(renderType);
                updateTitle(renderType, null);
                subtitleView.setText(null);
                subtitleView.setTypeface(null);
                break;
            case 5: // 标签 LABEL
                containerBounds.top = parentBounds.top + funFactMarginTopNormal;
                LogCatLog.d(EDITOR_TAG, "switchFunFactContainer, top=" + containerBounds.top);
                // Label pages show no blur, no mask and no entity views.
                funFactContainer = new FunFactLabelContainer(getContext());
                resetPreviewBitmapPosition();
                removeEntityAnimViews(false);
                animateBlurAlpha(0.0f);
                hideStarMaskViews();
                updateTitle(renderType, null);
                subtitleView.setText(null);
                subtitleView.setTypeface(null);
                break;
            case 6: // 视频
                containerBounds.top = parentBounds.top + funFactMarginTopNormal;
                funFactContainer = new FunFactMovieContainer(getContext());
                // The container receives the indicator's y at the moment of the switch, along with
                // the filter list view.
                funFactContainer.setIndicatorY(amaIndicatorView.getY());
                funFactContainer.setFilterListView(filterListView);
                resetPreviewBitmapPosition();
                removeEntityAnimViews(false);
                animateBlurAlpha(0.0f);
                hideStarMaskViews();
                updateTitle(renderType, null);
                subtitleView.setText(null);
                subtitleView.setTypeface(null);
                break;
            case 7: // aigc
            case 8: {
                // Both AIGC types set the bottom bar and the indicator to GONE. A later STAR_FOUR
                // switch shows the indicator again.
                multiModalBottomLayout.setVisibility(GONE);
                amaIndicatorView.setVisibility(GONE);
                containerBounds.top = parentBounds.top + funFactMarginTopNormal;
                LogCatLog.d(EDITOR_TAG, "switchFunFactContainer, top=" + containerBounds.top);

                // Collects the filters of every AIGC tab, passing true to getFilterList. An empty
                // result only logs.
                ArrayList filterItemList = new ArrayList<>();
                for (EmeraldEyesTabItem tabItem : filterListView.getTabItemList()) {
                    if ("AIGC".equals(tabItem.getType())) {
                        filterItemList.addAll(tabItem.getFilterList(true));
                    }
                }
                if (filterItemList.isEmpty()) {
                    LogCatLog.w(EDITOR_TAG, "findAigcFilterListByTab, filterItems is empty");
                }
                String aigcType = AigcEditorViewModel.matchAigcType(renderType);
                // Missing VIDEO or IMAGE state models are logged and still passed on as null. This
                // view serves as the AIGC container's callback.
                IAigcStateModel videoStateModel = (IAigcStateModel) viewModel.aigcViewModel.stateModels.get("VIDEO");
                IAigcStateModel imageStateModel = (IAigcStateModel) viewModel.aigcViewModel.stateModels.get("IMAGE");
                if (videoStateModel == null || imageStateModel == null) {
                    LogCatLog.w(EDITOR_TAG, "switchFunFactContainer, videoStateModel or imageStateModel is null, aigcType=" + aigcType);
                }

                funFactContainer = new AigcEditorContainer(getContext(), aigcType, videoStateModel, imageStateModel, filterItemList, this);
                resetPreviewBitmapPosition();
                removeEntityAnimViews(false);
                animateBlurAlpha(0.0f);
                hideStarMaskViews();
                updateTitle(renderType, null);
                subtitleView.setText(null);
                subtitleView.setTypeface(null);
                break;
            }
            case 9: { // 词条卡 STAR_FOUR
                // Shows the indicator and picks one of two layouts based on newKnowledgeEnabled.
                updateTitle(renderType, null);
                boolean isKnowledge = TextUtils.equals(filterType, "knowledge");
                amaIndicatorView.setVisibility(VISIBLE);
                if (newKnowledgeEnabled) {
                    LogCatLog.w(EDITOR_TAG, "switchFunFactContainer, enable New Knowledge, mFunFacNewKnowledgeMarginTopOffset=0");
                    // New layout: knowledge filters use their own top offset, and the bottom is
                    // pulled up to at least a fixed offset above the parent bottom. For example,
                    // bottom 1650, parent bottom 2000 and offset 400 give min(1650, 1600) = 1600.
                    containerBounds.top = parentBounds.top + (isKnowledge ? getResources().getDimensionPixelSize(698614038) : funFactMarginTopNormal);
                    LogCatLog.d(EDITOR_TAG, "switchFunFactContainer, top=" + containerBounds.top);
                    int bottomOffset = getResources().getDimensionPixelSize(698614037);
                    containerBounds.bottom = Math.min(containerBounds.bottom, parentBounds.bottom - bottomOffset);
                    FunFactStarNewContainer funFactStarNewContainer = new FunFactStarNewContainer(isKnowledge, getContext());
                    funFactContainer = funFactStarNewContainer;
                    // The anchor is the centred card box, computed from containerBounds after its
                    // top and bottom were adjusted.
                    funFactStarNewContainer.qrAnchorRect = getEntityCardDisplayBounds(Gravity.CENTER);
                    resetPreviewBitmapPosition();
                    removeEntityAnimViews(false);
                    animateBlurAlpha(0f);
                    hideStarMaskViews();
                    // The new layout shows no blur, no mask and no entity views, and it passes a
                    // TypewriterCallbackAdapter built with this view to
                    // setShowAmaInputBottomLayout.
                    funFactContainer.setShowAmaInputBottomLayout(new TypewriterCallbackAdapter(4, this));
                } else {
                    // Old layout: shows the multimodal bar, the entity views, full blur and the
                    // mask.
                    multiModalBottomLayout.setVisibility(VISIBLE);
                    containerBounds.top = parentBounds.top + (isKnowledge ? funFactMarginTopLarge : funFactMarginTopNormal);
                    LogCatLog.d(EDITOR_TAG, "switchFunFactContainer, top=" + containerBounds.top);
                    String coordinateType = getFunFactStarContainerTemplateCoordinateType();
                    FunFactStarFourContainer funFactStarFourContainer = new FunFactStarFourContainer(coordinateType, isKnowledge, getContext());
                    funFactContainer = funFactStarFourContainer;
                    funFactStarFourContainer.anchorRect = getEntityCardDisplayBounds(Gravity.CENTER);
                    resetPreviewBitmapPosition();
                    addEntityAnimViews(false);
                    animateBlurAlpha(1.0f);
                    showStarMaskViews(renderType);
                }
                subtitleView.setText(null);
                Typeface typeface = dingTypeface;
                if (typeface != null) {
                    subtitleView.setTypeface(typeface);
                }
                break;
            }
            case 10: { // 默认空页面 WOW_NULL
                containerBounds.top = parentBounds.top + funFactMarginTopNormal;
                LogCatLog.d(EDITOR_TAG, "switchFunFactContainer, top=" + containerBounds.top);
                funFactContainer = new FunFactWowNullContainer(getContext());
                // Slides the preview up by a dimension-resource amount over 500 ms. This case does
                // not reset the position first.
                float translationY = -getContext().getResources().getDimensionPixelSize(698614061);
                LogCatLog.d(EDITOR_TAG, "transPreviewBitmapPosition, translationY=" + translationY);
                previewBitmapView.animate().translationY(translationY)
                        .setDuration(500L)
                        .setInterpolator(new DecelerateInterpolator())
                        .start();
                removeEntityAnimViews(false);
                animateBlurAlpha(0.0f);
                hideStarMaskViews();
                updateTitle(renderType, null);
                subtitleView.setText(null);
                subtitleView.setTypeface(null);
                break;
            }
            case 11: // 漫画 COMICS2
                containerBounds.top = parentBounds.top + funFactMarginTopNormal;
                LogCatLog.d(EDITOR_TAG, "switchFunFactContainer, top=" + containerBounds.top);
                funFactContainer = new FunFactComicsContainer2(getContext());
                resetPreviewBitmapPosition();
                removeEntityAnimViews(false);
                animateBlurAlpha(0.0f);
                hideStarMaskViews();
                updateTitle(renderType, null);
                subtitleView.setText(null);
                subtitleView.setTypeface(null);
                break;
            case 12: // 漫画 COMICS
                containerBounds.top = parentBounds.top + funFactMarginTopNormal;
                LogCatLog.d(EDITOR_TAG, "switchFunFactContainer, top=" + containerBounds.top);
                funFactContainer = new FunFactComicsContainer(getContext());
                resetPreviewBitmapPosition();
                removeEntityAnimViews(false);
                animateBlurAlpha(0.0f);
                hideStarMaskViews();
                updateTitle(renderType, null);
                subtitleView.setText(null);
                subtitleView.setTypeface(null);
                break;
            default:
                LogCatLog.w(EDITOR_TAG, "switchFunFactContainer, unsupported renderType=" + renderType);
                // With no container, the preview offset, entity views, blur and mask are reset,
                // but the title is left unchanged.
                funFactContainer = null;
                resetPreviewBitmapPosition();
                removeEntityAnimViews(false);
                animateBlurAlpha(0.0f);
                hideStarMaskViews();
                break;
        }
        // Skipped when no container was created, so the gesture, visibility, bounds and attach
        // steps below apply only to supported types.
        if (funFactContainer != null) {
            // Swipe paging is wired only for render types that page through batches. The empty
            // pages, TEXT and the AIGC types get no gesture listener.
            if (!TextUtils.equals(renderType, "TEXT") //
                    && !TextUtils.equals(renderType, "WOW_NULL") //
                    && !TextUtils.equals(renderType, "STAR_FOUR_NULL") //
                    && !AigcEditorViewModel.isAigcRenderType(renderType)) {
                funFactContainer.setGestureListener(this);
            }
            LogCatLog.d(EDITOR_TAG, "showOrHideBlurAndPreview, appEntryType=" + (String) null + ", renderType=" + renderType);
            // isTargetPageEntry is asked with a null entry type. When it holds and the type is
            // STAR_FOUR, all three preview layers are hidden; MOVIE hides only the sharp preview;
            // all other types show all three.
            if (AppEntryHelper.isTargetPageEntry(null) //
                    && TextUtils.equals(renderType, "STAR_FOUR")) {
                previewBitmapView.setVisibility(GONE);
                previewBlurView.setVisibility(GONE);
                blurPreviewView.setVisibility(GONE);
            } else if (TextUtils.equals(renderType, "MOVIE")) {
                previewBitmapView.setVisibility(GONE);
                previewBlurView.setVisibility(VISIBLE);
                blurPreviewView.setVisibility(VISIBLE);
            } else {
                previewBitmapView.setVisibility(VISIBLE);
                previewBlurView.setVisibility(VISIBLE);
                blurPreviewView.setVisibility(VISIBLE);
            }
            // The container receives a null bitmap and both rects. setCallback then installs its
            // item listener, whatever the argument is.
            funFactContainer.setPreviewBitmap(null);
            funFactContainer.setParentBounds(parentBounds);
            funFactContainer.setWidgetBounds(containerBounds);
            setCallback(null);
            LayoutParams contentLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // Added full size. The raises below put the overlays back above it.
            addView(funFactContainer, contentLayoutParams);
            funFactContainer.onShow();
        }
        // Runs even when no container exists, so the bounds view always reflects the latest
        // containerBounds.
        funFactBoundsView.setBounds(containerBounds);
        topShadowView.bringToFront();
        topShadowView.setVisibility(VISIBLE);

        // COMICS2 gives the filter list a black background and hides the backdrop; every other
        // type uses a transparent list over a visible backdrop.
        boolean isRender = TextUtils.equals(renderType, "COMICS2");
        filterListView.setBackgroundColor(isRender ? Color.BLACK : Color.TRANSPARENT);
        filterBackdropView.setVisibility(isRender ? INVISIBLE : VISIBLE);
        // 避免被文字 view 挡住
        titleView.bringToFront();
        // Each bringToFront moves a child to the top of the stack. After this sequence
        // previewBlurView is topmost, followed by emptyHintView, amaIndicator and so on down to
        // titleView, all above the new container and above topShadowView.
        subtitleView.bringToFront();
        // For AIGC types the backdrop is not raised, so it stays below the newly added container.
        if (!AigcEditorViewModel.isAigcRenderType(renderType)) {
            filterBackdropView.bringToFront();
        }
        filterListView.bringToFront();
        multiModalBottomLayout.bringToFront();
        funFactBoundsView.bringToFront();
        amaIndicator.bringToFront();
        emptyHintView.bringToFront();
        previewBlurView.bringToFront();

        // Set after the container is shown and before isEmptyPage, which reads this field.
        mLatestRenderType = renderType;

        // AIGC pages hide the title bar's favorite and screenshot buttons; all other types show
        // them.
        if (AigcEditorViewModel.isAigcRenderType(renderType)) {
            EmeraldBus.instance.post("switchFunFactContainer", "EVENT_HIDE_TITLE_BAR_FAVORITE", new BaseEvent(getContext(), this));
            EmeraldBus.instance.post("switchFunFactContainer", "EVENT_HIDE_TITLE_BAR_SCREENSHOT", new BaseEvent(getContext(), this));
        } else {
            EmeraldBus.instance.post("switchFunFactContainer", "EVENT_SHOW_TITLE_BAR_FAVORITE", new BaseEvent(getContext(), this));
            EmeraldBus.instance.post("switchFunFactContainer", "EVENT_SHOW_TITLE_BAR_SCREENSHOT", new BaseEvent(getContext(), this));
        }

        // Empty pages deselect and disable the favorite. Nothing here enables it again;
        // onStateChanged posts the enable event on a successful result.
        if (isEmptyPage()) {
            // 在空白页面时禁用收藏
            EmeraldBus.instance.post("switchFunFactContainer", "EVENT_DESELECT_FAVORITE", new FavoriteEvent(getContext(), this));
            EmeraldBus.instance.post("switchFunFactContainer", "EVENT_DISABLE_FAVORITE", new FavoriteEvent(getContext(), this));
        }
    }

    /**
     * 更新漫画标题
     */
    public final void updateComicsTitle(String text, boolean isComics2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{text, isComics2, String.class, boolean.class, void.class}, this, redirect, "15").isSupported) {
            return;
        }
        LogCatLog.d(EDITOR_TAG, "updateComicsTitle, text=" + text + ", isComics2=" + isComics2);
        // COMICS2 uses white text, the heavy font when it is loaded (bold otherwise), no stroke,
        // 44dp text and a 10dp glow in a resource color. COMICS uses resource-colored bold text
        // with a 4dp white stroke, 40dp text and no shadow. Both shrink to no less than 22dp and
        // allow two lines.
        int textColor = isComics2 ? Color.WHITE : ContextCompat.getColor(getContext(), 698548306);
        titleView.setTextColor(textColor);
        Typeface typeface = isComics2 && heavyTypeface != null ? heavyTypeface : Typeface.DEFAULT_BOLD;
        titleView.setTypeface(typeface);
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        titleView.setStrokeColor(isComics2 ? Color.TRANSPARENT : Color.WHITE);
        titleView.setStrokeWidth(isComics2 ? 0 : DensityUtil.dip2px(getContext(), 4));
        titleView.setMinTextSize(DensityUtil.dip2px(getContext(), 22));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(getContext(), isComics2 ? 44 : 40));
        titleView.setText(text);
        if (isComics2) {
            titleView.setShadowLayer(DensityUtil.dip2px(getContext(), 10), 0, 0, ContextCompat.getColor(getContext(), 698548312));
        } else {
            titleView.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
        }
        LayoutParams layoutParams = (LayoutParams) titleView.getLayoutParams();
        // Restores the title's top margin to funFactTitleMarginTop, which onLayoutPrivate may have
        // lowered after the constructor set it.
        if (layoutParams.topMargin != funFactTitleMarginTop) {
            LogCatLog.d(EDITOR_TAG, "updateLabelTitle: curMarginTop=" + layoutParams.topMargin + ", shouldMarginTop=" + funFactTitleMarginTop);
            layoutParams.topMargin = funFactTitleMarginTop;
        }

    }

    /**
     * 更新主标题
     */
    public final void updateTitle(String renderType, String text) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{renderType, text, String.class, String.class, void.class}, this, redirect, "16").isSupported) {
            return;
        }
        LogCatLog.d(EDITOR_TAG, "updateTitle, renderType=" + renderType + ", text=" + text);
        LayoutParams layoutParams;
        // renderType must not be null, because this is a string switch. NOTEPAD, LABEL, THEATER,
        // STAR and STAR_FOUR share one plain white style and set the text. The COMICS types
        // delegate to updateComicsTitle. The media, text, empty and AIGC types clear the text.
        // Unknown types keep the current text.
        switch (renderType) {
            case "NOTEPAD"://记事本
                titleView.setTextColor(Color.WHITE);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setMaxLines(2);
                titleView.setEllipsize(TextUtils.TruncateAt.END);
                titleView.setGravity(Gravity.CENTER);
                titleView.setStrokeColor(Color.TRANSPARENT);
                titleView.setStrokeWidth(0);
                titleView.setMinTextSize(DensityUtil.dip2px(getContext(), 22));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(getContext(), 40));
                titleView.setText(text);
                titleView.setShadowLayer(0, 0, 0, Color.TRANSPARENT);

                layoutParams = (LayoutParams) titleView.getLayoutParams();
                if (layoutParams.topMargin != funFactTitleMarginTop) {
                    LogCatLog.d(EDITOR_TAG, "updateLabelTitle: curMarginTop=" + layoutParams.topMargin + ", shouldMarginTop=" + funFactTitleMarginTop);
                    layoutParams.topMargin = funFactTitleMarginTop;
                }
                break;
            case "LABEL":
            case "THEATER"://剧场
                titleView.setTextColor(Color.WHITE);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setMaxLines(2);
                titleView.setEllipsize(TextUtils.TruncateAt.END);
                titleView.setGravity(Gravity.CENTER);
                titleView.setStrokeColor(Color.TRANSPARENT);
                titleView.setStrokeWidth(0);
                titleView.setMinTextSize(DensityUtil.dip2px(getContext(), 22));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(getContext(), 40));
                titleView.setText(text);
                titleView.setShadowLayer(0, 0, 0, Color.TRANSPARENT);

                layoutParams = (LayoutParams) titleView.getLayoutParams();
                if (layoutParams.topMargin != funFactTitleMarginTop) {
                    LogCatLog.d(EDITOR_TAG, "updateLabelTitle: curMarginTop=" + layoutParams.topMargin + ", shouldMarginTop=" + funFactTitleMarginTop);
                    layoutParams.topMargin = funFactTitleMarginTop;
                }
                break;

            case "COMICS": // 漫画
                updateComicsTitle(text, false);
                break;
            case "COMICS2": // 漫画
                updateComicsTitle(text, true);
                break;
            case "MOVIE": // 视频
            case "TEXT": // 文字
            case "WOW_NULL": // 默认空页面
            case "STAR_FOUR_NULL": // 默认空页面
            case "AIGC_IMAGE_IMAGE": // AIGC 图-图
            case "AIGC_IMAGE_VIDEO": // AIGC 图-视频
                // Only the text, typeface and shadow change, so color, size, stroke and margin
                // keep whatever the previous type set.
                titleView.setText("");
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
                break;
            case "STAR": // 知识卡
            case "STAR_FOUR": // 词条卡
                titleView.setTextColor(Color.WHITE);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setMaxLines(2);
                titleView.setEllipsize(TextUtils.TruncateAt.END);
                titleView.setGravity(Gravity.CENTER);
                titleView.setStrokeColor(Color.TRANSPARENT);
                titleView.setStrokeWidth(0);
                titleView.setMinTextSize(DensityUtil.dip2px(getContext(), 22));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(getContext(), 40));
                titleView.setText(text);
                titleView.setShadowLayer(0, 0, 0, Color.TRANSPARENT);

                layoutParams = (LayoutParams) titleView.getLayoutParams();
                if (layoutParams.topMargin != funFactTitleMarginTop) {
                    LogCatLog.d(EDITOR_TAG, "updateLabelTitle: curMarginTop=" + layoutParams.topMargin + ", shouldMarginTop=" + funFactTitleMarginTop);
                    layoutParams.topMargin = funFactTitleMarginTop;
                }
                break;
            default:
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
                LogCatLog.w(EDITOR_TAG, "updateTitle, unsupported, renderType=" + renderType);
                break;
        }
    }

    /**
     * 生成额外信息
     */
    @Override
    public final void onExtInfoUpdated(FilterBatch batch, MapStringString extInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{batch, extInfo, FilterBatch.class, MapStringString.class, void.class}, this, redirect, "19").isSupported) {
            return;
        }
        LogCatLog.d(EDITOR_TAG, "onGenerateExtInfo, uniqueId=" + batch.getUniqueId() + ", extInfo=" + extInfo + ", mLatestFilterUniqueId=" + mLatestFilterUniqueId);
        // Results for a filter other than mLatestFilterUniqueId belong to a selection the user has
        // already left, so they are dropped.
        if (!TextUtils.equals(batch.getUniqueId(), mLatestFilterUniqueId)) {
            LogCatLog.w(EDITOR_TAG, "onGenerateExtInfo, uniqueId not match");
            return;
        }
        if (funFactContainer != null) {
            funFactContainer.onSubEntityUpdated(extInfo);
        } else {
            LogCatLog.w(EDITOR_TAG, "onGenerateExtInfo, mFunFactContainer is null");
        }
    }

    /**
     * 生成筛选图片
     */
    @Override
    public final void onFilterImageChanged(FilterBatch batch, String imageId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{batch, imageId, FilterBatch.class, String.class, void.class}, this, redirect, "20").isSupported) {
            return;
        }
        LogCatLog.d(EDITOR_TAG, "onGenerateFilterImage, uniqueId=" + batch.getUniqueId() + ", imageId=" + imageId + ", mLatestFilterUniqueId=" + mLatestFilterUniqueId);
        // Same stale-filter check; the image id then goes to the container's onStateUpdated.
        if (!TextUtils.equals(batch.getUniqueId(), mLatestFilterUniqueId)) {
            LogCatLog.w(EDITOR_TAG, "onGenerateFilterImage, uniqueId not match");
            return;
        }
        if (funFactContainer != null) {
            funFactContainer.onStateUpdated(imageId);
        } else {
            LogCatLog.w(EDITOR_TAG, "onGenerateFilterImage, mFunFactContainer is null");
        }
    }

    @Override
    public final void onAigcStateChanged(boolean isCurrentSessionId, String renderType, String url) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{isCurrentSessionId, renderType, url, boolean.class, String.class, String.class, void.class}, this, redirect, "21").isSupported) {
            return;
        }
        // Only logs here.
        LogCatLog.i(EDITOR_TAG, "onGenerateAigcVideoSuccess, aigcType=" + renderType + ", imageId=" + url + ", isCurrentSessionId=" + isCurrentSessionId);
    }

    @Override
    public final void onStateModelChanged(IAigcStateModel stateModel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(stateModel, this, redirect, "22", IAigcStateModel.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d(EDITOR_TAG, "onUpdateAigcVideoState, state=" + stateModel.getState());
        // Only an AIGC container receives state model changes; other containers never see them.
        if (funFactContainer instanceof AigcEditorContainer) {
            ((AigcEditorContainer) funFactContainer).updateAigcVideoState(stateModel);
        }
    }

    @Override
    public final void onFunFactSelected(FilterBatch batch, EmeraldEyesFunFactItem funFactItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{batch, funFactItem, FilterBatch.class, EmeraldEyesFunFactItem.class, void.class}, this, redirect, "23").isSupported) {
            return;
        }
        LogCatLog.d(EDITOR_TAG, "onGenerateFunFactItem, uniqueId=" + batch.getUniqueId() + ", name=" + funFactItem.getIntentName() + ", mLatestFilterUniqueId=" + mLatestFilterUniqueId);
        if (!TextUtils.equals(batch.getUniqueId(), mLatestFilterUniqueId)) {
            LogCatLog.w(EDITOR_TAG, "onGenerateFunFactItem, uniqueId not match");
            return;
        }
        if (funFactContainer != null) {
            // Builds track params for the item, holding its session id, intent type and id, and
            // the batch's trace id, before the container receives the item.
            Map<String, String> trackParams = getTrackParams();
            trackParams.put("ama_session_id", funFactItem.getChatSessionId());
            trackParams.put("card_type", funFactItem.getIntentType());
            trackParams.put("card_id", funFactItem.getIntentId());
            trackParams.put("filter_traceid", batch.filterTraceId);
            funFactItem.setTrackParams(trackParams);
            funFactContainer.onBatchItemChanged(batch, funFactItem);
        } else {
            LogCatLog.w(EDITOR_TAG, "onGenerateFunFactItem, mFunFactContainer is null");
        }
    }

    /**
     * 点击了一级 tab 或者 二级 tab 的逻辑
     */
    @Override
    public final void onTabFilterSelected(EmeraldEyesTabItem tabItem, EmeraldEyesFilterItem filterItem) {
        // The try wraps the whole body so that rethrow$ rethrows any Throwable unchanged.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{tabItem, filterItem, EmeraldEyesTabItem.class, EmeraldEyesFilterItem.class, void.class}, this, redirect, "24").isSupported) {
                return;
            }
            String tabType = tabItem.getType();
            String uniqueId = null;
            if (filterItem != null) {
                uniqueId = filterItem.getUniqueId();
            }
            LogCatLog.i(EDITOR_TAG, "onClickFilterItem, tabType=" + tabType + ", uniqueId=" + uniqueId);
            // A LocationAndBuryRunnable built with 1 is posted to the main looper, so it runs
            // after this method returns.
            Handler handler = new Handler(Looper.getMainLooper());
            LocationAndBuryRunnable runnable = new LocationAndBuryRunnable(1);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            DexAOPEntry.hanlerPostProxy(handler, runnable);
            amaIndicator.setTabType(tabType);
            new SelectSubTabEvent(getContext(), this);
            // No filter item means an empty tab: the selected id is cleared, the indicator is
            // hidden, and the tab's empty page is shown. TEXT maps to TEXT, WOW and AIGC map to
            // WOW_NULL, and anything else maps to STAR_FOUR_NULL.
            if (filterItem == null) {
                LogCatLog.d(EDITOR_TAG, "onClickFilterItem, filterItem == null");
                mLatestFilterUniqueId = null;
                amaIndicator.hide();
                String renderType;
                if (TextUtils.equals(tabType, "TEXT")) {
                    renderType = "TEXT";
                } else if (TextUtils.equals(tabType, "WOW")//
                        || TextUtils.equals(tabType, "AIGC")) {
                    renderType = "WOW_NULL";
                } else {
                    renderType = "STAR_FOUR_NULL"; // 知识
                }
                switchFunFactContainer(-1, renderType, null);
            } else {
                // Selecting the filter that is already shown only refreshes the two fields and
                // returns, with no container switch and no tracking restart.
                if (TextUtils.equals(uniqueId, mLatestFilterUniqueId) && !TextUtils.isEmpty(mLatestFilterUniqueId)) {
                    LogCatLog.d(EDITOR_TAG, "onClickFilterItem, same filter");
                    mLatestFilterUniqueId = uniqueId;
                    mLatestTabType = tabType;
                    return;
                }
                LogCatLog.d(EDITOR_TAG, "onClickFilterItem, filterItem != null");
                // The id is set before the switch and before the view model call, so results for
                // the new filter pass the unique-id checks from the start.
                mLatestFilterUniqueId = uniqueId;
                switchFunFactContainer(0, filterItem.getRenderType(), filterItem.filter.filterType);
                // switchSelectedFilter returns the selected batch id; -1 skips the indicator's
                // batch update.
                int batchId = viewModel.switchSelectedFilter(filterItem);

                amaIndicator.setCanShowIndicator(viewModel.canShowIndicator());

                if (batchId != -1) {
                    LogCatLog.d(EDITOR_TAG, "onClickFilterItem, batch=" + batchId);
                    amaIndicator.updateBatchId(batchId, false);
                }
                // The indicator is shown only for batch ids above 0; 0 and -1 hide it.
                if (batchId > 0) {
                    amaIndicator.show(false);
                } else {
                    amaIndicator.hide();
                }
            }

            LogCatLog.d(EDITOR_TAG, "onClickFilterItem, defer");
            // Reached by both the empty-tab path and the new-filter path.
            bindPageEvent();
            bindGenerateEvent();
            // Updated after tracking restarts; getTrackParams does not read this field.
            mLatestTabType = tabType;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 生成状态改变，如果是失败存在不同的原因
     */
    @Override
    public final void onStateChanged(FilterBatch batch, String state) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{batch, state, FilterBatch.class, String.class, void.class}, this, redirect, "25").isSupported) {
                return;
            }
            String uniqueId = batch.getUniqueId();
            int batchId = batch.batchId;
            LogCatLog.d(EDITOR_TAG, "onGenerateStateChanged, uniqueId=" + uniqueId + ", batchId=" + batchId + ", state=" + state + ", mLatestFilterUniqueId=" + mLatestFilterUniqueId);
            if (!TextUtils.equals(batch.getUniqueId(), mLatestFilterUniqueId)) {
                LogCatLog.w(EDITOR_TAG, "onGenerateStateChanged, uniqueId not match");
                return;
            }
            if (funFactContainer != null) {
                // The container receives every state of the current filter before any of the
                // handling below.
                funFactContainer.onGenerateStateChanged(batch, state);
            } else {
                LogCatLog.w(EDITOR_TAG, "onGenerateStateChanged, mFunFactContainer is null");
            }
            // Built once and run synchronously in every branch below, except the success path that
            // posts favorite events.
            CardPostRunnable styleRunnable = new CardPostRunnable(10, this);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(styleRunnable);
            // Empty pages stop after the style step, and the indicator is not given the state.
            if (isEmptyPage()) {
                LogCatLog.d(EDITOR_TAG, "onGenerateStateChanged, isEmptyPage");
                styleRunnable.run();
                return;
            }
            amaIndicator.setGenerateState(state);
            switch (state) {
                case "success":
                    // Ends the generate exposure with params read at this moment and clears it, so
                    // a later success does not end it again.
                    if (mGenerateEvent != null) {
                        LogCatLog.d(EDITOR_TAG, "onGenerateStateChanged, mGenerateEvent exposureEnd");
                        mGenerateEvent.addParams(getTrackParams());
                        mGenerateEvent.exposureEnd();
                        mGenerateEvent = null;
                    }

                    amaIndicator.setCanShowIndicator(viewModel.canShowIndicator());
                    amaIndicator.setTrackParams(getTrackParams());
                    amaIndicator.show(false);

                    // Cancelled batches and containers with edits skip the favorite events;
                    // target-page entries skip them too.
                    if (batch.isCancelled//
                            || funFactContainer != null && funFactContainer.hasAnyEdits()) {
                        styleRunnable.run();
                    } else {
                        if (AppEntryHelper.isTargetPageEntry(null)) {
                            LogCatLog.d(EDITOR_TAG, "onGenerateStateChanged, disable favorite for target page entry");
                            styleRunnable.run();
                        } else {
                            FavoriteEvent event = new FavoriteEvent(getContext(), this);
                            batch.getFavoriteTitle();
                            batch.getFavoriteDesc();
                            AutoTrackerUtils.getOrRefreshToken(batch.activityHashCode, false);
                            // The FavoriteEvent carries the batch's object id and collect id. The
                            // favorite is first enabled, then selected or deselected to match
                            // batch.isFavorite.
                            event.objectId = batch.getObjectId();
                            event.favoriteTime = batch.collectId;
                            EmeraldBus bus = EmeraldBus.instance;
                            bus.post("onGenerateStateChanged", "EVENT_ENABLE_FAVORITE", event);
                            bus.post("onGenerateStateChanged",//
                                    batch.isFavorite ? "EVENT_SELECT_FAVORITE" : "EVENT_DESELECT_FAVORITE", event);
                        }
                    }
                    break;
                case "failure":
                    styleRunnable.run(); // 失败的样式

                    // Entity tag "3011" posts EVENT_USER_BLOCKED and shows no dialog.
                    if (TextUtils.equals(batch.entityTag, String.valueOf(3011))) {
                        EmeraldBus.instance.post("onGenerateStateChanged", "EVENT_USER_BLOCKED", new BaseEvent(getContext(), this));
                        break;
                    }

                    boolean noEntity = TextUtils.equals(batch.entityTag, String.valueOf(3001));
                    // A dialog appears for tag "3001" on any page, and for other failures only
                    // when the page is not TEXT. Each case sets its own icon and message.
                    if (noEntity || !TextUtils.equals(mLatestRenderType, "TEXT")) {
                        EmeraldEyesAlertDialog alertDialog = new EmeraldEyesAlertDialog(getContext());
                        int toastContentRes;
                        if (noEntity) {
                            alertDialog.setIconResource(698679787);
                            toastContentRes = 698876118;
                        } else {
                            alertDialog.setIconResource(698679785);
                            toastContentRes = 698875980;
                        }
                        alertDialog.setMessage(toastContentRes);

                        // The exposure is tagged with the batch id, trace id, page start time and
                        // dialog message, and it is exposed at most once. The dismiss listener
                        // receives it.
                        TorchExposureEvent event = AutoTrackerUtils.newExposureEvent(this, ActivityUtils.getActivityHashCode(getContext())).spm("a4435.b101915.c372488.d532925").addParams("filter_batch_id", String.valueOf(batchId)).addParams("filter_traceid", batch.filterTraceId).addParams("filter_timestamp", String.valueOf(mPageStartTime)).addParams("toast_content", alertDialog.getMessage());
                        event.exposeOnce(true);
                        event.exposureStart();

                        // This dialog closes on back or on an outside touch, and it lasts 3 s.
                        alertDialog.cancelable = true;
                        alertDialog.touchOutside = true;
                        alertDialog.duration = 3000L;
                        alertDialog.onDismissListener = new TorchExposureDismissListener(event, 1);
                        alertDialog.show();
                    }

                    break;
                default:
                    // Any other state only runs the style step.
                    styleRunnable.run();
                    break;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final void onActivityIntentSelected(FilterBatch batch, IntentPB intentPb) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{batch, intentPb, FilterBatch.class, IntentPB.class, void.class}, this, redirect, "29").isSupported) {
            return;
        }
        LogCatLog.d(EDITOR_TAG, "onGenerateEntityActivityIntent, uniqueId=" + batch.getUniqueId() + ", IntentPB=" + intentPb);
        // Unlike most batch callbacks, this one makes no unique-id check; the intent goes to
        // whichever container is current.
        if (funFactContainer != null) {
            Map<String, String> trackParams = getTrackParams();
            funFactContainer.onIntentUpdated(intentPb, trackParams);
        } else {
            LogCatLog.w(EDITOR_TAG, "onGenerateEntityActivityIntent, mFunFactContainer is null");
        }
    }

    @Override
    public final void onFilterBatchReady(String filterId, String renderType, String tabType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{filterId, renderType, tabType, String.class, String.class, String.class, void.class}, this, redirect, "30").isSupported) {
            return;
        }
        // Only logs here.
        LogCatLog.d(EDITOR_TAG, "onFilterRequestStart, filterId=" + filterId + ", renderType=" + renderType + ", tabType=" + tabType);
    }

    /**
     * 加载完成后展示 tab
     */
    @Override
    public final void showTabs(ArrayList tabList) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(tabList, this, redirect, "31", ArrayList.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d(EDITOR_TAG, "onGenerateTabList, tabList.size=" + tabList.size());
        // The tabs go to the filter list first. An empty list still fades in the top shadow but
        // hides the list and the backdrop.
        filterListView.submitTabs(tabList);
        boolean showFilterListView = !tabList.isEmpty();
        LogCatLog.d(EDITOR_TAG, "startEnterAnimation, showFilterListView=" + showFilterListView);
        // A fade still running from an earlier call is cancelled. The new fades start from the
        // views' current alphas and last 500 ms.
        if (viewAnimatorSet != null && viewAnimatorSet.isStarted()) {
            LogCatLog.d(EDITOR_TAG, "startAnimation, cancel previous");
            viewAnimatorSet.cancel();
        }
        ValueAnimator topShadowAlphaAnim = AnimatorUtils.createFloatAnimator(topShadowView, 500L, topShadowView.getAlpha(), 1.0f);
        ValueAnimator backdropAlphaAnim = AnimatorUtils.createFloatAnimator(filterBackdropView, 500L, filterBackdropView.getAlpha(), 1.0f);
        ValueAnimator filterListAlphaAnim = AnimatorUtils.createFloatAnimator(filterListView, 500L, filterListView.getAlpha(), 1.0f);

        viewAnimatorSet = new AnimatorSet();

        // The multimodal bar is hidden whenever tabs arrive.
        multiModalBottomLayout.setVisibility(INVISIBLE);

        if (showFilterListView) {
            filterBackdropView.setVisibility(VISIBLE);
            filterListView.setVisibility(VISIBLE);

            viewAnimatorSet.play(topShadowAlphaAnim).with(backdropAlphaAnim).with(filterListAlphaAnim);
        } else {
            filterBackdropView.setVisibility(INVISIBLE);
            filterListView.setVisibility(INVISIBLE);

            viewAnimatorSet.play(topShadowAlphaAnim);
        }
        viewAnimatorSet.start();
    }

    @Override
    public final void clearPreview() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "32", void.class).isSupported) {
            return;
        }
        LogCatLog.d(EDITOR_TAG, "onCanShowAmaEntry");
        // Allows the Ama entry and shows the indicator right away, unless the filter list is in an
        // edit mode other than "NONE".
        amaIndicator.setCanShowAmaEntry(true);
        if (TextUtils.equals(filterListView.getEditMode(), "NONE")) {
            amaIndicator.show(false);
        }
    }

    @Override
    public final void onFavoriteChanged(FilterBatch batch, String traceId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{batch, traceId, FilterBatch.class, String.class, void.class}, this, redirect, "33").isSupported) {
            return;
        }
        LogCatLog.d(EDITOR_TAG, "onGenerateFilterTraceId, uniqueId=" + batch.getUniqueId() + ", filterTraceId=" + traceId);
        if (!TextUtils.equals(batch.getUniqueId(), mLatestFilterUniqueId)) {
            LogCatLog.w(EDITOR_TAG, "onGenerateFilterTraceId, uniqueId not match");
            return;
        }
        // Held until the next bindPageEvent, which attaches it to the events it ends and then
        // clears it.
        mFilterTraceId = traceId;
    }

    @Override
    public final void onPreviewBitmapChanged(Bitmap bitmap) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(bitmap, this, redirect, "34", Bitmap.class, void.class).isSupported) {
            return;
        }
        // Only the sharp preview changes here; the blurred layers come from onShowBitmap.
        previewBitmapView.setImageBitmap(bitmap);
    }

    @Override
    public final void onShowBitmap(Bitmap bitmap) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(bitmap, this, redirect, "35", Bitmap.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d(EDITOR_TAG, "onBlurPreviewBitmap, appEntryType=" + (String) null);
        // For target-page entries, both blurred layers keep the bitmap's aspect ratio with
        // FIT_CENTER instead of stretching it.
        if (AppEntryHelper.isTargetPageEntry(null)) {
            previewBlurView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            blurPreviewView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // Both blurred layers receive the same bitmap.
        previewBlurView.setImageBitmap(bitmap);
        blurPreviewView.setImageBitmap(bitmap);

    }

    @Override
    public final void onEvent(String eventKind, Object data) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{eventKind, data, String.class, Object.class, void.class}, this, redirect, "36").isSupported) {
            return;
        }
        int activityHashCode = ActivityUtils.getActivityHashCode(getContext());
        // An event counts as this activity's only when the activity hash is non-zero and the data
        // is a BaseEvent with the same hash. The more-sheet, take-screenshot, save-image and
        // AIGC-finished branches require that match; the favorite and page screenshot branches do
        // not.
        boolean isCurrentActivityEvent = activityHashCode != 0 && data instanceof BaseEvent && activityHashCode == ((BaseEvent) data).getActivityHashCode();
        LogCatLog.d(EDITOR_TAG, "onEvent, eventName=" + eventKind + ", isCurrentActivityEvent=" + isCurrentActivityEvent);
        TorchClickEvent clickEvent;
        if (TextUtils.equals(eventKind, "EVENT_SHOW_MORE_SHEET") && isCurrentActivityEvent) {
            Map<String, String> trackParams = getTrackParams();
            AutoTrackerUtils.newClickEvent(this, ActivityUtils.getActivityHashCode(getContext())).spm("a4435.b101915.c372488.d533519").addParams(trackParams).click();
            // Sends its own click event and then routes to "myCreative", without reaching the
            // shared click() at the end.
            RouteDSLKt.route("myCreative");
            return;
        } else if (TextUtils.equals(eventKind, "EVENT_ON_TAKE_SCREENSHOT") && isCurrentActivityEvent) {
            viewModel.recordScreenshot();
            clickEvent = AutoTrackerUtils.newClickEvent(this, ActivityUtils.getActivityHashCode(getContext())).spm("a4435.b101915.c372488.d496351").addParams(getTrackParams());
        } else if (TextUtils.equals(eventKind, "EVENT_SAVE_ORIGINAL_IMAGE") && isCurrentActivityEvent) {
            // Only logs.
            LogCatLog.w(EDITOR_TAG, "onEvent, EVENT_SAVE_ORIGINAL_IMAGE, mImageSearchInfo is null");
            return;
        } else if (TextUtils.equals(eventKind, "EVENT_SELECT_FAVORITE")) {
            if (!(data instanceof FavoriteEvent)) {
                return;
            }
            FavoriteEvent event = (FavoriteEvent) data;
            // A FavoriteEvent whose sender hash matches this view's hashCode() is skipped, so only
            // favorite changes from other senders update the view model.
            if (event.getSenderHashCode() == hashCode()) {
                return;
            }
            viewModel.updateFavoriteState(event.objectId, true);
            clickEvent = AutoTrackerUtils.newClickEvent(this, ActivityUtils.getActivityHashCode(getContext())).spm("a4435.b101915.c372488.d521776").addParams(getTrackParams());
            // like_action is "1" for select and "0" for deselect.
            clickEvent = clickEvent.addParams("like_action", "1");
        } else if (TextUtils.equals(eventKind, "EVENT_DESELECT_FAVORITE")) {
            if (!(data instanceof FavoriteEvent)) {
                return;
            }
            FavoriteEvent event = (FavoriteEvent) data;
            if (event.getSenderHashCode() == hashCode()) {
                return;
            }
            viewModel.updateFavoriteState(event.objectId, false);

            clickEvent = AutoTrackerUtils.newClickEvent(this, ActivityUtils.getActivityHashCode(getContext())).spm("a4435.b101915.c372488.d521776").addParams(getTrackParams());
            clickEvent = clickEvent.addParams("like_action", "0");
        } else if (TextUtils.equals(eventKind, "event_page_screen_shot")) {
            // Shared screenshot notices record the screenshot without sending a click event.
            viewModel.recordScreenshot();
            return;
        } else if (TextUtils.equals(eventKind, "EVENT_AIGC_DETAIL_ACTIVITY_FINISHED") && isCurrentActivityEvent) {
            // Only an AIGC container resets its views when the detail activity finishes.
            if (funFactContainer instanceof AigcEditorContainer) {
                ((AigcEditorContainer) funFactContainer).resetViews();
            }
            return;
        } else {
            return;
        }

        // Reached only by the take-screenshot and favorite branches, each of which built
        // clickEvent.
        clickEvent.click();
    }

    @Override
    public final void onLoadingFailed(FilterBatch batch, String title) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{batch, title, FilterBatch.class, String.class, void.class}, this, redirect, "38").isSupported) {
            return;
        }
        LogCatLog.d(EDITOR_TAG, "onGenerateEntitySubtitle, uniqueId=" + batch.getUniqueId() + ", subtitle=" + title + ", mLatestFilterUniqueId=" + mLatestFilterUniqueId);
        if (!TextUtils.equals(batch.getUniqueId(), mLatestFilterUniqueId)) {
            LogCatLog.w(EDITOR_TAG, "onGenerateEntitySubtitle, uniqueId not match");
            return;
        }
        // Subtitle text appears only on STAR and STAR_FOUR pages, revealed by animating alpha and
        // scale to 1 from the hidden state set in the constructor. Other types clear the text and
        // use GONE.
        if (TextUtils.equals(mLatestRenderType, "STAR") //
                || TextUtils.equals(mLatestRenderType, "STAR_FOUR")) {
            subtitleView.setText(title);
            subtitleView.setVisibility(VISIBLE);

            subtitleView.animate() //
                    .alpha(1f) //
                    .scaleX(1f) //
                    .scaleY(1f) //
                    .setDuration(500L) //
                    .setInterpolator(interpolator) //
                    .start();
        } else {
            subtitleView.setText(null);
            subtitleView.setVisibility(GONE);
        }
    }

    /**
     * 实体识别失败
     */
    @Override
    public final void onDetectFailed(String code, String traceId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{code, traceId, String.class, String.class, void.class}, this, redirect, "39").isSupported) {
            return;
        }
        LogCatLog.i(EDITOR_TAG, "onDetectEntityFailed, resultCode=" + code + ", filterTraceId=" + traceId);
        EmeraldEyesAlertDialog alertDialog = new EmeraldEyesAlertDialog(getContext());

        // Every code except "3011" shows a dialog. "3001" has its own icon and message, while "-2"
        // and the remaining codes share an icon but use different messages. "3011" posts
        // EVENT_USER_BLOCKED and returns.
        if (TextUtils.equals(code, String.valueOf(3001))) {
            alertDialog.setIconResource(698679787);
            alertDialog.setMessage(698876118);
        } else if (TextUtils.equals(code, String.valueOf(3011))) {
            EmeraldBus.instance.post("onDetectEntityFailed", "EVENT_USER_BLOCKED", new BaseEvent(getContext(), this));
            return;
        } else {
            boolean networkError = TextUtils.equals(code, String.valueOf(-2));

            alertDialog.setIconResource(698679785);

            int toastContent;
            if (networkError) {
                toastContent = 698875915;
            } else {
                toastContent = 698875956;
            }
            alertDialog.setMessage(toastContent);
        }

        // The batch id is fixed at "0", and a missing trace id becomes an empty string.
        TorchExposureEvent event = AutoTrackerUtils.newExposureEvent(this, ActivityUtils.getActivityHashCode(getContext())).spm("a4435.b101915.c372488.d532925").addParams("filter_batch_id", "0").addParams("filter_traceid", TextUtils.isEmpty(traceId) ? "" : traceId).addParams("filter_timestamp", String.valueOf(mPageStartTime)).addParams("toast_content", alertDialog.getMessage());
        event.exposeOnce(true);
        event.exposureStart();

        // This dialog cannot be closed by back or by an outside touch, and it lasts 3.5 s.
        alertDialog.cancelable = false;
        alertDialog.touchOutside = false;
        alertDialog.duration = 3500L;
        alertDialog.onDismissListener = new TorchExposureDismissListener(event, 0);
        alertDialog.show();

        // EVENT_DETECT_ENTITY_FAILED is posted after 3500 ms, the same length as the dialog's
        // duration.
        EmeraldBus.instance.postDelayed("onDetectEntityFailed", "EVENT_DETECT_ENTITY_FAILED", new BaseEvent(this.getContext(), this), 3500);
    }

    @Override
    public final void onLinesReady(FilterBatch batch, String funFactSpace, String funFactVersion, ArrayList lineList) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{batch, funFactSpace, funFactVersion, lineList, FilterBatch.class, String.class, String.class, ArrayList.class, void.class}, this, redirect, "40").isSupported) {
            return;
        }
        LogCatLog.d(EDITOR_TAG, "onGenerateLineList, uniqueId=" + batch.getUniqueId() + ", filterId=" + funFactSpace + ", intentId=" + funFactVersion + ", size=" + lineList.size() + ", mLatestFilterUniqueId=" + mLatestFilterUniqueId);
        if (!TextUtils.equals(batch.getUniqueId(), mLatestFilterUniqueId)) {
            LogCatLog.w(EDITOR_TAG, "onGenerateLineList, uniqueId not match");
            return;
        }

        if (funFactContainer != null) {
            // After the stale-filter check, the lines go to the container along with the two ids.
            funFactContainer.onGenerateLineList(funFactSpace, funFactVersion, lineList);
        } else {
            LogCatLog.w(EDITOR_TAG, "onGenerateLineList, mFunFactContainer is null");
        }
    }

    /**
     * 左滑到右，回到上一批结果
     */
    @Override
    public final void onGestureEnd() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "41", void.class).isSupported) {
            return;
        }
        EmeraldEyesEditorViewModel viewModel = this.viewModel;
        LogCatLog.i("EmeraldEyesEditorViewModel", "goBack, mCurrentFilterUniqueId=" + viewModel.currentFilterUniqueId);
        int batchId = -1;
        // Uses the same labelled-block checks as onGestureBegin. Going back never sends a request
        // and never retries.
        goBack:
        if (!TextUtils.isEmpty(viewModel.currentFilterUniqueId)) {
            ArrayList filterItems = viewModel.getFilterList();
            int size = filterItems.size();
            for (int index = 0; index < size; index++) {
                EmeraldEyesFilterItem filterItem = (EmeraldEyesFilterItem) filterItems.get(index);
                if (TextUtils.equals(filterItem.getUniqueId(), viewModel.currentFilterUniqueId) && TextUtils.equals(filterItem.tab.type, "TRANSLATE")) {
                    LogCatLog.w("EmeraldEyesEditorViewModel", "goBack, current filter is TRANSLATE");
                    break goBack;
                }
            }
            FilterBatchManager batchManager = viewModel.filterBatchManager;
            FilterBatch currentBatch = batchManager.getBatchByUniqueId(viewModel.currentFilterUniqueId);
            if (currentBatch == null) {
                LogCatLog.w("EmeraldEyesEditorViewModel", "goBack, currentBatch is null");
                break goBack;
            }
            if (TextUtils.equals(currentBatch.entity.entityType, "MEDICINE")) {
                LogCatLog.w("EmeraldEyesEditorViewModel", "goBack, currentBatch is medicine");
                break goBack;
            }
            String renderType = currentBatch.renderType;
            if (AigcEditorViewModel.isAigcRenderType(renderType)) {
                LogCatLog.w("EmeraldEyesEditorViewModel", "goBack, currentBatch is " + renderType);
                break goBack;
            }
            // Without a previous batch nothing changes, and batchId stays -1.
            FilterBatch previousBatch = batchManager.getPreviousBatch(viewModel.currentFilterUniqueId);
            if (previousBatch == null) {
                break goBack;
            }
            BaseFunFactContainer container = funFactContainer;
            if (container != null) {
                container.onGestureEnd();
            }
            String sceneTraceId = EmeraldPbTools.getEntityContextValue(previousBatch.entity, "sceneTraceId");
            EntityPB entity = previousBatch.entity;
            String entityId = entity.entityId;
            String displayEntityName = entity.displayEntityName;
            String sceneInfo = String.valueOf(EmeraldPbTools.getSceneResultJson(viewModel.sceneResult));
            BuryRecord.recordSwitchContent(ActivityUtils.getActivityHashCode(viewModel.context), sceneTraceId, entityId, previousBatch.filterId, previousBatch.filterName, previousBatch.batchId, displayEntityName, EmeraldPbTools.getSceneImageUrl(viewModel.sceneResult));
            // The previous batch becomes the filter's selected batch and is marked restored, with
            // no new request.
            batchManager.batchByUniqueId.put(previousBatch.getUniqueId(), previousBatch);
            previousBatch.setRestored(true);
            batchId = previousBatch.batchId;
        }
        LogCatLog.d(EDITOR_TAG, "onSwipeLeftToRight, batchId=" + batchId + ", mLatestTabType=" + mLatestTabType);
        if (batchId == -1) {
            return;
        }
        // The same indicator, tracking and click steps as the forward swipe, with its own click
        // spm.
        amaIndicator.updateBatchId(batchId, true);
        bindPageEvent();
        bindGenerateEvent();
        AutoTrackerUtils.newClickEvent(this, ActivityUtils.getActivityHashCode(getContext())).spm("a4435.b101915.c372488.d474239").addParams(getTrackParams()).click();
    }

    public void setFrontCamera(boolean isFrontCamera) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Boolean.valueOf(isFrontCamera), this, redirect, "43", boolean.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d(EDITOR_TAG, "setFrontCamera, isFrontCamera=" + isFrontCamera);
        EmeraldEyesEditorViewModel viewModel = this.viewModel;
        LogCatLog.i("EmeraldEyesEditorViewModel", "setFrontCamera, isFrontCamera=" + isFrontCamera);
        // Stored on the view model. The swipe paths copy it into each batch before sending a
        // request.
        viewModel.frontCamera = isFrontCamera;
    }

    @Override
    public final void onFilterIdChanged(FilterBatch batch, String title) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{batch, title, FilterBatch.class, String.class, void.class}, this, redirect, "44").isSupported) {
            return;
        }
        LogCatLog.d(EDITOR_TAG, "onGenerateEntityTitle, uniqueId=" + batch.getUniqueId() + ", title=" + title + ", mLatestFilterUniqueId=" + mLatestFilterUniqueId);
        if (!TextUtils.equals(batch.getUniqueId(), mLatestFilterUniqueId)) {
            LogCatLog.w(EDITOR_TAG, "onGenerateEntityTitle, uniqueId not match");
            return;
        }

        // Without a render type, the title keeps its current style and text but still animates in.
        if (TextUtils.isEmpty(mLatestRenderType)) {
            LogCatLog.w(EDITOR_TAG, "onGenerateEntityTitle, mLatestRenderType is empty");
        } else {
            updateTitle(mLatestRenderType, title);
        }

        // Reveals the title from the hidden 0.8 scale set in the constructor. Later calls animate
        // from whatever state the title is already in.
        titleView.animate() //
                .alpha(1f) //
                .scaleX(1f) //
                .scaleY(1f) //
                .setDuration(500L) //
                .setInterpolator(interpolator) //
                .start();
    }

    /**
     * 点击撤销编辑，弹出确认框
     */
    @Override
    public final void onEditFinished() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "45", void.class).isSupported) {
                return;
            }
            LogCatLog.d(EDITOR_TAG, "onClickRevertEditing");
            // Builds a two-button confirm dialog from string resources. The positive button gets
            // an EditorModeConfirmListener built with this view.
            String title = getResources().getString(698875978);
            String message = getResources().getString(698875977);
            String positiveBtnText = getResources().getString(698876137);
            String negativeBtnText = getResources().getString(698875909);
            APNoticePopDialog dialog = new APNoticePopDialog(getContext(), title, message, positiveBtnText, negativeBtnText, true);
            dialog.setPositiveListener(new EditorModeConfirmListener(this, 0));
            dialog.setOnShowListener(new DialogShowListener(dialog, 0));
            // Shown through DexAOPEntry's dialog proxy rather than by calling show() directly.
            DexAOPEntry.android_app_Dialog_show_proxy(dialog);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final void showDefaultFilter(EmeraldEyesFilterItem filterItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(filterItem, this, redirect, "46", EmeraldEyesFilterItem.class, void.class).isSupported) {
            return;
        }
        // Sets the same state as selecting a new filter, but with no same-filter check and without
        // showing or hiding the indicator. The fields are set before the switch, so incoming
        // results pass the unique-id check.
        mLatestTabType = filterItem.tab.type;
        mLatestFilterUniqueId = filterItem.getUniqueId();
        amaIndicator.setTabType(mLatestTabType);
        LogCatLog.d(EDITOR_TAG, "onSelectDefaultFilter, mLatestFilterUniqueId=" + mLatestFilterUniqueId + ", mLatestTabType=" + mLatestTabType);
        switchFunFactContainer(0, filterItem.getRenderType(), filterItem.filter.filterType);
        viewModel.switchSelectedFilter(filterItem);
        bindPageEvent();
        bindGenerateEvent();
    }

    /**
     * 更新提示词
     */
    @Override
    public final void onSuggestListUpdated(List suggestionList, String aigcType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{suggestionList, aigcType, List.class, String.class, void.class}, this, redirect, "47").isSupported) {
            return;
        }
        LogCatLog.d(EDITOR_TAG, "onUpdateAigcVideoSuggestList, aigcType=" + aigcType + ", size=" + (suggestionList != null ? ((ArrayList) suggestionList).size() : 0));
        // Only an AIGC container receives suggestions. aigcType must not be null, because equals
        // is called on it, and types other than IMAGE and VIDEO are ignored.
        if (funFactContainer instanceof AigcEditorContainer) {
            AigcEditorContainer aigcContainer = (AigcEditorContainer) funFactContainer;
            LogCatLog.d("AigcEditorContainer", "onUpdateAigcVideoSuggestList, aigcType=" + aigcType);
            AigcEditorContentLayout contentLayout;
            if (aigcType.equals("IMAGE")) {
                contentLayout = aigcContainer.imageLayout;
            } else if (aigcType.equals("VIDEO")) {
                contentLayout = aigcContainer.videoLayout;
            } else {
                return;
            }
            contentLayout.onUpdateAigcVideoSuggestList(aigcType, (ArrayList) suggestionList);
        }
    }

    /**
     * 点击完成编辑
     */
    @Override
    public final void onEditReverted() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "48", void.class).isSupported) {
            return;
        }
        LogCatLog.d(EDITOR_TAG, "onClickFinishEditing");
        // Leaves edit mode on the list first, then lets the container finish its edit.
        filterListView.setEditMode("NONE");

        if (funFactContainer != null) {
            funFactContainer.finishEditing();
        }
    }

    @Override
    public final void onTranslateLangChanged(String popInfo, String iconUrl) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{popInfo, iconUrl, String.class, String.class, void.class}, this, redirect, "49").isSupported) {
            return;
        }
        // Only logs.
        LogCatLog.d(EDITOR_TAG, "senlin_log onGenerateEntitySenLinEnergyBall called, popupInfo:" + popInfo + ",iconUrl:" + iconUrl + ",needShowEnergyBall:false");
    }

    @Override
    public final void __onLayout_stub(boolean changed, int left, int top, int right, int bottom) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{changed, left, top, right, bottom, boolean.class, int.class, int.class, int.class, int.class, void.class}, this, redirect, "17").isSupported) {
            return;
        }
        // Forwards to onLayoutPrivate, where the bounds are computed.
        onLayoutPrivate(changed, left, top, right, bottom);
    }

    public String getEntityBitmapBase64ForH5() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "26", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Delegates to the view model.
        return viewModel.getEntityBitmapBase64ForH5();
    }

    /**
     * 根据是否需要绘制轮廓确定卡片坐标类型
     */
    public final String getFunFactStarContainerTemplateCoordinateType() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "27", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        List counterPointList = viewModel.getEntityCounterPointList();
        boolean closeCounterPath = AlipayUtils.isCounterPathClosed();

        LogCatLog.d(EDITOR_TAG, "getFunFactStarContainerTemplateCoordinateType, counterPointList.size=" + counterPointList.size() + ", closeCounterPath=" + closeCounterPath);
        // Returns CARD when there are no contour points, the counter-path-closed switch is set, or
        // the entity rect is missing or empty. Otherwise a rect wider than tall gives VERTICAL and
        // any other gives HORIZONTAL; for example, 300×200 gives VERTICAL and 200×200 gives
        // HORIZONTAL.
        if (counterPointList.isEmpty() || closeCounterPath) {
            return "CARD";
        }

        RectF bounds = viewModel.getEntityPreviewRectF();
        if (bounds == null || bounds.isEmpty()) {
            return "CARD";
        }

        if (bounds.width() > bounds.height()) {
            return "VERTICAL";
        } else {
            return "HORIZONTAL";
        }
    }

    /**
     * 获取埋点参数
     */
    @Override
    public Map<String, String> getTrackParams() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "28", Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
        }
        Map<String, String> trackParams = viewModel.getTrackParams();
        // filter_timestamp is the current page's start time, which is "0" before the first
        // bindPageEvent.
        String timeStamp = String.valueOf(mPageStartTime);
        trackParams.put("filter_timestamp", timeStamp);

        // With no selected filter, the empty render types add a filter label: knowledge_empty,
        // text_empty or wow_empty. Other types add none.
        if (TextUtils.isEmpty(mLatestFilterUniqueId)) {//没有点击具体筛选项的时候
            if (TextUtils.equals(mLatestRenderType, "STAR_FOUR_NULL")) {
                trackParams.put("filter", "knowledge_empty");
            } else if (TextUtils.equals(mLatestRenderType, "TEXT")) {
                trackParams.put("filter", "text_empty");
            } else if (TextUtils.equals(mLatestRenderType, "WOW_NULL")) {
                trackParams.put("filter", "wow_empty");
            }
        }

        return trackParams;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{changed, left, top, right, bottom, boolean.class, int.class, int.class, int.class, int.class, void.class}, this, redirect, "37").isSupported) {
                return;
            }
            // Hands the layout call to DexAOPEntry with this class and the arguments.
            // __onLayout_stub is the entry point that forwards to onLayoutPrivate.
            DexAOPEntry.android_view_ViewGroup_onLayout_proxy(EmeraldEyesEditorContainer.class, this, changed, left, top, right, bottom);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void setCallback(Callback callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(callback, this, redirect, "42", Callback.class, void.class).isSupported) {
            return;
        }
        // The argument is not used. The current container gets a new EditorFunFactListener built
        // with this view, and nothing happens when there is no container.
        if (funFactContainer != null) {
            funFactContainer.setFunFactItemListener(new EditorFunFactListener(this));
        }
    }

    /**
     * Throws any Throwable without wrapping it. The cast to T is erased, so checked exceptions
     * pass through methods that do not declare them; the RuntimeException return type only lets
     * callers write throw rethrow$(e).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Empty type used only as setCallback's parameter, whose value is ignored.
     */
    @MpaasClassInfo(BundleName="multiplatform-phone-product_lens" , ExportJarName="unknown" , Level="product" , Product=":multiplatform-phone-product_lens" )
    public interface Callback {
    }
}
