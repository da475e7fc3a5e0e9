package com.pelrilia.leopard.infra.biz.scheme.launch;

/**
 * Declares an empty final class with no fields or methods.
 */
public final class SchemeLauncherLogger_IA {
}
