package com.alipay.android.phone.wallet.printer.config;

import android.bluetooth.BluetoothAdapter;

/** Whether the printer service can run: the device has Bluetooth and it is switched on. */
public class PrinterAvailability {
    public static boolean isEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
