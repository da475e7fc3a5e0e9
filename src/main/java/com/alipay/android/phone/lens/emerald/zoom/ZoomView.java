/*
 * Draws a curved zoom dial near the bottom of the view and turns horizontal drags into a zoom
 * percentage reported through ZoomCallback. On touch down it reads the current and maximum zoom
 * ratios from the callback and turns them into a starting dial angle. Each move past a 15 px
 * threshold shifts that angle by the drag distance over the view width, clamps it, and reports the
 * percentage. onDraw paints the ticks, rotated by the angle, only while a touch is active, and it
 * also raises the notifying flag that gates every progress report. On lift or cancel the angle is
 * kept and a delayed task is posted after 100 ms.
 */
package com.alipay.android.phone.lens.emerald.zoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.alipay.android.phone.lens.obfuscated.DelayedActionRunnable;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View_onTouchEvent_androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.util.DimensionUtil;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class ZoomView extends View implements View_onTouchEvent_androidviewMotionEvent_stub {

    private static final String TAG = "ZoomView";
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Half the view width from the last onSizeChanged, so 2 * halfWidth is the full width used
     * both for the dial bounds and as the drag divisor.
     */
    public int halfWidth;
    public Context context;

    public Rect dialRect;

    /**
     * Dial angle at touch down, in the range -1.25 (full zoom) to 0 (no zoom); the drag offset is
     * added to it on each move.
     */
    public float currentDegree = 0;
    /**
     * Clamped angle from the latest move; onDraw multiplies it by 80 to rotate the ticks, so its
     * range of -1.25..0 gives -100..0 degrees.
     */
    public float moveDegree;

    public Paint arcPaint;
    public Paint linePaint;
    public float touchDownX;

    /**
     * Radius of the tick circle: halfWidth + 40, capped at 800 px; for a 1080 px wide view it is
     * 580.
     */
    public int dialRadius = 0;

    /**
     * Vertical centre of the dial area, view height minus panelHeight, so the dial rises when the
     * panel grows.
     */
    public int baseY;

    /**
     * Reserved bottom space in px: 210 dp normally, 300 dp while setPanelVisible(true) is in
     * effect.
     */
    public int panelHeight = 0;
    public Bitmap thumbBitmap;
    public Rect bitmapRect;

    /**
     * Set on touch down; while false onDraw paints nothing.
     */
    public boolean touchActive = false;

    /**
     * Raised by onDraw only while touchActive is set, and required before any onZoomProgress call,
     * so a gesture reports nothing until a frame has been drawn for it.
     */
    public boolean notifying = false;
    /**
     * True from touch down until the first reported move, so exactly one report per gesture
     * carries isFirst = true.
     */
    public boolean zoomPending = false;

    /**
     * Removed on each touch down and reposted 100 ms after each lift or cancel, so at most one run
     * is pending.
     */
    public DelayedActionRunnable resetTask;
    public ZoomCallback callback;

    public ZoomView(Context context, final ZoomCallback callback) {
        super(context);
        // When a patch handler exists and returns constructor code, that code runs after super and
        // the rest of this body is skipped; the same proxy check heads every method below.
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context, callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // The runnable gets this view; it is only posted and removed by the touch handler below.
        DelayedActionRunnable resetTask = new DelayedActionRunnable(6, this);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(resetTask);
        this.resetTask = resetTask;
        this.context = context;
        this.callback = callback;
        this.linePaint = new Paint();
        this.linePaint.setAntiAlias(true);

        this.arcPaint = new Paint();
        this.arcPaint.setStrokeWidth(7f);
        this.arcPaint.setAntiAlias(true);

        // Starts with the smaller panel height; setPanelVisible switches between 210 and 300 dp.
        this.panelHeight = DimensionUtil.dip2px(context, 210f);

        this.dialRect = new Rect();
        this.bitmapRect = new Rect();
        thumbBitmap = DexAOPEntry.android_graphics_BitmapFactory_decodeResource_proxy_2(context.getResources(), 698679301);
    }

    @Override
    public void setVisibility(int visibility) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(visibility), this, redirect, "7", int.class, void.class).isSupported) {
            return;
        }
        // Unless patched, this adds nothing to View's behaviour.
        super.setVisibility(visibility);
    }

    public final void setPanelVisible(boolean display) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(display), this, redirect, "3", boolean.class, void.class).isSupported) {
            return;
        }
        LogCatLog.i(TAG, "panelVisibleChange: " + display);
        // Only baseY depends on panelHeight, so re-running the size logic with the current size is
        // enough; the zero old sizes are ignored there.
        panelHeight = DimensionUtil.dip2px(context, display ? 300f : 210f);
        // No invalidate follows, so the dial moves to the new baseY on the next draw.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(canvas, this, redirect, "4", Canvas.class, void.class).isSupported) {
            return;
        }
        // The bounds are rebuilt on every draw from halfWidth and baseY: an 80 px side inset and
        // 250 px above and below baseY.
        dialRect.left = 80;
        dialRect.top = baseY - 250;
        dialRect.right = (halfWidth * 2) - 80;
        dialRect.bottom = baseY + 250;

        if (!touchActive) {
            notifying = false;
            return;
        }
        // Setting this here, not on touch down, ties progress reports to at least one drawn frame.
        notifying = true;

        // draw the minus and plus markers
        {
            linePaint.setColor(Color.RED);
            linePaint.setStrokeWidth(2);
            linePaint.setStyle(Paint.Style.STROKE);

            // Minus and plus sit 30 px inside the dial's left and right edges, 120 px above its
            // bottom, each stroke 30 px long.
            float leftX = dialRect.left + 30;
            float leftY = dialRect.bottom - 120;
            float rightX = dialRect.right - 30;
            linePaint.setColor(context.getResources().getColor(698548406));
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(7);
            linePaint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawLine(leftX - 15, leftY, leftX + 15, leftY, linePaint); // minus on the left
            canvas.drawLine(rightX - 15, leftY, rightX + 15, leftY, linePaint); // plus on the right
            canvas.drawLine(rightX, leftY - 15, rightX, leftY + 15, linePaint);
        }

        canvas.save();

        // draw arc
        float circleCenterX = (dialRect.right + 80) / 2f; // 屏幕中间
        // The circle centre is 500 px below baseY and, as (2 * halfWidth - 80 + 80) / 2, always
        // equals halfWidth; a 1080 px wide view gives 540.
        float radius = dialRadius;
        float circleCenterY = dialRect.bottom + 250;

        // moveDegree -1.25 gives -100, turning the tick fan from the right of the top to its left.
        float rushDegree = 80f * this.moveDegree;

        arcPaint.setStrokeWidth(10);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(context.getResources().getColor(698548407));

        // Eleven ticks 10 degrees apart, from 90 to 190 before rotation; each runs from radius +
        // 40 in to radius along its angle, and 90 degrees points straight up because x and y
        // subtract the cosine and sine.
        for (int i = 0; i < 11; i++) {
            float angle = 90 + i * 10f + rushDegree;//mMoveDegree正数右移,负数左移
            float radians = (float) Math.toRadians(angle);
            float startX = (float) (circleCenterX - (radius + 40f) * Math.cos(radians));
            float startY = (float) (circleCenterY - (radius + 40f) * Math.sin(radians));
            float stopX = (float) (circleCenterX - radius * Math.cos(radians));
            float stopY = (float) (circleCenterY - radius * Math.sin(radians));

            // Opacity depends only on the rotated angle: full from 75 to 110 degrees, fading on
            // both sides to 0 below 40 and from 140 up. At rest the ticks at 90, 100 and 110 are
            // opaque, 120 gets 180, 130 gets 75, and 140 and beyond vanish.
            int alpha = 0;
            if (angle < 40f) {
                alpha = 0;
            } else if (angle < 45f) {
                alpha = 10;
            } else if (angle < 50f) {
                alpha = 75;
            } else if (angle < 55f) {
                alpha = 125;
            } else if (angle < 61f) {
                alpha = 180;
            } else if (angle < 70f) {
                alpha = 200;
            } else if (angle < 75f) {
                alpha = 200;
            } else if (angle >= 75f && angle <= 110f) {
                alpha = 255; // center
            } else if (angle < 115f) {
                alpha = 200;
            } else if (angle < 121f) {
                alpha = 180;
            } else if (angle < 127f) {
                alpha = 125;
            } else if (angle < 135f) {
                alpha = 75;
            } else if (angle < 140f) {
                alpha = 10;
            } else {
                alpha = 0;
            }
            arcPaint.setColor(Color.argb(alpha, 255, 255, 255));
            canvas.drawLine(startX, startY, stopX, stopY, arcPaint);
        }

        float stemX = (dialRect.right + 80) / 2f;
        // With sin 90 = 1 this is 80 px above the circle top; the stem ends at the circle top, 40
        // px past the outer end of the upright tick.
        float stemYBottom = (float) (circleCenterY - Math.sin(Math.toRadians(90)) * radius) - 80f;
        float stemYTop = stemYBottom + 80f;
        linePaint.setStrokeWidth(10);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(context.getResources().getColor(698548408));
        canvas.drawLine(stemX, stemYBottom, stemX, stemYTop, linePaint);

        // The thumb bitmap is scaled into a 40 x 34 px box centred on the stem, 40 px below its
        // lower end.
        float bitmapTop = stemYTop + 40f;
        bitmapRect.left = (int) (stemX - 20f);
        bitmapRect.top = (int) bitmapTop;
        bitmapRect.right = (int) (stemX + 20f);
        bitmapRect.bottom = (int) (bitmapTop + 34d);
        canvas.drawBitmap(thumbBitmap, null, bitmapRect, linePaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] args = new Object[9];
            args[0] = w;
            args[4] = int.class;
            args[1] = h;
            args[5] = int.class;
            args[2] = oldw;
            args[6] = int.class;
            args[3] = oldh;
            args[7] = int.class;
            args[8] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "5").isSupported) {
                return;
            }
        }
        halfWidth = w / 2;
        baseY = h - panelHeight;
        // A 1080 px wide view gives 580; from 1522 px wide upward the cap of 800 applies.
        dialRadius = halfWidth + 40;
        if (dialRadius > 800) {
            dialRadius = 800;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(event, this, redirect, "6", MotionEvent.class, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            // Exact ZoomView instances go through DexAOPEntry's onTouchEvent proxy; subclasses
            // skip it and reach the private handler directly.
            if (getClass() != ZoomView.class) {
                return __onTouchEvent_stub_private(event);
            }
            return DexAOPEntry.android_view_View_onTouchEvent_proxy(ZoomView.class, this, event);
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves unchanged through the unchecked rethrow
            // helper.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean __onTouchEvent_stub(MotionEvent event) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(event, this, redirect, "1", MotionEvent.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return __onTouchEvent_stub_private(event);
    }

    private boolean __onTouchEvent_stub_private(MotionEvent event) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(event, this, redirect, "2", MotionEvent.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }

        float x = event.getX();
        int actionMask = event.getActionMasked();
        DelayedActionRunnable delayedActionRunnable = this.resetTask;
        ZoomCallback zoomCallback = this.callback;
        // Mask 3 is ACTION_CANCEL and skips the switch entirely, while 1 (ACTION_UP) breaks out of
        // it, so both end in the lift handling below.
        if (actionMask != 3) {
            switch (actionMask) {
                case 0:
                    LogCatLog.d(TAG, "ACTION_DOWN");
                    this.touchDownX = x;
                    this.touchActive = true;
                    removeCallbacks(delayedActionRunnable);
                    zoomPending = true;
                    // Ratios are treated as 1.0 for no zoom: max 10 and current 4 give a range of
                    // 9, a percent of 3/9 and a start angle of -0.4167. A max of 1 or less gives
                    // percent 0, avoiding a divide by zero.
                    float maxRatio = zoomCallback.getMaxZoomRatio();
                    float max = maxRatio - 1.0f;
                    float current = zoomCallback.getCurrentZoomRatio();
                    float percent = max > 0f ? (current - 1.0f) / max : 0f;
                    this.currentDegree = (-1f * percent) * Math.abs(-1.25f);

                    LogCatLog.d(TAG, "initCurrentDegree, zoomRange=" + max + ", currentZoomRatio=" +
                            current + ", currentPercent=" + percent + ", mCurrentDegree=" + this.currentDegree);

                    return true;
                case 1:
                    break;
                case 2:
                    LogCatLog.d(TAG, "ACTION_MOVE");
                    float changed = x - this.touchDownX;
                    // Moves within 15 px of the down point leave the angle untouched and trigger
                    // no redraw.
                    if (Math.abs(changed) > 15) {
                        // Dragging the full view width changes the angle by 1.0. From -0.4167, a
                        // 270 px leftward drag on a 1080 px view gives -0.6667, about 53.3 %. A
                        // zero width gives an infinite quotient, which the clamp turns into 0 or
                        // -1.25.
                        this.moveDegree = this.currentDegree + (changed / (this.halfWidth * 2));
                        if (this.moveDegree >= 0f) {
                            this.moveDegree = 0f;
                        } else if (this.moveDegree <= -1.25f) {
                            this.moveDegree = -1.25f;
                        }
                        LogCatLog.d(TAG, "mMoveDegree:" + this.moveDegree);

                        if (this.notifying) {
                            float zoomPercent = (Math.abs(this.moveDegree) / Math.abs(-1.25f)) * 100f;
                            if (zoomPending) {
                                zoomPending = false;
                                // The first report of a gesture is sent twice, once with isFirst
                                // true and once false, with the same percent.
                                zoomCallback.onZoomProgress(zoomPercent, true);
                            }
                            zoomCallback.onZoomProgress(zoomPercent, false);
                        }
                        postInvalidate();
                    }
                    return true;
                default:
                    return true;
            }
        }
        LogCatLog.d(TAG, "ACTION_UP");
        // Keeps the last dragged angle and reports it; moveDegree holds whatever the latest move
        // set, even when this gesture never passed the threshold.
        this.currentDegree = this.moveDegree;
        this.zoomPending = false;
        if (this.notifying) {
            float zoomPercent = (Math.abs(this.currentDegree) / Math.abs(-1.25f)) * 100f;
            zoomCallback.onZoomProgress(zoomPercent, false);
        }
        // Removing before posting leaves a single pending run 100 ms after the latest lift.
        removeCallbacks(delayedActionRunnable);
        postDelayed(delayedActionRunnable, 100);
        return true;
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so nothing is checked at run time and the throwable leaves as is;
        // callers write throw only to satisfy the compiler.
        throw (T) thrown;
    }

    /**
     * Supplies ratios where 1.0 means no zoom and receives percentages from 0 to 100, with 100 at
     * the far end of the dial.
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface ZoomCallback {
        float getCurrentZoomRatio();

        float getMaxZoomRatio();

        void onZoomProgress(float percent, boolean isFirst);
    }

}
