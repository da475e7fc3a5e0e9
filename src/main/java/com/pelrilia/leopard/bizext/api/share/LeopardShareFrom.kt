package com.pelrilia.leopard.bizext.api.share

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Where the share entry sits; shareFromName is the "sharefrom" value of the share logs and intents.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class LeopardShareFrom(val shareFromName: String) {
    MAIN("main"),
    ACTIVITY("activity"),
    FAVOR_FASH("favor_flash"),
    FRIEND_INVITATION_HOME("friend_invitation_home"),
    GROUP("group"),
    PUBSUC("pubsuc"),
    SPACE("space"),
    TOAST("toast");
}
