/*
 * Holds one origin-to-redirect pair, deserialized from the redirect config; both values default to
 * empty strings.
 */
package com.pelrilia.leopard.infra.router

class Redirect constructor() {
    var origin: String = ""
        set(value) {
            field = value
        }
        get() {
            return field
        }
    var redirect: String = ""
        set(value) {
            field = value
        }
        get() {
            return field
        }
}
