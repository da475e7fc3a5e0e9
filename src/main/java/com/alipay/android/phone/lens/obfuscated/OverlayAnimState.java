package com.alipay.android.phone.lens.obfuscated;

/**
 * The fade state of one translated text box of the translate overlay (TranslateOverlayView.animStates, keyed by the text):
 * phase (1 fading in), alpha, when the phase started, and the last box drawn for it (rotated bounds, centre, angle).
 */
public final class OverlayAnimState {
    public int phase;
    public float alpha;
    public long startTime;
    public boolean hasBox;
    public float left, top, right, bottom, centerX, centerY, angle;
}
