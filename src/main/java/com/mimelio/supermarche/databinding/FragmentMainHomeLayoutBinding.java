/*
 * Holds references to the home fragment layout's views: two RelativeLayouts, the company name
 * text, two RecyclerViews, a design-library TabLayout and a button, all resolved once from the
 * root.
 */
package com.mimelio.supermarche.databinding;

import android.databinding.DataBindingComponent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimelio.supermarche.R;

/**
 * Written by hand in place of the data binding compiler's output for the layout's views.
 */
public class FragmentMainHomeLayoutBinding extends LayoutBinding {
    public final RelativeLayout relativeLayout;
    public final TextView tvCompanyName;
    public final RelativeLayout rlSpinnerText;
    public final RecyclerView rvSpinner;
    public final TabLayout tabLayout;
    public final RecyclerView rvHomeFragment;
    public final Button button;

    public FragmentMainHomeLayoutBinding(DataBindingComponent component, View root) {
        super(component, root);
        relativeLayout = root.findViewById(R.id.relativeLayout);
        tvCompanyName = root.findViewById(R.id.tvCompanyName);
        rlSpinnerText = root.findViewById(R.id.rlSpinnerText);
        // rvSpinner and rvHomeFragment are separate lists, and each needs its own adapter and
        // layout manager before it shows any rows.
        rvSpinner = root.findViewById(R.id.rvSpinner);
        tabLayout = root.findViewById(R.id.tabLayout);
        rvHomeFragment = root.findViewById(R.id.rvHomeFragment);
        button = root.findViewById(R.id.button);
        setRootTag(root);
    }
}
