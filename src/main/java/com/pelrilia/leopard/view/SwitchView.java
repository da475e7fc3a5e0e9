/*
 * Implements a two-state toggle from a track image and a thumb image inflated from a layout. Taps
 * pass through a debounced click listener. State changes enter through setChecked or
 * setCheckedSilent, and applyThumbPosition then recolors the track and slides the thumb sideways.
 * The thumb offset needs measured widths, so placement before layout is posted and tracked in
 * pendingLayoutRunnable. Any pending runnable or running animator is cancelled before a new
 * placement, so only the latest state is applied.
 */
package com.pelrilia.leopard.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.chat.extension.NumberExtensionKt;
import com.pelrilia.leopard.chat.extension.ViewExtensionKt;
import com.pelrilia.leopard.titlebar2.SwitchViewClickListener;
import com.pelrilia.leopard.titlebar2.SwitchViewRunnable;

/**
 * 自定义开关 Switch
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务", ExportJarName = "api")
public class SwitchView extends FrameLayout {

    private static final float DISABLED_ALPHA = 0.5f;

    private ImageView ivTrack;
    private ImageView ivThumb;

    private OnCheckedChangeListener mOnCheckedChangeListener;

    /**
     * These colors are placeholders; init replaces all three with resource colors before they are
     * first drawn.
     */
    private int mTrackOn = 0xFF5879FC;
    private int mTrackOff = 0xFF4d4d4d;

    private int mThumb = 0xE6FFFFFF;
    /**
     * Inset in pixels between the thumb and the track edge, used on both the off side and the on
     * side.
     */
    private int space = NumberExtensionKt.dp2px(3);

    private boolean mCheck = false;
    /**
     * Kept so that a later state change can remove the deferred placement before it runs with a
     * stale state.
     */
    private Runnable pendingLayoutRunnable;
    private ObjectAnimator thumbAnimator;

    public SwitchView(@NonNull Context context) {
        this(context, null);
    }

    public SwitchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SwitchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public final void init() {
        // attachToRoot is true, so the layout's children are added to this FrameLayout and both
        // image ids must exist in that layout.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_switch, this, true);
        ivTrack = v.findViewById(R.id.iv_track);
        ivThumb = v.findViewById(R.id.iv_thumb);
        mTrackOn = ContextCompat.getColor(getContext(),R.color.color_blue2);
        mTrackOff = ContextCompat.getColor(getContext(),R.color.color_button_switch);
        mThumb = ContextCompat.getColor(getContext(),R.color.color_white1);
        setTrackColor(mTrackOff);
        setThumbColor(mThumb);
        // Clicks arrive through a debouncing wrapper, which limits rapid repeated toggles.
        ViewExtensionKt.setOnClickListenerWithDebounce(this, new SwitchViewClickListener(this));
        syncEnabledAlpha(isEnabled());
    }

    public void setChecked(boolean check) {
        setChecked(check,true);
    }

    /**
     * The listener fires on every real change whatever notify is; notify only chooses between
     * animating the thumb and jumping it. Setting the current value returns early with no callback
     * and no recolor.
     */
    public void setChecked(boolean check, boolean notify) {
        if (mCheck == check) return;
        mCheck = check;

        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(check);
        }

        applyThumbPosition(check, notify);
    }


    /**
     * Updates state and visuals without calling the listener and without animation, useful for
     * syncing from outside data.
     */
    public void setCheckedSilent(boolean check) {
        if (mCheck == check) {
            return;
        }
        mCheck = check;
        applyThumbPosition(check, false);
    }

    public boolean isChecked() {
        return mCheck;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Overridden so the alpha follows enabled changes made after construction, not only the
        // one at init.
        super.setEnabled(enabled);
        syncEnabledAlpha(enabled);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.mOnCheckedChangeListener = listener;
    }

    public void setThumbColor(int color) {
        mThumb = color;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        // The large radius makes the rectangle draw with fully rounded ends whatever the view's
        // size.
        drawable.setCornerRadius(200f);
        ivThumb.setBackground(drawable);
    }

    public void setTrackColor(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(200f);
        ivTrack.setBackground(drawable);
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务", ExportJarName = "api")
    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }

    public final void syncEnabledAlpha(boolean enabled) {
        setAlpha(enabled ? 1.0f : DISABLED_ALPHA);
    }

    public static void dispatchInitClick(SwitchView switchView, View view) {
        switchView.setChecked(!switchView.mCheck);
    }

    /** The deferred thumb placement once laid out, from the widths at run time. */
    public static void dispatchApplyThumbPosition(SwitchView switchView, boolean check) {
        // Clearing the field first records that nothing is pending any more, so applyThumbPosition
        // does not try to remove a callback that has already run.
        switchView.pendingLayoutRunnable = null;
        switchView.ivThumb.setTranslationX(check
            ? (switchView.ivTrack.getWidth() - switchView.ivThumb.getWidth() - switchView.space)
            : switchView.space);
    }

    public final void applyThumbPosition(boolean check, boolean notify) {
        // The track is recolored at once, even when moving the thumb has to wait for layout.
        setTrackColor(check ? mTrackOn : mTrackOff);

        if (pendingLayoutRunnable != null) {
            removeCallbacks(pendingLayoutRunnable);
            pendingLayoutRunnable = null;
        }
        if (thumbAnimator != null) {
            thumbAnimator.cancel();
            thumbAnimator = null;
        }

        // For example, with a track 60 px wide, a thumb 24 px wide and space of 9 px, the on
        // position is 60 - 24 - 9 = 27 and the off position is 9.
        float targetX = check
            ? (ivTrack.getWidth() - ivThumb.getWidth() - space)
            : space;

        // Not laid out yet: position the thumb once the layout pass has run
        if (ivTrack.getWidth() == 0) {
            // A width of zero is taken to mean not yet laid out; the posted runnable carries the
            // requested state so the move can be done once widths are known.
            pendingLayoutRunnable = new SwitchViewRunnable(this, check);
            post(pendingLayoutRunnable);
            return;
        }

        if (notify && isAttachedToWindow() && isLaidOut()) {
            // The animation starts from the opposite end rather than from the current translation,
            // so a cancelled animation that stopped partway still restarts from the full other
            // side.
            float fromX = check ? space : (ivTrack.getWidth() - ivThumb.getWidth() - space);
            thumbAnimator = ObjectAnimator.ofFloat(ivThumb, View.TRANSLATION_X, fromX, targetX);
            thumbAnimator.setDuration(250);
            // With auto-cancel on, starting this animator cancels other running animators on the
            // same target and property.
            thumbAnimator.setAutoCancel(true);
            thumbAnimator.start();
        } else {
            ivThumb.setTranslationX(targetX);
        }
    }
}
