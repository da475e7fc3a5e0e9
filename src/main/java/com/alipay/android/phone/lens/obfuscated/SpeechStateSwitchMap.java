/*
 * Builds two lookup tables once, when the class is initialized, that turn enum-like values into
 * small case numbers. The first is indexed by SpeechState ordinal, and the second by position in
 * the LensLabels values. Each listed entry gets a number from 1 upward, and entries left out stay
 * 0.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.pelrilia.leopard.api.model.SpeechState;

public abstract class SpeechStateSwitchMap {
    public static ChangeQuickRedirect redirect;
    /**
     * Sized to the number of SpeechState constants, so every ordinal is a valid index. For
     * example, RECORDING_STOP's slot holds 7, and any state not assigned below reads 0.
     */
    public static final int[] $SwitchMap$com$pelrilia$leopard$api$model$SpeechState = new int[SpeechState.values().length];
    public static final int[] lensLabelSwitchMap;

    static {
        // Each assignment sits in its own try, so a constant missing at run time, which raises
        // NoSuchFieldError, skips only that entry while the rest of the table is still filled.
        try {
            $SwitchMap$com$pelrilia$leopard$api$model$SpeechState[SpeechState.RECORDING_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$pelrilia$leopard$api$model$SpeechState[SpeechState.RECOGNIZE_INIT_ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$pelrilia$leopard$api$model$SpeechState[SpeechState.RECOGNIZE_START_NET_DISCONECT.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$pelrilia$leopard$api$model$SpeechState[SpeechState.RECOGNIZE_START_ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            $SwitchMap$com$pelrilia$leopard$api$model$SpeechState[SpeechState.RECORDING_ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            $SwitchMap$com$pelrilia$leopard$api$model$SpeechState[SpeechState.RECOGNIZE_ERROR.ordinal()] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            $SwitchMap$com$pelrilia$leopard$api$model$SpeechState[SpeechState.RECORDING_STOP.ordinal()] = 7;
        } catch (NoSuchFieldError e7) {
        }
        try {
            $SwitchMap$com$pelrilia$leopard$api$model$SpeechState[SpeechState.RECOGNIZE_START.ordinal()] = 8;
        } catch (NoSuchFieldError e8) {
        }
        try {
            $SwitchMap$com$pelrilia$leopard$api$model$SpeechState[SpeechState.RECOGNIZE_STOP.ordinal()] = 9;
        } catch (NoSuchFieldError e9) {
        }
        try {
            $SwitchMap$com$pelrilia$leopard$api$model$SpeechState[SpeechState.RECOGNIZE_CANCEL.ordinal()] = 10;
        } catch (NoSuchFieldError e10) {
        }
        try {
            $SwitchMap$com$pelrilia$leopard$api$model$SpeechState[SpeechState.RECOGNIZE_SILENT.ordinal()] = 11;
        } catch (NoSuchFieldError e11) {
        }
        // Positions 0 to 4 are written directly, so this array needs at least five slots. A
        // shorter one throws ArrayIndexOutOfBoundsException, which the NoSuchFieldError catches do
        // not handle, and class initialization then fails.
        lensLabelSwitchMap = new int[LensLabels.copyValues(5).length];
        try {
            lensLabelSwitchMap[0] = 1;
        } catch (NoSuchFieldError e12) {
        }
        try {
            lensLabelSwitchMap[1] = 2;
        } catch (NoSuchFieldError e13) {
        }
        try {
            lensLabelSwitchMap[2] = 3;
        } catch (NoSuchFieldError e14) {
        }
        try {
            lensLabelSwitchMap[3] = 4;
        } catch (NoSuchFieldError e15) {
        }
        try {
            lensLabelSwitchMap[4] = 5;
        } catch (NoSuchFieldError e16) {
        }
    }
}
