/*
 * Serializable holder for a challenge's name, icon and id, with no accessors.
 */
package com.lanvovia.ui.statistic;

import java.io.Serializable;

public class StatisticTab implements Serializable {

    private String challengeName;
    private String icon;
    private String id;

}
