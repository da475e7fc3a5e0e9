/*
 * Returns the result of a favorites query to the web page that asked for it. On failure it passes
 * the error to FavoritePlugin.handleQueryFailure together with the plugin, bridge context and
 * event that it was built with. On success it sends the result over the bridge.
 */
package com.alipay.wallet.openplatform.obfuscated.favorite;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.favorite.FAError;
import com.alipay.mobile.favorite.FAQueryCallback;
import com.alipay.mobile.favorite.FAQueryResult;
import com.alipay.mobile.favorite.FavoritePlugin;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;

public final class ModifyContentSession extends FAQueryCallback {
    public final H5BridgeContext bridgeContext;
    public final FavoritePlugin favoritePlugin;
    public final H5Event event;

    public ModifyContentSession(FavoritePlugin favoritePlugin, H5BridgeContext h5BridgeContext, H5Event h5Event) {
        this.favoritePlugin = favoritePlugin;
        this.bridgeContext = h5BridgeContext;
        this.event = h5Event;
    }

    public final void onFail(FAError error) {
        FavoritePlugin.handleQueryFailure(this.favoritePlugin, this.bridgeContext, this.event, error);
    }

    public final void onSuccess(FAQueryResult result) {
        // The result's properties become keys of a JSONObject, and a succeed flag set to true is
        // added so the page can tell this reply from a failure before it is sent.
        JSONObject jsonObject = (JSONObject) JSON.toJSON(result);
        jsonObject.put("succeed", (Object) Boolean.valueOf(true));
        this.bridgeContext.sendBridgeResult(jsonObject);
    }
}
