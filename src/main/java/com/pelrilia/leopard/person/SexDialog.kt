/*
 * Shows a bottom-sheet dialog where the user picks a gender, then saves the choice to the server.
 * The male and female rows get listener objects built with this dialog, while the companion
 * helpers send "M" or "F". The not-set row sends an empty gender, and the cancel row only closes
 * the dialog. Every save goes through modifySex. It shows a loading indicator during the RPC. On
 * success it caches the value and closes, and on failure it shows a toast and stays open.
 */
package com.pelrilia.leopard.person

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.alipay.cognicore.biz.service.rpc.account.result.UserBaseInfoModifyResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.chat.reference.BaseDialog
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.callbacks13.SexDialogClickListener2
import com.pelrilia.leopard.callbacks13.SexDialogOptionClickListener

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class SexDialog : BaseDialog() {

    /**
     * The logger is public so the companion's static helpers can log through the dialog instance
     * they are given.
     */
    val logger = ServiceLoader.findGlobalService(Logger::class).tag("SexDialog")

    /**
     * 弹窗布局
     */
    override fun getLayout(): Int = R.layout.biz_dialog_sex

    /**
     * 初始化布局
     */
    override fun initView(view: View) {
        logger.info("initView")
        val vBottom = view.findViewById<View>(R.id.v_sex_bottom)
        // This spacer takes the full screen width and the navigation bar height. The window lays
        // out behind the navigation bar (see resetWindowAttribute), so the spacer keeps the
        // options above it.
        val layoutParams = vBottom.layoutParams
        layoutParams.width = DisplayUtils.getRealScreenWidth(mActivity)
        layoutParams.height = DisplayUtils.getNavigationBarHeight(mActivity)
        // 男
        val mTvSexMale = view.findViewById<View>(R.id.tv_sex_male)
        mTvSexMale.setOnClickListenerWithDebounce(SexDialogClickListener2(this))
        // 女
        val mTvSexFemale = view.findViewById<View>(R.id.tv_sex_female)
        mTvSexFemale.setOnClickListenerWithDebounce(SexDialogOptionClickListener(this))
        // 不设置
        val mTvSexNot = view.findViewById<View>(R.id.tv_sex_not)
        mTvSexNot.setOnClickListenerWithDebounce {
            logger.info("not")
            modifySex("")
        }
        // 取消
        val mTvSexCancel = view.findViewById<View>(R.id.tv_sex_cancel)
        mTvSexCancel.setOnClickListenerWithDebounce {
            logger.info("cancel")
            dismiss()
        }
    }

    /**
     * 保存性别
     */
    fun modifySex(gender: String) {
        // The loading indicator is bound to mActivity, and the result comes back through the
        // callback below.
        Rpc.modifyUserBaseInfo().assembleReqGender(gender)
            .loading(mActivity)
            .request2(object : RpcCallback<UserBaseInfoModifyResultPB>() {
                override fun onSuccess(t: UserBaseInfoModifyResultPB) {
                    // 个人信息存缓存
                    UserProfileHelper.setSex(gender)
                    toast("性别选项已保存", R.drawable.icon_green_select)
                    // The dialog closes only on success, so after a failure it stays open and the
                    // user can pick again.
                    dismiss()
                }

                override fun onFail(error: RpcError) {
                    // The base failure handling runs first, then the retry toast is shown.
                    super.onFail(error)
                    toast("保存失败，请重试", R.drawable.icon_red_fail)
                }
            })
    }

    override fun resetWindowAttribute(window: Window) {
        window.setWindowAnimations(R.style.BottomDialogAnimation)
        window.setGravity(Gravity.BOTTOM)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = Color.TRANSPARENT
        // These flags together let the content draw under a transparent navigation bar.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
    }

    companion object {
        @JvmStatic
        fun selectMale(dialog: SexDialog, view: View) {
            dialog.logger.info("male")
            dialog.modifySex("M")
        }

        @JvmStatic
        fun selectFemale(dialog: SexDialog, view: View) {
            dialog.logger.info("female")
            dialog.modifySex("F")
        }
    }
}
