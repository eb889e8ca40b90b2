/*
 * Maps one MAE_MODEL_PERFORM row: a performSql string tied to a model through modelId, with its
 * own id as key.
 */
package cn.syvatec.gtc.landplan.index.entity;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;

/**
 * 模型执行语句
 */
@Data
@TableName("MAE_MODEL_PERFORM")
public class MaeModelPerform implements Serializable {
    private static final long serialVersionUID = 1L;
    @TableId
    private String id;
    private String modelId;
    private String performSql;
}
