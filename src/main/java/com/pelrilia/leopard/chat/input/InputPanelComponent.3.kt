package com.pelrilia.leopard.chat.input

import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.OnWindowFocusChangedListener
import com.pelrilia.leopard.chat.input.guide.GuideLevel2Component
import com.pelrilia.leopard.chat.input.homecreate.HomeCreateEntryPanelDialog
import com.pelrilia.leopard.chat.input.lensdetail.InputPanelLensDetailControl
import com.pelrilia.leopard.chat.input.widget.ImageUploadPanelView
import com.pelrilia.leopard.component.api.ComponentCreator
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.utils.PhotoSelectHelper

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class InputPanelComponent : UIComponent(), InputPanelControl, SubComponentAssembler,
        OnConfigurationChangedExtension, PhotoSelectHelper.PhotoSelectCallback, EventSubscriber,
        OnWindowFocusChangedListener {

    // Static entry points for lambdas and field accessors. Each one first lets an installed
    // hot patch handle the call and only runs the original body when the patch does not.
    companion object {
        /**
         * JvmField exposes this as a plain static field that can be assigned from outside. While
         * it is null, every entry point below skips PatchProxy and runs its original body.
         */
        @JvmField
        var instantRunRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun createSubComponents(component: InputPanelComponent, creator: ComponentCreator): Unit {
            // The field is read once into a local, so the null check and the proxy call see the
            // same redirect even if the field is replaced in between.
            val redirect = instantRunRedirect
            if (redirect != null) {
                // The array holds the arguments first, then their declared classes in the same
                // order, then the return class. Two arguments give five slots: component, creator,
                // InputPanelComponent class, ComponentCreator class, Unit class.
                val os = arrayOfNulls<Any>(5)
                os[0] = component
                // The slots are filled out of order. Only the index matters, so the class in slot
                // 2 may be written before the value in slot 1.
                os[2] = InputPanelComponent::class.java
                os[1] = creator
                os[3] = ComponentCreator::class.java
                os[4] = Unit::class.java
                // The null second argument stands for the receiver, which is absent because these
                // entry points are static. The id string is the only thing in the call that tells
                // the redirect which entry point is asking. Ids 27 to 72 are each used once in
                // this class, so keep every id unique and unchanged.
                val result: PatchProxyResult = PatchProxy.proxy(os, null, redirect, "27")
                if (result.isSupported) {
                    // A supported patch must hand back the Unit instance. Any other value, null
                    // included, fails this cast.
                    return result.result as Unit
                }
            }
            // Reached when no redirect is installed or the redirect declines the call. The
            // original lambda body then runs with the same arguments.
            return `assembleSubComponent$lambda$144`(component, creator)
        }

        @JvmStatic
        fun initCameraIcon3(component: InputPanelComponent, view: View): Unit {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val os = arrayOfNulls<Any>(5)
                os[0] = component
                os[2] = InputPanelComponent::class.java
                os[1] = view
                os[3] = View::class.java
                // Void.TYPE marks a method declared as returning nothing. The patch result is then
                // ignored, and only isSupported decides whether the original body is skipped.
                // Entry points that pass Unit::class.java instead return the patch result and cast
                // it.
                os[4] = Void.TYPE
                if (PatchProxy.proxy(os, null, redirect, "28").isSupported) {
                    return
                }
            }
            `initCameraIcon$lambda$81`(component, view)
        }

        @JvmStatic
        fun onHomeCreateActionClick2(uri: Uri, map: Map<*, *>): Unit {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val os = arrayOfNulls<Any>(5)
                os[0] = uri
                os[2] = Uri::class.java
                os[1] = map
                os[3] = Map::class.java
                os[4] = Unit::class.java
                val result: PatchProxyResult = PatchProxy.proxy(os, null, redirect, "29")
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            return `onHomeCreateActionClick$lambda$108`(uri, map)
        }

        @JvmStatic
        fun startCameraAnimation2(component: InputPanelComponent): Unit {
            val redirect = instantRunRedirect
            if (redirect != null
                    && PatchProxy.proxy(component, null, redirect, "30", InputPanelComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            `startCameraAnimation$lambda$46`(component)
        }

        @JvmStatic
        fun installSelectPlusTouchDelegate2(view: View, targetView: View): Unit {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val os = arrayOfNulls<Any>(5)
                os[0] = view
                os[2] = View::class.java
                os[1] = targetView
                os[3] = View::class.java
                os[4] = Void.TYPE
                if (PatchProxy.proxy(os, null, redirect, "31").isSupported) {
                    return
                }
            }
            `installSelectPlusTouchDelegate$lambda$78`(view, targetView)
        }

        @JvmStatic
        fun handleResume(component: InputPanelComponent): Unit {
            val redirect = instantRunRedirect
            if (redirect != null
                    && PatchProxy.proxy(component, null, redirect, "32", InputPanelComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            `onResume$lambda$3`(component)
        }

        @JvmStatic
        fun onCameraSelectSuccess2(component: InputPanelComponent): Unit {
            val redirect = instantRunRedirect
            if (redirect != null
                    && PatchProxy.proxy(component, null, redirect, "33", InputPanelComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            `onCameraSelectSuccess$lambda$135`(component)
        }

        @JvmStatic
        fun getOrInflateRealtimeAniHostLayout2(component: InputPanelComponent, view: View): Unit {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val os = arrayOfNulls<Any>(5)
                os[0] = component
                os[2] = InputPanelComponent::class.java
                os[1] = view
                os[3] = View::class.java
                os[4] = Void.TYPE
                if (PatchProxy.proxy(os, null, redirect, "34").isSupported) {
                    return
                }
            }
            `getOrInflateRealtimeAniHostLayout$lambda$39$lambda$38`(component, view)
        }

        @JvmStatic
        fun ensureImageUploadPanel2(component: InputPanelComponent, enabled: Boolean): Unit {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val os = arrayOfNulls<Any>(5)
                os[0] = component
                os[2] = InputPanelComponent::class.java
                os[1] = enabled
                // The Boolean value is boxed to fit the Any array. Its class slot still names the
                // primitive boolean type, so it matches the declared parameter rather than the
                // wrapper class.
                os[3] = Boolean::class.javaPrimitiveType
                os[4] = Unit::class.java
                val result: PatchProxyResult = PatchProxy.proxy(os, null, redirect, "35")
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            return `ensureImageUploadPanel$lambda$159`(component, enabled)
        }

        @JvmStatic
        fun showHomeCreateEntryPanelForThumb3(component: InputPanelComponent): Unit {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(component, null, redirect, "36",
                        InputPanelComponent::class.java, Unit::class.java)
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            return `showHomeCreateEntryPanelForThumb$lambda$84`(component)
        }

        @JvmStatic
        fun setInputText2(component: InputPanelComponent, text: String): Unit {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val os = arrayOfNulls<Any>(5)
                os[0] = component
                os[2] = InputPanelComponent::class.java
                os[1] = text
                os[3] = String::class.java
                os[4] = Void.TYPE
                if (PatchProxy.proxy(os, null, redirect, "37").isSupported) {
                    return
                }
            }
            `setInputText$lambda$123`(component, text)
        }

        @JvmStatic
        fun changeInputPanelModel4(component: InputPanelComponent): Unit {
            val redirect = instantRunRedirect
            if (redirect != null
                    && PatchProxy.proxy(component, null, redirect, "38", InputPanelComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            `changeInputPanelModel$lambda$127`(component)
        }

        @JvmStatic
        fun initSelectPicture2(component: InputPanelComponent, view: View): Unit {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val os = arrayOfNulls<Any>(5)
                os[0] = component
                os[2] = InputPanelComponent::class.java
                os[1] = view
                os[3] = View::class.java
                os[4] = Void.TYPE
                if (PatchProxy.proxy(os, null, redirect, "39").isSupported) {
                    return
                }
            }
            `initSelectPicture$lambda$66`(component, view)
        }

        @JvmStatic
        fun showHomeCreateEntryPanel4(component: InputPanelComponent, list: ArrayList<*>): Unit {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val os = arrayOfNulls<Any>(5)
                os[0] = component
                os[2] = InputPanelComponent::class.java
                os[1] = list
                os[3] = ArrayList::class.java
                os[4] = Unit::class.java
                val result: PatchProxyResult = PatchProxy.proxy(os, null, redirect, "40")
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            return `showHomeCreateEntryPanel$lambda$98`(component, list)
        }

        @JvmStatic
        fun applyImageUploadPanelMode(component: InputPanelComponent, mode: Int): Unit {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val os = arrayOfNulls<Any>(5)
                os[0] = component
                os[2] = InputPanelComponent::class.java
                os[1] = mode
                // As with the Boolean above, the boxed Int is described by the primitive int
                // class.
                os[3] = Int::class.javaPrimitiveType
                os[4] = Unit::class.java
                val result: PatchProxyResult = PatchProxy.proxy(os, null, redirect, "41")
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            return `ensureImageUploadPanel$lambda$160`(component, mode)
        }

        @JvmStatic
        fun showHomeCreateEntryPanelDefault(component: InputPanelComponent): Unit {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(component, null, redirect, "42",
                        InputPanelComponent::class.java, Unit::class.java)
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            return `showHomeCreateEntryPanel$lambda$95`(component)
        }

        @JvmStatic
        fun resetInputPanelModel(component: InputPanelComponent): Unit {
            val redirect = instantRunRedirect
            if (redirect != null
                    && PatchProxy.proxy(component, null, redirect, "43", InputPanelComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            `changeInputPanelModel$lambda$128`(component)
        }

        @JvmStatic
        fun setEtInputBarEnable2(component: InputPanelComponent, enabled: Boolean): Unit {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val os = arrayOfNulls<Any>(5)
                os[0] = component
                os[2] = InputPanelComponent::class.java
                os[1] = enabled
                os[3] = Boolean::class.javaPrimitiveType
                os[4] = Void.TYPE
                if (PatchProxy.proxy(os, null, redirect, "44").isSupported) {
                    return
                }
            }
            `setEtInputBarEnable$lambda$116`(component, enabled)
        }

        @JvmStatic
        fun fetchGraffitiPromptsForImage2(component: InputPanelComponent, list: List<*>): Unit {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val os = arrayOfNulls<Any>(5)
                os[0] = component
                os[2] = InputPanelComponent::class.java
                os[1] = list
                os[3] = List::class.java
                os[4] = Unit::class.java
                val result: PatchProxyResult = PatchProxy.proxy(os, null, redirect, "45")
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            return `fetchGraffitiPromptsForImage$lambda$187`(component, list)
        }

        @JvmStatic
        fun showHomeCreateEntryPanelThumbs(component: InputPanelComponent, list: ArrayList<*>): Unit {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val os = arrayOfNulls<Any>(5)
                os[0] = component
                os[2] = InputPanelComponent::class.java
                os[1] = list
                os[3] = ArrayList::class.java
                os[4] = Unit::class.java
                val result: PatchProxyResult = PatchProxy.proxy(os, null, redirect, "46")
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            return `showHomeCreateEntryPanelForThumb$lambda$86`(component, list)
        }

        @JvmStatic
        fun handleInputEditorAction(component: InputPanelComponent, textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
            val redirect = instantRunRedirect
            if (redirect != null) {
                // Four arguments need nine slots. Indices 0 to 3 hold the values, 4 to 7 hold
                // their classes, and 8 holds the Boolean return class, so the value in slot i is
                // paired with the class in slot i + 4.
                val os = arrayOfNulls<Any>(9)
                os[0] = component
                os[4] = InputPanelComponent::class.java
                os[1] = textView
                os[5] = TextView::class.java
                os[2] = actionId
                os[6] = Int::class.javaPrimitiveType
                // The event may be null, so its class is stored on its own in slot 7. The type
                // cannot be read from a null value.
                os[3] = event
                os[7] = KeyEvent::class.java
                os[8] = Boolean::class.javaPrimitiveType
                val result: PatchProxyResult = PatchProxy.proxy(os, null, redirect, "47")
                if (result.isSupported) {
                    return result.result as Boolean
                }
            }
            return `initInputPanelView$lambda$17`(component, textView, actionId, event)
        }

        @JvmStatic
        fun handleWindowFocusChanged(component: InputPanelComponent): Unit {
            val redirect = instantRunRedirect
            if (redirect != null
                    && PatchProxy.proxy(component, null, redirect, "48", InputPanelComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            `onWindowFocusChanged$lambda$4`(component)
        }

        @JvmStatic
        fun changeInputTypeInspectAsk2(component: InputPanelComponent, view: View?): Unit {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val os = arrayOfNulls<Any>(5)
                os[0] = component
                os[2] = InputPanelComponent::class.java
                // The view may be null, so slot 3 still names View to give the redirect the
                // declared type when there is no value to inspect.
                os[1] = view
                os[3] = View::class.java
                os[4] = Void.TYPE
                if (PatchProxy.proxy(os, null, redirect, "49").isSupported) {
                    return
                }
            }
            `changeInputTypeInspectAsk$lambda$62`(component, view)
        }

        @JvmStatic
        fun describeStackTraceElement(element: StackTraceElement): CharSequence {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(element, null, redirect, "50",
                        StackTraceElement::class.java, CharSequence::class.java)
                if (result.isSupported) {
                    // A supported patch must return a non-null CharSequence, or this cast fails.
                    return result.result as CharSequence
                }
            }
            return `clearUploadPanel$lambda$145`(element)
        }

        @JvmStatic
        fun initInputPanelTanView2(component: InputPanelComponent, view: View): Unit {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val os = arrayOfNulls<Any>(5)
                os[0] = component
                os[2] = InputPanelComponent::class.java
                os[1] = view
                os[3] = View::class.java
                os[4] = Void.TYPE
                if (PatchProxy.proxy(os, null, redirect, "51").isSupported) {
                    return
                }
            }
            `initInputPanelTanView$lambda$110`(component, view)
        }

        @JvmStatic
        fun describeImageUploadPanelVisibility(element: StackTraceElement): CharSequence {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(element, null, redirect, "52",
                        StackTraceElement::class.java, CharSequence::class.java)
                if (result.isSupported) {
                    return result.result as CharSequence
                }
            }
            return `updateImageUploadPanelVisibility$lambda$163`(element)
        }

        @JvmStatic
        fun onCloseInputPanelCameraAnimation2(component: InputPanelComponent): Unit {
            val redirect = instantRunRedirect
            if (redirect != null
                    && PatchProxy.proxy(component, null, redirect, "53", InputPanelComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            `onCloseInputPanelCameraAnimation$lambda$134`(component)
        }

        @JvmStatic
        fun stopAsrMicLoadingMarsView2(component: InputPanelComponent): Unit {
            val redirect = instantRunRedirect
            if (redirect != null
                    && PatchProxy.proxy(component, null, redirect, "54", InputPanelComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            `stopAsrMicLoadingMarsView$lambda$36`(component)
        }

        @JvmStatic
        fun changeInputTypeEditorFlashAPP2(component: InputPanelComponent, view: View?): Unit {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val os = arrayOfNulls<Any>(5)
                os[0] = component
                os[2] = InputPanelComponent::class.java
                os[1] = view
                os[3] = View::class.java
                os[4] = Void.TYPE
                if (PatchProxy.proxy(os, null, redirect, "55").isSupported) {
                    return
                }
            }
            `changeInputTypeEditorFlashAPP$lambda$61`(component, view)
        }

        @JvmStatic
        fun getGuideLevel2Component(): GuideLevel2Component? {
            val redirect = instantRunRedirect
            if (redirect != null) {
                // There are no arguments, so this overload takes only the receiver, the redirect,
                // the id and the return class.
                val result: PatchProxyResult = PatchProxy.proxy(null, redirect, "56", GuideLevel2Component::class.java)
                if (result.isSupported) {
                    // The cast is to a nullable type, so a patch may return null here, matching
                    // the original body's nullable result.
                    return result.result as GuideLevel2Component?
                }
            }
            return `assembleSubComponent$lambda$144$lambda$138$lambda$137`()
        }

        @JvmStatic
        fun resolveLensDetailControl(control: InputPanelLensDetailControl): InputPanelLensDetailControl {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(control, null, redirect, "57",
                        InputPanelLensDetailControl::class.java, InputPanelLensDetailControl::class.java)
                if (result.isSupported) {
                    // The cast is to a non-null type, so a patch must return an
                    // InputPanelLensDetailControl instance; null fails the cast.
                    return result.result as InputPanelLensDetailControl
                }
            }
            return `assembleSubComponent$lambda$144$lambda$143$lambda$142$lambda$141`(control)
        }

        @JvmStatic
        fun startAsrMicLoadingMarsView2(component: InputPanelComponent): Unit {
            val redirect = instantRunRedirect
            if (redirect != null
                    && PatchProxy.proxy(component, null, redirect, "58", InputPanelComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            `startAsrMicLoadingMarsView$lambda$35`(component)
        }

        @JvmStatic
        fun prepareInputPlusStarLottie2(component: InputPanelComponent): Unit {
            val redirect = instantRunRedirect
            if (redirect != null
                    && PatchProxy.proxy(component, null, redirect, "59", InputPanelComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            `prepareInputPlusStarLottie$lambda$69`(component)
        }

        @JvmStatic
        fun runCameraAnimationStart(component: InputPanelComponent): Unit {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(component, null, redirect, "60",
                        InputPanelComponent::class.java, Unit::class.java)
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            return `startCameraAnimation$lambda$50`(component)
        }

        /**
         * Unlike the JvmStatic entry points above, the access$ functions live only on the
         * companion. Java callers therefore reach them through the Companion instance, not as
         * static methods of the outer class.
         */
        fun `access$dismissHomeCreateEntryPanel`(component: InputPanelComponent, value: String): Unit {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val os = arrayOfNulls<Any>(5)
                os[0] = component
                os[2] = InputPanelComponent::class.java
                os[1] = value
                os[3] = String::class.java
                os[4] = Void.TYPE
                if (PatchProxy.proxy(os, null, redirect, "61").isSupported) {
                    return
                }
            }
            // When a patch handles the call, this dismissal never runs, so the patch has to do all
            // of the work itself.
            component.dismissHomeCreateEntryPanel(value)
        }

        fun `access$getBtLensFreezeFrame$p`(component: InputPanelComponent): Button? {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(component, null, redirect, "62",
                        InputPanelComponent::class.java, Button::class.java)
                if (result.isSupported) {
                    return result.result as Button?
                }
            }
            return component.btLensFreezeFrame
        }

        fun `access$getCurrentLineCount$p`(component: InputPanelComponent): Int {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(component, null, redirect, "63",
                        InputPanelComponent::class.java, Int::class.javaPrimitiveType)
                if (result.isSupported) {
                    // The result is boxed on its way through the proxy. The patch must return an
                    // Int, because null cannot be cast to the non-null return type.
                    return result.result as Int
                }
            }
            return component.currentLineCount
        }

        fun `access$getCurrentLiveId`(component: InputPanelComponent): String? {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(component, null, redirect, "64",
                        InputPanelComponent::class.java, String::class.java)
                if (result.isSupported) {
                    return result.result as String?
                }
            }
            return component.getCurrentLiveId()
        }

        fun `access$getFirstInitInput$p`(component: InputPanelComponent): Boolean {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(component, null, redirect, "65",
                        InputPanelComponent::class.java, Boolean::class.javaPrimitiveType)
                if (result.isSupported) {
                    // As with the Int above, the patch must return a non-null Boolean.
                    return result.result as Boolean
                }
            }
            return component.firstInitInput
        }

        fun `access$getFlAllVideoView$p`(component: InputPanelComponent): FrameLayout? {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(component, null, redirect, "66",
                        InputPanelComponent::class.java, FrameLayout::class.java)
                if (result.isSupported) {
                    return result.result as FrameLayout?
                }
            }
            return component.flAllVideoView
        }

        fun `access$getFlInputPanelAnimationAllView$p`(component: InputPanelComponent): FrameLayout? {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(component, null, redirect, "67",
                        InputPanelComponent::class.java, FrameLayout::class.java)
                if (result.isSupported) {
                    return result.result as FrameLayout?
                }
            }
            return component.flInputPanelAnimationAllView
        }

        /**
         * This field is lateinit. When no patch answers, reading it before it has been assigned
         * throws UninitializedPropertyAccessException instead of returning null.
         */
        fun `access$getHandlerStartMicLoadingMarsRunnable$p`(component: InputPanelComponent): Runnable {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(component, null, redirect, "68",
                        InputPanelComponent::class.java, Runnable::class.java)
                if (result.isSupported) {
                    return result.result as Runnable
                }
            }
            return component.handlerStartMicLoadingMarsRunnable
        }

        fun `access$getHomeCreateEntryPanelDialog$p`(component: InputPanelComponent): HomeCreateEntryPanelDialog? {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(component, null, redirect, "69",
                        InputPanelComponent::class.java, HomeCreateEntryPanelDialog::class.java)
                if (result.isSupported) {
                    return result.result as HomeCreateEntryPanelDialog?
                }
            }
            return component.homeCreateEntryPanelDialog
        }

        fun `access$getImageUploadPanel$p`(component: InputPanelComponent): ImageUploadPanelView? {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(component, null, redirect, "70",
                        InputPanelComponent::class.java, ImageUploadPanelView::class.java)
                if (result.isSupported) {
                    return result.result as ImageUploadPanelView?
                }
            }
            return component.imageUploadPanel
        }

        /**
         * Same rule as the runnable above: the read throws if initMarsAsrRunnable has not been
         * assigned yet.
         */
        fun `access$getInitMarsAsrRunnable$p`(component: InputPanelComponent): Runnable {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(component, null, redirect, "71",
                        InputPanelComponent::class.java, Runnable::class.java)
                if (result.isSupported) {
                    return result.result as Runnable
                }
            }
            return component.initMarsAsrRunnable
        }

        /**
         * May return null while the control has not been set up, so callers must check before use.
         */
        fun `access$getInputPanelViewControl$p`(component: InputPanelComponent): InputPanelControlImpl? {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(component, null, redirect, "72",
                        InputPanelComponent::class.java, InputPanelControlImpl::class.java)
                if (result.isSupported) {
                    return result.result as InputPanelControlImpl?
                }
            }
            return component.inputPanelViewControl
        }
    }

    /**
     * JvmField makes these plain fields without getters, so the access$ functions above read them
     * directly.
     */
    @JvmField
    internal var btLensFreezeFrame: Button? = null

    /**
     * Starts at 0, and firstInitInput starts as false, until the component assigns real values.
     */
    @JvmField
    internal var currentLineCount: Int = 0

    @JvmField
    internal var firstInitInput: Boolean = false

    @JvmField
    internal var flAllVideoView: FrameLayout? = null

    @JvmField
    internal var flInputPanelAnimationAllView: FrameLayout? = null

    /**
     * Null whenever no entry panel dialog is held; the access$ reader passes that null through
     * unchanged.
     */
    @JvmField
    internal var homeCreateEntryPanelDialog: HomeCreateEntryPanelDialog? = null

    /**
     * Unlike the fields around it, this one is private, so code outside this class reads it only
     * through access$getImageUploadPanel$p.
     */
    private var imageUploadPanel: ImageUploadPanelView? = null

    @JvmField
    internal var inputPanelViewControl: InputPanelControlImpl? = null

    /**
     * Neither runnable has a default value. Both must be assigned before their accessors run, or
     * the read throws.
     */
    internal lateinit var initMarsAsrRunnable: Runnable

    internal lateinit var handlerStartMicLoadingMarsRunnable: Runnable
}
