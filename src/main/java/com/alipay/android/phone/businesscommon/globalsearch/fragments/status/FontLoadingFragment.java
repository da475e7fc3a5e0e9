/*
 * Fragment that renders already-known feed cards in a RecyclerView while the front page loads.
 * setData must run before the view is built, because onViewChanged reads executor.getPage() and
 * passes the stored feedModels and templateInfoMap to startFontLoading. startFontLoading schedules
 * FontLoadingFragment$1 on TaskManager only while the request's query still matches the input bar
 * keyword. The static access$ methods expose the list view, adapter and addPageTask to other
 * classes. findCubeHistoryCard searches the same stored models for a card-SDK history card.
 */
package com.alipay.android.phone.businesscommon.globalsearch.fragments.status;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.businesscommon.globalsearch.SessionManager;
import com.alipay.android.phone.businesscommon.globalsearch.TaskManager;
import com.alipay.android.phone.businesscommon.globalsearch.Utils;
import com.alipay.android.phone.businesscommon.globalsearch.base.SearchFragment;
import com.alipay.android.phone.businesscommon.globalsearch.data.FeedsAdapter;
import com.alipay.android.phone.businesscommon.globalsearch.ui.R;
import com.alipay.android.phone.businesscommon.globalsearch.widget.sticky.StickyLinearManager;
import com.alipay.android.phone.globalsearch.base.TemplateEvent;
import com.alipay.android.phone.globalsearch.biz.SearchFeedExecutor;
import com.alipay.android.phone.globalsearch.config.ServerConfig;
import com.alipay.android.phone.globalsearch.model.FeedModel;
import com.alipay.android.phone.globalsearch.model.SearchReqArgs;
import com.alipay.android.phone.globalsearch.model.TemplateInfo;
import com.alipay.android.phone.globalsearch.template.RenderType;
import com.alipay.android.phone.globalsearch.util.LogUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import widget.anim.CustomItemAnimator;

@MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
public class FontLoadingFragment extends SearchFragment implements TemplateEvent {
    private static final String TAG = "FontLoadingFragment";
    public static ChangeQuickRedirect changeQuickRedirect;
    RecyclerView feedsListView;
    FeedsAdapter feedsAdapter;
    /**
     * Set only by setData; onViewChanged dereferences it, so view setup fails if setData was not
     * called first.
     */
    private SearchFeedExecutor executor;
    /**
     * The same list is given to startFontLoading and scanned by findCubeHistoryCard; setData may
     * stamp each entry with a searchId.
     */
    private List<FeedModel> feedModels;
    private Map<String, TemplateInfo> templateInfoMap;

    /**
     * A redirect's ConstructorCode only receives afterSuper; no fields are set on either path.
     */
    public FontLoadingFragment() {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    /**
     * Returns feedsListView, which stays null until onViewChanged has run.
     */
    public static RecyclerView access$000(FontLoadingFragment fragment) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(fragment, null, redirect, "1", FontLoadingFragment.class,
                    RecyclerView.class);
            if (result.isSupported) {
                return (RecyclerView) result.result;
            }
        }
        return fragment.feedsListView;
    }

    public static FeedsAdapter access$100(FontLoadingFragment fragment) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(fragment, null, redirect, "2", FontLoadingFragment.class,
                    FeedsAdapter.class);
            if (result.isSupported) {
                return (FeedsAdapter) result.result;
            }
        }
        return fragment.feedsAdapter;
    }

    /**
     * Queues the runnable through the inherited addPageTask unless a redirect claims the call.
     */
    public static void access$200(FontLoadingFragment fragment, Runnable runnable) throws Throwable {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(new Object[]{fragment, runnable, FontLoadingFragment.class, Runnable.class, void.class},
                    null, redirect, "3").isSupported) {
                return;
            }
        }
        fragment.addPageTask(runnable);
    }

    /**
     * Returns the first model in list order whose group id is "history" and whose render type
     * matches cardsdk. It returns null when the list is null, empty, or has no match.
     */
    public FeedModel findCubeHistoryCard() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", FeedModel.class);
            if (result.isSupported) {
                return (FeedModel) result.result;
            }
        }
        if (this.feedModels != null && !this.feedModels.isEmpty()) {
            FeedModel feed;
            for (Iterator iterator = this.feedModels.iterator(); iterator.hasNext(); ) {
                feed = (FeedModel) iterator.next();
                if (TextUtils.equals("history", feed.getGroupId()) && RenderType.cardsdk.match(feed.getRenderType())) {
                    return feed;
                }
            }

        }

        return null;
    }

    @Override
    public int getLayoutResId() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return R.layout.fragment_font_loading;
    }

    @Override
    public void onViewChanged(View rootView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(rootView, this, redirect, "8", View.class, void.class).isSupported) {
            return;
        }
        // Order matters: the adapter needs the list view and the executor's page, and
        // startFontLoading runs only after the adapter and layout manager are attached.
        this.feedsListView = (RecyclerView) rootView.findViewById(R.id.feed_list);
        this.feedsAdapter = new FeedsAdapter(this.getActivity(), this.getSearchBridge(), this.feedsListView, null, false, null, this, this.executor.getPage(), this.pageTag());
        this.feedsAdapter.setFontLoading();
        this.feedsListView.setAdapter(this.feedsAdapter);
        StickyLinearManager manager = new StickyLinearManager(this.getActivity(), this.feedsListView);
        this.feedsListView.setLayoutManager(manager);
        CustomItemAnimator itemAnimator = new CustomItemAnimator();
        // With change animations off, rebinding an existing card shows no change animation.
        itemAnimator.setChangeAnimationsEnabled(false);
        this.feedsListView.setItemAnimator(itemAnimator);
        // Adds bottom padding of 12 dp, converted to pixels by Utils.dp2px.
        this.feedsListView.setPadding(0, 0, 0, Utils.dp2px(12));
        // The args are created from null; whether loading goes ahead depends on how their query
        // compares with the input bar keyword in startFontLoading.
        this.startFontLoading(SearchReqArgs.createNewArgs(null), this.feedModels, this.templateInfoMap);
    }

    @Override
    public boolean onActionCallBack(Object template, String type, JSONObject param) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{template, type, param, Object.class, String.class,
                    JSONObject.class, boolean.class}, this, redirect, "6");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Without a redirect, template actions are left unhandled and false is returned for every
        // event.
        return false;
    }

    @Override
    public boolean onCSActionCallback(CSCardInstance instance, String type, JSONObject param) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{instance, type, param, CSCardInstance.class,
                    String.class, JSONObject.class, boolean.class}, this, redirect, "7");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Card-SDK actions are likewise left unhandled, returning false.
        return false;
    }

    @Override
    public String pageTag() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "10", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // The same tag is passed to the FeedsAdapter in onViewChanged.
        return "front";
    }

    @Override
    public int pageState() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "9", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // Fixed state 2 unless a redirect overrides it.
        return 2;
    }

    public void setData(SearchFeedExecutor executor, List<FeedModel> feedModels, Map<String, TemplateInfo> templateInfoMap) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{executor, feedModels, templateInfoMap,
                SearchFeedExecutor.class, List.class, Map.class, void.class}, this, redirect, "11").isSupported) {
            return;
        }
        this.executor = executor;
        this.feedModels = feedModels;
        // When birdNetHotWordNewSpmEnable is on, each model gets the current session searchId,
        // written into the caller's own FeedModel objects. feedModels must be non-null on this
        // path because it is iterated directly.
        if (ServerConfig.birdNetHotWordNewSpmEnable()) {
            Iterator iterator = feedModels.iterator();

            while (iterator.hasNext()) {
                FeedModel f = (FeedModel) iterator.next();
                f.setExt("searchId", SessionManager.getSearchId());
            }
        }

        this.templateInfoMap = templateInfoMap;
    }

    public final void startFontLoading(final SearchReqArgs args, final List<FeedModel> feedModels, final Map<String, TemplateInfo> templateInfoMap) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{args, feedModels, templateInfoMap,
                    SearchReqArgs.class, List.class, Map.class, void.class}, this, redirect, "12").isSupported) {
                return;
            }
            // For example, query "abc" with keyword "abc" schedules the task, while keyword "abcd"
            // only logs and drops the result. TextUtils.equals also treats two nulls as equal.
            if (!TextUtils.equals(args.getQuery(), this.getSearchBridge().getSearchInputBar().getKeyword())) {
                LogUtils.d(TAG, "on feeds result getQuery return");
            } else {
                FontLoadingFragment$1 task = new FontLoadingFragment$1(this, args, feedModels, templateInfoMap);
                // The new task is reported to DexAOPEntry before it is handed to TaskManager.
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);

                TaskManager.execute(task);
            }
        } catch (Throwable throwable) {
            // Throwables, checked ones included, leave this method unchanged.
            throw rethrow(throwable);
        }
    }

    // 不声明受检异常，原样抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Declared to return RuntimeException only so throw rethrow(...) compiles as an ending
        // statement; it always throws.
        throw (T) thrown;
    }
}
