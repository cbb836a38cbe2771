/*
 * Exercises bill creation and photo handling on the create and edit screens under Robolectric.
 * Before each test, the FileProvider root cache is cleared and the camera and storage permissions
 * are granted, so the capture Uri points into the current test's external storage. takePhoto and
 * chooseFrom drive the picker dialog and catch the camera or gallery intent the app starts. They
 * then write a rotated JPEG where the camera would and feed the result back, while Gallery answers
 * a gallery pick with one file path. The tests then check list counts, what the backend received
 * and what the bill detail shows after saving.
 */
package com.mimelio.supermarche;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.mimelio.supermarche.ui.createNewBill.CreateNewBillActivity;
import com.mimelio.supermarche.ui.editBill.EditBillActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.mimelio.supermarche.Screens.dashboard;
import static com.mimelio.supermarche.Screens.detailsOf;
import static com.mimelio.supermarche.Screens.text;
import static com.mimelio.supermarche.Screens.toastAfterClicking;
import static com.mimelio.supermarche.Screens.type;
import static com.mimelio.supermarche.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddBillTest extends AppTest {

    @Before
    public void preparePhotos() throws Exception {
        // each test has its own external storage folder, but FileProvider keeps the first one it saw
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // All three permissions are granted up front; the empty-result test denies CAMERA
        // afterwards to force a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static int count(Activity form, int list) {
        return ((RecyclerView) form.findViewById(list)).getAdapter().getItemCount();
    }

    /** The phone's gallery: answers the path of the one picture it holds. */
    public static class Gallery extends ContentProvider {
        /**
         * Must be set before a query arrives, or query throws on picture.getPath(). It is static
         * because Robolectric creates the provider instance itself.
         */
        static File picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor takes its columns from the caller's projection and gets a single row
            // holding one value, so the caller must ask for exactly one column. MatrixCursor
            // rejects a row whose length differs from its column count.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{picture.getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private static void writeJpeg(File file) throws Exception {
        // A black 64 by 32 image. Read with the quarter-turn orientation tag, it is 32 wide and 64
        // tall, the same one-to-two shape as the 512 by 1024 upload asserted later.
        ImageIO.write(new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB), "jpg", file);
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        // saveAttributes rewrites the file with the tag; without it, the picture would stay
        // two-to-one and the shape checks would fail.
        exif.saveAttributes();
    }

    private static Intent chooseFrom(Activity form, int picker, int button) {
        // The click opens a choice dialog. The asserted intent actions show that BUTTON_POSITIVE
        // leads to the camera and BUTTON_NEGATIVE to the gallery pick.
        form.findViewById(picker).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // peek leaves the started intent in place while polling; getNextStartedActivity then takes
        // it off the queue and returns it.
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        return shadowOf(form).getNextStartedActivity();
    }

    /** Takes a photo through the camera: a real JPEG of the size, turned a quarter by its EXIF, where the capture asks. */
    private void takePhoto(Activity form, int picker, int list) throws Exception {
        // Counted before the capture, so the wait can tell when exactly one new photo has joined
        // the list.
        int before = count(form, list);
        Intent capture = chooseFrom(form, picker, DialogInterface.BUTTON_POSITIVE);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Written under external storage with the name from the output Uri's last segment, so that
        // real JPEG content exists where the capture asked for it.
        writeJpeg(new File(Environment.getExternalStorageDirectory(), output.getLastPathSegment()));

        // The data is null, as with a camera that wrote to EXTRA_OUTPUT, so the app has to read
        // the written file itself.
        shadowOf(form).receiveResult(capture, Activity.RESULT_OK, null);

        // The photo is added asynchronously, so the test polls until the list holds one more item.
        waitFor(() -> count(form, list) == before + 1);
    }

    @Test
    public void aPermissionRequestThatComesBackEmptyAsksForThePermissions() {
        Activity home = dashboard(Screens.MANAGER_PHONE, Screens.MANAGER_PASSWORD);
        home.findViewById(R.id.button).performClick();
        Activity form = Screens.next(home);
        // Denied after the form opens and after the before-hook granted it, so choosing the camera
        // has to request the permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        form.findViewById(R.id.llBillPic).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(form).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(form).getLastRequestedPermission();

        // the request was cancelled: no answer for any permission
        form.onRequestPermissionsResult(request.requestCode, new String[0], new int[0]);

        // An empty permission result is treated as a refusal: the form shows a dialog asking the
        // user to allow the permissions.
        AlertDialog message = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(message.isShowing());
        assertTrue(text(message.getWindow().getDecorView(), android.R.id.message).startsWith("You need to allow the permissions"));
    }

    @Test
    public void onlyAUserWhoMayAddBillsSeesTheButton() {
        Activity clerkHome = dashboard("9123456780", "clerk123");
        // The clerk's dashboard hides the add-bill button, while the manager's shows it.
        assertEquals(View.GONE, clerkHome.findViewById(R.id.button).getVisibility());

        Activity home = dashboard(Screens.MANAGER_PHONE, Screens.MANAGER_PASSWORD);
        assertEquals(View.VISIBLE, home.findViewById(R.id.button).getVisibility());
    }

    @Test
    public void aNewBillWithItsPhotoIsSavedUnderTheChosenStore() throws Exception {
        Activity home = dashboard(Screens.MANAGER_PHONE, Screens.MANAGER_PASSWORD);
        home.findViewById(R.id.button).performClick();
        Activity form = Screens.next(home);
        assertTrue(form instanceof CreateNewBillActivity);
        // The text fields are checked before the photo; with nothing typed, the first refusal
        // names the delivery person.
        assertEquals("Provide Delivery Person name.", toastAfterClicking(form.findViewById(R.id.buttonAddBill)));

        type(form, R.id.etSalesPersonName, "Latha");
        type(form, R.id.etContactNumber, "9000000009");
        type(form, R.id.etBillNumber, "NB-1");
        type(form, R.id.etCompanyName, "New Bakers");
        form.findViewById(R.id.etBillDate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument is zero-based, so 0 is January. The field shows month-day-year
        // without padding, while the list later shows year-month-day with padding.
        date.updateDate(2026, 0, 7);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The date field is filled by the picker's callback, so the test waits for the text to
        // appear.
        waitFor(() -> "1-7-2026".equals(text(form, R.id.etBillDate)));
        type(form, R.id.etBillAmount, "450");
        type(form, R.id.etItemNumber, "9");
        type(form, R.id.etCompanyMobile, "9000000109");
        type(form, R.id.etBoxUnits, "3");
        // Every text field is now filled, so only the missing photo is refused.
        assertEquals("Provide bill's image.", toastAfterClicking(form.findViewById(R.id.buttonAddBill)));
        takePhoto(form, R.id.llBillPic, R.id.rvImgUploadBill);
        // The first upload received: a 64 by 32 picture turned a quarter arrives as 512 by 1024,
        // keeping its one-to-two shape.
        BufferedImage sent = ImageIO.read(new ByteArrayInputStream(backend.uploads().values().iterator().next()));
        assertEquals(512, sent.getWidth());
        assertEquals(1024, sent.getHeight());

        assertEquals("Bill added.", toastAfterClicking(form.findViewById(R.id.buttonAddBill)));
        // Saving the bill closes the form.
        waitFor(form::isFinishing);

        Activity homeAgain = dashboard(Screens.MANAGER_PHONE, Screens.MANAGER_PASSWORD);
        // The total is now three: the two seeded bills that BillTest's first dashboard counts,
        // plus the new one.
        assertEquals("3", text(homeAgain, R.id.textViewTotalBill));
        homeAgain.findViewById(R.id.textViewTotalBill).performClick();
        Activity bills = Screens.next(homeAgain);
        View row = Screens.billRow((ListView) bills.findViewById(R.id.billLists), "New Bakers");
        assertEquals("2026-01-07", text(row, R.id.date_value));
        Activity detail = detailsOf(bills, "New Bakers");
        assertEquals("NB-1", text(detail, R.id.tvNewBillNumberDetail));
        // The saved bill has the one photo taken for it.
        assertEquals(1, count(detail, R.id.rvImgUploadBill));
    }

    @Test
    public void photosFromCameraAndGalleryJoinTheirListsAndADeletedOneLeavesTheBill() throws Exception {
        Activity home = dashboard(Screens.MANAGER_PHONE, Screens.MANAGER_PASSWORD);
        home.findViewById(R.id.textViewTotalBill).performClick();
        Activity detail = detailsOf(Screens.next(home), "Fresh Farms");
        detail.findViewById(R.id.buttonEdit).performClick();
        Activity form = Screens.next(detail);
        assertTrue(form instanceof EditBillActivity);
        // The edit form's bill photo list starts with two items.
        assertEquals(2, count(form, R.id.rvImgUploadBill));

        takePhoto(form, R.id.llSalesPersonPic, R.id.rvImgUploadSales);
        takePhoto(form, R.id.llBillPic, R.id.rvImgUploadBill);
        Gallery.picture = new File(Environment.getExternalStorageDirectory(), "gallery.jpg");
        writeJpeg(Gallery.picture);
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        Intent pick = chooseFrom(form, R.id.llVehiclePic, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/1")));
        // The vehicle list reaches 2 after one pick. The form's counts run one above what the
        // saved detail later shows for the bill and vehicle lists (2 against 1).
        waitFor(() -> count(form, R.id.rvImgUploadVehicle) == 2);
        // One upload each for the sales, bill and vehicle photos.
        assertEquals(3, backend.uploads().size());
        // the upload is a smaller copy: the gallery keeps its own picture
        assertEquals(64, ImageIO.read(Gallery.picture).getWidth());

        RecyclerView billPhotos = form.findViewById(R.id.rvImgUploadBill);
        // Tapping a photo opens a dialog; the following steps show that BUTTON_NEGATIVE views it
        // full size and BUTTON_POSITIVE deletes it.
        billPhotos.getChildAt(2).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ImageView big = form.findViewById(R.id.imgBig);
        waitFor(() -> big.getDrawable() != null);
        // the photo just taken, as the stand-in serves it: 512 x 1024
        assertEquals(2.0, (double) big.getDrawable().getIntrinsicHeight() / big.getDrawable().getIntrinsicWidth(), 0.01);
        // The large view is closed before the next photo is tapped.
        form.findViewById(R.id.imgClose).performClick();
        billPhotos.getChildAt(1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting one photo brings the bill list from three items back to two.
        waitFor(() -> count(form, R.id.rvImgUploadBill) == 2);

        assertEquals("Bill saved.", toastAfterClicking(form.findViewById(R.id.buttonAddBill)));
        // Saving returns to a screen where detailsOf finds the bill again under the same name.
        Activity saved = detailsOf(Screens.next(form), "Fresh Farms");
        // Each list on the saved detail holds one photo, so the deleted photo was not kept with
        // the bill.
        assertEquals(1, count(saved, R.id.rvImgUploadBill));
        assertEquals(1, count(saved, R.id.rvImgUploadSales));
        assertEquals(1, count(saved, R.id.rvImgUploadVehicle));
    }
}
