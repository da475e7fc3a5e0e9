/*
 * Shows or updates the home page's usual-apps grid with a new UsualDataModel and item list. The
 * body first works out whether the grid is already shown. When the unchanged-data test passes, it
 * only sets the model and returns, unless the grid measures under 36dp, in which case it removes
 * the view and rebuilds. If the grid is not shown, it creates one through UsualViewCreator and,
 * when the RecyclerView has an item animator, leaves applying data to UsualAnimatorListener.
 * Otherwise it applies the data directly with _access$4900. Exceptions in the body are logged, not
 * thrown.
 */
package home.callbacks;

import com.alipay.android.phone.home.homecontainer.HomeUsualCallback;
import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.android.phone.home.usual.GridUsualView;
import com.alipay.android.phone.home.usual.UsualHelper;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.appstoreapp.usual.UsualDataModel;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

/**
 * 首页常用渲染任务
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class UsualRefreshTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     *  热修复补丁重定向入口
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     *  常用新配置
     */
    public final UsualDataModel usualModel;

    /**
     *  常用总列表
     */
    public final List usualItems;

    /**
     * When true and the grid is already shown, the body takes the unchanged-data branch without
     * comparing any data.
     */
    public final boolean diffEnabled;

    /**
     *   首页动作回调宿主
     */
    public final HomeUsualCallback host;

    /**
     * A redirect's ConstructorCode supplies diffEnabled (unboxed from index 0), usualModel (1),
     * usualItems (2) and host (3) in place of the arguments.
     */
    public UsualRefreshTask(HomeUsualCallback host, boolean diffEnabled, UsualDataModel usualModel, List usualItems) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{host, Boolean.valueOf(diffEnabled), usualModel, usualItems});
            if (code != null) {
                this.diffEnabled = (Boolean) code.getFieldValue(0);
                this.usualModel = (UsualDataModel) code.getFieldValue(1);
                this.usualItems = (List) code.getFieldValue(2);
                this.host = (HomeUsualCallback) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.host = host;
        this.diffEnabled = diffEnabled;
        this.usualModel = usualModel;
        this.usualItems = usualItems;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        try {

            HomeV2View homeView = host.homeView;
            // usualShowed is computed by _access$4700 from the grid that access$4600 currently
            // returns.
            boolean usualShowed = HomeV2View._access$4700(homeView, HomeV2View.access$4600(homeView));

            //增加数据判断
            if (diffEnabled && usualShowed || usualShowed && host.refresh && HomeConfig.homeUsualDiffInThreadRb()
                    && UsualHelper.isUsualModelEquals(usualModel, HomeV2View.access$4600(host.homeView).getUsualDataModel())
                    && UsualHelper.isUsualItemEquals(usualItems, HomeV2View.access$4600(host.homeView).getList())) {
                HomeLoggerUtils.warn("UsualHelper", "showOrHideUsualView data not changed");
                // The new model is set even on this unchanged path, before the height check
                // decides whether to keep the view.
                HomeV2View.access$4600(host.homeView).setUsualModel(usualModel);
                if (HomeConfig.homeOverseaUsualEnable()) {
                    host.homeView.notifyUsualUI();
                }
                // Example: at density 3.0, 36dp is 108px; a grid measured at 108px or more returns
                // here, and one at 100px is removed and rebuilt below with usualShowed false.
                if (HomeV2View.access$4600(host.homeView).getMeasuredHeight() >= DensityUtil.dip2px(HomeV2View.access$1300(host.homeView), 36)) {
                    return;
                } else {
                    host.homeView.removeUsualView();
                    HomeLoggerUtils.error("UsualHelper", "showOrHideUsualView data not changed requestLayout");
                    usualShowed = false;
                }
            }

            HomeLoggerUtils.debug("UsualHelper", "showOrHideUsualView prepare set data isUsualShowed:" + usualShowed + " doDiff:" + host.refresh);

            // 没有添加过常用界面
            if (!usualShowed) {
                // A new grid is built through UsualViewCreator under the key usual_view and stored
                // with access$4602; the cast relies on the creator returning a GridUsualView.
                HomeV2View.access$4602(host.homeView, (GridUsualView) HomeV2View.access$800(host.homeView, new UsualViewCreator(this), "usual_view"));
            }
            //创建失败
            if (HomeV2View.access$4600(host.homeView) == null) {
                HomeLoggerUtils.warn("UsualHelper", "showOrHideUsualView created failed");
                return;
            }

            // 正在动画中，动画结束后再设置数据
            if (!usualShowed && HomeV2View.access$2200(host.homeView).getItemAnimator() != null) {
                HomeLoggerUtils.debug("UsualHelper", "showOrHideUsualView watting animator finished");
                HomeV2View.access$2200(host.homeView).getItemAnimator().isRunning(new UsualAnimatorListener(this));
                return;
            }

            // Reached when the grid was already shown but the unchanged-data test failed, or when
            // a new grid has no item animator.
            HomeV2View._access$4900(host.homeView, usualModel, usualItems);

        } catch (Exception ex) {
            // Only Exception is caught here; an Error escapes to run and is rethrown there.
            HomeLoggerUtils.error("HomeV2ViewLogger", ex);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Only instances whose class is exactly UsualRefreshTask are routed to DexAOPEntry
            // when bit 2 of sFlag is set.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == UsualRefreshTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(UsualRefreshTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows the Throwable unchanged and never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
