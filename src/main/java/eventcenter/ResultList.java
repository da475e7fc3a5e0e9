/*
 * Wraps a mutable list and prints as that list does. items is a public field that callers fill
 * directly, and the normal construction path starts it as an empty ArrayList.
 */
package eventcenter;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表的简单封装
 *
 */
public final class ResultList {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List items;

    public ResultList() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                // Returning here skips the assignment below, so this constructor does not
                // initialise items on this path.
                return;
            }
        }
        this.items = new ArrayList();
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return this.items.toString();
    }

}
