/*
 * Keeps an item's link to its parent node and derives the item's section from that link:
 * setParentNode stores the parent, getParentNode returns it, and getSection reports the parent
 * only when it is a LuiSection. Each method first checks the shared static patchRedirect, and when
 * PatchProxy reports the call as supported, the proxy's result replaces the method body.
 */
package com.pelrilia.leopard.chat.lui.core

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.lui.api.LuiItem
import com.pelrilia.leopard.chat.lui.api.LuiSection
import com.pelrilia.leopard.chat.lui.api.Node

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public abstract class AbstractItem : LuiItem, ChildNode {
    @JvmField var parentNode: Node? = null

    init {
        // Runs after field setup; when a redirect is set, PatchProxy may return constructor code,
        // which is then applied to the new instance.
        if (patchRedirect != null) {
            val code: ConstructorCode? = PatchProxy.proxy(patchRedirect, "0")
            code?.afterSuper(this)
        }
    }

    public override fun getParentNode(): Node? {
        if (patchRedirect != null) {
            val it = PatchProxy.proxy(this, patchRedirect, "1", Node::class.java)
            if (it.isSupported) {
                return it.result as Node?
            }
        }
        return parentNode
    }

    public override fun getSection(): LuiSection? {
        if (patchRedirect != null) {
            val it = PatchProxy.proxy(this, patchRedirect, "2", LuiSection::class.java)
            if (it.isSupported) {
                return it.result as LuiSection?
            }
        }
        // Reads through getParentNode rather than the field, so a redirected getParentNode also
        // changes the section; a parent that is a list or any other non-section node yields null.
        val parentNode = getParentNode()
        return if (parentNode is LuiSection) parentNode else null
    }

    public override fun setParentNode(parent: Node?) {
        if (patchRedirect != null) {
            if (PatchProxy.proxy(parent, this, patchRedirect, "3", Node::class.java, Void.TYPE).isSupported) {
                return
            }
        }
        parentNode = parent
    }

    public companion object {
        @JvmField
        public var patchRedirect: ChangeQuickRedirect? = null
    }
}
