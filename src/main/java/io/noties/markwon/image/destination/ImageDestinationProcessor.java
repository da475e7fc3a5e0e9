/*
 * Defines a one-method contract that maps an image destination string to the string used in its
 * place, plus a factory for the identity version. noOp returns a new NoOp, whose process hands
 * back its argument unchanged, including null. The base class and the nested class each carry
 * their own redirectTarget, so PatchProxy can replace constructor or method results per class when
 * the field is set and the call is supported.
 */
package io.noties.markwon.image.destination;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Processes an image destination.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-markdown", ExportJarName = "api", Level = "product", Product = "全局搜索")
public abstract class ImageDestinationProcessor {
    public static ChangeQuickRedirect redirectTarget;

    public ImageDestinationProcessor() {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Subclasses decide how a destination is rewritten. With NoOp, for example, "img.png" comes
     * back as "img.png".
     */
    public abstract String process(String destination);

    public static ImageDestinationProcessor noOp() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "1", ImageDestinationProcessor.class);
            if (proxyResult.isSupported) {
                return (ImageDestinationProcessor) proxyResult.result;
            }
        }
        // A new instance is created on every call rather than shared.
        return new NoOp();
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-markdown", ExportJarName = "api", Level = "product", Product = "全局搜索")
    public static class NoOp extends ImageDestinationProcessor {
        /**
         * This field is separate from the outer class's redirectTarget, since a static field of
         * the same name in the nested class hides the outer one.
         */
        public static ChangeQuickRedirect redirectTarget;

        public NoOp() {
            super();
            if (redirectTarget != null) {
                ConstructorCode code = PatchProxy.proxy(redirectTarget, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }

        @Override
        public String process(String destination) {
            if (redirectTarget != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(destination, this, redirectTarget, "2", String.class, String.class);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
            }
            return destination;
        }
    }
}
