/*
 * Supplies a do-nothing PaladinService: every method first reads the static changeQuickRedirect
 * hook and, when a patch is installed and reports isSupported, returns the patched result instead.
 * Without a patch, each method falls back to a fixed default: false for the boolean methods, null
 * for createEngine, a new empty HashMap for sizeOfAppIds, and no action for restartWithKeepAlive.
 * Each method passes PatchProxy its own distinct string id, "0" for the constructor and "1"
 * through "10" for the ten methods.
 */
package com.alipay.android.phone.paladin_api;

import android.os.Bundle;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.api.RVEngine;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-paladin_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-paladin_api")
public class PaladinServiceNoOp implements PaladinService {
    // Hot-patch hook; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Asks PatchProxy for constructor code under id "0"; a non-null result is handed the new
     * instance through afterSuper and the constructor returns, otherwise construction finishes
     * with no further work.
     */
    public PaladinServiceNoOp() {
        // Reading the static hook into a local once means the null check and the proxy call see
        // the same value, even if another thread changes the field in between.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Single-argument methods use the PatchProxy overload that takes the argument, its parameter
     * type and the return type directly, rather than an Object array.
     */
    public boolean needMainProcess(String appId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(appId, this, redirect, "4", String.class, boolean.class);
            // isSupported false means the patch does not handle this id, so control falls through
            // to the default result.
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return false;
    }

    public boolean preloadEngine(String appId, String[] params) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Multi-argument methods pack an Object array with the arguments first, then each
            // parameter's type in the same order, then the return type, so n arguments need 2n+1
            // slots. Here two arguments give five: [appId, params, String.class, String[].class,
            // boolean.class]. The slots are filled out of order, but only the final layout
            // matters.
            Object[] args = new Object[5];
            args[0] = appId;
            args[2] = String.class;
            args[1] = params;
            args[3] = String[].class;
            args[4] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "6");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return false;
    }

    public RVEngine createEngine(String appId, Node node) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = appId;
            args[2] = String.class;
            args[1] = node;
            args[3] = Node.class;
            args[4] = RVEngine.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "2");
            if (result.isSupported) {
                return (RVEngine) result.result;
            }
        }
        // Unpatched, callers always receive null rather than an engine.
        return null;
    }

    public Map<String, Long> sizeOfAppIds(String[] appIds) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(appIds, this, redirect, "10", String[].class, Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
        }
        // Each unpatched call returns a fresh empty map rather than null, so callers can iterate
        // the result without a null check.
        return new HashMap();
    }

    public boolean cleanOfAppIds(String[] appIds) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(appIds, this, redirect, "1", String[].class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return false;
    }

    public boolean onJSIOutOfMemoryError(String appId, Node sender, RVEngine failEngine, String logMsg, Map<String, Integer> json) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Five arguments give eleven slots: indices 0 to 4 hold the values, 5 to 9 hold their
            // types, and 10 holds the boolean return type.
            Object[] args = new Object[11];
            args[0] = appId;
            args[5] = String.class;
            args[1] = sender;
            args[6] = Node.class;
            args[2] = failEngine;
            args[7] = RVEngine.class;
            args[3] = logMsg;
            args[8] = String.class;
            args[4] = json;
            args[9] = Map.class;
            args[10] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "5");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return false;
    }

    public void restartWithKeepAlive(App app, Bundle startParams, Bundle options, boolean isImmediate) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[9];
            args[0] = app;
            args[4] = App.class;
            args[1] = startParams;
            args[5] = Bundle.class;
            args[2] = options;
            args[6] = Bundle.class;
            // The primitive boolean is autoboxed to Boolean so it can be stored in the Object
            // array.
            args[3] = isImmediate;
            args[7] = boolean.class;
            // A void method still records void.class as its return type in the last slot.
            args[8] = void.class;
            // Whether or not a patch handles the call, the method returns without doing anything
            // further.
            if (PatchProxy.proxy(args, this, redirect, "7").isSupported) {
                return;
            }
        }
    }

    public boolean shouldUseKeepAliveOnRestart(App app, Bundle startParams, String featureKey, String displayErrorMsg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[9];
            args[0] = app;
            args[4] = App.class;
            args[1] = startParams;
            args[5] = Bundle.class;
            args[2] = featureKey;
            args[6] = String.class;
            args[3] = displayErrorMsg;
            args[7] = String.class;
            args[8] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "9");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return false;
    }

    public boolean shouldKeepAliveExit(App app, String type) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = app;
            args[2] = App.class;
            args[1] = type;
            args[3] = String.class;
            args[4] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "8");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return false;
    }

    public boolean needCloudEngine(String appId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(appId, this, redirect, "3", String.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Unpatched, this returns false for every input, including null.
        return false;
    }
}
