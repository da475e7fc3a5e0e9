package com.alibaba.ariver.app.api;

import com.alibaba.ariver.kernel.api.node.Node;

/** A page of a running mini app. */
public interface Page extends Node {
    App getApp();
}
