/*
 * Receives network change events and logs each one. It reduces each event to a no-network flag
 * with ToolUtils.isNoNet. It then posts a NetworkChangeTask carrying that flag to the handler
 * HomeV2View supplies for network work. The state change itself is applied later, when the task
 * runs on that handler, so this callback does no view work. patchRedirect, when set, may take over
 * construction or the callback.
 */
package com.alipay.android.phone.home.homecontainer;

import android.os.Handler;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.transportext.api.APNetworkChangedEvent;
import com.alipay.mobile.common.transportext.api.APNetworkChangedListener;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class NetworkChangeListener implements APNetworkChangedListener {
    public static ChangeQuickRedirect patchRedirect;
    public final HomeV2View homeView;

    public NetworkChangeListener(HomeV2View homeView) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeView});
            if (code != null) {
                this.homeView = (HomeV2View) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.homeView = homeView;
    }

    @Override
    public void onNetworkChanged(APNetworkChangedEvent apNetworkChangedEvent) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect == null || !PatchProxy.proxy(apNetworkChangedEvent, this, redirect, "1", APNetworkChangedEvent.class, void.class).isSupported) {
                HomeLoggerUtils.debug("HomeV2ViewLogger", "onNetworkChanged, apNetworkChangedEvent: " + apNetworkChangedEvent);
                // The event is evaluated here on the callback thread, so only the boolean crosses
                // over to the handler.
                boolean noNet = ToolUtils.isNoNet(apNetworkChangedEvent);
                Handler handler = HomeV2View.getNetworkHandler(this.homeView);
                // The task keeps a reference to this listener and reads homeView from it when it
                // runs.
                NetworkChangeTask task = new NetworkChangeTask(this, noNet);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                // The new Runnable is reported to DexAOPEntry before posting. It is then posted
                // through DexAOPEntry's handler proxy rather than by calling handler.post
                // directly.
                DexAOPEntry.hanlerPostProxy(handler, task);
            }
        } catch (Throwable throwable) {
            // Anything thrown, checked or not, leaves onNetworkChanged unwrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows the throwable as it is, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
