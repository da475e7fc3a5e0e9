/*
 * Collects every interface a class implements, directly or through superclasses and
 * superinterfaces, into an insertion-ordered set: getAllInterfaces walks the superclass chain and
 * hands each newly seen interface to addInterfaceHierarchy, which recurses into its parents.
 */
package com.pelrilia.leopard.chat.conversation

import com.alipay.mobile.framework.MpaasClassInfo

import java.util.LinkedHashSet

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
internal object DataStoreUtils {

    fun addInterfaceHierarchy(interfaceClass: Class<*>, interfaces: MutableSet<Class<*>?>) {
        for (superInterface in interfaceClass.interfaces) {
            // Recursion happens only when add returns true, so an interface already reached by
            // another path is skipped and a parent shared by two interfaces is expanded once.
            if (interfaces.add(superInterface)) {
                addInterfaceHierarchy(superInterface, interfaces)
            }
        }
    }

    fun getAllInterfaces(clazz: Class<*>): Set<Class<*>?> {
        val interfaces: MutableSet<Class<*>?> = LinkedHashSet()
        var currentClass: Class<*>? = clazz
        while (currentClass != null) {
            for (interfaceClass in currentClass.interfaces) {
                if (interfaces.add(interfaceClass)) {
                    addInterfaceHierarchy(interfaceClass, interfaces)
                }
            }
            currentClass = currentClass.superclass
        }
        return interfaces
    }

}
