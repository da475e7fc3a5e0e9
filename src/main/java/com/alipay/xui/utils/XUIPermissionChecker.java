/*
 * Checks and requests runtime permissions for an Activity, mainly the microphone, and reports
 * grants through OnPermissionCheckListener. requestPermission is the asynchronous path. It drops
 * READ_CONTACTS, checks the rest with PermissionUtils and reports at once if they are held.
 * Otherwise it asks PermissionGuideService to show a system guide, and that guide's callback
 * reports success only for page requests. hasPermissionSync applies the same filtering but only
 * answers yes or no. The LowerSDK23 variants query PackageManager one permission at a time.
 * getGuideTitleAndContent fills the instance fields guideTitle, guideContent and
 * currentPermission, so it has to run before a guide request reads them.
 */
package com.alipay.xui.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.alipay.android.phone.androidannotations.utils.PermissionUtils;
import com.alipay.android.phone.mobilesdk.permission.guide.PermissionGuideCallback;
import com.alipay.android.phone.mobilesdk.permission.guide.PermissionGuideResult;
import com.alipay.android.phone.mobilesdk.permission.guide.PermissionGuideService;
import com.alipay.android.phone.mobilesdk.permission.guide.PermissionType;
import com.alipay.android.phone.mobilesdk.permission.sysguide.SysPermissionGuideCallback;
import com.alipay.android.phone.mobilesdk.permission.sysguide.SysPermissionGuideRequest;
import com.alipay.android.phone.mobilesdk.permission.sysguide.SysPermissionGuideResult;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xui.monitor.track.api.XLog;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "unknown", Level = "container", Product = "智能交互xUI")
public class XUIPermissionChecker {
    private static final String TAG = "XUIPermissionChecker";
    /**
     * These are request codes: 1 marks a request made on page entry, and 2 marks one made from a
     * click. requestPermission maps pageRequest onto them.
     */
    public static final int FIRST_REQUSET_AUDIO_PERMISSIONS = 1;
    public static final int AUDIO_PERMISSIONS_ON_CLICK = 2;
    /**
     * This is the same text that getGuideTitleAndContent assigns as guideContent for RECORD_AUDIO.
     */
    public static final String MICROPHONE_TEXT = "“示例应用”想使用你的麦克风，用于语音搜索、与客服进行语音沟通等服务。";
    /**
     * These stay null until getGuideTitleAndContent sees RECORD_AUDIO as the first permission. For
     * any other first permission they keep their earlier values.
     */
    private String guideTitle;
    private String guideContent;
    private Activity context;
    /**
     * The field is package-private, and the anonymous guide callback reaches it as
     * checker.listener.
     */
    OnPermissionCheckListener listener;
    private String currentPermission;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When a patch redirect supplies constructor code, the constructor returns early and neither
     * field is assigned here.
     */
    public XUIPermissionChecker(Activity context, OnPermissionCheckListener listener) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{context, listener});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.context = context;
        this.listener = listener;
    }

    /**
     * This returns nothing; the outcome arrives only through the listener, and only on success.
     */
    public void checkAndRequestPermission(String permission, final boolean pageRequest) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{permission, pageRequest, String.class, boolean.class, void.class}, this, changeQuickRedirect, "2");
            if (result.isSupported) {
                return;
            }
        }

        XLog.i("XUIPermissionChecker", "checkAndRequestPermission:" + permission + " pageRequest:" + pageRequest);
        this.requestPermission(new String[]{permission}, pageRequest);
    }

    /**
     * This only checks and never starts a request or guide. It returns hasPermissionSync's answer
     * for the single permission.
     */
    public boolean checkAndRequestPermissionSync(String permission, final boolean pageRequest) {
        boolean granted;
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{permission, pageRequest, String.class, boolean.class, boolean.class}, this, changeQuickRedirect, "3");
            if (result.isSupported) {
                granted = (Boolean) result.result;
                return granted;
            }
        }

        XLog.e("XUIPermissionChecker", "checkAndRequestPermission:" + permission + " pageRequest:" + pageRequest);
        return this.hasPermissionSync(new String[]{permission}, pageRequest);
    }

    /**
     * Each permission is checked against this app's package name, and a state of 0 is
     * PackageManager.PERMISSION_GRANTED. The listener's onSuccess runs once per granted entry, so
     * two granted permissions call it twice. Denied ones are collected and handed to
     * showNoPermissionDialog.
     */
    public final void checkPermissionLowerSDK23(String[] permissions, boolean pageRequest) throws Throwable {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{permissions, pageRequest, String[].class, boolean.class, void.class}, this, changeQuickRedirect, "4");
            if (result.isSupported) {
                return;
            }
        }

        PackageManager packageManager = this.context.getPackageManager();
        int state = 0;
        List grantedList = new ArrayList();
        ArrayList<String> deniedList = new ArrayList<>();
        String[] permissionArray = permissions;
        int length = permissions.length;

        for (int i = 0; i < length; ++i) {
            String permission = permissionArray[i];

            try {
                state = DexAOPEntry.android_content_pm_PackageManager_checkPermission_proxy_all(packageManager, permission, AlipayApplication.getInstance().getPackageName());
            } catch (Exception e) {
                XLog.e("XUIPermissionChecker", e);
            }

            if (state == 0) {
                this.listener.onSuccess(pageRequest);
                grantedList.add(permission);
            } else {
                deniedList.add(permission);
            }
        }

        if (deniedList.size() > 0) {
            showNoPermissionDialog(deniedList);
        }

    }

    /**
     * Only the first entry matters. An empty array leaves every field unchanged, and
     * currentPermission is set for any permission while the title and content are set only for
     * RECORD_AUDIO.
     */
    public void getGuideTitleAndContent(String[] permissions) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(permissions, this, changeQuickRedirect, "5", String[].class, void.class).isSupported) {
            if (permissions.length > 0) {
                this.currentPermission = permissions[0];
                if ("android.permission.RECORD_AUDIO".equals(this.currentPermission)) {
                    this.guideTitle = "麦克风权限使用说明";
                    this.guideContent = "“示例应用”想使用你的麦克风，用于语音搜索、与客服进行语音沟通等服务。";
                }
            }

        }
    }

    /**
     * This uses the same per-permission loop, with onSuccess called for each granted entry, but
     * returns true only when nothing was denied. An empty array therefore returns true.
     */
    public final boolean hasPermissionLowerSDK23(String[] permissions, boolean pageRequest) throws Throwable {
        boolean granted;
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{permissions, pageRequest, String[].class, boolean.class, boolean.class}, this, changeQuickRedirect, "6");
            if (result.isSupported) {
                granted = (Boolean) result.result;
                return granted;
            }
        }

        PackageManager packageManager = this.context.getPackageManager();
        int state = 0;
        List grantedList = new ArrayList();
        ArrayList deniedList = new ArrayList();
        String[] permissionArray = permissions;
        int length = permissions.length;

        for (int i = 0; i < length; ++i) {
            String permission = permissionArray[i];

            try {
                state = DexAOPEntry.android_content_pm_PackageManager_checkPermission_proxy_all(packageManager, permission, AlipayApplication.getInstance().getPackageName());
            } catch (Exception e) {
                XLog.e("XUIPermissionChecker", e);
            }

            if (state == 0) {
                this.listener.onSuccess(pageRequest);
                grantedList.add(permission);
            } else {
                deniedList.add(permission);
            }
        }

        granted = true;
        int deniedCount = deniedList.size();
        if (deniedCount > 0) {
            granted = false;
        }

        return granted;
    }

    /**
     * READ_CONTACTS never enters pending whatever its grant state, and all other entries are
     * checked together in one PermissionUtils call. For example, {READ_CONTACTS} gives an empty
     * pending list and true, while {RECORD_AUDIO} gives true only if the microphone is held.
     */
    public final boolean hasPermissionSync(String[] permissions, boolean pageRequest) {
        boolean granted;
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{permissions, pageRequest, String[].class, boolean.class, boolean.class}, this, changeQuickRedirect, "7");
            if (result.isSupported) {
                granted = (Boolean) result.result;
                return granted;
            }
        }

        List pending = new ArrayList();
        String[] nPermissions = permissions;
        int length = permissions.length;

        for (int i = 0; i < length; ++i) {
            String permission = nPermissions[i];
            if ("android.permission.READ_CONTACTS".equals(permission)) {
                if (PermissionUtils.hasSelfPermissions(this.context, new String[]{permission})) {
                    List contacts = new ArrayList();
                    contacts.add(permission);
                }
            } else {
                pending.add(permission);
            }
        }

        // An empty pending list, whether from an empty array or from READ_CONTACTS alone, counts
        // as granted.
        if (pending.size() <= 0) {
            return true;
        } else {
            nPermissions = new String[pending.size()];
            permissions = (String[]) pending.toArray(nPermissions);
            if (!PermissionUtils.hasSelfPermissions(this.context, permissions)) {
                XLog.i(TAG, "没有麦克风权限 需要申请");
                return false;
            } else {
                XLog.i(TAG, "有麦克风权限");
                return true;
            }
        }
    }

    /**
     * This is static and acts only when the list contains RECORD_AUDIO. It then starts the
     * microphone permission guide under the scene name "VoiceAssistantMicrophone"; lists without
     * RECORD_AUDIO do nothing.
     */
    public static void showNoPermissionDialog(List<String> permissions) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(permissions, null, changeQuickRedirect, "9", List.class, void.class).isSupported) {
            if (permissions != null && permissions.size() > 0) {
                if (permissions.contains("android.permission.RECORD_AUDIO")) {
                    XLog.i(TAG, "showNoPermissionDialog");
                    PermissionType[] types = new PermissionType[]{PermissionType.MICROPHONE};
                    ((PermissionGuideService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(PermissionGuideService.class.getName())).startPermissionGuide("VoiceAssistantMicrophone", types, new PermissionGuideCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        {
                            if (changeQuickRedirect != null) {
                                ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
                                if (code != null) {
                                    code.afterSuper(this);
                                }
                            }
                        }

                        @Override
                        public void onPermissionGuideResult(PermissionType[] types, PermissionGuideResult[] results) {
                            // the guide result is not used
                            if (changeQuickRedirect != null) {
                                PatchProxy.proxy(new Object[]{types, results, PermissionType[].class, PermissionGuideResult[].class, void.class}, this, changeQuickRedirect, "1");
                            }
                        }
                    });
                }

            }
        }
    }

    /**
     * If every pending permission is already held, the listener succeeds at once. Otherwise the
     * request is delegated to PermissionGuideService. When pending ends up empty, because the
     * array was empty or held only READ_CONTACTS, the method returns without calling the listener
     * at all.
     */
    public final void requestPermission(String[] permissions, final boolean pageRequest) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{permissions, pageRequest, String[].class, boolean.class, void.class}, this, changeQuickRedirect, "8");
            if (result.isSupported) {
                return;
            }
        }

        List pending = new ArrayList();
        String[] nPermissions = permissions;
        int i = 0;
        int length = permissions.length;

        String permission;
        for (; i < length; ++i) {
            permission = nPermissions[i];
            if ("android.permission.READ_CONTACTS".equals(permission)) {
                if (PermissionUtils.hasSelfPermissions(this.context, new String[]{permission})) {
                    ArrayList contacts = new ArrayList();
                    contacts.add(permission);
                }
            } else {
                pending.add(permission);
            }
        }

        if (pending.size() > 0) {
            nPermissions = new String[pending.size()];
            pending.toArray(nPermissions);
            if (!PermissionUtils.hasSelfPermissions(this.context, nPermissions)) {
                // FIRST_REQUSET_AUDIO_PERMISSIONS for page requests, else AUDIO_PERMISSIONS_ON_CLICK
                final int type = pageRequest ? 1 : 2;
                PermissionGuideService service = (PermissionGuideService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(PermissionGuideService.class.getName());
                // This must come before the request is filled, because it sets guideTitle,
                // guideContent and currentPermission, which the following assignments read.
                this.getGuideTitleAndContent(nPermissions);
                final SysPermissionGuideRequest request = new SysPermissionGuideRequest();
                request.guideActivity = this.context;
                request.guideBiz = "XUI";
                request.guideTitle = this.guideTitle;
                request.guideContent = this.guideContent;
                request.guideMode = 1;
                request.guidePermission = this.currentPermission;
                request.guideSecondLevelJumpMode = 1;
                request.guideSecondLevelJumpFatigue = 0;
                // The callback captures this checker, the request code and the request itself.
                // When a patch redirect supplies constructor code, the three values are taken from
                // that code instead.
                request.guideCallback = new SysPermissionGuideCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    final XUIPermissionChecker checker;
                    final SysPermissionGuideRequest guideRequest;
                    final int requestCode;

                    {
                        ConstructorCode code = null;
                        if (changeQuickRedirect != null) {
                            code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{XUIPermissionChecker.this, Integer.valueOf(type), request});
                        }
                        if (code != null) {
                            checker = (XUIPermissionChecker) code.getFieldValue(0);
                            guideRequest = (SysPermissionGuideRequest) code.getFieldValue(1);
                            requestCode = (Integer) code.getFieldValue(2);
                            code.afterSuper(this);
                        } else {
                            checker = XUIPermissionChecker.this;
                            requestCode = type;
                            guideRequest = request;
                        }
                    }

                    @Override
                    public void onRequestPermissionsResult(SysPermissionGuideResult result) {
                        if (changeQuickRedirect == null || !PatchProxy.proxy(result, this, changeQuickRedirect, "1", SysPermissionGuideResult.class, void.class).isSupported) {
                            if (result == null) {
                                XLog.i("XUIPermissionChecker", "guideResult null");
                            } else {
                                XLog.i("XUIPermissionChecker", "guideResult result=" + result.guideCode);
                                // Only page requests (code 1) report back, and click requests get
                                // no callback from this path. Success also needs the returned
                                // guidePermission to equal the requested one and guideCode to be
                                // 0.
                                if (1 == requestCode) {
                                    if (result.guidePermission != null && result.guidePermission.equals(guideRequest.guidePermission) && 0 == result.guideCode) {
                                        XLog.i("XUIPermissionChecker", "listener.onSuccess true here");
                                        checker.listener.onSuccess(true);
                                    }
                                }
                            }
                        }
                    }
                };
                // The request is asynchronous, so the method returns before the user answers the
                // guide.
                service.requestPermission(request);
                XLog.i(TAG, "没有有麦克风权限,正在申请");
            } else {
                // When every pending permission is already held, onSuccess is called immediately
                // with pageRequest passed through unchanged.
                this.listener.onSuccess(pageRequest);
            }

        }
    }

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "unknown", Level = "container", Product = "智能交互xUI")
    public interface OnPermissionCheckListener {
        /**
         * pageRequest repeats the flag the caller gave. Through the guide callback it is always
         * true, because only page requests report there.
         */
        void onSuccess(boolean pageRequest);

        void onRefuse(List<String> permissions);
    }
}
