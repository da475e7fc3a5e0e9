/*
 * Clears the processor's reference to its main-process client when that remote binder dies, then
 * logs the event. The processor comes from the constructor and must be non-null when binderDied
 * runs.
 */
package ap.ps.voice;

import android.os.IBinder;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;

public final class MessageShowDeathRecipient implements IBinder.DeathRecipient {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MessageShowProcessor processor;

    public MessageShowDeathRecipient(MessageShowProcessor messageShowProcessor) {
        // If a patch redirect is installed and returns constructor code, that code finishes setup
        // and processor is left unassigned.
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{messageShowProcessor});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.processor = messageShowProcessor;
    }

    @Override // android.os.IBinder.DeathRecipient
    public final void binderDied() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            // The system calls binderDied on a binder thread, not the main thread.
            this.processor.mainProcessClient = null;
            LoggerFactory.getTraceLogger().error("PushDirect.MessageShowProcessor", "binderDied");
        }
    }
}
