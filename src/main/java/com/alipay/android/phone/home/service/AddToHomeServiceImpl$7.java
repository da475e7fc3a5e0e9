/*
 * Runnable that checks whether an app may be added to the home page and reports an integer result
 * to an AddToHomeCallback, the integer-coded counterpart of AddToHomeServiceImpl$6. Its private
 * body maps the mini-app id to a market id and asks DynamicResUtil for an eligibility code, with
 * the service's isAppInMyAppsInternal as the membership test. A non-zero code is returned
 * directly. A zero code continues to the fatigue check, whose callback AddToHomeServiceImpl$7$1
 * either performs the add or forwards the fatigue code. run() and __run_stub reach the private
 * body just as in AddToHomeServiceImpl$6.
 */
package com.alipay.android.phone.home.service;

import com.alipay.android.phone.home.addtohome.AddToHomeFatigue;
import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.utils.AddToHomeCallback;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddToHomeServiceImpl$7 implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public final AddToHomeServiceImpl this$0;
    public final AddToHomeCallback val$addToHomeCallback;
    public final String val$appId;

    /**
     * A redirect-supplied ConstructorCode fills the fields by index: 0 service, 1 callback, 2 app
     * id.
     */
    public AddToHomeServiceImpl$7(AddToHomeServiceImpl service, String appId, AddToHomeCallback addToHomeCallback) {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{service, appId, addToHomeCallback});
            if (code != null) {
                this$0 = (AddToHomeServiceImpl) code.getFieldValue(0);
                val$addToHomeCallback = (AddToHomeCallback) code.getFieldValue(1);
                val$appId = (String) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this$0 = service;
        val$appId = appId;
        val$addToHomeCallback = addToHomeCallback;
    }

    private void __run_stub_private() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", void.class).isSupported) {
            String marketAppId = ToolUtils.mapMiniAppIdToMarketAppId(HomeConfig.getACRecentRelations(), this.val$appId);
            // The null second argument and the method reference go to DynamicResUtil; by the
            // branch below, 0 means eligible and any other value is itself the code the caller
            // receives.
            int canCallAddToHome = DynamicResUtil.canCallAddToHome(marketAppId, null, this.this$0::isAppInMyAppsInternal);
            HomeLoggerUtils.debug("AddToHomeServiceImpl", "callAddToHome, appId: " + marketAppId + ", canCallAddToHome: " + canCallAddToHome);
            if (canCallAddToHome != 0) {
                // Ineligible apps are answered at once with the eligibility code, with no fatigue
                // check.
                this.val$addToHomeCallback.onCallback(canCallAddToHome);
            } else {
                // Unlike AddToHomeServiceImpl$6, this fatigue check uses the callback form with no
                // "ADD_" prefix; the market id travels with AddToHomeServiceImpl$7$1 so the later
                // add uses the same id that was checked.
                AddToHomeFatigue.getInstance().passFatigueControlCallback(marketAppId, new AddToHomeServiceImpl$7$1(this, marketAppId));
            }
        }
    }

    @Override
    public void run() {
        // Any throwable from the body is rethrown unchanged through rethrow$, keeping its original
        // type.
        try {
            if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when runnable interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AddToHomeServiceImpl$7.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(AddToHomeServiceImpl$7.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void __run_stub() {
        // Skips the AOP check that run() makes and goes straight to the private body unless the
        // redirect keyed "1" takes over.
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    // Rethrows any throwable unchanged, bypassing checked-exception rules
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
