package com.alipay.mobile.openplatform.component.model;

/** Told when the home page refreshes (a pull refresh of the home list). */
public interface HomeRefreshListener {
    void onRefresh();
}
