/*
 * Listens for AudioTrack position callbacks on behalf of a SpeechPlayerImpl reached through a
 * PlayerHolder. When the notification marker is reached, it logs the marker position and then
 * passes the object from access$400 to fire on the object from access$500, both taken from the
 * same player. Periodic notifications do nothing unless a patch handles them.
 */
package com.alipay.android.phone.mobilecommon.ismis.obfuscated;

import android.media.AudioTrack;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.speechservice.log.EventLogger;
import com.alipay.speechservice.player.SpeechPlayerImpl;

public final class PlaybackMarkerListener implements AudioTrack.OnPlaybackPositionUpdateListener {
    // Hot-patch redirect; when set, an installed patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The holder's player field must hold a SpeechPlayerImpl, because onMarkerReached casts it
     * without a check.
     */
    public PlayerHolder holder;

    public PlaybackMarkerListener(PlayerHolder holder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{holder});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.holder = holder;
    }

    @Override // android.media.AudioTrack.OnPlaybackPositionUpdateListener
    public final void onMarkerReached(AudioTrack track) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(track, this, redirect, "1", AudioTrack.class, void.class).isSupported) {
            return;
        }
        PlayerHolder playerHolder = this.holder;
        // Reading the marker position is guarded, so a failure there is only logged as a common
        // error and does not stop the fire call.
        try {
            SpeechPlayerImpl.access$000((SpeechPlayerImpl) playerHolder.player).info("onMarkerReached, pos=".concat(String.valueOf(track.getNotificationMarkerPosition())));
        } catch (Throwable th) {
            EventLogger.logCommonError("getNotificationMarkerPosition failed".concat(String.valueOf(th)));
        }
        // Runs after the try block whether or not the position could be logged.
        SpeechPlayerImpl.access$500((SpeechPlayerImpl) playerHolder.player).fire(SpeechPlayerImpl.access$400((SpeechPlayerImpl) playerHolder.player));
    }

    @Override // android.media.AudioTrack.OnPlaybackPositionUpdateListener
    public final void onPeriodicNotification(AudioTrack track) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The patch result is ignored; with or without a patch, the method returns without further
        // work.
        if (redirect != null) {
            PatchProxy.proxy(track, this, redirect, "2", AudioTrack.class, void.class);
        }
    }
}
