/*
 * Records which apps the remove-app popup shows so they can be reported. run() reads the shown app
 * ids from the AppGridRemoveAppView and stores a string map on the home view's
 * needExposureUnusedAppExt field. RemoveAppCallback creates this task and hands it to the view
 * through setRemoveApps. run() either passes the task to DexAOPEntry or calls __run_stub_private()
 * directly, and __run_stub() also leads to that private body.
 */
package home.callbacks;

import com.alipay.android.phone.home.homeheader.AppGridRemoveAppView;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.List;

@MpaasClassInfo(ExportJarName = "unknown",  BundleName = "android-phone-wallet-openplatformhome",  Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ExposureTask implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AppGridRemoveAppView removeAppView;
    public final RemoveAppCallback callback;

    public ExposureTask(RemoveAppCallback callback, AppGridRemoveAppView removeAppView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{callback, removeAppView});
            if (code != null) {
                // The redirected constructor reads removeAppView from slot 0 and callback from
                // slot 1, the reverse of the parameter order.
                this.removeAppView = (AppGridRemoveAppView) code.getFieldValue(0);
                this.callback = (RemoveAppCallback) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.callback = callback;
        this.removeAppView = removeAppView;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        List<String> showAppIds = removeAppView.getShowAppIds();
        // When getShowAppIds() returns null the map stays empty, but it is still assigned below
        // and replaces any earlier value.
        if (showAppIds != null) {
            map.put("appNum", "" + showAppIds.size());
            StringBuilder ids = new StringBuilder();
            // Ids are joined with commas and no trailing separator. For example, ids a, b, c give
            // appNum "3" and appidList "a,b,c", and a null entry is appended as "null".
            for (int i = 0; i < showAppIds.size(); i++) {
                String appId = showAppIds.get(i);
                if (i != 0) {
                    ids.append(",");
                }
                ids.append(appId);
            }
            map.put("appidList", ids.toString());
        }
        callback.homeView.needExposureUnusedAppExt = map;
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
            // Bit 2 of DexAOPCenter.sFlag sends the call to DexAOPEntry, but only for exactly this
            // class; a subclass always takes the direct path.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ExposureTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ExposureTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
