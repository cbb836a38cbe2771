/*
 * Screen where the user types a six-box verification code for the mobile number passed in the
 * MOBILE_NUMBER extra, then verifies it or asks for a new one. Clicks pass network and length
 * checks before calling VerifyOtpPresenter, which drives the loader and calls back into this
 * activity through ActivityView and ResendOtpView. A successful verification opens
 * ResetPasswordActivity with the same number, while a resend only shows the server message. Text
 * watchers move focus forward as each box is filled and backward as one is emptied, and getPinInfo
 * joins the boxes into the code sent out.
 */
package com.mimelio.supermarche.ui.verifyOtp;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.mimelio.supermarche.R;
import com.mimelio.supermarche.databinding.ActivityVerifyOtpBinding;
import com.mimelio.supermarche.model.MainPojo;
import com.mimelio.supermarche.ui.resetPassword.ResetPasswordActivity;
import com.mimelio.supermarche.ui.verifyOtp.presenter.VerifyOtpHandler;
import com.mimelio.supermarche.ui.verifyOtp.presenter.VerifyOtpPresenter;
import com.mimelio.supermarche.ui.verifyOtp.view.ResendOtpView;
import com.mimelio.supermarche.utils.BaseActivity;
import com.mimelio.supermarche.utils.Config;
import com.mimelio.supermarche.view.ActivityView;

public class VerifyOtpActivity extends BaseActivity implements ActivityView , ResendOtpView {

    /**
     * Set in initView; every other method reads views through it, so it must be inflated before
     * any listener is attached.
     */
    ActivityVerifyOtpBinding binding;
    private VerifyOtpHandler verifyOtpHandler;
    /**
     * Copy of the MOBILE_NUMBER extra, left null when the extra is absent; resend checks it before
     * use.
     */
    private String number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because clicks attaches listeners to views held by binding.
        initView();
        clicks();

    }

    private void initView(){
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_verify_otp);
        // The activity is passed three times: as the Activity for building ApiClient, as the
        // ActivityView for loader and verify results, and as the ResendOtpView for resend results.
        verifyOtpHandler = new VerifyOtpPresenter(this, this, this);
        if(getIntent().hasExtra("MOBILE_NUMBER")){
            number = getIntent().getStringExtra("MOBILE_NUMBER");
            this.binding.textView6.setText(getString(R.string.please_type_the_verification_code_sent_to_)+ number);
        }
        // Focus starts on the first box, so typing fills the boxes in order through the watchers
        // set up next.
        this.binding.pinone.requestFocus();
        textChangelistener();
    }

    private void clicks(){
        this.binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        this.binding.verfiyOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: connectivity, then code length, then presence of the
                // number; the request is sent only when all three pass.
                if(isNetworkAvailable()){
                    hideKeyBoard(binding.verfiyOtp);
                    // Digits in boxes one to five only give a five-character string, which fails
                    // this check whenever Config.OTP_LENGTH is above five.
                    if(getPinInfo().length() < Config.OTP_LENGTH){
                        messageDisplay(getString(R.string.provide_complete_otp));
                    }else{
                        if(getIntent().hasExtra("MOBILE_NUMBER")){
                            // Reads the number straight from the intent rather than from the
                            // number field; both come from the same extra.
                            verifyOtpHandler.verifyOtp(getIntent().getStringExtra("MOBILE_NUMBER"), getPinInfo());
                        }else
                            messageDisplay("Provide mobile number.");
                    }
                }else{
                    messageDisplay(getString(R.string.internet_connection));
                }
            }
        });

        this.binding.tvResendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isNetworkAvailable()){
                    // Resend needs a non-empty number; the field is null when the screen was
                    // opened without the extra.
                    if(number != null && !number.isEmpty())
                        verifyOtpHandler.resendOtp(number);
                    else
                        messageDisplay("Phone number not provided.");
                }else
                    messageDisplay(getString(R.string.internet_connection));
            }
        });

    }

    @Override
    public void successReport(MainPojo mainPojo) {
        // Boxes are cleared before the status is checked, so a rejected code must be typed again
        // from the first box.
        clearFields();
        if(mainPojo.getStatus()){
            Intent intent = new Intent(this, ResetPasswordActivity.class);
            // Passes on the same MOBILE_NUMBER extra this screen received.
            intent.putExtra("MOBILE_NUMBER", number);
            startActivity(intent);
        }else
            messageDisplay(mainPojo.getMessage());

    }

    @Override
    public void sendOtpSuccess(MainPojo mainPojo) {
        // Clears any partly typed code after a resend and shows the server message, whatever the
        // status.
        clearFields();
        if(mainPojo.getStatus())
            messageDisplay(mainPojo.getMessage());
        else
            messageDisplay(mainPojo.getMessage());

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

    /**
     * Each box passes focus to the next once it holds one character and back to the previous one
     * when emptied. The first box keeps focus when emptied, and the sixth moves nowhere when
     * filled, which ends the chain.
     */
    private void textChangelistener(){
        this.binding.pinone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.e("first ",""+editable);
                if (editable.toString().length() == 1)
                    binding.pinsecond.requestFocus();
                else if (editable.toString().isEmpty())
                    binding.pinone.requestFocus();
            }
        });
        this.binding.pinsecond.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() == 1)
                    binding.pinthree.requestFocus();
                else if (editable.toString().isEmpty())
                    binding.pinone.requestFocus();
            }
        });
        this.binding.pinthree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() == 1)
                    binding.pinfour.requestFocus();
                else if (editable.toString().isEmpty())
                    binding.pinsecond.requestFocus();
            }
        });
        this.binding.pinfour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The checks run in the opposite order from the other boxes, but the effect is the
                // same: empty goes back to box three, one character goes on to box five.
                if (editable.toString().isEmpty())
                    binding.pinthree.requestFocus();
                else if (editable.toString().length() == 1)
                    binding.pinfive.requestFocus();
            }
        });
        this.binding.pinfive.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() == 1)
                    binding.pinsix.requestFocus();
                else if (editable.toString().isEmpty())
                    binding.pinfour.requestFocus();
            }
        });
        this.binding.pinsix.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Last box: emptying it returns focus to box five; a typed character leaves focus
                // here, as there is no later box.
                if (editable.toString().isEmpty())
                    binding.pinfive.requestFocus();
                else if (editable.toString().length() == 1){
                }

            }
        });

    }

    /**
     * Joins the six boxes in order with no separators. For example, 4, 7, 1, empty, 9, 2 gives
     * "47192", five characters; a gap is invisible in the result, and only the length check
     * catches it.
     */
    public String getPinInfo() {
        return binding.pinone.getText().toString()
                + binding.pinsecond.getText().toString()
                + binding.pinthree.getText().toString()
                + binding.pinfour.getText().toString()
                + binding.pinfive.getText().toString()
                + binding.pinsix.getText().toString();
    }

    /**
     * Clearing each box fires its watcher, which shifts focus backward along the chain, so focus
     * is put back on the first box at the end to start the next entry there.
     */
    private void clearFields(){
        this.binding.pinone.getText().clear();
        this.binding.pinsecond.getText().clear();
        this.binding.pinthree.getText().clear();
        this.binding.pinfour.getText().clear();
        this.binding.pinfive.getText().clear();
        this.binding.pinsix.getText().clear();
        this.binding.pinone.requestFocus();
    }
}
