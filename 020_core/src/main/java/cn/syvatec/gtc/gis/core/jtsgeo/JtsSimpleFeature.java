package cn.syvatec.gtc.gis.core.jtsgeo;

import com.vividsolutions.jts.geom.Geometry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.geotools.feature.NameImpl;
import org.geotools.feature.simple.SimpleFeatureTypeBuilder;
import org.opengis.feature.Property;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.feature.type.Name;
import org.opengis.filter.identity.FeatureId;

/**
 * 以 JTS（com.vividsolutions）图形为默认图形的简单要素：属性按名称保存，图形为属性 geometry
 */
public class JtsSimpleFeature implements SimpleFeature {

    static final String GEOMETRY = "geometry";

    private final String id;
    private final Map<String, Object> attributes = new LinkedHashMap<>();

    public JtsSimpleFeature(String id, Map<String, Object> properties, Geometry geometry) {
        this.id = id;
        if (properties != null) {
            attributes.putAll(properties);
        }
        attributes.put(GEOMETRY, geometry);
    }

    @Override
    public String getID() {
        return id;
    }

    @Override
    public FeatureId getIdentifier() {
        return () -> id;
    }

    @Override
    public SimpleFeatureType getType() {
        SimpleFeatureTypeBuilder builder = new SimpleFeatureTypeBuilder();
        builder.setName("feature");
        for (Map.Entry<String, Object> entry : attributes.entrySet()) {
            builder.add(entry.getKey(), entry.getValue() == null ? Object.class : entry.getValue().getClass());
        }
        return builder.buildFeatureType();
    }

    @Override
    public SimpleFeatureType getFeatureType() {
        return getType();
    }

    @Override
    public Object getAttribute(String name) {
        return attributes.get(name);
    }

    @Override
    public Object getAttribute(int index) {
        return new ArrayList<>(attributes.values()).get(index);
    }

    @Override
    public void setAttribute(String name, Object value) {
        attributes.put(name, value);
    }

    @Override
    public void setAttribute(int index, Object value) {
        attributes.put(new ArrayList<>(attributes.keySet()).get(index), value);
    }

    @Override
    public List<Object> getAttributes() {
        return new ArrayList<>(attributes.values());
    }

    @Override
    public int getAttributeCount() {
        return attributes.size();
    }

    @Override
    public Object getDefaultGeometry() {
        return attributes.get(GEOMETRY);
    }

    @Override
    public void setDefaultGeometry(Object geometry) {
        attributes.put(GEOMETRY, geometry);
    }

    @Override
    public Collection<Property> getProperties() {
        List<Property> properties = new ArrayList<>();
        for (Map.Entry<String, Object> entry : attributes.entrySet()) {
            properties.add(new Property() {
                @Override
                public Name getName() {
                    return new NameImpl(entry.getKey());
                }

                @Override
                public Object getValue() {
                    return entry.getValue();
                }
            });
        }
        return properties;
    }
}
