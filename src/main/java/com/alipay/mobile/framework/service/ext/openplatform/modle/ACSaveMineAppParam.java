package com.alipay.mobile.framework.service.ext.openplatform.modle;

import java.util.List;

/** The user's home apps to save: ids in order, removed (negative) ids, report type, edit source, callback. */
public class ACSaveMineAppParam {
    public List<String> homeApps;
    public List<String> negativeAppIds;
    public int reportType;
    public String editSource;
    /** Event id of the add-to-home dialog the save answers (reported with the save). */
    public String eventId;
    public ACSaveMineAppCallBack callBack;
    /** Mini-program merge marker sent with the save (empty: none). */
    public String mergeMinicore;
}
