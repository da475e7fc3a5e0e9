/*
 * Binds a visibility flag and a TextView into a Kotlin one-argument function over Double values.
 * Each invoke forwards the flag, the view and the incoming number to
 * SquareListComponent.configureRecyclerItem and returns its result, so one instance can be reused
 * for every value that reaches the same view.
 */
package com.pelrilia.leopard.square.callbacks;

import android.widget.TextView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.SquareListComponent;

import kotlin.jvm.functions.Function1;

public final class SquareListDoubleTextFunction implements Function1 {
    // 热修复补丁重定向
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean visible;
    /**
     * 展示视图
     */
    public TextView textView;

    public SquareListDoubleTextFunction(boolean visible, TextView textView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The flag is boxed with Boolean.valueOf to fit the Object array, alongside the view
            // reference.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Boolean.valueOf(visible), textView});
            if (code != null) {
                // With constructor code present, afterSuper runs and neither field is assigned,
                // leaving visible false and textView null.
                code.afterSuper(this);
                return;
            }
        }
        this.visible = visible;
        this.textView = textView;
    }

    @Override
    public final Object invoke(Object arg1) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported result replaces the local call entirely.
            PatchProxyResult result = PatchProxy.proxy(arg1, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument must be a Double or null; an Integer or any other boxed type throws
        // ClassCastException rather than being converted.
        return SquareListComponent.configureRecyclerItem(visible, textView, (Double) arg1);
    }
}
