package org.opengis.feature.type;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

/**
 * The factory a type builder makes its attributes with; descriptors here are made by
 * AttributeDescriptorImpl, so it holds nothing.
 */
public interface FeatureTypeFactory {
}
