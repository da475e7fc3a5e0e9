/*
 * Shows a one-line title and subtitle over an optional stretched background image, fading in on
 * show and out on hide. The constructor builds a full-size ImageView with a vertical LinearLayout
 * stacked above it. show then fills in the texts and stroke colour, and by style sets the
 * container colour and the image. toggleMaxLines switches both texts between one and two lines.
 * setIsNeedBackground must be called before show for the bitmap to be drawn, since show reads the
 * flag at that moment. Each method except the constructor first hands its call to the hot-patch
 * proxy, and all but setCollided skip their own body when a patch handles it.
 */
package com.alipay.android.phone.lens.emerald.widgets.funfact;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alipay.android.phone.lens.emerald.interfaces.EmeraldEyesGestureListener;
import com.alipay.android.phone.lens.emerald.widgets.StrokeTextView;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.util.DimensionUtil;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class FunFactMovieView extends FrameLayout implements BaseFunFactView, EmeraldEyesGestureListener {
    // Hot-patch redirect; when set, patched implementations may replace the methods below.
    public static ChangeQuickRedirect redirectTarget;

    public LinearLayout container;
    public StrokeTextView titleView;
    public StrokeTextView subtitleView;
    public ImageView imageView;
    /**
     * Kept from the last show call; it is put into imageView only for styles 2 and 3, and only
     * when needBackground is set.
     */
    public Bitmap backgroundBitmap;
    /**
     * Set true by show and false by either gesture callback; hide leaves it unchanged.
     */
    public boolean showing;
    /**
     * Zero means no custom colour, so a fully transparent value of 0 cannot be chosen and falls
     * back to the style's resource colour.
     */
    public int customBackgroundColor;
    /**
     * Tracks which line limit toggleMaxLines last applied; it starts collapsed at one line.
     */
    public boolean expanded;
    public boolean needBackground;

    public FunFactMovieView(Context context) {
        super(context);
        this.showing = false;
        this.needBackground = false;
        this.expanded = false;
        this.imageView = new ImageView(context);
        // MATCH_PARENT both ways plus FIT_XY stretches the bitmap over the whole view, ignoring
        // its aspect ratio.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(this.imageView, layoutParams);
        this.container = new LinearLayout(context);
        // Vertical orientation puts the title above the subtitle; the container is added after the
        // image so it draws on top.
        this.container.setOrientation(1);
        this.titleView = new StrokeTextView(context);
        // One line with an end ellipsis keeps long titles to a single row until toggleMaxLines
        // allows two.
        this.titleView.setMaxLines(1);
        this.titleView.setStrokeWidth(1.0f);
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        this.titleView.setId(View.generateViewId());
        this.titleView.setTextSize(15.0f);
        this.titleView.setStrokeWidth(5.0f);
        this.titleView.setGravity(17);
        this.titleView.setPadding(20, 0, 20, 0);
        // Full width, wrap height, centred horizontally, with a 5-pixel top margin; the subtitle
        // below gets 5 pixels above and below.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams2.gravity = 1;
        layoutParams2.setMargins(0, 5, 0, 0);
        this.container.addView(this.titleView, layoutParams2);
        this.subtitleView = new StrokeTextView(context);
        this.subtitleView.setMaxLines(1);
        this.subtitleView.setStrokeWidth(1.0f);
        this.subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        this.subtitleView.setId(View.generateViewId());
        this.subtitleView.setTextSize(12.0f);
        this.subtitleView.setStrokeWidth(5.0f);
        this.subtitleView.setPadding(20, 0, 20, 0);
        this.subtitleView.setGravity(17);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams3.gravity = 1;
        layoutParams3.setMargins(0, 5, 0, 5);
        this.container.addView(this.subtitleView, layoutParams3);
        addView(this.container, new LinearLayout.LayoutParams(-1, -1));
        // 44 dp converted to pixels, for example 132 px at a density of 3.
        setMinimumHeight(DimensionUtil.dip2px(context, 44.0f));
    }

    /**
     * Returns the container's laid-out width in pixels, which is 0 until the first layout pass.
     */
    public float getMeasuredWidthLimit() {
        if (redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirectTarget, "5", float.class);
            if (result.isSupported) {
                return (Float) result.result;
            }
        }
        return this.container.getWidth();
    }

    /**
     * Affects only later show calls; changing it neither updates nor clears an image already
     * shown.
     */
    public void setIsNeedBackground(boolean isNeedBackground) {
        if (redirectTarget != null && PatchProxy.proxy(Boolean.valueOf(isNeedBackground), this, redirectTarget, "8", boolean.class, void.class).isSupported) {
            return;
        }
        this.needBackground = isNeedBackground;
    }

    /**
     * Style 1 makes the container transparent but leaves any image a previous show set. A style
     * other than 1, 2 or 3 keeps the previous container colour.
     */
    public final void show(String title, String subtitle, int style, int backgroundColor, int strokeColor, Bitmap bitmap) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{title, subtitle, Integer.valueOf(style), Integer.valueOf(backgroundColor), Integer.valueOf(strokeColor), bitmap, String.class, String.class, int.class, int.class, int.class, Bitmap.class, void.class}, this, redirectTarget, "3").isSupported) {
            return;
        }
        this.showing = true;
        this.backgroundBitmap = bitmap;
        this.customBackgroundColor = backgroundColor;
        this.titleView.setStrokeColor(strokeColor);
        this.subtitleView.setStrokeColor(strokeColor);
        this.titleView.setText(title);
        this.subtitleView.setText(subtitle);
        // Without a custom colour, styles 2 and 3 fall back to their colour resources.
        if (style == 1) {
            this.container.setBackgroundColor(0);
        } else if (style == 2) {
            if (this.needBackground) {
                this.imageView.setImageBitmap(this.backgroundBitmap);
            }
            // For example, a custom colour of 0x80000000 is used as is, while 0 picks the resource
            // colour.
            this.container.setBackgroundColor(this.customBackgroundColor != 0 ? this.customBackgroundColor : getResources().getColor(698548341));
        } else if (style == 3) {
            if (this.needBackground) {
                this.imageView.setImageBitmap(this.backgroundBitmap);
            }
            this.container.setBackgroundColor(this.customBackgroundColor != 0 ? this.customBackgroundColor : getResources().getColor(698548342));
        }
        // Clearing the listener first stops a running animation's callbacks from firing on cancel.
        // Cancelling also halts a hide still in progress, so the 300 ms fade-in starts from the
        // current alpha.
        animate().setListener(null).cancel();
        ViewPropertyAnimator duration = animate().setDuration(300);
        duration.alpha(1.0f);
        duration.setInterpolator(new DecelerateInterpolator()).start();
    }

    public final void toggleMaxLines() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "4", void.class).isSupported) {
            return;
        }
        // Flips between one and two lines for both texts together, so they never differ in their
        // limit.
        if (this.expanded) {
            this.expanded = false;
            this.titleView.setMaxLines(1);
            this.subtitleView.setMaxLines(1);
            return;
        }
        this.expanded = true;
        this.titleView.setMaxLines(2);
        this.subtitleView.setMaxLines(2);
    }

    @Override // com.alipay.android.phone.lens.emerald.interfaces.EmeraldEyesGestureListener
    public final void onGestureBegin() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "1", void.class).isSupported) {
            return;
        }
        // Both gesture callbacks only clear the showing flag; neither one hides the view or
        // changes its alpha.
        this.showing = false;
    }

    @Override // com.alipay.android.phone.lens.emerald.interfaces.EmeraldEyesGestureListener
    public final void onGestureEnd() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "6", void.class).isSupported) {
            return;
        }
        this.showing = false;
    }

    @Override
    public void setCollided(boolean isCollided) {
        // Without an installed patch this method has no effect, and the proxy result is ignored
        // either way.
        if (redirectTarget != null) {
            PatchProxy.proxy(Boolean.valueOf(isCollided), this, redirectTarget, "7", boolean.class, void.class);
        }
    }

    public final void hide() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported) {
            return;
        }
        // Fades out over 500 ms, slower than the fade-in. The view stays in the layout at alpha 0,
        // and showing is not reset.
        animate().setListener(null).cancel();
        ViewPropertyAnimator duration = animate().setDuration(500);
        duration.alpha(0.0f);
        duration.setInterpolator(new DecelerateInterpolator()).start();
    }
}
