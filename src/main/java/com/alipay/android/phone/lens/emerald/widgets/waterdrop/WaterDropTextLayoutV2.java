/*
 * Renders an animated water-drop card: a pulsing dot that stretches into a drop, then grows a
 * rounded box that holds typed text or a loading spinner, and later shrinks back. The int state
 * field drives everything. reportTrackData starts the breathing pulse, expand runs a 0→1 animator
 * and resetLayout runs a 1→0 animator. updateWaterDrop turns a fraction into circle centres, radii
 * and drop width, and dispatchDraw rebuilds paths from those shared fields each frame while also
 * placing the child views. bindData picks display text from the first sub-entity, and setTypeText
 * either holds it as a pending task or shows it, depending on state.
 */
package com.alipay.android.phone.lens.emerald.widgets.waterdrop;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.lens.emerald.models.EmeraldEyesVideoEntityInfo;
import com.alipay.android.phone.lens.emerald.tools.ResourceManager;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldLiveCardTrackData;
import com.alipay.android.phone.lens.obfuscated.WaterDropAnimatorListener;
import com.alipay.android.phone.lens.obfuscated.TypewriterCallbackAdapter;
import com.alipay.android.phone.lens.obfuscated.WaterDropTextTask;
import com.alipay.android.phone.lens.obfuscated.WaterDropAnimationEndListener;
import com.alipay.android.phone.lens.obfuscated.BreathPhaseAnimatorListener;
import com.alipay.android.phone.lens.obfuscated.BreathAnimListener;
import com.alipay.android.phone.lens.obfuscated.TypefaceLoadHandler;
import com.alipay.android.phone.lens.obfuscated.ViewAnimatorUpdateListener;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.android.phone.torchlog.event.TorchExposureEvent;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.SubEntityPB;
import com.pelrilia.leopard.token.ColorToken;
import com.pelrilia.leopard.token.R;

import java.util.List;

/**
 * Custom ViewGroup whose shape is painted in dispatchDraw rather than by child views, with two
 * children: a typewriter text view and a loading view. Geometry lives in public mutable fields
 * that the animators and updateWaterDrop write and dispatchDraw reads. All of them are expected to
 * be touched on the UI thread.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class WaterDropTextLayoutV2 extends AbstractWaterDropTextLayout {
    // Class-init marker the obfuscated pieces read (value unused).
    public static final int BREATH_INTERVAL = 0;
    public static final int STABILITY = 0;
    /**
     * Half of the bottom circle's final 120° opening, in degrees. The width and height of the
     * empty drop box are derived from it.
     */
    private static final int PATH_ROTATE = 60;
    /**
     * The three phase lengths split the 0..1 animation fraction into four bands: up to 0.25 is
     * step 1, up to 0.5 is step 2, up to 0.75 is step 3, and above 0.75 is step 4.
     */
    private static final float PHASE1_LENGTH = 0.25f;
    private static final float PHASE2_LENGTH = 0.25f;
    private static final float PHASE3_LENGTH = 0.25f;

    private static final String TAG = "WaterDropTextLayoutV2";

    // 状态
    // 初始化状态
    private static final int STATE_NONE = 0;
    // 呼吸第一阶段
    private static final int STATE_BREATH_PHASE_1 = 1;
    // 呼吸第二阶段
    private static final int STATE_BREATH_PHASE_2 = 2;
    // 展开状态
    private static final int STATE_EXPANDING = 3;
    // 展开完成的状态
    private static final int STATE_EXPANDED = 4;
    // 展开后转圈圈状态
    private static final int STATE_LOADING = 5;
    // 展开后打字状态
    private static final int STATE_TYPING = 6;
    // 打字打完状态
    private static final int STATE_TYPED = 7;
    // 收起中
    private static final int STATE_COLLAPSE_WAITING = 8;
    /**
     * Breathing state that expand, reportTrackData and setTypeText accept alongside the two
     * breathing phases.
     */
    private static final int STATE_BREATH_WAITING = 9;

    /**
     * Pixel inset of about 0.6 dp, used as view padding, as the stroke width of every paint, and
     * as the top of the top circle.
     */
    public int padding;
    public int translucentWhite;

    /**
     * Radius of the resting dot, the bottom circle's final radius, and the white centre dot's
     * radius.
     */
    public int smallRadius;
    public int dotRadius;
    public int bigRadius;

    /**
     * Alpha fractions in 0..1, multiplied by 255 when drawing the breathing circles while
     * breathEnabled is true.
     */
    public float innerAlpha;
    public float outerAlpha;

    /**
     * Radii and alpha of the animated breathing rings. Nothing in this file writes them, so they
     * stay 0 unless set from outside.
     */
    public float centerRadius;
    public float innerRadius;
    public float outerRadius;

    public float centerAlpha;

    /**
     * Width and height of the drop box at full expansion, before any horizontal stretch. Built
     * from maxRadius, bigRadius and PATH_ROTATE in the constructor.
     */
    public float maxEmptyRectWidth;
    public float maxEmptyRectHeight;

    /**
     * Target drop width of about 113 dp. expandWidth is whatever maxWidth leaves after
     * maxEmptyRectWidth, so it is the stretch that step 4 adds.
     */
    public float maxWidth;
    //扩展水滴时，中间直线部分的扩展长度
    public float expandWidth;
    //原型最大扩展长度
    public float maxDistance;
    //圆半径最大
    public float maxRadius;

    //圆半径
    public float waterWidth;

    /**
     * Vertical gap of 11.5 dp. Half of it is added to the top padding, and it feeds
     * getTextLayoutMinHeight.
     */
    public int gapHeight;

    /**
     * These text gaps and the stroke and margin values are computed once but never read in this
     * class.
     */
    public float textGapLarge;
    public float textGapSmall;

    public float strokeSmall;
    public float strokeTiny;

    public float marginMedium;
    public float marginSmall;
    public float marginLarge;

    /**
     * Radii used for the static two-ring dot when breathing is disabled.
     */
    public int breathOuterRadius;
    public int breathInnerRadius;

    //当前状态
    public int state = 0;

    /**
     * Current distance between the two circle centres. It grows from 0 to maxDistance during
     * expansion and starts at maxDistance for collapse.
     */
    public float distance;
    /**
     * Last animation fraction passed to updateWaterDrop. dispatchDraw re-derives phase
     * sub-fractions from it.
     */
    public float percent;
    /**
     * Extra width and height by which the text box must grow when the text overflows the drop's
     * inner area. Recomputed every expanded frame and 0 otherwise.
     */
    public float rectXLength;
    public float rectYLength;

    /**
     * Phase flags set by updateWaterDrop from percent. Step 3 is the case where none of the three
     * is true.
     */
    public boolean expandStep1;
    public boolean expandStep2;
    public boolean expandStep4;
    /**
     * Bounds of the step-4 bottom box. It is emptied each frame unless step 4 is active, and its
     * emptiness decides which tail image dispatchDraw draws.
     */
    public RectF bitmapRectF = new RectF();
    /**
     * Scratch rect: the bottom box grown by rectXLength and rectYLength, used as bounds for the
     * loading drawable.
     */
    public RectF tailRectF = new RectF();
    public PointF topPoint = new PointF();
    public PointF bottomPoint = new PointF();

    /**
     * Images stretched over the bottom box: one while animating through step 4, the other once
     * text is showing.
     */
    public Drawable expandDrawable;
    public Drawable loadingDrawable;

    /**
     * Per-frame paths: the drop outline, the full top circle in step 4, and the step-4 bottom box.
     * All three are reset at the start of each non-breathing draw.
     */
    public Path waterPath;
    public Path circlePath;
    public Path tailPath;

    /**
     * At most one animator of each kind exists. Each starter cancels and drops the previous
     * instance before creating a new one.
     */
    public ValueAnimator expandAnimator;
    public ValueAnimator collapseAnimator;
    public ValueAnimator breathAnimator;
    public ValueAnimator breathPhase2Animator;
    /**
     * 上方圆形
     */
    public Circle topCircle;
    /**
     * 下方圆形
     */
    public Circle bottomCircle;
    //是否开启呼吸
    public boolean breathEnabled = false;
    /**
     * Identifier used only in log lines here.
     */
    public String mid = "";
    /**
     * Exposure event opened on the first successful bindData. setVisibility with a non-visible
     * value closes it and clears it so a new one can start.
     */
    public TorchExposureEvent exposureEvent;
    /**
     * While false, a call to reportTrackData in breathing phase 2 returns without restarting the
     * pulse.
     */
    public boolean focused = true;

    public Paint iconPaint;
    public Paint pointPaint;
    public Paint whitePaint;
    public Paint innerGradientPaint;
    public Paint outerGradientPaint;
    public Paint breathPaint;
    /**
     * Child text view that types text out. It starts GONE and becomes visible in setTypeText once
     * the drop is expanded.
     */
    public WaterDropTypewriter typewriter;
    /**
     * Measured size of the text currently shown. The width is capped at maxTextWidth and
     * recomputed in every expanded-state draw.
     */
    public int curTextWidth;
    public int curTextHeight;
    /**
     * Layout size reserved for the full text, set in updateMaxTextViewSize. It sizes the
     * typewriter's layout params and this view's own measured size.
     */
    public int maxTextWidth;
    public int maxTextHeight;
    /**
     * Insets of about 13.3 dp each (maxRadius 20 dp times 8/12 and times 2/3) between the text and
     * the drop edges.
     */
    public float horizontalInset;
    public float verticalInset;
    /**
     * Text task created by setTypeText when the drop is not yet expanded. A newer call replaces
     * it, so only the latest text is kept.
     */
    public Runnable pendingRunnable;
    public WaterDropLoadingView loadingView;
    /**
     * Duration in ms for both expand and collapse, read from configuration once at construction.
     */
    public long animationDuration;
    /**
     * Custom typeface, fetched through a load handler. It may still be null when text arrives, in
     * which case setTypeText leaves the typewriter's font unchanged.
     */
    public Typeface fontTypeface;

    /**
     * Last values passed to recordTrack, used to skip repeat records of identical content.
     */
    public String lastMid;
    public String lastEntityName;
    public String lastShortDesc;
    public String lastPicInfo;
    public String lastExtraA;
    public String lastExtraB;
    // 上次布局的位置，位置不变时不重复layout
    public Rect textRect = new Rect();
    /**
     * Cached child bounds. dispatchDraw calls layout() on a child only when its new rect differs
     * from the cached one, which avoids a layout pass every frame.
     */
    public Rect lastTextRect = new Rect();
    public Rect loadingRect = new Rect();
    public Rect lastLoadingRect = new Rect();

    /**
     * Sets up sizes, paints, paths and both child views. The order matters: the circles must exist
     * before reset() runs, and typewriter must exist before the typeface handler or text callbacks
     * can reach it.
     */
    public WaterDropTextLayoutV2(Context context) {
        super(context, null, 0);
        padding = DensityUtil.dip2px(context, 0.6f);
        topCircle = new Circle();
        bottomCircle = new Circle();
        gapHeight = DensityUtil.dip2px(context, 11.5f);
        // Top padding is padding plus half of gapHeight, about 6.35 dp. getTextLayoutMinHeight
        // counts that same amount on both sides.
        this.setPadding(padding, (int) (padding + gapHeight / 2f), padding, padding);
        int iconPointColor = ColorToken.COLOR_ICON_POINT.getColor();
        int whiteColor = ColorToken.COLOR_WHITE1.getColor();
        translucentWhite = Color.parseColor("#99ffffff");
        smallRadius = DensityUtil.dip2px(context, 10);
        dotRadius = DensityUtil.dip2px(context, 4);
        bigRadius = DensityUtil.dip2px(context, 14);
        maxDistance = DensityUtil.dip2px(context, 28);
        textGapLarge = DensityUtil.dip2px(context, 7.5f);
        textGapSmall = DensityUtil.dip2px(context, 2.5f);
        strokeSmall = DensityUtil.dip2px(context, 2f);
        DensityUtil.dip2px(context, 6f);
        strokeTiny = DensityUtil.dip2px(context, 1.5f);
        marginMedium = DensityUtil.dip2px(context, 8f);
        marginSmall = DensityUtil.dip2px(context, 5f);
        marginLarge = DensityUtil.dip2px(context, 9f);
        breathOuterRadius = smallRadius;
        breathInnerRadius = dotRadius;
        maxRadius = DensityUtil.dip2px(context, 20);
        expandDrawable = ContextCompat.getDrawable(context, 698680021);
        loadingDrawable = ContextCompat.getDrawable(context, 698680022);
        // Worked in dp: 2·20 + 2·14·sin 60° ≈ 40 + 24.25 ≈ 64.2 wide, and 2·20 + 14·(1 − cos 60°)
        // = 40 + 7 = 47 tall.
        maxEmptyRectWidth = (float) (maxRadius * 2 + 2 * bigRadius * Math.sin(
                Math.toRadians(PATH_ROTATE)));
        maxEmptyRectHeight = (float) (maxRadius * 2 + bigRadius * (1 - Math.cos(
                Math.toRadians(PATH_ROTATE))));
        maxWidth = DensityUtil.dip2px(context, 113f);
        // With maxWidth 113 dp this is about 113 − 64.2 ≈ 48.8 dp, which step 4 spreads half to
        // each side.
        expandWidth = maxWidth - maxEmptyRectWidth;
        // Puts the circles into the collapsed dot shape before the first draw.
        reset();

        circlePath = new Path();
        tailPath = new Path();
        waterPath = new Path();

        iconPaint = new Paint();
        iconPaint.setColor(iconPointColor);
        iconPaint.setAntiAlias(true);
        iconPaint.setStyle(Paint.Style.FILL);
        iconPaint.setStrokeWidth(padding);

        pointPaint = new Paint();
        pointPaint.setColor(iconPointColor);
        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setStrokeWidth(padding);

        whitePaint = new Paint();
        whitePaint.setColor(whiteColor);
        whitePaint.setAntiAlias(true);
        whitePaint.setStyle(Paint.Style.FILL);
        whitePaint.setStrokeWidth(padding);

        innerGradientPaint = new Paint();
        innerGradientPaint.setColor(translucentWhite);
        innerGradientPaint.setAntiAlias(true);
        innerGradientPaint.setStyle(Paint.Style.STROKE);
        innerGradientPaint.setStrokeWidth(padding);

        outerGradientPaint = new Paint();
        outerGradientPaint.setColor(translucentWhite);
        outerGradientPaint.setAntiAlias(true);
        outerGradientPaint.setStyle(Paint.Style.STROKE);
        outerGradientPaint.setStrokeWidth(padding);

        // Configured fresh on every breathing draw, because breathPaint.reset() clears it there.
        breathPaint = new Paint();

        LogCatLog.d(TAG, "Constructor, mMaxEmptyRectWidth=" + maxEmptyRectWidth + ", mExpandWidth=" + expandWidth);
        // The handler receives the loaded font. Until then fontTypeface may be null.
        fontTypeface = ResourceManager.getInstance().getFontTypeface("DingDing",
                new TypefaceLoadHandler(8, this));

        // 创建文字
        typewriter = new WaterDropTypewriter(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        typewriter.setPadding(0, 0, 0, 0);
        typewriter.setTextColor(ColorToken.COLOR_TEXT_PRIMARY.getColor());
        typewriter.setTextSize(15f);
        typewriter.setTypeSpeed(10);
        // 文字距离水滴左右边界的边距
        horizontalInset = maxRadius * 8 / 12.0f;
        // 文字距离水滴上下边界的边距
        verticalInset = maxRadius * 2 / 3.0f;
        // The typewriter is added at wrap size and then hidden. updateMaxTextViewSize later
        // replaces its layout params with the maximum text size.
        addView(typewriter, params);
        typewriter.setVisibility(GONE);
        // Forwards typing progress from the typewriter back to this layout.
        typewriter.setCallback(new TypewriterCallbackAdapter(15, this));

        // 创建loading
        loadingView = new WaterDropLoadingView(context);
        ViewGroup.LayoutParams loadingParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The loading view is positioned only by dispatchDraw, centred in the drop body while
        // state is loading.
        addView(loadingView, loadingParams);
        loadingView.setVisibility(GONE);

        // 展开时长
        animationDuration = AlipayUtils.getLiveCardWaterDropDuration();
        LogCatLog.d(TAG, "Constructor, mWaterDropDuration=" + animationDuration);
    }

    @Override
    public final void resetLayout() {
        LogCatLog.d(TAG, "collapse, state=" + state + ", mid=" + mid);
        if (state == STATE_TYPING || state == STATE_TYPED) {
            LogCatLog.w(TAG, "collapse, rewind text firstly, mid=" + mid);
            typewriter.rewind();
            return;
        }
        if (state == STATE_LOADING) {
            LogCatLog.w(TAG, "collapse, stopLoading firstly, mid=" + mid);
            stopLoading();
        }
        if (state != STATE_EXPANDED) {
            LogCatLog.w(TAG, "collapse, state invalid, state=" + state + ", mid=" + mid);
            return;
        }
        // Seeds the fully expanded geometry (full distance, bigRadius bottom circle, maxRadius
        // drop width) so that the 1→0 animator has a defined starting shape.
        changeState(STATE_COLLAPSE_WAITING);
        distance = maxDistance;
        rectXLength = 0;
        rectYLength = 0;
        topCircle.radius = smallRadius;
        bottomCircle.radius = bigRadius;
        waterWidth = maxRadius;
        topCircle.x = padding + topCircle.radius;
        topCircle.y = padding + topCircle.radius;
        bottomCircle.x = padding + bottomCircle.radius;
        bottomCircle.y = topCircle.y + distance;
        if (collapseAnimator != null) {
            // Listeners are removed before cancel because ValueAnimator.cancel() notifies the
            // cancel and end callbacks. Without this, the old animator's end handler would run
            // mid-swap.
            collapseAnimator.removeAllListeners();
            collapseAnimator.removeAllUpdateListeners();
            collapseAnimator.cancel();
            collapseAnimator = null;
        }
        collapseAnimator = ValueAnimator.ofFloat(1, 0);
        collapseAnimator.addUpdateListener(new WaterDropAnimatorListener(this, 0));
        collapseAnimator.addListener(new WaterDropAnimationEndListener(this, 1));
        collapseAnimator.setDuration(animationDuration);
        // 开始播放动画
        collapseAnimator.start();
    }

    @Override
    public final boolean bindData(final EmeraldEyesVideoEntityInfo intentLocation, EmeraldEyesFunFactItem funFactItem, EmeraldLiveCardTrackData liveCardTrackData) {
        EmeraldEyesFunFactItem entityInfo = funFactItem;
        final String intentType = entityInfo == null ? null : entityInfo.getMid();
        final List<SubEntityPB> entityList = entityInfo == null ? null : entityInfo.getSubEntityList();
        final SubEntityPB entityPB = entityList == null || entityList.isEmpty() ? null : entityList.get(0);
        // No entity to show. During breathing or loading this still records a track with only the
        // id, so an empty result is logged.
        if (entityPB == null) {
            if (state == STATE_BREATH_PHASE_1 || state == STATE_BREATH_PHASE_2
                    || state == STATE_LOADING) {
                recordTrack(intentType, null, null, null);
                LogCatLog.d(TAG, "---->展开没有内容");
            }
            return false;
        }
        // Missing fields become empty strings, so the concatenation below never produces the text
        // "null".
        final String entityName = TextUtils.isEmpty(entityPB.displayEntityName) ? "" : entityPB.displayEntityName;
        final String answerDesc = TextUtils.isEmpty(entityPB.shortDesc) ? "" : entityPB.shortDesc;
        final String picInfo = TextUtils.isEmpty(entityPB.picInfo) ? "" : entityPB.picInfo;
        LogCatLog.d(TAG, "setInfo, mId=" + intentType
                + ", picInfo=" + picInfo
                + ", displayEntityName=" + entityName
                + ", shortDesc=" + answerDesc);
        // 描述中已带冒号时只显示描述，否则名称拼接描述
        final String displayText;
        // Example: a description containing a full-width colon is shown alone. A name "Tea" with
        // description "hot drink" becomes "Teahot drink", with no separator added.
        if (answerDesc.contains("：")) {
            displayText = answerDesc;
        } else {
            displayText = entityName + answerDesc;
        }
        setTypeText(displayText, liveCardTrackData);
        if (liveCardTrackData != null) {
            LogCatLog.d(TAG, "setInfo, mState=" + state);
            // While still typing, the title counts as displayed only once the typed text so far
            // contains the entity name.
            if (state == STATE_TYPING) {
                final CharSequence currentText = typewriter.getText();
                final String currentString = currentText == null ? "" : currentText.toString();
                if (currentString.contains(entityName)) {
                    // 名称已上屏
                    liveCardTrackData.onTitleDisplay();
                }
            }
            // Once typing has finished, the whole text is on screen, so both title and description
            // count as displayed, but only if a description exists.
            if (state == STATE_TYPED) {
                // 当前内容被上屏
                if (!TextUtils.isEmpty(answerDesc)) {
                    liveCardTrackData.onTitleDisplay();
                    liveCardTrackData.onDescDisplay();
                }
            }
        }
        // 开始曝光
        if (exposureEvent == null) {
            exposureEvent =
                    AutoTrackerUtils
                            .newExposureEvent(typewriter)
                            .spm("a4435.b101913.c372486.d547834")
                            .addParams("card_id", funFactItem.getIntentId())
                            .addParams("card_type", funFactItem.getIntentType())
                            .addParams("frame_id", intentLocation.spaceCode)
                            .addParams("item_id", intentLocation.entityId)
                            .addParams("live_id", intentLocation.objectId)
                            .addParams("live_tan_session_id", intentLocation.intentType);
            exposureEvent.exposureStart();
        }
        // Deduplicated: identical content to the previous call produces no new record.
        recordTrack(intentType, entityName, answerDesc, picInfo);
        return true;
    }

    /**
     * 开始呼吸
     */
    @Override
    public final void reportTrackData(final EmeraldLiveCardTrackData data) {
        if (state != STATE_NONE && state != STATE_BREATH_PHASE_2 && state != STATE_BREATH_WAITING) {
            LogCatLog.w(TAG, "startBreath, state invalid, mState=" + state + ", mIsFocus="
                    + focused + ", mid=" + mid);
            return;
        }
        LogCatLog.d(TAG, "startBreath, mState=" + state
                + ", mIsFocus=" + focused
                + ", mid=" + mid);
        if (state == STATE_BREATH_PHASE_2) {
            if (focused) {
                startBreathPhase2(data, 600);
            }
            return;
        }
        changeState(STATE_BREATH_PHASE_1);
        if (breathAnimator != null) {
            if (breathAnimator.isRunning()) {
                LogCatLog.d(TAG, "startBreathPhase1 isRunning");
                return;
            }
            LogCatLog.d(TAG, "startBreathPhase1 cancel");
            breathAnimator.cancel();
            breathAnimator = null;
        }
        LogCatLog.d(TAG, "startBreathPhase1 mBreathAnimator, mIsFocus=" + focused + ", mid:" + mid);
        breathAnimator = ValueAnimator.ofInt(0, 200);
        breathAnimator.setInterpolator(new LinearInterpolator());
        breathAnimator.addUpdateListener(new ViewAnimatorUpdateListener(this, 5));
        breathAnimator.addListener(new BreathPhaseAnimatorListener(this, data, 0));
        breathAnimator.setDuration(200);
        breathAnimator.start();
    }

    /**
     * 更新状态
     * @param value state
     */
    public final void changeState(int value) {
        LogCatLog.d(TAG, "changeState, state=" + value + ", mid=" + mid);
        state = value;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        final Drawable loading = this.loadingDrawable;
        final RectF tailRect = this.tailRectF;
        final Drawable drawable = this.expandDrawable;
        final Paint iconPaint = this.iconPaint;
        final Paint outerGradient = this.outerGradientPaint;
        final Paint innerGradient = this.innerGradientPaint;
        final Path circlePath = this.circlePath;
        final Path path = this.tailPath;
        final Path waterPath = this.waterPath;
        final Paint breathPaint = this.breathPaint;
        final int paddingTop = getPaddingTop();
        final float paddingLeft = getPaddingLeft();
        final float reduceWidth = maxEmptyRectWidth + expandWidth;
        // Both circles are re-centred horizontally on every frame. This overrides the x values
        // that reset and resetLayout compute from padding.
        final float centerX = paddingLeft + reduceWidth / 2.0f;

        // 两圆水平居中
        bottomCircle.x = centerX;
        topCircle.x = centerX;

        canvas.save();
        {
            // 纵向平移顶部内边距
            canvas.translate(0, paddingTop);
        }

        if (state == STATE_NONE || state == STATE_BREATH_PHASE_1 || state == STATE_BREATH_PHASE_2
                || state == STATE_BREATH_WAITING) {
            LogCatLog.d(TAG, "onDraw, drawBreathCircle, mState=" + state + ", mid=" + mid);
            Context mContext = this.getContext();
            breathPaint.reset();
            breathPaint.setAntiAlias(true);
            breathPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            // With breathing enabled, two translucent rings and a white core are drawn using the
            // animated radii and alphas. Otherwise a static two-tone dot is drawn with fixed
            // radii.
            if (breathEnabled) {
                // 半透明色
                breathPaint.setColor(mContext.getResources().getColor(R.color.color_icon_point));
                breathPaint.setAlpha((int) (outerAlpha * 255));
                canvas.drawCircle(topCircle.x, topCircle.y, outerRadius, breathPaint);
                breathPaint.setAlpha((int) (innerAlpha * 255));
                canvas.drawCircle(topCircle.x, topCircle.y, innerRadius, breathPaint);

                // 白色
                breathPaint.setColor(mContext.getResources().getColor(R.color.color_white1,
                        null));
                breathPaint.setAlpha((int) (centerAlpha * 255));
                canvas.drawCircle(topCircle.x, topCircle.y, centerRadius, breathPaint);
            } else {
                breathPaint.setColor(ContextCompat.getColor(mContext, 698548226));
                canvas.drawCircle(topCircle.x, topCircle.y, breathOuterRadius, breathPaint);
                breathPaint.setColor(ContextCompat.getColor(mContext, 698548417));
                canvas.drawCircle(topCircle.x, topCircle.y, breathInnerRadius, breathPaint);
            }
        } else {
            // 计算文字区域尺寸并布局子视图
            {
                final WaterDropTypewriter textView = this.typewriter;
                CharSequence text = textView.getText();
                // Text width is capped at maxTextWidth, so a long single line reports at most the
                // reserved width.
                curTextWidth = Math.min((int) textView.measureText2(text), maxTextWidth);
                curTextHeight = (int) textView.measureLayoutHeight(text);

                final boolean phase1 = expandStep1;
                // Remaps percent to 0..1 over the steps after step 1. Example: percent 0.5 gives
                // (0.5 − 0.25)/0.5 = 0.5, and anything at or above 0.75 gives 1.
                final float percent = phase1 ? 0 : (this.percent < PHASE1_LENGTH + PHASE2_LENGTH + PHASE3_LENGTH ? (this.percent - PHASE1_LENGTH) / (PHASE2_LENGTH + PHASE3_LENGTH) : 1.0f);
                final float resultAngle = phase1 ? 90F : (90F + percent * 30F);
                final double angle = Math.toRadians(resultAngle / 2.0);
                // Height of the drop shape in its current pose: insets, the top circle, the centre
                // distance and the drop body, minus the part of the bottom circle above its
                // opening.
                final int maxFontDrawHeight = (int) (padding * 2 + smallRadius + distance + waterWidth * 2 - bottomCircle.radius * Math.cos(angle));
                final int maxFontDrawWidth = (int) reduceWidth;

                // 文字超出时需要扩展的长度
                if ((state == STATE_EXPANDED || state == STATE_TYPING || state == STATE_TYPED)
                        && !TextUtils.isEmpty(textView.getText())) {
                    final float loadingWidth = horizontalInset * 2;
                    float xOffset = maxFontDrawWidth - loadingWidth - curTextWidth;
                    float yOffset = waterWidth * 2 - verticalInset * 5 / 4.0f - curTextHeight;
                    rectXLength = xOffset > 0 ? 0 : -xOffset;
                    rectYLength = yOffset > 0 ? 0 : -yOffset;
                } else {
                    rectXLength = 0;
                    rectYLength = 0;
                }
                int measuredWidth = maxFontDrawWidth + (int) (rectXLength + getPaddingLeft() + getPaddingRight());
                int measuredHeight = maxFontDrawHeight + (int) (rectYLength + getPaddingTop() + getPaddingBottom());

                LogCatLog.d(TAG, "preDraw, width=" + measuredWidth + ", height=" + measuredHeight
                        + ", mRectXLength=" + rectXLength + ", mRectYLength=" + rectYLength
                        + ", mState=" + state + ", curText=" + text + ", mCurTextWidth=" + curTextWidth
                        + ", mCurTextHeight=" + curTextHeight + ", mid=" + mid);

                // Rebuilt every frame because measuredHeight changes with overflow. The result is
                // a vertical fade: translucent white at top and bottom, fully transparent between
                // 40% and 60%.
                outerGradientPaint.setShader(new LinearGradient(measuredWidth / 2.0f, 0, measuredWidth / 2.0f, measuredHeight, new int[]{
                        translucentWhite,
                        0x00000000,
                        0x00000000,
                        translucentWhite
                }, new float[]{0, 0.4f, 0.6f, 1}, Shader.TileMode.CLAMP));

                // Created only on the first expanded-state frame, from the top circle's position
                // at that moment. The gradient then runs from translucent white at the circle's
                // top to transparent at its bottom.
                if (innerGradientPaint.getShader() == null) {
                    final int left = translucentWhite;
                    final int right = 0x00000000;
                    innerGradientPaint.setShader(new LinearGradient(topCircle.x, topCircle.y - topCircle.radius, topCircle.x, topCircle.y + topCircle.radius, new int[]{
                            left,
                            right
                    }, new float[]{
                            0, 1
                    }, Shader.TileMode.CLAMP));
                }

                final float maxDistance = this.maxDistance;
                final Rect rect;
                final Rect lastRect;
                final float maxWidth = this.maxWidth;
                // The loading view is centred across maxWidth. Vertically it sits in the middle of
                // the drop body below the top circle, raised by 2 dp.
                if (state == STATE_LOADING) {
                    final int padding = DensityUtil.dip2px(getContext(), 2f);
                    // loading居中
                    final WaterDropLoadingView loading2 = this.loadingView;
                    int left = (int) ((maxWidth - loading2.getMeasuredWidth()) / 2.0f);
                    int top = (int) (topCircle.y + maxDistance + (waterWidth * 2 - loading2.getMeasuredHeight()) / 2.0f) - padding;
                    int right = left + loading2.getMeasuredWidth();
                    int bottom = top + loading2.getMeasuredHeight();
                    rect = this.loadingRect;
                    rect.set(left, top, right, bottom);
                    lastRect = this.lastLoadingRect;
                    if (!rect.equals(lastRect)) {
                        loading2.layout(left, top, right, bottom);
                        lastRect.set(rect);
                    }
                } else if (state == STATE_EXPANDED || state == STATE_TYPING || state == STATE_TYPED) {
                    if (!TextUtils.isEmpty(textView.getText())) {
                        // Text wider than maxWidth starts at the left inset. Narrower text is
                        // centred. The right edge always uses maxTextWidth, not the current text
                        // width.
                        int left = curTextWidth > maxWidth ? (int) (horizontalInset) : (int) ((maxWidth - curTextWidth) / 2.0f);
                        // Text top is just below the bottom circle's opening (its centre minus
                        // bigRadius·cos 60°), plus the vertical inset.
                        int top = (int) (topCircle.y + maxDistance - bigRadius * Math.cos(Math.toRadians(PATH_ROTATE)) + verticalInset);
                        int right = left + maxTextWidth;
                        int bottom = top + maxTextHeight;
                        rect = this.textRect;
                        rect.set(left, top, right, bottom);
                        lastRect = this.lastTextRect;
                        if (!rect.equals(lastRect)) {
                            textView.layout(left, top, right, bottom);
                            lastRect.set(rect);
                        }
                    }
                }
            }

            // 重置运行时数据
            waterPath.reset();
            circlePath.reset();
            path.reset();

            // 重置展开图片区域
            if (!expandStep4) {
                bitmapRectF.setEmpty();
            }

            /* ----------开始绘制---------- */
            final float percent = expandStep1 ? 0 : (this.percent < PHASE1_LENGTH + PHASE2_LENGTH + PHASE3_LENGTH ? (this.percent - PHASE1_LENGTH) / (PHASE2_LENGTH + PHASE3_LENGTH) : 1.0f);
            // The top opening narrows from 90° to 60° while the bottom opening widens from 90° to
            // 120°. Example: at remapped 0.5 they are 75° and 105°.
            final float topCircleMaxAngle = expandStep1 ? 90F : (90F - percent * 30F);
            final float bottomCircleMaxAngle = expandStep1 ? 90F : (90F + percent * 30F);
            // The end points of each opening: top points sit on the lower arc of the top circle,
            // bottom points on the upper arc of the bottom circle, each at ± half the opening
            // angle from vertical.
            final float topX1 = (float) (topCircle.x - topCircle.radius * Math.sin(Math.toRadians(topCircleMaxAngle / 2.0)));
            final float topY1 = (float) (topCircle.y + topCircle.radius * Math.cos(Math.toRadians(topCircleMaxAngle / 2.0)));
            final float topX2 = (float) (topCircle.x + topCircle.radius * Math.sin(Math.toRadians(topCircleMaxAngle / 2.0)));
            final float bottomX1 = (float) (bottomCircle.x - bottomCircle.radius * Math.sin(Math.toRadians(bottomCircleMaxAngle / 2.0)));
            final float bottomY1 = (float) (bottomCircle.y - bottomCircle.radius * Math.cos(Math.toRadians(bottomCircleMaxAngle / 2.0)));
            final float bottomX2 = (float) (bottomCircle.x + bottomCircle.radius * Math.sin(Math.toRadians(bottomCircleMaxAngle / 2.0)));
            // The neck's control y starts at the top opening and moves halfway toward the bottom
            // opening as the remapped fraction goes from 0 to 1.
            final float lineMiddleY = (bottomY1 - topY1) * percent / 2.0f + topY1;
            // A cubic easing swaps the two neck control x values: at 0 each sits by the opposite
            // top point, at 1 by its own side's top point. A fixed 6 px pushes each one outward.
            final float lineTopX1 = topX1 + (topX2 - topX1) * (1 - percent * percent * percent) - 6.0f;
            final float lineTopX2 = topX2 - (topX2 - topX1) * (1 - percent * percent * percent) + 6.0f;

            LogCatLog.d(TAG, "makeWaterDropPath, topAngle=" + topCircleMaxAngle
                    + ", bottomAngle=" + bottomCircleMaxAngle
                    + ", mPercent=" + this.percent
                    + ", percent=" + percent
                    + ", topCircle=" + topCircle
                    + ", bottomCircle=" + bottomCircle
                    + ", (top_x2 - top_x1)=" + (topX2 - topX1)
                    + ", (bottom_x2 - bottom_x1)=" + (bottomX2 - bottomX1)
                    + ", mid=" + mid);

            // Step 4: the top circle is drawn whole and the bottom becomes a rounded box. Its flat
            // sides grow outward by offset, with corner size waterWidth. Example: percent 0.875
            // gives percent2 0.5 and offset expandWidth/4 on each side.
            if (expandStep4) {
                LogCatLog.d(TAG, "makeWaterDropPath, mExpandStep4Flag");
                final float percent2 = this.percent < 0.75f ? 0 : (this.percent < 1.0f ? (this.percent - 0.75f) / 0.25f : 1.0f);
                this.topPoint.set(topCircle.x, topCircle.y + topCircle.radius);
                circlePath.addCircle(topCircle.x, topCircle.y, topCircle.radius, Path.Direction.CW);
                circlePath.close();
                this.bottomPoint.set(bottomCircle.x, bottomCircle.y - bottomCircle.radius);
                final float offset = (expandWidth < 0 ? 0 : expandWidth * percent2) / 2;
                // The box's top notch starts at the neck midpoint and descends to the bottom
                // circle's top as percent2 goes from 0 to 1.
                final float y = lineMiddleY + (bottomPoint.y - lineMiddleY) * percent2;
                final float gap = waterWidth;

                LogCatLog.d(TAG, "makeWaterDropPath, mExpandWidth=" + expandWidth
                        + ", mMaxEmptyRectWidth=" + maxEmptyRectWidth
                        + ", mMaxEmptyRectHeight=" + maxEmptyRectHeight);

                // 下方圆角矩形：左右各加半径，上下加直径
                path.moveTo(bottomCircle.x, y);
                path.quadTo(bottomCircle.x, bottomPoint.y, bottomX2, bottomY1);
                path.lineTo(bottomX2 + offset, bottomY1);
                path.quadTo(bottomX2 + offset + gap, bottomY1, bottomX2 + offset + gap, bottomY1 + gap);
                path.quadTo(bottomX2 + offset + gap, bottomY1 + gap * 2, bottomX2 + offset, bottomY1 + gap * 2);
                path.lineTo(bottomX1 - offset, bottomY1 + gap * 2);
                path.quadTo(bottomX1 - offset - gap, bottomY1 + gap * 2, bottomX1 - offset - gap, bottomY1 + gap);
                path.quadTo(bottomX1 - offset - gap, bottomY1, bottomX1 - offset, bottomY1);
                path.lineTo(bottomX1, bottomY1);
                path.quadTo(bottomCircle.x, bottomPoint.y, bottomCircle.x, y);
                path.close();
                // These bounds are where the expand or loading image is drawn and the base that
                // overflow growth extends.
                bitmapRectF.set(bottomX1 - offset - gap, y, bottomX2 + offset + gap, bottomY1 + gap * 2);
            } else if (expandStep1) {
                LogCatLog.d(TAG, "makeWaterDropPath, mExpandStep1Flag");
                // 两圆圆心几乎重合时只画上方圆
                if (Math.abs(bottomCircle.y - topCircle.y) < 0.5f) {
                    circlePath.addCircle(topCircle.x, topCircle.y, topCircle.radius, Path.Direction.CW);
                    circlePath.close();
                } else {
                    // Law of cosines on the two overlapping circles. mAngled and mAngleb are the
                    // angles subtended at each centre by the chord through the two intersection
                    // points. The outline then follows the outer arc of each circle, skipping the
                    // overlap.
                    float distance = (float) Math.sqrt(Math.pow((topCircle.x - bottomCircle.x), 2) + Math.pow((topCircle.y - bottomCircle.y), 2));
                    float mAngled = (float) (2 * Math.toDegrees(Math.acos((Math.pow(distance, 2) + Math.pow(topCircle.radius, 2) - Math.pow(bottomCircle.radius, 2)) / (2 * topCircle.radius * distance))));
                    double cos1 = (Math.pow(distance, 2) + Math.pow(bottomCircle.radius, 2) - Math.pow(topCircle.radius, 2)) / (2 * distance * bottomCircle.radius);
                    double sin1 = Math.sqrt(1 - Math.pow(cos1, 2));
                    float mAngleb = (float) (2 * Math.toDegrees(Math.acos(cos1)));
                    waterPath.moveTo((float) (bottomCircle.x - bottomCircle.radius * sin1), (float) (bottomCircle.y - bottomCircle.radius * cos1));
                    // The oval's top is padding, which equals topCircle.y − radius because reset
                    // places the circle at padding + radius.
                    waterPath.arcTo(topCircle.x - topCircle.radius, padding, topCircle.x + topCircle.radius, topCircle.y + topCircle.radius, mAngled / 2 + 90f, 360 - mAngled, false);
                    waterPath.arcTo(bottomCircle.x - bottomCircle.radius, bottomCircle.y - bottomCircle.radius, bottomCircle.x + bottomCircle.radius, bottomCircle.y + bottomCircle.radius, 270 + mAngleb / 2, 360 - mAngleb, false);
                    waterPath.close();
                }
            } else {
                // Steps 2 and 3: start at the left end of the top opening and go clockwise around
                // the top circle to its right end, then curve down to the right end of the bottom
                // opening.
                waterPath.moveTo(topX1, topY1);
                waterPath.arcTo(topCircle.x - topCircle.radius, padding, topCircle.x + topCircle.radius, topCircle.y + topCircle.radius, 90f + topCircleMaxAngle / 2, 360 - topCircleMaxAngle, false);
                waterPath.quadTo(lineTopX1, lineMiddleY, bottomX2, bottomY1);
                // Step 2 closes the lower part with the bottom circle's arc from the right opening
                // point around to the left one.
                if (expandStep2) {
                    LogCatLog.d(TAG, "makeWaterDropPath, mExpandStep2Flag");
                    waterPath.arcTo(bottomCircle.x - bottomCircle.radius, bottomCircle.y - bottomCircle.radius, bottomCircle.x + bottomCircle.radius, bottomCircle.y + bottomCircle.radius, 270 + bottomCircleMaxAngle / 2, 360 - bottomCircleMaxAngle, false);
                } else {
                    LogCatLog.d(TAG, "makeWaterDropPath, mExpandStep3Flag");
                    // Step 3 replaces that arc with a rounded box. Its corner size goes from
                    // waterWidth/2 to waterWidth as percent moves from 0.5 to 0.75.
                    final float percent2 = this.percent < 0.5f ? 0 : (this.percent < 0.75f ? (this.percent - 0.5f) / 0.25f : 1.0f);
                    final float half = waterWidth / 2 + percent2 * (waterWidth / 2);
                    final float x = bottomX2 + half;
                    final float y = bottomY1 + half;
                    final float bottom = bottomY1 + half * 2;
                    waterPath.quadTo(x, bottomY1, x, y);
                    waterPath.quadTo(x, bottom, bottomX2, bottom);
                    waterPath.lineTo(bottomX1, bottom);
                    waterPath.quadTo(bottomX1 - half, bottom, bottomX1 - half, y);
                    waterPath.quadTo(bottomX1 - half, bottomY1, bottomX1, bottomY1);
                }
                waterPath.quadTo(lineTopX2, lineMiddleY, topX1, topY1);
                waterPath.close();
            }
            // Each shape gets a fill and then a gradient stroke over it. The white centre dot is
            // drawn last and stays on top.
            canvas.drawPath(waterPath, iconPaint);
            canvas.drawPath(waterPath, outerGradient);
            canvas.drawPath(circlePath, pointPaint);
            canvas.drawPath(circlePath, innerGradient);
            canvas.drawCircle(topCircle.x, topCircle.y, dotRadius, whitePaint);

            LogCatLog.d(TAG, "onDraw, mPercent=" + this.percent
                    + ", mBitmapRectF=" + bitmapRectF
                    + ", mState=" + state
                    + ", mid=" + mid);
            // Before any text is shown, the bottom box is painted as the tail path, or as the
            // expand image once step 4 has bounds. With text showing, the loading image is
            // stretched over the box plus its overflow growth.
            if (state != STATE_EXPANDED && state != STATE_TYPING && state != STATE_TYPED) {
                if (!expandStep4 || bitmapRectF.isEmpty()) {
                    canvas.drawPath(path, iconPaint);
                } else {
                    drawable.setBounds((int) bitmapRectF.left, (int) bitmapRectF.top, (int) bitmapRectF.right, (int) bitmapRectF.bottom);
                    drawable.draw(canvas);
                }
            } else if (!bitmapRectF.isEmpty()) {
                tailRect.set(bitmapRectF.left, bitmapRectF.top, bitmapRectF.right + rectXLength, bitmapRectF.bottom + rectYLength);
                final int left = (int) tailRect.left;
                final int top = (int) tailRect.top;
                final int right = (int) tailRect.right;
                final int bottom = (int) tailRect.bottom;
                loading.setBounds(left, top, right, bottom);
                loading.draw(canvas);
            }
        }

        canvas.restore();

        // Children are drawn after the restore, so they use their own layout coordinates and not
        // the padding shift.
        super.dispatchDraw(canvas);
    }

    /**
     * Starts the 0→1 expansion. It is accepted only from none or a breathing state. It stops both
     * breathing animators, resets the shape to the dot, and replaces any previous expand animator,
     * then notifies the track data of the unfold. Calls from any other state are logged and
     * ignored.
     */
    public final void expand(EmeraldLiveCardTrackData data) {
        LogCatLog.d(TAG, "expand, state=" + state + ", mid=" + mid);
        if (state != STATE_NONE && state != STATE_BREATH_PHASE_1 && state != STATE_BREATH_PHASE_2
                && state != STATE_BREATH_WAITING) {
            LogCatLog.w(TAG, "expand, state invalid, state=" + state + ", mid=" + mid);
            return;
        }
        // 停止呼吸
        LogCatLog.d(TAG, "stopBreath, mState=" + state + ", mid=" + mid);
        if (state != STATE_NONE && state != STATE_BREATH_PHASE_1 && state != STATE_BREATH_PHASE_2
                && state != STATE_BREATH_WAITING) {
            LogCatLog.d(TAG, "stopBreath, invalid state, mState=" + state);
        } else {
            if (breathAnimator != null) {
                breathAnimator.removeAllListeners();
                breathAnimator.removeAllUpdateListeners();
                breathAnimator.cancel();
                breathAnimator = null;
            }
            if (breathPhase2Animator != null) {
                breathPhase2Animator.removeAllListeners();
                breathPhase2Animator.removeAllUpdateListeners();
                breathPhase2Animator.cancel();
                breathPhase2Animator = null;
            }
            // Passes through none so that the next line's move to expanding follows the same
            // logged route as a fresh start.
            changeState(STATE_NONE);
            postInvalidate();
        }
        changeState(STATE_EXPANDING);
        reset();
        if (expandAnimator != null) {
            expandAnimator.removeAllListeners();
            expandAnimator.removeAllUpdateListeners();
            expandAnimator.cancel();
            expandAnimator = null;
        }
        // 水滴扩圆动画形式
        expandAnimator = ValueAnimator.ofFloat(0, 1);
        expandAnimator.addUpdateListener(new WaterDropAnimatorListener(this, 1));
        expandAnimator.addListener(new WaterDropAnimationEndListener(this, 0));
        // 动画播放时长
        expandAnimator.setDuration(animationDuration);
        // 开始播放动画
        expandAnimator.start();
        if (data != null) {
            data.onUnfold();
        }
    }

    /**
     * 重置为初始水滴
     */
    public final void reset() {
        distance = 0;
        rectXLength = 0;
        rectYLength = 0;
        topCircle.radius = smallRadius;
        bottomCircle.radius = smallRadius;
        waterWidth = smallRadius;
        topCircle.x = padding + topCircle.radius;
        topCircle.y = padding + topCircle.radius;
        bottomCircle.x = padding + bottomCircle.radius;
        bottomCircle.y = topCircle.y + distance;
        expandStep1 = true;
        expandStep2 = false;
        expandStep4 = false;
    }

    /**
     * 埋点记录，与上次内容完全一致时不重复记录
     */
    public final void recordTrack(String intentType, String entityName, String answerDesc, String picInfo) {
        //判断是否跟上次完全一致
        if (TextUtils.equals(lastMid, intentType)
                && TextUtils.equals(lastEntityName, entityName)
                && TextUtils.equals(lastShortDesc, answerDesc)
                && TextUtils.equals(lastPicInfo, picInfo)
                && TextUtils.equals(lastExtraA, null)
                && TextUtils.equals(lastExtraB, null)) {
            return;
        }
        lastMid = intentType;
        lastEntityName = entityName;
        lastShortDesc = answerDesc;
        lastPicInfo = picInfo;
        lastExtraA = null;
        lastExtraB = null;
        BuryRecord.recordLiveCardUI(intentType, entityName, answerDesc, picInfo);
    }

    /**
     * Largest height the view needs: the fully expanded drop plus any text overflow plus vertical
     * padding. In dp, the drop is 1.2 + 10 + 28 + 40 − 7 = 72.2. A 30 dp text height overflows 40
     * − 16.7 − 30 ≈ 6.7 dp more.
     */
    private int getTextLayoutMaxHeight() {
        final int height = (int) (padding * 2 + smallRadius + maxDistance + maxRadius * 2 - bigRadius * Math.cos(Math.toRadians(PATH_ROTATE)));
        final int rectHeight;
        final float offset = maxRadius * 2 - verticalInset * 5 / 4.0f - maxTextHeight;
        if (offset > 0) {
            rectHeight = 0;
        } else {
            rectHeight = (int) -offset;
        }
        return height + rectHeight + getPaddingTop() + getPaddingBottom();
    }

    /**
     * Largest width the view needs: the drop's full width plus any overflow of maxTextWidth beyond
     * the two horizontal insets, plus side padding.
     */
    private int getTextLayoutMaxWidth() {
        final int mainWidth = (int) (this.maxEmptyRectWidth + this.expandWidth);
        final int rectWidth;
        final float offset = mainWidth - horizontalInset * 2 - maxTextWidth;
        if (offset > 0) {
            rectWidth = 0;
        } else {
            rectWidth = (int) -offset;
        }
        int width = mainWidth + rectWidth + getPaddingLeft() + getPaddingRight();
        return width;
    }

    public int getState() {
        return state;
    }

    @Override
    public int getTextLayoutMinHeight() {
        // Resting dot height with its insets. In dp this is (0.6 + 5.75)·2 + 20 = 32.7.
        return (int) ((padding + gapHeight / 2.0f) * 2 + smallRadius * 2);
    }

    @Override
    public int getTextLayoutMinWidth() {
        return (int) (maxEmptyRectWidth + this.expandWidth + padding * 2);
    }

    /**
     * 设置打字文案，未展开时先等待或先展开
     * @param text
     * @param liveCardTrackData
     */
    public final void setTypeText(CharSequence text, final EmeraldLiveCardTrackData liveCardTrackData) {
        LogCatLog.d(TAG, "setTypeText, mState=" + state + ", text=" + text + ", mid=" + mid);
        final WaterDropTypewriter type = this.typewriter;
        final Typeface fontTypeface = this.fontTypeface;
        if (type.getTypeface() != fontTypeface && fontTypeface != null) {
            type.setTypeface(fontTypeface);
        }

        updateMaxTextViewSize(text);

        if (state == STATE_NONE || state == STATE_BREATH_PHASE_1 || state == STATE_EXPANDING) {
            LogCatLog.w(TAG, "setTypeText, waiting, mState=" + state + ", mid=" + mid);
            pendingRunnable = new WaterDropTextTask(this, text, liveCardTrackData, 0);
            return;
        }

        if (state == STATE_BREATH_PHASE_2 || state == STATE_BREATH_WAITING) {
            LogCatLog.w(TAG, "setTypeText, expand firstly, mState=" + state + ", mid=" + mid);
            pendingRunnable = new WaterDropTextTask(this, text, liveCardTrackData, 1);
            expand(liveCardTrackData);
            return;
        }

        if (state == STATE_EXPANDED || state == STATE_LOADING || state == STATE_TYPING
                || state == STATE_TYPED) {
            LogCatLog.d(TAG, "setTypeText, show text directly, mState=" + state + ", mid=" + mid);
            if (state == STATE_LOADING) {
                stopLoading();
            }
            // 直接显示文字
            type.setVisibility(VISIBLE);
            type.setTypeText(text);
            return;
        }

        LogCatLog.w(TAG, "setTypeText, invalid state, mState=" + state + ", mid=" + mid);
    }

    /**
     * 根据文案更新最大文字尺寸，尺寸变化时更新布局参数
     * @param text
     */
    private void updateMaxTextViewSize(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            final CharSequence typeText = this.typewriter.getTypeText();
            if (text.equals(typeText)) {
                LogCatLog.w(TAG, "updateMaxTextViewSize, same text=" + text);
                return;
            }
            // Width comes from the typewriter's layout width and does not depend on the text.
            // Height is measured for this specific text.
            final int maxTextWidth = (int) typewriter.getLayoutWidth();
            final int maxTextHeight = (int) this.typewriter.measureLayoutHeight(text);

            if (this.maxTextWidth != maxTextWidth) {
                this.maxTextWidth = maxTextWidth;
            }
            if (this.maxTextHeight != maxTextHeight) {
                this.maxTextHeight = maxTextHeight;
            }
        }

        final int textLayoutMeasureWidth = getMeasuredWidth();
        final int textLayoutMeasureHeight = getMeasuredHeight();

        // 更新Typewriter和自身的布局尺寸
        final int textLayoutMaxWidth = getTextLayoutMaxWidth();
        final int textLayoutMaxHeight = getTextLayoutMaxHeight();
        final boolean layout = textLayoutMeasureWidth != textLayoutMaxWidth
                || textLayoutMeasureHeight != textLayoutMaxHeight;
        if (layout) {
            final WaterDropTypewriter textView = this.typewriter;
            final ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            layoutParams.width = maxTextWidth;
            layoutParams.height = maxTextHeight;
            textView.setLayoutParams(layoutParams);

            final ViewGroup.LayoutParams params = getLayoutParams();
            params.width = textLayoutMaxWidth;
            params.height = textLayoutMaxHeight;
            setLayoutParams(params);
        }

        LogCatLog.d(TAG, "updateMaxTextViewSize, layout=" + layout
                + ", textLayoutMeasureWidth=" + textLayoutMeasureWidth
                + ", textLayoutMeasureHeight=" + textLayoutMeasureHeight
                + ", textLayoutMaxWidth=" + textLayoutMaxWidth
                + ", textLayoutMaxHeight=" + textLayoutMaxHeight
                + ", mMaxTextWidth=" + maxTextWidth
                + ", mMaxTextHeight=" + maxTextHeight
                + ", text=" + text);
    }

    /**
     * 呼吸第二阶段
     */
    public final void startBreathPhase2(final EmeraldLiveCardTrackData type, final int duration) {
        if (breathPhase2Animator != null) {
            breathPhase2Animator.cancel();
            breathPhase2Animator = null;
        }
        // 进行呼吸
        breathPhase2Animator = ValueAnimator.ofFloat(0, duration);
        breathPhase2Animator.setInterpolator(new LinearInterpolator());
        breathPhase2Animator.addUpdateListener(new BreathAnimListener(this, duration, 0));
        breathPhase2Animator.addListener(new BreathPhaseAnimatorListener(this, type, 1));
        breathPhase2Animator.setDuration(duration);
        breathPhase2Animator.start();
    }

    /**
     * Returns to expanded before hiding the spinner. resetLayout depends on that state change to
     * continue into a collapse.
     */
    public final void stopLoading() {
        LogCatLog.d(TAG, "stopLoading, mState=" + state + ", mid=" + mid);
        changeState(STATE_EXPANDED);
        final WaterDropLoadingView loadingView = this.loadingView;
        loadingView.stopLoading();
        loadingView.setVisibility(GONE);
        postInvalidate();
    }

    /**
     * Turns the animation fraction into geometry for dispatchDraw. Step 1 slides the bottom centre
     * down. Step 2 keeps increasing the distance and grows the bottom radius. Step 3 widens the
     * drop body. Step 4 holds final values. Example in dp: at 0.1 the distance is 0.4 of (10 +
     * 10)·cos 45° ≈ 5.7; at 0.375 the radius is 12; at 0.625 the width is 17; above 0.75 the width
     * is 20.
     */
    public final void updateWaterDrop(final float percent) {
        this.percent = percent;
        expandStep1 = percent <= PHASE1_LENGTH;
        expandStep2 = PHASE1_LENGTH < percent && percent <= PHASE1_LENGTH + PHASE2_LENGTH;
        expandStep4 = PHASE1_LENGTH + PHASE2_LENGTH + PHASE3_LENGTH < percent;

        // Base distance at which the circles just separate. It uses the bottom radius from the
        // previous frame, because that radius is updated only further down.
        final float distance = (float) (topCircle.radius * Math.cos(Math.toRadians(45)) + bottomCircle.radius * Math.cos(Math.toRadians(45)));

        final float maxDistance = this.maxDistance;
        LogCatLog.d(TAG, "updateWaterDrop, distance=" + distance
                + ", mMaxDistance=" + maxDistance
                + ", topCircle.radius * 2=" + topCircle.radius * 2
                + ", mid=" + mid);

        final int smallRadius = this.smallRadius;
        if (percent <= PHASE1_LENGTH) {
            LogCatLog.d(TAG, "updateWaterDrop, step1, mid=" + mid);
            //第一阶段 圆心Y发生变化
            final float weight = percent / PHASE1_LENGTH;
            bottomCircle.radius = smallRadius;
            waterWidth = smallRadius;
            this.distance = distance * weight;
            bottomCircle.y = topCircle.y + this.distance;
            return;
        }

        //第一阶段结束，圆心距离继续增大到最大值
        final float weight = percent < PHASE1_LENGTH + PHASE2_LENGTH ? (percent - PHASE1_LENGTH) / PHASE2_LENGTH : 1;
        this.distance = distance + weight * (maxDistance - distance);
        bottomCircle.y = topCircle.y + this.distance;

        final int bigRadius = this.bigRadius;
        if (percent <= PHASE1_LENGTH + PHASE2_LENGTH) {
            LogCatLog.d(TAG, "updateWaterDrop, step2, percent=" + percent + ", mid=" + mid);
            //第二阶段 下方圆半径开始变化
            final float weight1 = (percent - PHASE1_LENGTH) / PHASE2_LENGTH;
            bottomCircle.radius = smallRadius + weight1 * (bigRadius - smallRadius);
            waterWidth = bottomCircle.radius;
        } else if (percent <= PHASE1_LENGTH + PHASE2_LENGTH + PHASE3_LENGTH) {
            bottomCircle.radius = bigRadius;
            LogCatLog.d(TAG, "updateWaterDrop, step3, percent=" + percent + ", mid=" + mid);
            //第三阶段 水滴宽度变化
            final float weight2 = (percent - (PHASE1_LENGTH + PHASE2_LENGTH)) / PHASE3_LENGTH;
            waterWidth = bigRadius + weight2 * (maxRadius - bigRadius);
        } else {
            bottomCircle.radius = bigRadius;
            LogCatLog.d(TAG, "updateWaterDrop, step4, percent=" + percent + ", mid=" + mid);
            //第四阶段 稳定值
            waterWidth = maxRadius;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogCatLog.d(TAG, "onDetachedFromWindow");
        if (expandAnimator != null) {
            expandAnimator.cancel();
            expandAnimator = null;
        }
        if (collapseAnimator != null) {
            collapseAnimator.cancel();
            collapseAnimator = null;
        }
        if (breathAnimator != null) {
            breathAnimator.cancel();
            breathAnimator = null;
        }
        if (breathPhase2Animator != null) {
            breathPhase2Animator.cancel();
            breathPhase2Animator = null;
        }
        loadingView.stopLoading();
        typewriter.stopTyping();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        LogCatLog.d(TAG, "onLayout, width=" + getWidth()
                + ", height=" + getHeight()
                + ", left=" + left
                + ", top=" + top
                + ", right=" + right
                + ", bottom=" + bottom
                + ", mState=" + state
                + ", mid=" + mid);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(typewriter, widthMeasureSpec, heightMeasureSpec);
        measureChild(loadingView, widthMeasureSpec, heightMeasureSpec);

        final int width = getTextLayoutMaxWidth();
        final int height = getTextLayoutMaxHeight();

        LogCatLog.d(TAG, "onMeasure, width=" + width
                + ", height=" + height
                + ", mState=" + state
                + ", mid=" + mid);
        setMeasuredDimension(width, height);
    }

    /**
     * 是否允许呼吸
     * @param enable 是否呼吸
     */
    @Override
    public void setBreathEnable(boolean enable) {
        breathEnabled = enable;
    }

    /**
     * 焦点
     * @param focus
     */
    @Override
    public void setIsFocus(boolean focus) {
        focused = focus;
    }

    /**
     * 设置mid
     * @param mid
     */
    @Override
    public void setMid(String mid) {
        this.mid = mid;
        TextUtils.equals(this.mid, mid);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {

    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        LogCatLog.d(TAG, "setVisibility, visibility=" + visibility);
        if (visibility != VISIBLE && exposureEvent != null) {
            LogCatLog.d(TAG, "setVisibility, first exposure end");
            exposureEvent.exposureEnd();
            exposureEvent = null;
        }
    }

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface OnStateChangedListener {
    }
}
