/*
 * Defines the recorder's two state-machine events, stop for type 0 and release for any other
 * value; the type fixes both the Event name and the branch in action. Both branches cancel the
 * object from access$700 when present, act on the object from access$400, and call access$500.
 * Release also disables and releases the object from access$1600, shuts down the executor from
 * access$800, and clears two references.
 */
package com.alipay.android.phone.mobilecommon.ismis.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.speechservice.recorder.SpeechRecorderImpl;
import com.alipay.speechservice.utils.state.event.Event;

public final class RecorderEvent extends Event {
    // Hot-patch redirect; when set, an installed patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int type;
    public final SpeechRecorderImpl recorder;

    public RecorderEvent(SpeechRecorderImpl recorder, int type) {
        // Only 1 is named release; every other value is named stop.
        super(type == 1 ? "release" : "stop");
        this.type = type;
        this.recorder = recorder;
    }

    @Override
    public final void action(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(obj, this, redirect, "1", Object.class, void.class).isSupported) {
            return;
        }
        switch (this.type) {
            case 0:
                SpeechRecorderImpl.access$000().info("stopEvent action");
                SpeechRecorderImpl stopRecorder = this.recorder;
                // The cancel outcome is only logged, and stop goes ahead either way.
                if (SpeechRecorderImpl.access$700(stopRecorder) != null) {
                    boolean cancel = SpeechRecorderImpl.access$700(stopRecorder).cancel(true);
                    SpeechRecorderImpl.access$000().info("cancel read: " + (cancel ? "y" : "n"));
                }
                if (SpeechRecorderImpl.access$400(stopRecorder) != null) {
                    // Stop only calls stop on this object, whereas the release branch calls
                    // release on it.
                    SpeechRecorderImpl.access$400(stopRecorder).stop();
                }
                SpeechRecorderImpl.access$500(stopRecorder);
                return;
            default:
                SpeechRecorderImpl.access$000().info("releaseEvent action");
                SpeechRecorderImpl releaseRecorder = this.recorder;
                // Here the cancel result is ignored, unlike in the stop branch, which logs it.
                if (SpeechRecorderImpl.access$700(releaseRecorder) != null) {
                    SpeechRecorderImpl.access$700(releaseRecorder).cancel(true);
                }
                if (SpeechRecorderImpl.access$400(releaseRecorder) != null) {
                    SpeechRecorderImpl.access$400(releaseRecorder).release();
                }
                SpeechRecorderImpl.access$500(releaseRecorder);
                if (SpeechRecorderImpl.access$1600(releaseRecorder) != null) {
                    // setEnabled(false) is called before release on the same object.
                    SpeechRecorderImpl.access$1600(releaseRecorder).setEnabled(false);
                    SpeechRecorderImpl.access$1600(releaseRecorder).release();
                }
                // shutdownNow is called without a null check, so access$800 must return a non-null
                // object by the time release runs.
                SpeechRecorderImpl.access$800(releaseRecorder).shutdownNow();
                // Both references are set to null last, after every object above has been stopped,
                // cancelled or released.
                SpeechRecorderImpl.access$1202(releaseRecorder, null);
                SpeechRecorderImpl.access$1402(releaseRecorder, null);
                return;
        }
    }
}
