/*
 * Hides and releases the grid placeholder image once it has been posted by
 * GridContainerView.onContentReady. The shared private body hides the container's fakeImageView,
 * drops its click data and interceptor, releases its bitmap and clears the cached "pic_home_grid_"
 * bitmaps for the current user id. run sends the call to the DexAOP proxy when the flag bit is set
 * and otherwise calls that body directly; __run_stub reaches the same body.
 */
package com.alipay.android.phone.home.homeheader;

import android.view.View;

import com.alipay.android.phone.home.util.UserIdProcessor;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.LoadingCache.GeneralBitmapCacheUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class CacheClearTask implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The container this task acts on. The body reads its fakeImageView without a null check, and
     * onContentReady only posts the task while that view exists.
     */
    public final GridContainerView containerView;

    public CacheClearTask(GridContainerView containerView) {
        if (patchRedirect != null) {
            ConstructorCode patchConstructor = PatchProxy.proxy(patchRedirect, "0", new Object[]{containerView});
            if (patchConstructor != null) {
                this.containerView = (GridContainerView) patchConstructor.getFieldValue(0);
                patchConstructor.afterSuper(this);
                return;
            }
        }
        this.containerView = containerView;
    }

    private void __run_stub_private() {
        // The cleanup runs unless a patch is installed and reports that it handled the call.
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", void.class).isSupported) {
            containerView.fakeImageView.setVisibility(View.GONE);
            // Removes the LoadingViewInfo and the SchemeJumpListener that setCacheInfo attached,
            // so the hidden placeholder no longer carries click data.
            containerView.fakeImageView.setDataAndJumpInterceptor(null, null);
            // 释放图片占用
            containerView.fakeImageView.setImageBitmap(null);
            // 清理缓存图片
            GeneralBitmapCacheUtil.getInstance().clearCacheBitmap("pic_home_grid_", UserIdProcessor.getInstance().getUserId());
        }
    }

    @Override
    public void __run_stub() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "3", void.class).isSupported) {
                return;
            }
            // hand the run over to the DexAOP proxy when its run hook is enabled
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == CacheClearTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(CacheClearTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Any throwable, checked or not, is rethrown unchanged through sneakyThrow, so run
            // keeps Runnable's signature without wrapping the error.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The unchecked cast to T lets a checked exception be thrown from a method that declares none.
     * The RuntimeException return type is never produced; it only lets callers write "throw
     * sneakyThrow(...)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
