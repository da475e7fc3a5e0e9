// Stand-in for the grammar locator that the Markwon fork generates with prism4j's bundler (no grammar
// bundle is served): it knows no language, so fenced code is shown without highlighting.
package io.noties.markwon.syntax;

import java.util.Collections;
import java.util.Set;

import io.noties.prism4j.GrammarLocator;
import io.noties.prism4j.Prism4j;

public class GrammarLocatorDef implements GrammarLocator {
    @Override
    public Prism4j.Grammar grammar(Prism4j prism4j, String language) {
        return null;
    }

    @Override
    public Set<String> languages() {
        return Collections.emptySet();
    }
}
