/*
 * Holds a maintenance notice mapped from JSON through Gson, with an integer UI-block value and a
 * description, plus one static flag for the whole process.
 */
package com.lanvovia.domain.maintenance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Server maintenance model
 */
public class Maintenance {

    /**
     * Static, so one value is shared by every Maintenance object instead of being kept per
     * instance; it starts false.
     */
    public static boolean SHOWN = false;
    /**
     * Maintenance ui block
     */
    @SerializedName("ui_block")
    @Expose
    private int uiBlock;

    @SerializedName("description")
    @Expose
    private String description;

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setUiBlock(int uiBlock) {
        this.uiBlock = uiBlock;
    }

    public int getUiBlock() {
        return uiBlock;
    }
}
