/*
 * Lets a map-consuming callback drive a user-image layout: the constructor fixes the item, layout,
 * list component and uid, and each invoke supplies only the map. invoke returns Unit unless the
 * patch redirect supplies its own result, so callers never receive a value from
 * fillAnimateRouteParams.
 */
package com.pelrilia.leopard.async;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.UserImageItem;
import com.pelrilia.leopard.chat.list.ListComponent;
import com.pelrilia.leopard.chat.widget.UploadUserImageViewLayout;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One-argument function that passes the four held values and the incoming Map to
 * UploadUserImageViewLayout.fillAnimateRouteParams.
 */
public final class UploadImageMapFunction implements Function1 {
    // Patch redirect; when set, PatchProxy may handle a call instead of this class.
    public static ChangeQuickRedirect changeQuickRedirect;
    public UserImageItem item;
    public ListComponent listComponent;
    public String uid;
    public UploadUserImageViewLayout uploadLayout;

    /**
     * Constructor order is item, uploadLayout, listComponent, uid, which is also the order passed
     * to fillAnimateRouteParams.
     */
    public UploadImageMapFunction(UserImageItem item, UploadUserImageViewLayout uploadLayout, ListComponent listComponent, String uid) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{item, uploadLayout, listComponent, uid});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.item = item;
        this.uploadLayout = uploadLayout;
        this.listComponent = listComponent;
        this.uid = uid;
    }

    @Override
    public final Object invoke(Object p1) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported proxy result is returned as is and may be something other than Unit.
            PatchProxyResult result = PatchProxy.proxy(p1, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // p1 is cast to a raw Map with no check of key or value types; a non-Map argument throws
        // ClassCastException, and null is passed on unchanged.
        UploadUserImageViewLayout.Companion.fillAnimateRouteParams(this.item, this.uploadLayout, this.listComponent, this.uid, (Map) p1);
        // Unit.INSTANCE fills Function1's Object return type with Kotlin's no-value marker.
        return Unit.INSTANCE;
    }
}
