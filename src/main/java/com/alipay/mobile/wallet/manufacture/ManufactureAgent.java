/*
 * Hands out one shared ManufactureAgent through getInstance, and from it a lazily created
 * ManufactureAdapter. The agent is built when the nested SingleHolder class is first initialized,
 * which Java does once and under its own lock. The adapter is built on the first
 * getManufactureAdapter call and cached in a field guarded by the agent's monitor. Callers get the
 * agent first, then ask it for the adapter.
 */
package com.alipay.mobile.wallet.manufacture;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.wallet.manufacture.adapter.ManufactureAdapter;
import com.alipay.mobile.wallet.manufacture.exception.MFAdapterNotFoundException;
import com.alipay.mobile.wallet.manufacture.utils.LogUtils;

@MpaasClassInfo(ExportJarName="api", BundleName="android-phone-wallet-manufacturebiz", Level="base-component", Product="厂商技术")
public class ManufactureAgent {
    private static final String TAG = "ManufactureAgent";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until a factory call succeeds, and in this class it is read and written only
     * inside synchronized (this).
     */
    private ManufactureAdapter mManufactureAdapter;

    public static ManufactureAgent getInstance() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "2", ManufactureAgent.class);
            if (proxyResult.isSupported) {
                return (ManufactureAgent)proxyResult.result;
            }
        }
        // Reading the holder's field triggers that class's initialization, so the agent is created
        // on the first getInstance call rather than when ManufactureAgent itself loads.
        return SingleHolder.mSingleHelper;
    }

    public ManufactureAgent() {
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    public ManufactureAdapter getManufactureAdapter() throws MFAdapterNotFoundException {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "3", ManufactureAdapter.class);
            if (proxyResult.isSupported) {
                return (ManufactureAdapter)proxyResult.result;
            }
        }
        LogUtils.info("ManufactureAgent", "getManufactureDelegate");
        // The null check and the assignment share one lock, so concurrent first callers create
        // only one adapter. If the factory throws or returns null, the field stays null and the
        // next call tries again.
        synchronized (this) {
            if (this.mManufactureAdapter == null) {
                LogUtils.info("ManufactureAgent", "createManufactureAdapter");
                this.mManufactureAdapter = ManufactureFactory.createManufactureAdapter();
            }
            return this.mManufactureAdapter;
        }
    }

    @MpaasClassInfo(ExportJarName="api", BundleName="android-phone-wallet-manufacturebiz", Level="base-component", Product="厂商技术")
    public static class SingleHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final ManufactureAgent mSingleHelper = new ManufactureAgent();

        public SingleHolder() {
            if (changeQuickRedirect != null) {
                ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "1");
                if (constructorCode != null) {
                    constructorCode.afterSuper(this);
                    return;
                }
            }
        }
    }

}
