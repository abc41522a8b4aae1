/*
 * Stand-in for Freshchat's FaqOptions (a support-chat service, not served by the registry here):
 * the tags that filter the FAQ list.
 */
package com.freshchat.consumer.sdk;

import java.util.List;

public class FaqOptions {
    public enum FilterType {
        CATEGORY
    }

    private List<String> tags;
    private FilterType filterType;

    public FaqOptions filterByTags(List<String> tags, String filteredViewTitle, FilterType filterType) {
        this.tags = tags;
        this.filterType = filterType;
        return this;
    }

    @Override
    public String toString() {
        return filterType + " " + tags;
    }
}
