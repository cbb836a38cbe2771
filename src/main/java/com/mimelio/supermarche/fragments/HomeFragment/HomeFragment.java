/*
 * Shows a dashboard of bill counts for one store and one of three tab periods, with a store picker
 * above it. Each request goes through the presenter built in initView and carries the saved
 * HEADER, the tab value and the saved storeId. The answer arrives in successReport, which rebuilds
 * the dashboard list every time and the store list once per created view. The store id and tab
 * value are kept in SharedPref, so a chosen store carries over to new views and every request
 * reads it from there. onResume, a tab change and a store pick all end in the same request method.
 */
package com.mimelio.supermarche.fragments.HomeFragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.mimelio.supermarche.R;
import com.mimelio.supermarche.databinding.FragmentMainHomeLayoutBinding;
import com.mimelio.supermarche.fragments.BaseFragment;
import com.mimelio.supermarche.fragments.HomeFragment.adapter.AdapterHome;
import com.mimelio.supermarche.fragments.HomeFragment.adapter.SpinnerAdapter;
import com.mimelio.supermarche.fragments.HomeFragment.presenter.HomeFragmentHandler;
import com.mimelio.supermarche.fragments.HomeFragment.presenter.HomeFragmentPresenter;
import com.mimelio.supermarche.model.MainPojo;
import com.mimelio.supermarche.ui.createNewBill.CreateNewBillActivity;
import com.mimelio.supermarche.utils.RecyclerItemClickListener;
import com.mimelio.supermarche.utils.SharedPref;
import com.mimelio.supermarche.view.ActivityView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class HomeFragment extends BaseFragment implements ActivityView {
    FragmentMainHomeLayoutBinding binding;
    private HomeFragmentHandler homeFragmentHandler;
    AdapterHome adapterHome;
    /**
     * One map per dashboard entry, with keys totalBill, storeId, storeName, approveBill,
     * billDispatch and billProgress; cleared and refilled on each successful answer.
     */
    private ArrayList<HashMap<String, Object>> dashData = new ArrayList<>();
    /**
     * Store choices with keys id and storeName; the picker shows this same list, so a tapped row
     * position indexes straight into it.
     */
    private ArrayList<HashMap<String, Object>> storeName = new ArrayList<>();
    private ArrayList<String> listSpinner = new ArrayList<>();
    ArrayAdapter<String> arrayListArrayAdapter;
    private SpinnerAdapter spinnerAdapter;
    private SharedPref sharedPref;
    /**
     * Period value sent with each request: "1", "2" or "3" for tab positions 0, 1 and 2; it starts
     * at "1" to match the first tab.
     */
    private String tabSelected = "1";
    private String today = "";
    /**
     * True until the first successful answer after a view is created; it gates the one-time
     * rebuild of the store list and picker.
     */
    private Boolean isFirstTime = true;

    public static Fragment newInstance(Context context) {
        return Fragment.instantiate(context, HomeFragment.class.getName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    private View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the returned root is handed back from onCreateView for the
        // container to attach.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_home_layout, container, false);
        //a new view gets its store picker from the next dashboard answer
        isFirstTime = true;
        // The fragment is passed to the presenter as its ActivityView, which is how the presenter
        // reaches the callbacks implemented below.
        homeFragmentHandler = new HomeFragmentPresenter(getActivity(), this);
        // Throws at once if the fragment has no activity, since SharedPref needs one.
        sharedPref = new SharedPref(Objects.requireNonNull(getActivity()));
        // The new-bill button is shown only when the stored billAdd flag is true.
        if (sharedPref.getBoolean("billAdd")) {
            binding.button.setVisibility(View.VISIBLE);
        } else {
            binding.button.setVisibility(View.GONE);
        }
        clicks();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes the picker and reloads with the current tab, so the counts are fetched again each
        // time the fragment comes back to the foreground.
        binding.rlSpinnerText.setVisibility(View.GONE);
        hitInflateDashboardApi(tabSelected);
    }

    /**
     * Saves the tab value under "today" before the request. With no network it only shows the
     * connection message and leaves the shown list as it is.
     */
    private void hitInflateDashboardApi(String tabValue) {
        if (isNetworkAvailable(getActivity())) {
            sharedPref.storeSharedValue("today", tabValue);
            homeFragmentHandler.inflateDashboard(sharedPref.getSharedValue("HEADER"), tabValue, sharedPref.getSharedValue("storeId"));
        } else {
            messageDisplay(getActivity(), binding.getRoot(), getString(R.string.internet_connection));
        }
    }


    private void clicks() {
        binding.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header toggles the picker between shown and gone.
                if (binding.rlSpinnerText.getVisibility() == View.GONE) {
                    binding.rlSpinnerText.setVisibility(View.VISIBLE);
                } else if (binding.rlSpinnerText.getVisibility() == View.VISIBLE) {
                    binding.rlSpinnerText.setVisibility(View.GONE);
                }
            }
        });

        binding.rvSpinner.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped position reads storeName directly. The store list is not rebuilt
                // afterwards, because isFirstTime is already false once the picker has an adapter.
                binding.tvCompanyName.setText(storeName.get(position).get("storeName").toString().toUpperCase());
                binding.rlSpinnerText.setVisibility(View.GONE);
                // The new storeId is saved before the request, because hitInflateDashboardApi
                // reads the id from SharedPref rather than from this list.
                sharedPref.storeSharedValue("storeId", storeName.get(position).get("id").toString());
                hitInflateDashboardApi(tabSelected);
            }
        }));

        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After the bill screen closes, onResume reloads the dashboard.
                Intent intent = new Intent(getActivity(), CreateNewBillActivity.class);
                startActivity(intent);
            }
        });

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.rlSpinnerText.setVisibility(View.GONE);
                // For example, tab position 1 stores "2" and requests that period. A position
                // outside 0 to 2 sends no request.
                switch (tab.getPosition()) {
                    case 0:
                        tabSelected = "1";
                        hitInflateDashboardApi(tabSelected);
                        break;
                    case 1:
                        tabSelected = "2";
                        hitInflateDashboardApi(tabSelected);
                        break;
                    case 2:
                        tabSelected = "3";
                        hitInflateDashboardApi(tabSelected);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting a tab sends no request; every case is empty.
                switch (tab.getPosition()) {
                    case 1:
                        break;
                    case 2:
                        break;
                }
            }
        });

    }

    public void setSpinnerRecycler() {
        // The adapter is given storeName itself, so it shows whatever that list holds when it
        // binds.
        spinnerAdapter = new SpinnerAdapter(storeName, getActivity());
        binding.rvSpinner.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvSpinner.setAdapter(spinnerAdapter);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void successReport(MainPojo response) {
        // On a false status only the server message is shown, and both lists keep their earlier
        // contents.
        if (response.getStatus()) {
            dashData.clear();
            for (int i = 0; i < response.getData().getDashData().size(); i++) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("totalBill", response.getData().getDashData().get(i).getBillcount());
                map.put("storeId", response.getData().getDashData().get(i).getStoreID());
                map.put("storeName", response.getData().getDashData().get(i).getStoreName());
                map.put("approveBill", response.getData().getDashData().get(i).getApproveBill());
                map.put("billDispatch", response.getData().getDashData().get(i).getBillDispatch());
                map.put("billProgress", response.getData().getDashData().get(i).getBillProgress());
                dashData.add(map);
            }
            if (isFirstTime) {
                isFirstTime = false;

                storeName.clear();
                listSpinner.clear();
                listSpinner.add("Select Store");
                // Fills storeName from the dropdowns of this answer only; later answers in the
                // same view leave it untouched.
                for (int i = 0; i < response.getData().getDropdowns().size(); i++) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("id", response.getData().getDropdowns().get(i).getId());
                    map.put("storeName", response.getData().getDropdowns().get(i).getStoreName());
                    storeName.add(map);
                }
                // If an id is saved, the title shows the matching store, or stays unchanged when
                // none matches. If none is saved, the first store becomes the saved one. For
                // example, with dropdowns [A id 7, B id 9] and nothing saved, id 7 is stored and A
                // is shown, unless the title already has text.
                if (storeName.size() > 0) {
                    if (!sharedPref.getSharedValue("storeId").equals("")) {
                        String storeId = sharedPref.getSharedValue("storeId");
                        for (int j = 0; j < storeName.size(); j++) {
                            if (storeId.equals(storeName.get(j).get("id"))) {
                                binding.tvCompanyName.setText(Objects.requireNonNull(storeName.get(j).get("storeName")).toString().toUpperCase());
                                break;
                            }
                        }
                    } else {
                        sharedPref.storeSharedValue("storeId", storeName.get(0).get("id").toString());

                        if (binding.tvCompanyName.getText().toString().isEmpty()) {
                            binding.tvCompanyName.setText(Objects.requireNonNull(storeName.get(0).get("storeName")).toString().toUpperCase());
                        }
                    }
                }
                setSpinnerRecycler();
            }
            // The dashboard is redrawn on every success with a fresh adapter over the refilled
            // list.
            setRecycler(dashData);
        } else {
            messageDisplay(getActivity(), binding.getRoot(), response.getMessage());
        }
    }


    private void setRecycler(ArrayList<HashMap<String, Object>> dashData) {
        // A new adapter and layout manager are built on each call instead of notifying the old
        // adapter.
        adapterHome = new AdapterHome(dashData, getActivity());
        binding.rvHomeFragment.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvHomeFragment.setAdapter(adapterHome);
    }


    @Override
    public void showLoader() {
        // The loader and message calls delegate to BaseFragment helpers against this fragment's
        // activity.
        showProgressDialog(getActivity());

    }

    @Override
    public void hideLoader() {
        hideProgressDialog();
    }

    @Override
    public void showFeedbackMessage(String message) {
        // Presenter messages are shown on the fragment's root view.
        messageDisplay(getActivity(), binding.getRoot(), message);

    }
}
