/*
 * Gives a channel its sound URI and the audio attributes for playback in one call. Set both before
 * the channel is registered, because Android fixes them at creation; a null URI means no sound.
 */
package com.pelrilia.leopard.support;

import android.app.NotificationChannel;
import android.media.AudioAttributes;
import android.net.Uri;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class ChannelSoundSetter {
    public ChannelSoundSetter() {
        super();
    }

    public static ChangeQuickRedirect patchRedirect;

    public static void setChannelSound(NotificationChannel channel, Uri soundUri, AudioAttributes audioAttributes) {
        channel.setSound(soundUri, audioAttributes);
    }
}
