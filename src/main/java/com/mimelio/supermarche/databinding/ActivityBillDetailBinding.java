/*
 * Holds references to the bill detail screen's views: the included header, text views for the
 * bill's fields, the status layout, text and spinner, a comments field and three buttons, all
 * resolved from the root in the constructor.
 */
package com.mimelio.supermarche.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.mimelio.supermarche.R;

/**
 * Written by hand in place of the data binding compiler's output for the layout's views.
 */
public class ActivityBillDetailBinding extends LayoutBinding {
    public final HeaderLayoutBinding header;
    public final TextView tvNewDateDetail;
    public final TextView tvNewBillNumberDetail;
    public final TextView tvAmountDetail;
    public final TextView tvItemNumberDetail;
    public final TextView tvSalesPersonNameDetail;
    public final TextView tvSubmitedAtDetail;
    public final TextView tvCurretStage;
    public final TextView tvUploadTitle;
    public final TextView tvUploadTitleSales;
    public final TextView tvUploadTitleVehicle;
    public final RelativeLayout rlStatusDetail;
    public final TextView tvStatusDetail;
    public final Spinner spinnerStatusDetail;
    public final EditText etCommentsDetails;
    public final Button buttonSaveDetail;
    public final Button buttonDueToDetail;
    public final Button buttonEdit;

    /**
     * Each field is filled by findViewById on the root. The generic call takes its type from the
     * field, so a view under one of these ids with a different widget type throws
     * ClassCastException here. An id absent from the layout leaves its field null.
     */
    public ActivityBillDetailBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Passing the header view as the root limits the header binding's lookups to that included
        // view.
        header = new HeaderLayoutBinding(component, root.findViewById(R.id.header));
        tvNewDateDetail = root.findViewById(R.id.tvNewDateDetail);
        tvNewBillNumberDetail = root.findViewById(R.id.tvNewBillNumberDetail);
        tvAmountDetail = root.findViewById(R.id.tvAmountDetail);
        tvItemNumberDetail = root.findViewById(R.id.tvItemNumberDetail);
        tvSalesPersonNameDetail = root.findViewById(R.id.tvSalesPersonNameDetail);
        tvSubmitedAtDetail = root.findViewById(R.id.tvSubmitedAtDetail);
        tvCurretStage = root.findViewById(R.id.tvCurretStage);
        tvUploadTitle = root.findViewById(R.id.tvUploadTitle);
        tvUploadTitleSales = root.findViewById(R.id.tvUploadTitleSales);
        tvUploadTitleVehicle = root.findViewById(R.id.tvUploadTitleVehicle);
        rlStatusDetail = root.findViewById(R.id.rlStatusDetail);
        tvStatusDetail = root.findViewById(R.id.tvStatusDetail);
        spinnerStatusDetail = root.findViewById(R.id.spinnerStatusDetail);
        etCommentsDetails = root.findViewById(R.id.etCommentsDetails);
        buttonSaveDetail = root.findViewById(R.id.buttonSaveDetail);
        buttonDueToDetail = root.findViewById(R.id.buttonDueToDetail);
        buttonEdit = root.findViewById(R.id.buttonEdit);
        // Tags the root with this binding only after every field is set, which lets the library
        // return this object when given the view.
        setRootTag(root);
    }
}
