/*
 * Abstract single-value state with an undo history. push saves the current value on a stack and
 * installs a new one, and pop restores the most recently saved value. clear empties the stack,
 * resets the value to the initial one and then calls the subclass's onCleared. Every change to the
 * current value goes through setCurrent, so a subclass that overrides it sees changes from push,
 * pop and clear too.
 */
package app.expr;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.ArrayList;

public abstract class StateHolder implements StateStack {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Object currentValue;
    private Object initialValue;
    private ArrayList history;

    public StateHolder(Object initial) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{initial});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.initialValue = initial;
        // The history is created through ArrayStacks.create and used only through
        // ArrayStacks.clear, push and pop.
        this.history = ArrayStacks.create(null, 1, null);
        this.currentValue = initial;
    }

    public final Object getInitial() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "5", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        return this.initialValue;
    }

    @Override
    public Object getCurrent() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "4", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        return this.currentValue;
    }

    public void setCurrent(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(obj, this, redirect, "7", Object.class, Void.TYPE).isSupported) {
            return;
        }
        this.currentValue = obj;
    }

    @Override
    public final void clear() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return;
        }
        ArrayStacks.clear(this.history);
        // History is emptied before the reset, so a later pop cannot bring back a value from
        // before the clear. onCleared runs last and sees the reset state.
        setCurrent(this.initialValue);
        onCleared();
    }

    @Override
    public void push(Object state) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(state, this, redirect, "3", Object.class, Void.TYPE).isSupported) {
            return;
        }
        // Example: starting at A, push(B) and then push(C) leave history [A, B] with current C,
        // and pop() then gives B.
        ArrayStacks.push(this.history, getCurrent());
        setCurrent(state);
    }

    @Override
    public void pop() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "8", Void.TYPE).isSupported) {
            return;
        }
        // What pop yields on an empty history is decided by ArrayStacks.pop, so each pop should
        // follow an earlier push to restore a saved value.
        setCurrent(ArrayStacks.pop(this.history));
    }

    public abstract void onCleared();
}
