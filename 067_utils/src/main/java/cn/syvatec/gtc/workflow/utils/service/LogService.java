/*
 * Declares lookup of cached command log lines for an API entity URL.
 */
package cn.syvatec.gtc.workflow.utils.service;

import java.util.List;

public interface LogService {
    List<String> getCmdLogCache(String apiEntityUrl);
}
