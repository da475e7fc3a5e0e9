// Stand-in for the device-security SDK's static crypto module (trusted-terminal SDK; not available).
// TrustedTerminalManager hands out no instance of it, so BlueshieldSecurityEncrytor's static calls answer null.
package com.alipay.blueshield;

public interface IStaticCryptoModule {
    byte[] encryptBase64(int type, String key, byte[] data, String extra);

    byte[] decryptBase64(int type, String key, byte[] data, String extra);

    String encryptStringBase64(int type, String key, String data, String extra);

    String decryptStringBase64(int type, String key, String data, String extra);
}
