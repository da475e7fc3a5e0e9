package com.alipay.android.phone.lens.emerald;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import com.alipay.android.phone.lens.emerald.aigc.AigcEditorContainerV2;
import com.alipay.android.phone.lens.emerald.aigc.AigcEditorContentLayoutV2;
import com.alipay.android.phone.lens.emerald.aigc.AigcEditorViewModel;
import com.alipay.android.phone.lens.emerald.aigc.CreateAgainEvent;
import com.alipay.android.phone.lens.emerald.aigc.IAigcStateModel;
import com.alipay.android.phone.lens.emerald.event.EmeraldBus;
import com.alipay.android.phone.lens.emerald.event.FavoriteEvent;
import com.alipay.android.phone.lens.emerald.event.SelectSubTabEvent;
import com.alipay.android.phone.lens.emerald.event.ShowFeedbackActionEvent;
import com.alipay.android.phone.lens.emerald.history.HistoryViewModel;
import com.alipay.android.phone.lens.emerald.tools.AppEntryHelper;
import com.alipay.android.phone.lens.emerald.tools.ResourceManager;
import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.utils.AnimatorUtils;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.utils.BitmapUtils;
import com.alipay.android.phone.lens.emerald.utils.KeyboardVisibilityListener;
import com.alipay.android.phone.lens.emerald.utils.LensLocalStoreUtil;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.emerald.utils.ScreenshotUtils;
import com.alipay.android.phone.lens.emerald.widgets.AutoResizeTextView;
import com.alipay.android.phone.lens.emerald.widgets.BaseEntityOutlineView;
import com.alipay.android.phone.lens.emerald.widgets.EmeraldEyesAlertDialog;
import com.alipay.android.phone.lens.emerald.widgets.EmeraldEyesEntityCardMarsView;
import com.alipay.android.phone.lens.emerald.widgets.EmeraldEyesEntityOutlineAnimView;
import com.alipay.android.phone.lens.emerald.widgets.EmeraldEyesEntityOutlineMarsView;
import com.alipay.android.phone.lens.emerald.widgets.RightCropImageView;
import com.alipay.android.phone.lens.emerald.widgets.filter2.EmeraldEyesFilterItem;
import com.alipay.android.phone.lens.emerald.widgets.filter2.EmeraldEyesFilterListView2;
import com.alipay.android.phone.lens.emerald.widgets.filter2.EmeraldEyesTabItem;
import com.alipay.android.phone.lens.emerald.widgets.filter2.FilterBatch;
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
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactStarNewContainerV2;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactTextContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactTheaterContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactTranslateContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactWowNullContainer;
import com.alipay.android.phone.lens.emerald.widgets.line.EmeraldEyesLineItem;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesLivePhotoSuccessRate;
import com.alipay.android.phone.lens.emerald.widgets.translate.TranslateOverlayView;
import com.alipay.android.phone.lens.obfuscated.DialogShowListener;
import com.alipay.android.phone.lens.obfuscated.WindowInsetsUtils;
import com.alipay.android.phone.lens.obfuscated.EditorContainerTask;
import com.alipay.android.phone.lens.obfuscated.EditorContainerListener;
import com.alipay.android.phone.lens.obfuscated.CopyClickListener;
import com.alipay.android.phone.lens.obfuscated.FontLoadListener;
import com.alipay.android.phone.lens.obfuscated.DelayedActionRunnable;
import com.alipay.android.phone.lens.obfuscated.DialogDismissHandler;
import com.alipay.android.phone.lens.obfuscated.ClickDispatcher;
import com.alipay.android.phone.lens.obfuscated.DispatchRunnable2;
import com.alipay.android.phone.lens.obfuscated.LocationAndBuryRunnable;
import com.alipay.android.phone.lens.obfuscated.TorchExposureDismissListener;
import com.alipay.android.phone.lens.obfuscated.FunFactEventListener;
import com.alipay.android.phone.lens.obfuscated.EditorModeConfirmListener;
import com.alipay.android.phone.lens.ui.imagesearch.ImageSearchInfo;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.lens.utils.FileUtils;
import com.alipay.android.phone.lens.utils.ImageUtils;
import com.alipay.android.phone.scancode.apibundle.event.BaseEvent;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.android.phone.torchlog.event.TorchClickEvent;
import com.alipay.android.phone.torchlog.event.TorchExposureEvent;
import com.alipay.android.phone.torchlog.event.TorchPageEvent;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewGroup_onLayout_boolean$int$int$int$int_stub;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.beehive.eventbus.EventBusManager;
import com.alipay.mobile.beehive.eventbus.IEventSubscriber;
import com.alipay.mobile.beehive.eventbus.ThreadMode;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.commonui.widget.APNoticePopDialog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.EntityPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.IntentPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.TabPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.SceneResultPB;
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;
import com.pelrilia.leopard.token.ColorToken;
import com.pelrilia.leopard.utils.ToastUtils;
import com.pelrilia.leopard.utils.TransparentNaviBarHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Plays six roles at once: preference listener, view model callback, AIGC container callback,
 * filter list delegate, layout stub and bus subscriber. The constructor wires all of these, so an
 * instance starts receiving preference changes, bus events and view model results as soon as it is
 * built.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesEditorContainerV2 extends RelativeLayout implements SharedPreferences.OnSharedPreferenceChangeListener, EmeraldEyesEditorViewModel.Callback, AigcEditorContainerV2.Callback, EmeraldEyesFilterListView2.Delegate,
        ViewGroup_onLayout_boolean$int$int$int$int_stub, IEventSubscriber {
    // Class-init marker the obfuscated pieces read (value unused).
    public static final int DEFAULT_STATE = 0;
    // State the task pieces (obfuscated/*) and the containers read and write.
    public String selectedFilterType;
    // State the task pieces (obfuscated/*) and the containers read and write.
    public boolean keyboardVisible, softInputShowed;
    public String displayStyle;
    public int maskColor;
    public Dialog activeDialog;
    public Object activeDialogData;
    public AnimatorSet enterAnimator;
    public Typeface primaryTypeface, secondaryTypeface;
    public View noMoreContentView, contentView;
    public ImageView overlayImageView;
    private static final String TAG = "EmeraldEyesEditorContainerV2";
    private static final int STATE_DOWN = -1; // 收起(默认)
    private static final int STATE_ANIM = 1; // 动画中
    /**
     * STATE_CLIP is handled like STATE_DOWN in the layout pass: both reset childOffset to the full
     * layout height, while STATE_ANIM leaves it untouched so a running fly animation keeps its
     * value.
     */
    private static final int STATE_CLIP = 3;

    // 卡片展示的宽
    public int cardWidth = getResources().getDimensionPixelSize(698613983);
    // 卡片展示的高
    public int cardHeight = getResources().getDimensionPixelSize(698613982);

    // 玩法正常状态容器顶部边距
    public int funFactTopNormal = getResources().getDimensionPixelSize(698614013);
    // 玩法卡片放大状态容器顶部边距
    public int funFactTopLarge = getResources().getDimensionPixelSize(698614012);
    // 玩法标题控件顶部边距
    public int funFactTitleTop = getResources().getDimensionPixelSize(698613996);

    // 底部留白
    public int bottomReserve = getResources().getDimensionPixelSize(698614011);

    // 动画插值器，减速类型
    public DecelerateInterpolator mDecelerateInterpolator = new DecelerateInterpolator();
    // 当前容器的布局边界矩形
    public Rect mWidgetBounds = new Rect();
    // 父控件的边界矩形
    public Rect mParentBounds = new Rect();
    // 用于获取位置坐标的数组
    public int[] mLocationBuffer = new int[2];

    /**
     * Current motion state, one of the STATE_* values. Within this class only changeStateTo writes
     * it, and flyInternal moves it to STATE_ANIM when a scroll starts.
     */
    public int mState = STATE_DOWN;
    public ImageView blurBackgroundView;
    /**
     * Frame overlay that receives mWidgetBounds at the end of every switchFunFactContainer call,
     * so it follows the top that the chosen render type sets.
     */
    public FunFactBoundsView boundsView;
    /**
     * Result container currently added as a child. switchFunFactContainer removes the old one and
     * replaces it; it is null before the first switch and after a switch to an unsupported render
     * type, which is why the methods that forward to it test for null or use instanceof first.
     */
    public BaseFunFactContainer funFactContainer;
    public boolean pendingFlag;
    // 动画集合引用
    public AnimatorSet animatorSet;
    public TextView tipView;
    public ImageView previewImageView;
    public RightCropImageView maskImageView;
    public ImageView blurPreviewView;
    public ImageView topShadowView;
    public AutoResizeTextView titleView;
    public TextView subtitleView;
    public ImageView gradientView;
    /**
     * Bottom tab and filter list. Its delegate is this view, so taps come back through
     * onTabFilterSelected, and the layout pass reads its on-screen top to end mWidgetBounds above
     * it.
     */
    public EmeraldEyesFilterListView2 filterListView;
    /**
     * 是否开启新的知识玩法
     */
    public boolean newKnowledgeEnabled;
    /**
     * Created on first need by addEntityAnimViews, which picks EmeraldEyesEntityOutlineMarsView or
     * EmeraldEyesEntityOutlineAnimView only at that moment, so later changes to the downgrade flag
     * or to resource downloads do not swap an existing view.
     */
    public BaseEntityOutlineView entityOutlineView;
    /**
     * Entity card view, also created lazily; once attached it is only hidden and shown again until
     * removeEntityAnimViews(true) detaches it.
     */
    public EmeraldEyesEntityCardMarsView entityCardView;
    /**
     * Image-search context for this screen: it supplies the preview bitmap, the entry mode checked
     * by AppEntryHelper, the success-rate reporter and the AIGC session ids. Most uses guard
     * against null; switchFunFactContainer passes it to the container as it is.
     */
    public ImageSearchInfo imageSearchInfo;
    /**
     * Bottom sheet built by showTranslateCompareDialog. compareDialogTag names the text pair it
     * shows, so a repeated tap on the same pair is ignored while it is open, and
     * compareDialogHeight keeps the clamped height given to its window.
     */
    public Dialog compareDialog;
    public String compareDialogTag;
    public int compareDialogHeight;
    public int defaultColor;
    /**
     * Composite of the preview and the translate overlay used for saving. This view owns it: it is
     * recycled before being replaced and whenever the translate result stops being usable.
     */
    public Bitmap translateSaveBitmap;
    /**
     * Created once by onTranslateLangChanged and not rebuilt while non-null;
     * switchFunFactContainer raises it above every other child whenever it exists.
     */
    public ImageView energyBallView;

    public EmeraldEyesEditorViewModel viewModel;
    public HistoryViewModel historyViewModel;
    /**
     * Posted on the next animation frame by flyInternal after a scroll starts; it is built once in
     * the constructor with this view and index 0.
     */
    public DelayedActionRunnable delayedRunnable;
    /**
     * Outer listener. Several methods cast it to DefaultFilterCallback and reach its runnable's
     * result view, so a Callback of any other class set here fails that cast with
     * ClassCastException.
     */
    public Callback callback;
    /**
     * Tracking events. bindPageEvent closes and reopens pageEvent and exposureEvent on each
     * selection; bindGenerateEvent opens generateEvent, and onStateChanged ends it when a batch
     * succeeds.
     */
    public TorchPageEvent pageEvent;
    public TorchExposureEvent exposureEvent;
    public TorchExposureEvent generateEvent;
    /**
     * Trace id of the current filter result. onFavoriteChanged sets it for the matching batch,
     * bindPageEvent attaches it to the events it closes and then clears it.
     */
    public String filterTraceId;
    /**
     * Render type of the container last built, written at the end of switchFunFactContainer.
     * isEmptyPage, getTrackParams, onLoadingFailed, onFilterIdChanged and the TEXT failure rule in
     * onStateChanged all read it.
     */
    public String latestRenderType;
    /**
     * Tab of the current selection. The translate spm in bindPageEvent and the target-language
     * preference listener both act only when it equals "TRANSLATE".
     */
    public String latestTabType;
    /**
     * Unique id of the filter whose results may be shown. Batch callbacks compare
     * FilterBatch.getUniqueId() with it and drop mismatches, so setting it to null makes pending
     * batches that carry an id stale.
     */
    public String latestFilterUniqueId;
    /**
     * Wall-clock millisecond time of the last bindPageEvent call; sent as filter_timestamp in
     * track params and in the failure dialog exposures.
     */
    public long pageStartTime;
    /**
     * Vertical offset in pixels used as the start of the fly animation: the layout pass sets it to
     * the full height in STATE_DOWN or STATE_CLIP, and a switch to an AIGC container flies from it
     * to 0.
     */
    public int childOffset;
    public Scroller scroller;
    /**
     * Whether the translate copy action takes source lines instead of translated lines. It flips
     * on each contrast toggle event and goes back to false whenever a TRANSLATE container is
     * built.
     */
    public boolean showOriginalText = false;
    public Typeface heavyTypeface;
    public Typeface dingTypeface;
    /**
     * Set once by registerKeyboardVisibilityListener; it stays null when no activity or window
     * could be found during construction.
     */
    public KeyboardVisibilityListener keyboardListener;

    /**
     * Builds the whole child stack up front, mostly at alpha 0 or INVISIBLE, so later methods only
     * fade, show or reorder views. Children are added here in drawing order, but
     * switchFunFactContainer reorders them with bringToFront on every switch. The constructor also
     * registers this view with the shared preferences, both event buses and the keyboard listener.
     */
    public EmeraldEyesEditorContainerV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Created first because flyInternal posts this same instance on every fly.
        delayedRunnable = new DelayedActionRunnable(0, this);
        setClipChildren(false);
        setClipToPadding(false);

        // 判断是否打开新知识功能
        newKnowledgeEnabled = AlipayUtils.isNewKnowledgeFilterEnabled();

        // 初始化默认颜色值
        defaultColor = ContextCompat.getColor(getContext(), R.color.emerald_eyes_get_green_nav_bar_color);

        // The view model keeps this view as its Callback, so its results return through the on*
        // methods below; the history model is given no callback.
        viewModel = new EmeraldEyesEditorViewModel(context, this);
        historyViewModel = new HistoryViewModel(context, null);

        // The preference store can be null; then no listener is registered and the target language
        // reaches the view model only through the explicit setTranslateLang calls.
        SharedPreferences preferences = SP.INSTANCE.prefs;
        if (preferences != null) {
            preferences.registerOnSharedPreferenceChangeListener(this);
        }

        // 效果图容器
        previewImageView = new ImageView(context);
        previewImageView.setId(View.generateViewId());
        // Starts as FIT_XY; refreshTranslateSaveBitmap maps its drawing back to source pixels only
        // when some other scale type has been set on it.
        previewImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams previewLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        previewLayoutParams.addRule(CENTER_IN_PARENT);
        addView(previewImageView, previewLayoutParams);

        // 模糊背景图容器
        blurPreviewView = new ImageView(context);
        blurPreviewView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Blur layer starts transparent; switchFunFactContainer fades it in or out per render type
        // through animateBlurPreviewAlpha.
        blurPreviewView.setAlpha(0);
        addView(blurPreviewView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 蒙版容器
        maskImageView = new RightCropImageView(context);
        // MATRIX scaling suits the square mask loaded below; showStarMaskViews switches to FIT_XY
        // only for the TEXT mask.
        maskImageView.setScaleType(ImageView.ScaleType.MATRIX);
        maskImageView.setVisibility(View.INVISIBLE);
        // The square mask is loaded at construction, and showStarMaskViews reloads the image
        // chosen for the render type each time it shows the mask.
        ImageUtils.loadImage(ResourceManager.getInstance().getImageId("fun_fact_knowledge_mask_square"), null, maskImageView, null);
        addView(maskImageView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 顶部阴影容器
        topShadowView = new ImageView(context);
        topShadowView.setScaleType(ImageView.ScaleType.FIT_XY);
        topShadowView.setAlpha(0);
        ImageUtils.loadImage(ResourceManager.getInstance().getImageId("top_shadow_mask"), null, topShadowView, null);
        addView(topShadowView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // 标题容器
        titleView = new AutoResizeTextView(context);
        titleView.setId(View.generateViewId());
        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        titleLayoutParams.topMargin = funFactTitleTop;
        titleLayoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.emerald_eyes_editor_fun_title_margin_left_right);
        titleLayoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.emerald_eyes_editor_fun_title_margin_left_right);
        addView(titleView, titleLayoutParams);
        // Title starts faded and shrunk to 80%; onFilterIdChanged animates alpha and scale to 1
        // once a title arrives.
        titleView.setAlpha(0);
        titleView.setScaleX(0.8f);
        titleView.setScaleY(0.8f);
        titleView.setMaxHeight(getResources().getDimensionPixelSize(R.dimen.emerald_eyes_editor_fun_title_max_height));
        // Applies the STAR styling with no text so the view has a defined font, size and colour
        // before any render type is chosen.
        updateTitle("STAR", null);

        // 副标题容器
        subtitleView = new TextView(context);
        subtitleView.setId(View.generateViewId());
        subtitleView.setTextColor(0xFFFFFFFF);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.emerald_eyes_editor_fun_sub_title_size));
        subtitleView.setMaxLines(2);
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleView.setGravity(Gravity.CENTER);
        // Starts faded at 80% like the title; onLoadingFailed animates it in, for STAR and
        // STAR_FOUR only.
        subtitleView.setAlpha(0);
        subtitleView.setScaleX(0.8f);
        subtitleView.setScaleY(0.8f);
        RelativeLayout.LayoutParams subTitleLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        subTitleLayoutParams.addRule(RelativeLayout.BELOW, titleView.getId());
        subTitleLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.emerald_eyes_editor_fun_sub_title_margin_top);
        subTitleLayoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.emerald_eyes_editor_fun_sub_title_margin_left_right);
        subTitleLayoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.emerald_eyes_editor_fun_sub_title_margin_left_right);
        addView(subtitleView, subTitleLayoutParams);
        // 加载字体
        heavyTypeface = ResourceManager.getInstance().getFontTypeface("AlibabaPuHuiHeavy", new FontLoadListener(this, 0));
        dingTypeface = ResourceManager.getInstance().getFontTypeface("DingDing", new FontLoadListener(this, 1));

        // 渐变遮罩
        gradientView = new ImageView(getContext());
        gradientView.setId(View.generateViewId());
        gradientView.setImageResource(R.drawable.emerald_eyes_preview_gradient_mask);
        gradientView.setScaleType(ImageView.ScaleType.FIT_XY);
        gradientView.setAlpha(0);
        gradientView.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams gradientParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.emerald_eyes_editor_gradient_height));
        gradientParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(gradientView, gradientParams);

        // 创建滤镜列表视图并添加到容器
        filterListView = (EmeraldEyesFilterListView2) LayoutInflater.from(getContext()).inflate(R.layout.emerald_eyes_filter_list_view_v2, this, false);
        filterListView.setId(View.generateViewId());
        // This view is the list's delegate; tab and filter taps arrive in onTabFilterSelected.
        filterListView.setListener(this);
        filterListView.setAlpha(0);
        filterListView.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams filterListVewParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.emerald_eyes_editor_filter_height));
        filterListVewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(filterListView, filterListVewParams);

        AlipayUtils.isBottomTabBarEnabled();
        int bottomTabBarHeight = getResources().getDimensionPixelSize(R.dimen.emerald_eyes_editor_bottom_tab_bar_height);
        RelativeLayout.LayoutParams bottomTabBarParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, bottomTabBarHeight);
        bottomTabBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // 边框容器
        boundsView = new FunFactBoundsView(context);
        // Bounds overlay starts transparent and spans the whole container; it is given
        // mWidgetBounds on every switch.
        boundsView.setAlpha(0);
        addView(boundsView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 模糊背景底图容器
        blurBackgroundView = new ImageView(context);
        blurBackgroundView.setId(View.generateViewId());
        blurBackgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Starts at alpha 0 and is raised near the top of the stack, above the filter list, on
        // every switch.
        blurBackgroundView.setAlpha(0);
        addView(blurBackgroundView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 提示容器
        tipView = new TextView(context);
        tipView.setId(View.generateViewId());
        tipView.setText(R.string.emerald_eyes_editor_first_tip);
        tipView.setTextColor(0xFFFFFFFF);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.emerald_eyes_editor_first_tip_size));
        tipView.setSingleLine();
        tipView.setEllipsize(TextUtils.TruncateAt.END);
        tipView.setGravity(Gravity.CENTER);
        tipView.setAlpha(0f);
        tipView.setShadowLayer(4, 2, 4, Color.BLACK);
        RelativeLayout.LayoutParams tipLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Added with no position rules, so it sits at the top-left corner; it starts at alpha 0.
        addView(tipView, tipLayoutParams);

        // 注册事件
        EventBusManager.getInstance().register(this, ThreadMode.UI, "event_page_screen_shot");
        EmeraldBus.instance.register(this, ThreadMode.UI,
                "EVENT_SHOW_MORE_SHEET",
                "EVENT_ON_TAKE_SCREENSHOT",
                "EVENT_SELECT_FAVORITE",
                "EVENT_DESELECT_FAVORITE",
                "EVENT_SAVE_ORIGINAL_IMAGE",
                "EVENT_SAVE_TRANSLATE_IMAGE",
                "EVENT_AIGC_DETAIL_ACTIVITY_FINISHED",
                "EVENT_TRANSLATE_CONTRAST_TOGGLE",
                "EVENT_TRANSLATE_LANGUAGE_CHANGED",
                "EVENT_TRANSLATE_COPY"
        );

        // 注册键盘监听
        registerKeyboardVisibilityListener();
    }

    /**
     * Shows an empty result for a tab without a filter. It clears latestFilterUniqueId so
     * callbacks of any batch still running no longer match, tells the callback no translate
     * default was chosen, and maps WOW to WOW_NULL, KNOWLEDGE to STAR_FOUR_NULL, and TEXT to TEXT
     * with result code 3015 only when objectIntentID is the string "3015", -1 otherwise. An
     * unknown tab only logs, yet tracking is still restarted. A null tab throws in the string
     * switch.
     */
    @Override
    public final void showTabResult(String tab, String objectIntentID) {
        LogCatLog.d(TAG, "onSelectEmptyFilter, tabType=" + tab + ", resultCode=" + objectIntentID);
        latestTabType = tab;
        latestFilterUniqueId = null;
        if (callback != null) {
            ((DefaultFilterCallback) callback).onSelectDefaultFilter(false);
        }
        switch (tab) {
            case "WOW":
                switchFunFactContainer(-1, "WOW_NULL", null);
                break;
            case "TEXT":
                if (TextUtils.equals(objectIntentID, String.valueOf(3015))) {
                    switchFunFactContainer(3015, "TEXT", null);
                } else {
                    switchFunFactContainer(-1, "TEXT", null);
                }
                break;
            case "KNOWLEDGE":
                switchFunFactContainer(-1, "STAR_FOUR_NULL", null);
                break;
            default:
                LogCatLog.w(TAG, "onSelectEmptyFilter, unknown tabType=" + tab);
                break;
        }

        // 绑定页面事件
        bindPageEvent();
        // 绑定生成事件
        bindGenerateEvent();
    }

    /**
     * Shows the entity highlight: an outline over the detected shape when the view model has
     * contour points and the counter path switch is off, otherwise a card rendered from the
     * entity. Either view is attached on first use and later calls only make it visible again, so
     * a new bitmap or position takes effect only after removeEntityAnimViews(true) detaches it.
     * needOffset moves the card to the top of the widget bounds at funFactTitleTop. A missing
     * bitmap returns without showing anything.
     */
    public final void addEntityAnimViews(boolean needOffset) {
        List entityCounterPointList = viewModel.getEntityCounterPointList();
        boolean isCounterPathClosed = AlipayUtils.isCounterPathClosed();
        LogCatLog.d(TAG, "addEntityAnimViews, hasException=" + needOffset
                + ", counterPointList.size=" + entityCounterPointList.size()
                + ", closeCounterPath=" + isCounterPathClosed);
        if (!entityCounterPointList.isEmpty() && !isCounterPathClosed) {
            // 添加轮廓动画视图
            Bitmap counterBitmap = viewModel.getCounterBitmap();
            if (counterBitmap == null) {
                LogCatLog.w(TAG, "getEntityCounterBitmap, counterBitmap is null");
                return;
            }
            // Centres the contour bitmap on mWidgetBounds with integer halves: a 301-pixel-wide
            // bitmap centred at x 540 gives left 390 and right 690, one pixel narrower than the
            // bitmap.
            Rect bitmapRect = new Rect();
            int widgetCenterX = mWidgetBounds.centerX();
            int widgetCenterY = mWidgetBounds.centerY();
            bitmapRect.top = widgetCenterY - (counterBitmap.getHeight() / 2);
            bitmapRect.bottom = widgetCenterY + (counterBitmap.getHeight() / 2);
            bitmapRect.left = widgetCenterX - (counterBitmap.getWidth() / 2);
            bitmapRect.right = widgetCenterX + (counterBitmap.getWidth() / 2);

            // The downgrade flag compares with "yes" ignoring case, so "YES" also forces the plain
            // animated outline.
            boolean isDowngradedOutline = "yes".equalsIgnoreCase(AlipayUtils.getConfig2("downgraded_outline_anim"));
            // 检查 Mars 资源是否均已下载
            String jSOverlayMars = "https://cdn.example/afts/file/overlay_mars";
            String jSStarFourRingsMars = "https://cdn.example/afts/file/star_four_rings_mars";
            String jsOutlineAttachUtilMars = "https://cdn.example/afts/file/outline_attach_util_mars";

            // The Mars outline view is used only when not downgraded and all three remote
            // resources report loaded; one missing file falls back to
            // EmeraldEyesEntityOutlineAnimView.
            boolean shouldUseMarsOutline = !isDowngradedOutline
                    && FileUtils.isResourceLoaded(jSOverlayMars)
                    && FileUtils.isResourceLoaded(jSStarFourRingsMars)
                    && FileUtils.isResourceLoaded(jsOutlineAttachUtilMars);

            if (entityOutlineView == null) {
                entityOutlineView = shouldUseMarsOutline ? new EmeraldEyesEntityOutlineMarsView(getContext()) : new EmeraldEyesEntityOutlineAnimView(getContext());
            }
            if (entityOutlineView.getParent() == null) {
                LogCatLog.d(TAG, "addEntityAnimViews, add mOutlineAnimView to parent");
                // drawOutline receives this container with the bitmap, the centred rect and the
                // contour points; addView is not called here, attaching is left to that call.
                entityOutlineView.drawOutline(this, counterBitmap, bitmapRect, entityCounterPointList);
            } else {
                LogCatLog.d(TAG, "addEntityAnimViews, mOutlineAnimView already added to parent");
                entityOutlineView.setVisibility(View.VISIBLE);
            }
        } else {
            // 添加主体名片容器
            EntityPB entity = viewModel.getEntity();
            Bitmap cardBitmap;
            if (entity == null) {
                // A null entity and an exception while rendering the card both end as a null
                // bitmap, and the check below then returns without a card.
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
            if (cardBitmap == null) {
                LogCatLog.w(TAG, "getEntityCardBitmap, cardBitmap is null");
                return;
            }
            // 使用mars框架渲染标签
            if (entityCardView == null) {
                entityCardView = new EmeraldEyesEntityCardMarsView(getContext());
            }
            if (entityCardView.getParent() == null) {
                // TOP gravity puts the unexpanded card top at mWidgetBounds.top; with needOffset
                // the top margin is then replaced by funFactTitleTop, so only the computed size
                // and left edge are kept.
                Rect rect = getEntityCardDisplayBounds(needOffset ? Gravity.TOP : Gravity.CENTER);
                LogCatLog.d(TAG, "addEntityAnimViews, add mCardAnimView to parent, hasException=" + needOffset + ", bounds=" + rect);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rect.width(), rect.height());
                layoutParams.topMargin = needOffset ? funFactTitleTop : rect.top;
                layoutParams.leftMargin = rect.left;
                addView(entityCardView, layoutParams);

                // The card bitmap is handed over only on first attach; a reused card keeps
                // whatever it was shown with.
                entityCardView.show(cardBitmap);
            } else {
                LogCatLog.d(TAG, "addEntityAnimViews, mCardAnimView already added to parent");
                entityCardView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Opens a new generate exposure for the current activity and starts it. onStateChanged ends it
     * with fresh track params on the first success and nulls the field, so a later success of the
     * same selection records nothing more.
     */
    public final void bindGenerateEvent() {
        LogCatLog.d(TAG, "bindGenerateEvent");
        generateEvent = AutoTrackerUtils.newExposureEvent(this, ActivityUtils.getActivityHashCode(getContext()))
                .spm("a4435.b101915.c372488.d482295");
        generateEvent.exposureStart();
    }

    /**
     * Restarts page tracking in a fixed order: the previous page and exposure events close
     * carrying the old filterTraceId, new ones are built, the page appears, the result view's page
     * event is swapped, the exposure starts, and only then is filterTraceId cleared. Clearing it
     * earlier would send an empty trace id with the events being closed.
     */
    public final void bindPageEvent() {
        LogCatLog.d(TAG, "bindPageEvent");
        // 记录页面开始时间
        pageStartTime = System.currentTimeMillis();

        // 销毁上次的事件
        if (pageEvent != null) {
            // A null or empty trace id is sent as an empty string rather than left out.
            pageEvent.addParams("filter_traceid", !TextUtils.isEmpty(filterTraceId) ? filterTraceId : "");
            pageEvent.pageDisAppear();
            pageEvent = null;
        }
        if (exposureEvent != null) {
            exposureEvent.addParams("filter_traceid", !TextUtils.isEmpty(filterTraceId) ? filterTraceId : "");
            exposureEvent.exposureEnd();
            exposureEvent = null;
        }

        // 绑定页面事件
        pageEvent = AutoTrackerUtils.newPageEvent(this).spm("a4435.b101915");
        // getTrackParams already carries the new pageStartTime set at the top of this method, as
        // filter_timestamp.
        pageEvent.addParams(getTrackParams());

        exposureEvent = AutoTrackerUtils.newExposureEvent(this, ActivityUtils.getActivityHashCode(getContext())).spm("a4435.b101915.c372488.d482296")
                .addParams(getTrackParams());

        pageEvent.pageAppear();

        // Reads latestTabType as it stands when called. onTabFilterSelected updates it before
        // this runs.
        boolean isTranslate = TextUtils.equals(latestTabType, "TRANSLATE");
        if (callback != null) {
            // Reaches the result view through the DefaultFilterCallback's runnable and closes and
            // replaces its page event the same way, with the translate spm when latestTabType is
            // TRANSLATE.
            EmeraldEyesResultViewV2 callbackView = ((DefaultFilterCallback) callback).runnable.resultView;
            // 销毁上次的事件
            if (callbackView.pageEvent != null) {
                callbackView.pageEvent.pageDisAppear();
                callbackView.pageEvent = null;
            }
            callbackView.pageEvent = AutoTrackerUtils.newPageEvent(callbackView).spm(isTranslate ? "a5053.b187806" : "a5053.b187805")
                    .addParams("live_id", AutoTrackerUtils.retrieveLiveId());
            callbackView.pageEvent.pageAppear();
        }

        // 记录页面曝光事件
        exposureEvent.exposureStart();

        // 重置滤镜追踪ID
        filterTraceId = null;
    }

    public final void changeStateTo(int state) {
        LogCatLog.d(TAG, "changeStateTo, state=" + state);
        mState = state;
    }

    /**
     * 根据父控件边界和内边距计算预览框矩形
     */
    public final RectF getPreviewRectF() {
        // Insets the parent bounds by dimension paddings measured from its own origin: a 1080x2000
        // parent with 40 side, 200 top and 400 bottom paddings gives (40, 200, 1040, 1600). Before
        // the first layout mParentBounds is empty and the right edge comes out negative.
        float previewRectPaddingLeftRight = getResources().getDimensionPixelSize(R.dimen.emerald_eyes_editor_fun_preview_toprect_padding_left_right);
        float previewRectPaddingTop = getResources().getDimensionPixelSize(R.dimen.emerald_eyes_editor_fun_preview_toprect_padding_top);
        float previewRectPaddingBottom = getResources().getDimensionPixelSize(R.dimen.emerald_eyes_editor_fun_preview_toprect_padding_bottom);
        return new RectF(previewRectPaddingLeftRight, previewRectPaddingTop,
                mParentBounds.width() - previewRectPaddingLeftRight,
                mParentBounds.height() - previewRectPaddingBottom);
    }

    /**
     * 注册键盘可见性监听器
     */
    private void registerKeyboardVisibilityListener() {
        // A second call keeps the existing listener. The listener watches the activity content
        // root and reports through a FunFactEventListener built with this view, the context and
        // index 1.
        if (keyboardListener != null) {
            return;
        }
        Activity activity = ActivityUtils.getActivity(getContext());
        if (activity == null) {
            LogCatLog.w(TAG, "registerKeyboardVisibilityListener, activity is null");
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            LogCatLog.w(TAG, "registerKeyboardVisibilityListener, window is null");
            return;
        }
        View root = window.getDecorView().findViewById(android.R.id.content);
        keyboardListener = new KeyboardVisibilityListener(root);
        keyboardListener.setKeyboardListener(new FunFactEventListener(this, getContext(), 1));
    }

    /**
     * Dismisses and forgets the compare sheet and clears its tag, so the next
     * showTranslateCompareDialog call builds a fresh sheet for any pair.
     */
    public final void dismissCompareDialog(boolean sendDismiss) {
        if (compareDialog != null) {
            compareDialog.dismiss();
            compareDialog = null;
        }
        compareDialogTag = null;
    }

    public final int dpToPx(float dp) {
        return DensityUtil.dip2px(getContext(), dp);
    }

    /**
     * Draws one child into an offscreen canvas at its position in this container. Children that
     * are not visible or have no size are skipped. The clip from 0 to maxHeight is applied in the
     * caller's current coordinates before moving to the child's left and top, and save/restore
     * undoes both so the next child starts from the same transform.
     */
    public final void drawViewOnCanvas(Canvas canvas, View view, int maxHeight) {
        if (view == null || view.getVisibility() != View.VISIBLE
                || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return;
        }
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), maxHeight);
        canvas.translate(view.getLeft(), view.getTop());
        view.draw(canvas);
        canvas.restore();
    }

    // 测量对比弹窗中一段内容的高度
    public final int measureCompareItemHeight(String text) {
        // Height of one compare card: a 68dp header row plus the body text measured at 18sp, with
        // at least 28dp for the text.
        int titleRowMinHeight = dpToPx(68);
        int itemHeight = titleRowMinHeight;
        // At least 1dp wide because StaticLayout needs a positive width; a container narrower than
        // 64dp would otherwise give zero or less.
        int textWidth = Math.max(dpToPx(1), getTranslateCompareTextWidth());
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        StaticLayout staticLayout = new StaticLayout(text, textPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        int textHeight = staticLayout.getHeight();
        int textMinHeight = dpToPx(28);
        // Worked at density 3: a text 150 px tall gives 204 + max(84, 150 + 18) = 372 px, and any
        // text shorter than 22dp gets the 28dp minimum instead.
        itemHeight += Math.max(textMinHeight, textHeight + dpToPx(6));

        return itemHeight;
    }

    /**
     * Starts a 300 ms decelerating vertical scroll between two offsets; 2000 to 0 gives a delta of
     * -2000. A scroll still running is aborted first so two flights never overlap.
     * computeScrollOffset is true right after startScroll, so the state becomes STATE_ANIM and
     * delayedRunnable is posted for the next animation frame.
     */
    public final void flyInternal(int from, int to) {
        LogCatLog.d(TAG, "flyInternal, from=" + from + ", to=" + to);
        if (scroller == null) {
            scroller = new Scroller(getContext(), new DecelerateInterpolator());
        }
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        scroller.startScroll(0, from, 0, to - from, 300);
        if (scroller.computeScrollOffset()) {
            changeStateTo(STATE_ANIM);
            postOnAnimation(delayedRunnable);
        }
    }

    /**
     * Rect where the entity card is shown, centred or anchored to an edge of mWidgetBounds and
     * grown by a margin. With bounds (0, 0, 1080, 1600), a 600x400 card and CENTER the centre is
     * (540, 800) and the card rect (240, 600, 840, 1000) before the margin.
     */
    public final Rect getEntityCardDisplayBounds(int gravity) {
        Rect rect = new Rect();
        int centerX = mWidgetBounds.centerX();
        int centerY = mWidgetBounds.centerY();
        // TOP and BOTTOM anchor the card to that edge of the widget bounds; any other gravity
        // keeps the widget centre.
        if (gravity == Gravity.TOP) {
            centerY = cardHeight / 2 + mWidgetBounds.top;
        } else if (gravity == Gravity.BOTTOM) {
            centerY = mWidgetBounds.bottom - cardHeight / 2;
        }
        int halfHeight = cardHeight / 2;
        rect.top = centerY - halfHeight;
        rect.bottom = centerY + halfHeight;
        int halfWidth = cardWidth / 2;
        rect.left = centerX - halfWidth;
        rect.right = centerX + halfWidth;
        LogCatLog.d(TAG, "getEntityCardDisplayBounds, without padding, bound=" + rect);
        // 四周各扩展 125px，左右不超出容器边界
        rect.top -= 125;
        // Only left and right are clamped: with the same bounds and Gravity.TOP the result is
        // (115, -125, 965, 525), whose top lies above the widget.
        rect.bottom += 125;
        rect.left -= 125;
        rect.right += 125;
        rect.left = Math.max(rect.left, mWidgetBounds.left);
        rect.right = Math.min(rect.right, mWidgetBounds.right);
        return rect;
    }

    public final void hideStarMaskViews() {
        LogCatLog.d(TAG, "hideStarMaskViews");
        // 隐藏蒙版
        maskImageView.setVisibility(View.INVISIBLE);
    }

    /**
     * Decides whether the current result counts as empty for favorites and the bottom bar. No
     * render type yet, STAR_FOUR_NULL and WOW_NULL are empty; TEXT is empty when its text
     * container says so or when the container is not a FunFactTextContainer; every other render
     * type counts as filled.
     */
    public final boolean isEmptyPage() {
        LogCatLog.d(TAG, "isEmptyPage, mLatestRenderType=" + latestRenderType);
        if (TextUtils.isEmpty(latestRenderType)) {
            LogCatLog.w(TAG, "isEmptyPage, mLatestRenderType is empty");
            return true;
        }
        switch (latestRenderType) {
            case "STAR_FOUR_NULL":
            case "WOW_NULL":
                return true;
            case "TEXT":
                if (funFactContainer instanceof FunFactTextContainer) {
                    if (((FunFactTextContainer) funFactContainer).isEmptyPage()) {
                        LogCatLog.d(TAG, "isEmptyPage, text is empty page");
                        return true;
                    }
                    break;
                }
                LogCatLog.w(TAG, "isEmptyPage, mFunFactContainer is not FunFactTextContainer");
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Can be called repeatedly: a missing or already recycled bitmap is skipped and the field is
     * nulled either way.
     */
    public final void recycleTranslateSaveBitmap() {
        if (translateSaveBitmap != null && !translateSaveBitmap.isRecycled()) {
            translateSaveBitmap.recycle();
        }
        translateSaveBitmap = null;
    }

    /**
     * Rebuilds the save image for a translate result by drawing the preview and the translate
     * container into a new bitmap. Without a translate container or without any translated line
     * the cached bitmap is dropped. An unusable size returns and keeps any earlier bitmap. The old
     * bitmap is recycled only after the new one is fully drawn, and a failure while building, such
     * as running out of memory, leaves no cached bitmap.
     */
    public final void refreshTranslateSaveBitmap() {
        final String LOG_TAG = "EmeraldEyesEditorContainerV2";
        if (!(funFactContainer instanceof FunFactTranslateContainer)) {
            recycleTranslateSaveBitmap();
            return;
        }

        FunFactTranslateContainer translateContainer = (FunFactTranslateContainer) funFactContainer;
        List<EmeraldEyesLineItem> lineItems = (List<EmeraldEyesLineItem>) translateContainer.lineItems;
        boolean hasTranslatedText = false;
        for (EmeraldEyesLineItem lineItem : lineItems) {
            if (!TextUtils.isEmpty(lineItem.line.translatedText)) {
                hasTranslatedText = true;
                break;
            }
        }
        if (!hasTranslatedText) {
            recycleTranslateSaveBitmap();
            return;
        }

        // Height ends at the parent's bottom edge when layout has set it, otherwise at this view's
        // height.
        int bitmapWidth = getWidth();
        int bottom = mParentBounds.bottom > 0 ? mParentBounds.bottom : getHeight();
        if (bitmapWidth <= 0 || bottom <= 0) {
            LogCatLog.w(LOG_TAG, "refreshTranslateSaveBitmap, invalid size");
            return;
        }
        int bitmapHeight = bottom;

        float scale = 1;
        float dx = 0;
        float dy = 0;
        ImageView displayImage = previewImageView;
        ImageView.ScaleType scaleType = displayImage.getScaleType();
        // With FIT_XY or no source bitmap the output matches the screen at scale 1; otherwise it
        // takes the source size and the drawing is mapped from screen back to source pixels.
        if (scaleType != ImageView.ScaleType.FIT_XY
                && imageSearchInfo != null && imageSearchInfo.bitmap != null) {
            int srcWidth = imageSearchInfo.bitmap.getWidth();
            int srcHeight = imageSearchInfo.bitmap.getHeight();
            if (srcWidth > 0 && srcHeight > 0) {
                float canvasWidth = bitmapWidth;
                float canvasHeight = bottom - displayImage.getPaddingBottom();
                float scaleX = canvasWidth / srcWidth;
                float scaleY = canvasHeight / srcHeight;
                // CENTER_CROP uses the larger ratio, every other scale type the smaller. Worked: a
                // 1080x1920 canvas and a 3000x4000 source give min(0.36, 0.48) = 0.36 with dx 0
                // and dy 240; CENTER_CROP gives 0.48 with dx -180 and dy 0.
                if (scaleType == ImageView.ScaleType.CENTER_CROP) {
                    scale = Math.max(scaleX, scaleY);
                } else {
                    scale = Math.min(scaleX, scaleY);
                }
                dx = (canvasWidth - srcWidth * scale) / 2;
                dy = (canvasHeight - srcHeight * scale) / 2;
                bitmapWidth = srcWidth;
                bitmapHeight = srcHeight;
            }
        }

        try {
            Bitmap resultBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);
            // Black fills any part of the source-sized bitmap the preview does not cover.
            canvas.drawColor(Color.BLACK);
            // Scale then translate maps a screen point (x, y) to ((x - dx) / scale, (y - dy) /
            // scale): in the 0.36 example screen rows 240 to 1680 land on source rows 0 to 4000.
            canvas.scale(1 / scale, 1 / scale);
            canvas.translate(-dx, -dy);
            drawViewOnCanvas(canvas, displayImage, bottom);
            drawViewOnCanvas(canvas, funFactContainer, bottom);
            recycleTranslateSaveBitmap();
            translateSaveBitmap = resultBitmap;
            LogCatLog.i(LOG_TAG, "refreshTranslateSaveBitmap, bitmapWidth=" + bitmapWidth
                    + ", bitmapHeight=" + bitmapHeight + ", scale=" + scale);
        } catch (Throwable t) {
            LogCatLog.e(LOG_TAG, "refreshTranslateSaveBitmap", t);
            recycleTranslateSaveBitmap();
        }
    }

    /**
     * Without force the views are only hidden and stay attached, so addEntityAnimViews can show
     * them again without rebuilding; with force the card is hidden and both are detached.
     */
    public final void removeEntityAnimViews(boolean force) {
        LogCatLog.d(TAG, "removeEntityAnimViews, force=" + force);
        if (!force) {
            // 隐藏控件
            if (entityCardView != null) {
                entityCardView.setVisibility(View.INVISIBLE);
            }
            if (entityOutlineView != null) {
                entityOutlineView.setVisibility(View.INVISIBLE);
            }
        } else {
            // 移除控件
            if (entityCardView != null && entityCardView.getParent() != null) {
                entityCardView.hide();
                removeView(entityCardView);
            }
            if (entityOutlineView != null && entityOutlineView.getParent() != null) {
                removeView(entityOutlineView);
            }
        }
    }

    /**
     * Layout logic reached through __onLayout_stub. The widget bounds end at whichever is higher:
     * "bottom - bottomReserve", or the filter list's top in layout coordinates. Each pass also resets
     * mWidgetBounds.top to the layout top. That undoes the per-render-type top set in
     * switchFunFactContainer until the next switch.
     */
    private void __onLayout_stub_private(boolean changed, int left, int top, int right, int bottom) {
        // super.onLayout runs first so the children, the filter list included, have their new
        // positions before its screen location is read.
        super.onLayout(changed, left, top, right, bottom);
        // 底部预留区域 + 滤镜 tab 区域以上
        int bottomTabBarTop = bottom - bottomReserve;
        // Both screen locations share mLocationBuffer, so the list's y is copied out before this
        // view's location overwrites it. The difference converts the list top to this view's
        // coordinates and top moves it to layout coordinates: bottom 2000 with a 300 reserve gives
        // 1700, a list 1800 below a top of 0 gives 1800, and the smaller, 1700, wins.
        filterListView.getLocationOnScreen(mLocationBuffer);
        int listTopOnScreen = mLocationBuffer[1];
        getLocationOnScreen(mLocationBuffer);
        bottomTabBarTop = Math.min(bottomTabBarTop, top + listTopOnScreen - mLocationBuffer[1]);
        // 初始化各区域边界
        mWidgetBounds.set(left, top, right, bottomTabBarTop);
        mParentBounds.set(left, top, right, bottom);
        // The view model receives this same Rect instance, so the top that switchFunFactContainer
        // later writes into mWidgetBounds is visible to it as well.
        viewModel.widgetBounds = mWidgetBounds;
        // The translate region of interest is refreshed from the new parent bounds on every pass.
        if (funFactContainer instanceof FunFactTranslateContainer) {
            FunFactTranslateContainer translateContainer = (FunFactTranslateContainer) funFactContainer;
            translateContainer.setRoi(getPreviewRectF());
        }
        // 按父控件高度等比压缩玩法容器与标题的顶部边距
        int pHeight = mParentBounds.height();
        int pWidth = mParentBounds.width();
        // Runs on every pass and changes the fields themselves. Worked: funFactTopNormal 600 in a
        // 2000 px parent is a ratio of 0.3, above the threshold, so offset = 600 - (int) 481.25 =
        // 119 and all three margins drop by 119, normal becoming 481. The next pass at that height
        // sees 0.2405 and changes nothing; a taller parent never raises them again.
        if ((funFactTopNormal * 1.0f / pHeight) > 0.25062499403953553f) {
            float marginScale = 0.240625f;
            int offset = funFactTopNormal - (int) (marginScale * pHeight);
            funFactTopNormal -= offset;
            funFactTopLarge -= offset;
            funFactTitleTop -= offset;
            LogCatLog.d(TAG, "onLayout: mFunFactContainerMarginTopNormal=" + funFactTopNormal
                    + ", mFunFactContainerMarginTopLarge=" + funFactTopLarge
                    + ", mFunFactTitleMarginTop=" + funFactTitleTop
                    + ", marginScale=" + marginScale
                    + ", pWidth=" + pWidth
                    + ", pHeight=" + pHeight
            );
        }

        // 如果处于动画中，则不更新偏移
        if (mState == STATE_ANIM) {
            // While a fly animation runs, childOffset keeps its animated value instead of being
            // reset by layout.
            LogCatLog.d(TAG, "onLayout, ignore STATE_ANIM");
            return;
        }
        // Resting states treat the whole height as the offset, the starting point for the next fly
        // to 0.
        if (mState == STATE_DOWN || mState == STATE_CLIP) {
            childOffset = bottom - top;
        }
        LogCatLog.d(TAG, "onLayout, mState=" + mState + ", mOffset=" + childOffset);
    }

    /**
     * Only translationY is reset here; switchFunFactContainer resets pivot, scale and translationX
     * itself before building a container.
     */
    public final void resetPreviewBitmapPosition() {
        LogCatLog.d(TAG, "resetPreviewBitmapPosition");
        previewImageView.setTranslationY(0f);
    }

    /**
     * TEXT gets the text mask stretched with FIT_XY; every other caller gets the square mask with
     * MATRIX scaling. The image is reloaded on each call even when the same mask is already shown.
     */
    public final void showStarMaskViews(String renderType) {
        boolean isTextRender = TextUtils.equals(renderType, "TEXT");
        String imageId;
        ImageView.ScaleType scaleType;
        if (isTextRender) {
            imageId = ResourceManager.getInstance().getImageId("fun_fact_text_mask");
            scaleType = ImageView.ScaleType.FIT_XY;
        } else {
            imageId = ResourceManager.getInstance().getImageId("fun_fact_knowledge_mask_square");
            scaleType = ImageView.ScaleType.MATRIX;
        }
        maskImageView.setScaleType(scaleType);
        LogCatLog.d(TAG, "showStarMaskViews, renderType=" + renderType + ", imageId=" + imageId);
        ImageUtils.loadImage(imageId, null, maskImageView, null);
        // 显示蒙版
        maskImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Fades the blur preview over 500 ms from its present alpha, so a switch during a running fade
     * continues from the current value instead of jumping.
     */
    public final void animateBlurPreviewAlpha(float toAlpha) {
        View showView = blurPreviewView;
        ValueAnimator alphaAnimator = AnimatorUtils.createFloatAnimator(showView,
                500L, showView.getAlpha(), toAlpha);
        alphaAnimator.start();
    }

    /**
     * Chooses the star container layout around the entity: with contour points and the counter
     * path switch off, a non-empty preview rect wider than tall gives VERTICAL and any other
     * non-empty rect HORIZONTAL, so 400x300 gives VERTICAL and 300x300 HORIZONTAL. No contour, a
     * closed path, or a missing or empty rect gives CARD.
     */
    private String getFunFactStarContainerTemplateCoordinateType() {
        List entityCounterPointList = viewModel.getEntityCounterPointList();
        boolean isCounterPathClosed = AlipayUtils.isCounterPathClosed();
        LogCatLog.d(TAG, "getFunFactStarContainerTemplateCoordinateType, counterPointList.size=" + entityCounterPointList.size() + ", closeCounterPath=" + isCounterPathClosed);
        if (!entityCounterPointList.isEmpty() && !isCounterPathClosed) {
            RectF previewRectF = viewModel.getEntityPreviewRectF();
            if (previewRectF != null && !previewRectF.isEmpty()) {
                if (previewRectF.width() > previewRectF.height()) {
                    return "VERTICAL";
                }
                return "HORIZONTAL";
            }
        }
        // 无轮廓时使用卡片
        return "CARD";
    }

    /**
     * 切换滤镜结果展示容器
     *
     * @param resultCode   结果码
     * @param renderType   展示类型
     * @param extendedType 滤镜类型
     */
    public final void switchFunFactContainer(int resultCode, String renderType, String extendedType) {
        LogCatLog.d(TAG, "switchFunFactContainer, renderType=" + renderType + ", filterType=" + extendedType + ", latestRenderType=" + latestRenderType);
        // 移除旧的视图
        if (funFactContainer != null) {
            // Teardown first: entity views are only hidden so a later star layout can show them
            // again, and onHide is called once the old container has left the hierarchy.
            removeEntityAnimViews(false);
            removeView(funFactContainer);
            funFactContainer.onHide();
        }

        // 重置底图
        previewImageView.setPivotX(0);
        // Undoes any zoom or horizontal shift a previous container applied to the shared preview;
        // each branch below then sets translationY itself.
        previewImageView.setPivotY(0);
        previewImageView.setScaleX(1);
        previewImageView.setScaleY(1);
        previewImageView.setTranslationX(0);

        // 创建新的容器视图
        switch (renderType) {
            // STAR_FOUR has two builds. With the new knowledge flag the top comes from a dedicated
            // dimension for knowledge filters, the bottom is pulled up by a fixed offset, and no
            // entity views, blur or mask are shown. Without it the top uses the large or normal
            // margin and the entity outline or card, the blur and the square mask are shown.
            case "STAR_FOUR": {
                updateTitle(renderType, null);
                boolean useExtendedSize = TextUtils.equals(extendedType, "knowledge");
                if (newKnowledgeEnabled) {
                    LogCatLog.w(TAG, "switchFunFactContainer, enable New Knowledge, mFunFacNewKnowledgeMarginTopOffset=0");
                    mWidgetBounds.top = mParentBounds.top + (useExtendedSize
                            ? getResources().getDimensionPixelSize(R.dimen.emerald_eyes_editor_fun_new_knowledge_margin_top_offset)
                            : funFactTopNormal);
                    LogCatLog.d(TAG, "switchFunFactContainer, top=" + mWidgetBounds.top);
                    // Math.min keeps a bottom that is already higher: bottom 1700, parent bottom
                    // 2000 and an offset of 400 give 1600.
                    int funFactContainerAdjustBottomOffset = getResources().getDimensionPixelSize(R.dimen.emerald_eyes_editor_fun_container_adjust_bottom_offset);
                    mWidgetBounds.bottom = Math.min(mWidgetBounds.bottom, mParentBounds.bottom - funFactContainerAdjustBottomOffset);

                    // The anchor rect below is computed after the top moved, so the card centre
                    // follows the new bounds: top 300 and bottom 1600 put it at y 950 instead of
                    // 800.
                    FunFactStarNewContainerV2 newStarContainer = new FunFactStarNewContainerV2(useExtendedSize, getContext());
                    funFactContainer = newStarContainer;
                    // 出生点：使用卡片显示区域
                    newStarContainer.qrAnchorRect = getEntityCardDisplayBounds(Gravity.CENTER);
                    resetPreviewBitmapPosition();
                    removeEntityAnimViews(false);
                    animateBlurPreviewAlpha(0f);
                    hideStarMaskViews();
                } else {
                    mWidgetBounds.top = mParentBounds.top + (useExtendedSize ? funFactTopLarge : funFactTopNormal);
                    LogCatLog.d(TAG, "switchFunFactContainer, top=" + mWidgetBounds.top);
                    String templateCoordinateType = getFunFactStarContainerTemplateCoordinateType();
                    FunFactStarFourContainer starContainer = new FunFactStarFourContainer(templateCoordinateType, useExtendedSize, getContext());
                    funFactContainer = starContainer;
                    // 出生点：使用卡片显示区域
                    starContainer.anchorRect = getEntityCardDisplayBounds(Gravity.CENTER);
                    resetPreviewBitmapPosition();
                    addEntityAnimViews(false);
                    animateBlurPreviewAlpha(1f);
                    showStarMaskViews(renderType);
                }
                // 副标题置空
                subtitleView.setText(null);
                if (dingTypeface != null) {
                    subtitleView.setTypeface(dingTypeface);
                }
                break;
            }
            // The empty knowledge page uses the large top and shows the entity with needOffset, so
            // a card sits at the title margin instead of the centre.
            case "STAR_FOUR_NULL":
                mWidgetBounds.top = mParentBounds.top + funFactTopLarge;
                LogCatLog.d(TAG, "switchFunFactContainer, top=" + mWidgetBounds.top);
                funFactContainer = new FunFactStarFourNullContainer(getContext());
                resetPreviewBitmapPosition();
                addEntityAnimViews(true);
                animateBlurPreviewAlpha(1f);
                showStarMaskViews(renderType);
                updateTitle(renderType, null);
                subtitleView.setText(null);
                if (dingTypeface != null) {
                    subtitleView.setTypeface(dingTypeface);
                }
                break;
            case "NOTEPAD":
                mWidgetBounds.top = mParentBounds.top + funFactTopNormal;
                LogCatLog.d(TAG, "switchFunFactContainer, top=" + mWidgetBounds.top);
                funFactContainer = new FunFactNotepadContainer(getContext(), viewModel);
                resetPreviewBitmapPosition();
                removeEntityAnimViews(false);
                animateBlurPreviewAlpha(1f);
                hideStarMaskViews();
                updateTitle(renderType, null);
                subtitleView.setText(null);
                subtitleView.setTypeface(null);
                break;
            // Moves the preview so the entity centre lands at a fixed fraction of the space left
            // above the theatre text. Worked: widget 0 to 1600 with 300 px reserved leaves 0 to
            // 1300 and a target y of about 444; an entity centred at 200 inside an image view at
            // screen y 100 sits at 300, so the preview slides down 144 px over 500 ms. An invalid
            // preview rect or an empty remaining area skips the move and leaves the previous
            // translation.
            case "THEATER": {
                mWidgetBounds.top = mParentBounds.top + funFactTopNormal;
                LogCatLog.d(TAG, "switchFunFactContainer, top=" + mWidgetBounds.top);
                funFactContainer = new FunFactTheaterContainer(getContext());
                // 将预览图平移到剧场容器留白区域
                LogCatLog.d(TAG, "transPreviewBitmapPosition");
                RectF previewRectFLocal = viewModel.getEntityPreviewRectF();
                if (previewRectFLocal != null && !previewRectFLocal.isEmpty()) {
                    final float RATIO = 0.34174758f;
                    final int TEXT_PART_PADDING = getResources().getDimensionPixelSize(R.dimen.emerald_eyes_editor_fun_theater_item_view_tag_text_padding);
                    final int GAP = getResources().getDimensionPixelSize(R.dimen.emerald_eyes_editor_fun_theater_gap);
                    // Reserved height at the bottom: five text paddings plus two gaps.
                    float availableHeight = TEXT_PART_PADDING * 5 + GAP + GAP;
                    RectF remainingRectF = new RectF(mWidgetBounds);
                    remainingRectF.bottom -= availableHeight;
                    if (!remainingRectF.isEmpty()) {
                        int[] location = new int[2];
                        previewImageView.getLocationOnScreen(location);
                        float previewRectFCenterY = previewRectFLocal.centerY() + location[1];
                        float remainingRectFCenterY = remainingRectF.top + remainingRectF.height() * RATIO;
                        float diffY = remainingRectFCenterY - previewRectFCenterY;
                        LogCatLog.d(TAG, "transPreviewBitmapPosition, location=" + Arrays.toString(location)
                                + ", containerRectF=" + remainingRectF
                                + ", previewRectF=" + previewRectFLocal
                                + ", previewCenterY=" + previewRectFCenterY
                                + ", containerCenterY=" + remainingRectFCenterY
                                + ", translationY=" + diffY
                        );

                        previewImageView.animate()
                                .translationY(diffY)
                                .setDuration(500)
                                .setInterpolator(new DecelerateInterpolator())
                                .start();
                    } else {
                        LogCatLog.w(TAG, "transPreviewBitmapPosition, containerRectF is empty");
                    }
                } else {
                    LogCatLog.w(TAG, "transPreviewBitmapPosition, previewRectF is invalid");
                }
                removeEntityAnimViews(false);
                animateBlurPreviewAlpha(0f);
                hideStarMaskViews();
                updateTitle(renderType, null);
                subtitleView.setText(null);
                subtitleView.setTypeface(null);
                break;
            }
            // TRANSLATE leaves mWidgetBounds.top, the title, the mask and the blur as the previous
            // container left them; it builds the container, resets the contrast flag, wires
            // listeners and clears the vertical shift.
            case "TRANSLATE": {
                LogCatLog.d(TAG, "switchFunFactContainer, translate");
                FunFactTranslateContainer newTranslateContainer = new FunFactTranslateContainer(getContext());
                funFactContainer = newTranslateContainer;
                showOriginalText = false;
                setupTranslateContainer(newTranslateContainer);
                FunFactTranslateContainer translateContainer = (FunFactTranslateContainer) funFactContainer;
                // The preview's scale type and bottom padding are copied in before
                // rebuildRenderModels, so the rebuild uses the same geometry as the preview image.
                ImageView.ScaleType scaleType = previewImageView.getScaleType();
                int paddingBottom = previewImageView.getPaddingBottom();
                translateContainer.scaleType = scaleType;
                translateContainer.bottomInset = paddingBottom;
                translateContainer.rebuildRenderModels();
                previewImageView.setTranslationY(0f);
                ((FunFactTranslateContainer) funFactContainer).setOnPinchZoomListener(new EditorContainerListener(this));
                break;
            }
            case "LABEL":
                mWidgetBounds.top = mParentBounds.top + funFactTopNormal;
                LogCatLog.d(TAG, "switchFunFactContainer, top=" + mWidgetBounds.top);
                funFactContainer = new FunFactLabelContainer(getContext());
                resetPreviewBitmapPosition();
                removeEntityAnimViews(false);
                animateBlurPreviewAlpha(0f);
                hideStarMaskViews();
                updateTitle(renderType, null);
                subtitleView.setText(null);
                subtitleView.setTypeface(null);
                break;
            // The movie container gets the filter list view; further down the preview image is
            // hidden while both blur layers stay visible.
            case "MOVIE": {
                mWidgetBounds.top = mParentBounds.top + funFactTopNormal;
                FunFactMovieContainer movieContainer = new FunFactMovieContainer(getContext());
                funFactContainer = movieContainer;
                movieContainer.setFilterListView(filterListView);
                resetPreviewBitmapPosition();
                removeEntityAnimViews(false);
                animateBlurPreviewAlpha(0f);
                hideStarMaskViews();
                updateTitle(renderType, null);
                subtitleView.setText(null);
                subtitleView.setTypeface(null);
                break;
            }
            // Knowledge filters get the large top and others the normal one; the entity outline or
            // card is centred and the square mask shown.
            case "STAR": {
                boolean isKnowledgeMode = TextUtils.equals(extendedType, "knowledge");
                mWidgetBounds.top = mParentBounds.top + (isKnowledgeMode ? funFactTopLarge : funFactTopNormal);
                LogCatLog.d(TAG, "switchFunFactContainer, top=" + mWidgetBounds.top);
                String templateCoordinateType = getFunFactStarContainerTemplateCoordinateType();
                FunFactStarContainer starContainer = new FunFactStarContainer(templateCoordinateType, isKnowledgeMode, getContext());
                funFactContainer = starContainer;
                resetPreviewBitmapPosition();
                addEntityAnimViews(false);
                animateBlurPreviewAlpha(1f);
                showStarMaskViews(renderType);

                updateTitle(renderType, null);
                subtitleView.setText(null);
                if (dingTypeface != null) {
                    subtitleView.setTypeface(dingTypeface);
                }
                break;
            }
            // Text results start at the parent top and receive the result code: 3015 or -1 from
            // showTabResult, -1 for an empty text tab and 0 for a chosen filter.
            case "TEXT":
                mWidgetBounds.top = mParentBounds.top;
                LogCatLog.d(TAG, "switchFunFactContainer, top=" + mWidgetBounds.top);
                funFactContainer = new FunFactTextContainer(getContext(), viewModel, resultCode);
                resetPreviewBitmapPosition();
                removeEntityAnimViews(false);
                animateBlurPreviewAlpha(1f);
                showStarMaskViews(renderType);
                updateTitle(renderType, null);
                subtitleView.setText(null);
                subtitleView.setTypeface(null);
                break;
            // The empty page slides the preview up by a fixed dimension over 500 ms; a later
            // switch resets or re-animates it.
            case "WOW_NULL": {
                mWidgetBounds.top = mParentBounds.top + funFactTopNormal;
                LogCatLog.d(TAG, "switchFunFactContainer, top=" + mWidgetBounds.top);
                funFactContainer = new FunFactWowNullContainer(getContext());
                // 预览图上移
                float translationY = -getContext().getResources().getDimensionPixelSize(R.dimen.emerald_eyes_editor_fun_theater_widgetbounds_moveup);
                LogCatLog.d(TAG, "transPreviewBitmapPosition, translationY=" + translationY);
                previewImageView.animate()
                        .translationY(translationY)
                        .setDuration(500)
                        .setInterpolator(new DecelerateInterpolator())
                        .start();
                removeEntityAnimViews(false);
                animateBlurPreviewAlpha(0f);
                hideStarMaskViews();
                updateTitle(renderType, null);
                subtitleView.setText(null);
                subtitleView.setTypeface(null);
                break;
            }
            case "COMICS": {
                mWidgetBounds.top = mParentBounds.top + funFactTopNormal;
                LogCatLog.d(TAG, "switchFunFactContainer, top=" + mWidgetBounds.top);
                FunFactComicsContainer comicsContainer = new FunFactComicsContainer(getContext());
                funFactContainer = comicsContainer;
                resetPreviewBitmapPosition();
                removeEntityAnimViews(false);
                animateBlurPreviewAlpha(0f);
                hideStarMaskViews();
                updateTitle(renderType, null);
                subtitleView.setText(null);
                subtitleView.setTypeface(null);
                break;
            }
            case "COMICS2": {
                mWidgetBounds.top = mParentBounds.top + funFactTopNormal;
                LogCatLog.d(TAG, "switchFunFactContainer, top=" + mWidgetBounds.top);
                FunFactComicsContainer2 comicsContainer2 = new FunFactComicsContainer2(getContext());
                funFactContainer = comicsContainer2;
                resetPreviewBitmapPosition();
                removeEntityAnimViews(false);
                animateBlurPreviewAlpha(0f);
                hideStarMaskViews();
                updateTitle(renderType, null);
                subtitleView.setText(null);
                subtitleView.setTypeface(null);
                break;
            }
            // Both AIGC render types build the same container, told apart by the type from
            // matchAigcType. It gets the filters of every AIGC tab in tab order and the VIDEO and
            // IMAGE state models; a missing model is only logged and passed on as null.
            case "AIGC_IMAGE_VIDEO":
            case "AIGC_IMAGE_IMAGE": {
                mWidgetBounds.top = mParentBounds.top + funFactTopNormal;
                LogCatLog.d(TAG, "switchFunFactContainer, top=" + mWidgetBounds.top);
                ArrayList<EmeraldEyesFilterItem> filterItems = new ArrayList<>();
                for (EmeraldEyesTabItem emeraldEyesTabItem : filterListView.getTabItemList()) {
                    if ("AIGC".equals(emeraldEyesTabItem.getType())) {
                        filterItems.addAll(emeraldEyesTabItem.getFilterList(true));
                    }
                }
                if (filterItems.isEmpty()) {
                    LogCatLog.w(TAG, "findAigcFilterListByTab, filterItems is empty");
                }
                String templateType = AigcEditorViewModel.matchAigcType(renderType);
                IAigcStateModel videoStateModel = (IAigcStateModel) viewModel.aigcViewModel.stateModels.get("VIDEO");
                IAigcStateModel imageStateModel = (IAigcStateModel) viewModel.aigcViewModel.stateModels.get("IMAGE");
                if (videoStateModel == null || imageStateModel == null) {
                    LogCatLog.w(TAG, "switchFunFactContainer, videoStateModel or imageStateModel is null, aigcType=" + templateType);
                }
                funFactContainer = new AigcEditorContainerV2(getContext(), templateType, videoStateModel, imageStateModel, filterItems, this);
                resetPreviewBitmapPosition();
                removeEntityAnimViews(false);
                animateBlurPreviewAlpha(0f);
                hideStarMaskViews();
                updateTitle(renderType, null);
                subtitleView.setText(null);
                subtitleView.setTypeface(null);
                break;
            }
            // An unknown render type leaves no container; the rest of the method still updates
            // bounds, stacking, favorites and latestRenderType.
            default:
                LogCatLog.w(TAG, "switchFunFactContainer, unsupported renderType=" + renderType);
                funFactContainer = null;
                resetPreviewBitmapPosition();
                removeEntityAnimViews(false);
                animateBlurPreviewAlpha(0f);
                hideStarMaskViews();
                break;
        }

        // 设置内容显示
        BaseFunFactContainer mFinalContainer = funFactContainer;
        // The steps in this block run only when a container was built.
        if (mFinalContainer != null) {
            if (!TextUtils.equals(renderType, "TEXT")
                    && !TextUtils.equals(renderType, "WOW_NULL")
                    && !TextUtils.equals(renderType, "STAR_FOUR_NULL")) {
                AigcEditorViewModel.isAigcRenderType(renderType);
            }

            // A target-page entry with STAR_FOUR hides the preview and both blur layers; MOVIE
            // hides only the preview; everything else shows all three.
            String appEntryType = imageSearchInfo != null ? imageSearchInfo.mode : null;
            LogCatLog.d(TAG, "showOrHideBlurAndPreview, appEntryType=" + appEntryType + ", renderType=" + renderType);
            boolean isTargetEntry = AppEntryHelper.isTargetPageEntry(appEntryType);
            int visibility;
            if (isTargetEntry && TextUtils.equals(renderType, "STAR_FOUR")) {
                visibility = View.GONE;
                previewImageView.setVisibility(visibility);
            } else if (TextUtils.equals(renderType, "MOVIE")) {
                previewImageView.setVisibility(View.GONE);
                visibility = View.VISIBLE;
            } else {
                visibility = View.VISIBLE;
                previewImageView.setVisibility(visibility);
            }

            blurBackgroundView.setVisibility(visibility);
            blurPreviewView.setVisibility(visibility);

            // 设置容器属性并添加
            mFinalContainer.setPreviewBitmap(imageSearchInfo);
            // Bounds and image info are set before addView and onShow so the container has them
            // when it appears. setCallback follows because the new container has no fun-fact
            // listener yet.
            mFinalContainer.setParentBounds(mParentBounds);
            mFinalContainer.setWidgetBounds(mWidgetBounds);
            setCallback(callback);
            ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(mFinalContainer, layoutParams);
            mFinalContainer.onShow();
            // AIGC 页面上移
            if (mFinalContainer instanceof AigcEditorContainerV2) {
                // AIGC containers trigger a fly from childOffset to 0 as soon as they are shown.
                LogCatLog.d(TAG, "flyChildToTop");
                flyInternal(childOffset, 0);
            }
        }

        // 边界视图边框更新
        boundsView.setBounds(mWidgetBounds);

        // Runs whether or not a container was built, keeping the shadow visible above the preview
        // layers.
        topShadowView.bringToFront();
        topShadowView.setVisibility(View.VISIBLE);

        // 设置标签列表背景颜色并处理渐变遮罩
        if (TextUtils.equals(renderType, "COMICS2")) {
            // Only COMICS2 paints the list black and hides the gradient; any other render type
            // gets a transparent list and a visible gradient.
            filterListView.setBackgroundColor(Color.BLACK);
            gradientView.setVisibility(View.INVISIBLE);
        } else {
            filterListView.setBackgroundColor(Color.TRANSPARENT);
            gradientView.setVisibility(View.VISIBLE);
        }

        // 按顺序调整视图层级
        titleView.bringToFront();
        // bringToFront moves each view to the top in call order, so the final stack ends with
        // title, subtitle, gradient (not for AIGC), filter list, bounds overlay, tip, blur
        // background and, when present, the energy ball.
        subtitleView.bringToFront();

        if (!AigcEditorViewModel.isAigcRenderType(renderType)) {
            gradientView.bringToFront();
        }
        filterListView.bringToFront();
        boundsView.bringToFront();
        tipView.bringToFront();
        blurBackgroundView.bringToFront();
        if (energyBallView != null) {
            energyBallView.bringToFront();
            LogCatLog.d(TAG, "switchFunFactContainer, mSenLinEnergyBallView.bringToFront");
        }

        // 更新状态
        latestRenderType = renderType;

        // 根据渲染类型发送不同事件
        if (AigcEditorViewModel.isAigcRenderType(renderType)) {
            // latestRenderType was written just above, before isEmptyPage reads it below. AIGC
            // pages hide the title bar's favorite and screenshot buttons; other pages show them
            // again.
            EmeraldBus.instance.post("switchFunFactContainer", "EVENT_HIDE_TITLE_BAR_FAVORITE", new BaseEvent(getContext(), this));
            EmeraldBus.instance.post("switchFunFactContainer", "EVENT_HIDE_TITLE_BAR_SCREENSHOT", new BaseEvent(getContext(), this));
        } else {
            EmeraldBus.instance.post("switchFunFactContainer", "EVENT_SHOW_TITLE_BAR_FAVORITE", new BaseEvent(getContext(), this));
            EmeraldBus.instance.post("switchFunFactContainer", "EVENT_SHOW_TITLE_BAR_SCREENSHOT", new BaseEvent(getContext(), this));
        }

        // 处理空白页面情况
        if (isEmptyPage()) {
            // Empty pages clear and disable favorites. onEvent ignores FavoriteEvents whose
            // getSenderHashCode() equals this view's hashCode().
            EmeraldBus.instance.post("switchFunFactContainer", "EVENT_DESELECT_FAVORITE", new FavoriteEvent(getContext(), this));
            EmeraldBus.instance.post("switchFunFactContainer", "EVENT_DISABLE_FAVORITE", new FavoriteEvent(getContext(), this));
        }
    }

    /**
     * Two comic styles: COMICS2 is white, in the heavy font when loaded, 44dp, no stroke, with a
     * 10dp glow; COMICS uses the comics colour, bold, 40dp, with a 4dp white stroke and no shadow.
     * Both shrink to 22dp at least and keep at most two centred lines.
     */
    public final void updateComicsTitle(String title, boolean isMainComics) {
        LogCatLog.d(TAG, "updateComicsTitle, text=" + title + ", isComics2=" + isMainComics);
        int textColor = isMainComics ? Color.WHITE : ContextCompat.getColor(getContext(), R.color.emerald_eyes_fun_comics_title_color);
        titleView.setTextColor(textColor);
        titleView.setTypeface(isMainComics && heavyTypeface != null ? heavyTypeface : Typeface.DEFAULT_BOLD);
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        titleView.setStrokeColor(isMainComics ? Color.TRANSPARENT : Color.WHITE);
        titleView.setStrokeWidth(isMainComics ? 0 : DensityUtil.dip2px(getContext(), 4));
        titleView.setMinTextSize(DensityUtil.dip2px(getContext(), 22));
        int titleSize = isMainComics ? 44 : 40;
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(getContext(), titleSize));
        titleView.setText(title);
        if (isMainComics) {
            int shadowColor = ContextCompat.getColor(getContext(), R.color.emerald_eyes_fun_comics_shadow_color);
            titleView.setShadowLayer(DensityUtil.dip2px(getContext(), 10), 0, 0, shadowColor);
        } else {
            titleView.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
        // Re-syncs the title margin, since the layout pass may have lowered funFactTitleTop after
        // the title was added.
        if (layoutParams.topMargin != funFactTitleTop) {
            LogCatLog.d(TAG, "updateLabelTitle: curMarginTop=" + layoutParams.topMargin + ", shouldMarginTop=" + funFactTitleTop);
            layoutParams.topMargin = funFactTitleTop;
        }
    }

    /**
     * Styles the title for a render type. The card group gets white bold 40dp text with the given
     * title; empty pages, text, movie and AIGC types clear the text; the comics types delegate; an
     * unknown type only resets font and shadow and keeps the earlier text and colour. A null
     * renderType throws in the string switch.
     */
    public final void updateTitle(String renderType, String title) {
        LogCatLog.d(TAG, "updateTitle, renderType=" + renderType + ", text=" + title);
        switch (renderType) {
            case "NOTEPAD":
            case "THEATER":
            case "LABEL":
            case "STAR":
            case "STAR_FOUR":
                titleView.setTextColor(Color.WHITE);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setMaxLines(2);
                titleView.setEllipsize(TextUtils.TruncateAt.END);
                titleView.setGravity(Gravity.CENTER);
                titleView.setStrokeColor(Color.TRANSPARENT);
                titleView.setStrokeWidth(0);
                titleView.setMinTextSize(DensityUtil.dip2px(getContext(), 22));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(getContext(), 40));
                titleView.setText(title);
                titleView.setShadowLayer(0, 0, 0, 0);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
                if (layoutParams.topMargin != funFactTitleTop) {
                    LogCatLog.d(TAG, "updateLabelTitle: curMarginTop=" + layoutParams.topMargin + ", shouldMarginTop=" + funFactTitleTop);
                    layoutParams.topMargin = funFactTitleTop;
                }
                break;
            case "COMICS":
                updateComicsTitle(title, false);
                break;
            case "COMICS2":
                updateComicsTitle(title, true);
                break;
            case "STAR_FOUR_NULL":
            case "WOW_NULL":
            case "TEXT":
            case "MOVIE":
            case "AIGC_IMAGE_IMAGE":
            case "AIGC_IMAGE_VIDEO":
                titleView.setText("");
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setShadowLayer(0, 0, 0, 0);
                break;
            default:
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setShadowLayer(0, 0, 0, 0);
                LogCatLog.w(TAG, "updateTitle, unsupported, renderType=" + renderType);
                break;
        }
    }

    @Override
    public final void onExtInfoUpdated(FilterBatch batch, MapStringString extInfo) {
        // Forwards extra entity info only for the selection still current; a batch whose unique id
        // differs from latestFilterUniqueId belongs to an earlier tap and is dropped.
        LogCatLog.d(TAG, "onGenerateExtInfo, uniqueId=" + batch.getUniqueId() + ", extInfo=" + extInfo + ", mLatestFilterUniqueId=" + latestFilterUniqueId);
        String uniqueId = batch.getUniqueId();
        if (!TextUtils.equals(uniqueId, latestFilterUniqueId)) {
            LogCatLog.w(TAG, "onGenerateExtInfo, uniqueId not match");
            return;
        }
        if (funFactContainer != null) {
            funFactContainer.onSubEntityUpdated(extInfo);
        } else {
            LogCatLog.w(TAG, "onGenerateExtInfo, mFunFactContainer is null");
        }
    }

    @Override
    public final void onFilterImageChanged(FilterBatch batch, String filterImage) {
        // Same staleness gate; the filter image id reaches the container through onStateUpdated.
        LogCatLog.d(TAG, "onGenerateFilterImage, uniqueId=" + batch.getUniqueId() + ", imageId=" + filterImage + ", mLatestFilterUniqueId=" + latestFilterUniqueId);
        String uniqueId = batch.getUniqueId();
        if (!TextUtils.equals(uniqueId, latestFilterUniqueId)) {
            LogCatLog.w(TAG, "onGenerateFilterImage, uniqueId not match");
            return;
        }
        if (funFactContainer != null) {
            funFactContainer.onStateUpdated(filterImage);
        } else {
            LogCatLog.w(TAG, "onGenerateFilterImage, mFunFactContainer is null");
        }
    }

    @Override
    public final void onAigcStateChanged(boolean isFinished, String aigcType, String videoId) {
        // Only logs; AIGC progress reaches the container through onStateModelChanged and
        // onSuggestListUpdated.
        LogCatLog.i(TAG, "onGenerateAigcVideoSuccess, aigcType=" + aigcType + ", imageId=" + videoId + ", isCurrentSessionId=" + isFinished);
    }

    @Override
    public final void onStateModelChanged(IAigcStateModel stateModel) {
        // Not gated by unique id: any state model update goes to the container when it is an AIGC
        // container and is ignored otherwise.
        LogCatLog.d(TAG, "onUpdateAigcVideoState, state=" + stateModel.getState());
        BaseFunFactContainer mFinalContainer = funFactContainer;
        if (mFinalContainer instanceof AigcEditorContainerV2) {
            AigcEditorContainerV2 emeraldEyesAigcEditorContainerV2 = (AigcEditorContainerV2) mFinalContainer;
            emeraldEyesAigcEditorContainerV2.updateAigcState(stateModel);
        }
    }

    @Override
    public final void onFunFactSelected(FilterBatch batch, EmeraldEyesFunFactItem item) {
        LogCatLog.d(TAG, "onGenerateFunFactItem, uniqueId=" + batch.getUniqueId() + ", name=" + item.getIntentName() + ", mLatestFilterUniqueId=" + latestFilterUniqueId);
        String uniqueId = batch.getUniqueId();
        if (!TextUtils.equals(uniqueId, latestFilterUniqueId)) {
            LogCatLog.w(TAG, "onGenerateFunFactItem, uniqueId not match");
            return;
        }
        // Past the gate, the item is given track params built from the page params plus its
        // session, type and id and the batch trace id before the container sees it.
        if (funFactContainer != null) {
            Map<String, String> trackParams = getTrackParams();
            trackParams.put("ama_session_id", item.getChatSessionId());
            trackParams.put("card_type", item.getIntentType());
            trackParams.put("card_id", item.getIntentId());
            trackParams.put("filter_traceid", batch.filterTraceId);
            item.setTrackParams(trackParams);
            funFactContainer.onBatchItemChanged(batch, item);
        } else {
            LogCatLog.w(TAG, "onGenerateFunFactItem, mFunFactContainer is null");
        }
    }

    /**
     * 具体的tab点击后触发的内容加载
     *
     * @param tab        tab数据模型
     * @param filterItem filter数据对象
     */
    @Override
    public final void onTabFilterSelected(EmeraldEyesTabItem tab, EmeraldEyesFilterItem filterItem) {
        // A tap first reports the switch away from the current content, then shows the tab's empty
        // page when no filter is given, or records a different filter's id, rebuilds the container
        // and starts it in the view model. Tapping the filter already shown returns early, so
        // tracking is not restarted. The empty mapping differs from showTabResult: TEXT stays
        // TEXT, WOW and AIGC give WOW_NULL, and any other tab gives STAR_FOUR_NULL.
        String tabType = tab.getType();
        String uniqueId = filterItem != null ? filterItem.getUniqueId() : null;
        LogCatLog.i(TAG, "onClickFilterItem, tabType=" + tabType + ", uniqueId=" + uniqueId);

        EmeraldEyesLivePhotoSuccessRate emeraldEyesResult = imageSearchInfo != null ? imageSearchInfo.emeraldEyesResult : null;
        // The current content is reported with reason switchTab before anything on screen changes.
        if (emeraldEyesResult != null) {
            emeraldEyesResult.reportContentDisplayFailed("switchTab");
        }

        // Posted to the main looper, so it runs after this method and the container switch have
        // finished.
        new Handler(Looper.getMainLooper()).post(new LocationAndBuryRunnable(1));
        new SelectSubTabEvent(getContext(), this);

        // 未选中滤镜时恢复为空页面
        if (filterItem == null) {
            LogCatLog.d(TAG, "onClickFilterItem, filterItem == null");
            latestFilterUniqueId = null;
            String coseRenderType;
            if (TextUtils.equals(tabType, "TEXT")) {
                coseRenderType = "TEXT";
            } else if (TextUtils.equals(tabType, "WOW") || TextUtils.equals(tabType, "AIGC")) {
                coseRenderType = "WOW_NULL";
            } else {
                coseRenderType = "STAR_FOUR_NULL";
            }
            switchFunFactContainer(-1, coseRenderType, null);
        } else {
            // 重复点击相同filter，不处理
            if (TextUtils.equals(uniqueId, latestFilterUniqueId)
                    && !TextUtils.isEmpty(latestFilterUniqueId)) {
                LogCatLog.d(TAG, "onClickFilterItem, same filter");
                latestFilterUniqueId = uniqueId;
                latestTabType = tabType;
                return;
            } else {
                // An empty id never counts as the same filter, so filters without ids rebuild on
                // every tap. The id is recorded before switching and before the view model starts
                // the filter, so the first callbacks of the new batch already pass the staleness
                // gate.
                LogCatLog.d(TAG, "onClickFilterItem, filterItem != null");
                latestFilterUniqueId = uniqueId;
                switchFunFactContainer(0, filterItem.getRenderType(), filterItem.filter.filterType);
                // 设置翻译语言
                if (TextUtils.equals(filterItem.tab.type, "TRANSLATE")
                        || TextUtils.equals(filterItem.getRenderType(), "TRANSLATE")) {
                    // Either the tab type or the item's render type marks a translate filter; the
                    // target language is applied before the filter is switched.
                    viewModel.setTranslateLang(SP.INSTANCE.getTargetLanguage());
                }
                // A result of -1 is simply not logged; any other value is logged as the batch.
                int result = viewModel.switchSelectedFilter(filterItem);
                if (result != -1) {
                    LogCatLog.d(TAG, "onClickFilterItem, batch=" + result);
                }
            }
        }
        LogCatLog.d(TAG, "onClickFilterItem, defer");

        // 更新状态
        latestTabType = tabType;

        // 绑定页面事件
        bindPageEvent();
        // 绑定生成事件
        bindGenerateEvent();
    }

    @Override
    public final void onStateChanged(FilterBatch batch, String state) {
        // Handles a batch state after the staleness gate. The container always sees the state
        // first; a translate success or failure also refreshes the result view. Empty pages only
        // run the index-1 task. success sends the trace id for feedback, ends the generate
        // exposure and, unless the batch was cancelled, the container has edits or the entry is a
        // target page, enables favorites and returns before the task; failure runs the task first
        // and then reacts by entityTag.
        int batchId = batch.batchId;
        LogCatLog.d(TAG, "onGenerateStateChanged, uniqueId=" + batch.getUniqueId() + ", batchId=" + batchId + ", state=" + state + ", mLatestFilterUniqueId=" + latestFilterUniqueId);
        String uniqueId = batch.getUniqueId();
        if (!TextUtils.equals(uniqueId, latestFilterUniqueId)) {
            LogCatLog.w(TAG, "onGenerateStateChanged, uniqueId not match");
            return;
        }

        if (funFactContainer != null) {
            funFactContainer.onGenerateStateChanged(batch, state);
        } else {
            LogCatLog.w(TAG, "onGenerateStateChanged, mFunFactContainer is null");
        }

        if (funFactContainer instanceof FunFactTranslateContainer
                && ("success".equals(state) || "failure".equals(state))) {
            LogCatLog.i(TAG, "onGenerateStateChanged, translate result ready, state=" + state);
            if (callback != null) {
                LogCatLog.i("EmeraldEyesResultViewV2", "onTranslateResultReady");
                EmeraldEyesResultViewV2 resultView = ((DefaultFilterCallback) callback).runnable.resultView;
                resultView.refreshTranslateState();
            }
        }
        // Built once per call with this view and index 1; each path below runs it at most once,
        // and the favorite path of success not at all.
        Runnable initBottomBar = new EditorContainerTask(this, 1);
        if (isEmptyPage()) {
            LogCatLog.d(TAG, "onGenerateStateChanged, isEmptyPage");
            initBottomBar.run();
            return;
        }
        switch (state) {
            case "success": {
                // 更新反馈的 filterTraceId
                ShowFeedbackActionEvent feedbackActionEvent_success = new ShowFeedbackActionEvent(getContext(), this);
                feedbackActionEvent_success.feedbackTitle = "filterTraceIdChanged";
                feedbackActionEvent_success.feedbackContent = batch.filterTraceId;
                EmeraldBus.instance.post("onGenerateStateChanged", "EVENT_ON_FEEDBACK_ACTION", feedbackActionEvent_success);

                // 关闭生成事件
                if (generateEvent != null) {
                    LogCatLog.d(TAG, "onGenerateStateChanged, mGenerateEvent exposureEnd");
                    generateEvent.addParams(getTrackParams());
                    generateEvent.exposureEnd();
                    generateEvent = null;
                }

                String appEntryType = imageSearchInfo != null ? imageSearchInfo.mode : null;
                // Favorites are offered only for a result that was not cancelled and has no edits;
                // otherwise the method falls through to the task.
                if (!batch.isCancelled && (funFactContainer == null || !funFactContainer.hasAnyEdits())) {
                    if (!AppEntryHelper.isTargetPageEntry(appEntryType)) {
                        FavoriteEvent favoriteEvent = new FavoriteEvent(getContext(), this);
                        SceneResultPB sceneResultLocal = viewModel.sceneResult;
                        batch.getFilterImage();
                        batch.getExtInfo();
                        AutoTrackerUtils.getOrRefreshToken(batch.activityHashCode, false);
                        favoriteEvent.objectId = batch.getRequestId();
                        favoriteEvent.favoriteTime = batch.collectId;
                        EmeraldBus.instance.post("onGenerateStateChanged", "EVENT_ENABLE_FAVORITE", favoriteEvent);
                        // Selection mirrors the batch's stored favorite flag, with its request id
                        // and collect id carried on the event.
                        EmeraldBus.instance.post("onGenerateStateChanged", batch.isFavorite ? "EVENT_SELECT_FAVORITE" : "EVENT_DESELECT_FAVORITE", favoriteEvent);
                        return;
                    }
                    LogCatLog.d(TAG, "onGenerateStateChanged, disable favorite for target page entry");
                }
                break;
            }
            case "failure": {
                initBottomBar.run();

                ShowFeedbackActionEvent feedbackActionEvent_failure = new ShowFeedbackActionEvent(getContext(), this);
                feedbackActionEvent_failure.feedbackTitle = "filterTraceIdChanged";
                feedbackActionEvent_failure.feedbackContent = batch.filterTraceId;
                EmeraldBus.instance.post("onGenerateStateChanged", "EVENT_ON_FEEDBACK_ACTION", feedbackActionEvent_failure);

                // 3011：用户被封禁
                if (TextUtils.equals(batch.entityTag, String.valueOf(3011))) {
                    EmeraldBus.instance.post("onGenerateStateChanged", "EVENT_USER_BLOCKED", new BaseEvent(getContext(), this));
                    return;
                }
                // 3032：仅提示，不弹窗
                if (TextUtils.equals(batch.entityTag, String.valueOf(3032))) {
                    ToastUtils.INSTANCE.showCustomToast(getContext(),
                            "\u672a\u68c0\u6d4b\u5230\u6587\u672c\uff0c\u8bf7\u91cd\u8bd5", 0, 0);
                    return;
                }
                // Worked cases on a TEXT page: tag 3032 has already shown its toast, tag 3001
                // still gets the risk dialog, and any other tag returns with no dialog. Other
                // render types show the dialog for every remaining tag.
                boolean isRiskFailed = TextUtils.equals(batch.entityTag, String.valueOf(3001));
                boolean isText = TextUtils.equals(latestRenderType, "TEXT");
                if (!isRiskFailed && isText) {
                    return;
                }
                // 弹出失败引导弹窗
                EmeraldEyesAlertDialog dialog = new EmeraldEyesAlertDialog(getContext());
                // 3001 uses the sharp icon and the risk tips message; other tags use the cry icon
                // and a generic message resource.
                if (isRiskFailed) {
                    dialog.setIconResource(R.drawable.emerald_eyes_editor_dialog_icon_sharp);
                    dialog.setMessage(R.string.emerald_eyes_editor_filter_failure_risk_tips_mars);
                } else {
                    dialog.setIconResource(R.drawable.emerald_eyes_editor_dialog_icon_cry);
                    dialog.setMessage(698875980);
                }
                TorchExposureEvent exposure = AutoTrackerUtils.newExposureEvent(this, ActivityUtils.getActivityHashCode(getContext()))
                        .spm("a4435.b101915.c372488.d532925")
                        .addParams("filter_batch_id", String.valueOf(batchId))
                        .addParams("filter_traceid", batch.filterTraceId)
                        .addParams("filter_timestamp", String.valueOf(pageStartTime))
                        .addParams("toast_content", dialog.getMessage());
                // The exposure is limited to one report, started now and handed to the dismiss
                // listener with index 2; the dialog is cancelable, closes on an outside touch and
                // has a 3000 ms duration.
                exposure.exposeOnce(true);
                exposure.exposureStart();
                dialog.cancelable = true;
                dialog.touchOutside = true;
                dialog.duration = 3000L;
                dialog.onDismissListener = new TorchExposureDismissListener(exposure, 2);
                dialog.show();
                return;
            }
            default:
                break;
        }
        initBottomBar.run();
    }

    @Override
    public final void onActivityIntentSelected(FilterBatch batch, IntentPB intent) {
        // Not gated by unique id, unlike the other batch callbacks: any intent update reaches the
        // current container with fresh track params.
        LogCatLog.d(TAG, "onGenerateEntityActivityIntent, uniqueId=" + batch.getUniqueId() + ", IntentPB=" + intent);
        if (funFactContainer != null) {
            funFactContainer.onIntentUpdated(intent, getTrackParams());
        } else {
            LogCatLog.w(TAG, "onGenerateEntityActivityIntent, mFunFactContainer is null");
        }
    }

    @Override
    public final void onFilterBatchReady(String resultCode, String renderType, String tabType) {
        // Records a translate request start keyed by filter id and resets its reported flag; other
        // tabs or containers are ignored. The language-change branch of onEvent calls the view
        // model's callback with the same method when it re-sends the current batch.
        LogCatLog.i(TAG, "onFilterRequestStart, filterId=" + resultCode + ", renderType=" + renderType + ", tabType=" + tabType);
        // 翻译：记录请求开始时间
        if (TextUtils.equals(tabType, "TRANSLATE") && funFactContainer instanceof FunFactTranslateContainer) {
            FunFactTranslateContainer translateContainer = (FunFactTranslateContainer) funFactContainer;
            translateContainer.rpcStartTimeMap.put(resultCode, System.currentTimeMillis());
            translateContainer.rpcReportedMap.put(resultCode, Boolean.FALSE);
            LogCatLog.i("FunFactTranslateContainer", "recordTranslateRpcStartTime, filterId=" + resultCode);
        }
    }

    @Override
    public final void showTabs(ArrayList tabList) {
        // Fills the filter list and runs the enter fades, cancelling an earlier enter animation
        // that is still running. With no tabs only the top shadow fades in while list and gradient
        // stay hidden. While a detail page shows, the list stays hidden and the gradient is shown
        // except on the AIGC tab. Otherwise shadow, gradient and list fade in together over 500
        // ms, each from its present alpha.
        LogCatLog.d(TAG, "onGenerateTabList, tabList.size=" + tabList.size());
        // 填充滤镜列表并启动入场动画
        filterListView.submitTabs(tabList);
        boolean emptyFilterList = tabList.isEmpty();
        LogCatLog.d(TAG, "startEnterAnimation, showFilterListView=" + !emptyFilterList);
        if (animatorSet != null && animatorSet.isStarted()) {
            LogCatLog.d(TAG, "startAnimation, cancel previous");
            animatorSet.cancel();
        }

        // 阴影遮罩淡入动画
        ValueAnimator topShadowAlpha = AnimatorUtils.createFloatAnimator(topShadowView,
                500L,
                topShadowView.getAlpha(),
                1.0f);

        // 渐变遮罩淡入动画
        ValueAnimator gradientViewAlpha = AnimatorUtils.createFloatAnimator(gradientView,
                500L,
                gradientView.getAlpha(),
                1.0f);

        // 标签列表渐入动画
        ValueAnimator filterListViewAlpha = AnimatorUtils.createFloatAnimator(filterListView,
                500L,
                filterListView.getAlpha(),
                1.0f);

        animatorSet = new AnimatorSet();
        if (emptyFilterList) {
            // 标签列表为空，不显示
            gradientView.setVisibility(View.INVISIBLE);
            filterListView.setVisibility(View.INVISIBLE);
            animatorSet.play(topShadowAlpha);
        } else {
            boolean isDetailShowing = imageSearchInfo != null && imageSearchInfo.detailShowing;
            if (isDetailShowing) {
                if (TextUtils.equals(imageSearchInfo.tabType, "AIGC")) {
                    gradientView.setVisibility(View.INVISIBLE);
                } else {
                    gradientView.setVisibility(View.VISIBLE);
                }
                filterListView.setVisibility(View.INVISIBLE);
                animatorSet.play(topShadowAlpha).with(gradientViewAlpha);
            } else {
                gradientView.setVisibility(View.VISIBLE);
                filterListView.setVisibility(View.VISIBLE);
                animatorSet.play(topShadowAlpha).with(gradientViewAlpha).with(filterListViewAlpha);
            }
        }

        // 启动动画
        animatorSet.start();
    }

    @Override
    public final void clearPreview() {
        // Only logs; the preview is not touched.
        LogCatLog.d(TAG, "onCanShowAmaEntry");
    }

    @Override
    public final void onFavoriteChanged(FilterBatch batch, String filterTraceId) {
        // Stores the filter trace id of the current selection; bindPageEvent sends it when it
        // closes the page and exposure events.
        LogCatLog.d(TAG, "onGenerateFilterTraceId, uniqueId=" + batch.getUniqueId() + ", filterTraceId=" + filterTraceId);
        String uniqueId = batch.getUniqueId();
        if (TextUtils.equals(uniqueId, latestFilterUniqueId)) {
            this.filterTraceId = filterTraceId;
        } else {
            LogCatLog.w(TAG, "onGenerateFilterTraceId, uniqueId not match");
        }
    }

    @Override
    public final void onPreviewBitmapChanged(Bitmap previewBitmap) {
        // The new bitmap is always shown, but it is copied into imageSearchInfo only when that
        // holds none, so an existing source bitmap is not replaced here.
        previewImageView.setImageBitmap(previewBitmap);
        if (imageSearchInfo != null && imageSearchInfo.bitmap == null) {
            LogCatLog.d(TAG, "onUpdatePreviewBitmap, showBitmap is null");
            imageSearchInfo.bitmap = previewBitmap;
        }
    }

    @Override
    public final void onShowBitmap(Bitmap bitmap) {
        // Both blur layers get the same bitmap; target-page entries switch them to FIT_CENTER so
        // the whole image stays visible, and nothing here switches them back.
        String appEntryType = imageSearchInfo != null ? imageSearchInfo.mode : null;
        LogCatLog.d(TAG, "onBlurPreviewBitmap, appEntryType=" + appEntryType);
        boolean isTargetEntry = AppEntryHelper.isTargetPageEntry(appEntryType);
        if (isTargetEntry) {
            blurBackgroundView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            blurPreviewView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        blurBackgroundView.setImageBitmap(bitmap);
        blurPreviewView.setImageBitmap(bitmap);
    }

    @Override
    public final void onEvent(String eventName, Object args) {
        // isCurrentActivityEvent is true only for a BaseEvent whose activity hash equals this
        // view's non-zero activity hash, which keeps several editor pages from reacting to each
        // other's events. The favorite events skip that check and instead ignore events this view
        // sent, and the page screenshot event is handled unconditionally.
        int activityHashCode = ActivityUtils.getActivityHashCode(getContext());
        boolean isCurrentActivityEvent = activityHashCode != 0
                && args instanceof BaseEvent
                && activityHashCode == ((BaseEvent) args).getActivityHashCode();
        LogCatLog.d(TAG, "onEvent, eventName=" + eventName + ", isCurrentActivityEvent=" + isCurrentActivityEvent);

        // The more-sheet event, for this activity only, is tracked as a click and routes to the
        // myCreative page.
        if (TextUtils.equals(eventName, "EVENT_SHOW_MORE_SHEET") && isCurrentActivityEvent) {
            Map<String, String> trackParams = getTrackParams();
            TorchClickEvent c8Event = AutoTrackerUtils.newClickEvent(this, ActivityUtils.getActivityHashCode(getContext())).spm("a4435.b101915.c372488.d533519")
                    .addParams(trackParams);
            c8Event.click();
            RouteDSLKt.route("myCreative");
            return;
        }

        // Screenshot events from another activity are consumed here without reaching later
        // branches.
        if (TextUtils.equals(eventName, "EVENT_ON_TAKE_SCREENSHOT")) {
            if (isCurrentActivityEvent) {
                viewModel.recordScreenshot();
                TorchClickEvent builder = AutoTrackerUtils.newClickEvent(this, ActivityUtils.getActivityHashCode(getContext())).spm("a4435.b101915.c372488.d496351")
                        .addParams(getTrackParams());
                builder.click();
            }
            return;
        }
        // The translate variant is tracked first, then the bitmap is chosen: the composite from
        // getTranslateSaveBitmap, which falls back to the source image, or the source image
        // itself. A missing activity or a missing or recycled bitmap shows a failure toast. The
        // save runs behind ScreenshotUtils.checkStoragePermission with a task and a second
        // runnable built with this view.
        if (TextUtils.equals(eventName, "EVENT_SAVE_ORIGINAL_IMAGE") || TextUtils.equals(eventName, "EVENT_SAVE_TRANSLATE_IMAGE")) {
            if (isCurrentActivityEvent) {
                if (TextUtils.equals(eventName, "EVENT_SAVE_TRANSLATE_IMAGE")) {
                    AutoTrackerUtils.newClickEvent(this, ActivityUtils.getActivityHashCode(getContext())).spm("a5053.b187806.c482138.d724384")
                            .addParams("live_id", AutoTrackerUtils.retrieveLiveId())
                            .click();
                }
                if (imageSearchInfo == null) {
                    LogCatLog.w(TAG, "onEvent, EVENT_SAVE_ORIGINAL_IMAGE, mImageSearchInfo is null");
                    return;
                }
                Activity activity = ActivityUtils.getActivity(getContext());
                Bitmap saveBitmap = TextUtils.equals(eventName, "EVENT_SAVE_TRANSLATE_IMAGE")
                        ? getTranslateSaveBitmap()
                        : imageSearchInfo.bitmap;
                if (activity == null || saveBitmap == null || saveBitmap.isRecycled()) {
                    LogCatLog.w(TAG, "onEvent, EVENT_SAVE_ORIGINAL_IMAGE, invalid state");
                    ToastUtils.INSTANCE.showCustomToast(getContext(), "\u4fdd\u5b58\u56fe\u7247\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5", 0, 0);
                    return;
                }
                Runnable task = new DispatchRunnable2(this, activity, saveBitmap, 2);
                Runnable callback = new EditorContainerTask(this, 5);
                ScreenshotUtils.checkStoragePermission(activity, task, callback);
            }
        } else if (TextUtils.equals(eventName, "EVENT_SELECT_FAVORITE")) {
            if (!(args instanceof FavoriteEvent)) {
                return;
            }
            FavoriteEvent favoriteEvent = (FavoriteEvent) args;
            // Events this view posted are skipped by sender hash; otherwise the view model marks
            // the event's object as a favorite and the click is tracked with like_action 1.
            if (favoriteEvent.getSenderHashCode() == hashCode()) {
                // 自己发出的事件，忽略
                return;
            }

            viewModel.updateFavoriteState(favoriteEvent.objectId, true);
            TorchClickEvent builder = AutoTrackerUtils.newClickEvent(this, ActivityUtils.getActivityHashCode(getContext())).spm("a4435.b101915.c372488.d521776")
                    .addParams(getTrackParams());
            builder.addParams("like_action", "1");
            builder.click();
        } else if (TextUtils.equals(eventName, "EVENT_DESELECT_FAVORITE")) {
            if (!(args instanceof FavoriteEvent)) {
                return;
            }
            FavoriteEvent favoriteEvent = (FavoriteEvent) args;
            // Mirror of the select branch: the object is unmarked and tracked with like_action 0.
            if (favoriteEvent.getSenderHashCode() == hashCode()) {
                // 自己发出的事件，忽略
                return;
            }

            viewModel.updateFavoriteState(favoriteEvent.objectId, false);
            TorchClickEvent builder = AutoTrackerUtils.newClickEvent(this, ActivityUtils.getActivityHashCode(getContext())).spm("a4435.b101915.c372488.d521776")
                    .addParams(getTrackParams());
            builder.addParams("like_action", "0");
            builder.click();
        } else if (TextUtils.equals(eventName, "EVENT_TRANSLATE_CONTRAST_TOGGLE")) {
            if (!isCurrentActivityEvent) {
                return;
            }
            // The flag flips even when no translate container is shown. The overlay's own
            // contrastMode flips separately: entering contrast makes the translation fill
            // transparent, leaving it restores translateFillColor, and a redraw is requested.
            showOriginalText = !showOriginalText;
            if (!(funFactContainer instanceof FunFactTranslateContainer)) {
                return;
            }
            FunFactTranslateContainer translateContainer = (FunFactTranslateContainer) funFactContainer;
            TranslateOverlayView overlayView = translateContainer.overlayView;
            if (overlayView == null) {
                return;
            }
            boolean wasContrast = overlayView.contrastMode;
            overlayView.contrastMode = !wasContrast;
            Paint fillPaint = overlayView.translateFillPaint;
            if (!wasContrast) {
                fillPaint.setColor(Color.TRANSPARENT);
            } else {
                fillPaint.setColor(overlayView.translateFillColor);
            }
            overlayView.postInvalidateOnAnimation();
        } else if (TextUtils.equals(eventName, "EVENT_TRANSLATE_COPY")) {
            if (!isCurrentActivityEvent) {
                return;
            }
            if (!(funFactContainer instanceof FunFactTranslateContainer)) {
                return;
            }

            FunFactTranslateContainer translateContainer = (FunFactTranslateContainer) funFactContainer;
            boolean useOriginal = showOriginalText;
            StringBuilder builder = new StringBuilder();
            for (EmeraldEyesLineItem item : (List<EmeraldEyesLineItem>) translateContainer.lineItems) {
                String text = useOriginal ? item.line.text : item.line.translatedText;
                if (!TextUtils.isEmpty(text)) {
                    if (builder.length() > 0) {
                        builder.append("\n");
                    }
                    builder.append(text);
                }
            }
            String copyText = builder.toString();
            if (!TextUtils.isEmpty(copyText)) {
                ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboardManager != null) {
                    ClipData clip = ClipData.newPlainText("translate", copyText);
                    clipboardManager.setPrimaryClip(clip);
                }
                ToastUtils.INSTANCE.showCustomToast(getContext(), "\u5df2\u590d\u5236\u6587\u672c\u5230\u526a\u8d34\u677f", R.drawable.emerald_eyes_editor_toast_copy_success, 0);

            } else {
                ToastUtils.INSTANCE.showCustomToast(getContext(), "\u590d\u5236\u6587\u672c\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5", 0, 0);
            }
        } else if (TextUtils.equals(eventName, "EVENT_TRANSLATE_LANGUAGE_CHANGED") && isCurrentActivityEvent) {
            // 语言切换后清空旧结果，并重新触发翻译
            if (funFactContainer instanceof FunFactTranslateContainer) {
                // The container's lines, render items and overlay are emptied so the old
                // language's result disappears at once.
                FunFactTranslateContainer translateContainer = (FunFactTranslateContainer) funFactContainer;
                translateContainer.lineItems = new ArrayList<>();
                translateContainer.renderItemMap.clear();
                TranslateOverlayView overlayView = translateContainer.overlayView;
                if (overlayView != null) {
                    overlayView.clearOverlay();
                }
                Runnable resultChangedListener = translateContainer.translateResultChangedListener;
                if (resultChangedListener != null) {
                    // The result-changed listener is run by hand so whatever it drives sees the
                    // emptied result.
                    resultChangedListener.run();
                }
            }
            // The save composite and any open compare sheet belong to the old language and are
            // dropped before the new target language is applied.
            recycleTranslateSaveBitmap();
            dismissCompareDialog(false);
            viewModel.setTranslateLang(SP.INSTANCE.getTargetLanguage());
            FilterBatch batch = viewModel.filterBatchManager.getBatchByUniqueId(viewModel.currentFilterUniqueId);
            if (batch != null) {
                batch.setTranslateLang(viewModel.sourceLang, viewModel.targetLang);
                batch.setFrontCamera(viewModel.frontCamera);
                // The current batch is re-sent with the new languages and camera flag; the request
                // start is reported first so its timing restarts, and the entity is rebuilt from
                // the batch's scene result before sending. Without a current batch only a warning
                // is logged.
                viewModel.callback.onFilterBatchReady(batch.filterId, batch.sceneType, batch.tabType);
                LogCatLog.i("FilterBatch", "retriggerFilter, uniqueId=" + batch.getUniqueId());
                batch.entity = new EntityPB(batch.sceneResult.entity);
                batch.sendFilterRequest();
            } else {
                LogCatLog.w("EmeraldEyesEditorViewModel", "retriggerFilter, no current batch for uniqueId=" + viewModel.currentFilterUniqueId);
            }
        } else if (TextUtils.equals(eventName, "event_page_screen_shot")) {
            // 页面截屏埋点
            viewModel.recordScreenshot();
        } else if (TextUtils.equals(eventName, "EVENT_AIGC_DETAIL_ACTIVITY_FINISHED") && isCurrentActivityEvent) {
            if (funFactContainer instanceof AigcEditorContainerV2) {
                ((AigcEditorContainerV2) funFactContainer).resetViews();
            }
            if (args instanceof CreateAgainEvent) {
                if (imageSearchInfo != null) {
                    CreateAgainEvent createAgainEvent = (CreateAgainEvent) args;
                    imageSearchInfo.chatSessionId = createAgainEvent.secondaryText;
                    imageSearchInfo.chatQueryId = createAgainEvent.tertiaryText;
                    if (funFactContainer instanceof AigcEditorContainerV2) {
                        AigcEditorContainerV2 container = (AigcEditorContainerV2) funFactContainer;
                        String primaryText = createAgainEvent.primaryText;
                        ImageSearchInfo containerInfo = container.searchInfo;
                        if (containerInfo != null && !TextUtils.isEmpty(containerInfo.chatSessionId)) {
                            container.previewImage.setImageBitmap(BitmapUtils.loadImage(container.searchInfo.chatSessionId, false));
                        }
                        ("IMAGE".equals(container.aigcType) ? container.imageLayout : container.videoLayout).inputLayout.setInputText(primaryText);
                    }
                }
            }
        }
    }

    @Override
    public final void onLoadingFailed(FilterBatch batch, String subtitle) {
        // Carries the entity subtitle for the current selection. Only STAR and STAR_FOUR show it,
        // fading and scaling it in over 500 ms; other render types clear it and set it GONE, where
        // it stays until a star render type shows it again.
        LogCatLog.d(TAG, "onGenerateEntitySubtitle, uniqueId=" + batch.getUniqueId() + ", subtitle=" + subtitle + ", mLatestFilterUniqueId=" + latestFilterUniqueId);
        String uniqueId = batch.getUniqueId();
        if (!TextUtils.equals(uniqueId, latestFilterUniqueId)) {
            LogCatLog.w(TAG, "onGenerateEntitySubtitle, uniqueId not match");
            return;
        }
        // 仅 STAR 和 STAR_FOUR 显示副标题
        if (TextUtils.equals(latestRenderType, "STAR")
                || TextUtils.equals(latestRenderType, "STAR_FOUR")) {
            subtitleView.setText(subtitle);
            subtitleView.setVisibility(VISIBLE);
            subtitleView.animate()
                    .alpha(1f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(500L)
                    .setInterpolator(mDecelerateInterpolator)
                    .start();
        } else {
            subtitleView.setText(null);
            subtitleView.setVisibility(GONE);
        }
    }

    @Override
    public final void onDetectFailed(String resultCode, String filterTraceId) {
        // Entity detection failed before any filter ran. 3011 posts the user-blocked event and
        // returns with no dialog. 3001, -2 and any other code each choose an icon, a message and a
        // failure reason, then show a dialog that cannot be cancelled or closed by an outside
        // touch, with a 3500 ms duration.
        LogCatLog.i(TAG, "onDetectEntityFailed, resultCode=" + resultCode + ", filterTraceId=" + filterTraceId);
        // 弹出失败引导弹窗
        EmeraldEyesAlertDialog dialog = new EmeraldEyesAlertDialog(getContext());
        EmeraldEyesLivePhotoSuccessRate emeraldEyesResult = imageSearchInfo != null ? imageSearchInfo.emeraldEyesResult : null;
        if (TextUtils.equals(resultCode, String.valueOf(3001))) {
            dialog.setIconResource(R.drawable.emerald_eyes_editor_dialog_icon_sharp);
            dialog.setMessage(R.string.emerald_eyes_editor_filter_failure_risk_tips_mars);
            if (emeraldEyesResult != null) {
                emeraldEyesResult.reportContentDisplayFailed("security");
            }
        } else if (TextUtils.equals(resultCode, String.valueOf(3011))) {
            // 用户被封禁
            EmeraldBus.instance.post("onDetectEntityFailed", "EVENT_USER_BLOCKED", new BaseEvent(getContext(), this));
            if (emeraldEyesResult != null) {
                emeraldEyesResult.reportContentDisplayFailed("security");
            }
            return;
        } else if (TextUtils.equals(resultCode, String.valueOf(-2))) {
            dialog.setIconResource(R.drawable.emerald_eyes_editor_dialog_icon_cry);
            dialog.setMessage(698875915);
            if (emeraldEyesResult != null) {
                emeraldEyesResult.reportContentDisplayFailed("other");
            }
        } else {
            dialog.setIconResource(R.drawable.emerald_eyes_editor_dialog_icon_cry);
            dialog.setMessage(698875956);
            if (emeraldEyesResult != null) {
                emeraldEyesResult.reportContentDisplayFailed("serverError");
            }
        }
        // Batch id 0 is sent because no batch exists yet; an empty trace id is sent as an empty
        // string.
        TorchExposureEvent exposure = AutoTrackerUtils.newExposureEvent(this, ActivityUtils.getActivityHashCode(getContext()))
                .spm("a4435.b101915.c372488.d532925")
                .addParams("filter_batch_id", "0")
                .addParams("filter_traceid", TextUtils.isEmpty(filterTraceId) ? "" : filterTraceId)
                .addParams("filter_timestamp", String.valueOf(pageStartTime))
                .addParams("toast_content", dialog.getMessage());
        exposure.exposeOnce(true);
        exposure.exposureStart();
        dialog.cancelable = false;
        dialog.touchOutside = false;
        dialog.duration = 3500L;
        dialog.onDismissListener = new TorchExposureDismissListener(exposure, 3);
        dialog.show();

        // Posted with the same 3500 ms delay as the dialog duration.
        EmeraldBus.instance.postDelayed("onDetectEntityFailed", "EVENT_DETECT_ENTITY_FAILED", new BaseEvent(getContext(), this), 3500);
    }

    @Override
    public final void onLinesReady(FilterBatch batch, String filterId, String intentId, ArrayList lineList) {
        // Same staleness gate; recognised lines go to the container with the filter and intent
        // ids.
        LogCatLog.d(TAG, "onGenerateLineList, uniqueId=" + batch.getUniqueId() + ", filterId=" + filterId + ", intentId=" + intentId + ", size=" + lineList.size() + ", mLatestFilterUniqueId=" + latestFilterUniqueId);
        String uniqueId = batch.getUniqueId();
        if (!TextUtils.equals(uniqueId, latestFilterUniqueId)) {
            LogCatLog.w(TAG, "onGenerateLineList, uniqueId not match");
            return;
        }
        if (funFactContainer != null) {
            funFactContainer.onGenerateLineList(filterId, intentId, lineList);
        } else {
            LogCatLog.w(TAG, "onGenerateLineList, mFunFactContainer is null");
        }
    }

    public void setFrontCamera(boolean isFrontCamera) {
        LogCatLog.d(TAG, "setFrontCamera, isFrontCamera=" + isFrontCamera);
        LogCatLog.i("EmeraldEyesEditorViewModel", "setFrontCamera, isFrontCamera=" + isFrontCamera);
        // Stored on the view model; the language-change re-send copies it onto the batch.
        viewModel.frontCamera = isFrontCamera;
    }

    @Override
    public final void onFilterIdChanged(FilterBatch batch, String scene) {
        // Carries the entity title for the current selection. It reports the first content
        // display, restyles the title for the current render type with the text, and fades the
        // title in even when that render type clears the text.
        LogCatLog.d(TAG, "onGenerateEntityTitle, uniqueId=" + batch.getUniqueId() + ", title=" + scene + ", mLatestFilterUniqueId=" + latestFilterUniqueId);
        String uniqueId = batch.getUniqueId();
        if (!TextUtils.equals(uniqueId, latestFilterUniqueId)) {
            LogCatLog.w(TAG, "onGenerateEntityTitle, uniqueId not match");
            return;
        }
        EmeraldEyesLivePhotoSuccessRate emeraldEyesResult = imageSearchInfo != null ? imageSearchInfo.emeraldEyesResult : null;
        if (emeraldEyesResult != null) {
            emeraldEyesResult.reportInitialContentDisplay();
        }
        // 更新标题
        if (!TextUtils.isEmpty(latestRenderType)) {
            updateTitle(latestRenderType, scene);
        } else {
            LogCatLog.w(TAG, "onGenerateEntityTitle, mLatestRenderType is empty");
        }
        titleView.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(500L)
                .setInterpolator(mDecelerateInterpolator)
                .start();
    }

    @Override
    public final void onEditFinished() {
        // Shows a confirmation dialog built from four string resources; its positive button gets
        // an EditorModeConfirmListener with this view and index 1, and a DialogShowListener is
        // attached for when it appears.
        LogCatLog.d(TAG, "onClickRevertEditing");
        APNoticePopDialog dialog = new APNoticePopDialog(getContext(),
                getResources().getString(R.string.emerald_eyes_editor_confirm_title),
                getResources().getString(R.string.emerald_eyes_editor_confirm_content),
                getResources().getString(R.string.emerald_eyes_editor_confirm_left),
                getResources().getString(R.string.emerald_eyes_editor_confirm_right),
                true
        );
        dialog.setPositiveListener(new EditorModeConfirmListener(this, 1));
        DialogShowListener dialogShowListener = new DialogShowListener(dialog, 1);
        dialog.setOnShowListener(dialogShowListener);
        dialog.show();
    }

    @Override
    public final void showDefaultFilter(EmeraldEyesFilterItem filterItem) {
        // 更新状态
        TabPB tab = filterItem.tab;
        // Opens the filter the list chose by default. Unlike onTabFilterSelected, a TRANSLATE tab
        // forces the TRANSLATE render type whatever the item's own type. State is recorded first
        // so the callbacks of the filter started below pass the staleness gate, and the outer
        // callback learns whether translation is active.
        latestTabType = tab.type;
        latestFilterUniqueId = filterItem.getUniqueId();
        LogCatLog.d(TAG, "onSelectDefaultFilter, mLatestFilterUniqueId=" + latestFilterUniqueId + ", mLatestTabType=" + latestTabType);
        boolean isTranslateMode = TextUtils.equals(tab.type, "TRANSLATE") || TextUtils.equals(filterItem.getRenderType(), "TRANSLATE");
        if (callback != null) {
            ((DefaultFilterCallback) callback).onSelectDefaultFilter(isTranslateMode);
        }
        if (isTranslateMode) {
            viewModel.setTranslateLang(SP.INSTANCE.getTargetLanguage());
        }
        // 创建效果渲染容器
        String renderType = TextUtils.equals(tab.type, "TRANSLATE") ? "TRANSLATE" : filterItem.getRenderType();
        switchFunFactContainer(0, renderType, filterItem.filter.filterType);
        viewModel.switchSelectedFilter(filterItem);

        // 绑定页面事件
        bindPageEvent();
        // 绑定生成事件
        bindGenerateEvent();
    }

    /**
     * Adds one rounded card with a header row, title left and copy chip right, and a selectable
     * body. The chip gets a CopyClickListener with this view, the body text and the tag.
     */
    public final void addCompareSection(LinearLayout container, String headerText, String bodyText,
                                        String copyTag, boolean addTopMargin) {
        LinearLayout sectionLayout = new LinearLayout(getContext());
        sectionLayout.setOrientation(LinearLayout.VERTICAL);
        sectionLayout.setPadding(dpToPx(12), dpToPx(15), dpToPx(12), dpToPx(15));
        GradientDrawable sectionBg = new GradientDrawable();
        sectionBg.setColor(ColorToken.COLOR_BG_SHEET_CARDS.getColor());
        sectionBg.setCornerRadius(dpToPx(14));
        sectionLayout.setBackground(sectionBg);

        RelativeLayout headerLayout = new RelativeLayout(getContext());
        TextView headerTextView = new TextView(getContext());
        headerTextView.setText(headerText);
        headerTextView.setTextColor(ColorToken.COLOR_TEXT_SECONDARY.getColor());
        headerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        headerTextView.setTypeface(Typeface.DEFAULT_BOLD);
        headerTextView.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        headerLayout.addView(headerTextView, titleParams);

        TextView copyTextView = new TextView(getContext());
        copyTextView.setText("复制");
        copyTextView.setTextColor(ColorToken.COLOR_TEXT_SECONDARY.getColor());
        copyTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        copyTextView.setGravity(Gravity.CENTER);
        copyTextView.setPadding(dpToPx(8), dpToPx(4), dpToPx(8), dpToPx(4));
        GradientDrawable copyBg = new GradientDrawable();
        copyBg.setColor(ColorToken.COLOR_BG_PRE_TERTIARY.getColor());
        copyBg.setCornerRadius(dpToPx(17));
        copyTextView.setBackground(copyBg);
        copyTextView.setCompoundDrawablePadding(dpToPx(3));
        Drawable copyIcon = ContextCompat.getDrawable(getContext(), R.drawable.emerald_eyes_translate_copy_icon);
        if (copyIcon != null) {
            copyIcon.setBounds(0, 0, dpToPx(16), dpToPx(16));
            copyIcon.setTint(ColorToken.COLOR_TEXT_SECONDARY.getColor());
            copyTextView.setCompoundDrawables(copyIcon, null, null, null);
        }
        copyTextView.setOnClickListener(new CopyClickListener(this, bodyText, copyTag));
        RelativeLayout.LayoutParams copyParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        copyParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        copyParams.addRule(RelativeLayout.CENTER_VERTICAL);
        headerLayout.addView(copyTextView, copyParams);
        sectionLayout.addView(headerLayout, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TextView bodyTextView = new TextView(getContext());
        bodyTextView.setText(bodyText);
        bodyTextView.setTextColor(ColorToken.COLOR_TEXT_BODY.getColor());
        bodyTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        bodyTextView.setTextIsSelectable(true);
        // Extra line spacing of 16sp with multiplier 1 keeps long passages airy.
        bodyTextView.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()), 1.0f);
        LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bodyParams.topMargin = dpToPx(9);
        sectionLayout.addView(bodyTextView, bodyParams);

        LinearLayout.LayoutParams sectionParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The card gets a 12dp top margin only when the container already has a child; the flag
        // named addTopMargin sets a 40dp bottom margin, which showTranslateCompareDialog uses on
        // the last card.
        sectionParams.topMargin = container.getChildCount() > 0 ? dpToPx(12) : 0;
        if (addTopMargin) {
            sectionParams.bottomMargin = dpToPx(40);
        }
        container.addView(sectionLayout, sectionParams);
    }

    @Override
    public final void onSuggestListUpdated(List suggestList, String aigcType) {
        // Routes AIGC suggestions to the image or video layout by type; other types and non-AIGC
        // containers are ignored.
        LogCatLog.d(TAG, "onUpdateAigcVideoSuggestList, aigcType=" + aigcType + ", size=" + (suggestList != null ? ((ArrayList) suggestList).size() : 0));
        BaseFunFactContainer mFinalContainer = funFactContainer;
        if (mFinalContainer instanceof AigcEditorContainerV2) {
            AigcEditorContainerV2 emeraldEyesAigcEditorContainerV2 = (AigcEditorContainerV2) mFinalContainer;
            LogCatLog.d("AigcEditorContainerV2", "onUpdateAigcVideoSuggestList, aigcType=" + aigcType);
            AigcEditorContentLayoutV2 contentLayout;
            if (aigcType.equals("IMAGE")) {
                contentLayout = emeraldEyesAigcEditorContainerV2.imageLayout;
            } else if (aigcType.equals("VIDEO")) {
                contentLayout = emeraldEyesAigcEditorContainerV2.videoLayout;
            } else {
                return;
            }
            contentLayout.onUpdateAigcVideoSuggestList(aigcType, (ArrayList) suggestList);
        }
    }

    @Override
    public final void onEditReverted() {
        // The list leaves edit mode first, then the container finishes editing.
        LogCatLog.d(TAG, "onClickFinishEditing");
        filterListView.setEditMode("NONE");
        if (funFactContainer != null) {
            funFactContainer.finishEditing();
        }
    }

    @Override
    public final void onTranslateLangChanged(String energyInfo, String iconUrl) {
        // Shows the energy ball popup below the subtitle. It is built only on the first call;
        // later calls change nothing, even with a new icon or text, and after its animation it
        // stays attached at alpha 0. A click hands energyInfo to a CopyClickListener with this
        // view.
        LogCatLog.d(TAG, "senlin_log onGenerateEntitySenLinEnergyBall called, popupInfo:" + energyInfo + ",iconUrl:" + iconUrl + ",needShowEnergyBall:" + true);

        // 停留动画时长
        final long PROGRESS_ANIMATION_DURATION = 6000;

        if (energyBallView == null) {
            // 创建能量球视图
            energyBallView = new ImageView(getContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.BELOW, subtitleView.getId());
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.topMargin = DensityUtil.dip2px(getContext(), 25);
            addView(energyBallView, layoutParams);

            // 弹出动画
            float distance = getResources().getDisplayMetrics().density * 5;
            ObjectAnimator appearAnimator = ObjectAnimator.ofFloat(energyBallView, View.ALPHA, 0f, 1f).setDuration(600);
            ObjectAnimator upAnimator = ObjectAnimator.ofFloat(energyBallView, View.TRANSLATION_Y, 5f * distance, -distance).setDuration(600);
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(energyBallView, View.SCALE_X, 0f, 1f).setDuration(600);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(energyBallView, View.SCALE_Y, 0f, 1f).setDuration(600);
            // 下落动画
            ObjectAnimator dropAnimator = ObjectAnimator.ofFloat(energyBallView, View.TRANSLATION_Y, -distance, 0f);
            dropAnimator.setInterpolator(new DecelerateInterpolator());
            dropAnimator.setDuration(200);

            // 停留动画
            ObjectAnimator stayAnimator = ObjectAnimator.ofFloat(energyBallView, View.ALPHA, 1f, 1f).setDuration(PROGRESS_ANIMATION_DURATION);

            // 淡出动画
            ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(energyBallView, View.ALPHA, 1f, 0f);
            fadeOutAnimator.setDuration(1000);

            // Timeline: 600 ms pop-in with alpha and scale 0 to 1 while rising from 5d below to d
            // above, then a 200 ms drop to 0, a 6000 ms hold and a 1000 ms fade, 7800 ms in all,
            // where d is 5dp; at density 3 it moves from 75 px to -15 px and settles at 0.
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(appearAnimator).with(upAnimator).with(scaleXAnimator).with(scaleYAnimator);
            animatorSet.play(upAnimator).before(dropAnimator);
            animatorSet.play(dropAnimator).before(stayAnimator);
            animatorSet.play(stayAnimator).before(fadeOutAnimator);
            animatorSet.start();

            LensLocalStoreUtil.putLocalString("POPUP_DIALOG_CHECK_FLAG", "Emeraid_Popup_Getgreen");

            energyBallView.bringToFront();

            if (!TextUtils.isEmpty(iconUrl)) {
                ImageUtils.loadImage(iconUrl, null, energyBallView, null);
            }
            // 点击埋点
            Torch.forView(energyBallView)
                    .setBizCode("explore")
                    .setSpm("a4435.b101915.c372488.d538821")
                    .addManualSpm(true)
                    .addExtParam(getTrackParams())
                    .bind();

            energyBallView.setOnClickListener(new CopyClickListener(this, energyInfo));
        }
    }

    @Override
    public final void __onLayout_stub(boolean changed, int left, int top, int right, int bottom) {
        // Entry point of the layout stub interface; it delegates straight to the private layout
        // logic.
        __onLayout_stub_private(changed, left, top, right, bottom);
    }

    public int getDownStateOffset() {
        // Zero before the first layout and never negative.
        return Math.max(getHeight(), 0);
    }

    public String getEntityBitmapBase64ForH5() {
        return viewModel.getEntityBitmapBase64ForH5();
    }

    @Override
    public Map<String, String> getTrackParams() {
        // Adds filter_timestamp to the view model's params and, when no filter is selected, names
        // the empty page: STAR_FOUR_NULL gives knowledge_empty, TEXT text_empty and WOW_NULL
        // wow_empty; any other render type returns without a filter key.
        Map<String, String> trackParams = viewModel.getTrackParams();
        trackParams.put("filter_timestamp", String.valueOf(pageStartTime));
        if (TextUtils.isEmpty(latestFilterUniqueId)) {
            String emptyFilter;
            if (TextUtils.equals(latestRenderType, "STAR_FOUR_NULL")) {
                emptyFilter = "knowledge_empty";
            } else if (TextUtils.equals(latestRenderType, "TEXT")) {
                emptyFilter = "text_empty";
            } else {
                if (!TextUtils.equals(latestRenderType, "WOW_NULL")) {
                    return trackParams;
                }
                emptyFilter = "wow_empty";
            }
            trackParams.put("filter", emptyFilter);
        }
        return trackParams;
    }

    public final int getTranslateCompareNavigationBarHeight() {
        // Prefers the live navigation bar height and falls back to a dimension when it reports 0
        // or less.
        int navigationBarHeight = TransparentNaviBarHelper.INSTANCE.getNavigationBarHeight(getContext());
        if (navigationBarHeight > 0) {
            return navigationBarHeight;
        }
        return getResources().getDimensionPixelSize(R.dimen.emerald_eyes_editor_navigation_bar_size);
    }

    public final int getTranslateCompareTextWidth() {
        // Width left for compare text: this view's width, or the screen width before layout, minus
        // 64dp; 1080 px at density 3 gives 888 px.
        int containerWidth = getWidth();
        if (containerWidth <= 0) {
            containerWidth = getResources().getDisplayMetrics().widthPixels;
        }
        return containerWidth - dpToPx(64);
    }

    public final Bitmap getTranslateSaveBitmap() {
        // Builds the composite lazily when missing or recycled, and returns the source image when
        // it still cannot be built, so callers get a composite, the source bitmap, or null.
        if (translateSaveBitmap == null || translateSaveBitmap.isRecycled()) {
            refreshTranslateSaveBitmap();
        }
        if (translateSaveBitmap != null && !translateSaveBitmap.isRecycled()) {
            return translateSaveBitmap;
        }
        return imageSearchInfo != null ? imageSearchInfo.bitmap : null;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The layout call is routed through DexAOPEntry's proxy with this class and instance; the
        // layout work lives in __onLayout_stub_private.
        DexAOPEntry.android_view_ViewGroup_onLayout_proxy(EmeraldEyesEditorContainerV2.class, this, changed, left, top, right, bottom);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Reacts only to the target language key and only while the translate tab is current; the
        // new language goes to the view model.
        if ("key_target_language".equals(key)
                && TextUtils.equals(latestTabType, "TRANSLATE")) {
            String targetLanguage = SP.INSTANCE.getTargetLanguage();
            LogCatLog.d(TAG, "onSharedPreferenceChanged, targetLang=" + targetLanguage);
            viewModel.setTranslateLang(targetLanguage);
        }
    }

    public void setCallback(Callback callback) {
        // Stores the outer callback and wraps it with this view in a new
        // EmeraldEyesFunFactListener for the current container; switchFunFactContainer calls it
        // again for each container it builds.
        this.callback = callback;
        if (funFactContainer != null) {
            funFactContainer.setFunFactItemListener(new EmeraldEyesFunFactListener(this, callback));
        }
    }

    public final void setupTranslateContainer(FunFactTranslateContainer container) {
        // Its region of interest comes from the parent bounds, which are empty before the first
        // layout; the layout pass applies it again on every pass. Result changes run an
        // EditorContainerTask with index 3 and box taps go to an EditorContainerListener.
        container.setRoi(getPreviewRectF());
        container.setOnTranslateResultChangedListener(new EditorContainerTask(this, 3));
        container.setOnTranslateBoxClickListener(new EditorContainerListener(this));
    }

    /**
     * Shows a bottom sheet comparing source and translated text. The click is tracked before
     * anything else, so repeated taps still count; the pair already shown returns while its sheet
     * is open, and any other pair replaces the current sheet.
     */
    public static void showTranslateCompareDialog(EmeraldEyesEditorContainerV2 container, String originalText,
                                                  String translatedText, String compareTag) {
        // 埋点：点击对比
        TorchClickEvent event = AutoTrackerUtils.newClickEvent(container, ActivityUtils.getActivityHashCode(container.getContext()))
                .spm("a5053.b187806.c482138.d724385")
                .addParams("live_id", AutoTrackerUtils.retrieveLiveId());
        event.click();

        if (TextUtils.equals(compareTag, container.compareDialogTag) && container.compareDialog != null && container.compareDialog.isShowing()) {
            return;
        }
        container.dismissCompareDialog(false);
        container.compareDialogTag = compareTag;

        // 弹窗高度：按内容计算，限制在最小高度与最大高度之间
        int minCompareHeight = container.dpToPx(282);
        // Worked at density 3 with a 2400 px container: the minimum is 846, the maximum max(846,
        // 2400 - 270) = 2130, and a required 354 + 372 + 420 + 120 + 126 = 1392 lands between
        // them. Without a measured height the maximum is 571dp.
        int maxCompareHeight = container.getHeight() > 0
                ? Math.max(minCompareHeight, container.getHeight() - container.dpToPx(90))
                : container.dpToPx(571);
        int requiredHeight = container.dpToPx(118) + container.measureCompareItemHeight(originalText)
                + container.measureCompareItemHeight(translatedText) + container.dpToPx(40)
                + container.getTranslateCompareNavigationBarHeight();
        container.compareDialogHeight = Math.max(minCompareHeight, Math.min(maxCompareHeight, requiredHeight));

        LinearLayout dialogRoot = new LinearLayout(container.getContext());
        dialogRoot.setOrientation(LinearLayout.VERTICAL);
        dialogRoot.setPadding(container.dpToPx(16), container.dpToPx(20), container.dpToPx(16), 0);
        float radius = container.dpToPx(24);
        // Radius pairs run top-left, top-right, bottom-right, bottom-left, so only the top corners
        // are rounded.
        float[] radii = new float[]{radius, radius, radius, radius, 0f, 0f, 0f, 0f};
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(ColorToken.COLOR_BG_SHEET.getColor());
        shape.setCornerRadii(radii);
        dialogRoot.setBackground(shape);

        RelativeLayout headerLayout = new RelativeLayout(container.getContext());
        TextView titleText = new TextView(container.getContext());
        titleText.setId(View.generateViewId());
        titleText.setText("\u7ffb\u8bd1");
        titleText.setTextColor(ColorToken.COLOR_TEXT_PRIMARY.getColor());
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        titleText.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        headerLayout.addView(titleText, titleParams);

        ImageView closeImage = new ImageView(container.getContext());
        closeImage.setImageResource(R.drawable.emerald_eyes_translate_compare_close);
        closeImage.setScaleType(ImageView.ScaleType.CENTER);
        // The close button dispatches through a ClickDispatcher with index 6 and the container.
        closeImage.setOnClickListener(new ClickDispatcher(6, container));
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(container.dpToPx(20), container.dpToPx(20));
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        headerLayout.addView(closeImage, closeParams);
        dialogRoot.addView(headerLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        ScrollView scrollView = new ScrollView(container.getContext());
        scrollView.setVerticalScrollBarEnabled(false);
        LinearLayout sectionLayout = new LinearLayout(container.getContext());
        sectionLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(sectionLayout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Zero height with weight 1 lets the scroll area take whatever the fixed-height sheet
        // leaves below the header.
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f);
        scrollParams.topMargin = container.dpToPx(16);
        dialogRoot.addView(scrollView, scrollParams);

        container.addCompareSection(sectionLayout, "\u539f\u6587", originalText, "source", false);
        container.addCompareSection(sectionLayout, "\u8bd1\u6587", translatedText, "translated", true);

        Dialog dialog = new Dialog(container.getContext(), R.style.EmeraldEyesEditorAlertDialogSimple);
        dialog.setContentView(dialogRoot);
        dialog.setCanceledOnTouchOutside(true);
        // Dismissal is handled by a DialogDismissHandler with index 2 and the container.
        dialog.setOnDismissListener(new DialogDismissHandler(2, container));

        Window window = dialog.getWindow();
        if (window != null) {
            // Bottom sheet window: transparent so the rounded shape shows, dimmed behind at 0.5,
            // drawn under the navigation bar with its colour cleared and, from API level Q,
            // without the system contrast scrim; the decor flags lay content out as if the bar
            // were hidden.
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setWindowAnimations(R.style.EmeraldEyesEditorAlertDialogSimple_AnimationTranslate);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            window.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            window.setDimAmount(0.5f);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            window.setAttributes(attributes);
            window.setNavigationBarColor(Color.TRANSPARENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                WindowInsetsUtils.disableNavigationBarContrast(window);
            }
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }

        // The height is set after show so it applies to the window as shown; the dialog is stored
        // only then, for dismissCompareDialog and the already-open check.
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setLayout(LayoutParams.MATCH_PARENT, container.compareDialogHeight);
        }
        container.compareDialog = dialog;
    }

    /**
     * Outer listener contract. This class casts whatever is set to DefaultFilterCallback, so
     * implementing only this interface is not enough here.
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface Callback {
        /** The editor picked its default filter (translate or not). */
        void onSelectDefaultFilter(boolean isTranslate);
    }

}
