package app.push.tasks;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class ConfigListenerHolder {
    // Hot-patch redirect, set by the patch runtime
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The one shared listener, created when this class is initialized.
     */
    public static final PushConfigListener listener = new PushConfigListener();
}
