/*
 * Forwards focus changes on the search input to SearchAreaComponent.onInputFocusChanged, with the
 * component captured when the listener is created. Each change passes the component, the view and
 * the new focus state to that static method. Before that, the static quickRedirect hook may handle
 * the event through PatchProxy, and it is also checked during construction.
 */
package com.pelrilia.leopard.flashApp.search.callback;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.search.component.SearchAreaComponent;

/**
 * 输入区域焦点监听器
 *
 */
public final class SearchAreaFocusListener implements View.OnFocusChangeListener {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * 父容器
     */
    public SearchAreaComponent areaComponent;

    /**
     * 构造方法
     *
     * @param component 父容器
     */
    public SearchAreaFocusListener(SearchAreaComponent component) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // If PatchProxy returns a ConstructorCode, afterSuper runs and areaComponent is left
            // unset.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.areaComponent = component;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // The view and the autoboxed hasFocus go in slots 0 and 1, View.class and
            // boolean.class in slots 2 and 3, and the void return type in slot 4.
            Object[] args = new Object[5];
            args[0] = view;
            args[2] = View.class;
            args[1] = hasFocus;
            args[3] = boolean.class;
            args[4] = void.class;
            // When the hook supports the call, the component is not told about this focus change.
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // Both gaining and losing focus reach the component; hasFocus tells them apart.
        SearchAreaComponent.onInputFocusChanged(this.areaComponent, view, hasFocus);
    }
}
