/*
 * Defers one call into PushBlueShellEncryptUtils on a fixed PushPrefsName, wrapped as a Kotlin
 * Function0. The constructor captures the preference name and an integer mode. invoke dispatches
 * on that mode and returns the utility's result as is. A redirect with a supported result replaces
 * the whole dispatch.
 */
package ap.sps.util;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.pushsdk.util.PushBlueShellEncryptUtils;
import com.alipay.pushsdk.util.PushPrefsName;

import kotlin.jvm.functions.Function0;

public final class PushEncryptFunction implements Function0 {
    public static ChangeQuickRedirect changeRedirect;
    public final int mode;
    public final PushPrefsName prefsName;

    public PushEncryptFunction(PushPrefsName pushPrefsName, int mode) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            // A redirect's ConstructorCode supplies mode first, then prefsName, in place of the
            // arguments.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{pushPrefsName, Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.prefsName = (PushPrefsName) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.prefsName = pushPrefsName;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (changeRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeRedirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        int mode = this.mode;
        // Mode 0 falls through to readEncryptMigrateCompletedValue below. 1 calls
        // readTidLandunEncodeValue, and 2 calls markEncryptMigrateCompletedValue. Every other
        // value, such as 3 or -1, calls clearKeys on the same preference name.
        if (mode != 0) {
            return mode != 1 ? mode != 2 ? PushBlueShellEncryptUtils.clearKeys(this.prefsName) : PushBlueShellEncryptUtils.markEncryptMigrateCompletedValue(this.prefsName) : PushBlueShellEncryptUtils.readTidLandunEncodeValue(this.prefsName);
        }
        return PushBlueShellEncryptUtils.readEncryptMigrateCompletedValue(this.prefsName);
    }
}
