/*
 * Inflates the query loading layout, puts the logo 45.5% of the way down the screen and prepares a
 * scanning light on animView over the area below it. The light travels between half a light-height
 * above the area's top and half a light-height below top plus scanHeight. A move animator and a
 * fade animator are grouped into one AnimatorSet, which is stored on animView but not started
 * here.
 */
package com.alipay.android.phone.lens.emerald.widgets;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alipay.android.phone.lens.emerald.tools.ResourceManager;
import com.alipay.android.phone.lens.emerald.utils.ScreenUtils;
import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesQueryLoadingAnimView;
import com.alipay.android.phone.lens.obfuscated.LoadingAnimUpdateListener;
import com.alipay.android.phone.lens.utils.ImageUtils;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens", BundleName = "multiplatform-phone-product_lens")
public class EmeraldEyesQueryLoadingLayout extends FrameLayout {
    public EmeraldEyesQueryLoadingAnimView animView;

    public EmeraldEyesQueryLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Attaches the inflated children to this layout, so the findViewById calls below search
        // them.
        View.inflate(context, 698810440, this);

        animView = (EmeraldEyesQueryLoadingAnimView) findViewById(698745109);
        ImageView logoView = (ImageView) findViewById(698745110);
        // 加载logo图片
        ImageUtils.loadImage(ResourceManager.getInstance().getImageId("query_loading_logo"), null, logoView, null);

        // 屏幕的高度
        int screenHeight = ScreenUtils.getScreenHeight(context);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Example: a 2000px-tall screen puts the offset at 910px.
        int overlayOffset = (int) (screenHeight * 0.455f);
        LogCatLog.d("EmeraldEyesQueryLoadingLayout", "Constructor, onGlobalLayout, screenHeight=" + screenHeight + ", topOffset=" + overlayOffset);
        // 调整 imageview 的位置
        RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) logoView.getLayoutParams();
        imageLayoutParams.topMargin = overlayOffset;
        logoView.setLayoutParams(imageLayoutParams);

        // Without animView only the logo is positioned and no animation is built.
        if (animView != null) {
            Rect showRect = new Rect(0, overlayOffset, screenWidth, screenHeight);
            // 初始化扫光动画
            LogCatLog.d("EmeraldEyesQueryLoadingAnimView", "initAnim");
            animView.showRect = showRect;
            animView.lightHeight = animView.getResources().getDimensionPixelSize(698614144);
            animView.lightWidth = animView.getResources().getDimensionPixelSize(698614145);
            int top = animView.showRect.top;
            float halfLightHeight = animView.lightHeight / 2.0f;
            // Example: top 910 and lightHeight 100 give topY 860; with scanHeight 600, bottomY is
            // 1560.
            float startY = top - halfLightHeight;
            animView.topY = startY;
            animView.currentY = startY;
            animView.bottomY = top + animView.scanHeight + halfLightHeight;
            ArrayList<Animator> animators = new ArrayList<>();
            // Fades from 1 to 0 linearly every second, repeating forever.
            ValueAnimator fadeAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
            fadeAnimator.setRepeatCount(ValueAnimator.INFINITE);
            fadeAnimator.setDuration(1000L);
            fadeAnimator.setInterpolator(new LinearInterpolator());
            fadeAnimator.addUpdateListener(new LoadingAnimUpdateListener(animView, 0));
            animators.add(fadeAnimator);
            // Runs from bottomY up to topY, so the light travels upward and slows near the top,
            // once every 3 seconds.
            ValueAnimator moveAnimator = ValueAnimator.ofFloat(animView.bottomY, animView.topY);
            moveAnimator.setRepeatCount(ValueAnimator.INFINITE);
            moveAnimator.setDuration(3000L);
            moveAnimator.setInterpolator(new DecelerateInterpolator());
            moveAnimator.addUpdateListener(new LoadingAnimUpdateListener(animView, 1));
            animators.add(moveAnimator);
            AnimatorSet animatorSet = new AnimatorSet();
            // Stored before playTogether; the set is built but never started in this constructor.
            animView.animatorSet = animatorSet;
            animatorSet.playTogether(animators);
        }
    }
}
