/*
 * Mutable record filled in one constructor call from registration strings, with the filter string
 * split into separate action names.
 */
package com.alibaba.ariver.kernel.api.extension.registry;

import java.util.Arrays;
import java.util.List;

/** One extension registration: bundle, class, the '|'-separated actions/points it serves, scope and kind. */
public class ExtensionMetaInfo {
    public String bundleName;
    public String extensionClass;
    public List<String> filter;
    public String scope;
    public String type;
    public boolean isLazy;

    public ExtensionMetaInfo(String bundleName, String extensionClass, String filter, String scope, String type, boolean isLazy) {
        this.bundleName = bundleName;
        this.extensionClass = extensionClass;
        // Split on a literal '|', escaped because split takes a regex: "a|b" gives [a, b]; the
        // resulting list is fixed-size, so adding to it throws.
        this.filter = Arrays.asList(filter.split("\\|"));
        this.scope = scope;
        this.type = type;
        this.isLazy = isLazy;
    }
}
