/*
 * Callback for a result code and data when an activity reenters.
 */
package com.lanvovia.ui.base;

import android.content.Intent;

public interface TransitionFlow
{
    void onActivityReenter(int resultCode, Intent data);
}
