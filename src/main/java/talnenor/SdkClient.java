/*
 * Pairs a client with a Channel and checks Channel.Type values against it. Companion.create is the
 * factory: it builds a fresh DefaultChannel and prefixes the given name with "INTER_SHARE.SDK.".
 * checkType needs the channel to be a non-null DefaultChannel and the type's ordinal to be between
 * 0 and 3, and throws otherwise.
 */
package talnenor;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import kotlin.NoWhenBranchMatchedException;

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_minicore_jsapi", ExportJarName = "unknown", Level = "base-component", Product = "客户端技术栈-框架-框架")
public final class SdkClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Channel channel;

    static {
        // Runs the Companion constructor once when SdkClient is initialized; the instance is not
        // stored.
        new Companion();
    }

    public SdkClient(String str, DefaultChannel channel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{str, channel});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.channel = channel;
    }

    public final void checkType(Channel.Type type) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(type, this, redirect, "2", Channel.Type.class, void.class).isSupported) {
            return;
        }
        // Fails fast if the channel is missing or not the default implementation
        ((DefaultChannel) this.channel).getClass();
        // A null type throws NullPointerException here.
        int ordinal = type.ordinal();
        // Ordinals 0 to 3 pass silently; a fifth constant, ordinal 4, would throw
        // NoWhenBranchMatchedException.
        if (ordinal != 0 && ordinal != 1 && ordinal != 2 && ordinal != 3) {
            throw new NoWhenBranchMatchedException();
        }
    }

    @MpaasClassInfo(BundleName = "multiplatform-common-mpaas_minicore_jsapi", ExportJarName = "unknown", Level = "base-component", Product = "客户端技术栈-框架-框架")
    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static SdkClient create(String str) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                // A supported proxy result is returned as the client instead of building one.
                PatchProxyResult result = PatchProxy.proxy(str, null, redirect, "1", String.class, SdkClient.class);
                if (result.isSupported) {
                    return (SdkClient) result.result;
                }
            }
            DefaultChannel channel = new DefaultChannel();
            // For example, create("pay") passes "INTER_SHARE.SDK.pay"; a null str throws
            // NullPointerException from concat.
            return new SdkClient("INTER_SHARE.SDK.".concat(str), channel);
        }

        public Companion() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }
}
