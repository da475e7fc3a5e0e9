/*
 * Shows the signed-in user's avatar, nickname, gender icon and signature in a header view. The
 * header hides itself when the flash app config is off and opens the "personInfo" route when
 * tapped, with debounce. onViewCreated caches the four views and fills them. onNewIntent and the
 * service method updateFlashAppUserInfo refill them from the account profile on each call, so
 * profile values are re-read rather than stored. Calls made before onViewCreated has cached the
 * views log an error and change nothing.
 */
package com.pelrilia.leopard.flashApp.fragment.record

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.OnNewIntentExtension
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.api.route
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.Constants
import com.pelrilia.leopard.utils.ImageUtils
import kotlin.reflect.KClass

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class FlashAppUserInfoComponent: UIComponent(), FlashAppUserInfoComponentService, OnNewIntentExtension {

    private var logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppUserInfoComponent")

    private var ivAvatar: ImageView? = null
    private var ivGender: ImageView? = null
    private var tvAuthor: TextView? = null
    private var tvBrief: TextView? = null

    /**
     * Starts from the default avatar URL and replaces it only when the profile avatar is
     * non-empty; the profile is fetched twice, once for the check and once for the value.
     */
    private fun getAuthorAvatarUrl(): String {
        var avatarUrl = Constants.getDefaultAvatarUrl()
        val accountManagerService = AccountManagerService
        if (!TextUtils.isEmpty(accountManagerService.getUserProfile().avatar)) {
            avatarUrl = accountManagerService.getUserProfile().avatar.toString()
        }
        return avatarUrl
    }

    /**
     * A null or empty signature becomes a fixed placeholder sentence, so the brief view never
     * shows blank text.
     */
    private fun getAuthorBrief(): String {
        var brief = AccountManagerService.getUserProfile().signature ?: ""
        if (brief.isEmpty()) {
            brief = "这个家伙很神秘，没有自我介绍"
        }
        logger.debug("getGenderDrawable, brief=$brief")
        return brief
    }

    /**
     * Returns a fixed prompt text instead of the nickname when it is null, empty, or matches the
     * fixed prefix followed by exactly six ASCII letters or digits. For example, the prefix plus
     * "a1B2c3" is replaced, while the prefix plus seven such characters is kept as is.
     */
    private fun getAuthorName(): String {
        val nickName = AccountManagerService.getUserProfile().nickname
        logger.debug("getAuthorName, nickName=$nickName")
        return if (nickName.isNullOrEmpty() || nickName.matches(Regex("^灵光[a-zA-Z0-9]{6}$"))) "设置昵称" else nickName
    }

    /**
     * Only "F" and "M" map to an icon; any other value, including null, returns null, which clears
     * the gender image when it is set.
     */
    private fun getGenderDrawable(context: Context): Drawable? {
        val gender = AccountManagerService.getUserProfile().gender
        logger.debug("getGenderDrawable, gender=$gender")
        return if (gender == "F") {
            ContextCompat.getDrawable(context, R.drawable.icon_flash_app_user_info_female)
        } else if (gender == "M") {
            ContextCompat.getDrawable(context, R.drawable.icon_flash_app_user_info_male)
        } else {
            null
        }
    }

    override fun defineServices(): Array<KClass<out ComponentService>> {
        return arrayOf(FlashAppUserInfoComponentService::class)
    }

    override fun layoutResource() = R.layout.biz_cmp_flash_app_user_info

    override fun onNewIntent(intent: Intent?) {
        logger.debug("onNewIntent")
        updateFlashAppUserInfo()
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        ivAvatar = view.findViewById(R.id.ivAvatar)
        ivGender = view.findViewById(R.id.ivGender)
        tvAuthor = view.findViewById(R.id.tvAuthor)
        tvBrief = view.findViewById(R.id.tvBrief)

        val enableFlashAppSquare = FlashAppConfigHelper.isEnabledByDefaultOn()
        logger.debug("onViewCreated, enableFlashAppSquare is false")
        // Hiding the root view collapses the header when the feature is off, yet the views are
        // still cached and filled below.
        view.visibility = if (enableFlashAppSquare) View.VISIBLE else View.GONE

        // The listener covers the whole root view, so a tap anywhere on the header routes to
        // "personInfo".
        view.setOnClickListenerWithDebounce {
            logger.info("onClick, turn to person info ui")
            "personInfo".route()
        }

        updateFlashAppUserInfo()
    }

    override fun updateFlashAppUserInfo() {
        logger.debug("updateFlashAppUserInfo")
        val ivAvatar = this.ivAvatar
        val ivGender = this.ivGender
        val tvAuthor = this.tvAuthor
        val tvBrief = this.tvBrief
        // All four views must be cached by onViewCreated; otherwise nothing is updated.
        if (ivAvatar == null || ivGender == null || tvAuthor == null || tvBrief == null) {
            logger.error("updateFlashAppUserInfo, view is null")
            return
        }

        val context = ivAvatar.context
        if (context == null) {
            logger.error("updateFlashAppUserInfo, context is null")
            return
        }

        tvAuthor.text = getAuthorName()
        tvBrief.text = getAuthorBrief()
        ivGender.setImageDrawable(getGenderDrawable(context))
        ImageUtils.loadImage(getAuthorAvatarUrl(),
            ContextCompat.getDrawable(context, R.drawable.icon_default_header), ivAvatar)
    }

}
