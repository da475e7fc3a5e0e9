/*
 * Shows a dialog that cannot be cancelled by the user, with an image spinning continuously while
 * work is in progress. Callers configure it through the chained setStyle and setLoadingResId
 * before the view is built, because initView reads the resource id only once and getStyle falls
 * back to a transparent style when none was set. dismiss can be called from any thread: off the
 * main thread it is posted to the main looper, and failures are logged rather than thrown.
 */
package com.evdetra.account.component;

import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.mobile.common.utils.ThreadUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;
import com.pelrilia.leopard.token.ColorToken;
import com.evdetra.account.login.block.BaseDialog;
import com.evdetra.account.util.DisplayUtils;

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", Level = "product", Product = "登录")
public class LoadingDialog extends BaseDialog {
    private static final String TAG = "LoadingDialog";
    /**
     * Drawable resource for the spinner; 0 keeps the image declared in the layout.
     */
    private int mLoadingResId;
    /**
     * 0 means unset, so getStyle returns the transparent default style.
     */
    private int mStyle = 0;
    private ImageView mIvLoading;

    @Override
    public int getLayoutId() {
        return R.layout.biz_dialog_loading;
    }

    @Override
    public void initView(View view) {
        // Back presses and taps outside the dialog cannot close it; only dismiss does.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        this.mIvLoading = (ImageView) view.findViewById(R.id.iv_loading);
        if (this.mLoadingResId != 0) {
            this.mIvLoading.setImageResource(this.mLoadingResId);
        }
        // When the signed-in user id is empty, the content gets a dark background with 12 dp
        // rounded corners, so it stays visible on the transparent window.
        if (TextUtils.isEmpty(AccountManagerService.INSTANCE.getUserId())) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(ColorToken.COLOR_BG_TOAST.getDarkColor());
            gradientDrawable.setCornerRadius(DisplayUtils.dpToPx(12.0f));
            view.setBackground(gradientDrawable);
        }
        // Pivot type 1 is relative to the view itself, so 0.5f on both axes turns the image about
        // its centre; a repeat count of -1 with restart mode loops one full turn per second, at
        // constant speed, until the view is gone.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setDuration(1000L);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setRepeatMode(1);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        this.mIvLoading.startAnimation(rotateAnimation);
    }

    @Override
    public void resetWindowAttribute(Window window) {
        super.resetWindowAttribute(window);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Flag 2 is the window's dim-behind flag, so the screen behind the dialog is not darkened.
        window.clearFlags(2);
    }

    @Override
    public int getStyle() {
        return this.mStyle != 0 ? this.mStyle : R.style.transparent_dialog_style;
    }

    public LoadingDialog setStyle(int style) {
        this.mStyle = style;
        return this;
    }

    public LoadingDialog setLoadingResId(int loadingResId) {
        this.mLoadingResId = loadingResId;
        return this;
    }

    @Override
    public void dismiss() {
        if (ThreadUtil.checkMainThread()) {
            try {
                super.dismiss();
                return;
            } catch (Exception e) {
                SmartAssistantUserLog.e(TAG, "dismiss error: " + e, e);
                return;
            }
        }
        // Not on the main thread: post the dismissal to it
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Calls the base dismiss directly, so this override's thread check is not run
                    // again.
                    LoadingDialog.super.dismiss();
                } catch (Exception e2) {
                    SmartAssistantUserLog.e(LoadingDialog.TAG, "dismiss post error: " + e2, e2);
                }
            }
        });
    }
}
