/*
 * Base Hibernate SQL type descriptor for JSON columns. It reports JDBC type NVARCHAR, lets the
 * dialect remap it, and reads each value by passing the raw column object to the
 * JavaTypeDescriptor's wrap method, which therefore does the conversion to a Java object.
 * getBinder from SqlTypeDescriptor is not supplied here, so subclasses must provide the write
 * side.
 */
package cn.syvatec.gtc.resource.support.hibernate.type.json.internal;

import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.hibernate.type.descriptor.ValueExtractor;
import org.hibernate.type.descriptor.WrapperOptions;
import org.hibernate.type.descriptor.java.JavaTypeDescriptor;
import org.hibernate.type.descriptor.sql.BasicExtractor;
import org.hibernate.type.descriptor.sql.SqlTypeDescriptor;

public abstract class AbstractJsonSqlTypeDescriptor implements SqlTypeDescriptor {

    @Override
    public int getSqlType() {
        // Hibernate uses this code as the column's JDBC type, so changing it alters how such
        // columns are declared and handled.
        return Types.NVARCHAR;
    }

    @Override
    public boolean canBeRemapped() {
        // Returning true allows the dialect to substitute another SQL type descriptor for this
        // one.
        return true;
    }

    /**
     * Wraps the raw JDBC column value with the given java type descriptor.
     *
     * @param javaTypeDescriptor javaTypeDescriptor
     * @param <X>                X
     * @return ValueExtractor
     */
    @Override
    public <X> ValueExtractor<X> getExtractor(final JavaTypeDescriptor<X> javaTypeDescriptor) {
        return new BasicExtractor<X>(javaTypeDescriptor, this) {
            @Override
            protected X doExtract(ResultSet rs, String name, WrapperOptions options) throws SQLException {
                // getObject returns whatever the driver natively produces instead of forcing a
                // String, so wrap must accept that object type.
                return javaTypeDescriptor.wrap(rs.getObject(name), options);
            }

            // The CallableStatement overloads follow the same wrap path for procedure output
            // parameters, read by index or by name.
            @Override
            protected X doExtract(CallableStatement statement, int index, WrapperOptions options) throws SQLException {
                return javaTypeDescriptor.wrap(statement.getObject(index), options);
            }

            @Override
            protected X doExtract(CallableStatement statement, String name, WrapperOptions options) throws SQLException {
                return javaTypeDescriptor.wrap(statement.getObject(name), options);
            }
        };
    }
}
