/*
 * Turns a JSON push payload into a live activity notification on HarmonyOS 4 or later Huawei
 * devices, and can later end every card it posted. onReceive (or onCreateCard, which calls it)
 * checks the device, then hands the payload to a PushTask on a background executor. That task
 * calls isRollbackSwitch and, unless the switch is on, notifyCard. notifyCard parses the payload,
 * resolves drawables by name through extractNameFromPath, getNodeIcons and getLinkIntent, posts
 * the notification and stores it in the static notifyExistMap. cancelCard reads that same map to
 * re-post each stored card with an end operation.
 */
package com.alipay.mobile.wallet.manufacture.liveactivity.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.mobilesdk.storage.sp.APSharedPreferences;
import com.alipay.android.phone.mobilesdk.storage.sp.SharedPreferencesManager;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.quinox.asynctask.AsyncTaskExecutor;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.wallet.manufacture.interfaces.HuaweiPushLiveActivityService;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-manufacturebiz", ExportJarName = "api", Level = "base-component", Product = "厂商技术")
public class PushBroadcastReceiver implements HuaweiPushLiveActivityService {
    /**
     * Channel id shared by the channel created in notifyCard and the Notification.Builder that
     * posts to it; both must use the same value or the notification targets a channel that was
     * never created.
     */
    private static String HUAWEI_CHANNEL_ID = "huawei_channel_live_activity";
    private static String HUAWEI_CHANNEL_NAME = "wallet_huawei_channel";
    private static final String TAG = "live_activity_PushBroadcastReceiver";

    public PushBroadcastReceiver() {
    }

    /**
     * Posted notifications keyed by activityId; static, so every instance and the static
     * cancelCard share one map, and a later card with the same activityId replaces the earlier
     * entry.
     */
    private static Map<Integer, Notification> notifyExistMap = new HashMap<>();

    /**
     * Entry point: gates on device and OS, then does the heavy work off the calling thread; any
     * exception here is logged and swallowed, so callers never see a failure.
     */
    public void onReceive(String bizContent) {
        LoggerFactory.getTraceLogger().info(TAG, "onReceive start");
        try {
            // Exact, case-sensitive match on the manufacturer string; any other value ends the
            // call with only a log line.
            if (!"HUAWEI".equals(Build.MANUFACTURER)) {
                LoggerFactory.getTraceLogger().info(TAG, "manufacture is :" + Build.MANUFACTURER);
                return;
            }
            if (!isHarmonyOS()) {
                LoggerFactory.getTraceLogger().info(TAG, "is not harmonyOS");
                return;
            }
            // The application context comes from the logging framework, not from the caller, so
            // the task does not hold an activity context.
            Context context = LoggerFactory.getLogContext().getApplicationContext();

            // Parsing, resource lookups and posting run in PushTask on the executor; this method
            // returns as soon as the task is queued.
            AsyncTaskExecutor.getInstance().execute(new PushTask(this, context, bizContent), "huawei_push_live_activity");

        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "onReceive error :" + e.getMessage());
        }
    }

    /**
     * Interface hook that shares the full gating and posting path of onReceive.
     */
    @Override
    public void onCreateCard(String bizContent) {
        onReceive(bizContent);
    }

    // True only on HarmonyOS with a platform major version of 4 or higher
    public final boolean isHarmonyOS() {
        try {
            LoggerFactory.getTraceLogger().info(TAG, "isHarmonyOS:");
            // SystemProperties is a hidden platform class, so it is reached by reflection; get is
            // static, so the receiver passed to invoke is ignored.
            Class<?> buildExClass = Class.forName("android.os.SystemProperties");
            Method method = buildExClass.getDeclaredMethod("get", String.class);
            String versionName = (String) method.invoke(buildExClass, "hw_sc.build.platform.version");
            if (TextUtils.isEmpty(versionName)) {
                LoggerFactory.getTraceLogger().info(TAG, "no harmony os version:");
                return false;
            }
            // Only the first character of what remains is read as the major version, e.g. a value
            // of "4.2.0" gives 4, which passes the check below.
            String versionCode = versionName.replace("HarmonyVersion", "");
            LoggerFactory.getTraceLogger().info(TAG, "versionCode:" + versionCode);
            // Throws ClassNotFoundException on devices without the Huawei BuildEx class, which
            // lands in the catch and yields false.
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Method getOsBrand = buildEx.getMethod("getOsBrand");
            boolean isOpenHarmony = "Harmony".equalsIgnoreCase(getOsBrand.invoke(buildEx).toString());
            // A non-digit first character makes parseInt throw, which is also caught and treated
            // as not HarmonyOS.
            boolean result = isOpenHarmony && Integer.parseInt(versionCode.substring(0, 1)) >= 4;
            LoggerFactory.getTraceLogger().info(TAG, "isHarmonyOS result:" + result);
            return result;
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "isHarmonyOS error :" + e.getMessage());
        }
        return false;
    }

    // Reads the push_liveactivity_revert switch from shared preferences
    public final boolean isRollbackSwitch(Context context) {
        try {
            LoggerFactory.getTraceLogger().info(TAG, "getRollbackSwitch");
            // MODE_MULTI_PROCESS so a value written by another process of the app is seen here.
            APSharedPreferences sharedPreferences = SharedPreferencesManager.getInstance(context, "SP_LIVE_CONFIG_KEY", Context.MODE_MULTI_PROCESS);
            if (sharedPreferences == null) {
                LoggerFactory.getTraceLogger().info(TAG, "sharedPreferences is null");
                return false;
            }
            String switchString = sharedPreferences.getString("push_liveactivity_revert", "false");
            // Only the exact string "true" turns the switch on; a missing key falls back to
            // "false", and any read failure returns false, so posting continues.
            boolean isRollBack = TextUtils.equals(sharedPreferences.getString("push_liveactivity_revert", "false"), "true");
            LoggerFactory.getTraceLogger().info(TAG, "getRollbackSwitch isRollback:" + isRollBack);
            return isRollBack;
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "getRollbackSwitch error :" + e.getMessage());
            return false;
        }
    }

    /**
     * Returns the part after the last slash, e.g. "res/drawable/dot" gives "dot"; null, empty
     * input, a path with no slash, or one ending in a slash such as "a/b/" come back unchanged.
     */
    public final String extractNameFromPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }

        int lastSlashIndex = path.lastIndexOf('/');
        if (lastSlashIndex != -1 && lastSlashIndex < path.length() - 1) {
            return path.substring(lastSlashIndex + 1);
        }
        return path;
    }

    // Three copies of the "indicator" drawable
    public final ArrayList<Icon> getDefaultNodeIcon(Context context) {
        try {
            LoggerFactory.getTraceLogger().info(TAG, "getDefaultNodeIcon");
            ArrayList<Icon> iconArrayList = new ArrayList<>();
            // Looked up by name at runtime, so the drawable must exist in the host app's package;
            // getIdentifier returns 0 when it does not.
            int indicatorResId = context.getResources().getIdentifier("indicator", "drawable", context.getPackageName());
            // The same Icon object fills all three slots.
            Icon baseIndicatorIcon = Icon.createWithResource(context, indicatorResId);
            iconArrayList.add(baseIndicatorIcon);
            iconArrayList.add(baseIndicatorIcon);
            iconArrayList.add(baseIndicatorIcon);
            return iconArrayList;
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "getDefaultNodeIcon error :" + e.getMessage());
        }
        // Reached only after an exception, so callers may get null from this path.
        return null;
    }

    // Maps a JSON array of 2 to 5 drawable paths to icons, else falls back to the defaults
    public final ArrayList<Icon> getNodeIcons(Context context, Object nodeIconsObject) {
        try {
            LoggerFactory.getTraceLogger().info(TAG, "getNodeIcon");
            if (nodeIconsObject == null) {
                LoggerFactory.getTraceLogger().info(TAG, "nodeIcons is null");
                return getDefaultNodeIcon(context);
            }

            if (nodeIconsObject instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) nodeIconsObject;
                // Arrays of 2 to 5 entries are used as given; e.g. 6 entries, or a single one, get
                // the three default icons instead.
                if (jsonArray.size() < 2 || jsonArray.size() > 5) {
                    return getDefaultNodeIcon(context);
                }

                ArrayList<Icon> iconArrayList = new ArrayList<>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    String icon = jsonArray.getString(i);
                    int iconResId = context.getResources().getIdentifier(extractNameFromPath(icon), "drawable", context.getPackageName());
                    // An unresolved name is only logged; an Icon with resource id 0 is still
                    // added, so the list length always matches the array.
                    if (iconResId == 0) {
                        LoggerFactory.getTraceLogger().info(TAG, "iconResId is 0," + icon);
                    }
                    Icon iconBitmap = Icon.createWithResource(context, iconResId);
                    iconArrayList.add(iconBitmap);
                }
                return iconArrayList;
            }
            // A value that is not a JSON array, such as a plain string, also falls back to the
            // defaults.
            return getDefaultNodeIcon(context);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "getNodeIcon error :" + e.getMessage());
            return getDefaultNodeIcon(context);
        }
    }

    /**
     * Builds an ACTION_VIEW intent for the URI, limited to this app's package so no other app
     * handles the tap.
     */
    public final PendingIntent getLinkIntent(Context context, String clickUri) {
        try {
            LoggerFactory.getTraceLogger().info(TAG, "getLinkIntent：" + clickUri);
            Intent clickIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUri));
            clickIntent.setPackage(context.getPackageName());
            clickIntent.addCategory(Intent.CATEGORY_DEFAULT);
            clickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Fixed request code; since PendingIntents match on request code plus action, data,
            // package and categories, a card with the same URI reuses one PendingIntent and
            // FLAG_UPDATE_CURRENT refreshes it.
            int intentId = 3000;
            PendingIntent bizIntent = PendingIntent.getActivity(
                    context,
                    intentId,
                    clickIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            return bizIntent;
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "getLinkIntent error :" + e.getMessage());
        }
        // A null or unparsable URI ends here; the builder then gets a null content intent and the
        // card has no tap action.
        return null;
    }

    // Parses the push payload and posts it as a live activity notification, remembered by activity id
    public final void notifyCard(Context context, String bizContent) {
        try {
            LoggerFactory.getTraceLogger().info(TAG, "notifyCard json:" + bizContent);
            // Required path: payload, activityData, notificationData and clickAction must all be
            // present, or a NullPointerException aborts the post and is only logged by the catch
            // below.
            JSONObject object = JSON.parseObject(bizContent);
            JSONObject payload = object.getJSONObject("payload");
            LoggerFactory.getTraceLogger().info(TAG, "payload:" + payload.toJSONString());
            // fastjson getIntValue returns 0 for a missing key, so an absent activityId posts
            // under id 0 and an absent operation counts as 0.
            int activityId = payload.getIntValue("activityId");
            int operation = payload.getIntValue("operation");
            // Only operation 0 (create or update) is handled here; any other value returns without
            // posting or touching notifyExistMap.
            if (operation != 0) {
                LoggerFactory.getTraceLogger().info(TAG, "operation = " + operation);
                return;
            }
            String event = payload.getString("event");
            String title = payload.getString("title");
            String content = payload.getString("content");
            JSONObject activityData = payload.getJSONObject("activityData");
            JSONObject notificationData = activityData.getJSONObject("notificationData");
            int type = notificationData.getIntValue("type");
            String clickUri = notificationData.getJSONObject("clickAction").getString("uri");
            // Defaults used when optional fields are absent; types other than 3 and 4 keep them
            // all and still post a card with the capsule.
            int progress = 0;
            String indicatorIcons = "";
            String colorString = "#FF1677FF";
            String bgColorString = "#FFCEE2FF";
            String firstLine = "";
            String secondLine = "";
            String underlineColor = "#00000000";
            String descPic = "";
            int indicatorType = 1;
            int progressType = 1;
            String title1 = "";
            String content2 = "";
            Object nodeIconsObject = null;
            int capsuleType = 1;
            int status = 1;
            String CapsulebgColor = "#FF1677FF";
            // Type 3 is the rich progress layout; only progress is read unconditionally, each
            // other field falls back to the default declared above.
            if (type == 3) {
                JSONObject richProgressObject = notificationData.getJSONObject("richProgress");
                progress = richProgressObject.getIntValue("progress");
                indicatorIcons = richProgressObject.containsKey("indicatorIcon") ?
                        richProgressObject.getString("indicatorIcon") : "";
                nodeIconsObject = richProgressObject.containsKey("nodeIcons") ? richProgressObject.get("nodeIcons") : null;
                progressType = richProgressObject.containsKey("type") ? richProgressObject.getIntValue("type") : 1;
                colorString = richProgressObject.containsKey("color") ? richProgressObject.getString("color") : "#FF1677FF";
                bgColorString = richProgressObject.containsKey("bgColor") ? richProgressObject.getString("bgColor") : "#FFCEE2FF";
                indicatorType = richProgressObject.containsKey("indicatorType") ? richProgressObject.getIntValue("indicatorType") : 1;
            }
            // Type 4 is the single text block layout; firstLine and secondLine are read without
            // presence checks and may be null, while descPic is taken from notificationData rather
            // than the block.
            if (type == 4) {
                JSONObject singleTextBlockObject = notificationData.getJSONObject("singleTextBlock");
                firstLine = singleTextBlockObject.getString("firstLine");
                secondLine = singleTextBlockObject.getString("secondLine");
                underlineColor = singleTextBlockObject.containsKey("underlineColor") ?
                        singleTextBlockObject.getString("underlineColor") : "#00000000";

                descPic = notificationData.containsKey("descPic") ?
                        notificationData.getString("descPic") : "";

            }
            // capsuleData is required for every type; if it is missing, the containsKey call below
            // throws and nothing is posted.
            JSONObject capsuleData = activityData.getJSONObject("capsuleData");
            // The presence check and the read use the same key. When capsuleType is absent, 1 is
            // used regardless of type.
            capsuleType = capsuleData.containsKey("capsuleType") ? capsuleData.getIntValue("capsuleType") : 1;
            status = capsuleData.containsKey("status") ? capsuleData.getIntValue("status") : 1;
            CapsulebgColor = capsuleData.containsKey("bgColor") ? capsuleData.getString("bgColor") : "#FF1677FF";

            title1 = capsuleData.containsKey("title") ? capsuleData.getString("title") : "";
            content2 = capsuleData.containsKey("content") ? capsuleData.getString("content") : "";

            final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels and the Builder constructor with a channel id need API 26; older devices
            // get a log line and no card, and nothing is stored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(
                        HUAWEI_CHANNEL_ID,
                        HUAWEI_CHANNEL_NAME,
                        NotificationManager.IMPORTANCE_DEFAULT);
                // Re-creating a channel with an existing id on every post is allowed and leaves
                // its current settings in place.
                notificationManager.createNotificationChannel(notificationChannel);

                Bundle bundle = new Bundle();
                // Operation is always sent as 0 here; cancelCard later changes this same key to 2
                // on the stored notification.
                bundle.putInt("notification.live.operation", 0);
                bundle.putString("notification.live.event", event);
                bundle.putInt("notification.live.type", type);

                // Collects extend, type 3 and type 4 fields; it is attached to the main bundle
                // only in the type 3 and type 4 branches, so for other types its extend values are
                // not sent.
                Bundle featureBundle = new Bundle();
                // A missing or incomplete extend block is only logged; the card is still posted
                if (notificationData.containsKey("extend")) {
                    JSONObject extendObject = notificationData.getJSONObject("extend");
                    if (extendObject.containsKey("type")) {
                        int extendType = extendObject.getIntValue("type");
                        featureBundle.putInt("notification.live.feature.extendType", extendType);

                        // Types 1 and 2 carry text and types 3 and 4 carry an image; any other
                        // extend type records only the type.
                        if (extendType == 1 || extendType == 2) {
                            if ( !extendObject.containsKey("text") ) {
                                LoggerFactory.getTraceLogger().info(TAG, "extend block require text");
                            } else {
                                featureBundle.putString("notification.live.feature.extendText",
                                        extendObject.getString("text"));
                            }
                        } else if (extendType == 3 || extendType == 4) {
                            if ( !extendObject.containsKey("image") ) {
                                LoggerFactory.getTraceLogger().info(TAG, "extend block require image");
                            } else {
                                String extendImage = extendObject.getString("image");
                                int extendImageResId = context.getResources().getIdentifier(extractNameFromPath(extendImage), "drawable", context.getPackageName());
                                if (extendImageResId == 0) {
                                    LoggerFactory.getTraceLogger().info(TAG, "extend block image resId is 0");
                                }
                                // Like the other image lookups, an unresolved name is logged and
                                // the Icon is still built with resource id 0.
                                featureBundle.putParcelable("notification.live.feature.extendImage",
                                        Icon.createWithResource(context, extendImageResId));
                            }
                        }
                    }
                }

                if (type == 4) {
                    featureBundle.putString("notification.live.feature.titleText", firstLine);
                    featureBundle.putString("notification.live.feature.contentText", secondLine);
                    // Color.parseColor throws IllegalArgumentException for a malformed color
                    // string; the catch then logs it and no card is posted.
                    featureBundle.putInt("notification.live.feature.underlineColor", Color.parseColor(underlineColor));

                    // With no descPic in the payload the name is empty, getIdentifier returns 0,
                    // and an Icon with id 0 is still sent.
                    int descPicResId = context.getResources().getIdentifier(extractNameFromPath(descPic), "drawable", context.getPackageName());
                    if (descPicResId == 0) {
                        LoggerFactory.getTraceLogger().info(TAG, "feature resId is 0");
                    }
                    featureBundle.putParcelable("notification.live.feature.descPic",
                            Icon.createWithResource(context, descPicResId));
                    bundle.putBundle("notification.live.feature", featureBundle);
                }

                if (type == 3) {
                    // getNodeIcons falls back to defaults, so this list is normally filled, though
                    // it can be null if building the defaults itself failed.
                    ArrayList<Icon> nodeIcons = getNodeIcons(context, nodeIconsObject);
                    featureBundle.putParcelableArrayList("notification.live.feature.nodeIcon", nodeIcons);

                    // An absent indicatorIcon leaves the name empty, so the lookup yields 0 and is
                    // logged, but the card is still posted.
                    int indicatorIconResId = context.getResources().getIdentifier(extractNameFromPath(indicatorIcons), "drawable", context.getPackageName());
                    if (indicatorIconResId == 0) {
                        LoggerFactory.getTraceLogger().info(TAG, "indicatorResId is 0");
                    }
                    featureBundle.putParcelable("notification.live.feature.indicatorIcon",
                            Icon.createWithResource(context, indicatorIconResId));
                    featureBundle.putInt("notification.live.feature.progressType", progressType);
                    featureBundle.putInt("notification.live.feature.indicatorType", indicatorType);
                    featureBundle.putInt("notification.live.feature.progress", progress);
                    featureBundle.putInt("notification.live.feature.progressColor", Color.parseColor(colorString));
                    featureBundle.putInt("notification.live.feature.progressBgColor", Color.parseColor(bgColorString));
                    bundle.putBundle("notification.live.feature", featureBundle);
                }

                // The capsule block is sent for every type, built from capsuleData or the defaults
                // set above.
                Bundle capsuleBundle = new Bundle();
                capsuleBundle.putInt("notification.live.capsuleStatus", status);
                capsuleBundle.putInt("notification.live.capsuleType", capsuleType);
                capsuleBundle.putParcelable("notification.live.capsuleIcon",
                        Icon.createWithResource(context, context.getResources().getIdentifier("alipay_logo_capsule", "drawable", context.getPackageName())));
                capsuleBundle.putInt("notification.live.capsuleBgColor", Color.parseColor(CapsulebgColor));
                capsuleBundle.putString("notification.live.capsuleTitle", title1);
                capsuleBundle.putString("notification.live.capsuleContent", content2);
                bundle.putBundle("notification.live.capsule", capsuleBundle);

                Icon logoIcon = Icon.createWithResource(context, context.getResources().getIdentifier("alipay_logo_new", "drawable", context.getPackageName()));

                Notification notification = new Notification.Builder(context, HUAWEI_CHANNEL_ID)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setSmallIcon(logoIcon)
                        .setContentIntent(getLinkIntent(context, clickUri))
                        .addExtras(bundle).build();
                // Posting under activityId replaces any earlier card with the same id, so a push
                // with a repeated id updates the card in place.
                notificationManager.notify(activityId, notification);
                // Stored only after notify returns, so a card that failed to post is never
                // re-posted by cancelCard.
                notifyExistMap.put(activityId, notification);
            } else {
                LoggerFactory.getTraceLogger().info(TAG, "Build.VERSION.SDK_INT: < O");
                return;
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "notifyCard error :" + e.getMessage());
        }
    }

    // Re-posts every shown card with operation 2 so the system ends it
    public static void cancelCard(Context context) {
        try {
            LoggerFactory.getTraceLogger().info(TAG, "cancelCard");
            // Static, so it needs only a context and the shared map; a null context or an empty
            // map ends the call with a log line.
            if (context == null) {
                LoggerFactory.getTraceLogger().info(TAG, "context is null");
                return;
            }
            if (notifyExistMap.isEmpty()) {
                LoggerFactory.getTraceLogger().info(TAG, "notifyExistMap is empty");
                return;
            }
            final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            for (Iterator<Integer> iterator = notifyExistMap.keySet().iterator(); iterator.hasNext(); ) {
                Integer activityId = iterator.next();
                Notification notification = notifyExistMap.get(activityId);
                // Changes the extras of the stored Notification object itself, then re-notifies
                // under the same id so the posted card is replaced by one carrying operation 2.
                Bundle extra = notification.extras;
                extra.putInt("notification.live.operation", 2);
                // Entries stay in the map after this, so another call re-posts each card again
                // with operation 2.
                notificationManager.notify(activityId, notification);
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "cancelCard error :" + e.getMessage());
        }
    }
}
