package com.alipay.android.phone.lens.emerald.fatigue;

/**
 * The "add the lens to the desktop" guide the fatigue (space) service hands out: its text, how many seconds it stays,
 * and the space object id its clicks are recorded against. Without text or duration nothing is shown.
 */
public final class AddShortCutFatigue {
    public String text = "";
    public int second;
    public String objectId;
}
