package listeners;

/**
 * Told on the main thread when a duplicate scan starts and when it has stored its result.
 */
public interface ScanListener {

    void onScanStarted();

    /**
     * Called after the result is in ScanResultStore, so reads made here see it.
     */
    void onScanFinished();
}
