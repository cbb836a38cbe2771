/*
 * First sign-up step. It checks the mobile number, asks SignUpPresenter to send an OTP to it, and
 * on a successful reply opens the OTP screen with the number attached as the MOBILE_NUMBER extra.
 * A refused reply shows the server message. The presenter calls back through the ActivityView
 * methods here.
 */
package com.mimelio.supermarche.ui.signUp;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.mimelio.supermarche.R;
import com.mimelio.supermarche.databinding.ActivitySignUpBinding;
import com.mimelio.supermarche.model.MainPojo;
import com.mimelio.supermarche.ui.signUp.presenter.SignUpHandler;
import com.mimelio.supermarche.ui.signUp.presenter.SignUpPresenter;
import com.mimelio.supermarche.ui.verifyOtp.VerifyOtpActivity;
import com.mimelio.supermarche.utils.BaseActivity;
import com.mimelio.supermarche.utils.Config;
import com.mimelio.supermarche.view.ActivityView;

public class SignUpActivity extends BaseActivity implements ActivityView{

    private SignUpHandler signUpHandler;

   ActivitySignUpBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // clicks relies on the binding that initView creates, so this order matters.
        clicks();
    }

    private void initView(){
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_up);
        signUpHandler = new SignUpPresenter(this, this);
    }

    private void clicks(){
        binding.sendOtp.setOnClickListener(v -> {
            // Same order as login: network first, then an empty number, then one that is too
            // short; only numbers shorter than Config.MOBILE_NUMBER_LENGTH are rejected.
            if(isNetworkAvailable()){
                hideKeyBoard(binding.sendOtp);
                if (binding.mobileNumber.getText().toString().isEmpty()) {
                    messageDisplay(getString(R.string.provide_mobile_number));
                } else if (binding.mobileNumber.getText().toString().length() < Config.MOBILE_NUMBER_LENGTH) {
                    messageDisplay(getString(R.string.provide_correct_mobile_number));
                } else {
                    signUpHandler.sendOtp(binding.mobileNumber.getText().toString());
                }
            }else{
                messageDisplay(getString(R.string.internet_connection));
            }
        });
        binding.backBtn.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void successReport(MainPojo data) {
        if (data.getStatus()){
            Intent intent=new Intent(SignUpActivity.this,
                    VerifyOtpActivity.class);
            // The number is read from the field when the reply arrives, so it is whatever the
            // field holds at that moment.
            intent.putExtra("MOBILE_NUMBER", binding.mobileNumber.getText().toString());
            // No task flags are set, so Back from the OTP screen returns here.
            startActivity(intent);
        } else  {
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
