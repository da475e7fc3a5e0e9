package com.alipay.android.phone.home.appgroup;

import com.alipay.mobile.framework.service.ext.openplatform.app.ACSimpleApp;

/** An entry of a home app group: a (kind, 1 = a recently used app) and b (the app). */
public class AppModel {
    public int a;
    public ACSimpleApp b;
}
