/*
 * Dagger factory that builds a Session by calling the module's provider method on each get and
 * rejects a null result.
 */
package com.lanvovia.data.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionModule_ProvideSessionFactory implements Factory<Session> {
  private final SessionModule module;

  public SessionModule_ProvideSessionFactory(SessionModule module) {
    this.module = module;
  }

  @Override
  public Session get() {
    // Throws a NullPointerException with this message if provideSession returns null.
    return Preconditions.checkNotNull(module.provideSession(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Session> create(SessionModule module) {
    return new SessionModule_ProvideSessionFactory(module);
  }

  /** Proxies {@link SessionModule#provideSession()}. */
  public static Session proxyProvideSession(SessionModule instance) {
    return instance.provideSession();
  }
}
