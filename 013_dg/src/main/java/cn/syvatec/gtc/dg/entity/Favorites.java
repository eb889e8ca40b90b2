/*
 * JPA entity for table dg_favorites, keeping a user's favourites as one JSON string next to that
 * user's id; Lombok @Data supplies accessors.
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
 * A user's favourites on the map (JSON).
 */
@Data
@Entity
@Table(name = "dg_favorites")
public class Favorites {
    @Id
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    private String id;
    @Column
    private String userId;
    /**
     * A text column, so the whole favourites JSON fits in one value.
     */
    @Column(columnDefinition = "text")
    private String content;
}
