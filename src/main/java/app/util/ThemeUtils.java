package app.util;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.dalratra.duplicatefilesremover.R;

/**
 * Utility-Klasse für theme- und kategoriebezogene Hilfsmethoden.
 *
 * Stellt Abfragen bereit, um für einen Kategorietyp (Bilder, Videos, Audios etc.)
 * die zugehörige Farbe, das Icon, den Stil (Style) und den Titel zu ermitteln.
 */
public class ThemeUtils {

    /**
     * Liefert den Kategorietyp (String-Extra "type") aus dem übergebenen Intent.
     *
     * @param intent Intent (optional)
     * @return Kategorietyp oder null
     */
    public static String getCategoryType(Intent intent) {
        // This returns null when the intent is null or lacks a "type" extra. The switches below
        // throw on a null type, so callers must check first.
        String pageType = null;

        if (intent != null && intent.hasExtra("type"))
            pageType = intent.getStringExtra("type");

        return pageType;
    }

    /**
     * Liefert die zum Kategorietyp passende Farbe.
     *
     * @param context Kontext für den Farb-Lookup
     * @param type Kategorietyp
     * @return Farbe oder -1, wenn kein passender Eintrag vorhanden ist
     */
    public static int getCategoryColor(Context context, String type) {
        // Switching on a null string throws NullPointerException. The recognised types are
        // "images", "videos", "audios", "documents", "others" and "cache", and all four lookups
        // must keep this same set.
        switch (type) {
            case "images":
                return ContextCompat.getColor(context, R.color.images);

            case "videos":
                return ContextCompat.getColor(context, R.color.videos);

            case "audios":
                return ContextCompat.getColor(context, R.color.audios);

            case "documents":
                return ContextCompat.getColor(context, R.color.documents);

            case "others":
                return ContextCompat.getColor(context, R.color.others);

            case "cache":
                return ContextCompat.getColor(context, R.color.cache);

            // -1 marks an unknown type, and callers must check for it before using the value as a
            // color.
            default:
                return -1;
        }
    }

    /**
     * Liefert die ressourcenbasierten Icons für den angegebenen Kategorietyp.
     *
     * @param type Kategorietyp
     * @return Drawable-Resource-ID oder -1, wenn kein passender Eintrag vorhanden ist
     */
    public static int getCategoryIcon(String type) {
        switch (type) {
            case "images":
                return R.drawable.ic_image;

            case "videos":
                return R.drawable.ic_video;

            case "audios":
                return R.drawable.ic_audio;

            case "documents":
                return R.drawable.ic_document;

            case "others":
                return R.drawable.ic_others;

            case "cache":
                return R.drawable.ic_cache;

            // -1 is not a drawable ID, so it must be checked before it reaches a resource lookup.
            default:
                return -1;
        }
    }

    /**
     * Liefert ein Custom-Theme, das auf einen bestimmten Kategorietyp angewendet werden kann.
     *
     * @param type Kategorietyp
     * @return Resource-ID des Themes oder -1, wenn kein passender Eintrag vorhanden ist
     */
    public static int getCategoryStyle(String type) {
        switch (type) {
            case "images":
                return R.style.Images;

            case "videos":
                return R.style.Videos;

            case "audios":
                return R.style.Audios;

            case "documents":
                return R.style.Documents;

            case "others":
                return R.style.Others;

            case "cache":
                return R.style.Cache;

            // -1 is not a style ID, so it must be checked before a theme is applied.
            default:
                return -1;
        }
    }

    /**
     * Liefert einen Seiten-Titel für den angegebenen Kategorietyp.
     *
     * @param context Kontext für String-Ressourcen
     * @param type Kategorietyp
     * @return Seiten-Titel
     */
    public static String getCategoryTitle(Context context, String type) {
        String pageTitle = null;

        switch (type) {
            case "images":
                // Each title is the "duplicate" string, a single space, and then the category
                // name.
                pageTitle = context.getString(R.string.duplicate) + " " + context.getString(R.string.images);
                break;

            case "videos":
                pageTitle = context.getString(R.string.duplicate) + " " + context.getString(R.string.videos);
                break;

            case "audios":
                pageTitle = context.getString(R.string.duplicate) + " " + context.getString(R.string.audios);
                break;

            case "documents":
                pageTitle = context.getString(R.string.duplicate) + " " + context.getString(R.string.documents);
                break;

            case "others":
                pageTitle = context.getString(R.string.duplicate) + " " + context.getString(R.string.others);
                break;

            case "cache":
                pageTitle = context.getString(R.string.duplicate) + " " + context.getString(R.string.cache);
                break;

            // Unknown types get a generic title instead of null, unlike the other lookups in this
            // class.
            default:
                pageTitle = context.getString(R.string.duplicate_file);
        }

        return pageTitle;
    }
}
