/*
 * Fills a user profile block from AccountManagerService. onViewCreated binds the views and sets
 * the nickname, falling back to a masked mobile number. It also tints the paint icon, adds a
 * debounced click handler and starts the avatar load. Each onResume then refreshes the gender icon
 * and the introduction. Avatar loads go through ImageService, with error and success callback
 * objects built around this component, and the UserProfileController methods let other code
 * replace the avatar or nickname.
 */
package com.pelrilia.leopard.person.component

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.text.TextUtils
import android.graphics.drawable.Drawable
import android.view.View
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException
import android.widget.ImageView
import android.widget.TextView
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.api.route
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.api.image.ImageService
import com.pelrilia.leopard.person.UserProfileHelper
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ColorUtil
import com.pelrilia.leopard.utils.Constants
import kotlin.reflect.KClass
import com.pelrilia.leopard.person.bridge.UserProfileClickListener
import com.pelrilia.leopard.person.bridge.UserProfileErrorCallback
import com.pelrilia.leopard.person.bridge.UserProfileIconCallback

class UserProfileComponent : UIComponent(), UserProfileController {
    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("UserProfileComponent")

    override fun layoutResource(): Int {
        return R.layout.biz_block_user_profile
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so that later profile changes show up. It reads ivSex and
        // tvIntroduction, which are only assigned in onViewCreated, so calling it before that
        // throws.
        refreshProfileInfo()
    }

    lateinit var nicknameView: TextView
    lateinit var tvIntroduction: TextView

    fun refreshProfileInfo() {
        logger.info("update")

        val gender = AccountManagerService.getUserProfile().gender
        // "M" or "F" shows the matching icon. Any other value, including null, hides the icon with
        // GONE so it takes no space.
        if (gender == "M") {
            ivSex.visibility = View.VISIBLE
            ivSex.setImageResource(R.drawable.icon_sex_male)
        } else if (gender == "F") {
            ivSex.visibility = View.VISIBLE
            ivSex.setImageResource(R.drawable.icon_sex_female)
        } else {
            ivSex.visibility = View.GONE
        }

        tvIntroduction.text = UserProfileHelper.getIntroduction()
    }

    lateinit var avatarView: ImageView
    lateinit var ivSex: ImageView

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        nicknameView = findViewById(R.id.tv_user_profile_nickname)
        tvIntroduction = findViewById(R.id.tv_user_profile_introduction)

        val accountManagerService = AccountManagerService
        val userProfile = accountManagerService.getUserProfile()
        logger.info("userProfile:$userProfile")

        // Nickname; falls back to the masked mobile number
        var nickname = userProfile.nickname
        // A null or empty nickname shows the mobile number instead. With 11 or more characters it
        // keeps the first three and everything from index 7, so "13812345678" becomes
        // "138****5678". Shorter values are shown unmasked, and a null mobile leaves the text
        // null.
        nicknameView.text = if (TextUtils.isEmpty(nickname)) {
            nickname = accountManagerService.getUserProfile().mobile
            nickname?.run {
                if (length >= 11) {
                    val prefix = substring(0, 3)
                    val suffix = substring(7)
                    "$prefix****$suffix"
                } else {
                    this
                }
            }
        } else {
            nickname
        }

        // avatarView and ivSex are only assigned here, so nothing earlier in this method may use
        // them.
        avatarView = view.findViewById(R.id.iv_user_profile_avatar)
        ivSex = view.findViewById(R.id.iv_user_profile_sex)
        val image = view.findViewById<ImageView>(R.id.iv_user_profile_paint)
        // The tint is the disabled-icon colour blended with the background for this context.
        image.imageTintList = ColorStateList.valueOf(ColorUtil.blendWithBackground(view.context, R.color.color_icon_disable))
        // The click covers the whole block and is debounced, so quick repeated taps are filtered.
        view.setOnClickListenerWithDebounce(UserProfileClickListener(this))

        // Avatar
        var avatarUrl = userProfile.avatar
        logger.info("avatarUrl:$avatarUrl")
        // An empty or missing avatar falls back to the default URL, so updateAvatar below gets
        // something to load.
        if (TextUtils.isEmpty(avatarUrl)) {
            avatarUrl = Constants.getDefaultAvatarUrl()
        }
        updateAvatar(avatarUrl)
    }

    override fun updateAvatar(bitmap: Bitmap) {
        logger.info("updateHeader bitmap")
        avatarView.setImageBitmap(bitmap)
    }

    override fun updateNickname(nickname: String) {
        logger.info("updateNickname $nickname")
        nicknameView.text = nickname
        // Re-measures the view, because the new name may be longer or shorter than the old one.
        nicknameView.requestLayout()
    }

    override fun updateAvatar(avatarUrl: String?) {
        logger.info("updateHeader $avatarUrl")

        // A null or empty URL keeps the current image and starts no load.
        if (TextUtils.isEmpty(avatarUrl)) {
            return
        }

        // The error callback also gets the URL, so a failure can be logged with the address that
        // failed.
        ImageService.build(avatarView.context)
                .withUrl(avatarUrl!!)
                .onError(fn1(UserProfileErrorCallback(this, avatarUrl)))
                .into(fn1(UserProfileIconCallback(this)))
    }

    /**
     * Declares UserProfileController as the service type of this component.
     */
    override fun defineServices(): Array<KClass<*>> {
        return arrayOf(UserProfileController::class)
    }

    companion object {
        /**
         * Casts a callback object unchecked to a (P) -> Unit function so that it fits onError and
         * into; P is inferred at each call.
         */
        @Suppress("UNCHECKED_CAST") private fun <P> fn1(f: Any) = f as (P) -> Unit
        @JvmStatic
        fun onInfoClick(component: UserProfileComponent, view: View) {
            // Only logs and opens the "personInfo" route; the component itself does not change.
            component.logger.info("click infoViews")
            "personInfo".route()
        }

        @JvmStatic
        fun onAvatarLoadFailed(component: UserProfileComponent, avatarUrl: String?, e: ImageLoadException): Any {
            // Only logs the failure, so the avatar view keeps whatever image it had. Returns Unit
            // typed as Any.
            component.logger.info("load avatar error: avatar = $avatarUrl")
            return Unit
        }

        @JvmStatic
        fun onAvatarDrawableLoaded(component: UserProfileComponent, drawable: Drawable): Any {
            // Replaces the avatar with the loaded drawable.
            component.avatarView.setImageDrawable(drawable)
            return Unit
        }
    }
}
