/*
 * Reads the whole ini file once, in the constructor, into one map keyed by section and key joined
 * with a newline. getProperty then does a single lookup and returns the caller's default when the
 * pair was never read.
 */
package changepassword;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads an ini file of key=value lines grouped under [section] headers. Keys before the first
 * header belong to the section "". Lines starting with ';' or '#' are comments.
 */
public class FileINI {
    /**
     * readLine strips line breaks, so no key read from the file contains the newline joiner. A
     * repeated key in the same section keeps its last value.
     */
    private final Map<String, String> values = new HashMap<String, String>();

    public FileINI(String path) throws IOException {
        String section = "";
        BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8));
        try {
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("[") && line.endsWith("]")) {
                    section = line.substring(1, line.length() - 1).trim();
                } else if (line.indexOf('=') > 0 && !line.startsWith(";") && !line.startsWith("#")) {
                    int eq = line.indexOf('=');
                    values.put(section + "\n" + line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            }
        } finally {
            in.close();
        }
    }

    public String getProperty(String section, String key, String defaultValue) {
        String value = values.get(section + "\n" + key);
        return value == null ? defaultValue : value;
    }
}
