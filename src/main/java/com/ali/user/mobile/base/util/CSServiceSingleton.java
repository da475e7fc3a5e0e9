/*
 * Holds a CSService reference and wires the ADDisplayFoundation business into it. getInstance
 * returns the single instance built by the nested holder class, whose constructor looks the
 * service up from the application's micro-application context. registerService must run before
 * unregisterService. It stores the identifier returned by registerWithConfig, registers
 * FlexCardProvider, prepares cube rendering and attaches the exception listener, and
 * unregisterService passes that identifier to destroyBiz. As in the other classes, methods defer
 * to PatchProxy when changeQuickRedirect is set and the call is supported.
 */
package com.ali.user.mobile.base.util;

import com.ali.user.mobile.base.provider.FlexCardProvider;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antcardsdk.api.CSException;
import com.alipay.mobile.antcardsdk.api.CSService;
import com.alipay.mobile.antcardsdk.api.CSServiceConfig;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-ADDisplayFoundation", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-ADDisplayFoundation")
public class CSServiceSingleton {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled by init and replaced only while still null; registerService and unregisterService
     * reach it through getmCSService on the singleton.
     */
    public CSService mCSService;
    /**
     * Null until registerWithConfig returns inside registerService; unregisterService passes it to
     * destroyBiz as it is.
     */
    public String identifier;

    @MpaasClassInfo(BundleName = "android-phone-wallet-ADDisplayFoundation", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-ADDisplayFoundation")
    public static class CSServiceSingletonWrapper {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Built when the holder class is first initialized, which happens on the first getInstance
         * call; the JVM runs class initialization once, so concurrent first calls still see a
         * single instance.
         */
        public static final CSServiceSingleton INSTANCE = new CSServiceSingleton(null);

        public CSServiceSingletonWrapper() {
            if (changeQuickRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "1");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }

        public static CSServiceSingleton access$100() {
            if (changeQuickRedirect != null) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(null, changeQuickRedirect, "2", CSServiceSingleton.class);
                if (patchProxyResult.isSupported) {
                    return (CSServiceSingleton) patchProxyResult.result;
                }
            }
            return INSTANCE;
        }
    }

    /**
     * This public constructor makes a separate object that also looks up the service, but it is
     * not the one getInstance returns.
     */
    public CSServiceSingleton() {
        init();
    }

    // The argument only selects this constructor for the holder class.
    public CSServiceSingleton(CSServiceSingleton$1 marker) {
        initWithMarker(marker);
    }

    private void initWithMarker(CSServiceSingleton$1 marker) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "1", new Object[]{marker});
            if (code != null) {
                // On the patched path init is still called before afterSuper.
                init();
                code.afterSuper(this);
                return;
            }
        }
        init();
    }

    private void init() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // The null check keeps a second init call from replacing a service that was already found.
        if (this.mCSService == null) {
            this.mCSService = (CSService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(CSService.class.getName());
        }
    }

    public static CSServiceSingleton getInstance() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, changeQuickRedirect, "3", CSServiceSingleton.class);
            if (patchProxyResult.isSupported) {
                return (CSServiceSingleton) patchProxyResult.result;
            }
        }
        return CSServiceSingletonWrapper.access$100();
    }

    public CSService getmCSService() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, changeQuickRedirect, "4", CSService.class);
            if (patchProxyResult.isSupported) {
                return (CSService) patchProxyResult.result;
            }
        }
        return this.mCSService;
    }

    public void registerService() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "5", Void.TYPE).isSupported) {
            LoggerFactory.getTraceLogger().debug("CSServiceSingleton", "registerService: ");
            long currentTimeMillis = System.currentTimeMillis();
            CSServiceConfig config = new CSServiceConfig.Builder().setBizCode("ADDisplayFoundation").build();
            try {
                // Every call goes through getInstance, so the singleton's service is used even
                // when this runs on another instance, while identifier is stored on this object.
                this.identifier = getInstance().getmCSService().registerWithConfig(config);
                getInstance().getmCSService().registerCSCardProvider("ADDisplayFoundation", new FlexCardProvider());
                getInstance().getmCSService().prepareRenderForBiz("ADDisplayFoundation", "cube");
                getInstance().getmCSService().setEngineExceptionListenerForBiz("ADDisplayFoundation", new CSServiceSingleton$1(this));
            } catch (Throwable throwable) {
                LoggerFactory.getTraceLogger().error("CSServiceUtils", throwable);
            }
            // Elapsed milliseconds since registration began; a start of 1000 and an end of 1042
            // log "registerTime: 42".
            LoggerFactory.getTraceLogger().debug("CSServiceSingleton", "registerTime: " + (System.currentTimeMillis() - currentTimeMillis));
        }
    }

    public void unregisterService() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "6", Void.TYPE).isSupported) {
            try {
                // Only CSException is caught, so any other exception from destroyBiz or the
                // service lookup reaches the caller.
                getInstance().getmCSService().destroyBiz("ADDisplayFoundation", this.identifier);
            } catch (CSException e) {
                LoggerFactory.getTraceLogger().error("CSServiceUtils", e);
            }
        }
    }

    /**
     * Supplies the log tag for the exception listener; when unpatched it is always
     * "CSServiceSingleton".
     */
    public static String access$200() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, changeQuickRedirect, "2", String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
        }
        return "CSServiceSingleton";
    }
}
