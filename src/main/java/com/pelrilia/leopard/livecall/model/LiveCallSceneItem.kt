/*
 * Holds one live-call scene as an immutable serializable value: its identity, group display
 * fields, roles, welcome content, scene parameters and suggested queries.
 */
package com.pelrilia.leopard.livecall.model

import com.alipay.mobile.framework.MpaasClassInfo
import java.io.Serializable

/**
 * Tags the class with mPaaS bundle and export-jar metadata.
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    ExportJarName = "api",
    Level= "product",
    Product = "默认业务"
)
/**
 * Every property defaults to an empty string, list or map, so a no-argument constructor exists.
 */
data class LiveCallSceneItem (
    val itemId: String = "", // 定义了item的唯一ID
    val itemType: String = "", // 定义了item的类型
    val groupId: String = "", // 定义了分组的唯一ID
    val groupName: String = "", // 分组名称
    val groupIcon: String = "", // 分组图标
    val groupDesc: String = "", // 分组描述
    val roleList: List<LiveCallRoleItem> = emptyList(), // 分组内包含的角色
    val welcomeText: String = "", // 欢迎语
    val welcomeAudio: String = "", // 欢迎语音频
    val welcomeIcon: String = "", // 欢迎图标
    val params: Map<String, String> = emptyMap(), // scene级参数
    val suggestedQueryList: List<SuggestedQueryItem> = emptyList(), // 推荐问拓展
): Serializable
