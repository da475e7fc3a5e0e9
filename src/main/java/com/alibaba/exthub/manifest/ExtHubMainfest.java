package com.alibaba.exthub.manifest;

import com.alibaba.exthub.ExtHubBridgeExtensionManifest;
import com.alibaba.exthub.manifest.base.IExtHubManifest;

import java.util.ArrayList;
import java.util.List;

/** The extension hub's base manifest: declares no bridge extension itself; subclasses append theirs to the returned list. */
public class ExtHubMainfest implements IExtHubManifest {
    @Override
    public List<ExtHubBridgeExtensionManifest> getBridgeExtensions() {
        return new ArrayList<>();
    }
}
