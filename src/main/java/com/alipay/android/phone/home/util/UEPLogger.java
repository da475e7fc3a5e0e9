/*
 * Static helpers that attach behavior-logging data to a View through Torch. Each one sets an SPM
 * string and a business code, adds optional extra parameters or an event listener, and then calls
 * bind. Every method except internationAiIconShow returns early without binding when
 * HomeConfig.homeGridUEPRb() is true, so that switch turns off this home-grid logging as a group.
 * The public SPM_ constants are for callers; none of the methods here reads them, since each
 * passes its own literal SPM.
 */
package com.alipay.android.phone.home.util;

import android.view.View;

import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", Product=":android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product")
public class UEPLogger {
    /**
     * The scene card's click, button-click and close values each extend SPM_SCENE_CARD by one more
     * segment.
     */
    public static final String SPM_SCENE_CARD = "a14.b62.c446923";
    public static final String SPM_SCENE_CARD_BTN_CLICK = "a14.b62.c446923.d648170";
    public static final String SPM_SCENE_CARD_CLICK = "a14.b62.c446923.d646432";
    public static final String SPM_SCENE_CARD_CLOSE = "a14.b62.c446923.d648171";
    /**
     * The usual-section values follow the same parent-plus-segment pattern. SPM_USUAL_ITEM alone
     * ends in an underscore rather than a complete segment.
     */
    public static final String SPM_USUAL = "a14.b62.c400564";
    public static final String SPM_USUAL_DELETE = "a14.b62.c400564.d546785";
    public static final String SPM_USUAL_EDIT = "a14.b62.c400564.d546784";
    public static final String SPM_USUAL_ITEM = "a14.b62.c400564.d534186_";
    public static ChangeQuickRedirect redirectTarget;

    public UEPLogger() {
        if (redirectTarget != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    public static void cancelEdit(View view, Map<String, String> map) {
        // The redirect array lists the arguments, then their parameter types, then void as the
        // return type. Each method passes its own index string.
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{view, map, View.class, Map.class, void.class}, null, redirectTarget, "1").isSupported) {
            return;
        }
        // When the flag is true the method returns before touching the view, so nothing is bound.
        // The same guard recurs in every method except internationAiIconShow.
        if (HomeConfig.homeGridUEPRb()) {
            return;
        }
        // The whole map is added as extra parameters before bind. Callers choose which keys go
        // into the log.
        Torch.forView(view).setSpm("a14.b556.c1375.d4144").setBizCode("ALIPAYHOME").addExtParam(map).bind();
    }

    public static void editConfirm(View view, OnEventListener<Object> onEventListener) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{view, onEventListener, View.class, OnEventListener.class, void.class}, null, redirectTarget, "2").isSupported) {
            return;
        }
        if (HomeConfig.homeGridUEPRb()) {
            return;
        }
        // Instead of extra parameters, this method passes the caller's listener to Torch through
        // setLogEventListener.
        Torch.forView(view).setSpm("a14.b556.c1375.d3955").setBizCode("ALIPAYHOME").setLogEventListener(onEventListener).bind();
    }

    public static void fontAppSugAppClick(View view, String string, String string2, String string3, boolean bl) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{view, string, string2, string3, bl, View.class, String.class, String.class, String.class, boolean.class, void.class}, null, redirectTarget, "3").isSupported) {
            return;
        }
        if (HomeConfig.homeGridUEPRb()) {
            return;
        }
        // The boolean goes to setCloseExpose. The three strings are stored, in argument order,
        // under the keys appid, appLevel and buttonMemo.
        Torch.forView(view).setSpm("a14.b62.c117054.d242780").setBizCode("ALIPAYHOME").setCloseExpose(bl).addExtParam("appid", string).addExtParam("appLevel", string2).addExtParam("buttonMemo", string3).bind();
    }

    public static void fontAppSugGuidViewClick(View view, String string, String string2) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{view, string, string2, View.class, String.class, String.class, void.class}, null, redirectTarget, "4").isSupported) {
            return;
        }
        if (HomeConfig.homeGridUEPRb()) {
            return;
        }
        // Uses the same appid and appLevel parameters as the close variant below; only the final
        // SPM segment differs.
        Torch.forView(view).setSpm("a14.b62.c117054.d242781").setBizCode("ALIPAYHOME").addExtParam("appid", string).addExtParam("appLevel", string2).bind();
    }

    public static void fontAppSugGuidViewClose(View view, String string, String string2) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{view, string, string2, View.class, String.class, String.class, void.class}, null, redirectTarget, "5").isSupported) {
            return;
        }
        if (HomeConfig.homeGridUEPRb()) {
            return;
        }
        Torch.forView(view).setSpm("a14.b62.c117054.d242782").setBizCode("ALIPAYHOME").addExtParam("appid", string).addExtParam("appLevel", string2).bind();
    }

    public static void internationAiIconShow(View view) {
        if (redirectTarget != null && PatchProxy.proxy(view, null, redirectTarget, "6", View.class, void.class).isSupported) {
            return;
        }
        // Without the homeGridUEPRb check, this binding happens regardless of that flag. It also
        // uses a different business code and enables addManualSpm.
        Torch.forView(view).setSpm("a4035.b126248.c418218.d578580").setBizCode("clientsc").addManualSpm(true).bind();
    }

    public static void jumpMarketEdit(View view, String string) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{view, string, View.class, String.class, void.class}, null, redirectTarget, "7").isSupported) {
            return;
        }
        if (HomeConfig.homeGridUEPRb()) {
            return;
        }
        // The single string argument is logged under the key appid.
        Torch.forView(view).setSpm("a14.b556.c1375.d12902").setBizCode("ALIPAYHOME").addExtParam("appid", string).bind();
    }

    public static void marketBack(View view) {
        if (redirectTarget != null && PatchProxy.proxy(view, null, redirectTarget, "8", View.class, void.class).isSupported) {
            return;
        }
        if (HomeConfig.homeGridUEPRb()) {
            return;
        }
        // Nothing beyond the SPM and the business code is bound.
        Torch.forView(view).setSpm("a14.b556.c2880.d4054").setBizCode("ALIPAYHOME").bind();
    }

    public static void marketTitleClose(View view, Map<String, String> map) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{view, map, View.class, Map.class, void.class}, null, redirectTarget, "9").isSupported) {
            return;
        }
        if (HomeConfig.homeGridUEPRb()) {
            return;
        }
        Torch.forView(view).setSpm("a14.b556.c31340.d61802").setBizCode("ALIPAYHOME").addExtParam(map).bind();
    }

    public static void marketTitleExpand(View view, Map<String, String> map) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{view, map, View.class, Map.class, void.class}, null, redirectTarget, "10").isSupported) {
            return;
        }
        if (HomeConfig.homeGridUEPRb()) {
            return;
        }
        // Shares its SPM prefix with marketTitleClose and differs only in the last segment; both
        // pass the caller's map through unchanged.
        Torch.forView(view).setSpm("a14.b556.c31340.d66715").setBizCode("ALIPAYHOME").addExtParam(map).bind();
    }

    public static void quitEditCancel(View view, Map<String, String> map) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{view, map, View.class, Map.class, void.class}, null, redirectTarget, "11").isSupported) {
            return;
        }
        if (HomeConfig.homeGridUEPRb()) {
            return;
        }
        Torch.forView(view).setSpm("a14.b556.c7401.d12888").setBizCode("ALIPAYHOME").addExtParam(map).bind();
    }

    public static void quitEditSave(View view, Map<String, String> map) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{view, map, View.class, Map.class, void.class}, null, redirectTarget, "12").isSupported) {
            return;
        }
        if (HomeConfig.homeGridUEPRb()) {
            return;
        }
        // The save and cancel choices on quitting edit mode share a prefix and differ only in the
        // final segment.
        Torch.forView(view).setSpm("a14.b556.c7401.d12889").setBizCode("ALIPAYHOME").addExtParam(map).bind();
    }

    public static void removeAppFromHomeCancel(View view, String string) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{view, string, View.class, String.class, void.class}, null, redirectTarget, "13").isSupported) {
            return;
        }
        if (HomeConfig.homeGridUEPRb()) {
            return;
        }
        Torch.forView(view).setSpm("a14.b3453.c61542.d126825").setBizCode("ALIPAYHOME").addExtParam("appid", string).bind();
    }

    public static void removeAppFromHomeConfirm(View view, String string) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{view, string, View.class, String.class, void.class}, null, redirectTarget, "14").isSupported) {
            return;
        }
        if (HomeConfig.homeGridUEPRb()) {
            return;
        }
        // The confirm and cancel choices for removal both carry the app id under appid and differ
        // only in the final SPM segment.
        Torch.forView(view).setSpm("a14.b3453.c61542.d126824").setBizCode("ALIPAYHOME").addExtParam("appid", string).bind();
    }
}
