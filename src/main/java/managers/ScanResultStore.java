package managers;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * Holds scan results between the scan and the screen or worker that reads them, by slot.
 */
public class ScanResultStore {

    private static final ScanResultStore instance = new ScanResultStore();

    /**
     * Keyed by slot, and an empty slot reads as null. The lists are held as given, not copied.
     */
    private final SparseArray<ArrayList<Object>> results = new SparseArray<>();

    public static ScanResultStore getInstance() {
        return instance;
    }

    /**
     * Synchronized because the scan writes from a background thread while screens read on the main
     * thread.
     */
    public synchronized ArrayList<Object> getItems(int slot) {
        return results.get(slot);
    }

    public synchronized void putItems(int slot, ArrayList<Object> items) {
        results.put(slot, items);
    }

    public synchronized void clear() {
        results.clear();
    }
}
