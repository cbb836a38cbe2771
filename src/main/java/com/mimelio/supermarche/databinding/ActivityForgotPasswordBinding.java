/*
 * Holds references to the password-reset screen's back button, its two password fields and the
 * reset button, resolved once from the root.
 */
package com.mimelio.supermarche.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.mimelio.supermarche.R;

/**
 * Written by hand in place of the data binding compiler's output for the layout's views.
 */
public class ActivityForgotPasswordBinding extends LayoutBinding {
    public final ImageButton backBtn;
    public final EditText newPass;
    public final EditText confirmPass;
    public final Button buttonResetPassword;

    public ActivityForgotPasswordBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The back button is looked up straight from this layout's root, unlike the screens whose
        // back button sits inside an included header binding.
        backBtn = root.findViewById(R.id.back_btn);
        newPass = root.findViewById(R.id.new_pass);
        confirmPass = root.findViewById(R.id.confirm_pass);
        buttonResetPassword = root.findViewById(R.id.button_reset_password);
        setRootTag(root);
    }
}
