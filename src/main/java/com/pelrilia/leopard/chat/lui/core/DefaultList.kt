/*
 * Presents a node's children as the sections of a list, using the child storage inherited from
 * NodeInstance. Lookups by position or id, the section list and pushSection delegate to the
 * NodeInstance child methods and cast the result to LuiSection. Every method first offers the call
 * to PatchProxy through this class's own static patchRedirect, keyed by a method number, and
 * returns the proxy's result when the call is supported.
 */
package com.pelrilia.leopard.chat.lui.core

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.lui.api.LuiList
import com.pelrilia.leopard.chat.lui.api.LuiSection

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public abstract class DefaultList : NodeInstance(), LuiList {

    init {
        if (patchRedirect != null) {
            val code: ConstructorCode? = PatchProxy.proxy(patchRedirect, "0")
            code?.afterSuper(this)
        }
    }

    public override fun addAll(sections: List<LuiSection>, front: Boolean) {
        if (patchRedirect != null) {
            // Calls with more than two parameters pass one array: the arguments in order, then
            // each parameter's class, then the return type last, with Void.TYPE for no result.
            val array = arrayOfNulls<Any>(5)
            array[0] = sections
            array[1] = front
            array[2] = List::class.java
            array[3] = java.lang.Boolean.TYPE
            array[4] = Void.TYPE
            if (PatchProxy.proxy(array, this, patchRedirect, "1").isSupported) {
                return
            }
        }
    }

    public override fun getSection(): List<LuiSection> {
        if (patchRedirect != null) {
            // The string is the method number the proxy matches on; each method here has its own
            // number, and the two addAll overloads use "1" and "2".
            val it = PatchProxy.proxy(this, patchRedirect, "3", List::class.java)
            if (it.isSupported) {
                return it.result as List<LuiSection>
            }
        }
        // The generic list cast is unchecked, so a child that is not a section only fails later,
        // when that element is read as a LuiSection.
        val children = getChildren() as List<LuiSection>
        return children
    }

    public override fun getSectionAt(index: Int): LuiSection? {
        if (patchRedirect != null) {
            // Single-argument calls pass the argument, the receiver, the redirect, the method
            // number, the parameter class and the return class directly, without an array.
            val it = PatchProxy.proxy(index, this, patchRedirect, "4", java.lang.Integer.TYPE, LuiSection::class.java)
            if (it.isSupported) {
                return it.result as LuiSection?
            }
        }
        // This cast is checked, so a child that is not a section throws ClassCastException; a null
        // from getChildAt passes through as null.
        val childAt = getChildAt(index)
        return childAt as LuiSection?
    }

    public override fun getSectionById(id: String): LuiSection? {
        if (patchRedirect != null) {
            val it = PatchProxy.proxy(id, this, patchRedirect, "5", String::class.java, LuiSection::class.java)
            if (it.isSupported) {
                return it.result as LuiSection?
            }
        }
        val childById = getChildById(id)
        return childById as LuiSection?
    }

    public override fun pushSection(section: LuiSection) {
        if (patchRedirect != null) {
            if (PatchProxy.proxy(section, this, patchRedirect, "8", LuiSection::class.java, Void.TYPE).isSupported) {
                return
            }
        }
        // Adds through NodeInstance.pushChild without the parent and duplicate-id checks that
        // DefaultSection.pushItem performs itself.
        pushChild(section)
    }

    public override fun addAll(sections: List<LuiSection>, front: Boolean, position: Int) {
        if (patchRedirect != null) {
            // Seven slots: three arguments, their three classes, and Void.TYPE as the return type.
            val array = arrayOfNulls<Any>(7)
            array[0] = sections
            array[1] = front
            array[2] = position
            array[3] = List::class.java
            array[4] = java.lang.Boolean.TYPE
            array[5] = java.lang.Integer.TYPE
            array[6] = Void.TYPE
            if (PatchProxy.proxy(array, this, patchRedirect, "2").isSupported) {
                return
            }
        }
    }

    public override fun insertSection(section: LuiSection, position: Int) {
        if (patchRedirect != null) {
            val array = arrayOfNulls<Any>(5)
            array[0] = section
            array[1] = position
            array[2] = LuiSection::class.java
            array[3] = java.lang.Integer.TYPE
            array[4] = Void.TYPE
            if (PatchProxy.proxy(array, this, patchRedirect, "6").isSupported) {
                return
            }
        }
    }

    public override fun insertSectionAfter(section: LuiSection, after: LuiSection) {
        if (patchRedirect != null) {
            val array = arrayOfNulls<Any>(5)
            array[0] = section
            array[1] = after
            array[2] = LuiSection::class.java
            array[3] = LuiSection::class.java
            array[4] = Void.TYPE
            if (PatchProxy.proxy(array, this, patchRedirect, "7").isSupported) {
                return
            }
        }
    }

    public companion object {
        @JvmField
        public var patchRedirect: ChangeQuickRedirect? = null
    }
}
