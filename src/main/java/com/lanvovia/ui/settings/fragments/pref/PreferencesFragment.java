/*
 * Drives one settings page, chosen by the fragment tag, that shows the signed-in user's profile,
 * wallet, email state and notification switches, and passes user actions to a
 * PreferencesContract.Presenter. initPresenter wires LiveData observers: session and user updates
 * rebind titles and switches, challenge lists rebuild one switch per challenge, and export or
 * deep-link results become message dialogs. onCreatePreferences inflates the page's XML, binds any
 * user the presenter already holds and attaches click listeners, and onPreferenceClick then
 * dispatches on the clicked key. Birthday and gender come back from target-fragment dialogs
 * through onActivityResult. A shared-preferences listener is active only between onResume and
 * onPause.
 */
package com.lanvovia.ui.settings.fragments.pref;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.SwitchPreferenceCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.lanvovia.R;
import com.lanvovia.data.Resource;
import com.lanvovia.data.SharedPreferenceSessionLiveData;
import com.lanvovia.domain.Country;
import com.lanvovia.domain.Session;
import com.lanvovia.domain.User;
import com.lanvovia.domain.challenge.Challenge;
import com.lanvovia.ui.UiAction;
import com.lanvovia.ui.auth.loginscreen.LoginActivity;
import com.lanvovia.ui.base.BasePreferenceFragment;
import com.lanvovia.ui.dialogs.CompleteSignUpDialog;
import com.lanvovia.ui.dialogs.CountryPickerFragmentDialog;
import com.lanvovia.ui.dialogs.DatePreferenceFragmentDialog;
import com.lanvovia.ui.dialogs.GenderPreferenceDialog;
import com.lanvovia.ui.dialogs.InputEmailFragmentDialog;
import com.lanvovia.ui.settings.profilscreen.ProfileSettingsActivity;
import com.lanvovia.util.AppUtil;

import io.intercom.android.sdk.Intercom;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/**
 * Serves as the presenter's view, the click listener for most preferences on every page, and the
 * shared-preference change listener, so one instance handles all three callback paths.
 */
public class PreferencesFragment extends BasePreferenceFragment<PreferencesContract.View, PreferencesContract.Presenter>
        implements PreferencesContract.View, Preference.OnPreferenceClickListener, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Built in initPresenter and observed with this fragment as owner; each non-null Session it
     * emits rebinds both the profile fields and the notification switches.
     */
    private SharedPreferenceSessionLiveData sessionLiveData;

    /**
     * Given to every CompleteSignUpDialog shown by showCompleteSignUpDialog; both callbacks only
     * hand the choice to the presenter.
     */
    private CompleteSignUpDialog.OnCompleteSignUpListener onCompleteSignUpListener = new CompleteSignUpDialog.OnCompleteSignUpListener() {
        @Override
        public void onSendVerificationEmail() {
            getPresenter().onSendVerificationEmail();
        }

        @Override
        public void onCancel() {
            getPresenter().onCancelSendVerificationEmail();
        }
    };

    /**
     * Creates the presenter and registers every observer before returning it; the observers call
     * getPresenter() only from their callbacks, which fire after this method has returned.
     */
    @Override
    protected PreferencesContract.Presenter initPresenter() {
        final PreferencesContract.Presenter presenter = new PreferencesPresenter();
        // LiveData stops delivering to an observer whose owner is destroyed, so these callbacks
        // never reach a destroyed fragment.
        sessionLiveData = new SharedPreferenceSessionLiveData(getContext());
        sessionLiveData.observe(this, new Observer<Session>() {
            @Override
            public void onChanged(@Nullable Session session) {
                // A null session is skipped, leaving whatever was last bound on screen.
                if (null != session) {
                    bindData(session.getUser());
                    bindSwitchPreferenceCompat(session.getUser());
                }
            }
        });

        presenter.getChallengeLiveData().observe(this, new Observer<List<Challenge>>() {
            @Override
            public void onChanged(@Nullable List<Challenge> challenges) {
                // Order matters: creation adds every challenge switch unchecked, and only the bind
                // step after it sets the user's stored on/off state.
                createChallengeNotifications(challenges);
                bindChallengeNotification(challenges, getPresenter().getUserNew());
            }
        });
        presenter.getExportDataLiveData().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(@Nullable Resource<String> resource) {
                // Only SUCCESS and ERROR reach the user; any other status falls to default and
                // shows nothing. SUCCESS puts the returned text in an untitled dialog, ERROR puts
                // the message under the generic error title.
                switch (resource.status) {
                    case SUCCESS: {
                        showMessageDialog(null, resource.data);
                        break;
                    }
                    case ERROR: {
                        showMessageDialog(getString(R.string.Generalerror), resource.message);
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        });
        // Handled exactly like the export result: data in an untitled dialog on success, message
        // under the error title on failure.
        presenter.getRequestDeepLinkLiveData().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(@Nullable Resource<String> resource) {
                switch (resource.status) {
                    case SUCCESS: {
                        showMessageDialog(null, resource.data);
                        break;
                    }
                    case ERROR: {
                        showMessageDialog(getString(R.string.Generalerror), resource.message);
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        });

        // Binds whatever user the presenter holds right away; bindData returns early when that
        // user is null.
        bindData(presenter.getUserNew());
        return presenter;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered on resume and removed on pause, so toggles are forwarded only while the page
        // is in the foreground.
        getPreferenceScreen().getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        getPreferenceScreen().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);

        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both menu items fall through to the superclass after handling, so neither is reported as
        // consumed here.
        switch (item.getItemId()) {
            case R.id.action_edit_profile: {
                openUserProfileSettings();
                break;
            }
            case R.id.action_log_out: {
                // Detaches this fragment's user observers before logout starts, so no update
                // emitted during logout reaches them.
                getPresenter().getUserLiveData().removeObservers(this);
                getPresenter().onLogoutClick();
                break;
            }

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only the common page inflates this menu, matching onCreatePreferences, which enables the
        // options menu for that tag alone.
        if (getTag().equals("pref_page_common")) {
            inflater.inflate(R.menu.settings_menu, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled results and results with no intent are dropped without calling the presenter.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            switch (requestCode) {
                // Request code set for the date dialog in onDisplayPreferenceDialog. The extra is
                // read as epoch milliseconds; only the -1 default skips the update, so a date
                // before the epoch is sent too.
                case DatePreferenceFragmentDialog.BIRTH_DATE_REQUEST: {
                    long unixTimeDate = intent.getLongExtra(DatePreferenceFragmentDialog.BIRTHDAY_PARAM, -1L);
                    if (unixTimeDate != -1) {
                        Date date = new Date(unixTimeDate);
                        getPresenter().onBirthdayChanged(date);
                    }
                    break;
                }
                // Request code set for the gender dialog. Unlike birthday, a missing or negative
                // index is still forwarded, as null: a -1 extra calls onGenderChanged(null).
                case GenderPreferenceDialog.GENDER_REQUEST: {
                    int genderIndex = intent.getIntExtra(GenderPreferenceDialog.GENDER_PARAM, -1);
                    Integer gender = genderIndex < 0 ? null : genderIndex;
                    getPresenter().onGenderChanged(gender);
                    break;
                }
            }
        }
    }

    /**
     * Shows custom dialogs for the date and gender preference types and leaves every other type to
     * the superclass.
     */
    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        User user = getPresenter().getUserNew();
        // With no user, nothing is shown at all, not even the superclass dialog for other
        // preference types.
        if (user == null) return;

        DialogFragment dialogFragment;
        DialogFragment dialogFragmentGender;
        if (preference instanceof DatePreference) {
            dialogFragment = DatePreferenceFragmentDialog.newInstance(user.getBirthday(), preference.getKey());
            dialogFragment.setTargetFragment(this, DatePreferenceFragmentDialog.BIRTH_DATE_REQUEST);
            // Each dialog targets this fragment with its request code, which is how its result
            // reaches onActivityResult.
            dialogFragment.show(getFragmentManager(), "android.support.v7.preference.PreferenceFragment.DIALOG");
        } else if (preference instanceof GenderPreference) {
            dialogFragmentGender = GenderPreferenceDialog.newInstance(user.getGender(), preference.getKey());
            dialogFragmentGender.setTargetFragment(this, GenderPreferenceDialog.GENDER_REQUEST);
            dialogFragmentGender.show(getFragmentManager(), "android.support.v7.preference.PreferenceFragment.DIALOG");
        } else super.onDisplayPreferenceDialog(preference);
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {

        // A fragment with no tag gets no preferences inflated and no click listeners bound.
        if (getTag() == null)
            return;

        // The tag selects the XML; an unknown tag inflates nothing but the binding steps below
        // still run and find no preferences.
        if (getTag().equals("pref_page_common")) {
            setPreferencesFromResource(R.xml.common_preferences, rootKey);
            setHasOptionsMenu(true);
        } else if (getTag().equals("pref_page_profile")) {
            setPreferencesFromResource(R.xml.profile_preferences, rootKey);
        } else if (getTag().equals("pref_page_about")) {
            setPreferencesFromResource(R.xml.about_preferences, rootKey);
        }

        // The presenter can be null at this point, so the cached user is bound only when both it
        // and its LiveData value exist.
        if (getPresenter() != null) {

            if (getPresenter().getUserLiveData() != null && getPresenter().getUserLiveData().getValue() != null) {
                bindData(getPresenter().getUserLiveData().getValue().data);
                bindSwitchPreferenceCompat(getPresenter().getUserLiveData().getValue().data);
            }
        }
        // Runs after inflation so the key lookups can find this page's preferences; keys that
        // belong to other pages return null and are skipped.
        bindPrefEvents();
    }

    /**
     * Key of the results notification switch, which is also the anchor whose parent category
     * receives the per-challenge switches.
     */
    private static final String PREF_KEY_NOTIFICATION_RESULTS_EVENTS =
            "pref_key_notification_results_events";

    /**
     * Clears every preference in the anchor's category except the anchor itself. Walking backwards
     * keeps unvisited indices stable: for [anchor, A, B], index 2 removes B, index 1 removes A,
     * index 0 keeps the anchor.
     */
    private void deleteChallengeNotificationPreferences() {
        final Preference pref = findPreference(PREF_KEY_NOTIFICATION_RESULTS_EVENTS);
        if (pref == null) return;

        // The anchor's parent is cast to PreferenceCategory before its children are walked.
        PreferenceCategory category = (PreferenceCategory) pref.getParent();

        for (int index = category.getPreferenceCount() - 1; index >= 0; index--) {
            Preference p = category.getPreference(index);
            if (!PREF_KEY_NOTIFICATION_RESULTS_EVENTS.equals(p.getKey())) {
                category.removePreference(p);
            }
        }
    }

    /**
     * Copies each challenge's stored on/off value onto its switch. Challenges with no switch on
     * this page or no entry in the user's map keep their current state.
     */
    private void bindChallengeNotification(List<Challenge> challenges, User user) {
        if (challenges == null
                || user == null
                || user.getSettings() == null
                || user.getSettings().getEventChallengeNotifications() == null)
            return;
        for (Challenge challenge : challenges) {
            final Preference pref = findPreference(challenge.getId());
            // Switches are found by challenge id, which is the key given to them in
            // createChallengeNotifications.
            if (null != pref
                    && user.getSettings().getEventChallengeNotifications().containsKey(challenge.getId())) {
                ((SwitchPreferenceCompat) pref).setChecked(user.getSettings().getEventChallengeNotifications().get(challenge.getId()));
            }
        }
    }

    /**
     * Rebuilds the per-challenge switches from scratch each time the challenge list changes, so no
     * stale switch remains from an earlier list.
     */
    private void createChallengeNotifications(List<Challenge> challenges) {
        deleteChallengeNotificationPreferences();

        final Preference pref = findPreference(PREF_KEY_NOTIFICATION_RESULTS_EVENTS);
        // The delete step runs before this check, so a null list still clears the previous
        // switches and adds nothing.
        if (pref == null || challenges == null) return;

        PreferenceCategory category = (PreferenceCategory) pref.getParent();
        for (Challenge challenge : challenges) {
            // Only challenges the user participates in that are not over get a switch; all others
            // are omitted.
            if (challenge.isParticipating() && !challenge.isOver()) {
                SwitchPreferenceCompat switchPreferenceCompat =
                        new SwitchPreferenceCompat(getPreferenceManager().getContext());
                switchPreferenceCompat.setTitle(getString(R.string.Settingsnew_challenge_event_title)+" " + challenge.getTitle());
                // Keyed by the challenge id so bindChallengeNotification and the change listener
                // can map the switch back to its challenge.
                switchPreferenceCompat.setKey(String.format("%s", challenge.getId()));
                switchPreferenceCompat.setChecked(false);
                // Forwards the challenge key and the new state as the string "true" or "false";
                // returning true lets the switch accept the change.
                switchPreferenceCompat.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        getPresenter().onSubscriptionNotificationChanged(preference.getKey(), String.valueOf(((Boolean) newValue).booleanValue()));

                        return true;
                    }
                });
                switchPreferenceCompat.setEnabled(true);
                category.addPreference(switchPreferenceCompat);
            }


        }
    }

    /**
     * Attaches this fragment as click listener to every known key that exists on the current page;
     * each lookup is guarded because each page inflates a different XML.
     */
    private void bindPrefEvents() {
        Preference button = findPreference("add_pref_key_wallet_address");
        if (button != null) {
            button.setOnPreferenceClickListener(this);
        }
        Preference button2 = findPreference("pref_key_email_notification_results_events");
        if (button2 != null) {
            button2.setOnPreferenceClickListener(this);
        }
        Preference button3 = findPreference("about_pref2");
        if (button3 != null) {
            button3.setOnPreferenceClickListener(this);
        }
        Preference button5 = findPreference("category_header_tooltip");
        if (button5 != null) {
            button5.setOnPreferenceClickListener(this);
        }
        Preference exportData = findPreference("pref_key_export_data");
        if (exportData != null) {
            exportData.setOnPreferenceClickListener(this);
        }
        Preference walletAddress = findPreference("pref_key_wallet_address");
        if (walletAddress != null) {
            walletAddress.setOnPreferenceClickListener(this);
        }
        Preference rateUs = findPreference("pref_key_rate_us");
        if (rateUs != null) {
            rateUs.setOnPreferenceClickListener(this);
        }
        Preference clearCache = findPreference("pref_key_clear_cache");
        if (clearCache != null) {
            clearCache.setOnPreferenceClickListener(this);
        }
        Preference changePasswordPref = findPreference("pref_key_change_password");
        if (changePasswordPref != null) {
            changePasswordPref.setOnPreferenceClickListener(this);
        }
        Preference changeEmailPref = findPreference("pref_key_change_email");
        if (changeEmailPref != null) {
            changeEmailPref.setOnPreferenceClickListener(this);
        }
        Preference addEmailPref = findPreference("pref_key_add_email");
        if (addEmailPref != null) {
            addEmailPref.setOnPreferenceClickListener(this);
        }
        Preference deleteAccount = findPreference("pref_key_delete_account");
        if (deleteAccount != null) {
            deleteAccount.setOnPreferenceClickListener(this);
        }
        Preference countryClick = findPreference("pref_key_country");
        if (countryClick != null) {
            countryClick.setOnPreferenceClickListener(this);
        }
        Preference privacyClick = findPreference("privacy_pref");
        if (privacyClick != null) {
            privacyClick.setOnPreferenceClickListener(this);
        }
        Preference termsClick = findPreference("terms_pref");
        if (termsClick != null) {
            termsClick.setOnPreferenceClickListener(this);
        }
        Preference reportClick = findPreference("pref_key_report_problem");
        if (reportClick != null) {
            reportClick.setOnPreferenceClickListener(this);
        }
        // Test options are always hidden
        Preference breakToken = findPreference("break_down_access_token_key");
        // The divider and header are hidden only when the token preference itself is present on
        // this page.
        if (breakToken != null) {
            breakToken.setVisible(false);
            Preference testOptionsDivider = findPreference("test_options_key_divider");
            if (testOptionsDivider != null) {
                testOptionsDivider.setVisible(false);
            }
            Preference testOptionsKey = findPreference("test_options_key");
            if (testOptionsKey != null) {
                testOptionsKey.setVisible(false);
            }
        }
    }

    public String getEmailSummaryLabel(@NonNull User userNew) {
        String hintEmail = "";
        if ("None".equals(userNew.getEmail())) {
            hintEmail = getContext().getString(R.string.Settingsadd);
        } else if (((userNew.getEmail() == null || userNew.getEmail().isEmpty()) && !userNew.isEmailVerified())) {
            hintEmail = getContext().getString(R.string.Settingsadd);
        } else if (userNew.getEmail() != null && !userNew.getEmail().isEmpty() && !userNew.isEmailVerified()) {
            hintEmail = getContext().getString(R.string.Generalverify);
        } else if (userNew.getEmail() != null && !userNew.getEmail().isEmpty() && userNew.isEmailVerified()) {
            hintEmail = getContext().getString(R.string.Generalchange);
        } else if (userNew.getEmail() == null) {
            hintEmail = getContext().getString(R.string.Settingsadd);
        } else {
            hintEmail = "";
        }
        return hintEmail;
    }

    /**
     * Sets both the default and the checked state from the user's server settings, so the switches
     * show what the server holds rather than a locally stored value.
     */
    private void bindSwitchPreferenceCompat(User user) {
        if (user == null) return;

        Preference resultNotification = findPreference("pref_key_notification_results_events");
        if (resultNotification != null) {
            ((SwitchPreferenceCompat) resultNotification).setDefaultValue(user.getSettings().isEventResultNotificationsEnabled());
            ((SwitchPreferenceCompat) resultNotification).setChecked(user.getSettings().isEventResultNotificationsEnabled());
        }

        Preference resultNotification2 = findPreference("pref_key_email_notification_results_events");
        if (resultNotification2 != null) {
            ((SwitchPreferenceCompat) resultNotification2).setDefaultValue(user.getSettings().isEmailNotificationEnabled());
            ((SwitchPreferenceCompat) resultNotification2).setChecked(user.getSettings().isEmailNotificationEnabled());
        }
    }

    /**
     * Fills the titles, summaries and visibility of profile and wallet preferences from the user;
     * each is skipped when its key is not on the current page.
     */
    private void bindData(User user) {
        if (user == null) return;

        Preference p1 = findPreference("pref_key_wallet_balance");
        if (p1 != null) {
            p1.setTitle(user.getBalance());
            if (null != user.getCurrency()) {
                // The comparison ignores case: "CND" or "cnd" shows CND, any other value such as
                // "eth" shows ETH, and a null currency shows CND.
                if (user.getCurrency().toLowerCase().equals("cnd")) {
                    p1.setSummary("CND");
                } else {
                    p1.setSummary("ETH");
                }
            } else {
                p1.setSummary("CND");
            }
        }

        Preference p2 = findPreference("pref_key_full_user_name");
        if (p2 != null) {
            p2.setTitle(user.getFullName());
        }

        Preference p2_1 = findPreference("pref_key_add_email");
        if (p2_1 != null) {
            // Add-email and change-email use opposite conditions, so exactly one of them is
            // visible whenever both are on the page.
            p2_1.setVisible(null == user.getEmail() || user.getEmail().isEmpty());
        }

        Preference p2_2 = findPreference("pref_key_change_email");
        if (p2_2 != null) {
            p2_2.setVisible(!(null == user.getEmail() || user.getEmail().isEmpty()));
            p2_2.setTitle(user.getEmail());
            p2_2.setSummary(getEmailSummaryLabel(user));
        }

        Preference p3 = findPreference("pref_key_gender");
        if (p3 != null && null != user.getGender()) {
            // Codes 0, 1 and 2 match the gender index returned from the gender dialog; any other
            // value leaves the title as it was.
            switch (user.getGender()) {
                case 0: {
                    p3.setTitle(getString(R.string.Settingsfemale));
                    break;
                }
                case 1: {
                    p3.setTitle(getString(R.string.Settingsmale));
                    break;
                }
                case 2: {
                    p3.setTitle(getString(R.string.Settingsprefer_not_to_say));
                    break;
                }
            }
        }

        Preference p4 = findPreference("pref_key_wallet_address");
        if (p4 != null) {
            if (null != user.getWalletId() && !user.getWalletId().isEmpty()) {
                p4.setVisible(true);
                p4.setTitle(user.getWalletId());
            } else {
                p4.setVisible(false);
            }
        }

        Preference p5 = findPreference("pref_key_country");
        if (p5 != null) {
            p5.setTitle((user.getCountry() == null) ? "" : user.getCountry().getName());
        }

        Preference birthDayPref = findPreference("pref_key_birth_day");
        if (birthDayPref != null) {
            // Formats the birthday in the medium date style of the current configuration locale; a
            // null birthday gives an empty title.
            DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, getResources().getConfiguration().locale);
            String birthday = "";
            if (user.getBirthday() != null) {
                birthday = dateFormat.format(user.getBirthday());
            }
            birthDayPref.setTitle(birthday);
        }

        Preference walletAddressPref = findPreference("pref_key_wallet_address");
        if (walletAddressPref != null) {
            // This later check trims the id before testing, and its call sets the final
            // visibility: an id of "  " is shown by the earlier block, then hidden here.
            if (user.getWalletId() != null && !user.getWalletId().trim().isEmpty()) {
                walletAddressPref.setVisible(true);
            } else {
                walletAddressPref.setVisible(false);
            }
        }

        Preference addWalletAddressPref = findPreference("add_pref_key_wallet_address");
        if (addWalletAddressPref != null) {
            addWalletAddressPref.setTitle(getString(R.string.Settingscnd_wallet_add));
            // The add-wallet entry tests the untrimmed id, so it is shown only when the id is null
            // or empty.
            if (user.getWalletId() == null || user.getWalletId().isEmpty()) {
                addWalletAddressPref.setVisible(true);
            } else {
                addWalletAddressPref.setVisible(false);
            }
        }
    }

    /**
     * Explains the balance; the positive button opens a support page in the browser and the
     * negative one only closes the dialog.
     */
    private void showRewardInfo() {
        new AlertDialog.Builder(getContext(), R.style.AlertDialogDark)
                .setMessage(getString(R.string.Settingsbalance_description))
                .setTitle(getString(R.string.Welcomerewards_title))
                .setNegativeButton(R.string.Generalgotit, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.Settingseth_lear_more, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The page language is "ru" only when the localized lang string is exactly
                        // "ru"; every other locale falls back to "en".
                        String lang = getContext().getString(R.string.lang).equals("ru") ? "ru" : "en";
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://support.lanvovia.com/" + lang + "/collections/1823735-reward-system"));
                        getContext().startActivity(browserIntent);
                    }
                })
                .create()
                .show();
    }

    /**
     * Keys are tested in order and nearly every branch returns false, leaving the click
     * unconsumed. The email notification branch does not return, so its click continues through
     * the later checks.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        if ("pref_key_email_notification_results_events".equals(preference.getKey())) {
            // For a switch the new state is applied before the click listener runs, so this read
            // gets the value just chosen.
            boolean isEmailNotificationChecked = preference.getSharedPreferences()
                    .getBoolean("pref_key_email_notification_results_events", false);
            getPresenter().onEmailNotification(isEmailNotificationChecked);
        }
        if ("break_down_access_token_key".equals(preference.getKey())) {
            getPresenter().onBreakDownTokenClick();
            super.showMessageDialog(null, "Token is broken.");
            return false;
        }
        if ("pref_key_storage_settings".equals(preference.getKey()) ||
                "about_pref2".equals(preference.getKey())) {
            showRewardInfo();
            return false;
        }
        // Both the add entry and the existing address entry lead to the same presenter call.
        if (preference.getKey().equals("add_pref_key_wallet_address") ||
                preference.getKey().equals("pref_key_wallet_address")) {
            getPresenter().onWalletClick();
            return false;
        }
        if (preference.getKey().equals("pref_key_rate_us")) {
            openRateAppScreen();
            return false;
        }
        if (preference.getKey().equals("pref_key_clear_cache")) {
            getPresenter().clearCache();
            return false;
        }
        if (preference.getKey().equals("pref_key_export_data")) {
            getPresenter().onExportDataClick();
            return false;
        }
        if (preference.getKey().equals("pref_key_change_password")) {
            getPresenter().onChangePasswordClick();
            return false;
        }
        if (preference.getKey().equals("pref_key_change_email") ||
                preference.getKey().equals("pref_key_add_email")) {
            getPresenter().onChangeEmailClick();
            return false;
        }
        if (preference.getKey().equals("pref_key_delete_account")) {
            getPresenter().onDeleteAccountClick();
            return false;
        }
        if (preference.getKey().equals("pref_key_country")) {
            User user = getPresenter().getUserNew();
            CountryPickerFragmentDialog dialog = CountryPickerFragmentDialog.newInstance(user == null || user.getCountry() == null ? null : user.getCountry().getId());
            dialog.setOnCountryClickListener(new CountryPickerFragmentDialog.OnCountryClickListener() {
                @Override
                public void onCountryClick(Country country) {
                    getPresenter().onCountryChanged(country);
                }
            });
            dialog.show(getFragmentManager(), null);
            return false;
        }
        if (preference.getKey().equals("pref_key_report_problem")) {
            // Opens the Intercom messenger for the user to report a problem.
            Intercom.client().displayMessenger();
            return false;
        }
        // Terms and privacy open the browser without returning early and reach the final return
        // false.
        if (preference.getKey().equals("terms_pref")) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://blog.lanvovia.com/terms-of-use"));
            startActivity(browserIntent);
        }

        if (preference.getKey().equals("privacy_pref")) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://blog.lanvovia.com/privacy-policy"));
            startActivity(browserIntent);
        }
        return false;
    }

    /**
     * Opens the app's store page through the URI built by AppUtil.
     */
    private void openRateAppScreen() {
        Uri uri = AppUtil.getStoreAppUri(getContext());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store activity off the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it in its own task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        startActivity(goToMarket);
    }

    private void openUserProfileSettings() {
        startActivity(new Intent(getContext(), ProfileSettingsActivity.class));
    }

    /**
     * Starts login with CLEAR_TOP and NEW_TASK, then finishes the hosting activity so Back cannot
     * return to this settings screen.
     */
    @Override
    public void openLoginScreen() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * The entered email goes to the presenter for both add and change; cancelling the dialog does
     * nothing.
     */
    @Override
    public void showEmailInputDialog(boolean backPressed) {
        InputEmailFragmentDialog dialog = InputEmailFragmentDialog.newInstance();
        dialog.setEmailDialogResultListener(new InputEmailFragmentDialog.OnEmailDialogResultListener() {
            @Override
            public void onResult(String email) {
                getPresenter().onAddOrChangeEmail(email);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show(getFragmentManager(), null);
    }

    @Override
    public void showMessage(String message, String data) {
        showMessageDialog(message, data);
    }

    /**
     * Shows the message under the generic error title, the same layout the LiveData error cases
     * use.
     */
    @Override
    public void showError(String message) {
        super.showMessageDialog(getString(R.string.Generalerror), message);
    }

    /**
     * Asks about residence; the negative button calls the non-China/USA handler and the positive
     * button the China/USA handler, and the presenter decides what follows.
     */
    @Override
    public void showCitizenshipDialog() {
        new AlertDialog.Builder(getContext(), R.style.AlertDialogDark)
                .setMessage(getString(R.string.Settingsresidence_choose_popup_description))
                .setTitle(getString(R.string.Settingsresidence_choose_step1))
                .setNegativeButton(R.string.Settingsresidence_cnd_accept, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        getPresenter()
                                .onNotChinaUsaCitizenshipClick();
                    }
                })
                .setPositiveButton(R.string.Settingsresidence_eth_accept, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        getPresenter()
                                .onChinaUsaCitizenshipClick();
                    }
                })
                .create()
                .show();
    }

    @Override
    public void showCompleteSignUpDialog() {
        CompleteSignUpDialog dialog = new CompleteSignUpDialog();
        dialog.setOnCompleteSignUpListener(onCompleteSignUpListener);
        // Shown through the activity's fragment manager, under a tag taken from UiAction.
        dialog.show(getActivity().getSupportFragmentManager(), UiAction.SHOW_VERIFICATION_DIALOG.toString());
    }

    /**
     * Only the results notification key is forwarded, with false as the default if it is unset;
     * email notification changes go through onPreferenceClick instead.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        if (s.equals("pref_key_notification_results_events")) {
            getPresenter().onResultNotificationChanged(sharedPreferences.getBoolean(s, false));
        }
    }

}
