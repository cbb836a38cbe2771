/*
 * Screen for setting a new password. It checks the two entered passwords locally, then sends the
 * new one through ResetPasswordPresenter along with the mobile number taken from the launching
 * intent. On a successful reply it clears the task and opens the login screen; otherwise it shows
 * the server message. The presenter reports back through the ActivityView methods here.
 */
package com.mimelio.supermarche.ui.resetPassword;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.mimelio.supermarche.R;
import com.mimelio.supermarche.databinding.ActivityForgotPasswordBinding;
import com.mimelio.supermarche.model.MainPojo;
import com.mimelio.supermarche.ui.login.LoginActivity;
import com.mimelio.supermarche.ui.resetPassword.presenter.ResetPasswordHandler;
import com.mimelio.supermarche.ui.resetPassword.presenter.ResetPasswordPresenter;
import com.mimelio.supermarche.utils.BaseActivity;
import com.mimelio.supermarche.view.ActivityView;

public class ResetPasswordActivity extends BaseActivity implements ActivityView {

    private ResetPasswordHandler resetPasswordHandler;

    ActivityForgotPasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        clicks();
    }

    private void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forgot_password);
        resetPasswordHandler = new ResetPasswordPresenter(this, this);
    }

    private void clicks() {
        binding.backBtn.setOnClickListener(v -> onBackPressed());
        // Checks stop at the first failure: no network, an empty new password, an empty
        // confirmation, then a mismatch.
        binding.buttonResetPassword.setOnClickListener(v -> {
            if (isNetworkAvailable()) {
                hideKeyBoard(binding.buttonResetPassword);
                if (binding.newPass.getText().toString().isEmpty()) {
                    messageDisplay("Provide password.");
                } else if (binding.confirmPass.getText().toString().isEmpty()) {
                    messageDisplay("Confirm password.");
                } else if (!binding.newPass.getText().toString().equals(binding.confirmPass.getText().toString())) {
                    messageDisplay("Password does not match each other.");
                } else {
                    // The mobile number comes from the MOBILE_NUMBER extra; if the launching
                    // intent lacks it, getStringExtra returns null and null is sent.
                    resetPasswordHandler.resetPassword(getIntent().getStringExtra("MOBILE_NUMBER"), binding.newPass.getText().toString());
                }
            } else {
                messageDisplay(getString(R.string.internet_connection));
            }
        });
    }

    @Override
    public void successReport(MainPojo data) {
        if (data.getStatus()) {
            Intent intent = new Intent(ResetPasswordActivity.this,
                    LoginActivity.class);
            // Clearing the task drops this screen and the ones before it, so Back from login
            // cannot reopen the reset form.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            messageDisplay(data.getMessage());
        }
    }

    @Override
    public void showLoader() {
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
