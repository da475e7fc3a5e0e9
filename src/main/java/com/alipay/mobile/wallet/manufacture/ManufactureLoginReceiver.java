/*
 * Listens for the login broadcast and, off the calling thread, syncs config switches and keeps a
 * per-user oneId record in preferences. onReceive hands work to a NORMAL executor. That task calls
 * the two save methods and then shouldReportOneId, which compares the stored uid and timestamp
 * with the current user and sets shouldRequestNewId for the follow-up request. A successful
 * request comes back through saveServiceOneId, which writes oneId, uid and time on an RPC
 * executor, so later checks see them. The shouldRequestNewId field is mutable state shared between
 * these calls on the same instance.
 */
package com.alipay.mobile.wallet.manufacture;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.alipay.android.phone.mobilesdk.storage.sp.APSharedPreferences;
import com.alipay.android.phone.mobilesdk.storage.sp.SharedPreferencesManager;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.framework.service.ext.security.AuthService;
import com.alipay.mobile.wallet.manufacture.utils.LogUtils;
import com.alipay.mobile.wallet.manufacture.utils.MFSharedPreferencesUtils;

import java.util.concurrent.ThreadPoolExecutor;

@MpaasClassInfo(BundleName = "android-phone-wallet-manufacturebiz", ExportJarName = "api", Level = "base-component", Product = "厂商技术")
public class ManufactureLoginReceiver extends BroadcastReceiver {

    private static final String TAG = "ManufactureLoginReceiver";
    /**
     * One day in milliseconds: 24*60*60*1000 = 86,400,000, below Integer.MAX_VALUE, so the int
     * multiplication does not overflow before widening to long.
     */
    private static final long OEN_ID_REPORT_INTERVAL = 24*60*60*1000;

    /**
     * Set by shouldReportOneId: true when the uid changed, false when only the day elapsed. It is
     * left as it was when no report is due, and it starts false.
     */
    boolean shouldRequestNewId;

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.info(TAG,"receive action = "+intent.getAction());
        //登录广播
        if ("com.alipay.security.login".equals(intent.getAction())){
            LogUtils.info(TAG,"login，收到用户登录广播");
            ThreadPoolExecutor executor = ((TaskScheduleService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName())).acquireExecutor(TaskScheduleService.ScheduleType.NORMAL);
            executor.execute(new ManufactureLoginReceiver$1(this, context));
        } else {
            // Any other action only logs, including a null one; putting the literal on the left of
            // equals keeps a null action from throwing.
            LogUtils.info(TAG,"logout,收到其他广播");
        }
    }

    /*
    根据厂商判断角色来源
     */
    public String getRoleSource(){
        String roleSource = "";
        // Exact, case-sensitive match on Build.MANUFACTURER. "HUAWEI" gives HUAWEI_SUGGEST and
        // "vivo" gives VIVO_SUGGEST; anything else, such as "Huawei", returns the empty string.
        String roleName = android.os.Build.MANUFACTURER;
        if ("HUAWEI".equals(roleName)){
            roleSource = "HUAWEI_SUGGEST";
        } else if ("vivo".equals(roleName)){
            roleSource = "VIVO_SUGGEST";
        }
        return roleSource;
    }

    /**
     * 厂商 live回滚开关
     */
    public final void saveLiveRollbackConfigData(Context context){
        try{
            LogUtils.info(TAG,"saveLiveConfigData");
            ConfigService configService = (ConfigService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
            // Without ConfigService nothing is written, so any earlier stored value stays in
            // place.
            if(configService == null){
                return;
            }

            String liveRollbackConfigData = configService.getConfig("push_liveactivity_revert");
            // A missing or empty value is stored as "false", so after a successful run the
            // preference always holds a value.
            if(TextUtils.isEmpty(liveRollbackConfigData)){
                liveRollbackConfigData = "false";
            }

            // MODE_MULTI_PROCESS is requested so the switch can be read from other processes;
            // commit follows put so the value is persisted.
            APSharedPreferences spHandler = SharedPreferencesManager.getInstance(context, "SP_LIVE_CONFIG_KEY", Context.MODE_MULTI_PROCESS);
            spHandler.putString("push_liveactivity_revert",liveRollbackConfigData);
            spHandler.commit();
        } catch (Throwable tx){
            LogUtils.error(TAG, "saveWidgetData error :" + tx.getMessage());
        }
    }

    /**
     * 保存oneId、当前uid和保存时间
     */
    public final void saveServiceOneId(Context context, String oneId){
        LogUtils.info(TAG, "saveServiceOneId");
        try {
            // Writes run asynchronously on the RPC executor, so this method returns before the
            // data is stored. The catch covers only the lookup and submission, not errors inside
            // the task.
            ThreadPoolExecutor executor = ((TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName())).acquireExecutor(TaskScheduleService.ScheduleType.RPC);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    //保存oneId到sp
                    MFSharedPreferencesUtils.saveData(context,MFSharedPreferencesUtils.ManufactureSPName.SP_NAME_ONE_ID_MESSAGE,
                            MFSharedPreferencesUtils.ManufactureSPKey.FOR_SERVICE_ONE_ID, oneId);
                    //保存当前的uid到sp
                    AuthService authService = (AuthService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(AuthService.class.getName());
                    // uid stays null when there is no AuthService or user info, and that null is
                    // still passed to saveData as the stored uid.
                    String uid = null;
                    if (authService != null && authService.getUserInfo() != null) {
                        uid = authService.getUserInfo().getUserId();
                    }
                    MFSharedPreferencesUtils.saveData(context,MFSharedPreferencesUtils.ManufactureSPName.SP_NAME_ONE_ID_MESSAGE,
                            MFSharedPreferencesUtils.ManufactureSPKey.SP_ONE_ID_UID, uid);
                    //保存上传时间到sp
                    long currentTime = System.currentTimeMillis();
                    // Time is stored as a decimal string, such as "86400000", which
                    // shouldReportOneId parses back with Long.parseLong.
                    MFSharedPreferencesUtils.saveData(context,MFSharedPreferencesUtils.ManufactureSPName.SP_NAME_ONE_ID_MESSAGE,
                            MFSharedPreferencesUtils.ManufactureSPKey.SP_ONE_ID_TIME, currentTime+"");
                }
            });
        } catch (Throwable throwable){
            LogUtils.error(TAG, "sendMessage error :" + throwable);
        }
    }

    /**
     * 根据配置表保存标志位
     */
    public final void saveWhiteConfigKeyData(Context context, String key){
        try{
            LogUtils.info(TAG,"saveWhiteConfigKeyData");
            ConfigService configService = (ConfigService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
            if(configService == null){
                return;
            }

            // The config key is reused as the preference key, so each key maps to a same-named
            // entry in SP_PUSH_CONFIG_KEY.
            String configData = configService.getConfig(key);
            if(TextUtils.isEmpty(configData)){
                configData = "false";
            }

            APSharedPreferences spHandler = SharedPreferencesManager.getInstance(context, "SP_PUSH_CONFIG_KEY", Context.MODE_MULTI_PROCESS);
            spHandler.putString(key,configData);
            spHandler.commit();
        } catch (Exception e){
            LogUtils.error(TAG, "saveWhiteConfigKeyData error :" + e.getMessage());
        }
    }

    /**
     * 是否需要上报oneId：SP中保存的UID和当前UID对比，如果不一致，则上报；时间间隔超过一天，则上报
     */
    public final boolean shouldReportOneId(Context context){
        LogUtils.info(TAG,"shouldReportOneId");
        //取出上次保存的时间
        String firstTime = MFSharedPreferencesUtils.getData(context, MFSharedPreferencesUtils.ManufactureSPName.SP_NAME_ONE_ID_MESSAGE,
                MFSharedPreferencesUtils.ManufactureSPKey.SP_ONE_ID_TIME);
        // With no stored time the baseline is 0, so the elapsed check passes for any real clock
        // value.
        long currentTimeMillis = 0;
        if(!TextUtils.isEmpty(firstTime)){
            // A non-numeric stored value throws NumberFormatException out of this method; the
            // login task's Throwable catch then logs it and skips the request.
            currentTimeMillis = Long.parseLong(firstTime);
        }

        //取出用户的uid
        String oldUid = MFSharedPreferencesUtils.getData(context, MFSharedPreferencesUtils.ManufactureSPName.SP_NAME_ONE_ID_MESSAGE,
                MFSharedPreferencesUtils.ManufactureSPKey.SP_ONE_ID_UID);
        //取出当前uid
        AuthService authService = (AuthService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(AuthService.class.getName());
        String presentUid = null;
        if (authService != null && authService.getUserInfo() != null) {
            presentUid = authService.getUserInfo().getUserId();
        }
        // With no logged-in uid there is no report, and shouldRequestNewId keeps its previous
        // value.
        if(TextUtils.isEmpty(presentUid)){
            LogUtils.info(TAG,"current Uid is null ");
            return false;
        }

        long nowTimeMillis = System.currentTimeMillis();
        boolean shouldReportOneId = false;
        // TextUtils.equals treats two nulls as equal. A stored null against a present uid counts
        // as a user change, so a first login with nothing stored reports and asks for a new id.
        if(!TextUtils.equals(presentUid,oldUid)){//uid不一致
            LogUtils.info(TAG,"change user");
            shouldReportOneId = true;
            shouldRequestNewId = true;
        }else if(nowTimeMillis - currentTimeMillis > OEN_ID_REPORT_INTERVAL){//时间差大于一天
            LogUtils.info(TAG,"Insufficient time interval");
            shouldReportOneId = true;
            shouldRequestNewId = false;
        }else{
            LogUtils.info(TAG,"shouldReportOneId result false");
            shouldReportOneId = false;
        }
        return shouldReportOneId;
    }
}
