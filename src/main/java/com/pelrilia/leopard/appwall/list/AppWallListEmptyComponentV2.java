/*
 * Builds the app wall's empty state from the view model's recommendation lists. initViewPager
 * turns a list into a RecommendAdapter that pairs two items per page, and shows the prompt only
 * when the list has items. The view model's loads arrive through onRecommendItemsLoaded, which
 * keeps any pages already built, while loadRecommend(true) and updateRecommendItems rebuild the
 * pages. A click reports spm, adds monitor params and posts EmptyComponentTask on the main
 * handler. attachContext must run before loadRecommend, and onViewCreated before initViewPager;
 * otherwise each logs an error and returns.
 */
package com.pelrilia.leopard.appwall.list;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.pelrilia.leopard.appwall.list.recommend.AppWallListEmptyRecommendHolderItem;
import com.pelrilia.leopard.appwall.list.recommend.AppWallListEmptyRecommendPageView;
import com.pelrilia.leopard.appwall.task.EmptyComponentTask;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.chat.input.InputPanelControl;
import com.pelrilia.leopard.chat.input.MainChatEvent;
import com.pelrilia.leopard.chat.light.ChatBackgroundControl;
import com.pelrilia.leopard.chat.list.Messenger;
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper;
import com.pelrilia.leopard.component.api.UIComponent;
import com.pelrilia.leopard.component.framwork.ComponentContext;
import com.pelrilia.leopard.infra.log.api.Logger;
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil;
import com.pelrilia.leopard.scene.ComponentScene;
import com.pelrilia.leopard.spi.api.ServiceLoader;
import com.pelrilia.leopard.spi.api.ServiceProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.JvmClassMappingKt;

/**
 * Empty state of the app wall: a pager of recommend cards, two per page, fed by AppWallListEmptyViewModel. A card click
 * sends its query to the main chat after 500 ms. CreateAppGuideComponent (the chat's create-app guide) builds on it.
 */
public class AppWallListEmptyComponentV2 extends UIComponent
        implements AppWallListEmptyViewModel.Callback, AppWallListEmptyRecommendPageView.Callback {

    /**
     * The tagged logger is resolved once per component, when the component is built.
     */
    private final Logger logger = ServiceLoader.INSTANCE.findGlobalService(
            JvmClassMappingKt.getKotlinClass(Logger.class), null).tag("AppWallListEmptyComponentV2");
    /**
     * This main-looper handler holds the delayed click tasks. onDestroy clears it, so a click less
     * than 500 ms before destroy never runs its task.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AppWallListEmptyViewModel viewModel;
    private View emptyComponentRootView;
    private View promptView;
    private ViewPager viewPager;
    private RecommendAdapter recommendAdapter;

    public static Logger logger(AppWallListEmptyComponentV2 owner) {
        return owner.logger;
    }

    /**
     * Static accessors to private fields. The adapter stays null until a non-empty list has built
     * pages.
     */
    public static RecommendAdapter recommendAdapter(AppWallListEmptyComponentV2 owner) {
        return owner.recommendAdapter;
    }

    /** Sends the recommend query to the main chat and leaves the hosting activity. */
    public static void handleRecommendItem(AppWallListEmptyComponentV2 owner, AppWallListRecommendItem item) {
        // The host is finished first when it is an Activity. The main chat services are then
        // looked up by scene, not through this component.
        Context context = owner.getComponentContext().getContext();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        // Each main chat service may be missing, and each step is skipped on its own. A missing
        // messenger still lets the background and the input panel update.
        ChatBackgroundControl background = mainChatService(ChatBackgroundControl.class);
        if (background != null) {
            background.updateUserClick(true);
            background.innerStopAnimation();
        }
        Messenger messenger = mainChatService(Messenger.class);
        String query = item.getRecommend().query;
        if (messenger != null) {
            // A null query is sent as an empty string.
            messenger.sendQuery(query == null ? "" : query);
        }
        InputPanelControl inputPanel = mainChatService(InputPanelControl.class);
        if (inputPanel != null) {
            inputPanel.onSwitchInputState(MainChatEvent.UserSendMessage.INSTANCE);
        }
    }

    private static <T extends ServiceProvider> T mainChatService(Class<T> type) {
        // Looks up the provider registered for the main chat scene, whatever scene hosts this
        // component.
        return ServiceLoader.INSTANCE.findService(JvmClassMappingKt.getKotlinClass(type), ComponentScene.SCENE_MAIN_CHAT.sceneValue());
    }

    @Override
    public int layoutResource() {
        return R.layout.app_wall_list_empty_component_v2;
    }

    @Override
    public void attachContext(ComponentContext componentContext) {
        super.attachContext(componentContext);
        // A new view model is made on each attach, with this component as its callback; onDestroy
        // unregisters it.
        viewModel = new AppWallListEmptyViewModel(componentContext, this);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        View root = view.findViewById(R.id.rl_root_container);
        // Falls back to the inflated view when the layout has no rl_root_container, so the
        // visibility methods still act on a view.
        emptyComponentRootView = root != null ? root : view;
        promptView = view.findViewById(R.id.prompt);
        viewPager = view.findViewById(R.id.viewPager);
        if (viewPager != null) {
            // The listener is added once here. initViewPager also calls onPageSelected(0) on a
            // separate instance after each new adapter, so the first page gets the same handling
            // as a page swiped to.
            viewPager.addOnPageChangeListener(new AppWallListEmptyComponentV2PageListener(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending click tasks are dropped before the view model is unregistered, so none runs
        // after destroy.
        handler.removeCallbacksAndMessages(null);
        if (viewModel != null) {
            viewModel.unregister();
        }
    }

    public View getEmptyComponentRootView() {
        return emptyComponentRootView;
    }

    public int getVisibility() {
        // Reads as GONE before onViewCreated. reportExposure relies on this to drop exposures.
        return emptyComponentRootView == null ? View.GONE : emptyComponentRootView.getVisibility();
    }

    public void setVisibility(int visibility) {
        if (emptyComponentRootView != null) {
            emptyComponentRootView.setVisibility(visibility);
        }
    }

    public Handler mainHandler() {
        return handler;
    }

    /** Cached recommendations (fetched when none are held yet), or a network refresh when forced. */
    public void loadRecommend(boolean force) {
        if (viewModel == null) {
            logger.error("loadRecommend, viewModel is null");
            return;
        }
        // A forced call takes getAllRecommendItems and rebuilds. An unforced call takes
        // getAllAppItems and keeps any existing pages.
        initViewPager(force ? viewModel.getAllRecommendItems() : viewModel.getAllAppItems(), force);
    }

    /** The empty view went from hidden to visible: rebuild the pages from what is held. */
    public void updateRecommendItems() {
        if (viewModel != null) {
            // Always forced, so the pages are rebuilt even when some already exist.
            initViewPager(viewModel.getAllAppItems(), true);
        }
    }

    private void initViewPager(List<AppWallListRecommendItem> items, boolean force) {
        if (viewPager == null) {
            logger.error("initViewPager, viewPager is null");
            return;
        }
        // A count of 0 means no adapter with pages has been built yet.
        int count = recommendAdapter == null ? 0 : recommendAdapter.getCount();
        logger.debug("initViewPager, force=" + force + ", count=" + count + ", items.size=" + items.size());
        // An unforced call keeps existing pages. For example, after loadRecommend(false) builds 3
        // pages, a later onRecommendItemsLoaded is ignored.
        if (!force && count > 0) {
            return;
        }
        // An empty list keeps the old adapter and its pages but hides the prompt, even on a forced
        // call.
        if (!items.isEmpty()) {
            recommendAdapter = new RecommendAdapter(getComponentContext().getContext(), items, this);
            // The offscreen limit equals the page count, so every page stays attached. For
            // example, 5 items give 3 pages and a limit of 3.
            viewPager.setOffscreenPageLimit(recommendAdapter.getCount());
            viewPager.setAdapter(recommendAdapter);
            new AppWallListEmptyComponentV2PageListener(this).onPageSelected(0);
        }
        if (promptView != null) {
            promptView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /** Exposure of one card; dropped while the empty view is hidden. */
    public void reportExposure(int index, Map<String, String> map) {
        // Exposures made while the view is hidden are dropped, not queued.
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        exposeCreativeSpm(index, map);
    }

    public void exposeCreativeSpm(int index, Map<String, String> map) {
        // The spm id ends with the card index; index 2 gives an id ending in "_2".
        LPSpmUtil.expose("a5053.b126268.c430047.d646854_" + index, map);
    }

    public void onClickCreative(AppWallListRecommendItem recommendItem) {
        HashMap<String, String> params = new HashMap<>();
        // guide_id is the recommend's itemId. The click spm uses the item's own index, not a page
        // position.
        params.put("guide_id", recommendItem.getRecommend().itemId);
        LPSpmUtil.click("a5053.b126268.c430047.d646854_" + recommendItem.getIndex(), params);
        Map<String, String> monitor = PerfMonitorParamsHelper.getInstance().getUtMonitorParams();
        // Marks the coming query in the monitor params as a system recommendation from the flash
        // app recommend list.
        monitor.put("inputType", "sysRecommend");
        monitor.put("querySource", "flashAppRecommend");
        // The task runs 500 ms later on the main thread. onDestroy cancels it if it is still
        // pending.
        handler.postDelayed(new EmptyComponentTask(this, recommendItem), 500);
    }

    @Override
    public void onRecommendItemClick(AppWallListRecommendItem recommendItem) {
        // A null item is ignored, so no spm is reported and no task is posted.
        if (recommendItem != null) {
            onClickCreative(recommendItem);
        }
    }

    @Override
    public void onRecommendItemsLoaded(List<AppWallListRecommendItem> allRecommendItems) {
        // Not forced, so a load never replaces pages that are already built.
        initViewPager(allRecommendItems, false);
    }

    @Override
    public void onRecommendItemsChanged(List<AppWallListRecommendItem> allRecommendItems) {
        // Only logs. The pages stay as they are until a forced rebuild.
        logger.debug("onRecommendItemsChanged, size=" + allRecommendItems.size());
    }

    /** One page per pair of recommend items (the odd last one alone); every page is built up front. */
    public static final class RecommendAdapter extends PagerAdapter {
        private final List<AppWallListEmptyRecommendPageView> pages = new ArrayList<>();

        RecommendAdapter(Context context, List<AppWallListRecommendItem> items, AppWallListEmptyRecommendPageView.Callback callback) {
            // Steps by 2, so items 0 and 1 form page 0. With 5 items the last page holds item 4
            // paired with null.
            for (int i = 0; i < items.size(); i += 2) {
                AppWallListEmptyRecommendPageView page = new AppWallListEmptyRecommendPageView(context);
                page.initData(new AppWallListEmptyRecommendHolderItem(items.get(i), i + 1 < items.size() ? items.get(i + 1) : null), callback);
                pages.add(page);
            }
        }

        public List<AppWallListEmptyRecommendPageView> getPages() {
            // Returns the adapter's own list, not a copy.
            return pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is its own key, because instantiateItem returns the view itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page is only detached. The same view is added again by instantiateItem, since
            // all pages are built in the constructor.
            container.removeView((View) object);
        }
    }
}
