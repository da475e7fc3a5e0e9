/*
 * Gives an ILensApiService whose methods have no logic of their own and return a fixed fallback:
 * an empty string, false, an empty int array, null, or nothing for the void preload. Before
 * falling back, each method reads the static patchRedirect. When it is non-null, the method hands
 * its arguments and their types to PatchProxy.proxy along with its own id string. If the returned
 * result reports isSupported, that result is cast to the declared return type and returned
 * instead. The static field is the only state, shared by all instances, and no method depends on
 * another having been called first.
 */
package com.alipay.android.phone.scancode.apibundle.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;

import com.alipay.android.phone.scancode.apibundle.ILensApiService;
import com.alipay.android.phone.scancode.apibundle.event.BaseEvent;
import com.alipay.android.phone.scancode.apibundle.interfaces.OnGetTypefaceListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.beehive.eventbus.IEventSubscriber;
import com.alipay.mobile.beehive.eventbus.ThreadMode;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Empty implementation of {@link ILensApiService}; every call falls back to a default value
 * unless a hot patch handles it.
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-scancode-lens_api", BundleName = "android-phone-scancode-lens_api")
public final class LensApiServiceNoImpl implements ILensApiService {
    /**
     * Static hook read at the start of every method and the constructor. While it is null, each
     * call goes straight to the fallback. Because it is static, setting it affects all instances
     * at once.
     */
    public static ChangeQuickRedirect patchRedirect;

    public LensApiServiceNoImpl() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // When proxy returns a ConstructorCode, afterSuper runs with this instance and the
            // constructor returns. On null it simply ends, since the class has no instance fields
            // to set.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public String getConfigValueByLens(String cfgKey, String defValue) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // arguments, then argument types, then the return type
            Object[] objArr = new Object[5];
            objArr[0] = cfgKey;
            objArr[1] = defValue;
            objArr[2] = String.class;
            objArr[3] = String.class;
            objArr[4] = String.class;
            // The cast below assumes a handled result is a String or null; any other type throws
            // ClassCastException.
            PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect, "2");
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // The fallback is an empty string regardless of defValue; e.g. getConfigValueByLens("k",
        // "on") returns "" when no patch handles the call.
        return "";
    }

    @Override
    public boolean getConfigBooleanByLens(String cfgKey, boolean defValue) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // cfgKey is described as String.class, while the parameter slot and the return slot
            // use Boolean.TYPE to match the primitive boolean. defValue is autoboxed into the
            // array.
            Object[] objArr = new Object[5];
            objArr[0] = cfgKey;
            objArr[1] = defValue;
            objArr[2] = String.class;
            objArr[3] = Boolean.TYPE;
            objArr[4] = Boolean.TYPE;
            PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect, "1");
            if (result.isSupported) {
                // The handled result is unboxed, so a patch must return a non-null Boolean here;
                // null would throw NullPointerException.
                return ((Boolean) result.result).booleanValue();
            }
        }
        // defValue is not consulted here either: with no handling patch the answer is always
        // false.
        return false;
    }

    @Override
    public int[] getPalette(Bitmap bitmap, int maxColors, int quality) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            Object[] objArr = new Object[7];
            objArr[0] = bitmap;
            objArr[1] = maxColors;
            objArr[2] = quality;
            objArr[3] = Bitmap.class;
            objArr[4] = Integer.TYPE;
            objArr[5] = Integer.TYPE;
            objArr[6] = int[].class;
            PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect, "3");
            if (result.isSupported) {
                return (int[]) result.result;
            }
        }
        // A new zero-length array is returned on each fallback call, so callers get an empty
        // palette rather than null and can iterate it without a check.
        return new int[0];
    }

    @Override
    public Typeface getTypeface(String name, OnGetTypefaceListener listener) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            Object[] objArr = new Object[5];
            objArr[0] = name;
            objArr[1] = listener;
            objArr[2] = String.class;
            objArr[3] = OnGetTypefaceListener.class;
            objArr[4] = Typeface.class;
            PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect, "6");
            if (result.isSupported) {
                return (Typeface) result.result;
            }
        }
        // The fallback returns null and never invokes listener, so a caller waiting for
        // onGetTypeface gets no callback from this path.
        return null;
    }

    @Override
    public boolean postEvent(String target, String eventTopic, BaseEvent biz) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            Object[] objArr = new Object[7];
            objArr[0] = target;
            objArr[1] = eventTopic;
            objArr[2] = biz;
            objArr[3] = String.class;
            objArr[4] = String.class;
            objArr[5] = BaseEvent.class;
            objArr[6] = Boolean.TYPE;
            PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect, "10");
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        // false reports the event as not posted; biz is not stored or passed anywhere on this
        // path.
        return false;
    }

    @Override
    public boolean postEventWithDelay(String target, String eventTopic, BaseEvent biz, int delayMs) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            Object[] objArr = new Object[9];
            objArr[0] = target;
            objArr[1] = eventTopic;
            objArr[2] = biz;
            // delayMs is autoboxed to Integer and paired with Integer.TYPE, so the proxy still
            // sees the primitive int parameter type.
            objArr[3] = delayMs;
            objArr[4] = String.class;
            objArr[5] = String.class;
            objArr[6] = BaseEvent.class;
            objArr[7] = Integer.TYPE;
            objArr[8] = Boolean.TYPE;
            PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect, "11");
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        return false;
    }

    @Override
    public boolean registerEventTarget(IEventSubscriber target, ThreadMode threadMode, String... events) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            Object[] objArr = new Object[7];
            objArr[0] = target;
            objArr[1] = threadMode;
            // The varargs events arrive as one String[] and fill a single slot typed
            // String[].class, rather than being spread across slots.
            objArr[2] = events;
            objArr[3] = IEventSubscriber.class;
            objArr[4] = ThreadMode.class;
            objArr[5] = String[].class;
            objArr[6] = Boolean.TYPE;
            PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect, "15");
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        // Returns false, reporting that the subscriber was not registered; no reference to target
        // is kept.
        return false;
    }

    @Override
    public boolean unregisterEventTarget(IEventSubscriber target, String... events) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            Object[] objArr = new Object[5];
            objArr[0] = target;
            objArr[1] = events;
            objArr[2] = IEventSubscriber.class;
            objArr[3] = String[].class;
            objArr[4] = Boolean.TYPE;
            PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect, "16");
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        return false;
    }

    @Override
    public void preloadLensRes() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // The argument-free overload of proxy takes the instance, id and Void.TYPE. A handled
            // call returns early and an unhandled one falls off the end, so the default is a no-op
            // either way.
            if (PatchProxy.proxy(this, changeQuickRedirect, "12", Void.TYPE).isSupported) {
                return;
            }
        }
    }

    @Override
    public Class<? extends Activity> provideLingWorldActivityClass() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // Parameterless methods use the overload that takes the instance, id and return type
            // directly instead of an argument array. The result is cast to a raw Class.
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "13", Class.class);
            if (result.isSupported) {
                return (Class) result.result;
            }
        }
        // null means no activity class is provided, so callers must check before use.
        return null;
    }

    @Override
    public Class<? extends Activity> provideScanCodeActivityClass() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "14", Class.class);
            if (result.isSupported) {
                return (Class) result.result;
            }
        }
        return null;
    }

    @Override
    public boolean openLensCreationPage(Context context, Bundle bundle) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            Object[] objArr = new Object[5];
            objArr[0] = context;
            objArr[1] = bundle;
            objArr[2] = Context.class;
            objArr[3] = Bundle.class;
            objArr[4] = Boolean.TYPE;
            PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect, "8");
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        // Reports the page as not opened; context and bundle are unused on this path.
        return false;
    }

    @Override
    public boolean openLensMainPage(Context context, Bundle bundle) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            Object[] objArr = new Object[5];
            objArr[0] = context;
            objArr[1] = bundle;
            objArr[2] = Context.class;
            objArr[3] = Bundle.class;
            objArr[4] = Boolean.TYPE;
            PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect, "9");
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        return false;
    }

    @Override
    public String getSubTabEngineClassName() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "4", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Both sub-tab name getters fall back to an empty string, not null, so one emptiness check
        // covers the no-patch result.
        return "";
    }

    @Override
    public String getSubTabEnginePageCallbackName() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "5", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return "";
    }

    @Override
    public boolean isSubTabBundleSupported() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "7", Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        // With no handling patch, sub-tab bundles are reported as unsupported.
        return false;
    }

}
