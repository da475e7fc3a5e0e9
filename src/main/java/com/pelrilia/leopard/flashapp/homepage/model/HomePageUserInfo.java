/*
 * Holds the profile of the user a home page shows, as a bean of getters and setters. Every string
 * field starts empty, and each string setter turns null into an empty string, so a value set
 * through these setters reads back non-null. The svip flag is a plain boolean that stays false
 * until it is set. toString prints only the two ids and the nickname.
 */
package com.pelrilia.leopard.flashApp.homepage.model;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * The user a flash app home page shows. It travels between pages as JSON (fastjson), so it is a
 * plain bean; an unregisterStatus of "C" marks a closed account.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class HomePageUserInfo {
    /**
     * Empty string, not null, is the starting value of each text field, so callers can test
     * isEmpty() without a null check.
     */
    private String userId = "";
    private String alipayUserId = "";
    private String nickName = "";
    private String avatar = "";
    private String mobile = "";
    private String gender = "";
    private String signature = "";
    private String unregisterStatus = "";
    /**
     * false until set.
     */
    private boolean svipMemberFlag;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        // null becomes "", the rule every string setter here follows.
        this.userId = userId == null ? "" : userId;
    }

    public String getAlipayUserId() {
        return alipayUserId;
    }

    public void setAlipayUserId(String alipayUserId) {
        this.alipayUserId = alipayUserId == null ? "" : alipayUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName == null ? "" : nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile == null ? "" : mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar == null ? "" : avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender == null ? "" : gender;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature == null ? "" : signature;
    }

    public String getUnregisterStatus() {
        return unregisterStatus;
    }

    public void setUnregisterStatus(String unregisterStatus) {
        this.unregisterStatus = unregisterStatus == null ? "" : unregisterStatus;
    }

    public boolean getSvipMemberFlag() {
        return svipMemberFlag;
    }

    public void setSvipMemberFlag(boolean svipMemberFlag) {
        this.svipMemberFlag = svipMemberFlag;
    }

    @Override
    public String toString() {
        // Mobile, avatar, gender, signature and status stay out of this string, and so out of any
        // log line that prints the object.
        return "HomePageUserInfo(userId=" + userId + ", alipayUserId=" + alipayUserId + ", nickName=" + nickName + ")";
    }
}
