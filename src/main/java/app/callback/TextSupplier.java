/*
 * Zero-argument function that returns ArgumentResolver.supplyText of the String captured at
 * construction, so that call waits until invoke runs. A non-null changeQuickRedirect lets
 * PatchProxy answer first, and its result is used when isSupported is true.
 */
package app.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class TextSupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The same value is passed on every invoke.
     */
    public String text;

    public TextSupplier(String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{str});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.text = str;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // supplyText is called again on each invoke; nothing is cached here.
        return ArgumentResolver.supplyText(this.text);
    }
}
