/*
 * Provides the ViewCreator that UsualRefreshTask passes to HomeV2View.access$800 when the usual
 * grid has to be built. create returns a new GridUsualView from two values read off the task's
 * host view, unless a patch redirect supplies the result.
 */
package home.callbacks;

import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.android.phone.home.homecontainer.ViewCreator;
import com.alipay.android.phone.home.usual.GridUsualView;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/***
 *  用于创建常用界面
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class UsualViewCreator implements ViewCreator {
    /**
     *  热修复补丁重定向入口
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     *  常用刷新流程
     */
    public final UsualRefreshTask task;

    /**
     * When a redirect returns a ConstructorCode, task comes from its index 0 and afterSuper runs
     * instead of the plain assignment.
     */
    public UsualViewCreator(UsualRefreshTask task) {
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
    public Object create() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Unlike the void entry points elsewhere, a supported redirect here supplies the
            // returned object itself through result.result.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Each call builds a fresh GridUsualView, and nothing is cached here, so the caller stores
        // the view.
        return new GridUsualView(HomeV2View.access$1300(task.host.homeView), HomeV2View.access$4800(task.host.homeView));
    }
}
