/*
 * Exposes the lens module to other code through the ILensApiService interface by forwarding each
 * call to a module singleton or returning a fixed value. Boolean and string configuration lookups
 * go through AlipayUtils.getConfig2, with a few boolean keys answered locally first. Event posting
 * and subscriber registration go to EmeraldBus and first check on every call that the bus is
 * alive. Fonts come from ResourceManager, and activity classes and the scan-code launch point at
 * ScanCodeActivity or WorldModelActivity. The only state the class holds is the static
 * instantRunRedirect, which every method checks before its own body runs.
 */
package com.alipay.android.phone.lens.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.android.phone.lens.emerald.event.EmeraldBus;
import com.alipay.android.phone.lens.emerald.scancode.ScanCodeActivity;
import com.alipay.android.phone.lens.emerald.tools.ResourceManager;
import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.utils.LiveHalfDuplexMode;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.emerald.worldmodel.WorldModelActivity;
import com.alipay.android.phone.lens.obfuscated.FontLoadDispatcher;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.scancode.apibundle.ILensApiService;
import com.alipay.android.phone.scancode.apibundle.event.BaseEvent;
import com.alipay.android.phone.scancode.apibundle.interfaces.OnGetTypefaceListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.beehive.eventbus.IEventSubscriber;
import com.alipay.mobile.beehive.eventbus.ThreadMode;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallet.gaze.ColorThief;
import com.alipay.wallet.gaze.video.model.GazeVideoFlowingManager;
import com.alipay.wallet.gaze.video.model.GazeVideoOcrFlowingManager;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;

import java.util.Arrays;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class LensApiServiceImpl implements ILensApiService {
    /**
     * Null unless assigned elsewhere. When it is set, the constructor and every method first call
     * PatchProxy with their own id string ("0" for the constructor, "1" to "18" for the methods).
     * A method's own body runs only when the returned result is not supported; otherwise that
     * result is cast and returned in its place.
     */
    public static ChangeQuickRedirect instantRunRedirect;

    /**
     * The body only asks PatchProxy for a ConstructorCode and lets it act on the new instance
     * through afterSuper. With no redirect set, construction does nothing.
     */
    public LensApiServiceImpl() {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
            }
        }
    }

    /**
     * Checks run in a fixed order. An empty or null key returns defaultValue at once. Two keys are
     * answered with constants, and the translate and imagination keys use LiveHalfDuplexMode only
     * once its initializedIds is non-empty. Every other case asks remote config.
     */
    @Override
    public final boolean getConfigBooleanByLens(String key, boolean defaultValue) {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, Boolean.valueOf(defaultValue), String.class, boolean.class, boolean.class}, this, changeQuickRedirect, "1");
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        if (!TextUtils.isEmpty(key)) {
            // Answered without reading config, so no config value can turn this key off.
            if (TextUtils.equals(key, "config_emerald_enable_half_duplex_mode_1130")) {
                return true;
            }
            // Always false here, whatever config or defaultValue says.
            if (TextUtils.equals(key, "cache_fusion_state")) {
                return false;
            }
            if (TextUtils.equals(key, "config_emerald_enable_translate")) {
                LiveHalfDuplexMode liveHalfDuplexMode = LiveHalfDuplexMode.INSTANCE;
                // While initializedIds is empty, this branch falls through to the remote lookup
                // below rather than returning a LiveHalfDuplexMode field.
                if (!liveHalfDuplexMode.initializedIds.isEmpty()) {
                    return liveHalfDuplexMode.enableTranslate;
                }
            }
            if (TextUtils.equals(key, "config_emerald_enable_imagination")) {
                LiveHalfDuplexMode liveHalfDuplexMode2 = LiveHalfDuplexMode.INSTANCE;
                if (!liveHalfDuplexMode2.initializedIds.isEmpty()) {
                    return liveHalfDuplexMode2.enableImagination;
                }
            }
            String config2 = AlipayUtils.getConfig2(key);
            LogCatLog.i("LensApiServiceImpl", "getConfigBooleanByLens, key=" + key + ", value=" + config2 + ", defaultValue=" + defaultValue);
            // Only the exact lowercase string "true" yields true. A non-empty value such as "TRUE"
            // or "1" yields false, not defaultValue. Only an empty or null value falls back to
            // defaultValue.
            if (!TextUtils.isEmpty(config2)) {
                return "true".equals(config2);
            }
        }
        return defaultValue;
    }

    @Override
    public final String getConfigValueByLens(String key, String defaultValue) {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, defaultValue, String.class, String.class, String.class}, this, changeQuickRedirect, "2");
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        if (!TextUtils.isEmpty(key)) {
            String config2 = AlipayUtils.getConfig2(key);
            return !TextUtils.isEmpty(config2) ? config2 : defaultValue;
        }
        return defaultValue;
    }

    @Override
    public final int[] getPalette(Bitmap bitmap, int colorCount, int quality) {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bitmap, Integer.valueOf(colorCount), Integer.valueOf(quality), Bitmap.class, int.class, int.class, int[].class}, this, changeQuickRedirect, "3");
            if (proxy.isSupported) {
                return (int[]) proxy.result;
            }
        }
        return ColorThief.getPalette(bitmap, colorCount, quality);
    }

    @Override
    public final String getSubTabEngineClassName() {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "4", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return "com.alipay.android.phone.lens.LensEngine";
    }

    @Override
    public final String getSubTabEnginePageCallbackName() {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "5", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return "com.alipay.android.phone.lens.LensRender";
    }

    @Override
    public final Typeface getTypeface(String name, OnGetTypefaceListener onGetTypefaceListener) {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, onGetTypefaceListener, String.class, OnGetTypefaceListener.class, Typeface.class}, this, changeQuickRedirect, "6");
            if (proxy.isSupported) {
                return (Typeface) proxy.result;
            }
        }
        // Each supported name maps to a font resource name, and the listener is wrapped in a
        // FontLoadDispatcher. The returned Typeface is whatever ResourceManager gives back at call
        // time.
        switch (name) {
            case "SONG_TI_MEDIUM":
                return ResourceManager.getInstance().getFontTypeface("SongtiMedium", new FontLoadDispatcher(onGetTypefaceListener, name, 2));
            case "DING_TALK_JIN_BU_TI":
                return ResourceManager.getInstance().getFontTypeface("DingDing", new FontLoadDispatcher(onGetTypefaceListener, name, 0));
            case "ALIBABA_PU_HUI_TI_HEAVY":
                return ResourceManager.getInstance().getFontTypeface("AlibabaPuHuiHeavy", new FontLoadDispatcher(onGetTypefaceListener, name, 1));
            default:
                LogCatLog.w("LensApiServiceImpl", "getTypeface, unknown name=".concat(name));
                return null;
        }
    }

    @Override
    public final boolean hasShowCameraPermissionGuideDialogSenlin() {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "7", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return SP.INSTANCE.hasShownCameraPermissionGuide();
    }

    @Override
    public final boolean isSubTabBundleSupported() {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "8", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return true;
    }

    @Override
    public final boolean openLensCreationPage(Context context, Bundle bundle) {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, bundle, Context.class, Bundle.class, boolean.class}, this, changeQuickRedirect, "9");
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        LogCatLog.d("LensApiServiceImpl", "openLensCreationPage, activityContext=" + context + ", bundle=" + bundle);
        RouteDSLKt.route("myCreative");
        return true;
    }

    @Override
    public final boolean openLensMainPage(Context context, Bundle bundle) {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, bundle, Context.class, Bundle.class, boolean.class}, this, changeQuickRedirect, "10");
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        LogCatLog.d("LensApiServiceImpl", "openLensMainPage, activityContext=" + context + ", bundle=" + bundle);
        return false;
    }

    @Override
    public final boolean postEvent(String tag, String eventName, BaseEvent baseEvent) {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tag, eventName, baseEvent, String.class, String.class, BaseEvent.class, boolean.class}, this, changeQuickRedirect, "11");
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        boolean isAlive = EmeraldBus.instance.isAlive();
        LogCatLog.d("LensApiServiceImpl", "postEvent, isAlive=" + isAlive + ", tag=" + tag + ", eventName=" + eventName);
        if (isAlive) {
            EmeraldBus.instance.post(tag, eventName, baseEvent);
            return true;
        }
        return false;
    }

    @Override
    public final boolean postEventWithDelay(String tag, String eventName, BaseEvent baseEvent, int delayMillis) {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tag, eventName, baseEvent, Integer.valueOf(delayMillis), String.class, String.class, BaseEvent.class, int.class, boolean.class}, this, changeQuickRedirect, "12");
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        boolean isAlive = EmeraldBus.instance.isAlive();
        LogCatLog.d("LensApiServiceImpl", "postEventWithDelay, isAlive=" + isAlive + ", tag=" + tag + ", eventName=" + eventName + ", delayMillis=" + delayMillis);
        if (isAlive) {
            EmeraldBus.instance.postDelayed(tag, eventName, baseEvent, delayMillis);
            return true;
        }
        return false;
    }

    @Override
    public final void preloadLensRes() {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "13", void.class).isSupported) {
            LogCatLog.d("LensApiServiceImpl", "preloadLensRes");
            new GazeVideoFlowingManager(true);
            new GazeVideoOcrFlowingManager(true);
        }
    }

    @Override
    public final Class<? extends Activity> provideLingWorldActivityClass() {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "14", Class.class);
            if (proxy.isSupported) {
                return (Class) proxy.result;
            }
        }
        return WorldModelActivity.class;
    }

    @Override
    public final Class<? extends Activity> provideScanCodeActivityClass() {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "15", Class.class);
            if (proxy.isSupported) {
                return (Class) proxy.result;
            }
        }
        return ScanCodeActivity.class;
    }

    @Override
    public final boolean registerEventTarget(IEventSubscriber iEventSubscriber, ThreadMode threadMode, String... eventNames) {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iEventSubscriber, threadMode, eventNames, IEventSubscriber.class, ThreadMode.class, String[].class, boolean.class}, this, changeQuickRedirect, "16");
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        boolean isAlive = EmeraldBus.instance.isAlive();
        LogCatLog.d("LensApiServiceImpl", "registerEventTarget, isAlive=" + isAlive + ", target=" + iEventSubscriber + ", tm=" + threadMode + ", eventNames=" + Arrays.toString(eventNames));
        if (isAlive) {
            EmeraldBus.instance.register(iEventSubscriber, threadMode, eventNames);
            return true;
        }
        return false;
    }

    @Override
    public final void startScanCodeActivityForResult(Context context, int mode, int requestCode) {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{context, Integer.valueOf(mode), Integer.valueOf(requestCode), Context.class, int.class, int.class, void.class}, this, changeQuickRedirect, "17").isSupported) {
            return;
        }
        LogCatLog.d("LensApiServiceImpl", "startScanCodeActivityForResult, context=" + context + ", mode=" + mode + ", requestCode=" + requestCode);
        Activity activity = ActivityUtils.getActivity(context);
        // When no Activity can be resolved, nothing is launched and the caller gets no signal
        // other than the warning log.
        if (activity == null) {
            LogCatLog.w("LensApiServiceImpl", "startScanCodeActivityForResult, activity is null");
            return;
        }
        Intent intent = new Intent(activity, ScanCodeActivity.class);
        // mode is passed to ScanCodeActivity only through the "extra_scan_code_mode" extra, so
        // that key must match what the activity reads.
        intent.putExtra("extra_scan_code_mode", mode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public final boolean unregisterEventTarget(IEventSubscriber iEventSubscriber, String... eventNames) {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iEventSubscriber, eventNames, IEventSubscriber.class, String[].class, boolean.class}, this, changeQuickRedirect, "18");
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        boolean isAlive = EmeraldBus.instance.isAlive();
        LogCatLog.d("LensApiServiceImpl", "unregisterEventTarget, isAlive=" + isAlive + ", target=" + iEventSubscriber + ", eventNames=" + Arrays.toString(eventNames));
        if (isAlive) {
            EmeraldBus.instance.unregister(iEventSubscriber, eventNames);
        }
        return true;
    }
}
