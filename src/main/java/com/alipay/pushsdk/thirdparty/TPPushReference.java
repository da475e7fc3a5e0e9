/*
 * Keeps third-party push settings in preferences, and treats key_msptid apart from every other
 * key, which goes straight to PushPreferencesBase. For key_msptid, putString always writes the
 * plaintext and, while PushBlueShellEncryptUtils reports encryption enabled, also keeps an
 * encrypted copy under PushPrefsName.push_sp_tp. getString returns the plaintext when encryption
 * is off. When it is on and the migration is not yet complete, getString returns the plaintext and
 * saves an encrypted copy of it. Once the migration is complete, it decrypts the stored copy
 * instead.
 */
package com.alipay.pushsdk.thirdparty;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.pushsdk.util.PushAppUtils;
import com.alipay.pushsdk.util.PushBlueShellEncryptUtils;
import com.alipay.pushsdk.util.PushLogUtils;
import com.alipay.pushsdk.util.PushPreferencesBase;
import com.alipay.pushsdk.util.PushPrefsName;

/**
 * 三方推送的持久化配置，key_msptid 在开启加密时另存加密值
 *
 */
@MpaasClassInfo(ExportJarName = "api", Level = "base-component", Product = "PUSH", BundleName = "android-phone-wallet-pushsdk")
public class TPPushReference extends PushPreferencesBase {

    /**
     * Same hook pattern as elsewhere: a non-null target lets PatchProxy answer a call before the
     * method's own body runs.
     */
    public static ChangeQuickRedirect redirectTarget;

    @Override
    public final String getPrefsName() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirectTarget, "1", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Name handed to PushPreferencesBase; the encrypted copy is addressed separately through
        // PushPrefsName.push_sp_tp.
        return "push_sp_tp";
    }

    public TPPushReference(Context context) {
        super(context);
    }

    @Override
    public final String getString(final String key) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(key, this, redirectTarget, "0", String.class, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // TextUtils.equals accepts a null key, which simply fails this test and reaches the plain
        // read at the end.
        if (TextUtils.equals("key_msptid", key)) {
            PushLogUtils.i(PushBlueShellEncryptUtils.wrapperTag("TPPushReference"), "invoke TPPushReference::getString key_msptid start");

            String plainTid = null;
            if (!PushBlueShellEncryptUtils.isBlueShellEnable()) {
                // While encryption is off, every key_msptid read clears the encrypted store for
                // push_sp_tp before reading the plaintext.
                PushBlueShellEncryptUtils.clearBlueShellKV(PushPrefsName.push_sp_tp);

                plainTid = super.getString(key);
                // The tid value itself is logged only in debuggable builds.
                if (PushAppUtils.isDebuggable()) {
                    PushLogUtils.d(PushBlueShellEncryptUtils.wrapperTag("TPPushReference"), "print inDebugMode TPPushReference::getString key_msptid: " + plainTid);
                }

                PushLogUtils.i(PushBlueShellEncryptUtils.wrapperTag("TPPushReference"), "invoke TPPushReference::getString key_msptid end");

                // 未开启加密，直接读取明文
                return plainTid;
            }

            // 尚未迁移时读取明文并保存加密值，已迁移则读取加密值解密
            if (!PushBlueShellEncryptUtils.hasEncryptMigrateCompleted(PushPrefsName.push_sp_tp)) {
                // Before migration the plaintext is the returned value; saving its encrypted form
                // is a side effect, skipped when the plaintext is empty or encryption yields an
                // empty string.
                plainTid = super.getString(key);
                if (!TextUtils.isEmpty(plainTid)) {
                    String tidEncrypted = PushBlueShellEncryptUtils.encrypt(plainTid);
                    if (!TextUtils.isEmpty(tidEncrypted)) {
                        // The save result is only logged; the plaintext is returned whatever it
                        // is.
                        final boolean savedResult = PushBlueShellEncryptUtils.saveTidEncrypted(PushPrefsName.push_sp_tp, tidEncrypted);
                        PushLogUtils.w(PushBlueShellEncryptUtils.wrapperTag("TPPushReference"),
                                "TPPushReference::getString key_msptid, saved: " + savedResult);
                    }
                } else {
                    PushLogUtils.w(PushBlueShellEncryptUtils.wrapperTag("TPPushReference"), "collect TPPushReference::getString key_msptid is null");
                }
            } else {
                // After migration the plaintext store is not read at all, so an empty encrypted
                // value leaves plainTid null and null is returned.
                String tidEncrypted = PushBlueShellEncryptUtils.readTidEncrypted(PushPrefsName.push_sp_tp);
                if (!TextUtils.isEmpty(tidEncrypted)) {
                    // Whatever decrypt returns is passed back unchanged.
                    plainTid = PushBlueShellEncryptUtils.decrypt(tidEncrypted);
                } else {
                    PushLogUtils.w(PushBlueShellEncryptUtils.wrapperTag("TPPushReference"), "collect TPPushReference::getString tidEncrypted is null");
                }
            }

            if (PushAppUtils.isDebuggable()) {
                PushLogUtils.d(PushBlueShellEncryptUtils.wrapperTag("TPPushReference"), "print inDebugMode plainTid: " + plainTid);
            }

            PushLogUtils.i(PushBlueShellEncryptUtils.wrapperTag("TPPushReference"), "invoke TPPushReference::getString key_msptid end");
            return plainTid;

        } else {
            // Keys other than key_msptid bypass every encryption step.
            return super.getString(key);
        }
    }

    @Override
    public final boolean putString(final String key, final String value) {
        if (redirectTarget != null) {
            // Arguments go in an Object array with their types and the boolean return type
            // appended.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, value, String.class, String.class, boolean.class}, this, redirectTarget, "2");
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Encryption work is done before the plaintext write, and only for key_msptid; other keys
        // just reach the final super.putString.
        if (TextUtils.equals("key_msptid", key)) {
            PushLogUtils.i(PushBlueShellEncryptUtils.wrapperTag("TPPushReference"), "invoke TPPushReference::putString key_msptid start");
            // With encryption on, a non-empty value is also saved encrypted. An empty value, or an
            // encryption or save that fails, clears any earlier encrypted copy.
            if (PushBlueShellEncryptUtils.isBlueShellEnable()) {
                if (!TextUtils.isEmpty(value)) {
                    final String tidEncrypted = PushBlueShellEncryptUtils.encrypt(value);
                    if (!TextUtils.isEmpty(tidEncrypted)) {
                        // A failed encrypted save clears the old copy. The method's return value
                        // comes solely from the plaintext write below.
                        final boolean saved = PushBlueShellEncryptUtils.saveTidEncrypted(PushPrefsName.push_sp_tp, tidEncrypted);
                        PushLogUtils.w(PushBlueShellEncryptUtils.wrapperTag("TPPushReference"), "TPPushReference::putString key_msptid, saved: " + saved);
                        if (!saved) {
                            PushBlueShellEncryptUtils.clearBlueShellKV(PushPrefsName.push_sp_tp);
                        }

                        // The encrypted value is logged only in debuggable builds.
                        if (PushAppUtils.isDebuggable()) {
                            PushLogUtils.d(PushBlueShellEncryptUtils.wrapperTag("TPPushReference"), "print inDebugMode TPPushReference::putString tidEncrypted: " + tidEncrypted);
                        }
                    } else {
                        PushLogUtils.w(PushBlueShellEncryptUtils.wrapperTag("TPPushReference"), "collect TPPushReference::putString tidEncrypted is null");
                        // An empty encryption result clears the encrypted store rather than
                        // keeping a copy that no longer matches the new plaintext.
                        PushBlueShellEncryptUtils.clearBlueShellKV(PushPrefsName.push_sp_tp);
                    }
                } else {
                    PushLogUtils.w(PushBlueShellEncryptUtils.wrapperTag("TPPushReference"), "collect TPPushReference::putString key_msptid is null");
                    PushBlueShellEncryptUtils.clearBlueShellKV(PushPrefsName.push_sp_tp);
                }
            }

            // Reached whether encryption is on or off; the plaintext write after it runs in every
            // case.
            PushLogUtils.i(PushBlueShellEncryptUtils.wrapperTag("TPPushReference"), "invoke TPPushReference::putString key_msptid end");
        }

        // 明文始终照常写入
        return super.putString(key, value);
    }
}
