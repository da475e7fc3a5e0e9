/*
 * A static helper that forwards the given focusGain to the VideoView's own setAudioFocusRequest;
 * view must not be null.
 */
package com.pelrilia.leopard.callbacks7;

import android.widget.VideoView;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class VideoAudioFocus {
    public static ChangeQuickRedirect quickRedirect;

    public static void setAudioFocusRequest(VideoView view, int focusGain) {
        view.setAudioFocusRequest(focusGain);
    }
}
