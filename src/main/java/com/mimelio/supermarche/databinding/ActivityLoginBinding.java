/*
 * Holds references to the login screen's login button, the mobile number and password fields, and
 * the sign-up and forgot-password texts, resolved once from the root.
 */
package com.mimelio.supermarche.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mimelio.supermarche.R;

/**
 * Written by hand in place of the data binding compiler's output for the layout's views.
 */
public class ActivityLoginBinding extends LayoutBinding {
    public final Button bActionLogin;
    public final EditText mobileNumber;
    public final EditText password;
    public final TextView signup;
    public final TextView forgotPassword;

    /**
     * An id missing from the inflated layout leaves its field null rather than failing here, so a
     * caller that touches that field fails later instead.
     */
    public ActivityLoginBinding(DataBindingComponent component, View root) {
        super(component, root);
        bActionLogin = root.findViewById(R.id.b_action_login);
        mobileNumber = root.findViewById(R.id.mobile_number);
        password = root.findViewById(R.id.password);
        signup = root.findViewById(R.id.signup);
        forgotPassword = root.findViewById(R.id.forgot_password);
        setRootTag(root);
    }
}
