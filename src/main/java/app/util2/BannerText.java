/*
 * Supplies two banner strings built once at class load: a bar of ten H characters, and two such
 * bars joined by a newline. Both getters return these cached constants unless a patch redirect is
 * set and reports the call as supported, in which case its result is returned instead.
 */
package app.util2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.text.StringsKt;

public abstract class BannerText {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String headerBar = StringsKt.repeat("H", 10);
    /**
     * Twenty-one characters: ten H, a newline, ten H.
     */
    private static final String doubleHeaderBar = headerBar + "\n" + headerBar;

    public static final String getHeaderBar() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "1", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return headerBar;
    }

    public static final String getDoubleHeaderBar() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "2", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return doubleHeaderBar;
    }
}
