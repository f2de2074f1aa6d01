package com.dalratra.duplicatefilesremover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalratra.duplicatefilesremover.views.activities.DuplicateFileActivity;
import com.dalratra.duplicatefilesremover.views.activities.MainActivity;
import com.dalratra.duplicatefilesremover.views.activities.ResultsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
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

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class DuplicateFilesTest {

    private File storage;

    @Before
    public void setUp() {
        storage = Environment.getExternalStorageDirectory();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ScanResultStore.getInstance().clear();
    }

    private File write(String path, String content) throws IOException {
        File file = new File(storage, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    private MainActivity mainActivity(boolean granted) {
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.REQUIRED_PERMISSIONS);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void tapCategory(MainActivity main, String label) {
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
    }

    /** Scans the category from the main screen and opens the list as the app does after 1 s. */
    private DuplicateFileActivity scan(String label) {
        MainActivity main = mainActivity(true);
        tapCategory(main, label);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent list = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(DuplicateFileActivity.class, list).setup().get();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The texts a row shows, in layout order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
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
        write("Pictures/copy/a.jpg", "first picture");
        write("DCIM/b.png", "second");
        write("Download/b.png", "second");
        write("Pictures/b.png", "second");
        write("DCIM/c.jpg", "unique picture");
        write("Documents/a.txt", "first picture");

        DuplicateFileActivity list = scan("Images");

        assertEquals("Duplicate Images", list.getSupportActionBar().getTitle());
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        assertEquals(7, recycler.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Group 1"), texts(recycler.getChildAt(0)));
        assertEquals(Arrays.asList("a.jpg", storage + "/DCIM/a.jpg", "13 B", "Details"), texts(recycler.getChildAt(1)));
        assertEquals(Arrays.asList("a.jpg", storage + "/Pictures/copy/a.jpg", "13 B", "Details"), texts(recycler.getChildAt(2)));
        assertEquals(Arrays.asList("Group 2"), texts(recycler.getChildAt(3)));
        assertEquals(storage + "/Download/b.png", texts(recycler.getChildAt(5)).get(1));
        assertEquals(Arrays.asList(false, true, false, true, true),
                Arrays.asList(ticked(recycler, 1), ticked(recycler, 2), ticked(recycler, 4), ticked(recycler, 5), ticked(recycler, 6)));
        assertEquals("Delete 3 files (25 B)", text(list.findViewById(R.id.delete)));
    }

    @Test
    public void aScanWithoutDuplicatesShowsTheNotFoundState() throws IOException {
        write("DCIM/a.jpg", "first picture");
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
        assertEquals(PermissionHelper.REQUIRED_PERMISSIONS[0], shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        main.onRequestPermissionsResult(1, PermissionHelper.REQUIRED_PERMISSIONS,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals("Please grant the storage permissions to scan for duplicates", ShadowToast.getTextOfLatestToast());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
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

        recycler.getChildAt(5).findViewById(R.id.selected).performClick();
        assertEquals("Delete 2 files (19 B)", text(list.findViewById(R.id.delete)));
        list.findViewById(R.id.delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to delete the selected files?", text(confirm.findViewById(android.R.id.message)));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent results = null;
        for (int i = 0; i < 500 && results == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            results = shadowOf(list).getNextStartedActivity();
        }

        assertEquals(Arrays.asList(true, false, true, true, false),
                Arrays.asList(original.exists(), copy.exists(), kept.exists(), untickedCopy.exists(), tickedCopy.exists()));
        assertTrue(list.isFinishing());
        ResultsActivity screen = Robolectric.buildActivity(ResultsActivity.class, results).setup().get();
        assertEquals("2 files removed", text(screen.findViewById(R.id.files_removed)));
        assertEquals("19 B cleared", text(screen.findViewById(R.id.cleared_space)));
    }

    @Test
    public void deletingWithNothingTickedOnlyToasts() throws IOException {
        File copy = write("Pictures/copy/a.jpg", "first picture");
        write("DCIM/a.jpg", "first picture");
        DuplicateFileActivity list = scan("Images");

        ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(2).findViewById(R.id.selected).performClick();
        Dialog before = ShadowDialog.getLatestDialog();
        list.findViewById(R.id.delete).performClick();

        assertEquals("Select the files to delete first", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());
        assertTrue(copy.exists());
    }
}
