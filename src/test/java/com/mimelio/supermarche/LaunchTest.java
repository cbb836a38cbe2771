/*
 * Tests the sign-in flow under Robolectric through the Screens helpers: the launcher opens the
 * sign-in screen, an empty phone is refused locally, the manager's credentials reach the dashboard
 * with its counts, and a wrong password keeps the user on sign-in.
 */
package com.mimelio.supermarche;

import android.app.Activity;

import com.mimelio.supermarche.ui.home.HomeActivity;
import com.mimelio.supermarche.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.mimelio.supermarche.Screens.text;
import static com.mimelio.supermarche.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTest {

    @Test
    public void launcherOpensSignInWhichRefusesAnEmptyPhone() {
        Activity login = Screens.launch();
        assertTrue(login instanceof LoginActivity);

        login.findViewById(R.id.b_action_login).performClick();

        // No waitFor is used, so the toast must already exist when performClick returns.
        assertEquals(login.getString(R.string.provide_mobile_number), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signingInOpensTheDashboardWithTheSeededCounts() {
        Activity home = Screens.dashboard(Screens.MANAGER_PHONE, Screens.MANAGER_PASSWORD);

        assertTrue(home instanceof HomeActivity);
        assertEquals("2", text(home, R.id.textViewTotalBill));
        // In the backend, progress is total minus dispatched, so 2 bills with 1 dispatched give 1.
        assertEquals("1", text(home, R.id.textViewApprovalBills));
        assertEquals("1", text(home, R.id.tvDispatchedBills));
        assertEquals("1", text(home, R.id.tvBillsInProgress));
        assertEquals("CENTRAL MARKET", text(home, R.id.tvCompanyName));
    }

    @Test
    public void aWrongPasswordShowsTheBackendsMessage() {
        Activity login = Screens.launch();
        Screens.type(login, R.id.mobile_number, Screens.MANAGER_PHONE);
        Screens.type(login, R.id.password, "wrong-password");
        login.findViewById(R.id.b_action_login).performClick();

        // The refusal arrives with the HTTP answer, so the looper must run until the backend's
        // exact message appears.
        waitFor(() -> "Wrong phone number or password.".equals(ShadowToast.getTextOfLatestToast()));
        // Null means the failed sign-in started no other screen.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }
}
