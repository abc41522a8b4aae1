package com.lanvovia;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lanvovia.data.auth.AuthManagerFactory;
import com.lanvovia.data.auth.AuthenticationManager;
import com.lanvovia.stubserver.ApiStubServer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as a user does, for the tests of every screen.
 * <pre>
 *   &#64;BeforeClass public static void server() { AppStart.server(); } // API stand-in, fresh for each test class; sets the app's URL settings
 *   AppStart.logIn(AppStart.EMAIL, AppStart.PASSWORD); // optional: stores a session through the app's own AuthenticationManager
 *   Activity login = AppStart.launch();              // the manifest's launcher activity, set up and resumed
 *   MainActivity main = AppStart.awaitScreen(MainActivity.class); // follows startActivity calls until that screen shows
 *   AppStart.await(() -&gt; list.getChildCount() &gt; 0); // idles the main looper while background threads work
 * </pre>
 * Activities that the app starts (from an activity or from the application context) are created by
 * awaitScreen in the order they were started; the one before is paused and stopped.
 */
public final class AppStart {
    /** A user of the stand-in's seed.json. */
    public static final String EMAIL = "anna@example.com";
    public static final String PASSWORD = "anna-pass-2024";

    private static ApiStubServer server;
    private static String serverOwner;
    private static ActivityController<? extends Activity> current;

    private AppStart() {
    }

    /**
     * The stand-in of the calling test class: each test class gets a fresh one with the seed data,
     * so that what one class changes (a password, a deleted account) doesn't reach the next.
     */
    public static synchronized ApiStubServer server() {
        // The outermost caller of the project's packages is the running test class.
        String testClass = StackWalker.getInstance().walk(frames -> frames.map(StackWalker.StackFrame::getClassName)
                .filter(name -> name.startsWith("com.lanvovia.") && !name.equals(AppStart.class.getName()))
                .reduce((inner, outer) -> outer).orElse("")).split("\\$")[0];
        // A test class that started and stopped its own stand-in leaves the settings on that one.
        if (server == null || !testClass.equals(serverOwner) || !server.baseUrl().equals(System.getProperty("lanvovia.api_url"))) {
            if (server != null) {
                server.stop();
            }
            server = ApiStubServer.start();
            serverOwner = testClass;
        }
        return server;
    }

    public static void logIn(String email, String password) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        final String[] error = new String[1];
        AuthenticationManager manager = AuthManagerFactory.createServerAuthManager();
        manager.signIn(email, password, new AuthenticationManager.AuthenticationListener() {
            @Override
            public void onAuthenticateSuccess() {
                done.countDown();
            }

            @Override
            public void onAuthenticateFailed(String message) {
                error[0] = message;
                done.countDown();
            }
        });
        assertTrue("login timed out", done.await(10, TimeUnit.SECONDS));
        if (error[0] != null) {
            fail("login failed: " + error[0]);
        }
    }

    public static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        current = null;
        return show(intent);
    }

    /** Follows the activities the app starts until one of the given type is on top; 30 s at most. */
    public static <A extends Activity> A awaitScreen(final Class<A> screen) {
        await(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null) {
                    show(next);
                }
                return screen.isInstance(current.get());
            }
        });
        return screen.cast(current.get());
    }

    /** Idles the main looper until the condition holds; fails after 30 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out on " + (current == null ? "no screen" : current.get().getClass().getSimpleName()));
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity show(Intent intent) {
        // A screen left by an earlier test belongs to another application, whose receivers are gone.
        if (current != null && current.get().getApplication() == RuntimeEnvironment.getApplication()) {
            current.pause().stop();
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            current = Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return current.get();
    }
}
