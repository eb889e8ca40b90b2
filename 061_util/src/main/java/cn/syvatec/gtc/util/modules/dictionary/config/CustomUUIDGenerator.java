/*
 * Hibernate id generator that keeps an identifier already set on the entity and otherwise
 * generates a UUID with its hyphens removed.
 */
package cn.syvatec.gtc.util.modules.dictionary.config;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.engine.spi.SharedSessionContractImplementor;
import org.hibernate.id.UUIDGenerator;

/**
 * 自定义编码生成器
 */
public class CustomUUIDGenerator extends UUIDGenerator {

    /**
     * 主键ID为可能已经存在，为空时会生成UUID
     * @param session
     * @param object
     * @return
     * @throws HibernateException
     */
    @Override
    public Serializable generate(SharedSessionContractImplementor session, Object object) throws HibernateException {
        Serializable id = session.getEntityPersister("id",object).getIdentifier(object, session);
        // A non-blank id that is already set is reused, so callers can choose the key before
        // saving.
        if(StringUtils.isNotBlank((String)id)) {
            return id;
        }else{
            String newId = (String) super.generate(session, object);
            // Removing the hyphens turns the 36-character UUID string into 32 hexadecimal
            // characters.
            return newId.replaceAll("-","");
        }
    }
}
