package com.mimelio.supermarche;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimelio.supermarche.stub.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's run command (mvn test -Dtest=AppRun): starts the backend stand-in, opens the app from
 * its launcher under Robolectric, signs in as a seeded user and prints what each screen shows.
 * Not a test: the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    /**
     * Run by hand, with no assertions. It only prints the login screen and the dashboard.
     */
    @Test
    public void run() throws Exception {
        Backend backend = Screens.startBackend();
        System.out.println("Backend stand-in at " + backend.url());
        print(Screens.launch());
        print(Screens.dashboard(Screens.MANAGER_PHONE, Screens.MANAGER_PASSWORD));
        backend.stop();
    }

    private static void print(Activity screen) {
        StringBuilder shown = new StringBuilder();
        collect(screen.getWindow().getDecorView(), shown);
        System.out.println("== " + screen.getClass().getSimpleName() + " ==" + shown);
    }

    private static void collect(View view, StringBuilder shown) {
        // Hidden and gone views are skipped together with everything under them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit texts are TextViews and are printed as text. A TextView has no children
        // to walk.
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint in brackets, so blank inputs still show. A missing
            // hint prints "[null]".
            shown.append("\n  ").append(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
