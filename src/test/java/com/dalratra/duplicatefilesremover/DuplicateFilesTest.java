/*
 * Runs the app's main flows end to end under Robolectric against a fake external storage folder.
 * Tapping a category runs a scan, and the intent it starts is used to build the duplicate list.
 * The tests then check the rows, ticking, deletion, the results screen, the detail screen, sharing
 * and previews. setUp gives each test an empty folder, runs AsyncTask work inline and clears
 * ScanResultStore, so no files or scan results carry over between tests.
 */
package com.dalratra.duplicatefilesremover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalratra.duplicatefilesremover.views.activities.DetailActivity;
import com.dalratra.duplicatefilesremover.views.activities.DuplicateFileActivity;
import com.dalratra.duplicatefilesremover.views.activities.MainActivity;
import com.dalratra.duplicatefilesremover.views.activities.PreviewActivity;
import com.dalratra.duplicatefilesremover.views.activities.ResultsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import config.PermissionHelper;

import managers.ScanResultStore;

/**
 * The tall screen lets the list lay out every row at once, which the tests rely on when they read
 * rows with getChildAt by adapter position.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class DuplicateFilesTest {

    /** One folder for all tests: FileProvider keeps the storage root it first saw. */
    private static final File storage = new File(System.getProperty("java.io.tmpdir"), "external-storage-" + ProcessHandle.current().pid());

    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        // listFiles is null for plain files, which ends the recursion. Children go first because a
        // folder must be empty before it can be deleted.
        for (int i = 0; children != null && i < children.length; i++) deleteAll(children[i]);
        file.delete();
    }

    @Before
    public void setUp() {
        deleteAll(storage);
        storage.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        // AsyncTask work runs on the calling thread instead of a background executor, so a scan
        // completes during the tap.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Slot 0 is shared across the whole process. Clearing it stops a previous test's result
        // from standing in for a scan that never ran.
        ScanResultStore.getInstance().clear();
    }

    /**
     * Creates the parent folders and writes the text as UTF-8, so a file's size is its byte count:
     * "first picture" is 13 bytes and shows as "13 B".
     */
    private File write(String path, String content) throws IOException {
        File file = new File(storage, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    private MainActivity mainActivity(boolean granted) {
        // Without the grant, the main screen goes through the permission request path instead of
        // scanning.
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.REQUIRED_PERMISSIONS);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void tapCategory(MainActivity main, String label) {
        ArrayList<View> found = new ArrayList<>();
        // Categories are found by content description, not visible text, and the first match is
        // clicked.
        main.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
    }

    /** Scans the category from the main screen and opens the list as the app does after 1 s. */
    private DuplicateFileActivity scan(String label) {
        MainActivity main = mainActivity(true);
        tapCategory(main, label);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Robolectric records started activities without launching them, so the list screen is
        // built from the recorded intent.
        Intent list = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(DuplicateFileActivity.class, list).setup().get();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The texts a row shows, in layout order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // CheckBox is a TextView too and is excluded so its label stays out. The depth-first walk
        // yields the texts in layout order.
        if (view instanceof TextView && !(view instanceof CheckBox)) texts.add(text(view));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private static boolean ticked(RecyclerView recycler, int row) {
        return ((CheckBox) recycler.getChildAt(row).findViewById(R.id.selected)).isChecked();
    }

    @Test
    public void scanListsTheGroupsOfEqualImagesWithTheDuplicatesSelected() throws IOException {
        write("DCIM/a.jpg", "first picture");
        write("Pictures/copy/a (1).jpg", "first picture");
        write("DCIM/b.png", "second");
        write("Download/b.png", "second");
        write("Pictures/b.png", "second");
        write("DCIM/c.jpg", "unique picture");
        write("Documents/a.txt", "first picture");

        DuplicateFileActivity list = scan("Images");

        assertEquals("Duplicate Images", list.getSupportActionBar().getTitle());
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        // The walk order is DCIM, Documents, Download, Pictures, so the 13-byte a.jpg pair becomes
        // group 1 and the three 6-byte b.png files become group 2. Two headers plus five files
        // make 7 items. c.jpg has a size of its own and a.txt is a document, so neither is listed.
        assertEquals(7, recycler.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Group 1"), texts(recycler.getChildAt(0)));
        assertEquals(Arrays.asList("a.jpg", storage + "/DCIM/a.jpg", "13 B", "Details"), texts(recycler.getChildAt(1)));
        assertEquals(Arrays.asList("a (1).jpg", storage + "/Pictures/copy/a (1).jpg", "13 B", "Details"), texts(recycler.getChildAt(2)));
        assertEquals(Arrays.asList("Group 2"), texts(recycler.getChildAt(3)));
        assertEquals(storage + "/Download/b.png", texts(recycler.getChildAt(5)).get(1));
        // Only the first file of each group starts unticked. The 3 ticked files weigh 13 + 6 + 6 =
        // 25 bytes.
        assertEquals(Arrays.asList(false, true, false, true, true),
                Arrays.asList(ticked(recycler, 1), ticked(recycler, 2), ticked(recycler, 4), ticked(recycler, 5), ticked(recycler, 6)));
        assertEquals("Delete 3 files (25 B)", text(list.findViewById(R.id.delete)));
    }

    @Test
    public void aScanWithoutDuplicatesShowsTheNotFoundState() throws IOException {
        write("DCIM/a.jpg", "first picture");
        // The extension after the last dot makes this file audio, so the image category holds a
        // single file and no group.
        write("Music/a.jpg.mp3", "first picture");

        DuplicateFileActivity list = scan("Images");

        assertEquals(View.VISIBLE, list.findViewById(R.id.not_found).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.success).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.delete).getVisibility());
    }

    @Test
    public void refusedPermissionsToastAndScanNothing() throws IOException {
        write("DCIM/a.jpg", "first picture");
        write("DCIM/b.jpg", "first picture");
        MainActivity main = mainActivity(false);

        tapCategory(main, "Images");
        // requestPermissions records an ACTION_REQUEST_PERMISSIONS intent, which is checked again
        // below once the denial has been delivered by hand.
        assertEquals(PermissionHelper.REQUIRED_PERMISSIONS[0], shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        main.onRequestPermissionsResult(1, PermissionHelper.REQUIRED_PERMISSIONS,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Two seconds covers the one-second delay after which a scan would open the list, so the
        // absence of any list below is meaningful.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals("Please grant the storage permissions to scan for duplicates", ShadowToast.getTextOfLatestToast());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        // After the permission intent nothing else was started, and slot 0 stays null, so no scan
        // ran.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(ScanResultStore.getInstance().getItems(0));
    }

    @Test
    public void deletingRemovesTheTickedDuplicatesAndShowsTheResults() throws Exception {
        File original = write("DCIM/a.jpg", "first picture");
        File copy = write("Pictures/copy/a.jpg", "first picture");
        File kept = write("DCIM/b.png", "second");
        File untickedCopy = write("Download/b.png", "second");
        File tickedCopy = write("Pictures/b.png", "second");
        DuplicateFileActivity list = scan("Images");
        RecyclerView recycler = list.findViewById(R.id.recyclerView);

        // Row 5 is Download/b.png. Unticking it leaves the 13-byte copy and Pictures/b.png: 2
        // files of 13 + 6 = 19 bytes.
        recycler.getChildAt(5).findViewById(R.id.selected).performClick();
        assertEquals("Delete 2 files (19 B)", text(list.findViewById(R.id.delete)));
        list.findViewById(R.id.delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to delete the selected files?", text(confirm.findViewById(android.R.id.message)));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent results = null;
        // Real sleeps between idles give deletion work off the main looper time to post the start
        // of the results screen. Up to 500 rounds are tried before results is left null.
        for (int i = 0; i < 500 && results == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            results = shadowOf(list).getNextStartedActivity();
        }

        // The originals and the unticked copy survive; only the two ticked copies are gone.
        assertEquals(Arrays.asList(true, false, true, true, false),
                Arrays.asList(original.exists(), copy.exists(), kept.exists(), untickedCopy.exists(), tickedCopy.exists()));
        // The list finishes itself once deletion is done.
        assertTrue(list.isFinishing());
        ResultsActivity screen = Robolectric.buildActivity(ResultsActivity.class, results).setup().get();
        assertEquals("2 files removed", text(screen.findViewById(R.id.files_removed)));
        assertEquals("19 B cleared", text(screen.findViewById(R.id.cleared_space)));
    }

    @Test
    public void deletingWithNothingTickedOnlyToasts() throws IOException {
        // This copy is created before its original, yet the sorted walk still meets DCIM first, so
        // the Pictures copy is row 2 and the only ticked file.
        File copy = write("Pictures/copy/a.jpg", "first picture");
        write("DCIM/a.jpg", "first picture");
        DuplicateFileActivity list = scan("Images");

        ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(2).findViewById(R.id.selected).performClick();
        // The latest dialog is captured so the check below can show that delete opened no
        // confirmation.
        Dialog before = ShadowDialog.getLatestDialog();
        list.findViewById(R.id.delete).performClick();

        assertEquals("Select the files to delete first", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());
        assertTrue(copy.exists());
    }

    private static void tap(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Matches by visible text, unlike tapCategory, and clicks every Button among the matches.
        for (View view : found) if (view instanceof Button) view.performClick();
    }

    @Test
    public void aRowOpensItsDetailWhichPreviewsAndSharesTheImage() throws IOException {
        File image = write("DCIM/a.jpg", "first picture");
        write("Pictures/a.jpg", "first picture");
        DuplicateFileActivity list = scan("Images");

        ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        // Clicking the whole row, not its Details button, opens the detail screen for row 1, the
        // original DCIM/a.jpg.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
        // The extras carry the category, the absolute path, the category's colour and its
        // placeholder drawable.
        assertEquals(Arrays.asList("images", image.getPath(), 0xFF43A047, R.drawable.ic_image),
                Arrays.asList(open.getStringExtra("type"), open.getStringExtra("path"),
                        open.getIntExtra("typeColor", 0), open.getIntExtra("typePlaceHolder", 0)));
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, open).setup().get();
        assertEquals(Arrays.asList("a.jpg", image.getPath(), "13 B"), Arrays.asList(text(detail.findViewById(R.id.name)),
                text(detail.findViewById(R.id.path)), text(detail.findViewById(R.id.size))));

        tap(detail, "Open");
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(Arrays.asList("images", image.getPath()), Arrays.asList(preview.getStringExtra("type"), preview.getStringExtra("path")));
        // Share wraps an ACTION_SEND in a chooser. The stream is a content URI whose path is
        // external/ followed by the file's path below the storage root.
        tap(detail, "Share");
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Arrays.asList(Intent.ACTION_CHOOSER, Intent.ACTION_SEND), Arrays.asList(chooser.getAction(), share.getAction()));
        assertEquals(Uri.parse("content://com.dalratra.duplicatefilesremover.provider/external/DCIM/a.jpg"),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aDocumentOpensInAViewerForItsMimeType() throws IOException {
        File document = write("Documents/report.pdf", "%PDF-1.4");
        // The detail screen is opened straight from extras here, without a scan and without
        // typeColor.
        Intent open = new Intent().putExtra("type", "documents").putExtra("path", document.getPath());
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, open).setup().get();

        tap(detail, "Open");
        Intent view = shadowOf(detail).getNextStartedActivity();

        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The viewer intent carries the PDF MIME type and a content URI rather than a plain file
        // path.
        assertEquals("application/pdf", view.getType());
        assertEquals(Uri.parse("content://com.dalratra.duplicatefilesremover.provider/external/Documents/report.pdf"), view.getData());
    }

    @Test
    public void aMissingFileToastsInsteadOfOpening() throws IOException {
        write("DCIM/a.jpg", "first picture");
        File gone = write("Pictures/a.jpg", "first picture");
        DuplicateFileActivity list = scan("Images");
        // Deleting after the scan leaves a listed row pointing at a missing file. Row 2 is that
        // file.
        gone.delete();

        ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(2).findViewById(R.id.details).performClick();

        assertEquals("Can't load this file", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void thePreviewShowsTheImage() throws Exception {
        File image = new File(storage, "picture.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A real 8 by 8 PNG, so the preview has an actual image to decode.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent open = new Intent().putExtra("type", "images").putExtra("path", image.getPath());
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, open).setup().get();
        ImageView photo = preview.findViewById(R.id.photo);
        // Loading completes asynchronously, so the loop sleeps and idles until a drawable appears
        // or 500 rounds pass.
        for (int i = 0; i < 500 && photo.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The title is the file name, not the full path.
        assertEquals("picture.png", preview.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, photo.getVisibility());
        assertTrue(photo.getDrawable() instanceof BitmapDrawable);
    }
}
