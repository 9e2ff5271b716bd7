// Replacement for LWUIT (no registry serves it). Its resource file is text: "[name]" lines start themes,
// "key=value" lines fill them.
package com.sun.lwuit.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public class Resources {
    private final Hashtable themes = new Hashtable();

    /**
     * Unlike LWUIT, which reads its own binary resource format, this stub reads the stream as text
     * in the platform charset.
     */
    private Resources(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int c = in.read(); c != -1; c = in.read()) {
            bytes.write(c);
        }
        in.close();
        String text = bytes.toString() + "\n";
        Hashtable theme = null;
        for (int start = 0, end; (end = text.indexOf('\n', start)) >= 0; start = end + 1) {
            String line = text.substring(start, end).trim();
            int eq = line.indexOf('=');
            if (line.startsWith("[")) {
                theme = new Hashtable();
                themes.put(line.substring(1, line.length() - 1), theme);
            } else if (eq > 0) {
                theme.put(line.substring(0, eq), line.substring(eq + 1));
            }
        }
    }

    public static Resources open(String resource) throws IOException {
        return new Resources(Resources.class.getResourceAsStream(resource));
    }

    public Hashtable getTheme(String id) {
        return (Hashtable) themes.get(id);
    }
}
