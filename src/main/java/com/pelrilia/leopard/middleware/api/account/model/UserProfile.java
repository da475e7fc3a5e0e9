/*
 * Holds a user's account fields as public mutable strings, plus a string map of extra values kept
 * as a ConcurrentHashMap so several threads can read and write it. The constructor creates that
 * map. Callers that assign extInfo directly can call ensureThreadSafeExtInfo afterward to get a
 * ConcurrentHashMap back. toString builds a one-line dump and falls back to printing only the map
 * size if rendering the map throws.
 */
package com.pelrilia.leopard.middleware.api.account.model;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 用户 Profile 信息
 * 
 * 包含用户的基本信息，如用户ID、昵称、手机号等。
 * 
 * 线程安全说明：
 * - extInfo 在构造函数中初始化为 ConcurrentHashMap，保证并发安全
 * - 如果外部传入非线程安全的 Map，可调用 ensureThreadSafeExtInfo() 转换
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",
        ExportJarName = "api", Level = "product", Product = "默认业务")
public class UserProfile {
    /**
     * 用户ID（系统内部ID）
     */
    public String userId;
    
    /**
     * 用户 Alipay ID（支付宝用户 ID）
     */
    public String alipayUserId;
    
    /**
     * 手机号
     */
    public String mobile;
    
    /**
     * 邮箱
     */
    public String email;
    
    /**
     * 昵称
     */
    public String nickname;
    
    /**
     * 头像URL
     */
    public String avatar;
    
    /**
     * 性别
     */
    public String gender;
    
    /**
     * 账号状态
     */
    public String accountStatus;
    
    /**
     * 登录ID
     */
    public String loginId;
    
    /**
     * 个性签名
     */
    public String signature;
    
    /**
     * 扩展信息
     * 
     * 为防止多线程修改引发的 ConcurrentModificationException，
     * 构造函数中初始化为 ConcurrentHashMap（线程安全）。
     * 如果外部直接赋值了非线程安全的 Map，建议调用 ensureThreadSafeExtInfo() 转换。
     */
    public Map<String, String> extInfo;
    
    /**
     * 默认构造函数
     * 
     * 初始化 extInfo 为线程安全的 ConcurrentHashMap，保证在异步场景下不会抛出 ConcurrentModificationException。
     */
    public UserProfile() {
        // 初始化为线程安全的 Map，防止多线程修改引发 ConcurrentModificationException
        this.extInfo = new ConcurrentHashMap<>(8);
    }
    
    /**
     * 确保 extInfo 为线程安全的 Map
     * 
     * 如果当前 extInfo 不是 ConcurrentHashMap 类型，将其转换为线程安全的版本。
     * 这在外部直接赋值了可能非线程安全的 Map 后调用。
     */
    public void ensureThreadSafeExtInfo() {
        // A null map is replaced with an empty ConcurrentHashMap of initial capacity 8. Any other
        // non-concurrent map is copied into a new ConcurrentHashMap, so later writes to the old
        // map no longer show up in extInfo. That copy throws NullPointerException on a null key or
        // value, for example a HashMap holding ("k", null).
        if (this.extInfo == null) {
            this.extInfo = new ConcurrentHashMap<>(8);
        } else if (!(this.extInfo instanceof ConcurrentHashMap)) {
            // 将非线程安全的 Map 转换为线程安全的版本
            this.extInfo = new ConcurrentHashMap<>(this.extInfo);
        }
    }

    /**
     * Concatenates the identity, contact and status fields, then extInfo; string concatenation
     * prints an unset field as the text null.
     */
    @Override
    public String toString() {
        // String.valueOf iterates the map. A directly assigned non-concurrent map can throw
        // ConcurrentModificationException while another thread writes to it, and any exception
        // here sends control to the catch branch, which prints only extInfo.size().
        try {
            // 安全访问 extInfo，防止并发修改异常
            String extInfoStr = extInfo == null ? "null" : String.valueOf(extInfo);
            return "UserProfile{" +
                    "userId='" + userId + 
                    ", alipayUserId='" + alipayUserId + 
                    ", mobile='" + mobile + 
                    ", email='" + email + 
                    ", nickname='" + nickname + 
                    ", avatar='" + avatar + 
                    ", gender='" + gender + 
                    ", accountStatus='" + accountStatus + 
                    ", loginId='" + loginId + 
                    ", extInfo=" + extInfoStr +
                    '}';
        } catch (Exception e) {
            // 降级处理：extInfo 无法输出时只输出其大小
            return "UserProfile{" +
                    "userId='" + userId + 
                    ", alipayUserId='" + alipayUserId + 
                    ", mobile='" + mobile + 
                    ", email='" + email + 
                    ", nickname='" + nickname + 
                    ", avatar='" + avatar + 
                    ", gender='" + gender + 
                    ", accountStatus='" + accountStatus + 
                    ", loginId='" + loginId + 
                    ", extInfo=extInfo(size=" + (extInfo != null ? extInfo.size() : 0) + ")" +
                    '}';
        }
    }
}
