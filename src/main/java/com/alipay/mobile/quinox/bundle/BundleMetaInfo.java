package com.alipay.mobile.quinox.bundle;

import java.util.List;

/**
 * One bundle of the app as the factory config lists it: name, Maven group and artifact, version, size (bytes, as text),
 * the components it declares (activities, services, receivers, providers; null when none) and the section it is in
 * (slinks, dynamic, remote).
 */
public class BundleMetaInfo {
    public final String name;
    public final String groupId;
    public final String artifactId;
    public final String version;
    public final String size;
    public final List<String> activities;
    public final List<String> services;
    public final List<String> receivers;
    public final List<String> providers;
    public final String section;

    public BundleMetaInfo(String name, String groupId, String artifactId, String version, String size, String section) {
        this(name, groupId, artifactId, version, size, null, null, null, null, section);
    }

    public BundleMetaInfo(String name, String groupId, String artifactId, String version, String size, List<String> activities,
                          List<String> services, List<String> receivers, List<String> providers, String section) {
        this.name = name;
        this.groupId = groupId;
        this.artifactId = artifactId;
        this.version = version;
        this.size = size;
        this.activities = activities;
        this.services = services;
        this.receivers = receivers;
        this.providers = providers;
        this.section = section;
    }
}
