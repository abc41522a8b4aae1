/*
 * Adds no members; all of its behaviour comes from FileProvider.
 */
package com.lanvovia.util;

import android.support.v4.content.FileProvider;

public class CndFileProvider extends FileProvider {
}
