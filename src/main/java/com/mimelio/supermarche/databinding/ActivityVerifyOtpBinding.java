/*
 * Holds references to a screen's back button, one text view, six EditText fields pinone through
 * pinsix, the verfiyOtp button and the tvResendOtp text, all looked up once from the root.
 */
package com.mimelio.supermarche.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mimelio.supermarche.R;

/**
 * Written by hand in place of the data binding compiler's output for the layout's views.
 */
public class ActivityVerifyOtpBinding extends LayoutBinding {
    public final ImageButton backBtn;
    public final TextView textView6;
    public final EditText pinone;
    public final EditText pinsecond;
    public final EditText pinthree;
    public final EditText pinfour;
    public final EditText pinfive;
    public final EditText pinsix;
    public final Button verfiyOtp;
    public final TextView tvResendOtp;

    public ActivityVerifyOtpBinding(DataBindingComponent component, View root) {
        super(component, root);
        backBtn = root.findViewById(R.id.back_btn);
        textView6 = root.findViewById(R.id.textView6);
        // The six fields are separate members, not an array, so code that joins their text must
        // read each member in turn, from pinone to pinsix.
        pinone = root.findViewById(R.id.pinone);
        pinsecond = root.findViewById(R.id.pinsecond);
        pinthree = root.findViewById(R.id.pinthree);
        pinfour = root.findViewById(R.id.pinfour);
        pinfive = root.findViewById(R.id.pinfive);
        pinsix = root.findViewById(R.id.pinsix);
        verfiyOtp = root.findViewById(R.id.verfiyOtp);
        tvResendOtp = root.findViewById(R.id.tvResendOtp);
        setRootTag(root);
    }
}
