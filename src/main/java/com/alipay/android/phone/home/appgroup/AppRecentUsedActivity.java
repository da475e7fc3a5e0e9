/*
 * Shows the recently used apps in a list built in code: a title over a ListView that fills the
 * rest of the screen. onCreate loads the apps into containerView, binds taps and long presses to
 * listener objects that get this activity, then asks the item animations for every listed app id
 * in the HOME_MARKET scene; NoArgQueryTask receives the answer and sets cornerBadge.
 * removeRecentApp drops an app from the recent history service and from containerView, then
 * redraws the list.
 */
package com.alipay.android.phone.home.appgroup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.android.phone.home.animation.DynamicInfoWrapper;
import com.alipay.android.phone.home.animation.ItemAnimationManager;
import com.alipay.android.phone.home.animation.ItemAnimationSceneEnum;
import com.alipay.android.phone.home.manager.LauncherAppUtils;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.mobile.framework.app.ui.BaseActivity;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService;
import com.alipay.mobile.openplatform.component.api.HomeAppManageCPService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import home.recent.NoArgQueryTask;
import home.recent.RecentAppClickListener;
import home.recent.RecentAppLongClickListener;

/**
 * The recently used apps ("recentUseMore"): a tap opens an app, a long press offers to add it to
 * home or to remove it from the list; corner badges of the listed apps come from the item
 * animations.
 */
public class AppRecentUsedActivity extends BaseActivity {
    /** The listed apps, in list order. */
    public List<AppModel> containerView = new ArrayList<>();
    /**
     * Null until onCreate; it is created before the list listeners are attached.
     */
    public LauncherAppUtils appLauncher;
    /** Corner badges by app id, set by NoArgQueryTask. */
    public Map<String, DynamicInfoWrapper> cornerBadge;
    private ListView listView;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appLauncher = new LauncherAppUtils(this);
        // A zero height with weight 1 gives the list all the height the title leaves.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(HomeLanguageUtils.SingletonHolder.INSTANCE.getString(this, 856162440));
        root.addView(title);
        listView = new ListView(this);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        // Replaces the initial empty list; the adapter reads this field on every call, so later
        // removals show after notifyDataSetChanged.
        containerView = ToolUtils.getAllRecentUseApps();
        adapter = new RecentAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RecentAppClickListener(this));
        listView.setOnItemLongClickListener(new RecentAppLongClickListener(this));

        // App ids are gathered in list order; an entry without an app adds null.
        List<String> appIds = new ArrayList<>();
        for (AppModel model : containerView) {
            appIds.add(model.getAppId());
        }
        ItemAnimationManager.getInstance().getItemAnimationAsync(appIds, ItemAnimationSceneEnum.HOME_MARKET.getScene(),
                new NoArgQueryTask(this));
    }

    /** Deletes the app from the recent history and from the list. */
    public static void removeRecentApp(AppRecentUsedActivity activity, AppModel model, int index) {
        // Without the service only the on-screen list changes, and the app stays in the recent
        // history.
        HomeAppManageCPService service = ComponentService.get(HomeAppManageCPService.class);
        if (service != null) {
            service.deleteRecentApp(model.getAppId(), activity);
        }
        // remove(Object) drops the first entry equal to model, so the index argument does not
        // decide which entry goes.
        activity.containerView.remove(model);
        activity.adapter.notifyDataSetChanged();
    }

    private class RecentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return containerView.size();
        }

        @Override
        public AppModel getItem(int position) {
            return containerView.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids shift after a removal.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled TextView is reused; any other view is replaced by a new one.
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            String appId = getItem(position).getAppId();
            // The app name is looked up on every bind; the app id is shown when the service, the
            // app or its name is missing.
            AppManageService appManage = findServiceByInterface(AppManageService.class.getName());
            App app = appManage == null ? null : appManage.getAppById(appId);
            String name = app == null ? null : app.getName(null);
            view.setText(TextUtils.isEmpty(name) ? appId : name);
            return view;
        }
    }
}
