/*
 * Runnable that decides whether an app may be added to the home page and reports the outcome
 * through an AddHomeCompletion. The constructor captures the service, the app id and the
 * completion. run() either defers to a redirect, hands itself to the DexAOP proxy, or calls
 * __run_stub_private. That private body maps the mini-app id to a market id, checks eligibility
 * through the service, and then either starts an asynchronous fatigue check or completes with
 * RESULT_FALSE at once. __run_stub runs the same private body without the AOP check.
 */
package com.alipay.android.phone.home.service;

import com.alipay.android.phone.home.addtohome.AddToHomeFatigue;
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
import com.alipay.mobile.openplatform.biz.AddHomeCompletion;
import com.alipay.mobile.openplatform.biz.AddToHomeResultEnum;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddToHomeServiceImpl$6 implements Runnable_run__stub, Runnable {
    /**
     * Shared by every instance: while null, each method runs its own body; otherwise each method
     * first asks PatchProxy, with its own string key, whether to replace that body.
     */
    public static ChangeQuickRedirect patchRedirect;
    public final AddToHomeServiceImpl this$0;
    public final AddHomeCompletion val$addHomeCompletion;
    public final String val$appId;

    /**
     * When a redirect supplies a ConstructorCode, the three final fields are read from it by index
     * (0 service, 1 completion, 2 app id) instead of from the arguments, and afterSuper finishes
     * construction.
     */
    public AddToHomeServiceImpl$6(AddToHomeServiceImpl service, String appId, AddHomeCompletion addHomeCompletion) {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{service, appId, addHomeCompletion});
            if (code != null) {
                this$0 = (AddToHomeServiceImpl) code.getFieldValue(0);
                val$addHomeCompletion = (AddHomeCompletion) code.getFieldValue(1);
                val$appId = (String) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this$0 = service;
        val$appId = appId;
        val$addHomeCompletion = addHomeCompletion;
    }

    private void __run_stub_private() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", void.class).isSupported) {
            // The raw id is translated with the recent-relations config, so eligibility, fatigue
            // and the log line all use the market app id.
            String marketAppId = ToolUtils.mapMiniAppIdToMarketAppId(HomeConfig.getACRecentRelations(), this.val$appId);
            boolean canCallAddToHome = AddToHomeServiceImpl.access$000(this.this$0, marketAppId);
            HomeLoggerUtils.debug("AddToHomeServiceImpl", "callAddToHome, appId: " + marketAppId + ", canCallAddToHome: " + canCallAddToHome);
            if (canCallAddToHome) {
                // Only eligible apps reach the fatigue gate, keyed by the "ADD_" prefix and the
                // market id; the completion is not called here but later, from the
                // AddToHomeServiceImpl$6$1 callback built with this runnable and the market id.
                AddToHomeFatigue.getInstance().passFatigueControlAsync(marketAppId, "ADD_", new AddToHomeServiceImpl$6$1(this, marketAppId));
            } else {
                // Ineligible apps complete synchronously with the RESULT_FALSE code and never
                // reach the fatigue check.
                this.val$addHomeCompletion.onComplete(AddToHomeResultEnum.RESULT_FALSE.getCode());
            }
        }
    }

    @Override
    public void run() {
        // Any throwable, checked or not, is rethrown unchanged through rethrow$, so callers of
        // run() see the original exception type.
        try {
            // A supported redirect replaces the whole run body, including the AOP routing below;
            // the exact-class check keeps subclasses out of the proxy path.
            if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when runnable interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AddToHomeServiceImpl$6.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(AddToHomeServiceImpl$6.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void __run_stub() {
        // Unlike run(), this entry skips the AOP check and goes straight to the private body
        // unless its own redirect, keyed "1", takes over.
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    // Rethrows any throwable unchanged, bypassing checked-exception rules
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
