/*
 * Creates the EventRegistry implementation on demand. The create override delegates to loadImpl,
 * which loads a named implementation class through EventRegistry's class loader. It then calls
 * that class's public no-argument constructor by reflection. Any failure is logged under the
 * registry's tag and yields null, so create can return null.
 */
package eventcenter;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.util.Singleton;
import com.alipay.mobile.quinox.utils.TraceLogger;

/**
 * Singleton that loads the RegistrationCenter implementation
 */
public final class RegistrySingleton extends Singleton {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RegistrySingleton() {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    @Override
    public final Object create() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
       // Whatever loadImpl returns, null included, becomes the created value.
       return loadImpl();
    }

    public static EventRegistry loadImpl() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "1", EventRegistry.class);
            if (result.isSupported) {
                return (EventRegistry) result.result;
            }
        }
        try {
            // The class is loaded through DexAOPEntry's loadClass proxy. getConstructor with an
            // empty type array needs a public no-argument constructor, and the cast needs the
            // class to extend EventRegistry.
            return (EventRegistry) DexAOPEntry.java_lang_ClassLoader_loadClass_proxy(EventRegistry.class.getClassLoader(),
                    "com.alipay.android.phone.mobilesdk.eventcenter.impl.RegistrationCenterImpl").getConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Throwable e) {
            // Catching Throwable treats a missing class, a missing constructor, a failed cast and
            // errors from the constructor the same way.
            TraceLogger.e(EventRegistry.TAG, e);
            return null;
        }
    }

}
