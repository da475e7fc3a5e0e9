/*
 * Shows the signed-in user's nickname and avatar in a personal center block. onViewCreated binds
 * the views, fills in the nickname (falling back to a masked mobile number), attaches debounced
 * click listeners to the three info views and then calls refreshUserInfo. refreshUserInfo reads
 * the account profile and passes an avatar URL to updateHeader(String), which loads the image
 * through ImageService with bridge objects for the error and success paths. The static companion
 * helpers take the component as an argument and act on its logger, router and avatar view. The
 * component registers itself as PersonalCenterInfoController so other code can push a bitmap, URL
 * or nickname into it.
 */
package com.pelrilia.leopard.person.component

import android.graphics.Bitmap
import android.text.TextUtils
import android.graphics.drawable.Drawable
import android.view.View
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.api.image.ImageService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.Constants
import kotlin.reflect.KClass
import com.pelrilia.leopard.person.bridge.PersonalCenterIconCallback
import com.pelrilia.leopard.person.bridge.PersonalCenterImageLoadFunction
import com.pelrilia.leopard.person.bridge.PersonalCenterInfoClickListener

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class PersonalCenterInfoComponent : UIComponent(), PersonalCenterInfoController {

    private var logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("PersonalCenterInfoComponent")

    private lateinit var nicknameView: TextView
    private lateinit var avatarView: ImageView

    /**
     * The controller interface is returned here as the service this component exposes.
     */
    override fun defineServices(): Array<KClass<*>> {
        return arrayOf(PersonalCenterInfoController::class)
    }

    fun refreshUserInfo() {
        // Any Throwable is caught and logged, including a failed profile read or a lateinit view
        // that is not yet set, so a refresh never crashes the screen.
        try {
            val userInfo = JSON.toJSON(AccountManagerService.getUserProfile())
            val base = JSON.toJSON(AccountManagerService.getUserProfile())
            val ext = JSON.toJSON(AccountManagerService.getUserProfile())
            logger.info("userInfo:$userInfo base:$base base:$ext")
            val avatarUrl = AccountManagerService.getUserProfile().avatar
            logger.info("avatarUrl:$avatarUrl")
            // An empty or null avatar is swapped for the default URL before updateHeader is
            // called.
            updateHeader(if (TextUtils.isEmpty(avatarUrl)) Constants.getDefaultAvatarUrl() else avatarUrl)
        } catch (t: Throwable) {
            logger.error("refreshUserInfo error:", t)
        }
    }

    override fun layoutResource(): Int {
        return R.layout.biz_block_personal_center_info
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        nicknameView = findViewById(R.id.tv_personal_center_name)

        var nickname = AccountManagerService.getUserProfile().nickname
        if (TextUtils.isEmpty(nickname)) {
            // Fall back to the mobile number with its middle digits masked
            val mobile = AccountManagerService.getUserProfile().mobile
            // With 11 or more characters the first three and everything from index 7 are kept,
            // e.g. "12345678901" becomes "123****8901"; shorter or null values are shown as they
            // are.
            nickname = if (mobile != null && mobile.length >= 11) {
                mobile.substring(0, 3) + "****" + mobile.substring(7)
            } else {
                mobile
            }
        }

        nicknameView.text = nickname
        avatarView = view.findViewById(R.id.iv_personal_center_head)

        val infoViews = arrayListOf<View>(
            avatarView,
            nicknameView,
            view.findViewById(R.id.iv_personal_center_paint)
        )
        infoViews.forEach {
            // Each view gets its own debounced listener bound to this component.
            it.setOnClickListenerWithDebounce(PersonalCenterInfoClickListener(this))
        }

        // This must run after avatarView is assigned, because updateHeader reads it.
        refreshUserInfo()
    }

    override fun updateHeader(bitmap: Bitmap) {
        logger.info("updateHeader bitmap")
        avatarView.setImageBitmap(bitmap)
    }

    override fun updateNickname(nickname: String) {
        logger.info("updateNickname $nickname")
        nicknameView.text = nickname
        // Asks for a new layout pass so the view is re-measured for the new text.
        nicknameView.requestLayout()
    }

    override fun updateHeader(avatarUrl: String?) {
        logger.info("updateHeader $avatarUrl")
        // A null or empty URL returns early, so the !! below cannot throw.
        if (TextUtils.isEmpty(avatarUrl)) return
        ImageService.build(avatarView.context)
            .withUrl(avatarUrl!!)
            .onError(fn1(PersonalCenterImageLoadFunction(this, avatarUrl)))
            .into(fn1(PersonalCenterIconCallback(this)))
    }

    companion object {
        @Suppress("UNCHECKED_CAST") private fun <P> fn1(f: Any) = f as (P) -> Unit
        /** The avatar, name or paint icon: opens personInfo. */
        @JvmStatic
        fun handleInfoViewClick(component: PersonalCenterInfoComponent, view: View) {
            component.logger.info("click infoViews")
            ServiceLoader.findGlobalService(Router::class)
                .from(component)
                .path("personInfo")
                .navigation()
        }

        @JvmStatic
        fun handleAvatarLoadError(component: PersonalCenterInfoComponent, avatarUrl: String?, e: ImageLoadException): Any {
            component.logger.info("load avatar error: avatar = $avatarUrl")
            return Unit
        }

        @JvmStatic
        fun applyAvatarDrawable(component: PersonalCenterInfoComponent, drawable: Drawable): Any {
            component.avatarView.setImageDrawable(drawable)
            return Unit
        }
    }
}
