/*
 * Reads and writes boolean and string settings in the app's private preferences file, named after
 * the package plus "_preferences". Each call fetches that file anew through the Application
 * instance, so it only works once Application.onCreate has run.
 */
package managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalratra.duplicatefilesremover.Application;

/**
 * The app's stored settings (language, reminder, restart flag, ad consent choice).
 */
public class AppPreferences {

    private static final AppPreferences instance = new AppPreferences();

    public static AppPreferences getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        Application application = Application.getInstance();
        return application.getSharedPreferences(application.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public boolean hasKey(String key) {
        return preferences().contains(key);
    }

    /**
     * An absent key reads as false here and as null in getString. hasKey tells a stored false
     * apart from no value at all.
     */
    public boolean getBoolean(String key) {
        return preferences().getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return preferences().getString(key, null);
    }

    public void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }
}
