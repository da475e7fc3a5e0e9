/*
 * HTML renderer that renders nothing: render only resets the parser, and tagHandler resolves no
 * handler. Both methods, and the constructor, first consult the static patchRedirect hook. When
 * that hook is set and the PatchProxy call reports the call as supported, the proxy's behaviour
 * replaces the method body.
 */
package io.noties.markwon.html;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import io.noties.markwon.MarkwonVisitor;

@MpaasClassInfo(BundleName = "android-phone-wallet-markdown", ExportJarName = "api", Level = "product", Product = "全局搜索")
public class MarkwonHtmlRendererNoOp extends MarkwonHtmlRenderer {
    public static ChangeQuickRedirect patchRedirect;

    public MarkwonHtmlRendererNoOp() {
        super();
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    @Override // io.noties.markwon.html.MarkwonHtmlRenderer
    public void render(MarkwonVisitor visitor, MarkwonHtmlParser parser) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{visitor, parser, MarkwonVisitor.class, MarkwonHtmlParser.class, void.class}, this, patchRedirect, "1").isSupported) {
            // The reset is skipped when the proxy reports the call handled; otherwise the parser
            // is cleared without any tag being rendered.
            parser.reset();
        }
    }

    @Override // io.noties.markwon.html.MarkwonHtmlRenderer
    public TagHandler tagHandler(String tagName) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(tagName, this, patchRedirect, "2", String.class, TagHandler.class);
            if (proxy.isSupported) {
                return (TagHandler) proxy.result;
            }
        }
        // Returns null for every tag name when no proxy handles the call.
        return null;
    }
}
