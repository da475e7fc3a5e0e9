/*
 * Turns the kernel's appear and disappear callbacks into callbacks for card instances. Both kernel
 * methods are final, pass on only items that are CSCardInstance, and silently drop any other item.
 * A subclass implements appearInstance and disappearInstance to act when a card becomes visible or
 * stops being visible.
 */
package com.alipay.mobile.antcardsdk.api.page;

import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.cube.container.kernel.kit.listeners.CNKRecycleLifeControlListener;
import com.alipay.mobile.cube.container.kernel.kit.model.CNKIItem;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 曝光边界控制监听
 *
 */
@MpaasClassInfo(ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)", BundleName = "android-phone-wallet-antcardsdk_api")
public abstract class CSRecycleLifeControlListener implements CNKRecycleLifeControlListener {

    @Override
    final public void appear(CNKIItem item) {
        if (item instanceof CSCardInstance) {
            CSCardInstance instance = (CSCardInstance) item;
            appearInstance(instance);
        }
    }

    @Override
    final public void disappear(CNKIItem item) {
        if (item instanceof CSCardInstance) {
            CSCardInstance instance = (CSCardInstance) item;
            disappearInstance(instance);
        }
    }

    /**
     * Never receives null, because the instanceof test fails for a null item.
     */
    public abstract void appearInstance(CSCardInstance instance);

    public abstract void disappearInstance(CSCardInstance instance);
}
