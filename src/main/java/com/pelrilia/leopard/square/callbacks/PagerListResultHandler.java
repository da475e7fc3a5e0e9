/*
 * Adapts a list component into a two-argument Kotlin function. It takes a sections list and a
 * fetched result, and returns what PagerSnapSquareListComponent.buildSectionsEntry produces from
 * the component, the list and the result. The component is captured at construction and used on
 * every invoke, so the same instance can process each result that arrives.
 */
package com.pelrilia.leopard.square.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.PagerSnapSquareListComponent;
import com.pelrilia.leopard.flashApp.fragment.square.data.result.DataResult;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

public final class PagerListResultHandler implements Function2 {
    // 热修复补丁重定向
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 组件
     */
    public PagerSnapSquareListComponent component;

    public PagerListResultHandler(PagerSnapSquareListComponent component) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the proxy returns constructor code, afterSuper is applied and component stays
            // null on this instance.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    @Override
    public final Object invoke(Object sectionsList, Object fetchedResult) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Both arguments and the three Object.class type entries are passed to the proxy as
            // one array under key "1".
            Object[] args = new Object[]{sectionsList, fetchedResult, Object.class, Object.class, Object.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // The first argument must be an ArrayList, raw-typed so its elements are not checked here,
        // and the second a DataResult; other types throw ClassCastException, while nulls pass the
        // casts.
        return PagerSnapSquareListComponent.buildSectionsEntry(component, (ArrayList) sectionsList, (DataResult) fetchedResult);
    }
}
