/*
 * Serves both sides of the client-upgrade RPC. buildClientUpgradePbReq fills a protobuf request
 * from an optional Bundle, the app's mPaaS id, the installed version name and the OS release.
 * convert copies the protobuf answer field by field into a ClientUpgradeRes, and hasNewVersion
 * then judges that result. No state is kept between calls.
 */
package com.alipay.mobile.about.service;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;

import com.alipay.mobile.common.logging.util.MpaasPropertiesUtil;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobileappcommon.biz.rpc.upgrade.model.ClientUpgradeReqPbPB;
import com.alipay.mobileappcommon.biz.rpc.upgrade.model.ClientUpgradeRes;
import com.alipay.mobileappcommon.biz.rpc.upgrade.model.ClientUpgradeResPbPB;
import com.evdetra.account.util.ApkAbiUtil;

/** Builds the upgrade check request and turns its answer into a ClientUpgradeRes. */
public final class UpdateUtils {
    private UpdateUtils() {
    }

    public static ClientUpgradeReqPbPB buildClientUpgradePbReq(Bundle bundle) {
        ClientUpgradeReqPbPB req = new ClientUpgradeReqPbPB();
        Context context = LauncherApplicationAgent.getInstance().getApplicationContext();
        // A null bundle or a missing key gives an empty string rather than null, so userId and
        // scene are always set.
        req.userId = bundle == null ? "" : bundle.getString("userId", "");
        req.scene = bundle == null ? "" : bundle.getString("scene", "");
        req.productId = MpaasPropertiesUtil.getAppID(context);
        try {
            // Any failure reading the package info, such as NameNotFoundException, leaves
            // productVersion empty instead of failing the whole request.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            req.productVersion = info.versionName;
        } catch (Exception e) {
            req.productVersion = "";
        }
        req.osVersion = Build.VERSION.RELEASE;
        return req;
    }

    public static ClientUpgradeRes convert(ClientUpgradeResPbPB pb) {
        // A null answer converts to null, which hasNewVersion reads as no new version.
        if (pb == null) {
            return null;
        }
        ClientUpgradeRes res = new ClientUpgradeRes();
        res.resultStatus = pb.resultStatus;
        res.memo = pb.memo;
        res.newestVersion = pb.newestVersion;
        res.upgradeVersion = pb.upgradeVersion;
        res.pkgType = pb.pkgType;
        res.silentType = pb.silentType;
        res.isWifi = pb.isWifi;
        res.upgradeValidTime = pb.upgradeValidTime;
        res.clientCacheValidTime = pb.clientCacheValidTime;
        res.productId = pb.productId;
        res.downloadURL = pb.downloadURL;
        res.fullMd5 = pb.fullMd5;
        res.diffMd5 = pb.diffMd5;
        res.diffUrl = pb.diffUrl;
        // A null supportedDiff becomes 0 here; every other field is copied as it is, nulls
        // included.
        res.supportedDiff = pb.supportedDiff == null ? 0 : pb.supportedDiff;
        res.wrongPackagePrompt = pb.wrongPackagePrompt;
        res.jumpToAppStore = pb.jumpToAppStore;
        return res;
    }

    /**
     * True when the check found a newer version (status 202, 203, 204 or 206) whose package fits
     * this device's ABI. A null resultStatus throws on unboxing, so callers check it first.
     */
    public static boolean hasNewVersion(ClientUpgradeRes upgradeRes) {
        // For example, status 204 with a pkgType that ApkAbiUtil accepts gives true, while status
        // 205 gives false without calling the ABI check, because && stops at the first false.
        return ((upgradeRes != null) && ((upgradeRes.resultStatus.intValue() == 202) || (upgradeRes.resultStatus.intValue() == 203) || (upgradeRes.resultStatus.intValue() == 204) || (upgradeRes.resultStatus.intValue() == 206)) && (ApkAbiUtil.isApkAbiValid(upgradeRes.pkgType)));
    }
}
