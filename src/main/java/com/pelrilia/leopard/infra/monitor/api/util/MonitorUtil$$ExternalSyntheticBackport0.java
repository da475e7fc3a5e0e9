/*
 * Joins a sequence of character sequences into one String with a delimiter between them.
 * MonitorUtil uses it to build the comma-separated list of visited pages.
 */
package com.pelrilia.leopard.infra.monitor.api.util;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.Iterator;

public final class MonitorUtil$$ExternalSyntheticBackport0 {
    /**
     * When non-null, join first passes its arguments to PatchProxy and returns that result if it
     * is marked supported, skipping its own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Writes the first element, then the delimiter before each further one. For example, (",", [A,
     * B, C]) gives "A,B,C", a single element comes back alone, and an empty iterable gives "".
     * Each element must be a CharSequence or the cast throws.
     */
    public static String join(CharSequence delimiter, Iterable elements) {
        ChangeQuickRedirect changeQuickRedirect = MonitorUtil$$ExternalSyntheticBackport0.patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]
                    {
                            delimiter,
                            elements,
                            CharSequence.class,
                            Iterable.class,
                            String.class
                    }, null, changeQuickRedirect, "0");
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        if (delimiter == null) throw new NullPointerException("delimiter");
        StringBuilder builder = new StringBuilder();
        Iterator iter = elements.iterator();

        if (iter.hasNext()) {
            builder.append((CharSequence) iter.next());
            while (iter.hasNext()) {
                builder.append(delimiter);
                builder.append((CharSequence) iter.next());
            }
        }
        return builder.toString();
    }
}
