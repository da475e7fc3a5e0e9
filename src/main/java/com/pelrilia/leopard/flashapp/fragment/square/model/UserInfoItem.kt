/*
 * List item showing a square user's avatar, name, fallback text and creation time. isSameItem
 * compares the base fields, the tag and these four values, logging which one differs. applyFrom
 * uses it to skip identical updates before copying the user fields from another UserInfoItem.
 */
package com.pelrilia.leopard.flashApp.fragment.square.model

import android.text.TextUtils
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * @description: 广场用户信息展示列表，包含头像，昵称，产物名称，时间。
 */
class UserInfoItem :DataItem(){
    var artifactOwnerAvatar = ""
    var artifactOwner = ""
    var artifactCreateTime = 0L

    override fun getItemType(): String = "item_user_info"

    /**
     * Checks run in order and stop at the first mismatch. The base and tag checks come before the
     * type check, so an item of another type can fail on either of those first.
     */
    override fun isSameItem(dataItem: DataItem): Boolean {
        if (!super.isSameItem(dataItem)){
            logger.error("isSame super not same")
            return false
        }
        if (!TextUtils.equals(dataItem.tag, this.tag)){
            logger.error("isSame instanceId not same")
            return false
        }
        if (dataItem !is UserInfoItem){
            logger.error("isSame dataItem not UserInfoItem")
            return false
        }
        if (!TextUtils.equals(dataItem.fallbackText, this.fallbackText)){
            logger.error("isSame artifactName not same")
            return false
        }
        if (!TextUtils.equals(dataItem.artifactOwnerAvatar, this.artifactOwnerAvatar)){
            logger.error("isSame artifactOwnerAvatar not same")
            return false
        }
        if (!TextUtils.equals(dataItem.artifactOwner, this.artifactOwner)){
            logger.error("isSame artifactOwner not same")
            return false
        }
        if ( dataItem.artifactCreateTime!= (this.artifactCreateTime)){
            logger.error("isSame artifactCreateTime not same")
            return false
        }
        return true
    }

    override fun applyFrom(dataItem: DataItem) {
        if (isSameItem(dataItem)) {
            logger.info("merge same dataItem")
            return
        }
        if (dataItem !is UserInfoItem) {
            logger.error("merge dataItem not UserInfoItem")
            return
        }
        // Both fallbackText and primaryText take the incoming item's fallbackText, so after a
        // merge primaryText mirrors the fallback text.
        this.fallbackText = dataItem.fallbackText
        this.primaryText = dataItem.fallbackText
        this.artifactOwnerAvatar = dataItem.artifactOwnerAvatar
        this.artifactOwner = dataItem.artifactOwner
        this.artifactCreateTime = dataItem.artifactCreateTime
    }

    val logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("UserInfoItem")
}
