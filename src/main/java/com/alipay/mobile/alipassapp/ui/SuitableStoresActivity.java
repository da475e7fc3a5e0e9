/*
 * Shows a paged list of shops where a pass can be used, and opens shop detail or map pages when a
 * row is tapped. init reads the launch extras, asks for a location, and either location callback
 * starts the first page through requestData on a background thread. requestData calls one of two
 * shop RPCs, chosen by whether templateId was supplied. Each RPC callback hands its result to
 * refreshData on the UI thread, which turns both result types into ShopInfoItem rows appended to
 * the shared list. The adapter's load-more hook then asks for the next page, and the click
 * handlers build scheme URIs from the stored rows and the taxi URL fields.
 */
package com.alipay.mobile.alipassapp.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.alipay.android.phone.o2o.o2ocommon.rpc.RpcExecutor;
import com.alipay.android.phone.o2o.o2ocommon.ui.O2oBaseActivity;
import com.alipay.android.phone.o2o.o2ocommon.util.UrlCoderHelper;
import com.alipay.kabaoprod.biz.mwallet.manager.shop.request.AvailableShopListRequest;
import com.alipay.kabaoprod.biz.mwallet.manager.shop.result.AvailableShopResult;
import com.alipay.kabaoprod.biz.mwallet.pass.model.pb.AvailableShopInfo;
import com.alipay.kabaoprod.biz.mwallet.pass.model.pb.AvailableShopRequest;
import com.alipay.mobile.alipassapp.ActionLogger;
import com.alipay.mobile.alipassapp.R;
import com.alipay.mobile.alipassapp.biz.common.BizServiceProvider;
import com.alipay.mobile.alipassapp.biz.rpc.request.AvailableShopListRpc;
import com.alipay.mobile.alipassapp.biz.rpc.request.AvailableShopRpc;
import com.alipay.mobile.alipassapp.services.ListUtil;
import com.alipay.mobile.alipassapp.ui.common.LoadMoreAdapter;
import com.alipay.mobile.alipassapp.ui.common.LocationCallback;
import com.alipay.mobile.alipassapp.ui.common.LocationService;
import com.alipay.mobile.alipassapp.ui.common.RpcCallbackAdapter;
import com.alipay.mobile.alipassapp.ui.common.ShopListAdapter;
import com.alipay.mobile.alipassapp.ui.model.shop.ShopInfoItem;
import com.alipay.mobile.antui.basic.AULinearLayout;
import com.alipay.mobile.antui.basic.AUListView;
import com.alipay.mobile.antui.basic.AUTextView;
import com.alipay.mobile.beehive.rpc.LoadingMode;
import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.utils.StringUtils;
import com.alipay.mobile.commonui.widget.APTitleBar;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Background;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.UiThread;
import com.googlecode.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-wallet-alipassapp", Product="卡包", Level="product")
@EActivity(resName = "suitable_stores")
public class SuitableStoresActivity extends O2oBaseActivity implements LoadMoreAdapter.ListMoreListener, ShopListAdapter.ShopClickListener {
    private static final String TAG = SuitableStoresActivity.class.getSimpleName();
    @ViewById
    protected APTitleBar titleBar;
    @ViewById
    protected AUListView listView;
    @ViewById(resName = "empty_view")
    protected AUTextView emptyView;
    protected AULinearLayout headerView;
    private ShopListAdapter suitableStoresAdapter;
    /**
     * The same list instance is handed to ShopListAdapter, so rows are shown by appending here and
     * then calling notifyDataSetChanged; it only grows, and its emptiness picks the loading mode
     * and decides whether the empty view appears.
     */
    private ArrayList<ShopInfoItem> list = new ArrayList<ShopInfoItem>();
    private String passId;
    private String taxiUrl;
    /**
     * Empty or missing templateId sets fromLifeCoupon, which switches the RPC, the row conversion
     * and the empty-state text.
     */
    private String templateId = null;
    /**
     * Boxed so they can be passed straight into the request fields; prepare resets them to 0.0,
     * then intent extras or a successful location fix overwrite them.
     */
    Double longitude = null;
    Double latitude = null;//定位信息
    /**
     * Set only by a successful location fix, and sent only by the AvailableShopListRequest path.
     */
    String curCityName=null;//请求参数
    /**
     * Holds the page most recently requested, not the last one loaded, because requestData stores
     * it before the RPC runs; onListMore adds one to it.
     */
    int currentPage;

    /**
     * Filled from a successful AvailableShopRpc response and, when non-empty, used by onClickMap
     * in place of the taxiUrl extra.
     */
    String taxiTemplateUrl = null;// 后台返回的模板url
    private boolean fromLifeCoupon = false;// 是否是来自生活号

    @AfterViews
    public void init() {
        // The header is inflated without a parent and added as a non-selectable row before
        // setAdapter; it becomes visible only from the RPC success callbacks.
        headerView = (AULinearLayout) LayoutInflater.from(this).inflate(R.layout.suitable_stores_list_header, null);
        listView.addHeaderView(headerView, null, false);
        suitableStoresAdapter = new ShopListAdapter(this, listView, list, this);
        suitableStoresAdapter.setListMoreListener(this);
        listView.setAdapter(suitableStoresAdapter);
        // prepare must run before the location request, because both location callbacks read
        // currentPage and the extras it parses.
        prepare();
        LocationService.getInstance().requestLocation(this, new LocationCallback() {
            @Override
            public void onLocationSuccess(LBSLocation lbsLocation) {
                // A fix overrides any coordinates that came from the intent extras.
                latitude = new Double(lbsLocation.getLatitude());
                longitude = new Double(lbsLocation.getLongitude());
                curCityName = lbsLocation.getCity();
                requestData(currentPage);
            }

            @Override
            public void onLocationFail() {
                // Without a fix the request still goes out, using the intent coordinates or the
                // 0.0 defaults from prepare.
                requestData(currentPage);
            }
        }, "alipass");
    }

    private void prepare() {
        Intent intent = getIntent();
        if (intent != null) {
            passId = intent.getStringExtra("passId");
            taxiUrl = intent.getStringExtra("taxiUrl");
            templateId = intent.getStringExtra("templateId");
            // Page and coordinate defaults are set first, so an absent or unparsable extra leaves
            // page 1 at 0.0, 0.0; each parse has its own try so one bad value does not drop the
            // others.
            currentPage = 1;
            longitude = 0.0;// 经度
            latitude = 0.0;// 纬度
            fromLifeCoupon = StringUtils.isEmpty(templateId);
            String tmpVal = intent.getStringExtra("currentPage");
            String tmpLong = intent.getStringExtra("longitude");
            String tmpLa = intent.getStringExtra("latitude");
            try {
                if (StringUtils.isNotEmpty(tmpVal)) {
                    currentPage = Integer.valueOf(tmpVal);
                }
            } catch (NumberFormatException e) {
                LoggerFactory.getTraceLogger().warn(TAG, e);
            }
            try {
                if (StringUtils.isNotEmpty(tmpLong)) {
                    longitude = Double.valueOf(tmpLong);
                }
            } catch (NumberFormatException e) {
                LoggerFactory.getTraceLogger().warn(TAG, e);
            }
            try {
                if (StringUtils.isNotEmpty(tmpLa)) {
                    latitude = Double.valueOf(tmpLa);
                }
            } catch (NumberFormatException e) {
                LoggerFactory.getTraceLogger().warn(TAG, e);
            }
        }
    }

    /**
     * 
     * @param currentPage 当前页
     */
    @Background
    public void requestData(int currentPage) {
        this.currentPage = currentPage;
        if (fromLifeCoupon) {
            loveLifeAction(currentPage);
        } else {
            defaultAction(currentPage);
        }
    }

    private void loveLifeAction(int currentPage2) {
        AvailableShopListRequest availableShopListRequest = new AvailableShopListRequest();
        availableShopListRequest.currentPage = currentPage2;
        availableShopListRequest.passId = passId;
        // Radius and page size are fixed values; the page size of 20 has to match the full-page
        // check in refreshList.
        availableShopListRequest.radius = 100D;
        availableShopListRequest.pageSize = 20;
        availableShopListRequest.longitude = longitude;
        availableShopListRequest.latitude = latitude;
        availableShopListRequest.curCityName = curCityName;
        AvailableShopListRpc asr = new AvailableShopListRpc(availableShopListRequest,
                list.isEmpty() ? LoadingMode.TITLEBAR_LOADING : LoadingMode.SILENT
                );
        RpcExecutor executor = new RpcExecutor(asr, this);
        executor.setListener(new RpcCallbackAdapter() {
            @Override
            public void onSuccess(RpcExecutor to, Object response, boolean fromCache) {
                AvailableShopResult availableShopResult = (AvailableShopResult) response;
                if (!ListUtil.isEmpty(availableShopResult.availableShopList)) {
                    // The top padding inside the header is revealed only when this page returned
                    // shops; the header stays as it was for an empty page.
                    headerView.findViewById(R.id.v_top_padding).setVisibility(View.VISIBLE);
                    headerView.setVisibility(View.VISIBLE);
                }
                refreshData(availableShopResult);
            }

            @Override
            public void onFail(RpcExecutor to, String resultStatus, String memo, boolean fromCache) {
                // On failure the executor's stored response, which may be null, is still passed on
                // so refreshData can show its resultView message.
                AvailableShopResult availableShopResult = (AvailableShopResult) to.getResponse();
                refreshData(availableShopResult);
            }

            // Gateway exceptions show their message and finish the load-more state as failed.
            public void onGwException(RpcExecutor to, int errorCode, String errorMsg) {
                toast(errorMsg, Toast.LENGTH_LONG);
                suitableStoresAdapter.getMoreFinish(false);
            }
        });
        executor.run();
    }

    private void defaultAction(int currentPage) {
        AvailableShopRequest request = new AvailableShopRequest();
        request.currentPage = currentPage;
        request.templateId = this.templateId;
        // Same page size of 20 as the other request, which refreshList relies on to detect the
        // last page.
        request.pageSize = 20;
        request.longitude = longitude;// 经度
        request.latitude = latitude;// 纬度
        request.passId = passId;
        AvailableShopRpc asr = new AvailableShopRpc(request,
                list.isEmpty() ? LoadingMode.TITLEBAR_LOADING : LoadingMode.SILENT
        );
        RpcExecutor executor = new RpcExecutor(asr, this);
        executor.setListener(new RpcCallbackAdapter() {
            @Override
            public void onSuccess(RpcExecutor to, Object response, boolean fromCache) {
                com.alipay.kabaoprod.biz.mwallet.pass.model.pb.AvailableShopResult availableShopResult = (com.alipay.kabaoprod.biz.mwallet.pass.model.pb.AvailableShopResult) response;
                taxiTemplateUrl = availableShopResult.taxiTemplateUrl;
                // The count text is formatted into the kb_suitable_shop_prompt string and shown
                // only when the server supplies shopcnt.
                if (StringUtils.isNotEmpty(availableShopResult.shopcnt)) {
                    AUTextView shopPrompt = (AUTextView) headerView.findViewById(R.id.tv_shop_prompt);
                    shopPrompt.setText(String.format(SuitableStoresActivity.this.getString(R.string.kb_suitable_shop_prompt), availableShopResult.shopcnt));
                    shopPrompt.setVisibility(View.VISIBLE);
                    headerView.setVisibility(View.VISIBLE);
                }
                refreshData(availableShopResult);
            }

            @Override
            public void onFail(RpcExecutor to, String resultStatus, String memo, boolean fromCache) {
                com.alipay.kabaoprod.biz.mwallet.pass.model.pb.AvailableShopResult availableShopResult = (com.alipay.kabaoprod.biz.mwallet.pass.model.pb.AvailableShopResult) to.getResponse();
                refreshData(availableShopResult);
            }

            // errorCode is ignored; only the message is shown before the load-more state is closed
            // as failed.
            public void onGwException(RpcExecutor to, int errorCode, String errorMsg) {
                toast(errorMsg, Toast.LENGTH_LONG);
                suitableStoresAdapter.getMoreFinish(false);
            }
        });
        executor.run();
    }

    @UiThread
    public void refreshData(Object response) {
        // A null response, as onFail can pass, leaves the list and the adapter state untouched.
        if (response == null) {
            return;
        }
        if (response instanceof AvailableShopResult) {
            AvailableShopResult resp = (AvailableShopResult) response;
            refreshList(resp.success, resp.resultView, resp.availableShopList);
        } else {
            com.alipay.kabaoprod.biz.mwallet.pass.model.pb.AvailableShopResult availableShopResult = (com.alipay.kabaoprod.biz.mwallet.pass.model.pb.AvailableShopResult) response;
            // This result type carries success as a nullable object, so a missing flag skips the
            // refresh entirely instead of unboxing null.
            if (availableShopResult.success != null) {
                refreshList(availableShopResult.success, availableShopResult.resultView, availableShopResult.availableShopList);
            }
        }
    }

    @SuppressWarnings({"rawtypes"})
    private void refreshList(final boolean success, final String resultView, final List availableShopList) {
        // itemList is null when the server list is null or empty, and an empty list when its first
        // element is of neither known shop type.
        List<ShopInfoItem> itemList = getShowList(availableShopList);
        if (success && itemList != null) {
            if (itemList.size() > 0) {
                listView.setVisibility(View.VISIBLE);
                this.list.addAll(itemList);
                // A full page means more may follow: 20 rows returned keeps load-more on and the
                // next scroll asks for currentPage + 1, while 7 rows marks the end.
                suitableStoresAdapter.setHasMore(itemList.size() == 20);// 如果后台返回值小于我们请求的值，则认为数据已经全部加载完成了
                suitableStoresAdapter.notifyDataSetChanged();
                suitableStoresAdapter.getMoreFinish(success);
            } else {
                suitableStoresAdapter.setHasMore(false);// 如果即时请求成功，但是返回的列表数据为空，也认为是加载完成，不能停留在加载更多的loading状态下
                suitableStoresAdapter.getMoreFinish(success);
            }
        } else {

            // Reached when a call succeeded with no shops, or when the call failed.
            if (success) {
                // The empty view is shown only if no earlier page added rows; a later empty page
                // just ends paging.
                if (list.isEmpty()) {
                    Drawable emptyResource;
                    if (fromLifeCoupon) {
                        emptyView.setText(getString(R.string.alipass_suitable_all));
                        emptyResource = getResources().getDrawable(R.drawable.all_suitable);
                    } else {
                        emptyView.setText(getString(R.string.alipass_no_suitable_shop));
                        emptyResource = getResources().getDrawable(com.alipay.mobile.ui.R.drawable.flow_empty);
                    }
                    // setCompoundDrawables needs explicit bounds, so the drawable is sized to its
                    // minimum width and height before being placed above the text.
                    emptyResource.setBounds(
                            0,
                            0,
                            emptyResource.getMinimumWidth(),
                            emptyResource.getMinimumHeight());
                    emptyView.setCompoundDrawables(null, emptyResource, null, null);
                    emptyView.setVisibility(View.VISIBLE);
                }
                suitableStoresAdapter.setHasMore(false);
                suitableStoresAdapter.getMoreFinish(success);
                suitableStoresAdapter.notifyDataSetChanged();
            } else {
                // On failure the server's resultView text is shown and paging is stopped, so a
                // failed page is not retried by scrolling.
                toast(resultView, Toast.LENGTH_LONG);
                suitableStoresAdapter.setHasMore(false);
                suitableStoresAdapter.getMoreFinish(success);
                suitableStoresAdapter.notifyDataSetChanged();
            }
        }
    }

    private String getParam(String input) {
        // Turns null into an empty string, so the URL encoder and String.replace, which throws on
        // a null replacement, never receive null.
        return input == null ? "" : input;
    }

    @Override
    public void onClickAddress(int position) {
        // position indexes the shared list directly, so it must refer to a data row.
        ShopInfoItem item = list.get(position);
        // Rows without a shopId open nothing.
        if (item == null || StringUtils.isEmpty(item.shopId)) {
            return;
        }
        String jumpUrl = item.jumpUrl;
        // Items from loveLifeStore always carry an empty jumpUrl, so they always take this native
        // route built from shopId.
        if (TextUtils.isEmpty(jumpUrl)) {
            ActionLogger.logAction("merchant");
            jumpUrl = String.format("alipays://platformapi/startapp?appId=20000238&target=merchant&shopId=%s", item.shopId) + "&appClearTop=false";
            LoggerFactory.getTraceLogger().debug(TAG, "use native skip");
        } else {
            if (jumpUrl.contains("?")) {
                jumpUrl += "&appClearTop=false";
            } else {
                jumpUrl += "?appClearTop=false";
            }
            LoggerFactory.getTraceLogger().debug(TAG, "use rpc jumpUrl");
        }
        LoggerFactory.getTraceLogger().debug(TAG, "go to merchant detail, uri:" + jumpUrl);
        Uri uri = Uri.parse(jumpUrl);
        // The finished URI goes to the scheme service, which handles the navigation.
        BizServiceProvider.getSchemeService().process(uri);
    }

    @Override
    public void onListMore() {
        // Called by the adapter when the user reaches the end of the list; requestData runs on its
        // own thread.
        requestData(currentPage + 1);
    }

    /**
     * 虚位以待商铺uri底图模板
     */
    @Override
    public void onClickMap(int position) {
        ShopInfoItem item = list.get(position);
        ActionLogger.logAction("map");
        String jumpUrl = null;
        // Shop name and address are URL-encoded so spaces and reserved characters cannot break the
        // query, while coordinates are inserted as the ShopInfoItem strings.
        jumpUrl = String.format(
                "alipays://platformapi/startapp?appId=20000238&target=map&lat=%s&lon=%s&shopTitle=%s&shopAddress=%s",
                item.latitude, item.longitude, UrlCoderHelper.encoderUtf8(getParam(item.shopName)),
                UrlCoderHelper.encoderUtf8(getParam(item.address)));
        // 如果后台有值，则使用后台给的，如果没有使用通道返回的
        if (StringUtils.isEmpty(taxiTemplateUrl)) {
            if (StringUtils.isNotEmpty(taxiUrl)) {
                String encodeTaxiUrl = UrlCoderHelper.encoderUtf8(taxiUrl);
                jumpUrl += "&taxiUrl=" + encodeTaxiUrl;
            }
        } else {
            String encodeTaxiUrl = null;
            // The template's placeholders are filled first, with name and address encoded once,
            // and then the whole filled URL is encoded again so that it travels as the value of
            // the single taxiUrl parameter.
            encodeTaxiUrl = UrlCoderHelper.encoderUtf8(taxiTemplateUrl
                    .replace("{$endName}", UrlCoderHelper.encoderUtf8(getParam(item.shopName)))
                    .replace("{$endAddr}", UrlCoderHelper.encoderUtf8(getParam(item.address)))
                    .replace("{$longitude}", getParam(item.longitude))
                    .replace("{$latitude}", getParam(item.latitude)));
            jumpUrl += "&taxiUrl=" + encodeTaxiUrl;
        }
        // Added last, after any taxiUrl, so it stays a parameter of the outer map URI and not of
        // the nested taxi URL.
        jumpUrl += "&appClearTop=false";
        LoggerFactory.getTraceLogger().debug(TAG, "go to map, uri:" + jumpUrl);
        Uri uri = Uri.parse(jumpUrl);
        BizServiceProvider.getSchemeService().process(uri);
    }


    /**
     * 使用rpc数据页面转换
     */
    @SuppressWarnings("rawtypes")
    private List<ShopInfoItem> getShowList(List availableShopList) {
        // Returning null here, not an empty list, is what sends refreshList into its
        // success-with-nothing branch.
        if (availableShopList == null || availableShopList.size() == 0) {
            return null;
        }
        List<ShopInfoItem> shopList = new ArrayList<ShopInfoItem>();
        // The converter is picked from the first element alone, so the list is assumed to hold one
        // shop type; an unknown type yields an empty list.
        Object object = availableShopList.get(0);
        if (object instanceof com.alipay.kabaoprod.core.model.model.AvailableShopInfo) {
            loveLifeStore(availableShopList, shopList);
        } else if (object instanceof AvailableShopInfo){
            defaultStore(availableShopList, shopList);
        }
        return shopList;
    }

    /**
     * 使用AvailableShopRpc 处理展示列表
     */
    @SuppressWarnings("rawtypes")
    private void defaultStore(List availableShopList, List<ShopInfoItem> shopList) {
        // The unchecked cast holds only because getShowList checked the first element's type
        // before calling here.
        for (AvailableShopInfo shop : (List<AvailableShopInfo>) availableShopList) {
            ShopInfoItem item = new ShopInfoItem();
            item.shopName = shop.shopName;
            item.shopId = shop.shopId;
            // The server gives phones as a list; rows hold them as one pipe-separated string.
            item.phone = getPhoneString(shop.phone);
            item.address = shop.address;
            // Missing coordinates stay null instead of becoming the text "null".
            item.longitude = shop.longitude != null ? String.valueOf(shop.longitude) : null;
            item.latitude = shop.latitude != null ? String.valueOf(shop.latitude) : null;
            item.distance = shop.distance;
            item.shopStatus = shop.shopStatus;
            item.jumpUrl = shop.jumpUrl;
            shopList.add(item);
        }
    }

    /**
     * 使用AvailableShopListRpc 处理展示列表
     */
    @SuppressWarnings("rawtypes")
    private void loveLifeStore(List availableShopList, List<ShopInfoItem> shopList) {
        // Unlike defaultStore, this copies no shopId or shopStatus, and phone is taken as it is.
        for (com.alipay.kabaoprod.core.model.model.AvailableShopInfo shop : (List<com.alipay.kabaoprod.core.model.model.AvailableShopInfo>) availableShopList) {
            ShopInfoItem item = new ShopInfoItem();
            item.shopName = shop.shopName;
            item.phone = shop.phone;
            item.address = shop.address;
            item.longitude = shop.longitude != null ? String.valueOf(shop.longitude) : null;
            item.latitude = shop.latitude != null ? String.valueOf(shop.latitude) : null;
            item.distance = shop.distance;
            // An empty jumpUrl sends taps on these rows to the native merchant route in
            // onClickAddress.
            item.jumpUrl = "";
            shopList.add(item);
        }
    }

    /**
     * 将list转化为|分割的字符串
     */
    private String getPhoneString(List<String> phoneList) {
        // An empty or missing list gives an empty string, never null.
        if (ListUtil.isEmpty(phoneList)) {
            return "";
        } else {
            StringBuffer sb = new StringBuffer();
            int length = phoneList.size();
            // 多条电话之间通过|分隔
            for (int i = 0; i < length; i++) {
                String ph = phoneList.get(i);
                if (StringUtils.isNotEmpty(ph)) {
                    // A separator is written only when text already exists, so empty entries leave
                    // no stray pipes: ["123", "", "456"] gives "123|456".
                    if (sb.length() > 0) {
                        sb.append("|");
                    }
                    sb.append(ph);
                }
            }
            return sb.toString();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so rotation never recreates the activity.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Returns a fixed page identifier that matches the class's simple name.
     */
    public String getPageSpmId() {
        return "SuitableStoresActivity";
    }
}
