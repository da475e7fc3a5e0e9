/*
 * Binder-side focus listener that pauses and resumes playback for the app id in
 * AudioBackgroundPlayExtension.mAppIdRecord when focus events arrive. It keeps the outer
 * connection's pauseByInterrupt flag so that the only pause it later undoes is one it caused
 * itself. When flags is 0 it also posts onBegin or onEnd of the static interrupt listener to the
 * main looper. Its boolean result says whether such an event was posted.
 */
package com.alipay.mobile.beehive.audio.extension;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.beehive.audio.service.IAudioFocusChangeListener;
import com.alipay.mobile.beehive.audio.v2.GlobalAudioPlayer;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beeaudio", BundleName = "android-phone-wallet-beeaudio")
public class AudioBackgroundPlayExtension$BackgroundServiceConnection$1 extends IAudioFocusChangeListener.Stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Connection that owns the pauseByInterrupt flag, shared across focus events.
     */
    final AudioBackgroundPlayExtension.BackgroundServiceConnection this$1;

    public AudioBackgroundPlayExtension$BackgroundServiceConnection$1(AudioBackgroundPlayExtension.BackgroundServiceConnection backgroundServiceConnection) {
        ChangeQuickRedirect changeQuickRedirect = AudioBackgroundPlayExtension$BackgroundServiceConnection$1.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{backgroundServiceConnection});
            if (code != null) {
                this.this$1 = (AudioBackgroundPlayExtension.BackgroundServiceConnection) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = backgroundServiceConnection;
    }

    @Override
    public boolean onChange(int eventType, int flags) throws RemoteException {
        try {
            ChangeQuickRedirect changeQuickRedirect = AudioBackgroundPlayExtension$BackgroundServiceConnection$1.changeQuickRedirect;
            if (changeQuickRedirect != null) {
                // A supported patch supplies the boolean result directly.
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{eventType, flags, int.class, int.class, boolean.class}, this, changeQuickRedirect, "1");
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
            }
            AudioBackgroundPlayExtension.sLogger.d("onChange:" + eventType);
            switch (eventType) {
                // Focus lost: pause and remember that the pause came from the interrupt.
                case -1:
                case -2:
                    // A pause is recorded only if the app is actually playing, so a second loss
                    // event while already paused leaves pauseByInterrupt true and only logs.
                    if (AudioBackgroundPlayExtension.mAppIdRecord != null) {
                        if (GlobalAudioPlayer.getInstance().isPlaying(AudioBackgroundPlayExtension.mAppIdRecord)) {
                            this.this$1.pauseByInterrupt = true;
                            GlobalAudioPlayer.getInstance().pauseAudio(AudioBackgroundPlayExtension.mAppIdRecord);
                            // A non-zero flags value still pauses but skips the onBegin event and
                            // returns false; for example, onChange(-2, 1) pauses and returns
                            // false, while onChange(-2, 0) pauses, posts and returns true.
                            if (flags != 0) {
                                return false;
                            }
                            // Posting to the main looper makes onBegin run on the main thread,
                            // whichever thread delivered onChange.
                            Handler handler = new Handler(Looper.getMainLooper());
                            AudioBackgroundPlayExtension$BackgroundServiceConnection$1$1 beginTask = new AudioBackgroundPlayExtension$BackgroundServiceConnection$1$1(this);
                            DexAOPEntry.java_lang_Runnable_newInstance_Created(beginTask);
                            DexAOPEntry.hanlerPostProxy(handler, beginTask);
                            return true;
                        }
                    }
                    AudioBackgroundPlayExtension.sLogger.w("not playing, no need to post event");
                    return false;
                // Focus regained: resume only what the interrupt paused.
                case 1:
                    // Nothing resumes if playback was paused some other way, because
                    // pauseByInterrupt would then be false.
                    if (!(AudioBackgroundPlayExtension.mAppIdRecord == null || !this.this$1.pauseByInterrupt)) {
                        // The flag is cleared before resuming, so a repeated gain event does not
                        // resume twice.
                        this.this$1.pauseByInterrupt = false;
                        GlobalAudioPlayer.getInstance().playAudio(AudioBackgroundPlayExtension.mAppIdRecord);
                        // As with focus loss, non-zero flags resumes playback without posting
                        // onEnd.
                        if (flags != 0) {
                            return false;
                        }
                        Handler handler2 = new Handler(Looper.getMainLooper());
                        AudioBackgroundPlayExtension$BackgroundServiceConnection$1$2 endTask = new AudioBackgroundPlayExtension$BackgroundServiceConnection$1$2(this);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(endTask);
                        DexAOPEntry.hanlerPostProxy(handler2, endTask);
                        return true;
                    }
                    AudioBackgroundPlayExtension.sLogger.w("not pausing by interrupt, no need to post event");
                    return false;
                // Any other event type, for example 2, changes nothing and returns false.
                default:
                    return false;
            }
        } catch (Throwable thrown) {
            // Throwables from the player or the handler leave onChange unchanged, beyond its
            // declared RemoteException.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
