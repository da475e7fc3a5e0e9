/*
 * An Android service that moves itself to the foreground with a low-importance persistent
 * notification each time it is started, and removes that notification when it is destroyed.
 * onStartCommand replaces a null intent with default texts. createNotificationChannel then builds
 * the notification from the titleStr, textStr and notificationChannelName extras. It adds a tap
 * action when ContextUtility's context is an Activity, sets the icon through setIcon, registers
 * the channel on Android 8.0 and above, and enters the foreground state. The nested subclasses add
 * no behaviour; each is a separate service class sharing this logic.
 */
package com.alipay.mobile.mrtcbiz.utils;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.artvc.utilities.ContextUtility;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.mrtcbiz.biz.R;

/**
 * 前台服务，启动时显示一个常驻通知。
 */
@MpaasClassInfo(BundleName = "mobile-rtc-biz", ExportJarName = "unknown", Level = "product", Product = ":mobile-rtc-biz")
public class ServiceForeground extends Service {
    /**
     * Every instance, the nested subclasses included, posts under this same notification id. The
     * channel id is the same digits as a string.
     */
    private int NOTIFICATION_ID = 73072711;                 //通知的id
    private String CHANNEL_ID = "73072711";
    public static final String TAG = "MrtcServiceForeground";


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound, so it is driven only by start
        // requests.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MRTCLogUtil.info(TAG,"前台服务已销毁");

        // Passing true takes the service out of the foreground and also removes the notification
        // posted by createNotificationChannel.
        stopForeground(true);//移除通知
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public int onStartCommand(Intent intent, int flags, int startId) {

        MRTCLogUtil.info(TAG, "onStartCommand, intent = " + intent + ", flags = " + flags + ", startId = " + startId);
        // The code below reads three string extras from the intent, so a null intent is replaced
        // by an empty one that carries default text for all three.
        if (intent == null) {
            // 备用方案
            intent = new Intent();
            intent.putExtra("titleStr", "正在运行");
            intent.putExtra("textStr", "正在运行");
            intent.putExtra("notificationChannelName", "正在运行");
        }

        // The notification is rebuilt and the foreground call repeated on every start command, not
        // only the first one.
        createNotificationChannel(intent);

        return super.onStartCommand(intent, flags, startId);
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    private void createNotificationChannel(Intent intent) {

        MRTCLogUtil.info(TAG, "createNotificationChannel");

        Notification.Builder builder = new Notification.Builder(this); //获取Notification实例
        Context context = ContextUtility.getContext();
        // A tap action is attached only when the app-wide context is an Activity; otherwise the
        // notification opens nothing when tapped.
        if (context instanceof Activity) {
            //点击该通知后要跳转的Activity
            Intent activityIntent = getIntent(context);
            // On API 34 and above, the pending intent also carries ActivityOptions with the
            // background activity start mode set to allowed. Lower versions use the overload
            // without options.
            if ((Build.VERSION.SDK_INT >= 34) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)) {
                ActivityOptions activityOptions = ActivityOptions.makeBasic();
                activityOptions.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
                builder.setContentIntent(PendingIntent.getActivity(this, 0, activityIntent, Build.VERSION.SDK_INT >= 31 ? 67108864 : 0, activityOptions.toBundle()));
            } else {
                builder.setContentIntent(PendingIntent.getActivity(this, 0, activityIntent, Build.VERSION.SDK_INT >= 31 ? 67108864 : 0));
            }
        }
        // If setIcon fails it only logs, and the notification is still built without a small icon.
        setIcon(builder);
        builder.setContentTitle(intent.getStringExtra("titleStr"))
                .setContentText(intent.getStringExtra("textStr"))
                .setWhen(System.currentTimeMillis());

        // The builder's channel id must match the NotificationChannel created just below, and both
        // use CHANNEL_ID.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(CHANNEL_ID);
        }

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //android 8.0 通知栏
            // Calling this again with the same id on a later start updates the existing channel
            // rather than adding a second one.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, intent.getStringExtra("notificationChannelName"), NotificationManager.IMPORTANCE_LOW);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        Notification notification = builder.build();
        // Assigning the field discards any earlier defaults and leaves only DEFAULT_SOUND.
        notification.defaults = Notification.DEFAULT_SOUND;
        // From API 33 the foreground service type FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK is
        // passed. Lower versions use the form without a type. Both go through the DexAOPEntry
        // proxies named for Service.startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            DexAOPEntry.android_app_Service_startForeground_proxy(this, NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        } else {
            DexAOPEntry.android_app_Service_startForeground_proxy(this, NOTIFICATION_ID, notification);
        }
    }

    private Intent getIntent(Context context) {
        // The cast requires an Activity; createNotificationChannel ensures this by checking
        // instanceof first. The intent targets that Activity's runtime class with the MAIN action
        // and LAUNCHER category.
        Class cls = ((Activity) context).getClass();
        Intent intent = new Intent(context, cls);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return intent;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setIcon(Notification.Builder builder) {
        try {
            // When the framework class check passes, the bitmap is decoded from the
            // mobile-artvcs-arm bundle's resources using this module's resource id. Otherwise the
            // resource id is set directly.
            if (ToolSet.isAlipayFrameworkClassExists()) {
                builder.setSmallIcon(Icon.createWithBitmap(
                        DexAOPEntry.android_graphics_BitmapFactory_decodeResource_proxy_2(LauncherApplicationAgent.getInstance().getBundleContext().getResourcesByBundle("mobile-artvcs-arm"), R.drawable.foreground_service)));
            }else {
                builder.setSmallIcon(R.drawable.foreground_service);
            }

        } catch (Exception e) {
            MRTCLogUtil.error(TAG, "R.drawable.foreground_service not found : ");
            MRTCLogUtil.error(TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * These subclasses only inherit, so one foreground logic can run as several distinct service
     * classes.
     */
    @MpaasClassInfo(BundleName = "mobile-rtc-biz", ExportJarName = "unknown", Level = "product", Product = ":mobile-rtc-biz")
    public static class ServiceForegroundLite1 extends ServiceForeground{
    }

    @MpaasClassInfo(BundleName = "mobile-rtc-biz", ExportJarName = "unknown", Level = "product", Product = ":mobile-rtc-biz")
    public static class ServiceForegroundLite2 extends ServiceForeground{
    }

    @MpaasClassInfo(BundleName = "mobile-rtc-biz", ExportJarName = "unknown", Level = "product", Product = ":mobile-rtc-biz")
    public static class ServiceForegroundLite3 extends ServiceForeground{
    }

    @MpaasClassInfo(BundleName = "mobile-rtc-biz", ExportJarName = "unknown", Level = "product", Product = ":mobile-rtc-biz")
    public static class ServiceForegroundLite4 extends ServiceForeground{
    }

    @MpaasClassInfo(BundleName = "mobile-rtc-biz", ExportJarName = "unknown", Level = "product", Product = ":mobile-rtc-biz")
    public static class ServiceForegroundLite5 extends ServiceForeground{
    }


    @MpaasClassInfo(BundleName = "mobile-rtc-biz", ExportJarName = "unknown", Level = "product", Product = ":mobile-rtc-biz")
    public static class ServiceForegroundMain extends ServiceForeground{
    }

}
