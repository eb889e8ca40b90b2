/*
 * JPA entity for a named query, with the query name as primary key. It stores the description, the
 * database connection to run on, and the query language and statement text. Jackson writes any
 * repeated reference to the same query as just its name.
 */
package cn.syvatec.gtc.model.domain.entity;

import cn.syvatec.gtc.category.common.dto.DomainCategory;
import cn.syvatec.gtc.utils.IdSerializer;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import io.swagger.annotations.ApiModel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@ApiModel("查询")
@Entity
@Data
@NoArgsConstructor
@AllArgsConstructor
// queryName 作为记录唯一性的唯一标示
@JsonIdentityInfo(generator = ObjectIdGenerators.PropertyGenerator.class, property = "queryName")
public class QueryMeta implements Meta {
    @Id
    private String queryName;

    /**
     * Stored in column description_ with at most 64 characters, and the column does not accept
     * null.
     */
    @Column(name = "description_", nullable = false, length = 64)
    private String description;

    /**
     * Checked by bean validation rather than by a column constraint.
     */
    @NotNull
    private String databaseConnectionName;

    @Column(nullable = false, length = 16)
    private String queryLanguage;

    /**
     * The statement text must fit in 4000 characters.
     */
    @Column(nullable = false, length = 4000)
    private String queryStatement;

    /**
     * Kept out of the table and carried only in JSON, where IdSerializer writes it.
     */
    @Transient
    @JsonDeserialize
    @JsonSerialize(using = IdSerializer.class)
    private DomainCategory domainCategory;
}
