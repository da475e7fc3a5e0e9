package eventcenter;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.util.Singleton;

import java.util.ArrayList;

/**
 * Registration center that registers and unregisters event subscribers.
 */
public abstract class EventRegistry {
    /**
     * Also used as the log tag by RegistrySingleton when loading the implementation fails.
     */
    public static final String TAG = "RegistrationCenter";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holder of the singleton instance.
     */
    private static final Singleton singleton = new RegistrySingleton();

    /**
     * When changeQuickRedirect is set and PatchProxy.proxy returns a ConstructorCode, its afterSuper runs on this
     * instance; otherwise construction does nothing.
     */
    public EventRegistry() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    /**
     * Register the event subscribers.
     *
     * @param eventType  the event type of clazz.
     * @param nodeType   the node type of event.
     * @param subscriber the listener to the eventType.
     */
    public abstract void register(Class eventType, String nodeType, BaseEventSubscriber subscriber);

    /**
     * Register the event subscribers.
     *
     * @param eventType the event type of clazz.
     * @param subscriber the listener to the eventType.
     */
    public abstract void register(Class eventType, BaseEventSubscriber subscriber);


    /**
     * UnRegister the event subscriber.
     *
     * @param eventType  the event type of clazz.
     * @param nodeType   the node type.
     * @param subscriber the listener to the eventType.
     */
    public abstract void unregister(Class eventType, String nodeType, BaseEventSubscriber subscriber);

    /**
     * UnRegister the event subscriber.
     *
     * @param eventType the event type of clazz.
     * @param subscriber the listener to the eventType.
     */
    public abstract void unregister(Class eventType, BaseEventSubscriber subscriber);


    /**
     * Get the complete subscribers.
     *
     * @param eventType the event type of clazz.
     * @param nodeType the node type.
     * @return the subscribers
     */
    public abstract ArrayList getAllSubscribers(Class eventType, String nodeType);

    /**
     * Get the singleton instance of EventRegistry
     *
     * @return EventRegistry
     */
    public static EventRegistry getInstance() {
        // A proxy result is used only when it reports isSupported; otherwise the call falls
        // through to the singleton holder.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "3", EventRegistry.class);
            if (result.isSupported) {
                return (EventRegistry) result.result;
            }
        }
        // The holder's create() yields null when the implementation class cannot be loaded, so
        // this can return null and callers should check for it.
        return (EventRegistry) singleton.get();
    }

}
