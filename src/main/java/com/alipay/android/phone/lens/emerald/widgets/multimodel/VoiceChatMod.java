/*
 * Drives a voice-chat effect item by turning voice status strings and audio levels into shader
 * uniforms on a named item. setVoiceStatus stores the status under the object lock, updates the
 * listening state and the smoothed level, and posts curve-animation work to a main-thread handler.
 * Each onCompositionUpdate consumes a pending status once, pushes the matching uniforms and resets
 * the status to defaultStatus. It then writes _AudioCurrent (only while listening) and
 * _CurveAngle. Nothing is pushed until onCompositionStart has resolved a non-zero item handle.
 */
package com.alipay.android.phone.lens.emerald.widgets.multimodel;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.animation.DecelerateInterpolator;

import com.alipay.android.phone.lens.obfuscated.AnimationUpdateDispatcher;
import com.alipay.android.phone.lens.obfuscated.RunnableDispatcher;
import com.alipay.android.phone.lens.obfuscated.VoiceChatModRunnable;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.mars.mod.MarsMod;

import java.util.HashMap;

/**
 * 语音动画
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class VoiceChatMod extends MarsMod {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public boolean hasAudioPermission;

    /**
     * When itemHandle equals this value, every uniform push is skipped.
     */
    public static final int ZERO = 0;
    public String itemName;


    /**
     * Bound to the main looper, so every posted VoiceChatModRunnable runs on the main thread.
     */
    public Handler handler;
    /**
     * Weight given to a new sample in updateAudioLevel; taken from source.dynamicWidthBase.
     */
    public float smoothFactor;
    public float minLevel;
    public float maxLevel;
    public boolean clampEnabled;
    public float audioLevel;
    /**
     * Pushed as _CurveAngle on every update; starts at 0.35 and is snapped to source.curveAngle on
     * close or on the first ask.
     */
    public float curveAngle;
    public VoiceMarsSource source;

    public ValueAnimator valueAnimator;
    public long itemHandle = 0;
    /**
     * Iterated as String to Float in onCompositionStart, with each entry pushed as a float
     * uniform.
     */
    public HashMap shaderParams;
    /**
     * Marks that no status is pending: onCompositionUpdate skips the status work when voiceStatus
     * equals it, and resets voiceStatus to it after handling a status.
     */
    public String defaultStatus = "";
    /**
     * Written under the object lock by setVoiceStatus and consumed by onCompositionUpdate.
     */
    public volatile String voiceStatus;// 语音状态
    /**
     * When false, PlayStart does not resume listening.
     */
    public boolean playVoiceEnable = true;

    public boolean isFirstAsking;
    /**
     * Controls whether _AudioCurrent is refreshed on each update.
     */
    public boolean isListening = true;
    public boolean isAsking;


    /**
     * source must not be null; audioLevel starts at the floor, so the first smoothing step begins
     * from minLevel.
     */
    public VoiceChatMod(String itemName, VoiceMarsSource source, HashMap shaderParams) {
        this.curveAngle = 0.35f;
        this.handler = new Handler(Looper.getMainLooper());
        this.itemName = itemName;
        this.clampEnabled = true;
        this.smoothFactor = source.dynamicWidthBase;
        this.shaderParams = shaderParams;
        this.minLevel = source.audioMin;
        this.maxLevel = source.audioMax;
        this.source = source;
        this.audioLevel = this.minLevel;
        LogCatLog.d("VoiceChatMod", "init, mPlayVoiceEnable=" + this.playVoiceEnable);
    }

    public final void updateAudioLevel(float newLevel) {
        if (this.clampEnabled) {
            float clamped = Math.min(newLevel, this.maxLevel);
            newLevel = Math.max(this.minLevel, clamped);
        }

        // Exponential smoothing. With level 10, factor 0.2, range 0..100 and input 150, the input
        // clamps to 100 and the level becomes 10*0.8 + 100*0.2 = 28. A factor of 1 takes the input
        // as is, and 0 freezes the level.
        this.audioLevel = this.audioLevel * (1.0f - this.smoothFactor) + this.smoothFactor * newLevel;
    }

    public final void setVoiceStatus(String voiceStatus) {
        LogCatLog.d("VoiceChatMod", "setVoiceStatus, voiceStatus=" + voiceStatus + ", mIsFirstAsking=" + isFirstAsking + ", mIsListenning=" + isListening);
        synchronized (this) {
            this.voiceStatus = voiceStatus;
        }
        // Statuses not acted on below are still kept in voiceStatus for onCompositionUpdate.
        if (!TextUtils.equals(this.voiceStatus, "RecordStart")) {
            if (TextUtils.equals(this.voiceStatus, "RecordEnd")) {
                this.isListening = false;
                // The fixed input 45 goes through clamping and smoothing like any other sample, so
                // the level moves toward it rather than jumping.
                updateAudioLevel(45.0f);
                DexAOPEntry.hanlerPostProxy(this.handler, new VoiceChatModRunnable(this, 3));
                return;
            }
            // These statuses change no state here.
            if (TextUtils.equals(this.voiceStatus, "SpeechBegin") || TextUtils.equals(this.voiceStatus, "SpeechEnd") || TextUtils.equals(this.voiceStatus, "NoSpeech")) {
                return;
            }
            if (TextUtils.equals(this.voiceStatus, "PlayStart")) {
                // PlayStart resumes listening only while playVoiceEnable is set, whereas PlayEnd
                // always stops it.
                if (playVoiceEnable) {
                    this.isListening = true;
                    return;
                }
                return;
            }
            if (TextUtils.equals(this.voiceStatus, "PlayEnd")) {
                this.isListening = false;
                return;
            }
            // Listen and think statuses change nothing here. keyboard does the RecordEnd work,
            // then adds a second smoothing step and posts runnable code 2. close snaps curveAngle
            // to the source value. Any other status is ignored.
            if (!TextUtils.equals(this.voiceStatus, "ListenStart") && !TextUtils.equals(this.voiceStatus, "ListenStop") && !TextUtils.equals(this.voiceStatus, "ThinkStart")
                    && !TextUtils.equals(this.voiceStatus, "ThinkStop")) {
                if (!TextUtils.equals(this.voiceStatus, "keyboard")) {
                    if (TextUtils.equals(this.voiceStatus, "close")) {
                        this.curveAngle = source.curveAngle;
                        return;
                    }
                    return;
                }
                this.isListening = false;
                updateAudioLevel(45.0f);
                DexAOPEntry.hanlerPostProxy(this.handler, new VoiceChatModRunnable(this, 3));
                updateAudioLevel(45.0f);
                DexAOPEntry.hanlerPostProxy(this.handler, new VoiceChatModRunnable(this, 2));
                return;
            }
            return;
        }
        // RecordStart resumes listening. On the first ask, the angle is animated via code 0 when
        // it is below the source value, otherwise it is snapped to that value; later asks post
        // code 1.
        this.isListening = true;
        if (this.isFirstAsking) {
            this.isFirstAsking = false;
            if (this.curveAngle < source.curveAngle) {
                DexAOPEntry.hanlerPostProxy(this.handler, new VoiceChatModRunnable(this, ZERO));
            } else {
                this.curveAngle = source.curveAngle;
            }
        } else {
            DexAOPEntry.hanlerPostProxy(handler, new VoiceChatModRunnable(this, 1));
        }
    }

    /**
     * Cancels any running animation so that only one drives the angle; the new animation runs for
     * 300 ms with deceleration, and its updates go to the dispatcher with code 22.
     */
    public final void animateCurveAngle(float sa, float ea) {
        ValueAnimator valueAnimator = this.valueAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
            this.valueAnimator = null;
        }
        this.valueAnimator = ValueAnimator.ofFloat(sa, ea);
        this.valueAnimator.setInterpolator(new DecelerateInterpolator());
        this.valueAnimator.setDuration(300);
        this.valueAnimator.addUpdateListener(new AnimationUpdateDispatcher(22, this));
        this.valueAnimator.start();
    }

    public final void setShaderFloat(String uniformName, float value) {
        // Packs one float into bytes with the inherited converter and sends it with count 1
        // straight to the superclass method.
        float[] values = {value};
        super.updateShaderUniformValue(itemHandle, "", uniformName, 4, floatArrayToByteArray(values), 1);
    }

    @Override
    public final void onCompositionStart(boolean b) {
        LogCatLog.d("VoiceChatMod", "onCompositionStart");
        // Resolves the item once per composition start; a zero handle skips all pushes here and in
        // onCompositionUpdate.
        itemHandle = getItemByName(itemName);
        if (itemHandle != ZERO) {
            // Pushes the initial level first, then every configured shader parameter.
            setShaderFloat("_AudioCurrent", audioLevel);
            HashMap<String, Float> hashMap = this.shaderParams;
            for (String next : hashMap.keySet()) {
                setShaderFloat(next, hashMap.get(next));
            }
        }
    }

    @Override
    public final void onCompositionStop() {
        super.onCompositionStop();
    }

    @Override
    public final void onCompositionUpdate(float v, float v1) {
        if (itemHandle != ZERO) {
            // The status is read once so that every branch sees the same value.
            String status = this.voiceStatus;
            if (!TextUtils.equals(status, defaultStatus)) {
                LogCatLog.e("VoiceChatMod", "onCompositionUpdate 刷新状态:" + voiceStatus + " mIsListenning:" + this.isListening);
                // Built on every status change, but run synchronously only for RecordEnd and
                // keyboard.
                RunnableDispatcher runnableDispatcher = new RunnableDispatcher(this, status, 23);
                // asking clears _IsDynamicWidthCenter only while isAsking is false. SpeechEnd
                // pushes nothing. stop, disconnected and the other listed statuses only clear
                // _IsDynamicWidthCenter.
                if (TextUtils.equals(status, "asking")) {
                    if (!this.isAsking) {
                        setShaderFloat("_IsDynamicWidthCenter", 0.0f);
                    }
                } else if (TextUtils.equals(status, "RecordStart")) {
                    setShaderFloat("_Glowmask", source.curveStrength);
                    setShaderFloat("_IsDynamicWidthCenter", 0.0f);
                } else if (!TextUtils.equals(status, "SpeechEnd")) {
                    if (TextUtils.equals(status, "PlayStart") || TextUtils.equals(status, "PlayEnd")) {
                        setShaderFloat("_IsDynamicWidthCenter", 0.0f);
                    } else {
                        if (TextUtils.equals(status, "RecordEnd") || TextUtils.equals(status, "keyboard")) {
                            runnableDispatcher.run();
                        } else if (TextUtils.equals(status, "stop") || TextUtils.equals(status, "content_missed") || TextUtils.equals(status, "disconnected") || TextUtils.equals(status, "security_rejected") || TextUtils.equals(status, "no_audio_permission")) {
                            setShaderFloat("_IsDynamicWidthCenter", 0.0f);
                        }
                    }
                }

                synchronized (this) {
                    // Reference comparison: the status is cleared only if the field still holds
                    // the object read at the start, so a status stored during this update is
                    // handled on the next one.
                    if (this.voiceStatus == status) {
                        this.voiceStatus = this.defaultStatus;
                    }
                }
            }
            // The level is pushed only while listening; otherwise the shader keeps the last value
            // sent.
            if (this.isListening) {
                setShaderFloat("_AudioCurrent", this.audioLevel);
            }

            setShaderFloat("_CurveAngle", this.curveAngle);
        }

    }

    /**
     * These three overrides forward their arguments unchanged to the superclass.
     */
    @Override
    public final boolean updateShaderUniformValue(long itemId, String group, String uniformName, int valueType, byte[] data, int count) {
        return super.updateShaderUniformValue(itemId, group, uniformName, valueType, data, count);
    }

    @Override
    public final boolean updateItemProperty(long itemId, int propertyType, byte[] data) {
        return super.updateItemProperty(itemId, propertyType, data);
    }

    @Override
    public final boolean resetItemShader(long itemId, String name, String vertexShader, String fragmentShader) {
        return super.resetItemShader(itemId, name, vertexShader, fragmentShader);
    }


}
