/*
 * Captures a category id, a tab name and a list component, then serves as a two-argument Kotlin
 * function over (position, item) pairs. Each invoke forwards all five values to
 * PagerSnapSquareListComponent.applyAuthorNickName and returns its result. The three fields are
 * set once in the constructor and only read afterwards, so one instance can be applied to every
 * pair.
 */
package com.pelrilia.leopard.square.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.PagerSnapSquareListComponent;
import com.pelrilia.leopard.flashApp.fragment.square.model.DataItem;

import kotlin.jvm.functions.Function2;

public final class PagerDataItemPairFunction implements Function2 {
    // 热修复补丁重定向
    public static ChangeQuickRedirect changeQuickRedirect;
    public String categoryId;
    public String tabName;
    /**
     * 组件
     */
    public PagerSnapSquareListComponent component;

    public PagerDataItemPairFunction(String categoryId, String tabName, PagerSnapSquareListComponent component) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // All three constructor arguments go to the proxy in order. When constructor code is
            // returned, afterSuper runs and none of the fields below are assigned.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{categoryId, tabName, component});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.categoryId = categoryId;
        this.tabName = tabName;
        this.component = component;
    }

    @Override
    public final Object invoke(Object position, Object dataItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Unlike the one-argument callbacks, both call arguments and the three Object.class
            // type entries are packed into one array before the call, and the proxy is keyed "1".
            Object[] args = new Object[]{position, dataItem, Object.class, Object.class, Object.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // Position must be an Integer, and item a DataItem, or the casts throw ClassCastException;
        // null values pass the casts unchanged.
        return PagerSnapSquareListComponent.applyAuthorNickName(categoryId, tabName, component, (Integer) position, (DataItem) dataItem);
    }
}
