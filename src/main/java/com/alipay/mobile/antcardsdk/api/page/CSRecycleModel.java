/*
 * Wraps one CSCardInstance as the recycle model for a list. On construction it flattens the card's
 * children into a list of template instances and a parallel list of the same objects as CNKItems.
 * getData and getCardInstance both hand back the wrapped card, and getItems exposes the flattened
 * items. destroy calls recycleCardResource on each flattened instance, and flagDestroy sets
 * cacheUnableFlag(true) on the wrapped card. Every method first defers to PatchProxy when the
 * static hook is set.
 */
package com.alipay.mobile.antcardsdk.api.page;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antcardsdk.CSLogger;
import com.alipay.mobile.antcardsdk.api.model.card.CSCard;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstanceExt;
import com.alipay.mobile.cube.container.kernel.kit.model.CNKIInstance;
import com.alipay.mobile.cube.container.kernel.kit.model.CNKIItem;
import com.alipay.mobile.cube.container.kernel.kit.model.CNKItem;
import com.alipay.mobile.cube.container.kernel.kit.model.CNKRecycleModel;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(ExportJarName = "api", BundleName = "android-phone-wallet-antcardsdk_api", Level = "container", Product = "卡片容器(CardSdk)")
public class CSRecycleModel implements CNKRecycleModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the same elements in the same order as mItems; splitCardInstances rebuilds both
     * together.
     */
    private List<CSCardInstance> mTemplateInstances;
    private CSCardInstance mData;
    private List<CNKItem> mItems;

    /**
     * The lists must exist before splitCardInstances runs, because it clears and fills them. When
     * the hook returns a ConstructorCode, the body is skipped and the fields stay null.
     */
    public CSRecycleModel(CSCardInstance data) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{data});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        mTemplateInstances = new ArrayList<>();
        mItems = new ArrayList<>();
        mData = data;
        splitCardInstances();

    }

    @Override
    public void destroy() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // Only the flattened instances are recycled; the wrapped card itself is included only when
        // it was added as its own single item.
        if (!mTemplateInstances.isEmpty()) {
            for (CSCardInstance ins : mTemplateInstances) {
                ins.recycleCardResource();
            }
        }
    }

    @Override
    public void flagDestroy() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        CSCardInstance ins = getCardInstance();
        // Cards that are not CSCardInstanceExt are left untouched.
        if (ins instanceof CSCardInstanceExt) {
            ((CSCardInstanceExt) ins).cacheUnableFlag(true);
        }
    }

    @Override
    public CSCardInstance getCardInstance() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", CSCardInstance.class);
            if (result.isSupported) {
                return (CSCardInstance) result.result;
            }
        }
        return mData;
    }

    @Override
    public CNKIInstance getData() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", CNKIInstance.class);
            if (result.isSupported) {
                return (CNKIInstance) result.result;
            }
        }
        return mData;
    }

    @Override
    public List<? extends CNKIItem> getItems() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        // Returns the live list, not a copy, so a later splitCardInstances call changes what
        // callers already hold.
        return mItems;
    }

    public List<CSCardInstance> getTemplateInstances() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "6", List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        return mTemplateInstances;
    }

    /**
     * 将卡片拆分为模板实例列表：父卡片(横/纵)直接加入，其余卡片有子卡时展开子卡，否则加入自身
     */
    public final void splitCardInstances() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "7", void.class).isSupported) {
            return;
        }
        // A null card leaves both lists as they were, which after construction means empty.
        if (mData == null) {
            CSLogger.error("cardinstance is null");
            return;
        }
        mTemplateInstances.clear();
        mItems.clear();
        List<CSCardInstance> subInstances = mData.getChildren();
        if (mData.getRenderType() == CSCard.CSCardRenderType.CSCardType_RenderNode && (subInstances == null || subInstances.isEmpty())) {
            mTemplateInstances.add(mData);
            mItems.add((CNKItem) mData);
            return;
        }
        // 子卡为空的过滤
        if (subInstances != null && !subInstances.isEmpty()) {
            // For example, children [A (Parent_H), B (no children), C (children c1, null, c2),
            // null] yield [A, B, c1, c2]. Only one level below each child is expanded. A root that
            // is not a render node and has no children leaves both lists empty.
            for (CSCardInstance instance : subInstances) {
                if (instance == null) {
                    continue;
                }
                // 子父卡直接添加
                if (instance.getRenderType() == CSCard.CSCardRenderType.CSCardType_Parent_H ||
                        instance.getRenderType() == CSCard.CSCardRenderType.CSCardType_Parent_V) {
                    mTemplateInstances.add(instance);
                    // Each added instance is cast to CNKItem, so an instance that does not
                    // implement it throws ClassCastException here and in the other branches.
                    mItems.add((CNKItem) instance);
                } else {
                    List<CSCardInstance> childs = instance.getChildren();
                    if (childs == null || childs.isEmpty()) {
                        mTemplateInstances.add(instance);
                        mItems.add((CNKItem) instance);
                    } else {
                        for (CSCardInstance childItem : childs) {
                            if (childItem == null) {
                                continue;
                            }
                            mTemplateInstances.add(childItem);
                            mItems.add((CNKItem) childItem);
                        }
                    }
                }

            }
        }
    }
}
