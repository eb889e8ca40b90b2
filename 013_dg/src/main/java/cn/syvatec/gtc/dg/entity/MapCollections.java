/*
 * JPA entity for table dg_map_collections: a named map view whose state is kept as a string in
 * content; Lombok @Data supplies accessors.
 */
package cn.syvatec.gtc.dg.entity;

import lombok.Data;
import org.hibernate.annotations.GenericGenerator;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A map view a user keeps.
 */
@Data
@Entity
@Table(name = "dg_map_collections")
public class MapCollections {
    @Id
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    private String id;
    @Column
    private String name;
    /**
     * A text column for the view state, such as {"zoom":3} in the portal's tests.
     */
    @Column(columnDefinition = "text")
    private String content;
}
