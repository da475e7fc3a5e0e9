/*
 * Touch listener whose result comes from LensEditorComponent.onInputTouch, given the stored
 * editor, the view and the event. Three layers return that boolean in turn. onTouch hands the
 * event to DexAOPEntry. __onTouch_stub is the stub-interface entry. __onTouch_stub_private makes
 * the call. Before its own work, each layer packs its arguments into a five-slot array and asks
 * PatchProxy, under ids 3, 1 and 2 respectively, whether an installed patchRedirect handles the
 * call. If one does, its result becomes the return value.
 */
package com.pelrilia.leopard.callbacks9;

import android.view.MotionEvent;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.lens.LensEditorComponent;

public final class EditorTouchListener implements View.OnTouchListener,
        View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {
    public static ChangeQuickRedirect patchRedirect;
    public LensEditorComponent editor;

    public EditorTouchListener(LensEditorComponent editor) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{editor});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.editor = editor;
    }

    private final boolean __onTouch_stub_private(View view, MotionEvent event) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // argument values in [0..1], their types in [2..3], return type in [4]
            Object[] args = new Object[5];
            args[0] = view;
            args[2] = View.class;
            args[1] = event;
            args[3] = MotionEvent.class;
            args[4] = boolean.class;
            // When the redirect is supported, its result is unboxed, so it must be a non-null
            // Boolean.
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "2");
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }

        // The component's boolean becomes the touch result: true tells Android the event is
        // consumed, and false leaves it to the view's normal handling.
        return LensEditorComponent.onInputTouch(editor, view, event);
    }

    @Override
    public final boolean __onTouch_stub(View view, MotionEvent event) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // Same slot layout as in the private method; only the redirect id differs, so a
            // redirect can intercept each layer on its own.
            Object[] args = new Object[5];
            args[0] = view;
            args[2] = View.class;
            args[1] = event;
            args[3] = MotionEvent.class;
            args[4] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }

        return this.__onTouch_stub_private(view, event);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null) {
                Object[] args = new Object[5];
                args[0] = view;
                args[2] = View.class;
                args[1] = event;
                args[3] = MotionEvent.class;
                args[4] = boolean.class;
                PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "3");
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
            }
            // There is no DexAOPCenter flag check, unlike the Runnable classes: unless the id-3
            // redirect handles it, every touch goes through DexAOPEntry.
            return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(EditorTouchListener.class, this, view, event);
        } catch (Throwable throwable) {
            // Any throwable leaves onTouch unchanged, including checked ones that the signature
            // does not declare.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
