package app.listener;

import java.io.File;

/**
 * Receives the file list's row clicks and selection changes.
 */
public interface FileClickListener {

    /**
     * The type, colour and placeholder of the row's category travel with the file.
     */
    void onFileClicked(String type, int typeColor, int typePlaceHolder, File file);

    void onSelectionChanged();
}
