/*
 * Builds one tab item: a vertically stacked icon slot and title centred in this layout, plus a
 * "new" badge image floated above the icon's upper-right corner. The icon slot holds a static icon
 * and a frame-animation view on top of each other, and only one of them is visible at a time. The
 * setters just pass icons, frames, duration and text to the child views. setSelected is the one
 * place that changes state: it swaps the icons, starts the animation only on a real change from
 * unselected to selected, and resizes and fades the title. It shows the badge only when the tab is
 * deselected and setShowBadge(true) was called earlier.
 */
package com.alipay.android.phone.lens.emerald.widgets.anim;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.android.phone.lens.emerald.tools.ResourceManager;
import com.alipay.android.phone.lens.utils.ImageUtils;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesTabItemLayout extends RelativeLayout {
    public ImageView defaultIconView;

    public EmeraldEyesFrameAnimView frameAnimView;

    public TextView titleView;

    public ImageView badgeView;

    /**
     * Last value given to setSelected; setSelected reads it before overwriting it, so selecting an
     * already selected tab does not restart the animation.
     */
    public boolean selected;

    /**
     * Read only in the deselected branch of setSelected, so changing it has no visible effect
     * until the next setSelected(false).
     */
    public boolean showBadge;

    public EmeraldEyesTabItemLayout(Context context) {
        super(context, null, 0);
        // Animates visibility changes of this layout's direct children, which here means the
        // badge; the icons sit inside nested containers and are not affected.
        setLayoutTransition(new LayoutTransition());
        // Turning off clipping lets the badge draw outside this layout after it is translated up
        // and to the right.
        setClipChildren(false);
        setClipToPadding(false);

        final int badgeWidth = DensityUtil.dip2px(getContext(), 36);
        final int badgeHeight = DensityUtil.dip2px(getContext(), 21);


        final int iconSize = DensityUtil.dip2px(getContext(), 29);
        final int titleHeight = DensityUtil.dip2px(getContext(), 20);
        final int titleTopMargin = DensityUtil.dip2px(getContext(), 6);
        final int titleTextSize = DensityUtil.dip2px(getContext(), 12);

        LinearLayout container = new LinearLayout(getContext());
        // The generated id lets the badge's ALIGN_TOP rule refer to this container.
        container.setId(generateViewId());
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        // -2 is WRAP_CONTENT, so the container shrinks to the icon plus the title and is centred
        // as one block.
        LayoutParams layoutParams = new LayoutParams(-2, -2);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(container, layoutParams);

        FrameLayout iconContainer = new FrameLayout(getContext());
        container.addView(iconContainer, new LinearLayout.LayoutParams(iconSize, iconSize));

        defaultIconView = new ImageView(getContext());
        // Both icon views use MATCH_PARENT (-1) inside the same iconSize square, so they overlap
        // exactly and visibility decides which one shows.
        iconContainer.addView(defaultIconView, new FrameLayout.LayoutParams(-1, -1));

        frameAnimView = new EmeraldEyesFrameAnimView(getContext(), null);
        frameAnimView.setSelected(true);
        // INVISIBLE rather than GONE keeps the slot's size fixed while the static icon is the one
        // on screen.
        frameAnimView.setVisibility(View.INVISIBLE);
        iconContainer.addView(frameAnimView, new FrameLayout.LayoutParams(-1, -1));

        titleView = new TextView(getContext());
        titleView.setTextColor(Color.WHITE);
        // The size is already in pixels from dip2px, so it is applied as PX and does not follow
        // the user's font scale.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-2, titleHeight);
        titleParams.topMargin = titleTopMargin;
        container.addView(titleView, titleParams);

        badgeView = new ImageView(getContext());
        badgeView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The rules below place the badge at the container's top and centre it horizontally in
        // this layout (any nonzero rule value counts as true), which is also the container's
        // centre; these offsets then move it 25dp right and 14dp up over the icon's corner.
        badgeView.setTranslationX(DensityUtil.dip2px(getContext(), 25));
        badgeView.setTranslationY(DensityUtil.dip2px(getContext(), -14));
        badgeView.setVisibility(View.INVISIBLE);
        LayoutParams badgeParams = new LayoutParams(badgeWidth, badgeHeight);
        badgeParams.addRule(RelativeLayout.ALIGN_TOP, container.getId());
        badgeParams.addRule(RelativeLayout.CENTER_HORIZONTAL, container.getId());
        addView(badgeView, badgeParams);

        // The badge image loads once here, but the badge stays INVISIBLE until a deselect with
        // showBadge set.
        ImageUtils.loadImage(ResourceManager.getInstance().getImageId("tab_new_tag"), null, badgeView, null);
    }

    public void setText(int text) {
        titleView.setText(text);
    }

    public void setText(String text) {
        titleView.setText(text);
    }

    public void setDefaultIcon(int drawable) {
        defaultIconView.setImageResource(drawable);
    }

    public void setDefaultIcon(Drawable drawable) {
        defaultIconView.setImageDrawable(drawable);
    }

    /**
     * Frames go to frameAnimView, which only plays them after setSelected(true) makes it visible
     * and starts it.
     */
    public void setFrameList(int list) {
        frameAnimView.setFrameList(list);
    }

    public void setFrameList(List<Drawable> list) {
        frameAnimView.setFrameList(list);
    }

    public void setDuration(long duration) {
        frameAnimView.setDuration(duration);
    }

    public void setLatestFrame(int frame) {
        frameAnimView.setLatestFrame(frame);
    }

    public void setLatestFrame(Drawable frame) {
        frameAnimView.setLatestFrame(frame);
    }

    @Override
    public void setSelected(boolean selected) {
        // The super call also passes the selected state down to every child view, frameAnimView
        // included.
        super.setSelected(selected);

        LogCatLog.i("EmeraldEyesTabItemLayout", "setSelected=" + selected);

        final ImageView defaultIconView = this.defaultIconView;
        final ImageView badgeView = this.badgeView;
        final EmeraldEyesFrameAnimView frameAnimView = this.frameAnimView;

        if (selected) {
            badgeView.setVisibility(View.INVISIBLE);
            defaultIconView.setVisibility(View.INVISIBLE);
            frameAnimView.setVisibility(View.VISIBLE);
            // This compares against the previous state, so it must run before the field is updated
            // below; calling setSelected(true) twice starts the animation only once.
            if (!this.selected) {
                frameAnimView.startAnimation();
            }
        } else {
            // The badge and the selected tab never show together: selecting always hides the
            // badge.
            badgeView.setVisibility(this.showBadge ? View.VISIBLE : View.INVISIBLE);
            defaultIconView.setVisibility(View.VISIBLE);
            frameAnimView.setVisibility(View.INVISIBLE);
            // stop the frame animation
            LogCatLog.i("EmeraldEyesFrameAnimView", "stopAnimation");
            // Stops playback by clearing the frame view's flags directly, including any start
            // still pending, and then forces a redraw.
            frameAnimView.playing = false;
            frameAnimView.startPending = false;
            frameAnimView.invalidate();
        }

        this.selected = selected;

        // 12dp is the same unselected size set in the constructor; a selected tab grows to 14dp at
        // full opacity, and a deselected one goes back to 12dp at half opacity.
        final int textSize = DensityUtil.dip2px(getContext(), 12);
        final int selectedTextSize = DensityUtil.dip2px(getContext(), 14);
        final TextView titleView = this.titleView;
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? selectedTextSize : textSize);
        titleView.setAlpha(selected ? 1f : 0.5f);
    }

    public void setShowBadge(boolean showBadge) {
        LogCatLog.d("EmeraldEyesTabItemLayout", "setShowBadge, show=" + showBadge);
        this.showBadge = showBadge;
    }
}
