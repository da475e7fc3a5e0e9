/*
 * A Runnable that calls back into one of two speech events, chosen by an integer. Zero resumes
 * recording through SpeechModule$6, and any other value unmutes after playback through
 * SpeechModule$7. Both events hand it to TaskScheduleService, so the call runs after a configured
 * delay and not inside the event's own action.
 */
package com.alipay.multimodal.speechmodule;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.speechservice.utils.state.event.Event;

public final class EventRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int variant;
    public final Event event;


    public EventRunnable(Event event2, int i) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // When a patch hook is installed and returns constructor code, both fields are read
            // from that code in order, and the normal assignments below are skipped.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{event2, Integer.valueOf(i)});
            if (code != null) {
                this.variant = (Integer) code.getFieldValue(0);
                this.event = (Event) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.variant = i;
        this.event = event2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 == null || !PatchProxy.proxy(this, changeQuickRedirect2, "1", void.class).isSupported) {
            // The event must be a SpeechModule$6 when variant is 0 and a SpeechModule$7 otherwise,
            // because the casts below rely on this pairing.
            if (this.variant != 0) {
                SpeechModule$7.invokeUnmuteAfterPlayEnd((SpeechModule$7) this.event);
            } else {
                SpeechModule$6.invokeResumeRecordNow((SpeechModule$6) this.event);
            }
        }
    }
}
