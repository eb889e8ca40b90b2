package cn.syvatec.gtc.landplan.common.entity.examine;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 规划基期年份表
 */
@TableName(value = "GH_BASE_YEAR")
@Data
public class GhBaseYear {
    /**
     * 主键
     */
    @TableId
    private String id;
    /**
     * 名称代码
     */
    private String mcdm;
    /**
     * 值
     */
    private String value;
    /**
     * 字典主键
     */
    private String dictId;
    /**
     * 行政区划代码
     */
    private String regioncode;
    /**
     * 年份
     */
    private String nf;
}
