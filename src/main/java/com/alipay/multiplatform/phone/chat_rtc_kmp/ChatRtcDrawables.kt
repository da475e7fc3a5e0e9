/*
 * Builds Compose Multiplatform DrawableResource descriptors for 27 bundled images and hands them
 * out through cached accessors. Each image has a factory that returns a new descriptor for one
 * file under composeResources, a Lazy field whose initializer calls that factory, and a get_
 * accessor that returns the Lazy's value. A call runs from the accessor to the Lazy to the
 * factory, and both the accessor and the factory check changeQuickRedirect, so a cold read may ask
 * PatchProxy twice and a warm read once. The only shared state is that redirect and the values the
 * Lazy fields cache.
 */
@file:OptIn(InternalResourceApi::class)

package com.alipay.multiplatform.phone.chat_rtc_kmp

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

object ChatRtcDrawables {
    // Hot-patch redirect; when set, each accessor first asks the patch proxy for a replacement result.
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Declaring a Lazy does not evaluate it; the factory runs on the first read of .value, which
     * happens only inside the matching get_ accessor. lazy {} with no mode argument is
     * synchronized, so concurrent first reads still run the factory once and all share one
     * instance. Because the factory also consults changeQuickRedirect, whatever a patch returns at that first read
     * is cached for the life of the process. Later changes to changeQuickRedirect reach callers only through the
     * check at the top of each get_ accessor.
     */
    @JvmField
    val chat_call_accept_btn_lazy: Lazy<DrawableResource> = lazy { chat_call_accept_btn() }
    /**
     * Like every Lazy here, this one calls the factory with the same name. For this image that
     * factory points at a .png file, while most chat_call images use .webp. The format lives only
     * in the path string inside the factory, so changing the file type means editing that string.
     */
    @JvmField
    val chat_call_black_photo_lazy: Lazy<DrawableResource> = lazy { chat_call_black_photo() }
    @JvmField
    val chat_call_bluetooth_device_icon_lazy: Lazy<DrawableResource> = lazy { chat_call_bluetooth_device_icon() }
    @JvmField
    val chat_call_camera_icon_lazy: Lazy<DrawableResource> = lazy { chat_call_camera_icon() }
    @JvmField
    val chat_call_close_camera_icon_lazy: Lazy<DrawableResource> = lazy { chat_call_close_camera_icon() }
    @JvmField
    val chat_call_device_btn_lazy: Lazy<DrawableResource> = lazy { chat_call_device_btn() }
    @JvmField
    val chat_call_earphone_device_icon_lazy: Lazy<DrawableResource> = lazy { chat_call_earphone_device_icon() }
    @JvmField
    val chat_call_mute_icon_lazy: Lazy<DrawableResource> = lazy { chat_call_mute_icon() }
    @JvmField
    val chat_call_mute_speaker_lazy: Lazy<DrawableResource> = lazy { chat_call_mute_speaker() }
    @JvmField
    val chat_call_speaker_lazy: Lazy<DrawableResource> = lazy { chat_call_speaker() }
    @JvmField
    val chat_call_speaker_device_icon_lazy: Lazy<DrawableResource> = lazy { chat_call_speaker_device_icon() }
    @JvmField
    val chat_call_switch_camera_btn_lazy: Lazy<DrawableResource> = lazy { chat_call_switch_camera_btn() }
    @JvmField
    val chat_call_unmute_icon_lazy: Lazy<DrawableResource> = lazy { chat_call_unmute_icon() }
    @JvmField
    val chat_call_vague_btn_lazy: Lazy<DrawableResource> = lazy { chat_call_vague_btn() }
    @JvmField
    val chat_change_little_btn_lazy: Lazy<DrawableResource> = lazy { chat_change_little_btn() }
    @JvmField
    val chat_close_call_btn_lazy: Lazy<DrawableResource> = lazy { chat_close_call_btn() }
    /**
     * The chat_rtc_ images follow the same shape. Their get_ accessors use proxy strings "10" to
     * "12" and their factories "45" to "47", so a patch for one of them can act at either layer.
     */
    @JvmField
    val chat_rtc_equip_select_lazy: Lazy<DrawableResource> = lazy { chat_rtc_equip_select() }
    @JvmField
    val chat_rtc_risk_close_lazy: Lazy<DrawableResource> = lazy { chat_rtc_risk_close() }
    @JvmField
    val chat_rtc_risk_icon_lazy: Lazy<DrawableResource> = lazy { chat_rtc_risk_icon() }
    /**
     * For the guide_page images, the get_ accessors use proxy strings "13" to "16" and the
     * factories "21" to "24", and each of those four factories points at a .webp file.
     */
    @JvmField
    val guide_page_privacy_lazy: Lazy<DrawableResource> = lazy { guide_page_privacy() }
    @JvmField
    val guide_page_real_lazy: Lazy<DrawableResource> = lazy { guide_page_real() }
    @JvmField
    val guide_page_safe_lazy: Lazy<DrawableResource> = lazy { guide_page_safe() }
    @JvmField
    val guide_page_title_lazy: Lazy<DrawableResource> = lazy { guide_page_title() }
    @JvmField
    val message_tab_contact_real_name_female_lazy: Lazy<DrawableResource> = lazy { message_tab_contact_real_name_female() }
    @JvmField
    val message_tab_contact_real_name_male_lazy: Lazy<DrawableResource> = lazy { message_tab_contact_real_name_male() }
    /**
     * The name message_tab_contact_real_name_unkown appears in this field, its get_ accessor, its
     * factory, the resource id and the file path. Renaming one of them does not rename the others.
     */
    @JvmField
    val message_tab_contact_real_name_unkown_lazy: Lazy<DrawableResource> = lazy { message_tab_contact_real_name_unkown() }
    /**
     * This is the last of the 27 Lazy fields. Each one is read by exactly one get_ accessor, and
     * no accessor reads any field but its own.
     */
    @JvmField
    val message_tab_contact_unreal_name_lazy: Lazy<DrawableResource> = lazy { message_tab_contact_unreal_name() }

    /**
     * On the patch path the accessor returns before touching the Lazy, so a supported patch leaves
     * chat_call_mute_icon_lazy uninitialised and its factory unrun. The cached value is used only
     * when the redirect is null or declines.
     */
    @JvmStatic
    fun get_chat_call_mute_icon(): DrawableResource {
        // changeQuickRedirect is read once into a local so the null test and the proxy call see the same redirect.
        // Another thread may set or clear the field between the two.
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // The string "1" belongs to this method alone. chat_call_mute_icon(), which the Lazy's
            // initializer calls, passes "36", so on a cold read with a declining redirect the
            // proxy is asked twice, first with "1" and then with "36".
            val result = PatchProxy.proxy(null, redirect, "1", DrawableResource::class.java)
            // When isSupported is false the patch has declined this call, and execution falls
            // through to the Lazy below; nothing from the proxy result is used.
            if (result.isSupported) {
                // The cast is to a non-null type, so a patch result that is null or not a
                // DrawableResource makes this line throw instead of returning.
                return result.result as DrawableResource
            }
        }
        // With the redirect absent or declining, the result is the Lazy's cached value, so two
        // such calls return the same object. The factory's own "36" check is reached only on the
        // first of them.
        return chat_call_mute_icon_lazy.value
    }

    /**
     * This accessor has the same shape as get_chat_call_mute_icon, with proxy string "2" here and
     * "37" in the factory it reaches through chat_call_mute_speaker_lazy.
     */
    @JvmStatic
    fun get_chat_call_mute_speaker(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "2", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        return chat_call_mute_speaker_lazy.value
    }

    /**
     * This accessor pairs with factory string "38"; after chat_call_speaker_lazy is filled, "3" is
     * the only string this call can still send to the proxy.
     */
    @JvmStatic
    fun get_chat_call_speaker(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "3", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        return chat_call_speaker_lazy.value
    }

    /**
     * This accessor pairs with chat_call_speaker_device_icon(), whose proxy string is "39". A
     * patch that answers only "39" changes this accessor's result only if it is installed before
     * the Lazy's first read.
     */
    @JvmStatic
    fun get_chat_call_speaker_device_icon(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "4", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        return chat_call_speaker_device_icon_lazy.value
    }

    @JvmStatic
    fun get_chat_call_switch_camera_btn(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "5", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        return chat_call_switch_camera_btn_lazy.value
    }

    /**
     * A patch answering "6" takes effect on the very next call, cached or not, because this check
     * runs before the Lazy. A patch answering only "41" cannot replace a value the Lazy already
     * holds.
     */
    @JvmStatic
    fun get_chat_call_unmute_icon(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "6", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        return chat_call_unmute_icon_lazy.value
    }

    @JvmStatic
    fun get_chat_call_vague_btn(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "7", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        return chat_call_vague_btn_lazy.value
    }

    /**
     * Two threads making the first call at once each pass this check on their own, but the
     * synchronized Lazy lets only one of them run chat_change_little_btn(). The proxy may
     * therefore be asked for "8" twice but for "43" only once.
     */
    @JvmStatic
    fun get_chat_change_little_btn(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "8", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        return chat_change_little_btn_lazy.value
    }

    @JvmStatic
    fun get_chat_close_call_btn(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "9", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        return chat_close_call_btn_lazy.value
    }

    @JvmStatic
    fun get_chat_rtc_equip_select(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "10", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        return chat_rtc_equip_select_lazy.value
    }

    /**
     * This accessor pairs with factory string "46". The Lazy it reads is separate from
     * chat_rtc_risk_icon_lazy, so building one leaves the other unbuilt.
     */
    @JvmStatic
    fun get_chat_rtc_risk_close(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "11", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        return chat_rtc_risk_close_lazy.value
    }

    @JvmStatic
    fun get_chat_rtc_risk_icon(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "12", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        return chat_rtc_risk_icon_lazy.value
    }

    /**
     * Trace with changeQuickRedirect null. The first call skips the proxy and reads
     * guide_page_privacy_lazy.value, which runs guide_page_privacy() and builds the descriptor
     * with id drawable:guide_page_privacy. The second call returns that same object without
     * building anything. With a redirect that answers "13", neither the Lazy nor the factory is
     * touched.
     */
    @JvmStatic
    fun get_guide_page_privacy(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "13", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        // Suppose that on the first read the redirect declines "13" but answers "21". The patched
        // object returned by guide_page_privacy() is then what the Lazy stores, and later reads
        // here return it even after changeQuickRedirect is cleared.
        return guide_page_privacy_lazy.value
    }

    @JvmStatic
    fun get_guide_page_real(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "14", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        return guide_page_real_lazy.value
    }

    /**
     * This accessor pairs with factory string "23". A failure while the Lazy's initializer is
     * building guide_page_safe is not cached, so the next call runs the factory again.
     */
    @JvmStatic
    fun get_guide_page_safe(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "15", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        return guide_page_safe_lazy.value
    }

    @JvmStatic
    fun get_guide_page_title(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "16", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        return guide_page_title_lazy.value
    }

    @JvmStatic
    fun get_message_tab_contact_real_name_female(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "17", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        return message_tab_contact_real_name_female_lazy.value
    }

    @JvmStatic
    fun get_message_tab_contact_real_name_male(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "18", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        return message_tab_contact_real_name_male_lazy.value
    }

    /**
     * This accessor pairs with factory string "28", which is declared after the factory for
     * chat_call_accept_btn rather than next to the other message_tab ones.
     */
    @JvmStatic
    fun get_message_tab_contact_real_name_unkown(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "19", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        return message_tab_contact_real_name_unkown_lazy.value
    }

    @JvmStatic
    fun get_message_tab_contact_unreal_name(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "20", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        // This is the last of the twenty accessors in the first block. Its factory, with string
        // "30", is declared further down among the chat_call factories.
        return message_tab_contact_unreal_name_lazy.value
    }

    /**
     * Unlike the get_ accessors, the factory keeps no cache. Each call the redirect does not
     * answer builds a new DrawableResource, so two direct calls give two distinct objects, while
     * going through get_guide_page_privacy gives one shared instance.
     */
    @JvmStatic
    fun guide_page_privacy(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "21", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        // The id is drawable: followed by the image name. The single ResourceItem has an empty
        // qualifier set, so there is one variant to choose. Its path starts at composeResources/
        // and ends with the file extension, and the two -1 arguments are the same in every factory
        // here.
        return DrawableResource("drawable:guide_page_privacy", setOf(
            ResourceItem(setOf(), "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/drawable/guide_page_privacy.webp", -1, -1),
        ))
    }

    @JvmStatic
    fun guide_page_real(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "22", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        return DrawableResource("drawable:guide_page_real", setOf(
            ResourceItem(setOf(), "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/drawable/guide_page_real.webp", -1, -1),
        ))
    }

    @JvmStatic
    fun guide_page_safe(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "23", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        // Only guide_page_safe_lazy calls this factory inside the object; its proxy string "23"
        // pairs with "15" in get_guide_page_safe.
        return DrawableResource("drawable:guide_page_safe", setOf(
            ResourceItem(setOf(), "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/drawable/guide_page_safe.webp", -1, -1),
        ))
    }

    @JvmStatic
    fun guide_page_title(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "24", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        return DrawableResource("drawable:guide_page_title", setOf(
            ResourceItem(setOf(), "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/drawable/guide_page_title.webp", -1, -1),
        ))
    }

    @JvmStatic
    fun message_tab_contact_real_name_female(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "25", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        // This factory and the other message_tab_contact ones point at .png files. The extension
        // is part of the path string, so it is exactly what the resource loader is asked to open.
        return DrawableResource("drawable:message_tab_contact_real_name_female", setOf(
            ResourceItem(setOf(), "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/drawable/message_tab_contact_real_name_female.png", -1, -1),
        ))
    }

    @JvmStatic
    fun message_tab_contact_real_name_male(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "26", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        return DrawableResource("drawable:message_tab_contact_real_name_male", setOf(
            ResourceItem(setOf(), "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/drawable/message_tab_contact_real_name_male.png", -1, -1),
        ))
    }

    /**
     * Declaration order differs from name order: this factory, with string "27", sits among the
     * message_tab factories. No method here depends on where another is declared, so the order has
     * no effect on behaviour.
     */
    @JvmStatic
    fun chat_call_accept_btn(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "27", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        return DrawableResource("drawable:chat_call_accept_btn", setOf(
            ResourceItem(setOf(), "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/drawable/chat_call_accept_btn.webp", -1, -1),
        ))
    }

    @JvmStatic
    fun message_tab_contact_real_name_unkown(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "28", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        // This factory is reached from get_message_tab_contact_real_name_unkown ("19") through its
        // Lazy, and its own proxy string is "28".
        return DrawableResource("drawable:message_tab_contact_real_name_unkown", setOf(
            ResourceItem(setOf(), "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/drawable/message_tab_contact_real_name_unkown.png", -1, -1),
        ))
    }

    /**
     * This factory uses string "29". Its file is a .png while the neighbouring chat_call factories
     * use .webp, which matters only to the loader because the descriptor is built the same way.
     */
    @JvmStatic
    fun chat_call_black_photo(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "29", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        return DrawableResource("drawable:chat_call_black_photo", setOf(
            ResourceItem(setOf(), "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/drawable/chat_call_black_photo.png", -1, -1),
        ))
    }

    @JvmStatic
    fun message_tab_contact_unreal_name(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "30", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        return DrawableResource("drawable:message_tab_contact_unreal_name", setOf(
            ResourceItem(setOf(), "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/drawable/message_tab_contact_unreal_name.png", -1, -1),
        ))
    }

    @JvmStatic
    fun chat_call_bluetooth_device_icon(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "31", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        // The id and the file name repeat the method name here and in every factory. For example,
        // chat_call_bluetooth_device_icon gives the id drawable:chat_call_bluetooth_device_icon
        // and the file drawable/chat_call_bluetooth_device_icon.webp.
        return DrawableResource("drawable:chat_call_bluetooth_device_icon", setOf(
            ResourceItem(setOf(), "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/drawable/chat_call_bluetooth_device_icon.webp", -1, -1),
        ))
    }

    @JvmStatic
    fun chat_call_camera_icon(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "32", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        return DrawableResource("drawable:chat_call_camera_icon", setOf(
            ResourceItem(setOf(), "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/drawable/chat_call_camera_icon.webp", -1, -1),
        ))
    }

    @JvmStatic
    fun chat_call_close_camera_icon(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "33", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        return DrawableResource("drawable:chat_call_close_camera_icon", setOf(
            ResourceItem(setOf(), "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/drawable/chat_call_close_camera_icon.webp", -1, -1),
        ))
    }

    @JvmStatic
    fun chat_call_device_btn(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "34", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        return DrawableResource("drawable:chat_call_device_btn", setOf(
            ResourceItem(setOf(), "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/drawable/chat_call_device_btn.webp", -1, -1),
        ))
    }

    @JvmStatic
    fun chat_call_earphone_device_icon(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "35", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        return DrawableResource("drawable:chat_call_earphone_device_icon", setOf(
            ResourceItem(setOf(), "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/drawable/chat_call_earphone_device_icon.webp", -1, -1),
        ))
    }

    /**
     * This is the factory behind get_chat_call_mute_icon. Its "36" check runs only on that
     * accessor's first Lazy read or on a direct call, and not on cached reads.
     */
    @JvmStatic
    fun chat_call_mute_icon(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "36", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        return DrawableResource("drawable:chat_call_mute_icon", setOf(
            ResourceItem(setOf(), "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/drawable/chat_call_mute_icon.webp", -1, -1),
        ))
    }

    @JvmStatic
    fun chat_call_mute_speaker(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "37", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        return DrawableResource("drawable:chat_call_mute_speaker", setOf(
            ResourceItem(setOf(), "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/drawable/chat_call_mute_speaker.webp", -1, -1),
        ))
    }

    /**
     * This factory pairs with get_chat_call_speaker ("3"), and the descriptor it builds is the one
     * that chat_call_speaker_lazy keeps.
     */
    @JvmStatic
    fun chat_call_speaker(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "38", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        return DrawableResource("drawable:chat_call_speaker", setOf(
            ResourceItem(setOf(), "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/drawable/chat_call_speaker.webp", -1, -1),
        ))
    }

    @JvmStatic
    fun chat_call_speaker_device_icon(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "39", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        return DrawableResource("drawable:chat_call_speaker_device_icon", setOf(
            ResourceItem(setOf(), "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/drawable/chat_call_speaker_device_icon.webp", -1, -1),
        ))
    }

    /**
     * The factory is reached from get_chat_call_switch_camera_btn ("5") only through its Lazy, so
     * it runs once there unless it throws. If it throws, the next read tries again.
     */
    @JvmStatic
    fun chat_call_switch_camera_btn(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "40", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        return DrawableResource("drawable:chat_call_switch_camera_btn", setOf(
            ResourceItem(setOf(), "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/drawable/chat_call_switch_camera_btn.webp", -1, -1),
        ))
    }

    @JvmStatic
    fun chat_call_unmute_icon(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "41", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        return DrawableResource("drawable:chat_call_unmute_icon", setOf(
            ResourceItem(setOf(), "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/drawable/chat_call_unmute_icon.webp", -1, -1),
        ))
    }

    /**
     * This factory pairs with accessor string "7". Its path and id both end in
     * chat_call_vague_btn, with a .webp file.
     */
    @JvmStatic
    fun chat_call_vague_btn(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "42", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        return DrawableResource("drawable:chat_call_vague_btn", setOf(
            ResourceItem(setOf(), "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/drawable/chat_call_vague_btn.webp", -1, -1),
        ))
    }

    @JvmStatic
    fun chat_change_little_btn(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "43", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        return DrawableResource("drawable:chat_change_little_btn", setOf(
            ResourceItem(setOf(), "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/drawable/chat_change_little_btn.webp", -1, -1),
        ))
    }

    /**
     * This factory pairs with accessor string "9". A direct call here bypasses
     * chat_close_call_btn_lazy and returns a fresh object.
     */
    @JvmStatic
    fun chat_close_call_btn(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "44", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        return DrawableResource("drawable:chat_close_call_btn", setOf(
            ResourceItem(setOf(), "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/drawable/chat_close_call_btn.webp", -1, -1),
        ))
    }

    @JvmStatic
    fun chat_rtc_equip_select(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "45", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        return DrawableResource("drawable:chat_rtc_equip_select", setOf(
            ResourceItem(setOf(), "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/drawable/chat_rtc_equip_select.webp", -1, -1),
        ))
    }

    @JvmStatic
    fun chat_rtc_risk_close(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "46", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        return DrawableResource("drawable:chat_rtc_risk_close", setOf(
            ResourceItem(setOf(), "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/drawable/chat_rtc_risk_close.webp", -1, -1),
        ))
    }

    /**
     * This is the last factory, and "47" is the highest factory string. The seven accessors
     * declared after it use "48" to "54".
     */
    @JvmStatic
    fun chat_rtc_risk_icon(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "47", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        return DrawableResource("drawable:chat_rtc_risk_icon", setOf(
            ResourceItem(setOf(), "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/drawable/chat_rtc_risk_icon.webp", -1, -1),
        ))
    }

    /**
     * The accessors resume here after the factories. Strings "48" to "54" belong to the seven get_
     * methods declared last, which pair with factory strings "27", "29" and "31" to "35".
     */
    @JvmStatic
    fun get_chat_call_accept_btn(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "48", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        return chat_call_accept_btn_lazy.value
    }

    @JvmStatic
    fun get_chat_call_black_photo(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "49", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        // The first read builds the .png descriptor through chat_call_black_photo(), which uses
        // string "29". Later reads return that instance.
        return chat_call_black_photo_lazy.value
    }

    @JvmStatic
    fun get_chat_call_bluetooth_device_icon(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "50", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        return chat_call_bluetooth_device_icon_lazy.value
    }

    @JvmStatic
    fun get_chat_call_camera_icon(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "51", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        // The camera-on and camera-off accessors read separate Lazy fields, so building one leaves
        // the other unbuilt until it is first read.
        return chat_call_camera_icon_lazy.value
    }

    @JvmStatic
    fun get_chat_call_close_camera_icon(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "52", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        return chat_call_close_camera_icon_lazy.value
    }

    @JvmStatic
    fun get_chat_call_device_btn(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "53", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        // This Lazy is filled through chat_call_device_btn(), which uses string "34".
        return chat_call_device_btn_lazy.value
    }

    @JvmStatic
    fun get_chat_call_earphone_device_icon(): DrawableResource {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(null, redirect, "54", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource
            }
        }
        // This Lazy is filled through the factory that uses string "35". It is the last method, so
        // "54" is the highest proxy string in the object.
        return chat_call_earphone_device_icon_lazy.value
    }
}
