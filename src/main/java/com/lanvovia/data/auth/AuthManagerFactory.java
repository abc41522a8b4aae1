/*
 * Builds an AuthenticationManager backed by a new LanvoviaServerAuthentificator on each call.
 */
package com.lanvovia.data.auth;

import com.lanvovia.data.impl.network.LanvoviaServerAuthentificator;

@Deprecated
public class AuthManagerFactory {

    public static AuthenticationManager createServerAuthManager() {
        return new AuthenticationManager(new LanvoviaServerAuthentificator());
    }
}
