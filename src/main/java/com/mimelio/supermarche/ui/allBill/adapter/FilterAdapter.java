/*
 * Shows each Stage from a list as a text chip in a RecyclerView, styled as selected or not by the
 * stage's selected flag. The adapter keeps the list reference it was given, not a copy, so the
 * caller can change selection flags and have rows redrawn on the next bind.
 */
package com.mimelio.supermarche.ui.allBill.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimelio.supermarche.R;
import com.mimelio.supermarche.model.Stage;

import java.util.ArrayList;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.MyFilterViewAdapter> {

    private ArrayList<Stage> stages;
    private Activity activity;

    public FilterAdapter(ArrayList<Stage> stages, Activity activity) {
        this.stages = stages;
        this.activity = activity;
    }

    @Override
    public MyFilterViewAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(activity).inflate(R.layout.inflate_filter_textview, parent, false);
        return new MyFilterViewAdapter(inflatedView);


    }



    @Override
    public void onBindViewHolder(MyFilterViewAdapter myFilterViewAdapter, int i) {

        // The selected flag is a string: "1" gives the golden-bordered look with black text, and
        // "0" gives the plain filter background with gray text. Any other value sets neither, so
        // the row keeps whatever styling was last bound to that recycled view.
        switch (stages.get(i).getSelected()){
            case "1" : myFilterViewAdapter.textViewStage.setBackground(activity.getResources().getDrawable(R.drawable.golden_black_border)); myFilterViewAdapter.textViewStage.setTextColor(activity.getResources().getColor(R.color.black)); break;
            case "0" : myFilterViewAdapter.textViewStage.setBackground(activity.getResources().getDrawable(R.drawable.filter_text_bg)); myFilterViewAdapter.textViewStage.setTextColor(activity.getResources().getColor(R.color.gray_7)); break;
        }

        for (int j=0; j<stages.size(); j++){
            myFilterViewAdapter.textViewStage.setText(stages.get(i).getName());
        }
    }

    @Override
    public int getItemCount() {
        return stages.size();
    }

    class MyFilterViewAdapter extends RecyclerView.ViewHolder{

        TextView textViewStage;

        public MyFilterViewAdapter(View itemView) {
            super(itemView);

            // The holder keeps the row's TextView so that binding does not search the view tree
            // again.
            textViewStage= itemView.findViewById(R.id.tvStage);
        }
    }

}
