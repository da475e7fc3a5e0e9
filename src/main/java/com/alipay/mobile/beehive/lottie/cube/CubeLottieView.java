/*
 * Presents a Lottie player as a cube component. The host hands a component data map to createView
 * or updateComponentData; its "attrs" entry is parsed by the shared LottieParams in "cube" mode
 * and applied to the player, and the map is kept in data. The JsMethod members let script drive
 * playback on the UI thread, mostly by delegating to the superclass. Animation-end and data-status
 * callbacks become named events sent through FalconComponentService, with their args wrapped under
 * "detail" and the stored map attached. Each member first offers its call to PatchProxy when
 * patchRedirect is set, and skips its own body when the proxy reports the call as supported.
 */
package com.alipay.mobile.beehive.lottie.cube;

import android.animation.Animator;
import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.beehive.lottie.player.ILottieDataStatus;
import com.alipay.mobile.beehive.lottie.player.ILottieView;
import com.alipay.mobile.beehive.lottie.player.LottieParams;
import com.alipay.mobile.beehive.lottie.player.LottiePlayer;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.component.service.FalconComponentService;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.dalvebex.cube.cubecore.api.JSCallback;
import com.dalvebex.cube.platform.api.JsMethod;
import com.dalvebex.cube.platform.component.ICKComponentProtocol;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-marsnative_api", Level = "product", Product = ":android-phone-marsnative_api")
public class CubeLottieView extends LottiePlayer implements ICKComponentProtocol, ILottieView, ILottieDataStatus {
    private static final String TAG = "CubeLottieView";
    /**
     * Static, so one value governs every instance; while it is null, each method runs its own body
     * directly.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * One parser instance per view, reused on each handleComponentData call, so every attrs map
     * goes through the same object.
     */
    LottieParams params = new LottieParams();
    /**
     * The last component map that carried "attrs"; it is sent as the event data for every fired
     * event and stays null until such a map arrives.
     */
    private Map<String, Object> data = null;

    public CubeLottieView(Context context) {
        super(context, "cube");
        if (patchRedirect != null) {
            // When the proxy returns a code object, only afterSuper runs, so setLottieDataStatus
            // is skipped and this view then gets no data-status callbacks.
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{context, null});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Registers this view as its own status listener, which routes onDataReady,
        // onDataLoadReady and onDataFailed into fireEvent.
        setLottieDataStatus(this);
    }

    public boolean canReuse() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "1", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        // Always false unless proxied, so the host is told this view cannot be reused.
        return false;
    }

    public View createView(Map<String, Object> data, View reuse, int w, int h) {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{data, reuse, w, h, Map.class, View.class, int.class, int.class, View.class}, this, patchRedirect, "2");
            if (result.isSupported) {
                return (View) result.result;
            }
        }
        // A null map yields no view and applies nothing.
        if (data == null) { // component data 非法
            return null;
        }
        handleComponentData(data);
        // The reuse view and the w and h sizes are not used; the same instance is always returned.
        return CubeLottieView.this; // 当前类已经继承于 View, 直接返回自身即可
    }

    @Override
    @JsMethod(uiThread = true)
    public void downgradeToPlaceholder() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "3", void.class).isSupported) {
            return;
        }
        super.downgradeToPlaceholder();
    }

    @Override
    @JsMethod(uiThread = true)
    public void fillVariableValue(Map<String, String> map) {
        if (patchRedirect != null && PatchProxy.proxy(map, this, patchRedirect, "4", Map.class, void.class).isSupported) {
            return;
        }
        super.fillVariableValue(map);
    }

    public void fireEvent(String name, Map<String, Object> data, Map<String, Object> args, Map<String, Object> options) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{name, data, args, options, String.class, Map.class, Map.class, Map.class, void.class}, this, patchRedirect, "5").isSupported) {
            return;
        }
        // 事件参数包装在 detail 字段下
        Map<String, Object> realArgs = new HashMap<>();
        // The caller's args become the single "detail" entry, e.g. an empty args map is sent as
        // {"detail": {}}.
        realArgs.put("detail", args);
        // The data map tells the service which component the event belongs to; the internal
        // callers here always pass null options.
        ComponentService.get(FalconComponentService.class).fireEvent(data, name, realArgs, options);
    }

    @JsMethod(uiThread = true)
    public void getDuration(JSCallback callback) {
        if (patchRedirect != null && PatchProxy.proxy(callback, this, patchRedirect, "6", JSCallback.class, void.class).isSupported) {
            return;
        }
        JSONObject ret = new JSONObject();
        // Calls the superclass getDuration() overload and wraps its value under "duration"; the
        // callback receives it as a JSON string.
        ret.put("duration", getDuration());
        callback.invoke(ret.toJSONString());
    }

    @Override
    @JsMethod(uiThread = true)
    public void goToAndPlay(float frame) {
        if (patchRedirect != null && PatchProxy.proxy(Float.valueOf(frame), this, patchRedirect, "7", float.class, void.class).isSupported) {
            return;
        }
        super.goToAndPlay(frame);
    }

    @Override
    @JsMethod(uiThread = true)
    public void goToAndStop(float frame) {
        if (patchRedirect != null && PatchProxy.proxy(Float.valueOf(frame), this, patchRedirect, "8", float.class, void.class).isSupported) {
            return;
        }
        super.goToAndStop(frame);
    }

    // 解析组件数据中的 attrs 并应用到播放器
    public final void handleComponentData(Map<String, Object> components) {
        Map attrs;
        if (patchRedirect != null && PatchProxy.proxy(components, this, patchRedirect, "9", Map.class, void.class).isSupported) {
            return;
        }
        // Logs the whole incoming map, including a null one.
        LoggerFactory.getTraceLogger().error(TAG, "handleComponentData: " + components);
        if (components != null) {
            Object properties = components.get("attrs");
            // A map without "attrs" leaves both data and the applied params as they were from the
            // previous call.
            if (properties != null) {
                this.data = components;
                attrs = (Map) properties;
                // The attrs map is parsed with the "cube" mode, and the result is handed to the
                // player in one applyParams call.
                applyParams(params.parseMap(attrs, "cube"));
            }
        }
    }

    public boolean onActivityBack() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "10", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        // Returns false unless proxied, so the back action is reported as not handled here.
        return false;
    }

    public void onActivityCreate() {
        // Like the other activity lifecycle hooks below, this has no behavior of its own beyond
        // the proxy check.
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "11", void.class).isSupported) {
        }
    }

    public void onActivityDestroy() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "12", void.class).isSupported) {
        }
    }

    public void onActivityPause() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "13", void.class).isSupported) {
        }
    }

    public void onActivityResume() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "14", void.class).isSupported) {
        }
    }

    public void onActivityStart() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "15", void.class).isSupported) {
        }
    }

    public void onActivityStop() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "16", void.class).isSupported) {
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (patchRedirect != null && PatchProxy.proxy(animation, this, patchRedirect, "17", Animator.class, void.class).isSupported) {
            return;
        }
        super.onAnimationEnd(animation);
        // Runs the superclass end handling first, then reports "animationEnd" with empty args,
        // which arrive as an empty "detail".
        this.fireEvent("animationEnd", this.data, new HashMap<String, Object>(), (Map<String, Object>) null);


    }

    @Override
    public void onDataFailed(String failedReason) {
        if (patchRedirect != null && PatchProxy.proxy(failedReason, this, patchRedirect, "18", String.class, void.class).isSupported) {
            return;
        }
        // The failedReason text is not forwarded; listeners only see "dataFailed" with an empty
        // detail.
        this.fireEvent("dataFailed", this.data, new HashMap<String, Object>(), (Map<String, Object>) null);

    }

    @Override
    public void onDataLoadReady() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "19", void.class).isSupported) {
            return;
        }
        // Fired from the status listener set in the constructor; if no attrs map has arrived yet,
        // the event carries null data.
        this.fireEvent("dataLoadReady", this.data, new HashMap<String, Object>(), (Map<String, Object>) null);
    }

    @Override
    public void onDataReady() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "20", void.class).isSupported) {
            return;
        }
        this.fireEvent("dataReady", this.data, new HashMap<String, Object>(), (Map<String, Object>) null);
    }

    @Override
    @JsMethod(uiThread = true)
    public void pause() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "21", void.class).isSupported) {
            return;
        }
        super.pause();
    }

    @Override
    @JsMethod(uiThread = true)
    public void play() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "22", void.class).isSupported) {
            return;
        }
        super.play();
    }

    @Override
    @JsMethod(uiThread = true)
    public void playFromMinToMaxFrame(int min, int max) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{min, max, int.class, int.class, void.class}, this, patchRedirect, "23").isSupported) {
            return;
        }
        // With int arguments this calls the frame-based play overload, e.g. min 10 and max 60
        // plays frames 10 to 60.
        play(min, max);
    }

    @Override
    @JsMethod(uiThread = true)
    public void playFromMinToMaxProgress(float min, float max) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{min, max, float.class, float.class, void.class}, this, patchRedirect, "24").isSupported) {
            return;
        }
        // With float arguments this calls the progress-based play overload, so 0.25 and 0.75
        // select a fraction range rather than frame numbers.
        play(min, max);
    }

    public void reset() {
        // Does nothing unless proxied; player state is not cleared here.
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "25", void.class).isSupported) {
        }
    }

    @Override
    @JsMethod(uiThread = true)
    public void setSpeed(float speed) {
        if (patchRedirect != null && PatchProxy.proxy(Float.valueOf(speed), this, patchRedirect, "26", float.class, void.class).isSupported) {
            return;
        }
        super.setSpeed(speed);
    }

    public float[] sizeOfView(Object component, Map<String, String> variables, Map<String, Object> styles, int maxWidth, int maxHeight) {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{component, variables, styles, maxWidth, maxHeight, Object.class, Map.class, Map.class, int.class, int.class, float[].class}, this, patchRedirect, "27");
            if (result.isSupported) {
                return (float[]) result.result;
            }
        }
        // Returns a zero-length array unless proxied, so no width or height is measured here.
        return new float[0];
    }

    @Override
    @JsMethod(uiThread = true)
    public void stop() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "28", void.class).isSupported) {
            return;
        }
        super.stop();
    }

    public void updateComponentData(Map<String, Object> data) {
        if (patchRedirect != null && PatchProxy.proxy(data, this, patchRedirect, "29", Map.class, void.class).isSupported) {
            return;
        }
        // Takes the same path as createView but without the null check; handleComponentData
        // already ignores a null map, so nothing is applied.
        handleComponentData(data);
    }

}
