/*
 * Carries one startForResult request onto the UI thread, holding the service, the intent and the
 * callback. When it runs, it makes sure the service has a dispatcher fragment and then passes the
 * intent and callback to that fragment. Both run and __run_stub end in runInternal, but run may
 * first hand itself to DexAOPEntry instead. The three fields are final and set once in the
 * constructor.
 */
package cn.wh.auth.server;

import android.content.Intent;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-widauth", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-widauth")
public class StartForResultRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ResultRequestService service;
    public final ResultRequestService.Callback callback;
    public final Intent intent;

    public StartForResultRunnable(ResultRequestService service, Intent intent, ResultRequestService.Callback callback) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{service, intent, callback});
            if (code != null) {
                // The proxy's field values map in the order service, callback, intent, which
                // differs from the parameter order of service, intent, callback.
                this.service = (ResultRequestService) code.getFieldValue(0);
                this.callback = (ResultRequestService.Callback) code.getFieldValue(1);
                this.intent = (Intent) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.service = service;
        this.intent = intent;
        this.callback = callback;
    }

    @Override
    public void __run_stub() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "1", void.class);
            if (result.isSupported) {
                return;
            }
        }
        runInternal();
    }

    @Override
    public void run() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "3", void.class);
            if (result.isSupported) {
                return;
            }

        }
        // Hand the call to the AOP proxy when run interception is switched on
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == StartForResultRunnable.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(StartForResultRunnable.class, this);
            return;
        }
        runInternal();
    }

    private void runInternal() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "2", void.class);
            if (result.isSupported) {
                return;
            }

        }
        // Looking up by tag first means a dispatcher already in the activity is reused, and
        // caching it on the service skips that lookup for later requests from the same service.
        if (service.fragment == null) {
            service.fragment = service.getEventDispatchFragment(service.activity);
        }
        // This runs on the UI thread, so the intent is started from there.
        service.fragment.startForResult(intent, callback);
    }
}
