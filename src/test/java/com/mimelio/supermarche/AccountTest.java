/*
 * Drives the sign-in, sign-up, OTP, password-reset and log-out screens under Robolectric against
 * the backend that AppTest starts and seeds fresh before each test. Each test clicks real views
 * and reads toasts, view text and stored preferences. Screens are chained by clicking a view and
 * taking the activity that the click started, so each test walks the app in the order a user
 * would. OTPs are read straight from the backend, so a test can type the right code or one that is
 * certain to be wrong.
 */
package com.mimelio.supermarche;

import android.app.Activity;

import com.mimelio.supermarche.ui.home.HomeActivity;
import com.mimelio.supermarche.ui.login.LoginActivity;
import com.mimelio.supermarche.ui.resetPassword.ResetPasswordActivity;
import com.mimelio.supermarche.ui.signUp.SignUpActivity;
import com.mimelio.supermarche.ui.verifyOtp.VerifyOtpActivity;
import com.mimelio.supermarche.utils.SharedPref;

import org.junit.Test;

import static com.mimelio.supermarche.Screens.text;
import static com.mimelio.supermarche.Screens.toastAfterClicking;
import static com.mimelio.supermarche.Screens.type;
import static com.mimelio.supermarche.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    /**
     * A ten-digit number used for the sign-up and OTP flows, kept apart from the manager's phone
     * that the reset and sign-in tests use.
     */
    private static final String NEW_PHONE = "9000012345";
    /**
     * The six OTP boxes in order. typeOtp puts character i into PINS[i], so an OTP longer than six
     * characters would run past the array and throw.
     */
    private static final int[] PINS = {R.id.pinone, R.id.pinsecond, R.id.pinthree, R.id.pinfour, R.id.pinfive, R.id.pinsix};

    /**
     * Walks from login through the sign-up link, phone entry and send-OTP, and returns the verify
     * screen. After this returns, backend.otp(phone) gives the code that the screen expects.
     */
    private Activity verifyScreenFor(String phone) {
        Activity signUp = Screens.next(clickOn(Screens.launch(), R.id.signup));
        type(signUp, R.id.mobile_number, phone);
        return Screens.next(clickOn(signUp, R.id.send_otp));
    }

    /**
     * Returns the same activity it clicked, so the click can sit inside Screens.next, which then
     * yields the screen that the click opened.
     */
    private static Activity clickOn(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return screen;
    }

    /**
     * Types one character per box, so a six-digit OTP fills every box; the focus test shows that
     * typing into a box moves focus to the next one.
     */
    private static void typeOtp(Activity verify, String otp) {
        for (int i = 0; i < otp.length(); i++) {
            type(verify, PINS[i], otp.substring(i, i + 1));
        }
    }

    @Test
    public void signInStoresTheSessionAndRefusesAShortPhone() {
        Activity login = Screens.launch();
        type(login, R.id.mobile_number, "98765");
        // Five digits are refused before any request is made: the toast asks for a correct mobile
        // number.
        assertEquals(login.getString(R.string.provide_correct_mobile_number), toastAfterClicking(login.findViewById(R.id.b_action_login)));

        Activity home = Screens.signIn(Screens.MANAGER_PHONE, Screens.MANAGER_PASSWORD);

        assertTrue(home instanceof HomeActivity);
        SharedPref stored = new SharedPref(home);
        // A successful sign-in stores a non-empty session header, the seeded user's id and the
        // billAdd flag.
        assertFalse(stored.getSharedValue("HEADER").isEmpty());
        assertEquals("u1", stored.getSharedValue("userId"));
        assertTrue(stored.getBoolean("billAdd"));
    }

    @Test
    public void bothLinksOpenSignUpWhichSendsAnOtpAndRefusesAnEmptyPhone() {
        Activity login = Screens.launch();
        // forgot_password and signup both open SignUpActivity. The second click reuses the same
        // login screen, because clickOn returns it unchanged.
        assertTrue(Screens.next(clickOn(login, R.id.forgot_password)) instanceof SignUpActivity);
        Activity signUp = Screens.next(clickOn(login, R.id.signup));
        assertTrue(signUp instanceof SignUpActivity);
        // With the phone field empty, send-OTP is refused with the provide-number toast.
        assertEquals(signUp.getString(R.string.provide_mobile_number), toastAfterClicking(signUp.findViewById(R.id.send_otp)));

        type(signUp, R.id.mobile_number, NEW_PHONE);
        Activity verify = Screens.next(clickOn(signUp, R.id.send_otp));

        assertTrue(verify instanceof VerifyOtpActivity);
        assertEquals(verify.getString(R.string.please_type_the_verification_code_sent_to_) + NEW_PHONE, text(verify, R.id.textView6));
        // Sending the OTP made the backend generate a six-digit code for the number.
        assertEquals(6, backend.otp(NEW_PHONE).length());
    }

    @Test
    public void otpBoxesMoveFocusAndOnlyTheRightCompleteOtpOpensTheNewPasswordScreen() {
        Activity verify = verifyScreenFor(NEW_PHONE);
        String otp = backend.otp(NEW_PHONE);
        type(verify, R.id.pinone, "1");
        // Typing one digit moves focus to the next box.
        assertTrue(verify.findViewById(R.id.pinsecond).isFocused());
        type(verify, R.id.pinsecond, "2");
        // Two of the six digits is not a complete OTP, so the check is refused before anything is
        // verified.
        assertEquals(verify.getString(R.string.provide_complete_otp), toastAfterClicking(verify.findViewById(R.id.verfiyOtp)));

        // This choice always differs from the real OTP: if the real code is 123456 the wrong one
        // is 654321, otherwise it is 123456.
        typeOtp(verify, otp.equals("123456") ? "654321" : "123456");
        assertEquals("Wrong OTP.", toastAfterClicking(verify.findViewById(R.id.verfiyOtp)));
        // A wrong OTP clears the boxes. The first and last boxes joined give "" only if both are
        // empty, and focus goes back to the first box.
        assertEquals("", text(verify, R.id.pinone) + text(verify, R.id.pinsix));
        assertTrue(verify.findViewById(R.id.pinone).isFocused());

        typeOtp(verify, otp);
        clickOn(verify, R.id.verfiyOtp);
        Activity reset = Screens.next(verify);
        assertTrue(reset instanceof ResetPasswordActivity);
        // The reset screen receives the verified number as the MOBILE_NUMBER extra.
        assertEquals(NEW_PHONE, reset.getIntent().getStringExtra("MOBILE_NUMBER"));
    }

    @Test
    public void resendMakesANewOtpAndTheOldOneNoLongerVerifies() {
        Activity verify = verifyScreenFor(NEW_PHONE);
        String first = backend.otp(NEW_PHONE);

        // Resend replaces the stored OTP, so first now holds the superseded code.
        assertEquals("OTP sent to " + NEW_PHONE + ".", toastAfterClicking(verify.findViewById(R.id.tvResendOtp)));

        typeOtp(verify, first);
        if (first.equals(backend.otp(NEW_PHONE))) {
            return; // one in a million: the new OTP drew the same digits
        }
        assertEquals("Wrong OTP.", toastAfterClicking(verify.findViewById(R.id.verfiyOtp)));
    }

    @Test
    public void aNewPasswordRefusesMismatchesThenSignsInWithIt() {
        Activity verify = verifyScreenFor(Screens.MANAGER_PHONE);
        typeOtp(verify, backend.otp(Screens.MANAGER_PHONE));
        Activity reset = Screens.next(clickOn(verify, R.id.verfiyOtp));
        // An empty password is refused before the two fields are compared.
        assertEquals("Provide password.", toastAfterClicking(reset.findViewById(R.id.button_reset_password)));
        type(reset, R.id.new_pass, "fresh-pass");
        type(reset, R.id.confirm_pass, "other-pass");
        assertEquals("Password does not match each other.", toastAfterClicking(reset.findViewById(R.id.button_reset_password)));

        type(reset, R.id.confirm_pass, "fresh-pass");
        // Matching passwords are saved and the app returns to LoginActivity; the new password then
        // signs in.
        Activity login = Screens.next(clickOn(reset, R.id.button_reset_password));

        assertTrue(login instanceof LoginActivity);
        assertTrue(Screens.signIn(Screens.MANAGER_PHONE, "fresh-pass") instanceof HomeActivity);
    }

    @Test
    public void logOutEndsTheSessionAndReturnsToSignIn() {
        Activity home = Screens.signIn(Screens.MANAGER_PHONE, Screens.MANAGER_PASSWORD);
        // The token is read before logging out, to show that a session existed.
        String token = new SharedPref(home).getSharedValue("HEADER");

        Activity login = Screens.next(clickOn(home, R.id.logout));

        assertTrue(login instanceof LoginActivity);
        // Logging out leaves HEADER as an empty string in the same preferences, and no further
        // activity is queued after the login screen.
        assertEquals("", new SharedPref(home).getSharedValue("HEADER"));
        assertFalse(token.isEmpty());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
