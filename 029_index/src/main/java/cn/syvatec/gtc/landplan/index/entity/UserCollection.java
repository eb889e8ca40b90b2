/*
 * Maps a USER_COLLECTION row as both a JPA entity and a MyBatis-Plus record. Each row stores a
 * user id with a layer name and layer info, under its own string id.
 */
package cn.syvatec.gtc.landplan.index.entity;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.TableId;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

@Data
@Entity
@Table(name = "USER_COLLECTION")
@Comment("收藏列表")
public class UserCollection {

    @Id
    @TableId(value = "ID")
    @Comment("编号")
    @Column(name = "ID",columnDefinition = "VARCHAR2(36)")
    private String id;

    /**
     * USERID allows up to 100 characters, while LAYERNAME and LAYERINFO each allow 50, so longer
     * values will not fit these columns.
     */
    @Comment("用户id")
    @Column(name = "USERID",columnDefinition = "NVARCHAR2(100)")
    private String userid;

    @Comment("图层名称")
    @Column(name = "LAYERNAME",columnDefinition = "NVARCHAR2(50)")
    private String layername;

    @Comment("图层信息")
    @Column(name = "LAYERINFO",columnDefinition = "NVARCHAR2(50)")
    private String layerinfo;

}
