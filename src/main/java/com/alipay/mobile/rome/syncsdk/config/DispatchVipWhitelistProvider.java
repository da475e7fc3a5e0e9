package com.alipay.mobile.rome.syncsdk.config;

import java.util.List;

/**
 * Hands DispatchVipWhitelistManager the biz names whose sync messages go to the VIP dispatch pool.
 */
public interface DispatchVipWhitelistProvider {
    List<String> getDispatchVipWhitelist();
}
