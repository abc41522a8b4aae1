/*
 * Supplies one AuthenticationManager per component, made by
 * AuthManagerFactory.createServerAuthManager on first request and reused afterwards.
 */
package com.lanvovia.di;

import com.lanvovia.data.auth.AuthManagerFactory;
import com.lanvovia.data.auth.AuthenticationManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AuthManagerModule {
    @Singleton
    @Provides
    AuthenticationManager provideAuthManager() {
        return new AuthManagerFactory().createServerAuthManager();
    }
}
