package com.alipay.mobile.alipassapp.alkb.flex.datadriver;

import java.util.Map;

/** Told by a card data refresh (template switch) whether it succeeded. */
public interface RefreshCallBackInterface {
    void onRefreshDataSuccess(Object result, boolean newVersion, boolean processed, String refreshUrl);

    void onRefreshDataError(Object result, String code, String message, boolean retry, Map ext);
}
