/*
 * Holds eight strings fixed at construction and pairs them with the Map argument on every invoke,
 * returning Unit. The Map is the only input that changes from call to call. A non-null static
 * redirectTarget lets PatchProxy answer the constructor or invoke instead, and a supported invoke
 * returns the proxy's result as given.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Function1 that passes its eight captured strings, in constructor order, plus the Map argument to
 * InputPanelComponent.fillCreativeRouteParams.
 */
public final class TextFieldAction implements Function1 {
    /**
     * Static and shared; while it is null, invoke and the constructor run their own bodies.
     */
    public static ChangeQuickRedirect redirectTarget;
    public String text1;
    public String text2;
    public String text3;
    public String text4;
    public String text5;
    public String text6;
    public String text7;
    public String text8;

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // An argument that is not a Map fails the cast with ClassCastException, while a null
        // argument passes the cast unchanged.
        InputPanelComponent.fillCreativeRouteParams(this.text1, this.text2, this.text3, this.text4, this.text5, this.text6, this.text7, this.text8, (Map) obj);
        return Unit.INSTANCE;
    }

    public TextFieldAction(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{str, str2, str3, str4, str5, str6, str7, str8});
            if (code != null) {
                code.afterSuper(this);
                // When the proxy's constructor code takes over, all eight text fields stay null
                // unless that code sets them.
                return;
            }
        }
        this.text1 = str;
        this.text2 = str2;
        this.text3 = str3;
        this.text4 = str4;
        this.text5 = str5;
        this.text6 = str6;
        this.text7 = str7;
        this.text8 = str8;
    }
}
