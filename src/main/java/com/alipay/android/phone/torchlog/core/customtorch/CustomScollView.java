package com.alipay.android.phone.torchlog.core.customtorch;

/**
 * A view that scrolls its content itself and tells tracking whether exposure must follow it.
 */
public interface CustomScollView {
    boolean needScroll();

    void setCustomScrollListener(CustomScrollListener customScrollListener);

    interface CustomScrollListener {
    }
}
