package com.evdetra.account.util;

import android.os.Build;
import android.widget.EditText;

/** Keeps the sign-in pages' look when the app targets SDK 35. */
public final class ALUTargetSdk35CompatUtils {
    private ALUTargetSdk35CompatUtils() {
    }

    /** From SDK 35 an EditText grows to the locale's preferred line height; keep it at the font's. */
    public static void editTextMatchTarget35(EditText editText) {
        if (editText != null && Build.VERSION.SDK_INT >= 35) {
            editText.setLocalePreferredLineHeightForMinimumUsed(false);
        }
    }
}
