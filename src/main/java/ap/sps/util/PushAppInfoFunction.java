/*
 * Defers a call into PushAppUtils on a captured window and flag, packaged as a Kotlin Function0 so
 * a caller can run it later and use its result. The constructor fixes window, flag and mode.
 * invoke picks updateWindow or checkWindow from the mode and returns PushAppUtils' result
 * unchanged, unless a redirect answers first.
 */
package ap.sps.util;

import android.view.Window;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.pushsdk.util.PushAppUtils;

import kotlin.jvm.functions.Function0;

public final class PushAppInfoFunction implements Function0 {
    public static ChangeQuickRedirect changeRedirect;
    public final int mode;
    public final Window window;
    public final int flag;

    /**
     * When a redirect supplies a ConstructorCode, the final fields take its stored values in the
     * order mode, window, flag instead of the arguments.
     */
    public PushAppInfoFunction(Window window, int flag, int mode) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{window, Integer.valueOf(flag), Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.window = (Window) code.getFieldValue(1);
                this.flag = (Integer) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.window = window;
        this.flag = flag;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (changeRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeRedirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Mode 0 selects checkWindow; any other value, for example 1 or -1, selects updateWindow,
        // and both receive the same window and flag.
        return this.mode != 0 ? PushAppUtils.updateWindow(this.window, this.flag) : PushAppUtils.checkWindow(this.window, this.flag);
    }
}
