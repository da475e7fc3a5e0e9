/*
 * Draws a dimming mask with a clear window in the middle. Four side strips fill the space around a
 * centered clip view, and that view's background bitmap masks the window's own corners. onMeasure
 * sizes the window as a square on the shorter side minus clipMargin on each edge. When inputType
 * is 3, it instead uses a rectangle whose height-to-width ratio comes from flashAppCoverParams,
 * and onLayout then centers the window and wraps the strips around it. setClipVisible fades the
 * whole mask between full and half opacity, and hideRunnable restores it after a delay.
 */
package com.pelrilia.leopard.picture.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.utils.DisplayUtils;
import com.pelrilia.leopard.utils.JsonUtil;
import com.pelrilia.leopard.utils.LoggerUtils;
import com.pelrilia.leopard.utils.UiHandler;

import java.util.Map;

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
public class ClipWindowView extends FrameLayout {

    /**
     * Positions of the left, right, top and bottom strips in clipViews; initViews and every
     * measure and layout pass index the array through these.
     */
    public static int INDEX_LEFT = 0;
    public static int INDEX_RIGHT = 1;
    public static int INDEX_TOP = 2;
    public static int INDEX_BOTTOM = 3;

    /**
     * Centered window view; its background bitmap is the only part of the mask drawn inside the
     * window.
     */
    public View clipWindow;
    /**
     * Gap in pixels between the view edge and the window on the short axis, read from the
     * clipMargin attribute; defaults to 0.
     */
    public int clipMargin;
    /**
     * Mask color for the side strips and the window bitmaps; defaults to argb(100, 0, 255, 0) when
     * the attribute is absent.
     */
    public int bgColor;
    /**
     * Only values above 0 make updateClipBitmap draw rounded corners; at 0 or below the window
     * keeps whatever background it already has.
     */
    public float cornerRadius;
    public float borderWidth = 0f;
    public int borderColor = Color.WHITE;
    /**
     * Last rounded-corner bitmap, recycled whenever a new one replaces it.
     */
    public Bitmap clipBitmap;

    /**
     * Value 3 selects the cover layout in onMeasure and a transparent window background; any other
     * value keeps the square circle layout.
     */
    public int inputType;
    /**
     * Stored and logged by updateStyle and the measure passes, but used in no size computation
     * here.
     */
    public int originalWidth = -1;
    public int originalHeight = -1;
    /**
     * JSON text read for string entries imageWidth and imageHeight; empty means the default 1.22
     * ratio.
     */
    public String flashAppCoverParams = "";

    /**
     * Size, radius and border that clipBitmap was drawn with; a value of -1 forces a rebuild on
     * the next updateClipBitmap.
     */
    public int cachedWidth = -1;
    public int cachedHeight = -1;
    public float cachedCornerRadius = -1f;
    public float cachedBorderWidth = -1f;
    /**
     * True while the dim animation runs; cleared in its onAnimationEnd.
     */
    public boolean animationStarted;
    public View[] clipViews = new View[4];
    /**
     * Set when a dim starts and cleared only by setClipVisible(false), so further
     * setClipVisible(true) calls do nothing until a hide request; hideRunnable checks it to skip
     * restoring opacity if the mask was dimmed again during the delay.
     */
    public boolean isAnimating;
    // Fades the mask back to full opacity unless a new fade-out has started meanwhile.
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (isAnimating) {
                return;
            }

            final Drawable bg = clipWindow.getBackground();
            if (bg != null) {
                // Reverses the dim: the drawable's alpha goes from 127 to 255 and each strip from
                // 0.5 to 1 over 500 ms.
                ValueAnimator animator = ValueAnimator.ofFloat(0.5f, 1f);
                animator.setDuration(500);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        final float alpha = (Float) animation.getAnimatedValue();
                        bg.setAlpha((int) (alpha * 255));
                        for (View clipView : clipViews) {
                            clipView.setAlpha(alpha);
                        }
                    }
                });
                animator.start();
            }
        }
    };

    public ClipWindowView(Context context, AttributeSet attrs){
        super(context, attrs);
        // Style argument 0 means only attrs and the theme supply ClipWindowView attributes.
        this.initViews(context, attrs, 0);
    }


    /**
     * Rebuilds the corner mask only when size, radius or border differ from the cached values; a
     * second measure at the same 1000x1220 size with unchanged radius returns without allocating.
     * The old bitmap is recycled before the new one becomes the window background.
     */
    public final void updateClipBitmap(int bitmapWidth, int bitmapHeight) {
        if (cornerRadius <= 0) {
            return;
        }
        
        if (clipBitmap == null || cachedWidth != bitmapWidth || cachedHeight != bitmapHeight || 
                cachedCornerRadius != cornerRadius || cachedBorderWidth != borderWidth) {
            if (clipBitmap != null) {
                clipBitmap.recycle();
            }
            clipBitmap = createClipBitmap(bitmapWidth, bitmapHeight);
            cachedWidth = bitmapWidth;
            cachedHeight = bitmapHeight;
            cachedCornerRadius = cornerRadius;
            cachedBorderWidth = borderWidth;
            clipWindow.setBackground(new BitmapDrawable(getResources(), clipBitmap));
        }
    }

    public Bitmap createBackgroundBitmap(int color) {
        // The bitmap is a square with the screen width as its side; BitmapDrawable stretches it to
        // the window bounds, so the cut-out circle touches all four window edges.
        final int diameter = DisplayUtils.getScreenWidth(getContext());
        final Bitmap output = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        canvas.drawRect(0, 0, diameter, diameter, paint);

        // Punch a transparent circle out of the filled square.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        final float radius = diameter / 2f;
        // Color does not matter under CLEAR; the covered pixels become fully transparent.
        paint.setColor(Color.WHITE);
        canvas.drawCircle(radius, radius, radius, paint);
        paint.setXfermode(null);

        return output;
    }

    /**
     * Screen-sized fully transparent bitmap, so the window shows everything behind it with no
     * corner mask.
     */
    public Bitmap createTransparentBitmap() {
        final Bitmap bgBitmap = Bitmap.createBitmap(DisplayUtils.getScreenWidth(getContext()), DisplayUtils.getScreenHeight(getContext()), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bgBitmap);
        canvas.drawColor(Color.TRANSPARENT);
        return bgBitmap;
    }

    /**
     * Window bounds in this view's coordinates; before the first layout all four sides are 0.
     */
    public Rect getClipRegion() {
        return new Rect(clipWindow.getLeft(), clipWindow.getTop(), clipWindow.getRight(), clipWindow.getBottom());
    }

    public int getClipSize() {
        return clipWindow.getWidth();
    }
    
    /**
     * Window height plus the margin on both sides; for example, a 1220 px window with clipMargin
     * 40 gives 1300.
     */
    public int getFlashAppCoverClipHeight() {
        return clipWindow.getHeight() + clipMargin * 2;
    }
    
    public int getFlashAppCoverClipSize() {
        return clipWindow.getWidth() + clipMargin * 2;
    }
    
    /**
     * Callers pass the measured window width and height, which must both be positive or
     * Bitmap.createBitmap throws IllegalArgumentException.
     */
    public final Bitmap createClipBitmap(int bitmapWidth, int bitmapHeight) {
        final Bitmap output = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);

        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(bgColor);
        canvas.drawRect(0, 0, bitmapWidth, bitmapHeight, paint);

        // Clear a rounded rectangle covering the whole bitmap, leaving only the corners filled.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        RectF rectF = new RectF(0, 0, bitmapWidth, bitmapHeight);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        paint.setXfermode(null);
        
        // The stroke is centered on the bitmap edge, so only its inner half lands inside the
        // bitmap.
        if (borderWidth > 0) {
            final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            canvas.drawRoundRect(rectF , cornerRadius, cornerRadius, borderPaint);
        }

        return output;
    }

    /**
     * Creates the window and the four strips in code on API 30 and above, or from the layout
     * resource below that, then applies attributes. The strips are added before clipWindow, so the
     * window draws above them.
     */
    public final void initViews(Context context, AttributeSet attrs, int style) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            clipWindow = new View(context);
            clipWindow.setAlpha(0.999f);
            clipViews[INDEX_LEFT] = new View(context);
            clipViews[INDEX_RIGHT] = new View(context);
            clipViews[INDEX_TOP] = new View(context);
            clipViews[INDEX_BOTTOM] = new View(context);
            addView(clipViews[INDEX_LEFT]);
            addView(clipViews[INDEX_RIGHT]);
            addView(clipViews[INDEX_TOP]);
            addView(clipViews[INDEX_BOTTOM]);
            addView(clipWindow);
        } else {
            LayoutInflater.from(context).inflate(R.layout.biz_clip_window_view, this);
            this.clipWindow = findViewById(R.id.clip_window);
            this.clipViews[INDEX_LEFT] = findViewById(R.id.clip_left);
            this.clipViews[INDEX_RIGHT] = findViewById(R.id.clip_right);
            this.clipViews[INDEX_TOP] = findViewById(R.id.clip_top);
            this.clipViews[INDEX_BOTTOM] = findViewById(R.id.clip_bottom);
        }
        
        // Both attributes apply to both branches: clipMargin in pixels, and bgColor for the circle
        // mask and the strips.
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ClipWindowView, style, 0);
        if (typedArray != null) {
            clipMargin = typedArray.getDimensionPixelSize(R.styleable.ClipWindowView_clipMargin, 0);
            bgColor = typedArray.getColor(R.styleable.ClipWindowView_bgColor, Color.argb(100, 0, 255, 0));
            
            // The initial circle cut-out serves the square layout until updateStyle switches to
            // inputType 3.
            final Bitmap bgBitmap = createBackgroundBitmap(bgColor);
            clipWindow.setBackground(new BitmapDrawable(getResources(), bgBitmap));
            
            for (View clipView : clipViews) {
                clipView.setBackgroundColor(bgColor);
            }
            typedArray.recycle();
        }
    }

    /**
     * Reads the size that super.onMeasure already set, derives the window from the image ratio,
     * then measures the strips to fill the rest. Portrait 1080x1920 with clipMargin 40 and no
     * params: window 1000 wide, height min(1000*1.22, 1840) = 1220, top and bottom strips
     * (1920-1220)/2 = 350 each.
     */
    public final void measureFlashAppCover(int widthMeasureSpec, int heightMeasureSpec) {
        final int measureWidth = this.getMeasuredWidth();
        final int measureHeight = this.getMeasuredHeight();

        // Height-to-width ratio of the cover image, or 0 if unknown.
        float ratioOrigin = 0f;
        try {
            if (!TextUtils.isEmpty(flashAppCoverParams)) {
                final Map<String, String> map = JsonUtil.INSTANCE.toMap(flashAppCoverParams);
                final String widthStr = map.get("imageWidth");
                final String heightStr = map.get("imageHeight");

                LoggerUtils.d("LP_ClipWindowView", "measureForFlashAppCover, widthStr=" + widthStr + ", heightStr=" + heightStr);
                if (!TextUtils.isEmpty(widthStr) && !TextUtils.isEmpty(heightStr)) {
                    final int width = Integer.parseInt(widthStr);
                    final int height = Integer.parseInt(heightStr);
                    // For example, imageWidth 800 and imageHeight 600 give 0.75.
                    ratioOrigin = width > 0 ? (height * 1.0f / width) : 0f;
                }
            }
        } catch (Throwable t) {
            LoggerUtils.e("LP_ClipWindowView", "parse flashAppCoverParams error", t);
            ratioOrigin = 0f;
        }
        // Any ratio of 0 or less falls back to 1.22: a parse error, a missing key, zero width, or
        // a non-positive height.
        final float windowHeightRatio = ratioOrigin > 0f ? ratioOrigin : 1.22f;

        final int windowWidth;
        final int windowHeight;
        // The test is strict, so a square view takes the landscape branch.
        if (measureWidth < measureHeight) {
            windowWidth = measureWidth - 2 * clipMargin;
            // The cap keeps a tall ratio from pushing the window past the vertical margins.
            windowHeight = Math.min((int) (windowWidth * windowHeightRatio), measureHeight -  2 * clipMargin);
            LoggerUtils.d("LP_ClipWindowView", "onMeasure portrait, inputType="
                    + inputType + ", measureWidth=" + measureWidth + ", measureHeight=" + measureHeight + ", originalWidth=" + originalWidth + ", originalHeight="
                    + originalHeight + ", windowWidth=" + windowWidth + ", windowHeight=" + windowHeight
                    + ", ratioOrigin=" + ratioOrigin + ", windowHeightRatio=" + windowHeightRatio + ", mClipMargin=" + clipMargin);

            clipWindow.measure(View.MeasureSpec.makeMeasureSpec(windowWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(windowHeight, View.MeasureSpec.EXACTLY));
            
            // Left and right strips take the parent's height spec; top and bottom each get half
            // the leftover height.
            clipViews[INDEX_LEFT].measure(View.MeasureSpec.makeMeasureSpec(clipMargin, View.MeasureSpec.EXACTLY), heightMeasureSpec);
            clipViews[INDEX_RIGHT].measure(View.MeasureSpec.makeMeasureSpec(clipMargin, View.MeasureSpec.EXACTLY), heightMeasureSpec);
            clipViews[INDEX_TOP].measure(View.MeasureSpec.makeMeasureSpec(windowWidth, View.MeasureSpec
                    .EXACTLY), View.MeasureSpec.makeMeasureSpec((measureHeight - windowHeight) / 2, View.MeasureSpec.EXACTLY));
            clipViews[INDEX_BOTTOM].measure(View.MeasureSpec.makeMeasureSpec(windowWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec((measureHeight- windowHeight) / 2, View.MeasureSpec.EXACTLY));
        } else {
            windowHeight = measureHeight - 2 * clipMargin;
            // Height fills the space between the margins, and width is height divided by the
            // ratio, capped at the horizontal space; height 1000 with ratio 0.75 gives 1333 unless
            // the view is narrower.
            windowWidth = Math.min((int) (windowHeight / windowHeightRatio), measureWidth - 2 * clipMargin);
            LoggerUtils.d("LP_ClipWindowView", "onMeasure landscape, inputType=" + inputType + ", measureWidth=" + measureWidth +
                            ", measureHeight=" + measureHeight + ", originalWidth=" + originalWidth + ", originalHeight=" + originalHeight +
                            ", windowWidth=" + windowWidth + ", windowHeight=" + windowHeight + ", ratioOrigin=" + ratioOrigin +
                            ", windowHeightRatio=" + windowHeightRatio + ", mClipMargin=" + clipMargin);


            clipWindow.measure(View.MeasureSpec.makeMeasureSpec(windowWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(windowHeight, View.MeasureSpec.EXACTLY));

            // Here left and right share the horizontal leftover, and top and bottom are clipMargin
            // tall.
            clipViews[INDEX_LEFT].measure(View.MeasureSpec.makeMeasureSpec((measureWidth - windowWidth) / 2, View.MeasureSpec.EXACTLY), heightMeasureSpec);
            clipViews[INDEX_RIGHT].measure(View.MeasureSpec.makeMeasureSpec((measureWidth - windowWidth) / 2, View.MeasureSpec.EXACTLY), heightMeasureSpec);
            clipViews[INDEX_TOP].measure(View.MeasureSpec.makeMeasureSpec(windowWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(clipMargin, View.MeasureSpec.EXACTLY));
            clipViews[INDEX_BOTTOM].measure(View.MeasureSpec.makeMeasureSpec(windowWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(clipMargin, View.MeasureSpec.EXACTLY));
        }

        // Runs after the window size is final so the corner bitmap matches it; it returns early
        // when cornerRadius is not positive.
        updateClipBitmap(windowWidth, windowHeight);
    }

    /**
     * false schedules hideRunnable 500 ms later, replacing any pending one; true dims from full to
     * half opacity over 500 ms unless a dim is running or already applied. Nothing happens when
     * the window has no background.
     */
    public void setClipVisible(boolean isVisible) {
        final Drawable bg = clipWindow.getBackground();
        if (bg != null) {
            if (!isVisible) {
                // Clearing the flag lets the delayed restore run and lets a later true call dim
                // again.
                isAnimating = false;
                UiHandler.remove(hideRunnable);
                UiHandler.postDelayed(hideRunnable, 500);
                return;
            }

            if (animationStarted || isAnimating) {
                return;
            }
            isAnimating = true;
            animationStarted = true;
            final ValueAnimator animator = ValueAnimator.ofFloat(1, 0.5f);
            animator.setDuration(500);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animationStarted = false;
                }
            });
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    final float alpha = (Float) animation.getAnimatedValue();
                    // Drawable alpha goes from 255 to 127, while the strips take the float
                    // directly as view alpha.
                    bg.setAlpha((int) (alpha * 255));
                    for (View clipView : clipViews) {
                        clipView.setAlpha(alpha);
                    }
                }
            });
            animator.start();
        }
    }

    /**
     * Records the inputs; only inputType 3 changes anything visible. It swaps in the transparent
     * window background and resets the cached size, so the next measure redraws the corner bitmap.
     * Other values leave the current background as it is.
     */
    public void updateStyle(int inputType, int originalWidth, int originalHeight) {
        LoggerUtils.d("LP_ClipWindowView", "updateStyle, inputType=" + inputType + ", originalWidth=" + originalWidth + ", originalHeight=" + originalHeight);

        this.inputType = inputType;
        this.originalWidth = originalWidth;
        this.originalHeight = originalHeight;

        if (inputType == 3) {
            final Bitmap bgBitmap = createTransparentBitmap();
            clipWindow.setBackground(new BitmapDrawable(getResources(), bgBitmap));
            cachedWidth = -1;
            cachedHeight = -1;
            // Triggers onMeasure, which then takes the cover branch.
            requestLayout();
        }
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first so getMeasuredWidth and getMeasuredHeight hold this view's
        // size; each child is then measured again with exact specs, replacing FrameLayout's
        // results.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        LoggerUtils.d("LP_ClipWindowView", "onMeasure, inputType=" + inputType);
        if (inputType == 3) {
            measureFlashAppCover(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int measureSize;
        boolean portrait = true;
        if (this.getMeasuredWidth() > this.getMeasuredHeight()) {
            measureSize = getMeasuredHeight();
            portrait = false;
        } else {
            measureSize = getMeasuredWidth();
        }

        // Window side is the shorter dimension minus the margin on both edges; for example,
        // 1080x1920 with clipMargin 40 gives 1000.
        measureSize -= 2 * clipMargin;

        final int clipPortSpec = View.MeasureSpec.makeMeasureSpec(clipMargin, View.MeasureSpec.EXACTLY);

        final int clipWindowSpec = View.MeasureSpec.makeMeasureSpec(measureSize, View.MeasureSpec.EXACTLY);
        clipWindow.measure(clipWindowSpec, clipWindowSpec);

        if (portrait) {
            // Top and bottom share the vertical leftover, (1920 - 1000) / 2 = 460 each in that
            // example, while left and right are clipMargin wide.
            int clipSide = ( getMeasuredHeight() - measureSize) / 2;
            int clipSpec = View.MeasureSpec.makeMeasureSpec(clipSide, View.MeasureSpec.EXACTLY);
            clipViews[INDEX_LEFT].measure(clipPortSpec, heightMeasureSpec);
            clipViews[INDEX_RIGHT].measure(clipPortSpec, heightMeasureSpec);

            clipViews[INDEX_TOP].measure(clipWindowSpec, clipSpec);
            clipViews[INDEX_BOTTOM].measure(clipWindowSpec, clipSpec);
        } else {
            // In landscape the roles swap: left and right share the horizontal leftover, and top
            // and bottom are clipMargin tall.
            int clipSide = ( getMeasuredWidth() - measureSize) / 2;
            int clipSpec = View.MeasureSpec.makeMeasureSpec(clipSide, View.MeasureSpec.EXACTLY);

            clipViews[INDEX_LEFT].measure(clipSpec, heightMeasureSpec);
            clipViews[INDEX_RIGHT].measure(clipSpec, heightMeasureSpec);

            clipViews[INDEX_TOP].measure(clipWindowSpec, clipPortSpec);
            clipViews[INDEX_BOTTOM].measure(clipWindowSpec, clipPortSpec);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout places each child first, so clipWindow's getWidth and getHeight equal its
        // measured size when read below.
        super.onLayout(changed, left, top, right, bottom);
        // Converts parent-relative bounds to this view's own 0-based width and height.
        right -= left;
        bottom -= top;
        left = 0;
        top = 0;

        // For 1080x1920 with a 1000 px window, the offsets are 460 vertically and 40 horizontally,
        // so the window spans 40..1040 by 460..1460.
        final int clipWindowVSize = (bottom - top - clipWindow.getHeight()) / 2;
        final int clipWindowHSize = (right - left - clipWindow.getWidth()) / 2;
        clipWindow.layout(clipWindowHSize, clipWindowVSize, right - clipWindowHSize, bottom - clipWindowVSize);

        // Left and right strips keep their measured widths at full height; top and bottom fill the
        // span between them, above and below the window.
        clipViews[INDEX_LEFT].layout(left, top, left + clipViews[INDEX_LEFT].getWidth(), bottom);
        clipViews[INDEX_RIGHT].layout(right - clipViews[INDEX_RIGHT].getWidth(), top, right, bottom);

        clipViews[INDEX_TOP].layout(clipViews[INDEX_LEFT].getRight(), top, clipViews[INDEX_RIGHT].getLeft(), top + clipWindowVSize);
        clipViews[INDEX_BOTTOM].layout(clipViews[INDEX_LEFT].getRight(), clipWindow.getBottom(), clipViews[INDEX_RIGHT].getLeft(), bottom);
        
    }
    
    /**
     * Resetting only the cached radius makes the next updateClipBitmap rebuild; no layout is
     * requested, so the change shows on the next measure pass.
     */
    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        this.cachedCornerRadius = -1f;
    }
    
    /**
     * Takes effect on the next measure with inputType 3; no layout is requested here.
     */
    public void setFlashAppCoverParams(String flashAppCoverParams) {
        LoggerUtils.d("LP_ClipWindowView", "setFlashAppCoverParams, params=" + flashAppCoverParams);
        this.flashAppCoverParams = flashAppCoverParams;
    }
}
