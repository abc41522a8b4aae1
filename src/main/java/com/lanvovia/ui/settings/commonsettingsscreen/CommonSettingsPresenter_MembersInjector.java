/*
 * Fills CommonSettingsPresenter's package-visible accountManager field from a provider.
 */
package com.lanvovia.ui.settings.commonsettingsscreen;

import com.lanvovia.data.auth.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommonSettingsPresenter_MembersInjector
        implements MembersInjector<CommonSettingsPresenter> {
    private final Provider<AccountManager> accountManagerProvider;

    public CommonSettingsPresenter_MembersInjector(Provider<AccountManager> accountManagerProvider) {
        this.accountManagerProvider = accountManagerProvider;
    }

    public static MembersInjector<CommonSettingsPresenter> create(
            Provider<AccountManager> accountManagerProvider) {
        return new CommonSettingsPresenter_MembersInjector(accountManagerProvider);
    }

    /**
     * Asks the provider for a value on every call, so whether presenters share one manager depends
     * on the provider's scope.
     */
    @Override
    public void injectMembers(CommonSettingsPresenter instance) {
        injectAccountManager(instance, accountManagerProvider.get());
    }

    /**
     * Static, so a given manager can also be set directly without a provider.
     */
    public static void injectAccountManager(
            CommonSettingsPresenter instance, AccountManager accountManager) {
        instance.accountManager = accountManager;
    }
}
