package com.dalvebex.cube.cubecore.api;

import android.graphics.RectF;

/** A node of a rendered card page: its id, attributes, frame relative to the page and visible part. */
public class CKNode {
    private final String nodeId;
    private final CKNodeAttributes attributes;
    private final RectF rect = new RectF();
    private final RectF visibleRect = new RectF();

    public CKNode(String nodeId, CKNodeAttributes attributes) {
        this.nodeId = nodeId;
        this.attributes = attributes;
    }

    public String getNodeId() {
        return nodeId;
    }

    public CKNodeAttributes getAttributes() {
        return attributes;
    }

    public RectF getRect() {
        return rect;
    }

    public RectF getVisibleRect() {
        return visibleRect;
    }
}
