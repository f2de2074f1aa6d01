package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalratra.duplicatefilesremover.R;

import managers.AppPreferences;

import java.util.Locale;

/**
 * Utility-Klasse für App-globale Hilfsmethoden (Sprache, Netzwerk).
 *
 * Stellt Methoden bereit, um Sprachcodes (ISO 639-1) in lesbare Sprachnamen
 * umzuwandeln, prüft die Netzwerkverbindung und wendet eine gespeicherte
 * Sprache auf die Locale an.
 */
public class ActivityHelper {

    /**
     * Ruft einen ISO 639-1-Sprachcode basierend auf dem Positionsindex ab.
     *
     * @param index Positionsindex
     * @return ISO 639-1-Sprachcode oder null
     */
    public static String getLanguageCode(int index) {
        // The index order must stay the same as in getLanguageIndex. The fifteen languages sit at
        // indices 0 to 14, and any other index returns null.
        String languageCode = null;

        switch (index) {

            case 0:
                languageCode = "en";
                break;

            case 1:
                languageCode = "ar";
                break;

            case 2:
                languageCode = "nl";
                break;

            case 3:
                languageCode = "fr";
                break;

            case 4:
                languageCode = "de";
                break;

            case 5:
                languageCode = "hi";
                break;

            case 6:
                // Indonesian is keyed as "in" in all three switches, so the code "id" falls
                // through to each default.
                languageCode = "in";
                break;

            case 7:
                languageCode = "it";
                break;

            case 8:
                languageCode = "fa";
                break;

            case 9:
                languageCode = "pt";
                break;

            case 10:
                languageCode = "ru";
                break;

            case 11:
                languageCode = "es";
                break;

            case 12:
                languageCode = "th";
                break;

            case 13:
                languageCode = "tr";
                break;

            case 14:
                languageCode = "vi";
                break;

            default:
                break;
        }

        return languageCode;
    }

    /**
     * Ruft einen userfreundlichen Sprachnamen basierend auf dem ISO 639-1-Sprachcode ab.
     *
     * @param context Kontext, der die Methode aufruft
     * @param languageCode ISO 639-1-Sprachcode
     * @return Benutzerfreundlicher Sprachname oder null
     */
    public static String getLanguageName(Context context, String languageCode) {
        String languageName = null;

        // A null code throws NullPointerException, and an unknown code returns null.
        switch (languageCode) {

            case "en":
                languageName = context.getString(R.string.english);
                break;

            case "ar":
                languageName = context.getString(R.string.arabic);
                break;

            case "nl":
                languageName = context.getString(R.string.dutch);
                break;

            case "fr":
                languageName = context.getString(R.string.french);
                break;

            case "de":
                languageName = context.getString(R.string.german);
                break;

            case "hi":
                languageName = context.getString(R.string.hindi);
                break;

            case "in":
                languageName = context.getString(R.string.indonesian);
                break;

            case "it":
                languageName = context.getString(R.string.italian);
                break;

            case "fa":
                languageName = context.getString(R.string.persian);
                break;

            case "pt":
                languageName = context.getString(R.string.portuguese);
                break;

            case "ru":
                languageName = context.getString(R.string.russian);
                break;

            case "es":
                languageName = context.getString(R.string.spanish);
                break;

            case "th":
                languageName = context.getString(R.string.thai);
                break;

            case "tr":
                languageName = context.getString(R.string.turkish);
                break;

            case "vi":
                languageName = context.getString(R.string.vietnamese);
                break;

            default:
                break;
        }

        return languageName;
    }

    /**
     * Ruft einen Indexwert der Sprache basierend auf dem ISO 639-1-Sprachcode ab.
     *
     * @param languageCode ISO 639-1-Sprachcode
     * @return Sprachindex, 0 bei unbekanntem Code
     */
    public static int getLanguageIndex(String languageCode) {
        // Unknown codes return 0, the same index as "en", so the result alone cannot tell them
        // apart from English. A null code throws.
        int languageIndex = 0;

        switch (languageCode) {

            case "en":
                languageIndex = 0;
                break;

            case "ar":
                languageIndex = 1;
                break;

            case "nl":
                languageIndex = 2;
                break;

            case "fr":
                languageIndex = 3;
                break;

            case "de":
                languageIndex = 4;
                break;

            case "hi":
                languageIndex = 5;
                break;

            case "in":
                languageIndex = 6;
                break;

            case "it":
                languageIndex = 7;
                break;

            case "fa":
                languageIndex = 8;
                break;

            case "pt":
                languageIndex = 9;
                break;

            case "ru":
                languageIndex = 10;
                break;

            case "es":
                languageIndex = 11;
                break;

            case "th":
                languageIndex = 12;
                break;

            case "tr":
                languageIndex = 13;
                break;

            case "vi":
                languageIndex = 14;
                break;

            default:
                break;
        }

        return languageIndex;
    }

    /**
     * Ruft ab, ob ein Netzwerk verfügbar ist.
     *
     * @param context Kontext, der die Methode aufruft
     * @return true, wenn das Netzwerk verfügbar ist. Andernfalls false
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null context yields false instead of an exception.
        if (context == null)
            return false;

        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null)
            return false;

        // A null result means no network is active, and that counts as unavailable.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    /**
     * Wenn der Benutzer bereits eine Sprache gespeichert hat, wird diese Sprache als
     * Standard-Locale gesetzt und auf die Ressourcen des Kontexts angewendet. Andernfalls
     * bleibt die Konfiguration unverändert.
     *
     * @param context Der Basiskontextwert, dessen Sprache bestimmt werden soll
     */
    public static void applySavedLanguage(Context context) {
        // The preference key is itself a string resource. Its text must be identical in every
        // translation, or the saved value is no longer found once the locale has changed.
        if (AppPreferences.getInstance().hasKey(context.getString(R.string.language))) {
            String languageCode = AppPreferences.getInstance().getString(context.getString(R.string.language));
            // The stored code is used unchanged as the Locale language, matching the codes from
            // getLanguageCode.
            Locale locale = new Locale(languageCode);
            // Locale.setDefault changes the default for the whole process, not only for this
            // context.
            Locale.setDefault(locale);

            // A fresh Configuration carries only the locale. It is applied to this context's
            // resources together with their current display metrics.
            Configuration configuration = new Configuration();
            configuration.locale = locale;

            context.getResources().updateConfiguration(configuration,
                    context.getResources().getDisplayMetrics());
        }
    }
}
