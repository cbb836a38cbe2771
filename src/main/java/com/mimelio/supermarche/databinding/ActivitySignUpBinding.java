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
public class ActivitySignUpBinding extends LayoutBinding {
    public final ImageButton backBtn;
    public final EditText mobileNumber;
    public final Button sendOtp;

    public ActivitySignUpBinding(DataBindingComponent component, View root) {
        super(component, root);
        // A missing id leaves its field null. A view of another type throws ClassCastException at
        // this line.
        backBtn = root.findViewById(R.id.back_btn);
        mobileNumber = root.findViewById(R.id.mobile_number);
        sendOtp = root.findViewById(R.id.send_otp);
        setRootTag(root);
    }
}
