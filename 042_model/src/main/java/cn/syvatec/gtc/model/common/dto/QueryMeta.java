/*
 * Holds a stored query definition as a Lombok data class. Jackson uses queryName as the object
 * identity, so a definition repeated in one serialized graph is written in full the first time and
 * as its queryName afterwards.
 */
package cn.syvatec.gtc.model.common.dto;

import cn.syvatec.gtc.category.common.dto.DomainCategory;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import lombok.Data;

/**
 * queryMeta
 *
 */
@JsonIdentityInfo(generator = ObjectIdGenerators.PropertyGenerator.class, property = "queryName")
@Data
public class QueryMeta {
    /**
     * Serves as the Jackson object id, so it should be unique among serialized definitions.
     */
    private String queryName;
    private String description;
    private String queryLanguage;
    private String queryStatement;
    private DomainCategory domainCategory;

}
