/*
 * Chooses the vendor adapter for this device from Build.MANUFACTURER and creates it by reflection.
 * It throws MFAdapterNotFoundException when no adapter matches or the adapter cannot be created.
 */
package com.alipay.mobile.wallet.manufacture;

import android.os.Build;

import com.alipay.mobile.wallet.manufacture.adapter.ManufactureAdapter;
import com.alipay.mobile.wallet.manufacture.exception.MFAdapterNotFoundException;

import java.util.Locale;

/** Makes the adapter of this phone's manufacturer (Xiaomi, vivo); other phones have none. */
public class ManufactureFactory {
    public static ManufactureAdapter createManufactureAdapter() throws MFAdapterNotFoundException {
        // Locale.ROOT keeps the lower-casing independent of the device locale, and a null
        // manufacturer matches neither token.
        String brand = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        String name = brand.contains("xiaomi") ? "XiaomiAdapter" : brand.contains("vivo") ? "VivoAdapter" : null;
        if (name == null) {
            throw new MFAdapterNotFoundException("no adapter for " + Build.MANUFACTURER);
        }
        try {
            return (ManufactureAdapter) Class.forName("com.alipay.mobile.wallet.manufacture.adapter." + name).newInstance();
        } catch (Throwable t) {
            throw new MFAdapterNotFoundException(name + " not available: " + t);
        }
    }
}
