/*
 * Abstract holder with only a static patch redirect, null until assigned.
 */
package app.util2;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class ConfigHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
