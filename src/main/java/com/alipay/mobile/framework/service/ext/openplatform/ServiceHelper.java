/*
 * Looks services up by interface class name in the app's micro-application context; each getter
 * returns null when nothing is registered, except openplatformAdapterService, which falls back to
 * one shared instance made when the class loads.
 */
package com.alipay.mobile.framework.service.ext.openplatform;

import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService;
import com.alipay.mobile.framework.service.ext.openplatform.service.OpenplatformAdapterService;
import com.alipay.mobile.framework.service.ext.security.AuthService;

/** Short ways to the services the app center's callers use. */
public final class ServiceHelper {
    private static final OpenplatformAdapterService ADAPTER = new OpenplatformAdapterService();

    private ServiceHelper() {
    }

    /**
     * The caller's return type decides T; the lookup key is the class's full name.
     */
    private static <T> T find(Class<T> clazz) {
        return LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(clazz.getName());
    }

    public static AppManageService appManageService() {
        return find(AppManageService.class);
    }

    public static AuthService authService() {
        return find(AuthService.class);
    }

    public static MultimediaImageService imageService() {
        return find(MultimediaImageService.class);
    }

    /** The app-center adapter's service: a registered one, else the stand-in. */
    public static OpenplatformAdapterService openplatformAdapterService() {
        OpenplatformAdapterService service = find(OpenplatformAdapterService.class);
        // Callers of this getter never get null: an unregistered service gives the shared ADAPTER.
        return service != null ? service : ADAPTER;
    }
}
