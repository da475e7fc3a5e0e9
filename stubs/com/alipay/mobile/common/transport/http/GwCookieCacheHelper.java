/*
 * Stand-in for the RPC gateway's cookie cache (part of the gateway client, which can't be had).
 * The gateway client stand-in (RpcServiceImpl) keeps no session cookies, so on logout there is
 * nothing cached to drop.
 */
package com.alipay.mobile.common.transport.http;

public final class GwCookieCacheHelper {
    private GwCookieCacheHelper() {
    }

    public static void removeAllCookie() {
    }
}
