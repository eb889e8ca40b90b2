/*
 * Abstract Hibernate SQL type descriptor that reports NVARCHAR and reads column values back as raw
 * JDBC objects. Its extractor fetches a value by column name or by parameter index or name with
 * getObject, then passes it to the Java type descriptor's wrap, which does the conversion.
 * Subclasses must supply the binder that writes values.
 */
package cn.syvatec.gtc.util.support.hibernate.type.json.internal;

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
        return Types.NVARCHAR;
    }

    @Override
    public boolean canBeRemapped() {
        // Returning true lets a Dialect swap in its own descriptor for this SQL type code.
        return true;
    }

    @Override
    public <X> ValueExtractor<X> getExtractor(final JavaTypeDescriptor<X> javaTypeDescriptor) {
        return new BasicExtractor<X>(javaTypeDescriptor, this) {
            @Override
            protected X doExtract(ResultSet rs, String name, WrapperOptions options) throws SQLException {
                // All three doExtract variants read with getObject, so converting the value
                // depends entirely on the Java type descriptor's wrap.
                return javaTypeDescriptor.wrap(rs.getObject(name), options);
            }

            @Override
            protected X doExtract(CallableStatement statement, int index, WrapperOptions options) throws SQLException {
                return javaTypeDescriptor.wrap(statement.getObject(index), options);
            }

            @Override
            protected X doExtract(CallableStatement statement, String name,
                                  WrapperOptions options) throws SQLException {
                return javaTypeDescriptor.wrap(statement.getObject(name), options);
            }
        };
    }
}
