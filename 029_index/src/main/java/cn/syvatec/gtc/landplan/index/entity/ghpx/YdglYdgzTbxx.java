package cn.syvatec.gtc.landplan.index.entity.ghpx;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 用地规则填报信息实体类
 *
 */
@Data
@TableName("YDGL_YDGZ_TBXX")
public class YdglYdgzTbxx implements Serializable {
    /**
    * 主键id
    */
    @TableId
    private String id;
    /**
     * 项目id
     */
    private String xmId;
    /**
    * 审项名称
    */
    private String sxjMc;
    /**
    * 所在区号
    */
    private String szqh;
    /**
    * 行政区代码
    */
    private String xzqdm;
    /**
     * 填报人员姓名
     */
    private String tbryXm;
    /**
    * 职位名称
    */
    private String position;
    /**
    * 所属处室（部门）
    */
    private String department ;
    /**
    * 联系方式
    */
    private String phone;
    /**
    * 月份
    */
    private String month ;
    /**
    * 年度
    */
    private String year;
    /**
    * 当前工作阶段
    */
    private String dqgzjd ;
    /**
    * 落实限制性条件和要求的主要做法和条件要求落实情况
    */
    private String xzdyKzqk ;
    /**
    * 主体数量
    */
    private Short ztsl ;
    /**
    * 一窗口主体意见
    */
    private String ykzZtyj ;
    /**
    * 梳理进展情况
    */
    private String spjWcqk;
    /**
    * 梳理进展情况说明
    */
    private String spjWcqkSm ;
    /**
    * 申请材料中的重大问题
    */
    private String isMqcsZldw;
    /**
    * 申请材料中的重大问题内容
    */
    private String csZldwContent ;
    /**
    * 审核的重点及原则是否在审批环节研究提具体要求问题
    */
    private String isSjgjZldq;
    /**
    * 审批环节问题
    */
    private String sjgjZldqOptions ;
    /**
    * 审批环节问题其他
    */
    private String sjgjZldqOptionsOther ;
    /**
    * 解决路径及成效
    */
    private String sjgjZldqText ;
    /**
    * 遇到的体制机制政策问题
    */
    private String sjgjZldqContent ;
    /**
    * 各主体统筹情况
    */
    private String gtkjZtghQm ;
    /**
    * 各主体统筹情况数量
    */
    private Short gtkjZtghQsl ;
    /**
    * 经验做法及工作建议
    */
    private String byGzjz ;
    /**
    * 遇到的主要问题及困难
    */
    private String zyGzjy ;
    /**
    * 完成进度
    */
    private BigDecimal wcjd ;
    /**
    * 审核时间
    */
    private String shsj ;
    /**
    * 审核人员
    */
    private String shry ;
    /**
    * 审核状态
    */
    private String shzt ;
    /**
    * 审核意见
    */
    private String opinion ;
    /**
    * 风险防范相关手段和措施落实情况
    */
    private String fawcqk ;
    /**
    * 是否需要下放（含补）分项指标信息
    */
    private String  sfxzfhb;
    /**
    * 国土空间开发保护现状评估
    */
    private String gtkjKfbhXzpg ;
    /**
    * 风险评估
    */
    private String fxpg ;
    /**
    * 与现行规划实施情况的评估
    */
    private String xxkjghSspg;
    /**
     * 市统计局是否列入统计口径该项目的意见
     */
    private String stkzhdyj;
}
