/*
 * Implements the ISpmHelper calls (binding views to spm and scm ids, and click and exposure events
 * with extra maps) as placeholders that only write their arguments to mLogger. Each method first
 * hands its arguments to the patchRedirect hook under a distinct string id. It runs its own body
 * only when no hook is set or the hook reports isSupported false. The unpatched bodies bind no
 * views and send no events, and nothing is held between calls beyond the logger.
 */
package com.alipay.mobile.middle.mediafileeditor.util;

import android.view.View;

import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.middle.fbutils.BundleLogger;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-product_mediafileeditor", ExportJarName = "unknown", Level = "product", Product = "拍呗")
public class SpmHelperNoOp implements ISpmHelper {
    // Hot-patch hook; when set, each method may be served by a patched implementation.
    public static ChangeQuickRedirect patchRedirect;
    private BundleLogger mLogger;

    public SpmHelperNoOp() {
        // As in CloudConfigNoOp, the early return after afterSuper skips creating mLogger, so the
        // logger is built only when no ConstructorCode is returned.
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.mLogger = new BundleLogger("SpmHelperNoOp");
    }

    @Override
    public void bindAuto(View view, String str) {
        // The array holds the arguments in order, then their parameter types in the same order,
        // then Void.TYPE as the return type; here that is view, str, View.class, String.class and
        // Void.TYPE.
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{view, str, View.class, String.class, Void.TYPE}, this, patchRedirect, "1").isSupported) {
            this.mLogger.i("bindAuto() called with: view = [" + view + "], spm = [" + str + "]");
        }
    }

    @Override
    public void bindAutoLife(View view, String str, Map<String, String> map) {
        // Ids go per overload and not in source order: the eight bindAuto overloads take "1"
        // through "8", and this method, the click, the exposure and the HashMap exposure methods
        // take "9" to "12".
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{view, str, map, View.class, String.class, Map.class, Void.TYPE}, this, patchRedirect, "9").isSupported) {
            this.mLogger.i("bindAutoLife() called with: view = [" + view + "], spm = [" + str + "], extraLogParams = [" + map + "]");
        }
    }

    @Override
    public void clickWithAutoAppendSPMExtra(Object obj, String str, Map<String, String> map) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{obj, str, map, Object.class, String.class, Map.class, Void.TYPE}, this, patchRedirect, "10").isSupported) {
            // The first argument is typed Object and logged as page, so whatever its toString
            // returns ends up in the message.
            this.mLogger.i("clickWithAutoAppendSPMExtra() called with: page = [" + obj + "], spmId = [" + str + "], extra = [" + map + "]");
        }
    }

    @Override
    public void exposureAutoAppendSPMExtra(Object obj, String str, Map<String, String> map) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{obj, str, map, Object.class, String.class, Map.class, Void.TYPE}, this, patchRedirect, "11").isSupported) {
            this.mLogger.i("exposureAutoAppendSPMExtra() called with: page = [" + obj + "], spmId = [" + str + "], extra = [" + map + "]");
        }
    }

    @Override
    public void exposureLifeWithExtraMap(View view, String str, HashMap<String, String> hashMap) {
        // This method takes a HashMap rather than a Map, so HashMap.class is what goes into the
        // type list.
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{view, str, hashMap, View.class, String.class, HashMap.class, Void.TYPE}, this, patchRedirect, "12").isSupported) {
            this.mLogger.i("exposureLifeWithExtraMap() called with: page = [" + view + "], spmId = [" + str + "], extraLogParams = [" + hashMap + "]");
        }
    }

    @Override
    public void bindAuto(View view, String str, boolean z) {
        // The boolean is boxed with Boolean.valueOf for its argument slot and described by
        // Boolean.TYPE, the primitive class, in its type slot.
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{view, str, Boolean.valueOf(z), View.class, String.class, Boolean.TYPE, Void.TYPE}, this, patchRedirect, "8").isSupported) {
            this.mLogger.i("bindAuto() called with: view = [" + view + "], spm = [" + str + "], needExpose = [" + z + "]");
        }
    }

    @Override
    public void bindAuto(View view, String str, Map<String, String> map, boolean z) {
        // Maps, listeners and flags are only joined into the log text; a null map or listener
        // prints as "null" and is not rejected.
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{view, str, map, Boolean.valueOf(z), View.class, String.class, Map.class, Boolean.TYPE, Void.TYPE}, this, patchRedirect, "7").isSupported) {
            this.mLogger.i("bindAuto() called with: view = [" + view + "], spm = [" + str + "], extraLogParams = [" + map + "], needExpose = [" + z + "]");
        }
    }

    @Override
    public void bindAuto(View view, String str, Map<String, String> map) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{view, str, map, View.class, String.class, Map.class, Void.TYPE}, this, patchRedirect, "5").isSupported) {
            this.mLogger.i("bindAuto() called with: view = [" + view + "], spm = [" + str + "], extraLogParams = [" + map + "]");
        }
    }

    @Override
    public void bindAuto(View view, String str, String str2, Map<String, String> map) {
        // The scm string sits between spm and the map, so String.class appears twice in a row in
        // the type list.
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{view, str, str2, map, View.class, String.class, String.class, Map.class, Void.TYPE}, this, patchRedirect, "2").isSupported) {
            this.mLogger.i("bindAuto() called with: view = [" + view + "], spm = [" + str + "], scm = [" + str2 + "], extraLogParams = [" + map + "]");
        }
    }

    @Override
    public void bindAuto(View view, String str, Map<String, String> map, OnEventListener onEventListener) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{view, str, map, onEventListener, View.class, String.class, Map.class, OnEventListener.class, Void.TYPE}, this, patchRedirect, "6").isSupported) {
            this.mLogger.i("bindAuto() called with: view = [" + view + "], spm = [" + str + "], extraLogParams = [" + map + "], onEventListener = [" + onEventListener + "]");
        }
    }

    @Override
    public void bindAuto(View view, String str, String str2, Map<String, String> map, OnEventListener onEventListener, boolean z) {
        // The widest overload has six arguments, so its array has thirteen entries: six values,
        // six types and the return type.
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{view, str, str2, map, onEventListener, Boolean.valueOf(z), View.class, String.class, String.class, Map.class, OnEventListener.class, Boolean.TYPE, Void.TYPE}, this, patchRedirect, "4").isSupported) {
            this.mLogger.i("bindAuto() called with: view = [" + view + "], spm = [" + str + "], scm = [" + str2 + "], extraLogParams = [" + map + "], onEventListener = [" + onEventListener + "], needExpose = [" + z + "]");
        }
    }

    @Override
    public void bindAuto(View view, String str, String str2, Map<String, String> map, OnEventListener onEventListener) {
        // Same arguments as the six-argument overload but without needExpose, so it has its own id
        // "3" and eleven array entries: five values, five types and Void.TYPE.
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{view, str, str2, map, onEventListener, View.class, String.class, String.class, Map.class, OnEventListener.class, Void.TYPE}, this, patchRedirect, "3").isSupported) {
            this.mLogger.i("bindAuto() called with: view = [" + view + "], spm = [" + str + "], scm = [" + str2 + "], extraLogParams = [" + map + "], onEventListener = [" + onEventListener + "]");
        }
    }
}
