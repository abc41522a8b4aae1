/*
 * Declares the blocking account operations, each able to throw IOException: loading and updating
 * the signed-in user, confirming sensitive changes, email verification, account deletion and data
 * export. DeeplinkAction names the sensitive change that a link request or confirmation is for.
 */
package com.lanvovia.data.account;

import android.support.annotation.NonNull;

import com.lanvovia.data.impl.network.DirtyUser;
import com.lanvovia.data.impl.network.SensitiveData;
import com.lanvovia.domain.User;

import java.io.IOException;

public interface AccountService {

    enum  DeeplinkAction {
        changePassword,
        changeEmail,
        verifyEmail,
        changeWallet,
        deleteAccount
    }

    User loadUser() throws IOException;

    User update(DirtyUser data) throws IOException;

    User confirmChangingSensitiveData(SensitiveData data) throws IOException;

    String sendRequestToGetLinkForChangingAccountData(DeeplinkAction data) throws IOException;

    String verifyEmail(@NonNull String verificationCode) throws IOException;

    void deleteAccount(@NonNull String securityCode) throws IOException;

    String exportDataRequest() throws IOException;
}
