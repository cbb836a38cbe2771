package com.mimelio.supermarche;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mimelio.supermarche.network.NetworkConstant;
import com.mimelio.supermarche.stub.Backend;
import com.mimelio.supermarche.ui.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app's screens under Robolectric against the backend stand-in.
 */
public final class Screens {

    public static final String MANAGER_PHONE = "9876543210";
    public static final String MANAGER_PASSWORD = "manager1";

    private Screens() {
    }

    /** Starts the backend stand-in and points the app at it. */
    public static Backend startBackend() throws IOException {
        // Retrofit answers on the main looper only on a VM it knows as Android's, as it does on a device
        System.setProperty("java.vm.name", "Dalvik");
        Backend backend = new Backend("stubs/seed.json");
        NetworkConstant.BASE = backend.url();
        return backend;
    }

    /** Lets the main looper run, the clock move and the HTTP calls answer, until done holds (at most ten seconds). */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("the screen did not change in time", done.getAsBoolean());
    }

    /** Waits for the activity to start another one, and opens it. */
    public static Activity next(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return open(shadowOf(from).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the app as its launcher does, on the sign-in screen. */
    public static Activity launch() {
        return open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.mimelio.supermarche"));
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Signs in through the sign-in screen and opens the screen it goes to. */
    public static Activity signIn(String phone, String password) {
        Activity login = launch();
        type(login, R.id.mobile_number, phone);
        type(login, R.id.password, password);
        login.findViewById(R.id.b_action_login).performClick();
        return next(login);
    }
}
