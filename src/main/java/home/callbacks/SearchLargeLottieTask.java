/*
 * Adds or updates the search-bar lottie view on the home page for one SpaceInfo, reusing a single
 * SearchLargeLottieView cached on HomeV2View instead of building a new one each time. The body
 * stops, usually after a log line, when access$4100 or isPullRefresh is true, when access$4200 is
 * true, when spaceInfo is null, when the title bar is not a TitleBar with a skin for it, or when
 * the search button or local_app_layout is missing. Otherwise it creates the cached view if absent
 * and passes it spaceInfo with the value from access$4400. On success it adds the view to the
 * layout if it was created in this call and stores a new SpaceInfo built from spaceInfo through
 * access$4402.
 */
package home.callbacks;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.android.phone.home.titlebar.SearchLargeLottieView;
import com.alipay.android.phone.home.titlebar.TitleBar;
import com.alipay.android.phone.home.titlebar.TitleSearchButton;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.openplatform.R;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 处理首页顶部换肤样式lottie动画，播放
 * 避免频繁初始化lottie
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SearchLargeLottieTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     *   热修复补丁重定向入口
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     *   空间包信息
     */
    public final SpaceInfo spaceInfo;

    /**
     *   首页视图
     */
    public final HomeV2View homeView;

    /**
     * When changeQuickRedirect is set and the proxy returns a ConstructorCode, both final fields come from its
     * indices (0 spaceInfo, 1 homeView), not from the arguments. afterSuper then runs and the
     * normal assignments below are skipped.
     */
    public SearchLargeLottieTask(HomeV2View homeView, SpaceInfo spaceInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeView, spaceInfo});
            if (code != null) {
                this.spaceInfo = (SpaceInfo) code.getFieldValue(0);
                this.homeView = (HomeV2View) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.homeView = homeView;
        this.spaceInfo = spaceInfo;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        //下拉刷新状态，不展示动画
        if (!HomeV2View.access$4100(homeView) && !homeView.isPullRefresh()) {
            //折叠态暂不展示
            if (HomeV2View.access$4200(homeView)) {
                LoggerFactory.getTraceLogger().info("HomeV2ViewLogger", "initLagerLottieView is isFoldDevice");
                return;
            }

            // Checked before the title bar is touched, so hasSkin is never called with null.
            if (spaceInfo == null) {
                LoggerFactory.getTraceLogger().info("HomeV2ViewLogger", "largeLottieSpaceInfo is null");
                return;
            }
            // access$900 is cast to TitleBar only after the instanceof check, and hasSkin is asked
            // with true as its second argument.
            if (HomeV2View.access$900(homeView) instanceof TitleBar && ((TitleBar) HomeV2View.access$900(homeView)).hasSkin(spaceInfo, true)) {
                TitleSearchButton titleSearchButton = ((TitleBar) HomeV2View.access$900(homeView)).getTitleSearchButton();
                if (titleSearchButton == null) {
                    LoggerFactory.getTraceLogger().info("HomeV2ViewLogger", "titleSearchButton is null");
                    return;
                }
                ViewGroup localAppLayout = (ViewGroup) homeView.findViewById(R.id.local_app_layout);
                if (localAppLayout == null) {
                    // A missing local_app_layout returns without a log line, unlike the other
                    // early exits.
                    return;
                }
                // isAddView becomes true when a lottie view was already cached; the addView below
                // runs only for a view created in this same call.
                boolean isAddView = false;
                if (HomeV2View.access$4300(homeView) == null) {
                    HomeV2View.access$4302(homeView, new SearchLargeLottieView(homeView.getContext()));
                } else {
                    isAddView = true;
                }
                // addView and the SpaceInfo update both depend on setLargeLottieSpaceInfo
                // returning true; on false nothing is added or stored, but a view created here
                // stays cached.
                if (HomeV2View.access$4300(homeView).setLargeLottieSpaceInfo(spaceInfo, HomeV2View.access$4400(homeView), titleSearchButton, localAppLayout)) {
                    if (!isAddView) {
                        // The lottie view fills the layout's width and wraps its own height.
                        localAppLayout.addView(HomeV2View.access$4300(homeView), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                    // A new SpaceInfo constructed from spaceInfo is stored, not the spaceInfo
                    // reference itself.
                    HomeV2View.access$4402(homeView, new SpaceInfo(spaceInfo));
                    LoggerFactory.getTraceLogger().info("HomeV2ViewLogger", "addView searchLargeLottieView");
                }
            } else {
                LoggerFactory.getTraceLogger().info("HomeV2ViewLogger", "searchSkinSpaceInfo is not newSkin");
            }
        } else {
            HomeLoggerUtils.info("HomeV2ViewLogger", "处理下拉刷新态，不展示动画");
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
            // The DexAOPEntry route applies only when bit 2 of sFlag is set and the runtime class
            // is exactly SearchLargeLottieTask.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SearchLargeLottieTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SearchLargeLottieTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows the original Throwable, unwrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
