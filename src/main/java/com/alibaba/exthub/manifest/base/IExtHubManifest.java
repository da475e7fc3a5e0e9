package com.alibaba.exthub.manifest.base;

import com.alibaba.exthub.ExtHubBridgeExtensionManifest;

import java.util.List;

/** A source of bridge extensions to register with the mini-app container. */
public interface IExtHubManifest {
    List<ExtHubBridgeExtensionManifest> getBridgeExtensions();
}
