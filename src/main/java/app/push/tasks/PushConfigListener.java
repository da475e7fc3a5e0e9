/*
 * Listens for changes to the one config key push_cfg and passes each non-empty new value over IPC
 * to the IConfigChangedNotify proxy. Other keys and empty or null values are only logged. Any
 * failure in the IPC lookup or call is caught and logged, so a config change never throws from
 * this method.
 */
package app.push.tasks;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.ipc.api.IPCApiFactory;
import com.alipay.pushsdk.config.IConfigChangedNotify;
import com.alipay.pushsdk.util.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public final class PushConfigListener implements ConfigService.ConfigChangeListener {
    // Hot-patch redirect, set by the patch runtime
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final List getKeys() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "0", List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        // Builds a new list on each call that holds only the key this listener subscribes to.
        ArrayList arrayList = new ArrayList();
        arrayList.add("push_cfg");
        return arrayList;
    }

    @Override
    public final void onConfigChange(String str, String str2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = str;
            args[2] = String.class;
            args[1] = str2;
            args[3] = String.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        LogUtil.d("onConfigChange.." + "key=" + str + ", value=" + str2);
        try {
            // Repeats the getKeys filter, so a call for any other key forwards nothing;
            // TextUtils.isEmpty treats null and "" the same, and neither is forwarded.
            if ("push_cfg".equals(str) && !TextUtils.isEmpty(str2)) {
                IPCApiFactory.getSingletonIPCContextManager().getIpcCallManager().getIpcProxy(IConfigChangedNotify.class).notifyConfigChanged(str2);
            }
        } catch (Throwable th) {
            LogUtil.e("onConfigChange.. error=" + th);
        }
    }
}
