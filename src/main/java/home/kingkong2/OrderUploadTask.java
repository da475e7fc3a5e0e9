/*
 * Sends the locally stored KingKong appId order to the server through the reportDiaPosOrder RPC
 * and, when the call succeeds and the local order is still the same, marks that order uploaded in
 * KingKongSortManager. The entry points work as in OrderPullTask: run uses DexAOPEntry when bit 2
 * of DexAOPCenter.sFlag is set and the object is exactly this class, and otherwise calls the
 * private body itself, as __run_stub does. Failures are logged and dropped, with no retry here.
 */
package home.kingkong2;

import com.alipay.android.phone.home.manager.KingKongSortManager;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobileappconfig.biz.rpc.facade.app.DiamondPositionServiceFacade;
import com.alipay.mobileappconfig.biz.rpc.model.app.DiaPosOrderReportReq;
import com.alipay.mobileappconfig.biz.rpc.model.app.DiaPosOrderReportRes;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class OrderUploadTask
implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;

    public OrderUploadTask() {
        if ($redirectTarget != null) {
            ConstructorCode constructorCode = PatchProxy.proxy($redirectTarget, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    private void __run_stub_private() {
        // Patch index "2"; a supported result skips the whole upload.
        if ($redirectTarget != null && PatchProxy.proxy(this, $redirectTarget, "2", void.class).isSupported) return;
        try {
            DiaPosOrderReportReq diaPosOrderReportReq = new DiaPosOrderReportReq();
            // The request keeps the list object read here, which the check after the reply
            // compares with a fresh read.
            diaPosOrderReportReq.appIdList = KingKongSortManager.getKingKongOrder();
            DiaPosOrderReportRes diaPosOrderReportRes = ((RpcService)AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(RpcService.class.getName())).getRpcProxy(DiamondPositionServiceFacade.class).reportDiaPosOrder(diaPosOrderReportReq);
            // Any code other than 100 logs resultMsg and leaves the uploaded flag unchanged.
            if (diaPosOrderReportRes.resultCode != 100) {
                HomeLoggerUtils.debug("uploadLocalKingKongOrder", "fail" + diaPosOrderReportRes.resultMsg);
                return;
            }
            HomeLoggerUtils.debug("uploadLocalKingKongOrder", "success" + diaPosOrderReportRes.resultMsg);
            // Only mark as uploaded if the local order did not change meanwhile
            if (!diaPosOrderReportReq.appIdList.equals(KingKongSortManager.getKingKongOrder())) return;
            // Example: [a, b] is sent, then the local order becomes [b, a] before the reply;
            // equals fails, so the newer order is not marked uploaded. A null stored order throws
            // on equals and is logged.
            KingKongSortManager.setOrderUploaded(true);
            return;
        }
        catch (Throwable throwable) {
            // Every failure, including the lookup, the RPC and that equals call, ends here under
            // the upload tag.
            HomeLoggerUtils.error("uploadLocalKingKongOrder", throwable);
            return;
        }
    }

    @Override
    public void __run_stub() {
        if ($redirectTarget != null && PatchProxy.proxy(this, $redirectTarget, "1", void.class).isSupported) {
            return;
        }
        this.__run_stub_private();
    }

    @Override
    public void run() {
        try {
            if ($redirectTarget != null && PatchProxy.proxy(this, $redirectTarget, "3", void.class).isSupported) {
                return;
            }
            // Route through the DexAOP proxy when Runnable.run interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == OrderUploadTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(OrderUploadTask.class, this);
                return;
            }
            // Reached by subclasses, or when bit 2 of sFlag is clear.
            this.__run_stub_private();
        } catch (Throwable undeclared$) {
            // Errors from the patch proxy or the DexAOP route leave unwrapped; the body itself
            // throws nothing.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked, so checked throwables pass without being
        // declared or wrapped.
        throw (T) thrown;
    }
}
