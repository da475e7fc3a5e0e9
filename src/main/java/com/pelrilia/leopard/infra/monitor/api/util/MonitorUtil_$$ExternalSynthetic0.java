/*
 * Joins an iterable of character sequences into one string, with the delimiter between neighbours,
 * unless an installed patch redirect supplies the result first.
 */
package com.pelrilia.leopard.infra.monitor.api.util;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.Iterator;
import java.util.Objects;

public class MonitorUtil_$$ExternalSynthetic0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String join(CharSequence delimiter, Iterable elements) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{delimiter, elements, CharSequence.class, Iterable.class, String.class}, null, changeQuickRedirect, "0");
            // A supported redirect result is returned as is, skipping the local join.
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // A null delimiter throws here with the message "delimiter".
        Objects.requireNonNull(delimiter, "delimiter");
        StringBuilder stringBuilder = new StringBuilder();
        Iterator it = elements.iterator();
        if (it.hasNext()) {
            while (true) {
                // Each element is cast to CharSequence, so any other element type throws
                // ClassCastException.
                stringBuilder.append((CharSequence) it.next());
                // The delimiter is added only when another element follows, so ["a","b"] with ","
                // gives "a,b" and an empty iterable gives "".
                if (!it.hasNext()) {
                    break;
                }
                stringBuilder.append(delimiter);
            }
        }
        return stringBuilder.toString();
    }
}
