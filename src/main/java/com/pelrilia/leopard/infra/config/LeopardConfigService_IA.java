/*
 * Declares an empty final class with no members in this package.
 */
package com.pelrilia.leopard.infra.config;

public final class LeopardConfigService_IA {
}
