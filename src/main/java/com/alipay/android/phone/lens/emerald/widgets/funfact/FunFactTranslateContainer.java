/*
 * Overlays translated OCR text boxes on an image and lets the user pinch-zoom, drag the view once
 * zoomed in, and tap boxes. OCR line items arrive through onGenerateLineList and the source size
 * through onGenerateStateChanged. rebuildRenderModels maps each line from source coordinates into
 * view coordinates, using scaleType, bottomInset and roi, and hands the result to the overlay that
 * onShow creates. dispatchTouchEvent drives one shared transform (currentScale, translateX,
 * translateY), which applyTransform pushes to both the overlay and the pinch listener's content
 * view; settleZoom animates that transform back into range when a gesture ends. A
 * translation-latency metric is reported at most once per filter id.
 */
package com.alipay.android.phone.lens.emerald.widgets.funfact;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.lens.emerald.models.LocalOcrDebugRenderModel;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.emerald.widgets.filter2.FilterBatch;
import com.alipay.android.phone.lens.emerald.widgets.line.EmeraldEyesLineItem;
import com.alipay.android.phone.lens.emerald.widgets.translate.TranslateOcrModeHolder;
import com.alipay.android.phone.lens.emerald.widgets.translate.TranslateOverlayView;
import com.alipay.android.phone.lens.obfuscated.FunFactScaleListener;
import com.alipay.android.phone.lens.obfuscated.FunFactTranslateEndListener;
import com.alipay.android.phone.lens.obfuscated.FunFactTranslateUpdater;
import com.alipay.android.phone.lens.obfuscated.EditorContainerListener;
import com.alipay.android.phone.lens.obfuscated.TypewriterCallbackAdapter;
import com.alipay.android.phone.lens.utils.VibrateUtils;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.LinePB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.PathPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.PointPB;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * FunFact 翻译：在图片上叠加翻译框的容器。
 *
 * <p>自身持有一套 transform（currentScale/translateX/translateY），支持双指缩放与放大后的单指拖动，
 * 并把同样的 transform 同步到缩放监听对应的视图上。</p>
 */
@MpaasClassInfo(BundleName="multiplatform-phone-product_lens", ExportJarName="unknown", Level="product", Product=":multiplatform-phone-product_lens")
public class FunFactTranslateContainer extends BaseFunFactContainer {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public boolean isScaling, tapPending;
    public float scale;
    public HashMap<String, Boolean> rpcReportedMap = new HashMap<>();
    public HashMap<String, Long> rpcStartTimeMap = new HashMap<>();
    public static final int DEFAULT_ZERO = 0;

    /**
     * Declares no methods, yet applyTransform casts any listener set here to
     * EditorContainerListener and reads its editorContainer.contentView, so the object passed in
     * must be of that type.
     */
    @MpaasClassInfo(BundleName="multiplatform-phone-product_lens", ExportJarName="unknown", Level="product", Product=":multiplatform-phone-product_lens")
    public interface OnPinchZoomListener {}

    /** 翻译框点击监听。 */
    @MpaasClassInfo(BundleName="multiplatform-phone-product_lens", ExportJarName="unknown", Level="product", Product=":multiplatform-phone-product_lens")
    public interface OnTranslateBoxClickListener {}

    // ───── 自身 transform ─────
    public float currentScale = 1.0f;
    /**
     * settleZoom sets this to currentScale when the transform is already in range and no animation
     * is started.
     */
    public float targetScale = 1.0f;
    /**
     * View-pixel offsets applied after scaling about the top-left pivot, so a point p is drawn at
     * p * currentScale + translate. settleZoom keeps them within [size * (1 - scale), 0].
     */
    public float translateX, translateY;

    public OnPinchZoomListener pinchZoomListener;
    public OnTranslateBoxClickListener translateBoxClickListener;
    /** overlay 内容变化时的回调 */
    public java.lang.Runnable translateResultChangedListener;

    // ───── 捏合缩放状态 ─────
    public ScaleGestureDetector scaleDetector;
    /**
     * Screen point that settleZoom holds fixed when it pulls a scale above 4 back down to 4.
     */
    public float anchorX, anchorY;
    /**
     * Set once a second pointer goes down, and cleared only on ACTION_UP or ACTION_CANCEL after
     * settleZoom has run, so it stays true while the fingers drop from two to one.
     */
    public boolean isPinching;
    /**
     * The running settle animation; cancelAnimation clears it whenever a new pan or pinch takes
     * over the transform.
     */
    public ValueAnimator zoomAnimator;

    /**
     * Last centroid of the active fingers. hasFocus tells whether that centroid belongs to the
     * current set of pointers and may be used for a delta.
     */
    public float lastFocusX, lastFocusY;
    public boolean hasFocus;

    /** 底图的 ScaleType，决定 OCR 坐标到视图坐标的映射方式。 */
    public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
    /** 非 FIT_XY 时底部预留的高度（px）。 */
    public int bottomInset = 0;

    // ───── 单击卡片 ─────
    public float downX, downY;
    /**
     * touchSlop2 holds the scaled touch slop in pixels. Callers square it and compare it with the
     * squared drag distance, which avoids a square root.
     */
    public boolean tapCandidate;
    public int touchSlop2;

    // ───── 单指拖动（scale > 1 时） ─────
    public boolean isPanning;
    /**
     * Last single-finger position while panning; each MOVE adds the difference since this point to
     * the translation.
     */
    public float lastPanX, lastPanY;

    // ───── 叠加层 & OCR 数据 ─────
    public TranslateOverlayView overlayView;
    /**
     * Raw list of EmeraldEyesLineItem, replaced as a whole by each onGenerateLineList call.
     */
    public List lineItems = new ArrayList<>();
    // renderModelId → EmeraldEyesLineItem 映射
    public HashMap renderItemMap = new HashMap<>();
    // filterId → startTime（开始毫秒时间戳），用于计算翻译耗时
    public HashMap startTimes = new HashMap<>();
    // filterId → 是否已上报翻译耗时（每个 filterId 只上报一次）
    public HashMap translatedFlags = new HashMap<>();
    /** 当前参与渲染的 source 维度（与 OCR 框坐标系一致） */
    public int sourceWidth;
    /**
     * Size of the OCR coordinate space. While either dimension is 0, rebuildRenderModels returns
     * without drawing anything.
     */
    public int sourceHeight;
    /** 兴趣区；null 表示不裁剪 */
    public RectF roi;

    public FunFactTranslateContainer(Context context) {
        super(context);
        // The scale listener gets this container. The detector sees every event that
        // dispatchTouchEvent receives.
        scaleDetector = new ScaleGestureDetector(context, new FunFactScaleListener(this));
        touchSlop2 = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnPinchZoomListener(OnPinchZoomListener l) {
        pinchZoomListener = l;
    }

    public void setOnTranslateBoxClickListener(OnTranslateBoxClickListener l) {
        translateBoxClickListener = l;
    }

    /** 设置 overlay 内容变化时的回调。 */
    public void setOnTranslateResultChangedListener(java.lang.Runnable l) {
        translateResultChangedListener = l;
    }

    /**
     * 把当前 currentScale / translateX / translateY 应用到 overlay，
     * 并同步到缩放监听对应的视图上。
     */
    public final void applyTransform() {
        // The pivot is set to 0,0 so scaling grows from the top-left corner. That keeps the
        // translate bounds in settleZoom as simple as [w*(1-S), 0].
        if (overlayView != null) {
            overlayView.setPivotX(0);
            overlayView.setPivotY(0);
            overlayView.setScaleX(currentScale);
            overlayView.setScaleY(currentScale);
            overlayView.setTranslationX(translateX);
            overlayView.setTranslationY(translateY);
        }
        if (pinchZoomListener != null) {
            // The same transform is mirrored onto the editor's content view, so that view stays
            // aligned with the overlay boxes.
            View target = ((EditorContainerListener) pinchZoomListener).editorContainer.contentView;
            target.setPivotX(0);
            target.setPivotY(0);
            target.setScaleX(currentScale);
            target.setScaleY(currentScale);
            target.setTranslationX(translateX);
            target.setTranslationY(translateY);
        }
    }

    /**
     * Listeners are removed before cancel. ValueAnimator.cancel would otherwise fire the end
     * listener and snap the transform to the old target while a new gesture is moving it.
     */
    public final void cancelAnimation() {
        if (zoomAnimator != null) {
            zoomAnimator.removeAllUpdateListeners();
            zoomAnimator.removeAllListeners();
            zoomAnimator.cancel();
            zoomAnimator = null;
        }
    }

    /**
     * Converts each line's path into view coordinates and passes the list to the overlay. Returns
     * early until the overlay exists and both the source and the parent sizes are positive.
     * Example with CENTER_INSIDE: view 1080x1920, bottomInset 200 so displayH is 1720, source
     * 1000x1000. Scale is min(1.08, 1.72) = 1.08, offsetX = (1080 - 1080)/2 = 0 and offsetY =
     * (1720 - 1080)/2 = 320, so the point (500, 500) maps to (540, 860). With CENTER_CROP the
     * scale is 1.72 and offsetX = -320.
     */
    public final void rebuildRenderModels() {
        if (overlayView == null || sourceWidth <= 0 || sourceHeight <= 0) {
            return;
        }
        // Bounds are taken from parentBounds, not this view's own size, so this mapping is in
        // untransformed view space; the pinch transform is applied on top by applyTransform.
        Rect bounds = parentBounds;
        float viewW = bounds.width();
        float viewH = bounds.height();
        if (viewW <= 0 || viewH <= 0) {
            return;
        }
        float scaleX;
        float scaleY;
        float baseOffsetX = 0;
        float baseOffsetY = 0;
        if (scaleType == ImageView.ScaleType.FIT_XY) {
            // FIT_XY：非均匀拉伸，比例不保持。
            scaleX = viewW / sourceWidth;
            scaleY = viewH / sourceHeight;
        } else {
            // 其它 ScaleType（CENTER_INSIDE / CENTER_CROP 等）：均匀缩放 + 居中。
            float displayH = viewH - bottomInset;
            float scale = (scaleType == ImageView.ScaleType.CENTER_CROP)
                    ? Math.max(viewW / sourceWidth, displayH / sourceHeight)
                    : Math.min(viewW / sourceWidth, displayH / sourceHeight);
            scaleX = scaleY = scale;
            baseOffsetX = (viewW - sourceWidth * scale) / 2f;
            baseOffsetY = (displayH - sourceHeight * scale) / 2f;
        }
        ArrayList<LocalOcrDebugRenderModel> models = new ArrayList<>(lineItems.size());
        // Cleared before the rebuild so that the tap lookups by model id only find lines from the
        // current list.
        renderItemMap.clear();
        for (int i = 0; i < lineItems.size(); i++) {
            EmeraldEyesLineItem item = (EmeraldEyesLineItem)lineItems.get(i);
            LinePB line = item.line;
            PathPB path = line.path;
            if (path == null || path.points == null || path.points.isEmpty()) {
                continue;
            }

            float[] cornerXy = new float[path.points.size() * 2];
            for (int p = 0; p < path.points.size(); p++) {
                PointPB point = path.points.get(p);
                // A missing x or y coordinate counts as 0 and therefore maps to the base offset.
                cornerXy[p * 2] = (float)((point.x != null ? point.x : 0D) * scaleX + baseOffsetX);
                cornerXy[p * 2 + 1] = (float)((point.y != null ? point.y : 0D) * scaleY + baseOffsetY);
            }

            // The center stays an empty array when any center coordinate is missing; the ROI
            // filter below then drops the line.
            float[] centerXy = new float[0];
            if (path.centerPoint != null && path.centerPoint.x != null && path.centerPoint.y != null) {
                centerXy = new float[] {
                    (float)(path.centerPoint.x * scaleX + baseOffsetX),
                    (float)(path.centerPoint.y * scaleY + baseOffsetY)
                };
            }

            // 设置了 ROI 时仅保留中心点落在 ROI 内的句子，没有中心点的句子不保留
            boolean inRoi = true;
            if (roi != null) {
                // roi is compared with centers already in view coordinates, so setRoi expects a
                // rectangle in this container's view space before zoom.
                inRoi = centerXy.length == 2 && roi.contains(centerXy[0], centerXy[1]);
            }
            if (!inRoi) {
                continue;
            }

            // Orientation defaults to 0 when it is absent or not an integer string.
            int orientation = 0;
            try {
                String value = line.orientation;
                if (value != null) {
                    orientation = Integer.parseInt(value);
                }
            } catch (NumberFormatException ignored) {
            }
            // The list index makes each id unique even when several lines share an entity. Skipped
            // lines still use up their index.
            String modelId = item.entity.entityId + "_" + i;
            models.add(new LocalOcrDebugRenderModel(modelId, null, cornerXy, centerXy, line.translatedText, true, orientation));
            renderItemMap.put(modelId, item);
        }
        overlayView.setRenderModels(models);
        // 目标语言是否为中日韩（zh / zh-Hant / ja / ko）
        String targetLang = SP.INSTANCE.getTargetLanguage();
        boolean isCJK = "zh".equals(targetLang) || "zh-Hant".equals(targetLang)
                || "ja".equals(targetLang) || "ko".equals(targetLang);
        overlayView.setTargetLangCJK(isCJK);
        // 开启时使用浅底黑字，否则深底白字。
        TranslateOverlayView ov = overlayView;
        if (ov != null) {
            if (TranslateOcrModeHolder.INSTANCE.enabled) {
                ov.setTranslateFillColor(Color.parseColor("#E6E6E6"));
                ov.setTranslateTextColor(Color.BLACK);
            } else {
                ov.setTranslateFillColor(Color.parseColor("#333438"));
                ov.setTranslateTextColor(Color.WHITE);
            }
        }
    }

    /**
     * 捏合 / 拖动结束——回弹到缩放范围与边界：
     * 1) currentScale &lt; 1 → 回到 1 倍原位；
     * 2) currentScale &gt; 4 → 以捏合锚点为中心缩回 4 倍；
     * 3) 平移限制在 [w*(1-S), 0] / [h*(1-S), 0] 范围内。
     * <p>
     * 在 {@code ACTION_UP / CANCEL} 时由 {@link #dispatchTouchEvent} 触发。
     */
    public final void settleZoom() {
        // 超出 [0.5, 4] 时用回弹插值并震动提示
        boolean overshoot = currentScale > 4.0f || currentScale < 0.5f;
        float viewW = getWidth();
        float viewH = getHeight();
        float finalScale;
        float finalTx;
        // Stays 0 in the below-1 branch, which resets both axes to the original position.
        float finalTy = 0f;
        if (currentScale < 1.0f) {
            finalScale = 1.0f;
            finalTx = 0f;
        } else {
            finalScale = Math.min(4.0f, currentScale);
            if (currentScale > 4.0f) {
                // 以捏合锚点缩回：T_final = T_current × r + (1 - r) × anchor，r = S_final / S_current
                float ratio = (currentScale != 0) ? (finalScale / currentScale) : 1f;
                // Example: scale 5, translateX -400, anchorX 300. The ratio is 0.8, so finalTx =
                // -320 + 0.2 * 300 = -260, which keeps the anchor on the same screen spot.
                finalTx = translateX * ratio + (1f - ratio) * anchorX;
                finalTy = translateY * ratio + (1f - ratio) * anchorY;
            } else {
                finalTx = translateX;
                finalTy = translateY;
            }
            // 边界夹：缩放后 translate 区间 [w*(1-S), 0]
            if (viewW > 0 && viewH > 0) {
                float minTx = viewW * (1f - finalScale);
                // Example: width 1000 at scale 2 gives the range [-1000, 0]. A translateX of 100
                // becomes 0 and -1500 becomes -1000, so no empty edge shows.
                finalTx = Math.max(minTx, Math.min(0f, finalTx));
                float minTy = viewH * (1f - finalScale);
                finalTy = Math.max(minTy, Math.min(0f, finalTy));
            }
        }
        // Exact equality means the transform is already settled. No animation is started, and any
        // earlier animator is left alone.
        if (finalScale == currentScale && finalTx == translateX && finalTy == translateY) {
            targetScale = currentScale;
            return;
        }
        cancelAnimation();
        // The start values are captured so the updater interpolates from the transform as it was
        // when the gesture ended. The end listener receives the final values.
        final float startScale = currentScale;
        final float startTx = translateX;
        final float startTy = translateY;
        final float targetTx = finalTx;
        final float targetTy = finalTy;

        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(200);
        animator.setInterpolator(overshoot ? new OvershootInterpolator() : new DecelerateInterpolator());
        animator.addUpdateListener(new FunFactTranslateUpdater(this, startScale, finalScale, startTx, targetTx, startTy, targetTy));
        animator.addListener(new FunFactTranslateEndListener(this, finalScale, targetTx, targetTy));
        zoomAnimator = animator;

        if (overshoot) {
            VibrateUtils.vibrateBriefly(getContext());
        }

        animator.start();
    }

    // ───── 触摸分发：缩放 + 拖动 + 单击 ─────

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // This initial value is what the tap check near the end reads when neither the pinch
        // branch nor the pan branch returned.
        int action = ev.getActionMasked();
        switch (ev.getActionMasked()) {
            // The first switch only tracks whether the gesture can still be a tap. The move check
            // compares against downX/downY, which the second switch sets on ACTION_DOWN.
            case MotionEvent.ACTION_DOWN -> {
                tapCandidate = true;
            }
            case MotionEvent.ACTION_MOVE -> {
                if (tapCandidate) {
                    float mdx = ev.getX() - downX;
                    float mdy = ev.getY() - downY;
                    if (mdx * mdx + mdy * mdy > touchSlop2 * touchSlop2) {
                        tapCandidate = false;
                    }
                }
            }
            case MotionEvent.ACTION_CANCEL -> {
                tapCandidate = false;
            }
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN -> {
                downX = ev.getX();
                downY = ev.getY();
                ViewParent parent = getParent();
                // Claims the gesture from the parent at first. Whether to keep it is decided once
                // the drag passes the slop.
                if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
            }
            case MotionEvent.ACTION_MOVE -> {
                if (!isPinching && !isPanning && ev.getPointerCount() == 1) {
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    if (dx * dx + dy * dy > touchSlop2 * touchSlop2) {
                        // When zoomed in, the drag becomes a pan. The children get a synthetic
                        // CANCEL so they drop any pressed state. At scale 1 or below, the parent
                        // may intercept again, for example to scroll.
                        if (currentScale > 1.0f) {
                            cancelAnimation();
                            ViewParent parent = getParent();
                            if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                            isPanning = true;
                            lastPanX = ev.getX();
                            lastPanY = ev.getY();
                            MotionEvent cancel = MotionEvent.obtain(ev);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(cancel);
                            cancel.recycle();
                        } else {
                            ViewParent parent = getParent();
                            if (parent != null) parent.requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
            }
        }

        // This snapshot lets the children receive exactly one CANCEL, on the event where pinching
        // starts.
        boolean wasPinching = isPinching;
        if (ev.getPointerCount() >= 2) {
            action = ev.getActionMasked();
            // A second finger always takes over from panning and stops any settle animation in
            // progress.
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL && !isPinching) {
                cancelAnimation();
                ViewParent parent = getParent();
                if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                isPanning = false;
                isPinching = true;
            }
        }

        scaleDetector.onTouchEvent(ev);

        if (isPinching) {
            if (!wasPinching) {
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            }

            if (ev.getPointerCount() < 2) {
                hasFocus = false;
            } else {
                float sumX = 0;
                // On POINTER_UP the lifting finger is left out, so the centroid reflects only the
                // fingers that remain. Example: fingers at x = 100 and 300 give a focus of 200.
                int skipIndexX = (ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP) ? ev.getActionIndex() : -1;
                int cntX = 0;
                for (int i = 0; i < ev.getPointerCount(); i++) {
                    if (i != skipIndexX) {
                        sumX += ev.getX(i);
                        cntX++;
                    }
                }
                float focusX = cntX > 0 ? sumX / cntX : 0;

                float sumY = 0;
                int skipIndexY = (ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP) ? ev.getActionIndex() : -1;
                int cntY = 0;
                for (int i = 0; i < ev.getPointerCount(); i++) {
                    if (i != skipIndexY) {
                        sumY += ev.getY(i);
                        cntY++;
                    }
                }
                float focusY = cntY > 0 ? sumY / cntY : 0;
                // Pointer down and pointer up only reset the baseline, because the centroid jumps
                // when the finger count changes. Only MOVE adds the delta. Example: the focus
                // moves from 200 to 220, so translateX grows by 20.
                if (hasFocus && action != MotionEvent.ACTION_POINTER_DOWN && action != MotionEvent.ACTION_POINTER_UP) {
                    if (action == MotionEvent.ACTION_MOVE) {
                        translateX += focusX - lastFocusX;
                        translateY += focusY - lastFocusY;
                        lastFocusX = focusX;
                        lastFocusY = focusY;
                        applyTransform();
                    }
                } else {
                    lastFocusX = focusX;
                    lastFocusY = focusY;
                    hasFocus = true;
                }
            }

            action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                hasFocus = false;
                // settleZoom runs before isPinching is cleared, so an animation cannot start while
                // pinch handling is still active.
                settleZoom();
                isPinching = false;
            }
            // Every event during a pinch is consumed and never reaches the children.
            return true;
        }

        if (isPanning) {
            action = ev.getActionMasked();
            // Only single-finger moves pan. A second finger would already have switched the
            // gesture to pinching.
            if (action == MotionEvent.ACTION_MOVE && ev.getPointerCount() == 1) {
                translateX += ev.getX() - lastPanX;
                translateY += ev.getY() - lastPanY;
                lastPanX = ev.getX();
                lastPanY = ev.getY();
                applyTransform();
            }
            action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                settleZoom();
                isPanning = false;
            }
            return true;
        }

        // 单击命中翻译框时交给 overlay 处理并吞掉事件
        if (action == MotionEvent.ACTION_UP
                && tapCandidate && overlayView != null
                && overlayView.handleTap(ev.getX(), ev.getY())) {
            tapCandidate = false;
            return true;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            tapCandidate = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    // ───── 生命周期 override ─────

    /**
     * 首次展示时建好 overlay、绑定监听。
     */
    @Override
    public final void onShow() {
        // The overlay is created once and fills the container; later calls do nothing. The tap
        // adapter receives this container.
        if (overlayView == null) {
            overlayView = new TranslateOverlayView(getContext());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -1);
            addView(overlayView, lp);
            overlayView.setOnRenderModelTapListener(new TypewriterCallbackAdapter(9, this));
        }
    }

    @Override
    public final void onGenerateLineList(String oid, String extra, ArrayList filterLineList) {
        LogCatLog.i("FunFactTranslateContainer", "onGenerateLineList: " + JSON.toJSONString(filterLineList));
        // The render models are rebuilt before the change listener runs, so the listener sees the
        // overlay already updated.
        this.lineItems = filterLineList;
        rebuildRenderModels();
        if (translateResultChangedListener != null) {
            translateResultChangedListener.run();
        }

        // 翻译耗时监控：从 startTimes 记录的开始时间到首次出现带 translatedText 的 line 回调
        Long startTime = (Long)startTimes.get(oid);
        Boolean flag = (Boolean)translatedFlags.get(oid);
        if (startTime != null && Boolean.FALSE.equals(flag)) {
            boolean hasTranslation = false;
            for (Object item : filterLineList) {
                // The first line with non-empty translatedText ends the timing; a callback without
                // any translation leaves the timer running.
                if (!TextUtils.isEmpty(((EmeraldEyesLineItem)item).line.translatedText)) {
                    hasTranslation = true;
                    break;
                }
            }
            if (hasTranslation) {
                long cost = System.currentTimeMillis() - startTime;
                HashMap<String, String> perfMap = new HashMap<>();
                perfMap.put("filterId", oid);
                perfMap.put("cost", String.valueOf(cost));
                perfMap.put("lineCount", String.valueOf(filterLineList.size()));
                PerfMonitorManager.commonCount("4107", 1, perfMap);
                LogCatLog.i("FunFactTranslateContainer", "translate埋点4107: 拍照翻译耗时, filterId=" + oid + ", cost=" + cost + "ms, lineCount=" + filterLineList.size());
                translatedFlags.put(oid, Boolean.TRUE);
            }
        }
    }

    @Override
    public final void onGenerateStateChanged(FilterBatch batch, String state) {
        super.onGenerateStateChanged(batch, state);
        // 保存 source 尺寸供坐标转换使用
        this.sourceWidth = batch.roiWidth;
        this.sourceHeight = batch.roiHeight;
    }

    // ───── Setter：外部注入参数 ─────

    /**
     * 设置有效检测区域：翻译框只显示中心点在 roi 内的句子。
     */
    public void setRoi(RectF r) {
        // The rectangle is copied so later changes by the caller do not affect filtering. Passing
        // null removes the filter, and the boxes are rebuilt at once.
        this.roi = r != null ? new RectF(r) : null;
        rebuildRenderModels();
    }
}
