/*
 * Declares one lookup returning a configuration string for a database connection name.
 */
package cn.syvatec.gtc.model.service;

public interface HibernateCfgService {

    String get(String databaseConnectionName);

}
