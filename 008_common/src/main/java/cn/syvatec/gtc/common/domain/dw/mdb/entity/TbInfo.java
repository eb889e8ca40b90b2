package cn.syvatec.gtc.common.domain.dw.mdb.entity;

import lombok.Data;
import lombok.NoArgsConstructor;
import org.hibernate.annotations.GenericGenerator;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A table a user asks to create in an instance: name, fields (JSON) and who asks.
 */
@Data
@NoArgsConstructor
@Entity
@Table(name = "t_tb_info")
public class TbInfo {
    @Id
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    private String id;
    @Column
    private String instanceid;
    @Column
    private String name;
    @Column(columnDefinition = "text")
    private String paramJson;
    @Column
    private String createBy;
}
