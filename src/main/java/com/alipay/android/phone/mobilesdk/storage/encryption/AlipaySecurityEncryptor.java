package com.alipay.android.phone.mobilesdk.storage.encryption;

/** Encryption of stored values (the security shared store): the device-security dynamic crypto. */
public final class AlipaySecurityEncryptor {
    private AlipaySecurityEncryptor() {
    }

    /** The plain text of a stored encrypted value; null when it can't be decrypted. */
    public static String decryptString(String data) {
        return BlueshieldSecurityEncrytor.dynamicDecrypt(data);
    }
}
