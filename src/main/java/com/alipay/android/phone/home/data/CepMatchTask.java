/*
 * Carries out the follow-up for one CEP match when executed. For the event named FontPageStartApp
 * it takes the output map from the match result and maps its appid through the recent-relations
 * config to a market app id. It then hands both to HeadDataProcessor.updateFrontPageData. run
 * decides between calling runStubPrivate directly and going through DexAOPEntry's run proxy, and
 * __run_stub is a second entry into the same private body.
 */
package com.alipay.android.phone.home.data;

import android.text.TextUtils;

import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class CepMatchTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public final String eventName;
    public final Map result;
    public final CepListener cepListener;

    public CepMatchTask(CepListener cepListener, String str, Map map) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{cepListener, str, map});
            if (code != null) {
                this.eventName = (String) code.getFieldValue(0);
                this.result = (Map) code.getFieldValue(1);
                this.cepListener = (CepListener) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.cepListener = cepListener;
        this.eventName = str;
        this.result = map;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    private void runStubPrivate() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        // TextUtils.equals is null-safe, so a null eventName simply skips all work; any other
        // event name is ignored without logging.
        if (TextUtils.equals(this.eventName, "FontPageStartApp")) {
            HomeLoggerUtils.debug("HeadDataProcessor", "CEP action equals!");
            // instanceof is false for a missing or null output, which falls through to the error
            // log instead of throwing.
            if (this.result.get("output") instanceof Map) {
                Map map = (Map) this.result.get("output");
                // The cast means appid must be a String or null. The mapped id, not the raw appid,
                // becomes the from argument, while the whole output map is passed along with it.
                String from = ToolUtils.mapMiniAppIdToMarketAppId(HomeConfig.getACRecentRelations(), (String) map.get("appid"));
                this.cepListener.processor.updateFrontPageData(from, map);
                return;
            }
            HomeLoggerUtils.error("HeadDataProcessor", "res isn't map, whats wrong??");
        }
    }

    @Override
    public void __run_stub() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        runStubPrivate();
    }



    @Override
    public void run() {
        try {
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
            // Bit 2 of sFlag selects the path. With sFlag 3, 3 & 2 = 2, so an exact CepMatchTask
            // goes to the proxy; with sFlag 1, or for any subclass, runStubPrivate runs directly.
            if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != CepMatchTask.class) {
                runStubPrivate();
            } else {
                DexAOPEntry.java_lang_Runnable_run_proxy(CepMatchTask.class, this);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
