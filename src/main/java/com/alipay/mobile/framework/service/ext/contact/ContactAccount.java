package com.alipay.mobile.framework.service.ext.contact;

import android.text.TextUtils;

import java.io.Serializable;

/** A contact's account as the social data layer stores it. */
public class ContactAccount implements Serializable {
    public static final int FRIEND_STATUS_FRIEND = 1;

    public String userId;
    public String name;
    public String nickName;
    public String headImageUrl;
    public String gender;
    /** "Y" when the real name is verified, "N" when not. */
    public String realNameStatus;
    public boolean realNameVisable;
    public int friendStatus;

    public boolean isMyFriend() {
        return friendStatus == FRIEND_STATUS_FRIEND;
    }

    /** The contact's nick name, else the real name. */
    public String getDisplayName() {
        return !TextUtils.isEmpty(nickName) ? nickName : name;
    }
}
