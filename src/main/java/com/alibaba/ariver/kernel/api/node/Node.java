package com.alibaba.ariver.kernel.api.node;

/** A node of the running mini-app tree (an app or one of its pages). */
public interface Node {
}
