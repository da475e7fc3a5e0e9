/*
 * Drives one ISMISManager speech-recognition session through the Status state machine and turns
 * its callbacks into tasks posted to the main thread. startRecording initialises the engine first
 * when state is IDLE or ERROR_READY. If that init has not finished, it parks a VoiceStateTask in
 * pendingStart, which onInitResult runs only on success. The engine then reports through the
 * ISMISListener callbacks, which overwrite state and post VoiceStatusNotifier, VoiceStateTask or
 * BitmapPostRunnable objects to mainHandler. stopRecording moves to STOPPING and drops any pending
 * start.
 */
package com.alipay.android.phone.lens.emerald.widgets.ama;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.lens.obfuscated.BitmapPostRunnable;
import com.alipay.android.phone.lens.obfuscated.VoiceStateTask;
import com.alipay.android.phone.lens.obfuscated.VoiceStatusNotifier;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multimedia.ismis.ISMISManager;

import java.util.ArrayList;

/**
 * 语音识别助手类
 * <p/>
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class EmeraldEyesAmaVoiceHelper implements ISMISManager.ISMISListener {

    /**
     * 语音识别状态
     * <p/>
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public enum Status {
        IDLE, // 初始状态

        INITING, // 初始化中

        INITED, // 已初始化

        STARTING, // start中

        STARTED, // 已开始

        RECORD_START, //录音开始

        STOPPING, // stop中

        RECORD_STOP, //录音结束

        ERROR_READY, // 错误(初始化失败)

        ERROR_START, // 错误(开始录音)

        ERROR_RESULT, // 错误(录音结果)
    }

    /**
     * Current step of the session, written by the public methods and by the init, start, result
     * and recording callbacks. startRecording reads it to decide whether to init, defer, start or
     * ignore the call.
     */
    public Status state;

    /**
     * Start deferred while init is in flight. onInitResult runs it at most once, and only on
     * success, then clears it whatever the result; stopRecording also clears it.
     */
    public VoiceStateTask pendingStart;

    public ArrayList callbackList;

    /**
     * Bound to the main looper, so every task posted from the callbacks runs on the UI thread
     * whatever thread the engine calls back on.
     */
    public Handler mainHandler;

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface AmaVoiceListener {
    }

    public EmeraldEyesAmaVoiceHelper() {
        this.state = Status.IDLE;
        this.pendingStart = null;
        this.callbackList = new ArrayList();
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The argument has no effect; construction is the same as with the no-arg constructor.
     */
    public EmeraldEyesAmaVoiceHelper(int ignored) {
        this();
    }

    /* ************************** 业务方法 ************************** */

    /**
     * ISMIS错误信息
     * <p/>
     */
    public static String getErrorMessage(int errorCode) {
        // Fallback text used when no application context is available; for example, errorCode 40
        // gives "ErrorCode: 40".
        String msg = "ErrorCode: " + errorCode;
        Context ctx = AlipayApplication.getInstance().getBaseContext();
        if (ctx != null) {
            // Codes 32, 33 and 34 share one string resource; any code not listed, 0 included,
            // falls to the default resource.
            switch (errorCode) {
            case 32:
            case 33:
            case 34:
                msg = ctx.getString(698875938);
                break;
            case 11:
                msg = ctx.getString(698875936);
                break;
            case 40:
                msg = ctx.getString(698875937);
                break;
            case 41:
                msg = ctx.getString(698875939);
                break;
            default:
                msg = ctx.getString(698875940);
            }
        } else {
            LogCatLog.w("EmeraldEyesAmaVoiceHelper", "getErrorMessage, context is null, errorCode="+errorCode);
        }
        return msg;
    }

    /**
     * ISMIS 开始语音识别错误信息
     * <p/>
     */
    public static String getStartErrorMessage(int errorCode) {
        String msg = "ErrorCode: " + errorCode;
        Context ctx = AlipayApplication.getInstance().getBaseContext();
        if (ctx != null) {
            // Codes 11 and 23 map to the same resource; every other start failure gets the default
            // one.
            switch (errorCode) {
            case 11:
                msg = ctx.getString(698875936);
                break;
            case 23:
                msg = ctx.getString(698875936);
                break;
            default:
                msg = ctx.getString(698875940);
                break;
            }
        } else {
            LogCatLog.w("EmeraldEyesAmaVoiceHelper", "getStartErrorMessage, context is null, errorCode="+errorCode);
        }
        return msg;
    }

    /**
     * 获取录音状态
     * <p/>
     */
    public final boolean isRecording() {
        LogCatLog.d("EmeraldEyesAmaVoiceHelper", "isRecording, mStatus=" + state);
        // STARTED, set by onStartResult, still returns false until onRecordingStart moves the
        // state to RECORD_START.
        if (state == Status.RECORD_START) {
            return true;
        } else {
            return false;
        }
    }

    /* ************************** Voice API 方法 ************************** */

    /**
     * 触发开始录音
     * <p/>
     * 1. init -> 2.start -> 3.recording -> 4.stop
     * <p>
     * 每个state用于标识当前流程状态
     */
    public final void startRecording() {
        LogCatLog.d("EmeraldEyesAmaVoiceHelper", "startRecording, mStatus=" + state);
        // 1. 未初始化时先初始化
        if (state == Status.IDLE || state == Status.ERROR_READY) {
            LogCatLog.w("EmeraldEyesAmaVoiceHelper", "startRecording, {" + state + "} status, init firstly");
            LogCatLog.d("EmeraldEyesAmaVoiceHelper", "init");
            // State is set before the call so that a synchronous onInitResult can overwrite it.
            // The check below then sees ERROR_READY and aborts, or sees INITED and falls through
            // to start at once.
            state = Status.INITING;
            ISMISManager.getInstance().isAvailable("emerald", "emerald", null, this);
            if (state == Status.ERROR_READY) {
                return;
            }
        }
        // Still INITING means the init result has not arrived, so the start is deferred to
        // onInitResult rather than issued now.
        if (state == Status.INITING) { // 2. 初始化未完成, 记录待执行的开始录音, 初始化成功后执行
            LogCatLog.w("EmeraldEyesAmaVoiceHelper", "startRecording, init has not been completed");
            pendingStart = new VoiceStateTask(this, 2);
        } else if (state != Status.STARTING && state != Status.STARTED && state != Status.RECORD_START) {
            state = Status.STARTING; // 3. 开始录音
            ISMISManager.ISMISParams params = new ISMISManager.ISMISParams();
            params.bizName = "emerald";
            params.subBiz = "emerald";
            params.bizType = 5131800;

            JSONObject jo = new JSONObject();
            jo.put("enableIntermediateResult", true);
            jo.put("enableVoiceDetection", true);

            final double noiseThreshold = -0.99;
            jo.put("noiseThreshold", noiseThreshold);

            // 静音时长可由配置覆盖
            int maxStartSilence = 6000;
            // The config value is a JSON object; a missing key keeps the default and a parse
            // failure is logged and ignored. For example, {"maxStartSilence":8000} yields 8000
            // here and leaves maxEndSilence at 1500.
            try {
                String config = AlipayUtils.getConfigValue("config_emerald_ama_audio_times");
                if (!TextUtils.isEmpty(config)) {
                    maxStartSilence = new org.json.JSONObject(config).optInt("maxStartSilence", 6000);
                }
            } catch (Throwable e) {
                LogCatLog.e("AlipayUtils", "getAmaMaxStartSilence", e);
            }
            jo.put("maxStartSilence", maxStartSilence);

            int maxEndSilence = 1500;
            try {
                String config = AlipayUtils.getConfigValue("config_emerald_ama_audio_times");
                if (!TextUtils.isEmpty(config)) {
                    maxEndSilence = new org.json.JSONObject(config).optInt("maxEndSilence", 1500);
                }
            } catch (Throwable e) {
                LogCatLog.e("AlipayUtils", "getAmaMaxEndSilence", e);
            }
            jo.put("maxEndSilence", maxEndSilence);

            params.options = jo;

            // The outcome arrives later on this listener through onStartResult, then
            // onRecordingStart and onASRResult.
            ISMISManager.getInstance().start(params, this);

        } else {
            LogCatLog.w("EmeraldEyesAmaVoiceHelper", "startRecording, duplicate call");
        }
    }

    /**
     * 触发停止录音
     * <p/>
     */
    public final void stopRecording() {
        LogCatLog.d("EmeraldEyesAmaVoiceHelper", "stopRecording, mStatus=" + state);
        // 1. 进入停止状态, 并终止掉pending状态重试操作
        state = Status.STOPPING;
        ISMISManager.getInstance().stop();
        pendingStart = null;
    }

    /* ************************** 回调 ************************** */

    @Override
    public final void onInitResult(int errorCode) {
        LogCatLog.d("EmeraldEyesAmaVoiceHelper", "onInitResult, errorCode=" + errorCode);
        // 1. 更新初始化结果状态
        state = errorCode == 0 ? Status.INITED : Status.ERROR_READY;
        // 2. 触发主线程回调
        if (errorCode == 10
                || errorCode == 12) {
            // Only codes 10 and 12 are reported to the main thread; any other failure just leaves
            // ERROR_READY, so the next startRecording runs init again.
            String msg = "ErrorCode: " + errorCode;
            Context ctx = AlipayApplication.getInstance().getBaseContext();
            // 回调显示, 显示error信息
            if (ctx != null) {
                switch (errorCode) {
                case 10:
                case 12:
                    msg = ctx.getString(698875940);
                }
            } else {
                LogCatLog.w("EmeraldEyesAmaVoiceHelper", "getInitErrorMessage, context is null, errorCode=" + errorCode);
            }

            // The notifier carries the state as it is at posting time, here ERROR_READY.
            mainHandler.post(new VoiceStatusNotifier(this, state, msg, 0));

        }
        // 3. 触发pending状态, 发起开始录音操作
        if (state == Status.INITED && pendingStart != null) {
            pendingStart.run();
        }
        // Cleared whatever the outcome, so a failed init drops the deferred start rather than
        // keeping it for a later init.
        pendingStart = null;
    }

    @Override
    public final void onIntensityOfSound(int value) {
        LogCatLog.d("EmeraldEyesAmaVoiceHelper", "onIntensityOfSound, db=" + value);
    }

    @Override
    public final void onASRResult(String grammarId, String result, int errorCode, int isFinalResult) {
        // ERROR_RESULT is sticky: once it is set, any later result, even one with errorCode 0, is
        // routed through the error switch below instead of being treated as recognised text.
        if (state == Status.ERROR_RESULT) {

        } else if (errorCode != 0) {
            state = Status.ERROR_RESULT;
        }
        LogCatLog.d("EmeraldEyesAmaVoiceHelper", "onASRResult, mStatus=" + state + ", speechId=" + grammarId + ", " + "errorCode=" + errorCode + ", " + "isFinalResult=" + isFinalResult + ", result=" + result);
        if (state == Status.ERROR_RESULT) { // 出现异常
            // Codes 11, 40 and all others each post a notifier with a different trailing argument;
            // code 38 posts nothing.
            switch (errorCode) {
            case 11:
                String msg = getErrorMessage(errorCode);
                mainHandler.post(new VoiceStatusNotifier(this, state, msg, 2));
                break;
            case 40:
                msg = getErrorMessage(errorCode);
                mainHandler.post(new VoiceStatusNotifier(this, state, msg, 1));
                break;
            case 38:
                break;
            default:
                msg = getErrorMessage(errorCode);
                mainHandler.post(new VoiceStatusNotifier(this, state, msg, 0));
            }
        } else { // 识别结果, 最终结果时停止录音
            // A null result is normalised to an empty string before it is posted.
            if (null == result) {
                result = "";
            }
            // Intermediate results (isFinalResult other than 1) are only logged. The final one is
            // posted to the main thread and then ends the session through stopRecording, which
            // sets STOPPING.
            if (1 == isFinalResult) {
                mainHandler.post(new BitmapPostRunnable(this, result, 8));
                stopRecording();
            }
        }
    }

    @Override
    public final void onSpectrumData(float[] data) {

    }

    @Override
    public final void onRecordingStart() {
        LogCatLog.d("EmeraldEyesAmaVoiceHelper", "onRecordingStart");
        // isRecording returns true from here until a later callback or stopRecording changes the
        // state.
        state = Status.RECORD_START;
        mainHandler.post(new VoiceStateTask(this, 0));
    }

    @Override
    public final void onRecordingStop() {
        LogCatLog.d("EmeraldEyesAmaVoiceHelper", "onRecordingStop");
        // When this follows stopRecording it overwrites STOPPING; startRecording treats
        // RECORD_STOP as free to start again.
        state = Status.RECORD_STOP;
        mainHandler.post(new VoiceStateTask(this, 1));
    }

    @Override
    public final void onStartResult(int errorCode, String grammarId) {
        LogCatLog.d("EmeraldEyesAmaVoiceHelper", "onStartResult, errorCode=" + errorCode + ", speechId=" + grammarId);

        // Any non-zero code is a start failure, and a later startRecording begins again from
        // ERROR_START without re-initialising.
        state = errorCode == 0 ? Status.STARTED : Status.ERROR_START;

        if (state == Status.ERROR_START) {
            switch (errorCode) {
            case 23:
            case 11:
                String msg = getStartErrorMessage(errorCode);
                mainHandler.post(new VoiceStatusNotifier(this, state, msg, 2));
                break;
            // Code 25 sets ERROR_START but posts nothing.
            case 25:
                break;
            default:
                msg = getStartErrorMessage(errorCode);
                mainHandler.post(new VoiceStatusNotifier(this, state, msg, 0));
                break;
            }
        }
    }
}
