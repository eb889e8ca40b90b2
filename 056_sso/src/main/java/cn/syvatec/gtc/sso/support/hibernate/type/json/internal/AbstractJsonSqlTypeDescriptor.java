/*
 * Base for Hibernate column types that hold JSON: the column is reported as NVARCHAR and remapping
 * is allowed. The extractor reads each value as the driver's raw object and hands it to the Java
 * type descriptor's wrap, so all conversion into the Java type is done there. getBinder is not
 * implemented here, so each concrete subclass must supply how values are written.
 */
package cn.syvatec.gtc.sso.support.hibernate.type.json.internal;

import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.hibernate.type.descriptor.ValueExtractor;
import org.hibernate.type.descriptor.WrapperOptions;
import org.hibernate.type.descriptor.java.JavaTypeDescriptor;
import org.hibernate.type.descriptor.sql.BasicExtractor;
import org.hibernate.type.descriptor.sql.SqlTypeDescriptor;

/**
 * 描述: Json SqlTypeDescriptor 抽象实现
 *
 */
public abstract class AbstractJsonSqlTypeDescriptor implements SqlTypeDescriptor {

	public AbstractJsonSqlTypeDescriptor() {
		super();
	}

	@Override
	public int getSqlType() {
		return Types.NVARCHAR;
	}

	@Override
	public boolean canBeRemapped() {
		// True lets Hibernate replace this descriptor with one the dialect prefers for the same
		// SQL type code.
		return true;
	}

	@Override
	public <X> ValueExtractor<X> getExtractor(
			final JavaTypeDescriptor<X> javaTypeDescriptor) {
		// The three overloads cover result-set columns by name and callable-statement parameters
		// by index or by name. getObject keeps the driver's native value type rather than forcing
		// it to a string.
		return new BasicExtractor<X>(javaTypeDescriptor, this) {
			@Override
			protected X doExtract(ResultSet rs, String name,
					WrapperOptions options) throws SQLException {
				return javaTypeDescriptor.wrap(rs.getObject(name), options);
			}

			@Override
			protected X doExtract(CallableStatement statement, int index,
					WrapperOptions options) throws SQLException {
				return javaTypeDescriptor.wrap(statement.getObject(index),
						options);
			}

			@Override
			protected X doExtract(CallableStatement statement, String name,
					WrapperOptions options) throws SQLException {
				return javaTypeDescriptor.wrap(statement.getObject(name),
						options);
			}
		};
	}
}
