/*
 * Receives the result of parsing an audio source and turns it into playback for the owning
 * AudioBackgroundPlayExtension. On success it clears parseSourceError and may hook up interrupt
 * handling. It plays the detail only if the parsed src is still the extension's current one, and
 * it reports success to the bridge callback either way. On failure it sets parseSourceError and
 * forwards an error code. The four final fields are set once in the constructor and hold all the
 * state the callback needs.
 */
package com.alipay.mobile.beehive.audio.extension;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.beehive.audio.model.AudioDetail;
import com.alipay.mobile.beehive.audio.plugin.AudioSafeChecker;
import com.alipay.mobile.beehive.audio.plugin.AudioSourceParser;
import com.alipay.mobile.beehive.audio.utils.BundleUtil;
import com.alipay.mobile.beehive.audio.v2.GlobalAudioPlayer;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.InputStream;
import java.util.Map;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beeaudio", BundleName = "android-phone-wallet-beeaudio")
public class AudioBackgroundPlayExtension$2 implements AudioSourceParser.SourceParserListener {
    /**
     * Patch hook shared by every instance; while it is null, each method runs its own body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Extension whose flags, service handles and current app id are read, and whose
     * parseSourceError is written.
     */
    final AudioBackgroundPlayExtension this$0;

    final ApiContext val$apiContext;

    final BridgeCallback val$callback;

    /**
     * Detail that receives the resolved url and, for some source types, a checker before it is
     * handed to playback.
     */
    final AudioDetail val$sd;

    public AudioBackgroundPlayExtension$2(AudioBackgroundPlayExtension extension, AudioDetail audioDetail, ApiContext apiContext, BridgeCallback bridgeCallback) {
        ChangeQuickRedirect changeQuickRedirect = AudioBackgroundPlayExtension$2.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{extension, audioDetail, apiContext, bridgeCallback});
            if (code != null) {
                // Values arrive by index in field order this$0, val$apiContext, val$callback,
                // val$sd, not in constructor parameter order.
                this.this$0 = (AudioBackgroundPlayExtension) code.getFieldValue(0);
                this.val$apiContext = (ApiContext) code.getFieldValue(1);
                this.val$callback = (BridgeCallback) code.getFieldValue(2);
                this.val$sd = (AudioDetail) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = extension;
        this.val$sd = audioDetail;
        this.val$apiContext = apiContext;
        this.val$callback = bridgeCallback;
    }

    @Override
    public void onParseResult(boolean success, boolean unsupported, String currentSrc, Object path, int sourceType, Map<String, Object> extraInfo) {
        try {
            ChangeQuickRedirect changeQuickRedirect = AudioBackgroundPlayExtension$2.changeQuickRedirect;
            // A patch that reports isSupported replaces the whole method.
            if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{success, unsupported, currentSrc, path, sourceType, extraInfo, boolean.class, boolean.class, String.class, Object.class, int.class, Map.class, void.class}, this, changeQuickRedirect, "1").isSupported) {
                return;
            }
            if (success) {
                this.this$0.parseSourceError = false;
                if (this.this$0.interruptListen) {
                    try {
                        // Only one interrupt route is set up: the global player's static listener
                        // when beeAudioInterruptEnable is false, otherwise the music service's
                        // focus listener, and only if musicService is non-null.
                        if (!this.this$0.beeAudioInterruptEnable) {
                            GlobalAudioPlayer.getInstance().setAudioInterruptListener(AudioBackgroundPlayExtension.sInterruptListener);
                        } else if (this.this$0.musicService != null) {
                            AudioBackgroundPlayExtension.sLogger.d("registerAudioFocusListener");
                            this.this$0.musicService.registerAudioFocusListener(this.this$0.serviceConnection.listener);
                        }
                    } catch (Exception e) {
                        // Registration failures are only logged, so playback still goes ahead.
                        AudioBackgroundPlayExtension.sLogger.d(e.getMessage());
                    }
                }
                if (this.this$0.changeInitTime) {
                    GlobalAudioPlayer.getInstance().setAudioDetail(this.this$0.currentAppId, this.val$sd);
                }
                // If the extension's current src no longer equals the one that was parsed, this
                // stale result is logged and not played.
                if (AudioBackgroundPlayExtension._$$Nest$misCurrentSrcSame(this.this$0, currentSrc)) {
                    String playUrl;
                    // For a stream result the raw src itself becomes the url; any other path is
                    // used as a String url.
                    if (path instanceof InputStream) {
                        AudioBackgroundPlayExtension.sLogger.d("Relative path supported, output file path: " + path);
                        playUrl = currentSrc;
                    } else {
                        playUrl = (String) path;
                    }
                    this.val$sd.url = playUrl;
                    // Source types 4, 5 and 6 get an AudioSafeChecker, built from the src, app id,
                    // user id and api context, attached to the detail; other types play without
                    // one.
                    if (sourceType == 6 || sourceType == 5 || sourceType == 4) {
                        AudioSafeChecker checker = new AudioSafeChecker(currentSrc, this.this$0.currentAppId, BundleUtil.getUserId(), this.val$apiContext);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(checker);
                        this.val$sd.mSafeChecker = checker;
                    }
                    AudioBackgroundPlayExtension._$$Nest$mdoPlayAudio(this.this$0, this.val$sd);
                    // The player is notified for this app id only after the detail has been passed
                    // to playback.
                    GlobalAudioPlayer.getInstance().notifyUpdate(this.this$0.currentAppId);
                } else {
                    AudioBackgroundPlayExtension.sLogger.d("Src changed from " + currentSrc + " to " + (GlobalAudioPlayer.getInstance().getLatestSongDetail(this.this$0.currentAppId) == null ? "null" : GlobalAudioPlayer.getInstance().getLatestSongDetail(this.this$0.currentAppId).rawSrc));
                }
                // Success is reported even when the src changed and nothing was played.
                this.this$0.notifySuccess(this.val$callback);
                return;
            }
            this.this$0.parseSourceError = true;
            // Defaults to -1 when extraInfo is null or has no errCode entry; for example,
            // {errCode=10} yields 10.
            int errCode = -1;
            if (extraInfo != null && extraInfo.containsKey("errCode")) {
                errCode = ((Integer) extraInfo.get("errCode")).intValue();
            }
            AudioBackgroundPlayExtension._$$Nest$mnotifyParseSourceError(this.this$0, this.val$apiContext, this.val$callback, errCode);
        } catch (Throwable thrown) {
            // The original throwable, checked or not, escapes unchanged even though onParseResult
            // declares no exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception through without a throws clause; the
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
