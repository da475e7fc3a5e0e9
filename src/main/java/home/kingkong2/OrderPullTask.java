/*
 * Fetches the server's KingKong appId order through the queryDiaPosOrder RPC and saves it with
 * KingKongSortManager when it differs from the stored order. run is the Runnable entry: it hands
 * the object to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set and the object is exactly this
 * class, and otherwise calls __run_stub_private itself. __run_stub is the other entry into the
 * same private body. Every error inside that body is logged and dropped.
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
import com.alipay.mobileappconfig.biz.rpc.model.app.DiaPosOrderQueryReq;
import com.alipay.mobileappconfig.biz.rpc.model.app.DiaPosOrderQueryRes;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class OrderPullTask
implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Non-null means each entry point first asks PatchProxy, using indices "1" to "3", whether a
     * patch takes over the call.
     */
    public static ChangeQuickRedirect $redirectTarget;

    public OrderPullTask() {
        if ($redirectTarget != null) {
            ConstructorCode constructorCode = PatchProxy.proxy($redirectTarget, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    private void __run_stub_private() {
        // Patch index "2"; a supported result replaces the whole fetch.
        if ($redirectTarget != null && PatchProxy.proxy(this, $redirectTarget, "2", void.class).isSupported) return;
        try {
            DiaPosOrderQueryReq diaPosOrderQueryReq = new DiaPosOrderQueryReq();
            // The request is sent empty, and the call returns its result to this thread; a failed
            // service lookup or RPC lands in the catch below.
            DiaPosOrderQueryRes diaPosOrderQueryRes = ((RpcService)AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(RpcService.class.getName())).getRpcProxy(DiamondPositionServiceFacade.class).queryDiaPosOrder(diaPosOrderQueryReq);
            // 100 is the only code treated as success; any other code logs resultMsg and leaves
            // the stored order untouched.
            if (diaPosOrderQueryRes.resultCode != 100) {
                HomeLoggerUtils.debug("pullKingKongOrder", "fail" + diaPosOrderQueryRes.resultMsg);
                return;
            }
            HomeLoggerUtils.debug("pullKingKongOrder", "success" + diaPosOrderQueryRes.appIdList);
            // Saving is skipped when the fetched list equals the stored one, and a null appIdList
            // with code 100 throws here and is logged as an error.
            if (diaPosOrderQueryRes.appIdList.equals(KingKongSortManager.getKingKongOrder())) return;
            KingKongSortManager.saveKingKongOrder(diaPosOrderQueryRes.appIdList);
            return;
        }
        catch (Throwable throwable) {
            // Catching Throwable keeps any failure of the lookup, the RPC or the save inside this
            // task.
            HomeLoggerUtils.error("pullKingKongOrder", throwable);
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
            if ((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == OrderPullTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(OrderPullTask.class, this);
                return;
            }
            // A subclass, or a clear bit 2 in sFlag, skips the DexAOP route and runs the body
            // directly.
            this.__run_stub_private();
        } catch (Throwable undeclared$) {
            // The body catches its own errors, so this mainly passes on whatever the patch proxy
            // or the DexAOP route throws, unwrapped.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased, so a checked exception leaves unchanged; the RuntimeException
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
