/*
 * Keeps a section's items as NodeInstance children and mirrors each change to an optional
 * Renderer. pushItem and replaceItem keep item parent links in step with membership. They reject,
 * with an error log, an item that belongs to another section, and pushItem also rejects an id that
 * is already present. insertItem instead asks the enclosing LuiList to update the whole section.
 * After setRenderer, completion of this section's rendering is forwarded to the parent node's
 * renderer when the parent is a RenderNode. Every method can be replaced through the static
 * patchRedirect, and the constructor can run patched code after setup.
 */
package com.pelrilia.leopard.chat.lui.core

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.lui.api.LuiItem
import com.pelrilia.leopard.chat.lui.api.LuiList
import com.pelrilia.leopard.chat.lui.api.LuiSection
import com.pelrilia.leopard.chat.lui.api.Node
import com.pelrilia.leopard.chat.lui.api.OnRenderStateCallback
import com.pelrilia.leopard.chat.lui.api.RenderNode
import com.pelrilia.leopard.chat.lui.api.Renderer
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public open class DefaultSection public constructor() : NodeInstance(), LuiSection, TraceAbility {

    /**
     * Null until setRenderer is called; every renderer call below is skipped while it is null, so
     * changes made before a renderer is set exist only in the child list.
     */
    private var renderer: Renderer<LuiItem>? = null
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("DefaultSection")
    /**
     * One tracer is created per section, and the tracer property always returns this same
     * instance.
     */
    private val fullLinkTracer = FullLinkTracer()
    /**
     * Starts as the empty string; setSectionId may set it to null, after which getId reports the
     * empty string while getSectionId reports null.
     */
    @JvmField var sectionId: String?
    init {
        sectionId = ""
    }

    init {
        if (patchRedirect != null) {
            val code: ConstructorCode? = PatchProxy.proxy(patchRedirect, "0")
            code?.afterSuper(this)
        }
    }

    public override fun getId(): String {
        if (patchRedirect != null) {
            val it = PatchProxy.proxy(this, patchRedirect, "2", String::class.java)
            if (it.isSupported) {
                return it.result as String
            }
        }
        return sectionId ?: ""
    }

    public override fun getItemAt(index: Int): LuiItem? {
        if (patchRedirect != null) {
            val it = PatchProxy.proxy(index, this, patchRedirect, "3", java.lang.Integer.TYPE, LuiItem::class.java)
            if (it.isSupported) {
                return it.result as LuiItem?
            }
        }
        val childAt = getChildAt(index)
        // A child that is not a LuiItem throws ClassCastException here, and a null from getChildAt
        // passes through.
        return childAt as LuiItem?
    }

    public override fun getItemById(id: String): LuiItem? {
        if (patchRedirect != null) {
            val it = PatchProxy.proxy(id, this, patchRedirect, "4", String::class.java, LuiItem::class.java)
            if (it.isSupported) {
                return it.result as LuiItem?
            }
        }
        val childById = getChildById(id)
        // A missing id is logged at info level and yields null; pushItem uses this lookup as its
        // duplicate check, so this log line also appears on every successful first push.
        return childById as LuiItem?
                ?: run {
                    logger.info("getItemById : $id not found in this section")
                    null
                }
    }

    public override fun getItems(): List<LuiItem> {
        if (patchRedirect != null) {
            val it = PatchProxy.proxy(this, patchRedirect, "5", List::class.java)
            if (it.isSupported) {
                return it.result as List<LuiItem>
            }
        }
        // Unchecked generic cast: the elements are not checked until they are used as items.
        val children = getChildren() as List<LuiItem>
        return children
    }

    public override fun getRenderer(): Renderer<LuiItem>? {
        if (patchRedirect != null) {
            val it = PatchProxy.proxy(this, patchRedirect, "6", Renderer::class.java)
            if (it.isSupported) {
                return it.result as Renderer<LuiItem>?
            }
        }
        return renderer
    }

    public fun getSectionId(): String? {
        if (patchRedirect != null) {
            val it = PatchProxy.proxy(this, patchRedirect, "7", String::class.java)
            if (it.isSupported) {
                return it.result as String?
            }
        }
        return sectionId
    }

    public override val tracer: Tracer? get() {
        if (patchRedirect != null) {
            val it = PatchProxy.proxy(this, patchRedirect, "8", Tracer::class.java)
            if (it.isSupported) {
                return it.result as Tracer?
            }
        }
        return fullLinkTracer
    }

    public override fun insertItem(position: Int, item: LuiItem) {
        if (patchRedirect != null) {
            val array = arrayOfNulls<Any>(5)
            array[0] = position
            array[1] = item
            array[2] = java.lang.Integer.TYPE
            array[3] = LuiItem::class.java
            array[4] = Void.TYPE
            if (PatchProxy.proxy(array, this, patchRedirect, "9").isSupported) {
                return
            }
        }
        // Inserts and links the parent without pushItem's other-section and duplicate-id checks,
        // and without calling the renderer directly; if the section sits in a list, the list is
        // told to update the whole section instead.
        insertChild(position, item)
        item.setParentNode(this)
        val parentNode = getParentNode()
        // A section that is not attached to a LuiList only logs this; the item stays inserted and
        // linked.
        if (parentNode !is LuiList) {
            logger.info("insertItem: ${item.getId()} not in a list")
            return
        }
        val parentNode2 = getParentNode() as LuiList
        parentNode2.updateSection(this)
    }

    public override fun pushItem(item: LuiItem) {
        if (patchRedirect != null) {
            if (PatchProxy.proxy(item, this, patchRedirect, "10", LuiItem::class.java, Void.TYPE).isSupported) {
                return
            }
        }
        // Rejects an item already parented by another section; an item whose parent is already
        // this section goes on to the id check.
        val parentNode = item.getParentNode()
        if (parentNode != null && parentNode != this) {
            logger.error("pushItem: ${item.getId()} already in anther section")
            return
        }
        // The duplicate check is by id, not identity: pushing a second, different item with id "a"
        // while "a" is present is refused.
        val itemById = getItemById(item.getId())
        if (itemById != null) {
            logger.error("itemId: ${item.getId()} already pushed this section")
            return
        }
        logger.info("pushItem: ${item.getId()}")
        // The item is added and linked before the renderer appends it, so at that point its parent
        // and section already report this section.
        super.pushChild(item)
        item.setParentNode(this)
        val renderer = renderer
        renderer?.append(item)
    }

    public override fun removeItem(item: LuiItem) {
        if (patchRedirect != null) {
            if (PatchProxy.proxy(item, this, patchRedirect, "11", LuiItem::class.java, Void.TYPE).isSupported) {
                return
            }
        }
        // The child list changes first, then the renderer, if set, removes the item.
        super.remove(item)
        val renderer = renderer
        renderer?.remove(item)
    }

    public override fun replaceItem(oldItem: LuiItem, newItem: LuiItem) {
        if (patchRedirect != null) {
            val array = arrayOfNulls<Any>(5)
            array[0] = oldItem
            array[1] = newItem
            array[2] = LuiItem::class.java
            array[3] = LuiItem::class.java
            array[4] = Void.TYPE
            if (PatchProxy.proxy(array, this, patchRedirect, "12").isSupported) {
                return
            }
        }
        // getSection is derived from the item's parent link, so this rejects an old item whose
        // parent is unset or is another node.
        val section = oldItem.getSection()
        if (section != this) {
            logger.error("replaceItem error: ${oldItem.getId()} not in this section")
            return
        }
        val parentNode = newItem.getParentNode()
        if (parentNode != null && parentNode != this) {
            logger.error("replaceItem error: ${newItem.getId()} already in anther section")
            return
        }
        // The position is taken before removal so that the new item lands in the old one's slot:
        // with items [a, b, c], replacing b by d gives index 1, removal leaves [a, c], and
        // inserting at 1 yields [a, d, c].
        val indexOf = indexOf(oldItem)
        if (indexOf < 0) {
            logger.error("replaceItem error: ${oldItem.getId()} position invalid")
            return
        }
        super.remove(oldItem)
        // Detaching the old item makes its getSection return null, so a later replaceItem or
        // updateItem on it is rejected here.
        oldItem.setParentNode(null)
        super.insertChild(indexOf, newItem)
        newItem.setParentNode(this)
        val renderer = renderer
        // The renderer gets both items, so it can swap the old view for the new one in place.
        renderer?.replace(oldItem, newItem)
    }

    public override fun setId(id: String) {
        if (patchRedirect != null) {
            if (PatchProxy.proxy(id, this, patchRedirect, "13", String::class.java, Void.TYPE).isSupported) {
                return
            }
        }
        sectionId = id
    }

    public override fun setRenderer(renderer: Renderer<LuiItem>) {
        if (patchRedirect != null) {
            if (PatchProxy.proxy(renderer, this, patchRedirect, "14", Renderer::class.java, Void.TYPE).isSupported) {
                return
            }
        }
        this.renderer = renderer
        // The callback captures this section; each completion is logged and then forwarded to the
        // parent's renderer with this section, so the parent learns which section finished.
        renderer.addOnRenderStateCallback(object : OnRenderStateCallback {
            // The anonymous callback has its own patchRedirect field, separate from the
            // companion's, and its two methods consult only this one.
            public var patchRedirect: ChangeQuickRedirect? = null

            public override fun onCompleted() {
                if (patchRedirect != null) {
                    if (PatchProxy.proxy(this, patchRedirect, "1", Void.TYPE).isSupported) {
                        return
                    }
                }
                logger.info("section onRenderCompleted: ${getId()}")
                val parentNode = getParentNode()
                // A parent that is not a RenderNode, or has no renderer, ends the forwarding
                // without any log.
                val renderNode = if (parentNode is RenderNode<*>) parentNode as RenderNode<Node> else null
                val renderer = renderNode?.getRenderer()
                renderer?.onRenderCompleted(this@DefaultSection)
            }

            public override fun onInterrupted() {
                if (patchRedirect != null) {
                    PatchProxy.proxy(this, patchRedirect, "2", Void.TYPE)
                }
            }
        })
    }

    public fun setSectionId(sectionId: String?) {
        if (patchRedirect != null) {
            if (PatchProxy.proxy(sectionId, this, patchRedirect, "15", String::class.java, Void.TYPE).isSupported) {
                return
            }
        }
        // Accepts null, unlike setId; getId still returns the empty string in that case.
        this.sectionId = sectionId
    }

    public override fun updateItem(item: LuiItem) {
        if (patchRedirect != null) {
            if (PatchProxy.proxy(item, this, patchRedirect, "16", LuiItem::class.java, Void.TYPE).isSupported) {
                return
            }
        }
        // Only items whose parent is this section are forwarded; the child list is untouched, and
        // only the renderer, if set, is asked to update the item.
        val section = item.getSection()
        if (section != this) {
            logger.error("updateItem error: ${item.getId()} not in this section")
            return
        }
        logger.info("updateItem: ${item.getId()}")
        val renderer = renderer
        renderer?.update(item)
    }

    public companion object {
        @JvmField
        public var patchRedirect: ChangeQuickRedirect? = null
    }
}
