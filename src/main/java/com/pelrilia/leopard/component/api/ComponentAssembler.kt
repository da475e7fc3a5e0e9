/*
 * Declares the entry points: assemble runs a ComponentCreator block, disassemble a
 * ComponentRemover block.
 */
package com.pelrilia.leopard.component.api

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
public interface ComponentAssembler {

    public fun assemble(action: ComponentCreator.() -> Unit)

    public fun disassemble(action: ComponentRemover.() -> Unit)

}
