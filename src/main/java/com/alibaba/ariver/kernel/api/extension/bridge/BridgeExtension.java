package com.alibaba.ariver.kernel.api.extension.bridge;

import com.alibaba.ariver.kernel.api.security.Permission;

/**
 * A set of JS APIs: its methods marked with ActionFilter are called by name from pages. The bridge
 * calls onInitialized once before the first call and onFinalized when the set is dropped; permit
 * gives the permission a caller needs, null for none.
 */
public interface BridgeExtension {
    void onInitialized();

    void onFinalized();

    Permission permit();
}
