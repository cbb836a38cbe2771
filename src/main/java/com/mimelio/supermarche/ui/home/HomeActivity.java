/*
 * Hosts the home fragment and a logout button. The fragment is added only on first creation, since
 * after a restore the fragment manager brings it back itself. Logout goes through HomePresenter,
 * and the result returns to this activity as ActivityView: a true status clears stored values and
 * starts login in a fresh task.
 */
package com.mimelio.supermarche.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mimelio.supermarche.R;
import com.mimelio.supermarche.fragments.HomeFragment.HomeFragment;
import com.mimelio.supermarche.model.MainPojo;
import com.mimelio.supermarche.ui.home.presenter.HomeHandler;
import com.mimelio.supermarche.ui.home.presenter.HomePresenter;
import com.mimelio.supermarche.ui.login.LoginActivity;
import com.mimelio.supermarche.utils.BaseActivity;
import com.mimelio.supermarche.utils.SharedPref;
import com.mimelio.supermarche.view.ActivityView;

public class HomeActivity extends BaseActivity implements ActivityView {

    private HomeHandler homeHandler;
    private SharedPref sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        sharedPref = new SharedPref(this);
        homeHandler = new HomePresenter(this, this);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, HomeFragment.newInstance(this))
                    .commit();
        }
        findViewById(R.id.logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkAvailable()) {
                    // The logout request sends the value stored under "HEADER" as its header
                    // argument.
                    homeHandler.postLogout(sharedPref.getSharedValue("HEADER"));
                } else {
                    messageDisplay(getString(R.string.internet_connection));
                }
            }
        });
    }

    @Override
    public void successReport(MainPojo data) {
        // Stored values are cleared before login starts; NEW_TASK with CLEAR_TASK removes this
        // activity and any others in the task, so back does not return here.
        if (data.getStatus()) {
            sharedPref.clearAll();
            startActivity(new Intent(HomeActivity.this, LoginActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        } else {
            messageDisplay(data.getMessage());
        }
    }

    @Override
    public void showLoader() {
        // The loader methods map onto BaseActivity's dialog, so the presenter needs only the
        // ActivityView calls.
        showProgressDialog(this);
    }

    @Override
    public void hideLoader() {
        hideProgressDialog();
    }

    @Override
    public void showFeedbackMessage(String message) {
        messageDisplay(message);
    }
}
