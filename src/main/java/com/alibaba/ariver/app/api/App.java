package com.alibaba.ariver.app.api;

import com.alibaba.ariver.kernel.api.node.Node;

/** A running mini app. */
public interface App extends Node {
    String getAppId();
}
