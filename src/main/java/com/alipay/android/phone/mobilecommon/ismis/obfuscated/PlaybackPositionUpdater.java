/*
 * A Runnable that samples the playback head position of the player's track. It passes the
 * previously stored position and the new one to access$1800, then stores the new position through
 * access$1702 for the next run. Repeated runs therefore report successive position intervals.
 */
package com.alipay.android.phone.mobilecommon.ismis.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.speechservice.player.SpeechPlayerImpl;

public final class PlaybackPositionUpdater implements Runnable {
    // Hot-patch redirect; when set, an installed patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public SpeechPlayerImpl player;

    public PlaybackPositionUpdater(SpeechPlayerImpl player) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{player});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.player = player;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        SpeechPlayerImpl speechPlayer = this.player;
        // Example: if the stored position is 1000 and the head now reads 1600, access$1800
        // receives 1000 and 1600, and 1600 becomes the stored value.
        int playbackHeadPosition = SpeechPlayerImpl.access$300(speechPlayer).getPlaybackHeadPosition();
        SpeechPlayerImpl.access$1800(speechPlayer, SpeechPlayerImpl.access$1700(speechPlayer), playbackHeadPosition);
        // The stored value is updated only after the report, so the report still sees the old
        // value as its start.
        SpeechPlayerImpl.access$1702(speechPlayer, playbackHeadPosition);
    }
}
