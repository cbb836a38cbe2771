/*
 * Shows a store's bills in a list and lets the user narrow them through a full-screen filter
 * dialog. Network work goes through an AllBillHandler built in initView, and its results come back
 * through the AllBillView callbacks successReport, filterBillReport and setStages, which replace
 * the bill list or the stage list and rebuild the matching adapter. The stored "storeId" and
 * "today" preferences fix the store and the default period used by onResume and the dialog's reset
 * button. The dialog keeps the chosen period in type and the chosen stages in arrayListStages
 * until Apply sends them. Tapping a bill stores its id under "UNIQUE_BILL_ID" and opens
 * BillDetailActivity.
 */
package com.mimelio.supermarche.ui.allBill;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.mimelio.supermarche.R;
import com.mimelio.supermarche.databinding.ActivityAllBillBinding;
import com.mimelio.supermarche.model.Bill;
import com.mimelio.supermarche.model.BillDetailsModel;
import com.mimelio.supermarche.model.MainPojo;
import com.mimelio.supermarche.model.Stage;
import com.mimelio.supermarche.ui.allBill.adapter.FilterAdapter;
import com.mimelio.supermarche.ui.allBill.presenter.AllBillHandler;
import com.mimelio.supermarche.ui.allBill.presenter.AllBillsPresenter;
import com.mimelio.supermarche.ui.allBill.view.AllBillView;
import com.mimelio.supermarche.ui.billDetail.BillDetailActivity;
import com.mimelio.supermarche.utils.BaseActivity;
import com.mimelio.supermarche.utils.RecyclerItemClickListener;
import com.mimelio.supermarche.utils.SharedPref;
import com.mimelio.supermarche.view.ActivityView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is passed three times to the presenter constructor, once for each role it plays;
 * View.OnClickListener serves the header buttons.
 */
public class AllBillActivity extends BaseActivity implements View.OnClickListener, ActivityView, AllBillView {

    ActivityAllBillBinding binding;
    private List<BillDetailsModel> bills;
    Adapter adapter;
    /**
     * Holds the bills currently shown; each successful report replaces it by reference, so the
     * adapter reads this same list object.
     */
    private ArrayList<Bill>  finalData;
    private SharedPref sharedPref;
    TextView tvTodayBill,tvWeekBill,tvMonthBill,tvAllBill,tvResetBill,tvApplyBill,textViewClose;
    /**
     * Period code sent with a filter: "1" for today, "2" for week, "3" for month, and empty when
     * no period or All is chosen.
     */
    private String type = "";
    private String status = "";
    private String paymentPending = "";
    private String paymentDone = "";
    private String readyCollection = "";
    private String dueSubmission = "";
    private String submitted = "";
    private String newDate = "";
    private Dialog dialog;
    FilterAdapter filterAdapter;
    RecyclerView recyclerViewFilter;
    /**
     * Starts empty, so Apply before the stages arrive adds no stage ids; setStages replaces it,
     * and item taps flip each entry's selected flag between "1" and "0".
     */
    private ArrayList<Stage> arrayListStages = new ArrayList<>();
    RadioGroup radioGroup;
    RadioButton radioButtonStatus;
    /**
     * Stage ids collected for one Apply; cleared at the start of each Apply so earlier choices do
     * not pile up.
     */
    private ArrayList<String>  stage;
    String storeID = "";
    private AllBillHandler allBillHandler;
    String period = "today";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before clicks, because it creates the data binding whose buttoFilter
        // the click setup dereferences.
        super.onCreate(savedInstanceState);
        initView();
        clicks();
    }

    private void initView() {
        stage = new ArrayList<>();
        finalData = new ArrayList<>();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_all_bill);
        sharedPref = new SharedPref(this);

        // Only a non-empty stored value replaces the default empty store id.
        if (!sharedPref.getSharedValue("storeId").isEmpty()) {
            storeID = sharedPref.getSharedValue("storeId");
        }

        // Maps the stored period code to the word sent to getBills, so "2" gives "week"; any other
        // value, including empty, keeps the default "today".
        switch (sharedPref.getSharedValue("today")){
            case "1":
                period = "today";
                break;
            case "2":
                period = "week";
                break;
            case "3":
                period = "month";
                break;
        }
        // The handler must exist before onResume runs, since onResume calls getBills; onCreate
        // always precedes onResume.
        allBillHandler = new AllBillsPresenter(this,this,this);
        setHeader();
        prepareList();
    }

    private void clicks(){
        binding.buttoFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSortDialog();
            }
        });
    }

    /**
     * Two-column grid, rebuilt every time stages arrive, bound to the recycler of the dialog
     * opened most recently.
     */
    private void setRecycler(ArrayList<Stage> arrayListStages){
        filterAdapter = new FilterAdapter(arrayListStages, AllBillActivity.this);
        recyclerViewFilter.setLayoutManager(new GridLayoutManager(AllBillActivity.this, 2));
        recyclerViewFilter.setAdapter(filterAdapter);
    }

    /**
     * Each opening builds a new Dialog and looks its views up again, so the TextView and
     * RecyclerView fields always point at the current dialog.
     */
    private void showSortDialog() {
        dialog = new Dialog(AllBillActivity.this, R.style.mydialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.sort_dialog_layout);

        textViewClose = (TextView) dialog.findViewById(R.id.close);
        tvTodayBill = (TextView) dialog.findViewById(R.id.tvTodayAllBill);
        tvWeekBill = (TextView) dialog.findViewById(R.id.tv0WeekBill);
        tvMonthBill = (TextView) dialog.findViewById(R.id.tvMonthBill);
        tvAllBill = (TextView) dialog.findViewById(R.id.tvAllBill);
        tvResetBill = (TextView) dialog.findViewById(R.id.tvResetBill);
        recyclerViewFilter = (RecyclerView) dialog.findViewById(R.id.recyclerViewFilter);
        tvApplyBill = (TextView) dialog.findViewById(R.id.tvApplyBill);
        radioGroup = (RadioGroup) dialog.findViewById(R.id.radio_group);


        // Must follow the lookups above, because the listeners are attached to the fields just
        // assigned.
        dialogClicks();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Stages are fetched again on every opening; offline, the dialog still shows but its stage
        // grid gets no adapter and stays empty.
        if (isNetworkAvailable()){
            allBillHandler.getStages(sharedPref.getSharedValue("HEADER"));
        }else {
            messageDisplay(getString(R.string.internet_connection));
        }

        // Clearing FLAG_NOT_FOCUSABLE lets the dialog window take focus, and the MATCH_PARENT
        // layout makes it fill the screen.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

    }

    private void dialogClicks(){
        // A tapped stage becomes "0" only if it was "1"; any other value becomes "1", and the
        // whole grid is redrawn to show the change.
        recyclerViewFilter.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (arrayListStages.get(position).getSelected().equals("1")) {
                    arrayListStages.get(position).setSelected("0");
                } else {
                    arrayListStages.get(position).setSelected("1");
                }
                filterAdapter.notifyDataSetChanged();
            }
        }));
        textViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing())
                    dialog.dismiss();
            }
        });
        // The gray text color marks an unselected period; clicking toggles it
        tvTodayBill.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onClick(View view) {
                // The other three tabs are grayed first so at most one period is highlighted; for
                // example, tapping Today sets type to "1", then tapping Week grays Today and sets
                // type to "2".
                tvWeekBill.setBackground(getResources().getDrawable(R.drawable.filter_text_bg));
                tvWeekBill.setTextColor(getResources().getColor(R.color.gray_7));
                tvMonthBill.setBackground(getResources().getDrawable(R.drawable.filter_text_bg));
                tvMonthBill.setTextColor(getResources().getColor(R.color.gray_7));
                tvAllBill.setBackground(getResources().getDrawable(R.drawable.filter_text_bg));
                tvAllBill.setTextColor(getResources().getColor(R.color.gray_7));
                if (tvTodayBill.getCurrentTextColor() == getResources().getColor(R.color.gray_7)) {
                    type = "1";
                    tvTodayBill.setBackground(getResources().getDrawable(R.drawable.golden_black_border));
                    tvTodayBill.setTextColor(getResources().getColor(R.color.black));
                }else {
                    type = "";
                    tvTodayBill.setBackground(getResources().getDrawable(R.drawable.filter_text_bg));
                    tvTodayBill.setTextColor(getResources().getColor(R.color.gray_7));
                }
            }
        });
        // Same toggle as Today, with "3" as the period code when Month becomes selected.
        tvMonthBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvTodayBill.setBackground(getResources().getDrawable(R.drawable.filter_text_bg));
                tvTodayBill.setTextColor(getResources().getColor(R.color.gray_7));
                tvWeekBill.setBackground(getResources().getDrawable(R.drawable.filter_text_bg));
                tvWeekBill.setTextColor(getResources().getColor(R.color.gray_7));
                tvAllBill.setBackground(getResources().getDrawable(R.drawable.filter_text_bg));
                tvAllBill.setTextColor(getResources().getColor(R.color.gray_7));

                if (tvMonthBill.getCurrentTextColor() == getResources().getColor(R.color.gray_7)) {
                    type = "3";
                    tvMonthBill.setBackground(getResources().getDrawable(R.drawable.golden_black_border));
                    tvMonthBill.setTextColor(getResources().getColor(R.color.black));
                }else {
                    type = "";
                    tvMonthBill.setBackground(getResources().getDrawable(R.drawable.filter_text_bg));
                    tvMonthBill.setTextColor(getResources().getColor(R.color.gray_7));
                }
            }
        });

        // Same toggle as Today, with "2" as the period code when Week becomes selected.
        tvWeekBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvTodayBill.setBackground(getResources().getDrawable(R.drawable.filter_text_bg));
                tvTodayBill.setTextColor(getResources().getColor(R.color.gray_7));
                tvMonthBill.setBackground(getResources().getDrawable(R.drawable.filter_text_bg));
                tvMonthBill.setTextColor(getResources().getColor(R.color.gray_7));
                tvAllBill.setBackground(getResources().getDrawable(R.drawable.filter_text_bg));
                tvAllBill.setTextColor(getResources().getColor(R.color.gray_7));
                if (tvWeekBill.getCurrentTextColor() == getResources().getColor(R.color.gray_7)){
                    type = "2";
                    tvWeekBill.setBackground(getResources().getDrawable(R.drawable.golden_black_border));
                    tvWeekBill.setTextColor(getResources().getColor(R.color.black));
                }else {
                    type = "";
                    tvWeekBill.setBackground(getResources().getDrawable(R.drawable.filter_text_bg));
                    tvWeekBill.setTextColor(getResources().getColor(R.color.gray_7));
                }
            }
        });
        // All highlights its tab but leaves type empty in either state, the same value sent when
        // no period is picked.
        tvAllBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvTodayBill.setBackground(getResources().getDrawable(R.drawable.filter_text_bg));
                tvTodayBill.setTextColor(getResources().getColor(R.color.gray_7));
                tvMonthBill.setBackground(getResources().getDrawable(R.drawable.filter_text_bg));
                tvMonthBill.setTextColor(getResources().getColor(R.color.gray_7));
                tvWeekBill.setBackground(getResources().getDrawable(R.drawable.filter_text_bg));
                tvWeekBill.setTextColor(getResources().getColor(R.color.gray_7));
                if (tvAllBill.getCurrentTextColor() == getResources().getColor(R.color.gray_7)){
                    type = "";
                    tvAllBill.setBackground(getResources().getDrawable(R.drawable.golden_black_border));
                    tvAllBill.setTextColor(getResources().getColor(R.color.black));
                }else {
                    type = "";
                    tvAllBill.setBackground(getResources().getDrawable(R.drawable.filter_text_bg));
                    tvAllBill.setTextColor(getResources().getColor(R.color.gray_7));
                }
            }
        });
        tvApplyBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stage.clear();
                // The status is the label of the checked radio button; "Approved", in any case, is
                // rewritten to "Approve", and other labels are sent as shown.
                int selectedId = radioGroup.getCheckedRadioButtonId();
                radioButtonStatus = (RadioButton) dialog.findViewById(selectedId);
                status = radioButtonStatus.getText().toString();
                if (status.equalsIgnoreCase("Approved")){
                    status = "Approve";
                }
                // Collects the ids of every stage flagged "1", in the order the stages arrived.
                for (int i = 0;i<arrayListStages.size();i++){
                    if (arrayListStages.get(i).getSelected() == "1")
                    {
                        stage.add(arrayListStages.get(i).getId());
                    }
                }

                // The dialog closes only when the request is actually sent; offline it stays open
                // so the user can try again.
                if(isNetworkAvailable()){
                    dialog.dismiss();
                    allBillHandler.filterBills(sharedPref.getSharedValue("HEADER"),type,status,storeID,stage);
                }
                else{
                    messageDisplay(getString(R.string.internet_connection));
                }

            }
        });
        // Reset reloads the bill list for the stored default period; the dialog's type and stage
        // flags are not cleared here.
        tvResetBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isNetworkAvailable()){
                    allBillHandler.getBills(sharedPref.getSharedValue("HEADER"),storeID,period);
                    dialog.dismiss();
                }else{
                    Toast.makeText(AllBillActivity.this,getString(R.string.internet_connection),Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void setHeader() {
        binding.header.backBtn.setOnClickListener(this);
        binding.header.searchBtn.setOnClickListener(this);
        binding.header.headerTxt.setText("All Bills");
    }

    /**
     * A null result leaves the current list on screen; otherwise a fresh adapter is set, and an
     * empty list hides the list view and shows the no-data text instead.
     */
    private void setAdapter(ArrayList<Bill> finalData) {

        if (finalData != null) {
            adapter = new Adapter(getApplicationContext(),finalData);
            binding.billLists.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            if (finalData.size() >= 1){
                binding.billLists.setVisibility(View.VISIBLE);
                binding.tvNoData.setVisibility(View.GONE);
            }else {
                binding.billLists.setVisibility(View.GONE);
                binding.tvNoData.setVisibility(View.VISIBLE);
            }
        }
    }


    private void prepareList() {
        bills = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            BillDetailsModel model = new BillDetailsModel("Name Of the Company");
            bills.add(model);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on the search button also reach here but match no case, so they do nothing.
        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
        }
    }

    @Override
    public void successReport(MainPojo mainPojo) {

        // On success the response's bills replace finalData and the adapter is rebuilt; on failure
        // the current list stays and only the message is shown.
        if (mainPojo.getStatus()) {
            paymentPending = "0";
            paymentDone = "0";
            readyCollection = "0";
            dueSubmission = "0";
            submitted = "0";
            finalData.clear();
            finalData  = mainPojo.getData().getBill();
           setAdapter(finalData);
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

    @Override
    public void filterBillReport(MainPojo mainPojo) {
        // Same handling as successReport, except that a failure message is shown as a short Toast.
        if (mainPojo.getStatus()) {
            paymentPending = "0";
            paymentDone = "0";
            readyCollection = "0";
            dueSubmission = "0";
            submitted = "0";
            finalData.clear();
            finalData  = mainPojo.getData().getBill();
            setAdapter(finalData);
        } else {
            Toast.makeText(this, mainPojo.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setStages(MainPojo mainPojo) {
        // Every stage starts unselected, so the grid opens with nothing picked even if stages were
        // chosen in an earlier opening.
        if (mainPojo.getStatus()) {
            arrayListStages = mainPojo.getData().getStages();
            for (int i =0;i<arrayListStages.size();i++){
                arrayListStages.get(i).setSelected("0");
            }
            setRecycler(arrayListStages);
        } else {
            messageDisplay(mainPojo.getMessage());
        }
    }

    /**
     * List adapter for binding.billLists; rows are recycled, with their child views cached in a
     * ViewHolder kept on the row's tag.
     */
    class Adapter extends BaseAdapter {
        public ArrayList<Bill> billList;
        ViewHolder holder;
        LayoutInflater inflater;
        Context context;

        public Adapter(Context context, ArrayList<Bill> results) {
            billList = results;
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Swaps in a new backing list and redraws the rows without creating a new adapter.
         */
        public void update(ArrayList<Bill> results) {
            billList = results;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return billList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply its position in billList.
            return position;
        }
        @SuppressLint("SetTextI18n")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A new row is inflated and its views cached only when no recycled row is offered; a
            // recycled row reuses its cached views.
            if(convertView == null) {
                convertView = inflater.inflate(R.layout.bill_list_child_layout, null);
                holder = new ViewHolder();

                holder.companyName = (TextView) convertView.findViewById(R.id.company_name);
                holder.tvamount = (TextView) convertView.findViewById(R.id.tvFinalAmountList);
                holder.tvstatus = (TextView) convertView.findViewById(R.id.status_value);
                holder.tvdate = (TextView) convertView.findViewById(R.id.date_value);
                holder.tvBillNo = (TextView) convertView.findViewById(R.id.tvBillNumberList);
                holder.tvProgressBills = (TextView) convertView.findViewById(R.id.progress_bills);
                convertView.setTag(holder);
            }else {
                holder=(ViewHolder)convertView.getTag();
            }
            try {
                // Parses the timestamp with its milliseconds pattern and keeps only year, month
                // and day; on a ParseException the date view keeps whatever text it already had.
                newDate = getDesireFormat("yyyy-MM-dd'T'HH:mm:ss.SSS","yyyy-MM-dd",billList.get(position).getBillDate());
                holder.tvdate.setText(newDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            holder.companyName.setText(billList.get(position).getCompanyName());
            holder.tvBillNo.setText(billList.get(position).getBillNumber());
            holder.tvstatus.setText(billList.get(position).getBillStatus());
            holder.tvProgressBills.setText(billList.get(position).getBillStages().getName());
            // The amount is shown through its toString form, with no number formatting.
            holder.tvamount.setText(billList.get(position).getBillAmount().toString());


            // The listener is set on every bind so it uses this row's position; the chosen bill id
            // travels through SharedPref, not through the Intent.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sharedPref.storeSharedValue("UNIQUE_BILL_ID",billList.get(position).getId());
                    Intent intent = new Intent(getApplicationContext(),BillDetailActivity.class);
                    startActivity(intent);
                }
            });


            return convertView;
        }
        class ViewHolder{
            public TextView companyName;
            public TextView tvdate;
            public TextView tvstatus;
            public TextView tvBillNo;
            public TextView tvProgressBills;
            public TextView tvamount;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads the default-period list, which also drops any filter applied
        // earlier and closes a dialog left open.
        if(isNetworkAvailable()){
            allBillHandler.getBills(sharedPref.getSharedValue("HEADER"),storeID,period);
            if(dialog !=null){
                dialog.dismiss();
            }
        }else{
            Toast.makeText(this,getString(R.string.internet_connection),Toast.LENGTH_SHORT).show();
        }
    }
}
