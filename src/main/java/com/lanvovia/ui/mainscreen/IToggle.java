package com.lanvovia.ui.mainscreen;

import android.support.v7.widget.Toolbar;

/**
 * Implemented by the host activity that ties a section's toolbar to its drawer.
 */
public interface IToggle {
    void setupToggle(Toolbar toolbar);
}
