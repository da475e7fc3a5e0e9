/*
 * Holds eight values for FlashPostDetailLauncher.launchPostDetail (two strings, a JSONObject, an
 * int and four more strings) and exposes them as a one-argument Kotlin function. invoke supplies a
 * map as the ninth and last argument and returns the launcher's result. The captured values are
 * fixed when the thunk is built, while the map can differ on each call.
 */
package com.pelrilia.leopard.launch;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.launcher.FlashPostDetailLauncher;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class PostDetailLaunchWithIdThunk implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String firstText;
    public String secondText;
    public JSONObject json;
    public int number;
    public String thirdText;
    public String fourthText;
    public String fifthText;
    public String sixthText;

    public PostDetailLaunchWithIdThunk(String firstText, String secondText, JSONObject json, int number, String thirdText, String fourthText, String fifthText, String sixthText) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode _lancet = PatchProxy.proxy(redirect,"0",new Object[]{firstText, secondText, json, number, thirdText, fourthText, fifthText, sixthText});
            if (_lancet != null) {
                _lancet.afterSuper(this);
                return;
            }
        }
        // These assignments are reached only if no redirect is set or PatchProxy returns no
        // ConstructorCode; otherwise afterSuper handles the instance and every field stays at its
        // default.
        this.firstText = firstText;
        this.secondText = secondText;
        this.json = json;
        this.number = number;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
    }

    @Override
    public final Object invoke(Object params) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The proxy arguments are the map, Object as its parameter type and Object as the
            // return type; a supported result is returned in place of launching.
            PatchProxyResult _lancet = PatchProxy.proxy(params,this,redirect,"1", Object.class, Object.class);
            if (_lancet.isSupported) {
                return _lancet.result;
            }
        }
        // Fields are read here rather than at construction, so later changes to them reach the
        // launcher. A params value that is not a Map throws ClassCastException.
        return FlashPostDetailLauncher.launchPostDetail(this.firstText, this.secondText, this.json, this.number, this.thirdText, this.fourthText, this.fifthText, this.sixthText, (Map) params);
    }
}
