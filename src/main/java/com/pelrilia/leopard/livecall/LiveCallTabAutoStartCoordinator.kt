/*
 * Acts as a one-shot handoff for a pending tab auto-start: a writer calls setPending with optional
 * groupId and audioType. A consumer then checks or takes the flag and takes each value separately.
 * Every take clears only what it returns.
 */
package com.pelrilia.leopard.livecall

import com.alipay.mobile.framework.MpaasClassInfo
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 实时通话 Tab 自动启动的待处理信号，附带 groupId 与 audioType；取出后清空。
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务",
)
object LiveCallTabAutoStartCoordinator {
    private val pendingRef = AtomicBoolean(false)

    @Volatile
    private var pendingGroupId: String? = null
    @Volatile
    private var pendingAudioType: String? = null

    /**
     * Reads the flag without clearing it, unlike takePending.
     */
    fun hasPending(): Boolean = pendingRef.get()

    fun setPending(
        groupId: String? = null,
        audioType: String? = null,
    ) {
        // The values are written before the flag is raised, so a reader that sees the flag true
        // also sees these values.
        pendingGroupId = groupId
        pendingAudioType = audioType
        pendingRef.set(true)
    }

    /** 取一次后清零。 */
    fun takePending(): Boolean = pendingRef.getAndSet(false)

    /**
     * Independent of the flag: takePending does not clear this value, and this returns null once
     * taken or if never set.
     */
    fun takePendingAudioType(): String? {
        val value = pendingAudioType
        pendingAudioType = null
        return value
    }

    fun takePendingGroupId(): String? {
        val value = pendingGroupId
        pendingGroupId = null
        return value
    }

}
