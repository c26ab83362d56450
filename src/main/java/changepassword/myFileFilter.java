package changepassword;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows folders and the files whose names end with the given extension, in any case.
 */
public class myFileFilter extends FileFilter {
    private final String extension;
    private final String description;

    public myFileFilter(String extension, String description) {
        this.extension = extension.toLowerCase();
        this.description = description;
    }

    @Override
    public boolean accept(File f) {
        return f.isDirectory() || f.getName().toLowerCase().endsWith(extension);
    }

    @Override
    public String getDescription() {
        return description;
    }
}
