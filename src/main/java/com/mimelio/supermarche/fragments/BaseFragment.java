/*
 * Gives fragments the host activity's network check and progress dialog by casting to
 * BaseActivity, so every host must extend it, plus a long Snackbar message.
 */
package com.mimelio.supermarche.fragments;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mimelio.supermarche.utils.BaseActivity;

public class BaseFragment extends Fragment {

    public boolean isNetworkAvailable(Context context) {
        return ((BaseActivity) context).isNetworkAvailable();
    }

    public void messageDisplay(Activity activity, View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public void showProgressDialog(Context context) {
        ((BaseActivity) context).showProgressDialog(context);
    }

    /**
     * Uses the fragment's current host, so it throws if called after detach, when getActivity
     * returns null.
     */
    public void hideProgressDialog() {
        ((BaseActivity) getActivity()).hideProgressDialog();
    }
}
