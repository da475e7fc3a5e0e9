/*
 * Defines the player's state-machine events as one class covering six kinds, chosen by an int type
 * code. The code fixes both the event name passed to Event and the branch that action runs. Most
 * branches log through access$000, act on the track object from access$300 when it is present, and
 * call access$600. Start and end notifications reach the listener from access$1500 either directly
 * or, when the multimodal_player_callback_async config is true (its default), through a
 * PlayerCallbackTask submitted to TaskExecutor2.
 */
package com.alipay.android.phone.mobilecommon.ismis.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.speechservice.player.SpeechPlayerImpl;
import com.alipay.speechservice.utils.ConfigUtils;
import com.alipay.speechservice.utils.state.event.Event;

public final class PlayerEvent extends Event {
    // Hot-patch redirect; when set, an installed patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int type;
    public final SpeechPlayerImpl player;

    /**
     * Types 1 to 5 are named onPlayStart, onPlayEnd, pause, resume and release; any other value is
     * named stop.
     */
    public PlayerEvent(SpeechPlayerImpl player, int type) {
        super(type == 1 ? "onPlayStart" : type == 2 ? "onPlayEnd" : type == 3 ? "pause" : type == 4 ? "resume" : type == 5 ? "release" : "stop");
        this.type = type;
        this.player = player;
    }

    @Override
    public final void action(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(obj, this, redirect, "1", Object.class, void.class).isSupported) {
            return;
        }
        switch (this.type) {
            // Stop: the object from access$900 is cancelled with true and the outcome is logged as
            // y or n, then the track is stopped and flushed before access$600 and access$1400 run.
            case 0:
                SpeechPlayerImpl stopPlayer = this.player;
                SpeechPlayerImpl.access$000(stopPlayer).info("stopEvent action");
                if (SpeechPlayerImpl.access$900(stopPlayer) != null) {
                    boolean cancel = SpeechPlayerImpl.access$900(stopPlayer).cancel(true);
                    SpeechPlayerImpl.access$000(stopPlayer).info("cancel write: " + (cancel ? "y" : "n"));
                }
                if (SpeechPlayerImpl.access$300(stopPlayer) != null) {
                    // stop is called before flush, the same order used by the end branch below.
                    SpeechPlayerImpl.access$300(stopPlayer).stop();
                    SpeechPlayerImpl.access$300(stopPlayer).flush();
                }
                SpeechPlayerImpl.access$600(stopPlayer);
                SpeechPlayerImpl.access$1400(stopPlayer);
                return;
            case 1:
                SpeechPlayerImpl startPlayer = this.player;
                SpeechPlayerImpl.access$000(startPlayer).info("onPlayStartEvent action");
                // When this config is absent it defaults to true, so the callback is dispatched
                // asynchronously and this branch returns without checking the listener itself.
                if (ConfigUtils.getBoolean("multimodal_player_callback_async", true)) {
                    TaskExecutor2.getExecutor().submit(new PlayerCallbackTask(6, this));
                    return;
                } else if (SpeechPlayerImpl.access$1500(startPlayer) != null) {
                    SpeechPlayerImpl.access$1500(startPlayer).onPlayStart();
                    return;
                } else {
                    return;
                }
            case 2:
                SpeechPlayerImpl endPlayer = this.player;
                SpeechPlayerImpl.access$000(endPlayer).info("onPlayEndEvent action");
                // End: the track is stopped and flushed and access$1400 runs before the listener
                // is notified, so on both paths notification follows the stop.
                if (SpeechPlayerImpl.access$300(endPlayer) != null) {
                    SpeechPlayerImpl.access$300(endPlayer).stop();
                    SpeechPlayerImpl.access$300(endPlayer).flush();
                }
                SpeechPlayerImpl.access$1400(endPlayer);
                if (ConfigUtils.getBoolean("multimodal_player_callback_async", true)) {
                    TaskExecutor2.getExecutor().submit(new PlayerCallbackTask(7, this));
                    return;
                } else if (SpeechPlayerImpl.access$1500(endPlayer) != null) {
                    SpeechPlayerImpl.access$1500(endPlayer).onPlayEnd();
                    return;
                } else {
                    return;
                }
            case 3:
                SpeechPlayerImpl pausePlayer = this.player;
                SpeechPlayerImpl.access$000(pausePlayer).info("pauseEvent action");
                if (SpeechPlayerImpl.access$300(pausePlayer) != null) {
                    // Pause and resume only call pause or play on the track; unlike stop, they
                    // neither flush it nor call access$1400.
                    SpeechPlayerImpl.access$300(pausePlayer).pause();
                }
                SpeechPlayerImpl.access$600(pausePlayer);
                return;
            case 4:
                SpeechPlayerImpl resumePlayer = this.player;
                SpeechPlayerImpl.access$000(resumePlayer).info("resumeEvent action");
                if (SpeechPlayerImpl.access$300(resumePlayer) != null) {
                    SpeechPlayerImpl.access$300(resumePlayer).play();
                }
                SpeechPlayerImpl.access$600(resumePlayer);
                return;
            // Release: the track is released, shutdownNow is called on the objects from
            // access$1000 and access$1600, and the listener is set to null through access$1502.
            // Later start or end events on the synchronous path therefore find no listener.
            default:
                SpeechPlayerImpl releasePlayer = this.player;
                SpeechPlayerImpl.access$000(releasePlayer).info("releaseEvent action");
                if (SpeechPlayerImpl.access$300(releasePlayer) != null) {
                    SpeechPlayerImpl.access$300(releasePlayer).release();
                }
                SpeechPlayerImpl.access$600(releasePlayer);
                SpeechPlayerImpl.access$1000(releasePlayer).shutdownNow();
                SpeechPlayerImpl.access$1600(releasePlayer).shutdownNow();
                SpeechPlayerImpl.access$1502(releasePlayer, null);
                return;
        }
    }
}
