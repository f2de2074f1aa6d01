package app.model;

import java.io.File;

/**
 * One file of a duplicate group; every file but the group's first is a duplicate and starts
 * selected for deletion.
 */
public class DuplicateFileItem {

    private final File file;
    private final boolean duplicate;
    private boolean selected;

    public DuplicateFileItem(File file, boolean duplicate) {
        this.file = file;
        this.duplicate = duplicate;
        // The group's original starts unticked and each duplicate starts ticked. Only the
        // selection can change afterwards.
        this.selected = duplicate;
    }

    public File getFile() {
        return file;
    }

    public boolean isDuplicate() {
        return duplicate;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
