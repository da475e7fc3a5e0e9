/*
 * Kotlin Function1 that receives a Map and returns PersonalCenterEnterListComponent.putUrlParam's
 * result for the key captured at construction and that map. The constructor and invoke first
 * consult the static quickRedirect. A supported PatchProxy result ends the constructor after
 * afterSuper, or becomes invoke's return value.
 */
package com.pelrilia.leopard.person.bridge;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.person.component.PersonalCenterEnterListComponent;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class PersonalCenterMapFunction implements Function1 {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Fixed for the life of the function; every invoke passes this same key along with whichever
     * map it receives.
     */
    public String key;

    /**
     * An early return after afterSuper leaves key unassigned by this constructor.
     */
    public PersonalCenterMapFunction(String key) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode =
                    PatchProxy.proxy(changeQuickRedirect, "0", new Object[] {key});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.key = key;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult =
                    PatchProxy.proxy(obj, this, changeQuickRedirect, "1", Object.class, Object.class);
            // When the redirect handles invoke, its result is returned and putUrlParam is skipped.
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        // The argument is cast to a raw Map. A non-null non-Map argument throws
        // ClassCastException, while null passes the cast.
        return PersonalCenterEnterListComponent.putUrlParam(key, (Map) obj);
    }
}
