package config;

import android.Manifest;

/**
 * The runtime permissions a scan of the external storage needs.
 */
public class PermissionHelper {

    /**
     * Asked for together, in this order, before a storage scan.
     */
    public static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
