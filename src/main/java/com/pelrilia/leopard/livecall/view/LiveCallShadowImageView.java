/*
 * A frame that inflates the shadow image layout into itself and forwards clicks on the inner image
 * view (id iv_icon) to one optional listener. Every constructor ends in the four-argument one,
 * which calls init to inflate the layout and find the inner view. The image setters pass straight
 * through to that inner view.
 */
package com.pelrilia.leopard.livecall.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.livecall.R;

/**
 * 带投影的ImageView，图标点击通过OnImageClickListener回调
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class LiveCallShadowImageView extends FrameLayout {
    /**
     * Set in init during construction; the setters and the click path dereference it without a
     * null check.
     */
    private ImageView mImageView;

    /**
     * Holds at most one listener; a later set replaces it, and null stops forwarding.
     */
    private OnImageClickListener mOnClickListener;

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface OnImageClickListener {
        void onClick(View v);
    }
    public LiveCallShadowImageView(Context context) {
        this(context, null);
    }

    public LiveCallShadowImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveCallShadowImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LiveCallShadowImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The four-argument FrameLayout constructor needs API level 21 or higher.
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public final void init() {
        // attachToRoot is true, so the inflated views become children of this frame.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_livecall_shadow_imageview, this, true);
        mImageView = findViewById(R.id.iv_icon);
        // The listener receives the clicked inner image view, not this frame.
        mImageView.setOnClickListener(this::onImageClick);
    }

    /** The image's click listener (lens ClickDispatcher 16 calls it). */
    public static void dispatchImageClick(LiveCallShadowImageView imageView, View view) {
        // Delegates to the given instance; a null imageView throws a NullPointerException.
        imageView.onImageClick(view);
    }

    public final void onImageClick(final View view) {
        // Clicks before a listener is set are dropped silently.
        if (mOnClickListener != null) {
            mOnClickListener.onClick(view);
        }
    }

    public void setImageDrawable(Drawable drawable) {
        mImageView.setImageDrawable(drawable);
    }

    public void setImageResource(int resId) {
        mImageView.setImageResource(resId);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.mOnClickListener = listener;
    }
}
