package org.geotools.util;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.opengis.util.InternationalString;

/**
 * Keeps the name of the task under way.
 */
public class DefaultProgressListener {
    private InternationalString task;

    public void setTask(InternationalString task) {
        this.task = task;
    }

    public InternationalString getTask() {
        return task;
    }
}
