package com.alipay.android.phone.lens.emerald.widgets.funfact;

/** A fun-fact card view in a BaseFunFactContainer; the container marks cards that overlap a later card. */
public interface BaseFunFactView {
    void setCollided(boolean collided);
}
