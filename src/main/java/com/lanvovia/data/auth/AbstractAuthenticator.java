/*
 * Declares the blocking sign-up, sign-in, social authentication, logout, validation and
 * password-reset calls, and every method except logout can throw IOException. Two families take
 * the same inputs side by side. The methods ending in 2 return com.lanvovia.domain.Session, while
 * signInByEmail, authenticateBySocial and the five-argument signUp return AuthenticationResponse.
 * The validate methods return nothing, so any failure they find can only reach the caller as an
 * exception.
 */
package com.lanvovia.data.auth;

import android.support.annotation.NonNull;

import com.lanvovia.data.model.AuthenticationResponse;
import com.lanvovia.domain.User;

import java.io.IOException;

public interface AbstractAuthenticator {
    com.lanvovia.domain.Session signUp2(@NonNull String email,
                               @NonNull String password,
                               @NonNull String provider,
                               String affiliateData,
                               String referralCode
    ) throws IOException;

    /**
     * Session here is the type in this package, not com.lanvovia.domain.Session returned by the
     * "2" methods.
     */
    void logout(Session session);

    com.lanvovia.domain.Session signInByEmail2(@NonNull String email,
                                                  @NonNull String password
    ) throws IOException;

    com.lanvovia.domain.Session authenticateBySocial2(
            @NonNull String providerName,
            @NonNull String code
    ) throws IOException;

    /**
     * This three-argument signUp overload takes a name and returns a User, unlike the
     * five-argument form below.
     */
    User signUp(@NonNull String email,
                String name,
                String password
    ) throws IOException;

    void validateEmailForSignUp(String email) throws IOException;

    void validateEmailForSignIn(String email) throws IOException;

    void validatePassword(String password, boolean isConfirmation) throws IOException;

    String resetPassword(String email) throws IOException;

    /**
     * Takes the same parameters as signUp2 and differs only in returning AuthenticationResponse.
     */
    AuthenticationResponse signUp(@NonNull String email,
                                  @NonNull String password,
                                  @NonNull String provider,
                                  String affiliateData,
                                  String referralCode
    ) throws IOException;

    AuthenticationResponse signInByEmail(@NonNull String email,
                                         @NonNull String password
    ) throws IOException;

    AuthenticationResponse authenticateBySocial(
            @NonNull String providerName,
            @NonNull String code
    ) throws IOException;
}
