/*
 * Maps gt_collection rows holding a code, a name, a type, a type name and two extension strings.
 * Lombok generates the accessors, and the class name shadows java.util.Collection.
 */
package cn.syvatec.gtc.sso.model.entity;

import cn.syvatec.gtc.sso.model.BaseEntity;

import java.util.Date;
import java.util.List;

import javax.persistence.*;

import lombok.Getter;
import lombok.Setter;

/**
 * 全局字典（用户收藏的对象）
 */
@Entity
@Table(name = "gt_collection")
@Getter
@Setter
public class Collection extends BaseEntity {
    private String code;
    private String name;
    private String type;
    private String typeName;
    private String ext1;
    private String ext2;
}
