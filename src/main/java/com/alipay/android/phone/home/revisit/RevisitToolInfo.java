/*
 * Keeps a thread-safe map of items keyed by string, plus a flag saying whether dynamic differences
 * need checking. Callers fill it with put, remove and clear. The read methods scan the items and
 * pull out either every dynamic-info wrapper or the first scene card found.
 */
package com.alipay.android.phone.home.revisit;

import com.alipay.android.phone.home.animation.DynamicInfoWrapper;
import com.alipay.android.phone.home.model.SceneCard;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class RevisitToolInfo {
    /**
     * A ConcurrentHashMap, so put throws on a null key or null item.
     */
    private Map<String, RevisitToolItem> mRevisitToolItemMap;

    public boolean needCheckDynamicDiff;

    public RevisitToolInfo() {
        needCheckDynamicDiff = false;
        mRevisitToolItemMap = new ConcurrentHashMap<>();
    }

    public void clear() {
        mRevisitToolItemMap.clear();
    }

    /**
     * Returns null when the map is empty, but an empty HashMap when items exist and none carries a
     * wrapper, so callers must handle both. The result is a new map and not a live view.
     */
    public Map<String,DynamicInfoWrapper> getDynamicInfos(){
        if (mRevisitToolItemMap.isEmpty()){
            return null;
        }
        HashMap<String, DynamicInfoWrapper> dynamicInfoWrappers = new HashMap<>();
        Set<String> keySet = mRevisitToolItemMap.keySet();
        for (String key: keySet){
            RevisitToolItem item = mRevisitToolItemMap.get(key);
            // An entry can be removed by another thread between reading the key set and calling
            // get.
            if (item == null){
                continue;
            }
            DynamicInfoWrapper dynamicInfoWrapper = item.getDynamicInfoWrapper();
            if (dynamicInfoWrapper == null){
                continue;
            }
            dynamicInfoWrappers.put(key,dynamicInfoWrapper);
        }
        return dynamicInfoWrappers;
    }

    public RevisitToolItem getRevisitToolItem(String key) {
        return mRevisitToolItemMap.get(key);
    }

    /**
     * Returns the first card in map iteration order, which is not insertion order. When several
     * items hold cards, which one comes back is not defined.
     */
    public SceneCard getSceneCard() {
        if (mRevisitToolItemMap.isEmpty()) {
            return null;
        }
        Set<String> keySet = mRevisitToolItemMap.keySet();
        for (String key:keySet) {
            RevisitToolItem item = mRevisitToolItemMap.get(key);
            if (item == null) {
                continue;
            }
            SceneCard sceneCard = item.getSceneCard();
            if (sceneCard != null) {
                return sceneCard;
            }
        }
        return null;
    }

    public boolean isNeedCheckDynamicDiff() {
        return needCheckDynamicDiff;
    }

    public void put(String key, RevisitToolItem revisitToolItem) {
        mRevisitToolItemMap.put(key, revisitToolItem);
    }

    public void remove(String key) {
        mRevisitToolItemMap.remove(key);
    }

    public void setNeedCheckDynamicDiff(boolean needCheckDynamicDiff) {
        this.needCheckDynamicDiff = needCheckDynamicDiff;
    }
}
