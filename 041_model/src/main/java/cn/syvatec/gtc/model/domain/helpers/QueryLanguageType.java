/*
 * String constants naming the SQL, HQL and JPQL query languages; the class cannot be instantiated.
 */
package cn.syvatec.gtc.model.domain.helpers;

/**
 * 查询语言类型声明
 */
public class QueryLanguageType {

    /**
     * 私有构造器，防止实例化
     */
    private QueryLanguageType() {
    }

    public static final String SQL = "SQL";

    public static final String HQL = "HQL";

    public static final String JPQL = "JPQL";
}
