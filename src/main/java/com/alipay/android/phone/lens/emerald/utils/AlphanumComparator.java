/*
 * Orders strings in natural order by splitting each one into runs of ASCII digits and runs of
 * other characters, then comparing the runs in pairs. extractChunk cuts one run starting at a
 * given index, and isDigit decides the run type. compare advances through both strings chunk by
 * chunk until a pair differs or one string runs out. Numeric runs compare by length and then digit
 * by digit, so "file9" sorts before "file10".
 */
package com.alipay.android.phone.lens.emerald.utils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Comparator;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class AlphanumComparator implements Comparator {
    public static ChangeQuickRedirect redirectTarget;

    public AlphanumComparator() {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public static boolean isDigit(char c) {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Character.valueOf(c), null, redirectTarget, "2", Character.TYPE, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Only ASCII 0 to 9 count; other Unicode digits fall into text runs.
        return c >= '0' && c <= '9';
    }

    // Returns the run of all-digit or all-non-digit characters starting at i2
    public static String extractChunk(String str, int i, int i2) {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, Integer.valueOf(i), Integer.valueOf(i2), String.class, Integer.TYPE, Integer.TYPE, String.class}, null, redirectTarget, "1");
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // Here i is the exclusive end (the string length when called from compare) and i2 is the
        // start, which must be below i. The first character sets the run type; for "ab12c" from
        // index 2, the result is "12".
        StringBuilder sb = new StringBuilder();
        char charAt = str.charAt(i2);
        sb.append(charAt);
        int i3 = i2 + 1;
        if (isDigit(charAt)) {
            while (i3 < i) {
                char charAt2 = str.charAt(i3);
                if (isDigit(charAt2)) {
                    sb.append(charAt2);
                    i3++;
                } else {
                    return sb.toString();
                }
            }
        } else {
            while (i3 < i) {
                char charAt3 = str.charAt(i3);
                if (isDigit(charAt3)) {
                    return sb.toString();
                }
                sb.append(charAt3);
                i3++;
            }
        }
        return sb.toString();
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        String str;
        int compareTo;
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj, obj2, Object.class, Object.class, Integer.TYPE}, this, redirectTarget, "3");
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // Arguments that are not Strings throw ClassCastException at these casts. If either
        // argument is null, the method returns 0.
        String str2 = (String) obj;
        String str3 = (String) obj2;
        if (str2 != null) {
            if (str3 != null) {
                int length = str2.length();
                int length2 = str3.length();
                int i = 0;
                int i2 = 0;
                while (i < length && i2 < length2) {
                    str = extractChunk(str2, length, i);
                    i += str.length();
                    String extractChunk = extractChunk(str3, length2, i2);
                    i2 += extractChunk.length();
                    // For two numeric runs, "10" vs "9" gives a length difference of 1, so the
                    // first string is larger. "007" vs "7" gives 2, so leading zeros make a run
                    // larger. Any other pair falls back to String.compareTo on the chunk text.
                    if (isDigit(str.charAt(0)) && isDigit(extractChunk.charAt(0))) {
                        // Numeric chunks: the longer one is larger, equal lengths compare digit by digit
                        int length3 = str.length() - extractChunk.length();
                        compareTo = length3;
                        if (length3 == 0) {
                            for (int i3 = 0; i3 < str.length(); i3++) {
                                compareTo = str.charAt(i3) - extractChunk.charAt(i3);
                                if (compareTo != 0) {
                                    break;
                                }
                            }
                        }
                    } else {
                        compareTo = str.compareTo(extractChunk);
                    }
                    if (compareTo != 0) {
                        return compareTo;
                    }
                }
                // All compared chunks matched, so the shorter string sorts first: "a1" vs "a1b"
                // gives 2 - 3 = -1.
                return length - length2;
            }
        }
        return 0;
    }
}
