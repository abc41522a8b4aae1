package com.lanvovia.domain.questions;

import java.io.Serializable;

/**
 * A useful link of a question: its title and address.
 */
public class LinkPair implements Serializable {

    private String name;
    private String url;

    public LinkPair(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
