/*
 * Binds AccountManager for Dagger without a scope, so each injection builds a new AccountManager
 * around its own new CndAccountService.
 */
package com.lanvovia.di;

import com.lanvovia.data.auth.AccountManager;
import com.lanvovia.data.impl.network.CndAccountService;

import dagger.Module;
import dagger.Provides;

@Module
public class AccountManagerModule {
    @Provides
    AccountManager provideAccountManager() {
        AccountManager manager = new AccountManager(
                new CndAccountService()
        );
        return manager;
    }
}
