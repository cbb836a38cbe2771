/*
 * Lists stores for the home screen's picker, with one row per map in the held list, showing that
 * map's storeName value in upper case. Row positions equal list indexes, which lets the fragment's
 * tap handler read the same list by position.
 */
package com.mimelio.supermarche.fragments.HomeFragment.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimelio.supermarche.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SpinnerAdapter extends RecyclerView.Adapter<SpinnerAdapter.SpinnerViewHolder> {
    ArrayList<HashMap<String, Object>> stringArrayList;
    Activity context;

    public SpinnerAdapter(ArrayList<HashMap<String, Object>> stringArrayList, Activity context) {
        // Keeps the caller's list reference, so rows reflect that list's contents at bind time.
        this.stringArrayList = stringArrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public SpinnerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new SpinnerViewHolder(LayoutInflater.from(context).inflate(R.layout.spinner_home_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SpinnerViewHolder spinnerViewHolder, int i) {
        // toUpperCase uses the device's default locale.
        spinnerViewHolder.tvSpinnerText.setText(stringArrayList.get(i).get("storeName").toString().toUpperCase());
    }

    @Override
    public int getItemCount() {
        // The row count follows the held list, so an empty list shows no rows.
        return stringArrayList.size();
    }

    class SpinnerViewHolder extends RecyclerView.ViewHolder {
        TextView tvSpinnerText;

        public SpinnerViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSpinnerText = itemView.findViewById(R.id.tvSpinnerText);
        }
    }
}
