package com.alipay.dexaop.power.sample;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.provider.Settings;

/** Reads one battery sample: the sticky battery broadcast, BatteryManager properties and the screen brightness. */
public final class BatteryHelper {
    private BatteryHelper() {
    }

    /** One sample; a value the device does not report stays -1. */
    public static final class BatteryInfo {
        /** Charge level in percent. */
        public float capacity = -1f;
        /** Remaining charge in microampere-hours. */
        public int capacityUah = -1;
        /** Temperature in tenths of a degree Celsius. */
        public int temperature = -1;
        /** BatteryManager.BATTERY_PLUGGED_* flags, 0 when on battery. */
        public int isPlugged = -1;
        /** Instantaneous current in microamperes. */
        public int cur = -1;
        /** BatteryManager.BATTERY_HEALTH_* value. */
        public int health = -1;
        /** Screen brightness setting, 0..255. */
        public int screenBrightness = -1;
    }

    /** Null when the battery broadcast cannot be read. */
    public static BatteryInfo getBatteryInfo(Context context) {
        if (context == null) {
            return null;
        }
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return null;
        }
        BatteryInfo info = new BatteryInfo();
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level >= 0 && scale > 0) {
            info.capacity = level * 100f / scale;
        }
        info.temperature = battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
        info.isPlugged = battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        info.health = battery.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);
        BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        if (manager != null) {
            int chargeCounter = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
            if (chargeCounter != Integer.MIN_VALUE && chargeCounter != 0) {
                info.capacityUah = chargeCounter;
            }
            int currentNow = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
            if (currentNow != Integer.MIN_VALUE) {
                info.cur = currentNow;
            }
        }
        try {
            info.screenBrightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            info.screenBrightness = -1;
        }
        return info;
    }
}
