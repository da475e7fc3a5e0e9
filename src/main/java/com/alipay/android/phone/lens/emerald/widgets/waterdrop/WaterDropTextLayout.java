/*
 * Draws a small dot that can breathe and then grows into a rounded white drop holding a typewriter
 * text view. reportTrackData starts the breath animator only when breathing is enabled and the
 * state is 0 or 8. bindData or setTypeText starts an expand animator in state 3, or types at once
 * when the drop is already open. Animator listeners feed progress back through updateWaterDrop,
 * and onMeasure blends the size between the collapsed square and the text's size. resetLayout
 * rewinds typed text or starts a collapse in state 7. changeState is the one place that also
 * decides whether the typewriter is visible.
 */
package com.alipay.android.phone.lens.emerald.widgets.waterdrop;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import com.alipay.android.phone.lens.emerald.models.EmeraldEyesVideoEntityInfo;
import com.alipay.android.phone.lens.emerald.tools.ResourceManager;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldLiveCardTrackData;
import com.alipay.android.phone.lens.obfuscated.BreathAnimationListener;
import com.alipay.android.phone.lens.obfuscated.DispatchRunnable2;
import com.alipay.android.phone.lens.obfuscated.TypefaceLoadHandler;
import com.alipay.android.phone.lens.obfuscated.TypewriterCallbackAdapter;
import com.alipay.android.phone.lens.obfuscated.WaterDropAnimatorListener4;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.SubEntityPB;
import com.pelrilia.leopard.token.ColorToken;
import java.util.List;

/**
 * First water drop text layout (used when neither V2 nor V3 is switched on): a breathing dot that
 * expands into a rounded drop and types the entity text. States: 0 none, 1 breathing,
 * 3 expanding, 4 expanded, 5 typing, 6 typed, 7 collapsing, 8 collapsed.
 */
public class WaterDropTextLayout extends AbstractWaterDropTextLayout {
    private static final String TAG = "WaterDropTextLayout";

    /**
     * Only changeState writes this, and it also sets the typewriter's visibility.
     */
    public int state;
    /**
     * Kept only for the state-change log.
     */
    public String mid = "";
    public boolean focused = true;
    public boolean breathFocused = true;
    public boolean breathEnabled;
    public boolean useSingleBreath;
    public int collapsedRadius, collapsedDotRadius, iconSize, baseRadius, inset;
    public float arcOffsetLarge, lastStageRadius, lastStageRadiusRange, strokeMedium, minRadius;
    public float whiteCircleAlpha, whiteCircleRadius;
    public float breathInnerAlpha, breathInnerRadius, breathOuterAlpha, breathOuterRadius;
    public float innerAlpha, innerRadius, defaultMiddleRadius, middleStartRadius, middleRadiusRange, middleAlpha, middleRadius;
    public float outerAlpha, outerRadius, outerRadiusRange, outerPeakRadius;
    /**
     * Runs from 0 (collapsed dot) to 1 (fully open drop); onMeasure blends the size with it.
     */
    public float expandPercent;
    /**
     * Pending typing step for an expand that is running; cleared when text is typed straight away.
     */
    public DispatchRunnable2 expandTask;
    public ValueAnimator breathAnimator, secondaryBreathAnimator, expandAnimator, collapseAnimator;
    public WaterDropTypewriter typewriter;
    public Typeface fontTypeface;
    /**
     * The paints are reused on every draw, and drawCircle changes their alpha, so the drop branch
     * resets fill alpha to 255 before drawing.
     */
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF dropRect = new RectF();

    public WaterDropTextLayout(Context context) {
        super(context, null, 0);
        setWillNotDraw(false);
        collapsedRadius = DensityUtil.dip2px(context, 10);
        collapsedDotRadius = DensityUtil.dip2px(context, 4);
        iconSize = DensityUtil.dip2px(context, 14);
        baseRadius = collapsedDotRadius;
        inset = DensityUtil.dip2px(context, 8);
        strokeMedium = DensityUtil.dip2px(context, 3);
        arcOffsetLarge = DensityUtil.dip2px(context, 2);
        // Sizes derive from the dp values. Example: if 10dp is 20px, 4dp 8px and 2dp 4px, then
        // lastStageRadius is 16, outerRadiusRange is 20 - 8 = 12, and middleRadiusRange is 20 - 12
        // = 8.
        lastStageRadius = collapsedRadius - arcOffsetLarge;
        lastStageRadiusRange = arcOffsetLarge;
        minRadius = collapsedDotRadius;
        defaultMiddleRadius = middleStartRadius = DensityUtil.dip2px(context, 6);
        middleRadiusRange = collapsedRadius - middleStartRadius;
        outerRadiusRange = collapsedRadius - baseRadius;
        outerPeakRadius = collapsedRadius;
        fillPaint.setColor(ColorToken.COLOR_WHITE1.getColor());
        ringPaint.setColor(ColorToken.COLOR_WHITE1.getColor());
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(DensityUtil.dip2px(context, 1));
        // setTypeText applies fontTypeface whenever it is non-null and differs from the
        // typewriter's current one, so a typeface assigned later still takes effect on the next
        // text.
        fontTypeface = ResourceManager.getInstance().getFontTypeface("DingDing", new TypefaceLoadHandler(7, this));
        typewriter = new WaterDropTypewriter(context);
        typewriter.setTextColor(ColorToken.COLOR_TEXT_PRIMARY.getColor());
        typewriter.setTextSize(15f);
        typewriter.setTypeSpeed(10);
        typewriter.setCallback(new TypewriterCallbackAdapter(14, this));
        addView(typewriter, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Stays hidden until changeState enters states 4 to 6.
        typewriter.setVisibility(GONE);
    }

    public final void changeState(int value) {
        LogCatLog.d(TAG, "changeState, state=" + value + ", mid=" + mid);
        state = value;
        // Visible only in expanded, typing and typed (4 to 6); during expanding (3) the text stays
        // hidden while the drop grows.
        typewriter.setVisibility(value >= 4 && value <= 6 ? VISIBLE : GONE);
    }

    /** Expands first (the text waits in expandTask, run by the expand end), then types. */
    public final void setTypeText(CharSequence text, EmeraldLiveCardTrackData trackData) {
        if (fontTypeface != null && typewriter.getTypeface() != fontTypeface) typewriter.setTypeface(fontTypeface);
        // The drop is already open, so the text is typed at once and any pending expand task is
        // dropped.
        if (state >= 4 && state <= 6) {
            expandTask = null;
            typewriter.setTypeText(text);
            requestLayout();
            return;
        }
        expandTask = new DispatchRunnable2(this, text, trackData, 20);
        // While an expand runs, a new call only replaces the pending task, so the latest text
        // wins.
        if (state == 3) return;
        stopBreath();
        // Listeners are removed before cancel so the cancelled collapse cannot deliver its end
        // callback and move the state after this expand begins.
        if (collapseAnimator != null) { collapseAnimator.removeAllListeners(); collapseAnimator.cancel(); collapseAnimator = null; }
        changeState(3);
        // Progress runs from 0 to 1 over the configured water-drop duration; the update listener
        // reports it.
        expandAnimator = ValueAnimator.ofFloat(0f, 1f);
        expandAnimator.addUpdateListener(new BreathAnimationListener(this, 1));
        expandAnimator.addListener(new WaterDropAnimatorListener4(this, 0));
        expandAnimator.setDuration(AlipayUtils.getLiveCardWaterDropDuration());
        expandAnimator.start();
    }

    public final void updateWaterDrop(float percent) {
        expandPercent = percent;
        // Relayout is needed because the size depends on expandPercent, which only onMeasure
        // reads.
        requestLayout();
    }

    private void stopBreath() {
        // Listeners are removed before cancel for the same reason, so a cancelled breath cannot
        // report its end.
        for (ValueAnimator a : new ValueAnimator[]{breathAnimator, secondaryBreathAnimator}) {
            if (a != null) { a.removeAllListeners(); a.cancel(); }
        }
        breathAnimator = secondaryBreathAnimator = null;
    }

    @Override
    public int getTextLayoutMinWidth() { return collapsedRadius * 2; }

    @Override
    public int getTextLayoutMinHeight() { return collapsedRadius * 2; }

    /** Typed text is rewound first (its end comes back here in state 4); an expanded drop collapses. */
    @Override
    public void resetLayout() {
        // States other than 4 to 6 are ignored, including expanding (3) and collapsing (7).
        if (state == 5 || state == 6) { typewriter.rewind(); return; }
        if (state != 4) return;
        changeState(7);
        // Collapse runs progress from 1 back to 0 over the same duration as the expand.
        collapseAnimator = ValueAnimator.ofFloat(1f, 0f);
        collapseAnimator.addUpdateListener(new BreathAnimationListener(this, 2));
        collapseAnimator.addListener(new WaterDropAnimatorListener4(this, 1));
        collapseAnimator.setDuration(AlipayUtils.getLiveCardWaterDropDuration());
        collapseAnimator.start();
    }

    @Override
    public boolean bindData(EmeraldEyesVideoEntityInfo videoEntityInfo, EmeraldEyesFunFactItem itemInfo, EmeraldLiveCardTrackData liveCardTrackData) {
        // Only the first sub-entity is used; without one, nothing is bound and false is returned.
        List<SubEntityPB> list = itemInfo == null ? null : itemInfo.getSubEntityList();
        SubEntityPB entity = list == null || list.isEmpty() ? null : list.get(0);
        if (entity == null) return false;
        String name = TextUtils.isEmpty(entity.displayEntityName) ? "" : entity.displayEntityName;
        String desc = TextUtils.isEmpty(entity.shortDesc) ? "" : entity.shortDesc;
        // A description that contains a full-width colon is shown alone; otherwise the name is
        // placed directly before it, with no separator.
        setTypeText(desc.contains("：") ? desc : name + desc, liveCardTrackData);
        return true;
    }

    @Override
    public void setIsFocus(boolean focus) {
        // One flag sets both focus fields, and the redraw shows the change.
        focused = breathFocused = focus;
        invalidate();
    }

    @Override
    public void setBreathEnable(boolean breath) {
        breathEnabled = breath;
        if (!breath) {
            stopBreath();
            // Turning breathing off drops a breathing drop back to state 0 and leaves all other
            // states alone.
            if (state == 1) changeState(0);
        }
    }

    /** Starts breathing (entry run, then the endless loop) from none/collapsed. */
    @Override
    public void reportTrackData(EmeraldLiveCardTrackData trackData) {
        // Breathing starts only from none (0) or collapsed (8), never over an open or moving drop.
        if (!breathEnabled || (state != 0 && state != 8)) return;
        changeState(1);
        stopBreath();
        // An int range equal to the duration, with a linear interpolator, makes the value the
        // elapsed milliseconds in each cycle: 0..1500 repeating, or a single 0..800 run.
        breathAnimator = ValueAnimator.ofInt(0, useSingleBreath ? 800 : 1500);
        breathAnimator.setInterpolator(new LinearInterpolator());
        breathAnimator.setDuration(useSingleBreath ? 800 : 1500);
        if (!useSingleBreath) breathAnimator.setRepeatCount(ValueAnimator.INFINITE);
        breathAnimator.addUpdateListener(new BreathAnimationListener(this, 0));
        breathAnimator.addListener(new WaterDropAnimatorListener4(this, 2));
        breathAnimator.start();
    }

    @Override
    public void setMid(String mid) { this.mid = mid; }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The typewriter is measured even while GONE, so the full target size is known throughout
        // the expand.
        measureChild(typewriter, widthMeasureSpec, heightMeasureSpec);
        int min = collapsedRadius * 2;
        // Example: min 40, typewriter 200x30 and inset 16 give a full size of 232x62, so at 0.5
        // the size is 40 + 192*0.5 = 136 by 40 + 22*0.5 = 51.
        int w = (int) (min + (typewriter.getMeasuredWidth() + inset * 2 - min) * expandPercent);
        int h = (int) (min + (Math.max(typewriter.getMeasuredHeight() + inset * 2, min) - min) * expandPercent);
        // The clamp keeps text narrower than the dot from shrinking the width below the collapsed
        // diameter.
        setMeasuredDimension(Math.max(w, min), Math.max(h, min));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The text sits at a fixed inset from the top-left, and the drop grows around it.
        typewriter.layout(inset, inset, inset + typewriter.getMeasuredWidth(), inset + typewriter.getMeasuredHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The circles are centred in the collapsed square, whatever the current size is.
        float cx = collapsedRadius, cy = collapsedRadius;
        // States 0, 1 and 8 draw the dot and its rings; every other state draws the rounded drop,
        // which at the minimum size is a full circle.
        if (state <= 1 || state == 8) {
            if (useSingleBreath) {
                drawCircle(canvas, fillPaint, whiteCircleRadius, whiteCircleAlpha, cx, cy);
                drawCircle(canvas, ringPaint, innerRadius, innerAlpha, cx, cy);
                drawCircle(canvas, ringPaint, middleRadius, middleAlpha, cx, cy);
                drawCircle(canvas, ringPaint, outerRadius, outerAlpha, cx, cy);
            } else {
                drawCircle(canvas, fillPaint, collapsedDotRadius, 1f, cx, cy);
                drawCircle(canvas, ringPaint, breathInnerRadius, breathInnerAlpha, cx, cy);
                drawCircle(canvas, ringPaint, breathOuterRadius, breathOuterAlpha, cx, cy);
            }
        } else {
            dropRect.set(0, 0, getWidth(), getHeight());
            fillPaint.setAlpha(255);
            canvas.drawRoundRect(dropRect, collapsedRadius, collapsedRadius, fillPaint);
        }
        // Children are drawn after the background, so the text appears on top of the drop.
        super.dispatchDraw(canvas);
    }

    private static void drawCircle(Canvas canvas, Paint paint, float radius, float alpha, float cx, float cy) {
        // A circle with no radius or no alpha is skipped; alpha above 1 is capped before scaling
        // to 0..255.
        if (radius <= 0 || alpha <= 0) return;
        paint.setAlpha((int) (Math.min(alpha, 1f) * 255));
        canvas.drawCircle(cx, cy, radius, paint);
    }
}
