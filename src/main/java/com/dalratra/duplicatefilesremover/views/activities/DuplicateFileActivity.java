/*
 * Lists the duplicate files from a shared scan-result store, lets the user select entries, deletes
 * the selected ones, then opens ResultsActivity with what was freed. onCreate takes list 0 from
 * ScanResultStore and hands it to FileListAdapter, with this activity as the FileClickListener.
 * Selection changes and resumes recompute the delete button's count and size. confirmDelete opens
 * a dialog whose Yes starts a worker thread. That thread deletes the files, posts list removals to
 * the UI thread and finally schedules the results screen. onDestroy clears the store.
 */
package com.dalratra.duplicatefilesremover.views.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Formatter;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalratra.duplicatefilesremover.Application;
import com.dalratra.duplicatefilesremover.R;

import managers.ActivityNavigator;
import helpers.ProgressDialogHelper;
import managers.ScanResultStore;

import app.model.DuplicateFileItem;

import app.listener.FileClickListener;

import app.databinding.DuplicateFileActivityBinding;

import app.filelist.FileListAdapter;

import app.util.ThemeUtils;
import app.util.ActivityHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * Activity showing the list of duplicate items found for the selected type
 * and deleting the items the user selected.
 */
public class DuplicateFileActivity extends AppCompatActivity implements FileClickListener {

    /**
     * getSimpleName of activity
     */
    private final String TAG = DuplicateFileActivity.class.getSimpleName();
    private DuplicateFileActivityBinding binding;
    /**
     * Shared with the adapter. It may hold objects other than DuplicateFileItem, and the loops
     * here skip those.
     */
    private ArrayList<Object> items;
    private String type;
    /**
     * Counts DetailActivity openings since the last interstitial.
     */
    private int detailOpenCount = 0;
    private int typeColor = -1;
    private int typePlaceHolder = -1;

    /**
     * Written by deleteSelectedFiles on the worker thread and read by openResults after the posted
     * results step.
     */
    private int filesRemoved = 0;
    private long clearedSpace = 0;

    private static void onCancelDelete(DialogInterface dialog, int which) {
    }

    private void openResults() {
        // Closes the progress dialog that onDeleteConfirmed opened, then passes type, deleted
        // count and bytes freed to ResultsActivity.
        ProgressDialogHelper.getInstance().dismiss();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("filesRemoved", filesRemoved);
        bundle.putLong("clearedSpace", clearedSpace);
        ActivityNavigator.getInstance().navigateWithBundle(this, bundle, ResultsActivity.class, true);
    }

    private void showResultsDelayed() {
        // new Handler() binds to the calling thread's looper, so this method must run on the UI
        // thread. It then opens the results after 1000 ms.
        new Handler().postDelayed(this::openResults, 1000);
    }

    private void deleteSelectedFiles() {
        filesRemoved = 0;
        clearedSpace = 0;
        // Walking from the end means a removal posted for an element already visited cannot shift
        // the indexes still to be read.
        for (int i = items.size() - 1; i >= 0; i--) {
            Object o = items.get(i);
            if (o instanceof DuplicateFileItem) {
                DuplicateFileItem item = (DuplicateFileItem) o;
                if (item.isSelected()) {
                    // The size is read before delete because length() of a file that no longer
                    // exists is 0. Only successful deletes count: with 2 MB and 3 MB files
                    // selected and only the first deleted, the totals are 1 file and 2 MB.
                    long size = item.getFile().length();
                    boolean deleted = item.getFile().delete();
                    if (deleted) {
                        filesRemoved += 1;
                        clearedSpace += size;
                        // The list is the adapter's, so it is changed on the UI thread and the
                        // adapter is told.
                        runOnUiThread(() -> {
                            items.remove(o);
                            binding.recyclerView.getAdapter().notifyDataSetChanged();
                        });
                    }
                }
            }
        }
        // Queued after all removal posts, so it runs after them. Posting also gives the Handler in
        // showResultsDelayed the main looper.
        runOnUiThread(this::showResultsDelayed);
    }

    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        // The progress dialog stays up until openResults dismisses it.
        ProgressDialogHelper.getInstance().show(this, null, getString(R.string.deleting), false);
        // Deletion runs off the UI thread so large files do not block it; the list is changed on
        // the UI thread.
        new Thread(this::deleteSelectedFiles).start();
    }

    /**
     * Starts false. When true, confirmDelete shows a toast instead of the dialog.
     */
    private boolean cannotDelete = false;

    private void updateDeleteSummary() {
        // count
        long totalSize = 0;
        int count = 0;
        if (null != items) {
            for (Object value : items) {
                if (value instanceof DuplicateFileItem) {
                    DuplicateFileItem item = (DuplicateFileItem) value;
                    if (item.isSelected()) {
                        count += 1;
                        totalSize += item.getFile().length();
                    }
                }
            }
        }
        // With nothing selected, the flag turns on only if the list has entries; with a null or
        // empty list it keeps its previous value. Any selection clears it.
        if (count == 0) {
            if (null != items && items.size() > 0) {
                cannotDelete = true;
            }
        } else {
            cannotDelete = false;
        }
        // The label takes the selected count and a formatted total, so two selected files of 1,000
        // and 2,000 bytes give "2" and a size string for 3,000 bytes.
        binding.deleteButton.setText(getString(R.string.delete, String.valueOf(count), Formatter.formatFileSize(this, totalSize)));
    }

    public void confirmDelete() {
        if (cannotDelete) {
            Toast.makeText(this, getString(R.string.cannot_delete), Toast.LENGTH_LONG).show();
        } else {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle(R.string.please_confirm);
            alertDialog.setMessage(getString(R.string.are_you_sure_to_delete));
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> onCancelDelete(dialog, which));
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes), (dialog, which) -> onDeleteConfirmed(dialog, which));
            alertDialog.show();
            // The dialog's buttons exist only after show(), so the transformation is cleared
            // afterwards. A null transformation displays the labels exactly as written, without
            // case changes.
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTransformationMethod(null);
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTransformationMethod(null);
        }
    }

    /**
     * Called after {@link #onCreate} &mdash; or after {@link #onRestart} when
     * the activity had been stopped, but is now again being displayed to the
     * user.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // An ad is requested only when there is a non-empty list.
        if (null != items && items.size() > 0) {
            if (binding.adView.getVisibility() == View.GONE) {
                Application.getInstance().loadAd(binding.adView);
            }
        }
        // Recomputed on each resume so the label matches the current selection after returning
        // from another screen.
        updateDeleteSummary();
    }

    @Override
    public void onFileClicked(String type, int typeColor, int typePlaceHolder, File file) {
        // A file that vanished since the scan gets a toast instead of a detail screen. The extra
        // keys match the ones DetailActivity reads.
        if (file.exists()) {
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            bundle.putInt("typeColor", typeColor);
            bundle.putString("path", file.getPath());
            bundle.putInt("typePlaceHolder", typePlaceHolder);
            ActivityNavigator.getInstance().navigateWithBundle(this, bundle, DetailActivity.class, false);
            // show an ad on every third opening
            detailOpenCount += 1;
            // The interstitial shows on the third, sixth and later openings. Resetting to 0
            // restarts the count each time.
            if (detailOpenCount % 3 == 0) {
                detailOpenCount = 0;
                Application.getInstance().showInterstitial(this, "2");
            }
        } else {
            Toast.makeText(this, getText(R.string.cant_load_file), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSelectionChanged() {
        updateDeleteSummary();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Called when the activity is starting.
     *
     * @param savedInstanceState {@link Bundle}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.type = ThemeUtils.getCategoryType(getIntent());
        // The theme is applied before super.onCreate so the inflated views use the category style.
        if (null != this.type) this.setTheme(ThemeUtils.getCategoryStyle(this.type));
        super.onCreate(savedInstanceState);

        ActivityHelper.applySavedLanguage(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_duplicate_file);
        binding.setActivity(this);

        if (null != getSupportActionBar()) {
            // set toolbar title
            if (null != type) {
                getSupportActionBar().setTitle(ThemeUtils.getCategoryTitle(this, type));
            }
            // set toolbar to support arrow button
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // A null list means nothing was found: the delete button is hidden and the success
        // animation and "not found" text are shown.
        items = ScanResultStore.getInstance().getItems(0);
        if (null != items) {
            // Both stay -1 when no type came with the intent. The adapter receives them and hands
            // them back through onFileClicked.
            typeColor = -1;
            typePlaceHolder = -1;
            if (null != this.type) {
                typeColor = ThemeUtils.getCategoryColor(this, this.type);
                typePlaceHolder = ThemeUtils.getCategoryIcon(this.type);
            }

            FileListAdapter adapter = new FileListAdapter(type, typeColor, typePlaceHolder, items, DuplicateFileActivity.this);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            binding.recyclerView.setAdapter(adapter);
        } else {
            binding.deleteButton.setVisibility(View.GONE);
            binding.successAnimation.setVisibility(View.VISIBLE);
            binding.notFoundText.setVisibility(View.VISIBLE);
            binding.successAnimation.playAnimation();
        }
        // Runs on every creation, whether or not items were found.
        Application.getInstance().showInterstitial(this, "1");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing on destroy drops the scan results together with this screen.
        ScanResultStore.getInstance().clear();
    }

    /**
     * Called by {@link AppCompatActivity} subclasses when an options item is selected.
     *
     * @param item {@link MenuItem}
     * @return boolean which handles the result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return false;
        }
    }
}
