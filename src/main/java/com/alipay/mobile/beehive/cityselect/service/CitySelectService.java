package com.alipay.mobile.beehive.cityselect.service;

import android.app.Activity;
import android.os.Bundle;

import com.alipay.mobile.beehive.cityselect.model.CityVO;
import com.alipay.mobile.framework.service.ext.ExternalService;

/** The city picker service and the callbacks a caller hands it (kept by CityUtils while the picker shows). */
public abstract class CitySelectService extends ExternalService {
    /** Told the city the user picked. */
    public interface ICityCallBack {
        void onCitySelect(CityVO city, Bundle extras);
    }

    /** A callback that also hears each tap of the picker. */
    public interface CitySelectHandler extends ICityCallBack {
        void onClickNormalListItem(CityVO city, Activity activity, Bundle extras);

        void onClickSearchListItem(CityVO city, Activity activity, Bundle extras);

        void onClickHotListItem(CityVO city, Activity activity, Bundle extras);

        void onClickLocateItem(CityVO city, Activity activity, Bundle extras);

        void onClickBladeView(Activity activity, Bundle extras);

        void onClickSearchBar(Activity activity, Bundle extras);
    }

    /** A callback told when the picker's city data could not be loaded. */
    public interface CitySelectWithAdVersionHandler extends ICityCallBack {
        void onFetchDataError();
    }
}
