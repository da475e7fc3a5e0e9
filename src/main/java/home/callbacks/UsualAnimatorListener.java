/*
 * Waits for the RecyclerView's item animations to end and then applies the data of the
 * UsualRefreshTask that registered it. UsualRefreshTask hands one to ItemAnimator.isRunning only
 * after creating a new usual grid, so setting the data is put off until the animator is idle.
 */
package home.callbacks;

import android.support.v7.widget.RecyclerView;

import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 *  动画监听
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class UsualAnimatorListener implements RecyclerView.ItemAnimator.ItemAnimatorFinishedListener {
    /**
     * 热修复补丁重定向入口
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 常用刷新流程
     */
    public final UsualRefreshTask task;

    /**
     * With a redirect that returns a ConstructorCode, task is taken from index 0 and afterSuper
     * completes construction.
     */
    public UsualAnimatorListener(UsualRefreshTask task) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{task});
            if (code != null) {
                this.task = (UsualRefreshTask) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.task = task;
    }

    @Override
    public void onAnimationsFinished() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug("UsualHelper", "showOrHideUsualView watting animator finished ");
        // Makes the same _access$4900 call that UsualRefreshTask makes when it does not need to
        // wait, using the task's final model and item list.
        HomeV2View._access$4900(task.host.homeView, task.usualModel, task.usualItems);
    }
}
