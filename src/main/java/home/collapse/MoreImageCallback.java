/*
 * Image-download callback for a HomeMoreViewHolder. On success it posts a CollapseAnimRunnable to
 * the holder's handler so the showcase animation starts there. Errors only log, and progress does
 * nothing. The posted runnable reads the holder back through this callback's viewHolder field.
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

@MpaasClassInfo(ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome", Level = "product", BundleName = "android-phone-wallet-openplatformhome")
public class MoreImageCallback implements APImageDownLoadCallback {
    public static ChangeQuickRedirect $redirectTarget;
    public final HomeMoreViewHolder viewHolder;

    public MoreImageCallback(HomeMoreViewHolder homeMoreViewHolder) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeMoreViewHolder});
            if (code != null) {
                this.viewHolder = (HomeMoreViewHolder) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.viewHolder = homeMoreViewHolder;
    }

    @Override
    public void onProcess(String str, int i) {
        if ($redirectTarget != null) {
            // Progress has no effect unless a redirect target is set, and even then the proxy
            // result is ignored.
            PatchProxy.proxy(new Object[]{str, i, String.class, int.class, void.class}, this, $redirectTarget, "2");
        }
    }

    @Override
    public void onSucc(APImageDownloadRsp aPImageDownloadRsp) {
        try {
            if ($redirectTarget == null || !PatchProxy.proxy(aPImageDownloadRsp, this, $redirectTarget, "3", APImageDownloadRsp.class, void.class).isSupported) {
                HomeLoggerUtils.debug("HomeMoreViewHolder", "showMoreCollapseAnim onSucc ,currentPage = " + this.viewHolder.currentPage);
                // Posting instead of running inline defers the view work to the handler's thread.
                Handler handler = this.viewHolder.handler;
                CollapseAnimRunnable runnable = new CollapseAnimRunnable(this);
                // The runnable is reported to DexAOPEntry when created and posted through its
                // handler proxy, not through handler.post directly.
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                DexAOPEntry.hanlerPostProxy(handler, runnable);
            }
        } catch (Throwable thrown) {
            // Throwables pass through rethrow unchanged, including checked ones.
            throw rethrow(thrown);
        }
    }

    @Override
    public void onError(APImageDownloadRsp aPImageDownloadRsp, Exception exc) {
        // An error only logs. No views change, and the icon keeps its current visibility.
        if ($redirectTarget == null || !PatchProxy.proxy(new Object[]{aPImageDownloadRsp, exc, APImageDownloadRsp.class, Exception.class, void.class}, this, $redirectTarget, "1").isSupported) {
            HomeLoggerUtils.debug("HomeMoreViewHolder", "showMoreCollapseAnim onError ");
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
