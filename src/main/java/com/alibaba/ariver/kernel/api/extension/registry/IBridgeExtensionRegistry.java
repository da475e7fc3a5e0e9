package com.alibaba.ariver.kernel.api.extension.registry;

/** Hands a bundle's bridge extensions to the container's extension registry. */
public interface IBridgeExtensionRegistry {
    void registry(ExtensionRegistry extensionRegistry);
}
