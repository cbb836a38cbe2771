/*
 * Shows one bill fetched through a presenter and lets the user set its status, move it to a next
 * stage, or open it for editing. onCreate runs initView, which builds the binding, three
 * horizontal image lists and the presenter, then requests the bill using the header and bill id
 * kept in SharedPref. The presenter answers through successReport, which fills the screen, the
 * three image lists and newBillData, and stores id and stageId. The save, stage and edit buttons
 * wired in clicks depend on those fields. After a status change the screen closes after a delay;
 * after a stage change the detail is requested again.
 */
package com.mimelio.supermarche.ui.billDetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mimelio.supermarche.R;
import com.mimelio.supermarche.databinding.ActivityBillDetailBinding;
import com.mimelio.supermarche.model.MainPojo;
import com.mimelio.supermarche.ui.billDetail.presenter.BillDetailHandler;
import com.mimelio.supermarche.ui.billDetail.presenter.BillDetailPresenter;
import com.mimelio.supermarche.ui.billDetail.view.BillDetailView;
import com.mimelio.supermarche.ui.editBill.EditBillActivity;
import com.mimelio.supermarche.utils.BaseActivity;
import com.mimelio.supermarche.utils.Config;
import com.mimelio.supermarche.utils.SharedPref;
import com.mimelio.supermarche.view.ActivityView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The activity is also the view the presenter reports to: it receives successReport,
 * changeStatusReport, changeStageReport and the loader and message calls.
 */
public class BillDetailActivity extends BaseActivity implements View.OnClickListener, ActivityView, BillDetailView {

    ActivityBillDetailBinding binding;
    /**
     * Each list scrolls horizontally and has its own adapter, which reads one of the three image
     * lists below.
     */
    RecyclerView rvImgUploadBill, rvImgUploadSales, rvImgUploadVehicle;
    AdapterBillImages adapterBillImages;
    AdapterSalesImages adapterSalesImages;
    AdapterVehicleImages adapterVehicleImages;
    private SharedPref sharedPref;
    /**
     * Holds either the spinner's current text or the status from the last detail response; the
     * save button reads it. Picking "Approved" sets it to "Approved", and save then rewrites it to
     * "Approve" before sending.
     */
    String status = "";
    /**
     * Holds the msg from the last successful detail response, shown as the stage-change
     * confirmation text; it stays empty until a load succeeds.
     */
    String message = "";
    /**
     * The bill date cut down to yyyy-MM-dd; it stays null if the first parse fails.
     */
    String newDate;
    Boolean isClicked = false;
    /**
     * Entry 0 is a placeholder label that the save button rejects.
     */
    String[] statusArray = {"Bill Status", "Approved", "Error"};
    /**
     * Holds the bill id from the detail response and stays empty until a load succeeds; the stage
     * dialog refuses to send while it is empty.
     */
    String id = "";
    String stageId = "";
    private BillDetailHandler billDetailHandler;
    /**
     * These lists hold only non-blank image paths. The adapters read them directly, so any change
     * must be followed by notifyDataSetChanged.
     */
    ArrayList<Object> imagesListBill = new ArrayList<>();
    ArrayList<Object> imagesListSalesPerson = new ArrayList<>();
    ArrayList<Object> imagesListVehiclePic = new ArrayList<>();
    /**
     * Keyed by the server's field names and passed as the "bill_data" extra to the edit screen;
     * while it is empty the edit button does nothing.
     */
    private HashMap<Object, Object> newBillData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before clicks, because clicks attaches listeners to views of the
        // binding that initView creates.
        initView();
        clicks(this);
    }

    private void initView() {
        // Inflates the layout and returns its binding. It has to come before the findViewById
        // calls below, which need the content view in place.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bill_detail);
        // Created before hitDetailApi so that a response can fill it.
        newBillData = new HashMap<>();
        setHeader();
        sharedPref = new SharedPref(this);

        rvImgUploadBill = findViewById(R.id.rvImgUploadBill);
        LinearLayoutManager horizontalLayout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvImgUploadBill.setLayoutManager(horizontalLayout);
        adapterBillImages = new AdapterBillImages();
        rvImgUploadBill.setAdapter(adapterBillImages);

        rvImgUploadSales = findViewById(R.id.rvImgUploadSales);
        LinearLayoutManager horizontalLayout1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvImgUploadSales.setLayoutManager(horizontalLayout1);
        adapterSalesImages = new AdapterSalesImages();
        rvImgUploadSales.setAdapter(adapterSalesImages);

        rvImgUploadVehicle = findViewById(R.id.rvImgUploadVehicle);
        LinearLayoutManager horizontalLayout2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvImgUploadVehicle.setLayoutManager(horizontalLayout2);
        adapterVehicleImages = new AdapterVehicleImages();
        rvImgUploadVehicle.setAdapter(adapterVehicleImages);

        // The activity is passed for each constructor argument. The presenter must exist before
        // hitDetailApi, which calls through it.
        billDetailHandler = new BillDetailPresenter(this, this, this);

        hitDetailApi();


        // The spinner shows statusArray, so position 0 is the placeholder.
        ArrayAdapter aa = new ArrayAdapter<>(this, android.R.layout.simple_expandable_list_item_1, statusArray);
        aa.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        binding.spinnerStatusDetail.setAdapter(aa);
    }

    /**
     * Sends the detail request with the HEADER and UNIQUE_BILL_ID values from SharedPref. When
     * offline it shows a message and sends nothing. It runs at start and again after each
     * successful stage change.
     */
    private void hitDetailApi() {
        if (isNetworkAvailable()) {
            billDetailHandler.viewBill(sharedPref.getSharedValue("HEADER"), sharedPref.getSharedValue("UNIQUE_BILL_ID"));
        } else {
            messageDisplay(getString(R.string.internet_connection));
        }
    }

    /**
     * The activity parameter supplies the Intent context inside the anonymous listeners, where
     * this would refer to the listener.
     */
    private void clicks(final Activity activity) {
        binding.rlStatusDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the status row opens the spinner's dropdown, so the row works as the
                // spinner's visible face.
                binding.spinnerStatusDetail.performClick();
            }
        });
        binding.buttonEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the detail has loaded the map is empty and the tap is ignored.
                if (!newBillData.isEmpty()) {
                    startActivity(new Intent(activity, EditBillActivity.class).putExtra("bill_data", newBillData));
                    // Finishing removes this screen from the back stack once the edit screen
                    // opens.
                    finish();
                }
            }
        });
        binding.spinnerStatusDetail.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Works from the selected text rather than the position. The comment box appears
                // only for "Error"; for "Approved" or the placeholder it is hidden.
                status = binding.spinnerStatusDetail.getSelectedItem().toString();
                binding.tvStatusDetail.setText(status);
                if (status.equalsIgnoreCase("approved")) {
                    binding.etCommentsDetails.setVisibility(View.GONE);
                } else if (status.equalsIgnoreCase("error")) {
                    binding.etCommentsDetails.setVisibility(View.VISIBLE);
                } else {
                    binding.etCommentsDetails.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        binding.buttonSaveDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    hideKeyBoard(binding.buttonSaveDetail);
                    // Checks run in order: empty, then the placeholder label, and only then is a
                    // request sent.
                    if (status.isEmpty()) {
                        messageDisplay("Status not provided");
                    } else if (status.equalsIgnoreCase("Bill Status")) {
                        messageDisplay("Provide a valid status.");
                    } else {
                        // Overwrites the status field itself, so a second tap sends "Approve"
                        // again. The comment text is sent even when the box is hidden.
                        if (status.equalsIgnoreCase("Approved"))
                            status = "Approve";
                        billDetailHandler.changeStatus(sharedPref.getSharedValue("HEADER"), id, status, binding.etCommentsDetails.getText().toString());
                    }
                } else {
                    messageDisplay(getString(R.string.internet_connection));
                }
            }
        });
        binding.buttonDueToDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClicked = true;
                // Asks for confirmation with the server-supplied message before the stage change
                // is sent.
                showPopUp(message);
            }
        });
    }


    private void setHeader() {
        binding.header.backBtn.setOnClickListener(this);
        // INVISIBLE hides the search button but keeps its space in the header layout.
        binding.header.searchBtn.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is routed here; other ids fall through unhandled.
        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;

        }
    }

    /**
     * Shows one item per entry in imagesListBill. Each entry is appended to the prefix string
     * resource and loaded into imgDoc with Glide; a null entry shows the dashed-border drawable
     * instead. The sales and vehicle adapters below work the same way over their own lists.
     */
    public class AdapterBillImages extends RecyclerView.Adapter<AdapterBillImages.HomeViewHolder> {

        @NonNull
        @Override
        public HomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            view = LayoutInflater.from(BillDetailActivity.this).inflate(R.layout.inflate_images_add_bill, parent, false);
            return new HomeViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return imagesListBill.size();
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull final HomeViewHolder holder, final int position) {
            System.out.println("URL ---->>>>> " + imagesListBill.get(position));
            if (imagesListBill.get(position) != null) {
                Glide.with(BillDetailActivity.this)
                        .load(getString(R.string.image_prefix_s3) + imagesListBill.get(position))
                        .into(holder.imgDoc);
            } else {
                holder.imgDoc.setImageResource(R.drawable.dash_border);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            holder.ico_cross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        /**
         * Caches the two image views of the shared item layout so each bind skips the lookups.
         */
        class HomeViewHolder extends RecyclerView.ViewHolder {
            ImageView ico_cross;
            ImageView imgDoc;

            HomeViewHolder(@NonNull View itemView) {
                super(itemView);
                imgDoc = itemView.findViewById(R.id.imgDoc);
                ico_cross = itemView.findViewById(R.id.ico_cross);

            }
        }
    }

    /**
     * Same as the bill adapter, but reads imagesListSalesPerson.
     */
    public class AdapterSalesImages extends RecyclerView.Adapter<AdapterSalesImages.HomeViewHolder> {

        @NonNull
        @Override
        public HomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            view = LayoutInflater.from(BillDetailActivity.this).inflate(R.layout.inflate_images_add_bill, parent, false);
            return new HomeViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return imagesListSalesPerson.size();
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull final HomeViewHolder holder, final int position) {
            System.out.println("URL ---->>>>> " + imagesListSalesPerson.get(position));
            if (imagesListSalesPerson.get(position) != null) {
                Glide.with(BillDetailActivity.this)
                        .load(getString(R.string.image_prefix_s3) + imagesListSalesPerson.get(position))
                        .into(holder.imgDoc);
            } else {
                holder.imgDoc.setImageResource(R.drawable.dash_border);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            holder.ico_cross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        class HomeViewHolder extends RecyclerView.ViewHolder {
            ImageView ico_cross;
            ImageView imgDoc;

            HomeViewHolder(@NonNull View itemView) {
                super(itemView);
                imgDoc = itemView.findViewById(R.id.imgDoc);
                ico_cross = itemView.findViewById(R.id.ico_cross);

            }
        }
    }

    /**
     * Same as the bill adapter, but reads imagesListVehiclePic.
     */
    public class AdapterVehicleImages extends RecyclerView.Adapter<AdapterVehicleImages.HomeViewHolder> {

        @NonNull
        @Override
        public HomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            view = LayoutInflater.from(BillDetailActivity.this).inflate(R.layout.inflate_images_add_bill, parent, false);
            return new HomeViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return imagesListVehiclePic.size();
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull final HomeViewHolder holder, final int position) {
            System.out.println("URL ---->>>>> " + imagesListVehiclePic.get(position));
            if (imagesListVehiclePic.get(position) != null) {
                Glide.with(BillDetailActivity.this)
                        .load(getString(R.string.image_prefix_s3) + imagesListVehiclePic.get(position))
                        .into(holder.imgDoc);
            } else {
                holder.imgDoc.setImageResource(R.drawable.dash_border);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            holder.ico_cross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        class HomeViewHolder extends RecyclerView.ViewHolder {
            ImageView ico_cross;
            ImageView imgDoc;

            HomeViewHolder(@NonNull View itemView) {
                super(itemView);
                imgDoc = itemView.findViewById(R.id.imgDoc);
                ico_cross = itemView.findViewById(R.id.ico_cross);

            }
        }
    }


    /**
     * On a true status it fills newBillData and the text views, rebuilds the three image lists,
     * stores id and stageId, and sets which controls show. On a false status it only shows the
     * server message.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void successReport(MainPojo mainPojo) {
        if (mainPojo.getStatus()) {
            try {
                // Keeps the yyyy-MM-dd part of a yyyy-MM-dd'T'HH:mm:ss.SSS timestamp. On
                // ParseException newDate keeps its previous value, and that value goes into both
                // the map and the date text.
                newDate = getDesireFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd", mainPojo.getData().getBillData().getBillDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            message = mainPojo.getData().getMsg();
            // The map holds the raw image lists, blank entries included, not the filtered lists
            // built below.
            newBillData.put("billImage", mainPojo.getData().getBillData().getBillImage());
            newBillData.put("salesManImage", mainPojo.getData().getBillData().getSalesManImage());
            newBillData.put("vehicleImage", mainPojo.getData().getBillData().getVehicleImage());
            newBillData.put("_id", mainPojo.getData().getBillData().getId());
            newBillData.put("salesMan", mainPojo.getData().getBillData().getSalesMan());
            newBillData.put("salesManPhone", mainPojo.getData().getBillData().getSalesManPhone());
            newBillData.put("billNumber", mainPojo.getData().getBillData().getBillNumber());
            newBillData.put("companyName", mainPojo.getData().getBillData().getCompanyName());
            newBillData.put("billDate", newDate);
            newBillData.put("billAmount", mainPojo.getData().getBillData().getBillAmount());
            newBillData.put("itemsCount", mainPojo.getData().getBillData().getItemsCount());
            newBillData.put("billStatus", mainPojo.getData().getBillData().getBillStatus());
            newBillData.put("comment", mainPojo.getData().getBillData().getComment());
            newBillData.put("boxUnits", mainPojo.getData().getBillData().getBoxUnits());
            newBillData.put("companyMobile", mainPojo.getData().getBillData().getCompanyMobile());
            System.out.println("list" + newBillData);
            binding.header.headerTxt.setText(mainPojo.getData().getBillData().getCompanyName());
            binding.tvNewDateDetail.setText(newDate);
            // Prefixing "" turns a non-string or null value into text, so a null shows as "null".
            binding.tvCurretStage.setText("" + mainPojo.getData().getBillData().getBillStages().getName());
            binding.tvAmountDetail.setText("" + mainPojo.getData().getBillData().getBillAmount());
            binding.tvNewBillNumberDetail.setText("" + mainPojo.getData().getBillData().getBillNumber());
            binding.tvItemNumberDetail.setText("" + mainPojo.getData().getBillData().getItemsCount());
            binding.tvSalesPersonNameDetail.setText(mainPojo.getData().getBillData().getSalesMan());
            // Replaces any spinner choice with the server's status, so a save without touching the
            // spinner sends that status.
            status = "" + mainPojo.getData().getBillData().getBillStatus();
            binding.tvStatusDetail.setText(status);
            binding.tvSubmitedAtDetail.setText(mainPojo.getData().getBillData().getStore().getStoreName());
            // the detail can be reloaded after a stage change, so start the image lists afresh
            imagesListBill.clear();
            imagesListSalesPerson.clear();
            imagesListVehiclePic.clear();
            ArrayList<String> images = mainPojo.getData().getBillData().getBillImage();
            if (images != null) {
                for (int i = 0; i < images.size(); i++) {
                    // Skips entries that are empty or only whitespace; for example, ["a.jpg", " "]
                    // adds one item.
                    if (!images.get(i).trim().equals("")) {
                        imagesListBill.add(images.get(i));
                    }
                }

            }
            ArrayList<String> salesPic = mainPojo.getData().getBillData().getSalesManImage();
            if (salesPic != null) {
                for (int i = 0; i < salesPic.size(); i++) {
                    if (!salesPic.get(i).trim().equals("")) {
                        imagesListSalesPerson.add(salesPic.get(i));
                    }
                }

            }
            ArrayList<String> vehiclePic = mainPojo.getData().getBillData().getVehicleImage();
            if (vehiclePic != null) {
                for (int i = 0; i < vehiclePic.size(); i++) {
                    if (!vehiclePic.get(i).trim().equals("")) {
                        imagesListVehiclePic.add(vehiclePic.get(i));
                    }
                }

            }
            // Notified only after all three lists are rebuilt, so each adapter redraws from
            // complete data.
            adapterBillImages.notifyDataSetChanged();
            adapterSalesImages.notifyDataSetChanged();
            adapterVehicleImages.notifyDataSetChanged();
            // A section title is hidden when its list ends up with no images.
            if (imagesListBill.size() == 0) {
                binding.tvUploadTitle.setVisibility(View.GONE);
            }
            if (imagesListSalesPerson.size() == 0) {
                binding.tvUploadTitleSales.setVisibility(View.GONE);
            }
            if (imagesListVehiclePic.size() == 0) {
                binding.tvUploadTitleVehicle.setVisibility(View.GONE);
            }
            // Sets the status text again, this time straight from the response without the ""
            // prefix.
            binding.tvStatusDetail.setText(mainPojo.getData().getBillData().getBillStatus());
            // Saved for the save button (id) and the stage dialog (id and stageId).
            id = mainPojo.getData().getBillData().getId();
            stageId = mainPojo.getData().getStageId();
            // Uses the same rule as the spinner listener: the comment box shows only for "error",
            // ignoring case.
            if (status.equalsIgnoreCase("approved")) {
                binding.etCommentsDetails.setVisibility(View.GONE);
            } else if (status.equalsIgnoreCase("error")) {
                binding.etCommentsDetails.setVisibility(View.VISIBLE);
            } else {
                binding.etCommentsDetails.setVisibility(View.GONE);
            }
            // The server decides the stage button's label and whether the stage and edit buttons
            // show at all.
            binding.buttonDueToDetail.setText(mainPojo.getData().getStageName());
            if (mainPojo.getData().getStageChange()) {
                binding.buttonDueToDetail.setVisibility(View.VISIBLE);
            } else {
                binding.buttonDueToDetail.setVisibility(View.GONE);
            }
            if (mainPojo.getData().getBillEdit()) {
                binding.buttonEdit.setVisibility(View.VISIBLE);
            } else {
                binding.buttonEdit.setVisibility(View.GONE);
            }
        } else {
            messageDisplay(mainPojo.getMessage());
        }
    }

    @Override
    public void showLoader() {
        showProgressDialog(this);
    }

    @Override
    public void hideLoader() {
        hideProgressDialog();
    }

    @Override
    public void showFeedbackMessage(String message) {
        messageDisplay(message);
    }

    /**
     * On success it shows the message, clears the comment and closes the screen after
     * Config.POST_DELAY_TIME, so the message can be read first. On failure the screen stays open
     * with the message.
     */
    @Override
    public void changeStatusReport(MainPojo mainPojo) {
        if (mainPojo.getStatus()) {
            messageDisplay(mainPojo.getMessage());
            binding.etCommentsDetails.getText().clear();
            // A Handler made without a Looper binds to the current thread's Looper, so finish runs
            // on that thread once the delay ends.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, Config.POST_DELAY_TIME);

        } else {
            messageDisplay(mainPojo.getMessage());
        }
    }

    /**
     * On success it requests the detail again, so successReport runs a second time and rebuilds
     * the lists and buttons for the new stage.
     */
    @Override
    public void changeStageReport(MainPojo mainPojo) {
        if (mainPojo.getStatus()) {
            messageDisplay(mainPojo.getMessage());
            hitDetailApi();
        } else {
            messageDisplay(mainPojo.getMessage());
        }
    }


    /**
     * The message parameter shadows the field of the same name. OK checks id, then the network,
     * then sends changeStage; the dialog is dismissed in every case.
     */
    private void showPopUp(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Qualified with BillDetailActivity.this because the callback's int parameter,
                // also named id, hides the field.
                if (BillDetailActivity.this.id.isEmpty()) {
                    messageDisplay("Id is not provided.");
                } else {
                    if (isNetworkAvailable()) {
                        billDetailHandler.changeStage(sharedPref.getSharedValue("HEADER"),
                                BillDetailActivity.this.id, stageId);
                    } else {
                        messageDisplay(getString(R.string.internet_connection));
                    }
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog customDialog = builder.create();
        customDialog.show();
        // Once the dialog is not cancelable, back presses and outside taps cannot close it, so
        // only OK or Cancel does.
        customDialog.setCancelable(false);
    }

}
