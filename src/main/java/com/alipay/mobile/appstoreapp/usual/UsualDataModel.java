package com.alipay.mobile.appstoreapp.usual;

import com.alipay.mobileappconfig.core.model.hybirdPB.AppEntranceInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** The user's usual apps (entrances in order) and the spm extras of the list. */
public class UsualDataModel implements Serializable {
    public List<AppEntranceInfo> entranceInfoList;
    public Map<String, String> spmExtInfo;
}
