/*
 * Shared helpers for the app's activities: a connectivity check, keyboard hiding, short toast
 * messages, one reusable progress dialog and date string reformatting.
 */
package com.mimelio.supermarche.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.mimelio.supermarche.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

// FragmentActivity rather than AppCompatActivity: support 25.3.1's AppCompatActivity hides the generic findViewById the screens call
public class BaseActivity extends FragmentActivity {

    /**
     * Built on first show and then kept, so every show and hide in this activity uses the same
     * dialog.
     */
    private ProgressDialog progressDialog;

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public void hideKeyBoard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void messageDisplay(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog(Context context) {
        // The context of the first call fixes the dialog's window, and later calls only show it
        // again. It cannot be cancelled by back or an outside touch, so hideProgressDialog is the
        // way to close it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context, R.style.ProgressDialog);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Parses date with inPattern and prints it with outPattern in the default locale; for example,
     * a yyyy-MM-dd string comes out as dd/MM/yyyy with its parts reordered. Text that does not
     * match inPattern throws ParseException.
     */
    public String getDesireFormat(String inPattern, String outPattern, String date) throws ParseException {
        return new SimpleDateFormat(outPattern, Locale.getDefault())
                .format(new SimpleDateFormat(inPattern, Locale.getDefault()).parse(date));
    }
}
