/*
 * A screen with no layout of its own that processes incoming deep links. Each time it starts, it
 * opens a Branch session and passes the link parameters and any error to DlPresenter. The
 * presenter then either calls back to open a password, email or wallet screen, the login screen,
 * a user's statistics, the settings section or a question card, or to close, or it starts an
 * account operation. The results of those operations arrive through three LiveData
 * streams observed here. They end in a dialog that finishes the activity, a dialog that leads to
 * the login screen, or an immediate close. Every exit path calls finish, so this activity never
 * stays in the back stack.
 */
package com.lanvovia.ui.deeplinkscreen;

import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;

import com.lanvovia.R;
import com.lanvovia.data.Resource;
import com.lanvovia.domain.questions.Question;
import com.lanvovia.ui.auth.loginscreen.LoginActivity;
import com.lanvovia.ui.base.BaseActivity;
import com.lanvovia.ui.mainscreen.MainActivity;
import com.lanvovia.ui.questions.cardscreen.QuestionCardActivity;
import com.lanvovia.ui.settings.editscreens.changeemailscreen.ChangeEmailActivity;
import com.lanvovia.ui.settings.editscreens.changepasswordscreen.ChangePasswordActivity;
import com.lanvovia.ui.settings.editscreens.changewalletscreen.ChangeWalletActivity;
import com.lanvovia.ui.statistic.UserStatActivity;
import com.lanvovia.util.MenuScreenSaver;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONObject;

public class DlActivity extends BaseActivity<DlContract.View, DlContract.Presenter>
        implements DlContract.View {
    /**
     * Intent extra key under which the link's token is passed to the target screen.
     */
    private final String TOKEN_PARAM = "token";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Observers are bound to this activity's lifecycle, so they stop when it is destroyed.
        // Each switch handles only SUCCESS and ERROR; any other status does nothing.
        getPresenter().getResultChangingAccountLiveData().observe(
                this, new Observer<Resource<String>>() {
                    @Override
                    public void onChanged(@Nullable Resource<String> resource) {
                        switch (resource.status) {
                            case SUCCESS:
                                // On success the returned data string is shown as the message
                                // under the greeting title.
                                showMessageAndFinish(getString(R.string.Generalhello), resource.data);
                                break;
                            case ERROR:
                                showMessageAndFinish(getString(R.string.Generalerror), resource.message);
                                break;
                        }
                    }
                });

        getPresenter().getResultDeletingAccountLiveData().observe(
                this, new Observer<Resource<String>>() {
                    @Override
                    public void onChanged(@Nullable Resource<String> resource) {
                        switch (resource.status) {
                            case SUCCESS:
                                // Deleting the account leads to the login screen whether the
                                // dialog is confirmed or cancelled.
                                showMessageAndLogout(getString(R.string.Settingsdelete_account_title),
                                        getString(R.string.ForgotPassAndDelAccountaccount_deleted_title));
                                break;
                            case ERROR:
                                showMessageAndFinish(getString(R.string.Generalerror), resource.message);
                                break;
                        }
                    }
                });

        // A deep-link request that ends with either success or error simply closes the screen,
        // with no message.
        getPresenter().getDeeplinkLiveData().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(@Nullable Resource<String> resource) {
                switch (resource.status) {
                    case ERROR:
                    case SUCCESS:
                        close();
                        break;
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The session is opened on every start, not only in onCreate, so a link that reaches an
        // existing instance is also read. The callback passes both the parameters and the error,
        // and the presenter decides what to ignore.
        Branch.getInstance().initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                getPresenter().setDeeplinkParams(referringParams, error);

            }
        });
    }

    @Override
    protected DlContract.Presenter initPresenter() {
        return new DlPresenter();
    }

    @Override
    public void openChangePasswordScreen(String token) {
        Intent intent = new Intent(this, ChangePasswordActivity.class);
        // The "is_reset" extra is always true here. The presenter uses this method for both
        // reset-password and change-password links.
        intent.putExtra("is_reset", true)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(TOKEN_PARAM, token);
        startActivity(intent);
        // Finishing right after starting the target keeps this screen out of the back stack.
        finish();
    }

    @Override
    public void openChangeEmailScreen(String token) {
        Intent intent = new Intent(this, ChangeEmailActivity.class);
        // CLEAR_TOP with NEW_TASK reuses an existing instance of the target screen instead of
        // stacking a second one on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(TOKEN_PARAM, token);
        startActivity(intent);
        finish();
    }

    @Override
    public void openChangeWalletScreen(String token) {
        Intent intent = new Intent(this, ChangeWalletActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(TOKEN_PARAM, token);
        startActivity(intent);
        finish();
    }

    @Override
    public void openUserStatisticScreen(String userId) {
        Intent intent = new Intent(this, UserStatActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("USER_ID", userId);
        startActivity(intent);
        finish();
    }

    @Override
    public void openSettingsScreen() {
        // The main screen opens on the section that MenuScreenSaver keeps.
        new MenuScreenSaver(this).save(MainActivity.Screen.SETTINGS_SCREEN);
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void openQuestionCardScreen(Question question) {
        Intent intent = new Intent(this, QuestionCardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("QUESTION", question);
        startActivity(intent);
        finish();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void showMessage(String title, String message) {
        // Both the OK button and cancelling the dialog finish the activity, so the screen cannot
        // be left open behind a dismissed dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogDark)
                .setMessage(message)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        // A null title leaves the dialog with only its message.
        if (title != null)
            builder.setTitle(title);
        builder.create().show();
    }

    @Override
    public void openLoginScreen() {
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK with NEW_TASK removes every activity in the task, so login becomes the only
        // screen left, after the account is deleted or for a link that needs a logged-in user.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    private void showMessageAndLogout(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogDark)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openLoginScreen();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        openLoginScreen();
                    }
                });
        if (title != null)
            builder.setTitle(title);
        builder.create().show();
    }
}
