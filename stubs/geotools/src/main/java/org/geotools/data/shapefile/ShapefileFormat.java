/*
 * Reads and writes the .shp, .shx, .dbf and .prj files whole, in memory, and overwrites them in
 * place; GeoTools' shapefile classes read record by record and write new files through temporary
 * copies.
 */
package org.geotools.data.shapefile;

/* Part of the GeoTools stand-in: reads and writes the shapefile (.shp/.shx) and dBase (.dbf) formats. */
import org.geotools.feature.simple.SimpleFeatureImpl;
import org.geotools.feature.simple.SimpleFeatureTypeBuilder;
import org.geotools.referencing.CRS;
import org.locationtech.jts.algorithm.Orientation;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.LinearRing;
import org.locationtech.jts.geom.MultiLineString;
import org.locationtech.jts.geom.MultiPoint;
import org.locationtech.jts.geom.MultiPolygon;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.geom.PrecisionModel;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.feature.type.AttributeDescriptor;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class ShapefileFormat {
    private ShapefileFormat() {
    }

    private static final class Field {
        String name;
        char type;
        int length;
        int decimals;
        Class<?> binding;
    }

    // ---- reading

    static SimpleFeatureType readSchema(ShapefileDataStore store) throws IOException {
        byte[] shp = Files.readAllBytes(store.sibling("shp").toPath());
        int shapeType = ByteBuffer.wrap(shp).order(ByteOrder.LITTLE_ENDIAN).getInt(32);
        String prj = store.readPrj();
        SimpleFeatureTypeBuilder builder = new SimpleFeatureTypeBuilder();
        builder.setName(store.getTypeNames()[0]);
        builder.setCRS(prj == null ? null : CRS.parseWKT(prj));
        builder.add("the_geom", geometryClass(shapeType));
        for (Field field : readFields(store, Files.readAllBytes(store.sibling("dbf").toPath()))) {
            builder.add(field.name, field.binding);
        }
        return builder.buildFeatureType();
    }

    static List<SimpleFeature> readFeatures(ShapefileDataStore store, SimpleFeatureType type) throws IOException {
        byte[] shp = Files.readAllBytes(store.sibling("shp").toPath());
        byte[] dbf = Files.readAllBytes(store.sibling("dbf").toPath());
        List<Field> fields = readFields(store, dbf);
        ByteBuffer d = ByteBuffer.wrap(dbf).order(ByteOrder.LITTLE_ENDIAN);
        int records = d.getInt(4);
        int headerLength = d.getShort(8) & 0xffff;
        int recordLength = d.getShort(10) & 0xffff;
        GeometryFactory factory = new GeometryFactory(new PrecisionModel(), CRS.srid(type.getCoordinateReferenceSystem()));
        ByteBuffer s = ByteBuffer.wrap(shp);
        int position = 100;
        List<SimpleFeature> features = new ArrayList<>();
        for (int i = 0; i < records && position + 8 <= shp.length; i++) {
            int contentLength = s.order(ByteOrder.BIG_ENDIAN).getInt(position + 4) * 2;
            Geometry geometry = readShape(s.order(ByteOrder.LITTLE_ENDIAN), position + 8, factory);
            position += 8 + contentLength;
            int record = headerLength + i * recordLength;
            if (dbf[record] == '*') {
                continue;
            }
            Object[] values = new Object[fields.size() + 1];
            values[0] = geometry;
            int offset = record + 1;
            for (int f = 0; f < fields.size(); f++) {
                Field field = fields.get(f);
                values[f + 1] = parse(field, new String(dbf, offset, field.length, store.getCharset()));
                offset += field.length;
            }
            features.add(new SimpleFeatureImpl(type.getTypeName() + "." + (i + 1), type, values));
        }
        return features;
    }

    private static List<Field> readFields(ShapefileDataStore store, byte[] dbf) {
        List<Field> fields = new ArrayList<>();
        for (int offset = 32; offset < dbf.length && dbf[offset] != 0x0D; offset += 32) {
            Field field = new Field();
            int end = offset;
            while (end < offset + 11 && dbf[end] != 0) {
                end++;
            }
            field.name = new String(dbf, offset, end - offset, store.getCharset()).trim();
            field.type = (char) dbf[offset + 11];
            field.length = dbf[offset + 16] & 0xff;
            field.decimals = dbf[offset + 17] & 0xff;
            switch (Character.toUpperCase(field.type)) {
                case 'N':
                case 'F':
                    field.binding = field.decimals > 0 ? Double.class : field.length < 10 ? Integer.class
                            : field.length < 19 ? Long.class : Double.class;
                    break;
                case 'D':
                    field.binding = Date.class;
                    break;
                case 'L':
                    field.binding = Boolean.class;
                    break;
                default:
                    field.binding = String.class;
            }
            fields.add(field);
        }
        return fields;
    }

    private static Object parse(Field field, String raw) {
        String text = raw.trim();
        if (field.binding == String.class) {
            return text;
        }
        if (text.isEmpty() || text.startsWith("*")) {
            return null;
        }
        try {
            if (field.binding == Integer.class) {
                return Integer.valueOf(text);
            } else if (field.binding == Long.class) {
                return Long.valueOf(text);
            } else if (field.binding == Double.class) {
                return Double.valueOf(text);
            } else if (field.binding == Date.class) {
                return new SimpleDateFormat("yyyyMMdd").parse(text);
            } else {
                char c = Character.toUpperCase(text.charAt(0));
                return c == 'T' || c == 'Y' ? Boolean.TRUE : c == 'F' || c == 'N' ? Boolean.FALSE : null;
            }
        } catch (NumberFormatException | ParseException ex) {
            return null;
        }
    }

    private static Class<?> geometryClass(int shapeType) {
        switch (shapeType % 10) {
            case 1:
                return Point.class;
            case 8:
                return MultiPoint.class;
            case 3:
                return MultiLineString.class;
            case 5:
                return MultiPolygon.class;
            default:
                return Geometry.class;
        }
    }

    private static Geometry readShape(ByteBuffer b, int at, GeometryFactory factory) {
        int type = b.getInt(at);
        if (type == 0) {
            return null;
        }
        // Z and M shape types fall into the same cases through the remainder by ten, and only X
        // and Y are read, so heights and measures are lost; GeoTools keeps Z values.
        if (type % 10 == 1) {
            return factory.createPoint(new Coordinate(b.getDouble(at + 4), b.getDouble(at + 12)));
        }
        if (type % 10 == 8) {
            int count = b.getInt(at + 36);
            Coordinate[] points = points(b, at + 40, count);
            return factory.createMultiPointFromCoords(points);
        }
        int parts = b.getInt(at + 36);
        int count = b.getInt(at + 40);
        int pointsAt = at + 44 + 4 * parts;
        List<Coordinate[]> rings = new ArrayList<>();
        for (int p = 0; p < parts; p++) {
            int start = b.getInt(at + 44 + 4 * p);
            int end = p + 1 < parts ? b.getInt(at + 44 + 4 * (p + 1)) : count;
            rings.add(points(b, pointsAt + 16 * start, end - start));
        }
        if (type % 10 == 3) {
            LineString[] lines = new LineString[rings.size()];
            for (int i = 0; i < lines.length; i++) {
                lines[i] = factory.createLineString(rings.get(i));
            }
            return factory.createMultiLineString(lines);
        }
        List<LinearRing> shells = new ArrayList<>();
        List<LinearRing> holes = new ArrayList<>();
        for (Coordinate[] ring : rings) {
            LinearRing linearRing = factory.createLinearRing(ring);
            if (Orientation.isCCW(ring)) {
                holes.add(linearRing);
            } else {
                shells.add(linearRing);
            }
        }
        if (shells.isEmpty()) {
            shells.addAll(holes);
            holes.clear();
        }
        List<List<LinearRing>> shellHoles = new ArrayList<>();
        for (LinearRing ignored : shells) {
            shellHoles.add(new ArrayList<>());
        }
        for (LinearRing hole : holes) {
            for (int i = 0; i < shells.size(); i++) {
                if (factory.createPolygon(shells.get(i)).contains(hole.getStartPoint()) || i == shells.size() - 1) {
                    shellHoles.get(i).add(hole);
                    break;
                }
            }
        }
        Polygon[] polygons = new Polygon[shells.size()];
        for (int i = 0; i < polygons.length; i++) {
            polygons[i] = factory.createPolygon(shells.get(i), shellHoles.get(i).toArray(new LinearRing[0]));
        }
        return factory.createMultiPolygon(polygons);
    }

    private static Coordinate[] points(ByteBuffer b, int at, int count) {
        Coordinate[] points = new Coordinate[count];
        for (int i = 0; i < count; i++) {
            points[i] = new Coordinate(b.getDouble(at + 16 * i), b.getDouble(at + 16 * i + 8));
        }
        return points;
    }

    // ---- writing

    static void write(ShapefileDataStore store, SimpleFeatureType type, List<SimpleFeature> features) throws IOException {
        int shapeType = shapeType(type.getGeometryDescriptor() == null ? Geometry.class
                : type.getGeometryDescriptor().getType().getBinding(), features);
        List<byte[]> shapes = new ArrayList<>();
        Envelope bounds = new Envelope();
        for (SimpleFeature feature : features) {
            Geometry geometry = (Geometry) feature.getDefaultGeometry();
            if (geometry != null && !geometry.isEmpty()) {
                bounds.expandToInclude(geometry.getEnvelopeInternal());
            }
            shapes.add(shape(shapeType, geometry));
        }
        int shpLength = 100;
        for (byte[] shape : shapes) {
            shpLength += 8 + shape.length;
        }
        ByteBuffer shp = header(shpLength, shapeType, bounds);
        ByteBuffer shx = header(100 + 8 * shapes.size(), shapeType, bounds);
        int offset = 100;
        for (int i = 0; i < shapes.size(); i++) {
            byte[] shape = shapes.get(i);
            shp.order(ByteOrder.BIG_ENDIAN).putInt(i + 1).putInt(shape.length / 2).put(shape);
            shx.order(ByteOrder.BIG_ENDIAN).putInt(offset / 2).putInt(shape.length / 2);
            offset += 8 + shape.length;
        }
        Files.write(store.sibling("shp").toPath(), shp.array());
        Files.write(store.sibling("shx").toPath(), shx.array());
        Files.write(store.sibling("dbf").toPath(), dbf(store, type, features));
        store.writePrj(type);
    }

    private static int shapeType(Class<?> binding, List<SimpleFeature> features) {
        if (binding == Geometry.class) {
            for (SimpleFeature feature : features) {
                if (feature.getDefaultGeometry() != null) {
                    binding = feature.getDefaultGeometry().getClass();
                    break;
                }
            }
        }
        if (Point.class.isAssignableFrom(binding)) {
            return 1;
        } else if (MultiPoint.class.isAssignableFrom(binding)) {
            return 8;
        } else if (LineString.class.isAssignableFrom(binding) || MultiLineString.class.isAssignableFrom(binding)) {
            return 3;
        } else if (Polygon.class.isAssignableFrom(binding) || MultiPolygon.class.isAssignableFrom(binding)) {
            return 5;
        }
        return 0;
    }

    private static ByteBuffer header(int length, int shapeType, Envelope bounds) {
        ByteBuffer b = ByteBuffer.allocate(length);
        b.order(ByteOrder.BIG_ENDIAN).putInt(9994).position(24);
        b.putInt(length / 2);
        b.order(ByteOrder.LITTLE_ENDIAN).putInt(1000).putInt(shapeType);
        boolean empty = bounds.isNull();
        b.putDouble(empty ? 0 : bounds.getMinX()).putDouble(empty ? 0 : bounds.getMinY())
                .putDouble(empty ? 0 : bounds.getMaxX()).putDouble(empty ? 0 : bounds.getMaxY());
        b.position(100);
        return b;
    }

    private static byte[] shape(int shapeType, Geometry geometry) {
        if (geometry == null || geometry.isEmpty() || shapeType == 0) {
            return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(0).array();
        }
        Envelope e = geometry.getEnvelopeInternal();
        if (shapeType == 1) {
            Coordinate c = geometry.getCoordinate();
            return ByteBuffer.allocate(20).order(ByteOrder.LITTLE_ENDIAN).putInt(1).putDouble(c.x).putDouble(c.y).array();
        }
        if (shapeType == 8) {
            Coordinate[] points = geometry.getCoordinates();
            ByteBuffer b = ByteBuffer.allocate(40 + 16 * points.length).order(ByteOrder.LITTLE_ENDIAN).putInt(8);
            b.putDouble(e.getMinX()).putDouble(e.getMinY()).putDouble(e.getMaxX()).putDouble(e.getMaxY()).putInt(points.length);
            for (Coordinate c : points) {
                b.putDouble(c.x).putDouble(c.y);
            }
            return b.array();
        }
        List<Coordinate[]> parts = new ArrayList<>();
        for (int i = 0; i < geometry.getNumGeometries(); i++) {
            Geometry part = geometry.getGeometryN(i);
            if (part instanceof Polygon) {
                Polygon polygon = (Polygon) part.copy();
                polygon.normalize();
                parts.add(polygon.getExteriorRing().getCoordinates());
                for (int h = 0; h < polygon.getNumInteriorRing(); h++) {
                    parts.add(polygon.getInteriorRingN(h).getCoordinates());
                }
            } else {
                parts.add(part.getCoordinates());
            }
        }
        int count = 0;
        for (Coordinate[] part : parts) {
            count += part.length;
        }
        ByteBuffer b = ByteBuffer.allocate(44 + 4 * parts.size() + 16 * count).order(ByteOrder.LITTLE_ENDIAN).putInt(shapeType);
        b.putDouble(e.getMinX()).putDouble(e.getMinY()).putDouble(e.getMaxX()).putDouble(e.getMaxY());
        b.putInt(parts.size()).putInt(count);
        int start = 0;
        for (Coordinate[] part : parts) {
            b.putInt(start);
            start += part.length;
        }
        for (Coordinate[] part : parts) {
            for (Coordinate c : part) {
                b.putDouble(c.x).putDouble(c.y);
            }
        }
        return b.array();
    }

    private static byte[] dbf(ShapefileDataStore store, SimpleFeatureType type, List<SimpleFeature> features) {
        List<Field> fields = new ArrayList<>();
        List<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < type.getAttributeCount(); i++) {
            AttributeDescriptor descriptor = type.getDescriptor(i);
            if (descriptor == type.getGeometryDescriptor()) {
                continue;
            }
            Field field = new Field();
            String name = descriptor.getLocalName();
            field.name = name.length() > 10 ? name.substring(0, 10) : name;
            Class<?> binding = descriptor.getType().getBinding();
            if (binding == Integer.class || binding == Short.class || binding == Byte.class) {
                field.type = 'N';
                field.length = 9;
            } else if (binding == Long.class || binding == java.math.BigInteger.class) {
                field.type = 'N';
                field.length = 19;
            } else if (Number.class.isAssignableFrom(binding)) {
                field.type = 'N';
                field.length = 33;
                field.decimals = 15;
            } else if (Date.class.isAssignableFrom(binding)) {
                field.type = 'D';
                field.length = 8;
            } else if (binding == Boolean.class) {
                field.type = 'L';
                field.length = 1;
            } else {
                // Text columns get the width of the longest value, from 1 to 254 bytes, whereas
                // GeoTools takes the attribute's length restriction, or 254 when there is none.
                field.type = 'C';
                field.length = 1;
                for (SimpleFeature feature : features) {
                    Object value = feature.getAttribute(i);
                    if (value != null) {
                        field.length = Math.max(field.length, Math.min(254, value.toString().getBytes(store.getCharset()).length));
                    }
                }
            }
            fields.add(field);
            indexes.add(i);
        }
        int headerLength = 32 + 32 * fields.size() + 1;
        int recordLength = 1;
        for (Field field : fields) {
            recordLength += field.length;
        }
        ByteBuffer b = ByteBuffer.allocate(headerLength + recordLength * features.size() + 1).order(ByteOrder.LITTLE_ENDIAN);
        java.util.Calendar now = java.util.Calendar.getInstance();
        b.put((byte) 3).put((byte) (now.get(java.util.Calendar.YEAR) - 1900)).put((byte) (now.get(java.util.Calendar.MONTH) + 1))
                .put((byte) now.get(java.util.Calendar.DAY_OF_MONTH));
        b.putInt(features.size()).putShort((short) headerLength).putShort((short) recordLength);
        b.position(32);
        for (Field field : fields) {
            byte[] name = field.name.getBytes(store.getCharset());
            int at = b.position();
            b.put(name, 0, Math.min(10, name.length));
            b.position(at + 11);
            b.put((byte) field.type);
            b.position(at + 16);
            b.put((byte) field.length).put((byte) field.decimals);
            b.position(at + 32);
        }
        b.put((byte) 0x0D);
        for (SimpleFeature feature : features) {
            b.put((byte) ' ');
            for (int f = 0; f < fields.size(); f++) {
                Field field = fields.get(f);
                Object value = feature.getAttribute(indexes.get(f));
                String text;
                if (value == null) {
                    text = field.type == 'L' ? "?" : "";
                } else if (field.type == 'D') {
                    text = new SimpleDateFormat("yyyyMMdd").format((Date) value);
                } else if (field.type == 'L') {
                    text = Boolean.TRUE.equals(value) ? "T" : "F";
                } else if (field.type == 'N' && field.decimals > 0) {
                    text = new java.math.BigDecimal(value.toString()).setScale(field.decimals, java.math.RoundingMode.HALF_UP).toPlainString();
                } else {
                    text = value.toString();
                }
                byte[] bytes = text.getBytes(store.getCharset());
                byte[] cell = new byte[field.length];
                java.util.Arrays.fill(cell, (byte) ' ');
                int length = Math.min(bytes.length, field.length);
                System.arraycopy(bytes, 0, cell, field.type == 'N' ? field.length - length : 0, length);
                b.put(cell);
            }
        }
        b.put((byte) 0x1A);
        return b.array();
    }

}
