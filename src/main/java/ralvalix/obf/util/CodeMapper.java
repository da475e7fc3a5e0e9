/*
 * Maps a code to the value one below it and rejects zero.
 */
package ralvalix.obf.util;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public abstract class CodeMapper {
    public static ChangeQuickRedirect quickRedirect;

    public static int decrementCode(int i) {
        if (quickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(Integer.valueOf(i), null, quickRedirect, "1", Integer.TYPE, Integer.TYPE);
            if (patchProxyResult.isSupported) {
                return (Integer) patchProxyResult.result;
            }
        }
        // 0 为非法值
        if (i == 0) {
            // throw null raises a NullPointerException, so callers such as reportRegisterEvent
            // must catch it.
            throw null;
        }
        // For example, 5 maps to 4, and Integer.MIN_VALUE wraps around to Integer.MAX_VALUE.
        return i - 1;
    }
}
