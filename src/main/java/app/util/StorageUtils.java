package app.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.math.BigInteger;

/**
 * Utility-Klasse für Speicherplatz und Byte-Einheiten.
 *
 * Legt Einheiten-Konstanten (KB, MB, GB, TB, PB, EB) an, ermittelt die passende
 * Einheit für Byte-Mengen und liest verfügbaren/gesamten Speicherplatz für
 * internen und externen Speicher aus.
 */
public class StorageUtils {

    /**
     * The units are powers of 1000 from Android 8 on and of 1024 before it, the base that
     * Formatter.formatFileSize counts in, each built from the one before it, so exabyte is 10^18
     * (2^60) bytes. BigInteger keeps the comparisons in formatUnit exact for any input size.
     */
    private static final BigInteger kilobyte = BigInteger.valueOf(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? 1000 : 1024);
    private static final BigInteger megabyte = kilobyte.multiply(kilobyte);
    private static final BigInteger gigabyte = kilobyte.multiply(megabyte);
    private static final BigInteger terabyte = kilobyte.multiply(gigabyte);
    private static final BigInteger petabyte = kilobyte.multiply(terabyte);
    private static final BigInteger exabyte = kilobyte.multiply(petabyte);

    /**
     * Ermittelt die angemessene Einheit (Bytes/KB/MB/GB/TB/PB/EB) für die angegebene
     * Anzahl von Bytes.
     *
     * @param bytes Anzahl der Bytes, für die die Einheit ermittelt werden soll
     * @return Einheit
     */
    public static String formatUnit(BigInteger bytes) {
        // Checks run from the largest unit down, and the first non-zero quotient wins: 1500 / 1000
        // = 1 gives " KB", while 999 gives " bytes". Division truncates toward zero, so zero and
        // negative values always end at " bytes", and a null argument throws.
        if (bytes.divide(exabyte).compareTo(BigInteger.ZERO) > 0)
            return " EB";
        else if (bytes.divide(petabyte).compareTo(BigInteger.ZERO) > 0)
            return " PB";
        else if (bytes.divide(terabyte).compareTo(BigInteger.ZERO) > 0)
            return " TB";
        else if (bytes.divide(gigabyte).compareTo(BigInteger.ZERO) > 0)
            return " GB";
        else if (bytes.divide(megabyte).compareTo(BigInteger.ZERO) > 0)
            return " MB";
        else if (bytes.divide(kilobyte).compareTo(BigInteger.ZERO) > 0)
            return " KB";
        else
            return " bytes";
    }

    /**
     * Ersetzt arabisch-indische Ziffern durch lateinische sowie Kommas und arabische
     * Trennzeichen durch Punkte.
     *
     * @param sizeText Text mit arabisch-indischen Ziffern
     * @return Text mit lateinischen Ziffern
     */
    public static String replaceArabicDigits(String sizeText) {
        // Separators become '.' before the digits are mapped, so "1,5" turns into "1.5". A
        // grouping comma is changed as well, so "1,234" also turns into "1.234". A null argument
        // throws.
        while (sizeText.contains(",")) {
            sizeText = sizeText.replace(',', '.');
        }

        while (sizeText.contains("\u060C")) {
            sizeText = sizeText.replace('\u060C', '.');
        }

        while (sizeText.contains("\u066B")) {
            sizeText = sizeText.replace('\u066B', '.');
        }

        while (sizeText.contains("\u0660")) {
            sizeText = sizeText.replace('\u0660', '0');
        }

        while (sizeText.contains("\u0661")) {
            sizeText = sizeText.replace('\u0661', '1');
        }

        while (sizeText.contains("\u0662")) {
            sizeText = sizeText.replace('\u0662', '2');
        }

        while (sizeText.contains("\u0663")) {
            sizeText = sizeText.replace('\u0663', '3');
        }

        while (sizeText.contains("\u0664")) {
            sizeText = sizeText.replace('\u0664', '4');
        }

        while (sizeText.contains("\u0665")) {
            sizeText = sizeText.replace('\u0665', '5');
        }

        while (sizeText.contains("\u0666")) {
            sizeText = sizeText.replace('\u0666', '6');
        }

        while (sizeText.contains("\u0667")) {
            sizeText = sizeText.replace('\u0667', '7');
        }

        while (sizeText.contains("\u0668")) {
            sizeText = sizeText.replace('\u0668', '8');
        }

        while (sizeText.contains("\u0669")) {
            sizeText = sizeText.replace('\u0669', '9');
        }

        return sizeText;
    }

    /**
     * Ermittelt den verfügbaren Speicherplatz eines Speichermediums in Bytes.
     *
     * @param isInternal Gibt an, ob der interne oder externe Speicher verwendet werden sollte
     * @return Verfügbarer Speicherplatz in Bytes
     */
    @SuppressLint("DeprecatedMethod")
    public static long getAvailableSpace(boolean isInternal) {
        StatFs statFs;

        // Internal space is read from the data directory, and external space from the primary
        // external storage directory.
        if (isInternal) {
            statFs = new StatFs(Environment.getDataDirectory().getPath());
            statFs.restat(Environment.getDataDirectory().getPath());
        }

        else {
            statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            statFs.restat(Environment.getExternalStorageDirectory().getPath());
        }

        // Bytes are block size times free blocks, for example 4096 × 250000 = 1,024,000,000.
        return statFs.getBlockSizeLong() * statFs.getFreeBlocksLong();
    }

    /**
     * Ermittelt den gesamten Speicherplatz eines Speichermediums in Bytes.
     *
     * @param isInternal Gibt an, ob der interne oder externe Speicher verwendet werden sollte
     * @return Gesamter Speicherplatz in Bytes
     */
    @SuppressLint("DeprecatedMethod")
    public static long getTotalSpace(boolean isInternal) {
        StatFs statFs;

        if (isInternal) {
            statFs = new StatFs(Environment.getDataDirectory().getPath());
            statFs.restat(Environment.getDataDirectory().getPath());
        }

        else {
            statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            statFs.restat(Environment.getExternalStorageDirectory().getPath());
        }

        // Bytes are block size times the full block count, so blocks already in use are included.
        return statFs.getBlockSizeLong() * statFs.getBlockCountLong();
    }
}
