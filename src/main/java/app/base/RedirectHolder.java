/*
 * Abstract holder whose only member is a static patch redirect, null until assigned.
 */
package app.base;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class RedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
