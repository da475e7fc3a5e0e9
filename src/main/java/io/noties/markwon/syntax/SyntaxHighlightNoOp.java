/*
 * A SyntaxHighlight that applies no highlighting: highlight returns the code text as given and
 * ignores info and stringBuilder. The exception is when redirectTarget is set and PatchProxy
 * supports the call, in which case its result is returned instead.
 */
package io.noties.markwon.syntax;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-markdown", ExportJarName = "api", Level = "product", Product = "全局搜索")
public class SyntaxHighlightNoOp implements SyntaxHighlight {
    public static ChangeQuickRedirect redirectTarget;

    public SyntaxHighlightNoOp() {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public CharSequence highlight(String info, String code, StringBuilder stringBuilder) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{info, code, stringBuilder, String.class, String.class, StringBuilder.class, CharSequence.class}, this, redirectTarget, "1");
            if (proxyResult.isSupported) {
                return (CharSequence) proxyResult.result;
            }
        }
        // The String itself serves as the CharSequence result, with no spans added, and a null
        // code yields null.
        return code;
    }

}
