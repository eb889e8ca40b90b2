/*
 * Builds the whole re-typed collection eagerly in the constructor, reading the source once.
 * Afterwards it behaves as an ordinary in-memory DefaultFeatureCollection of the target type.
 */
package cn.syvatec.gtc.dg.dw.mdb.support.importer;

import cn.hutool.core.io.FileUtil;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.FieldConfig;
import org.geotools.data.simple.SimpleFeatureCollection;
import org.geotools.data.simple.SimpleFeatureIterator;
import org.geotools.feature.DefaultFeatureCollection;
import org.geotools.feature.simple.SimpleFeatureBuilder;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.feature.type.AttributeDescriptor;

import java.util.Map;

/**
 * The source features re-typed for import: each attribute under its mapped field name in the
 * target type, and "gtid" holding the part of the source feature id after the last dot.
 */
public class ImportTransformFeatureCollection extends DefaultFeatureCollection {

    public ImportTransformFeatureCollection(SimpleFeatureCollection source, Map<String, FieldConfig> fields,
                                            SimpleFeatureType targetType) {
        super(null, targetType);
        SimpleFeatureBuilder builder = new SimpleFeatureBuilder(targetType);
        // The try-with-resources closes the iterator, which releases the source's readers even
        // when a copy fails part way.
        try (SimpleFeatureIterator iterator = source.features()) {
            while (iterator.hasNext()) {
                SimpleFeature from = iterator.next();
                // Each feature starts empty with a generated id, so target attributes that no
                // source attribute maps to stay null.
                SimpleFeature to = builder.buildFeature(null);
                for (AttributeDescriptor descriptor : from.getType().getAttributeDescriptors()) {
                    // Every source attribute name must be a key of fields, and its mapped name
                    // must exist in the target type; for example, NAME mapped to name writes the
                    // value under name.
                    to.setAttribute(fields.get(descriptor.getLocalName()).getMappedFieldName(),
                            from.getAttribute(descriptor.getLocalName()));
                }
                // For a source id such as wells.3, this stores 3.
                to.setAttribute("gtid", FileUtil.extName(from.getID()));
                add(to);
            }
        }
    }
}
