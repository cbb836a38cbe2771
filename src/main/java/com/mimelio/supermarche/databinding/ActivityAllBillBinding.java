/*
 * Holds direct references to the bill list screen's views, looked up once from the root when the
 * binding is built.
 */
package com.mimelio.supermarche.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.mimelio.supermarche.R;

/**
 * Written by hand in place of the data binding compiler's output for the layout's views.
 */
public class ActivityAllBillBinding extends LayoutBinding {
    public final HeaderLayoutBinding header;
    public final Button buttoFilter;
    public final TextView tvNoData;
    public final ListView billLists;

    public ActivityAllBillBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The included header gets its own binding over the header view, so its back, title and
        // search views are found inside that view only.
        header = new HeaderLayoutBinding(component, root.findViewById(R.id.header));
        buttoFilter = root.findViewById(R.id.buttoFilter);
        tvNoData = root.findViewById(R.id.tvNoData);
        billLists = root.findViewById(R.id.billLists);
        setRootTag(root);
    }
}
