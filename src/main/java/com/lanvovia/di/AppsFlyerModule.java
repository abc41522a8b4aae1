/*
 * Declares a Dagger module with no bindings, and AppPresenterComponent does not list it.
 */
package com.lanvovia.di;

import dagger.Module;

@Module
public class AppsFlyerModule {

}
