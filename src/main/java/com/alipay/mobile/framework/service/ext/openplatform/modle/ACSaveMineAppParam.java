package com.alipay.mobile.framework.service.ext.openplatform.modle;

import java.util.List;

/** The user's home apps to save: ids in order, removed (negative) ids, report type, edit source, callback. */
public class ACSaveMineAppParam {
    public List<String> homeApps;
    public List<String> negativeAppIds;
    public int reportType;
    public String editSource;
    public ACSaveMineAppCallBack callBack;
}
