package com.alipay.mobile.common.lbs;

import java.util.List;

/** The cities a user usually stays in. */
public class LBSResidentCity {
    public List<ResidentCityMsg> cityMsgList;

    public static class ResidentCityMsg {
        public String cityCode;
        public String cityName;
    }
}
