package cn.syvatec.gtc.landplan.common.entity.examine;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 控规数据中用地内容详细信息
 */
@TableName(value = "GEO_DETAILED_CONTENT")
@Data
public class GeoDetailedContent {
    /**
     * 主键
     */
    @TableId
    private String id;
    /**
     * 类别
     */
    private String lb;
    /**
     * 名称
     */
    private String mc;
    /**
     * 用地面积
     */
    private Integer ydmj;
    /**
     * 建筑面积
     */
    private Integer jzmj;
    /**
     * 规划规模
     */
    private Integer ghgm;
    /**
     * 图斑主键
     */
    private String ghid;
}
