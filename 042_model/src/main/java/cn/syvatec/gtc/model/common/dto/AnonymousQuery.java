/*
 * Request body for running an unsaved query: statement, language, named parameters and the target
 * database connection.
 */
package cn.syvatec.gtc.model.common.dto;

import java.util.LinkedHashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class AnonymousQuery {
    private String statement;
    private String language;
    /**
     * Empty by default and keeps insertion order.
     */
    private Map<String, Object> parameters = new LinkedHashMap<>();
    private String databaseConnectionName;
}
