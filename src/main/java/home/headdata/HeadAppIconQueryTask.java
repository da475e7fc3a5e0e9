/*
 * Runnable that asks the advertisement service for the app-icon ad space and routes the answer to
 * the callback held by a HeadDataProcessor. The constructor stores the processor and a map of app
 * id to DynamicInfoWrapper. The body builds a one-element space-code list and, unless
 * HomeConfig.homeEmptyExcludeAppIds() is true, an excludeApps entry naming each app whose dynamic
 * info type is not 1. run, __run_stub and the private body each check the static redirect target
 * first, and run may hand itself to DexAOPEntry instead of doing the work.
 */
package home.headdata;

import com.alipay.android.phone.home.ads.AdSpaceCodeEnum;
import com.alipay.android.phone.home.animation.DynamicInfoWrapper;
import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.data.HeadDataProcessor;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class HeadAppIconQueryTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * App id to DynamicInfoWrapper; may be null, in which case excludeApps is still put but holds
     * no ids.
     */
    public Map dynamicInfos;
    public HeadDataProcessor processor;

    public HeadAppIconQueryTask(HeadDataProcessor headDataProcessor, Map map) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{headDataProcessor, map});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.processor = headDataProcessor;
        this.dynamicInfos = map;
    }

    private final void __run_stub_private() {
        if ($redirectTarget != null && PatchProxy.proxy(this, $redirectTarget, "2", void.class).isSupported) {
            return;
        }
        HeadDataProcessor headDataProcessor = this.processor;
        Map map = this.dynamicInfos;
        HomeLoggerUtils.debug("HeadDataProcessor", "query appicon");
        ArrayList<String> spaceCodes = new ArrayList<>();
        spaceCodes.add(AdSpaceCodeEnum.APPICON.getSpaceCode());
        HashMap<String, String> extInfo = new HashMap<>();
        // When the config flag is true, extInfo stays empty and carries no excludeApps key at all.
        if (!HomeConfig.homeEmptyExcludeAppIds()) {
            // Comma separated ids of the apps whose dynamic info is not of type 1
            StringBuilder excludeApps = new StringBuilder("");
            if (map != null) {
                // Keys and values are cast without checks, so a non-String key or a
                // non-DynamicInfoWrapper value throws ClassCastException, and a null value throws
                // NullPointerException.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    if (((DynamicInfoWrapper) entry.getValue()).getType() == 1) {
                        continue;
                    }
                    excludeApps.append((String) entry.getKey());
                    excludeApps.append(",");
                }
                // Each id is appended with a comma after it, so the last one trails. For ids a and
                // b the builder holds "a,b," and the deletion leaves "a,b". The length test
                // matters when no id was added: lastIndexOf then gives -1, which equals length -
                // 1, and deleteCharAt(-1) would throw.
                if (excludeApps.length() > 0 && excludeApps.lastIndexOf(",") == excludeApps.length() - 1) {
                    excludeApps.deleteCharAt(excludeApps.lastIndexOf(","));
                }
            }
            extInfo.put("excludeApps", excludeApps.toString());
            HomeLoggerUtils.debug("HeadDataProcessor", "batchGetSpaceInfoByCode with excludeApps" + excludeApps);
        }
        // The callback is read from the processor when the task runs, not when it is built;
        // headDataProcessor must be non-null here.
        DynamicResUtil.getAdvertisementService().batchGetSpaceInfoByCode(spaceCodes, extInfo, headDataProcessor.getAdGetSpaceInfoCallBack());
    }

    @Override
    public final void __run_stub() {
        if ($redirectTarget != null && PatchProxy.proxy(this, $redirectTarget, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            // Each entry point uses its own key with PatchProxy, so run, __run_stub and the body
            // can be redirected separately.
            if ($redirectTarget != null && PatchProxy.proxy(this, $redirectTarget, "3", void.class).isSupported) {
                return;
            }
            // Let DexAOP intercept the call when run() hooking is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(HeadAppIconQueryTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // Any throwable from the proxy or the body leaves run unchanged in type, even a
            // checked one that run does not declare.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
