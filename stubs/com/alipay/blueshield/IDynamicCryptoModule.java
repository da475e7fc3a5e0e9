// Stand-in for the device-security SDK's dynamic crypto module (trusted-terminal SDK; not available).
// TrustedTerminalManager hands out an AES implementation of it.
package com.alipay.blueshield;

public interface IDynamicCryptoModule {
    String encryptStringBase64(String plainText);

    String decryptStringBase64(String encrypted);

    byte[] encrypt(byte[] plain);

    byte[] decrypt(byte[] encrypted);
}
