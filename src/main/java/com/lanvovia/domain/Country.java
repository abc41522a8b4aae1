package com.lanvovia.domain;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import java.io.Serializable;

/**
 * A country the user can pick; Room table "Country", keyed by id. It travels inside User, so it is
 * Serializable.
 */
@Entity
public class Country implements Serializable {

    @PrimaryKey
    @NonNull
    private String id;

    private String name;

    public Country(@NonNull String id, String name) {
        this.id = id;
        this.name = name;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
