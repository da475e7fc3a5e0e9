package com.alipay.android.phone.lens.ui.draw.hollow.shape;

/** A shape of the hollow (cut-out) drawing in image coordinates; TStandardRectD is the rectangle one. */
public abstract class TShapeD {
}
