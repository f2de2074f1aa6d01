/*
 * Scans the external storage for duplicate files of one category as an AsyncTask. onPreExecute
 * tells the listener the scan has started, doInBackground runs scan, and onPostExecute reports the
 * finish on the main thread. scan walks every folder in sorted order, keeping the files of the
 * category, and buckets them by length. It hashes only buckets of two or more with SHA-256 and
 * writes the groups of equal digests to slot 0 of ScanResultStore, where screens read them
 * afterwards.
 */
package tasks;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.webkit.MimeTypeMap;

import app.model.DuplicateFileItem;

import listeners.ScanListener;

import managers.ScanResultStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Finds the duplicate files of one category (images, audios, videos, documents, others, cache) on
 * the external storage: files of the same size and the same content digest form a group. The
 * result, stored in slot 0 of ScanResultStore, holds per group its Integer number followed by its
 * files, the first one the original and the others duplicates; it is null when no group exists.
 */
public class FileScanTask extends AsyncTask<Void, Void, Void> {

    private static final String TAG = FileScanTask.class.getSimpleName();

    /**
     * One of the category names that category() returns, or "cache", which selects files by folder
     * instead of by extension.
     */
    private final String type;
    private final ScanListener listener;

    public FileScanTask(String type, ScanListener listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) listener.onScanStarted();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        scan();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (listener != null) listener.onScanFinished();
    }

    /**
     * Runs the whole scan on the calling thread and stores its result.
     */
    public void scan() {
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), false, files);

        // LinkedHashMap keeps sizes in the order they are first met in the sorted walk, so group
        // numbers follow that order.
        Map<Long, List<File>> bySize = new LinkedHashMap<>();
        for (File file : files) {
            bySize.computeIfAbsent(file.length(), size -> new ArrayList<>()).add(file);
        }
        ArrayList<Object> items = new ArrayList<>();
        int group = 0;
        for (List<File> sameSize : bySize.values()) {
            // A size held by only one file can have no duplicate, so such files are never read.
            if (sameSize.size() < 2) continue;
            Map<String, List<File>> byDigest = new LinkedHashMap<>();
            for (File file : sameSize) {
                String digest = digest(file);
                // A file whose digest failed is left out of every group.
                if (digest != null) byDigest.computeIfAbsent(digest, d -> new ArrayList<>()).add(file);
            }
            for (List<File> sameContent : byDigest.values()) {
                if (sameContent.size() < 2) continue;
                // Pre-incrementing numbers the groups from 1. The Integer marks where a group
                // starts in the flat list.
                items.add(++group);
                for (int i = 0; i < sameContent.size(); i++) {
                    // Example: DCIM/a.jpg and Pictures/copy/a (1).jpg with equal content produce
                    // 1, then DCIM/a.jpg unselected as the original, then the copy selected. DCIM
                    // comes first because the walk meets it first.
                    items.add(new DuplicateFileItem(sameContent.get(i), i > 0));
                }
            }
        }
        // An empty result is stored as null, so readers test for null.
        ScanResultStore.getInstance().putItems(0, items.isEmpty() ? null : items);
    }

    private void collect(File directory, boolean inCache, List<File> files) {
        File[] children = directory.listFiles();
        if (children == null) return;
        Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory()) {
                String name = child.getName().toLowerCase(Locale.ROOT);
                // inCache stays true for everything below a folder named cache or .cache, in any
                // letter case.
                collect(child, inCache || name.equals("cache") || name.equals(".cache"), files);
            } else if (type.equals("cache") ? inCache : type.equals(category(child))) {
                files.add(child);
            }
        }
    }

    /**
     * The category of a file by the MIME type of its extension.
     */
    private static String category(File file) {
        int dot = file.getName().lastIndexOf('.');
        // The extension is what follows the last dot, lowercased: "a.jpg.mp3" gives "mp3" and so
        // counts as audio.
        String extension = dot < 0 ? "" : file.getName().substring(dot + 1).toLowerCase(Locale.ROOT);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mimeType == null) return "others";
        if (mimeType.startsWith("image/")) return "images";
        if (mimeType.startsWith("video/")) return "videos";
        if (mimeType.startsWith("audio/")) return "audios";
        if (mimeType.startsWith("text/") || mimeType.equals("application/pdf")
                || mimeType.equals("application/msword") || mimeType.equals("application/rtf")
                || mimeType.startsWith("application/vnd.ms-")
                || mimeType.startsWith("application/vnd.openxmlformats-officedocument.")
                || mimeType.startsWith("application/vnd.oasis.opendocument.")) return "documents";
        return "others";
    }

    private static String digest(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[64 * 1024];
            for (int read; (read = in.read(buffer)) > 0; ) digest.update(buffer, 0, read);
            // Signum 1 keeps the number non-negative, so equal digests give equal hex strings.
            // Only equality is used.
            return new BigInteger(1, digest.digest()).toString(16);
        } catch (IOException | NoSuchAlgorithmException e) {
            Log.e(TAG, "digest: " + e.getLocalizedMessage());
            return null;
        }
    }
}
