// Stand-in for the device-security SDK (see TrustedTerminalManager): secrets provisioned on the device,
// read from the app's preferences "blueshield_static_store" (empty unless something was stored there).
package com.alipay.blueshield;

public interface IStaticStoreModule {
    String getCustomData(String key, String defaultValue);
}
