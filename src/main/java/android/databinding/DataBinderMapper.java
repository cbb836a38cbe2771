/*
 * Turns a layout resource id into the binding object for that layout, for the data binding library
 * to hand back. Only the single-view getDataBinder yields bindings; the View[] overload, the tag
 * lookup and the id-to-name lookup give null or zero for every input.
 */
package android.databinding;

import android.view.View;

import com.mimelio.supermarche.R;
import com.mimelio.supermarche.databinding.ActivityAllBillBinding;
import com.mimelio.supermarche.databinding.ActivityBillDetailBinding;
import com.mimelio.supermarche.databinding.ActivityForgotPasswordBinding;
import com.mimelio.supermarche.databinding.ActivityLoginBinding;
import com.mimelio.supermarche.databinding.ActivitySignUpBinding;
import com.mimelio.supermarche.databinding.ActivityVerifyOtpBinding;
import com.mimelio.supermarche.databinding.FragmentMainHomeLayoutBinding;

/**
 * Written by hand in place of the data binding compiler's output: maps each bound layout to its binding.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;

    /**
     * Compares the id against the seven bound layouts in turn and builds the matching binding over
     * the given root. Any other layout id gets null, so a layout missing from this chain gets no
     * binding.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_login) {
            return new ActivityLoginBinding(component, view);
        } else if (layoutId == R.layout.activity_sign_up) {
            return new ActivitySignUpBinding(component, view);
        } else if (layoutId == R.layout.activity_forgot_password) {
            return new ActivityForgotPasswordBinding(component, view);
        } else if (layoutId == R.layout.activity_verify_otp) {
            return new ActivityVerifyOtpBinding(component, view);
        } else if (layoutId == R.layout.fragment_main_home_layout) {
            return new FragmentMainHomeLayoutBinding(component, view);
        } else if (layoutId == R.layout.activity_all_bill) {
            return new ActivityAllBillBinding(component, view);
        } else if (layoutId == R.layout.activity_bill_detail) {
            return new ActivityBillDetailBinding(component, view);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        return 0;
    }

    String convertBrIdToString(int id) {
        return null;
    }
}
