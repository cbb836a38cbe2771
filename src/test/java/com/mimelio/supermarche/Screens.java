package com.mimelio.supermarche;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpUrlGlideUrlLoader;
import com.mimelio.supermarche.network.NetworkConstant;
import com.mimelio.supermarche.stub.Backend;
import com.mimelio.supermarche.ui.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app's screens under Robolectric against the backend stand-in.
 */
public final class Screens {

    /**
     * Must match a seeded user's phone and password, or sign-in is refused.
     */
    public static final String MANAGER_PHONE = "9876543210";
    public static final String MANAGER_PASSWORD = "manager1";

    private Screens() {
    }

    /** Starts the backend stand-in and points the app, and the photos it loads, at it. */
    public static Backend startBackend() throws IOException {
        // Retrofit answers on the main looper only on a VM it knows as Android's, as it does on a device
        System.setProperty("java.vm.name", "Dalvik");
        Backend backend = new Backend("stubs/seed.json");
        NetworkConstant.BASE = backend.url();
        Context app = RuntimeEnvironment.getApplication();
        final String prefix = app.getString(R.string.image_prefix_s3);
        final String photos = backend.url().replace("/api/", "/images/");
        Glide.get(app).register(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
                return new HttpUrlGlideUrlLoader() {
                    @Override
                    public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
                        // Every occurrence of the image prefix becomes the local photo path, so
                        // <prefix><key> loads /images/<key>. URLs without the prefix load
                        // unchanged.
                        return super.getResourceFetcher(new GlideUrl(model.toStringUrl().replace(prefix, photos)), width, height);
                    }
                };
            }

            @Override
            public void teardown() {
            }
        });
        return backend;
    }

    /** Lets the main looper run, the clock move and the HTTP calls answer, until done holds (at most ten seconds). */
    public static void waitFor(BooleanSupplier done) {
        // Each round idles 20 ms of main-looper time and sleeps 20 ms of real time, so the server
        // and client threads can answer. 500 rounds × 20 ms = 10 s. If done already holds, no
        // round runs.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A timeout fails the test here instead of letting it go on with an unchanged screen.
        assertTrue("the screen did not change in time", done.getAsBoolean());
    }

    /** Waits for the activity to start another one, and opens it. */
    public static Activity next(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        // Peek leaves the intent queued and get takes it, so the same screen is never opened
        // twice.
        return open(shadowOf(from).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            // Needs an explicit intent; one with no component fails here.
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // lets the first frame draw, as a device does long before any answer comes back
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the app as its launcher does, on the sign-in screen. */
    public static Activity launch() {
        // If the package has no launcher activity, this intent is null and open fails.
        return open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.mimelio.supermarche"));
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Signs in through the sign-in screen and opens the screen it goes to. */
    public static Activity signIn(String phone, String password) {
        Activity login = launch();
        type(login, R.id.mobile_number, phone);
        type(login, R.id.password, password);
        login.findViewById(R.id.b_action_login).performClick();
        // A refused sign-in starts nothing, so this fails after the ten-second wait.
        return next(login);
    }

    /** Taps a row of a RecyclerView, as a finger does, once it is laid out. */
    public static void tapRow(RecyclerView list, int position) {
        // Position counts laid-out children, not adapter rows, so it matches the adapter position
        // only while the list is unscrolled. The height check avoids tapping a row that is not yet
        // measured.
        waitFor(() -> list.getChildCount() > position && list.getChildAt(position).getHeight() > 0);
        View row = list.getChildAt(position);
        // getX and getY are in the list's coordinates, which is where the list takes its touch
        // events.
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point make a tap. The up is stamped 50 ms later.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The row of the bill list that shows the company's name, once the list shows it. */
    public static View billRow(ListView list, String companyName) {
        // A one-slot array lets the lambda record the row. If several rows match, the last one
        // wins.
        View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                // Every row must hold a TextView with this id, or this throws.
                if (companyName.equals(text(list.getChildAt(i), R.id.company_name))) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Signs in and waits for the dashboard's counts. */
    public static Activity dashboard(String phone, String password) {
        Activity home = signIn(phone, password);
        waitFor(() -> home.findViewById(R.id.textViewTotalBill) != null);
        return home;
    }

    /** Opens a bill from the bill list and waits for its details. */
    public static Activity detailsOf(Activity bills, String companyName) {
        billRow((ListView) bills.findViewById(R.id.billLists), companyName).performClick();
        Activity detail = next(bills);
        // The details count as loaded once the header shows the company's name.
        waitFor(() -> companyName.equals(text(detail, R.id.header_txt)));
        return detail;
    }

    /** Clicks and waits for the message the screen shows. */
    public static String toastAfterClicking(View button) {
        // Clearing first stops an earlier toast from ending the wait at once.
        ShadowToast.reset();
        button.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // If the click shows several toasts, this is the latest one at the moment the wait ended.
        return ShadowToast.getTextOfLatestToast();
    }

    public static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
