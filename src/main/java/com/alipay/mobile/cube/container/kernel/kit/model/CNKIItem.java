package com.alipay.mobile.cube.container.kernel.kit.model;

/** An item of a cube recycle list (a card instance or one of its parts). */
public interface CNKIItem {
}
