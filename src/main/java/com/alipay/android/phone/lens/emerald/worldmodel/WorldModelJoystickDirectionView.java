/*
 * Draws a touch joystick and turns drags into one of eight compass directions or none. The
 * constructor loads and scales the bitmaps from resources; onSizeChanged fixes the center, the
 * square image bounds and the drag radius. onTouchEvent moves the thumb, classifies its angle,
 * calls dispatchDirection and invalidates so onDraw repaints. While untouched onDraw paints an
 * idle image with a label; while touched it paints an active image plus a base, knob and arrow
 * turned toward the drag. dispatchDirection forwards only changes, posting a command to the
 * fragment's view model, which it reaches through the listener.
 */
package com.alipay.android.phone.lens.emerald.worldmodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.obfuscated.RunnableDispatcher;
import com.alipay.android.phone.torchlog.event.BaseSpmEvent;
import com.alipay.android.phone.torchlog.event.TorchClickEvent;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", Level="product", BundleName="multiplatform-phone-product_lens", Product=":multiplatform-phone-product_lens")
public final class WorldModelJoystickDirectionView extends View {

    /**
     * thumbSize is the side of the square bounds that the idle and active images fill; outerSize
     * is the full joystick extent used to derive maxThumbDistance.
     */
    public int thumbSize;
    public int outerSize;

    /**
     * Drags closer to the center than this system slop count as no direction, and the base, knob
     * and arrow are then left unrotated or hidden.
     */
    public float touchSlop;

    public RectF bounds;

    public Paint paint;

    public Matrix baseMatrix;
    public Bitmap baseBitmap;

    public Matrix knobMatrix;
    public Bitmap knobBitmap;


    // The maximum distance the thumb can be dragged from the center of the base
    public float maxThumbDistance;

    // The center of the base, which is the center of the view
    public float centerX;
    public float centerY;

    // The current position of the thumb
    public float thumbX;
    public float thumbY;

    /**
     * Set on press or move and cleared on release or cancel; it picks which branch onDraw paints.
     */
    public boolean touching;

    public String label;
    public Paint labelPaint;
    /**
     * Offset from bounds.top to the label baseline, negative so the text sits above the images.
     */
    public float labelY;

    // Arrow drawn on the orbit around the center
    public Matrix arrowMatrix;
    public Bitmap arrowBitmap;
    /**
     * A diameter: onDraw halves it to place the arrow on a circle around the view center.
     */
    public int arrowOrbit;

    public Bitmap idleBitmap;
    public Bitmap activeBitmap;

    public OnDirectionChangeListener listener;

    /**
     * Last dispatched direction, compared in dispatchDirection to drop repeats.
     */
    public WorldModelDirection direction = WorldModelDirection.NONE;

    public WorldModelJoystickDirectionView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        baseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.world_model_joystick_base);
        int baseSize = getResources().getDimensionPixelSize(R.dimen.world_model_joystick_base_size);
        baseBitmap = Bitmap.createScaledBitmap(baseBitmap, baseSize, baseSize, true);
        baseMatrix = new Matrix();

        knobBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.world_model_joystick_knob);
        int knobWidth = getResources().getDimensionPixelSize(R.dimen.world_model_joystick_knob_width);
        int knobHeight = getResources().getDimensionPixelSize(R.dimen.world_model_joystick_knob_height);
        knobBitmap = Bitmap.createScaledBitmap(knobBitmap, knobWidth, knobHeight, true);
        knobMatrix = new Matrix();

        arrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.world_model_joystick_arrow);
        int arrowWidth = getResources().getDimensionPixelSize(R.dimen.world_model_joystick_arrow_width);
        int arrowHeight = getResources().getDimensionPixelSize(R.dimen.world_model_joystick_arrow_height);
        arrowBitmap = Bitmap.createScaledBitmap(arrowBitmap, arrowWidth, arrowHeight, true);
        arrowMatrix = new Matrix();
        arrowOrbit = getResources().getDimensionPixelSize(R.dimen.world_model_joystick_arrow_orbit);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        idleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.world_model_join_this_equipment);
        activeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.world_model_join_this_equipment_active);

        bounds = new RectF();

        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();

        outerSize = getResources().getDimensionPixelSize(R.dimen.world_model_joystick_view_height);
        thumbSize = getResources().getDimensionPixelSize(R.dimen.world_model_joystick_thumb_size);

        label = getContext().getString(R.string.world_model_join_this_equipment);
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(0xCCFFFFFF);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(DensityUtil.dip2px(getContext(), 12f));
        labelPaint.setShadowLayer(DensityUtil.dip2px(getContext(), 2f), 0f, DensityUtil.dip2px(getContext(), 1f),
                0x4D000000);
        // Puts the baseline 16dp plus the font descent above bounds.top, so the descenders end
        // 16dp above the image.
        labelY = -DensityUtil.dip2px(getContext(), 16f) - labelPaint.getFontMetrics().descent;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        centerX = w / 2f;
        centerY = h / 2f;

        bounds.set(centerX - thumbSize / 2f, centerY - thumbSize / 2f,
                centerX + thumbSize / 2f, centerY + thumbSize / 2f);

        // Leaves room for half the base image and a 6dp margin, so the base, drawn centered on the
        // thumb, stays inside outerSize. Example: outerSize 200, base 80 wide, 6dp as 18px gives
        // 100 - 40 - 18 = 42.
        maxThumbDistance = outerSize / 2f - baseBitmap.getWidth() / 2f - DensityUtil.dip2px(getContext(), 6f);

        thumbX = centerX;
        thumbY = centerY;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // On press, logs a click event carrying the fragment's live, session and query
                // ids; the listener must be a WorldModelJoystickListener because it is cast. With
                // no break, control falls into the move case, so the press point is handled like a
                // drag.
                if (listener != null) {
                    WorldModelJoystickListener fragmentListener = (WorldModelJoystickListener) listener;
                    LogCatLog.d("WorldModelFragment", "onDirectionActionDown");
                    BaseSpmEvent clickEvent = (TorchClickEvent) AutoTrackerUtils.createClickEvent(this)
                            .spm("a5053.b164105.c464976.d684060");
                    WorldModelFragment fragment = fragmentListener.mFragment;
                    ((TorchClickEvent) clickEvent.addParams("live_id", fragment.mLiveId))
                            .addParams("session_id", fragment.mSessionId)
                            .addParams("query_id", fragment.mQueryId).click();
                }
            case MotionEvent.ACTION_MOVE: {
                touching = true;
                float deltaX = x - centerX;
                float deltaY = y - centerY;

                // The distance between the center-point of the view and the touch point
                float distance = (float) Math.hypot(deltaX, deltaY);

                // Clamps the thumb to the circle of radius maxThumbDistance along the touch ray.
                // Example: max 40, touch at deltaX 48, deltaY -64 (distance 80) gives ratio 0.5
                // and a thumb at center + (24, -32).
                if (distance > maxThumbDistance) {
                    float ratio = maxThumbDistance / distance;
                    thumbX = centerX + deltaX * ratio;
                    thumbY = centerY + deltaY * ratio;
                } else {
                    thumbX = x;
                    thumbY = y;
                }

                // Adding 90 makes straight up read 0 on screen coordinates where y grows down.
                // Example: deltaX 0, deltaY -50 gives atan2 = -90, so 0 and FORWARD; deltaX 50,
                // deltaY 0 gives 90, RIGHT; deltaX -50, deltaY 0 gives 270, LEFT.
                if (distance > touchSlop) {
                    double degrees = Math.toDegrees(Math.atan2(deltaY, deltaX)) + 90.0;

                    // atan2 plus 90 spans -90 to 270; wrapping negatives brings it into 0 to 360
                    // so each 45-degree sector test below works.
                    if (degrees < 0.0) {
                        degrees += 360.0;
                    }

                    if (degrees >= 337.5 || degrees < 22.5) {
                        // 337.5 - 22.5
                        dispatchDirection(WorldModelDirection.FORWARD);
                    } else if (degrees < 67.5) {
                        // 22.5 - 67.5
                        dispatchDirection(WorldModelDirection.FORWARD_RIGHT);
                    } else if (degrees < 112.5) {
                        // 67.5 - 112.5
                        dispatchDirection(WorldModelDirection.RIGHT);
                    } else if (degrees < 157.5) {
                        // 112.5 - 157.5
                        dispatchDirection(WorldModelDirection.BACKWARD_RIGHT);
                    } else if (degrees < 202.5) {
                        // 157.5 - 202.5
                        dispatchDirection(WorldModelDirection.BACKWARD);
                    } else if (degrees < 247.5) {
                        // 202.5 - 247.5
                        dispatchDirection(WorldModelDirection.BACKWARD_LEFT);
                    } else if (degrees < 292.5) {
                        // 247.5 - 292.5
                        dispatchDirection(WorldModelDirection.LEFT);
                    } else {
                        // 292.5 - 337.5
                        dispatchDirection(WorldModelDirection.FORWARD_LEFT);
                    }

                } else {
                    // Inside the slop the direction reverts to NONE, so easing back to the center
                    // stops movement without releasing.
                    dispatchDirection(WorldModelDirection.NONE);
                }

                invalidate();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Release recenters the thumb and sends NONE; dispatchDirection skips it if NONE
                // was already current.
                touching = false;
                thumbX = centerX;
                thumbY = centerY;

                dispatchDirection(WorldModelDirection.NONE);

                invalidate();
                break;
            }
            default:
                return super.onTouchEvent(event);
        }

        // Returning true for the press keeps the later move and release events coming to this
        // view.
        return true;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both images are drawn into the same thumb-sized bounds, so they swap in place between
        // states.
        if (touching) {
            if (activeBitmap != null) {
                canvas.drawBitmap(activeBitmap, null, bounds, paint);
            }

            if (baseBitmap != null) {
                float deltaX = thumbX - centerX;
                float deltaY = thumbY - centerY;
                float distance = (float) Math.hypot(deltaX, deltaY);
                boolean show = touching && distance > touchSlop;
                float degrees = 0f;

                if (show) {
                    degrees = (float) Math.toDegrees(Math.atan2(deltaY, deltaX));
                }

                // Order matters: move the bitmap's center to the origin, rotate about it, then
                // move it to the thumb, so the rotation spins the image in place.
                baseMatrix.reset();
                baseMatrix.postTranslate(-baseBitmap.getWidth() / 2f, -baseBitmap.getHeight() / 2f);

                if (show) {
                    baseMatrix.postRotate(degrees + 90f);
                }

                baseMatrix.postTranslate(thumbX, thumbY);
                canvas.drawBitmap(baseBitmap, baseMatrix, paint);

                if (show && knobBitmap != null) {
                    knobMatrix.reset();
                    knobMatrix.postTranslate(-knobBitmap.getWidth() / 2f, -knobBitmap.getHeight() / 2f);
                    // Lifts the knob from the base center to just inside its rim (half the base
                    // width minus 4.5dp) before rotating, so it orbits to the edge facing the
                    // drag.
                    knobMatrix.postTranslate(0f, -(baseBitmap.getWidth() / 2f - DensityUtil.dip2px(getContext(), 4.5f)));
                    knobMatrix.postRotate(degrees + 90f);
                    knobMatrix.postTranslate(thumbX, thumbY);

                    canvas.drawBitmap(knobBitmap, knobMatrix, paint);
                }

                if (show && arrowBitmap != null) {
                    // The arrow circles the fixed view center, not the thumb, at the drag angle,
                    // and is turned by the same +90 offset as the base.
                    float radius = arrowOrbit / 2f;
                    float cx = centerX + (float) Math.cos(Math.toRadians(degrees)) * radius;
                    float cy = centerY + (float) Math.sin(Math.toRadians(degrees)) * radius;

                    arrowMatrix.reset();
                    arrowMatrix.postTranslate(-arrowBitmap.getWidth() / 2f, -arrowBitmap.getHeight() / 2f);
                    arrowMatrix.postRotate(degrees + 90f);
                    arrowMatrix.postTranslate(cx, cy);
                    canvas.drawBitmap(arrowBitmap, arrowMatrix, paint);
                }
            }
        } else {
            if (idleBitmap != null) {
                canvas.drawBitmap(idleBitmap, null, bounds, paint);
            }

            // The label is centered horizontally on the view and placed above the idle image by
            // labelY.
            canvas.drawText(label, centerX, bounds.top + labelY, labelPaint);
        }
    }

    public void setOnDirectionChangeListener(OnDirectionChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Records the new direction even when no listener is set, so getCurrentDirection stays
     * accurate.
     */
    public final void dispatchDirection(WorldModelDirection direction) {
        // Repeated moves within one sector produce one message instead of one per touch event.
        if (this.direction == direction) {
            return;
        }

        this.direction = direction;

        if (listener != null) {
            WorldModelJoystickListener fragmentListener = (WorldModelJoystickListener) listener;
            LogCatLog.d("WorldModelFragment", "onDirectionChange, direction=" + direction);
            WorldModelViewModel viewModel = fragmentListener.mFragment.mViewModel;
            if (viewModel != null) {
                LogCatLog.d("WorldModelViewModel", "sendDirectionMessage, direction=" + direction);
                // Wraps the view model and direction in a runnable and queues it with postCommand.
                RunnableDispatcher runnable = new RunnableDispatcher(viewModel, direction, 27);
                viewModel.postCommand(runnable);
                return;
            }
            // The direction is kept but nothing is sent while the fragment has no view model.
            LogCatLog.w("WorldModelFragment", "onDirectionChange, mViewModel is null");
        }
    }

    /**
     * Returns the last value passed through dispatchDirection, NONE before any touch.
     */
    public WorldModelDirection getCurrentDirection() {
        return direction;
    }

    @MpaasClassInfo(ExportJarName="unknown", Level="product", BundleName="multiplatform-phone-product_lens", Product=":multiplatform-phone-product_lens")
    public interface OnDirectionChangeListener {
    }
}
