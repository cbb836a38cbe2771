package com.mimelio.supermarche;

import android.app.Activity;
import android.content.Intent;

import com.mimelio.supermarche.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensSignInWhichRefusesAnEmptyPhone() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.mimelio.supermarche");
        Activity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());

        activity.findViewById(R.id.b_action_login).performClick();

        assertEquals(activity.getString(R.string.provide_mobile_number), ShadowToast.getTextOfLatestToast());
    }
}
