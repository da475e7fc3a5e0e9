/*
 * Maps an object to the text logged for it: App instances give their app id, Strings are used
 * directly, and every other input, null included, maps to "undefined". All callers can use the
 * single INSTANCE.
 */
package home.blueDot;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;

public final class AppIdStringifierC implements HomeLoggerUtils.ToStringAction {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Initialized with the class, before changeQuickRedirect can hold a value, so its construction
     * runs the plain path.
     */
    public static final AppIdStringifierC INSTANCE = new AppIdStringifierC();

    public AppIdStringifierC() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final String format(Object value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Returns the redirect's result only when isSupported is true; otherwise execution
            // continues to the local rule.
            PatchProxyResult result = PatchProxy.proxy(value, this, redirect, "2", Object.class, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Example: an App gives its id, "abc" gives "abc", and null gives "undefined".
        return value instanceof App ? ((App)value).getAppId() : (value instanceof String ? (String)value : "undefined");
    }
}
