/*
 * A Runnable that drops the home grid's cached bitmaps for the current user, then resets
 * homeHeadView.lastRefreshGridTime to -1. It both clears and deletes the cache under the
 * "pic_home_grid_" key through GeneralBitmapCacheUtil. run hands the call to DexAOPEntry only when
 * bit 2 of DexAOPCenter.sFlag is set and the object is exactly this class; otherwise it runs the
 * body directly.
 */
package home.actions;

import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.LoadingCache.GeneralBitmapCacheUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 删除RecyclerView Bitmap 缓存
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown",
        Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeBitmapCleanTask implements Runnable_run__stub, Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final HomeHeadV2View homeHeadView;

    public HomeBitmapCleanTask(HomeHeadV2View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view});
            if (code != null) {
                this.homeHeadView = (HomeHeadV2View) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.homeHeadView = view;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug(HomeHeadV2View.TAG, "deleteRecyclerViewBitmap");
        // clearCacheBitmap and deleteCacheBitmap get the same key, and the user id is fetched from
        // ToolUtils separately for each call.
        GeneralBitmapCacheUtil.getInstance()
                .clearCacheBitmap("pic_home_grid_",
                        ToolUtils.obtainUserId());
        GeneralBitmapCacheUtil.getInstance()
                .deleteCacheBitmap("pic_home_grid_",
                        ToolUtils.obtainUserId());
        // -1 is written only after both cache calls return without throwing. If either call
        // throws, the refresh time stays unchanged.
        homeHeadView.lastRefreshGridTime = -1L;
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
            // For example, an sFlag of 3 has bit 2 set, so an exact HomeBitmapCleanTask goes
            // through the proxy. An sFlag of 1, or any subclass, runs the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == HomeBitmapCleanTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(HomeBitmapCleanTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The erased cast lets a checked Throwable escape run unchanged even though run declares no
     * checked exceptions.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
