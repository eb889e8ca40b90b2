/*
 * Adapts the GeoTools DefaultProgressListener so the task label can be set from a plain String,
 * which is wrapped as a SimpleInternationalString.
 */
package cn.syvatec.gtc.dg.dw.mdb.support.importer.job;

import java.io.Serializable;

import org.geotools.util.DefaultProgressListener;
import org.geotools.util.SimpleInternationalString;

public class ProgressMonitor extends DefaultProgressListener implements Serializable {
    public void setTask(String task) {
        super.setTask(new SimpleInternationalString(task));
    }
}
