/*
 * Hosts the personal info page. onCreate sets window flags, inflates the layout, pads it below the
 * status bar, wires the back button and hands the root view to a ComponentContainer for the
 * person-info scene. Assembly goes through callback objects from callbacks13, cast to Kotlin
 * function types by the companion's helpers. The companion also exposes static entry points that
 * take the activity, creator or builder explicitly. The transparent status bar and the root
 * padding depend on each other.
 */
package com.pelrilia.leopard.person

import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.component.api.ComponentCreator
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.person.component.PersonalInfoComponent
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.callbacks13.PersonalInfoBuilderFunction
import com.pelrilia.leopard.callbacks13.PersonalInfoClickListener
import com.pelrilia.leopard.callbacks13.PersonalInfoCreatorFunction
import com.pelrilia.leopard.callbacks13.PersonalInfoSupplier

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务" )
class PersonalInfoActivity : AppCompatActivity() {

    /**
     * Private, but the companion's onBackClick reads it through the activity it is given.
     */
    private var logger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("PersonalInfoActivity")

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is added, so this runs before
        // super.onCreate and setContentView; Android throws otherwise.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_activity_personal_info)
        setNavigationBarColor(ContextCompat.getColor(this, R.color.color_bg_primary))
        makeStatusBarTransparent()
        val rootPersonalInfo = findViewById<View>(R.id.rl_personal_info_root) as RelativeLayout
        // The layout is drawn behind the transparent status bar, so the root is padded down by the
        // bar's height to start its content below it.
        rootPersonalInfo.setPadding(0, DisplayUtils.getStatusBarHeight(this), 0, 0)
        val ivPersonalInfoBack = findViewById<View>(R.id.iv_personal_info_back)
        ivPersonalInfoBack.setOnClickListenerWithDebounce(PersonalInfoClickListener(this))
        val rootView = findViewById<View>(R.id.rl_personal_info_root)
        // This is the same root view that received the padding; !! throws if the id is missing
        // from the layout.
        ComponentContainer(
            ComponentScene.SCENE_PERSON_INFO.scene,
            rootView!!,
            this
        ).assemble(fnRecv(PersonalInfoCreatorFunction()))
    }

    private fun setNavigationBarColor(color: Int) {
        window.navigationBarColor = color
    }

    private fun makeStatusBarTransparent() {
        // For statusBarColor to take effect, the translucent flag has to be cleared and the
        // bar-background flag set. The layout flags then let content extend behind the bar, which
        // onCreate offsets with padding.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        val decorView = window.decorView
        val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        decorView.systemUiVisibility = option
    }

    override fun getSpm(): String {
        return "a5053.b157786"
    }

    companion object {
        /**
         * At runtime these casts only check the arity interface (Function0 or Function1). Type
         * arguments are unchecked, so a wrong receiver or result type fails only when the function
         * is invoked.
         */
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R
        @Suppress("UNCHECKED_CAST") private fun <A> fnRecv(f: Any) = f as A.() -> Unit
        @JvmStatic
        fun onBackClick(activity: PersonalInfoActivity, view: View) {
            activity.logger.info("back clicked")
            activity.finish()
        }

        @JvmStatic
        fun addDefaultComponent(creator: ComponentCreator): Any {
            creator.addComponent(fnRecv(PersonalInfoBuilderFunction()))
            return Unit
        }

        @JvmStatic
        fun configureComponentBuilder(builder: ComponentBuilder): Any {
            builder.setInstance(fn0(PersonalInfoSupplier()))
            builder.setParentId(R.id.fl_personal_info)
            return Unit
        }

        @JvmStatic
        fun createPersonalInfoComponent(): PersonalInfoComponent = PersonalInfoComponent()
    }
}
