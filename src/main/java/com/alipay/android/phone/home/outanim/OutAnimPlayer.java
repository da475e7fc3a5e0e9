/*
 * Holds an exit-animation overlay view and removes it from the screen when asked. The constructor
 * stores the view, and dismiss hides it and then detaches it from its parent.
 */
package com.alipay.android.phone.home.outanim;

import android.animation.AnimatorSet;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 首页退出动画播放
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class OutAnimPlayer {
	public OutAnimView view;
	public AnimatorSet animatorSet;

    /**
     * 回调
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public interface OutAnimListener {
    }

    public OutAnimPlayer(OutAnimView view) {
        this.view = view;
    }

    /**
     * Hides the view first, then removes it only when its parent is a ViewGroup. A null view makes
     * this a no-op, and any Throwable is logged instead of thrown. A second call finds no parent
     * and only sets GONE again.
     */
    public void dismiss() {
        try {
            if (view != null) {
                view.setVisibility(View.GONE);
                if (view != null && view.getParent() != null && view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            } 
        } catch (Throwable e) {
            HomeLoggerUtils.error("OutAnimPlayer", "dismiss error", e);
        }
        
    }

}
