/*
 * Checks that a base href ending in a slash joins "./" asset paths with a single slash, and that
 * the parsed base URL drops that trailing slash.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class HtmlResourceParserTest {

    @Test
    public void baseHrefWithTrailingSlashResolvesDotSlashPathsWithOneSlash() {
        String html = "<html><head><base href=\"https://cdn.example.com/app/\">"
                + "<link rel=\"stylesheet\" href=\"./index.css\">"
                + "<script type=\"module\" src=\"./index.js\"></script></head></html>";
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);

        // The parser works on raw UTF-8 bytes and picks out the stylesheet link and the module
        // script.
        HtmlResourceParser.AssetUrls urls = HtmlResourceParser.INSTANCE.parseAssetUrls(bytes);

        assertEquals("https://cdn.example.com/app/index.css", urls.getCssUrl());
        assertEquals("https://cdn.example.com/app/index.js", urls.getJsUrl());
        assertEquals("https://cdn.example.com/app", HtmlResourceParser.INSTANCE.parseBaseUrl(bytes));
    }
}
