/*
 * Shows the dashboard counts as a single card. The item count is fixed at one, so only the first
 * map of the given list is bound, and its totalBill, approveBill, billDispatch and billProgress
 * values are shown as text. Tapping the total opens AllBillActivity from the activity passed in.
 */
package com.mimelio.supermarche.fragments.HomeFragment.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimelio.supermarche.R;
import com.mimelio.supermarche.ui.allBill.AllBillActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class AdapterHome extends RecyclerView.Adapter<AdapterHome.HomeViewHolder> {
    private ArrayList<HashMap<String, Object>> dashData;
    private Activity activity;

    public AdapterHome(ArrayList<HashMap<String, Object>> dashData, Activity activity) {
        // Keeps the caller's list reference, so the adapter reads whatever the list holds when a
        // row binds.
        this.dashData = dashData;
        this.activity = activity;
    }

    @NonNull
    @Override
    public HomeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final View item = LayoutInflater.from(activity).inflate(R.layout.inflate_home_recycler, viewGroup, false);
        return new HomeViewHolder(item);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull HomeViewHolder homeViewHolder, int i) {
        // Values are shown through toString. For example, a count of 12 shows as "12".
        homeViewHolder.tvTotalBill.setText(dashData.get(i).get("totalBill").toString());
        homeViewHolder.textViewApprovalBills.setText(dashData.get(i).get("approveBill").toString());
        homeViewHolder.tvDispatchedBills.setText(dashData.get(i).get("billDispatch").toString());
        homeViewHolder.tvBillsInProgress.setText(dashData.get(i).get("billProgress").toString());

        // A new listener is set on each bind, replacing the one from any earlier bind of this
        // holder.
        homeViewHolder.tvTotalBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, AllBillActivity.class);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always one row, so i is 0 in onBindViewHolder, whatever the size of dashData.
        return 1;
    }

    /**
     * Looks up the four count views once per created row, so binding only sets their text.
     */
    class HomeViewHolder extends RecyclerView.ViewHolder {
        TextView tvTotalBill, textViewApprovalBills, tvDispatchedBills, tvBillsInProgress;

        public HomeViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTotalBill = itemView.findViewById(R.id.textViewTotalBill);
            textViewApprovalBills = itemView.findViewById(R.id.textViewApprovalBills);
            tvDispatchedBills = itemView.findViewById(R.id.tvDispatchedBills);
            tvBillsInProgress = itemView.findViewById(R.id.tvBillsInProgress);

        }
    }
}
