package com.alibaba.ariver.kernel.api.extension.registry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The container's list of known extensions, filled by the bundles' registries. */
public class ExtensionRegistry {
    private final List<ExtensionMetaInfo> extensions = new CopyOnWriteArrayList<>();

    public void register(ExtensionMetaInfo extensionMetaInfo) {
        if (extensionMetaInfo != null) {
            extensions.add(extensionMetaInfo);
        }
    }
}
