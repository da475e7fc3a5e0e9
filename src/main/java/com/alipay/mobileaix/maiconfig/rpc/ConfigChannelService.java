package com.alipay.mobileaix.maiconfig.rpc;

import com.alipay.mobileaix.maiconfig.rpc.pb.ConfigChannelRequestPB;
import com.alipay.mobileaix.maiconfig.rpc.pb.ConfigChannelResponsePB;

/** RPC facade of the config channel server. */
public interface ConfigChannelService {
    ConfigChannelResponsePB getConfig(ConfigChannelRequestPB request);
}
