/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.pelrilia.leopard.middleware.api.attribution;

public final class AttributionService_IA {
}
