/*
 * Draws overlays for recognized text. Each render model shows a pulsing placeholder box until its
 * label holds a translation. After that it gets a filled box with text sized to fit, rotated to
 * follow the model's quad. setRenderModels stores the models, keeps one OverlayAnimState per model
 * text in animStates, logs exposure events and schedules a redraw; onDraw reads those states,
 * advances the animation and keeps requesting frames while any state has not reached phase 4.
 * Touches go through findModelAt and handleTap to open a compare dialog for the hit line.
 * setLiveId, setOcrId and setLiveMode should run before setRenderModels, because the exposure
 * events read those fields when they fire.
 */
package com.alipay.android.phone.lens.emerald.widgets.translate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.alipay.android.phone.lens.emerald.EmeraldEyesEditorContainerV2;
import com.alipay.android.phone.lens.emerald.models.LocalOcrDebugRenderModel;
import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactTranslateContainer;
import com.alipay.android.phone.lens.emerald.widgets.line.EmeraldEyesLineItem;
import com.alipay.android.phone.lens.obfuscated.TypewriterCallbackAdapter;
import com.alipay.android.phone.lens.obfuscated.EditorContainerListener;
import com.alipay.android.phone.lens.obfuscated.OverlayAnimState;
import com.alipay.android.phone.lens.obfuscated.LensLabels;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.torchlog.event.TorchExposureEvent;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View_onTouchEvent_androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.logging.util.LoggingUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.LinePB;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Each method starts with the same guard: when instantRunRedirect is set and PatchProxy reports
 * the call as supported, the redirect's result is used and the rest of the body is skipped.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class TranslateOverlayView extends View implements View_onTouchEvent_androidviewMotionEvent_stub {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public boolean contrastMode;
    /**
     * BLACK_COLOR is the default text color; OVERLAY_FILL_COLOR is shared by the placeholder fill
     * and stroke, whose alpha onDraw overwrites for each model.
     */
    public static final int BLACK_COLOR = Color.parseColor("#000000");
    public static final int OVERLAY_FILL_COLOR = Color.parseColor("#33FFFFFF");
    public static ChangeQuickRedirect instantRunRedirect;
    /**
     * Read once when the class loads; when true, onDraw also draws the entity ROI, bound centers
     * and each model's text id.
     */
    public static final boolean debugEnabled = LoggingUtil.isDebuggable(null);
    public Paint debugStrokePaint;
    public Paint debugTextPaint;
    public RectF entityRoi;
    /**
     * fillPaint and strokePaint carry the placeholder look; their alpha is rewritten per model
     * during onDraw, so the alpha set last stays on them until the next frame.
     */
    public Paint fillPaint;
    /**
     * When true, onDraw covers every quad with translateFillPaint and draws no translation text.
     */
    public boolean fillOverride = false;
    /**
     * Keyed by model text, so two models with the same text share one state; setRenderModels adds
     * and prunes entries and onDraw mutates them every frame.
     */
    public HashMap<String, OverlayAnimState> animStates = new HashMap<>();
    /**
     * Set once in the constructor from remote config; while true the character-column layout for
     * vertical CJK text is never used.
     */
    public boolean cjkLayoutDisabled;
    public String liveId;
    public long ocrId;
    /**
     * Never null: setRenderModels swaps null for an empty list and clearOverlay resets it to
     * empty.
     */
    public Collection<LocalOcrDebugRenderModel> renderModels = Collections.emptyList();
    /**
     * Model under the finger at ACTION_DOWN; an up event only counts as a tap while this is
     * non-null.
     */
    public LocalOcrDebugRenderModel pressedModel;
    public OnRenderModelTapListener tapListener;
    public Paint textPaint;
    /**
     * Reused for every rectangle drawn in onDraw, so a frame allocates no RectF per model.
     */
    public RectF tempRect = new RectF();
    /**
     * Defaults to true, so vertical text uses the column layout unless setTargetLangCJK(false) is
     * called or cjkLayoutDisabled is set.
     */
    public boolean targetLangCjk = true;
    public int translateFillColor = Color.parseColor("#E6E6E6");
    public Paint translateFillPaint;
    public Path overlayPath;
    public Paint strokePaint;
    public boolean liveMode = false;
    /**
     * exposedIds holds ids already logged as placeholder exposures and exposedTextIds ids already
     * logged as translated; an id moves from one set to the other, so it can be logged again after
     * it switches state.
     */
    public HashSet<String> exposedIds = new HashSet<>();
    public HashSet<String> exposedTextIds = new HashSet<>();
    /**
     * Time each placeholder exposure began, removed when the translated exposure reports its cost;
     * ids that never reach that step stay until clearOverlay.
     */
    public HashMap<String, Long> exposureStartTimes = new HashMap<>();

    /**
     * Declares no methods; handleTap casts whatever listener is set to TypewriterCallbackAdapter,
     * so a listener of another type makes a tap throw ClassCastException.
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface OnRenderModelTapListener {
    }

    /**
     * Builds all paints up front so onDraw only changes sizes, colors and alpha. If the redirect
     * supplies constructor code, it runs afterSuper and returns, and every paint and the path stay
     * unset.
     */
    public TranslateOverlayView(Context context) {
        super(context);
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{context});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Clears the will-not-draw flag so the framework calls onDraw for this view.
        setWillNotDraw(false);
        // Defaults to disabled. Only a value equal to "false" in any letter case turns the CJK
        // layout on. An empty value, any other string, or a config read that throws keeps it off.
        // For example "FALSE" gives true ^ true = false, while "0" gives true.
        boolean disabled = true;
        try {
            String config = AlipayUtils.getConfig2("config_emerald_translate_disable_cjk_layout");
            if (!TextUtils.isEmpty(config)) {
                disabled = true ^ "false".equalsIgnoreCase(config);
            }
        } catch (Throwable th) {
            LogCatLog.e("AlipayUtils", "translateDisableCJKLayout", th);
        }
        this.cjkLayoutDisabled = disabled;
        this.strokePaint = new Paint(1);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        // Sizes in dp are converted to pixels with DensityUtil, so strokes and text keep their
        // physical size across screen densities.
        this.strokePaint.setStrokeWidth((float) DensityUtil.dip2px(getContext(), 1.0f));
        this.strokePaint.setColor(OVERLAY_FILL_COLOR);
        this.fillPaint = new Paint(1);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(OVERLAY_FILL_COLOR);
        this.textPaint = new Paint(1);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        this.textPaint.setTextSize((float) DensityUtil.dip2px(getContext(), 12.0f));
        this.textPaint.setColor(BLACK_COLOR);
        this.translateFillPaint = new Paint(1);
        this.translateFillPaint.setStyle(Paint.Style.FILL);
        // Starts with the same color as the translateFillColor field default;
        // setTranslateFillColor replaces it.
        this.translateFillPaint.setColor(Color.parseColor("#E6E6E6"));
        this.debugStrokePaint = new Paint(1);
        this.debugStrokePaint.setStyle(Paint.Style.STROKE);
        this.debugStrokePaint.setStrokeWidth((float) DensityUtil.dip2px(getContext(), 1.0f));
        // Debug paints use colors of their own, so the ROI outline and id labels stand apart from
        // the placeholder boxes.
        this.debugStrokePaint.setColor(-256);
        this.debugTextPaint = new Paint(1);
        this.debugTextPaint.setStyle(Paint.Style.FILL);
        this.debugTextPaint.setTextAlign(Paint.Align.LEFT);
        this.debugTextPaint.setTextSize((float) DensityUtil.dip2px(getContext(), 10.0f));
        this.debugTextPaint.setColor(-65536);
        this.overlayPath = new Path();
    }

    /**
     * Drops every model and all per-id animation and exposure records, so models shown again
     * afterwards start a fresh fade-in and are logged as new exposures.
     */
    public final void clearOverlay() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "4", void.class).isSupported) {
            this.renderModels = Collections.emptyList();
            this.animStates.clear();
            this.overlayPath.reset();
            this.exposedIds.clear();
            this.exposedTextIds.clear();
            this.exposureStartTimes.clear();
            postInvalidateOnAnimation();
        }
    }

    /**
     * Returns a text size for text wrapped to maxWidth whose line count times line height stays
     * within maxHeight. It leaves textPaint at the last size tried, not at the result, so callers
     * set the returned size themselves before wrapping again.
     */
    public final float fitTextSize(String text, float maxWidth, float maxHeight) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            Object[] args = {text, maxWidth, maxHeight, String.class, float.class, float.class, float.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "5");
            if (result.isSupported) {
                return (Float) result.result;
            }
        }
        // No room, or no text, falls back to the minimum size 16.
        if (maxWidth <= 0.0f || maxHeight <= 0.0f || TextUtils.isEmpty(text)) {
            return 16.0f;
        }
        // Binary search for the largest text size whose wrapped lines fit the height
        float low = 16.0f;
        // The range is 16 to maxHeight. With maxHeight 40 the first try is 28; if the wrapped
        // lines overflow, high becomes 28 and 22 is tried next. Below 16 the range is inverted:
        // maxHeight 10 tries 13 and stops at once, returning 13 on a fit and 16 on a miss.
        float high = maxHeight;
        float best = 16.0f;
        for (int i = 0; i < 20; i++) {
            float mid = (low + high) / 2.0f;
            this.textPaint.setTextSize(mid);
            int size = wrapText(text, maxWidth).size();
            Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
            if ((((float) size) * (fontMetrics.descent - fontMetrics.ascent)) <= maxHeight) {
                best = mid;
                low = best;
            } else {
                high = mid;
            }
            // Stops once the range is narrower than half a pixel; the 20-step cap bounds the work
            // for very tall boxes.
            if (high - low < 0.5f) {
                return best;
            }
        }
        return best;
    }

    /**
     * Returns the model whose area contains (x, y), or null. The area is the model's bounds when
     * they have positive width and height, otherwise the axis-aligned box around its points read
     * as x,y pairs; a model with neither is never hit.
     */
    public final LocalOcrDebugRenderModel findModelAt(float x, float y) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            Object[] args = {x, y, float.class, float.class, LocalOcrDebugRenderModel.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "6");
            if (result.isSupported) {
                return (LocalOcrDebugRenderModel) result.result;
            }
        }
        if (this.renderModels.isEmpty()) {
            return null;
        }
        // A Collection has no index access, so it is copied into a list to walk it backwards.
        ArrayList arrayList = new ArrayList(this.renderModels);
        int size = arrayList.size();
        // Topmost (last drawn) model wins
        while (true) {
            size--;
            if (size < 0) {
                return null;
            }
            LocalOcrDebugRenderModel localOcrDebugRenderModel = (LocalOcrDebugRenderModel) arrayList.get(size);
            RectF rectF = null;
            if (localOcrDebugRenderModel.bounds != null && localOcrDebugRenderModel.bounds.width() > 0.0f && localOcrDebugRenderModel.bounds.height() > 0.0f) {
                rectF = new RectF(localOcrDebugRenderModel.bounds);
            } else if (localOcrDebugRenderModel.points.length >= 4) {
                float maxX = -3.4028235E38f;
                float minY = Float.MAX_VALUE;
                float minX = 3.4028235E38f;
                float maxY = -3.4028235E38f;
                for (int i = 0; i + 1 < localOcrDebugRenderModel.points.length; i += 2) {
                    float pointX = localOcrDebugRenderModel.points[i];
                    float pointY = localOcrDebugRenderModel.points[i + 1];
                    minX = Math.min(minX, pointX);
                    minY = Math.min(minY, pointY);
                    maxX = Math.max(maxX, pointX);
                    maxY = Math.max(maxY, pointY);
                }
                rectF = new RectF(minX, minY, maxX, maxY);
            }
            if (rectF != null && rectF.contains(x, y)) {
                return localOcrDebugRenderModel;
            }
        }
    }

    /**
     * Returns true whenever a model is hit and a listener is set, even if the container has no
     * line item for it, so the touch is consumed without opening anything. The model's text is the
     * key into the container's renderItemMap. The dialog gets the line's source and translated
     * text, each null replaced by an empty string.
     */
    public final boolean handleTap(float x, float y) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            Object[] args = {x, y, float.class, float.class, boolean.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "7");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        LocalOcrDebugRenderModel model = findModelAt(x, y);
        if (model == null || this.tapListener == null) {
            return false;
        }
        OnRenderModelTapListener onRenderModelTapListener = this.tapListener;
        String id = model.text;
        // Works only when the listener is a TypewriterCallbackAdapter whose target is a
        // FunFactTranslateContainer, and when the click listener is an EditorContainerListener.
        FunFactTranslateContainer funFactTranslateContainer = (FunFactTranslateContainer) ((TypewriterCallbackAdapter) onRenderModelTapListener).target;
        EmeraldEyesLineItem emeraldEyesLineItem = (EmeraldEyesLineItem) funFactTranslateContainer.renderItemMap.get(id);
        if (emeraldEyesLineItem != null) {
            FunFactTranslateContainer.OnTranslateBoxClickListener clickListener = funFactTranslateContainer.translateBoxClickListener;
            if (clickListener != null) {
                LinePB linePB = emeraldEyesLineItem.line;
                EmeraldEyesEditorContainerV2.showTranslateCompareDialog(((EditorContainerListener) clickListener).editorContainer,
                        linePB.text != null ? linePB.text : "", linePB.translatedText != null ? linePB.translatedText : "", id);
            }
        }
        return true;
    }

    /**
     * Splits text at each newline and breaks each part into lines no wider than maxWidth, measured
     * forward at the current textPaint size. An empty part, such as the one between two newlines,
     * yields an empty line, so "ab\n\ncd" gives three lines when each part fits. Callers must set
     * the text size first, because breakText measures with it.
     */
    public final ArrayList<String> wrapText(String text, float maxWidth) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            Object[] args = {text, maxWidth, String.class, float.class, ArrayList.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "8");
            if (result.isSupported) {
                return (ArrayList) result.result;
            }
        }
        ArrayList<String> arrayList = new ArrayList<>();
        int length = text.length();
        int i = 0;
        int lineStart = 0;
        while (i <= length) {
            if (i == length || text.charAt(i) == '\n') {
                if (lineStart >= i) {
                    arrayList.add("");
                } else if (maxWidth <= 0.0f) {
                    arrayList.add(text.substring(lineStart, i));
                } else {
                    while (lineStart < i) {
                        int breakText = this.textPaint.breakText(text, lineStart, i, true, maxWidth, null);
                        // If not even one character fits, the rest of the part becomes one
                        // overflowing line, which also ends the loop instead of spinning with no
                        // progress.
                        if (breakText <= 0) {
                            arrayList.add(text.substring(lineStart, i));
                            break;
                        }
                        arrayList.add(text.substring(lineStart, lineStart + breakText));
                        lineStart += breakText;
                    }
                }
                // Skips the newline itself so the next part starts after it.
                lineStart = i + 1;
            }
            i++;
        }
        if (arrayList.isEmpty()) {
            arrayList.add(text);
        }
        return arrayList;
    }

    /**
     * Draws the models in collection order, so later models paint over earlier ones, in line with
     * findModelAt's last-first hit order. For each model it advances the placeholder animation and
     * works out an upright box from the quad. It then draws a pulsing placeholder, a solid cover
     * when fillOverride is on, or the translation in a filled box.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(canvas, this, redirect, "9", Canvas.class, void.class).isSupported) {
            return;
        }
        super.onDraw(canvas);
        if (this.entityRoi != null && debugEnabled) {
            canvas.drawRect(this.entityRoi, this.debugStrokePaint);
            canvas.drawCircle(this.entityRoi.centerX(), this.entityRoi.centerY(), 10.0f, this.debugStrokePaint);
        }
        boolean animating = false;
        for (LocalOcrDebugRenderModel model : this.renderModels) {
            // States are created in setRenderModels, so a model lacks one only if the stored
            // collection changed after that call.
            OverlayAnimState state = this.animStates.get(model.text);
            if (state == null) {
                continue;
            }
            String translation = model.label;
            boolean isEmpty = TextUtils.isEmpty(translation);
            long currentTimeMillis = System.currentTimeMillis();
            // A zero start time is replaced by the current frame time, so progress starts at 0.
            if (state.startTime <= 0) {
                state.startTime = currentTimeMillis;
            }
            // A model whose label holds text jumps straight to phase 4 with alpha 0, which ends
            // its placeholder animation while the label stays non-empty.
            if (!isEmpty) {
                state.phase = 4;
                state.alpha = 0.0f;
            } else {
                // Placeholder fades in, then pulses between full and 40% opacity until a translation arrives
                float progress = Math.max(0.0f, Math.min(1.0f, (currentTimeMillis - state.startTime) / 400.0f));
                // Each step lasts 400 ms. Index 0 fades alpha from 0 to 1, then goes to phase 2.
                // Index 1 fades from 1 to 0.4, then goes to phase 3. Index 2 rises from 0.4 back
                // to 1, then returns to phase 2. Each switch resets startTime so the next step
                // starts at progress 0; for example, 200 ms into index 1, alpha is 1 - 0.6 × 0.5 =
                // 0.7.
                int phaseIndex = LensLabels.decrement(state.phase);
                if (phaseIndex == 0) {
                    state.alpha = progress;
                    if (progress >= 1.0f) {
                        state.phase = 2;
                        state.startTime = currentTimeMillis;
                        state.alpha = 1.0f;
                    }
                } else if (phaseIndex == 1) {
                    state.alpha = 1.0f - 0.6f * progress;
                    if (progress >= 1.0f) {
                        state.phase = 3;
                        state.startTime = currentTimeMillis;
                        state.alpha = 0.4f;
                    }
                } else if (phaseIndex == 2) {
                    state.alpha = 0.6f * progress + 0.4f;
                    if (progress >= 1.0f) {
                        state.phase = 2;
                        state.startTime = currentTimeMillis;
                        state.alpha = 1.0f;
                    }
                } else if (phaseIndex == 3) {
                    state.alpha = 0.0f;
                }
            }
            // Any model not yet in phase 4 keeps the frame loop going at the end of onDraw.
            int phase = state.phase;
            if (phase != 4) {
                animating = true;
            }
            RectF rectF = this.tempRect;
            RectF bounds = model.bounds;
            // Placeholder on the axis-aligned bounds, drawn only while untranslated and visible;
            // alpha is clamped to 0..1 and scaled to 0..255, so 0.4 gives 102.
            if (bounds != null && isEmpty) {
                float alpha = state.alpha;
                if (alpha > 0.0f && phase != 4) {
                    int alphaValue = (int) (Math.max(0.0f, Math.min(1.0f, alpha)) * 255.0f);
                    this.strokePaint.setAlpha(alphaValue);
                    this.fillPaint.setAlpha(alphaValue);
                    float radius = (float) DensityUtil.dip2px(getContext(), 4.0f);
                    rectF.set(bounds);
                    canvas.drawRoundRect(rectF, radius, radius, this.fillPaint);
                    canvas.drawRoundRect(rectF, radius, radius, this.strokePaint);
                    if (debugEnabled) {
                        canvas.drawCircle(bounds.centerX(), bounds.centerY(), 10.0f, this.strokePaint);
                    }
                }
            }
            float[] points = model.points;
            // Fewer than two points means no quad, so no rotated box, cover or translation is
            // drawn for this model.
            if (points.length < 4) {
                continue;
            }
            float minX = Float.MAX_VALUE;
            float maxX = -3.4028235E38f;
            float minY = Float.MAX_VALUE;
            float maxY = -3.4028235E38f;
            for (int i = 0; i + 1 < points.length; i += 2) {
                float pointX = points[i];
                float pointY = points[i + 1];
                if (pointX < minX) {
                    minX = pointX;
                }
                if (pointX > maxX) {
                    maxX = pointX;
                }
                if (pointY < minY) {
                    minY = pointY;
                }
                if (pointY > maxY) {
                    maxY = pointY;
                }
            }
            float radius = (float) DensityUtil.dip2px(getContext(), 4.0f);
            float centerX = (minX + maxX) / 2.0f;
            float centerY = (minY + maxY) / 2.0f;
            // The angle comes from the first edge, from point 0 to point 1; for example, points
            // (0,0) and (10,10) give atan2(10, 10) = 45 degrees. The upright box found below is
            // drawn later with the canvas turned back by this same angle.
            float degrees = (float) Math.toDegrees(Math.atan2(points[3] - points[1], points[2] - points[0]));
            double reverse = -degrees;
            float cos = (float) Math.cos(Math.toRadians(reverse));
            float sin = (float) Math.sin(Math.toRadians(reverse));
            // Bounds of the quad after un-rotating it around its center
            float rotatedLeft = Float.MAX_VALUE;
            float rotatedTop = Float.MAX_VALUE;
            float rotatedBottom = -3.4028235E38f;
            float rotatedRight = -3.4028235E38f;
            for (int i = 0; i + 1 < points.length; i += 2) {
                float dx = points[i] - centerX;
                float dy = points[i + 1] - centerY;
                float rotatedX = dx * cos - dy * sin + centerX;
                float rotatedY = dx * sin + dy * cos + centerY;
                if (rotatedX < rotatedLeft) {
                    rotatedLeft = rotatedX;
                }
                if (rotatedX > rotatedRight) {
                    rotatedRight = rotatedX;
                }
                if (rotatedY < rotatedTop) {
                    rotatedTop = rotatedY;
                }
                if (rotatedY > rotatedBottom) {
                    rotatedBottom = rotatedY;
                }
            }
            // Keep the previous box unless its center moved by at least 20% of its smaller side
            boolean update;
            // For a stored box 100 by 30 the threshold is 6, so a center move of (3, 4), length 5,
            // keeps the old box and its old angle. Squared lengths are compared to avoid a square
            // root. This keeps the box still under small shifts of the points.
            if (!state.hasBox) {
                state.hasBox = true;
                update = true;
            } else {
                float threshold = Math.min(state.right - state.left, state.bottom - state.top) * 0.2f;
                float moveX = centerX - state.centerX;
                float moveY = centerY - state.centerY;
                update = moveX * moveX + moveY * moveY >= threshold * threshold;
            }
            if (update) {
                state.left = rotatedLeft;
                state.top = rotatedTop;
                state.right = rotatedRight;
                state.bottom = rotatedBottom;
                state.centerX = centerX;
                state.centerY = centerY;
                state.angle = degrees;
            }
            float left = state.left;
            float top = state.top;
            float right = state.right;
            float bottom = state.bottom;
            float boxCenterX = state.centerX;
            float boxCenterY = state.centerY;
            float angle = state.angle;
            // Each rotation is bracketed by save and restore, so later drawing for this model and
            // the next ones starts from the unrotated canvas.
            canvas.save();
            boolean rotated = angle != 0.0f;
            if (rotated) {
                canvas.rotate(angle, boxCenterX, boxCenterY);
            }
            rectF.set(left, top, right, bottom);
            // Second placeholder, drawn in the rotated upright box with the same alpha rule as the
            // one on the bounds.
            if (isEmpty) {
                float alpha = state.alpha;
                if (alpha > 0.0f && state.phase != 4) {
                    int alphaValue = (int) (Math.max(0.0f, Math.min(1.0f, alpha)) * 255.0f);
                    this.strokePaint.setAlpha(alphaValue);
                    this.fillPaint.setAlpha(alphaValue);
                    canvas.drawRoundRect(rectF, radius, radius, this.fillPaint);
                    canvas.drawRoundRect(rectF, radius, radius, this.strokePaint);
                }
            }
            canvas.restore();
            if (debugEnabled) {
                String id = model.text;
                if (!TextUtils.isEmpty(id)) {
                    canvas.save();
                    if (rotated) {
                        canvas.rotate(angle, boxCenterX, boxCenterY);
                    }
                    // The ascent is negative, so adding it to top places the debug label just
                    // above the box.
                    canvas.drawText(id, left, this.debugTextPaint.getFontMetrics().ascent + top, this.debugTextPaint);
                    canvas.restore();
                }
            }
            // Cover mode paints the rotated box with translateFillPaint and moves on, so no text
            // is drawn even for translated models.
            if (this.fillOverride) {
                canvas.save();
                if (rotated) {
                    canvas.rotate(angle, boxCenterX, boxCenterY);
                }
                rectF.set(left, top, right, bottom);
                canvas.drawRoundRect(rectF, radius, radius, this.translateFillPaint);
                canvas.restore();
                continue;
            }
            // Untranslated models stop here after their placeholder.
            if (TextUtils.isEmpty(translation)) {
                continue;
            }
            // model.type is read as the text orientation in degrees; 90 and 270 are treated as
            // vertical.
            int orientation = model.type;
            boolean vertical = orientation == 90 || orientation == 270;
            // Axis-aligned bounds with positive size take priority for the box position and size.
            // Otherwise the upright quad box is used, and only then is the canvas rotated.
            boolean hasBounds = bounds != null && bounds.width() > 0.0f && bounds.height() > 0.0f;
            float boxLeft = hasBounds ? bounds.left : left;
            float boxTop = hasBounds ? bounds.top : top;
            float width = hasBounds ? bounds.width() : right - left;
            float height = hasBounds ? bounds.height() : bottom - top;
            Paint textPaint = this.textPaint;
            // Taken only for vertical text when the target language is CJK and the config has not
            // disabled this layout.
            if (vertical && this.targetLangCjk && !this.cjkLayoutDisabled) {
                // CJK vertical layout: one character per row, columns of characters
                float maxWidth = Math.max(0.0f, width - 16.0f);
                // Searches between 16 and the smaller inner side for the largest size whose
                // columns fit. Rows per column is how many line heights fit in maxHeight, at least
                // 1. Columns is the character count divided by that, rounded up. The width is
                // columns times the widest character, so 10 characters at 4 rows per column need 3
                // columns.
                float maxHeight = Math.max(0.0f, height - 16.0f);
                float textSize;
                if (maxWidth > 0.0f && maxHeight > 0.0f && !TextUtils.isEmpty(translation)) {
                    int length = translation.length();
                    float high = Math.min(maxWidth, maxHeight);
                    float low = 16.0f;
                    textSize = 16.0f;
                    for (int iteration = 0; iteration < 20; iteration++) {
                        float mid = (low + high) / 2.0f;
                        textPaint.setTextSize(mid);
                        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                        float lineHeight = fontMetrics.descent - fontMetrics.ascent;
                        int perColumn = Math.max(1, (int) (maxHeight / lineHeight));
                        int columns = (int) Math.ceil((double) length / perColumn);
                        float charWidth = 0.0f;
                        for (int c = 0; c < length; c++) {
                            float measureText = textPaint.measureText(translation, c, c + 1);
                            if (measureText > charWidth) {
                                charWidth = measureText;
                            }
                        }
                        float columnHeight = Math.min(perColumn, length) * lineHeight;
                        if (columns * charWidth <= maxWidth && columnHeight <= maxHeight) {
                            low = mid;
                            textSize = low;
                        } else {
                            high = mid;
                        }
                        if (high - low < 0.5f) {
                            break;
                        }
                    }
                } else {
                    textSize = 16.0f;
                }
                // Recomputes the layout at the chosen size, because the search leaves textPaint at
                // the last size it tried.
                textPaint.setTextSize(textSize);
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                float lineHeight = fontMetrics.descent - fontMetrics.ascent;
                int perColumn = Math.max(1, (int) (maxHeight / lineHeight));
                int length = translation.length();
                int columns = (int) Math.ceil((double) length / perColumn);
                float charWidth = 0.0f;
                for (int c = 0; c < length; c++) {
                    float measureText = textPaint.measureText(translation, c, c + 1);
                    if (measureText > charWidth) {
                        charWidth = measureText;
                    }
                }
                float columnsWidth = columns * charWidth;
                float columnHeight = Math.min(perColumn, length) * lineHeight;
                // The box grows to hold the columns plus 8 on each side but never shrinks below
                // the model's own size.
                float boxWidth = Math.max(width, columnsWidth + 16.0f);
                float boxHeight = Math.max(height, columnHeight + 16.0f);
                canvas.save();
                if (!hasBounds && rotated) {
                    canvas.rotate(angle, boxCenterX, boxCenterY);
                }
                rectF.set(boxLeft, boxTop, boxLeft + boxWidth, boxTop + boxHeight);
                canvas.drawRoundRect(rectF, radius, radius, this.translateFillPaint);
                // At 90 degrees the columns run right to left: with 3 columns, column 0 goes in
                // slot 2. Each character is centered in a slot as wide as the widest character.
                boolean rightToLeft = orientation == 90;
                float textLeft = (boxWidth - columnsWidth) / 2.0f + boxLeft;
                float textTop = boxTop + (boxHeight - columnHeight) / 2.0f;
                Paint.Align textAlign = textPaint.getTextAlign();
                // Alignment switches to CENTER for single characters and is put back afterwards,
                // so later models and frames see the previous value.
                textPaint.setTextAlign(Paint.Align.CENTER);
                for (int column = 0; column < columns; column++) {
                    float columnX = (rightToLeft ? columns - 1 - column : column) * charWidth + textLeft + charWidth / 2.0f;
                    int first = column * perColumn;
                    int end = Math.min(first + perColumn, length);
                    for (int c = first; c < end; c++) {
                        float baseline = (c - first) * lineHeight + textTop - fontMetrics.ascent;
                        canvas.drawText(translation, c, c + 1, columnX, baseline, textPaint);
                    }
                }
                textPaint.setTextAlign(textAlign);
                canvas.restore();
                continue;
            }
            // Non-CJK text gets 8 pixels of padding per side. When the text needs more than one
            // line, the padding rises to 12 and size and wrap are computed again for the smaller
            // room.
            float padding = 8.0f;
            Paint.Align textAlign;
            if (vertical) {
                // Vertical text is laid out as horizontal text inside a box turned by 90 degrees,
                // so height serves as the line width and width as the room for lines.
                float maxWidth = Math.max(0.0f, height - 16.0f);
                textPaint.setTextSize(fitTextSize(translation, maxWidth, Math.max(0.0f, width - 16.0f)));
                ArrayList<String> lines = wrapText(translation, maxWidth);
                if (lines.size() > 1) {
                    maxWidth = Math.max(0.0f, height - 24.0f);
                    textPaint.setTextSize(fitTextSize(translation, maxWidth, Math.max(0.0f, width - 24.0f)));
                    lines = wrapText(translation, maxWidth);
                    padding = 12.0f;
                }
                int size = lines.size();
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                float lineHeight = fontMetrics.descent - fontMetrics.ascent;
                float textHeight = ((float) size) * lineHeight;
                float textWidth = 0.0f;
                for (String line : lines) {
                    float measureText = textPaint.measureText(line);
                    if (measureText > textWidth) {
                        textWidth = measureText;
                    }
                }
                // The box is at least 80 wide and 40 tall and centered on the quad center. The
                // canvas then turns it by the quad angle plus 90 for type 90 or minus 90 for 270,
                // even when axis-aligned bounds were used.
                float boxWidth = Math.max(80.0f, Math.max(height, textWidth + padding * 2.0f));
                float boxHeight = Math.max(40.0f, width);
                float boxX = boxCenterX - boxWidth / 2.0f;
                float boxY = boxCenterY - boxHeight / 2.0f;
                float textX = boxX + padding;
                float textY = (boxHeight - textHeight) / 2.0f + boxY;
                canvas.save();
                canvas.rotate(angle + (orientation == 90 ? 90.0f : -90.0f), boxCenterX, boxCenterY);
                rectF.set(boxX, boxY, boxWidth + boxX, boxHeight + boxY);
                canvas.drawRoundRect(rectF, radius, radius, this.translateFillPaint);
                textAlign = textPaint.getTextAlign();
                textPaint.setTextAlign(Paint.Align.LEFT);
                // Subtracting the negative ascent turns the top of the text block into the first
                // baseline; each further line moves down one line height.
                float baseline = textY - fontMetrics.ascent;
                for (int i = 0; i < size; i++) {
                    canvas.drawText(lines.get(i), textX, i * lineHeight + baseline, textPaint);
                }
            } else {
                float maxWidth = Math.max(0.0f, width - 16.0f);
                textPaint.setTextSize(fitTextSize(translation, maxWidth, Math.max(0.0f, height - 16.0f)));
                ArrayList<String> lines = wrapText(translation, maxWidth);
                if (lines.size() > 1) {
                    maxWidth = Math.max(0.0f, width - 24.0f);
                    textPaint.setTextSize(fitTextSize(translation, maxWidth, Math.max(0.0f, height - 24.0f)));
                    lines = wrapText(translation, maxWidth);
                    padding = 12.0f;
                }
                int size = lines.size();
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                float lineHeight = fontMetrics.descent - fontMetrics.ascent;
                float textHeight = ((float) size) * lineHeight;
                float textWidth = 0.0f;
                for (String line : lines) {
                    float measureText = textPaint.measureText(line);
                    if (measureText > textWidth) {
                        textWidth = measureText;
                    }
                }
                // The box is anchored at the model's left and top, at least 80 wide or as wide as
                // the text plus padding, and at least 40 tall. Lines start one padding in and are
                // centered vertically, so text wider than the model extends past its right edge.
                float boxWidth = Math.max(80.0f, Math.max(width, textWidth + padding * 2.0f));
                float boxHeight = Math.max(40.0f, height);
                float textX = boxLeft + padding;
                float textY = (boxHeight - textHeight) / 2.0f + boxTop;
                canvas.save();
                if (!hasBounds && rotated) {
                    canvas.rotate(angle, boxCenterX, boxCenterY);
                }
                rectF.set(boxLeft, boxTop, boxWidth + boxLeft, boxTop + boxHeight);
                canvas.drawRoundRect(rectF, radius, radius, this.translateFillPaint);
                textAlign = textPaint.getTextAlign();
                textPaint.setTextAlign(Paint.Align.LEFT);
                float baseline = textY - fontMetrics.ascent;
                for (int i = 0; i < size; i++) {
                    canvas.drawText(lines.get(i), textX, i * lineHeight + baseline, textPaint);
                }
            }
            // Restores the alignment saved in whichever branch ran.
            textPaint.setTextAlign(textAlign);
            canvas.restore();
        }
        // Requests the next animation frame while any placeholder is still animating; once every
        // model is in phase 4, drawing waits for the next change.
        if (animating) {
            postInvalidateOnAnimation();
        }
    }

    /**
     * Stores the caller's collection itself, not a copy, so later changes to it show up on the
     * next draw. It then syncs animStates with the models' text ids, logs exposures and requests a
     * redraw.
     */
    public void setRenderModels(Collection<LocalOcrDebugRenderModel> collection) {
        if (instantRunRedirect == null || !PatchProxy.proxy(collection, this, instantRunRedirect, "16", Collection.class, void.class).isSupported) {
            if (collection == null) {
                collection = Collections.emptyList();
            }
            this.renderModels = collection;
            HashSet hashSet = new HashSet();
            long currentTimeMillis = System.currentTimeMillis();
            Iterator it = this.renderModels.iterator();
            while (it.hasNext()) {
                LocalOcrDebugRenderModel localOcrDebugRenderModel = (LocalOcrDebugRenderModel) it.next();
                String id = localOcrDebugRenderModel.text;
                hashSet.add(id);
                // New ids start in phase 1, fully transparent, with no stored box and the fade
                // timer started now. Existing ids keep their state, so running animations and
                // stored boxes carry over.
                if (!this.animStates.containsKey(id)) {
                    OverlayAnimState overlayAnimState = new OverlayAnimState();
                    overlayAnimState.phase = 1;
                    overlayAnimState.alpha = 0.0f;
                    overlayAnimState.hasBox = false;
                    overlayAnimState.startTime = currentTimeMillis;
                    this.animStates.put(id, overlayAnimState);
                }
            }
            // Drops states whose text id is no longer among the models.
            this.animStates.keySet().retainAll(hashSet);
            Iterator it2 = this.renderModels.iterator();
            while (it2.hasNext()) {
                LocalOcrDebugRenderModel localOcrDebugRenderModel2 = (LocalOcrDebugRenderModel) it2.next();
                String id = localOcrDebugRenderModel2.text;
                // exposedIds.add returns false for an id already logged, so each placeholder is
                // logged once until it switches to translated. Removing the id from exposedTextIds
                // allows a later translated event again, and the stored time feeds its cost.
                if (TextUtils.isEmpty(localOcrDebugRenderModel2.label)) {
                    if (this.exposedIds.add(id)) {
                        this.exposedTextIds.remove(id);
                        this.exposureStartTimes.put(id, Long.valueOf(System.currentTimeMillis()));
                        // Sends the exposure event with start and end at once, then counts it with
                        // the live id, or an empty string when unset, and the ocr id as text_id.
                        TorchExposureEvent addParam = AutoTrackerUtils.newExposureEvent(this, ActivityUtils.getActivityHashCode(getContext())).spm("a5053.b128181.c470209.d694672").addParams("live_id", this.liveId);
                        addParam.exposeOnce(true);
                        addParam.exposureStart();
                        addParam.exposureEnd();
                        HashMap<String, String> hashMap = new HashMap<>();
                        String liveIdValue = this.liveId;
                        if (TextUtils.isEmpty(liveIdValue)) {
                            liveIdValue = "";
                        }
                        hashMap.put("live_id", liveIdValue);
                        hashMap.put("text_id", String.valueOf(this.ocrId));
                        PerfMonitorManager.commonCount("4130", 1, hashMap);
                    }
                }
            }
            // Translated exposures are logged only in live mode. cost is the time since the id's
            // placeholder exposure, or 0 when none was recorded, such as for a model that arrived
            // already translated.
            if (this.liveMode) {
                Iterator it3 = this.renderModels.iterator();
                while (it3.hasNext()) {
                    LocalOcrDebugRenderModel localOcrDebugRenderModel3 = (LocalOcrDebugRenderModel) it3.next();
                    String id = localOcrDebugRenderModel3.text;
                    if (!TextUtils.isEmpty(localOcrDebugRenderModel3.label) && this.exposedTextIds.add(id)) {
                        this.exposedIds.remove(id);
                        TorchExposureEvent addParam2 = AutoTrackerUtils.newExposureEvent(this, ActivityUtils.getActivityHashCode(getContext())).spm("a5053.b128181.c470209.d694673").addParams("live_id", this.liveId).addParams("text_id", String.valueOf(this.ocrId));
                        addParam2.exposeOnce(true);
                        addParam2.exposureStart();
                        addParam2.exposureEnd();
                        Long l = this.exposureStartTimes.remove(id);
                        long longValue = l != null ? System.currentTimeMillis() - l.longValue() : 0;
                        HashMap<String, String> hashMap2 = new HashMap<>();
                        String liveIdValue = this.liveId;
                        if (TextUtils.isEmpty(liveIdValue)) {
                            liveIdValue = "";
                        }
                        hashMap2.put("live_id", liveIdValue);
                        hashMap2.put("text_id", String.valueOf(this.ocrId));
                        hashMap2.put("cost", String.valueOf(longValue));
                        PerfMonitorManager.commonCount("4131", 1, hashMap2);
                    }
                }
            }
            postInvalidateOnAnimation();
        }
    }

    /**
     * Handles touches only as taps on models. ACTION_DOWN (0) records the model under the finger,
     * ACTION_UP (1) runs handleTap at the up position, and ACTION_CANCEL (3) forgets the press.
     * Other actions, and DOWN itself, return true only while a model is pressed and a listener is
     * set, so the view claims the gesture only when the press starts on a model.
     */
    private final boolean __onTouchEvent_stub_private(MotionEvent motionEvent) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(motionEvent, this, redirect, "3", MotionEvent.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        switch (motionEvent.getActionMasked()) {
            case 0:
                this.pressedModel = findModelAt(motionEvent.getX(), motionEvent.getY());
                break;
            case 1:
                // The up position is hit-tested again, so lifting over a different model taps that
                // one, and lifting outside every model consumes nothing.
                if (this.pressedModel == null || !handleTap(motionEvent.getX(), motionEvent.getY())) {
                    this.pressedModel = null;
                    return false;
                }
                this.pressedModel = null;
                return true;
            case 3:
                this.pressedModel = null;
                return false;
        }
        return this.pressedModel != null && this.tapListener != null;
    }

    /**
     * Entry point for the touch handling; after its own redirect check it forwards to the private
     * implementation.
     */
    @Override
    public final boolean __onTouchEvent_stub(MotionEvent motionEvent) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(motionEvent, this, redirect, "2", MotionEvent.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return __onTouchEvent_stub_private(motionEvent);
    }

    /**
     * Passes the event through DexAOPEntry's view touch proxy with this class and view; any
     * Throwable is rethrown unchanged through rethrow$.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(motionEvent, this, redirect, "10", MotionEvent.class,
                        boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            return DexAOPEntry.android_view_View_onTouchEvent_proxy(TranslateOverlayView.class, this, motionEvent);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Copies the rectangle, so later changes by the caller do not move the debug outline; null
     * removes it.
     */
    public void setEntityRoi(RectF rectF) {
        if (instantRunRedirect == null || !PatchProxy.proxy(rectF, this, instantRunRedirect, "11", RectF.class, void.class).isSupported) {
            RectF rectF2 = null;
            if (rectF != null) {
                rectF2 = new RectF(rectF);
            }
            this.entityRoi = rectF2;
            postInvalidateOnAnimation();
        }
    }

    /**
     * This setter and the next two only store values read by the exposure events in
     * setRenderModels, and they do not redraw.
     */
    public void setLiveId(String liveId) {
        if (instantRunRedirect == null || !PatchProxy.proxy(liveId, this, instantRunRedirect, "12", String.class, void.class).isSupported) {
            this.liveId = liveId;
        }
    }

    public void setLiveMode(boolean liveMode) {
        if (instantRunRedirect == null || !PatchProxy.proxy(Boolean.valueOf(liveMode), this, instantRunRedirect, "13", boolean.class, void.class).isSupported) {
            this.liveMode = liveMode;
        }
    }

    public void setOcrId(long ocrId) {
        if (instantRunRedirect == null || !PatchProxy.proxy(Long.valueOf(ocrId), this, instantRunRedirect, "14", long.class, void.class).isSupported) {
            this.ocrId = ocrId;
        }
    }

    /**
     * Without a listener, handleTap returns false and touches are not claimed.
     */
    public void setOnRenderModelTapListener(OnRenderModelTapListener onRenderModelTapListener) {
        if (instantRunRedirect == null || !PatchProxy.proxy(onRenderModelTapListener, this, instantRunRedirect, "15", OnRenderModelTapListener.class, void.class).isSupported) {
            this.tapListener = onRenderModelTapListener;
        }
    }

    /**
     * Changes which layout vertical text uses from the next frame on.
     */
    public void setTargetLangCJK(boolean targetLangCjk) {
        if (instantRunRedirect == null || !PatchProxy.proxy(Boolean.valueOf(targetLangCjk), this, instantRunRedirect, "17", boolean.class, void.class).isSupported) {
            this.targetLangCjk = targetLangCjk;
            postInvalidateOnAnimation();
        }
    }

    /**
     * The field always takes the new color, but the paint changes only while fillOverride is off.
     */
    public void setTranslateFillColor(int color) {
        if (instantRunRedirect == null || !PatchProxy.proxy(Integer.valueOf(color), this, instantRunRedirect, "18", int.class, void.class).isSupported) {
            this.translateFillColor = color;
            if (!this.fillOverride) {
                this.translateFillPaint.setColor(color);
            }
            postInvalidateOnAnimation();
        }
    }

    /**
     * textPaint also drives the fit and wrap measurements, but only its color changes here.
     */
    public void setTranslateTextColor(int color) {
        if (instantRunRedirect == null || !PatchProxy.proxy(Integer.valueOf(color), this, instantRunRedirect, "19", int.class, void.class).isSupported) {
            this.textPaint.setColor(color);
            postInvalidateOnAnimation();
        }
    }

    /**
     * The cast to T is erased at run time, so the throwable, checked or not, is thrown as is
     * without wrapping; the return type only lets callers write throw before the call.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
