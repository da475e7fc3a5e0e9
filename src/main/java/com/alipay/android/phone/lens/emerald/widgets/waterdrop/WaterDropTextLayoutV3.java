/*
 * Draws and animates a water-drop card: a dot with a breathing halo stretches into two joined
 * circles and then into a rounded rectangle holding an optional icon, a title and a description
 * that are typed out. An integer state from 0 to 9 decides what most entry points do.
 * reportTrackData runs the breathing animators, expand and resetLayout start 0→1 and 1→0
 * animators, and updateWaterDrop turns a 0–1 percent into circle radii, bridge length, neck width
 * and rectangle offsets. bindData pre-computes the expanded size and feeds the typewriters.
 * dispatchDraw reads that shared geometry, lays out the child views and paints the shapes, while
 * onMeasure and updateMaxTextViewSize size the view to the largest text.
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
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoContainer4;
import com.alipay.android.phone.lens.emerald.models.EmeraldEyesVideoEntityInfo;
import com.alipay.android.phone.lens.emerald.tools.ResourceManager;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.utils.EmeraldPbTools;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesVideoEntityContainer;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldLiveCardTrackData;
import com.alipay.android.phone.lens.emerald.widgets.skin.SkinHelper;
import com.alipay.android.phone.lens.obfuscated.ImageDownloadCallback;
import com.alipay.android.phone.lens.obfuscated.BreathAnimListener;
import com.alipay.android.phone.lens.obfuscated.WaterDropTextRunnable;
import com.alipay.android.phone.lens.obfuscated.WaterDropAnimatorListener2;
import com.alipay.android.phone.lens.obfuscated.WaterDropTypewriterCallback;
import com.alipay.android.phone.lens.obfuscated.WaterDropAnimUpdateListener;
import com.alipay.android.phone.lens.obfuscated.TypefaceLoadHandler;
import com.alipay.android.phone.lens.obfuscated.WaterDropAnimatorListener3;
import com.alipay.android.phone.lens.obfuscated.ClickDispatcher;
import com.alipay.android.phone.lens.obfuscated.WaterDropAnimationListener;
import com.alipay.android.phone.lens.obfuscated.ViewAnimatorUpdateListener;
import com.alipay.android.phone.lens.obfuscated.RoundCornerOutlineProvider;
import com.alipay.android.phone.lens.obfuscated.FunFactEventListener;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.lens.utils.ImageUtils;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.android.phone.torchlog.event.TorchExposureEvent;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewGroup_onDetachedFromWindow__stub;
import com.alipay.dexaop.stub.android.view.ViewGroup_onLayout_boolean$int$int$int$int_stub;
import com.alipay.dexaop.stub.android.view.View_onDetachedFromWindow__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.SubEntityPB;
import com.pelrilia.leopard.token.ColorToken;
import com.pelrilia.leopard.token.R;

import java.util.List;

/**
 * 水滴的容器
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class WaterDropTextLayoutV3 extends AbstractWaterDropTextLayout implements ViewGroup_onDetachedFromWindow__stub,
		ViewGroup_onLayout_boolean$int$int$int$int_stub, View_onDetachedFromWindow__stub {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public float currentHeight, currentWidth, cornerRadius;
    public int startHeight, startWidth, targetHeight, targetWidth;
    public View expandView, overlayView;
	public static final int ZERO = 0;
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Height of the main text plus the description block, kept by updateMaxTextViewSize and used
	 * by getTextLayoutMaxHeight to size the view.
	 */
	public int maxTextHeight;
	/**
	 * Text block width recomputed on every expanded draw, including the icon square and gap when
	 * an icon is present.
	 */
	public int curTextWidth;
	/**
	 * Runs 0→1 while the drop grows; expand cancels and replaces it, and detaching cancels it.
	 */
	public ValueAnimator expandAnimator;
	public int curTextHeight;
	public ValueAnimator collapseAnimator;
	/**
	 * Extra width and height (px) that the expanded rectangle needs beyond its empty size,
	 * computed ahead of time in bindData; updateWaterDrop scales both by the last quarter of the
	 * percent.
	 */
	public float targetRectX;
	public float targetRectY;
	/**
	 * Phase flags set by updateWaterDrop: step one is percent ≤ 0.25, step two is 0.25–0.5, step
	 * four is above 0.75; step three is when none of them is set.
	 */
	public boolean inStepOne;
	public boolean inStepTwo;
	public int targetTextWidth;
	public int targetTextHeight;
	public boolean inStepFour;
	/**
	 * Set once bindData has pre-computed targetTextWidth/Height and targetRectX/Y. While it is
	 * set, drawing and measuring use those targets instead of the text currently typed, so the
	 * card does not jump as characters appear.
	 */
	public boolean expandDone;
	/**
	 * True while secondaryExpandAnimator is driving rectXOffset/rectYOffset; dispatchDraw then
	 * leaves the offsets alone.
	 */
	public boolean expanding;
	public ValueAnimator secondaryExpandAnimator;
	/**
	 * Description waiting to be typed. showPendingDesc consumes it and sets it back to null.
	 */
	public String pendingDesc;
	/**
	 * Description text seen on the last full size recomputation, so that a changed description
	 * forces updateMaxTextViewSize to measure again.
	 */
	public CharSequence lastDescText;
	/**
	 * Horizontal shift of the top dot from the card centre; setDotOffsetX redraws only when the
	 * value changes.
	 */
	public float dotOffsetX;
	public EmeraldEyesVideoEntityContainer.Callback containerCallback;
	public EmeraldEyesVideoEntityInfo entityInfo;
	public ValueAnimator breathPhaseOneAnimator;
	public EmeraldEyesFunFactItem funFactItem;
	public ValueAnimator breathPhaseTwoAnimator;
	/**
	 * Text update stored by setTypeText when the state does not allow showing text yet.
	 */
	public Runnable pendingRunnable;
	/**
	 * Two exposure events that are started once per bind and ended on detach or when the view
	 * stops being VISIBLE.
	 */
	public TorchExposureEvent firstExposure;
	public TorchExposureEvent newExposure;
	/**
	 * Vertical distance between the two circle centres. It grows in steps one and two and stays at
	 * maxDistance afterwards.
	 */
	public float bridgeLength;
	/**
	 * Last values passed to BuryRecord, so that recordBury skips repeated identical records.
	 */
	public String buryMid;
	/**
	 * Last animation fraction given to updateWaterDrop, from 0 to 1; dispatchDraw derives its
	 * angle and scale blends from it.
	 */
	public float percent;
	public String buryTitle;
	public String buryDesc;
	/**
	 * Half height of the bottom rectangle: smallRadius in step one, growing to bigRadius in step
	 * two and to circleRadius by the end of step three.
	 */
	public float neckWidth;
	public String buryPicInfo;
	/**
	 * Extra width and height added to the drawn rectangle and to the measured size when the text
	 * does not fit the default card.
	 */
	public float rectXOffset;
	public String buryExtra1;
	public float rectYOffset;
	public String buryExtra2;
	public OnStateChangedListener stateListener;
	/**
	 * Mini card built when state 7 is entered; getCollapseMiniCardSnapshot hands it out once.
	 */
	public MiniCardData pendingMiniCard;
	/**
	 * Once a snapshot has been taken, changeState no longer stores new mini cards, and nothing in
	 * this class clears the flag again.
	 */
	public boolean miniCardSnapshotTaken;
	public int maxTextWidth;
	/**
	 * Bounds of the rectangle path in step four. It is emptied whenever step four is not active,
	 * and dispatchDraw only draws the rounded rectangle from it when it is not empty.
	 */
	public RectF bitmapRect = new RectF();
	public RectF roundRect = new RectF();
	public PointF anchorPoint = new PointF();
	public boolean breathEnabled;
	public String mid;
	public boolean focused;
	public float innerBreathAlpha;
	public float outerBreathAlpha;
	public float breathAlpha;
	public float innerBreathBase;
	public float outerBreathRadius;
	public float innerBreathRadius;
	/**
	 * Current state code. changeState writes it, and the numbers are compared directly throughout
	 * the class.
	 */
	public int state;
	public boolean hasIcon;
	/**
	 * Last bounds given to the main text and loading views, so that layout() is only called again
	 * when the bounds change.
	 */
	public Rect textRect;
	public Rect lastTextRect;
	public Rect loadingRect;
	public Rect lastLoadingRect;
	public int padding;
	/**
	 * Centres and radii of the two circles that make the drop, shared by updateWaterDrop,
	 * resetWaterDrop, resetLayout and dispatchDraw.
	 */
	public Circle topCircle;
	public Circle bottomCircle;
	public int topInset;
	/**
	 * Semi-transparent white used for both outline paints and as the colour stops of their
	 * gradients.
	 */
	public int translucentWhite;
	public int smallRadius;
	public int dotRadius;
	public int bigRadius;
	public float offsetA;
	public float offsetB;
	public float gapSmall;
	public float strokeWidth;
	public float iconSize;
	public float iconMargin;
	public float iconOffset;
	public int collapsedRadiusA;
	public int collapsedRadiusB;
	/**
	 * Bridge length at full extension (28dp), also used to place the content below the top circle.
	 */
	public float maxDistance;
	public float circleRadius;
	/**
	 * Width of the empty rectangle: the chord of a bigRadius circle at ±60° plus two circleRadius
	 * caps. At 1px per dp that is 2·14·sin60° + 40 ≈ 64.2px.
	 */
	public float minEmptyRectWidth;
	public float maxEmptyRectHeight;
	/**
	 * Default card width (113dp); expandWidth is what is left after minEmptyRectWidth, about
	 * 48.8px at 1px per dp.
	 */
	public float fullWidth;
	public float expandWidth;
	/**
	 * arcPath holds the merged two-circle outline in step one, fillPath holds the top circle, and
	 * strokePath holds the bottom circle or the rectangle. Each is reset on every expanded draw.
	 */
	public Path fillPath;
	public Path strokePath;
	public Path arcPath;
	public Paint fillPaint;
	public Paint outerFillPaint;
	public Paint dotPaint;
	public Paint strokePaint;
	public Paint gradientStrokePaint;
	public Paint tempPaint;
	public Typeface dingTypeface;
	public int expandPaddingX;
	public int iconGap;
	public int textGap;
	public int spacing;
	public ImageView iconView;
	public WaterDropTypewriter subTypewriter;
	public WaterDropTypewriter mainTypewriter;
	/**
	 * Left and right text inset, two thirds of circleRadius (about 13.3px at 1px per dp).
	 */
	public float horizontalInset;
	public WaterDropLoadingView loadingView;
	/**
	 * Duration of the expand and collapse animators, read once from AlipayUtils at construction.
	 */
	public long waterDropDuration;

	/**
	 * Sets up the dp metrics, paints and the four child views (icon, description typewriter, title
	 * typewriter, loading view), all added hidden. The field order matters: resetWaterDrop reads
	 * padding, smallRadius and both Circle objects, so it has to run after they are assigned.
	 */
	public WaterDropTextLayoutV3(Context context) throws Throwable {
		super(context, null, 0);
		anchorPoint = new PointF();
		breathEnabled = false;
		mid = "";
		focused = true;
		innerBreathAlpha = 0.0f;
		outerBreathAlpha = 0.0f;
		breathAlpha = 0.0f;
		innerBreathBase = 0.0f;
		outerBreathRadius = 0.0f;
		innerBreathRadius = 0.0f;
		state = 0;
		hasIcon = false;
		textRect = new Rect();
		lastTextRect = new Rect();
		loadingRect = new Rect();
		lastLoadingRect = new Rect();
		padding = DensityUtil.dip2px(context, 0.6f);
		topCircle = new Circle();
		bottomCircle = new Circle();
		topInset = DensityUtil.dip2px(context, 11.5f);
		// Half of topInset is added to the top padding only; getTextLayoutMinHeight counts that
		// same amount twice.
		setPadding(padding, (int) ((float) padding + (float) topInset / 2f), padding, padding);
		// The fill colour depends on the skin at construction time, so a later skin change does
		// not repaint an existing instance.
		int fillColor = Color.parseColor(SkinHelper.isLightSkin() ? "#E6E4E4E4" : "#E6232427");
		int dotFillColor = ColorToken.COLOR_WHITE1.getColor();
		translucentWhite = Color.parseColor("#99ffffff");
		smallRadius = DensityUtil.dip2px(context, 10);
		dotRadius = DensityUtil.dip2px(context, 4);
		bigRadius = DensityUtil.dip2px(context, 14);
		offsetA = DensityUtil.dip2px(context, 7.5f);
		offsetB = DensityUtil.dip2px(context, 2.5f);
		gapSmall = DensityUtil.dip2px(context, 2);
		DensityUtil.dip2px(context, 6);
		strokeWidth = DensityUtil.dip2px(context, 1.5f);
		iconSize = DensityUtil.dip2px(context, 8);
		iconMargin = DensityUtil.dip2px(context, 5);
		iconOffset = DensityUtil.dip2px(context, 9);
		// The radii of the idle two-ring dot drawn when breathing is disabled.
		collapsedRadiusA = smallRadius;
		collapsedRadiusB = dotRadius;
		maxDistance = DensityUtil.dip2px(context, 28f);
		circleRadius = DensityUtil.dip2px(context, 20f);
		// The half-chord of a circle at 60° is r·sin60°, so 2r·sin60° is the chord width and
		// 2·circleRadius adds the round ends.
		minEmptyRectWidth = (float) (bigRadius * 2 * Math.sin(Math.toRadians(60.0d)) + (2.0f * circleRadius));
		// Height is two caps plus the sagitta r·(1−cos60°) = r/2, which is about 7px for a 14px
		// radius.
		maxEmptyRectHeight = (float) ((2.0f * circleRadius) + ((double) bigRadius * (1.0d - Math.cos(Math.toRadians(60.0d)))));
		fullWidth = DensityUtil.dip2px(context, 113);
		expandWidth = fullWidth - minEmptyRectWidth;
		resetWaterDrop();
		fillPath = new Path();
		strokePath = new Path();
		arcPath = new Path();
		fillPaint = new Paint();
		fillPaint.setColor(fillColor);
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setStrokeWidth(padding);
		outerFillPaint = new Paint();
		outerFillPaint.setColor(fillColor);
		outerFillPaint.setAntiAlias(true);
		outerFillPaint.setStyle(Paint.Style.FILL);
		outerFillPaint.setStrokeWidth(padding);
		dotPaint = new Paint();
		dotPaint.setColor(dotFillColor);
		dotPaint.setAntiAlias(true);
		dotPaint.setStyle(Paint.Style.FILL);
		dotPaint.setStrokeWidth(padding);
		strokePaint = new Paint();
		strokePaint.setColor(translucentWhite);
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(padding);
		gradientStrokePaint = new Paint();
		gradientStrokePaint.setColor(translucentWhite);
		gradientStrokePaint.setAntiAlias(true);
		gradientStrokePaint.setStyle(Paint.Style.STROKE);
		gradientStrokePaint.setStrokeWidth(padding);
		tempPaint = new Paint();
		LogCatLog.d("WaterDropTextLayoutV3", (new StringBuilder()).append("Constructor, mMaxEmptyRectWidth=").append(minEmptyRectWidth).append(", mExpandWidth=").append(expandWidth).toString());
		// Loads the title font asynchronously; the handler is given this view, and setTypeText
		// applies the typeface when it is non-null.
		dingTypeface = ResourceManager.getInstance().getFontTypeface("DingDing", new TypefaceLoadHandler(9, this));
		expandPaddingX = DensityUtil.dip2px(context, 12f);
		iconGap = DensityUtil.dip2px(context, 8f);
		textGap = DensityUtil.dip2px(context, 4f);
		spacing = DensityUtil.dip2px(context, 11f);
		int maxWidth = DensityUtil.dip2px(context, 120f);
		iconView = new ImageView(context);
		iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The icon is clipped to a rounded outline provided by RoundCornerOutlineProvider.
		iconView.setOutlineProvider(new RoundCornerOutlineProvider(this, 1));
		iconView.setClipToOutline(true);
		ViewGroup.LayoutParams iconParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		addView(iconView, iconParams);
		iconView.setVisibility(View.GONE);
		subTypewriter = new WaterDropTypewriter(context);
		subTypewriter.setPadding(0, 0, 0, 0);
		// The description colour is chosen from the skin: dark text on a light skin, light text
		// otherwise.
		ColorToken expandedColor = SkinHelper.isLightSkin() ? ColorToken.COLOR_BLACK2 : ColorToken.COLOR_WHITE2;
		subTypewriter.setTextColor(expandedColor.getColor());
		subTypewriter.setTextSize(12f);
		subTypewriter.setMaxLines(2);
		subTypewriter.setEllipsize(TextUtils.TruncateAt.END);
		// Both typewriters start at 10ms per character; bindData recalculates the speed from the
		// text length on every bind.
		subTypewriter.setTypeSpeed(10L);
		// Both typewriters are capped at 120dp of text width, which limits getLayoutWidth and
		// therefore the card width.
		subTypewriter.setExternalMaxWidth(maxWidth);
		ViewGroup.LayoutParams subParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		addView(subTypewriter, subParams);
		subTypewriter.setVisibility(View.GONE);
		subTypewriter.setCallback(new WaterDropTypewriterCallback(this, 0));
		mainTypewriter = new WaterDropTypewriter(context);
		ViewGroup.LayoutParams mainParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mainTypewriter.setPadding(0, 0, 0, 0);
		mainTypewriter.setTextColor(ColorToken.COLOR_TEXT_PRIMARY.getColor());
		mainTypewriter.setTextSize(15f);
		mainTypewriter.setMaxLines(2);
		mainTypewriter.setEllipsize(TextUtils.TruncateAt.END);
		mainTypewriter.setTypeSpeed(10L);
		mainTypewriter.setExternalMaxWidth(maxWidth);
		// 8/12 of circleRadius: with circleRadius 20px this gives about 13.33px.
		horizontalInset = circleRadius * 8f / 12f;
		addView(mainTypewriter, mainParams);
		mainTypewriter.setVisibility(View.GONE);
		mainTypewriter.setCallback(new WaterDropTypewriterCallback(this, 1));
		loadingView = new WaterDropLoadingView(context);
		ViewGroup.LayoutParams loadingParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		addView(loadingView, loadingParams);
		loadingView.setVisibility(View.GONE);
		waterDropDuration = AlipayUtils.getLiveCardWaterDropDuration();
		LogCatLog.d("WaterDropTextLayoutV3", (new StringBuilder()).append("Constructor, mWaterDropDuration=").append(waterDropDuration).toString());
		// A tap on the whole card is routed through ClickDispatcher with this view.
		setOnClickListener(new ClickDispatcher(20, this));
	}

	/**
	 * Collapses the card. States 6 and 7 only rewind the title. State 5 first stops loading, which
	 * moves the state to 4, so execution falls into the collapse branch in the same call. Any
	 * other state except 4 is only logged. In state 4 the geometry is forced to the fully extended
	 * shape before a 1→0 animator starts.
	 */
	@Override
	public final void resetLayout() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		// When a patch redirect is installed and PatchProxy reports the call as supported, the
		// patched path replaces this body; every method below opens with the same guard.
		if (redirect != null && PatchProxy.proxy(this, redirect, "5", void.class).isSupported) {
			return;
		}
		LogCatLog.d("WaterDropTextLayoutV3", (new StringBuilder()).append("collapse, state=").append(state).append(", mid=").append(mid).toString());
		if (state == 6 || state == 7) {
			LogCatLog.w("WaterDropTextLayoutV3", (new StringBuilder()).append("collapse, rewind text firstly, mid=").append(mid).toString());
			mainTypewriter.rewind();
		} else {
			if (state == 5) {
				LogCatLog.w("WaterDropTextLayoutV3", (new StringBuilder()).append("collapse, stopLoading firstly, mid=").append(mid).toString());
				stopLoading();
			}

			if (state != 4) {
				LogCatLog.w("WaterDropTextLayoutV3", (new StringBuilder()).append("collapse, state invalid, state=").append(state).append(", mid=").append(mid).toString());
			} else {
				changeState(8);
				// The fully extended drop: bridge at maxDistance, small top circle, big bottom
				// circle and a neck equal to circleRadius, matching the shape at percent 1.
				bridgeLength = maxDistance;
				rectXOffset = 0.0f;
				rectYOffset = 0.0f;
				topCircle.radius = (float) smallRadius;
				bottomCircle.radius = (float) bigRadius;
				neckWidth = circleRadius;
				topCircle.x = topCircle.radius + (float) padding;
				bottomCircle.x = (float) bigRadius + (float) padding;
				topCircle.y = topCircle.x;
				bottomCircle.y = topCircle.y + bridgeLength;
				// The old animator's listeners are removed before cancelling it, so cancelling
				// does not fire its end callback.
				if (collapseAnimator != null) {
					collapseAnimator.removeAllListeners();
					collapseAnimator.removeAllUpdateListeners();
					collapseAnimator.cancel();
					collapseAnimator = null;
				}

				collapseAnimator = ValueAnimator.ofFloat(new float[] { 1.0f, 0.0f });
				collapseAnimator.addUpdateListener(new WaterDropAnimatorListener2(this, 1));
				collapseAnimator.addListener(new WaterDropAnimatorListener3(this, 1));
				collapseAnimator.setDuration(waterDropDuration);
				collapseAnimator.start();
			}
		}
	}

	/**
	 * Binds an entity and its first sub-entity. Returns false, changing nothing, when the item,
	 * its sub-entity list or the display name is missing; in that case it records an empty bury
	 * only in states 1, 2 and 5. Otherwise it stores the data, loads the icon, pre-sizes the
	 * expanded card, types the title (and the description when allowed), reports title/desc
	 * display, starts exposure events once and returns true.
	 */
	@Override
	public final boolean bindData(EmeraldEyesVideoEntityInfo container, EmeraldEyesFunFactItem item, EmeraldLiveCardTrackData data) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			Object[] args = new Object[] { container, item, data, EmeraldEyesVideoEntityInfo.class, EmeraldEyesFunFactItem.class,
				EmeraldLiveCardTrackData.class, boolean.class };
			PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "6");
			if (result.isSupported) {
				return (Boolean) result.result;
			}
		}
		LogCatLog.d("WaterDropTextLayoutV3", (new StringBuilder()).append("setInfo, entityInfo=").append(container).append(", firstFunFactItem=").append(item).toString());
		String mId = null;
		if (item != null) {
			mId = item.getMid();
		}
		List<SubEntityPB> subEntityPBList = null;
		if (item != null) {
			subEntityPBList = item.getSubEntityList();
		}
		SubEntityPB subEntityPB = null;
		// Only the first sub-entity is used; an empty or null list is treated like a missing
		// entity.
		if (subEntityPBList != null && !subEntityPBList.isEmpty()) {
			subEntityPB = subEntityPBList.get(0);
		}
		if (subEntityPB == null) {
			if (state == 1 || state == 2 || state == 5) {
				recordBury(mId, null, null, null);
				LogCatLog.d("WaterDropTextLayoutV3", (new StringBuilder()).append("---->").append("展开没有内容").toString());
			}

		} else {
			String displayEntityName = "";
			if (!TextUtils.isEmpty(subEntityPB.displayEntityName)) {
				displayEntityName = subEntityPB.displayEntityName;
			}
			String shortDesc = "";
			if (!TextUtils.isEmpty(subEntityPB.shortDesc)) {
				shortDesc = subEntityPB.shortDesc;
			}
			String picInfo = "";
			if (!TextUtils.isEmpty(subEntityPB.picInfo)) {
				picInfo = subEntityPB.picInfo;
			}
			if (TextUtils.isEmpty(displayEntityName)) {
				LogCatLog.d("WaterDropTextLayoutV3", (new StringBuilder()).append("setInfo, title is empty, skip expand, mid=").append(mId).toString());
				if (state == 1 || state == 2 || state == 5) {
					recordBury(mId, null, null, null);
				}

			} else {
				entityInfo = container;
				funFactItem = item;
				LogCatLog
					.d(
						"WaterDropTextLayoutV3",
						(new StringBuilder())
							.append("devsetInfo, mId=")
							.append(mId)
							.append(", picInfo=")
							.append(picInfo)
							.append(", displayEntityName=")
							.append(displayEntityName)
							.append(", shortDesc=")
							.append(shortDesc)
							.append(", update=")
							.append(funFactItem.getUpdate())
							.append(", icon=")
							.append(item.getIntentIcon())
							.toString());
				String icon = item.getIntentIcon();
				// A non-empty icon URL sets hasIcon before any sizing, because every width
				// calculation below adds an icon square when hasIcon is true.
				if (!TextUtils.isEmpty(icon)) {
					hasIcon = true;
					ImageUtils.loadImage(icon, null, iconView, new ImageDownloadCallback(this, icon, 2));
				} else {
					hasIcon = false;
					iconView.setVisibility(View.GONE);
				}
				pendingDesc = shortDesc;
				if (!TextUtils.isEmpty(shortDesc)) {
					boolean isExpanded;
					// States 4, 6 and 7 count as already expanded, so a description arriving in
					// them grows the card in place.
					if (state == 4 || state == 6 || state == 7) {
						isExpanded = true;
					} else {
						isExpanded = false;
					}
					// The targets are computed only once per expansion. A second bind with a
					// description while expanding or after expandDone reuses them.
					if (!expandDone && !expanding) {
						// Pre-calculate the final size of the expanded card with title and description
						int mainTextWidth = (int) mainTypewriter.getLayoutWidth();
						int titleHeight = (int) mainTypewriter.measureLayoutHeight(displayEntityName);
						// The description width is capped at the title layout width, and the icon
						// is a square with the side of the whole text height. Worked example: a
						// title height of 20, a description height of 16 and textGap 4 give
						// textHeight 40, so with an icon the width is iconGap + 40 + textWidth.
						int subTextWidth = Math.min((int) subTypewriter.measureText2(shortDesc), mainTextWidth);
						int subTextHeight = (int) subTypewriter.measureLayoutHeight(shortDesc);
						int textWidth = Math.max(mainTextWidth, subTextWidth);
						int textHeight = (subTextHeight > 0 ? subTextHeight + textGap : 0) + titleHeight;
						int iconWidth = hasIcon ? textHeight : 0;
						targetTextWidth = (hasIcon ? iconGap + iconWidth : 0) + textWidth;
						targetTextHeight = textHeight;
						// leftWidth is the room left in the default card after the insets; a
						// negative value becomes the extra width targetRectX. The height target is
						// whatever the padded text exceeds the 2·circleRadius cap: with
						// expandPaddingX 12 and text 40 that is 64 − 40 = 24.
						float leftWidth = minEmptyRectWidth + expandWidth - horizontalInset * 2.0f - targetTextWidth;
						targetRectX = leftWidth > 0.0f ? 0.0f : -leftWidth;
						float expandHeight = expandPaddingX * 2 + textHeight;
						float circleDiameter = circleRadius * 2.0f;
						targetRectY = Math.max(expandHeight, circleDiameter) - circleDiameter;
						LogCatLog.d(
							"WaterDropTextLayoutV3",
							(new StringBuilder())
								.append("preCalculateExpandTargetSize, mTargetTextWidth=")
								.append(targetTextWidth)
								.append(", mTargetTextHeight=")
								.append(targetTextHeight)
								.append(", mTargetRectXLength=")
								.append(targetRectX)
								.append(", mTargetRectYLength=")
								.append(targetRectY)
								.toString());
						if (isExpanded) {
							LogCatLog.d("WaterDropTextLayoutV3", (new StringBuilder()).append("secondaryExpand, mState=").append(state).append(", mid=").append(mid).toString());
							// The in-place growth restarts from the current offsets (fromX, fromY)
							// over 300ms with deceleration, and sets expanding so that
							// dispatchDraw does not overwrite the offsets it animates.
							if (secondaryExpandAnimator != null) {
								secondaryExpandAnimator.cancel();
							}
							updateMaxTextViewSize(mainTypewriter.getTypeText());
							if (!TextUtils.isEmpty(pendingDesc)) {
								int descWidth = (int) subTypewriter.getLayoutWidth();
								int descHeight = (int) subTypewriter.measureLayoutHeight(pendingDesc);
								ViewGroup.LayoutParams descParams = subTypewriter.getLayoutParams();
								descParams.width = descWidth;
								descParams.height = descHeight;
								subTypewriter.setLayoutParams(descParams);
							}
							// The description view gets explicit layout params sized to its text
							// first, so it is laid out at its full size as it starts typing.
							showPendingDesc();
							float fromX = rectXOffset;
							float fromY = rectYOffset;
							expanding = true;
							secondaryExpandAnimator = ValueAnimator.ofFloat(new float[] { 0.0f, 1.0f });
							secondaryExpandAnimator.setInterpolator(new DecelerateInterpolator());
							secondaryExpandAnimator.addUpdateListener(new WaterDropAnimUpdateListener(this, fromX, fromY));
							secondaryExpandAnimator.addListener(new WaterDropAnimatorListener3(this, 2));
							secondaryExpandAnimator.setDuration(300L);
							secondaryExpandAnimator.start();
						} else if (state != 3) {
							expandDone = true;
						}
					}
				} else if (expandDone) {
					expandDone = false;
					targetRectX = 0.0f;
					targetRectY = 0.0f;
					targetTextWidth = 0;
					targetTextHeight = 0;
				}

				// The total typing time is spread over about 300ms: 30 characters give 10ms each,
				// and more than 300 characters give 0, which is raised to 1ms.
				int totalLen = displayEntityName.length() + shortDesc.length();
				if (totalLen > 0) {
					long typeSpeed = Math.max(1L, 300L / totalLen);
					mainTypewriter.setTypeSpeed(typeSpeed);
					subTypewriter.setTypeSpeed(typeSpeed);
				}

				setTypeText(displayEntityName, data);
				// A description already visible with the same text is not retyped. It is shown in
				// states 4 and 7, and in state 6 only if it is not yet visible.
				boolean isSameDesc = (subTypewriter.getVisibility() == View.VISIBLE) && (TextUtils.equals(subTypewriter.getTypeText(), pendingDesc));
				if (!TextUtils.isEmpty(pendingDesc) && !isSameDesc && (state == 7 || state == 4 || (state == 6 && subTypewriter.getVisibility() != View.VISIBLE))) {
					updateMaxTextViewSize(displayEntityName);
					showPendingDesc();
				}

				if (data != null) {
					LogCatLog.d("WaterDropTextLayoutV3", (new StringBuilder()).append("setInfo, mState=").append(state).toString());
					// In state 6 the title counts as displayed only once the typed text already
					// contains the full display name.
					if (state == 6) {
						String currentText = "";
						CharSequence typeText = mainTypewriter.getText();
						if (typeText != null) {
							currentText = typeText.toString();
						}

						if (currentText.contains(displayEntityName)) {
							data.onTitleDisplay();
						}
					}

					if (state == 7 && !TextUtils.isEmpty(shortDesc)) {
						data.onTitleDisplay();
						data.onDescDisplay();
					}
				}

				// Each exposure event is created and started only when none is open; setVisibility
				// and detach end them and set them to null.
				if (firstExposure == null) {
					firstExposure = AutoTrackerUtils.newExposureEvent(mainTypewriter)
						.spm("a4435.b101913.c372486.d547834").addParams("card_id", item.getIntentId())
						.addParams("card_type", item.getIntentType()).addParams("frame_id", container.spaceCode)
						.addParams("item_id", container.entityId).addParams("live_id", container.objectId)
						.addParams("live_tan_session_id", container.intentType);
					firstExposure.exposureStart();
				}

				if (newExposure == null) {
					newExposure = AutoTrackerUtils.newExposureEvent(mainTypewriter)
						.spm("a5053.b128181.c473347.d704460").addParams("session_id", container.intentId)
						.addParams("trace_id", EmeraldPbTools.getSceneTraceId(container.sceneResult)).addParams("m_id", container.entityId)
						.addParams("frame_id", container.spaceCode).addParams("live_id", container.objectId);
					newExposure.exposureStart();
				}

				// Reached only with a non-empty title, so the bury record carries the full data
				// here.
				recordBury(mId, displayEntityName, shortDesc, picInfo);
				return true;
			}
		}

		return false;
	}

	/**
	 * Starts or continues the breathing animation. In states 0 and 9 it moves to state 1 and runs
	 * a 200ms linear phase-one animator, unless one is already running. In state 2 it runs phase
	 * two for 600ms, but only while focused. Other states are only logged.
	 */
	@Override
	public final void reportTrackData(final EmeraldLiveCardTrackData trackData) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null
				&& PatchProxy.proxy(trackData, this, redirect, "7", EmeraldLiveCardTrackData.class, void.class).isSupported) {
			return;
		}
		if ((state == 0) || (state == 2) || (state == 9)) {
			LogCatLog
				.d(
					"WaterDropTextLayoutV3",
					(new StringBuilder())
						.append("startBreath, mState=")
						.append(state)
						.append(", mIsFocus=")
						.append(focused)
						.append(", mid=")
						.append(mid)
						.toString());
			if (state == 2) {
				if (focused) {
					startBreathPhaseTwo(trackData, 600);
				}

			} else {
				changeState(1);
				if (breathPhaseOneAnimator != null) {
					if (breathPhaseOneAnimator.isRunning()) {
						LogCatLog.d("WaterDropTextLayoutV3", "startBreathPhase1 isRunning");
						return;
					}
					LogCatLog.d("WaterDropTextLayoutV3", "startBreathPhase1 cancel");
					breathPhaseOneAnimator.cancel();
					breathPhaseOneAnimator = null;
				}
				LogCatLog.d("WaterDropTextLayoutV3", (new StringBuilder()).append("startBreathPhase1 mBreathAnimator, mIsFocus=").append(focused).append(", mid:").append(mid).toString());
				breathPhaseOneAnimator = ValueAnimator.ofInt(new int[] { 0, 200 });
				breathPhaseOneAnimator.setInterpolator(new LinearInterpolator());
				breathPhaseOneAnimator.addUpdateListener(new ViewAnimatorUpdateListener(this, 6));
				breathPhaseOneAnimator.addListener(new WaterDropAnimationListener(this, trackData, 0));
				breathPhaseOneAnimator.setDuration(200L);
				breathPhaseOneAnimator.start();
			}
		} else {
			LogCatLog
				.w(
					"WaterDropTextLayoutV3",
					(new StringBuilder())
						.append("startBreath, state invalid, mState=")
						.append(state)
						.append(", mIsFocus=")
						.append(focused)
						.append(", mid=")
						.append(mid)
						.toString());
		}
	}

	/**
	 * Stores the new state. Entering 7 captures a mini card once, if one is displayable and no
	 * snapshot was taken before. Entering 9 hands that snapshot, with the text view's on-screen
	 * position and size, to the container callback. The listener is assumed to be a
	 * FunFactEventListener whose host is the container and whose payload is this layout; any other
	 * listener type would fail the cast.
	 */
	public final void changeState(int newState) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null
				&& PatchProxy.proxy(Integer.valueOf(newState), this, redirect, "8", int.class, void.class).isSupported) {
			return;
		}
		LogCatLog.d("WaterDropTextLayoutV3", (new StringBuilder()).append("changeState, state=").append(newState).append(", mid=").append(mid).toString());
		state = newState;
		if (newState == 7) {
			LogCatLog.d("WaterDropTextLayoutV3", (new StringBuilder()).append("changeState, STATE_TEXT_FULL_SHOW").append(", mid=").append(mid).toString());
			MiniCardData data = getMiniCardData();
			if (data != null && data.isDisplayable() && !miniCardSnapshotTaken) {
				pendingMiniCard = data;
			} else {
				String msg;
				if (data != null) {
					msg = (new StringBuilder()).append("changeState, STATE_TEXT_FULL_SHOW，").append(" data.enableShow()").append(data.isDisplayable()).toString();
				} else {
					msg = "changeState, STATE_TEXT_FULL_SHOW， data is null";
				}

				LogCatLog.d("WaterDropTextLayoutV3", msg);
			}
		}

		OnStateChangedListener listener = stateListener;
		if (listener != null) {
			// The listener set by the container: on collapse it hands the mini card snapshot to the container callback
			FunFactEventListener eventListener = (FunFactEventListener) listener;
			EmeraldEyesVideoEntityContainer owner = (EmeraldEyesVideoEntityContainer) eventListener.host;
			if (newState == 9) {
				LogCatLog.d("EmeraldEyesVideoEntityContainer", "setOnStateChangedListener, STATE_COLLAPSED");
				MiniCardData snapshot = ((WaterDropTextLayoutV3) eventListener.payload).getCollapseMiniCardSnapshot();
				// getCollapseMiniCardSnapshot clears the pending card, so a second entry into
				// state 9 finds null and sends nothing.
				if (snapshot != null && owner.callback != null) {
					int[] location = new int[2];
					View contentView = owner.textLayout;
					contentView.getLocationOnScreen(location);
					EmeraldEyesVideoEntityContainer.Callback callback = owner.callback;
					int x = location[0];
					int y = location[1];
					int width = contentView.getWidth();
					int height = contentView.getHeight();
					((EmeraldEyesVideoContainer4) callback).onCardDropToMini(snapshot, x, y, width, height);
				}
			}
		}
	}

	/**
	 * In states 0, 1, 2 and 9 it draws only the dot, with breathing halos or two static rings.
	 * Otherwise it works out the text size, the drop angles, the rectangle offsets and the child
	 * layout, then paints the top-circle path, the merged or bottom path, the centre dot and, in
	 * the expanded states, a rounded rectangle. The canvas is shifted down by the top padding for
	 * these shapes only, and the children are drawn after the restore.
	 */
	@Override
	public final void dispatchDraw(Canvas canvas) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(canvas, this, redirect, "9", Canvas.class, void.class).isSupported) {
			return;
		}
		Paint fillPaint = this.fillPaint;
		Paint strokePaint = this.strokePaint;
		Paint gradientStrokePaint = this.gradientStrokePaint;
		Path arcPath = this.arcPath;
		Path innerFillPath = fillPath;
		Paint tempPaint = this.tempPaint;
		Path path2 = strokePath;
		int paddingTop = getPaddingTop();
		float paddingLeft = getPaddingLeft();
		// Both circles are centred horizontally in the default card width; only the top one moves
		// with dotOffsetX.
		float rectWidth = minEmptyRectWidth + expandWidth;
		float centerX = paddingLeft + rectWidth / 2.0F;
		topCircle.x = dotOffsetX + centerX;
		bottomCircle.x = centerX;
		canvas.save();
		canvas.translate(0.0f, paddingTop);
		if ((state == 0) || (state == 1) || (state == 2) || (state == 9)) {
			LogCatLog.d("WaterDropTextLayoutV3", (new StringBuilder()).append("onDraw, drawBreathCircle, mState=").append(state).append(", mid=").append(mid).toString());
			Context context = getContext();
			tempPaint.reset();
			tempPaint.setAntiAlias(true);
			tempPaint.setStyle(Paint.Style.FILL_AND_STROKE);
			float leftCircleX;
			float leftCircleY;
			float leftCircleRadius;
			// With breathing enabled, the halo alphas and radii come from fields that the
			// breathing update listeners set; the last circle drawn is the inner white one, of
			// radius innerBreathBase.
			if (breathEnabled) {
				tempPaint.setColor(context.getResources().getColor(R.color.color_icon_point));
				tempPaint.setAlpha((int) (breathAlpha * 255.0F));
				canvas.drawCircle(topCircle.x, topCircle.y, innerBreathRadius, tempPaint);
				tempPaint.setAlpha((int) (outerBreathAlpha * 255.0F));
				canvas.drawCircle(topCircle.x, topCircle.y, outerBreathRadius, tempPaint);
				tempPaint.setColor(context.getResources().getColor(R.color.color_white1, null));
				tempPaint.setAlpha((int) (innerBreathAlpha * 255.0F));
				leftCircleX = topCircle.x;
				leftCircleY = topCircle.y;
				leftCircleRadius = innerBreathBase;
			} else {
				tempPaint.setColor(ContextCompat.getColor(context, 698548226));
				canvas.drawCircle(topCircle.x, topCircle.y, collapsedRadiusA, tempPaint);
				tempPaint.setColor(ContextCompat.getColor(context, 698548417));
				leftCircleX = topCircle.x;
				leftCircleY = topCircle.y;
				leftCircleRadius = collapsedRadiusB;
			}
			canvas.drawCircle(leftCircleX, leftCircleY, leftCircleRadius, tempPaint);
		} else {
			CharSequence curText = mainTypewriter.getText();
			int curTextViewWidth = Math.min((int) mainTypewriter.measureText2(curText), (int) mainTypewriter.getLayoutWidth());
			int curTextViewHeight = (int) mainTypewriter.measureLayoutHeight(curText);
			if (hasIcon) {
				// The icon is shown in step four and in states 4, 6, 7 and 8, and hidden
				// otherwise; the visibility is only changed when it differs, to avoid needless
				// relayouts.
				boolean showIcon = inStepFour || state == 4 || state == 6 || state == 7 || state == 8;
				if (showIcon && iconView.getVisibility() != View.VISIBLE) {
					iconView.setVisibility(View.VISIBLE);
				} else if (!showIcon && iconView.getVisibility() == View.VISIBLE) {
					iconView.setVisibility(View.INVISIBLE);
				}
			}

			int newSubTextViewWidth;
			int newSubTextViewHeight;
			// The description is counted only while it is visible or pending, using its measured
			// size from onMeasure.
			if (subTypewriter.getVisibility() != View.VISIBLE && TextUtils.isEmpty(pendingDesc)) {
				newSubTextViewWidth = 0;
				newSubTextViewHeight = 0;
			} else {
				newSubTextViewWidth = subTypewriter.getMeasuredWidth();
				newSubTextViewHeight = subTypewriter.getMeasuredHeight();
			}
			int textHeight = curTextViewHeight + (newSubTextViewHeight > 0 ? textGap + newSubTextViewHeight : 0);
			int iconLength;
			if (hasIcon) {
				// After bindData's pre-sizing the icon keeps the target height, so it does not
				// shrink while the text is still typing.
				if (expandDone) {
					iconLength = targetTextHeight;
				} else {
					iconLength = textHeight;
				}
			} else {
				iconLength = 0;
			}
			int textWidth = Math.max(curTextViewWidth, newSubTextViewWidth);
			curTextWidth = (hasIcon ? iconLength + iconGap : 0) + textWidth;
			curTextHeight = textHeight;
			float shapePercent;
			if (inStepOne) {
				shapePercent = 0.0f;
			} else {
				// A shape blend runs from 0 at percent 0.25 to 1 at 0.75: percent 0.5 gives 0.5.
				// The bottom half-angle is then (90 + 30·blend)/2, between 45° and 60°.
				shapePercent = percent < 0.75F ? (percent - 0.25F) / 0.5F : 1.0F;
			}
			double halfBottomAngle = Math.toRadians((inStepOne ? 90.0F : 90.0F - shapePercent * -30.0F) / 2.0);
			// The drop height stacks padding, the top radius, the bridge and the neck, minus how
			// far the bottom circle's chord sits above its centre.
			int dropHeight = (int) (padding * 2.0F + smallRadius + bridgeLength + neckWidth * 2.0F - bottomCircle.radius * Math.cos(halfBottomAngle));
			int rectWidthInt = (int) rectWidth;
			// The offsets are left alone while the secondary expansion animates them, and during
			// step four of an expansion with targets ready, where updateWaterDrop sets them. In
			// states 4, 6 and 7 they take the targets when these are ready; otherwise they come
			// from the current text, or are 0 when there is no text.
			if (!expanding) {
				if (state != 3 || !inStepFour || !expandDone) {
					if ((state != 4 && state != 6 && state != 7) || !expandDone) {
						if ((state != 4 && state != 6 && state != 7) || TextUtils.isEmpty(mainTypewriter.getText())) {
							rectXOffset = 0.0f;
							rectYOffset = 0.0f;
						} else {
							// Without pre-computed targets the offsets follow the typed text: any
							// width beyond the card becomes rectXOffset, and rectYOffset is the
							// padded text height minus twice the neck.
							float leftWidth = rectWidthInt - horizontalInset * 2.0F - curTextWidth;
							float expandHeight = Math.max(expandPaddingX * 2 + curTextHeight, circleRadius * 2.0F);
							float heightDiff = neckWidth * 2.0F - expandHeight;
							rectXOffset = leftWidth > 0.0f ? 0.0f : -leftWidth;
							rectYOffset = -heightDiff;
						}
					} else {
						rectXOffset = targetRectX;
						rectYOffset = targetRectY;
					}
				}
			}

			int newWidth = rectWidthInt + (int) (rectXOffset + getPaddingLeft() + getPaddingRight());
			int newHeight = dropHeight + (int) (rectYOffset + getPaddingTop() + getPaddingBottom());
			LogCatLog
				.d(
					"WaterDropTextLayoutV3",
					(new StringBuilder())
						.append("preDraw, width=")
						.append(newWidth)
						.append(", height=")
						.append(newHeight)
						.append(", mRectXLength=")
						.append(rectXOffset)
						.append(", mRectYLength=")
						.append(rectYOffset)
						.append(", mState=")
						.append(state)
						.append(", curText=")
						.append(curText)
						.append(", mCurTextWidth=")
						.append(curTextWidth)
						.append(", mCurTextHeight=")
						.append(curTextHeight)
						.append(", mid=")
						.append(mid)
						.toString());
			// The outline gradient runs top to bottom across the new height, opaque at both ends
			// and clear in the middle 40–60%. It is rebuilt on every draw because the height
			// changes.
			float gradientX = newWidth / 2.0F;
			gradientStrokePaint
				.setShader(new LinearGradient(
					gradientX,
					0.0F,
					gradientX,
					(float) newHeight,
					new int[] { translucentWhite, 0, 0, translucentWhite },
					new float[] { 0.0F, 0.4F, 0.6F, 1.0F },
					Shader.TileMode.CLAMP));
			// The top-circle stroke shader is built once, from the circle's position on the first
			// expanded draw, and is not updated afterwards.
			if (strokePaint.getShader() == null) {
				strokePaint
					.setShader(new LinearGradient(
						topCircle.x,
						topCircle.y - topCircle.radius,
						topCircle.x,
						topCircle.y + topCircle.radius,
						new int[] { translucentWhite, 0 },
						new float[] { 0.0F, 1.0F },
						Shader.TileMode.CLAMP));
			}

			// In state 5 the loading view is centred in the full card width, placed on the neck
			// below the bridge and raised by 2dp.
			if (state == 5) {
				int loadingOffset = DensityUtil.dip2px(getContext(), 2.0f);
				float loadingWidth = loadingView.getMeasuredWidth();
				int left = (int) ((fullWidth - loadingWidth) / 2.0f);
				int top = (int) (topCircle.y + maxDistance + (neckWidth * 2.0f - loadingView.getMeasuredHeight()) / 2.0f) - loadingOffset;
				int right = loadingView.getMeasuredWidth() + left;
				int bottom = loadingView.getMeasuredHeight() + top;
				loadingRect.set(left, top, right, bottom);
				if (!loadingRect.equals(lastLoadingRect)) {
					loadingView.layout(left, top, right, bottom);
					lastLoadingRect.set(loadingRect);
				}

			} else if (state == 3 && inStepFour && expandDone && hasIcon && iconLength > 0) {
				int left = (int) horizontalInset;
				int top = (int) (getPaddingTop() + topCircle.y + maxDistance - bigRadius * Math.cos(Math.toRadians(60.0)) + expandPaddingX);
				int iconSpec = View.MeasureSpec.makeMeasureSpec(iconLength, View.MeasureSpec.EXACTLY);
				iconView.measure(iconSpec, iconSpec);
				iconView.layout(left, top, left + iconLength, top + iconLength);
				float pivotX = (float) iconLength / 2.0F;
				iconView.setPivotX(pivotX);
				iconView.setPivotY(pivotX);
				float scale = (percent - 0.75F) / 0.25F;
				iconView.setScaleX(scale);
				iconView.setScaleY(scale);
				iconView.setAlpha(scale);
			} else if ((state != 4 && state != 6 && state != 7) || (!expandDone && TextUtils.isEmpty(mainTypewriter.getText()))) {
				if (state == 8 && hasIcon) {
					iconView.setVisibility(View.GONE);
				}
			} else {
				int left = (int) horizontalInset;
				int top = (int) (getPaddingTop() + topCircle.y + maxDistance - bigRadius * Math.cos(Math.toRadians(60.0)) + expandPaddingX);
				if (hasIcon && iconLength > 0) {
					int iconSpec = View.MeasureSpec.makeMeasureSpec(iconLength, View.MeasureSpec.EXACTLY);
					iconView.measure(iconSpec, iconSpec);
					iconView.layout(left, top, left + iconLength, top + iconLength);
					iconView.setScaleX(1.0F);
					iconView.setScaleY(1.0F);
					iconView.setAlpha(1.0F);
				}

				// The text starts after the icon square and gap. The title keeps its full layout
				// width, and the description is laid out only when its measured height is above
				// zero.
				int textLeft = left + (hasIcon ? iconLength + iconGap : 0);
				int textRight = (int) mainTypewriter.getLayoutWidth() + textLeft;
				int textBottom = top + curTextViewHeight;
				textRect.set(textLeft, top, textRight, textBottom);
				if (!textRect.equals(lastTextRect)) {
					mainTypewriter.layout(textLeft, top, textRight, textBottom);
					lastTextRect.set(textRect);
				}

				if (newSubTextViewHeight > 0) {
					int descTop = textBottom + textGap;
					subTypewriter.layout(textLeft, descTop, textLeft + newSubTextViewWidth, descTop + newSubTextViewHeight);
				}
			}

			arcPath.reset();
			innerFillPath.reset();
			path2.reset();
			// bitmapRect survives only in step four, so the rounded rectangle is drawn from the
			// shape of the current frame.
			if (!inStepFour) {
				bitmapRect.setEmpty();
			}

			float dropPercent;
			if (inStepOne) {
				dropPercent = 0.0f;
			} else if (percent < 0.75F) {
				dropPercent = (percent - 0.25F) / 0.5F;
			} else {
				dropPercent = 1.0F;
			}

			float topAngle;
			if (inStepOne) {
				topAngle = 90.0f;
			} else {
				// The top angle narrows from 90° to 60° while the bottom one widens from 90° to
				// 120° as dropPercent goes 0→1; each angle sets the chord where the circles meet
				// the bridge.
				topAngle = 90.0f - 30.0f * dropPercent;
			}

			double halfTopAngle = Math.toRadians(topAngle / 2.0d);
			float topLeftX = (float) (topCircle.x - topCircle.radius * Math.sin(halfTopAngle));
			Math.cos(halfTopAngle);
			float topRightX = (float) (topCircle.x + topCircle.radius * Math.sin(halfTopAngle));
			float bottomAngle;
			if (inStepOne) {
				bottomAngle = 90.0f;
			} else {
				bottomAngle = 90.0f - -30.0f * dropPercent;
			}

			double halfAngle = Math.toRadians(bottomAngle / 2.0d);
			float bottomLeftX = (float) (bottomCircle.x - bottomCircle.radius * Math.sin(halfAngle));
			float bottomTopY = (float) (bottomCircle.y - bottomCircle.radius * Math.cos(halfAngle));
			float bottomRightX = (float) (bottomCircle.x + bottomCircle.radius * Math.sin(halfAngle));
			LogCatLog
				.d(
					"WaterDropTextLayoutV3",
					(new StringBuilder())
						.append("makeWaterDropPath, topAngle=")
						.append(topAngle)
						.append(", bottomAngle=")
						.append(bottomAngle)
						.append(", mPercent=")
						.append(this.percent)
						.append(", percent=")
						.append(dropPercent)
						.append(", topCircle=")
						.append(topCircle)
						.append(", bottomCircle=")
						.append(bottomCircle)
						.append(", (top_x2 - top_x1)=")
						.append(topRightX - topLeftX)
						.append(", (bottom_x2 - bottom_x1)=")
						.append(bottomRightX - bottomLeftX)
						.append(", mid=")
						.append(mid)
						.toString());
			// In step four the bottom shape is a stadium whose straight edge starts at the bottom
			// chord and widens by expandWidth·expandPercent, shared on both sides, with end caps
			// of radius neckWidth. Its bounds go into bitmapRect for the rounded rectangle.
			if (inStepFour) {
				LogCatLog.d("WaterDropTextLayoutV3", "makeWaterDropPath, mExpandStep4Flag");
				float expandPercent;
				if (percent < 0.75F) {
					expandPercent = 0.0f;
				} else if (percent < 1.0F) {
					expandPercent = (percent - 0.75F) / 0.25F;
				} else {
					expandPercent = 1.0F;
				}

				anchorPoint.set(topCircle.x, topCircle.y + topCircle.radius);
				innerFillPath.addCircle(topCircle.x, topCircle.y, topCircle.radius, Path.Direction.CW);
				innerFillPath.close();
				float newBottomRadius = neckWidth;
				LogCatLog
					.d("WaterDropTextLayoutV3", (new StringBuilder()).append("makeWaterDropPath, mExpandWidth=").append(expandWidth).append(", mMaxEmptyRectWidth=")
						.append(minEmptyRectWidth).append(", mMaxEmptyRectHeight=").append(maxEmptyRectHeight).toString());
				float halfExpand = (expandWidth < 0.0F ? 0.0F : expandPercent * expandWidth) / 2.0F;
				float rectRight = bottomRightX + halfExpand;
				float rectLeft = bottomLeftX - halfExpand;
				path2.moveTo(rectLeft, bottomTopY);
				path2.lineTo(rectRight, bottomTopY);
				float outerRight = rectRight + newBottomRadius;
				float middleY = bottomTopY + newBottomRadius;
				path2.quadTo(outerRight, bottomTopY, outerRight, middleY);
				float rectBottom = newBottomRadius * 2.0F + bottomTopY;
				path2.quadTo(outerRight, rectBottom, rectRight, rectBottom);
				path2.lineTo(rectLeft, rectBottom);
				float outerLeft = rectLeft - newBottomRadius;
				path2.quadTo(outerLeft, rectBottom, outerLeft, middleY);
				path2.quadTo(outerLeft, bottomTopY, rectLeft, bottomTopY);
				path2.close();
				bitmapRect.set(outerLeft, bottomTopY, outerRight, rectBottom);
			} else if (inStepOne) {
				LogCatLog.d("WaterDropTextLayoutV3", "makeWaterDropPath, mExpandStep1Flag");
				// The outline is built only when the centres are at least half a pixel apart
				// vertically, since the angle formula divides by the distance; otherwise only the
				// top circle is drawn.
				if (Math.abs(bottomCircle.y - topCircle.y) >= 0.5F) {
					// Outline of the two overlapping circles: skip the arcs lying inside the other circle
					float bottomX = bottomCircle.x;
					float bottomY = bottomCircle.y;
					float topX = topCircle.x;
					float topY = topCircle.y;
					float distance = (float) Math.sqrt(Math.pow(topX - bottomX, 2.0d) + Math.pow(topY - bottomY, 2.0d));
					double distanceD = distance;
					// Law of cosines: the angle each circle spends inside the other is 2·acos((d²
					// + r₁² − r₂²)/(2·d·r₁)). For equal radii r and d = r this is 2·acos(0.5) =
					// 120°, so 240° of each circle is traced.
					double topNumerator = Math.pow(distanceD, 2.0d) + Math.pow(topCircle.radius, 2.0d) - Math.pow(bottomCircle.radius, 2.0d);
					float doubleDistance = distance * 2.0F;
					float topGapAngle = (float) Math.toDegrees(Math.acos(topNumerator / (topCircle.radius * doubleDistance))) * 2.0F;
					double bottomCos = (Math.pow(distanceD, 2.0d) + Math.pow(bottomCircle.radius, 2.0d) - Math.pow(topCircle.radius, 2.0d)) / (bottomCircle.radius * doubleDistance);
					double bottomSin = Math.sqrt(1.0d - Math.pow(bottomCos, 2.0d));
					float bottomGapAngle = (float) Math.toDegrees(Math.acos(bottomCos)) * 2.0F;
					float startX = bottomCircle.x;
					double bottomRadius = bottomCircle.radius;
					arcPath.moveTo((float) (startX - bottomSin * bottomRadius), (float) (bottomCircle.y - bottomCos * bottomRadius));
					float topCenterX = topCircle.x;
					float topRadius = topCircle.radius;
					// The top oval starts at padding rather than at topCircle.y − radius; the two
					// agree while topCircle.y equals radius + padding, as set by resetWaterDrop.
					arcPath
							.arcTo(
								topCenterX - topRadius,
								padding,
								topCenterX + topRadius,
								topCircle.y + topRadius,
								topGapAngle / 2.0F + 90.0F,
								360.0F - topGapAngle,
								false);
					float bottomCenterX = bottomCircle.x;
					float bottomR = bottomCircle.radius;
					float bottomCenterY = bottomCircle.y;
					arcPath
							.arcTo(
								bottomCenterX - bottomR,
								bottomCenterY - bottomR,
								bottomCenterX + bottomR,
								bottomCenterY + bottomR,
								bottomGapAngle / 2.0F + 270.0F,
								360.0F - bottomGapAngle,
								false);
					arcPath.close();
				} else {
					innerFillPath.addCircle(topCircle.x, topCircle.y, topCircle.radius, Path.Direction.CW);
					innerFillPath.close();
				}
			} else {
				innerFillPath.addCircle(topCircle.x, topCircle.y, topCircle.radius, Path.Direction.CW);
				innerFillPath.close();
				if (inStepTwo) {
					LogCatLog.d("WaterDropTextLayoutV3", "makeWaterDropPath, mExpandStep2Flag");
					path2.addCircle(bottomCircle.x, bottomCircle.y, bottomCircle.radius, Path.Direction.CW);
				} else {
					LogCatLog.d("WaterDropTextLayoutV3", "makeWaterDropPath, mExpandStep3Flag");
					// In step three the rounded ends grow from half of the neck to the full neck
					// as percent goes 0.5→0.75: at 0.625 they are 0.75·neckWidth.
					float neckPercent = !(percent < 0.5F) ? (percent < 0.75F ? (percent - 0.5F) / 0.25F : 1.0F) : 0.0f;
					float halfNeck = neckWidth / 2.0F;
					float corner = halfNeck + neckPercent * halfNeck;
					path2.moveTo(bottomLeftX, bottomTopY);
					path2.lineTo(bottomRightX, bottomTopY);
					float outerRight = bottomRightX + corner;
					float middleY = bottomTopY + corner;
					path2.quadTo(outerRight, bottomTopY, outerRight, middleY);
					float rectBottom = corner * 2.0F + bottomTopY;
					path2.quadTo(outerRight, rectBottom, bottomRightX, rectBottom);
					path2.lineTo(bottomLeftX, rectBottom);
					float outerLeft = bottomLeftX - corner;
					path2.quadTo(outerLeft, rectBottom, outerLeft, middleY);
					path2.quadTo(outerLeft, bottomTopY, bottomLeftX, bottomTopY);
				}

				path2.close();
			}
			canvas.drawPath(arcPath, fillPaint);
			canvas.drawPath(arcPath, gradientStrokePaint);
			canvas.drawPath(innerFillPath, outerFillPaint);
			canvas.drawPath(innerFillPath, strokePaint);
			canvas.drawCircle(topCircle.x, topCircle.y, dotRadius, dotPaint);
			LogCatLog
					.d("WaterDropTextLayoutV3", (new StringBuilder()).append("onDraw, mPercent=").append(this.percent).append(", mBitmapRectF=")
							.append(bitmapRect).append(", mState=").append(state).append(", mid=").append(mid).toString());
			// In the expanded states the rectangle is drawn as a rounded rect grown by the
			// offsets; in the other non-breathing states strokePath is drawn instead. An expanded
			// state whose bitmapRect is empty draws neither.
			boolean drawRoundRect = state == 4 || state == 6 || state == 7 || (state == 3 && inStepFour && expandDone);
			if (drawRoundRect && !bitmapRect.isEmpty()) {
				roundRect.set(bitmapRect.left, bitmapRect.top, bitmapRect.right + rectXOffset, bitmapRect.bottom + rectYOffset);
				canvas.drawRoundRect(roundRect, circleRadius, circleRadius, fillPaint);
				canvas.drawRoundRect(roundRect, circleRadius, circleRadius, gradientStrokePaint);
			} else if (!drawRoundRect) {
				canvas.drawPath(path2, fillPaint);
				canvas.drawPath(path2, gradientStrokePaint);
			}
		}
		canvas.restore();
		super.dispatchDraw(canvas);
	}

	/**
	 * Only from states 0, 1, 2 and 9. It stops both breathing animators with their listeners
	 * removed, passes through state 0 to state 3, resets the drop to a single circle and runs a
	 * 0→1 animator. The duration is 1000ms when the targets are already known, and
	 * waterDropDuration otherwise.
	 */
	public final void expand(EmeraldLiveCardTrackData trackData) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null
				&& PatchProxy.proxy(trackData, this, redirect, "10", EmeraldLiveCardTrackData.class, void.class).isSupported) {
			return;
		}
		LogCatLog.d("WaterDropTextLayoutV3", (new StringBuilder()).append("expand, state=").append(state).append(", mid=").append(mid).toString());
		if (state == 0 || state == 1 || state == 2 || state == 9) {
			LogCatLog.d("WaterDropTextLayoutV3", (new StringBuilder()).append("stopBreath, mState=").append(state).append(", mid=").append(mid).toString());
			if (state != 0 && state != 1 && state != 2 && state != 9) {
				LogCatLog.d("WaterDropTextLayoutV3", (new StringBuilder()).append("stopBreath, invalid state, mState=").append(state).toString());
			} else {
				if (breathPhaseOneAnimator != null) {
					breathPhaseOneAnimator.removeAllListeners();
					breathPhaseOneAnimator.removeAllUpdateListeners();
					breathPhaseOneAnimator.cancel();
					breathPhaseOneAnimator = null;
				}

				if (breathPhaseTwoAnimator != null) {
					breathPhaseTwoAnimator.removeAllListeners();
					breathPhaseTwoAnimator.removeAllUpdateListeners();
					breathPhaseTwoAnimator.cancel();
					breathPhaseTwoAnimator = null;
				}

				changeState(0);
				postInvalidate();
			}

			changeState(3);
			resetWaterDrop();
			if (expandAnimator != null) {
				expandAnimator.removeAllListeners();
				expandAnimator.removeAllUpdateListeners();
				expandAnimator.cancel();
				expandAnimator = null;
			}

			expandAnimator = ValueAnimator.ofFloat(new float[] { 0.0f, 1.0f });
			expandAnimator.addUpdateListener(new WaterDropAnimatorListener2(this, 0));
			expandAnimator.addListener(new WaterDropAnimatorListener3(this, 0));
			expandAnimator.setDuration(expandDone ? 1000L : waterDropDuration);
			expandAnimator.start();
			if (trackData != null) {
				trackData.onUnfold();
			}

		} else {
			LogCatLog.w("WaterDropTextLayoutV3", (new StringBuilder()).append("expand, state invalid, state=").append(state).append(", mid=").append(mid).toString());
		}
	}

	/**
	 * Puts the drop back to its starting shape: both circles of smallRadius at the same centre,
	 * with no bridge or offsets, and step one active.
	 */
	public final void resetWaterDrop() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "11", void.class).isSupported) {
			return;
		}
		bridgeLength = 0.0f;
		rectXOffset = rectYOffset = 0.0f;
		topCircle.radius = (float) smallRadius;
		bottomCircle.radius = (float) smallRadius;
		neckWidth = (float) smallRadius;
		topCircle.y = topCircle.x = topCircle.radius + (float) padding;
		bottomCircle.y = bottomCircle.x = (float) padding + (float) smallRadius;
		inStepOne = true;
		inStepTwo = false;
		inStepFour = false;
	}

	/**
	 * The record is written only when mid, title, desc or picInfo differs from the last call,
	 * compared null-safely. After a first call with all nulls, repeated empty calls write nothing.
	 */
	public final void recordBury(String mid, String title, String desc, String picInfo) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			Object[] args = new Object[] { mid, title, desc, picInfo, String.class, String.class, String.class, String.class, void.class };
			if (PatchProxy.proxy(args, this, redirect, "12").isSupported) {
				return;
			}
		}
		if (TextUtils.equals(buryMid, mid) && TextUtils.equals(buryTitle, title) && TextUtils.equals(buryDesc, desc) && TextUtils.equals(buryPicInfo, picInfo) && TextUtils.equals(buryExtra1, null) && TextUtils.equals(buryExtra2, null)) {
			return;
		}
		buryMid = mid;
		buryTitle = title;
		buryDesc = desc;
		buryPicInfo = picInfo;
		buryExtra1 = null;
		buryExtra2 = null;
		BuryRecord.recordLiveCardUI(mid, title, desc, picInfo);
	}

	/**
	 * Applies the title font, resizes for the text, then acts on the state. States 0, 1 and 3
	 * store the update for later; states 2 and 9 store it and call expand. States 4–7 show the
	 * text at once, stopping loading first in state 5, and any other state is only logged.
	 */
	public final void setTypeText(final CharSequence text, EmeraldLiveCardTrackData trackData) {
		try {
			ChangeQuickRedirect redirect = changeQuickRedirect;
			if (redirect != null) {
				Object[] args = new Object[] { text, trackData, CharSequence.class, EmeraldLiveCardTrackData.class, void.class };
				if (PatchProxy.proxy(args, this, redirect, "21").isSupported) {
					return;
				}
			}
			LogCatLog.d("WaterDropTextLayoutV3", (new StringBuilder()).append("setTypeText, mState=").append(state).append(", text=").append(text).append(", mid=").append(mid).toString());
			final WaterDropTypewriter textView = mainTypewriter;
			Typeface typeface = textView.getTypeface();
			if (typeface != dingTypeface && dingTypeface != null) {
				textView.setTypeface(dingTypeface);
			}

			updateMaxTextViewSize(text);
			// In state 3 the update is stored and not applied, so text arriving during the expand
			// animation is only kept in pendingRunnable.
			if (state != 0 && state != 1 && state != 3) {
				if (state != 2 && state != 9) {
					if (state == 4 || state == 5 || state == 6 || state == 7) {
						LogCatLog
							.d("WaterDropTextLayoutV3", (new StringBuilder()).append("setTypeText, show text directly, mState=").append(state).append(", mid=").append(mid).toString());
						if (state == 5) {
							stopLoading();
						}

						textView.setVisibility(View.VISIBLE);
						textView.setTypeText(text);
					} else {
						LogCatLog
							.w("WaterDropTextLayoutV3", (new StringBuilder()).append("setTypeText, invalid state, mState=").append(state).append(", mid=").append(mid).toString());
					}

				} else {
					LogCatLog.w("WaterDropTextLayoutV3", (new StringBuilder()).append("setTypeText, expand firstly, mState=").append(state).append(", mid=").append(mid).toString());
					WaterDropTextRunnable runnable = new WaterDropTextRunnable(this, text, trackData, 1);
					DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
					pendingRunnable = runnable;
					expand(trackData);
				}
			} else {
				LogCatLog.w("WaterDropTextLayoutV3", (new StringBuilder()).append("setTypeText, waiting, mState=").append(state).append(", mid=").append(mid).toString());
				WaterDropTextRunnable runnable = new WaterDropTextRunnable(this, text, trackData, 0);
				DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
				pendingRunnable = runnable;
			}
		} catch (Throwable throwable) {
			// Any throwable, checked ones included, is rethrown unchanged through rethrow.
			throw rethrow(throwable);
		}
	}

	/**
	 * A second call while phase two is running is ignored. A finished animator is replaced by a
	 * linear 0→duration animator over the same number of milliseconds.
	 */
	public final void startBreathPhaseTwo(EmeraldLiveCardTrackData trackData, int duration) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			Object[] args = new Object[] { trackData, duration, EmeraldLiveCardTrackData.class, int.class, void.class };
			if (PatchProxy.proxy(args, this, redirect, "22").isSupported) {
				return;
			}
		}
		if (breathPhaseTwoAnimator != null) {
			if (breathPhaseTwoAnimator.isRunning()) {
				LogCatLog.d("WaterDropTextLayoutV3", "startBreathPhase2 isRunning");
				return;
			}
			breathPhaseTwoAnimator.cancel();
			breathPhaseTwoAnimator = null;
		}

		breathPhaseTwoAnimator = ValueAnimator.ofFloat(new float[] { 0.0f, (float) duration });
		breathPhaseTwoAnimator.setInterpolator(new LinearInterpolator());
		breathPhaseTwoAnimator.addUpdateListener(new BreathAnimListener(this, duration, 1));
		breathPhaseTwoAnimator.addListener(new WaterDropAnimationListener(this, trackData, 1));
		breathPhaseTwoAnimator.setDuration(duration);
		breathPhaseTwoAnimator.start();
	}

	/**
	 * Shows and types the pending description once, then clears it. It then resizes for the
	 * current title, because the description changes the text height.
	 */
	public final void showPendingDesc() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "23", void.class).isSupported) {
			return;
		}
		if (!TextUtils.isEmpty(pendingDesc)) {
			subTypewriter.setVisibility(View.VISIBLE);
			subTypewriter.setTypeText(pendingDesc);
			pendingDesc = null;
			CharSequence mainText = mainTypewriter.getTypeText();
			if (!TextUtils.isEmpty(mainText)) {
				updateMaxTextViewSize(mainText);
			}

		}
	}

	/**
	 * Always moves to state 4, whatever the current state, then stops and hides the loading view.
	 */
	public final void stopLoading() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "24", void.class).isSupported) {
			return;
		}
		LogCatLog.d("WaterDropTextLayoutV3", (new StringBuilder()).append("stopLoading, mState=").append(state).append(", mid=").append(mid).toString());
		changeState(4);
		loadingView.stopLoading();
		loadingView.setVisibility(View.GONE);
		postInvalidate();
	}

	/**
	 * Recomputes maxTextWidth/Height from the title and the current description, then sets this
	 * view's layout params to the max size whenever the measured size differs. An unchanged title
	 * with no pending or changed description returns early. An empty text skips the recomputation
	 * but still checks the size.
	 */
	public final void updateMaxTextViewSize(CharSequence curText) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null
				&& PatchProxy.proxy(curText, this, redirect, "25", CharSequence.class, void.class).isSupported) {
			return;
		}
		boolean diff = false;
		if (!TextUtils.isEmpty(curText)) {
			if ((curText.equals(mainTypewriter.getTypeText())) && (TextUtils.isEmpty(pendingDesc)) && (TextUtils.equals(subTypewriter.getTypeText(), lastDescText))) {
				LogCatLog.w("WaterDropTextLayoutV3", (new StringBuilder()).append("updateMaxTextViewSize, same text and no desc change, text=").append(curText).toString());
				return;
			}
			lastDescText = subTypewriter.getTypeText();
			int mainTextViewWidth = (int) mainTypewriter.getLayoutWidth();
			int mainTextViewHeight = (int) mainTypewriter.measureLayoutHeight(curText);
			int subTextViewHeight = 0;
			int subTextViewWidth = 0;
			CharSequence subText = subTypewriter.getText();
			if (!TextUtils.isEmpty(subText)) {
				subTextViewWidth = Math.min((int) subTypewriter.measureText2(subText), mainTextViewWidth);
				subTextViewHeight = (int) subTypewriter.measureLayoutHeight(subText);
			}

			int textWidth = Math.max(mainTextViewWidth, subTextViewWidth);
			int textHeight = mainTextViewHeight + (subTextViewHeight > 0 ? textGap + subTextViewHeight : 0);
			// The icon adds a square the size of the text height plus iconGap, the same rule that
			// bindData and dispatchDraw use.
			int selfWidth = (hasIcon ? textHeight + iconGap : 0) + textWidth;
			if (maxTextWidth != selfWidth) {
				maxTextWidth = selfWidth;
			}

			if (maxTextHeight != textHeight) {
				maxTextHeight = textHeight;
			}

		}
		int currentTextLayoutWidth = getMeasuredWidth();
		int currentTextLayoutHeight = getMeasuredHeight();
		int maxTextLayoutWidth = getTextLayoutMaxWidth();
		int maxTextLayoutHeight = getTextLayoutMaxHeight();
		if ((currentTextLayoutWidth != maxTextLayoutWidth) || (currentTextLayoutHeight != maxTextLayoutHeight)) {
			ViewGroup.LayoutParams params = mainTypewriter.getLayoutParams();
			// The title view gets explicit params of its layout width and its measured height for
			// curText. For empty text this measures the empty string.
			params.width = (int) mainTypewriter.getLayoutWidth();
			params.height = (int) mainTypewriter.measureLayoutHeight(curText);
			mainTypewriter.setLayoutParams(params);
			ViewGroup.LayoutParams rootParams = getLayoutParams();
			rootParams.width = maxTextLayoutWidth;
			rootParams.height = maxTextLayoutHeight;
			setLayoutParams(rootParams);
			diff = true;
		}

		LogCatLog.d(
			"WaterDropTextLayoutV3",
			(new StringBuilder())
				.append("updateMaxTextViewSize, layout=")
				.append(diff)
				.append(", textLayoutMeasureWidth=")
				.append(currentTextLayoutWidth)
				.append(", textLayoutMeasureHeight=")
				.append(currentTextLayoutHeight)
				.append(", textLayoutMaxWidth=")
				.append(maxTextLayoutWidth)
				.append(", textLayoutMaxHeight=")
				.append(maxTextLayoutHeight)
				.append(", mMaxTextWidth=")
				.append(maxTextWidth)
				.append(", mMaxTextHeight=")
				.append(maxTextHeight)
				.append(", text=")
				.append(curText)
				.toString());
	}

	/**
	 * Maps the animation fraction to geometry in four quarters: 0–0.25 stretches the bridge,
	 * 0.25–0.5 lengthens it to maxDistance while growing the bottom circle, 0.5–0.75 widens the
	 * neck, and 0.75–1 grows the offsets toward the targets when they are ready.
	 */
	public final void updateWaterDrop(float percent) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null
				&& PatchProxy.proxy(Float.valueOf(percent), this, redirect, "26", float.class, void.class).isSupported) {
			return;
		}
		this.percent = percent;
		inStepOne = percent <= 0.25F;
		inStepTwo = !inStepOne && 0.25F < percent && percent <= 0.5F;
		inStepFour = 0.75F < percent;
		// The start distance is where the circles touch at 45°: (r₁ + r₂)·cos45°. With both radii
		// 10 that is about 14.1px.
		float distance = (float) (topCircle.radius * Math.cos(Math.toRadians(45.0d)) + bottomCircle.radius * Math.cos(Math.toRadians(45.0d)));
		LogCatLog.d(
			"WaterDropTextLayoutV3",
			(new StringBuilder())
				.append("updateWaterDrop, distance=")
				.append(distance)
				.append(", mMaxDistance=")
				.append(maxDistance)
				.append(", topCircle.radius * 2=")
				.append(topCircle.radius * 2.0F)
				.append(", mid=")
				.append(mid)
				.toString());
		float ratio;
		if (percent <= 0.25F) {
			LogCatLog.d("WaterDropTextLayoutV3", (new StringBuilder()).append("updateWaterDrop, step1, mid=").append(mid).toString());
			// Step one: percent 0.1 gives ratio 0.4, so the bottom circle sits 0.4·distance below
			// the top one.
			ratio = percent / 0.25F;
			float y = ratio * distance;
			bridgeLength = y;
			bottomCircle.radius = (float) smallRadius;
			neckWidth = (float) smallRadius;
			bottomCircle.y = topCircle.y + y;
		} else {
			float bridgeRatio = 1.0F;
			if (percent < 0.5F) {
				bridgeRatio = (percent - 0.25F) / 0.25F;
			}

			float bridgeY = distance + bridgeRatio * (maxDistance - distance);
			bridgeLength = bridgeY;
			bottomCircle.y = topCircle.y + bridgeY;
			if (percent <= 0.5F) {
				LogCatLog.d("WaterDropTextLayoutV3", (new StringBuilder()).append("updateWaterDrop, step2, percent=").append(percent).append(", mid=").append(mid).toString());
				// Step two: percent 0.375 gives 0.5, so with radii 10 and 14 both the bottom
				// radius and the neck are 12.
				float steps = (percent - 0.25F) / 0.25F;
				float newRadius = (float) smallRadius + steps * ((float) bigRadius - (float) smallRadius);
				bottomCircle.radius = newRadius;
				neckWidth = newRadius;
			} else {
				bottomCircle.radius = (float) bigRadius;
				if (percent <= 0.75F) {
					LogCatLog.d("WaterDropTextLayoutV3", (new StringBuilder()).append("updateWaterDrop, step3, percent=").append(percent).append(", mid=").append(mid).toString());
					// Step three: percent 0.625 takes the neck halfway from bigRadius to
					// circleRadius, 14 → 17 when circleRadius is 20.
					ratio = (percent - 0.5F) / 0.25F;
					ratio = (float) bigRadius + ratio * (circleRadius - (float) bigRadius);
					neckWidth = ratio;
				} else {
					LogCatLog.d("WaterDropTextLayoutV3", (new StringBuilder()).append("updateWaterDrop, step4, percent=").append(percent).append(", mid=").append(mid).toString());
					neckWidth = circleRadius;
					if (expandDone) {
						// Step four: percent 0.875 gives offsets of half the targets. Without
						// expandDone the offsets are not touched here.
						ratio = (percent - 0.75F) / 0.25F;
						rectXOffset = targetRectX * ratio;
						rectYOffset = ratio * targetRectY;
					}
				}
			}
		}
	}

	/**
	 * Stops every animator, the loading view and both typewriters, hides the icon and description,
	 * clears all pending text and targets, and ends the open exposure events. The state field and
	 * pendingRunnable are not reset here.
	 */
	private final void __onDetachedFromWindow_stub_private() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
			return;
		}
		super.onDetachedFromWindow();
		LogCatLog.d("WaterDropTextLayoutV3", "onDetachedFromWindow");
		dotOffsetX = 0.0f;
		if (expandAnimator != null) {
			expandAnimator.cancel();
			expandAnimator = null;
		}
		if (collapseAnimator != null) {
			collapseAnimator.cancel();
			collapseAnimator = null;
		}
		if (breathPhaseOneAnimator != null) {
			breathPhaseOneAnimator.cancel();
			breathPhaseOneAnimator = null;
		}
		if (breathPhaseTwoAnimator != null) {
			breathPhaseTwoAnimator.cancel();
			breathPhaseTwoAnimator = null;
		}
		if (secondaryExpandAnimator != null) {
			secondaryExpandAnimator.cancel();
			secondaryExpandAnimator = null;
		}
		expanding = false;
		loadingView.stopLoading();
		mainTypewriter.stopTyping();
		subTypewriter.stopTyping();
		iconView.setScaleX(1.0F);
		iconView.setScaleY(1.0F);
		iconView.setAlpha(1.0F);
		iconView.setVisibility(View.GONE);
		subTypewriter.setVisibility(View.GONE);
		pendingDesc = null;
		lastDescText = null;
		expandDone = false;
		hasIcon = false;
		targetRectX = 0.0f;
		targetRectY = 0.0f;
		targetTextWidth = 0;
		targetTextHeight = 0;
		if (firstExposure != null) {
			firstExposure.exposureEnd();
			firstExposure = null;
		}
		if (newExposure != null) {
			newExposure.exposureEnd();
			newExposure = null;
		}
	}

	private final void __onLayout_stub_private(boolean changed, int left, int top, int right, int bottom) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			Object[] args = new Object[] { changed, left, top, right, bottom, boolean.class, int.class, int.class, int.class, int.class, void.class };
			if (PatchProxy.proxy(args, this, redirect, "4").isSupported) {
				return;
			}
		}
		LogCatLog
			.d(
				"WaterDropTextLayoutV3",
				(new StringBuilder())
					.append("onLayout, width=")
					.append(getWidth())
					.append(", height=")
					.append(getHeight())
					.append(", left=")
					.append(left)
					.append(", top=")
					.append(top)
					.append(", right=")
					.append(right)
					.append(", bottom=")
					.append(bottom)
					.append(", mState=")
					.append(state)
					.append(", mid=")
					.append(mid)
					.toString());
	}

	/**
	 * The tallest size the card can reach: the full drop with the bridge at maxDistance, plus any
	 * text height above the 2·circleRadius cap, plus vertical padding. For example, a 30px text
	 * with expandPaddingX 12 adds max(54, 40) − 40 = 14px.
	 */
	private int getTextLayoutMaxHeight() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "16", int.class);
			if (result.isSupported) {
				return (Integer) result.result;
			}
		}
		int maxTextLayoutHeight = maxTextHeight;
		// The pre-computed target height keeps the view from measuring shorter than the final card
		// while text is still typing.
		if (expandDone) {
			maxTextLayoutHeight = Math.max(maxTextLayoutHeight, targetTextHeight);
		}

		float maxBridgeLength = (float) padding * 2.0f + (float) smallRadius + maxDistance;
		float circleDiameter = circleRadius * 2.0f;
		return (int) (maxBridgeLength + circleDiameter - bigRadius * Math.cos(Math.toRadians(60.0)))
			+ (int) (Math.max(expandPaddingX * 2 + maxTextLayoutHeight, circleDiameter) - circleDiameter + getPaddingTop() + getPaddingBottom());
	}

	/**
	 * Default card width plus whatever the widest text needs beyond it, plus horizontal padding.
	 * With a 113px card, about 13.3px insets and 120px of text, the overflow is 113 − 26.7 − 120 ≈
	 * −33.7, so about 33px is added.
	 */
	private int getTextLayoutMaxWidth() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "17", int.class);
			if (result.isSupported) {
				return (Integer) result.result;
			}
		}
		int maxTextLayoutWidth = maxTextWidth;
		if (expandDone) {
			maxTextLayoutWidth = Math.max(maxTextLayoutWidth, targetTextWidth);
		}

		int textRealWidth = (int) (minEmptyRectWidth + expandWidth);
		float left = (float) textRealWidth - horizontalInset * 2.0F - (float) maxTextLayoutWidth;
		return textRealWidth + (int) ((!(left > 0.0f) ? -left : 0.0f) + getPaddingLeft() + getPaddingRight());
	}

	@Override
	public final void __onDetachedFromWindow_stub() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
			return;
		}
		__onDetachedFromWindow_stub_private();
	}

	@Override
	public final void __onLayout_stub(boolean changed, int left, int top, int right, int bottom) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			Object[] args = new Object[] { changed, left, top, right, bottom, boolean.class, int.class, int.class, int.class, int.class, void.class };
			if (PatchProxy.proxy(args, this, redirect, "3").isSupported) {
				return;
			}
		}
		__onLayout_stub_private(changed, left, top, right, bottom);
	}

	/**
	 * Hands out the pending mini card once: the first call returns it and marks the snapshot as
	 * taken, and later calls return null.
	 */
	public MiniCardData getCollapseMiniCardSnapshot() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "13", MiniCardData.class);
			if (result.isSupported) {
				return (MiniCardData) result.result;
			}
		}
		MiniCardData data = pendingMiniCard;
		if (data != null) {
			miniCardSnapshotTaken = true;
			pendingMiniCard = null;
		}
		return data;
	}

	/**
	 * A card is built only when both the item and the entity are bound and the first sub-entity
	 * has a non-empty display name; otherwise the reason is logged and null is returned.
	 */
	public MiniCardData getMiniCardData() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "14", MiniCardData.class);
			if (result.isSupported) {
				return (MiniCardData) result.result;
			}
		}
		String msg;
		if (funFactItem != null && entityInfo != null) {
			String intentIcon = funFactItem.getIntentIcon();
			List<SubEntityPB> subEntityPBList = funFactItem.getSubEntityList();
			SubEntityPB subEntityPB = null;
			if (subEntityPBList != null && !subEntityPBList.isEmpty()) {
				subEntityPB = subEntityPBList.get(0);
			}
			String displayEntityName = null;
			if (subEntityPB != null) {
				displayEntityName = subEntityPB.displayEntityName;
			}
			if (!TextUtils.isEmpty(displayEntityName)) {
				return new MiniCardData(intentIcon, displayEntityName, entityInfo, funFactItem, dingTypeface);
			}
			msg = "getMiniCardData, displayName is empty";
		} else {
			msg = (new StringBuilder()).append("getMiniCardData, mFunFactItem = ").append(funFactItem).append(", mEntityInfo = ").append(entityInfo).toString();
		}
		LogCatLog.w("WaterDropTextLayoutV3", msg);
		return null;
	}

	public int getState() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "15", int.class);
			if (result.isSupported) {
				return (Integer) result.result;
			}
		}
		return state;
	}

	@Override
	public int getTextLayoutMinHeight() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "18", int.class);
			if (result.isSupported) {
				return (Integer) result.result;
			}
		}
		// Twice the top padding (padding + topInset/2) plus one small circle's diameter: with
		// padding 0.6, topInset 11.5 and radius 10 this is about 32.7, cast down to 32.
		return (int) (((float) padding + (float) topInset / 2.0f) * 2.0f + (float) smallRadius * 2.0f);
	}

	@Override
	public int getTextLayoutMinWidth() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "19", int.class);
			if (result.isSupported) {
				return (Integer) result.result;
			}
		}
		// The default card width plus the side padding, with no text overflow.
		return (int) (minEmptyRectWidth + expandWidth + (float) padding * 2.0f);
	}

	public int getVisualWidth() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "20", int.class);
			if (result.isSupported) {
				return (Integer) result.result;
			}
		}
		// The width as it currently looks: like the minimum width, but with the current
		// rectXOffset added, so it tracks the expansion.
		return (int) (minEmptyRectWidth + expandWidth + rectXOffset + (float) getPaddingLeft() + (float) getPaddingRight());
	}

	@Override
	public final void onDetachedFromWindow() {
		try {
			ChangeQuickRedirect redirect = changeQuickRedirect;
			if (redirect != null && PatchProxy.proxy(this, redirect, "27", void.class).isSupported) {
				return;
			}
			// Subclasses run the detach cleanup directly; this exact class routes through the
			// DexAOPEntry proxy with the class and instance.
			if (getClass() != WaterDropTextLayoutV3.class) {
				__onDetachedFromWindow_stub_private();
				return;
			}
			DexAOPEntry.android_view_ViewGroup_onDetachedFromWindow_proxy(WaterDropTextLayoutV3.class, this);
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	@Override
	public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
		try {
			ChangeQuickRedirect redirect = changeQuickRedirect;
			if (redirect != null) {
				Object[] args = new Object[] { changed, left, top, right, bottom, boolean.class, int.class, int.class, int.class, int.class, void.class };
				if (PatchProxy.proxy(args, this, redirect, "28").isSupported) {
					return;
				}
			}
			if (getClass() != WaterDropTextLayoutV3.class) {
				__onLayout_stub_private(changed, left, top, right, bottom);
				return;
			}
			DexAOPEntry.android_view_ViewGroup_onLayout_proxy(WaterDropTextLayoutV3.class, this, changed, left, top, right, bottom);
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	/**
	 * Measures the title and loading view against the parent specs. The description is measured
	 * only while it is shown or pending, at most the title width and with unbounded height. The
	 * view then always takes its maximum size, so it does not shrink between frames.
	 */
	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			Object[] args = new Object[] { widthMeasureSpec, heightMeasureSpec, int.class, int.class, void.class };
			if (PatchProxy.proxy(args, this, redirect, "29").isSupported) {
				return;
			}
		}
		WaterDropTypewriter textView = mainTypewriter;
		measureChild(textView, widthMeasureSpec, heightMeasureSpec);
		measureChild(loadingView, widthMeasureSpec, heightMeasureSpec);
		if ((subTypewriter.getVisibility()) == View.VISIBLE || !TextUtils.isEmpty(pendingDesc)) {
			int descWidthSpec = View.MeasureSpec.makeMeasureSpec((int) textView.getLayoutWidth(), View.MeasureSpec.AT_MOST);
			int descHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			measureChild(subTypewriter, descWidthSpec, descHeightSpec);
		}
		if (hasIcon) {
			measureChild(iconView, widthMeasureSpec, heightMeasureSpec);
		}
		int maxTextLayoutWidth = getTextLayoutMaxWidth();
		int maxTextLayoutHeight = getTextLayoutMaxHeight();
		LogCatLog
				.d("WaterDropTextLayoutV3", (new StringBuilder()).append("onMeasure, width=").append(maxTextLayoutWidth).append(", height=").append(maxTextLayoutHeight)
						.append(", mState=").append(state).append(", mid=").append(mid).toString());
		setMeasuredDimension(maxTextLayoutWidth, maxTextLayoutHeight);
	}

	@Override
	public void setBreathEnable(boolean enabled) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null
				&& PatchProxy.proxy(Boolean.valueOf(enabled), this, redirect, "30", boolean.class, void.class).isSupported) {
			return;
		}
		breathEnabled = enabled;
	}

	public void setCallback(EmeraldEyesVideoEntityContainer.Callback callback) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(callback, this, redirect, "31",
				EmeraldEyesVideoEntityContainer.Callback.class, void.class).isSupported) {
			return;
		}
		containerCallback = callback;
	}

	public void setDotOffsetX(float x) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null
				&& PatchProxy.proxy(Float.valueOf(x), this, redirect, "32", float.class, void.class).isSupported) {
			return;
		}
		// Float.compare also treats NaN and ±0 as distinct, so only a real change triggers a
		// redraw.
		if (Float.compare(dotOffsetX, x) != 0) {
			dotOffsetX = x;
			invalidate();
		}
	}

	@Override
	public void setIsFocus(boolean focus) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null
				&& PatchProxy.proxy(Boolean.valueOf(focus), this, redirect, "33", boolean.class, void.class).isSupported) {
			return;
		}
		focused = focus;
	}

	@Override
	public void setMid(String mid) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(mid, this, redirect, "34", String.class, void.class).isSupported) {
			return;
		}
		this.mid = mid;
		TextUtils.equals(mid, mid);
	}

	public void setOnStateChangedListener(OnStateChangedListener listener) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null
				&& PatchProxy.proxy(listener, this, redirect, "35", OnStateChangedListener.class, void.class).isSupported) {
			return;
		}
		stateListener = listener;
	}

	@Override
	public void setVisibility(int visibility) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null
				&& PatchProxy.proxy(Integer.valueOf(visibility), this, redirect, "36", int.class, void.class).isSupported) {
			return;
		}
		super.setVisibility(visibility);
		// Hiding or removing the view ends both exposure events and sets them to null, so the next
		// bindData starts new ones.
		LogCatLog.d("WaterDropTextLayoutV3", (new StringBuilder()).append("setVisibility, visibility=").append(visibility).toString());
		// Any value other than VISIBLE ends the open exposure events, and the next bind
		// starts new ones.
		if (visibility == View.VISIBLE) {
			return;
		}
		if (firstExposure != null) {
			LogCatLog.d("WaterDropTextLayoutV3", "setVisibility, first exposure end");
			firstExposure.exposureEnd();
			firstExposure = null;
		}
		if (newExposure != null) {
			LogCatLog.d("WaterDropTextLayoutV3", "setVisibility, new exposure end");
			newExposure.exposureEnd();
			newExposure = null;
		}
	}

	// Rethrows a checked throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast lets a checked throwable pass through methods that do not declare it;
		// the return type only lets callers write "throw rethrow(...)".
		throw (T) thrown;
	}

	/**
	 * A marker type with no methods; changeState casts the stored listener to FunFactEventListener
	 * to use it.
	 */
	@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
	public interface OnStateChangedListener {
	}
}
