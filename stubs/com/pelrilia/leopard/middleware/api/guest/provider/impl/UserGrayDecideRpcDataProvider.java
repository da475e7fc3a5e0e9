// Stand-in for the guest "user gray decide" data provider: the gray-decide RPC (server facade) is not in the
// tree and the launcher skips it, so no data is fetched and the cached access type stays unknown (null).
package com.pelrilia.leopard.middleware.api.guest.provider.impl;

import com.pelrilia.leopard.middleware.api.guest.data.GuestData;
import com.pelrilia.leopard.middleware.api.guest.provider.RpcDataProvider;

public class UserGrayDecideRpcDataProvider implements RpcDataProvider {
    public static final String DATA_TYPE = "user_gray_decide";

    @Override
    public String getDataType() {
        return DATA_TYPE;
    }

    @Override
    public Object fetchFromRpc() {
        return null;
    }

    @Override
    public GuestData convertToGuestData(Object rpcData) {
        return null;
    }
}
