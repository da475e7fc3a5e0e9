/*
 * Holder for the content of an error view: two required texts, an optional primary button label
 * and handler, a drawable, a URL, and an optional retry button label and handler. It mirrors a
 * Kotlin data class by hand, with destructuring components, copy, equals, hashCode and toString,
 * all following constructor order. Every accessor and method first asks PatchProxy through the
 * companion's shared patchRedirect and returns the proxy's result when it isSupported; otherwise
 * it runs the plain behaviour. Only onClick and resource can be reassigned after construction.
 */
package com.alipay.multiplatform.kmp.widgets.antui.error

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import org.jetbrains.compose.resources.DrawableResource

/**
 * @property title 标题内容
 * @property subTitle 子标题内容
 * @property btnTitle 按钮文字内容
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
@Suppress("UNCHECKED_CAST")
public class ErrorInfo constructor(
    title: String,
    subTitle: String,
    btnTitle: String? = null,
    onClick: ((() -> Unit))? = null,
    resource: DrawableResource? = null,
    url: String? = null,
    btnRetryTitle: String? = null,
    onRetryClick: (() -> Unit)? = null,
) {
    /**
     * Runs before the property initializers below, since Kotlin executes initializers and init
     * blocks in textual order; when afterSuper is called the backing fields are still unassigned,
     * and the constructor arguments reach the proxy only through the array built here.
     */
    init {
        patchRedirect?.let {
            PatchProxy.proxy(it, "0", arrayOf<Any?>(title, subTitle, btnTitle, onClick, resource, url, btnRetryTitle, onRetryClick))?.afterSuper(this)
        }
    }

    /**
     * Each getter below has the same shape: a patched result replaces the stored value, and a null
     * patchRedirect or an unsupported result returns the backing field.
     */
    public val title: String = title
        get() {
            patchRedirect?.let {
                val result = PatchProxy.proxy(this, it, "19", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return field
        }

    public val subTitle: String = subTitle
        get() {
            patchRedirect?.let {
                val result = PatchProxy.proxy(this, it, "18", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return field
        }

    public val btnTitle: String? = btnTitle
        get() {
            patchRedirect?.let {
                val result = PatchProxy.proxy(this, it, "14", String::class.java)
                if (result.isSupported) {
                    return result.result as String?
                }
            }
            return field
        }

    /**
     * One of the two reassignable properties; because it takes part in equals and hashCode,
     * reassigning it changes the hash of an instance already stored as a key in a hash-based map
     * or set.
     */
    public var onClick: ((() -> Unit))? = onClick
        get() {
            patchRedirect?.let {
                val result = PatchProxy.proxy(this, it, "15", Function0::class.java)
                if (result.isSupported) {
                    return result.result as (() -> Unit)?
                }
            }
            return field
        }
        set(value) {
            patchRedirect?.let {
                // When the proxy reports the write as handled, the backing field keeps its old
                // value.
                if (PatchProxy.proxy(value, this, it, "22", Function0::class.java, Void.TYPE).isSupported) {
                    return
                }
            }
            field = value
        }

    /**
     * Reassignable like onClick, with the same effect on equality and hashing.
     */
    public var resource: DrawableResource? = resource
        get() {
            patchRedirect?.let {
                val result = PatchProxy.proxy(this, it, "17", DrawableResource::class.java)
                if (result.isSupported) {
                    return result.result as DrawableResource?
                }
            }
            return field
        }
        set(value) {
            patchRedirect?.let {
                if (PatchProxy.proxy(value, this, it, "23", DrawableResource::class.java, Void.TYPE).isSupported) {
                    return
                }
            }
            field = value
        }

    public val url: String? = url
        get() {
            patchRedirect?.let {
                val result = PatchProxy.proxy(this, it, "20", String::class.java)
                if (result.isSupported) {
                    return result.result as String?
                }
            }
            return field
        }

    public val btnRetryTitle: String? = btnRetryTitle
        get() {
            patchRedirect?.let {
                val result = PatchProxy.proxy(this, it, "13", String::class.java)
                if (result.isSupported) {
                    return result.result as String?
                }
            }
            return field
        }

    public val onRetryClick: (() -> Unit)? = onRetryClick
        get() {
            patchRedirect?.let {
                val result = PatchProxy.proxy(this, it, "16", Function0::class.java)
                if (result.isSupported) {
                    return result.result as (() -> Unit)?
                }
            }
            return field
        }

    /**
     * component1 through component8 allow destructuring such as val (title, subTitle) = info; they
     * read through the getters, so a patched getter also changes what destructuring yields.
     */
    public operator fun component1(): String {
        patchRedirect?.let {
            val result = PatchProxy.proxy(this, it, "2", String::class.java)
            if (result.isSupported) {
                return result.result as String
            }
        }
        return title
    }

    public operator fun component2(): String {
        patchRedirect?.let {
            val result = PatchProxy.proxy(this, it, "3", String::class.java)
            if (result.isSupported) {
                return result.result as String
            }
        }
        return subTitle
    }

    public operator fun component3(): String? {
        patchRedirect?.let {
            val result = PatchProxy.proxy(this, it, "4", String::class.java)
            if (result.isSupported) {
                return result.result as String?
            }
        }
        return btnTitle
    }

    public operator fun component4(): (() -> Unit)? {
        patchRedirect?.let {
            val result = PatchProxy.proxy(this, it, "5", Function0::class.java)
            if (result.isSupported) {
                return result.result as (() -> Unit)?
            }
        }
        return onClick
    }

    public operator fun component5(): DrawableResource? {
        patchRedirect?.let {
            val result = PatchProxy.proxy(this, it, "6", DrawableResource::class.java)
            if (result.isSupported) {
                return result.result as DrawableResource?
            }
        }
        return resource
    }

    public operator fun component6(): String? {
        patchRedirect?.let {
            val result = PatchProxy.proxy(this, it, "7", String::class.java)
            if (result.isSupported) {
                return result.result as String?
            }
        }
        return url
    }

    public operator fun component7(): String? {
        patchRedirect?.let {
            val result = PatchProxy.proxy(this, it, "8", String::class.java)
            if (result.isSupported) {
                return result.result as String?
            }
        }
        return btnRetryTitle
    }

    public operator fun component8(): (() -> Unit)? {
        patchRedirect?.let {
            val result = PatchProxy.proxy(this, it, "9", Function0::class.java)
            if (result.isSupported) {
                return result.result as (() -> Unit)?
            }
        }
        return onRetryClick
    }

    /**
     * Each default reads the current property through its getter, so copy() with no arguments
     * yields a new instance equal to this one, holding the same lambda and resource references.
     */
    public fun copy(
        title: String = this.title,
        subTitle: String = this.subTitle,
        btnTitle: String? = this.btnTitle,
        onClick: (() -> Unit)? = this.onClick,
        resource: DrawableResource? = this.resource,
        url: String? = this.url,
        btnRetryTitle: String? = this.btnRetryTitle,
        onRetryClick: (() -> Unit)? = this.onRetryClick,
    ): ErrorInfo {
        patchRedirect?.let {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(
                    title, subTitle, btnTitle, onClick, resource, url, btnRetryTitle, onRetryClick,
                    String::class.java, String::class.java, String::class.java, Function0::class.java,
                    DrawableResource::class.java, String::class.java, String::class.java, Function0::class.java,
                    ErrorInfo::class.java
                ),
                this, it, "10"
            )
            if (result.isSupported) {
                return result.result as ErrorInfo
            }
        }
        // Builds a fresh instance even when no argument differs, and that instance runs its own
        // init block.
        return ErrorInfo(title, subTitle, btnTitle, onClick, resource, url, btnRetryTitle, onRetryClick)
    }

    /**
     * Equality covers all eight fields; handlers and the drawable are compared with their own
     * equals, which for ordinary lambdas means two handlers match only when they are the same
     * object.
     */
    override fun equals(other: Any?): Boolean {
        patchRedirect?.let {
            val result = PatchProxy.proxy(other, this, it, "12", Any::class.java, Boolean::class.java)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        // The identity check returns before any field, patched getters included, is read.
        if (this === other) {
            return true
        }
        // A null other or an object of any other type yields false, since the is-check fails on
        // null.
        if (other !is ErrorInfo) {
            return false
        }
        return title == other.title && subTitle == other.subTitle && btnTitle == other.btnTitle &&
            onClick == other.onClick && resource == other.resource && url == other.url &&
            btnRetryTitle == other.btnRetryTitle && onRetryClick == other.onRetryClick
    }

    override fun hashCode(): Int {
        patchRedirect?.let {
            val result = PatchProxy.proxy(this, it, "21", Int::class.java)
            if (result.isSupported) {
                return result.result as Int
            }
        }
        // A 31-multiplier fold in constructor order, with 0 for each null field; for title "a"
        // (97) and subTitle "b" (98) the first step gives 97 * 31 + 98 = 3105, and six more steps
        // each multiply by 31 before adding, wrapping silently on Int overflow.
        var hash = title.hashCode() * 31 + subTitle.hashCode()
        hash = hash * 31 + (btnTitle?.hashCode() ?: 0)
        hash = hash * 31 + (onClick?.hashCode() ?: 0)
        hash = hash * 31 + (resource?.hashCode() ?: 0)
        hash = hash * 31 + (url?.hashCode() ?: 0)
        hash = hash * 31 + (btnRetryTitle?.hashCode() ?: 0)
        hash = hash * 31 + (onRetryClick?.hashCode() ?: 0)
        return hash
    }

    override fun toString(): String {
        patchRedirect?.let {
            val result = PatchProxy.proxy(this, it, "24", String::class.java)
            if (result.isSupported) {
                return result.result as String
            }
        }
        // Handlers and the drawable are rendered by their own toString, so the text depends on
        // those objects' classes.
        return "ErrorInfo(title=$title, subTitle=$subTitle, btnTitle=$btnTitle, onClick=$onClick, resource=$resource, url=$url, btnRetryTitle=$btnRetryTitle, onRetryClick=$onRetryClick)"
    }

    public companion object {
        /**
         * Shared by every instance: setting it redirects calls on all ErrorInfo objects at once,
         * including constructors run afterwards.
         */
        @JvmField
        public var patchRedirect: ChangeQuickRedirect? = null
    }
}
