/*
 * Carries one attribution record. Its package-private type and trace id are written directly by
 * AttributionService when the record is added. Its private display and action fields are reached
 * through plain getters and setters. Setters store values unchecked. The two predicates read
 * actionType and actionUrl to decide whether the record holds a jump link that can be consumed,
 * and whether its action type is one of the two known constants.
 */
package com.pelrilia.leopard.middleware.api.attribution;

import android.text.TextUtils;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * 三方归因信息 DTO
 * <p>
 * 用于存储渠道归因信息和唤醒替换信息，包括渠道信息、唤醒替换信息、参数等。
 * <p>
 * <b>唤醒替换信息</b>（Action 相关字段）：
 * <ul>
 *   <li>actionType: 动作类型（SCHEMA/NONE）</li>
 *   <li>actionUrl: 跳转链接</li>
 *   <li>sceneCode: 场景码</li>
 * </ul>
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",
        ExportJarName = "api", Level = "product", Product = "默认业务")
public class AttributionInfo {
    
    // ==================== 动作渲染 ====================
    
    /**
     * 动作类型：无
     */
    public static final String ACTION_TYPE_NONE = "NONE";
    
    /**
     * 动作类型：SCHEMA 跳转
     */
    public static final String ACTION_TYPE_SCHEMA = "SCHEMA";
    
    /**
     * 渲染类型：气泡引导
     */
    public static final String RENDER_TYPE_BUBBLE_GUIDE = "BUBBLE_GUIDE";
    
    // ==================== 核心字段 ====================
    
    /**
     * 三方归因码
     */
    String attribution;
    
    /**
     * 归因类型
     */
    AttributionType attributionType;
    
    /**
     * 追踪 ID（添加归因时自动生成）
     */
    String traceId;
    
    /**
     * 参数
     */
    Map<String, String> params;
    
    // ==================== 唤醒替换信息（Action 相关字段）====================
    
    /**
     * 深色模式图标 URL
     */
    private String darkIcon;
    
    /**
     * 浅色模式图标 URL
     */
    private String lightIcon;
    
    /**
     * 标题文字
     */
    private String title;
    
    /**
     * 渲染类型（BUBBLE_GUIDE 等）
     */
    private String renderType;
    
    /**
     * 动作类型（SCHEMA 等）
     */
    private String actionType;
    
    /**
     * 跳转链接
     */
    private String actionUrl;
    
    /**
     * 场景码
     */
    private String sceneCode;
    
    /**
     * Constructor
     */
    public AttributionInfo() {}
    
    /**
     * 获取动作类型
     */
    public String getActionType() {
        // Getters return the stored references as they are. Any field never set stays null,
        // because the no-arg constructor assigns nothing.
        return actionType;
    }
    
    /**
     * 获取跳转链接
     */
    public String getActionUrl() {
        return actionUrl;
    }
    
    /**
     * 获取深色模式图标
     */
    public String getDarkIcon() {
        return darkIcon;
    }
    
    /**
     * 获取浅色模式图标
     */
    public String getLightIcon() {
        return lightIcon;
    }
    
    /**
     * 获取渲染类型
     */
    public String getRenderType() {
        return renderType;
    }
    
    /**
     * 获取场景码
     */
    public String getSceneCode() {
        return sceneCode;
    }
    
    /**
     * 获取标题
     */
    public String getTitle() {
        return title;
    }
    
    /**
     * 检查是否有有效的动作 URL
     */
    public boolean hasValidActionUrl() {
        // True only when actionType equals SCHEMA exactly and case-sensitively, so "schema" fails,
        // and actionUrl is neither null nor empty. Calling equals on the constant keeps a null
        // actionType from throwing. AttributionService.consumeAttributionActionUrl uses this to
        // decide whether to consume and remove the record.
        return ACTION_TYPE_SCHEMA.equals(actionType) && 
               !TextUtils.isEmpty(actionUrl);
    }
    
    /**
     * 检查动作类型是否为支持的类型
     * <p>
     * 当前支持的类型：
     * <ul>
     *   <li>NONE - 无动作</li>
     *   <li>SCHEMA - SCHEMA 跳转</li>
     * </ul>
     */
    public boolean isSupportedActionType() {
        // Matches only the two constants, case-sensitively; null or any other value, including
        // BUBBLE_GUIDE, returns false. Unlike hasValidActionUrl it ignores actionUrl, so NONE with
        // no URL still counts as supported.
        return ACTION_TYPE_NONE.equals(actionType) || 
               ACTION_TYPE_SCHEMA.equals(actionType);
    }
    
    /**
     * 设置动作类型
     */
    public void setActionType(String actionType) {
        // Accepts any value, including null or unknown types; validity is checked only by the
        // predicates above, at read time.
        this.actionType = actionType;
    }
    
    /**
     * 设置跳转链接
     */
    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }
    
    /**
     * 设置深色模式图标
     */
    public void setDarkIcon(String darkIcon) {
        this.darkIcon = darkIcon;
    }
    
    /**
     * 设置浅色模式图标
     */
    public void setLightIcon(String lightIcon) {
        this.lightIcon = lightIcon;
    }
    
    /**
     * 设置渲染类型
     */
    public void setRenderType(String renderType) {
        this.renderType = renderType;
    }
    
    /**
     * 设置场景码
     */
    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }
    
    /**
     * 设置标题
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
