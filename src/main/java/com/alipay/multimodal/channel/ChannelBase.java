/*
 * ChannelBase is a proxy that picks a concrete channel implementation when config is called and
 * then forwards the interface calls to it. config reads "bizName.string" from the JSON param and
 * looks it up in the remote config array under "key_multimodal_channel_type". A matching entry
 * builds an RTNet or native RTNet channel; otherwise RTCChannelImplNEW is used. The chosen
 * delegate is held in mInstance, and getType reports which kind was chosen. Calls made before
 * config has set a delegate return 0 or do nothing, so config must come first.
 */
package com.alipay.multimodal.channel;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multimodal.IMMResultCallback;
import com.alipay.multimodal.VideoData;
import com.alipay.multimodal.actionmodule.ActionBase;
import com.alipay.multimodal.modulemanager.ModuleMsg;
import com.alipay.multimodal.videomodule.Camera2Controller;
import com.alipay.multimodal.videomodule.CameraPreView;
import com.alipay.speechservice.recorder.SpeechRecorder;
import com.alipay.speechservice.utils.ConfigUtils;
import com.alipay.speechservice.utils.log.Logger;

/**
 * 多模态代理类
 */
@MpaasClassInfo(BundleName = "android-phone-mobilecommon-ismis", ExportJarName = "unknown", Product = "多模态交互", Level = "base-component")
public class ChannelBase implements ChannelInterface {
    public static final String CHANNEL_EVENT = "channel_event";
    public static final String CHANNEL_TYPE_RTNET = "rtnet";
    public static final String CHANNEL_TYPE_MMENGINE = "mmengine";
    public static final String CHANNEL_TYPE_RTC = "rtc";
    /**
     * Delegate chosen by config. It is null until config runs, and every forwarding method checks
     * it first.
     */
    private ChannelInterface mInstance; // 代理实例
    private ChannelListener listener;
    private Logger logger;

    /**
     * Returned by getType. It stays "rtc" for both the RTC fallback and the plain "rtnet" choice,
     * and becomes "mmengine" only when the native RTNet implementation is chosen.
     */
    private String type = CHANNEL_TYPE_RTC;

    public static ChannelBase getInstance(ChannelListener listener) {
        // Builds a new proxy on every call; no shared instance is kept.
        return new ChannelBase(listener);
    }

    public ChannelBase (ChannelListener listener) {
        logger = Logger.getLogger("ChannelBase");
        this.listener = listener;
    }

    public static boolean loadDynamicBundle(boolean flag){
        // Passes the flag straight to RTCChannelImplNEW and returns its result unchanged.
        return RTCChannelImplNEW.loadDynamicBundleImpl(flag);

    }

    @Override
    public int config(Context context, String param) {
        // Resetting both fields lets config be called again and choose the delegate from scratch,
        // without keeping the previous choice.
        type = CHANNEL_TYPE_RTC;
        mInstance = null;

        JSONObject json = JSON.parseObject(param);
        if(json != null && json.containsKey("bizName.string")) {
            String biz = json.getString("bizName.string");
            String reqType = json.getString("realtime_mode");
            // Expected to be a JSON array string of entries with "biz" and "type" keys. An empty
            // string skips the lookup entirely, which leads to the RTC fallback.
            String channelTypeStr = ConfigUtils.getString("key_multimodal_channel_type", "");
            logger.info("config: " + channelTypeStr);
            if (!channelTypeStr.isEmpty()) {
                JSONArray array = JSON.parseArray(channelTypeStr);
                // Every entry is scanned with no early exit. A later matching entry with a
                // recognised type replaces the delegate built by an earlier one.
                for (int i=0; i<array.size(); i++) {
                    JSONObject e = array.getJSONObject(i);
                    String bizStr = e.getString("biz");
                    if (bizStr != null && bizStr.equals(biz)) {
                        String typeName = e.getString("type");
                        if (typeName.equals(CHANNEL_TYPE_RTNET)) {
                            mInstance = new RTNetChannelImpl(this.listener);
                        } else if (typeName.equals("rtnet-native") && RTNetChannelImplNew.Companion.isAvailable()) {
                            mInstance = new RTNetChannelImplNew(this.listener);
                            type = CHANNEL_TYPE_MMENGINE;
                        }
                    }
                }
            }
        }
        // Reached when the biz key is absent, the remote config is empty, no entry matches, or the
        // matching type is not recognised.
        if (mInstance == null) {
            mInstance = new RTCChannelImplNEW(this.listener);
        }
        // The original param string goes to the delegate unchanged, and the delegate's return code
        // becomes the result of config.
        return mInstance.config(context, param);
    }

    @Override
    public int start(String param) {
        // With no delegate (before config) the call does nothing and returns 0; the forwarding
        // methods below follow the same pattern.
        if (mInstance!=null) {
            return mInstance.start(param);
        } else
            return 0;
    }

    @Override
    public int stop() {
        if (mInstance!=null) {
           return mInstance.stop();
        } else
            return 0;
    }

    @Override
    public void uninit() {
        if (mInstance!=null) {
             mInstance.uninit();
        }
    }

    // 获取多模态的类型
    public String getType() {
        return type;
    }

    @Override
    public int muteLocalAudio(boolean idEnalbe) {
        if (mInstance!=null) {
            return mInstance.muteLocalAudio(idEnalbe);
        } else
            return 0;
    }

    @Override
    public int muteLocalAudio(boolean idEnalbe, boolean force) {
        if (mInstance!=null) {
            return mInstance.muteLocalAudio(idEnalbe, force);
        } else
            return 0;
    }

    @Override
    public int muteLocalVideo(boolean idEnalbe) {
        if (mInstance!=null) {
            return mInstance.muteLocalVideo(idEnalbe);
        } else
            return 0;
    }

    @Override
    public int switchCamera() {
        if (mInstance!=null) {
            return mInstance.switchCamera();
        } else
            return 0;
    }

    @Override
    public int sendAudio(ModuleMsg msg) {
        if (mInstance!=null) {
            return mInstance.sendAudio(msg);
        } else
            return 0;
    }

    @Override
    public int getAudio(ModuleMsg msg) {
        if (mInstance!=null) {
            return mInstance.getAudio(msg);
        } else
            return 0;
    }

    @Override
    public int sendData(ModuleMsg msg) {
        if (mInstance!=null) {
            return mInstance.sendData(msg);
        } else
            return 0;
    }

    @Override
    public void bindCameraView(CameraPreView view) {
        if (mInstance != null) {
            mInstance.bindCameraView(view);
        }
    }

    @Override
    public int sendVideoFrame(Camera2Controller.VideoData data) {
        if (mInstance != null) {
            return mInstance.sendVideoFrame(data);
        } else
            return 0;

    }

    @Override
    public int sendVideoFrame(VideoData videoData, IMMResultCallback resultCallback) {
        if (mInstance != null) {
            return mInstance.sendVideoFrame(videoData, resultCallback);
        } else
            return 0;
    }

    @Override
    public int processPlayAudio(ModuleMsg msg){
        if (mInstance != null) {
            return mInstance.processPlayAudio(msg);
        }
        return 0;
    }

    // 打断播放
    @Override
    public int interruptPlay(String s) {
        if (mInstance != null) {
            return mInstance.interruptPlay(s);
        }
        return 0;
    }

    @Override
    public void setPlayerEventListener(ActionBase.PlayEventListenerEx listener) {
        // Listeners are not stored here. One set before config is dropped, so listeners must be
        // set after config has chosen the delegate.
        if (mInstance != null) {
            mInstance.setPlayerEventListener(listener);
        }
    }

    @Override
    public void setRecorderEventListener(SpeechRecorder.RecordEventListener recorderEventListener) {
        if (mInstance != null) {
            mInstance.setRecorderEventListener(recorderEventListener);
        }
    }

    @Override
    public void setQosListener(QosListener listener) {
        if (mInstance != null) {
            mInstance.setQosListener(listener);
        }
    }

    /**
     * Listener passed through setQosListener to the delegate, which reports QoS events as
     * ModuleMsg objects.
     */
    @MpaasClassInfo(BundleName = "android-phone-mobilecommon-ismis", ExportJarName = "unknown", Product = "多模态交互", Level = "base-component")
    public interface QosListener {
        void onQosEvent(ModuleMsg msg);
    }
}
