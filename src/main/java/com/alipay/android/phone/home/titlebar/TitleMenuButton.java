/*
 * Builds the plus button at the right of the home title bar and opens a drop-down menu from it
 * when tapped. The constructor inflates the layout, registers for a bus event, skin changes and
 * decoration changes, and fetches two advertisement spaces whose first space carries the red
 * point. Two badge sources share one badge view: the advertisement red point shown by
 * updatePlusButton, and the badge-service badge shown by showBadgeView, which stays hidden while
 * isShowingNewPlusRedPoint is true. Clicks rotate the icon 45 degrees, rebuild the menu and report
 * CLICK actions; dismissing the menu rotates it back. startAnim and stopAnim swap the icon for a
 * frame animation and back.
 */
package com.alipay.android.phone.home.titlebar;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.launcher.HomeMarketScaleUtil;
import com.alipay.android.phone.businesscommon.advertisement.AdvertisementService;
import com.alipay.android.phone.home.homecontainer.DecorationManager;
import com.alipay.android.phone.home.homeheader.IHeadViewContact;
import com.alipay.android.phone.home.titlebar.menu.HomeMenuGeneratorV2;
import com.alipay.android.phone.home.util.DownGradeHelper;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.android.phone.home.util.ViewUtils;
import com.alipay.android.phone.taskmanager.api.TaskManagerConfig;
import com.alipay.android.phone.torchlog.alipay.AlipayTorch;
import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.android.phone.wallet.apbgservice.model.APBGServiceBaseModelProtocol;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.cdp.common.service.facade.space.domain.SpaceObjectInfo;
import com.alipay.mobile.antui.badge.AUBadgeView;
import com.alipay.mobile.antui.basic.AUImageView;
import com.alipay.mobile.antui.dialog.AUAbsMenu;
import com.alipay.mobile.antui.iconfont.AUIconView;
import com.alipay.mobile.antui.iconfont.model.MessagePopItem;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.badgesdk.api.BadgeSDKService;
import com.alipay.mobile.badgesdk.api.callback.IBadgeSpaceInfoCallback;
import com.alipay.mobile.badgesdk.api.model.BadgeInfo;
import com.alipay.mobile.badgesdk.api.model.BadgeRequest;
import com.alipay.mobile.badgesdk.api.model.BadgeSpaceInfo;
import com.alipay.mobile.beehive.compositeui.anim.CommonAnimHelper;
import com.alipay.mobile.beehive.compositeui.anim.HomeSpecificViewHelper;
import com.alipay.mobile.beehive.compositeui.anim.ViewAnimHelper;
import com.alipay.mobile.beehive.compositeui.menu.APSettingsMenuManager;
import com.alipay.mobile.beehive.compositeui.menu.anim.AnimTargetViewData;
import com.alipay.mobile.beehive.eventbus.EventBusManager;
import com.alipay.mobile.beehive.eventbus.IEventSubscriber;
import com.alipay.mobile.beehive.eventbus.ThreadMode;
import com.alipay.mobile.common.androidannotations.MicroServiceUtil;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.statusbar.StatusBarUtils;
import com.alipay.mobile.commonui.widget.APRelativeLayout;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LoadingCache.IBaseViewMessage;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.stack.StackManager;
import com.alipay.mobile.skincenter.basic.AntSkinRenderProtocol;
import com.alipay.mobile.skincenter.basic.AntSkinStyle;

import home.listeners.TitleMenuButtonHideCallback;
import home.listeners.TitleMenuButtonShowCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 主页标题右侧按钮
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TitleMenuButton extends APRelativeLayout implements IBaseViewMessage, IEventSubscriber,
        DecorationManager.DecorationListener, AntSkinRenderProtocol {
    /**
     * Bus event registered in initEvents; when it arrives, onEvent runs the home view animation
     * helper on the plus icon.
     */
    public static final String EVENT_HOME_ADD_ICON_ANIMATION_FINISH = "event_home_add_icon_animation_finish";

    /**
     * Duration in milliseconds of both the clockwise rotation on open and the counterclockwise
     * rotation on dismiss, so the two turns take equal time.
     */
    private static final int ANIMATION_DURATION = 260;

	/**
	 * Stays null until initBadgeView inflates the lazy layout, and stays null if the keeper view
	 * is missing, so every user checks it first.
	 */
	private AUBadgeView badgeView;
	
	//title_menu
    private APRelativeLayout titleMenu;
	//添加图标
	AUIconView imageView;
	/**
	 * Frame-animation view that startAnim shows in place of the plus icon and stopAnim hides
	 * again.
	 */
	private AUImageView mRightBtnAnim;

    /**
     * Anchor for the generated drop-down menu; addMenuClickListener does nothing while it is null.
     */
    private FrameLayout mIconContainer;
	
	/**
	 * 弹出菜单
	 */
	AUAbsMenu popMenu;
	
	/**
	 * Receives onClick(true) when a menu with items opens, and is handed to the menu generator,
	 * which is given the item-click callback.
	 */
	private EventListener eventListener;
	
	/**
	 * Replaced with a new list on each click and by updatePopItemListStatus; the SPM listener
	 * reads this field when the caller passes no list.
	 */
	ArrayList<MessagePopItem> popItemList;
	
	String TAG = "TitleMenuButtonTag";

    @NonNull
    public IHeadViewContact headViewContact;
	
	/**
	 * Rebuilt on each initEvents call, so repeated calls leave one entry rather than piling up
	 * names.
	 */
	private List<String> events = new ArrayList<String>();
	
	private BadgeInfo badgeInfo;
	private BadgeSpaceInfo badgeSpaceInfo;
	private BadgeSDKService badgeSDKService;
	/**
	 * When true, a badge whose content is "." is drawn with the board style instead of the plain
	 * point style.
	 */
	private boolean useBadgeWithBoard = false;
	
	/**
	 * Elapsed-realtime milliseconds of the last click that isFastClick accepted; rejected clicks
	 * do not move it.
	 */
	private long lastClickTime=0L;
	
	/**
	 * Kept after startAnim so stopAnim can stop it and updatePlusButton can skip drawing the red
	 * point while it is running.
	 */
	private AnimationDrawable mPlayingFrameAnim;
	
	@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
	public interface EventListener {
		public void onClick(boolean isShow);
		
		public void onItemClick(int position);
	}

	/**
	 * Starts true and is recomputed on each advertisement response; the click handler only
	 * attaches red point data and sends CLICK feedback while it is true.
	 */
	boolean mDependStatus = true;

	AdvertisementService mAdvertisementService;

	/**
	 * Space info for HOME_ADD_GUIDELINE; it is only overwritten when a response has objects for
	 * that code, so an earlier value survives a response that lacks it.
	 */
	SpaceInfo mRedPointCDPInfo;

	/**
	 * Space info for SHORTCUT_PAGE_GUIDELINE, kept on the same terms as the red point info, and
	 * serialized on click whenever it is non-null.
	 */
	SpaceInfo mTaskEntryCDPInfo;

	boolean isShowingNewPlusRedPoint = false;// 是否正在显示有新消息，用来判断在弹出app ui的时候需不需要dismiss
	/**
	 * Read by checkAndShowMoreBtnSpaceInfo; set from config inside initLayout before the first
	 * fetch.
	 */
	private boolean isNaviPlusBadgeEnabledConfigValue;

	public TitleMenuButton(Context context, @NonNull IHeadViewContact headViewContact) {
		super(context);
        this.headViewContact = headViewContact;
		initLayout(context);
	}
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Drops the registration made by the constructor's initEvents, or by an earlier attach,
		// before registering again, so one view is subscribed once per attachment.
		EventBusManager.getInstance().unregister(this);
		initEvents();
	}
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Unsubscribes so a detached view no longer receives the animation-finish event;
		// onAttachedToWindow subscribes again.
		EventBusManager.getInstance().unregister(this);
    }

	public void setIconColor(Integer color) {
        if (color == null) {
            return;
        }
		imageView.setIconfontColor(color);
	}
	
	/**
	 * 处理右上角按钮的点击，弹出菜单
	 */
	public final void addMenuClickListener(Context context){
		//根据字体大小，调整值
		HomeMarketScaleUtil.updateTextSizeGear();
		
		// Without the container there is no anchor for the drop-down, so nothing is rotated,
		// reported or shown.
		if (mIconContainer == null ){
			return;
		}

		// Hides a menu still on screen from an earlier click before a new one replaces the field.
		if (popMenu != null) {
			popMenu.hideDrop();		
		}
		//顺时针展开45度角
		doRotationClockwise();
		// A fresh list is handed to the generator; the size check below reads it after
		// generateMenu returns, and the dismiss listener logs SPM against it.
		popItemList = new ArrayList<MessagePopItem>();
		popMenu = HomeMenuGeneratorV2.generateMenu(context, mIconContainer, eventListener ,  popItemList);
		popMenu.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// 菜单关闭时记录SPM
				HomeMenuGeneratorV2.logSpmOnDismiss(popMenu,popItemList);
				//逆时针旋转45度
				doCounterclockwise();
			}
		});
		// Reports CLICK to the badge service before the badge query, using the badge fields stored
		// by the last badge update.
		reportPlusButtonClick();

        //获取badge信息
        requestTitleMenuBadgeInfo(false);
		
		// Listener notification and the click SPM log happen only when the new list has at least
		// one item.
		if (popItemList.size() > 0 && popMenu != null) {
			if (eventListener != null) {
				eventListener.onClick(true);
			}
			
			SpmLogUtil.topPlusClick(popItemList);
		}
	}

    /**
     * 自动spm 点击事件
     */
    public final void autoSpmTopPlus(View view, final List<MessagePopItem> popItems) {
        // The SPM detail is computed when the event fires, not now; initLayout passes the field,
        // which is still null then, so the listener falls back to the current popItemList field at
        // event time.
        if (HomeConfig.homeAutoSpmEnable()) {
            AlipayTorch.Instance().SPM("a14.b62.c1248.d29680").forView(view)
                    .addDetail(new OnEventListener<Object>() {
                        @Override
                        public void OnEvent(LogEvent<Object> logEvent) {
                            StringBuffer bufferAll = new StringBuffer("");
                            List<MessagePopItem> items = popItems != null ? popItems : popItemList;
                            // Items are scanned in order rather than by index; only items whose
                            // externParam holds "spmKey" add to the string, so keys "a", none, "b"
                            // give "a|b".
                            if (items != null && !items.isEmpty()) {// 由于合并消息，下标可能不对应，直接轮询
                                int i = 0;
                                for (MessagePopItem item : items) {
                                    java.util.Map<String, Object> externParam = item.externParam;
                                    if (externParam != null && externParam.containsKey("spmKey")) {// 消息携带有需要spm的数据
                                        // i counts keys already appended, so the separator goes
                                        // between keys and never before the first or after the
                                        // last.
                                        if (i > 0) {
                                            bufferAll.append("|");
                                        }
                                        bufferAll.append(item.externParam.get("spmKey"));
                                        i++;
                                    }
                                }
                            }
                            // An empty or missing list still adds the "items" parameter, with an
                            // empty string.
                            logEvent.addParam("items", bufferAll.toString());
                        }
                    }).commit();
        }

    }

    public void setNullableIconColor(Integer iconColor) {
        if (iconColor != null) {
            imageView.setIconfontColor(iconColor);
        }
    }

    public final void checkAndShowMoreBtnSpaceInfo() {
        // Returns at once unless initLayout read the red point guide switch as enabled.
        if (!isNaviPlusBadgeEnabledConfigValue) {
            return;
        }
        // The service is looked up on every call and stored; the click handler and
        // updatePlusButton use the stored reference to send feedback.
        mAdvertisementService = MicroServiceUtil.getExtServiceByInterface(AdvertisementService.class);
        if (null == mAdvertisementService) {
            return;
        }
        final ArrayList<String> spaceCodeList = new ArrayList<String>();
        spaceCodeList.add("HOME_ADD_GUIDELINE");
        spaceCodeList.add("SHORTCUT_PAGE_GUIDELINE");
        HashMap<String, String> map = new HashMap<String, String>();
        // Passes "onceCallback" as "true" in the request options map sent with both space codes.
        map.put("onceCallback", String.valueOf(true));
        mAdvertisementService.batchGetSpaceInfoByCode(spaceCodeList, map, new AdvertisementService.IAdGetSpaceInfoCallBack() {
            @Override
            public void onSuccess(List<SpaceInfo> list) {
                JSONObject jsonObject = new JSONObject();
                String depend = new String();
                // A null list returns before the dependency check, so mDependStatus and the cached
                // space infos keep their previous values.
                if (null == list) {
                    LoggerFactory.getTraceLogger().debug(TAG, "list is null!");
                    return;
                }
                for (SpaceInfo spaceInfo : list) {
                    final String spaceCode = spaceInfo.spaceCode;
                    //只处理请求过的spaceCode
                    if (!spaceCodeList.contains(spaceCode))
                        continue;
                    final List<SpaceObjectInfo> spaceObjectList = spaceInfo.spaceObjectList;
                    if (spaceObjectList == null || spaceObjectList.isEmpty()) {
                        continue;
                    }
                    if (TextUtils.equals(spaceCode, "HOME_ADD_GUIDELINE")) {
                        mRedPointCDPInfo = spaceInfo;
                    }
                    if (TextUtils.equals(spaceCode, "SHORTCUT_PAGE_GUIDELINE")) {
                        mTaskEntryCDPInfo = spaceInfo;
                    }
                    // dependStage of the first object names another space code; the last non-empty
                    // value seen wins. For example, if HOME_ADD_GUIDELINE depends on
                    // SHORTCUT_PAGE_GUIDELINE and that space came back empty, the map has no such
                    // key and the method stops below.
                    String depends = spaceInfo.spaceObjectList.get(0).bizExtInfo.get("dependStage");
                    if (!TextUtils.isEmpty(depends)) {
                        depend = depends;
                    }
                    // Only spaces that passed both checks are put in the map, so a map lookup
                    // tells whether a dependency arrived with data.
                    jsonObject.put(spaceCode, spaceInfo);
                }
                //依赖的spaceCode没有数据时不展示
                if (!TextUtils.isEmpty(depend) && (jsonObject.get(depend) == null)) {
                    // While a dependency is missing, the click handler stops attaching red point
                    // data and stops sending CLICK feedback. A later complete response sets
                    // mDependStatus back to true.
                    mDependStatus = false;
                    return;
                }
                // Reached only when no dependency is named or the named space is present.
                mDependStatus = true;
                //在主线程刷新加号按钮的红点
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the cached red point info, which may come from an earlier response
                        // if this one lacked it.
                        updatePlusButton(mRedPointCDPInfo);
                    }
                });
            }

            @Override
            public void onFail(List<String> list) {
                // On failure the cached infos and mDependStatus are left as they were.
                LoggerFactory.getTraceLogger().debug(TAG, "get spaceInfo failed");
            }
        });
    }


    /**
     * 根据动画过程, 把icon逐步旋转到按下状态,旋转角度45度
     */
    public final void doRotationClockwise() {
        if (this.imageView != null) {
            // Rotates the icon from 0 to 45 degrees when the menu opens; doCounterclockwise runs
            // the reverse turn, from 45 back to 0, on dismiss.
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.imageView, "rotation", 0f, 45f);
            animator.setDuration(ANIMATION_DURATION);
            animator.start();
            HomeLoggerUtils.debug(TAG, "doRotationClockwise");
        }
    }

    /**
     * 把icon逐步还原到未点击状态,注意此时需要反向转回来
     */
    public final void doCounterclockwise() {
        if (this.imageView != null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.imageView, "rotation", 45f, 0f);
            animator.setDuration(ANIMATION_DURATION);
            animator.start();
            HomeLoggerUtils.debug(TAG, "doCounterclockwise");
        }
    }

    @Override
    public int getActionType() {
        // Fixed values for IBaseViewMessage: action type 0, no JSON string, and a scheme given
        // below.
        return 0;
    }

    @Override
    public String getJsonStr() {
        return null;
    }

    public BadgeInfo getBadgeInfo() {
        return badgeInfo;
    }


    public BadgeSDKService getBadgeSdkService() {
        // Looked up once on first use and cached in the field for later reportAction calls.
        if (badgeSDKService == null) {
            badgeSDKService = MicroServiceUtil.getExtServiceByInterface(BadgeSDKService.class);
        }
        return badgeSDKService;
    }

    public EventListener getEventListener() {
        return eventListener;
    }


    public ArrayList<MessagePopItem> getPopItemList() {
        return popItemList;
    }

    public AUAbsMenu getPopMenu() {
        return popMenu;
    }

    @Override
    public String getScheme() {
        // Returns the literal four-character text, not a null reference.
        return "null";
    }

    public APRelativeLayout getTitleMenu() {
        return titleMenu;
    }

    public void hidePopMenu() {
        if (popMenu != null) {
            popMenu.hideDrop();
        }

    }


    public final void initBadgeView() {
        try {
            // Logs the current badge view and title menu at error level before the lazy inflate is
            // attempted.
            LoggerFactory.getTraceLogger().error(TAG, "badgeView:" + badgeView + "titleMenu" + titleMenu);
            // Inflates only the first time, and only when the keeper view exists inside the title
            // menu.
            if (badgeView == null && titleMenu != null) {
                LoggerFactory.getTraceLogger().debug(TAG, "lazyload: titleBadgeView" );
                ViewGroup titleBadgeKeeper = (ViewGroup) titleMenu.findViewById(R.id.f_titlebar_badge_keeper);
                if (titleBadgeKeeper != null) {
                    LoggerFactory.getTraceLogger().debug(TAG, "lazyload: initBadgeView" );
                    // Attaches the lazy layout to the keeper, then looks up the badge by id
                    // through titleMenu, which is this view.
                    LayoutInflater.from(getContext()).inflate(R.layout.home_drawer_lazy_layout, titleBadgeKeeper, true);
                    badgeView = (AUBadgeView) titleMenu.findViewById(R.id.badge);
                }
            }
        } catch (Exception e) {
            // Any exception during lazy inflation is logged and leaves badgeView as it was,
            // usually null.
            LoggerFactory.getTraceLogger().error(TAG, e);
        }
    }

	/**
	 * 监听的消息
	 */
	public final void initEvents() {
		// Runs from the constructor through initLayout and again on each attach.
		LoggerFactory.getTraceLogger().debug(TAG, "initEvents");
		events.clear();
		events.add(EVENT_HOME_ADD_ICON_ANIMATION_FINISH);
		// 注册onEvent监听事件
		EventBusManager.getInstance().register(this, ThreadMode.UI,
				events.toArray(new String[0]));
	}

    public final void initLayout(final Context context) {
    	// Subscribes before any view exists; onAttachedToWindow later drops this registration and
    	// registers again.
    	initEvents();
    	isShowingNewPlusRedPoint = false;
		// Full width, with the height taken from the title bar box dimension resource.
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.getResources().getDimensionPixelOffset(R.dimen.f_titlebar_box_height));
		setLayoutParams(layoutParams);
        //标题-右侧菜单布局
        LayoutInflater.from(context).inflate(R.layout.home_titlebar_right_menu, this, true);

        // The inflated layout is attached to this view, so the title menu and the click target are
        // the button itself.
        titleMenu = this;
        imageView = (AUIconView)this.findViewById(R.id.add_btn);
		//无障碍支持
        imageView.setContentDescription(HomeLanguageUtils.LanguageResolver.INSTANCE.getString(context, R.string.alipay_home_title_menu_content_description));
        imageView.setContentDescription(HomeLanguageUtils.LanguageResolver.INSTANCE.getString(getContext(), R.string.alipay_home_title_menu_content_description));
        //跑马灯
		mRightBtnAnim = (AUImageView) this.findViewById(R.id.title_menu_anim);
        
		//初始化图标的位置
		setDefaultViewLocation();

        // 如果开启了任务切换功能，则定位在titleMenuPlus录的位置
        if(StackManager.getInstance().isTotalSwitchOn() || TaskManagerConfig.suspendedBallUserSwitch()){
            // Once layout gives the icon a non-zero height, the listener removes itself and
            // replaces the estimate with measured values: this view's on-screen position together
            // with the icon's width and height.
            imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if(imageView.getHeight() != 0){
                        imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int[] location = new int[2];
                        getLocationOnScreen(location);
                        AnimTargetViewData targetViewData = new AnimTargetViewData();
                        targetViewData.viewHeight = imageView.getHeight();
                        targetViewData.viewWidth = imageView.getWidth();
                        targetViewData.viewLeft = location[0];
                        targetViewData.viewTop = location[1];
                        HomeLoggerUtils.debug(TAG, "post run , animData = " + targetViewData.toString());
                        APSettingsMenuManager.getInstance().getViewHolder().holderView(0, targetViewData);
                    }
                }
            });
        }
        mIconContainer = (FrameLayout) findViewById(R.id.f_title_bar_icon_container);
        titleMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click within 800 ms of the last accepted one is dropped before any feedback or
                // menu work.
                if (isFastClick()) {
                    HomeLoggerUtils.debug(TAG, "fastclick imageview");
                    return;
                }
                Bundle extras = new Bundle();
                // Red point data is used only when the advertisement info exists, its dependency
                // was satisfied, and updatePlusButton actually showed the point.
                if ((mRedPointCDPInfo != null) && mDependStatus && isShowingNewPlusRedPoint) {
                    try {
                        // Any error, such as an empty object list, is caught and logged so the
                        // menu still opens below.
                        extras.putString("redPointCDPInfo", JSON.toJSONString(mRedPointCDPInfo.spaceObjectList.get(0).bizExtInfo));
                        mAdvertisementService.userFeedback(mRedPointCDPInfo.spaceCode, mRedPointCDPInfo.spaceObjectList.get(0).objectId, "CLICK");
                        LoggerFactory.getTraceLogger().debug(TAG, "red point data is use");
                    } catch (Throwable e) {
                        LoggerFactory.getTraceLogger().debug(TAG, "redPointCDPInfo json parse failed");
                    }
                }

                if (mTaskEntryCDPInfo != null) {
                    try {
                        extras.putString("taskEntryCDPInfo", JSON.toJSONString(mTaskEntryCDPInfo.spaceObjectList.get(0).bizExtInfo));
                        LoggerFactory.getTraceLogger().debug(TAG,"task data is use");
                    } catch (Throwable e) {
                        LoggerFactory.getTraceLogger().debug(TAG, "redPointCDPInfo json parse failed");
                    }
                }
                // Runs after the extras are built, whether or not either advertisement info was
                // present.
                addMenuClickListener(context);
            }
        });
    	TitleUtils.initTitleMenuButton(this);
    	
    	// Unless the rollback switch is on, children may draw into the padding of the icon and its
    	// container.
    	if (!HomeConfig.isRollbackClipPadding()) {
    		mIconContainer.setClipToPadding(false);
    		imageView.setClipToPadding(false);
		}

		// popItemList is still null here, so the SPM listener reads the field when the event
		// fires.
		autoSpmTopPlus(titleMenu,popItemList);

        headViewContact.getSkinManager().registerSkinChangeListener(this);
        // A weak reference, so the decoration manager's listener list does not by itself keep this
        // view reachable.
        headViewContact.getDecorationManager().listeners.add(new WeakReference<DecorationManager.DecorationListener>(this));

        // checkAndShowMoreBtnSpaceInfo reads this flag and returns early while it is false. It is
        // assigned here, before the call below, so that call sees the configured value.
        this.isNaviPlusBadgeEnabledConfigValue = HomeConfig.redPointGuideEnable();
        //set cdp
        if (!DownGradeHelper.shouldDownGrade("NORMAL_ADS") && TextUtils.equals(HomeRevisionUtils.getCurrentMode(), "normal")) {
            // The fetch runs only when advertisements are not downgraded and the home revision
            // mode is "normal"; updateStyle repeats the same check.
            checkAndShowMoreBtnSpaceInfo();
        }
    }
	   
	public boolean isFastClick() {
		long curTime = SystemClock.elapsedRealtime();
		// Example: last accepted click at 10000 ms; a click at 10500 is fast and does not move the
		// timestamp, while one at 10900 passes and becomes the new reference. The first comparison
		// rejects a clock value not greater than the stored one.
		if (curTime > this.lastClickTime && (curTime - this.lastClickTime) < 800) {
			return true;
		}
		lastClickTime = curTime;
		return false;
	}
	
	@Override
	public void onDecorationHide() {
		refreshColorStyle();
	}
	
	@Override
	public void onDecorationShow() {
		refreshColorStyle();
	}
	
	@Override
	public void onEvent(String eventName, Object param) {
		LoggerFactory.getTraceLogger().debug(TAG, "onEvent eventName:" + eventName);
		if (EVENT_HOME_ADD_ICON_ANIMATION_FINISH.equals(eventName)) {
			// The helper starts its animation only when it is the home-specific type; any other
			// helper type is ignored.
			ViewAnimHelper anim = CommonAnimHelper.getAnimHelper().getHomeViewAnimHelper();
			if (anim instanceof HomeSpecificViewHelper) {
				((HomeSpecificViewHelper) anim).startAnim(imageView);
			}
		}
	}
	
	@Override
	public void onNewDecorationHide() {
		
	}
	
	@Override
	public void onNewDecorationShow() {
		
	}

    public void onResume() {
        // Passes true so a badge arriving from this query is reported as SHOWN; the click path
        // passes false and reports no SHOW.
        requestTitleMenuBadgeInfo(true);
    }

    public void refreshColorStyle() {
        // With a skin the color comes back asynchronously through the callback. Otherwise the
        // dynamic white token is used unless a decoration is showing in dark mode, where the next
        // branch forces white.
        if (headViewContact.getSkinManager().isSkinShowing()) {
            headViewContact.getSkinManager().getSkinForegroundColor(new TitleMenuButtonHideCallback(this));
        } else if (!headViewContact.getDecorationManager().isDecorationShowing()
                || !AUTokenManager.isDarkMode(getContext())) {
            imageView.setIconfontColor(AUTokenManager.getToken(getContext(), ColorToken.COLOR_WHITE_DYNAMIC));
        } else {
            //暗黑模式并且有装饰时，强制用白色
            imageView.setIconfontColor("#FFFFFF");
        }
    }

    @Override
    public void renderWithDefaultStyle(boolean isFromLCache) {
        refreshColorStyle();
    }

    @Override
    public void renderWithSkinStyle(AntSkinStyle skinStyle) {
        refreshColorStyle();
    }

    public void reportPlusButtonClick(){

		// Uses the short report form when the rollback switch is on or no space info has been
		// stored yet, and otherwise passes the stored space info with the badge.
		if(HomeConfig.homeFeedbackUseSpaceInfoRollback() || badgeSpaceInfo == null){
			getBadgeSdkService().reportAction(BadgeSDKService.ACTION.CLICK, getBadgeInfo());
		}else{
			getBadgeSdkService().reportAction(BadgeSDKService.ACTION.CLICK, badgeSpaceInfo, getBadgeInfo(), null, false);
		}
	}


    public void requestTitleMenuBadgeInfo(final boolean reportShow){
        // Both the navigation plus badge switch and the popup badge switch must be on; otherwise
        // only a debug line is logged.
        if (HomeConfig.homeNaviPlusBadgeEnable() && HomeConfig.homePlusPopupWindowBadgeEnable()) {
            BadgeSDKService serviceByInterface = (BadgeSDKService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(BadgeSDKService.class.getName());
            if (serviceByInterface != null) {
                serviceByInterface.queryBadgeInfo(new IBadgeSpaceInfoCallback() {

                    @Override
                    public void localBadgeClickedToDismiss(BadgeRequest badgeRequest) {
                        // Work is posted to the main looper because it updates the badge view; a
                        // local dismissal clears the badge by passing null info.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                HomeLoggerUtils.debug(TAG, "dismiss plus title red point");
                                setPlusButtonBadgeInfo(null, reportShow, null);
                            }
                        });
                    }

                    @Override
                    public void onBadgeSpaceInfoUpdate(final BadgeSpaceInfo badgeSpaceInfo) {
                        if (badgeSpaceInfo != null && badgeSpaceInfo.badgeInfos != null) {
                            // Only the entry under this fixed key is used; when it is absent the
                            // posted call passes null and the badge is hidden.
                            final BadgeInfo badgeInfo = badgeSpaceInfo.badgeInfos.get("90100000057");
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    HomeLoggerUtils.debug(TAG, "update badge view, info:" + (badgeInfo != null ? badgeInfo.content : badgeInfo));
                                    setPlusButtonBadgeInfo(badgeInfo, reportShow, badgeSpaceInfo);
                                }
                            });


                        }
                    }

                    @Override
                    public String getSpaceCode() {
                        return "HOME_PLUS_BUTTON_BADGE_SPACE_CODE";
                    }

                    @Override
                    public List<String> getValidWidgetIdList() {
                        return null;
                    }
                });
            }
        } else {
            HomeLoggerUtils.debug(TAG, "requestTitleMenuBadgeInfo, PlusMenuManager not request badgeinfo");
        }
    }


    public void setBadgeInfo(@Nullable BadgeInfo badgeInfo, BadgeSpaceInfo badgeSpaceInfo) {
        // Stored even when showBadgeView returns early, so setRedPointWithBoard can draw the
        // stored badge later.
        this.badgeInfo = badgeInfo;
        this.badgeSpaceInfo = badgeSpaceInfo;
        showBadgeView(badgeInfo);
    }

    /**
     * 设置菜单动画目标图标的默认位置
     *
     */
    public final void setDefaultViewLocation() {
        AnimTargetViewData targetViewData = new AnimTargetViewData();
        // Fixed 24x24.5 dp target at the right edge, 12 dp in from the screen edge. For example,
        // on a 1080 px screen at density 3 the left edge is 1080 - 36 - 72 = 972 px; the top is
        // the status bar height.
        targetViewData.viewHeight = DensityUtil.dip2px(getContext(), 24.5f);
        targetViewData.viewWidth = DensityUtil.dip2px(getContext(), 24f);
        targetViewData.viewLeft = (ViewUtils.getScreenWidth(getContext()) - DensityUtil.dip2px(getContext(), 12f)) - targetViewData.viewWidth;
        targetViewData.viewTop = StatusBarUtils.getStatusBarHeight(getContext());
        HomeLoggerUtils.debug(TAG, "first init , animData = " + targetViewData.toString());
        APSettingsMenuManager.getInstance().getViewHolder().holderView(0, targetViewData);
    }

    /**
     * 设置点击监听器
     */
    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setPlusButtonBadgeInfo(@Nullable BadgeInfo info,boolean reportShow,BadgeSpaceInfo badgeSpaceInfo){
        setBadgeInfo(  info,badgeSpaceInfo);
        // SHOW is reported only for a non-null badge and only when the caller asked; the form of
        // the report follows the same rollback rule as reportPlusButtonClick.
        if(info!=null&&reportShow){
            if(HomeConfig.homeFeedbackUseSpaceInfoRollback() || badgeSpaceInfo == null){
                getBadgeSdkService().reportAction(BadgeSDKService.ACTION.SHOW, info);
            }else{
                getBadgeSdkService().reportAction(BadgeSDKService.ACTION.SHOW, badgeSpaceInfo, info, null, false);
            }
        }
    }

    public final void setRedPointWithBoard(boolean show) {
		LoggerFactory.getTraceLogger().debug(TAG, "setRedPointWithBoard: " + show);
        this.useBadgeWithBoard = show;
        // Redraws the stored badge so a style change takes effect at once.
        showBadgeView(badgeInfo);
    }

    public final void showBadgeView(BadgeInfo info) {
		//正在显示运营数据的时候不显示透传数据
		if (isShowingNewPlusRedPoint){
            return;
        }
        if (info == null) {
            if (badgeView != null) {
                badgeView.dismiss();
                badgeView.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(".", info.content)) {
        	initBadgeView();
            if (badgeView != null) {
                if (useBadgeWithBoard) {
                	LoggerFactory.getTraceLogger().debug(TAG, "showBadgeView, setRedPointWithBoard");
                    badgeView.setRedPointWithBoard(true);
                } else {
                	LoggerFactory.getTraceLogger().debug(TAG, "showBadgeView, AUBadgeView.Style.POINT");
                    badgeView.setStyleAndContent(AUBadgeView.Style.POINT, ".");
                }
                badgeView.setVisibility(View.VISIBLE);
            }
        } else {
            if (badgeView != null) {
                badgeView.setVisibility(View.GONE);
            }
        }
    }

	public void startAnim(APBGServiceBaseModelProtocol.OperatorType type) {
		HomeLoggerUtils.debug(TAG, "startAnim");
		// Hides the advertisement red point and clears its flag, so later badge-service updates
		// can draw again.
		if (isShowingNewPlusRedPoint){
			badgeView.dismiss();
			badgeView.setVisibility(View.GONE);
			isShowingNewPlusRedPoint = false;
		}
		mRightBtnAnim.setVisibility(View.VISIBLE);
		imageView.setVisibility(View.GONE);

		// The background is changed only for AUDIO and LBS; any other type animates whatever
		// background the view already has.
		if (type == APBGServiceBaseModelProtocol.OperatorType.AUDIO) {
            mRightBtnAnim.setBackgroundResource(R.drawable.add_icon_animation_audio);
        } else if (type == APBGServiceBaseModelProtocol.OperatorType.LBS) {
            mRightBtnAnim.setBackgroundResource(R.drawable.add_icon_animation_lbs);
        }
		// The cast requires the background to be an AnimationDrawable.
		mPlayingFrameAnim = (AnimationDrawable) mRightBtnAnim.getBackground();
		mPlayingFrameAnim.start();
	}

    public void stopAnim() {
		if (mPlayingFrameAnim != null) {
			mPlayingFrameAnim.stop();
		}
		
		if (mRightBtnAnim != null) {
			mRightBtnAnim.setVisibility(View.GONE);
		}
		// Shows the plus icon again; a red point hidden by startAnim is not restored here.
		imageView.setVisibility(View.VISIBLE);
	}
    public final void updatePlusButton(SpaceInfo spaceInfo) {
        // Skips the red point while the frame animation runs, so it is not drawn over the
        // animation.
        if(mPlayingFrameAnim != null && mPlayingFrameAnim.isRunning()){
            LoggerFactory.getTraceLogger().debug(TAG, "mPlayingFrameAnim is Running" );
            return;
        }
        // Missing info or an empty object list hides the badge view.
        if (spaceInfo == null || spaceInfo.spaceObjectList == null || spaceInfo.spaceObjectList.isEmpty()) {
            if (badgeView != null) {
                badgeView.dismiss();
                badgeView.setVisibility(View.GONE);
            }
        } else {
            initBadgeView();
            if (badgeView != null) {
                //icon的新消息提示统一使用点样式
                LoggerFactory.getTraceLogger().debug(TAG, "showBadgeView, AUBadgeView.Style.POINT");
                badgeView.setStyleAndContent(AUBadgeView.Style.POINT, ".");
                // Setting the flag makes showBadgeView ignore badge-service updates and lets the
                // click handler send red point CLICK feedback.
                isShowingNewPlusRedPoint = true;
                badgeView.setVisibility(View.VISIBLE);
                // Reports SHOW for the first space object, using the advertisement service stored
                // by checkAndShowMoreBtnSpaceInfo.
                mAdvertisementService.userFeedback(spaceInfo.spaceCode, spaceInfo.spaceObjectList.get(0).objectId, "SHOW");
                LoggerFactory.getTraceLogger().debug(TAG, "red point is showing" );
            }
        }
	}

	/**
     * 更新弹出菜单项，菜单正在显示时重新展示
     */
    public void updatePopItemListStatus(ArrayList<MessagePopItem> popItemList) {
        this.popItemList = popItemList;
        // When the menu is open it is shown again with the new items, anchored at the icon; a
        // closed menu only keeps the list for the next use.
        if (popMenu != null && popMenu.isShowing()) {
            popMenu.showDrop(imageView, this.popItemList);
        }
        LoggerFactory.getTraceLogger().info(TAG, "updatePopItemListStatus "+popItemList);
    }

    public void updateStyle(boolean hidePlusHintBubbleForAppCenter, final @Nullable TitleBarStyleConfig.PlusConfig styleConfig) {
        // With the skin rollback switch off and a skin showing, the color comes from the skin
        // callback. With the color rollback switch off, a decoration in dark mode gives white,
        // then the passed color, then the dynamic white token. With both switches on, only a
        // passed color is applied.
        if (!HomeConfig.fixRightAddBtnSkinBgColorRB() && headViewContact.getSkinManager().isSkinShowing()) {
            //有皮肤时使用皮肤的前景色
            headViewContact.getSkinManager().getSkinForegroundColor(new TitleMenuButtonShowCallback(this));
        } else if (!HomeConfig.fixRightAddBtnBgColorRB()) {
            //没有皮肤时,加载白色或者透传的颜色
            if (headViewContact.getDecorationManager().isDecorationShowing() && AUTokenManager.isDarkMode(getContext())) {
                imageView.setIconfontColor("#FFFFFF");
            } else if (styleConfig != null) {
                imageView.setIconfontColor(styleConfig.color);
            } else {
                imageView.setIconfontColor(AUTokenManager.getToken(getContext(), ColorToken.COLOR_WHITE_DYNAMIC));
            }
        } else if (styleConfig != null) {
            imageView.setIconfontColor(styleConfig.color);
        }
        //有运营数据同时有透传数据,只显示运营数据
        setRedPointWithBoard(hidePlusHintBubbleForAppCenter);

        // Fetches the advertisement spaces again under the same conditions as initLayout, so a
        // style update can refresh the red point.
        if (!DownGradeHelper.shouldDownGrade("NORMAL_ADS") && TextUtils.equals(HomeRevisionUtils.getCurrentMode(), "normal")) {
            checkAndShowMoreBtnSpaceInfo();
        }
    }

}
