package com.alipay.android.phone.lens.emerald.widgets.funfact;

/** Listens to the modify-content dialog of a fun-fact card (FunFactModifyListener: the container, the card and the start time). */
public interface FunFactModifyContentListener {
}
