/*
 * A loader for AsyncDrawable that does no work: load and cancel return at once and placeholder
 * gives null, so no image is ever fetched. The one exception is when redirectTarget is set and
 * PatchProxy reports the call as supported, in which case its result is used instead.
 */
package io.noties.markwon.image;

import android.graphics.drawable.Drawable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-markdown", ExportJarName = "api", Level = "product", Product = "全局搜索")
public class AsyncDrawableLoaderNoOp extends AsyncDrawableLoader {

    public static ChangeQuickRedirect redirectTarget;

    public AsyncDrawableLoaderNoOp() {
        super();
        // When a redirect is installed and returns a ConstructorCode, afterSuper runs on this
        // instance and the constructor returns early. Otherwise nothing else is initialised.
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public void cancel(AsyncDrawable drawable) {
        if (redirectTarget != null && PatchProxy.proxy(drawable, this, redirectTarget, "1", AsyncDrawable.class, Void.TYPE).isSupported) {
            return;
        }
    }

    @Override
    public void load(AsyncDrawable drawable) {
        if (redirectTarget != null && PatchProxy.proxy(drawable, this, redirectTarget, "2", AsyncDrawable.class, Void.TYPE).isSupported) {
            return;
        }
    }

    @Override
    public Drawable placeholder(AsyncDrawable drawable) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(drawable, this, redirectTarget, "3", AsyncDrawable.class, Drawable.class);
            if (proxyResult.isSupported) {
                return (Drawable) proxyResult.result;
            }
        }
        // Null is returned when no redirect handles the call, so no placeholder drawable is
        // offered for the image.
        return null;
    }
}
