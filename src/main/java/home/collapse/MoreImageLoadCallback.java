/*
 * Download callback for the more-apps collapse icon image. Success creates a new
 * MoreCollapseRunnable that holds this callback, reports it to DexAOPEntry, and passes it with the
 * holder's handler to DexAOPEntry.hanlerPostProxy instead of running it inline. Errors only log,
 * and progress reports run nothing beyond the redirect check.
 */
package home.collapse;

import android.os.Handler;

import com.alipay.android.phone.home.homegrid.viewholder.HomeMoreViewHolder;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class MoreImageLoadCallback implements APImageDownLoadCallback {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Shared with every runnable created in onSucc, which reaches the holder through it.
     */
    public final HomeMoreViewHolder holder;

    public MoreImageLoadCallback(HomeMoreViewHolder holder) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{holder});
            if (code != null) {
                this.holder = (HomeMoreViewHolder) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.holder = holder;
    }

    @Override
    public void onProcess(String bundleName, int value) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = bundleName;
            args[2] = String.class;
            args[1] = value;
            args[3] = int.class;
            args[4] = void.class;
            boolean isSupported = PatchProxy.proxy(args, this, redirect, "2").isSupported;
        }
    }

    @Override
    public void onSucc(APImageDownloadRsp apImageDownloadRsp) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null
                && PatchProxy.proxy(apImageDownloadRsp, this, redirect, "3", APImageDownloadRsp.class, void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug("HomeMoreViewHolder", "showMoreCollapseAnim onSucc ,currentPage = " + this.holder.currentPage);
        // The handler is read at success time, so holder.handler must be set by then.
        Handler handler = this.holder.handler;
        // A fresh runnable is made for each success, so repeated successes queue repeated runs;
        // the runnable's own running checks keep them from restarting a playing animation.
        MoreCollapseRunnable runnable = new MoreCollapseRunnable(this);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
        DexAOPEntry.hanlerPostProxy(handler, runnable);
    }

    @Override
    public void onError(APImageDownloadRsp apImageDownloadRsp, Exception e) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = apImageDownloadRsp;
            args[2] = APImageDownloadRsp.class;
            args[1] = e;
            args[3] = Exception.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // Neither the response nor the exception is logged, and no animation is scheduled, so the
        // collapse icon stays as it was.
        HomeLoggerUtils.debug("HomeMoreViewHolder", "showMoreCollapseAnim onError ");
    }
}
