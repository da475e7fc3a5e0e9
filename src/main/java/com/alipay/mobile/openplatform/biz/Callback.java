package com.alipay.mobile.openplatform.biz;

/** A click on a home head view, with what was clicked. */
public interface Callback {
    void onClick(String type, String value);
}
