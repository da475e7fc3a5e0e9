package com.alipay.mobile.cube.container.kernel.kit.listeners;

import com.alipay.mobile.cube.container.kernel.kit.model.CNKIItem;

/** Told when an item of a recycle list comes into view and leaves it. */
public interface CNKRecycleLifeControlListener {
    void appear(CNKIItem item);

    void disappear(CNKIItem item);
}
