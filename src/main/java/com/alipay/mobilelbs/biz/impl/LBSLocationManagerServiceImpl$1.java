/*
 * Lets the permission guide ask this module about location permission. It reports location
 * permission as granted or denied and names the two permission types it cares about. When the
 * guide is about to prompt, it replaces the reasons with one type chosen from the GPS switch
 * state. Each method first hands its call to PatchProxy when the static changeQuickRedirect is
 * set, and returns the proxy's result if that result reports isSupported. The care list is built
 * once in the constructor and returned later by getCarePermissionTypeList.
 */
package com.alipay.mobilelbs.biz.impl;

import com.alipay.android.phone.mobilesdk.permission.guide.PermissionGuideService;
import com.alipay.android.phone.mobilesdk.permission.guide.PermissionStatus;
import com.alipay.android.phone.mobilesdk.permission.guide.PermissionType;
import com.alipay.android.phone.mobilesdk.permission.sdk.IPermissionGuideDelegator;
import com.alipay.android.phone.mobilesdk.permission.sdk.PGDelegatorResult;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.lbs.LBSCommonUtil;
import com.alipay.mobile.common.lbs.LBSLogger;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * LBS 权限引导的代理类
 *
 */
@MpaasClassInfo(BundleName = "android-phone-mobilecommon-lbs", ExportJarName = "unknown", Level = "product", Product = ":android-phone-mobilecommon-lbs")
public class LBSLocationManagerServiceImpl$1 implements IPermissionGuideDelegator {
    /**
     * Static and shared by every instance; while it is null, each method skips the proxy step and
     * runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final LBSLocationManagerServiceImpl outer;
    private List<PermissionType> mPermissionTypeList;

    /**
     * When the proxy supplies a ConstructorCode, outer is taken from it and the constructor
     * returns right after afterSuper, so the list setup below runs only on the normal path.
     */
    public LBSLocationManagerServiceImpl$1(final LBSLocationManagerServiceImpl service) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{service});
            if (constructorCode != null) {
                this.outer = (LBSLocationManagerServiceImpl) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.outer = service;
         // The list holds exactly two entries: LBSSERVICE at index 0 and LBS at index 1.
         mPermissionTypeList = new ArrayList<PermissionType>();
         mPermissionTypeList.add(PermissionType.LBSSERVICE);
         mPermissionTypeList.add(PermissionType.LBS);
    }

    /**
     * Answers from LBSCommonUtil.hasLocationPermission alone, so the result is the same whichever
     * type is asked about: GRANTED when it returns true, DENIED otherwise.
     */
    @Override
    public PermissionStatus checkPermissionStatus(PermissionType type) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult =  PatchProxy.proxy(type, this,  redirect, "1", PermissionType.class, PermissionStatus.class);
            if (patchProxyResult.isSupported) {
                return (PermissionStatus)patchProxyResult.result;
            }
        }
        if (LBSCommonUtil.hasLocationPermission()) {
            return PermissionStatus.GRANTED;
        }
        return PermissionStatus.DENIED;
    }

    /**
     * Returns the field itself rather than a copy, so a caller that changes the returned list
     * changes what later calls see.
     */
    @Override
    public List<PermissionType> getCarePermissionTypeList() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult =  PatchProxy.proxy(this,  redirect, "2", List.class);
            if (patchProxyResult.isSupported) {
                return (List)patchProxyResult.result;
            }
        }
        return mPermissionTypeList;
    }

    /**
     * Looks up PermissionGuideService only to check that it exists, and returns null when none is
     * registered. Otherwise the incoming reasons array is not read: the result keeps scene and
     * abandon and carries one type picked from the GPS switch.
     */
    @Override
    public PGDelegatorResult overridePermissionGuideBehavior(String scene, PermissionType[] reasons, boolean abandon) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{scene, reasons,
                    Boolean.valueOf(abandon), String.class, PermissionType[].class, Boolean.TYPE, PGDelegatorResult.class}, this, redirect, "4");
            if (patchProxyResult.isSupported) {
                return (PGDelegatorResult) patchProxyResult.result;
            }
        }
        PermissionGuideService permissionGuideService = (PermissionGuideService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(PermissionGuideService.class.getName());
        if (permissionGuideService == null) {
            return null;
        }
        boolean gpsSwitchOpen = LBSCommonUtil.isGpsSwitchOPen();
        LBSLogger.info(LBSLocationManagerServiceImpl.access$000(), "gpsSwitchOpen=" + gpsSwitchOpen);
        // Example: with the GPS switch off, a call with reasons [LBS, LBSSERVICE] returns reasons
        // [LBSSERVICE]; with the switch on it returns [LBS].
        PermissionType[] permissionTypeArr = new PermissionType[1];
        if (gpsSwitchOpen) {
            permissionTypeArr[0] = PermissionType.LBS;
        } else {
            permissionTypeArr[0] = PermissionType.LBSSERVICE;
        }
        return new PGDelegatorResult(scene, permissionTypeArr, abandon);
    }

    /**
     * Returns the fixed name mobile-lbs unless the proxy supplies one.
     */
    @Override
    public String getName() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult =  PatchProxy.proxy(this,  redirect, "3", String.class);
            if (patchProxyResult.isSupported) {
                return (String)patchProxyResult.result;
            }
        }
        return "mobile-lbs";
    }
}
