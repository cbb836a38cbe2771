/*
 * Checks the dashboard counts, the store picker, the bill list, the filter dialog and the bill
 * detail and edit screens against the seeded bills. details always signs in again through
 * dashboard, so it starts from a new dashboard rather than the one a test already holds. counts
 * joins four count views into one string, so a whole dashboard can be compared or polled in a
 * single check. waitForCounts polls because tab and store changes reload the counts
 * asynchronously. openFilter finds the filter dialog among the shown dialogs and waits for its
 * three stage rows before returning it.
 */
package com.mimelio.supermarche;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.mimelio.supermarche.ui.allBill.AllBillActivity;
import com.mimelio.supermarche.ui.billDetail.BillDetailActivity;
import com.mimelio.supermarche.ui.editBill.EditBillActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.mimelio.supermarche.Screens.billRow;
import static com.mimelio.supermarche.Screens.text;
import static com.mimelio.supermarche.Screens.toastAfterClicking;
import static com.mimelio.supermarche.Screens.type;
import static com.mimelio.supermarche.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BillTest extends AppTest {

    private static Activity dashboard() {
        return Screens.dashboard(Screens.MANAGER_PHONE, Screens.MANAGER_PASSWORD);
    }

    /**
     * Joins the total, approval, dispatched and in-progress texts with no separator, so "2111"
     * reads as a total of 2 and one in each of the others. This reading only holds while each
     * count is a single digit.
     */
    private static String counts(Activity home) {
        return text(home, R.id.textViewTotalBill) + text(home, R.id.textViewApprovalBills)
                + text(home, R.id.tvDispatchedBills) + text(home, R.id.tvBillsInProgress);
    }

    /**
     * Counts change some time after a tab or store switch, so this polls rather than asserting
     * once.
     */
    private static void waitForCounts(Activity home, String expected) {
        waitFor(() -> expected.equals(counts(home)));
    }

    /**
     * Tapping the total opens AllBillActivity for the period currently shown.
     */
    private static Activity billList(Activity home) {
        home.findViewById(R.id.textViewTotalBill).performClick();
        Activity bills = Screens.next(home);
        assertTrue(bills instanceof AllBillActivity);
        return bills;
    }

    private static Activity details(String companyName) {
        Activity detail = Screens.detailsOf(billList(dashboard()), companyName);
        assertTrue(detail instanceof BillDetailActivity);
        return detail;
    }

    /**
     * Other dialogs may still be listed, so a dialog is taken only if it is showing and holds the
     * stage list. It is returned once its adapter has exactly three stage rows; if no dialog
     * matches, the AssertionError fails the test.
     */
    private static Dialog openFilter(Activity bills) {
        bills.findViewById(R.id.buttoFilter).performClick();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.recyclerViewFilter) != null) {
                RecyclerView stages = dialog.findViewById(R.id.recyclerViewFilter);
                waitFor(() -> stages.getAdapter() != null && stages.getAdapter().getItemCount() == 3);
                return dialog;
            }
        }
        throw new AssertionError("no filter dialog");
    }

    @Test
    public void dashboardTabsShowTheCountsOfEachPeriod() {
        Activity home = dashboard();
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        // The first tab shows 2 bills in total and 1 in each of the other counts.
        assertEquals("2111", counts(home));

        tabs.getTabAt(1).select();
        // The second tab shows a total of 3, one approval, one dispatched and 2 in progress; the
        // third tab raises these to 4, 2, 2 and 2.
        waitForCounts(home, "3112");
        tabs.getTabAt(2).select();
        waitForCounts(home, "4222");
    }

    @Test
    public void pickingAnotherStoreShowsItsNameAndCounts() {
        Activity home = dashboard();
        home.findViewById(R.id.relativeLayout).performClick();
        // Tapping the store header shows the picker list.
        assertEquals(View.VISIBLE, home.findViewById(R.id.rlSpinnerText).getVisibility());

        // Picks the second store, whose counts are 1, 0, 0 and 1; the picker hides again
        // afterwards.
        Screens.tapRow((RecyclerView) home.findViewById(R.id.rvSpinner), 1);

        waitForCounts(home, "1001");
        assertEquals("HARBOUR ROAD", text(home, R.id.tvCompanyName));
        assertEquals(View.GONE, home.findViewById(R.id.rlSpinnerText).getVisibility());

        // the fragment's view is made again, as on coming back from the back stack
        FragmentManager fragments = ((FragmentActivity) home).getSupportFragmentManager();
        // Detaching and reattaching the fragment rebuilds its view, which checks that the chosen
        // store name survives and that the picker still lists two stores.
        Fragment dashboard = fragments.findFragmentById(R.id.container);
        fragments.beginTransaction().detach(dashboard).commitNow();
        fragments.beginTransaction().attach(dashboard).commitNow();
        // The rebuilt views appear only after the commit, so the test polls until the total view
        // exists.
        waitFor(() -> home.findViewById(R.id.textViewTotalBill) != null);
        assertEquals("HARBOUR ROAD", text(home, R.id.tvCompanyName));
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.rvSpinner)).getAdapter().getItemCount());
    }

    @Test
    public void theTotalOpensTheBillsOfThePeriod() {
        Activity home = dashboard();
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).select();
        waitForCounts(home, "3112");

        // The second tab's list holds three bills, matching its total of 3.
        Activity bills = billList(home);
        ListView list = bills.findViewById(R.id.billLists);

        View row = billRow(list, "Dairy Best");
        // Polls until the period's three rows are all in the adapter.
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("DB-55", text(row, R.id.tvBillNumberList));
        assertEquals("Error", text(row, R.id.status_value));
        assertEquals("Checked", text(row, R.id.progress_bills));
        assertEquals("2026-01-02", text(row, R.id.date_value));
        assertEquals("860", text(row, R.id.tvFinalAmountList));
    }

    @Test
    public void theFilterListsTheMatchingBillsOrNoneAndResetListsThemAgain() {
        Activity bills = billList(dashboard());
        ListView list = bills.findViewById(R.id.billLists);
        // Looks up a known row of the unfiltered list before the filter is opened.
        billRow(list, "Fresh Farms");

        // Apply before the stages have come back: the approved bills of any stage
        bills.findViewById(R.id.buttoFilter).performClick();
        // Any shown dialog with an apply button is used here, because openFilter would wait for
        // the three stages.
        ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog.findViewById(R.id.tvApplyBill) != null)
                .findFirst().get().findViewById(R.id.tvApplyBill).performClick();
        billRow(list, "Spice Route");
        // Applying with nothing chosen lists two bills.
        waitFor(() -> list.getAdapter().getCount() == 2);

        Dialog filter = openFilter(bills);
        RecyclerView stages = filter.findViewById(R.id.recyclerViewFilter);
        // Month period, Error status and the second stage: only Dairy Best matches, as the next
        // wait checks.
        filter.findViewById(R.id.tvMonthBill).performClick();
        filter.findViewById(R.id.radioError).performClick();
        Screens.tapRow(stages, 1);
        filter.findViewById(R.id.tvApplyBill).performClick();

        billRow(list, "Dairy Best");
        waitFor(() -> list.getAdapter().getCount() == 1);

        Dialog again = openFilter(bills);
        // No bill of today has the Error status, so the empty view is shown.
        again.findViewById(R.id.tvTodayAllBill).performClick();
        again.findViewById(R.id.radioError).performClick();
        again.findViewById(R.id.tvApplyBill).performClick();
        waitFor(() -> bills.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);

        // Reset brings back the two bills of the unfiltered list and shows the list again.
        openFilter(bills).findViewById(R.id.tvResetBill).performClick();
        billRow(list, "Golden Grains");
        waitFor(() -> list.getAdapter().getCount() == 2 && list.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRowOpensTheBillsDetails() {
        Activity detail = details("Fresh Farms");

        assertEquals("FF-101", text(detail, R.id.tvNewBillNumberDetail));
        assertEquals("2026-01-05", text(detail, R.id.tvNewDateDetail));
        assertEquals("1200", text(detail, R.id.tvAmountDetail));
        assertEquals("12", text(detail, R.id.tvItemNumberDetail));
        assertEquals("Ravi", text(detail, R.id.tvSalesPersonNameDetail));
        assertEquals("Central Market", text(detail, R.id.tvSubmitedAtDetail));
        // Fresh Farms starts in the Received stage, with one bill photo and no vehicle section.
        assertEquals("Received", text(detail, R.id.tvCurretStage));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rvImgUploadBill)).getAdapter().getItemCount());
        assertEquals(View.GONE, detail.findViewById(R.id.tvUploadTitleVehicle).getVisibility());
    }

    @Test
    public void statusSavesApprovedAsApproveAndErrorWithItsComment() {
        Activity detail = details("Fresh Farms");
        Spinner status = detail.findViewById(R.id.spinnerStatusDetail);
        // Position 0 is the placeholder: the label reads "Bill Status" and saving is refused.
        status.setSelection(0);
        waitFor(() -> "Bill Status".equals(text(detail, R.id.tvStatusDetail)));
        assertEquals("Provide a valid status.", toastAfterClicking(detail.findViewById(R.id.buttonSaveDetail)));

        // Position 2 is Error, which shows the comments field needed to save it.
        status.setSelection(2);
        waitFor(() -> detail.findViewById(R.id.etCommentsDetails).getVisibility() == View.VISIBLE);
        type(detail, R.id.etCommentsDetails, "Wrong amount");
        assertEquals("Bill status changed to Error.", toastAfterClicking(detail.findViewById(R.id.buttonSaveDetail)));
        waitFor(detail::isFinishing);

        Activity again = details("Fresh Farms");
        again.findViewById(R.id.buttonEdit).performClick();
        Activity edit = Screens.next(again);
        // The edit form shows the saved comment and the Error status.
        assertEquals("Wrong amount", text(edit, R.id.etComment));
        assertEquals("Error", text(edit, R.id.tvStatusDetail));
        ((Spinner) edit.findViewById(R.id.spinnerStatusDetail)).setSelection(0);
        waitFor(() -> "Approve".equals(text(edit, R.id.tvStatusDetail)));
        Activity detailAgain = details("Fresh Farms");
        ((Spinner) detailAgain.findViewById(R.id.spinnerStatusDetail)).setSelection(1);
        waitFor(() -> "Approved".equals(text(detailAgain, R.id.tvStatusDetail)));
        assertEquals("Bill status changed to Approve.", toastAfterClicking(detailAgain.findViewById(R.id.buttonSaveDetail)));
        Activity bills = billList(dashboard());
        assertEquals("Approve", text(billRow((ListView) bills.findViewById(R.id.billLists), "Fresh Farms"), R.id.status_value));
    }

    @Test
    public void theStageButtonMovesTheBillOnAfterTheConfirm() {
        Activity detail = details("Fresh Farms");
        View next = detail.findViewById(R.id.buttonDueToDetail);
        // The button names the next stage, Checked. After confirming, the current stage becomes
        // Checked and the button moves on to Dispatched.
        assertEquals("Checked", text(detail, R.id.buttonDueToDetail));

        next.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> "Checked".equals(text(detail, R.id.tvCurretStage)));
        assertEquals("Dispatched", text(detail, R.id.buttonDueToDetail));
    }

    @Test
    public void editOpensFilledSavesAChangeAndRefusesAMissingField() {
        Activity detail = details("Fresh Farms");
        detail.findViewById(R.id.buttonEdit).performClick();
        Activity edit = Screens.next(detail);
        assertTrue(edit instanceof EditBillActivity);
        assertEquals("Fresh Farms", text(edit, R.id.etCompanyName));
        assertEquals("FF-101", text(edit, R.id.etBillNumber));
        assertEquals("2026-01-05", text(edit, R.id.etBillDate));

        // Clearing the company name makes the save fail with a toast.
        type(edit, R.id.etCompanyName, "");
        assertEquals("Provide company name.", toastAfterClicking(edit.findViewById(R.id.buttonAddBill)));
        type(edit, R.id.etCompanyName, "Fresh Farms Ltd");
        type(edit, R.id.etBillAmount, "1250");
        assertEquals("Bill saved.", toastAfterClicking(edit.findViewById(R.id.buttonAddBill)));
        // Saving returns to the bill list, where the renamed bill shows Pending.
        Activity bills = Screens.next(edit);
        assertTrue(bills instanceof AllBillActivity);
        assertEquals("Pending", text(billRow((ListView) bills.findViewById(R.id.billLists), "Fresh Farms Ltd"), R.id.status_value));

        // details looks the bill up by its new name on a new list.
        Activity again = details("Fresh Farms Ltd");
        assertEquals("1250", text(again, R.id.tvAmountDetail));
    }
}
