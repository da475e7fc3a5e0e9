/*
 * Groups the data for one revisit entry: dynamic info wrappers keyed by string, a selling point, a
 * space object and a scene card, all public and null until set. toString builds a short log line
 * that shows the map by its size and the selling point and space object by their app ids, not
 * their full contents.
 */
package com.alipay.android.phone.home.usual;

import android.support.annotation.NonNull;

import com.alipay.android.phone.home.animation.DynamicInfoWrapper;
import com.alipay.android.phone.home.animation.SellingPoint;
import com.alipay.android.phone.home.appgroup.SimpleSpaceObjectInfo;
import com.alipay.android.phone.home.model.SceneCard;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * 再次使用
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class UsualRevisit {
    public static ChangeQuickRedirect patchRedirect;
    public Map<String, DynamicInfoWrapper> dynamicInfoWrapperMap;
    public SellingPoint sellingPoint;
    public SimpleSpaceObjectInfo simpleSpaceObjectInfo;
    public SceneCard sceneCard;

    public UsualRevisit() {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    @Override
    @NonNull
    public String toString() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, "1", new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Null fields print as null, and the ":+" in each label is literal. A two-entry map with
        // nothing else set reads
        // {dynamicInfoWrapperMap:+2,sellingPoint:+null,simpleSpaceObjectInfo:+null,sceneCard:+null}.
        // sceneCard goes through string concatenation, which uses its toString.
        return "{" + "dynamicInfoWrapperMap:+" + (dynamicInfoWrapperMap != null ? dynamicInfoWrapperMap.size() : "null") +
                ",sellingPoint:+" + (sellingPoint != null ? sellingPoint.readAppId() : "null") +
                ",simpleSpaceObjectInfo:+" + (simpleSpaceObjectInfo != null ? simpleSpaceObjectInfo.getAppId() : "null") +
                ",sceneCard:+" + sceneCard +
                "}";
    }
}
