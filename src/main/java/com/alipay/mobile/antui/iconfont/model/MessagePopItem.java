package com.alipay.mobile.antui.iconfont.model;

import java.util.Map;

/** One entry of a pop-up menu: icon, title and the caller's extra params (spm key, badge ...). */
public class MessagePopItem {
    public IconInfo icon;
    public String title;
    public Map<String, Object> externParam;
}
