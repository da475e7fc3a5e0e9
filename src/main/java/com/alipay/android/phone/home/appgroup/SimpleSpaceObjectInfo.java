package com.alipay.android.phone.home.appgroup;

import android.text.TextUtils;

import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.cdp.common.service.facade.space.domain.SpaceObjectInfo;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.ServiceHelper;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService;

import java.util.HashMap;
import java.util.Map;

/**
 * One ad creative shown on a home app (corner badge, background, ...): the app it sits on (the
 * creative's widget id), its content and log values, with the space and creative it came from.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SimpleSpaceObjectInfo {
    /** Key of the creative's business values that names the app a click leads to. */
    private static final String KEY_TARGET_APP_ID = "targetAppId";

    private final SpaceInfo originalSpaceInfo;
    private final SpaceObjectInfo originalSpaceObjectInfo;
    public String content;
    public Map<String, String> logExtInfo;
    /** Set once the creative's exposure was reported, so it is reported once. */
    private boolean reported;

    public SimpleSpaceObjectInfo(SpaceInfo spaceInfo, SpaceObjectInfo objectInfo) {
        this.originalSpaceInfo = spaceInfo;
        this.originalSpaceObjectInfo = objectInfo;
        this.content = objectInfo == null ? null : objectInfo.content;
        if (objectInfo != null && objectInfo.logExtInfo != null) {
            this.logExtInfo = new HashMap<>(objectInfo.logExtInfo);
        }
    }

    public SpaceInfo getOriginalSpaceInfo() {
        return originalSpaceInfo;
    }

    public SpaceObjectInfo getOriginalSpaceObjectInfo() {
        return originalSpaceObjectInfo;
    }

    public String getAppId() {
        return originalSpaceObjectInfo == null ? null : originalSpaceObjectInfo.widgetId;
    }

    public String getObjectId() {
        return originalSpaceObjectInfo == null ? null : originalSpaceObjectInfo.objectId;
    }

    public String getContent() {
        return content;
    }

    public Map<String, String> getLogExtInfo() {
        return logExtInfo;
    }

    /** The creative's business values. */
    public Map<String, String> getExtinfo() {
        return originalSpaceObjectInfo == null ? null : originalSpaceObjectInfo.bizExtInfo;
    }

    public String getMiniTargetAppId() {
        Map<String, String> ext = getExtinfo();
        return ext == null ? null : ext.get(KEY_TARGET_APP_ID);
    }

    public boolean hasMiniTargetAppId() {
        return !TextUtils.isEmpty(getMiniTargetAppId());
    }

    /** The target app once resolved (its icon loaded); getMiniTargetApp answers it first. */
    private App miniTargetApp;

    public void setMiniTargetApp(App app) {
        this.miniTargetApp = app;
    }

    /** The app a click on the creative leads to, or null when none is named or the app is unknown. */
    public App getMiniTargetApp() {
        if (!hasMiniTargetAppId()) {
            return null;
        }
        if (miniTargetApp != null) {
            return miniTargetApp;
        }
        AppManageService service = ServiceHelper.appManageService();
        return service == null ? null : service.getAppById(getMiniTargetAppId());
    }

    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }
}
