/*
 * Injects AmplitudeLogger's members for Dagger, taking a Context and SharedPreferences from its
 * two providers and writing them straight into the logger's package-private fields. injectMembers
 * calls injectContext and then injectPref, and the static injectors can also be called without an
 * injector instance. AmplitudeLogger's constructor triggers this through ComponentBuilder before
 * it uses either field.
 */
package com.lanvovia.logs;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AmplitudeLogger_MembersInjector implements MembersInjector<AmplitudeLogger> {
  private final Provider<Context> contextProvider;
  private final Provider<SharedPreferences> prefProvider;

  public AmplitudeLogger_MembersInjector(Provider<Context> contextProvider, Provider<SharedPreferences> prefProvider) {  
      this.contextProvider = contextProvider;
      this.prefProvider = prefProvider;
  }

  public static MembersInjector<AmplitudeLogger> create(Provider<Context> contextProvider, Provider<SharedPreferences> prefProvider) {  
      return new AmplitudeLogger_MembersInjector(contextProvider, prefProvider);
  }

  @Override
  public void injectMembers(AmplitudeLogger instance) {  
    // Each provider is queried at the moment of injection, not when this injector is created.
    injectContext(instance, contextProvider.get());
    injectPref(instance, prefProvider.get());
  }

  public static void injectContext(AmplitudeLogger instance, Context context) {  
    instance.context = context;
  }

  public static void injectPref(AmplitudeLogger instance, SharedPreferences pref) {  
    instance.pref = pref;
  }

}
