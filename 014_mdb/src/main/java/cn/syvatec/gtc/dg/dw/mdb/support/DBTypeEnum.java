/*
 * Names the supported database kinds as plain string constants shared through an interface.
 */
package cn.syvatec.gtc.dg.dw.mdb.support;

public interface DBTypeEnum {
    /**
     * mysql
     */
    String MySQL = "MYSQL";
    /**
    * oracle
    */
    String Oracle = "ORACLE";
    /**
     * postgress
     */
    String PostGress = "POSTGRESS";


}
