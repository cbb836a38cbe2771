/*
 * Login screen that checks the mobile number and password locally, then hands them to
 * LoginPresenter. The presenter calls back into this activity through ActivityView for the loader,
 * messages and the result. A successful result stores the session token, user id and billing flag
 * in SharedPref and replaces the whole task with the home screen; a refused one shows the server
 * message. The sign-up and forgot-password links both open the sign-up screen.
 */
package com.mimelio.supermarche.ui.login;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.mimelio.supermarche.R;
import com.mimelio.supermarche.databinding.ActivityLoginBinding;
import com.mimelio.supermarche.model.MainPojo;
import com.mimelio.supermarche.ui.home.HomeActivity;
import com.mimelio.supermarche.ui.login.presenter.LoginHandler;
import com.mimelio.supermarche.ui.login.presenter.LoginPresenter;
import com.mimelio.supermarche.ui.signUp.SignUpActivity;
import com.mimelio.supermarche.utils.BaseActivity;
import com.mimelio.supermarche.utils.Config;
import com.mimelio.supermarche.utils.SharedPref;
import com.mimelio.supermarche.view.ActivityView;

public class LoginActivity extends BaseActivity implements ActivityView{

    private LoginHandler loginHandler;
    private SharedPref sharedPref;

    ActivityLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before clicks, because the listeners are attached to views from the
        // binding it creates.
        initView();
        clicks();
    }

    private void initView(){
        sharedPref = new SharedPref(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        loginHandler = new LoginPresenter(this, this);
    }

    private void clicks(){
        binding.bActionLogin.setOnClickListener(v -> {
            // Checks run in order and stop at the first failure: no network, then an empty number,
            // then a number shorter than Config.MOBILE_NUMBER_LENGTH, then an empty password;
            // longer numbers are not rejected here.
            if(isNetworkAvailable()){
                hideKeyBoard(binding.bActionLogin);
                if (binding.mobileNumber.getText().toString().isEmpty()) {
                    messageDisplay(getString(R.string.provide_mobile_number));
                } else if (binding.mobileNumber.getText().length() < Config.MOBILE_NUMBER_LENGTH) {
                    messageDisplay(getString(R.string.provide_correct_mobile_number));
                } else if (binding.password.getText().toString().isEmpty()) {
                    messageDisplay(getString(R.string.password_not_provided));
                }  else {
                    loginHandler.postLogin(binding.mobileNumber.getText().toString(),
                            binding.password.getText().toString());
                }
            }else{
                messageDisplay(getString(R.string.internet_connection));
            }
        });
        binding.signup.setOnClickListener(v -> {
            Intent intent = new Intent(LoginActivity.this, SignUpActivity.class);
            startActivity(intent);
        });
        binding.forgotPassword.setOnClickListener(v -> {
            Intent intent = new Intent(LoginActivity.this, SignUpActivity.class);
            startActivity(intent);
        });
    }

    @Override
    public void successReport(MainPojo data) {
        // A false status means the server answered but refused the login, so its message is shown
        // and nothing is stored.
        if(data.getStatus()) {
            // Session values are written before the home screen is started.
            sharedPref.storeSharedValue("HEADER", data.getData().getToken());
            sharedPref.storeSharedValue("userId", data.getData().getUserId());
            sharedPref.putBoolean("billAdd", data.getData().getBillAdd());
            // NEW_TASK with CLEAR_TASK removes this login screen and anything under it, so Back
            // from home does not return here.
            startActivity(new Intent(LoginActivity.this, HomeActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
