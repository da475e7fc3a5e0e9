/*
 * Fastjson type token. Subclassing keeps Map<String, String> in the generic superclass, so parsing
 * with it yields a string-to-string map instead of a raw map.
 */
package app.push.notice;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class PushTypeReference extends TypeReference<Map<String, String>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PushTypeReference() {
        super();
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }
}
