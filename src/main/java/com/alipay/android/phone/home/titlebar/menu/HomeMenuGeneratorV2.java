/*
 * Builds and runs the float menu behind the home title bar's plus button. Stage data becomes
 * HomeMenuItem models, which become MessagePopItem rows shown in a HomeFloatMenuV2. generateMenu
 * first renders whatever models are cached under STAGE_NAME. It then fetches stage data
 * asynchronously, rebuilds the rows, re-renders them on the main thread and rewrites the cache.
 * Each row's externParam map holds its model, badge state and badge payloads, and that map is the
 * state shared by the image loader, the badge query, the click handler, tryClearBadge and the spm
 * logging, which all number a row at position p as "a14.b62.c16663.(p+1)".
 */
package com.alipay.android.phone.home.titlebar.menu;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alipay.android.launcher.BusCodeUtil;
import com.alipay.android.launcher.ChannelInfoUtil;
import com.alipay.android.phone.home.titlebar.TitleMenuButton;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.android.phone.wallet.spmtracker.SpmTracker;
import com.alipay.mobile.antui.dialog.AUAbsMenu;
import com.alipay.mobile.antui.dialog.AUV2FloatMenu;
import com.alipay.mobile.antui.iconfont.model.IconInfo;
import com.alipay.mobile.antui.iconfont.model.MessagePopItem;
import com.alipay.mobile.badgesdk.api.BadgeSDKService;
import com.alipay.mobile.badgesdk.api.callback.IBadgeSpaceInfoCallback;
import com.alipay.mobile.badgesdk.api.model.BadgeInfo;
import com.alipay.mobile.badgesdk.api.model.BadgeRequest;
import com.alipay.mobile.badgesdk.api.model.BadgeSpaceInfo;
import com.alipay.mobile.common.androidannotations.MicroServiceUtil;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.utils.LogCatUtil;
import com.alipay.mobile.common.utils.StringUtils;
import com.alipay.mobile.commonbiz.image.ImageWorker;
import com.alipay.mobile.commonbiz.image.ImageWorkerCallback;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.SchemeService;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.app.Stage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * menu Generator
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeMenuGeneratorV2 {


    static String TAG = "HomeMenuGeneratorV2";

    /**
     * Stage code used as the cache key and passed to the App getters for name, icon and scheme;
     * the entries themselves come only from stages whose code equals CHILD_STAGE_NAME.
     */
    public static @NonNull String STAGE_NAME = "homePlusStageV2";
    /**
     * Stage code that buildMenuItemsWithStageData filters on; apps in any other stage of the
     * fetched result are ignored.
     */
    private static @NonNull
    String CHILD_STAGE_NAME = "homePlusStageV2SE1";

    /**
     * externParam key under which each row stores its HomeMenuItem; click handling, image loading,
     * badges and dismiss logging look the model up by this key, so a row without it does nothing
     * on click and is never badged.
     */
    static @NonNull
    String HOME_MENU_ITEM_MODEL_KEY = "HOME_MENU_ITEM_MODEL_KEY";
    /**
     * externParam key holding the BadgeInfo attached by setupBadge; tryClearBadge reports a click
     * only when it is present.
     */
    static @NonNull String HOME_MENU_BADGE_INFO_PAYLOAD = "HOME_MENU_BADGE_INFO_PAYLOAD";

    /**
     * externParam key holding the BadgeSpaceInfo from the same badge update, passed back with the
     * click report when present.
     */
    static String HOME_MENU_BADGE_SPACE_INFO_PAYLOAD = "HOME_MENU_BADGE_SPACE_INFO_PAYLOAD";

    /**
     * App id whose row is shown only while BusCodeUtil.checkBusCodeSwitch() is true; it is also
     * one of the two ids with a bundled icon in findLocalDrawable.
     */
    private static @NonNull
    String APPID_BUSCODE = "200011235";
    /**
     * Biz code passed to every SpmTracker call and to the menu-level Torch binding.
     */
    private static @NonNull
    String HOME_SPM_TYPE = "ALIPAYHOME"; // ALIPAYHOME

    /**
     * channelId
     */
    private static final String KEY_CHANNEL = "ch_homeplus";

    /**
     * auto spm
     * @param subMenu
     * @param itemList
     */
    public static void autoSpmHomeMenuItem(ListView subMenu, List<MessagePopItem> itemList) {

        // Everything is gated by the config switch; when it is off no per-row Torch binding
        // happens.
        if (HomeConfig.homeAutoSpmEnable()){

            // getChildCount only counts rows that are currently laid out, which is why
            // generateMenu calls this from a post on the ListView; before layout the count is 0
            // and nothing is bound.
            if (subMenu == null || subMenu.getChildCount() == 0){
                LoggerFactory.getTraceLogger().debug(TAG, "autoSpmHomeMenuItem, listview is null");
                return;
            }

            // Child index i is paired with itemList index i, so the third child gets spm
            // "a14.b62.c16663.3" and the item at index 2.
            for (int i = 0; i < subMenu.getChildCount(); i++){
                View view = subMenu.getChildAt(i);
                if (view == null || itemList == null){
                    continue;
                }

                // Children beyond the end of the item list get no spm.
                if (i >= itemList.size()){
                    continue;
                }

                final MessagePopItem item = itemList.get(i);

                String addSpm = String.format("a14.b62.c16663.%d", (i + 1));

                // The spm is bound once per view, but the listener reads badge state when each
                // event fires, so a badge added or cleared after binding is still reflected.
                Torch.forView(view)
                        .setSpm(addSpm)
                        .addManualSpm(false)
                        .addExtParam("appid", "")
                        .setLogEventListener(new OnEventListener<Object>() {
                            @Override
                            public void OnEvent(LogEvent<Object> logEvent) {
                                // haveRedDot is "Y" while setupBadge has left a badgeType (red
                                // point or text) on the row and "N" once tryClearBadge removed it;
                                // no param is added when the item or its externParam is null.
                                if (item!= null && item.externParam != null){
                                    if (item.externParam.containsKey("badgeType")){
                                        logEvent.addParam("haveRedDot", "Y");
                                    } else {
                                        logEvent.addParam("haveRedDot", "N");
                                    }
                                }
                            }
                        })
                        .bind();
            }
        }
    }

    /**
     * convert stage data to menu item
     * @param context
     * @param resultList
     * @return
     */
    public static List<HomeMenuItem> buildMenuItemsWithStageData(@NonNull Context context, List<Stage> resultList) {
        // Entries follow stage order, then app order within each matching stage; null apps are
        // skipped and repeated app ids are kept as separate entries.
        List<HomeMenuItem> menuItems = new ArrayList<>();

        // resultList and each matching stage's app list must be non-null, since both are iterated
        // directly.
        for (Stage stage : resultList) {
            if (!CHILD_STAGE_NAME.equals(stage.getStageCode())) {
                continue;
            }
            List<App> apps = stage.getApps();
            for (App app : apps) {
                if (app == null) {
                    continue;
                }

                String appId = app.getAppId();
                LoggerFactory.getTraceLogger().debug(TAG, "buildMenuItemsWithStageData, stage app :" + appId);

                HomeMenuItem.StageMenuItem stageMenuItem = new HomeMenuItem.StageMenuItem();
                stageMenuItem.appId = appId;
                // Name, icon URL and scheme are read with STAGE_NAME even though the stage was
                // matched on CHILD_STAGE_NAME.
                stageMenuItem.title = app.getName(STAGE_NAME);
                stageMenuItem.iconUrl = app.getIconUrl(STAGE_NAME);
                stageMenuItem.scheme = app.getStageSchemaUri(STAGE_NAME);

                HomeMenuItem menuItem = new HomeMenuItem(stageMenuItem);
                menuItems.add(menuItem);
            }
        }

        return menuItems;
    }

    /**
     * build menuItem to msgPopItem
     *
     * @param context
     * @return
     */
    @Nullable
    public static ArrayList<MessagePopItem> buildMessagePopItems(Context context, List<HomeMenuItem> menuItems) {
        // Returns a new list on every path; with no usable entries it is empty, which generateMenu
        // treats as nothing to show from cache.
        ArrayList<MessagePopItem> itemList = new ArrayList<>();

        // menuItems must be non-null. Rows keep menu order, but entries without a stage app or
        // rejected by constructStagePopItem are dropped, so a row's index can be smaller than its
        // model's index.
        for (HomeMenuItem menu : menuItems) {
            if (menu.getmStateApp() == null) {
                continue;
            }
            MessagePopItem item = constructStagePopItem(menu.getmStateApp(), context);
            if (item != null) {
                LoggerFactory.getTraceLogger().debug(TAG, "stage in pop item :" + item.title);

                itemList.add(item);
                // The list and this map hold the same objects, so putting the model after add is
                // still visible through itemList; constructStagePopItem creates externParam on
                // every non-null return.
                item.externParam.put(HOME_MENU_ITEM_MODEL_KEY, menu);

                LoggerFactory.getTraceLogger().debug(TAG, "buildMessagePopItems : " + item.title + "." + item.externParam);
            } else {
                LoggerFactory.getTraceLogger().error(TAG, "constructStagePopItem return null;");
            }
        }

        return itemList;
    }

    /**
     * trans stageApp to messagePopItem
     * @param stageApp
     * @param context
     * @return
     */
    @Nullable
    public static MessagePopItem constructStagePopItem(@NonNull HomeMenuItem.StageMenuItem stageApp, @NonNull Context context) {
        // Returning null drops the entry from the menu, so the row for APPID_BUSCODE appears only
        // while the switch is open.
        if (APPID_BUSCODE.equals(stageApp.appId)){
            if (!BusCodeUtil.checkBusCodeSwitch()){
                return null;
            } else{
                LoggerFactory.getTraceLogger().info(TAG, "homeTitle_BusCode_switch is open!");
            }
        }

        MessagePopItem item = new MessagePopItem();
        // basic
        item.title = stageApp.title;

        // icon
        Drawable drawable = null;
        // The icon falls back in three steps: the bundled drawable for the app id, then the fixed
        // default resource, and if both fail an IconInfo wrapping null; downloadImage may later
        // replace it with the remote icon.
        try{
            drawable = findLocalDrawable(stageApp.appId, context);
        } catch (Exception e){
            LoggerFactory.getTraceLogger().error(TAG, "get local resource failed", e);
        }

        if (drawable == null){
            try{
                LoggerFactory.getTraceLogger().debug(TAG, "use default icon instead");
                // default menu icon
                drawable = ContextCompat.getDrawable(context, 855965818);
            } catch (Exception e){
                LoggerFactory.getTraceLogger().error(TAG, e);
            }
        }

        item.icon = new IconInfo(drawable);
        item.externParam = new HashMap<>();

        // set spmId
        item.externParam.put("spmKey", stageApp.appId);
        return item;
    }

    /**
     * download image for menu Items
     *
     * @param itemList
     * @param menu
     * @param context
     * @param menuAnchor
     */
    public static void downloadImage(ArrayList<MessagePopItem> itemList, @NonNull final AUAbsMenu menu, @NonNull Context context, @NonNull final View menuAnchor) {
        // One ImageWorker serves every load started here; each load completes asynchronously and
        // independently of the others.
        ImageWorker imageWorker = new ImageWorker(context);
        for (int i = 0; i < itemList.size(); i++) {
            MessagePopItem messagePopItem = itemList.get(i);
            HomeMenuItem item = (HomeMenuItem) messagePopItem.externParam.get(HOME_MENU_ITEM_MODEL_KEY);
            // Only stage rows with a non-empty iconUrl are loaded; other rows keep the icon chosen
            // in constructStagePopItem, and so does any row whose load fails, because onFailure
            // does nothing.
            if (item != null && item.getmItemType() == HomeMenuItem.MENU_ITEM_TYPE_STAGE ) {
                if (item.getmStateApp() != null && !StringUtils.isEmpty(item.getmStateApp().iconUrl)) {
                    String iconUrl = item.getmStateApp().iconUrl;
                    // The IconInfo captured here is the row's own object, so changing it in
                    // onSuccess changes what the menu draws without rebuilding rows.
                    final IconInfo iconInfo = messagePopItem.icon;
                    imageWorker.loadImage(iconUrl, new ImageWorkerCallback() {
                        @Override
                        public void onSuccess(String s, BitmapDrawable bitmapDrawable) {
                            // Each successful load refreshes the whole menu from itemList, so a
                            // menu with three remote icons is redrawn up to three times; the cast
                            // requires menu to be a HomeFloatMenuV2.
                            iconInfo.drawable = bitmapDrawable;
                            iconInfo.type = 3;
                            ((HomeFloatMenuV2) menu).refreshWithData(menuAnchor, itemList);
                        }

                        @Override
                        public void onFailure(String s, int i, String s1) {
                        }

                        @Override
                        public void onStart(String s) {
                        }

                        @Override
                        public void onCancel(String s) {
                        }

                        @Override
                        public void onProgress(String s, double v) {
                        }
                    });
                }
            }
        }
    }

    /**
     * @param appId
     * @return drawable
     */
    @Nullable
    public static Drawable findLocalDrawable(@Nullable String appId, @NonNull Context context) {
        Drawable reource = null;
        // A null or empty app id returns null, and constructStagePopItem then falls back to the
        // default icon.
        if (StringUtils.isEmpty(appId)) {
            return reource;
        }

        int localImgId = 0;
        // Only these two app ids have bundled icons; the resource name is "menu_item_" plus the
        // id, so "20000835" looks up drawable "menu_item_20000835" in the openplatform package.
        if (("20000835".equals(appId) || "200011235".equals(appId))) {
            // 通过APPID，获取本地资源ID
            String resName = "menu_item_" + appId;
            localImgId = context.getResources().getIdentifier(resName, "drawable", "com.alipay.android.phone.openplatform");
        }

        // getIdentifier yields 0 when no such resource exists, and every other app id also leaves
        // 0 here, so both cases log and return null.
        if (localImgId == 0) {
            LogCatUtil.error(TAG, "get resource return 0, appid ：" + appId);
            return reource;
        }

        // 获取资源
        reource = ContextCompat.getDrawable(context, localImgId);
        LoggerFactory.getTraceLogger().debug(TAG, "local drawable id" + localImgId + "drawable : " + reource);
        return reource;
    }

    /**
     * Returns whatever the cache manager holds for STAGE_NAME, possibly null or empty;
     * generateMenu writes this cache with the models built from each non-empty remote fetch.
     */
    @Nullable
    public static List<HomeMenuItem> genMenuItems(@NonNull Context context) {
        // use cache to render a fake stage data
        return HomeAppCacheManager.Instance(context)
                .fetchCache(HomeMenuItem.class, HomeMenuGeneratorV2.STAGE_NAME);
    }

    /**
     * Returns the menu at once, visible only if the cache had usable rows; itemList is the
     * caller's list and is overwritten in place with the rows currently on screen, so the caller
     * can use it later, e.g. for logSpmOnDismiss.
     */
    @SuppressWarnings("WeakerAccess")
    @Nullable
    public static AUAbsMenu generateMenu(@NonNull final Context context, @NonNull final View menuAnchor,
                                         @Nullable final TitleMenuButton.EventListener listener,
                                         @NonNull final List<MessagePopItem> itemList) {

        // One menu instance serves both the cached render and the remote re-render, and every
        // callback below captures it.
        final HomeFloatMenuV2 v = new HomeFloatMenuV2(context);

        // 先用缓存数据展示
        LoggerFactory.getTraceLogger().debug(TAG, "generateMenu");
        List<HomeMenuItem> menuItems = genMenuItems(context);
        // On the cached path the menu is shown, clicks are wired and icon downloads start; badges
        // and per-row auto spm are set up only on the remote path.
        if (menuItems != null && !menuItems.isEmpty()) {

            ArrayList<MessagePopItem> localItemList = buildMessagePopItems(context, menuItems);
            if (localItemList != null && localItemList.size() != 0) {
                LoggerFactory.getTraceLogger().debug(TAG, "build float menu by cache");
                // The click listener is bound to localItemList, so positions map to cached rows
                // until the remote path rebinds it.
                setupClickListener(context, v, localItemList, listener);

                v.showFloatMenu(menuAnchor, localItemList);
                LoggerFactory.getTraceLogger().debug(TAG, "render menu with local data. " + localItemList);
                // clear followed by addAll keeps the caller's list reference while swapping its
                // contents.
                itemList.clear();
                itemList.addAll(localItemList);

                downloadImage(localItemList, v, context, menuAnchor);

            }
        }

        // The fetch runs whether or not the cache render happened. View work in the callback is
        // posted to the main looper, while updateCache runs on the callback's own thread.
        HomeAppCacheManager.Instance(context).fetchCacheAsync(HomeMenuGeneratorV2.STAGE_NAME, new HomeAppCacheManager.CompletionListener() {
            @Override
            public void onCompletion(List<Stage> results) {
                // A null or empty result leaves the cached menu as it is; a non-empty result with
                // no matching child stage still produces an empty popItems, which replaces the
                // shown rows and the caller's list.
                if (results != null && results.size() != 0) {
                    final List<HomeMenuItem> menuItems = buildMenuItemsWithStageData(context, results);
                    final ArrayList<MessagePopItem> popItems = buildMessagePopItems(context, menuItems);

                    // display view with stage data
                    LoggerFactory.getTraceLogger().debug(TAG, "build float with stage data");

                    Handler mHandler = new Handler(Looper.getMainLooper());
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            LoggerFactory.getTraceLogger().debug(TAG, "render menu with remote data, begin");

                            // refresh view
                            v.showFloatMenu(menuAnchor, popItems);

                            setupClickListener(context, v, popItems, listener);
                            downloadImage(popItems, v, context, menuAnchor);
                            // The badge query runs only here, after the remote rows are on screen,
                            // so badge keys land on the row objects the menu actually displays.
                            setupBadge(popItems, v, menuAnchor);

                            itemList.clear();
                            itemList.addAll(popItems);

                            // load menu call back to notify
                            if (listener != null) {
                                listener.onClick(false);
                            }

                            // do auto spm
                            ListView subMenu = v.getListView();
                            // Posting to the ListView defers binding until its rows are laid out,
                            // since autoSpmHomeMenuItem only sees children that already exist.
                            subMenu.post(new Runnable() {
                                @Override
                                public void run() {
                                    autoSpmHomeMenuItem(v.getListView(), popItems);
                                }
                            });
                        }
                    });

                    // The cache stores the models, not the rows, so the next generateMenu rebuilds
                    // rows and icons from them.
                    HomeAppCacheManager.Instance(context).updateCache(menuItems, HomeMenuGeneratorV2.STAGE_NAME);
                }
            }
        });

        // torch
        // home page spm
        if (HomeConfig.homeAutoSpmEnable()){
            // Menu-level spm bound on the ListView itself, separate from the per-row spm bound in
            // autoSpmHomeMenuItem.
            Torch.forView(v.getListView())
                    .setSpm("a14.b62.c1248")
                    .setBizCode(HOME_SPM_TYPE)
                    .addManualSpm(false)
                    .bind();
        }

        return v;
    }

    /**
     * The service is looked up on every call rather than held; setupBadge checks the result for
     * null before use.
     */
    public static BadgeSDKService getBadgeSdkService() {
        return MicroServiceUtil.getExtServiceByInterface(BadgeSDKService.class);
    }

    /**
     * 首页标题栏 加号点击，处理消息列表项点击
     *
     * @param msgPopItem
     * @param menuItem
     * @param position
     * @param listener
     */
    public static void handleMessageItemClick(@NonNull final MessagePopItem msgPopItem, @NonNull final HomeMenuItem menuItem, final int position,
                                              @Nullable final TitleMenuButton.EventListener listener, @NonNull Context mContext) {
        // Returns before launching, logging, badge clearing or notifying the listener when there
        // is no stage app to open.
        if (menuItem == null || menuItem.getmStateApp() == null) {
            HomeLoggerUtils.debug(TAG, "handleMessageItemClick, menuItem is null or menuItem.getmStateApp() is null");
            return;
        }

        LoggerFactory.getTraceLogger().debug(TAG, "handleMessageItemClick, stage app:" + menuItem.getmStateApp().appId + " scheme:" + menuItem.getmStateApp().scheme);

        // A non-empty scheme takes priority; otherwise the app is started by its id, with the
        // channel and timestamp carried in a Bundle.
        String backupSchemePrefix =  menuItem.getmStateApp().scheme;
        try {
            // One timestamp is shared by the launch and the click log, so the two records can be
            // matched.
            long timestamp = System.currentTimeMillis();
            if (!StringUtils.isEmpty(backupSchemePrefix)) {
                String schemeWithChannelInfo = ChannelInfoUtil.addChannelInfoForScheme(backupSchemePrefix, KEY_CHANNEL);
                // The timestamp is only added when the scheme has none. It is appended with '&',
                // so "x?a=1" becomes "x?a=1&timestamp=<millis>".
                if(!TextUtils.isEmpty(schemeWithChannelInfo) && !schemeWithChannelInfo.contains("&timestamp")){
                    schemeWithChannelInfo = schemeWithChannelInfo + String.format("&%s=%s", "timestamp", timestamp);
                }
                // If SchemeService is not found nothing is opened, but the click is still logged
                // below.
                SchemeService schemeService = AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(SchemeService.class.getName());
                if(schemeService != null){
                    schemeService.process(Uri.parse(schemeWithChannelInfo));
                }
            } else {
                //启动app
                Bundle bundle = new Bundle();
                ChannelInfoUtil.addChannelInfoForBundle(bundle, KEY_CHANNEL);
                bundle.putLong("timestamp", timestamp);

                AlipayApplication
                        .getInstance()
                        .getMicroApplicationContext()
                        .startApp("20000001", menuItem.getmStateApp().appId, bundle);
            }

            // Same numbering as autoSpmHomeMenuItem: position 0 reports "a14.b62.c16663.1".
            String spmId = String.format("a14.b62.c16663.%d", (position + 1));
            Map<String, String> params = new HashMap<>();
            params.put("appid", menuItem.getmStateApp().appId);

            // This is read before tryClearBadge runs, so a badged row logs "Y" for the very click
            // that clears its badge.
            if (msgPopItem.externParam.containsKey("badgeType")) {
                params.put("haveRedDot", "Y");
            } else {
                params.put("haveRedDot", "N");
            }
            params.put("timestamp", timestamp + "");
            SpmTracker.click(mContext, spmId, HOME_SPM_TYPE, params);
        } catch (Exception e) {
            // Launch and logging failures are caught together; badge clearing and the listener
            // callback still run afterwards.
            LogCatUtil.error(TAG, "handleMessageItemClick got error, result: -1", e);
        }

        tryClearBadge(msgPopItem);

        if (listener != null) {
            // The listener gets the position after the launch attempt, whether or not that attempt
            // succeeded.
            listener.onItemClick(position);
        }
    }

    /**
     * Sends one exposure per non-null row; position advances only for non-null rows, so with no
     * nulls row i is exposed as "a14.b62.c16663.(i+1)".
     */
    public static void logSpmOnDismiss(@NonNull final AUAbsMenu menu, @NonNull List<MessagePopItem> itemList) {
        int position = 0;
        for (MessagePopItem item : itemList) {
            if (item == null) {
                continue;
            }
            String spmId = String.format("a14.b62.c16663.%d", (position + 1));

            Map<String, String> params = new HashMap<>();
            // Rows without a model are still exposed, with empty params.
            if (item.externParam != null && item.externParam.containsKey(HOME_MENU_ITEM_MODEL_KEY)){
                HomeMenuItem menuItem = (HomeMenuItem) item.externParam.get(HOME_MENU_ITEM_MODEL_KEY);
                if (menuItem != null && menuItem.getmStateApp() != null && menuItem.getmStateApp().appId != null){
                    params.put("appid", menuItem.getmStateApp().appId);
                }

                if (item.externParam.containsKey("badgeType")){
                    params.put("haveRedDot", "Y");
                } else {
                    params.put("haveRedDot", "N");
                }
            } else{
                LoggerFactory.getTraceLogger().debug(TAG, "logSpmOnDismiss invalid extern Param");
            }

            SpmTracker.expose(menu, spmId, HOME_SPM_TYPE, params);
            position++;
        }
    }

    /**
     * When the config switch is off or the badge service is missing, nothing is queried and rows
     * keep whatever badge keys they already carry.
     */
    public static void setupBadge(@NonNull final ArrayList<MessagePopItem> itemList, final AUAbsMenu menu, @NonNull final View anchor) {

        if (!HomeConfig.homePlusPopupWindowBadgeEnable()){
            LoggerFactory.getTraceLogger().debug(TAG, "setupBadge , disable ,return");
            return;
        }

        BadgeSDKService sdkService = getBadgeSdkService();
        if (sdkService == null){
            return;
        }

        // The space code returned by getSpaceCode selects which badges come back; each row's badge
        // is then looked up by its app id.
        sdkService.queryBadgeInfo(new IBadgeSpaceInfoCallback() {
            @Override
            public void onBadgeSpaceInfoUpdate(BadgeSpaceInfo badgeSpaceInfo) {
                LoggerFactory.getTraceLogger().debug(TAG, "onBadgeSpaceInfoUpdate");

                // format menuItem
                for (MessagePopItem item : itemList) {
                    Object object = item.externParam.get(HOME_MENU_ITEM_MODEL_KEY);
                    if (object != null && object instanceof HomeMenuItem) {
                        HomeMenuItem menuItem = (HomeMenuItem) object;
                        if (menuItem.getmItemType() == HomeMenuItem.MENU_ITEM_TYPE_STAGE && menuItem.getmStateApp() != null) {
                            LoggerFactory.getTraceLogger().debug(TAG, "onBadgeSpaceInfoUpdate , do on :" + menuItem.getmStateApp().appId);

                            // clear pre data
                            item.externParam.remove("badgeType");
                            item.externParam.remove("badgeText");

                            Map<String, BadgeInfo> infos = badgeSpaceInfo.badgeInfos;
                            if (infos != null) {
                                BadgeInfo badgeInfo = infos.get(menuItem.getmStateApp().appId);
                                if (badgeInfo != null) {
                                    // Content "." marks a plain red point; any other content is
                                    // shown as text, so content "3" gives badgeType "msg_text" and
                                    // badgeText "3".
                                    if (".".equals(badgeInfo.content)) {
                                        LoggerFactory.getTraceLogger().debug(TAG, "onBadgeSpaceInfoUpdate, badge point:" + menuItem.getmStateApp().appId);
                                        item.externParam.put("badgeType", "msg_redpoint");
                                    } else {
                                        LoggerFactory.getTraceLogger().debug(TAG, "onBadgeSpaceInfoUpdate, badge text:" + menuItem.getmStateApp().appId);
                                        item.externParam.put("badgeType", "msg_text");
                                        item.externParam.put("badgeText", badgeInfo.content);
                                    }

                                    // cache some info, for backtrace
                                    // 1. cache badge info
                                    item.externParam.put(HOME_MENU_BADGE_INFO_PAYLOAD, badgeInfo);

                                    // 2. cache spaceInfo
                                    item.externParam.put(HOME_MENU_BADGE_SPACE_INFO_PAYLOAD, badgeSpaceInfo);

                                    // With the rollback switch on, SHOW is reported with the badge
                                    // alone; otherwise the space info is sent as well, matching
                                    // the choice tryClearBadge makes for CLICK.
                                    if (HomeConfig.homeFeedbackUseSpaceInfoRollback()){
                                        sdkService.reportAction(BadgeSDKService.ACTION.SHOW, badgeInfo);
                                    } else{
                                        // report badge show
                                        sdkService.reportAction(BadgeSDKService.ACTION.SHOW, badgeSpaceInfo, badgeInfo, null, false);
                                    }
                                } else {
                                    LoggerFactory.getTraceLogger().debug(TAG, "badgeInfo null");
                                }
                            }
                        }
                    }
                }

                // The row maps were changed in place; the refresh runs on the main thread and only
                // while the menu is still showing, so a dismissed menu is not redrawn.
                Handler mHandler = new Handler(Looper.getMainLooper());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // refresh menu view
                        if (menu!= null && menu.isShowing()){
                            ((HomeFloatMenuV2) menu).refreshWithData(anchor, itemList);
                        }
                    }
                });
            }

            @Override
            public List<String> getValidWidgetIdList() {
                return null;
            }

            @Override
            public void localBadgeClickedToDismiss(BadgeRequest br) {

            }

            @Override
            public String getSpaceCode() {
                return "BADGE_ALIPAY_HOME_PLUS";
            }
        });
    }

    /**
     * list is captured by reference, so click position p resolves to list.get(p) at click time;
     * generateMenu rebinds this listener whenever it switches lists, and menu must be an
     * AUV2FloatMenu for the final cast.
     */
    public static void setupClickListener(final Context context, final AUAbsMenu menu, @NonNull final List<MessagePopItem> list, @Nullable final TitleMenuButton.EventListener listener) {
        AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Any exception, including an out-of-range position, is logged; the finally block
                // hides the menu in every case, including rows without a model.
                try {
                    MessagePopItem item = list.get(position);
                    LoggerFactory.getTraceLogger().debug(TAG, "float menu item onclick:" + position);
                    if (item != null && item.externParam != null && item.externParam.containsKey(HOME_MENU_ITEM_MODEL_KEY)) {
                        LoggerFactory.getTraceLogger().debug(TAG, "float menu iten onclick, title:" + item.title);

                        HomeMenuItem menuItem = (HomeMenuItem) item.externParam.get(HOME_MENU_ITEM_MODEL_KEY);

                        if (menuItem != null) {
                            HomeMenuGeneratorV2.handleMessageItemClick(item, menuItem, position, listener, context);
                        }
                    }
                } catch (Exception e) {
                    LoggerFactory.getTraceLogger().error(TAG, e);
                } finally {
                    menu.hideDrop();
                }
            }
        };

        ((AUV2FloatMenu) menu).setOnClickListener(mOnItemClickListener);
    }


    /**
     * Reports a click only for rows that still carry both the stored BadgeInfo and a badgeType,
     * then removes the badge keys so later clicks and spm events see no red dot; the payload keys
     * stay in place.
     */
    public static void tryClearBadge(@NonNull MessagePopItem msgPopItem) {
        // report badge click
        if (msgPopItem.externParam == null || !msgPopItem.externParam.containsKey(HOME_MENU_BADGE_INFO_PAYLOAD)) {
            return;
        } else {
            BadgeInfo badgeInfo = (BadgeInfo) msgPopItem.externParam.get(HOME_MENU_BADGE_INFO_PAYLOAD);
            Object __space = msgPopItem.externParam.get(HOME_MENU_BADGE_SPACE_INFO_PAYLOAD);
            BadgeSpaceInfo spaceInfo = null;
            if (__space instanceof BadgeSpaceInfo){
                spaceInfo = (BadgeSpaceInfo) __space;
            }
            if (badgeInfo != null && msgPopItem.externParam.containsKey("badgeType")) {

                HashMap<String, String> customExtInfo = new HashMap<>();
                customExtInfo.put("FAST_RETURN_DISMISS_BADGE", "true");
                // The space info is sent only when the rollback switch is off and a BadgeSpaceInfo
                // was stored; otherwise null is passed in its place.
                if (HomeConfig.homeFeedbackUseSpaceInfoRollback() || spaceInfo == null){
                    getBadgeSdkService().reportAction(BadgeSDKService.ACTION.CLICK, null, badgeInfo, customExtInfo, false);
                }else {
                    getBadgeSdkService().reportAction(BadgeSDKService.ACTION.CLICK, spaceInfo, badgeInfo, customExtInfo, false);
                }
                msgPopItem.externParam.remove("badgeType");
                msgPopItem.externParam.remove("badgeText");
            }
        }
    }
}
