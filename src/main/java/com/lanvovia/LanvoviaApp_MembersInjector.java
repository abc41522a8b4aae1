/*
 * Dagger members injector that fills LanvoviaApp's MenuScreenSaver field from a provider;
 * injectMembers asks the provider for a value on every call and hands it to the static setter,
 * which can also be called directly with a ready instance.
 */
package com.lanvovia;

import com.lanvovia.util.MenuScreenSaver;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the package-private menuScreenSaver field, which is why this injector lives in the same
 * package as LanvoviaApp.
 */
public final class LanvoviaApp_MembersInjector implements MembersInjector<LanvoviaApp> {
    private final Provider<MenuScreenSaver> menuScreenSaverProvider;

    public LanvoviaApp_MembersInjector(Provider<MenuScreenSaver> menuScreenSaverProvider) {
        this.menuScreenSaverProvider = menuScreenSaverProvider;
    }

    public static MembersInjector<LanvoviaApp> create(
            Provider<MenuScreenSaver> menuScreenSaverProvider) {
        return new LanvoviaApp_MembersInjector(menuScreenSaverProvider);
    }

    @Override
    public void injectMembers(LanvoviaApp instance) {
        // A new get() per injection; whether that yields a shared instance depends on how the
        // provider is bound.
        injectMenuScreenSaver(instance, menuScreenSaverProvider.get());
    }

    public static void injectMenuScreenSaver(
            LanvoviaApp instance, MenuScreenSaver menuScreenSaver) {
        instance.menuScreenSaver = menuScreenSaver;
    }
}
