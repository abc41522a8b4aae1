package com.lanvovia.di;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
// Extend AppGlideModule instead of LibraryGlideModule if your library supports only your applicationId.
public class CndAppGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Debug level makes Glide log request details, including load failures.
        builder.setLogLevel(Log.DEBUG);
    }
}
