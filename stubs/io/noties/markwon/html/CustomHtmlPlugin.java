// Stand-in for the Markwon fork's HTML plugin (not in served Markwon 4.6.2): the served HtmlPlugin
// with its default tag handlers.
package io.noties.markwon.html;

public final class CustomHtmlPlugin {
    private CustomHtmlPlugin() {
    }

    public static HtmlPlugin create() {
        return HtmlPlugin.create();
    }
}
