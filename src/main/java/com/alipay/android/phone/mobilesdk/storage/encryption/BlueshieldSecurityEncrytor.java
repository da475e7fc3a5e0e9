/*
 * Wraps the Blueshield trusted-terminal crypto modules in static helpers that encrypt and decrypt
 * strings and byte arrays. Each method first offers the call to the hot-patch redirect and returns
 * the patched result when the patch reports it supported. Shorter overloads pass a null context or
 * the fixed key name "LEOPARD_ANDROID" to the full three-argument form. The full forms resolve a
 * context, fetch the dynamic or static module from TrustedTerminalManager on first use and cache
 * it in a shared volatile field, then turn any exception into a fallback result. The static string
 * methods fall back to "", while the binary and dynamic methods fall back to null.
 */
package com.alipay.android.phone.mobilesdk.storage.encryption;

import android.content.Context;

import com.alipay.blueshield.IDynamicCryptoModule;
import com.alipay.blueshield.IStaticCryptoModule;
import com.alipay.blueshield.TrustedTerminalManager;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.utils.StringUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-storage", Product = "unknown", ExportJarName = "api", Level = "lib")
public class BlueshieldSecurityEncrytor {
    /**
     * Set in the static initializer at the end of the class. Used as the log tag for every trace
     * message except the debug-mode notice, which logs under "leopard_storage".
     */
    private static final String TAG;
    /**
     * Starts as an empty string. isDebugMode treats empty or "yes" as debug on and any other value
     * as off. No method in this class assigns it.
     */
    private static String debugModeStr;
    /**
     * Cache for the dynamic module, shared by both dynamic methods. Volatile, so a module stored
     * by one thread is visible to the others. It stays null when the manager returns no module,
     * and the lookup is then repeated on the next call.
     */
    private static volatile IDynamicCryptoModule dynamicCryptoModule;
    /**
     * Holds the value most recently computed by isDebugMode. It is written there and read nowhere
     * in this class.
     */
    private static boolean isDebugMode;
    /**
     * Cache for the static module, shared by all six full-form static methods (string and binary,
     * encrypt and decrypt). It is filled by whichever of them runs first.
     */
    private static volatile IStaticCryptoModule staticDataEncryptComponent;
    /**
     * Hot-patch hook. When it is non-null, every method passes its arguments and its own string id
     * to PatchProxy and returns the patched result if isSupported is set. Otherwise the method
     * body below runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public BlueshieldSecurityEncrytor() {
        // Hot-patch hook: a patched constructor replaces this one when present
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Decides whether trace logs include the payload. With debugModeStr empty it logs a notice on
     * every call and returns true. "yes" also gives true, and any other non-empty value gives
     * false, so "no" gives false. The result is stored in isDebugMode before it is returned.
     */
    public static boolean isDebugMode() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "6", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        if (StringUtils.isEmpty(debugModeStr)) {
            LoggerFactory.getTraceLogger().debug("leopard_storage", " isDebugMode force bs");
        }
        boolean debugMode;
        // Both the empty case and "yes" fall to the else branch, so debug stays on unless some
        // other explicit value is set.
        if (!StringUtils.isEmpty(debugModeStr) && !"yes".equals(debugModeStr)) {
            debugMode = false;
        } else {
            debugMode = true;
        }
        isDebugMode = debugMode;
        return debugMode;
    }

    /**
     * Decrypts a Base64 string with the dynamic module. Returns null when no module can be
     * obtained or when the module throws. The context is used only to reach
     * TrustedTerminalManager, so it matters only before the module is cached.
     */
    public static String dynamicDecrypt(String data, Context context) {
        String decryptStringBase64;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{data, context, String.class, Context.class, String.class};
            PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "3");
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // A null context is replaced by the application context from the log context, which gives
        // the manager a context on first use.
        if (context == null) {
            context = LoggerFactory.getLogContext().getApplicationContext();
        }
        // In debug mode the whole input string is written to the trace log.
        if (isDebugMode()) {
            LoggerFactory.getTraceLogger().debug(TAG, "dynamicDecrypt data :" + data);
        }
        try {
            // The lookup runs only while the cache is empty, so later calls reuse the stored
            // module without touching the context.
            if (dynamicCryptoModule == null) {
                dynamicCryptoModule = TrustedTerminalManager.getInstance(context).getModule(IDynamicCryptoModule.class);
            }
            if (dynamicCryptoModule == null) {
                decryptStringBase64 = null;
            } else {
                decryptStringBase64 = dynamicCryptoModule.decryptStringBase64(data);
            }
            return decryptStringBase64;
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "Blueshield dynamicEncrypt error：" + e.getMessage());
            return null;
        }
    }

    /**
     * Same as the two-argument form with a null context, so the application context from the log
     * context is used.
     */
    public static String dynamicDecrypt(String data) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(data, null, redirect, "2", String.class, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return dynamicDecrypt(data, null);
    }

    /**
     * Encrypts a string with the dynamic module into a Base64 string. It shares the module cache
     * with dynamicDecrypt and falls back in the same way: null when there is no module or when an
     * exception occurs.
     */
    public static String dynamicEncrypt(String data, Context context) {
        String encryptStringBase64;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{data, context, String.class, Context.class, String.class};
            PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "5");
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        if (context == null) {
            context = LoggerFactory.getLogContext().getApplicationContext();
        }
        if (isDebugMode()) {
            // Only the length is logged here, with 0 for a null input, so the plaintext does not
            // reach the log even in debug mode.
            LoggerFactory.getTraceLogger().debug(TAG, "dynamicEncrypt data length :" + (data == null ? 0 : data.length()));
        }
        try {
            if (dynamicCryptoModule == null) {
                dynamicCryptoModule = TrustedTerminalManager.getInstance(context).getModule(IDynamicCryptoModule.class);
            }
            if (dynamicCryptoModule == null) {
                encryptStringBase64 = null;
            } else {
                encryptStringBase64 = dynamicCryptoModule.encryptStringBase64(data);
            }
            return encryptStringBase64;
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "Blueshield dynamicEncrypt error：" + e.getMessage());
            return null;
        }
    }

    /**
     * Delegates with a null context. The full form then substitutes the application context.
     */
    public static String dynamicEncrypt(String data) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(data, null, redirect, "4", String.class, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return dynamicEncrypt(data, null);
    }

    /**
     * Decrypts a string payload with the static module, using the key name secName and the fixed
     * first argument 16. data.getBytes() uses the platform default charset. Returns the raw
     * decrypted bytes, or null for null or empty input, a missing module or any exception.
     */
    public static byte[] staticBinarySafeDecrypt(String data, String secName, Context context) {
        byte[] decryptBase64;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{data, secName, context, String.class, String.class, Context.class, byte[].class};
            PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "8");
            if (result.isSupported) {
                return (byte[]) result.result;
            }
        }
        // Null or empty input returns null before any context or module lookup. For example, ""
        // with any secName gives null and a debug line naming the key.
        if (StringUtils.isEmpty(data)) {
            LoggerFactory.getTraceLogger().debug(TAG, "staticBinarySafeDecrypt data is null :" + secName);
            return null;
        }
        if (isDebugMode()) {
            LoggerFactory.getTraceLogger().debug(TAG, "staticBinarySafeDecrypt data :" + data + ",key:" + secName);
        }
        if (context == null) {
            context = LoggerFactory.getLogContext().getApplicationContext();
        }
        try {
            if (staticDataEncryptComponent == null) {
                staticDataEncryptComponent = TrustedTerminalManager.getInstance(context).getModule(IStaticCryptoModule.class);
            }
            if (staticDataEncryptComponent == null) {
                decryptBase64 = null;
            } else {
                decryptBase64 = staticDataEncryptComponent.decryptBase64(16, secName, data.getBytes(), "");
            }
            return decryptBase64;
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "Blueshield staticBinarySafeDecrypt error：" + e.getMessage());
            return null;
        }
    }

    /**
     * Delegates with a null context, so the application context is used.
     */
    public static byte[] staticBinarySafeDecrypt(String data, String secName) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{data, secName, String.class, String.class, byte[].class};
            PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "7");
            if (result.isSupported) {
                return (byte[]) result.result;
            }
        }
        return staticBinarySafeDecrypt(data, secName, null);
    }

    /**
     * Encrypts a string payload into bytes with the static module, passing secName and the same
     * fixed first argument as the decrypt side. Empty input, a missing module and exceptions all
     * give null.
     */
    public static byte[] staticBinarySafeEncrypt(String data, String secName, Context context) {
        byte[] encryptBase64;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{data, secName, context, String.class, String.class, Context.class, byte[].class};
            PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "12");
            if (result.isSupported) {
                return (byte[]) result.result;
            }
        }
        // Rejects null or empty data before data.length() and data.getBytes() are reached, so
        // those calls never see null.
        if (StringUtils.isEmpty(data)) {
            LoggerFactory.getTraceLogger().debug(TAG, "staticBinarySafeEncrypt data is null :" + secName);
            return null;
        }
        if (isDebugMode()) {
            LoggerFactory.getTraceLogger().debug(TAG, "staticBinarySafeEncrypt data length :" + data.length() + ",key:" + secName);
        }
        if (context == null) {
            context = LoggerFactory.getLogContext().getApplicationContext();
        }
        try {
            if (staticDataEncryptComponent == null) {
                staticDataEncryptComponent = TrustedTerminalManager.getInstance(context).getModule(IStaticCryptoModule.class);
            }
            if (staticDataEncryptComponent == null) {
                encryptBase64 = null;
            } else {
                encryptBase64 = staticDataEncryptComponent.encryptBase64(16, secName, data.getBytes(), "");
            }
            return encryptBase64;
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "Blueshield staticSafeDecrypt error：" + e.getMessage());
            return null;
        }
    }

    /**
     * Delegates with a null context.
     */
    public static byte[] staticBinarySafeEncrypt(String data, String secName) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{data, secName, String.class, String.class, byte[].class};
            PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "11");
            if (result.isSupported) {
                return (byte[]) result.result;
            }
        }
        return staticBinarySafeEncrypt(data, secName, null);
    }

    /**
     * String-to-string decryption with the static module. Unlike the binary variants, every
     * fallback path returns "" instead of null, so callers can use the result without a null
     * check.
     */
    public static String staticSafeDecrypt(String data, String secName, Context context) {
        String decryptStringBase64;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{data, secName, context, String.class, String.class, Context.class, String.class};
            PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "17");
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Null or empty input returns "" at once. Callers cannot tell this apart from a failed
        // decryption.
        if (StringUtils.isEmpty(data)) {
            LoggerFactory.getTraceLogger().debug(TAG, "staticSafeDecrypt data is null :" + secName);
            return "";
        }
        if (isDebugMode()) {
            LoggerFactory.getTraceLogger().debug(TAG, "staticSafeDecrypt data :" + data + ",key:" + secName);
        }
        if (context == null) {
            context = LoggerFactory.getLogContext().getApplicationContext();
        }
        try {
            if (staticDataEncryptComponent == null) {
                staticDataEncryptComponent = TrustedTerminalManager.getInstance(context).getModule(IStaticCryptoModule.class);
            }
            if (staticDataEncryptComponent == null) {
                decryptStringBase64 = "";
            } else {
                decryptStringBase64 = staticDataEncryptComponent.decryptStringBase64(16, secName, data, "");
            }
            return decryptStringBase64;
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "Blueshield staticSafeDecrypt error：" + e.getMessage());
            return "";
        }
    }

    /**
     * Delegates with a null context, keeping the caller's key name.
     */
    public static String staticSafeDecrypt(String data, String secName) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{data, secName, String.class, String.class, String.class};
            PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "16");
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return staticSafeDecrypt(data, secName, null);
    }

    /**
     * Decrypts under the fixed key name "LEOPARD_ANDROID". It pairs with staticSafeEncrypt(String,
     * Context), which passes the same name.
     */
    public static String staticSafeDecrypt(String data, Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{data, context, String.class, Context.class, String.class};
            PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "15");
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return staticSafeDecrypt(data, "LEOPARD_ANDROID", context);
    }

    /**
     * Encrypts a string into a Base64 string with the static module, under the key name secretKey.
     * It returns "" for empty input, a missing module or an exception, matching staticSafeDecrypt.
     */
    public static String staticSafeEncrypt(String data, String secretKey, Context context) {
        String encryptStringBase64;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{data, secretKey, context, String.class, String.class, Context.class, String.class};
            PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "20");
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        if (StringUtils.isEmpty(data)) {
            LoggerFactory.getTraceLogger().debug(TAG, "staticSafeEncrypt data is null :" + secretKey);
            return "";
        }
        if (isDebugMode()) {
            LoggerFactory.getTraceLogger().debug(TAG, "staticSafeEncrypt data length :" + data.length() + ",key:" + secretKey);
        }
        if (context == null) {
            context = LoggerFactory.getLogContext().getApplicationContext();
        }
        try {
            if (staticDataEncryptComponent == null) {
                staticDataEncryptComponent = TrustedTerminalManager.getInstance(context).getModule(IStaticCryptoModule.class);
            }
            if (staticDataEncryptComponent == null) {
                encryptStringBase64 = "";
            } else {
                encryptStringBase64 = staticDataEncryptComponent.encryptStringBase64(16, secretKey, data, "");
            }
            return encryptStringBase64;
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "Blueshield staticSafeEncrypt error：" + e.getMessage());
            return "";
        }
    }

    /**
     * Delegates with a null context, so the application context is used.
     */
    public static String staticSafeEncrypt(String data, String secret) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{data, secret, String.class, String.class, String.class};
            PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "19");
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return staticSafeEncrypt(data, secret, null);
    }

    /**
     * Encrypts under the fixed key name "LEOPARD_ANDROID", the same name its decrypt counterpart
     * uses.
     */
    public static String staticSafeEncrypt(String data, Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{data, context, String.class, Context.class, String.class};
            PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "18");
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return staticSafeEncrypt(data, "LEOPARD_ANDROID", context);
    }

    /**
     * Byte-array decryption. Only null is rejected here, so an empty array still reaches the
     * module, whereas the String overload rejects empty input too.
     */
    public static byte[] staticBinarySafeDecrypt(byte[] binary_data, String key, Context context) {
        byte[] decryptBase64;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{binary_data, key, context, byte[].class, String.class, Context.class, byte[].class};
            PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "10");
            if (result.isSupported) {
                return (byte[]) result.result;
            }
        }
        if (binary_data == null) {
            LoggerFactory.getTraceLogger().debug(TAG, "staticBinarySafeDecrypt data is null :" + key);
            return null;
        }
        if (isDebugMode()) {
            // The bytes are turned into a string with the default charset only to build this log
            // line.
            LoggerFactory.getTraceLogger().debug(TAG, "staticBinarySafeDecrypt data :" + new String(binary_data) + ",key:" + key);
        }
        if (context == null) {
            context = LoggerFactory.getLogContext().getApplicationContext();
        }
        try {
            if (staticDataEncryptComponent == null) {
                staticDataEncryptComponent = TrustedTerminalManager.getInstance(context).getModule(IStaticCryptoModule.class);
            }
            if (staticDataEncryptComponent == null) {
                decryptBase64 = null;
            } else {
                decryptBase64 = staticDataEncryptComponent.decryptBase64(16, key, binary_data, "");
            }
            return decryptBase64;
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "Blueshield staticBinarySafeDecrypt error：" + e.getMessage());
            return null;
        }
    }

    /**
     * Delegates with a null context.
     */
    public static byte[] staticBinarySafeDecrypt(byte[] binary_data, String key) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{binary_data, key, byte[].class, String.class, byte[].class};
            PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "9");
            if (result.isSupported) {
                return (byte[]) result.result;
            }
        }
        return staticBinarySafeDecrypt(binary_data, key, null);
    }

    /**
     * Byte-array encryption through the static module. It returns null for null input, a missing
     * module or an exception, and otherwise returns whatever encryptBase64 yields for the bytes
     * and key.
     */
    public static byte[] staticBinarySafeEncrypt(byte[] binary_data, String key, Context context) {
        byte[] encryptBase64;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{binary_data, key, context, byte[].class, String.class, Context.class, byte[].class};
            PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "14");
            if (result.isSupported) {
                return (byte[]) result.result;
            }
        }
        if (binary_data == null) {
            LoggerFactory.getTraceLogger().debug(TAG, "staticBinarySafeEncrypt data is null :" + key);
            return null;
        }
        if (isDebugMode()) {
            LoggerFactory.getTraceLogger().debug(TAG, "staticBinarySafeEncrypt data length :" + binary_data.length + ",key:" + key);
        }
        if (context == null) {
            context = LoggerFactory.getLogContext().getApplicationContext();
        }
        try {
            if (staticDataEncryptComponent == null) {
                staticDataEncryptComponent = TrustedTerminalManager.getInstance(context).getModule(IStaticCryptoModule.class);
            }
            if (staticDataEncryptComponent == null) {
                encryptBase64 = null;
            } else {
                encryptBase64 = staticDataEncryptComponent.encryptBase64(16, key, binary_data, "");
            }
            return encryptBase64;
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "Blueshield staticSafeDecrypt error：" + e.getMessage());
            return null;
        }
    }

    /**
     * Delegates with a null context.
     */
    public static byte[] staticBinarySafeEncrypt(byte[] binary_data, String key) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{binary_data, key, byte[].class, String.class, byte[].class};
            PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "13");
            if (result.isSupported) {
                return (byte[]) result.result;
            }
        }
        return staticBinarySafeEncrypt(binary_data, key, null);
    }

    static {
        // TAG and debugModeStr are assigned here when the class loads, before any static method
        // can read them.
        TAG = "BlueshieldSecurityEncrytor";
        debugModeStr = "";
    }
}
