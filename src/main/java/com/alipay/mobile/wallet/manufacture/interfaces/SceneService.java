package com.alipay.mobile.wallet.manufacture.interfaces;

import android.content.Context;

/** The vendor's scene services: the vendor oneId of this device for the app. */
public interface SceneService {
    void getServiceOneId(Context context, boolean secure, SceneServiceOneIDCallback callback);
}
