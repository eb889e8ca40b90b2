package cn.syvatec.gtc.landplan.common.entity.examine;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 控规数据中地块详细信息
 */
@TableName(value = "GEO_DETAILED_LAND")
@Data
public class GeoDetailedLand {

    /**
     * 主键
     */
    @TableId
    private String id;
    /**
     * 地块编号
     */
    private String dkbh;
    /**
     * 容积率
     */
    private String rjl;
    /**
     * 建筑密度
     */
    private String jzmd;
    /**
     * 建筑高度
     */
    private String jzgd;
    /**
     * 绿地率
     */
    private String ldl;
    /**
     * 小区名称
     */
    private String xqc;
    /**
     * 图斑主键
     */
    private String ghid;
    /**
     * 用地性质
     */
    private String ydxz;
    /**
     * 用地面积
     */
    private Integer ydmj;
}
