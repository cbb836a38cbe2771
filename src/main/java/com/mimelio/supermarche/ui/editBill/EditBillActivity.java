/*
 * Lets the user edit an existing bill that arrives as a serialized map under the intent extra
 * bill_data. The form and three image strips (bill, delivery person, vehicle) are filled from that
 * map, the user changes text, status and images, and a validated save sends everything with the
 * bill's _id through the edit presenter. Images come from the gallery or the camera, are
 * compressed and uploaded on a worker thread through the create-bill presenter, and the returned
 * key is appended to the section named by the shared imageFrom field. Each section keeps a display
 * list, whose index 0 is an empty add-image placeholder, and a key list sent on save; the key list
 * is rebuilt from the display list after loading and after each delete. Upload progress uses a
 * static dialog shared by the class, separate from the loader the base activity shows for the save
 * call.
 */
package com.mimelio.supermarche.ui.editBill;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mimelio.supermarche.R;
import com.mimelio.supermarche.model.MainPojo;
import com.mimelio.supermarche.ui.allBill.AllBillActivity;
import com.mimelio.supermarche.ui.createNewBill.presenter.CreateNewBillHandler;
import com.mimelio.supermarche.ui.createNewBill.presenter.CreateNewBillPresenter;
import com.mimelio.supermarche.ui.createNewBill.view.CreateBillView;
import com.mimelio.supermarche.ui.editBill.presenter.EditBillHandler;
import com.mimelio.supermarche.ui.editBill.presenter.EditBillPresenter;
import com.mimelio.supermarche.utils.BaseActivity;
import com.mimelio.supermarche.utils.Config;
import com.mimelio.supermarche.utils.SharedPref;
import com.mimelio.supermarche.view.ActivityView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements ActivityView for the save flow (successReport, showLoader, hideLoader,
 * showFeedbackMessage) and CreateBillView so the create-bill presenter's image upload results come
 * back here.
 */
public class EditBillActivity extends BaseActivity implements ActivityView, CreateBillView {
    /**
     * Presenter that performs the edit; built in initView and called only from saveBill.
     */
    private EditBillHandler editBillHandler;
    ImageView ivBillPic, ivSalespersonPic, ivVehiclePic;
    /**
     * Set to true once a picked or captured file is shown in the matching header image of section
     * 1, 2 or 3.
     */
    private Boolean isImageOn1 = false, isImageOn2 = false, isImageOn3 = false;
    /**
     * Last local file shown in each section's header image after a gallery pick or camera capture.
     */
    private File file1 = null, file2 = null, file3 = null;
    /**
     * Section selector: "1" bill, "2" delivery person, "3" vehicle. It is set before a picker
     * opens, read in onActivityResult to choose the header image, and read again in saveFileName
     * when the upload key returns, so the key goes to whichever section it names at that moment.
     */
    private String imageFrom = "";
    ImageButton  imageButtonBack;
    LinearLayout llBillPic, llSalespersonPic, llVehiclePic;
    Button buttonAddbill;

    private SharedPref sharedPref;

    /**
     * Camera output file; takePicture creates it before launching the camera, and onActivityResult
     * reads its path when the capture result arrives.
     */
    private File mFileTemp = null;
    EditText etSalesPersonName, etContactNumber, etBillNumber, etCompanyName, etBillAmount, etItemNumber, etStatus, etComment;
    TextView etBillDate;
    Spinner spinner;

    /**
     * Request codes that route results in onActivityResult; being final ints set from constants,
     * they can serve as switch case labels there.
     */
    final int imageGalleryRequest = 100, imageCameraCaptureRequest = 200;

    /**
     * textDate is the bill date as a string, set from the loaded bill or the date picker, and it
     * is what validation checks and what save sends. id is the bill's _id from the loaded map and
     * stays empty when no bill_data was passed.
     */
    String keyBill = "", keySales = "", keyVehicle = "", textDate = "", imageFilePrefix = "", id = "";
    /**
     * Upload keys sent on save, one list per section, holding no placeholder;
     * changeAndMakeArrayAgain replaces each list with a new one rebuilt from its display list.
     */
    ArrayList<String> jsonArrayKeyBill, jsonArrayKeySales, jsonArrayKeyVehicle;
    RelativeLayout rlBigProfile;
    RecyclerView rvImgUploadBill, rvImgUploadSales, rvImgUploadVehicle;

    ImageView imgBig, imgClose;
    /**
     * Display lists backing the three strips; index 0 is the empty-string add-image tile and later
     * entries are image keys.
     */
    ArrayList<Object> imagesListBill, imagesListSalesPerson, imagesListVehiclePic;
    AdapterSalesImages adapterSalesImages;
    AdapterBillImages adapterBillImages;
    AdapterVehicleImages adapterVehicleImages;
    TextView tvStatusDetail;
    EditText etCompanyMobile, etBoxUnits;

    protected CreateNewBillHandler createNewBillHandler;

    /**
     * Status picked in the spinner, with the label Approved stored as Approve.
     */
    String status = "";
    /**
     * Spinner entries; setDataInView relies on Error being at index 1 and Approved at index 0.
     */
    String[] statusArray = {"Approved", "Error"};
    RelativeLayout rlStatusDetail;
    /**
     * Bill passed in under bill_data; when the extra is absent it stays null and the form starts
     * empty.
     */
    private HashMap<Object, Object> billData;
    /**
     * True only between setDataInView and the spinner's next selection callback, so the status
     * loaded from the bill is not overwritten by the spinner's initial selection.
     */
    private boolean keepLoadedStatus = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_bill);
        //initializing the views
        initView();
        //click listeners on views
        clicks(this);

    }

    //finding ids of the layout views
    private void initView() {
        // The extra is read only when present and cast without a check to a map; the keys read in
        // setDataInView must exist with the expected value types.
        if (getIntent().hasExtra("bill_data")) {
            billData = (HashMap<Object, Object>) getIntent().getSerializableExtra("bill_data");
        }
        sharedPref = new SharedPref(this);
        // Builds the string uploads/<userId>/ from the userId stored in shared preferences.
        imageFilePrefix = "uploads/" + sharedPref.getSharedValue("userId") + "/";
        // The edit presenter is created with this activity; saveBill delegates the edit call to
        // it.
        editBillHandler = new EditBillPresenter(this, this);

        imgClose = findViewById(R.id.imgClose);

        llBillPic = findViewById(R.id.llBillPic);

        llSalespersonPic = findViewById(R.id.llSalesPersonPic);

        llVehiclePic = findViewById(R.id.llVehiclePic);

        imageButtonBack = findViewById(R.id.back_btn);

        ivBillPic = findViewById(R.id.ivBillPic);

        ivSalespersonPic = findViewById(R.id.ivSalesPersonPic);

        ivVehiclePic = findViewById(R.id.ivVehiclePic);

        imgBig = findViewById(R.id.imgBig);

        rlBigProfile = findViewById(R.id.rlBigProfile);
        etBillAmount = findViewById(R.id.etBillAmount);
        etSalesPersonName = findViewById(R.id.etSalesPersonName);
        etContactNumber = findViewById(R.id.etContactNumber);
        etCompanyName = findViewById(R.id.etCompanyName);
        etBillDate = findViewById(R.id.etBillDate);
        etItemNumber = findViewById(R.id.etItemNumber);
        etCompanyMobile = findViewById(R.id.etCompanyMobile);
        etBoxUnits = findViewById(R.id.etBoxUnits);
        etStatus = findViewById(R.id.etStatus);
        etBillNumber = findViewById(R.id.etBillNumber);
        etComment = findViewById(R.id.etComment);
        spinner = findViewById(R.id.spinnerStatusDetail);
        buttonAddbill = findViewById(R.id.buttonAddBill);
        tvStatusDetail = findViewById(R.id.tvStatusDetail);
        rlStatusDetail = findViewById(R.id.rlStatusDetail);
        // The spinner shows the two statusArray labels, with a one-line layout for the dropdown
        // rows.
        ArrayAdapter aa = new ArrayAdapter(this, android.R.layout.simple_expandable_list_item_1, statusArray);
        aa.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        spinner.setAdapter(aa);
        // The create-bill presenter is used on this screen for uploadImages; this activity is
        // passed as its view, which is why CreateBillView is implemented.
        createNewBillHandler = new CreateNewBillPresenter(this, this, this);

        imagesListBill = new ArrayList<>();
        imagesListBill.clear();
        // Every list starts with one empty string, which the adapters draw as the add-image tile
        // at position 0.
        imagesListBill.add("");

        imagesListSalesPerson = new ArrayList<>();
        imagesListSalesPerson.clear();
        imagesListSalesPerson.add("");

        imagesListVehiclePic = new ArrayList<>();
        imagesListVehiclePic.clear();
        imagesListVehiclePic.add("");

        // Key lists start empty and are filled by changeAndMakeArrayAgain after loading or by
        // saveFileName after each upload.
        jsonArrayKeyBill = new ArrayList<>();
        jsonArrayKeySales = new ArrayList<>();
        jsonArrayKeyVehicle = new ArrayList<>();

        rvImgUploadBill = findViewById(R.id.rvImgUploadBill);
        // Each strip scrolls horizontally with its own layout manager, since a layout manager
        // cannot be shared between RecyclerViews.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvImgUploadBill.setLayoutManager(layoutManager);
        adapterBillImages = new AdapterBillImages();
        rvImgUploadBill.setAdapter(adapterBillImages);

        rvImgUploadSales = findViewById(R.id.rvImgUploadSales);
        RecyclerView.LayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvImgUploadSales.setLayoutManager(layoutManager1);
        adapterSalesImages = new AdapterSalesImages();
        rvImgUploadSales.setAdapter(adapterSalesImages);

        rvImgUploadVehicle = findViewById(R.id.rvImgUploadVehicle);
        RecyclerView.LayoutManager layoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvImgUploadVehicle.setLayoutManager(layoutManager2);
        adapterVehicleImages = new AdapterVehicleImages();
        rvImgUploadVehicle.setAdapter(adapterVehicleImages);

        // Runs last because it fills the lists and adapters created above.
        if (billData != null) {
            setDataInView();
        }
    }

    //click listeners on views
    private void clicks(final Activity activity) {
        // Closing the full-size overlay hides it again; the back button does the same.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlBigProfile.setVisibility(View.GONE);
            }
        });

        imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The date field is a TextView that opens a picker on tap instead of taking typed input.
        etBillDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                // The picker opens on today's date, not on the bill's loaded date.
                DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // Calendar months start at 0, hence the +1. For example
                                // monthOfYear 0 and dayOfMonth 9 give "1-9-" followed by the year,
                                // with no zero padding.
                                textDate = (monthOfYear + 1) + "-" + dayOfMonth + "-" + year;
                                etBillDate.setText(textDate);
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        // Records section "1" so the chosen image and its upload key go to the bill strip; both
        // branches do the same thing.
        llBillPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isImageOn1) {
                    imageFrom = "1";
                    showDocPopup();
                } else {
                    imageFrom = "1";
                    showDocPopup();
                }
            }
        });

        // Records section "2" so the chosen image and its key go to the delivery person strip.
        llSalespersonPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isImageOn2) {
                    imageFrom = "2";
                    showDocPopup();
                } else {
                    imageFrom = "2";
                    showDocPopup();
                }
            }
        });

        // Records section "3" so the chosen image and its key go to the vehicle strip.
        llVehiclePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isImageOn3) {
                    imageFrom = "3";
                    showDocPopup();
                } else {
                    imageFrom = "3";
                    showDocPopup();
                }
            }
        });

        // Tapping anywhere on the status row opens the spinner's dropdown.
        rlStatusDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinner.performClick();
            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {
                // Swallows the first callback after loading so tvStatusDetail keeps the bill's
                // stored status, then clears the flag so later picks take effect.
                if (keepLoadedStatus) {
                    keepLoadedStatus = false;
                    return;
                }
                status = spinner.getSelectedItem().toString();
                // The label Approved is stored and shown as Approve; that displayed text is what
                // save sends as billStatus.
                if (status.equalsIgnoreCase("Approved")) {
                    status = "Approve";
                }
                tvStatusDetail.setText(status);

            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        //edit bill button click
        buttonAddbill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing in this handler runs when isNetworkAvailable returns false.
                if (isNetworkAvailable()) {
                    hideKeyBoard(buttonAddbill);
                    // Checks run in this order; the first failing one shows its message and no
                    // save happens.
                    if (etSalesPersonName.getText().toString().isEmpty()) {
                        messageDisplay("Provide Delivery Person name.");
                    } else if (etContactNumber.getText().toString().isEmpty()) {
                        messageDisplay("Provide mobile number.");
                    } else if (etContactNumber.getText().toString().length() < Config.MOBILE_NUMBER_LENGTH) {
                        messageDisplay("Provide correct mobile number.");
                    } else if (etBillNumber.getText().toString().isEmpty()) {
                        messageDisplay("Provide bill number");
                    } else if (etCompanyName.getText().toString().isEmpty()) {
                        messageDisplay("Provide company name.");
                    } else if (textDate.isEmpty()) {
                        messageDisplay("Provide the date on the bill.");
                    } else if (etBillAmount.getText().toString().isEmpty()) {
                        messageDisplay("Provide the amount printed on the bill.");
                    } else if (etItemNumber.getText().toString().isEmpty()) {
                        messageDisplay("Provide the number of the items");
                    } else if (tvStatusDetail.getText().toString().isEmpty()) {
                        messageDisplay("Provide bill's status!");
                    } else if (jsonArrayKeyBill.size() == 0) {
                        messageDisplay("Provide bill's image.");
                    } else if (etCompanyMobile.getText().toString().isEmpty()) {
                        messageDisplay("Provide company's mobile number.");
                    } else if (etBoxUnits.getText().toString().isEmpty()) {
                        messageDisplay("Provide number of units of the boxes.");
                    } else {
                        //all validations passed
                        saveBill(sharedPref.getSharedValue("HEADER"), etSalesPersonName.getText().toString(), etContactNumber.getText().toString(), etBillNumber.getText().toString(), etCompanyName.getText().toString(),
                                textDate, etBillAmount.getText().toString(), etItemNumber.getText().toString(), tvStatusDetail.getText().toString(), etComment.getText().toString(), jsonArrayKeySales, jsonArrayKeyBill, jsonArrayKeyVehicle, etCompanyMobile.getText().toString(), etBoxUnits.getText().toString());
                    }
                }
            }
        });
    }

    //saves the form as an edit of the bill given in bill_data
    protected void saveBill(String header, String salesMan, String salesManMobile, String billNumber, String companyName, String billDate, String billAmount, String itemCount, String billStatus, String comment, ArrayList<String> images, ArrayList<String> billImages, ArrayList<String> vehicleImages, String companyMobile, String boxUnit) {
        // Adds the loaded bill's id, which identifies the bill to edit; it is empty when the
        // screen opened without bill_data.
        editBillHandler.editBill(header, salesMan, salesManMobile, billNumber, companyName, billDate, billAmount, itemCount, billStatus, comment, images, billImages, vehicleImages, id, companyMobile, boxUnit);
    }

    @SuppressLint("SetTextI18n")
    private void setDataInView() {
        // Concatenating with an empty string turns any stored value, numbers included, into text
        // for the fields.
        id = "" + billData.get("_id");
        etSalesPersonName.setText("" + billData.get("salesMan"));
        // Moves the cursor to the end of the loaded name.
        etSalesPersonName.setSelection(etSalesPersonName.getText().length());
        etContactNumber.setText("" + billData.get("salesManPhone"));
        etBillNumber.setText("" + billData.get("billNumber"));
        etCompanyName.setText("" + billData.get("companyName"));
        etBillDate.setText("" + billData.get("billDate"));
        // Mirrors the loaded date into textDate so validation passes without picking the date
        // again.
        textDate = "" + billData.get("billDate");
        etBillAmount.setText("" + billData.get("billAmount"));
        etItemNumber.setText("" + billData.get("itemsCount"));
        tvStatusDetail.setText("" + billData.get("billStatus"));
        //the spinner's first callback is no choice: it starts on the loaded status, which stays
        spinner.setSelection("Error".equals(billData.get("billStatus")) ? 1 : 0);
        // The spinner listener is registered later, in clicks; it clears this flag on its first
        // callback.
        keepLoadedStatus = true;
        etComment.setText("" + billData.get("comment"));
        etCompanyMobile.setText("" + billData.get("companyMobile"));
        etBoxUnits.setText("" + billData.get("boxUnits"));

        // Each image list from the map is appended after the placeholder, skipping blank or
        // whitespace-only entries, so the placeholder stays the only empty entry in the list.
        ArrayList<String> billImage = (ArrayList<String>) billData.get("billImage");
        if (billImage != null) {
            for (int i = 0; i < billImage.size(); i++) {
                if (!billImage.get(i).trim().equals("")) {
                    imagesListBill.add(billImage.get(i));
                }
            }
        }

        ArrayList<String> salesManImage = (ArrayList<String>) billData.get("salesManImage");
        if (salesManImage != null) {
            for (int i = 0; i < salesManImage.size(); i++) {
                if (!salesManImage.get(i).trim().equals("")) {
                    imagesListSalesPerson.add(salesManImage.get(i));
                }
            }
        }

        ArrayList<String> vehicleImage = (ArrayList<String>) billData.get("vehicleImage");
        if (vehicleImage != null) {
            for (int i = 0; i < vehicleImage.size(); i++) {
                if (!vehicleImage.get(i).trim().equals("")) {
                    imagesListVehiclePic.add(vehicleImage.get(i));
                }
            }
        }

        // Redraws the strips after all three lists are filled.
        adapterBillImages.notifyDataSetChanged();
        adapterSalesImages.notifyDataSetChanged();
        adapterVehicleImages.notifyDataSetChanged();

        // Rebuilds the key lists from the loaded images so a save without image changes resends
        // the existing keys. For example, bill display list ["", "a", "b"] gives keys ["a", "b"].
        changeAndMakeArrayAgain("1");
        changeAndMakeArrayAgain("2");
        changeAndMakeArrayAgain("3");

        //index 0 of each list is the empty "add image" placeholder
        if (imagesListBill.size() > 1) {
            // The first real image (index 1) of each section is remembered and shown in the header
            // image, loaded by its key appended to the image_prefix_s3 string; with only the
            // placeholder present, the camera icon is shown instead.
            keyBill = imagesListBill.get(1).toString();
            Glide.with(EditBillActivity.this).load(getString(R.string.image_prefix_s3) + imagesListBill.get(1)).into(ivBillPic);
        } else {
            ivBillPic.setImageResource(R.drawable.ic_camera_alt_blue_grey_100_36dp);
        }

        if (imagesListVehiclePic.size() > 1) {
            keyVehicle = imagesListVehiclePic.get(1).toString();
            Glide.with(EditBillActivity.this).load(getString(R.string.image_prefix_s3) + imagesListVehiclePic.get(1)).into(ivVehiclePic);
        } else {
            ivVehiclePic.setImageResource(R.drawable.ic_camera_alt_blue_grey_100_36dp);
        }

        if (imagesListSalesPerson.size() > 1) {
            keySales = imagesListSalesPerson.get(1).toString();
            Glide.with(EditBillActivity.this).load(getString(R.string.image_prefix_s3) + imagesListSalesPerson.get(1)).into(ivSalespersonPic);
        } else {

            ivSalespersonPic.setImageResource(R.drawable.ic_camera_alt_blue_grey_100_36dp);
        }

    }

    //success report on editing bill API
    @Override
    public void successReport(MainPojo mainPojo) {
        // On a true status the message is shown and the jump to the bill list waits
        // Config.POST_DELAY_TIME milliseconds so the message can be read; on false only the
        // message is shown and the form stays open for another try.
        if (mainPojo.getStatus()) {
            messageDisplay(mainPojo.getMessage());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Opens the bill list and closes this screen so back does not return to the
                    // edited form.
                    startActivity(new Intent(getBaseContext(), AllBillActivity.class));
                    finish();
                }
            }, Config.POST_DELAY_TIME);

        } else {
            messageDisplay(mainPojo.getMessage());
        }
    }

    //shows loader on interaction with API
    @Override
    public void showLoader() {
        // Loader for the save call, owned by the base activity; the upload dialog below is a
        // separate one.
        showProgressDialog(this);
    }

    //hides loader on success or failure of API
    @Override
    public void hideLoader() {
        hideProgressDialog();
    }

    //shows error or warning messages based on failures of validations
    @Override
    public void showFeedbackMessage(String message) {
        // Also closes the static upload dialog, so a failed upload reported here does not leave it
        // showing.
        hideThisProgressDialog();
        messageDisplay(message);
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void showDocPopup() {
        // Source chooser: the negative button opens the gallery and the positive button opens the
        // camera.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(getString(R.string.upload_pics));
        alertDialog.setMessage("Please select from where you want to choose");
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Gallery", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Runtime permission checks apply only from Android M; below it the picker opens
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int permissionCheck = checkSelfPermission(
                            Manifest.permission.READ_EXTERNAL_STORAGE);
                    int permissionCheck1 = checkSelfPermission(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    // The gallery path needs read and write storage permission; otherwise
                    // makeRequest2 asks under request code 2.
                    if (permissionCheck == PackageManager.PERMISSION_GRANTED &&
                            permissionCheck1 == PackageManager.PERMISSION_GRANTED) {
                        openGallery();
                    } else {
                        makeRequest2();
                    }

                } else {
                    openGallery();
                }
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Camera", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int permissionCheck = checkSelfPermission(
                            Manifest.permission.READ_EXTERNAL_STORAGE);
                    int permissionCheck1 = checkSelfPermission(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int permissionCheck2 = checkSelfPermission(
                            Manifest.permission.CAMERA);

                    // The camera path needs storage read, storage write and camera permission;
                    // otherwise makeRequest1 asks under request code 1.
                    if (permissionCheck == PackageManager.PERMISSION_GRANTED &&
                            permissionCheck1 == PackageManager.PERMISSION_GRANTED &&
                            permissionCheck2 == PackageManager.PERMISSION_GRANTED) {

                        takePicture();

                    } else {
                        makeRequest1();
                    }
                } else {
                    takePicture();
                }


            }
        });
        alertDialog.show();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void makeRequest2() {
        // Asks for write, read and camera permission under code 2; the callback for code 2 checks
        // only the first two results, write and read, before opening the gallery.
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        requestPermissions(permissions, 2);
    }

    //Opening gallery to choose the images
    private void openGallery() {
        // Lets the user pick one image; the result returns under imageGalleryRequest.
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        pickIntent.setType("image/*");
        startActivityForResult(pickIntent, imageGalleryRequest);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void makeRequest1() {
        // Write, read, camera in this order; the callback for code 1 checks result indexes 0, 1
        // and 2 in the same order.
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        requestPermissions(permissions, 1);
    }

    //starting camera to capture images
    private void takePicture() {

        // Each capture gets a fresh output file before the camera starts.
        createFileAndDeleteOldFile();

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(this,
                getPackageName() + ".provider", mFileTemp) : Uri.fromFile(mFileTemp));

        try {
            // If no camera app can take the intent, the error is printed and no result comes back.
            startActivityForResult(intent, imageCameraCaptureRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //creates file on camera and deletes the older one to avoid duplicate names
    private void createFileAndDeleteOldFile() {
        // The millisecond timestamp gives each capture its own name in the external storage root;
        // any existing file with that name is removed first.
        mFileTemp = new File(Environment.getExternalStorageDirectory(), "vehicle_images" + System.currentTimeMillis() + ".jpeg");

        if (mFileTemp.exists()) {
            mFileTemp.delete();
        }

    }

    //permission request call back
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results are matched to the request codes used in makeRequest1 (1) and makeRequest2 (2).
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        switch (requestCode) {
            case 1:

                // Code 1 needs all three grants before the camera opens; a partial grant shows the
                // settings hint instead.
                if (grantResults.length > 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    Log.i("", "Permission has been granted by user");


                    takePicture();

                } else {

                    showMessageDialog("You need to allow the permissions from\n" +
                            "Phone Settings -> Apps --> 37 Super Marche --> Permissions\n" +
                            "to allow the permissions");
                }
                break;
            case 2:

                // Code 2 opens the gallery once the first two results, write and read storage, are
                // granted.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                    openGallery();
                } else {

                    showMessageDialog(getString(R.string.permission_message));
                }
                break;
        }

    }

    //permission not granted dialog
    @SuppressLint("RtlHardcoded")
    private void showMessageDialog(String message) {
        // Dialog shown when a permission request is refused; the Ok button only dismisses it.
        AlertDialog alertDialogBuilder = new AlertDialog.Builder(this, R.style.MyDialogTheme).
                create();
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setButton(AlertDialog.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialogBuilder.show();

        // Must call show() prior to fetching text view
        TextView messageView = (TextView) alertDialogBuilder.findViewById(android.R.id.message);
        // Left-aligns the multi-line settings instructions.
        messageView.setGravity(Gravity.LEFT);
    }

    //result from gallery and camera
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case imageGalleryRequest:
                try {
                    // Resolves the picked content URI to a file path through the MediaStore DATA
                    // column of the first row; the upload and the preview both need a real file.
                    final String[] filePath = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(data.getData(), filePath, null, null, null);
                    int columnIndex = cursor.getColumnIndexOrThrow(filePath[0]);
                    cursor.moveToFirst();

                    final String path = cursor.getString(columnIndex);
                    cursor.close();

                    final File imgFile = new File(path);

                    // Compression and upload run on a new thread so decoding and file writes stay
                    // off the UI thread.
                    Thread th = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                System.out.println("PICTURE PATH " + path);
                                uploadImageToServer(path);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    th.start();

                    // The preview is drawn from the local file while the upload is still running;
                    // the strip only changes when the key comes back.
                    if (imgFile.exists()) {

                        switch (imageFrom) {
                            case "1":

                                Glide.with(EditBillActivity.this).load(imgFile).into(ivBillPic);
                                isImageOn1 = true;
                                file1 = imgFile;
                                break;

                            case "2":
                                Glide.with(EditBillActivity.this).load(imgFile).into(ivSalespersonPic);
                                isImageOn2 = true;
                                file2 = imgFile;
                                break;

                            case "3":
                                Glide.with(EditBillActivity.this).load(imgFile).into(ivVehiclePic);
                                isImageOn3 = true;
                                file3 = imgFile;
                                break;

                            default:
                                break;
                        }

                    }

                } catch (Exception e) {
                    // Any exception in resolving the path or starting the upload is logged and the
                    // pick is dropped.
                    Log.e("tag", "Error while creating temp file", e);
                }
                break;

            case imageCameraCaptureRequest:
                // Only a successful capture is handled; a cancelled capture leaves the lists and
                // previews unchanged.
                if (requestCode == imageCameraCaptureRequest && resultCode == RESULT_OK) {

                    // Uses the file created in takePicture, which the camera app wrote through the
                    // URI passed in EXTRA_OUTPUT.
                    final File imgFile1 = new File(mFileTemp.getPath());

                    Thread th1 = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                System.out.println("PICTURE PATH " + String.valueOf(imgFile1));
                                uploadImageToServer(String.valueOf(imgFile1));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    th1.start();

                    if (imgFile1.exists()) {
                        switch (imageFrom) {
                            case "1":
                                Glide.with(EditBillActivity.this).load(imgFile1).into(ivBillPic);
                                isImageOn1 = true;
                                file1 = imgFile1;
                                break;

                            case "2":
                                Glide.with(EditBillActivity.this).load(imgFile1).into(ivSalespersonPic);
                                isImageOn2 = true;
                                file2 = imgFile1;
                                break;

                            case "3":
                                Glide.with(EditBillActivity.this).load(imgFile1).into(ivVehiclePic);
                                isImageOn3 = true;
                                file3 = imgFile1;
                                break;

                            default:
                                break;
                        }

                    }
                }

                break;


            default:
                break;
        }


    }

    //uploading the images to the server and getting the key in return
    public void uploadImageToServer(String imagePath) {

        // Runs on the worker thread started in onActivityResult.
        if (isNetworkAvailable()) {
            ArrayList<MultipartBody.Part> listMultipartBodyPart = new ArrayList<>();
            File file = null;
            try {
                // Uploads a compressed copy from the cache directory instead of the original
                // image.
                file = compressImage(new File(imagePath));
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Sends one multipart part named file with type image/jpeg, named after the copied
            // file.
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            listMultipartBodyPart.add(body);

            // The dialog is created and shown on the UI thread because this method runs on the
            // worker thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showThisProgressDialog(EditBillActivity.this);
                }
            });
            // Authenticates with the HEADER value from shared preferences; the reply comes back
            // through imageUploadedSuccessReport.
            createNewBillHandler.uploadImages(sharedPref.getSharedValue("HEADER"), listMultipartBodyPart);

        } else {
            messageDisplay(getResources().getString(R.string.internet_connection));
        }

    }

    //getting the result of the images uploaded to the server
    @Override
    public void imageUploadedSuccessReport(MainPojo response) {
        // Hides the upload dialog on the UI thread whatever the outcome.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideThisProgressDialog();
            }
        });
        if (response.getStatus()) {
            // Stores the returned key in the section that imageFrom names when the reply arrives.
            saveFileName(response.getData().getKey());
        } else {
            messageDisplay(response.getMessage());
        }
    }

    //compressing a copy of the picked image in the app's cache to reduce the upload size
    private File compressImage(File file) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The bitmap is turned upright using the original file's EXIF tag before scaling, so the
        // upload keeps the orientation the photo was taken in.
        Bitmap bmp = imageRotation(BitmapFactory.decodeFile(file.getAbsolutePath()), file.getAbsolutePath());

        // Scales to 512 pixels wide and keeps the aspect ratio. For example a 2048x1536 image
        // becomes 512x384 (1536 × 512 / 2048), and a 1000x3000 one becomes 512x1536; the JPEG is
        // written at quality 80.
        Bitmap.createScaledBitmap(bmp, 512, (int) (bmp.getHeight() * (512.0 / bmp.getWidth())), true)
                .compress(Bitmap.CompressFormat.JPEG, 80, bos);
        byte[] bitmapdata = bos.toByteArray();

        // The copy keeps the original file name inside the cache directory, replacing any earlier
        // copy with the same name.
        File copy = new File(getCacheDir(), file.getName());
        FileOutputStream fos = new FileOutputStream(copy);
        try {
            fos.write(bitmapdata);
            fos.flush();
        } finally {
            fos.close();
        }

        return copy;
    }

    //rotating the image according to its EXIF orientation
    private Bitmap imageRotation(Bitmap bmp, String file) throws IOException {
        // The orientation comes from the file, since a decoded bitmap carries no EXIF data; a
        // missing tag counts as normal.
        ExifInterface ei = new ExifInterface(file);
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        // Only the three rotations are applied; flipped or transposed orientations return the
        // bitmap unchanged.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                bmp = rotateImage(bmp, 90f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                bmp = rotateImage(bmp, 180f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                bmp = rotateImage(bmp, 270f);
                break;
            case ExifInterface.ORIENTATION_NORMAL:
                break;
        }
        return bmp;
    }

    private Bitmap rotateImage(Bitmap source, Float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Builds a new rotated bitmap; a 90 or 270 degree turn swaps width and height, so a
        // 4000x3000 source becomes 3000x4000.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, false);
    }

    //saving the keys for the images and displaying the images on the recycler view
    private void saveFileName(String key) {
        // Each key is added to both the key list and the display list, keeping them in step; new
        // keys come after the loaded ones.
        switch (imageFrom) {
            case "1":
                keyBill = key;
                jsonArrayKeyBill.add(key);
                System.out.println("key-bills:  " + jsonArrayKeyBill);
                imagesListBill.add(key);
                adapterBillImages.notifyDataSetChanged();


                break;

            case "2":
                keySales = key;
                jsonArrayKeySales.add(key);
                System.out.println("key-sales:" + jsonArrayKeySales);
                imagesListSalesPerson.add(key);
                adapterSalesImages.notifyDataSetChanged();


                break;

            case "3":
                keyVehicle = key;
                jsonArrayKeyVehicle.add(key);
                System.out.println("key-vehicle:" + jsonArrayKeyVehicle);
                imagesListVehiclePic.add(key);
                adapterVehicleImages.notifyDataSetChanged();

                break;

            default:
                break;
        }
    }

    //dialog to view or delete the images
    private void showPopupViewDelete(final String imageType, final int position) {

        // View or delete the image at a strip position above 0; position 0 opens the source
        // chooser instead.
        final AlertDialog alertDialog = new AlertDialog.Builder(EditBillActivity.this).create();
        alertDialog.setTitle("Images");
        alertDialog.setMessage(null);
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "VIEW", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (imageType) {
                    case "1":
                        // Shows the full-size overlay, which imgClose or the back button hides.
                        rlBigProfile.setVisibility(View.VISIBLE);
                        Glide.with(EditBillActivity.this.getBaseContext()).load(getString(R.string.image_prefix_s3) + imagesListBill.get(position)).into(imgBig);
                        break;

                    case "2":
                        rlBigProfile.setVisibility(View.VISIBLE);
                        Glide.with(getBaseContext()).load(getString(R.string.image_prefix_s3) + imagesListSalesPerson.get(position)).into(imgBig);
                        break;

                    case "3":
                        rlBigProfile.setVisibility(View.VISIBLE);
                        Glide.with(getBaseContext()).load(getString(R.string.image_prefix_s3) + imagesListVehiclePic.get(position)).into(imgBig);
                        break;

                    default:
                        break;
                }
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "DELETE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (imageType) {
                    case "1":

                        // Removes the entry by index, redraws the strip, then rebuilds the key
                        // list so the removed key is not sent on save.
                        imagesListBill.remove(position);
                        adapterBillImages.notifyDataSetChanged();
                        changeAndMakeArrayAgain(imageType);
                        break;

                    case "2":

                        imagesListSalesPerson.remove(position);
                        adapterSalesImages.notifyDataSetChanged();
                        changeAndMakeArrayAgain(imageType);
                        break;

                    case "3":

                        imagesListVehiclePic.remove(position);
                        adapterVehicleImages.notifyDataSetChanged();
                        changeAndMakeArrayAgain(imageType);
                        break;

                    default:
                        break;
                }

            }
        });
        // Dialog buttons exist only once the dialog is shown, so their text color is set in
        // onShow.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {

                Button positive = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                positive.setTextColor(Color.BLACK);

                Button negative = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                negative.setTextColor(Color.BLACK);
            }
        });
        alertDialog.show();

    }

    //clearing the images keys array and adding the new keys for the images
    private void changeAndMakeArrayAgain(String imageType) {
        // Replaces the section's key list with the display list minus the placeholder entry added
        // as the empty-string literal in initView. For example ["", "k1", "k2"] after deleting
        // position 1 becomes ["", "k2"], giving keys ["k2"].
        switch (imageType) {
            case "1":
                jsonArrayKeyBill = new ArrayList<>();

                for (int i = 0; i < imagesListBill.size(); i++) {
                    if (imagesListBill.get(i) != "") {
                        jsonArrayKeyBill.add(imagesListBill.get(i).toString());
                    }
                }
                System.out.println("REMAINING LIST " + jsonArrayKeyBill);
                break;
            case "2":
                jsonArrayKeySales = new ArrayList<>();
                for (int i = 0; i < imagesListSalesPerson.size(); i++) {
                    if (imagesListSalesPerson.get(i) != "") {
                        jsonArrayKeySales.add(imagesListSalesPerson.get(i).toString());
                    }
                }
                System.out.println("REMAINING LIST " + jsonArrayKeySales);
                break;

            case "3":
                jsonArrayKeyVehicle = new ArrayList<>();
                for (int i = 0; i < imagesListVehiclePic.size(); i++) {
                    if (imagesListVehiclePic.get(i) != "") {
                        jsonArrayKeyVehicle.add(imagesListVehiclePic.get(i).toString());
                    }
                }

                System.out.println("REMAINING LIST " + jsonArrayKeyVehicle);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The progress dialog is held in a static field, so it is dismissed and released before
        // the activity is destroyed.
        hideThisProgressDialog();
        super.onDestroy();
    }

    //action on press of back button of the activity
    @Override
    public void onBackPressed() {
        // Back first closes the full-size overlay; only a second press leaves the screen.
        if (rlBigProfile.getVisibility() == View.VISIBLE) {
            rlBigProfile.setVisibility(View.GONE);
        } else
            finish();
    }

    //recycler view for vehicle images
    public class AdapterVehicleImages extends RecyclerView.Adapter<AdapterVehicleImages.HomeViewHolder> {

        @NonNull
        @Override
        public HomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(EditBillActivity.this).inflate(R.layout.inflate_images_add_bill, parent, false);
            return new HomeViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return imagesListVehiclePic.size();
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull HomeViewHolder holder, final int position) {
            // The add tile has no remove cross.
            if (position == 0) {
                holder.ico_cross.setVisibility(View.GONE);

            }

            System.out.println("URL VEHICLE---->>>>> " + getString(R.string.image_prefix_s3) + imagesListVehiclePic.get(position));
            // Positions above 0 load their key appended to the image_prefix_s3 string; the add
            // tile shows the dashed border drawable.
            if (position > 0 && imagesListVehiclePic.get(position) != null) {
                Glide.with(EditBillActivity.this).load(getString(R.string.image_prefix_s3) + imagesListVehiclePic.get(position)).into(holder.imgDoc);
            } else {

                holder.imgDoc.setImageResource(R.drawable.dash_border);
            }


            // The position is fixed when the row is bound and is used as the index for view or
            // delete, so the strip is redrawn in full after each removal.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (position == 0) {
                        imageFrom = "3";
                        showDocPopup();
                    } else {
                        showPopupViewDelete("3", position);
                    }


                }
            });
            holder.ico_cross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }

        class HomeViewHolder extends RecyclerView.ViewHolder {
            ImageView imgDoc, ico_cross;

            HomeViewHolder(@NonNull View itemView) {
                super(itemView);
                imgDoc = itemView.findViewById(R.id.imgDoc);
                ico_cross = itemView.findViewById(R.id.ico_cross);
            }
        }
    }

    //recycler view for sales images
    public class AdapterSalesImages extends RecyclerView.Adapter<AdapterSalesImages.HomeViewHolder> {

        @NonNull
        @Override
        public HomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(EditBillActivity.this).inflate(R.layout.inflate_images_add_bill, parent, false);
            return new HomeViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return imagesListSalesPerson.size();
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull HomeViewHolder holder, final int position) {
            if (position == 0) {
                holder.ico_cross.setVisibility(View.GONE);

            }

            System.out.println("URL SALES ---->>>>> " + getString(R.string.image_prefix_s3) + imagesListSalesPerson.get(position));
            if (position > 0 && imagesListSalesPerson.get(position) != null) {
                Glide.with(EditBillActivity.this).load(getString(R.string.image_prefix_s3) + imagesListSalesPerson.get(position)).into(holder.imgDoc);
            } else {

                holder.imgDoc.setImageResource(R.drawable.dash_border);
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (position == 0) {
                        imageFrom = "2";
                        showDocPopup();
                    } else {
                        showPopupViewDelete("2", position);
                    }


                }
            });
            holder.ico_cross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }

        class HomeViewHolder extends RecyclerView.ViewHolder {
            ImageView imgDoc, ico_cross;

            HomeViewHolder(@NonNull View itemView) {
                super(itemView);
                imgDoc = itemView.findViewById(R.id.imgDoc);
                ico_cross = itemView.findViewById(R.id.ico_cross);
            }
        }
    }

    //recycler view for the bill images
    public class AdapterBillImages extends RecyclerView.Adapter<AdapterBillImages.HomeViewHolder> {

        @NonNull
        @Override
        public HomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(EditBillActivity.this).inflate(R.layout.inflate_images_add_bill, parent, false);
            return new HomeViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return imagesListBill.size();
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull HomeViewHolder holder, final int position) {
            if (position == 0) {
                holder.ico_cross.setVisibility(View.GONE);

            }

            System.out.println("URL ---->>>>> " + getString(R.string.image_prefix_s3) + imagesListBill.get(position));
            if (position > 0 && imagesListBill.get(position) != null) {
                Glide.with(EditBillActivity.this).load(getString(R.string.image_prefix_s3) + imagesListBill.get(position)).into(holder.imgDoc);
            } else {

                holder.imgDoc.setImageResource(R.drawable.dash_border);
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (position == 0) {
                        imageFrom = "1";
                        showDocPopup();
                    } else {
                        showPopupViewDelete("1", position);
                    }


                }
            });
            holder.ico_cross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }

        class HomeViewHolder extends RecyclerView.ViewHolder {
            ImageView imgDoc, ico_cross;

            HomeViewHolder(@NonNull View itemView) {
                super(itemView);
                imgDoc = itemView.findViewById(R.id.imgDoc);
                ico_cross = itemView.findViewById(R.id.ico_cross);
            }
        }
    }


    @Override
    public void billAddedSuccessReport(MainPojo response) {

    }

    /**
     * One dialog shared across the class; it keeps the Context it was built with until
     * hideThisProgressDialog clears it.
     */
    static ProgressDialog pDialog;

    public static void showThisProgressDialog(Context context) {
        // When a dialog already exists the call returns, so uploads that overlap share one dialog
        // and the first hide closes it.
        if (pDialog != null) {
            return;
        }

        pDialog = new ProgressDialog(context, R.style.ProgressDialog);

        // Small spinner style, and no cancelling by back or outside touch while an upload runs.
        pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        /** Dialog Must be setCancelable to false. **/
        pDialog.setCancelable(false);

        pDialog.show();
    }

    public static void hideThisProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        // The field is cleared even when the dialog was not showing, so the next show builds a new
        // dialog.
        pDialog = null;
    }
}
