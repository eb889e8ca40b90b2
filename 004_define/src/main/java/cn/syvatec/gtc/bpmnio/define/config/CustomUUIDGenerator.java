/*
 * Supplies string primary keys for Hibernate. An id already on the entity is kept. Otherwise a
 * parent UUID is stripped of hyphens and made to start with a letter.
 */
package cn.syvatec.gtc.bpmnio.define.config;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.hibernate.HibernateException;
import org.hibernate.engine.spi.SharedSessionContractImplementor;
import org.hibernate.id.UUIDGenerator;

public class CustomUUIDGenerator extends UUIDGenerator {

    @Override
    public Serializable generate(SharedSessionContractImplementor session, Object object) throws HibernateException {
        // 获取用户输入的id值
        Serializable id = session.getEntityPersister("id", object).getIdentifier(object, session);
        if (id != null) return id; // 不为空 说明为更新操作返回原值
        String newId = (String) super.generate(session, object);
        // A standard 36-character UUID becomes 32 hex characters here.
        newId = newId.replaceAll("-", ""); // 去除 - 符号
        StringBuffer sb = new StringBuffer(newId);
        // For example, a value starting with 7 becomes one starting with f, so the id begins with
        // a letter.
        if(isStartWithNumber(newId)){
            sb.replace(0,1,"f");
            newId = sb.toString();
        }
        return newId; // 返回新生成的id
    }

    /**
     * Only the first character is tested against 0-9. An empty string makes charAt throw
     * StringIndexOutOfBoundsException.
     */
    public boolean isStartWithNumber(String text) {
        Pattern pattern = Pattern.compile("[0-9].*");
        Matcher isNum = pattern.matcher(text.charAt(0) +"");
        return isNum.matches();
    }
}
