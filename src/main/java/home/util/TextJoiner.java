/*
 * Joins the elements of an iterable into one string with a separator between each pair, unless
 * PatchProxy supplies the result.
 */
package home.util;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.Iterator;

public class TextJoiner {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String join(CharSequence charSequence, Iterable iterable) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{charSequence, iterable, CharSequence.class, Iterable.class, String.class}, null, changeQuickRedirect, "0");
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // For example, the separator ", " with a, b and c gives "a, b, c". An empty iterable gives
        // an empty string, and a single element gives just that element. Each element must be a
        // CharSequence or the cast throws ClassCastException.
        StringBuilder sb = new StringBuilder();
        Iterator it = iterable.iterator();
        if (it.hasNext()) {
            sb.append((CharSequence) it.next());
            while (it.hasNext()) {
                sb.append(charSequence);
                sb.append((CharSequence) it.next());
            }
        }
        return sb.toString();
    }
}
