package com.pelrilia.leopard.middleware.api.guest.provider;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.middleware.api.guest.data.GuestData;

/**
 * RPC 数据提供者接口
 * 用于从服务端获取客态数据
 */

@MpaasClassInfo(ExportJarName = "api",Product = "\u9ed8\u8ba4\u4e1a\u52a1",BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",Level = "product")
public interface RpcDataProvider {

    /**
     * 获取数据类型标识
     * 
     * @return 数据类型字符串标识
     */
    String getDataType();

    /**
     * 从服务器获取数据
     * 
     * @return RPC 调用返回的原始数据对象（由调用方决定具体类型）
     */
    Object fetchFromRpc() throws Exception;

    /**
     * 将 RPC 返回的数据转换为 GuestData
     * 
     * @param rpcData RPC 调用返回的原始数据
     * @return 转换后的 GuestData 对象
     */
    GuestData convertToGuestData(Object rpcData);
}
