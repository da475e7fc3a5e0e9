/*
 * Builds the city picker in code: a search bar, a location status text, a grid for the located
 * city, a hot-city grid, an optional schema entry, and the letter-indexed city list with a search
 * result list laid over it. onCreateView builds the views, then bindData fills them from the
 * arguments and startLocation asks the LBS service for a location. The helper listener and
 * runnable classes are each handed this fragment and use its public fields and methods. A SET_VIEW
 * event from the event bus can merge new arguments in and refill the lists, and the main-thread
 * handler carrying the location timeout is cleared in onDestroy with the subscription.
 */
package com.alipay.mobile.beehive.cityselect.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.mobile.beehive.cityselect.model.CityVO;
import com.alipay.mobile.beehive.cityselect.service.CitySelectService;
import com.alipay.mobile.beehive.cityselect.util.CityUtils;
import com.alipay.mobile.beehive.cityselect.view.LetterView;
import com.alipay.mobile.beehive.eventbus.EventBusManager;
import com.alipay.mobile.beehive.eventbus.ThreadMode;
import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.lbs.LBSLocationRequest;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.LBSLocationManagerService;
import com.alipay.mobile.framework.service.OnLBSLocationListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The city picker page. Arguments: "serviceId", "cityList" / "hotCityList" (ArrayList of CityVO),
 * "schemaText" + "schemaUrl" (an extra entry that opens the URL), "willTimeout" (default true) and
 * "locationTimeout" (ms, default 10000). The picked city goes to CityUtils' callback, then the page closes.
 */
public class SelectCityFragment extends Fragment {
    static final String TAG = "RVCity:SelectCityFragment";
    static final String EVENT_SET_VIEW = "com.alipay.mobile.common.ui.SelectCityActivity.SET_VIEW";

    public SearchBar mSearchBar;
    public ListView mCityListView;
    /**
     * Maps each index letter to the position of its first city in the sorted list. Example: pinyin
     * [chengdu, beijing, baoding] sort to [beijing, baoding, chengdu], giving B->0 and C->2.
     */
    public final Map<String, Integer> letterMap = new HashMap<>();
    /**
     * Bound to the main looper, so posted runnables touch views on the UI thread.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    public final Runnable mTimeoutRunnable = new LocationTimeoutRunnable(this);
    public ArrayAdapter<CityVO> mLocatedCityGridAdapter;
    public TextView mLocationFailTv;
    public String mSchemaUrl;
    /**
     * Backs the search adapter directly; search() edits it in place and then notifies the adapter.
     */
    public final List<CityVO> mSearchResults = new ArrayList<>();

    private final ServiceEventSubscriber eventSubscriber = new ServiceEventSubscriber(this);
    private final List<CityVO> cities = new ArrayList<>();
    /**
     * Stays null until a location with a city name arrives; it also decides whether the located
     * grid's first cell is enabled.
     */
    private CityVO locatedCity;
    private OnLBSLocationListener locatedCityListener;
    private ArrayAdapter<CityVO> searchAdapter;
    private ListView searchListView;
    private LetterView letterView;
    private GridView hotCityGrid;
    private ListView schemaList;

    /** The search bar: a single-line edit box. */
    public static class SearchBar extends LinearLayout {
        private final EditText searchEditView;

        public SearchBar(Context context) {
            super(context);
            searchEditView = new EditText(context);
            searchEditView.setSingleLine(true);
            searchEditView.setHint("城市名/拼音");
            addView(searchEditView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        public EditText getSearchEditView() {
            return searchEditView;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription spans onCreate to onDestroy and is delivered on the UI thread, where
        // setViewFromService touches views.
        EventBusManager.getInstance().register(eventSubscriber, ThreadMode.UI, EVENT_SET_VIEW);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        mSearchBar = new SearchBar(context);
        mSearchBar.getSearchEditView().setOnTouchListener(new SearchBarTouchListener(this));
        mSearchBar.getSearchEditView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit reruns the search on the trimmed text; emptying the box hides the
                // result list again.
                search(s.toString().trim());
            }
        });
        root.addView(mSearchBar);
        mLocationFailTv = new TextView(context);
        mLocationFailTv.setOnClickListener(new LocationClickListener(this));
        root.addView(mLocationFailTv);
        mLocatedCityGridAdapter = new ArrayAdapter<CityVO>(context, android.R.layout.simple_list_item_1) {
            @Override
            public boolean isEnabled(int position) {
                // Only the first cell can be tapped, and only after a city was located.
                return locatedCity != null && position == 0;
            }
        };
        GridView locatedGrid = new GridView(context);
        locatedGrid.setNumColumns(3);
        locatedGrid.setAdapter(mLocatedCityGridAdapter);
        locatedGrid.setOnItemClickListener(new LocatedCityClickListener(this));
        root.addView(locatedGrid);
        hotCityGrid = new GridView(context);
        hotCityGrid.setNumColumns(3);
        root.addView(hotCityGrid);
        schemaList = new ListView(context);
        schemaList.setOnItemClickListener(new SchemaClickListener(this));
        root.addView(schemaList);
        FrameLayout listFrame = new FrameLayout(context);
        mCityListView = new ListView(context);
        mCityListView.setOnItemClickListener(new CityListItemClickListener(this));
        listFrame.addView(mCityListView);
        letterView = new LetterView(context);
        letterView.setOnLetterChangedListener(new LetterChangedListener(this));
        // A 24dp-wide index strip pinned to the end edge over the city list.
        listFrame.addView(letterView, new FrameLayout.LayoutParams((int) (24 * context.getResources().getDisplayMetrics().density),
                ViewGroup.LayoutParams.MATCH_PARENT, android.view.Gravity.END));
        searchListView = new ListView(context);
        searchAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, mSearchResults);
        searchListView.setAdapter(searchAdapter);
        searchListView.setOnItemClickListener(new SearchResultClickListener(this));
        // Hidden until search text is typed; added after the city list in the same FrameLayout, so
        // it draws on top of it.
        searchListView.setVisibility(View.GONE);
        listFrame.addView(searchListView);
        root.addView(listFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // bindData needs every view created above, and startLocation needs the status text and the
        // located adapter, so both run last.
        bindData();
        startLocation();
        return root;
    }

    @Override
    public void onDestroy() {
        EventBusManager.getInstance().unregister(eventSubscriber);
        // Removing all callbacks drops a pending timeout or reset runnable so none runs after the
        // page is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private Bundle args() {
        Bundle args = getArguments();
        // Missing arguments read as an empty bundle, so each getter gives its default; writes to
        // that empty bundle are not kept.
        return args != null ? args : new Bundle();
    }

    @SuppressWarnings("unchecked")
    private static List<CityVO> cityList(Bundle args, String key) {
        Serializable list = args.getSerializable(key);
        // A missing key or a value of another type gives an empty list; the elements are not
        // checked to be CityVO.
        return list instanceof List ? (List<CityVO>) list : new ArrayList<CityVO>();
    }

    /** Fills the lists from the arguments: cities sorted by index letter, hot cities, the schema entry. */
    private void bindData() {
        Bundle args = args();
        cities.clear();
        cities.addAll(cityList(args, "cityList"));
        // Orders by index letter only, and Collections.sort is stable, so cities with the same
        // letter keep their argument order; "#" sorts before "A".
        java.util.Collections.sort(cities, (a, b) -> letterOf(a).compareTo(letterOf(b)));
        letterMap.clear();
        List<String> letters = new ArrayList<>();
        for (int i = 0; i < cities.size(); i++) {
            String letter = letterOf(cities.get(i));
            // Only the first city of each letter is recorded, which is its start since the list is
            // sorted by letter.
            if (!letterMap.containsKey(letter)) {
                letterMap.put(letter, i);
                letters.add(letter);
            }
        }
        letterView.setLetters(letters);
        mCityListView.setAdapter(new ArrayAdapter<>(mCityListView.getContext(), android.R.layout.simple_list_item_1, cities));
        List<CityVO> hot = cityList(args, "hotCityList");
        hotCityGrid.setAdapter(new ArrayAdapter<>(hotCityGrid.getContext(), android.R.layout.simple_list_item_1, hot));
        // The listener gets this same hot list so a tapped position maps onto it.
        hotCityGrid.setOnItemClickListener(new HotCityItemClickListener(this, hot));
        mSchemaUrl = args.getString("schemaUrl");
        List<String> schema = new ArrayList<>();
        if (!TextUtils.isEmpty(mSchemaUrl)) {
            // The label falls back to the URL itself when schemaText is absent.
            schema.add(args.getString("schemaText", mSchemaUrl));
        }
        schemaList.setAdapter(new ArrayAdapter<>(schemaList.getContext(), android.R.layout.simple_list_item_1, schema));
        if (cities.isEmpty()) {
            // Posted instead of run inline, so it runs only after the current view setup has
            // returned.
            mHandler.post(new LoadFailedToastRunnable(this));
        }
    }

    private static String letterOf(CityVO city) {
        String key = !TextUtils.isEmpty(city.pinyin) ? city.pinyin : city.city;
        // Takes the pinyin's first letter, else the city name's; an empty key or a character
        // outside A–Z goes under "#". Example: pinyin "shanghai" gives "S"; no pinyin and a
        // Chinese name give "#".
        char c = TextUtils.isEmpty(key) ? '#' : Character.toUpperCase(key.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    private void search(String text) {
        mSearchResults.clear();
        if (!text.isEmpty()) {
            for (CityVO city : cities) {
                // The name matches by substring, case-sensitive; the pinyin matches by prefix
                // ignoring case. Example: "SH" matches pinyin "shanghai" and "shenzhen".
                if ((city.city != null && city.city.contains(text))
                        || (city.pinyin != null && city.pinyin.toLowerCase().startsWith(text.toLowerCase()))) {
                    mSearchResults.add(city);
                }
            }
        }
        searchAdapter.notifyDataSetChanged();
        searchListView.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public String getServiceId() {
        return args().getString("serviceId");
    }

    public boolean isWillTimeout() {
        return args().getBoolean("willTimeout", true);
    }

    public long getLocationTimeOut() {
        return args().getLong("locationTimeout", 10000L);
    }

    public CityVO getLocatedCity() {
        return locatedCity;
    }

    public OnLBSLocationListener getLocatedCityListener() {
        return locatedCityListener;
    }

    public void setLocatedCityListener(OnLBSLocationListener listener) {
        locatedCityListener = listener;
    }

    public LBSLocationManagerService getLbsService() {
        return (LBSLocationManagerService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(LBSLocationManagerService.class.getName());
    }

    /** True while the app holds no location permission: a tap then opens the permission page. */
    public boolean isNeedShowAuthDialog() {
        Context context = getContext();
        // Both fine and coarse permission must be missing; holding either one counts as permitted.
        return context != null
                && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED;
    }

    private LBSLocation locate() {
        LBSLocationManagerService service = getLbsService();
        if (service == null) {
            return null;
        }
        LBSLocationRequest request = new LBSLocationRequest();
        // Asks for the address so the result can carry the reverse-geocoded city name used below.
        request.setNeedAddress(true);
        return service.getLastKnownLocation(request);
    }

    /** Locates the device and shows its city as the located item (or the failure text). */
    public void startLocation() {
        mLocationFailTv.setText("正在定位...");
        // The timeout is armed only when willTimeout holds and no callback listener is set; any
        // pending one is removed first so retries do not stack. With default arguments it fires
        // after 10000 ms.
        if (isWillTimeout() && locatedCityListener == null) {
            mHandler.removeCallbacks(mTimeoutRunnable);
            mHandler.postDelayed(mTimeoutRunnable, getLocationTimeOut());
        }
        LBSLocation location = null;
        // An exception from the service is logged and treated as no location.
        try {
            location = locate();
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
        }
        // Without a reverse-geocoded city name the failure text shows and the armed timeout stays
        // pending.
        if (location == null || location.getReGeocodeResult() == null
                || TextUtils.isEmpty(location.getReGeocodeResult().city)) {
            showLocationFailed();
            return;
        }
        // Success cancels the timeout so it cannot overwrite the located text later.
        mHandler.removeCallbacks(mTimeoutRunnable);
        locatedCity = new CityVO(location.getReGeocodeResult().city, location.getReGeocodeResult().cityAdcode);
        mLocationFailTv.setText("当前定位城市");
        // Clearing first keeps the located grid at exactly one cell.
        mLocatedCityGridAdapter.clear();
        mLocatedCityGridAdapter.add(locatedCity);
    }

    /** Locates again for the located-city listener; the city shown (lastCity) stays until a fix comes. */
    public void startLocationWithCallback(String lastCity) {
        LoggerFactory.getTraceLogger().info(TAG, "startLocationWithCallback, last city " + lastCity);
        LBSLocation location = locate();
        if (location != null) {
            // Requires setLocatedCityListener to have been given a listener beforehand; a null
            // location is reported as failure code -1.
            locatedCityListener.onLocationUpdate(location);
        } else {
            locatedCityListener.onLocationFailed(-1);
        }
    }

    public void showLocationFailed() {
        mLocationFailTv.setText("定位失败，点击重试");
    }

    public void onLocationTimeout() {
        mLocationFailTv.setText("定位超时");
        // The status text cannot be tapped while the timeout message shows; the reset runnable
        // goes on the same handler after 1000 ms, so onDestroy cancels it too.
        mLocationFailTv.setClickable(false);
        mHandler.postDelayed(new LocationFailResetRunnable(this), 1000L);
    }

    /** Hands the picked city to the caller's callback and closes the page. */
    public void returnCityDetail(CityVO city) {
        CitySelectService.ICityCallBack callBack = CityUtils.getCityCallBack();
        if (callBack != null) {
            // The callback gets a copy of the arguments as extras; afterwards the whole host
            // activity is finished, not just this fragment.
            callBack.onCitySelect(city, new Bundle(args()));
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /** The service's SET_VIEW event: its bundle replaces the page's arguments and the lists are filled again. */
    public void setViewFromService(Object obj) {
        // Ignored unless obj is a Bundle and the view exists, because bindData writes into the
        // views.
        if (obj instanceof Bundle && getView() != null) {
            Bundle args = getArguments();
            if (args == null) {
                // A copy, so later changes to the event's bundle do not reach the arguments.
                setArguments(new Bundle((Bundle) obj));
            } else {
                // putAll merges: keys in the event replace old ones and the rest stay. Example: an
                // event carrying only cityList keeps the old schemaUrl.
                args.putAll((Bundle) obj);
            }
            bindData();
        }
    }
}
