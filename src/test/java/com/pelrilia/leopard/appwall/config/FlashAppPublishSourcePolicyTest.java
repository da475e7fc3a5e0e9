/*
 * Calls isSourceAllowed on the shared policy instance with plain strings, so no Android runtime is
 * needed. With a JSON string array as config, the match is exact and case-sensitive. A config that
 * is not a string array falls back to defaults, which admit custom and openapi but not feeds. A
 * blank source is refused.
 */
package com.pelrilia.leopard.appwall.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The publish-source rule: a JSON string array names the allowed sources, anything else keeps the defaults. */
public class FlashAppPublishSourcePolicyTest {
    private final FlashAppPublishSourcePolicy policy = FlashAppPublishSourcePolicy.Companion.getInstance();

    @Test
    public void arrayConfigAllowsExactlyItsSources() {
        assertTrue(policy.isSourceAllowed("feeds", "[\"feeds\", \"chat_1\"]"));
        assertTrue(policy.isSourceAllowed("chat_1", "[\"feeds\", \"chat_1\"]"));
        assertFalse(policy.isSourceAllowed("custom", "[\"feeds\", \"chat_1\"]"));
        // "Feeds" fails against "feeds", so the comparison does not ignore case.
        assertFalse(policy.isSourceAllowed("Feeds", "[\"feeds\"]"));
    }

    @Test
    public void otherConfigKeepsDefaultsAndBlankIsRefused() {
        assertTrue(policy.isSourceAllowed("custom", "not an array"));
        // "[feeds]" has no quotes, so it is not a JSON string array, and the defaults admit
        // openapi.
        assertTrue(policy.isSourceAllowed("openapi", "[feeds]"));
        assertFalse(policy.isSourceAllowed("feeds", "not an array"));
        // A source of only a space is refused, even with a valid array config.
        assertFalse(policy.isSourceAllowed(" ", "[\"feeds\"]"));
    }
}
