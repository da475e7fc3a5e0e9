/*
 * Reports whether an AnnotatedString has annotations over its full range by passing 0 and length()
 * to hasAnnotations.
 */
package app.util2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import app.codec.AnnotatedString;

public abstract class CharSequenceChecks {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final boolean isWholeText(AnnotatedString sdPath) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(sdPath, null, redirect, "0", AnnotatedString.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Unless the redirect handles the call, a null argument throws NullPointerException here.
        return sdPath.hasAnnotations(0, sdPath.length());
    }
}
