/*
 * A no-argument callback that writes a stored count into a MutableIntState and then passes the
 * state's current value to a Function1 listener. Because the write happens first, the listener
 * sees the value the state holds afterwards. A static patchRedirect can take over construction and
 * invoke.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntStateCallback implements Function0 {
    public static ChangeQuickRedirect patchRedirect;
    public int count;
    public Function1 callback;
    public MutableIntState state;

    public IntStateCallback(int count, Function1 callback, MutableIntState state) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] objects = {count, callback, state};
            // A patch answering id "0" takes over construction, and none of the fields below is
            // assigned.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", objects);
            if (!(code == null)) {
                code.afterSuper(this);
                return;
            }
        }

        this.count = count;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public Object invoke() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }

        // The state is set before the callback runs, so a callback that reads state directly also
        // sees count.
        this.state.setIntValue(this.count);
        // The int is boxed to Integer because Function1.invoke takes an Object; with count 3 the
        // callback receives 3.
        Integer value = this.state.getIntValue();
        this.callback.invoke(value);
        return Unit.INSTANCE;
    }
}
