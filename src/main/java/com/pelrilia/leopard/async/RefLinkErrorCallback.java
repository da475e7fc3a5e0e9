/*
 * Kotlin one-argument function that handles an image-load failure for a ref link. It keeps the
 * layout and a link URL. On invoke, it returns what RefLinkLayout.onImageLoadFailed gives for
 * those two plus the failure cast to ImageLoadException. A patch redirect that supports the call
 * returns its own result in place of the layout's.
 */
package com.pelrilia.leopard.async;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.widget.RefLinkLayout;
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException;

import kotlin.jvm.functions.Function1;

public final class RefLinkErrorCallback implements Function1 {
    /**
     * 补丁重定向，非空时先交给补丁代理处理
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public RefLinkErrorCallback(RefLinkLayout refLinkLayout, String linkUrl) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{refLinkLayout, linkUrl});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.refLinkLayout = refLinkLayout;
        // The URL is stored as given; null or empty strings are not filtered here.
        this.linkUrl = linkUrl;
    }

    /**
     * 参数引用
     */
    public RefLinkLayout refLinkLayout;

    /**
     * 链接URL
     */
    public String linkUrl;

    /**
     * 调用方法，处理图片加载错误
     */
    @Override
    public final Object invoke(Object ex) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(ex, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A non-null argument that is not an ImageLoadException throws ClassCastException here. A
        // null argument passes the cast unchanged.
        return RefLinkLayout.onImageLoadFailed(refLinkLayout, linkUrl, (ImageLoadException) ex);
    }
}
