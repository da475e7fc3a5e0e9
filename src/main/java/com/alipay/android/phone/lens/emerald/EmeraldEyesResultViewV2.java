package com.alipay.android.phone.lens.emerald;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Scroller;

import com.alibaba.ariver.kernel.api.singlePage.SingleViewContainer;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.lens.api.CommonUtils;
import com.alipay.android.phone.lens.emerald.aigc.AigcEditorContainerV2;
import com.alipay.android.phone.lens.emerald.event.EmeraldBus;
import com.alipay.android.phone.lens.emerald.event.OnDetailPageHiddenEvent;
import com.alipay.android.phone.lens.emerald.event.OnDetailPageShowingEvent;
import com.alipay.android.phone.lens.emerald.event.ShowAmaInputDialogEvent;
import com.alipay.android.phone.lens.emerald.event.ShowFeedbackActionEvent;
import com.alipay.android.phone.lens.emerald.history.HistoryViewModel;
import com.alipay.android.phone.lens.emerald.tools.AppEntryHelper;
import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.utils.EmeraldPbTools;
import com.alipay.android.phone.lens.emerald.utils.KeyboardVisibilityListener;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.emerald.widgets.EmeraldEyesAlertDialog;
import com.alipay.android.phone.lens.emerald.widgets.EmeraldEyesQueryLoadingLayout;
import com.alipay.android.phone.lens.emerald.widgets.ama.EmeraldEyesAmaInputDialog;
import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesLoadingAnimView;
import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesQueryLoadingAnimView;
import com.alipay.android.phone.lens.emerald.widgets.filter2.EmeraldEyesFilterListView2;
import com.alipay.android.phone.lens.emerald.widgets.funfact.BaseFunFactContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactTranslateContainer;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesLivePhotoSuccessRate;
import com.alipay.android.phone.lens.emerald.widgets.translate.TranslateOverlayView;
import com.alipay.android.phone.lens.obfuscated.ViewActionRunnable;
import com.alipay.android.phone.lens.obfuscated.EditorContainerTask;
import com.alipay.android.phone.lens.obfuscated.DeferredActionRunnable;
import com.alipay.android.phone.lens.obfuscated.DelayedActionRunnable;
import com.alipay.android.phone.lens.obfuscated.ClickDispatcher;
import com.alipay.android.phone.lens.obfuscated.H5PageCreateBuryTask;
import com.alipay.android.phone.lens.obfuscated.DispatchRunnable3;
import com.alipay.android.phone.lens.obfuscated.FrameLayoutHolder;
import com.alipay.android.phone.lens.obfuscated.ResultShowListener;
import com.alipay.android.phone.lens.obfuscated.ViewModelTask;
import com.alipay.android.phone.lens.obfuscated.DeferredUiTask2;
import com.alipay.android.phone.lens.obfuscated.RunnableDismissListener;
import com.alipay.android.phone.lens.obfuscated.EmeraldEyesAsyncTask;
import com.alipay.android.phone.lens.obfuscated.AmaInputDialogListener;
import com.alipay.android.phone.lens.ui.CommonResultDialogOperation;
import com.alipay.android.phone.lens.ui.OperationValidCheck;
import com.alipay.android.phone.lens.ui.imagesearch.ImageSearchInfo;
import com.alipay.android.phone.lens.ui.imagesearch.biz.BizUiOperatorFactory$BizUiOperatorDelegate;
import com.alipay.android.phone.lens.ui.imagesearch.biz.NormalUiOperator;
import com.alipay.android.phone.lens.ui.imagesearch.util.EmeraldNativeDetailDataUtil;
import com.alipay.android.phone.lens.ui.imagesearch.util.H5DataProcessor;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.scancode.apibundle.event.BaseEvent;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.android.phone.torchlog.event.BaseSpmEvent;
import com.alipay.android.phone.torchlog.event.TorchClickEvent;
import com.alipay.android.phone.torchlog.event.TorchExposureEvent;
import com.alipay.android.phone.torchlog.event.TorchPageEvent;
import com.alipay.mobile.antui.dialog.AUProgressDialog;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.beehive.eventbus.EventBusManager;
import com.alipay.mobile.beehive.eventbus.IEventSubscriber;
import com.alipay.mobile.beehive.eventbus.ThreadMode;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.EntityPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.SceneResultPB;
import com.pelrilia.leopard.api.ILeopardSecurityService;
import com.pelrilia.leopard.creative.ui.process.ConfigHelper;
import com.pelrilia.leopard.lensdetail.page.ILensDetailNativePage;
import com.pelrilia.leopard.lensdetail.page.callback.LensActionDetailCallback;
import com.pelrilia.leopard.token.ColorToken;
import com.pelrilia.leopard.utils.TransparentNaviBarHelper;
import com.leilei.lens.system.tools.sensors.ScanSensor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import android.support.v4.view.MotionEventCompat;

/**
 * 灵眸扫描结果页视图。
 *
 * <p>负责预览图、加载动画、H5 / 原生详情面板的展示，以及面板的拖动、返回、关闭等交互。
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesResultViewV2 extends FrameLayout implements IEmeraldEyesResultView,
        BizUiOperatorFactory$BizUiOperatorDelegate, H5DataProcessor.ProcessorCallback,
        IEventSubscriber, LensActionDetailCallback {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public boolean showing;
    public String mode;
    public Object amaSession = new Object();
    public Object requestState = new Object();
    // State the task pieces (obfuscated/*) and the containers read and write.
    public String linkName;

    private static final String TAG = "EmeraldEyesResultViewV2";

    /**
     * State that goBack moves to. onLayout does not reset offset for this state, so a relayout
     * keeps the panel where it is.
     */
    public static final int INITIAL_STATE = 0;

    /**
     * 灵眸扫描结果容器，用于回调关闭
     */
    public CommonResultDialogOperation resultDialogOperation;

    /**
     * 顶层编辑容器
     */
    public EmeraldEyesEditorContainerV2 editorContainer;

    /**
     * 加载过程中展示的预览图
     */
    public ImageView resultImageView;

    /**
     * 承载 webView 或 nativeDetailView 的容器
     */
    public FrameLayout webViewContainer;

    /**
     * H5 detail 的内容 View
     */
    public View webView;

    /**
     * 原生 detail 的 View
     */
    public View nativeDetailView;

    /**
     * 和 {@link #nativeDetailView} 成对出现的控制对象，用于回调、更新参数和返回。
     */
    public ILensDetailNativePage detailPage;

    /**
     * Second choice for the web content. attachDialog and onInterceptTouchEvent use it only when
     * singleViewContainer is null. onNotify also schedules the loading timeout only while this is
     * non-null.
     */
    public H5Page h5Page;

    /**
     * Preferred source of the web content. When set, its view becomes webView, and its scroll
     * position decides whether a downward drag may move the panel.
     */
    public SingleViewContainer singleViewContainer;

    /**
     * Taken from ImageSearchInfo in attachDialog, which makes this view its callback. When it is
     * non-null, startDirectImageSearchRequest can send a request, and detail-panel state changes
     * are reported even without a native view.
     */
    public H5DataProcessor h5DataProcessor;

    /**
     * H5 容器的 View attach 到当前 View 的时间点, 用于统计时间
     */
    public long attachTimeMillis;

    /**
     * showImageSearchResultContent needs this to be true, together with webView and
     * webViewContainer, before it ends loading for web content. A native detail view alone is
     * enough.
     */
    public boolean h5DataRead;

    /**
     * 内容面板当前状态
     */
    public int state = -1;

    /**
     * 内容面板当前的平移量
     */
    public int offset;

    /**
     * Created lazily and replaced by flyChildTo when interpolatorType no longer matches the
     * decelerate type 3, so one instance serves every fly of the same curve.
     */
    public Scroller scroller;
    public int interpolatorType;
    /**
     * Built once in the constructor and handed to postOnAnimation by flyChildTo. Each new fly
     * removes any queued copy first, so only one animation step chain is pending.
     */
    public DelayedActionRunnable flyRunnable;

    // 记录状态是否处于 loading
    public boolean loading = true;
    /**
     * Created lazily by onNotify. changeStateTo and moveContentViewBy act through it only when it
     * exists, so before the first onNotify neither the scroll-to-bottom callback nor the mask
     * alpha update runs.
     */
    public FrameLayoutHolder scrollCallback;

    public ImageSearchInfo imageSearchInfo;

    /**
     * Platform touch slop in pixels. An intercepted move must travel further than this from
     * lastMoveY before a drag decision is made.
     */
    public int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    /**
     * Raw screen coordinates of the latest ACTION_DOWN, stored by dispatchTouchEvent before any
     * child sees the event.
     */
    public float touchDownX, touchDownY;
    /**
     * Set on each ACTION_DOWN, and stays -1 before the first one. onTouchEvent reads the release
     * velocity for this pointer.
     */
    public int activePointerId = -1;
    /**
     * View-relative y values. downY is the gesture start and gives the drag direction; lastMoveY
     * is the last consumed position, and each move is measured from it.
     */
    public int downY, lastMoveY;
    public String cachedString;
    /**
     * In onNotify, "ALBUM" here selects FIT_CENTER for the preview of a live capture, and any
     * other value selects CENTER_CROP.
     */
    public String sourceType;
    /**
     * Obtained on the first event that reaches onTouchEvent and recycled on ACTION_UP or
     * ACTION_CANCEL, so each gesture starts with a fresh tracker.
     */
    public VelocityTracker velocityTracker;

    /**
     * The queued AMA dialog show built in onEvent. It runs at once when isAmaDisabled or
     * disableH5ContextChanged holds; otherwise dismiss runs it later or prepareAmaInputDialog
     * clears it.
     */
    public Runnable pendingShowRunnable;
    /**
     * Latest scene-result task. onSceneResult removes any earlier queued copy before storing a new
     * one, and destroy removes it too.
     */
    public SceneResultRunnable pendingSuccessRunnable;
    /**
     * Loading timeout task. onNotify replaces it per request, and onSceneResult and destroy cancel
     * it.
     */
    public DeferredActionRunnable timeoutRunnable;

    /**
     * 正在展示 AMA 用户输入界面
     */
    public EmeraldEyesAmaInputDialog amaInputDialog;

    /**
     * Read from configuration. Only a case-insensitive "true" enables it; any other value, a null
     * value or a failing read leaves it false.
     */
    public boolean disableH5ContextChanged;

    /**
     * 低端机降级，关闭Lottie动画
     */
    public boolean lottieDowngrade;

    /**
     * 加载占位，优先级：mQueryLoadingLayout > mIsLottieDowngrade > mLoadingAnimView
     */
    public EmeraldEyesLoadingAnimView loadingAnimView;
    public EmeraldEyesQueryLoadingLayout queryLoadingLayout;
    /**
     * Placeholder used instead of the animated views when lottieDowngrade is set and the entry is
     * not a target-page entry. It is created in onNotify and dismissed in hideLoadingAnimView.
     */
    public AUProgressDialog progressDialog;

    public TorchPageEvent pageEvent;
    /**
     * Started in onNotify only for first-phase requests, and ended and cleared in
     * hideLoadingAnimView, so each loading exposure is closed at most once.
     */
    public TorchExposureEvent loadingExposureEvent;

    public NormalUiOperator uiOperator;

    /**
     * 灵眸详情面板是否已展示
     */
    public boolean isDetailPanelShown;

    /**
     * 灵眸点击的知识卡片
     */
    public EmeraldEyesFunFactItem clickedFunFactItem;

    /**
     * 当前操作的有效性校验，持有当前请求的 sign
     */
    public volatile OperationValidCheck operationValidCheck;

    /**
     * Set at the end of the constructor. While true, each ACTION_DOWN posts a dismissInputDialog
     * feedback event unless the editor shows the AIGC container.
     */
    public boolean foldKeyboardEnabled;

    /**
     * Fields that touch handling and the fly animation depend on (flyRunnable, the config flags,
     * the inflated views) are all assigned here before the view can receive input.
     */
    public EmeraldEyesResultViewV2(Context context, OperationValidCheck check) {
        super(context);

        this.foldKeyboardEnabled = false;

        flyRunnable = new DelayedActionRunnable(2, this);

        // The config read is guarded against any Throwable, so a failing configuration source
        // falls back to false instead of breaking construction of the view.
        try {
            disableH5ContextChanged = "true".equalsIgnoreCase(AlipayUtils.getConfig2("config_emerald_disable_h5_context_changed"));
        } catch (Throwable throwable) {
            LogCatLog.e("AlipayUtils", "disableH5ContextChanged", throwable);
            disableH5ContextChanged = false;
        }

        try {
            lottieDowngrade = "true".equalsIgnoreCase(AlipayUtils.getConfig2("config_emerald_lottie_down_grade"));
        } catch (Throwable throwable) {
            LogCatLog.e("AlipayUtils", "lottieDowngrade", throwable);
            lottieDowngrade = false;
        }

        // The operator gets this view as its delegate before any request can start, so its
        // callbacks always find a target.
        NormalUiOperator operator = new NormalUiOperator();
        operator.delegate = this;
        uiOperator = operator;

        this.operationValidCheck = check;

        // With attachToRoot set to true, inflate returns this FrameLayout itself, so the lookups
        // below search the newly added children.
        View contentView = LayoutInflater.from(context).inflate(698810442, this, true);
        editorContainer = (EmeraldEyesEditorContainerV2) contentView.findViewById(698744918);
        resultImageView = (ImageView) contentView.findViewById(698744870);
        webViewContainer = (FrameLayout) contentView.findViewById(698745244);
        loadingAnimView = (EmeraldEyesLoadingAnimView) contentView.findViewById(698745108);
        queryLoadingLayout = (EmeraldEyesQueryLoadingLayout) contentView.findViewById(698745133);

        // Logs the sign of the check it stores. The field is volatile and replaced on each new
        // operation.
        updateSelfOperation(check);

        foldKeyboardEnabled = ConfigHelper.INSTANCE.enableLesKeyboardUnfoldFrame();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // 动画过程中不根据布局重置平移量
        if (state == 2) {
            LogCatLog.d(TAG, "onLayout, ignore STATE_ANIM");
            return;
        }

        // States -1, 4 and -2 park the panel at the view's full height, just below the visible
        // area. For example, bounds 0..2000 give offset 2000 and translationY 2000. Other states
        // keep the current offset so a relayout does not move an open or dragged panel.
        if (state == -1 || state == 4 || state == -2) {
            offset = (bottom - top);
        }

        LogCatLog.d(TAG, "onLayout, mState=" + state + ", mOffset=" + offset);

        // Reapplied on every layout pass because a height change moves the collapse threshold, and
        // the panel's shown or hidden state is checked again against it.
        webViewContainer.setTranslationY(offset);
        notifyEmeraldEyesDetailPanelState(offset);
    }

    /**
     * 绑定结果视图：注入结果容器、H5 / 原生详情，并订阅页面内部事件。
     */
    public final void attachDialog(CommonResultDialogOperation resultDialog, ImageSearchInfo info) {
        // All references are stored before the view lookup and bus registration, because events
        // delivered once registration is done may already read them.
        resultDialogOperation = resultDialog;

        imageSearchInfo = info;
        h5DataProcessor = info.dataProcessor;
        h5Page = info.h5Page;

        this.singleViewContainer = info.viewContainer;

        nativeDetailView = info.panelView;

        detailPage = info.detailPage;
        // The duration computed below covers only the view lookup between these two timestamps,
        // and it is reported on a background executor.
        attachTimeMillis = System.currentTimeMillis();

        // 优先展示 CaprSingleView 的 View
        if (this.singleViewContainer != null) {
            LogCatLog.d(TAG, "attachDialog, mCaprSingleView is not null");
            this.webView = this.singleViewContainer.getView();
        } else if (h5Page == null) {
            LogCatLog.w(TAG, "attachDialog, but mCaprSingleView and mH5page not exists");
        } else {
            LogCatLog.d(TAG, "attachDialog, mH5Page is not null");
            this.webView = h5Page.getContentView();
        }
        if (webView != null) {
            webView.setVerticalScrollBarEnabled(false);
            long h5Duration = System.currentTimeMillis() - attachTimeMillis;
            CommonUtils.executeNormal(new H5PageCreateBuryTask(h5Duration));
        } else {
            LogCatLog.w(TAG, "attachDialog, but mWebView not exists");
        }
        if (h5DataProcessor != null) {
            h5DataProcessor.setProcessorCallback(this);
        } else {
            LogCatLog.w(TAG, "attachDialog, but mH5DataProcessor not exists");
        }

        // Subscriptions are delivered on the UI thread. destroy unregisters the same three
        // channels, so both lists must change together.
        EmeraldBus.INSTANCE.register(this, ThreadMode.UI, "EVENT_H5_CONTEXT_CHANGED", "EVENT_SHOW_AMA_INPUT_DIALOG", "EVENT_USER_BLOCKED");
    }

    /** Back closes the result unless its detail panel is open (back then only steps back). */
    public final boolean canClose() {
        return !isDetailPanelShown;
    }

    /** One step back inside the result: to the initial state. */
    public final void goBack() {
        changeStateTo(INITIAL_STATE);
    }

    /**
     * 改变状态
     */
    public final void changeStateTo(int state) {
        LogCatLog.d(TAG, "changeStateTo, state=" + state);
        // Only a change into 4 from another state reports onScrollToBottom, so repeated calls with
        // 4 notify once. The casts require resultDialogOperation to be an
        // EmeraldEyesResultContainer and its listener an EmeraldEyesUiController.
        if (state != -2 && this.state != 4 && state == 4) {
            FrameLayoutHolder holder = scrollCallback;
            if (holder != null) {
                LogCatLog.d(TAG, "onScrollToBottom");
                EmeraldEyesResultContainer.OnResultDialogDisplayListener listener =
                        ((EmeraldEyesResultContainer) ((EmeraldEyesResultViewV2) holder.container).resultDialogOperation).displayListener;
                if (listener != null) {
                    ((EmeraldEyesUiController) listener).onScrollToBottom();
                }
            }
        }
        this.state = state;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // A tap on the translate overlay is detected first, in the overlay's own coordinates, by
        // shifting copies of the event by the editor's origin and then the fun-fact container's
        // origin.
        boolean handled = false;
        if (editorContainer != null) {
            // Copies made with obtain must be recycled; both copies are released before leaving
            // this block.
            final MotionEvent mEditor = MotionEvent.obtain(ev);
            mEditor.offsetLocation(-editorContainer.getLeft(), -editorContainer.getTop());
            if (editorContainer.funFactContainer instanceof FunFactTranslateContainer) {
                final MotionEvent mTranslate = MotionEvent.obtain(mEditor);
                mTranslate.offsetLocation(-editorContainer.funFactContainer.getLeft(), -editorContainer.funFactContainer.getTop());
                FunFactTranslateContainer container = (FunFactTranslateContainer) editorContainer.funFactContainer;
                // 识别翻译浮层上的点击：按下后未超出 touchSlop 即在浮层内抬起视为点击
                int actionMasked = mTranslate.getActionMasked();
                if (actionMasked == MotionEvent.ACTION_DOWN) {
                    container.downX = mTranslate.getX();
                    container.downY = mTranslate.getY();
                    container.tapPending = true;
                } else if (actionMasked == MotionEvent.ACTION_UP) {
                    TranslateOverlayView overlayView = container.overlayView;
                    handled = container.tapPending && overlayView != null
                            && overlayView.handleTap(mTranslate.getX(), mTranslate.getY());
                    container.tapPending = false;
                } else if (actionMasked == MotionEvent.ACTION_MOVE) {
                    if (container.tapPending) {
                        float dx = mTranslate.getX() - container.downX;
                        float dy = mTranslate.getY() - container.downY;
                        int slop = (int) container.touchSlop;
                        // Compares squared distances to avoid a square root. With touchSlop 16, a
                        // move of (10, 12) gives 244, which is within 256 and keeps the tap; (12,
                        // 12) gives 288 and cancels it until the next ACTION_DOWN.
                        container.tapPending = dx * dx + dy * dy <= slop * slop;
                    }
                } else if (actionMasked == MotionEvent.ACTION_CANCEL) {
                    container.tapPending = false;
                }
                mTranslate.recycle();
            }
            mEditor.recycle();
        }

        // A recognised tap returns here without normal dispatch, so children that saw the
        // ACTION_DOWN never receive this ACTION_UP.
        if (handled) {
            return true;
        }

        // Raw screen coordinates are used so the stored down point does not depend on this view's
        // position.
        final float x = ev.getRawX();
        final float y = ev.getRawY();

        switch (MotionEventCompat.getActionMasked(ev)) {
            case MotionEvent.ACTION_DOWN:
                // When keyboard folding is on, any new touch asks for the input dialog to be
                // dismissed, except while the AIGC editor is showing.
                boolean enableFoldKeyboard = foldKeyboardEnabled;
                LogCatLog.d(TAG, "mEnableFoldKeyboard: " + enableFoldKeyboard);
                if (enableFoldKeyboard) {
                    if (!(editorContainer.funFactContainer instanceof AigcEditorContainerV2)) {
                        ShowFeedbackActionEvent feedbackActionEvent = new ShowFeedbackActionEvent(getContext(), this);
                        feedbackActionEvent.feedbackTitle = "dismissInputDialog";
                        EmeraldBus.INSTANCE.post(TAG, "EVENT_ON_FEEDBACK_ACTION", feedbackActionEvent);
                    }
                }
                LogCatLog.d(TAG, "dispatchTouchEvent, ACTION_DOWN");
                touchDownX = x;
                touchDownY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                LogCatLog.d(TAG, "dispatchTouchEvent, ACTION_MOVE");
                final int[] location = new int[2];
                webViewContainer.getLocationOnScreen(location);
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_UP:
                LogCatLog.d(TAG, "dispatchTouchEvent, ACTION_UP");
                break;
            case MotionEvent.ACTION_CANCEL:
                LogCatLog.d(TAG, "dispatchTouchEvent, ACTION_CANCEL");
                break;
            default:
                break;
        }

        LogCatLog.d(TAG, "dispatchTouchEvent, return default");
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the panel is animating (2) or in state -2, children keep every event; onTouchEvent
        // also swallows events in these states, so the Scroller's path is not disturbed.
        if (state == -2 || state == 2) {
            return false;
        }
        // The framework default, normally false. Branches that cannot decide fall back to it.
        boolean standard = super.onInterceptTouchEvent(ev);
        if (ev != null) {
            final int action = ev.getAction();
            final int y = (int) ev.getY();
            if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                downY = y;
            }
        }

        final int y = (int) ev.getY();
        // topContent means the touch lies above the panel's top edge. For example, with height
        // 2000 and a collapsed panel at offset 2000, every touch in the view is above it and also
        // at the bottom, so the check below never intercepts and the editor receives the gesture.
        final boolean topContent = (y < offset);
        final boolean isContentViewReachedTop = (offset <= 0);
        final boolean isContentViewReachedBottom = (offset >= getDownStateOffset());
        if (topContent && isContentViewReachedBottom) {
            return false;
        }
        boolean toIntercept = standard;
        // 判断 H5 内容是否已经滚动到顶端
        boolean isH5ContentReachedTop = true;
        // The web content counts as scrolled to the top when its scrollY is under 5 px. A missing
        // view counts as at the top, so the panel can still be dragged down.
        if (this.singleViewContainer != null) {
            View innerView = this.singleViewContainer.getView();
            if (innerView != null) {
                int scrollY = innerView.getScrollY();
                isH5ContentReachedTop = scrollY < 5;
                LogCatLog.d(TAG, "onInterceptTouchEvent, mCaprSingleView.getView exists, isH5ReachedTop=" + isH5ContentReachedTop);
            } else {
                LogCatLog.d(TAG, "onInterceptTouchEvent, mCaprSingleView.getView is null, isH5ReachedTop=" + true);
            }
        } else if (h5Page != null) {
            View content = h5Page.getContentView();
            if (content != null) {
                int scrollY = content.getScrollY();
                isH5ContentReachedTop = (scrollY < 5);
                LogCatLog.d(TAG, "onInterceptTouchEvent, mH5Page.getContentView exists, isH5ReachedTop=" + isH5ContentReachedTop);
            } else {
                LogCatLog.d(TAG, "onInterceptTouchEvent, mH5Page.getContentView is null, isH5ReachedTop=" + true);
            }
        }

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // 保存 y 坐标值
                downY = y;
                LogCatLog.d(TAG, "onInterceptTouchEvent, ACTION_DOWN, isContentViewReachedTop=" + isContentViewReachedTop +
                        ", isContentViewReachedBottom=" + isContentViewReachedBottom);
                // A half-open panel (0 < offset < height) is always taken so it can be dragged. A
                // fully open or fully collapsed panel touched on its content is taken only in the
                // collapsed case; a fully open panel lets its content scroll.
                if (!isContentViewReachedTop && !isContentViewReachedBottom) {
                    toIntercept = true;
                } else if (!topContent) {
                    // 按下位置在内容面板上
                    toIntercept = isContentViewReachedBottom;
                }
                // The pointer is saved here as well, because an intercepted gesture may reach
                // onTouchEvent without its own ACTION_DOWN.
                activePointerId = ev.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE:
                LogCatLog.d(TAG, "onInterceptTouchEvent, ACTION_MOVE, isH5ContentReachedTop=" + isH5ContentReachedTop);
                toIntercept = false;
                // 相对上一次 move 的距离需要超过 touchSlop 才判断是否拦截
                if (Math.abs(y - lastMoveY) > touchSlop) {
                    // Direction is measured from the down point, not from the last move. A
                    // positive value is a downward drag that tries to collapse the panel.
                    if (y - downY > 0) {
                        // 下滑
                        boolean isNativeAttached = nativeDetailView != null && nativeDetailView.isAttachedToWindow();
                        LogCatLog.d(TAG, "isNativeAttached, result=" + isNativeAttached);
                        if (isNativeAttached) {
                            if (detailPage != null) {
                                LogCatLog.d(TAG, "onInterceptTouchEvent, ACTION_MOVE, isEmeraldEyesDetailCanScrollDown=" +
                                        detailPage.isEmeraldEyesDetailCanScrollDown());
                                // 详情还能向下滚动时交给详情自己处理
                                toIntercept = !detailPage.isEmeraldEyesDetailCanScrollDown();
                            } else {
                                toIntercept = standard;
                            }
                        } else if (!isH5ContentReachedTop) {
                            // WebView 没有滑到顶部，让 WebView 自己处理滑动
                            toIntercept = standard;
                        } else {
                            toIntercept = true;
                        }
                    } else {
                        // 上滑
                        if (isContentViewReachedBottom && !topContent) {
                            // Upward drags are taken only while the panel is fully collapsed and
                            // the touch is not above its edge, which pulls the panel open.
                            toIntercept = true;
                        } else {
                            toIntercept = standard;
                        }
                    }
                }
                break;
            default:
                break;
        }

        // The intercepted y becomes the base for the first delta in onTouchEvent, so the panel
        // does not jump by the distance moved before interception.
        if (toIntercept) {
            lastMoveY = y;
        }
        return toIntercept;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes events during the animation or in state -2, so no drag reaches
        // moveContentViewBy meanwhile.
        if (state == -2 || state == 2) {
            return true;
        }

        // With the AMA dialog up and the keyboard visible, every touch is consumed here and never
        // moves the panel. Unless the dialog was opened as "dialog", a task is posted on its input
        // view; a null input view only logs.
        if (amaInputDialog != null && editorContainer.keyboardVisible) {
            LogCatLog.d(TAG, "onTouchEvent, mAmaInputDialog isKeyboardVisible");
            if (!TextUtils.equals(amaInputDialog.openPage, "dialog")) {
                View inputView = amaInputDialog.inputView;
                if (inputView == null) {
                    LogCatLog.w("KeyboardUtils", "hideKeyboard, view is null");
                    return true;
                }
                inputView.post(new ViewActionRunnable(inputView, 0));
            }
            return true;
        }

        final int y = (int) event.getY();
        final boolean itemTouched = (y < offset);
        // The tracker is fed every event of the gesture, including ACTION_UP again below, so the
        // release velocity includes the final position.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Returning false for a down above the panel makes the framework stop sending the
                // rest of this gesture here.
                if (itemTouched) {
                    return false;
                }
                activePointerId = event.getPointerId(0);
                lastMoveY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Down drags are capped at the collapsed offset. For example, with height 2000,
                // offset 1900 and a move of 150, the target 2050 is past 2000, so the panel moves
                // by 100. Up drags are clamped at 0 inside moveContentViewBy.
                final int moveY = y - lastMoveY;
                if (moveY > 0) {
                    final int toY = getDownStateOffset();
                    final int calculateToY = (offset + moveY) >= 0 ? (offset + moveY) : 0;
                    if (calculateToY > toY) {
                        moveContentViewBy(toY - offset);
                    } else {
                        moveContentViewBy(moveY);
                    }
                } else {
                    if (h5DataProcessor != null) {
                        LogCatLog.w("H5DataProcessor", "isEmeraldEyesDetailLoading, invalid state");
                    }
                    // 原生详情仍在加载时不响应上拉
                    if (detailPage != null && detailPage.isEmeraldEyesDetailLoading()) {
                        // Upward drags are ignored while the native detail is still loading, so
                        // the panel cannot be pulled open over an empty detail.
                        LogCatLog.d(TAG, "onTouchEvent, ACTION_MOVE, isEmeraldEyesDetailLoading=true");
                    } else {
                        moveContentViewBy(moveY);
                    }
                }
                lastMoveY = y;
                break;
            case MotionEvent.ACTION_UP:
                LogCatLog.d(TAG, "onTouchEvent, ACTION_UP");
                Boolean isFling = null;
                VelocityTracker velocity = velocityTracker;
                if (velocity != null) {
                    velocity.addMovement(event);
                    // Velocity is in pixels per second. Below -600 counts as an upward fling that
                    // opens the panel, above 600 as a downward fling that closes it, and anything
                    // in between leaves isFling null.
                    velocity.computeCurrentVelocity(1000);
                    final float velocityY = velocity.getYVelocity(activePointerId);
                    if (velocityY < -600.0f) {
                        isFling = true;
                    } else if (velocityY > 600.0f) {
                        isFling = false;
                    }
                }
                // Release rules: at 0 the panel is already open, and the state becomes 3 with no
                // animation. Otherwise, a fling decides; without one, the panel opens when it is
                // above half height. With height 2000, a slow release at 800 opens and at 1200
                // collapses. A downward fling at 300 also collapses.
                if (offset <= 0) {
                    changeStateTo(3);
                } else if (offset < getDownStateOffset() && (isFling != null ? isFling : offset < getDownStateOffset() / 2)) {
                    flyChildTo(0);
                } else {
                    flyChildToBottom("onTouchEvent");
                }
                // The tracker is recycled after use on release, and on cancel as well, so a later
                // gesture obtains a new one.
                velocity = velocityTracker;
                if (velocity == null) {
                    break;
                }
                velocity.recycle();
                velocityTracker = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                velocity = velocityTracker;
                if (velocity == null) {
                    break;
                }
                velocity.recycle();
                velocityTracker = null;
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * 结束当前 View 并回收资源, 销毁
     */
    public final void destroy() {
        LogCatLog.i(TAG, "destroy");

        // The bus subscriptions are removed first, so no event handler runs against the fields
        // cleared below.
        EmeraldBus bus = EmeraldBus.INSTANCE;
        bus.unregister(this, "EVENT_H5_CONTEXT_CHANGED", "EVENT_SHOW_AMA_INPUT_DIALOG", "EVENT_USER_BLOCKED");
        if (pageEvent != null) {
            pageEvent.pageDisAppear();
            pageEvent = null;
        }

        // The editor's teardown runs inline here: bus subscriptions, animations, tracking events,
        // the preference listener, view models, the keyboard listener, the fun-fact container and
        // the filter list are all released.
        EmeraldEyesEditorContainerV2 editor = editorContainer;
        LogCatLog.d("EmeraldEyesEditorContainerV2", "destroy");
        EventBusManager.getInstance().unregister(editor, "event_page_screen_shot");
        bus.unregister(editor, "EVENT_SHOW_MORE_SHEET", "EVENT_ON_TAKE_SCREENSHOT", "EVENT_SELECT_FAVORITE",
                "EVENT_DESELECT_FAVORITE", "EVENT_SAVE_ORIGINAL_IMAGE", "EVENT_SAVE_TRANSLATE_IMAGE",
                "EVENT_AIGC_DETAIL_ACTIVITY_FINISHED", "EVENT_TRANSLATE_CONTRAST_TOGGLE",
                "EVENT_TRANSLATE_LANGUAGE_CHANGED", "EVENT_TRANSLATE_COPY");
        AnimatorSet enterAnimator = editor.enterAnimator;
        if (enterAnimator != null) {
            enterAnimator.cancel();
        }
        editor.dismissCompareDialog(true);
        if (editor.pageEvent != null) {
            editor.pageEvent.pageDisAppear();
            editor.pageEvent = null;
        }
        if (editor.exposureEvent != null) {
            editor.exposureEvent.exposureEnd();
            editor.exposureEvent = null;
        }
        SharedPreferences preferences = SP.INSTANCE.prefs;
        if (preferences != null) {
            preferences.unregisterOnSharedPreferenceChangeListener(editor);
        }
        editor.viewModel.release();
        editor.historyViewModel.onCleared();
        KeyboardVisibilityListener keyboardListener = editor.keyboardListener;
        if (keyboardListener != null) {
            keyboardListener.setKeyboardListener(null);
            editor.keyboardListener = null;
        }
        BaseFunFactContainer funFactContainer = editor.funFactContainer;
        if (funFactContainer != null) {
            funFactContainer.destroy();
            editor.funFactContainer = null;
        }
        EmeraldEyesFilterListView2 filterListView = editor.filterListView;
        if (filterListView != null) {
            filterListView.releaseResources();
        }

        if (pendingShowRunnable != null) {
            pendingShowRunnable = null;
        }
        // The queued scene-result and timeout tasks are removed from the message queue, so neither
        // runs against a destroyed view.
        if (pendingSuccessRunnable != null) {
            removeCallbacks(pendingSuccessRunnable);
            pendingSuccessRunnable = null;
        }
        if (timeoutRunnable != null) {
            removeCallbacks(timeoutRunnable);
            timeoutRunnable = null;
        }
        velocityTracker = null;

        if (imageSearchInfo != null) {
            // The image bytes are dropped along with the view references, so the info object no
            // longer holds the captured frame.
            imageSearchInfo.jpegData = null;
            // 释放 H5Page 的显示内容，否则内存无法被释放
            imageSearchInfo.h5Page = null;
            imageSearchInfo.viewContainer = null;
        }
        velocityTracker = null;
        resultDialogOperation = null;

        this.h5Page = null;
        this.singleViewContainer = null;
        // Detaching the web or native detail view from this container frees it from the view tree
        // before webView is cleared.
        if (webViewContainer != null) {
            webViewContainer.removeAllViews();
        }
        webView = null;
    }

    /**
     * 控制内容面板以减速动画移动到指定位置
     *
     * @param y 平移至的距离
     */
    public final void flyChildTo(int y) {
        // Every fly uses 300 ms and the decelerate curve (type 3). Any queued flyRunnable is
        // removed first, so an earlier fly cannot keep stepping the panel.
        LogCatLog.d(TAG, "flyChildTo, toY=" + y + ", duration=300, interpolatorType=3");
        final int fromY = offset;
        LogCatLog.d(TAG, "flyInternal, from=" + fromY + ", to=" + y + ", duration=300, interpolatorType=3");

        DelayedActionRunnable runnable = flyRunnable;
        if (runnable != null) {
            removeCallbacks(runnable);
        }

        // The Scroller is rebuilt only when the curve changes, and a running scroll is aborted so
        // startScroll begins from the current offset.
        if (scroller == null || 3 != interpolatorType) {
            scroller = new Scroller(getContext(), new DecelerateInterpolator());
            interpolatorType = 3;
        }

        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }

        // Scrolls on the y axis from the current offset. For example, going from 2000 to 0 gives a
        // delta of -2000 over 300 ms.
        scroller.startScroll(0, fromY, 0, y - fromY, 300);
        // Right after startScroll the Scroller is not finished, so the state becomes 2 (animating)
        // and the first step is posted for the next animation frame.
        if (scroller.computeScrollOffset()) {
            changeStateTo(2);
            postOnAnimation(runnable);
        }
    }

    /**
     * 飞至底部,收起 View
     *
     * @param reason 由于某个事件触发了飞至底部
     */
    public final void flyChildToBottom(String reason) {
        // reason must not be null: both concat and the string switch throw on a null value.
        LogCatLog.d(TAG, "flyChildToBottom, reason=".concat(reason));
        flyChildTo(getDownStateOffset());
        // The reset request event is posted on every collapse, whatever the reason.
        EmeraldBus.INSTANCE.post("flyChildToBottom", "EVENT_RESET_LENS_RPC", new BaseEvent(getContext(), this));
        String spmId = null;
        // Only these four reasons map to a click spm; other reasons still collapse the panel but
        // log no click.
        switch (reason) {
            case "onBackPressed":
                spmId = "a4435.b101916.c372490.d472545";
                break;
            case "onCloseResultPage":
            case "onMiniResultPage":
            case "onTouchEvent":
                spmId = "a4435.b101916.c372490.d472824";
                break;
            default:
                break;
        }
        // The click is logged only after a fun-fact card was opened and when its intent type is
        // not empty, and it carries the editor's track params and the card's session and ids.
        if (clickedFunFactItem != null && !TextUtils.isEmpty(spmId)) {
            String pageType = clickedFunFactItem.getIntentType();
            LogCatLog.d(TAG, "flyChildToBottom, intentType=" + pageType);
            if (!TextUtils.isEmpty(pageType)) {
                TorchClickEvent event = AutoTrackerUtils.newClickEvent(this, ActivityUtils.getActivityHashCode(getContext()))
                        .spm(spmId);
                event = event.addParams(editorContainer.getTrackParams())
                        .addParams("ama_session_id", clickedFunFactItem.getChatSessionId())
                        .addParams("card_type", clickedFunFactItem.getIntentType())
                        .addParams("card_id", clickedFunFactItem.getIntentId());
                event = event.addParams("is_cache", "false");
                event = event.addParams("page_type", pageType);
                event.click();
            }
        }
    }

    /**
     * The collapsed offset is the view's height, and 0 before the first layout.
     */
    public int getDownStateOffset() {
        return Math.max(getHeight(), 0);
    }

    /**
     * 隐藏请求中的 Loading view
     */
    public final void hideLoadingAnimView() {
        // The branch is chosen by the same rules as in onNotify (target-page entry first, then
        // lottieDowngrade, then the animated view), so the placeholder that was started is the one
        // stopped.
        String appEntryType = imageSearchInfo != null ? imageSearchInfo.mode : null;
        LogCatLog.i(TAG, "hideLoadingAnimView, appEntryType=" + appEntryType);
        EmeraldBus.INSTANCE.post("hideLoadingAnimView", "EVENT_SHOW_TITLE_BAR_MORE", new BaseEvent(getContext(), this));
        if (AppEntryHelper.isTargetPageEntry(appEntryType)) {
            EmeraldEyesQueryLoadingLayout layout = this.queryLoadingLayout;
            LogCatLog.i("EmeraldEyesQueryLoadingLayout", "stopLoading");
            EmeraldEyesQueryLoadingAnimView animView = layout.animView;
            if (animView != null) {
                LogCatLog.i("EmeraldEyesQueryLoadingAnimView", "stopLoading");
                AnimatorSet animatorSet = animView.animatorSet;
                if (animatorSet != null) {
                    animatorSet.end();
                }
            }
            layout.setVisibility(GONE);
        } else if (lottieDowngrade) {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } else {
            EmeraldEyesLoadingAnimView animView = this.loadingAnimView;
            LogCatLog.i("EmeraldEyesLoadingAnimView", "stopLoading, mIsDowngrade=" + animView.isDowngrade);
            if (animView.isDowngrade) {
                LogCatLog.d("EmeraldEyesLoadingAnimView", "hideLoadingView");
                if (animView.loadingView != null) {
                    animView.loadingView.setVisibility(INVISIBLE);
                    animView.loadingView.stopLoading();
                }
            } else {
                animView.stopAnimation(false);
            }
            animView.setVisibility(GONE);
        }
        // The preview image and the loading exposure are closed in every branch, whichever
        // placeholder was used.
        resultImageView.setVisibility(GONE);
        if (loadingExposureEvent != null) {
            loadingExposureEvent.exposureEnd();
            loadingExposureEvent = null;
        }
    }

    @Override
    public final void postRunnable(Runnable runnable) {
        post(runnable);
    }

    /**
     * True only when imageSearchInfo exists and its success flag is set. It makes
     * notifySceneRequestResult drop the bottom margin, makes tryToShowAmaInputDialog refuse, and
     * runs a queued dialog show at once.
     */
    public final boolean isAmaDisabled() {
        return imageSearchInfo != null && imageSearchInfo.success;
    }

    /**
     * 移动内容面板，并按位置更新遮罩透明度
     *
     * @param yOffset 平移量
     */
    public final void moveContentViewBy(int yOffset) {
        // Moves the panel by a delta and updates the editor's mask. Only the lower bound of 0 is
        // applied here; callers cap the upper bound.
        try {
            int targetOffset = offset + yOffset;
            if (targetOffset < 0) {
                targetOffset = 0;
            }

            this.offset = targetOffset;
            this.webViewContainer.setTranslationY(targetOffset);

            notifyEmeraldEyesDetailPanelState(offset);

            // Mask alpha goes from 1 when the panel is open to 0 when it is collapsed. In between,
            // the open fraction passes through the editor's interpolator; for example, height 2000
            // and offset 1000 give a fraction of 0.5 before interpolation.
            if (scrollCallback != null) {
                float currentOffset = offset;
                int downStateOffset = getDownStateOffset();
                EmeraldEyesEditorContainerV2 editor = ((EmeraldEyesResultViewV2) scrollCallback.container).editorContainer;
                if (editor != null) {
                    float alpha;
                    if (currentOffset <= 0) {
                        alpha = 1.0F;
                    } else {
                        float downOffset = downStateOffset;
                        alpha = currentOffset >= downOffset ? 0.0F
                                : editor.mDecelerateInterpolator.getInterpolation((downOffset - currentOffset) / downOffset);
                    }
                    ImageView maskImageView = editor.maskImageView;
                    maskImageView.setColorFilter(editor.maskColor, PorterDuff.Mode.SRC_ATOP);
                    maskImageView.setAlpha(alpha);
                }
            }
        } catch (Exception e) {
            LogCatLog.e(TAG, "moveContentViewBy", e);
        }
    }

    /**
     * 根据面板位置通知详情面板的展示 / 隐藏状态
     */
    public final void notifyEmeraldEyesDetailPanelState(int yOffset) {
        // Nothing is reported unless there is a data processor or an attached native view.
        if (h5DataProcessor == null && (nativeDetailView == null || !nativeDetailView.isAttachedToWindow())) {
            LogCatLog.d(TAG, "notifyEmeraldEyesDetailPanelState, but mH5DataProcessor is null and and isUseNativeView is false");
            return;
        }

        // Reports changes only, keyed on isDetailPanelShown: any offset below the height counts as
        // shown, so with height 2000 an offset of 1999 already shows the panel. The flag changes
        // only in the native-view branch.
        if (yOffset >= getDownStateOffset()) {
            // On collapse, the title-bar items come back, the hidden event carries the tab type,
            // and any AMA dialog is closed before the native page is told to go back.
            if (isDetailPanelShown) {
                if (nativeDetailView != null && nativeDetailView.isAttachedToWindow()) {
                    EmeraldBus bus = EmeraldBus.INSTANCE;
                    bus.post("notifyEmeraldEyesDetailPanelState", "EVENT_SHOW_TITLE_BAR_MORE", new BaseEvent(getContext(), this));
                    bus.post("notifyEmeraldEyesDetailPanelState", "EVENT_SHOW_TITLE_BAR_FAVORITE", new BaseEvent(getContext(), this));
                    bus.post("notifyEmeraldEyesDetailPanelState", "EVENT_SHOW_TITLE_BAR_SCREENSHOT", new BaseEvent(getContext(), this));
                    bus.post("notifyEmeraldEyesDetailPanelState", "EVENT_SHOW_TITLE_BAR_BRAND_ICON", new BaseEvent(getContext(), this));
                    isDetailPanelShown = false;

                    OnDetailPageHiddenEvent hiddenEvent = new OnDetailPageHiddenEvent(getContext(), this);
                    hiddenEvent.pageId = imageSearchInfo != null ? imageSearchInfo.tabType : null;
                    bus.post("notifyEmeraldEyesDetailPanelState", "EVENT_ON_DETAIL_PAGE_HIDDEN", hiddenEvent);
                    if (amaInputDialog != null) {
                        amaInputDialog.dismiss();
                        amaInputDialog = null;
                    }
                    if (nativeDetailView != null) {
                        detailPage.onBack(Collections.EMPTY_MAP);
                    }
                } else if (h5DataProcessor != null) {
                    H5DataProcessor.notifyDetailPanelState(false);
                }
            }
        } else {
            // On opening, the title-bar items are hidden, and the showing event needs
            // clickedFunFactItem for its page id; without it, only a warning is logged.
            if (!isDetailPanelShown) {
                if (nativeDetailView != null && nativeDetailView.isAttachedToWindow()) {
                    EmeraldBus bus = EmeraldBus.INSTANCE;
                    bus.post("notifyEmeraldEyesDetailPanelState", "EVENT_HIDE_TITLE_BAR_MORE", new BaseEvent(getContext(), this));
                    bus.post("notifyEmeraldEyesDetailPanelState", "EVENT_HIDE_TITLE_BAR_FAVORITE", new BaseEvent(getContext(), this));
                    bus.post("notifyEmeraldEyesDetailPanelState", "EVENT_HIDE_TITLE_BAR_SCREENSHOT", new BaseEvent(getContext(), this));
                    bus.post("notifyEmeraldEyesDetailPanelState", "EVENT_HIDE_TITLE_BAR_BRAND_ICON", new BaseEvent(getContext(), this));
                    isDetailPanelShown = true;
                    if (clickedFunFactItem != null) {
                        OnDetailPageShowingEvent showingEvent = new OnDetailPageShowingEvent(getContext(), this);
                        showingEvent.pageId = clickedFunFactItem.getIntentType();
                        bus.post("notifyEmeraldEyesDetailPanelState", "EVENT_ON_DETAIL_PAGE_SHOWING", showingEvent);
                    } else {
                        LogCatLog.w(TAG, "notifyEmeraldEyesDetailPanelState, mClickedFunFactItem is null");
                    }
                } else if (h5DataProcessor != null) {
                    H5DataProcessor.notifyDetailPanelState(true);
                }
            }
        }
    }

    /**
     * 把场景识别结果传给原生详情页
     */
    public final void notifySceneRequestResult(SceneResultPB sceneResultPB, EntityPB entityPB, EmeraldEyesFunFactItem funFactItem, String openPage, String detailApp, String bizType, String pageId, String icon, String mode) {
        // Builds the start parameters of the native detail page from the scene result and the
        // clicked card, then hands them to detailPage, which must be non-null.
        LogCatLog.d(TAG, "notifySceneRequestResult, uniqueId=" + funFactItem.getUniqueId() + ", mIsH5Ready=" + false + ", openPage=" + openPage);

        // Layout values use the title and keyboard bar heights, with 0 when no info exists. For
        // example, at 3 px per dp, a 150 px title bar and a 120 px keyboard bar give startTop 285
        // and height2 180.
        final int titleBarHeight = imageSearchInfo != null ? imageSearchInfo.titleBarHeight : 0;
        final int height = (imageSearchInfo != null ? imageSearchInfo.keyboardBarHeight : 0) + titleBarHeight;

        final int buttonHeight;
        // The bottom margin reserved for the input button depends on whether the page opens as a
        // "dialog"; isAmaDisabled then sets it to 0.
        if (TextUtils.equals(openPage, "dialog")) {
            buttonHeight = getResources().getDimensionPixelSize(698613912);
        } else {
            buttonHeight = getResources().getDimensionPixelSize(698613911);
        }
        final int size5dp = DensityUtil.dip2px(getContext(), 5.0F);
        final int startTop = height + size5dp;
        final int height2 = titleBarHeight + 2 * size5dp;
        final int marginBottom = isAmaDisabled() ? 0 : buttonHeight;

        // The track params from the editor are extended with the card type and id before being
        // passed into the JSON.
        Map<String, String> extra = editorContainer.getTrackParams();
        extra.put("card_type", funFactItem.getIntentType());
        extra.put("card_id", funFactItem.getIntentId());

        funFactItem.getIntentType();
        funFactItem.getIntentCat2();
        funFactItem.getIntentStyleType();

        JSONObject jsonObject = EmeraldNativeDetailDataUtil.buildSceneRequestResult(sceneResultPB, entityPB, funFactItem.getIntentId(), funFactItem.getIntentType(), openPage, detailApp, bizType, pageId, icon, mode, extra, editorContainer.getEntityBitmapBase64ForH5(), height2, marginBottom, startTop, AutoTrackerUtils.getOrRefreshToken(ActivityUtils.getActivityHashCode(getContext()), false));
        jsonObject.put("MessageType", "Image");
        LogCatLog.d(TAG, "onMessageReceived, obj=" + jsonObject.toJSONString());
        // The callback is installed before the start params, so the page can call back as soon as
        // it reads them. The card is recorded last, for the showing event and click tracking.
        this.detailPage.updateActionCallback(this);
        this.detailPage.updateStartParams(jsonObject);
        clickedFunFactItem = funFactItem;
    }

    /**
     * 处理返回事件。返回 false 表示结果页已拦截，true 表示未拦截
     */
    public final boolean handleBackPressed() {
        // Back handling runs in priority order: the AIGC editor, then the fun-fact container and
        // the filter edit mode, then the panel position.
        LogCatLog.d(TAG, "onBackPressed");
        EmeraldEyesEditorContainerV2 editor = this.editorContainer;
        LogCatLog.d("EmeraldEyesEditorContainerV2", "onBackPressed");
        BaseFunFactContainer funFactContainer = editor.funFactContainer;
        String message;
        // The AIGC editor collapses itself, and the follow-up task runs after 300 ms, the length
        // of that fly.
        if (funFactContainer instanceof AigcEditorContainerV2) {
            LogCatLog.d("EmeraldEyesEditorContainerV2", "flyChildToBottom");
            editor.flyInternal(0, editor.getDownStateOffset());
            editor.postDelayed(new EditorContainerTask(editor, 4), 300L);
            message = "onBackPressed, mEditorContainer, intercept";
        } else {
            if (funFactContainer != null) {
                funFactContainer.onBackPressed();
            }
            EmeraldEyesFilterListView2 filterListView = editor.filterListView;
            // A filter edit mode other than "NONE" is reset and consumes the back press without
            // touching the panel.
            if (TextUtils.equals(filterListView.getEditMode(), "NONE")) {
                if (h5DataProcessor != null) {
                    H5DataProcessor.checkH5Ready();
                }
                // 灵眸还没有飞到 dialog
                if (this.webViewContainer == null || this.webViewContainer.getTranslationY() != 0) {
                    // The panel is not fully open (or there is no container), so the back press is
                    // left to the host. The click spm depends on whether loading is still visible,
                    // and a display failure "close" is reported.
                    BaseSpmEvent clickEvent;
                    if (loadingAnimView.getVisibility() == View.VISIBLE) {
                        LogCatLog.d(TAG, "onBackPressed, mLoadingAnimView is visible");
                        clickEvent = AutoTrackerUtils.newClickEvent(this, ActivityUtils.getActivityHashCode(getContext()))
                                .spm("a4435.b101913.c372486.d472534");
                    } else {
                        LogCatLog.d(TAG, "onBackPressed, mLoadingAnimView not visible");
                        clickEvent = AutoTrackerUtils.newClickEvent(this, ActivityUtils.getActivityHashCode(getContext()))
                                .spm("a4435.b101915.c372488.d472541")
                                .addParams(editor.getTrackParams());
                    }
                    ((TorchClickEvent) clickEvent).click();
                    EmeraldEyesLivePhotoSuccessRate successRate = imageSearchInfo != null ? imageSearchInfo.emeraldEyesResult : null;
                    if (successRate != null) {
                        successRate.reportContentDisplayFailed("close");
                    }
                    LogCatLog.d(TAG, "onBackPressed, noIntercept");
                    return true;
                }
                // 退出 AMA Input Dialog
                if (amaInputDialog != null) {
                    amaInputDialog.dismiss();
                    amaInputDialog = null;
                }

                // With the panel open, back collapses it through the container's result view, and
                // the press is consumed.
                if (resultDialogOperation != null) {
                    EmeraldEyesResultContainer resultContainer = (EmeraldEyesResultContainer) resultDialogOperation;
                    LogCatLog.d("EmeraldEyesResultContainer", "justCloseResultViewDialog, reason=onBackPressed");
                    EmeraldEyesResultViewV2 resultView = resultContainer.resultView;
                    if (resultView != null) {
                        resultView.flyChildToBottom("onBackPressed");
                    }
                } else {
                    LogCatLog.w(TAG, "onBackPressed, mDialog is null");
                }
                message = "onBackPressed, mWebViewContainer, intercept";
            } else {
                filterListView.setEditMode("NONE");
                message = "onBackPressed, mEditorContainer, intercept";
            }
        }
        LogCatLog.d(TAG, message);
        // Every path except the one above consumes the back press.
        return false;
    }

    /**
     * H5 数据已读或原生详情存在时，结束 loading 并展示结果内容
     */
    public final void showImageSearchResultContent() {
        LogCatLog.d(TAG, "showImageSearchResultContent, needFlyWeb=true" + ", mState=" + state);
        // State -2 blocks showing. loading is cleared before the task is posted, so a later
        // tryAttachNativeView flies the panel open instead of waiting.
        if (state != -2) {
            FrameLayout container = webViewContainer;
            LogCatLog.i(TAG, "showNormalImageSearchResultContent, needFlyWeb=true" + ", mIsH5DataRead=" + h5DataRead + ", mWebView=" + String.valueOf(webView) + ", mWebViewContainer=" + container);
            if ((h5DataRead && webView != null && container != null) || nativeDetailView != null) {
                this.loading = false;
                post(new DeferredUiTask2(this));
            }
        }
    }

    public final void startDirectImageSearchRequest(String sign, String extraParam, String requestParam) {
        LogCatLog.i(TAG, "startDirectImageSearchRequest");
        synchronized (operationValidCheck) {
            // The request is dropped when the sign is from an earlier operation or once
            // requestCount exceeds 10. The check holds the lock of the check object itself.
            if (!TextUtils.equals(sign, operationValidCheck.sign) || operationValidCheck.requestCount > 10) {
                return;
            }
        }
        if (imageSearchInfo == null) {
            LogCatLog.w(TAG, "startDirectImageSearchRequest, but mImageSearchInfo is null");
            return;
        }
        if (h5DataProcessor != null) {
            HashMap<String, String> extras = new HashMap<>();
            ScanSensor.DeviceDirection direction = imageSearchInfo.deviceDirection;
            // Device direction is turned into a rotation in degrees: LandscapeLeft gives 90,
            // LandscapeRight gives 270, and any other value gives 0.
            extras.put("rotation",
                    String.valueOf(direction == ScanSensor.DeviceDirection.LandscapeLeft ? 90
                            : direction == ScanSensor.DeviceDirection.LandscapeRight ? 270 : 0));
            ImageSearchInfo info = imageSearchInfo;
            h5DataProcessor.startEmeraldEyesImageSearchRequest(sign, info.recognizeScene, info.jpegData, info.jpegWidth,
                    info.jpegHeight, info.mode, info.linkName, info.tabType, info.mode, info.entryInfo, info.bitmap,
                    info.costCompress, info.imagePipelineStartTimestamp, extras);
            return;
        }
        LogCatLog.w(TAG, "startDirectImageSearchRequest, but mH5DataProcessor is null");
    }

    public final void tryAttachNativeView() {
        if (nativeDetailView != null) {
            // A view can have only one parent, and addView throws when it already has one, so the
            // native view is detached from any previous parent first.
            final ViewParent parent = nativeDetailView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                final ViewGroup parentView = (ViewGroup) parent;
                parentView.removeView(nativeDetailView);
            }
            // The navigation bar takes the primary background colour so it matches the detail
            // page, unless transparent navigation bars are on.
            this.setNavigationBarColor(ColorToken.COLOR_BG_PRIMARY.getColor());
            webViewContainer.addView(nativeDetailView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            nativeDetailView.bringToFront();
            // While still loading, the view is attached but the panel stays put;
            // showImageSearchResultContent clears loading later.
            if (!this.loading) {
                LogCatLog.w(TAG, "tryAttachNativeView showNormalImageSearchResultContent, mNative view has parent");
                flyChildTo(0);
            } else {
                LogCatLog.w(TAG, "tryAttachNativeView showNormalImageSearchResultContent not fly mIsLoading:" + this.loading);
            }
        }
    }

    /**
     * 尝试显示AMA输入界面
     *
     * @return 是否展示了 Dialog
     */
    public final boolean tryToShowAmaInputDialog(SceneResultPB sceneResultPB, EntityPB entityPB, EmeraldEyesFunFactItem funFactItem, String previousTaskId, String openPage) {
        funFactItem.getIntentType();
        funFactItem.getIntentCat2();
        funFactItem.getIntentStyleType();
        LogCatLog.d(TAG, "tryToShowAmaInputDialog, chatSessionId=" + previousTaskId + ", useNativeDetailView=true");

        String intentType2 = funFactItem.getIntentType();
        LogCatLog.d(TAG, "tryToShowAmaInputDialog, intentType=" + intentType2 + " funFactItem:" + JSON.toJSONString(funFactItem));
        // Only AMA and FUN_FACT cards can open the input dialog, and isAmaDisabled refuses it as
        // well. A true result means a dialog was created and shown.
        if (!TextUtils.equals(intentType2, "AMA") && !TextUtils.equals(intentType2, "FUN_FACT")) {
            LogCatLog.w(TAG, "tryToShowAmaInputDialog, intentType is not AMA or FUN_FACT");
            return false;
        }
        if (!isAmaDisabled()) {
            EmeraldEyesAmaInputDialog dialog = new EmeraldEyesAmaInputDialog(getContext(), funFactItem, previousTaskId);
            // The new dialog replaces the field without closing an earlier one;
            // prepareAmaInputDialog closes that one first.
            amaInputDialog = dialog;
            dialog.listener = new AmaInputDialogListener(this, funFactItem, entityPB, sceneResultPB, intentType2);
            dialog.setOnShowListener(new ResultShowListener(this, intentType2));
            amaInputDialog.showWithOpenPage(openPage);
            return true;
        }
        LogCatLog.w(TAG, "tryToShowAmaInputDialog, isDisableAma");
        return false;
    }

    @Override
    public final void onOperate(String sign, String code, String errorMessage) {
        String appEntryType = imageSearchInfo != null ? imageSearchInfo.mode : null;
        EmeraldEyesLivePhotoSuccessRate successRate = imageSearchInfo != null ? imageSearchInfo.emeraldEyesResult : null;
        LogCatLog.w(TAG, "processNormalRpcError, sign=" + sign + ", errCode=" + code + ", errMsg=" + errorMessage + ", appEntryType=" + appEntryType + ", successRate=" + successRate);
        // stop 第一阶段 loading
        hideLoadingAnimView();

        int requestCode;
        // A code that is not numeric becomes -1 and falls into the last branch, giving the generic
        // message with a networkError report and a retry.
        try {
            requestCode = Integer.parseInt(code);
        } catch (Exception e) {
            LogCatLog.e(TAG, "processNormalRpcError", e);
            requestCode = -1;
        }
        String message = errorMessage;
        String triggerCode = "serverError";
        int icon = 698679787;
        boolean showRetry;
        // Error mapping: 1001–1003 give a server message with retry, 3001 gives a security message
        // without retry, 3011 posts the blocked-user event with no dialog, and 3012 keeps the
        // server text (or generic text when empty) without retry.
        if (requestCode == 1001 || requestCode == 1002 || requestCode == 1003) {
            message = getContext().getString(698876078);
            if (successRate != null) {
                successRate.reportContentDisplayFailed(triggerCode);
            }
            showRetry = true;
        } else if (requestCode == 3001) {
            message = getContext().getString(698876118);
            if (successRate != null) {
                successRate.reportContentDisplayFailed("security");
            }
            showRetry = false;
        } else if (requestCode == 3011) {
            EmeraldBus.INSTANCE.post("processNormalRpcError", "EVENT_USER_BLOCKED", new BaseEvent(getContext(), this));
            if (successRate != null) {
                successRate.reportContentDisplayFailed("security");
            }
            return;
        } else {
            icon = 698679785;
            if (requestCode != 3012) {
                triggerCode = "networkError";
                // Other codes of 1000 or above, except 3013, that come with text get the network
                // message and icon; for example "2005" with text does, while "500" or an empty
                // message gets the generic message.
                if (requestCode >= 1000 && requestCode != 3013 && !TextUtils.isEmpty(errorMessage)) {
                    message = getContext().getString(698876077);
                    if (successRate != null) {
                        successRate.reportContentDisplayFailed("networkError");
                    }
                    icon = 698679788;
                } else {
                    message = getContext().getString(698875956);
                    if (successRate != null) {
                        successRate.reportContentDisplayFailed(triggerCode);
                    }
                }
                showRetry = true;
            } else {
                if (TextUtils.isEmpty(errorMessage)) {
                    message = getContext().getString(698875956);
                }
                if (successRate != null) {
                    successRate.reportContentDisplayFailed("serverError");
                }
                showRetry = false;
            }
        }

        EmeraldEyesAlertDialog alertDialog = new EmeraldEyesAlertDialog(getContext());
        alertDialog.setIconResource(icon);
        alertDialog.setMessage(message);
        alertDialog.cancelable = false;
        alertDialog.touchOutside = false;

        // The dialog's exposure is tracked once, with the message shown and the current timestamp.
        TorchExposureEvent exposureEvent = AutoTrackerUtils.newExposureEvent(this, ActivityUtils.getActivityHashCode(getContext()))
                .spm("a4435.b101915.c372488.d532925")
                .addParams("filter_batch_id", "0")
                .addParams("filter_traceid", "")
                .addParams("filter_timestamp", String.valueOf(System.currentTimeMillis()))
                .addParams("toast_content", message);
        exposureEvent.exposeOnce(true);
        exposureEvent.exposureStart();
        // A retry button appears only when retry applies and the entry is not a target-page entry;
        // otherwise the dialog closes itself after 3000 ms. Both paths run the same dismiss task.
        boolean layoutClose = !AppEntryHelper.isTargetPageEntry(appEntryType) && showRetry;

        DispatchRunnable3 dismissRunnable = new DispatchRunnable3(this, appEntryType, exposureEvent, alertDialog, sign, 2);
        if (layoutClose) {
            alertDialog.setActionButton(getContext().getString(698876177), new ClickDispatcher(9, dismissRunnable));
        } else {
            alertDialog.duration = 3000L;
            alertDialog.onDismissListener = new RunnableDismissListener(dismissRunnable, 0);
        }

        alertDialog.show();
    }

    @Override
    public final void onStatusUpdate(String sign, String errCode, String errMsg) {
        LogCatLog.d(TAG, "onEmeraldEyesRpcFailed, sign=" + sign);
        // Failures may arrive off the UI thread, so handling is posted to this view's queue.
        post(new EmeraldEyesAsyncTask(this, sign, errCode, errMsg, 0));
    }

    @Override
    public final void onSceneResult(String sign, SceneResultPB sceneResultPB, int code, int errorCode, long costTime) {
        EmeraldEyesLivePhotoSuccessRate successRate = imageSearchInfo != null ? imageSearchInfo.emeraldEyesResult : null;
        LogCatLog.d(TAG, "onEmeraldEyesRpcSuccess, sign=" + sign + ", rpcStartTime=" + costTime + ", successRate=" + successRate);
        if (successRate != null) {
            String sceneTraceId = EmeraldPbTools.getSceneTraceId(sceneResultPB);
            LogCatLog.d("EmeraldEyesLivePhotoSuccessRate", "setSceneTraceId, sceneTraceId=" + sceneTraceId);
            successRate.sceneTraceId = sceneTraceId;
        }
        // Earlier queued results and the loading timeout are cancelled before the new task is
        // built.
        if (pendingSuccessRunnable != null) {
            removeCallbacks(pendingSuccessRunnable);
            pendingSuccessRunnable = null;
        }
        if (timeoutRunnable != null) {
            removeCallbacks(timeoutRunnable);
            timeoutRunnable = null;
        }
        SceneResultRunnable task = new SceneResultRunnable(this, sign, sceneResultPB, code, errorCode);
        pendingSuccessRunnable = task;
        // Runs on the calling thread, not posted. The reference is kept so a later result or
        // destroy can remove it from the queue.
        task.run();
    }

    @Override
    public void setFrontCamera(boolean isFrontCamera) {
        if (editorContainer != null) {
            editorContainer.setFrontCamera(isFrontCamera);
        }
    }

    /**
     * 展示识别中的预览图与 loading
     */
    @Override
    public final void onNotify(String sign) {
        // Starts loading for one request: it sets the preview and writes history, creates the
        // scroll holder, shows the matching placeholder, arms the timeout and starts the loading
        // exposure.
        LogCatLog.d(TAG, "showImageSearchResultLoadingView, sign=" + sign);
        if (imageSearchInfo == null) {
            return;
        }
        // A sign that does not match the current operation means an earlier request, and nothing
        // is shown.
        synchronized (operationValidCheck) {
            if (!TextUtils.equals(sign, operationValidCheck.sign)) {
                return;
            }
        }
        ImageSearchInfo info = imageSearchInfo;
        ImageView.ScaleType scaleType;
        // History, favorite and AIGC entries crop only "PHOTO" links; a live capture fits album
        // images and crops others. For example, a history entry with linkName "PHOTO" uses
        // CENTER_CROP.
        if (AppEntryHelper.isHistoryEntry(info.mode) || AppEntryHelper.isFavoriteEntry(info.mode) || AppEntryHelper.isAigcEntry(info.mode)) {
            scaleType = TextUtils.equals(info.linkName, "PHOTO") ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER;
        } else {
            scaleType = TextUtils.equals(sourceType, "ALBUM") ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP;
        }

        EmeraldEyesEditorContainerV2 editor = editorContainer;
        if (editor != null) {
            Bitmap sourceBitmap = info.bitmap;
            // A null bitmap still counts as valid and goes through; only a bitmap with zero width
            // or height is skipped.
            boolean validSource = true;
            if (sourceBitmap == null) {
                LogCatLog.d(TAG, "setPreparedSourceImage, srcBitmap is null");
            } else if (sourceBitmap.getWidth() <= 0 || sourceBitmap.getHeight() <= 0) {
                LogCatLog.w(TAG, "setPreparedSourceImage, srcBitmap width or height is 0");
                validSource = false;
            }
            if (validSource) {
                LogCatLog.d("EmeraldEyesEditorContainerV2", "setPreparedSourceImage, scaleType=" + scaleType);
                editor.imageSearchInfo = info;
                LogCatLog.d("EmeraldEyesEditorContainerV2", "setPreviewParams, scaleType=" + scaleType + ", paddingBottom=0");
                ImageView previewImageView = editor.previewImageView;
                previewImageView.setScaleType(scaleType);
                int paddingLeft = previewImageView.getPaddingLeft();
                int paddingTop = previewImageView.getPaddingTop();
                int paddingRight = previewImageView.getPaddingRight();
                previewImageView.setPadding(paddingLeft, paddingTop, paddingRight, 0);
                editor.overlayImageView.setPadding(paddingLeft, paddingTop, paddingRight, 0);
                editor.maskImageView.setPadding(paddingLeft, paddingTop, paddingRight, 0);
                LogCatLog.d("EmeraldEyesEditorContainerV2", "setPreviewBitmap, scaleType=" + scaleType);
                editor.imageSearchInfo = info;
                previewImageView.setImageBitmap(info.bitmap);
                editor.viewModel.setPreviewBitmap(info, editor.getWidth(), editor.getHeight(), scaleType);

                // 清理 90 天前以及超出数量上限的历史记录，再写入本次记录
                long before = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(90L);
                HistoryViewModel historyViewModel = editor.historyViewModel;
                LogCatLog.i("HistoryViewModel", "deleteBefore, before=" + before);
                // Both deletions are submitted before the insert, so the current capture is not
                // counted against the limit.
                HistoryViewModel.submit(new ViewModelTask(historyViewModel, before, 2));
                int limit = AlipayUtils.getHistoryCountMax();
                LogCatLog.i("HistoryViewModel", "deleteLimit, limit=" + limit);
                HistoryViewModel.submit(new DeferredActionRunnable(historyViewModel, limit, 3));
                historyViewModel.insert(info);
            }
        }

        // Created once and kept, so later requests reuse the same holder.
        if (scrollCallback == null) {
            scrollCallback = new FrameLayoutHolder(this);
        }

        int activityHashCode = ActivityUtils.getActivityHashCode(getContext());
        // The timeout is in seconds from configuration; for example, 2.5 becomes 2500 ms.
        long timeoutMillis = (long) (AlipayUtils.getSyncTimeoutSeconds() * 1000.0);
        String appEntryType = imageSearchInfo != null ? imageSearchInfo.mode : null;
        LogCatLog.i(TAG, "showLoadingAnimView, activityHashCode=" + activityHashCode + ", timeout=" + timeoutMillis + ", appEntryType=" + appEntryType);
        EmeraldBus bus = EmeraldBus.INSTANCE;
        bus.post("showLoadingAnimView", "EVENT_HIDE_TITLE_BAR_MORE", new BaseEvent(getContext(), this));
        bus.post("showLoadingAnimView", "EVENT_HIDE_TITLE_BAR_SWITCHER", new BaseEvent(getContext(), this));
        bus.post("showLoadingAnimView", "EVENT_SHOW_TITLE_BAR_BRAND_ICON", new BaseEvent(getContext(), this));

        // Placeholder precedence: target-page entry uses the query layout, lottieDowngrade uses a
        // progress dialog (replacing any open one), and otherwise the animated view runs in its
        // normal or downgraded form.
        boolean isTargetPageEntry = AppEntryHelper.isTargetPageEntry(appEntryType);
        EmeraldEyesLoadingAnimView animView = loadingAnimView;
        if (isTargetPageEntry) {
            EmeraldEyesQueryLoadingLayout layout = queryLoadingLayout;
            LogCatLog.i("EmeraldEyesQueryLoadingLayout", "startLoading");
            EmeraldEyesQueryLoadingAnimView queryAnimView = layout.animView;
            if (queryAnimView != null) {
                LogCatLog.i("EmeraldEyesQueryLoadingAnimView", "startLoading");
                AnimatorSet animatorSet = queryAnimView.animatorSet;
                if (animatorSet != null) {
                    animatorSet.start();
                }
            }
            layout.setVisibility(VISIBLE);
        } else if (lottieDowngrade) {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            progressDialog = new AUProgressDialog(getContext());
            progressDialog.setMessage(getResources().getString(698876033));
            progressDialog.show();
        } else {
            LogCatLog.i("EmeraldEyesLoadingAnimView", "startLoading, mIsDowngrade=" + animView.isDowngrade);
            if (animView.isDowngrade) {
                animView.showLoadingView();
            } else {
                animView.startAnimation();
            }
            animView.setVisibility(VISIBLE);
        }
        if (imageSearchInfo != null && imageSearchInfo.detailShowing) {
            resultImageView.setVisibility(VISIBLE);
        }

        // Any earlier timeout is removed, but a new one is posted only when web content exists.
        if (timeoutRunnable != null) {
            removeCallbacks(timeoutRunnable);
        }
        timeoutRunnable = new DeferredActionRunnable(this, activityHashCode, 1);
        if (h5Page != null) {
            postDelayed(timeoutRunnable, timeoutMillis);
        }
        if (imageSearchInfo != null && imageSearchInfo.firstPhase) {
            loadingExposureEvent = AutoTrackerUtils.newExposureEvent(animView)
                    .spm("a4435.b101913.c372486.d472533")
                    .addParams("first_time_legible", String.valueOf(imageSearchInfo.requestStartTime))
                    .addParams("first_time_stable", String.valueOf(imageSearchInfo.responseTime));
            String str5;
            // Image source label: "ALBUM_SHORTCUT" and "ALBUM" map directly, and any other entry
            // counts as a camera. An entryType of 1 counts as the front camera, with the auto or
            // manual suffix taken from firstPhase.
            if (TextUtils.equals(imageSearchInfo.entryInfo, "ALBUM_SHORTCUT")) {
                str5 = "album_shortcut";
            } else if (!TextUtils.equals(imageSearchInfo.entryInfo, "ALBUM")) {
                boolean isFront = imageSearchInfo.entryType == 1;
                if (imageSearchInfo.firstPhase) {
                    str5 = isFront ? "front_camera_auto" : "main_camera_auto";
                } else {
                    str5 = isFront ? "front_camera_manual" : "main_camera_manual";
                }
            } else {
                str5 = "album";
            }
            loadingExposureEvent.addParams("image_source", str5);
            loadingExposureEvent.exposeOnce(true);
            loadingExposureEvent.exposureStart();
            return;
        }
        LogCatLog.d(TAG, "showLoadingAnimView, not auto detected");
    }

    @Override
    public final void onClose(Map bundles) {
        // The native detail asked to close, so the panel collapses with a reason that logs a
        // click.
        LogCatLog.i(TAG, "native callback onCloseResultPage");
        flyChildToBottom("onCloseResultPage");
    }

    @Override
    public final void onEvent(String channel, Object content) {
        LogCatLog.d(TAG, "onEvent, eventName=" + channel);
        int activityHashCode = ActivityUtils.getActivityHashCode(getContext());
        // Events from another activity, or when no activity hash is known, are ignored.
        if (activityHashCode == 0 || !(content instanceof BaseEvent) || activityHashCode != ((BaseEvent) content).getActivityHashCode()) {
            return;
        }
        if (TextUtils.equals(channel, "EVENT_SHOW_AMA_INPUT_DIALOG") && (content instanceof ShowAmaInputDialogEvent)) {
            final ShowAmaInputDialogEvent event = (ShowAmaInputDialogEvent) content;
            String previousTaskId = event.inputHint;
            SceneResultPB sceneResult = event.sceneResult;
            EmeraldEyesFunFactItem funFactItem = event.funFactItem;
            HashMap<String, String> extraData = event.extras;
            // The dialog flow needs a session id, a scene result and a card. It goes on when no
            // dialog is open, or whenever a native view exists.
            if (TextUtils.isEmpty(previousTaskId)) {
                LogCatLog.w(TAG, "EVENT_SHOW_AMA_INPUT_DIALOG, chatSessionId is empty");
            } else if (sceneResult == null) {
                LogCatLog.w(TAG, "EVENT_SHOW_AMA_INPUT_DIALOG, sceneResult is null");
            } else if (funFactItem == null) {
                LogCatLog.w(TAG, "EVENT_SHOW_AMA_INPUT_DIALOG, funFactItem is null");
            } else if (amaInputDialog == null || nativeDetailView != null) {
                LogCatLog.d(TAG, "EVENT_SHOW_AMA_INPUT_DIALOG, uniqueId=" + funFactItem.getUniqueId() + ", isDisableAma=" + isAmaDisabled() + ", mDisableH5ContextChanged=" + disableH5ContextChanged);
                synchronized (this.operationValidCheck) {
                    String currentSign = this.operationValidCheck.sign;
                }

                EntityPB entity = funFactItem.getEntity();
                // The native page is fed first with openPage "dialog", so it holds the card before
                // the dialog is queued or shown.
                notifySceneRequestResult(sceneResult, entity, funFactItem, "dialog", null, null, null, funFactItem.getIntentIcon(), null);
                final EmeraldEyesFunFactItem finalFunFactItem = funFactItem;
                pendingShowRunnable = new DispatchRunnable3(this, finalFunFactItem, entity, sceneResult, previousTaskId);
                // The queued show runs at once when AMA is disabled or context changes are off;
                // otherwise it waits for dismiss or prepareAmaInputDialog.
                if (isAmaDisabled() || disableH5ContextChanged) {
                    pendingShowRunnable.run();
                    pendingShowRunnable = null;
                }
                finalFunFactItem.getIntentType();
                finalFunFactItem.getIntentCat2();
                finalFunFactItem.getIntentStyleType();
                // Loading is cleared before attaching, so tryAttachNativeView flies the panel
                // open. detailPage must be non-null here.
                this.loading = false;
                tryAttachNativeView();
                this.detailPage.updateFunFuctItem(finalFunFactItem, extraData);
            } else {
                LogCatLog.w(TAG, "EVENT_SHOW_AMA_INPUT_DIALOG, mAmaInputDialog is not null");
            }
        } else if (TextUtils.equals(channel, "EVENT_USER_BLOCKED")) {
            LogCatLog.d(TAG, "received 3011 event ");
            // A 3011 response (posted by onOperate) is reported to the security service, when one
            // is registered.
            ILeopardSecurityService securityService = ComponentService.get(ILeopardSecurityService.class);
            if (securityService != null) {
                LogCatLog.d(TAG, "received 3011 event for securityService");
                HashMap<String, String> params = new HashMap<>();
                params.put("action", "EVENT_USER_BLOCKED");
                params.put("actionCode", String.valueOf(3011));
                securityService.triggerIllegalUserAction("EmeraldEyesResult", params);
            }
        }
    }

    private void setNavigationBarColor(int color) {
        // The colour is applied to the host activity's window only when transparent navigation
        // bars are off and a window exists.
        if (!TransparentNaviBarHelper.INSTANCE.enableTransparentNaviBar()) {
            Activity activity = ActivityUtils.getActivity(getContext());
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    window.setNavigationBarColor(color);
                }
            }
        }
    }

    public final void updateSelfOperation(OperationValidCheck operationValidCheck) {
        LogCatLog.d(TAG, "updateSelfOperation, sign=" + operationValidCheck.sign);
        // Replacing the check makes later sign comparisons use the new sign, so calls carrying the
        // older sign stop in onNotify and startDirectImageSearchRequest.
        this.operationValidCheck = operationValidCheck;
    }

    @Override
    public Map<String, String> getTrackParams() {
        // Null when no editor exists, so callers must handle a missing map.
        if (this.editorContainer != null) {
            return this.editorContainer.getTrackParams();
        }
        return null;
    }

    // Members the editor side calls (EmeraldEyesFunFactListener, EmeraldEyesEditorContainerV2).
    /** A fun-fact "details" click leaves the editor for the detail panel, as the AMA dialog event does: the queued show
     *  runs at once when AMA or H5 context changes are off, and the native detail attaches and flies open. */
    public final void dismiss() {
        // The queued show runs only under the same conditions as in onEvent, and it is cleared
        // before running so it cannot run twice.
        if (pendingShowRunnable != null && (isAmaDisabled() || disableH5ContextChanged)) {
            Runnable task = pendingShowRunnable;
            pendingShowRunnable = null;
            task.run();
        }
        this.loading = false;
        tryAttachNativeView();
    }

    /** A translate result arrived (success or failure): the title bar's more menu (save / contrast / copy) shows again. */
    public final void refreshTranslateState() {
        // Only the more menu is shown again here; other title-bar items keep their state.
        EmeraldBus.INSTANCE.post("refreshTranslateState", "EVENT_SHOW_TITLE_BAR_MORE", new BaseEvent(getContext(), this));
    }

    // Members the obfuscated pieces call (DispatchRunnable3 kind 1, the queued AMA show): the queued runnable is used up and
    // a dialog still open is closed before tryToShowAmaInputDialog makes the new one.
    public final void prepareAmaInputDialog() {
        // The queued show is cleared before any open dialog is closed, so neither dismiss nor this
        // call can start it again.
        pendingShowRunnable = null;
        if (amaInputDialog != null) {
            amaInputDialog.dismiss();
            amaInputDialog = null;
        }
    }
}
