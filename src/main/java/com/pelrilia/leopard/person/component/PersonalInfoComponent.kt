/*
 * Shows the signed-in user's personal info block: nickname, avatar, sex and introduction, read
 * from the account profile and UserProfileHelper. onViewCreated binds the lateinit views, loads
 * the avatar and attaches debounced click listeners, so it must run before onResume or any
 * PersonalInfoController update touches a view. Clicks open an avatar preview, a sex dialog, or
 * the nickname and introduction routes. The companion's static functions take the component as
 * their first argument and reach its private members, giving code outside the class an entry into
 * it.
 */
package com.pelrilia.leopard.person.component

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.graphics.Bitmap
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.ui.ImageInfo
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException
import com.pelrilia.leopard.chat.ui.PhotoHelper
import com.pelrilia.leopard.chat.ui.PreviewStyle
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.api.route
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.api.image.ImageService
import com.pelrilia.leopard.person.SexDialog
import com.pelrilia.leopard.person.UserProfileHelper
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.Constants
import kotlin.reflect.KClass
import com.pelrilia.leopard.person.bridge.PersonalInfoAvatarCallback
import com.pelrilia.leopard.person.bridge.PersonalInfoAvatarClickListener
import com.pelrilia.leopard.person.bridge.PersonalInfoDismissListener
import com.pelrilia.leopard.person.bridge.PersonalInfoErrorCallback
import com.pelrilia.leopard.person.bridge.PersonalInfoIconCallback
import com.pelrilia.leopard.person.bridge.PersonalInfoIntroductionClickListener
import com.pelrilia.leopard.person.bridge.PersonalInfoNicknameClickListener
import com.pelrilia.leopard.person.bridge.PersonalInfoRowClickListener

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class PersonalInfoComponent : UIComponent(), PersonalInfoController {
    /**
     * The tag is set once here and shared by the instance methods and the companion functions
     * through component.logger.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("PersonalInfoComponent")

    private lateinit var nicknameView: TextView
    private lateinit var avatarView: ImageView
    private lateinit var sexView: TextView
    private lateinit var introductionView: TextView

    override fun layoutResource(): Int = R.layout.biz_block_personal_info

    /**
     * Lists PersonalInfoController as the service type this component offers.
     */
    override fun defineServices(): Array<KClass<*>> {
        return arrayOf(PersonalInfoController::class)
    }

    override fun onResume() {
        super.onResume()
        // Sex and introduction are read again on every resume, so values changed elsewhere show up
        // when the screen returns.
        refreshProfileViews()
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        nicknameView = findViewById<View>(R.id.tv_item_personal_info_nickname) as TextView
        // An empty or null nickname falls back to the mobile number.
        var nickname = AccountManagerService.getUserProfile().nickname
        if (TextUtils.isEmpty(nickname)) {
            nickname = AccountManagerService.getUserProfile().mobile
            // Mask the middle digits of the mobile number
            if (nickname != null && nickname.length >= 11) {
                // With an 11-digit number, "13812345678" becomes "138" + "****" + "5678" =
                // "138****5678". Shorter numbers are shown unmasked, and a null mobile leaves the
                // text null.
                nickname = nickname.substring(0, 3) + "****" + nickname.substring(7)

            }
        }
        nicknameView.text = nickname
        avatarView = findViewById<View>(R.id.iv_item_personal_info_head) as ImageView
        // The profile avatar replaces the default only when it is non-empty; the !! below throws
        // if both are null.
        var avatarUrl = Constants.getDefaultAvatarUrl()
        if (!TextUtils.isEmpty(AccountManagerService.getUserProfile().avatar)) {
            avatarUrl = AccountManagerService.getUserProfile().avatar
        }
        ImageService.build(avatarView.context)
                .withUrl(avatarUrl!!)
                .onError(fn1(PersonalInfoErrorCallback(this, avatarUrl)))
                .into(fn1(PersonalInfoIconCallback(this)))
        // 头像
        view.findViewById<View>(R.id.fl_personal_info_head).setOnClickListenerWithDebounce(PersonalInfoAvatarClickListener(this, view))
        view.findViewById<View>(R.id.rl_item_personal_info_nickname).setOnClickListenerWithDebounce(PersonalInfoNicknameClickListener(this))
        view.findViewById<View>(R.id.rl_item_personal_info_sex).setOnClickListenerWithDebounce(PersonalInfoRowClickListener(this))
        view.findViewById<View>(R.id.rl_item_personal_info_introduction).setOnClickListenerWithDebounce(PersonalInfoIntroductionClickListener(this))
        sexView = findViewById<View>(R.id.tv_item_personal_info_sex) as TextView
        introductionView = findViewById<View>(R.id.tv_item_personal_info_introduction) as TextView
        // Fills sex and introduction now that both views are bound.
        refreshProfileViews()
    }

    /** The avatar: previews the profile avatar (or the default one) full screen. */
    private fun previewAvatar(view: View) {
            logger.info("avatar clicked")

            // A one-item list previewed from index 0, so the preview shows only the avatar.
            val imageList: MutableList<ImageInfo> = ArrayList()
            val avatarUrl = Constants.getDefaultAvatarUrl()
            // Uses the same empty-to-default fallback as onViewCreated, so the preview matches the
            // loaded avatar.
            val bigPicUrl = if (TextUtils.isEmpty(AccountManagerService.getUserProfile().avatar)) avatarUrl else AccountManagerService.getUserProfile().avatar
            val imageInfo = ImageInfo()
            imageInfo.imageUrl = bigPicUrl
            imageList.add(imageInfo)
            PhotoHelper.previewPhoto(
                    ArrayList(imageList),
                    0,
                    view.context,
                    "header",
                    avatarView,
                    refChatContent = "",
                    needWatermark = false,
                    style = PreviewStyle.STYLE_PHOTO_CAMERA.value)
    }

    /** The sex row: opens the sex dialog. */
    private fun showSexDialog() {
            logger.info("sex clicked")
            val sexDialog = SexDialog()
            sexDialog.setOnDismissListener(PersonalInfoDismissListener(this))
            // Throws ClassCastException if the hosting context is not a FragmentActivity.
            sexDialog.show(componentContext.context as FragmentActivity)

    }

    override fun updateHeader(bitmap: Bitmap) {
        logger.info("updateHeader")
        // Sets the bitmap directly, with no URL load and no empty check.
        avatarView.setImageBitmap(bitmap)
    }

    override fun updateNickname(nickname: String) {
        logger.info("updateNickname $nickname")
        nicknameView.text = nickname
    }

    override fun updateHeader(avatarUrl: String?) {
        logger.info("updateHeader $avatarUrl")
        // A null or empty URL is ignored, leaving the current avatar in place.
        if (TextUtils.isEmpty(avatarUrl)) {
            return
        }
        ImageService.build(avatarView.context)
                .withUrl(avatarUrl!!)
                .onError(fn1(PersonalInfoErrorCallback(this, avatarUrl)))
                .into(fn1(PersonalInfoAvatarCallback(this)))
    }

    /**
     * Requires onViewCreated to have bound sexView and introductionView; otherwise the lateinit
     * access throws.
     */
    private fun refreshProfileViews() {
        sexView.text = UserProfileHelper.getSex()
        introductionView.text = UserProfileHelper.getIntroduction()
    }

    companion object {
        /**
         * The object must implement Function1, or the cast throws ClassCastException. The type
         * parameter is erased, so the argument type is not checked here.
         */
        @Suppress("UNCHECKED_CAST") private fun <P> fn1(f: Any) = f as (P) -> Unit
        @JvmStatic
        fun onAvatarLoadError(component: PersonalInfoComponent, avatarUrl: String?, e: ImageLoadException): Any {
            component.logger.info("load avatar error: avatar = $avatarUrl")
            return Unit
        }

        @JvmStatic
        fun onAvatarDrawableLoaded(component: PersonalInfoComponent, drawable: Drawable): Any {
            component.avatarView.setImageDrawable(drawable)
            return Unit
        }

        @JvmStatic
        fun onAvatarDrawableSet(component: PersonalInfoComponent, drawable: Drawable): Any = onAvatarDrawableLoaded(component, drawable)

        @JvmStatic
        fun onAvatarClick(component: PersonalInfoComponent, view: View, clicked: View) = component.previewAvatar(view)

        @JvmStatic
        fun onNicknameClick(component: PersonalInfoComponent, view: View) {
            component.logger.info("nickname clicked")
            "editNickname".route()
        }

        @JvmStatic
        fun handleRowClick(component: PersonalInfoComponent, view: View) = component.showSexDialog()

        @JvmStatic
        fun onSexDialogDismiss(component: PersonalInfoComponent, dialog: DialogInterface) = component.refreshProfileViews()

        @JvmStatic
        fun onIntroductionClick(component: PersonalInfoComponent, view: View) {
            component.logger.info("introduction clicked")
            "introduction".route()
        }
    }
}
