/*
 * Stores the text size gear as an int in a private preferences file, reading and writing it on
 * every call, and maps each gear to a scale with a fixed table.
 */
package com.alipay.mobile.framework.service.textsize.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.alipay.mobile.framework.service.textsize.TextSizeService;

/** Keeps the text size gear in the app's preferences. */
public class TextSizeServiceImpl extends TextSizeService {
    private static final String PREFS = "text_size_service";
    private static final String KEY_GEAR = "size_gear";

    private SharedPreferences prefs() {
        return getMicroApplicationContext().getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public int getSizeGear() {
        // Gives 1 when nothing has been stored yet.
        return prefs().getInt(KEY_GEAR, 1);
    }

    @Override
    public void setSizeGear(int gear) {
        prefs().edit().putInt(KEY_GEAR, gear).apply();
    }

    @Override
    public float getScaleByGear(int gear) {
        // Gears 2, 3 and 4 scale up; 1 and every other value, 0 or 5 included, give 1.0. Gear 3
        // turns 16sp into 20sp.
        switch (gear) {
            case 2: return 1.125f;
            case 3: return 1.25f;
            case 4: return 1.5f;
            default: return 1.0f;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
    }

    @Override
    protected void onDestroy(Bundle bundle) {
    }
}
