/*
 * Bridges the xUI lens API to the platform multimodal service. init converts an XUILensConfig into
 * a MultiModalConfig, creates the service through MultimodalCPService and attaches four adapter
 * listeners; after that, start, muteMic, queryText, queryVideo, sendEvent, updateConfig, interrupt
 * and resume forward to that service. Configuration enums are translated by getRealTimeMode,
 * getVideoSource and the action-type checks, and service events are mapped back by
 * getXUIEventOutput. Every method first consults the static hot-patch hook and returns the patched
 * result when the patch reports that it handled the call. release stops the service and clears the
 * field, so a later init is needed before further calls take effect.
 */
package com.alipay.xui.runtime.component.lens;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.multimodal.sts.EventInput;
import com.alipay.multimodal.sts.EventOutput;
import com.alipay.multimodal.sts.MultiModalConfig;
import com.alipay.multimodal.sts.MultiModalService;
import com.alipay.multimodal.sts.MultimodalCPService;
import com.alipay.multimodal.sts.VideoData;
import com.alipay.xui.model.XUITextInfo;
import com.alipay.xui.model.XUIVideoInfo;
import com.alipay.xui.monitor.track.api.XLog;
import com.alipay.xui.runtime.component.XUIBaseComponent;

/**
 * Wraps one MultiModalService created by init. Most calls return false or do nothing while the
 * service is null, which is before init and after release. interrupt, resume and sendEvent do
 * nothing while it is null.
 */
@MpaasClassInfo(ExportJarName = "api", Level = "container", Product = "智能交互xUI", BundleName = "multiplatform-phone-product_xui")
public class XUILensComponent extends XUIBaseComponent {
    /**
     * Static hook for hot patches; while it is set, each method passes its call through PatchProxy
     * under its own index string.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Every service this component creates uses the MULTIMODAL type.
     */
    private static final MultiModalService.Type sMode = MultiModalService.Type.MULTIMODAL;
    private MultiModalService multiModalService;
    /**
     * TAG is set in the constructor, but logging uses the literal XUILensComponent tag.
     */
    private String TAG;
    /**
     * These event-name fields hold the strings sendEvent switches on, but sendEvent compares
     * against literals, not these fields, so changing a field does not change what sendEvent
     * accepts.
     */
    public String XUI_EVENT_NAME_LENS_INPUTSTART;
    public String XUI_EVENT_NAME_LENS_INPUTBEGIN;
    public String XUI_EVENT_NAME_LENS_INPUTEND;
    public String XUI_EVENT_NAME_LENS_INPUTRTC;

    public XUILensComponent() {
        super();
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // A hot patch may take over construction; the fields below then stay unset.
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        TAG = "XUILensComponent";
        XUI_EVENT_NAME_LENS_INPUTSTART = "lens_inputStart";
        XUI_EVENT_NAME_LENS_INPUTBEGIN = "lens_inputBegin";
        XUI_EVENT_NAME_LENS_INPUTEND = "lens_inputEnd";
        // The RTC event name contains a space, and sendEvent matches it exactly.
        XUI_EVENT_NAME_LENS_INPUTRTC = "lens_input RTC";
    }

    /**
     * Static entry point used by the event adapter; without a patch it delegates to the given
     * component's getXUIEventOutput.
     */
    public static XUILensListener.XUIEventOutput toXUIEventOutput(XUILensComponent component, EventOutput eventOutput) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // Static methods pass null as the receiver to the proxy.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{component, eventOutput, XUILensComponent.class, EventOutput.class, XUILensListener.XUIEventOutput.class}, null, redirect, "2");
            if (result.isSupported) {
                return (XUILensListener.XUIEventOutput) result.result;
            }
        }
        return component.getXUIEventOutput(eventOutput);
    }

    /**
     * Translates the lens realtime mode to the service's mode: REAL_TIME, NOMAL and MANUAL map to
     * the same names, and any other value, null included, yields REAL_TIME.
     */
    public final MultiModalConfig.REALTIME_MODE getRealTimeMode(XUILensConfig.REALTIME_MODE mode) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(mode, this, redirect, "3", XUILensConfig.REALTIME_MODE.class, MultiModalConfig.REALTIME_MODE.class);
            if (result.isSupported) {
                return (MultiModalConfig.REALTIME_MODE) result.result;
            }
        }
        MultiModalConfig.REALTIME_MODE defaultMode = MultiModalConfig.REALTIME_MODE.REAL_TIME;
        // Example: MANUAL fails both the REAL_TIME and NOMAL checks and is caught by the ternary;
        // null takes the same path and gets REAL_TIME.
        if (mode != XUILensConfig.REALTIME_MODE.REAL_TIME) {
            if (mode == XUILensConfig.REALTIME_MODE.NOMAL) {
                return MultiModalConfig.REALTIME_MODE.NOMAL;
            }
            return mode == XUILensConfig.REALTIME_MODE.MANUAL ? MultiModalConfig.REALTIME_MODE.MANUAL : defaultMode;
        }
        return defaultMode;
    }

    /**
     * Translates the video source: Custom gives CUSTOM, Camera gives CAMERA, Disable gives
     * DISABLE, and anything else, null included, falls back to CUSTOM.
     */
    public final MultiModalConfig.VIDEO_SOURCE getVideoSource(XUILensConfig.XUILensVideoSource source) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(source, this, redirect, "4", XUILensConfig.XUILensVideoSource.class, MultiModalConfig.VIDEO_SOURCE.class);
            if (result.isSupported) {
                return (MultiModalConfig.VIDEO_SOURCE) result.result;
            }
        }
        MultiModalConfig.VIDEO_SOURCE defaultSource = MultiModalConfig.VIDEO_SOURCE.CUSTOM;
        if (source != XUILensConfig.XUILensVideoSource.VideoSourceCustom) {
            if (source == XUILensConfig.XUILensVideoSource.VideoSourceCamera) {
                return MultiModalConfig.VIDEO_SOURCE.CAMERA;
            }
            // Example: VideoSourceDisable passes the Custom and Camera checks, reaches the ternary
            // and returns DISABLE.
            return source == XUILensConfig.XUILensVideoSource.VideoSourceDisable ? MultiModalConfig.VIDEO_SOURCE.DISABLE : defaultSource;
        }
        return defaultSource;
    }

    /**
     * Maps each service event to the listener's enum by identity; an unmatched or null event
     * returns null. THINK_END and LISTEN_END become ThinkStop and ListenStop, and UNSAFE becomes
     * UnsafeMsg.
     */
    public final XUILensListener.XUIEventOutput getXUIEventOutput(EventOutput eventOutput) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(eventOutput, this, redirect, "5", EventOutput.class, XUILensListener.XUIEventOutput.class);
            if (result.isSupported) {
                return (XUILensListener.XUIEventOutput) result.result;
            }
        }
        XUILensListener.XUIEventOutput mapped = null;
        if (eventOutput == EventOutput.INIT_COMPLETED) {
            mapped = XUILensListener.XUIEventOutput.InitCompleted;
        } else if (eventOutput == EventOutput.PLAY_START) {
            mapped = XUILensListener.XUIEventOutput.PlayStart;
        } else if (eventOutput == EventOutput.RECORD_START) {
            mapped = XUILensListener.XUIEventOutput.RecordStart;
        } else if (eventOutput == EventOutput.PLAY_END) {
            mapped = XUILensListener.XUIEventOutput.PlayEnd;
        } else if (eventOutput == EventOutput.RECORD_END) {
            mapped = XUILensListener.XUIEventOutput.RecordEnd;
        } else if (eventOutput == EventOutput.NO_SPEECH) {
            mapped = XUILensListener.XUIEventOutput.NoSpeech;
        } else if (eventOutput == EventOutput.SPEECH_BEGIN) {
            mapped = XUILensListener.XUIEventOutput.SpeechBegin;
        } else if (eventOutput == EventOutput.SPEECH_END) {
            mapped = XUILensListener.XUIEventOutput.SpeechEnd;
        } else if (eventOutput == EventOutput.UNSAFE) {
            mapped = XUILensListener.XUIEventOutput.UnsafeMsg;
        } else if (eventOutput == EventOutput.TTS_PREPARED) {
            mapped = XUILensListener.XUIEventOutput.TTSPrepared;
        } else if (eventOutput == EventOutput.THINK_START) {
            mapped = XUILensListener.XUIEventOutput.ThinkStart;
        } else if (eventOutput == EventOutput.THINK_END) {
            mapped = XUILensListener.XUIEventOutput.ThinkStop;
        } else if (eventOutput == EventOutput.LISTEN_START) {
            mapped = XUILensListener.XUIEventOutput.ListenStart;
        } else if (eventOutput == EventOutput.LISTEN_END) {
            mapped = XUILensListener.XUIEventOutput.ListenStop;
        } else if (eventOutput == EventOutput.DISCONNECT) {
            mapped = XUILensListener.XUIEventOutput.Disconnect;
        } else if (eventOutput == EventOutput.DEBUG_INFO) {
            mapped = XUILensListener.XUIEventOutput.DebugInfo;
        } else if (eventOutput == EventOutput.PLAY_PROGRESS) {
            mapped = XUILensListener.XUIEventOutput.PlayProgress;
        } else if (eventOutput == EventOutput.EVENT_RTC) {
            mapped = XUILensListener.XUIEventOutput.EVENT_RTC;
        }
        return mapped;
    }

    /**
     * config must be non-null: the log line tolerates null, but the next read of config.actionType
     * would throw. The listener may be null, since each adapter checks it before use.
     */
    public void init(XUILensConfig config, XUILensListener listener) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(new Object[]{config, listener, XUILensConfig.class, XUILensListener.class, Void.TYPE}, this, redirect, "6").isSupported) {
                return;
            }
        }
        XLog.i("XUILensComponent", "initInner :" + (config != null ? config.toString() : "null"));
        // Only TTS selects a service action type; every other lens action type becomes NONE.
        MultiModalConfig.ACTION_TYPE type = MultiModalConfig.ACTION_TYPE.NONE;
        if (config.actionType == XUILensConfig.ACTION_TYPE.TTS) {
            type = MultiModalConfig.ACTION_TYPE.TTS;
        }
        // Each call stops any earlier service and replaces the field with a newly created one.
        if (this.multiModalService != null) {
            this.multiModalService.stop();
        }
        // The service is looked up from ComponentService, and a new instance is created in
        // MULTIMODAL mode.
        this.multiModalService = ComponentService.get(MultimodalCPService.class).create(sMode);
        MultiModalConfig.Builder builder = new MultiModalConfig.Builder();
        MultiModalConfig.Builder configured = builder.setContext(config.context).videoSource(getVideoSource(config.videoSource)).setRealtimeMode(getRealTimeMode(config.realtimeMode)).setActionType(type);
        String biz = config.biz;
        String subBiz = config.subBiz;
        configured.setBiz(biz, subBiz).setEnableAudioInput(config.enableAudioInput);
        // Video and audio params are serialized to JSON strings under keys with a .string suffix;
        // null params leave those keys unset.
        if (config.videoParams != null) {
            builder.setParam("video_config.string", config.videoParams.toJSONString());
        }
        if (config.audioParams != null) {
            builder.setParam("speech_config.string", config.audioParams.toJSONString());
        }
        // appName is set only when non-empty, so null and the empty string both leave it out.
        if (!TextUtils.isEmpty(config.appName)) {
            builder.setParam("appName.string", config.appName);
        }
        // needNetStatus is always written, so the service sees an explicit value for it.
        builder.setParam("enable_need_net_status.bool", config.needNetStatus);
        // The built config is applied before any listener is attached.
        this.multiModalService.setConfig(builder.build());
        // Each listener gets its own adapter holding this component and the caller's listener; the
        // event adapter needs the component to map events.
        this.multiModalService.setDataListener(new XUILensComponent$1(this, listener));
        this.multiModalService.setEventListener(new XUILensComponent$2(this, listener));
        this.multiModalService.setAudioMetricsListener(new XUILensComponent$3(this, listener));
        this.multiModalService.setErrorListener(new XUILensComponent$4(this, listener));
    }

    public void interrupt() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "7", Void.TYPE).isSupported) {
            return;
        }
        if (this.multiModalService != null) {
            this.multiModalService.interrupt();
        }
    }

    /**
     * The request is logged before the service check, so calls made before init still appear in
     * the log.
     */
    public boolean muteMic(boolean mute) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(Boolean.valueOf(mute), this, redirect, "8", Boolean.TYPE, Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        XLog.i("XUILensComponent", "muteMic :" + mute);
        if (this.multiModalService == null) {
            return false;
        }
        // The success flag of the service result is the only outcome reported.
        return this.multiModalService.muteMic(mute).isSuccess();
    }

    /**
     * This overload passes extra params with the mute request; params may be null and are then
     * logged as null.
     */
    public boolean muteMic(boolean mute, JSONObject params) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{mute, params, Boolean.TYPE, JSONObject.class, Boolean.TYPE}, this, redirect, "9");
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        XLog.i("XUILensComponent", "muteMic :" + mute + ", params:" + (params != null ? params.toJSONString() : "null"));
        if (this.multiModalService == null) {
            return false;
        }
        return this.multiModalService.muteMic(mute, params).isSuccess();
    }

    public boolean queryText(XUITextInfo info, XUILensResultCallback callback) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{info, callback, XUITextInfo.class, XUILensResultCallback.class, Boolean.TYPE}, this, redirect, "10");
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        // A null info is rejected before logging; a null callback is allowed and means the result
        // is dropped.
        if (this.multiModalService == null || info == null) {
            return false;
        }
        XLog.i("XUILensComponent", "queryText :" + info.toString());
        // Only info.content is sent. The true return means the request was handed to the service,
        // and the outcome arrives later through the callback adapter.
        this.multiModalService.sendBizExtData(info.content, new XUILensComponent$5(this, callback));
        return true;
    }

    public boolean queryVideo(XUIVideoInfo info, XUILensResultCallback callback) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{info, callback, XUIVideoInfo.class, XUILensResultCallback.class, Boolean.TYPE}, this, redirect, "11");
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        if (this.multiModalService == null || info == null) {
            return false;
        }
        XLog.i("XUILensComponent", "queryVideoInner :" + info.toString());
        // A null extParams is replaced with an empty string on the caller's own object before the
        // frame is built.
        if (info.extParams == null) {
            info.extParams = "";
        }
        // A NullPointerException thrown while building or sending the frame is logged and the
        // method returns false.
        try {
            // The frame carries the raw data, width, height, rotation and ext params, and its
            // result comes back through a new callback adapter.
            this.multiModalService.sendCustomVideoData(new VideoData(info.data, info.width, info.height, info.rotate, info.extParams), new XUILensComponent$6(this, callback));
        } catch (NullPointerException e) {
            XLog.e("XUILensComponent", e);
            return false;
        }
        return true;
    }

    /**
     * Returns false when there is nothing to release. Otherwise the field is cleared even if stop
     * reports failure, and that failure is returned.
     */
    public boolean release() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "12", Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        if (this.multiModalService == null) {
            return false;
        }
        boolean isSuccess = this.multiModalService.stop().isSuccess();
        // Clearing the field makes every later call take the no-service path until init runs
        // again.
        this.multiModalService = null;
        return isSuccess;
    }

    public void resume() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "13", Void.TYPE).isSupported) {
            return;
        }
        if (this.multiModalService != null) {
            this.multiModalService.resume();
        }
    }

    public void sendEvent(String eventName, JSONObject params) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(new Object[]{eventName, params, String.class, JSONObject.class, Void.TYPE}, this, redirect, "14").isSupported) {
                return;
            }
        }
        // Event names are matched in two steps: the name picks an index, then the index picks the
        // EventInput. Example: lens_inputEnd gives 0, which selects EVENT_TEXT_INPUT_END.
        EventInput eventInput = null;
        int index = -1;
        // A String switch calls hashCode on eventName, so a null name throws NullPointerException
        // before any mapping.
        switch (eventName) {
            case "lens_inputStart":
                // The case order differs from the index values; the index alone decides the mapped
                // input.
                index = 2;
                break;
            case "lens_input RTC":
                index = 3;
                break;
            case "lens_inputBegin":
                index = 1;
                break;
            case "lens_inputEnd":
                index = 0;
                // An unknown name leaves index at -1, so no EventInput is chosen and nothing is
                // sent.
                break;
        }
        switch (index) {
            case 0:
                eventInput = EventInput.EVENT_TEXT_INPUT_END;
                break;
            case 1:
                eventInput = EventInput.EVENT_TEXT_INPUT_BEGIN;
                break;
            case 2:
                eventInput = EventInput.EVENT_TEXT_INPUT_START;
                break;
            case 3:
                eventInput = EventInput.EVENT_RTC;
                break;
        }
        if (eventInput != null && this.multiModalService != null) {
            // params go to the service as given, null included.
            this.multiModalService.sendEvent(eventInput, params);
        }
    }

    /**
     * params may be null; it is logged as null and passed to the service unchanged.
     */
    public boolean start(JSONObject params) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(params, this, redirect, "15", JSONObject.class, Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        XLog.i("XUILensComponent", "start :" + (params != null ? params.toJSONString() : "null"));
        if (this.multiModalService == null) {
            return false;
        }
        return this.multiModalService.start(params).isSuccess();
    }

    /**
     * A null updateConfig is ignored entirely; without a service, the update is built but not
     * applied.
     */
    public void updateConfig(XUILensConfig.UpdateConfig updateConfig) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(updateConfig, this, redirect, "16", XUILensConfig.UpdateConfig.class, Void.TYPE).isSupported) {
            return;
        }
        if (updateConfig != null) {
            MultiModalConfig.UpdateConfig multiModalUpdateConfig = new MultiModalConfig.UpdateConfig();
            // As in init, only TTS maps to a service action type, and the type is set on every
            // update.
            MultiModalConfig.ACTION_TYPE type = MultiModalConfig.ACTION_TYPE.NONE;
            if (updateConfig.actionType == XUILensConfig.ACTION_TYPE.TTS) {
                type = MultiModalConfig.ACTION_TYPE.TTS;
            }
            multiModalUpdateConfig.setActionType(type);
            if (updateConfig.params != null) {
                // Each param is copied key by key, with values passed as stored in the map.
                for (String key : updateConfig.params.keySet()) {
                    multiModalUpdateConfig.setParam(key, updateConfig.params.get(key));
                }
            }
            if (this.multiModalService != null) {
                this.multiModalService.updateConfig(multiModalUpdateConfig);
            }
        }
    }
}
