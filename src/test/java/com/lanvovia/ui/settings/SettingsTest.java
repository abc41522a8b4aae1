/*
 * Runs each settings job from a fresh launch: log in, open Settings from the drawer through
 * openSettings, or the profile screen from the settings header through openProfile, then act on
 * preferences, dialogs and edit screens. Results are checked on user(), which reads the session
 * stored in shared preferences, so the assertions see what the app saved rather than only what a
 * screen shows. Tokens that the server mails are followed through the deep-link screen by follow,
 * which waits on a condition before it tears that screen down. Tests that end on the profile
 * screen call leave, so the next one starts again from the main screen.
 */
package com.lanvovia.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvovia.AppStart;
import com.lanvovia.R;
import com.lanvovia.data.SharedPreferenceSessionLiveData;
import com.lanvovia.data.auth.AuthManagerFactory;
import com.lanvovia.domain.Session;
import com.lanvovia.domain.User;
import com.lanvovia.ui.auth.loginscreen.LoginActivity;
import com.lanvovia.ui.deeplinkscreen.DlActivity;
import com.lanvovia.ui.mainscreen.MainActivity;
import com.lanvovia.ui.settings.aboutscreen.AboutSettingsActivity;
import com.lanvovia.ui.settings.commonsettingsscreen.CommonSettingsFragment;
import com.lanvovia.ui.settings.editscreens.changeemailscreen.ChangeEmailActivity;
import com.lanvovia.ui.settings.editscreens.changepasswordscreen.ChangePasswordActivity;
import com.lanvovia.ui.settings.editscreens.changewalletscreen.ChangeWalletActivity;
import com.lanvovia.ui.settings.profilscreen.ProfileSettingsActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The settings jobs, each from the app's start through the drawer's Settings item, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @BeforeClass
    public static void server() {
        AppStart.server();
    }

    @Test
    public void aPhotoFromTheCameraIsUploadedAndBecomesTheUsersAvatar() throws Exception {
        CommonSettingsFragment settings = openSettings(AppStart.EMAIL, AppStart.PASSWORD);
        Application app = RuntimeEnvironment.getApplication();
        // The permissions and a resolvable camera activity are in place before the click, because
        // the chooser started by the click is read straight afterwards.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        // A camera activity registered for ACTION_IMAGE_CAPTURE, so the package manager finds a
        // handler for the capture intent.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        settings.getView().findViewById(R.id.add_image_btn).performClick();
        Intent chooser = shadowOf(settings.getActivity()).getNextStartedActivityForResult().intent;
        // The click leaves a file in the app's external pictures folder, and the first file listed
        // gets an 8 by 8 PNG written as the captured photo.
        File[] photos = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        try (FileOutputStream out = new FileOutputStream(photos[0])) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the chooser with RESULT_OK and null data, so the photo can come only from the
        // file written above.
        shadowOf(settings.getActivity()).receiveResult(chooser, Activity.RESULT_OK, null);

        AppStart.await(() -> user().getAvatar() != null);
        // The avatar must match the https pattern ending in a slash; the message argument shows
        // the actual value if it does not.
        assertTrue(user().getAvatar(), user().getAvatar().matches("https://ucarecdn.com/.+/"));
    }

    @Test
    public void aCameraThatAnswersWithAnEmptyIntentStillGivesTheAvatar() throws Exception {
        // A separate account, so the avatar from the previous test cannot satisfy the wait below.
        AppStart.server().addUser("gus@example.com", "gus-pass-2024", "Gus", "Hahn");
        CommonSettingsFragment settings = openSettings("gus@example.com", "gus-pass-2024");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // FileProvider keeps the roots of an earlier test's files folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // Clearing the static cache makes FileProvider build its roots again for this test's
        // folder.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        settings.getView().findViewById(R.id.add_image_btn).performClick();
        Intent chooser = shadowOf(settings.getActivity()).getNextStartedActivityForResult().intent;
        try (FileOutputStream out = new FileOutputStream(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles()[0])) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Unlike the first camera test, the result carries an empty Intent instead of null.
        shadowOf(settings.getActivity()).receiveResult(chooser, Activity.RESULT_OK, new Intent());

        AppStart.await(() -> user().getAvatar() != null);
    }

    @Test
    public void genderBirthdayAndCountryAreSavedToTheServerAndShown() throws Exception {
        AppStart.server().addUser("fay@example.com", "fay-pass-2024", "Fay", "Gold");
        ProfileSettingsActivity profile = openProfile("fay@example.com", "fay-pass-2024");
        PreferenceFragmentCompat page = preferences(profile, "pref_page_profile");

        page.findPreference("pref_key_gender").performClick();
        AppStart.await(() -> dialog() != null);
        dialog().findViewById(R.id.radio_male).performClick();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The title is compared with the app's own string for male, and the stored gender must
        // then be 1.
        AppStart.await(() -> profile.getString(R.string.Settingsmale).equals(String.valueOf(page.findPreference("pref_key_gender").getTitle())));
        assertEquals(Integer.valueOf(1), user().getGender());

        // Without the reset, dialog() would still return the closed gender dialog and the next
        // wait would pass at once.
        ShadowDialog.reset();
        page.findPreference("pref_key_birth_day").performClick();
        AppStart.await(() -> dialog() != null);
        ((DatePicker) dialog().findViewById(R.id.edit)).updateDate(1990, Calendar.MARCH, 5);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.await(() -> String.valueOf(page.findPreference("pref_key_birth_day").getTitle()).contains("1990"));
        // updateDate takes a zero-based month, so MARCH is 2; the stored Date is read back through
        // a Calendar in the default zone to get its year.
        Calendar birthday = Calendar.getInstance();
        birthday.setTime(user().getBirthday());
        assertEquals(1990, birthday.get(Calendar.YEAR));

        ShadowDialog.reset();
        page.findPreference("pref_key_country").performClick();
        AppStart.await(() -> dialog() != null && ((RecyclerView) dialog().findViewById(R.id.country_list)).getChildCount() > 0);
        ((EditText) dialog().findViewById(R.id.search_input)).setText("Fra");
        // Typing the prefix narrows the country list; the wait for a single child checks that the
        // filter ran.
        RecyclerView countries = dialog().findViewById(R.id.country_list);
        AppStart.await(() -> countries.getChildCount() == 1);
        // A down then an up at x 5, y 5 taps the only remaining row, since that point lies inside
        // its bounds.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            countries.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, 5, 0));
        }
        AppStart.await(() -> "France".equals(String.valueOf(page.findPreference("pref_key_country").getTitle())));
        assertEquals("FR", user().getCountry().getId());
        leave(profile);
    }

    @Test
    public void aBirthdayBefore1970IsSavedAndShownAgainInThePicker() throws Exception {
        AppStart.server().addUser("gil@example.com", "gil-pass-2024", "Gil", "Stone");
        ProfileSettingsActivity profile = openProfile("gil@example.com", "gil-pass-2024");
        PreferenceFragmentCompat page = preferences(profile, "pref_page_profile");
        ShadowDialog.reset();
        page.findPreference("pref_key_birth_day").performClick();
        AppStart.await(() -> dialog() != null);
        ((DatePicker) dialog().findViewById(R.id.edit)).updateDate(1960, Calendar.JUNE, 15);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.await(() -> String.valueOf(page.findPreference("pref_key_birth_day").getTitle()).contains("1960"));

        ShadowDialog.reset();
        page.findPreference("pref_key_birth_day").performClick();
        AppStart.await(() -> dialog() != null);
        assertEquals(1960, ((DatePicker) dialog().findViewById(R.id.edit)).getYear());
        // The negative button closes the picker without saving anything.
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        leave(profile);
    }

    @Test
    public void anAddedEmailIsChangedThenConfirmedAndChangedWithTheMailedLinksWhileAMalformedOneKeepsSaveOff() throws Exception {
        // A social sign-in whose id includes System.nanoTime(), so each run gets a new account;
        // openProfile(null, null) then uses that stored session instead of a password login.
        AuthManagerFactory.createServerAuthManager().authenticate("fb-settings-" + System.nanoTime(), "facebook");
        AppStart.await(() -> user() != null);
        PreferenceFragmentCompat page = preferences(openProfile(null, null), "pref_page_profile");
        page.findPreference("pref_key_add_email").performClick();
        AppStart.await(() -> dialog() != null);
        ((EditText) dialog().findViewById(R.id.email)).setText("dora@example.com");
        // Positive stays disabled until the typed address is accepted, so the click must wait for
        // it.
        AppStart.await(() -> dialog().getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.await(() -> "dora@example.com".equals(String.valueOf(page.findPreference("pref_key_change_email").getTitle())));
        assertEquals("dora@example.com", user().getEmail());

        page.findPreference("pref_key_change_email").performClick();
        ChangeEmailActivity unconfirmed = AppStart.awaitScreen(ChangeEmailActivity.class);
        ((EditText) unconfirmed.findViewById(R.id.email)).setText("dora.b@example.com");
        AppStart.await(() -> saveItem(unconfirmed).isEnabled());
        // For an unconfirmed address, saving on the change screen updates the stored email
        // directly.
        shadowOf(unconfirmed).clickMenuItem(R.id.action_save);
        AppStart.await(() -> "dora.b@example.com".equals(user().getEmail()));

        follow("verify_email", "dora.b@example.com", () -> user().isEmailVerified());
        // Kept so that the next wait can tell when a new token has been mailed for the change.
        String verifyToken = AppStart.server().tokenSentTo("dora.b@example.com");
        page.findPreference("pref_key_change_email").performClick();
        // For the verified address, the click leads to a newly mailed token, and the edit screen
        // opens only through the change_email link that follows.
        AppStart.await(() -> !verifyToken.equals(AppStart.server().tokenSentTo("dora.b@example.com")));
        follow("change_email", "dora.b@example.com", () -> true);
        ChangeEmailActivity change = AppStart.awaitScreen(ChangeEmailActivity.class);
        EditText email = change.findViewById(R.id.email);
        // An address with no domain must show the field error and keep Save disabled.
        email.setText("dora@");
        AppStart.await(() -> ((TextInputLayout) change.findViewById(R.id.text_input_layout)).getError() != null);
        assertFalse(saveItem(change).isEnabled());
        email.setText("dora.c@example.com");
        AppStart.await(() -> saveItem(change).isEnabled());
        shadowOf(change).clickMenuItem(R.id.action_save);
        AppStart.await(() -> "dora.c@example.com".equals(user().getEmail()));
    }

    @Test
    public void aValidWalletIsSavedWithTheMailedTokenAndAnInvalidOneShowsTheError() throws Exception {
        ChangeWalletActivity change = openWalletScreenWithAnInvalidAddress();
        ((EditText) change.findViewById(R.id.wallet_address)).setText("0x52908400098527886e0f7030069857d2e4169ee7");
        // An address of 0x plus forty hex digits clears the error left by the short one and
        // enables Save.
        AppStart.await(() -> saveItem(change).isEnabled() && ((TextInputLayout) change.findViewById(R.id.text_input_layout)).getError() == null);
        shadowOf(change).clickMenuItem(R.id.action_save);
        AppStart.await(() -> "0x52908400098527886e0f7030069857d2e4169ee7".equals(user().getWalletId()));
    }

    @Test
    public void aWalletErrorIsShownAgainAfterTheScreenIsRecreated() throws Exception {
        ChangeWalletActivity change = openWalletScreenWithAnInvalidAddress();
        // recreate builds a new instance, which must show the error again without anything being
        // retyped.
        change.recreate();
        ChangeWalletActivity recreated = AppStart.awaitScreen(ChangeWalletActivity.class);
        assertTrue(recreated != change);
        AppStart.await(() -> ((TextInputLayout) recreated.findViewById(R.id.text_input_layout)).getError() != null);
    }

    @Test
    public void thePasswordChangesWithTheMailedTokenAndATooShortOneIsRefused() throws Exception {
        AppStart.server().addUser("eva@example.com", "eva-pass-2024", "Eva", "Falk");
        PreferenceFragmentCompat page = preferences(openProfile("eva@example.com", "eva-pass-2024"), "pref_page_profile");
        page.findPreference("pref_key_change_password").performClick();
        // Waits for both the dialog and a token mailed to the account, since follow reads that
        // token.
        AppStart.await(() -> dialog() != null && AppStart.server().tokenSentTo("eva@example.com") != null);
        follow("change_password", "eva@example.com", () -> true);
        ChangePasswordActivity change = AppStart.awaitScreen(ChangePasswordActivity.class);
        // valid is length > 6, so the six-character "short1" must disable Save and show an error,
        // while the second, longer password must clear both.
        for (String password : new String[]{"short1", "eva-pass-2025"}) {
            ((EditText) change.findViewById(R.id.password)).setText(password);
            boolean valid = password.length() > 6;
            AppStart.await(() -> saveItem(change).isEnabled() == valid && (((TextInputLayout) change.findViewById(R.id.password_layout)).getError() == null) == valid);
        }
        ((EditText) change.findViewById(R.id.password_confirm)).setText("eva-pass-2025");
        // Save enables only once the confirmation matches the new password.
        AppStart.await(() -> saveItem(change).isEnabled());
        shadowOf(change).clickMenuItem(R.id.action_save);
        // After the change the session is gone and the login screen opens; the final logIn with
        // the new password checks that the server took it.
        AppStart.awaitScreen(LoginActivity.class);
        assertNull(user());
        AppStart.logIn("eva@example.com", "eva-pass-2025");
    }

    @Test
    public void notificationSwitchesAreSavedToTheUser() throws Exception {
        AppStart.server().addUser("gus@example.com", "gus-pass-2024", "Gus", "Hale");
        PreferenceFragmentCompat page = commonPage(openSettings("gus@example.com", "gus-pass-2024"));
        // The starting values are read first, so each wait checks that its switch flipped,
        // whichever way it started.
        boolean results = user().getSettings().isEventResultNotificationsEnabled();
        boolean emails = user().getSettings().isEmailNotificationEnabled();
        page.findPreference("pref_key_notification_results_events").performClick();
        AppStart.await(() -> user().getSettings().isEventResultNotificationsEnabled() != results);
        page.findPreference("pref_key_email_notification_results_events").performClick();
        AppStart.await(() -> user().getSettings().isEmailNotificationEnabled() != emails);
    }

    @Test
    public void twoNotificationSwitchesTurnedAtOnceAreBothSaved() throws Exception {
        AppStart.server().addUser("ida@example.com", "ida-pass-2024", "Ida", "Jung");
        PreferenceFragmentCompat page = commonPage(openSettings("ida@example.com", "ida-pass-2024"));
        boolean results = user().getSettings().isEventResultNotificationsEnabled();
        boolean emails = user().getSettings().isEmailNotificationEnabled();
        // The two clicks come with no wait between them, and both flags must change, so neither
        // save may undo the other.
        page.findPreference("pref_key_notification_results_events").performClick();
        page.findPreference("pref_key_email_notification_results_events").performClick();
        AppStart.await(() -> user().getSettings().isEventResultNotificationsEnabled() != results
                && user().getSettings().isEmailNotificationEnabled() != emails);
    }

    @Test
    public void exportDataAndDeleteAccountShowTheServersMessage() throws Exception {
        ProfileSettingsActivity profile = openProfile("ben@example.com", "ben-pass-2024");
        PreferenceFragmentCompat page = preferences(profile, "pref_page_profile");
        // Both items are checked the same way; the reset before each click makes the wait see only
        // the new dialog.
        for (String key : new String[]{"pref_key_export_data", "pref_key_delete_account"}) {
            ShadowDialog.reset();
            page.findPreference(key).performClick();
            AppStart.await(() -> dialog() != null);
            assertTrue(message(), message().contains("ben@example.com"));
        }
        leave(profile);
    }

    @Test
    public void clearingTheCacheEmptiesCachedRatingsStatisticsAndQuestions() throws Exception {
        // The settings fragment is hosted in the main screen, whose drawer is used below.
        MainActivity main = (MainActivity) openSettings(AppStart.EMAIL, AppStart.PASSWORD).getActivity();
        // Opening drawer row 3 and waiting fills the three cached tables, so the later count of
        // zero shows that clearing removed rows.
        section(main, 3);
        AppStart.await(() -> rows("UserChallengeRating") > 0 && rows("StatisticRepositoryRow") > 0 && rows("questions") > 0);
        PreferenceFragmentCompat page = commonPage((CommonSettingsFragment) section(main, 4));
        page.findPreference("pref_key_clear_cache").performClick();
        AppStart.await(() -> rows("UserChallengeRating") + rows("StatisticRepositoryRow") + rows("questions") == 0);
        assertEquals(page.getString(R.string.Settingscacheddrop_success), message());
    }

    @Test
    public void rateRewardsAndLogOut() throws Exception {
        CommonSettingsFragment settings = openSettings(AppStart.EMAIL, AppStart.PASSWORD);
        PreferenceFragmentCompat page = commonPage(settings);
        Application app = RuntimeEnvironment.getApplication();
        page.findPreference("pref_key_rate_us").performClick();
        // The rate item must start a view of this market URL for the app's package.
        assertEquals("market://details?id=com.lanvovia", shadowOf(app).getNextStartedActivity().getDataString());
        page.findPreference("about_pref2").performClick();
        AppStart.await(() -> dialog() != null);
        assertTrue(dialog().isShowing());

        shadowOf(settings.getActivity()).clickMenuItem(R.id.action_log_out);
        AppStart.awaitScreen(LoginActivity.class);
        assertNull(user());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheSiteTermsAndPrivacy() throws Exception {
        commonPage(openSettings(AppStart.EMAIL, AppStart.PASSWORD)).findPreference("about").performClick();
        AboutSettingsActivity about = AppStart.awaitScreen(AboutSettingsActivity.class);
        // The title must end with the version name followed by the version code in parentheses.
        assertTrue(((TextView) about.findViewById(R.id.title)).getText().toString().endsWith("3.0.10 (3400)"));
        about.findViewById(R.id.site_btn).performClick();
        PreferenceFragmentCompat page = preferences(about, "pref_page_about");
        page.findPreference("terms_pref").performClick();
        page.findPreference("privacy_pref").performClick();
        Application app = RuntimeEnvironment.getApplication();
        // The expected URLs run from the last click back to the first, the order in which
        // getNextStartedActivity hands them back here.
        for (String url : new String[]{"https://blog.lanvovia.com/privacy-policy", "https://blog.lanvovia.com/terms-of-use", "http://company.example"}) {
            assertEquals(url, shadowOf(app).getNextStartedActivity().getDataString());
        }
    }

    /** Leaves the profile and starts the app again up to the main screen, where the other tests leave it. */
    private static void leave(ProfileSettingsActivity profile) {
        // Finishes the profile screen, then launches again up to the main screen.
        profile.onBackPressed();
        AppStart.launch();
        AppStart.awaitScreen(MainActivity.class);
    }

    /** Logs in, starts the app and opens Settings from the drawer. */
    private static CommonSettingsFragment openSettings(String email, String password) throws Exception {
        AppStart.logIn(email, password);
        return openSettings();
    }

    private static CommonSettingsFragment openSettings() {
        AppStart.launch();
        MainActivity main = AppStart.awaitScreen(MainActivity.class);
        RecyclerView menu = main.findViewById(R.id.menu_list);
        // More than seven drawer rows means the menu is filled, so the Settings row at position 4
        // exists.
        AppStart.await(() -> menu.getAdapter().getItemCount() > 7);
        // the feed's challenge banner shows 1.5 s after the challenges arrive
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Row 4 of the drawer must show CommonSettingsFragment, as the cast requires.
        return (CommonSettingsFragment) section(main, 4);
    }

    /** Clicks the drawer's row of this section and returns the section shown. */
    private static Fragment section(MainActivity main, int row) {
        RecyclerView menu = main.findViewById(R.id.menu_list);
        // The drawer list has no size until it is measured; a layout at 480 by 800 binds its rows,
        // so the holder at row can be found.
        menu.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 480, 800);
        menu.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Runs the pending main looper tasks so the section shown by the click is in place before
        // the content fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static ProfileSettingsActivity openProfile(String email, String password) throws Exception {
        // A null email keeps the session already stored, as the social sign-in test needs.
        if (email != null) {
            AppStart.logIn(email, password);
        }
        openSettings().getView().findViewById(R.id.header).performClick();
        return AppStart.awaitScreen(ProfileSettingsActivity.class);
    }

    /**
     * Follows the link last mailed to this address through the deep-link screen (Branch hands its
     * parameters on) until done holds, then ends that screen, which observes the app's shared results.
     */
    private static void follow(String action, String email, BooleanSupplier done) throws Exception {
        ActivityController<DlActivity> dl = Robolectric.buildActivity(DlActivity.class).setup();
        // Hands the action and the last token mailed to this address straight to the presenter as
        // link parameters.
        dl.get().getPresenter().setDeeplinkParams(new JSONObject().put("action", action).put("token", AppStart.server().tokenSentTo(email)), null);
        AppStart.await(done);
        // Ends the deep-link screen only after done holds, so its work completes first.
        dl.pause().stop().destroy();
    }

    /** Follows the mailed wallet link and types an address that the screen refuses. */
    private static ChangeWalletActivity openWalletScreenWithAnInvalidAddress() throws Exception {
        PreferenceFragmentCompat page = preferences(openProfile(AppStart.EMAIL, AppStart.PASSWORD), "pref_page_profile");
        page.findPreference("add_pref_key_wallet_address").performClick();
        AppStart.await(() -> dialog() != null && AppStart.server().tokenSentTo(AppStart.EMAIL) != null);
        follow("change_eth", AppStart.EMAIL, () -> true);
        ChangeWalletActivity change = AppStart.awaitScreen(ChangeWalletActivity.class);
        ((EditText) change.findViewById(R.id.wallet_address)).setText("0x1234");
        AppStart.await(() -> ((TextInputLayout) change.findViewById(R.id.text_input_layout)).getError() != null);
        return change;
    }

    private static MenuItem saveItem(Activity screen) {
        return ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_save);
    }

    private static PreferenceFragmentCompat commonPage(CommonSettingsFragment settings) {
        // The common preferences page is a child fragment of the settings fragment, found by its
        // tag.
        return (PreferenceFragmentCompat) settings.getChildFragmentManager().findFragmentByTag("pref_page_common");
    }

    private static long rows(String table) {
        // Opens the app's database file read-only on every call; try-with-resources closes it
        // again.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("lanvovia_db").getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            // queryNumEntries gives the table's row count, so the clear-cache test can sum three
            // tables and expect zero.
            return DatabaseUtils.queryNumEntries(db, table);
        }
    }

    private static PreferenceFragmentCompat preferences(FragmentActivity host, String tag) {
        return (PreferenceFragmentCompat) host.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static User user() {
        // Reads the stored session afresh on every call; a null session gives null, which the
        // log-out and password tests expect.
        Session session = new SharedPreferenceSessionLiveData(RuntimeEnvironment.getApplication()).getValueFromPreferences();
        return session == null ? null : session.getUser();
    }
}
