/*
 * Drives a horizontal filter strip under a row of bottom tabs (WOW, AIGC, TEXT, KNOWLEDGE), an
 * editor panel that slides up from the bottom, and an optional prompt to add a home-screen
 * shortcut. onFinishInflate has to run first: it finds the child views, builds the four tab views,
 * hands the shared filterItems list to the adapter, and uses stored preferences to decide whether
 * to show the shortcut prompt. submitTabs then rebuilds the tab row from tab data; for the WOW tab
 * it also refills filterItems and centers the list. The select methods and bus events change which
 * tab is selected and report the chosen tab and filter to the Delegate. The constructor registers
 * with EmeraldBus and releaseResources unregisters, so the two calls belong together.
 */
package com.alipay.android.phone.lens.emerald.widgets.filter2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.exthub.api.ExtHubCallContext;
import com.alibaba.exthub.api.ExtHubCaller;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.businesscommon.advertisement.AdvertisementService;
import com.alipay.android.phone.lens.R;
import com.alipay.android.phone.lens.emerald.event.EmeraldBus;
import com.alipay.android.phone.lens.emerald.fatigue.AddShortCutFatigue;
import com.alipay.android.phone.lens.emerald.fatigue.FatigueManager;
import com.alipay.android.phone.lens.emerald.tools.ResourceManager;
import com.alipay.android.phone.lens.emerald.utils.AnimatorUtils;
import com.alipay.android.phone.lens.emerald.utils.FatigueUtils;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.emerald.utils.ZipUtils;
import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesTabItemLayout;
import com.alipay.android.phone.lens.emerald.widgets.recycler.FixLinearLayoutManager;
import com.alipay.android.phone.lens.emerald.widgets.recycler.RecyclerViewV2711;
import com.alipay.android.phone.lens.obfuscated.ApiResponseCallback;
import com.alipay.android.phone.lens.obfuscated.TrackEventListener;
import com.alipay.android.phone.lens.obfuscated.FilterListRefreshTask;
import com.alipay.android.phone.lens.obfuscated.AnimatorActionListener;
import com.alipay.android.phone.lens.obfuscated.ShortCutFatigueCallback;
import com.alipay.android.phone.lens.obfuscated.TabResourceListener;
import com.alipay.android.phone.lens.obfuscated.FilterEventTrackListener;
import com.alipay.android.phone.lens.obfuscated.EmeraldEyesFilterClickListener;
import com.alipay.android.phone.lens.obfuscated.ShortcutClickListener2;
import com.alipay.android.phone.lens.obfuscated.FilterListMessageHandler;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.lens.utils.ImageUtils;
import com.alipay.android.phone.mobilesdk.permission.guide.ResUtil;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.beehive.eventbus.IEventSubscriber;
import com.alipay.mobile.beehive.eventbus.ThreadMode;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.TabPB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens", BundleName = "multiplatform-phone-product_lens")
public final class EmeraldEyesFilterListView2 extends FrameLayout implements IEventSubscriber {
    public static final int defaultTabType = 0;
    /**
     * When this is non-null, every method first passes its call to PatchProxy and skips its own
     * body if the result reports the call as supported; getters then return the proxy's result
     * instead.
     */
    public static ChangeQuickRedirect patchRedirect;
    public RecyclerViewV2711 filterListView;
    public EmeraldEyesFilterAdapter2 filterAdapter;
    public LinearLayout bottomTabsLayout;
    public EmeraldEyesTabItemLayout knowledgeTabLayout;
    public EmeraldEyesTabItemLayout textTabLayout;
    public EmeraldEyesTabItemLayout wowTabLayout;
    public EmeraldEyesTabItemLayout aigcTabLayout;
    public FunFactEditorBottomLayout editorLayout;
    public RelativeLayout shortcutLayout;
    public Button shortcutButton;
    public ImageView shortcutCloseIcon;
    public TextView shortcutTitle;
    public Delegate listener;
    /**
     * selectWowTab reports this item when it is set, and otherwise falls back to
     * getEmeraldEyesDefaultFilterItem.
     */
    public EmeraldEyesFilterItem defaultFilterItem;
    public AddShortCutFatigue shortCutFatigue;
    /**
     * Set through setAigcSelectedFilterItem. When a listener exists, selectAigcTab reports this
     * item in preference to searching the AIGC tab's filter list.
     */
    public EmeraldEyesFilterItem aigcSelectedFilterItem;
    /**
     * The same list object goes to the adapter in onFinishInflate. submitTabs clears and refills
     * it in place so the adapter keeps holding the current WOW filters, so replace its contents
     * rather than reassigning the field.
     */
    public ArrayList<EmeraldEyesFilterItem> filterItems = new ArrayList<>();
    /**
     * Holds the most recently submitted tabs. The select methods scan it by type and act only on
     * the first match.
     */
    public ArrayList<EmeraldEyesTabItem> tabItems = new ArrayList<>();
    /**
     * Holds one of NONE, USER_NOT_EDIT or USER_EDITING. setEditMode compares against it to skip
     * repeated modes and stores the new value only for those three.
     */
    public String editMode = "NONE";
    /**
     * Bound to the main looper, so its messages and posted tasks run on the UI thread.
     * releaseResources removes its pending messages of type 11, and the shortcut prompt posts a
     * delayed task through it.
     */
    public FilterListMessageHandler mainHandler = new FilterListMessageHandler(this, Looper.getMainLooper());

    /**
     * Used when inflating from XML, so the child views are available only after onFinishInflate.
     */
    public EmeraldEyesFilterListView2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            Object[] objArr = {context, attributeSet};
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", objArr);
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }

        // Subscribes to the two tab-selection events on the UI thread, and onEvent maps them to
        // selectAigcTab and selectKnowledgeTab. If the patch proxy takes over the constructor,
        // this registration does not happen.
        EmeraldBus.INSTANCE.register(this, ThreadMode.UI, "EVENT_TAB_SELECT_AIGC", "EVENT_TAB_SELECT_KNOWLEDGE");
    }

    /**
     * Marks only the WOW tab as selected, which also shows the filter list through
     * setWowTabSelected. It then reports the first WOW entry in tabItems with defaultFilterItem,
     * or else the computed default filter. Nothing is reported if no WOW tab was submitted or no
     * listener is set.
     */
    public static void selectWowTab(EmeraldEyesFilterListView2 view) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, null, changeQuickRedirect, "1", EmeraldEyesFilterListView2.class, void.class).isSupported) {
            view.setTextTabSelected(false);
            view.setKnowledgeTabSelected(false);
            view.setWowTabSelected(true);
            view.setAigcTabSelected(false);

            for (EmeraldEyesTabItem tabItem : view.tabItems) {
                if (TextUtils.equals(tabItem.getType(), "WOW")) {
                    LogCatLog.d("EmeraldEyesFilterListView2", "onClick, tabType=WOW, list.size=" + view.filterItems.size());

                    if (view.listener != null) {
                        if (view.defaultFilterItem != null)
                            view.listener.onTabFilterSelected(tabItem, view.defaultFilterItem);
                        else {
                            EmeraldEyesFilterItem emeraldEyesDefaultFilterItem = view.getEmeraldEyesDefaultFilterItem();
                            view.listener.onTabFilterSelected(tabItem, emeraldEyesDefaultFilterItem);
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Builds a fastjson argument object (app id, localized title, detail dialog on, confirm dialog
     * off, icon URL) and sends a setShortCut call through ExtHubCaller. The outcome goes to an
     * ApiResponseCallback bound to this view.
     */
    public final void addDesktopShortcut() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appId", "YOUR_APP_ID");
            jsonObject.put("appName", ResUtil.getString(R.string.emerald_add_shortcuts_title));
            jsonObject.put("showDetailDialog", true);
            jsonObject.put("needConfirmDialog", false);
            String iconUrl = AlipayUtils.getConfig2("emeraldEyes_shortcut_url");
            // If the config key is missing or empty, a fixed fallback icon URL is used so the
            // request always carries an icon.
            if (TextUtils.isEmpty(iconUrl))
                iconUrl = "https://assets.example/img/shortcut_icon/original";
            LogCatLog.d("EmeraldEyesFilterListView2", "addDeskTopShortcut, iconBitmap: " + iconUrl);
            jsonObject.put("iconBitmap", iconUrl);

            ApiResponseCallback callback = new ApiResponseCallback(this, 2);
            ExtHubCallContext callContext = new ExtHubCallContext("YOUR_APP_ID", "EMERALD_EYES", null, "setShortCut", jsonObject, callback);
            ExtHubCaller.call(callContext);
            LogCatLog.d("EmeraldEyesFilterListView2", "addDeskTopShortcut called");
        }

    }

    /**
     * Records fatigue feedback for the shortcut space when one is known, then starts a 250 ms
     * fade-out and sets the layout GONE when it ends.
     */
    public final void hideShortcutLayout(RelativeLayout relativeLayout) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(relativeLayout, this, changeQuickRedirect, "3", RelativeLayout.class, void.class).isSupported) {
            if (shortCutFatigue != null) {
                FatigueManager.showFeedback(shortCutFatigue.objectId, AdvertisementService.Behavior.SHOW);
            }

            Animator animator = AnimatorUtils.createFloatAnimator(relativeLayout, 250L, 1.0F, 0.0F);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    relativeLayout.setVisibility(View.GONE);
                }
            });
            animator.start();
        }
    }

    /**
     * Returns the width, in pixels, that each filter item gets when the list holds i items. Counts
     * 2 to 4 use fixed dimension resources. A single item takes the whole measured width, five
     * items share it equally, and any other count, including 0 or more than 5, gets 2/11 of it.
     * Example: with a measured width of 1100 px, five items get 220 px each and six get 200 px.
     * The result depends on getMeasuredWidth, so it is 0 for counts 1, 5 and the default before
     * the first measure.
     */
    public final float getItemWidth(int i) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Integer.valueOf(i), this, changeQuickRedirect, "4", int.class, float.class);
            if (proxy.isSupported)
                return (float) proxy.result;
        }

        float itemCount = 0.0F;
        int measuredWidth = getMeasuredWidth();
        switch (i) {
            case 1:
                itemCount = measuredWidth;
                break;
            case 2:
                itemCount = getResources().getDimensionPixelSize(R.dimen.emerald_eyes_filter_item_width_layout_2);
                break;
            case 3:
                itemCount = getResources().getDimensionPixelSize(R.dimen.emerald_eyes_filter_item_width_layout_3);
                break;
            case 4:
                itemCount = getResources().getDimensionPixelSize(R.dimen.emerald_eyes_filter_item_width_layout_4);
                break;
            case 5:
                itemCount = measuredWidth / 5F;
                break;
            default:
                itemCount = measuredWidth * 2.0F / 11F;
        }

        return itemCount;
    }

    /**
     * Stops pending type-11 messages on mainHandler, clears the static FatigueManager.adService
     * reference, and unregisters the bus events that the constructor registered. Call it once the
     * view is done.
     */
    public final void releaseResources() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "5", void.class).isSupported) {
            Handler handler = mainHandler;
            if (handler != null) {
                handler.removeMessages(11);
                FatigueManager.getInstance();
                LogCatLog.d("FatigueManager", "--->onDestroy()");
                // adService is a static field, so clearing it affects every later FatigueManager
                // user: onFinishInflate then takes the branch that reports a null shortcut
                // fatigue.
                if (FatigueManager.adService != null) {
                    FatigueManager.adService = null;
                }
            }
            EmeraldBus.INSTANCE.unregister(this, "EVENT_TAB_SELECT_KNOWLEDGE", "EVENT_TAB_SELECT_AIGC");
        }
    }

    /**
     * Selects only the AIGC tab, which hides the WOW filter list, and reports a filter for the
     * first AIGC entry in tabItems.
     */
    public final void selectAigcTab() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "6", void.class).isSupported) {
            setTextTabSelected(false);
            setKnowledgeTabSelected(false);
            setWowTabSelected(false);
            setAigcTabSelected(true);

            for (EmeraldEyesTabItem tabItem : tabItems) {
                if (TextUtils.equals(tabItem.getType(), "AIGC")) {
                    // getFilterList(true) is called here, while submitTabs uses
                    // getFilterList(false) for the WOW list.
                    ArrayList<EmeraldEyesFilterItem> list = tabItem.getFilterList(true);
                    LogCatLog.d("EmeraldEyesFilterListView2", "onClick, tabType=AIGC, list.size=" + list.size());
                    // A previously chosen AIGC item takes precedence, but only when a listener
                    // exists. Without a listener, the search below runs and its result is dropped.
                    if (listener != null && aigcSelectedFilterItem != null) {
                        listener.onTabFilterSelected(tabItem, aigcSelectedFilterItem);
                        break;
                    }

                    EmeraldEyesFilterItem item = null;
                    // The first item flagged as default wins. If none is flagged, the first item
                    // is used, and an empty list reports null as the filter.
                    for (EmeraldEyesFilterItem filterItem : list) {
                        if (!filterItem.isDefaultFilter()) {
                            continue;
                        }
                        item = filterItem;
                        break;
                    }

                    if (item == null && !list.isEmpty()) {
                        item = list.get(0);
                    }

                    if (listener != null) {
                        listener.onTabFilterSelected(tabItem, item);
                    }
                    break;
                }

            }
        }
    }

    /**
     * Selects only the KNOWLEDGE tab and reports the first filter of the first KNOWLEDGE entry, or
     * null if that tab has no filters. No default-flag lookup is done here, unlike the AIGC path.
     */
    public final void selectKnowledgeTab() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "7", void.class).isSupported) {
            setTextTabSelected(false);
            setKnowledgeTabSelected(true);
            setWowTabSelected(false);
            setAigcTabSelected(false);
            for (EmeraldEyesTabItem tabItem : tabItems) {
                if (TextUtils.equals(tabItem.getType(), "KNOWLEDGE")) {
                    ArrayList<EmeraldEyesFilterItem> arrayList = tabItem.getFilterList(true);
                    LogCatLog.d("EmeraldEyesFilterListView2", "onClick, tabType=KNOWLEDGE, list.size=" + arrayList.size());

                    if (listener != null) {
                        EmeraldEyesFilterItem item = null;
                        if (!arrayList.isEmpty()) {
                            item = arrayList.get(0);
                        }
                        listener.onTabFilterSelected(tabItem, item);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Slides the editor panel up into view if it is hidden, then always passes the editing flag
     * and the listener's tracking parameters (null without a listener) to the panel. A visible
     * panel therefore only has its state refreshed.
     */
    public final void showEditorLayout(boolean hasUserEditing) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(Boolean.valueOf(hasUserEditing), this, changeQuickRedirect, "11", boolean.class, void.class).isSupported) {
            LogCatLog.d("EmeraldEyesFilterListView2", "showEditorLayout, hasUserEditing=" + hasUserEditing);
            if (this.editorLayout == null) {
                LogCatLog.w("EmeraldEyesFilterListView2", "showEditorLayout, mEditorLayout is null");
                return;
            }

            if (editorLayout.getVisibility() != View.VISIBLE) {
                // The panel starts one panel height below its resting place and animates back to
                // 0. If the height is still 0 because layout has not happened yet, the panel
                // appears without sliding.
                editorLayout.setTranslationY(editorLayout.getHeight());
                editorLayout.setVisibility(View.VISIBLE);

                ViewPropertyAnimator viewPropertyAnimator = editorLayout.animate();
                // The listener is cleared before cancel so that cancelling a running hide
                // animation does not notify that animation's end listener and undo this show.
                viewPropertyAnimator.setListener(null);
                viewPropertyAnimator.cancel();
                viewPropertyAnimator.translationY(0f)
                        .setInterpolator(new DecelerateInterpolator())
                        .setListener(null)
                        .start();
            }

            Map<String, String> params = null;
            if (listener != null) {
                params = listener.getTrackParams();
            }
            editorLayout.setHasUserEditing(hasUserEditing, params);
        }

    }

    /**
     * Replaces tabItems and rebuilds the bottom row from the given list in order. Each known type
     * adds its one prebuilt tab view, loads its zip resources, sets its name and visibility,
     * applies its default-selected flag and binds exposure tracking. Each type must appear at most
     * once, because a view that already has a parent cannot be added again. The method does
     * nothing if bottomTabsLayout is null, meaning onFinishInflate has not run.
     */
    public final void submitTabs(ArrayList<EmeraldEyesTabItem> list) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(list, this, changeQuickRedirect, "12", ArrayList.class, void.class).isSupported) {
            LogCatLog.d("EmeraldEyesFilterListView2", "submit, list.size=" + list.size());
            if (bottomTabsLayout == null) {
                LogCatLog.w("EmeraldEyesFilterListView2", "submit, mBottomTabsLayout is null");
                return;
            }
            tabItems.clear();
            tabItems.addAll(list);

            LinearLayout.LayoutParams layoutParams;
            // More than three tabs get the narrower large-group width from resources, and three or
            // fewer get the default-group width. Every tab fills the row's height.
            if (list.size() > 3)
                layoutParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.emerald_eyes_bottom_tab_width_large_group),
                    ViewGroup.LayoutParams.MATCH_PARENT);
            else {
                layoutParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.emerald_eyes_bottom_tab_width_default_group),
                    ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // Clearing the row first detaches the reused tab views from the previous submission,
            // so they can be added again below.
            bottomTabsLayout.removeAllViews();
            for (int index = 0; index < list.size(); index++) {
                EmeraldEyesTabItem tabItem = list.get(index);
                String tabType = tabItem.getType();
                if (TextUtils.isEmpty(tabType)) {
                    LogCatLog.w("EmeraldEyesFilterListView2", "submit, tabType is empty");
                } else {
                    // The string type is mapped to an index first, and the second switch
                    // dispatches on it. Unknown types map to -1 and are only logged.
                    byte tabTypeIndex;
                    TabPB tab;
                    EmeraldEyesTabItemLayout itemLayout;
                    switch (tabType) {
                        case "WOW":
                            tabTypeIndex = 0;
                            break;
                        case "AIGC":
                            tabTypeIndex = 1;
                            break;
                        case "TEXT":
                            tabTypeIndex = 2;
                            break;
                        case "KNOWLEDGE":
                            tabTypeIndex = 3;
                            break;
                        default:
                            tabTypeIndex = -1;
                            break;
                    }
                    tab = tabItem.tab;
                    switch (tabTypeIndex) {
                        case 0:
                            if (wowTabLayout != null) {
                                ZipUtils.retrieve("wow", new TabResourceListener(this, 2));
                                wowTabLayout.setText(tab != null ? tab.name : null);
                                // A tab that is not displayed becomes INVISIBLE rather than GONE,
                                // so it still takes its slot in the row.
                                byte visibility;
                                if (tabItem.isDisplayed()) {
                                    visibility = View.VISIBLE;
                                } else {
                                    visibility = View.INVISIBLE;
                                }
                                wowTabLayout.setVisibility(visibility);
                                bottomTabsLayout.addView(wowTabLayout, layoutParams);
                            } else {
                                LogCatLog.w("EmeraldEyesFilterListView2", "submit, mWowTabLayout is null");
                            }

                            RecyclerViewV2711 listView = filterListView;
                            ArrayList<EmeraldEyesFilterItem> arrayList = filterItems;
                            if (listView != null && filterAdapter != null) {
                                // Every WOW filter gets the same width for the list's size and is
                                // selected only if it is flagged as default, so a fresh submission
                                // resets any earlier selection.
                                ArrayList<EmeraldEyesFilterItem> arrayList2 = tabItem.getFilterList(false);
                                float itemWidth = getItemWidth(arrayList2.size());
                                for (EmeraldEyesFilterItem filterItem : arrayList2) {
                                    LogCatLog.d("EmeraldEyesFilterItem", "setItemWidth, uniqueId=" + filterItem.getUniqueId() + ", itemWidth=" + itemWidth);
                                    filterItem.widthRatio = itemWidth;
                                    filterItem.setSelected(filterItem.isDefaultFilter());
                                }

                                // The contents are swapped inside the list the adapter already
                                // holds, then the whole adapter is refreshed.
                                arrayList.clear();
                                arrayList.addAll(arrayList2);
                                filterAdapter.notifyDataSetChanged();

                                // center the items horizontally when they don't fill the width
                                int size = arrayList2.size();
                                // Example: with a width of 1080 px and three items of 300 px, the
                                // padding is (1080 - 900) / 2 = 90 px on each side. When the items
                                // are wider than the view, the max with 0 keeps the padding at 0
                                // so the list can scroll.
                                int left = (int) (Math.max(0f, (float) getMeasuredWidth() - (size * getItemWidth(size))) / 2.0F);
                                filterListView.setPadding(left, 0, left, 0);
                            } else {
                                LogCatLog.w("EmeraldEyesFilterListView2", "submit, mFilterListView is invalid");
                            }
                            // Applying the WOW default flag also shows or hides the filter list,
                            // and the first selection increments the stored WOW show count.
                            setWowTabSelected(tabItem.isDefaultChoose());
                            itemLayout = wowTabLayout;
                            String v2;
                            // The exposure label reflects filterItems after the refill. If the
                            // list view or adapter is missing, the refill is skipped and the label
                            // comes from the previous contents.
                            if (arrayList.isEmpty()) {
                                v2 = "wow_empty";
                            } else {
                                v2 = "wow";
                            }
                            trackTabExposure(itemLayout, "WOW", v2);
                            break;
                        case 1:
                            if (aigcTabLayout != null) {
                                ZipUtils.retrieve("generate", new TabResourceListener(this, 3));
                                SharedPreferences prefs = SP.INSTANCE.prefs;
                                // The badge appears unless the stored flag is true, and that flag
                                // is written when the AIGC tab is first selected. With no
                                // preferences available, the badge is always shown.
                                aigcTabLayout.setShowBadge(!(prefs != null && prefs.getBoolean("key_show_aigc_tab_badge", false)));
                                aigcTabLayout.setText(tab != null ? tab.name : null);
                                EmeraldEyesTabItemLayout aigcTabLayout = this.aigcTabLayout;
                                // tabTypeIndex is reused here to hold a visibility value: 4 is
                                // View.INVISIBLE and 0 is View.VISIBLE. The same holds in the TEXT
                                // and KNOWLEDGE cases.
                                if (!tabItem.isDisplayed()) {
                                    tabTypeIndex = 4;
                                } else {
                                    tabTypeIndex = 0;
                                }
                                this.aigcTabLayout.setVisibility(tabTypeIndex);
                                bottomTabsLayout.addView(aigcTabLayout, layoutParams);
                            } else {
                                LogCatLog.w("EmeraldEyesFilterListView2", "submit, mAigcTabLayout is null");
                            }
                            setAigcTabSelected(tabItem.isDefaultChoose());
                            trackTabExposure(aigcTabLayout, "AIGC", "aigc_image_video");
                            break;
                        case 2:
                            if (textTabLayout != null) {
                                ZipUtils.retrieve("text", new TabResourceListener(this, 1));
                                textTabLayout.setText(tab != null ? tab.name : null);
                                if (tabItem.isDisplayed()) {
                                    tabTypeIndex = 0;
                                } else {
                                    tabTypeIndex = 4;
                                }
                                textTabLayout.setVisibility(tabTypeIndex);
                                bottomTabsLayout.addView(textTabLayout, layoutParams);
                            }
                            else {
                                LogCatLog.w("EmeraldEyesFilterListView2", "submit, mTextTabLayout is null");
                            }
                            setTextTabSelected(tabItem.isDefaultChoose());
                            trackTabExposure(textTabLayout, "TEXT", "text");
                            break;
                        case 3:
                            if (knowledgeTabLayout != null) {
                                ZipUtils.retrieve("knowledge", new TabResourceListener(this, 0));
                                knowledgeTabLayout.setText(tab != null ? tab.name : null);
                                if (tabItem.isDisplayed())
                                    tabTypeIndex = 0;
                                else {
                                    tabTypeIndex = 4;
                                }
                                knowledgeTabLayout.setVisibility(tabTypeIndex);
                                bottomTabsLayout.addView(knowledgeTabLayout, layoutParams);
                            }
                            else {
                                LogCatLog.w("EmeraldEyesFilterListView2", "submit, mKnowledgeTabLayout is null");
                            }
                            setKnowledgeTabSelected(tabItem.isDefaultChoose());
                            trackTabExposure(knowledgeTabLayout, "KNOWLEDGE", "knowledge");
                            break;
                        default:
                            LogCatLog.w("EmeraldEyesFilterListView2", "submit, unsupported, tabType=" + tabType);
                    }
                }
            }

            // Once the tabs are built, the shortcut button and close icon are rebound for tracking
            // with the listener's parameters. Without a listener, this step is skipped.
            if (listener != null) {
                setBuryInfo(listener.getTrackParams());
            }
        }
    }


    /**
     * Binds an exposure tracker with the fixed biz code and SPM to a tab view, adding the filter
     * and tab name to the tracking parameters. Events are reported to a FilterEventTrackListener
     * that carries the same two values.
     */
    public final void trackTabExposure(EmeraldEyesTabItemLayout itemLayout, String tabType, String tabName) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{itemLayout, tabType, tabName, EmeraldEyesTabItemLayout.class, String.class, String.class, void.class}, this, changeQuickRedirect, "13").isSupported) {
            // Without a listener, a fresh map is used so the two keys below can still be added.
            Map<String, String> params = null;
            if (listener != null)
                params = listener.getTrackParams();
            else {
                params = new HashMap<>();
            }

            params.put("filter", tabName);
            params.put("tab_name", tabType);
            Torch.forView(itemLayout).setBizCode("explore").setSpm("a4435.b101915.c372488.d492682").addExtParam(params).setLogEventListener(new FilterEventTrackListener(this, tabName, tabType))
                    .addManualSpm(true).bind();
        }
    }

    /**
     * Selecting the AIGC tab hides its badge and stores the flag that keeps submitTabs from
     * showing the badge again. Deselecting changes only the selected state.
     */
    public final void setAigcTabSelected(boolean isSelected) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(Boolean.valueOf(isSelected), this, changeQuickRedirect, "14", boolean.class, void.class).isSupported) {
            if (aigcTabLayout != null) {
                aigcTabLayout.setSelected(isSelected);
                if (isSelected) {
                    aigcTabLayout.setShowBadge(false);
                    LogCatLog.d("emerald_eyes_sp", "setHasShowAigcTabBadge, has=true");
                    SharedPreferences prefs = SP.INSTANCE.prefs;
                    if (prefs != null) {
                        prefs.edit().putBoolean("key_show_aigc_tab_badge", true).apply();
                    }
                }
            }

        }
    }

    public final void setKnowledgeTabSelected(boolean isSelected) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(Boolean.valueOf(isSelected), this, changeQuickRedirect, "15", boolean.class, void.class).isSupported) {
            if (knowledgeTabLayout != null) {
                knowledgeTabLayout.setSelected(isSelected);
            }
        }
    }

    public final void setTextTabSelected(boolean isSelected) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(Boolean.valueOf(isSelected), this, changeQuickRedirect, "16", boolean.class, void.class).isSupported) {
            if (textTabLayout != null) {
                textTabLayout.setSelected(isSelected);
            }
        }
    }

    /**
     * Sets the WOW tab's selected state and shows the filter list only while WOW is selected.
     * Every other tab's select path therefore hides the list by calling this with false.
     */
    public final void setWowTabSelected(boolean isSelected) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(Boolean.valueOf(isSelected), this, changeQuickRedirect, "17", boolean.class, void.class).isSupported) {
            if (wowTabLayout != null) {
                // The stored show count goes up only when the tab changes from unselected to
                // selected, so repeated selections do not inflate it. Example: a stored 2 becomes
                // 3.
                if (isSelected && !wowTabLayout.isSelected()) {
                    SharedPreferences prefs = SP.INSTANCE.prefs;
                    if (prefs != null) {
                        int times = prefs.getInt("key_wow_show_times", 0);
                        LogCatLog.d("emerald_eyes_sp", "recordWowShowTimes, times=" + times);
                        SP.INSTANCE.prefs.edit().putInt("key_wow_show_times", times + 1).apply();
                    }
                }
                wowTabLayout.setSelected(isSelected);
            }
            if (filterListView != null) {
                byte visibility;
                if (isSelected) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.INVISIBLE;
                }

                // When the list becomes visible again after being hidden, every bound item is
                // rebound so that changes made while hidden are drawn.
                if (filterListView.getVisibility() != visibility && visibility == View.VISIBLE) {
                    if (filterAdapter != null && filterAdapter.items.size() > 0) {
                        filterAdapter.notifyItemRangeChanged(0, filterAdapter.items.size());
                    }
                }
                filterListView.setVisibility(visibility);
            } else
                LogCatLog.w("EmeraldEyesFilterListView2", "updateWowTabLayoutState, mFilterListView is null");
        }
    }

    /**
     * Handles the two events registered in the constructor; any other event is only logged.
     */
    @Override
    public final void onEvent(String event, Object data) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{event, data, String.class, Object.class, void.class}, this, changeQuickRedirect, "18").isSupported) {
            LogCatLog.d("EmeraldEyesFilterListView2", "onEvent : " + event);
            if (TextUtils.equals("EVENT_TAB_SELECT_KNOWLEDGE", event)) {
                selectKnowledgeTab();
            } else if (TextUtils.equals("EVENT_TAB_SELECT_AIGC", event)) {
                selectAigcTab();
            }

        }
    }

    /**
     * Finds the list, editor and bottom row, creates the four tab views with their frames and
     * click handlers, and then decides whether to show the shortcut prompt. Tab views are created
     * here and only placed into the row by submitTabs.
     */
    @Override
    public final void onFinishInflate() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "19", void.class).isSupported) {
            super.onFinishInflate();

            LogCatLog.d("EmeraldEyesFilterListView2", "onFinishInflate");
            bottomTabsLayout = findViewById(R.id.rl_bottom_tab_layout);

            filterListView = findViewById(R.id.rv_filter_list);
            // 0: horizontal orientation
            filterListView.setLayoutManager(new FixLinearLayoutManager(getContext(), 0, false));
            // With no item animator, the data-change notifications from submitTabs and
            // setWowTabSelected rebind items without change animations.
            filterListView.setItemAnimator(null);

            filterAdapter = new EmeraldEyesFilterAdapter2(filterItems);
            filterListView.setAdapter(filterAdapter);
            // The adapter's delegate is the same callback type that the shortcut fatigue query
            // uses below, and it is bound to this view.
            filterAdapter.delegate = new ShortCutFatigueCallback(this);

            // All four tabs share the same setup (latest frame, default icon, 800 ms duration).
            // Each gets a click listener told apart by its index, 0 to 3, and the editor's two
            // buttons use 4 and 5.
            knowledgeTabLayout = new EmeraldEyesTabItemLayout(getContext());
            knowledgeTabLayout.setLatestFrame(R.drawable.emerald_eyes_tab_knowledge_latest);
            knowledgeTabLayout.setDefaultIcon(R.drawable.emerald_eyes_tab_knowledge_default);
            knowledgeTabLayout.setDuration(800L);
            knowledgeTabLayout.setOnClickListener(new EmeraldEyesFilterClickListener(this, 0));

            textTabLayout = new EmeraldEyesTabItemLayout(getContext());
            textTabLayout.setLatestFrame(R.drawable.emerald_eyes_tab_text_latest);
            textTabLayout.setDefaultIcon(R.drawable.emerald_eyes_tab_text_default);
            textTabLayout.setDuration(800L);
            textTabLayout.setOnClickListener(new EmeraldEyesFilterClickListener(this, 1));

            wowTabLayout = new EmeraldEyesTabItemLayout(getContext());
            wowTabLayout.setLatestFrame(R.drawable.emerald_eyes_tab_wow_latest);
            wowTabLayout.setDefaultIcon(R.drawable.emerald_eyes_tab_wow_default);
            wowTabLayout.setDuration(800L);
            wowTabLayout.setOnClickListener(new EmeraldEyesFilterClickListener(this, 2));

            aigcTabLayout = new EmeraldEyesTabItemLayout(getContext());
            aigcTabLayout.setLatestFrame(R.drawable.emerald_eyes_tab_aigc_latest);
            aigcTabLayout.setDefaultIcon(R.drawable.emerald_eyes_tab_aigc_default);
            aigcTabLayout.setDuration(800L);
            aigcTabLayout.setOnClickListener(new EmeraldEyesFilterClickListener(this, 3));

            editorLayout = findViewById(R.id.l_fun_fact_filter_editor_layout);
            editorLayout.setOnClickFinishListener(new EmeraldEyesFilterClickListener(this, 4));
            editorLayout.setOnClickRevertListener(new EmeraldEyesFilterClickListener(this, 5));

            // A config value of "true", compared without regard to case, hides the prompt. A
            // failure while reading the config is logged and leaves the prompt allowed.
            boolean hideShortcutsGuide = false;
            try {
                hideShortcutsGuide = "true".equalsIgnoreCase(AlipayUtils.getConfig2("config_emerald_hide_shortcuts_guide"));
            } catch (Throwable e) {
                LogCatLog.e("AlipayUtils", "hideShortcutsGuide", e);
            }

            // The prompt is never shown on the very first launch or on a launch that came from the
            // shortcut. It is shown on later launches if the shortcut has never been used, or if
            // at least the waiting period has passed since the last launch from the shortcut.
            boolean showShortcutGuide = false;
            if (!hideShortcutsGuide) {
                FatigueUtils fatigueUtils = FatigueUtils.INSTANCE;
                SP sp = SP.INSTANCE;
                if (sp.prefs != null) {
                    LogCatLog.d("FatigueUtils", "---->IS_FROM_SHORTCUT\uff1a" + fatigueUtils.isFromShortcut);
                    // Launching from the shortcut records the flag and the current time in
                    // seconds. That timestamp starts the waiting period checked below.
                    if (fatigueUtils.isFromShortcut) {
                        sp.prefs.edit().putBoolean("is_from_short_cut", true).apply();
                        long now = System.currentTimeMillis() / 1000L;
                        sp.prefs.edit().putLong("is_from_short_cut_time", now).apply();
                    } else if (!sp.prefs.getBoolean("is_first_come_in", true)) {
                        if (sp.prefs.getBoolean("is_from_short_cut", false)) {
                            // Example: a launch from the shortcut stored at 1,000,000 s allows the
                            // prompt again from 3,592,000 s, since the difference reaches
                            // 2,592,000 s.
                            long fromShortcutTime = sp.prefs.getLong("is_from_short_cut_time", 0L);
                            // show again only 30 days after the last launch from the shortcut
                            showShortcutGuide = System.currentTimeMillis() / 1000L - fromShortcutTime >= 2592000L;
                        } else {
                            showShortcutGuide = true;
                        }
                    } else {
                        // The first launch only clears the first-launch flag, so the prompt can
                        // appear no earlier than the second launch.
                        sp.prefs.edit().putBoolean("is_first_come_in", false).apply();
                        LogCatLog.d("FatigueUtils", "---->IS_FIRST_COME_IN true");
                    }
                }
            }

            // The shortcut views are looked up only on this path. When the prompt is not shown,
            // shortcutButton and shortcutCloseIcon stay null and setBuryInfo binds nothing.
            if (showShortcutGuide) {
                shortcutLayout = findViewById(R.id.rl_shortcut_layout);
                shortcutButton = findViewById(R.id.emerald_eyes_shortcut_button);
                ImageView shortcutIcon = findViewById(R.id.iv_shortcut_icon);
                shortcutCloseIcon = findViewById(R.id.iv_shortcut_close);
                shortcutTitle = findViewById(R.id.tv_shortcut_title);
                ImageUtils.loadImage(ResourceManager.getInstance().getImageId("emerald_add_shortcut_icon"), null, shortcutIcon, null);
                LogCatLog.d("EmeraldEyesFilterListView2", "getShortCutsCDPEnableStatus---->:" + AlipayUtils.isShortcutsCdpEnabled());
                // There are two paths. When the CDP switch is on, the ad service's space info
                // decides through the fatigue callback. Otherwise the prompt is shown directly
                // below, with its own click handling, exposure counting and timed refresh. Both
                // paths also require isShortcutGuideAllowed.
                if (AlipayUtils.isShortcutsCdpEnabled()) {
                    if (FatigueUtils.isShortcutGuideAllowed()) {
                        FatigueManager manager = FatigueManager.getInstance();
                        ShortCutFatigueCallback callback = new ShortCutFatigueCallback(this);
                        // With no ad service, the callback is invoked with null right away instead
                        // of waiting for a space lookup.
                        if (FatigueManager.adService == null) {
                            LogCatLog.w("FatigueManager", "getExtService, mAdService is null");
                            callback.showShortCutFatigue(null);
                        } else {
                            HashMap<String, String> extInfo = new HashMap<String, String>();
                            // The extra info asks the ad service for a single callback on this
                            // space code.
                            extInfo.put("onceCallback", "true");
                            FatigueManager.adService.getSpaceInfoByCode("TAN_ZHUOMIANKUAIJIE", extInfo,
                                    new com.alipay.android.phone.lens.emerald.fatigue.ShortCutFatigueCallback(manager, callback));
                        }
                    }
                } else if (FatigueUtils.isShortcutGuideAllowed()) {
                    // The button and close icon share one flag through their two listeners, told
                    // apart by index 0 and 1.
                    AtomicBoolean clicked = new AtomicBoolean(false);
                    if (shortcutButton != null) {
                        shortcutButton.setOnClickListener(new ShortcutClickListener2(this, clicked, 0));
                    }

                    if (shortcutCloseIcon != null) {
                        shortcutCloseIcon.setOnClickListener(new ShortcutClickListener2(this, clicked, 1));
                    }

                    if (!clicked.get()) {
                        SharedPreferences prefs = SP.INSTANCE.prefs;
                        if (prefs != null) {
                            // The stored exposure count rises by one per showing but stops at 3.
                            // Example: a stored 3 gives 4, which is not written, so the stored
                            // value stays 3.
                            int exposure = prefs.getInt("exposure", 0) + 1;
                            if (exposure <= 3) {
                                SP.INSTANCE.prefs.edit().putInt("exposure", exposure).apply();
                            }
                        }
                    }

                    SharedPreferences prefs = SP.INSTANCE.prefs;
                    if (prefs != null) {
                        // The time of this showing is stored in seconds under the one-show-one-day
                        // key.
                        long now = System.currentTimeMillis() / 1000L;
                        SP.INSTANCE.prefs.edit().putLong("one_show_one_day", now).apply();
                    }

                    RelativeLayout shortLayout = shortcutLayout;
                    // Fades the prompt in from alpha 0 to 1 over 250 ms, the opposite of
                    // hideShortcutLayout. An AnimatorActionListener bound to the layout is
                    // attached.
                    Animator animator = AnimatorUtils.createFloatAnimator(shortLayout, 250L, 0.0F, 1.0F);
                    animator.addListener(new AnimatorActionListener(2, shortLayout));
                    animator.start();
                    Handler handler = mainHandler;
                    if (handler != null) {
                        // A FilterListRefreshTask bound to this view is handed, with mainHandler
                        // and a 20000 ms delay, to the delayed-post proxy. It does not run at
                        // once.
                        FilterListRefreshTask refreshTask = new FilterListRefreshTask(this, 0);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(refreshTask);
                        DexAOPEntry.hanlerPostDelayedProxy(handler, refreshTask, 20000L);
                    }
                }
            }

        }
    }

    public void setAigcSelectedFilterItem(EmeraldEyesFilterItem filterItem) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(filterItem, this, changeQuickRedirect, "20", EmeraldEyesFilterItem.class, void.class).isSupported) {
            aigcSelectedFilterItem = filterItem;
        }
    }

    /**
     * Binds click and exposure tracking with the given parameters to the shortcut button and close
     * icon, each with its own SPM. Both share one TrackEventListener, and views that were never
     * looked up are skipped.
     */
    public void setBuryInfo(Map<String, String> buryInfoMap) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(buryInfoMap, this, changeQuickRedirect, "21", Map.class, void.class).isSupported) {

            TrackEventListener trackEventListener = new TrackEventListener(this, 0);
            if (shortcutButton != null) {
                Torch.forView(shortcutButton).setSpm("a4435.b101915.c372488.d538196").setBizCode("explore")
                        .addExtParam(buryInfoMap).setLogEventListener(trackEventListener).addManualSpm(true).bind();
            }

            if (shortcutCloseIcon != null) {
                // Only the close icon enables close exposure on its tracker.
                Torch.forView(shortcutCloseIcon).setSpm("a4435.b101915.c372488.d538197").setBizCode("explore")
                        .addExtParam(buryInfoMap).setCloseExpose(true).setLogEventListener(trackEventListener).addManualSpm(true).bind();
            }

        }
    }

    /**
     * Moves the editor panel to the given mode. USER_NOT_EDIT and USER_EDITING show the panel with
     * the matching editing flag, and NONE slides it out of view. A repeated mode does nothing, and
     * an unknown mode is logged without changing the stored mode.
     */
    public void setEditMode(String editMode) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(editMode, this, changeQuickRedirect, "22", String.class, void.class).isSupported) {
            LogCatLog.d("EmeraldEyesFilterListView2", "setEditMode, editMode=" + editMode);
            if (TextUtils.equals(editMode, this.editMode)) {
                LogCatLog.d("EmeraldEyesFilterListView2", "setEditMode, editMode is same, return");
                return;
            }
            switch (editMode) {
                case "USER_NOT_EDIT":
                    showEditorLayout(false);
                    break;
                case "USER_EDITING":
                    showEditorLayout(true);
                    break;
                // The panel slides down by its own height with deceleration, and an
                // AnimatorActionListener bound to this view handles the end of the slide.
                case "NONE":
                    LogCatLog.d("EmeraldEyesFilterListView2", "hideEditorLayout");
                    if (this.editorLayout == null) {
                        LogCatLog.w("EmeraldEyesFilterListView2", "hideEditorLayout, mEditorLayout is null");
                        break;
                    }

                    // If the panel is null or already hidden, the switch breaks instead of
                    // returning, so NONE is still stored as the current mode.
                    if (editorLayout.getVisibility() != View.VISIBLE) {
                        LogCatLog.d("EmeraldEyesFilterListView2", "hideEditorLayout, mEditorLayout is not visible");
                        break;
                    }

                    ViewPropertyAnimator viewPropertyAnimator = editorLayout.animate();
                    // Clearing the listener before cancel keeps a running show animation's
                    // listener from being notified by this cancel.
                    viewPropertyAnimator.setListener(null);
                    viewPropertyAnimator.cancel();
                    viewPropertyAnimator.translationY(editorLayout.getHeight())
                            .setInterpolator(new DecelerateInterpolator())
                            .setListener(new AnimatorActionListener(1, this))
                            .start();
                    break;
                default:
                    LogCatLog.w("EmeraldEyesFilterListView2", "setEditMode, unknown editMode");
                    return;
            }

            this.editMode = editMode;
        }
    }

    /**
     * Returns the stored mode, or the proxy's result when patched. It is NONE until setEditMode
     * stores another valid mode.
     */
    public String getEditMode() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "8", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return editMode;
    }


    /**
     * Returns the first item in filterItems flagged as default, otherwise the first item, or null
     * when the list is empty. Because filterItems holds the WOW filters that submitTabs loaded,
     * this is the WOW tab's default.
     */
    public final EmeraldEyesFilterItem getEmeraldEyesDefaultFilterItem() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "9", EmeraldEyesFilterItem.class);
            if (proxy.isSupported)
                return (EmeraldEyesFilterItem) proxy.result;
        }

        int size = filterItems.size();
        for (int i = 0; i < size; ++i) {
            if (filterItems.get(i).isDefaultFilter()) {
                return filterItems.get(i);
            }
        }
        return !filterItems.isEmpty() ? filterItems.get(0) : null;
    }

    /**
     * Returns the live tabItems list itself, so callers see later submissions and changes made
     * through it.
     */
    public List<EmeraldEyesTabItem> getTabItemList() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "10", List.class);
            if (proxy.isSupported) {
                return (List) proxy.result;
            }
        }
        return tabItems;
    }

    /**
     * Sets the Delegate that receives tab and filter choices and supplies tracking parameters.
     * Nearly every call site checks for null, so a missing listener mostly silences reports.
     */
    public void setListener(Delegate listener) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(listener, this, changeQuickRedirect, "23", Delegate.class, void.class).isSupported) {
            this.listener = listener;
        }
    }

    @MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens", BundleName = "multiplatform-phone-product_lens")
    public interface Delegate {
        void onTabFilterSelected(EmeraldEyesTabItem wowTabItem, EmeraldEyesFilterItem filter);

        Map<String, String> getTrackParams();

        void onEditReverted();

        void onEditFinished();
    }

}
