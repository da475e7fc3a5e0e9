/*
 * Packs the arguments for FlashPostDetailLauncher.launchPostDetailWithBundle into a one-argument
 * Kotlin function. The constructor captures a Bundle, two strings, a JSONObject, an int and two
 * more strings. invoke receives a map, appends it as the eighth argument, and returns the
 * launcher's result. A set changeQuickRedirect lets PatchProxy replace either step.
 */
package com.pelrilia.leopard.launch;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.launcher.FlashPostDetailLauncher;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class PostDetailLaunchThunk implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Bundle bundle;
    public String firstText;
    public String secondText;
    public JSONObject json;
    public int number;
    public String thirdText;
    public String fourthText;

    public PostDetailLaunchThunk(Bundle bundle, String firstText, String secondText, JSONObject json, int number, String thirdText, String fourthText) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode _lancet = PatchProxy.proxy(redirect,"0",new Object[]{bundle, firstText, secondText, json, number, thirdText, fourthText});
            if (_lancet != null) {
                _lancet.afterSuper(this);
                return;
            }
        }
        // When the redirect returns a ConstructorCode these assignments are skipped, leaving
        // references null and number zero unless afterSuper fills them.
        this.bundle = bundle;
        this.firstText = firstText;
        this.secondText = secondText;
        this.json = json;
        this.number = number;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override
    public final Object invoke(Object params) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The proxy receives params, then Object as its parameter type and Object as the
            // return type; a supported result is returned instead of launching.
            PatchProxyResult _lancet = PatchProxy.proxy(params,this,redirect,"1", Object.class, Object.class);
            if (_lancet.isSupported) {
                return _lancet.result;
            }
        }
        // params is cast to a raw Map: any other type throws ClassCastException, while null is
        // passed on to the launcher.
        return FlashPostDetailLauncher.launchPostDetailWithBundle(this.bundle, this.firstText, this.secondText, this.json, this.number, this.thirdText, this.fourthText, (Map) params);
    }
}
