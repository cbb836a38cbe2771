package com.mimelio.supermarche.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mimelio.supermarche.R;

/**
 * Written by hand in place of the data binding compiler's output for the layout's views.
 */
public class HeaderLayoutBinding extends LayoutBinding {
    public final ImageButton backBtn;
    public final TextView headerTxt;
    public final ImageButton searchBtn;

    /**
     * root is the included header view, not the screen, so these ids are found only inside the
     * header.
     */
    public HeaderLayoutBinding(DataBindingComponent component, View root) {
        super(component, root);
        backBtn = root.findViewById(R.id.back_btn);
        headerTxt = root.findViewById(R.id.header_txt);
        searchBtn = root.findViewById(R.id.search_btn);
        setRootTag(root);
    }
}
