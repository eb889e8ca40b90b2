package org.geotools.util;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.opengis.util.InternationalString;

public class SimpleInternationalString implements InternationalString {
    private final String text;

    public SimpleInternationalString(String text) {
        this.text = text;
    }

    @Override
    public int length() {
        return text.length();
    }

    @Override
    public char charAt(int index) {
        return text.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return text.subSequence(start, end);
    }

    @Override
    public String toString() {
        return text;
    }
}
