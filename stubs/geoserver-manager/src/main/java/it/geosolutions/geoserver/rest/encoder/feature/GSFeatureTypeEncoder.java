package it.geosolutions.geoserver.rest.encoder.feature;

/* Stand-in for the geoserver-manager class of this name (the library is not served by any registry here). */

import it.geosolutions.geoserver.rest.encoder.GSResourceEncoder;

public class GSFeatureTypeEncoder extends GSResourceEncoder {
}
