package org.opengis.util;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

public interface InternationalString extends CharSequence {
}
