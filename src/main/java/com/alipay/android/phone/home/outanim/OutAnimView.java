/*
 * Builds a full-screen overlay for the home exit animation: a black layer at 80% opacity, under an
 * image view that stretches the page bitmap to fill the frame and rotates it by the given
 * orientation. Getters expose both children so animation code can move them. The frame consumes
 * every touch that reaches it.
 */
package com.alipay.android.phone.home.outanim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alipay.mobile.antui.basic.AURoundImageView;
import com.alipay.mobile.antui.basic.AUView;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 退出动画视图：半透明背景加页面截图
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class OutAnimView extends FrameLayout {
	public Bitmap pageBitmap;
	public AUView bgView;
	public AURoundImageView pageView;

    /**
     * viewOrientation goes to setRotation, so it is read as degrees; for example, 90 turns the
     * screenshot a quarter turn clockwise. bgView is added before pageView, so it draws
     * underneath.
     */
    public OutAnimView(Context context, Bitmap pageBitmap, int viewOrientation) {
        super(context);
        this.pageBitmap = pageBitmap;
        bgView = new AUView(getContext());
        bgView.setBackgroundColor(Color.BLACK);
        bgView.setAlpha(0.8f);
        addView(bgView, new LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        pageView = new AURoundImageView(getContext());
        pageView.setScaleType(ImageView.ScaleType.FIT_XY);
        pageView.setImageBitmap(pageBitmap);
        pageView.setRotation(viewOrientation);
        addView(pageView, new LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // Hardware layers let later alpha and transform changes on each child be composited
        // without redrawing its content.
        bgView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        pageView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    public AUView getBgView() {
        return bgView;
    }

    public Bitmap getPageBitmap() {
        return pageBitmap;
    }

    public AURoundImageView getPageView() {
        return pageView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch, so taps do not reach views below while the overlay
        // is attached.
        return true;
    }

}
