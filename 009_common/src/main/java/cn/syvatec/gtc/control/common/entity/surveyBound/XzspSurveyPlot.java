/*
 * Holds one surveyed land plot as a plain entity that both JPA (through @Entity and @Table) and
 * MyBatis-Plus (through @TableId and @TableField) map to the XZSP_SURVEY_PLOT table, with each
 * private field tied to one column by @Column. Callers fill it through the setters and read it
 * through the getters, which store and return the field references directly with no checks,
 * conversion or defaults. The key plId uses IdType.INPUT, so the caller must assign it before an
 * insert, and makeDate is the one field whose MyBatis-Plus update strategy is IGNORED. equals,
 * hashCode and toString each read every field through its getter in declaration order, so equality
 * is by full value rather than by key, and changing any field changes the hash.
 */
package cn.syvatec.gtc.control.common.entity.surveyBound;

import cn.syvatec.gtc.control.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

/**
 * @classname XzspSurveyPlot
 * @description 勘测定界地块表
 */
@Entity(name = "XZSP_SURVEY_PLOT")
@Table(name = "XZSP_SURVEY_PLOT")
@Comment("勘测定界地块表")
public class XzspSurveyPlot implements Serializable {
    /**
     * 主键
     */
    @Id
    @TableId(value = "PL_ID", type = IdType.INPUT)
    @Comment("主键")
    @Column(name = "PL_ID", length = 32)
    private String plId;

    /**
     * 勘测定界id
     */
    @Comment("勘测定界id")
    @Column(name = "SB_ID", length = 32)
    private String sbId;

    /**
     * 报件id
     */
    @Comment("报件id")
    @Column(name = "PB_ID", length = 100)
    private String pbId;

    /**
     * PROID
     */
    @Comment("PROID")
    @Column(name = "PROID", length = 32)
    private String proid;

    /**
     * 补充耕地情况主键
     */
    @Comment("补充耕地情况主键")
    @Column(name = "BCGDQK_ID", length = 32)
    private String bcgdqkId;


    /**
     * 业务类型
     */
    @Comment("业务类型")
    @Column(name = "BUSI_TYPE", length = 20)
    private String busiType;

    /**
     * 地块面积
     */
    @Comment("地块面积")
    @Column(name = "DIKUAI_AREA", precision = 18, scale = 4)
    private BigDecimal dikuaiArea;

    /**
     * 地块编号
     */
    @Comment("地块编号")
    @Column(name = "DIKUAI_NO", length = 50)
    private String dikuaiNo;

    /**
     * 地块序号（对应界址点中的多边形号）
     */
    @Comment("地块序号（对应界址点中的多边形号）")
    @Column(name = "DIKUAI_XH")
    private Integer dikuaiXh;

    /**
     * 图幅号
     */
    @Comment("图幅号")
    @Column(name = "MAP_NO", length = 400)
    private String mapNo;

    /**
     * 带号
     */
    @Comment("带号")
    @Column(name = "TERRAIN_NO", length = 20)
    private String terrainNo;

    /**
     * 复核者
     */
    @Comment("复核者")
    @Column(name = "MATERAIL_CHECKER", length = 50)
    private String materailChecker;

    /**
     * 地块名称
     */
    @Comment("地块名称")
    @Column(name = "PL_NAME", length = 100)
    private String plName;

    /**
     * 界址点数
     */
    @Comment("界址点数")
    @Column(name = "PNT_COUNT")
    private Integer pntCount;

    /**
     * 地块用途
     */
    @Comment("地块用途")
    @Column(name = "PURPOSE", length = 300)
    private String purpose;

    /**
     * 图形类型
     */
    @Comment("图形类型")
    @Column(name = "SHAPE_TYPE", length = 100)
    private String shapeType;

    /**
     * 标准版 空间位置 :0 地上，1 地下
     */
    @Comment("标准版 空间位置 :0 地上，1 地下")
    @Column(name = "KJWZ", length = 10)
    private String kjwz;

    /**
     * 日期
     */
    @Comment("日期")
    @Column(name = "SURVEY_DATE", columnDefinition = "date")
    private Date surveyDate;

    /**
     * 勘测定界单位
     */
    @Comment("勘测定界单位")
    @Column(name = "SURVEY_UNIT", length = 100)
    private String surveyUnit;

    /**
     * 红线类型
     */
    @Comment("红线类型")
    @Column(name = "XTYPE", length = 100)
    private String xtype;

    /**
     * 地块类型
     */
    @Comment("地块类型")
    @Column(name = "LAND_TYPE", length = 100)
    private String landType;

    /**
     * 范围类型
     * 0 表示 勘测定界项目的占地范围
     * 1 农用地转用范围
     * 2 土地征收范围
     * 3 补划永久基本农田范围
     * 4表示调整用地审批范围
     */
    @Comment("范围类型 0 表示 勘测定界项目的占地范围、1 农用地转用范围、2 土地征收范围、3 补划永久基本农田范围、4表示调整用地审批范围")
    @Column(name = "FWLX", length = 100)
    private String fwlx;

    /**
     * 占用农用地面积
     */
    @Comment("占用农用地面积")
    @Column(name = "ZYNYDMJ", precision = 18, scale = 4)
    private BigDecimal zynydmj;

    /**
     * 占用耕地面积
     */
    @Comment("占用耕地面积")
    @Column(name = "ZYGDMJ", precision = 18, scale = 4)
    private BigDecimal zygdmj;

    /**
     * 占用永久基本农田面积
     */
    @Comment("占用永久基本农田面积")
    @Column(name = "ZYYJJBNTMJ", precision = 18, scale = 4)
    private BigDecimal zyyjjbntmj;

    /**
     * 占用建设用地面积
     */
    @Comment("占用建设用地面积")
    @Column(name = "ZYJSYDMJ", precision = 18, scale = 4)
    private BigDecimal zyjsydmj;

    /**
     * 占用未利用地面积
     */
    @Comment("占用未利用地面积")
    @Column(name = "ZYWLYDMJ", precision = 18, scale = 4)
    private BigDecimal zywlydmj;

    /**
     * 围填海面积
     */
    @Comment("围填海面积")
    @Column(name = "WTHMJ", precision = 18, scale = 4)
    private BigDecimal wthmj;

    /**
     * 补划永久基本农田面积
     */
    @Comment("补划永久基本农田面积")
    @Column(name = "BHYJJBNTMJ", precision = 18, scale = 4)
    private BigDecimal bhyjjbntmj;

    /**
     * 占用水田面积
     */
    @Comment("占用水田面积")
    @Column(name = "ZYSTMJ", precision = 18, scale = 4)
    private BigDecimal zystmj;

    /**
     * 涉及生态保护红线面积
     */
    @Comment("涉及生态保护红线面积")
    @Column(name = "SJSTBHHXMJ", precision = 18, scale = 4)
    private BigDecimal sjstbhhxmj;

    /**
     * 坐标系
     */
    @Comment("坐标系")
    @Column(name = "ZBX", length = 5)
    private String zbx;

    /**
     * 坐标单位
     */
    @Comment("坐标单位")
    @Column(name = "ZBDW", length = 5)
    private String zbdw;

    /**
     * 行政区代码
     */
    @Comment("行政区代码")
    @Column(name = "XZQDM", length = 200)
    private String xzqdm;

    /**
     * 行政区名称
     */
    @Comment("行政区名称")
    @Column(name = "XZQMC", length = 200)
    private String xzqmc;

    /**
     * 土地用途名称
     */
    @Comment("土地用途名称")
    @Column(name = "PURPOSEMC", length = 100)
    private String purposemc;

    /**
     * 空间范围信息纪录名称
     */
    @Comment("空间范围信息纪录名称")
    @Column(name = "KJFWMC", length = 100)
    private String kjfwmc;

    /**
     * 开采深度上限
     */
    @Comment("开采深度上限")
    @Column(name = "KCSDSX", precision = 18, scale = 4)
    private BigDecimal kcsdsx;

    /**
     * 开采深度下限
     */
    @Comment("开采深度下限")
    @Column(name = "KCSDXX", precision = 18, scale = 4)
    private BigDecimal kcsdxx;

    /**
     * 采矿权使用费
     */
    @Comment("采矿权使用费")
    @Column(name = "CKQSYF", precision = 18, scale = 4)
    private BigDecimal ckqsyf;

    /**
     * 无法避让理由
     */
    @Lob
    @Comment("无法避让理由")
    @Column(name = "WFBRLY")
    private String wfbrly;

    /**
     * 东经起
     */
    @Comment("东经起")
    @Column(name = "DJQ", precision = 18, scale = 10)
    private String djq;

    /**
     * 东经止
     */
    @Comment("东经止")
    @Column(name = "DJZ", precision = 18, scale = 10)
    private BigDecimal djz;

    /**
     * 北纬起
     */
    @Comment("北纬起")
    @Column(name = "BWQ", precision = 18, scale = 10)
    private BigDecimal bwq;

    /**
     * 北纬止
     */
    @Comment("北纬止")
    @Column(name = "BWZ", precision = 18, scale = 10)
    private BigDecimal bwz;

    /**
     * 方案序号
     */
    @Comment("补充耕地方案(续一)序号")
    @Column(name = "XH", length = 32)
    private String xh;

    /**
     * 自动计算面积
     */
    @Comment("自动计算面积")
    @Column(name = "AUTO_AREA", precision = 18, scale = 4)
    private BigDecimal autoArea;

    /**
     * 地块类型:
     * 10表示项目占用地块
     * 20表示调入地块
     * 30表示调出地块
     * 40表示占用
     * 50表示补划
     * 60耕地补充方式中的地块
     * 70调入下的项目地块
     * 80规划备案里的调入地块
     * 90规划备案里的调出地块
     */
    @Comment("地块类型:10表示项目占用地块，20表示调入地块，30表示调出地块，40表示占用，50表示补划，60耕地补充方式中的地块，70调入下的项目地块，80规划备案里的调入地块，90规划备案里的调出地块")
    @Column(name = "PL_TYPE", length = 10)
    private String plType;

    /**
     * 土地现状
     */
    @Comment("土地现状")
    @Column(name = "TDXZ", length = 50)
    private String tdxz;

    /**
     * 补充耕地地块图幅号
     */
    @Comment("补充耕地地块图幅号")
    @Column(name = "BCGDTFH", length = 100)
    private String bcgdtfh;

    /**
     * 开发复垦整理项目
     */
    @Comment("开发复垦整理项目")
    @Column(name = "KFFKZLXM", length = 500)
    private String kffkzlxm;

    /**
     * 补充面积
     */
    @Comment("补充面积")
    @Column(name = "BCMJ", precision = 18, scale = 4)
    private BigDecimal bcmj;

    /**
     * 完成情况
     */
    @Comment("完成情况")
    @Column(name = "WCQK", length = 255)
    private String wcqk;

    /**
     * 0表示普通地块;1表示规划流程中调入地块;2表示规划流程中调入总地块
     */
    @Comment("0表示普通地块;1表示规划流程中调入地块;2表示规划流程中调入总地块")
    @Column(name = "ISPLOT", length = 2)
    private String isplot;

    /**
     * 0为项目占地范围、3为补划永久基本农田范围
     */
    @Comment("0为项目占地范围、3为补划永久基本农田范围")
    @Column(name = "FWDM", length = 10)
    private String fwdm;

    /**
     * 基本区块
     */
    @Comment("基本区块")
    @Column(name = "JBQK", precision = 18, scale = 8)
    private BigDecimal jbqk;

    /**
     * 1/4区块
     */
    @Comment("1/4区块")
    @Column(name = "SFZYQK", precision = 18, scale = 8)
    private BigDecimal sfzyqk;

    /**
     * 小区块
     */
    @Comment("小区块")
    @Column(name = "XQK", precision = 18, scale = 8)
    private BigDecimal xqk;

    /**
     * X平移
     */
    @Comment("X平移")
    @Column(name = "X_MOVE", precision = 12, scale = 4)
    private BigDecimal xMove;

    /**
     * Y平移
     */
    @Comment("Y平移")
    @Column(name = "Y_MOVE", precision = 12, scale = 4)
    private BigDecimal yMove;

    /**
     * Z平移
     */
    @Comment("Z平移")
    @Column(name = "Z_MOVE", precision = 12, scale = 4)
    private BigDecimal zMove;

    /**
     * X旋转
     */
    @Comment("X旋转")
    @Column(name = "X_ROTATE", precision = 12, scale = 4)
    private BigDecimal xRotate;

    /**
     * Y旋转
     */
    @Comment("Y旋转")
    @Column(name = "Y_ROTATE", precision = 12, scale = 4)
    private BigDecimal yRotate;

    /**
     * Z旋转
     */
    @Comment("Z旋转")
    @Column(name = "Z_ROTATE", precision = 12, scale = 4)
    private BigDecimal zRotate;

    /**
     * 尺度参数
     */
    @Comment("尺度参数")
    @Column(name = "MEASURE", precision = 12, scale = 4)
    private BigDecimal measure;

    /**
     * 数据产生日期
     */
    @Comment("数据产生日期")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    @Column(name = "MAKE_DATE", columnDefinition = "date")
    private Date makeDate;

    /**
     * 数据产生单位
     */
    @Comment("数据产生单位")
    @Column(name = "MAKE_UNIT", length = 100)
    private String makeUnit;

    /**
     * 计量单位
     */
    @Comment("计量单位")
    @Column(name = "COMPUTATION_UNIT", length = 50)
    private String computationUnit;

    /**
     * 几度分带
     */
    @Comment("几度分带")
    @Column(name = "HOW_MANY_ANGLE", length = 50)
    private String howManyAngle;

    /**
     * 投影类型
     */
    @Comment("投影类型")
    @Column(name = "PROJECTION_TYPE", length = 50)
    private String projectionType;

    /**
     * 精度
     */
    @Comment("精度")
    @Column(name = "ACCURACY", precision = 12, scale = 4)
    private BigDecimal accuracy;

    /**
     * 坐标系
     */
    @Comment("坐标系")
    @Column(name = "COORD_SYS", length = 50)
    private String coordSys;

    /**
     * 勘测定界序号
     */
    @Comment("勘测定界序号")
    @Column(name = "KCDJXH", precision = 18, scale = 6)
    private BigDecimal kcdjxh;

    /**
     * 建设项目序号关联
     */
    @Comment("建设项目序号关联")
    @Column(name = "JSXMXL", precision = 18, scale = 6)
    private BigDecimal jsxmxl;

    /**
     * 地块编号
     */
    @Comment("地块编号")
    @Column(name = "DKBH", length = 50)
    private String dkbh;

    /**
     * 地块名称
     */
    @Comment("地块名称")
    @Column(name = "DKMC", length = 100)
    private String dkmc;

    /**
     * 图幅号
     */
    @Comment("图幅号")
    @Column(name = "TFH", length = 600)
    private String tfh;

    /**
     * 界址点数
     */
    @Comment("界址点数")
    @Column(name = "JZDS", precision = 18, scale = 6)
    private BigDecimal jzds;

    /**
     * 勘测定界图
     */
    @Comment("勘测定界图")
    @Column(name = "KCDJT", length = 50)
    private String kcdjt;

    /**
     * 记录图形属性,点、线、面
     */
    @Comment("记录图形属性,点、线、面")
    @Column(name = "JLTXSX", length = 100)
    private String jltxsx;

    /**
     * 地块用途
     */
    @Comment("地块用途")
    @Column(name = "DKYT", length = 255)
    private String dkyt;

    /**
     * 地类编码
     */
    @Comment("地类编码")
    @Column(name = "DLBM", length = 255)
    private String dlbm;

    /**
     * 测量人
     */
    @Comment("测量人")
    @Column(name = "CLR", length = 60)
    private String clr;

    /**
     * 复核人
     */
    @Comment("复核人")
    @Column(name = "FHR", length = 60)
    private String fhr;

    /**
     * 批次地块编号
     */
    @Comment("批次地块编号")
    @Column(name = "PCDKBH", length = 300)
    private String pcdkbh;

    /**
     * 项目名称
     */
    @Comment("项目名称")
    @Column(name = "XMMC", length = 300)
    private String xmmc;

    /**
     * 单位名称
     */
    @Comment("单位名称")
    @Column(name = "DWMC", length = 100)
    private String dwmc;

    /**
     * 地块面积
     */
    @Comment("地块面积")
    @Column(name = "DKMJ", precision = 18, scale = 6)
    private BigDecimal dkmj;


    /**
     * 建设规模
     */
    @Comment("建设规模")
    @Column(name = "JSGM", precision = 12, scale = 6)
    private BigDecimal jsgm;

    /**
     * 投资总额
     */
    @Comment("投资总额")
    @Column(name = "TZZE", precision = 12, scale = 6)
    private BigDecimal tzze;

    /**
     * 单位面积投资
     */
    @Comment("单位面积投资")
    @Column(name = "DWMJTZ", precision = 12, scale = 6)
    private BigDecimal dwmjtz;

    /**
     * 开工时间
     */
    @Comment("开工时间")
    @Column(name = "KGSJ", length = 40)
    private String kgsj;

    /**
     * 投产时间
     */
    @Comment("投产时间")
    @Column(name = "TCSJ", length = 40)
    private String tcsj;

    /**
     * 备注
     */
    @Comment("备注")
    @Column(name = "BZ", length = 3000)
    private String bz;

    /**
     * 勘测日期
     */
    @Comment("勘测日期")
    @Column(name = "KCRQ", columnDefinition = "DATE")
    private Date kcrq;

    /**
     * 土地费用1
     */
    @Comment("土地费用1")
    @Column(name = "TDFYY", precision = 18, scale = 6)
    private BigDecimal tdfyy;

    /**
     * 土地费用2
     */
    @Comment("土地费用2")
    @Column(name = "TDFYE", precision = 18, scale = 6)
    private BigDecimal tdfye;

    /**
     * 用地面积
     */
    @Comment("用地面积")
    @Column(name = "YDMJ", precision = 18, scale = 6)
    private BigDecimal ydmj;

    /**
     * 自动计算面积
     */
    @Comment("自动计算面积")
    @Column(name = "ZDJSMJ", precision = 18, scale = 6)
    private BigDecimal zdjsmj;

    /**
     * 项目类型
     */
    @Comment("项目类型")
    @Column(name = "XMLX", length = 20)
    private String xmlx;

    /**
     * 币种
     */
    @Comment("币种")
    @Column(name = "BIZHONG", length = 20)
    private String bizhong;

    /**
     * 是否工业项目
     */
    @Comment("是否工业项目")
    @Column(name = "SFGYXM", length = 4)
    private String sfgyxm;

    /**
     * 建筑系数
     */
    @Comment("建筑系数")
    @Column(name = "JZXS", precision = 18, scale = 6)
    private BigDecimal jzxs;

    /**
     * 行政办公及生活服务设施用地比例
     */
    @Comment("行政办公及生活服务设施用地比例")
    @Column(name = "XZBGSHFFBL", precision = 18, scale = 6)
    private BigDecimal xzbgshffbl;

    /**
     * 行业代号
     */
    @Comment("行业代号")
    @Column(name = "HYDH", length = 50)
    private String hydh;

    /**
     * 是否开发区
     */
    @Comment("是否开发区")
    @Column(name = "SFKFQ", length = 10)
    private String sfkfq;

    /**
     * 容积率
     */
    @Comment("容积率")
    @Column(name = "RJL", precision = 18, scale = 6)
    private BigDecimal rjl;

    /**
     * 绿地率
     */
    @Comment("绿地率")
    @Column(name = "LDL", precision = 18, scale = 6)
    private BigDecimal ldl;

    /**
     * 地块行政区码
     */
    @Comment("地块行政区码")
    @Column(name = "DKXZQDM", length = 20)
    private String dkxzqdm;

    /**
     * 拟供地方式
     */
    @Comment("拟供地方式")
    @Column(name = "NGDFS", length = 60)
    private String ngdfs;

    /**
     * 批而未征_区位调整
     */
    @Comment("批而未征_区位调整")
    @Column(name = "PEWZQWTZ", length = 50)
    private String pewzqwtz;

    /**
     * 对照旧报件地块ID(区位调整)
     */
    @Comment("对照旧报件地块ID(区位调整)")
    @Column(name = "DZJBJDKID", precision = 18, scale = 6)
    private BigDecimal dzjbjdkid;

    /**
     * 批次清单还是补划农田地块情况数据（1：批次清单（勘测定界地块） 2：补划农田地块情况）
     */
    @Comment("批次清单还是补划农田地块情况数据（1：批次清单（勘测定界地块）  2：补划农田地块情况）")
    @Column(name = "PCQDORBHNT", length = 150)
    private String pcqdorbhnt;

    /**
     * 耕地图幅号
     */
    @Comment("耕地图幅号")
    @Column(name = "GDTFH", length = 600)
    private String gdtfh;

    /**
     * 自动计算面积
     */
    @Comment("自动计算面积")
    @Column(name = "ZDSMJ", length = 18)
    private String zdsmj;

    /**
     * 省政府请示文号
     */
    @Comment("省政府请示文号")
    @Column(name = "SZFQSWH", length = 18)
    private String szfqswh;

    /**
     * 材料名称
     */
    @Comment("材料名称")
    @Column(name = "CLMC", length = 300)
    private String clmc;

    /**
     * 批次名称
     */
    @Comment("批次名称")
    @Column(name = "PCMC", length = 300)
    private String pcmc;

    /**
     * 开发复垦整理项目名称
     */
    @Comment("开发复垦整理项目名称")
    @Column(name = "KFFKZLXMMC", length = 100)
    private String kffkzlxmmc;

    /**
     * 补划基本农田图幅号
     */
    @Comment("补划基本农田图幅号")
    @Column(name = "BHJBNTTFH", length = 100)
    private String bhjbnttfh;

    /**
     * 是否基本农田
     */
    @Comment("是否基本农田")
    @Column(name = "SFJBNT", length = 100)
    private String sfjbnt;

    /**
     * 土地利用现状
     */
    @Comment("土地利用现状")
    @Column(name = "TDLYXZ", length = 500)
    private String tdlyxz;

    /**
     * 验收面积
     */
    @Comment("验收面积")
    @Column(name = "YSMJ", precision = 18, scale = 4)
    private BigDecimal ysmj;

    /**
     * 勘界名称
     */
    @Comment("勘界名称")
    @Column(name = "KCDJMC", length = 100)
    private String kcdjmc;

    public String getPlId() {
        return plId;
    }

    /**
     * SB_ID is declared with length 32, like the key. The value is held exactly as given, so tying
     * this plot to its survey record depends entirely on callers setting the matching id.
     */
    public String getSbId() {
        return sbId;
    }

    /**
     * PB_ID allows 100 characters, wider than the 32-character SB_ID, PROID and BCGDQK_ID columns,
     * so an id of 40 characters fits here but not in those three.
     */
    public String getPbId() {
        return pbId;
    }

    /**
     * PROID is another 32-character String held independently of the other id fields; nothing in
     * this class derives it from, or checks it against, sbId or pbId.
     */
    public String getProid() {
        return proid;
    }

    /**
     * Holds the BCGDQK_ID reference as a String of at most 32 characters; the class keeps no
     * object link, only this text value.
     */
    public String getBcgdqkId() {
        return bcgdqkId;
    }

    /**
     * Returned as stored. The class applies no code list to it, so the setter accepts any string,
     * and only the 20-character column width limits what can be persisted.
     */
    public String getBusiType() {
        return busiType;
    }

    /**
     * BigDecimal mapped with precision 18 and scale 4, so the column holds at most 14 digits
     * before the point and 4 after. DIKUAI_AREA is a separate column from DKMJ (scale 6) and YDMJ,
     * and no getter here derives one from another.
     */
    public BigDecimal getDikuaiArea() {
        return dikuaiArea;
    }

    /**
     * DIKUAI_NO (length 50) and DKBH (getDkbh, also length 50) are separate fields; filling one
     * leaves the other null unless it is set too, and equals compares both.
     */
    public String getDikuaiNo() {
        return dikuaiNo;
    }

    /**
     * Boxed Integer, so it returns null when unset rather than 0; a caller that unboxes it into an
     * int gets a NullPointerException in that case.
     */
    public Integer getDikuaiXh() {
        return dikuaiXh;
    }

    /**
     * MAP_NO allows 400 characters, while the separate TFH column behind getTfh allows 600 and
     * GDTFH also 600; the fields are independent and no getter falls back to another.
     */
    public String getMapNo() {
        return mapNo;
    }

    /**
     * TERRAIN_NO is a String of at most 20 characters, so a zone number such as 39 is stored and
     * compared as the text "39", not as a number.
     */
    public String getTerrainNo() {
        return terrainNo;
    }

    /**
     * Returns the stored text for MATERAIL_CHECKER unchanged; the getter name keeps the field's
     * spelling, so frameworks that bind by property name expect materailChecker.
     */
    public String getMaterailChecker() {
        return materailChecker;
    }

    /**
     * PL_NAME and DKMC (getDkmc) are both 100-character name columns held in separate fields;
     * setting one leaves the other untouched, and equals compares both.
     */
    public String getPlName() {
        return plName;
    }

    /**
     * Integer here, while the JZDS column behind getJzds is a BigDecimal with scale 6. The two are
     * read and written independently, so a caller that fills one does not see it in the other.
     */
    public Integer getPntCount() {
        return pntCount;
    }

    /**
     * PURPOSE allows 300 characters and DKYT (getDkyt) 255; both hold text chosen by the caller,
     * and the class does not relate either one to the PURPOSEMC name field.
     */
    public String getPurpose() {
        return purpose;
    }

    /**
     * SHAPE_TYPE and JLTXSX (getJltxsx) are separate 100-character String columns; the class does
     * not check either against the plot's actual geometry.
     */
    public String getShapeType() {
        return shapeType;
    }

    /**
     * Kept as a String of up to 10 characters rather than a number, so values are compared with
     * String.equals: "0" and "00" count as different values in equals.
     */
    public String getKjwz() {
        return kjwz;
    }

    /**
     * Returns the same mutable Date object the field holds, not a copy; calling setTime on the
     * returned object changes this entity and its hashCode. The column is declared as a date type
     * through columnDefinition.
     */
    public Date getSurveyDate() {
        return surveyDate;
    }

    /**
     * SURVEY_UNIT (length 100) and MAKE_UNIT (getMakeUnit, length 100) are independent String
     * fields; this getter returns only the former.
     */
    public String getSurveyUnit() {
        return surveyUnit;
    }

    /**
     * XTYPE is free text of up to 100 characters; no code validation takes place in this class.
     */
    public String getXtype() {
        return xtype;
    }

    /**
     * LAND_TYPE is a String column of length 100 and is distinct from PL_TYPE (getPlType), which
     * is limited to 10 characters.
     */
    public String getLandType() {
        return landType;
    }

    /**
     * Range-type code held as a 100-character String. The getter does no mapping to the code
     * meanings given on the field, so interpreting the value is left to callers.
     */
    public String getFwlx() {
        return fwlx;
    }

    /**
     * Area values such as this one are BigDecimal with precision 18 and scale 4. BigDecimal.equals
     * is scale-sensitive, so 2.5 in one object and 2.5000 in another make two otherwise identical
     * plots unequal under equals.
     */
    public BigDecimal getZynydmj() {
        return zynydmj;
    }

    /**
     * Same 18,4 column shape as the other occupied-area fields; the class does not add or compare
     * these area values with one another or with the plot total.
     */
    public BigDecimal getZygdmj() {
        return zygdmj;
    }

    public BigDecimal getZyyjjbntmj() {
        return zyyjjbntmj;
    }

    public BigDecimal getZyjsydmj() {
        return zyjsydmj;
    }

    /**
     * Returned as stored, possibly null; callers summing areas must guard against null, because
     * BigDecimal.add throws a NullPointerException on a null argument.
     */
    public BigDecimal getZywlydmj() {
        return zywlydmj;
    }

    public BigDecimal getWthmj() {
        return wthmj;
    }

    /**
     * Another 18,4 BigDecimal; the largest value the column accepts is 99999999999999.9999.
     */
    public BigDecimal getBhyjjbntmj() {
        return bhyjjbntmj;
    }

    public BigDecimal getZystmj() {
        return zystmj;
    }

    /**
     * Returned without rounding; the scale a caller set is kept in memory until the value is
     * persisted and read back.
     */
    public BigDecimal getSjstbhhxmj() {
        return sjstbhhxmj;
    }

    /**
     * ZBX is only 5 characters wide, while the separate COORD_SYS column (getCoordSys) allows 50;
     * the two are stored independently and never synced.
     */
    public String getZbx() {
        return zbx;
    }

    /**
     * ZBDW is 5 characters wide, while COMPUTATION_UNIT (getComputationUnit) allows 50; they are
     * distinct fields.
     */
    public String getZbdw() {
        return zbdw;
    }

    /**
     * XZQDM allows 200 characters against 20 for DKXZQDM (getDkxzqdm); the two region codes are
     * separate fields with no syncing between them.
     */
    public String getXzqdm() {
        return xzqdm;
    }

    /**
     * XZQMC is a 200-character name field; nothing here derives it from XZQDM, so a caller
     * changing the code must change the name separately.
     */
    public String getXzqmc() {
        return xzqmc;
    }

    public String getPurposemc() {
        return purposemc;
    }

    /**
     * Returns KJFWMC text of up to 100 characters, held as given.
     */
    public String getKjfwmc() {
        return kjfwmc;
    }

    /**
     * The upper and lower limits (KCSDSX and KCSDXX) are separate 18,4 BigDecimal fields; the
     * class does not compare them, so their order depends on what callers store.
     */
    public BigDecimal getKcsdsx() {
        return kcsdsx;
    }

    public BigDecimal getKcsdxx() {
        return kcsdxx;
    }

    /**
     * Held as an 18,4 BigDecimal, so an amount such as 1250.5 keeps whatever scale the caller
     * passed until persisted.
     */
    public BigDecimal getCkqsyf() {
        return ckqsyf;
    }

    public String getWfbrly() {
        return wfbrly;
    }

    /**
     * Unlike getDjz, getBwq and getBwz, this returns a String, so numeric work combining the four
     * bounds must parse this value first. Its comparison in equals is textual, so "120.5" and
     * "120.50" differ.
     */
    public String getDjq() {
        return djq;
    }

    /**
     * BigDecimal with precision 18 and scale 10, leaving 8 digits before the point; a value such
     * as 120.1234567890 fits exactly.
     */
    public BigDecimal getDjz() {
        return djz;
    }

    /**
     * Same 18,10 column shape as getDjz; a BigDecimal with more than 10 fractional digits is kept
     * in memory as passed, and the object only holds what the caller set.
     */
    public BigDecimal getBwq() {
        return bwq;
    }

    public BigDecimal getBwz() {
        return bwz;
    }

    /**
     * XH is a 32-character String, so sequence values compare as text: "10" and "010" are
     * different values in equals.
     */
    public String getXh() {
        return xh;
    }

    /**
     * AUTO_AREA (BigDecimal, scale 4), ZDJSMJ (BigDecimal, scale 6) and ZDSMJ (String, length 18)
     * are three separate columns. This class computes none of them; it only carries whatever the
     * caller stored.
     */
    public BigDecimal getAutoArea() {
        return autoArea;
    }

    /**
     * Plot-type code held as a String of at most 10 characters; the getter returns it unchanged,
     * and the class enforces none of the codes listed for the field.
     */
    public String getPlType() {
        return plType;
    }

    public String getTdxz() {
        return tdxz;
    }

    /**
     * BCGDTFH allows 100 characters, far less than the 600 of TFH and GDTFH, so a long list of
     * sheet numbers that fits there may not fit here.
     */
    public String getBcgdtfh() {
        return bcgdtfh;
    }

    /**
     * KFFKZLXM (length 500) and KFFKZLXMMC (getKffkzlxmmc, length 100) are separate fields; each
     * must be set on its own.
     */
    public String getKffkzlxm() {
        return kffkzlxm;
    }

    /**
     * BCMJ is an 18,4 BigDecimal, held as set.
     */
    public BigDecimal getBcmj() {
        return bcmj;
    }

    /**
     * WCQK is free text of up to 255 characters.
     */
    public String getWcqk() {
        return wcqk;
    }

    /**
     * ISPLOT is only 2 characters wide, enough for the single-digit codes described for the field;
     * it is compared as text in equals.
     */
    public String getIsplot() {
        return isplot;
    }

    /**
     * FWDM (length 10) and FWLX (length 100) are separate fields; setting one does not set the
     * other.
     */
    public String getFwdm() {
        return fwdm;
    }

    /**
     * The three block values JBQK, SFZYQK and XQK use precision 18 with scale 8, leaving 10
     * integer digits in each column.
     */
    public BigDecimal getJbqk() {
        return jbqk;
    }

    public BigDecimal getSfzyqk() {
        return sfzyqk;
    }

    public BigDecimal getXqk() {
        return xqk;
    }

    /**
     * Translation and rotation parameters use precision 12 with scale 4, so each column holds at
     * most 8 digits before the point, up to 99999999.9999.
     */
    public BigDecimal getXMove() {
        return xMove;
    }

    public BigDecimal getYMove() {
        return yMove;
    }

    public BigDecimal getZMove() {
        return zMove;
    }

    /**
     * Same 12,4 shape as the move values; the class applies no transformation with these
     * parameters and only stores them.
     */
    public BigDecimal getXRotate() {
        return xRotate;
    }

    public BigDecimal getYRotate() {
        return yRotate;
    }

    public BigDecimal getZRotate() {
        return zRotate;
    }

    /**
     * MEASURE is a 12,4 BigDecimal like the seven move and rotate parameters.
     */
    public BigDecimal getMeasure() {
        return measure;
    }

    public Date getMakeDate() {
        return makeDate;
    }

    public String getMakeUnit() {
        return makeUnit;
    }

    /**
     * COMPUTATION_UNIT allows 50 characters and is distinct from the 5-character ZBDW field.
     */
    public String getComputationUnit() {
        return computationUnit;
    }

    /**
     * HOW_MANY_ANGLE is a String of up to 50 characters, so a value like "3" is kept as text.
     */
    public String getHowManyAngle() {
        return howManyAngle;
    }

    public String getProjectionType() {
        return projectionType;
    }

    /**
     * ACCURACY is a 12,4 BigDecimal, the same shape as the move and rotate fields.
     */
    public BigDecimal getAccuracy() {
        return accuracy;
    }

    /**
     * COORD_SYS allows 50 characters; the 5-character ZBX column is a separate field.
     */
    public String getCoordSys() {
        return coordSys;
    }

    /**
     * KCDJXH and JSXMXL are BigDecimal with scale 6 even though they hold sequence numbers, so 3
     * and 3.000000 are unequal under equals.
     */
    public BigDecimal getKcdjxh() {
        return kcdjxh;
    }

    public BigDecimal getJsxmxl() {
        return jsxmxl;
    }

    /**
     * DKBH mirrors the shape of DIKUAI_NO (length 50) but is a separate field.
     */
    public String getDkbh() {
        return dkbh;
    }

    public String getDkmc() {
        return dkmc;
    }

    /**
     * TFH is 600 characters wide, the largest of the sheet-number columns together with GDTFH.
     */
    public String getTfh() {
        return tfh;
    }

    /**
     * JZDS is an 18,6 BigDecimal, while PNT_COUNT holds a count as an Integer; these are separate
     * columns.
     */
    public BigDecimal getJzds() {
        return jzds;
    }

    public String getKcdjt() {
        return kcdjt;
    }

    public String getJltxsx() {
        return jltxsx;
    }

    /**
     * DKYT allows 255 characters against 300 for PURPOSE.
     */
    public String getDkyt() {
        return dkyt;
    }

    /**
     * DLBM is a 255-character String; no code list is applied here.
     */
    public String getDlbm() {
        return dlbm;
    }

    /**
     * CLR and FHR (getFhr) are 60-character String fields; MATERAIL_CHECKER is a third, separate
     * 50-character field.
     */
    public String getClr() {
        return clr;
    }

    public String getFhr() {
        return fhr;
    }

    /**
     * PCDKBH allows 300 characters, wider than DKBH and DIKUAI_NO (50 each).
     */
    public String getPcdkbh() {
        return pcdkbh;
    }

    public String getXmmc() {
        return xmmc;
    }

    public String getDwmc() {
        return dwmc;
    }

    /**
     * DKMJ uses scale 6, whereas DIKUAI_AREA uses scale 4, so the same area set into both fields
     * can compare differently if the scales passed differ.
     */
    public BigDecimal getDkmj() {
        return dkmj;
    }

    /**
     * JSGM, TZZE and DWMJTZ use precision 12 and scale 6, leaving only 6 digits before the point:
     * 999999.999999 fits these columns, 1234567.5 does not.
     */
    public BigDecimal getJsgm() {
        return jsgm;
    }

    public BigDecimal getTzze() {
        return tzze;
    }

    /**
     * DWMJTZ is stored, not computed: the class never divides TZZE by an area, so callers keep the
     * three values consistent themselves.
     */
    public BigDecimal getDwmjtz() {
        return dwmjtz;
    }

    /**
     * Start and production times are Strings of up to 40 characters, not Dates, so equals compares
     * their text exactly and no date parsing happens here.
     */
    public String getKgsj() {
        return kgsj;
    }

    public String getTcsj() {
        return tcsj;
    }

    public String getBz() {
        return bz;
    }

    /**
     * KCRQ is declared with columnDefinition DATE and is a different column from SURVEY_DATE; both
     * getters return the stored Date reference, not a copy.
     */
    public Date getKcrq() {
        return kcrq;
    }

    /**
     * TDFYY and TDFYE are 18,6 BigDecimal amounts held independently.
     */
    public BigDecimal getTdfyy() {
        return tdfyy;
    }

    public BigDecimal getTdfye() {
        return tdfye;
    }

    /**
     * YDMJ is another 18,6 area column, separate from DKMJ and DIKUAI_AREA.
     */
    public BigDecimal getYdmj() {
        return ydmj;
    }

    /**
     * ZDJSMJ is an 18,6 BigDecimal, whereas ZDSMJ (getZdsmj) holds text; both are stored, not
     * calculated.
     */
    public BigDecimal getZdjsmj() {
        return zdjsmj;
    }

    public String getXmlx() {
        return xmlx;
    }

    public String getBizhong() {
        return bizhong;
    }

    /**
     * SFGYXM is a 4-character String, so its flag values are compared as text.
     */
    public String getSfgyxm() {
        return sfgyxm;
    }

    public BigDecimal getJzxs() {
        return jzxs;
    }

    /**
     * XZBGSHFFBL is an 18,6 BigDecimal; whether it holds a fraction or a percentage is not fixed
     * by this class.
     */
    public BigDecimal getXzbgshffbl() {
        return xzbgshffbl;
    }

    public String getHydh() {
        return hydh;
    }

    /**
     * SFKFQ is a 10-character String flag, compared as text in equals.
     */
    public String getSfkfq() {
        return sfkfq;
    }

    /**
     * RJL and LDL are 18,6 BigDecimal values stored as passed, with their scale preserved.
     */
    public BigDecimal getRjl() {
        return rjl;
    }

    public BigDecimal getLdl() {
        return ldl;
    }

    /**
     * DKXZQDM allows only 20 characters, compared with 200 for XZQDM.
     */
    public String getDkxzqdm() {
        return dkxzqdm;
    }

    public String getNgdfs() {
        return ngdfs;
    }

    public String getPewzqwtz() {
        return pewzqwtz;
    }

    /**
     * Typed BigDecimal with scale 6, unlike the String ids such as plId, so matching it against
     * those ids needs a conversion by the caller.
     */
    public BigDecimal getDzjbjdkid() {
        return dzjbjdkid;
    }

    /**
     * PCQDORBHNT allows 150 characters even though the codes described for it are single digits;
     * it is compared as text.
     */
    public String getPcqdorbhnt() {
        return pcqdorbhnt;
    }

    public String getGdtfh() {
        return gdtfh;
    }

    /**
     * Returns a String of up to 18 characters, unlike the BigDecimal area fields, so "12.5" and
     * "12.50" are different values under equals.
     */
    public String getZdsmj() {
        return zdsmj;
    }

    /**
     * SZFQSWH is limited to 18 characters.
     */
    public String getSzfqswh() {
        return szfqswh;
    }

    public String getClmc() {
        return clmc;
    }

    public String getPcmc() {
        return pcmc;
    }

    /**
     * KFFKZLXMMC allows 100 characters, one fifth of the 500 allowed for KFFKZLXM.
     */
    public String getKffkzlxmmc() {
        return kffkzlxmmc;
    }

    public String getBhjbnttfh() {
        return bhjbnttfh;
    }

    /**
     * SFJBNT is a 100-character String flag, held as given.
     */
    public String getSfjbnt() {
        return sfjbnt;
    }

    /**
     * TDLYXZ (length 500) and TDXZ (length 50) are separate fields.
     */
    public String getTdlyxz() {
        return tdlyxz;
    }

    /**
     * YSMJ is an 18,4 BigDecimal like the other occupied-area fields.
     */
    public BigDecimal getYsmj() {
        return ysmj;
    }

    /**
     * KCDJMC is the last field in declaration order, so it is the final term in equals, hashCode
     * and toString.
     */
    public String getKcdjmc() {
        return kcdjmc;
    }

    /**
     * Assigns the key with no format or null check; with IdType.INPUT, an insert relies on this
     * having been called with a value of at most 32 characters. Changing it alters equals and
     * hashCode.
     */
    public void setPlId(String plId) {
        this.plId = plId;
    }

    /**
     * Stores the value as given, null included; no lookup checks that the referenced record
     * exists.
     */
    public void setSbId(String sbId) {
        this.sbId = sbId;
    }

    public void setPbId(String pbId) {
        this.pbId = pbId;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    public void setBcgdqkId(String bcgdqkId) {
        this.bcgdqkId = bcgdqkId;
    }

    /**
     * Accepts any String, including null or text longer than the 20-character column.
     */
    public void setBusiType(String busiType) {
        this.busiType = busiType;
    }

    /**
     * Stores the BigDecimal as passed, keeping its scale: an object given 1.5 is unequal under
     * equals to one given 1.5000, although the numbers are the same.
     */
    public void setDikuaiArea(BigDecimal dikuaiArea) {
        this.dikuaiArea = dikuaiArea;
    }

    public void setDikuaiNo(String dikuaiNo) {
        this.dikuaiNo = dikuaiNo;
    }

    /**
     * Accepts null, which getDikuaiXh then returns as null rather than 0.
     */
    public void setDikuaiXh(Integer dikuaiXh) {
        this.dikuaiXh = dikuaiXh;
    }

    /**
     * No trimming or splitting is done; a multi-sheet list is kept as one string.
     */
    public void setMapNo(String mapNo) {
        this.mapNo = mapNo;
    }

    public void setTerrainNo(String terrainNo) {
        this.terrainNo = terrainNo;
    }

    public void setMaterailChecker(String materailChecker) {
        this.materailChecker = materailChecker;
    }

    public void setPlName(String plName) {
        this.plName = plName;
    }

    /**
     * Accepts null; the Integer is not checked against the stored JZDS value.
     */
    public void setPntCount(Integer pntCount) {
        this.pntCount = pntCount;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setShapeType(String shapeType) {
        this.shapeType = shapeType;
    }

    /**
     * Stores the code text exactly, so a caller passing " 0" with a space stores a value that
     * equals treats as different from "0".
     */
    public void setKjwz(String kjwz) {
        this.kjwz = kjwz;
    }

    /**
     * Keeps the caller's Date object rather than copying it, so a later setTime on that object
     * changes this entity; if the entity is then a HashSet member or HashMap key, its hash no
     * longer matches its bucket.
     */
    public void setSurveyDate(Date surveyDate) {
        this.surveyDate = surveyDate;
    }

    public void setSurveyUnit(String surveyUnit) {
        this.surveyUnit = surveyUnit;
    }

    public void setXtype(String xtype) {
        this.xtype = xtype;
    }

    public void setLandType(String landType) {
        this.landType = landType;
    }

    /**
     * No validation against the documented range codes; any string, including null, is stored.
     */
    public void setFwlx(String fwlx) {
        this.fwlx = fwlx;
    }

    public void setZynydmj(BigDecimal zynydmj) {
        this.zynydmj = zynydmj;
    }

    public void setZygdmj(BigDecimal zygdmj) {
        this.zygdmj = zygdmj;
    }

    public void setZyyjjbntmj(BigDecimal zyyjjbntmj) {
        this.zyyjjbntmj = zyyjjbntmj;
    }

    public void setZyjsydmj(BigDecimal zyjsydmj) {
        this.zyjsydmj = zyjsydmj;
    }

    public void setZywlydmj(BigDecimal zywlydmj) {
        this.zywlydmj = zywlydmj;
    }

    public void setWthmj(BigDecimal wthmj) {
        this.wthmj = wthmj;
    }

    public void setBhyjjbntmj(BigDecimal bhyjjbntmj) {
        this.bhyjjbntmj = bhyjjbntmj;
    }

    public void setZystmj(BigDecimal zystmj) {
        this.zystmj = zystmj;
    }

    public void setSjstbhhxmj(BigDecimal sjstbhhxmj) {
        this.sjstbhhxmj = sjstbhhxmj;
    }

    /**
     * Stores the value without checking the 5-character column width.
     */
    public void setZbx(String zbx) {
        this.zbx = zbx;
    }

    public void setZbdw(String zbdw) {
        this.zbdw = zbdw;
    }

    public void setXzqdm(String xzqdm) {
        this.xzqdm = xzqdm;
    }

    public void setXzqmc(String xzqmc) {
        this.xzqmc = xzqmc;
    }

    public void setPurposemc(String purposemc) {
        this.purposemc = purposemc;
    }

    public void setKjfwmc(String kjfwmc) {
        this.kjfwmc = kjfwmc;
    }

    /**
     * Stores the limit independently of KCSDXX; no ordering check is made between the two.
     */
    public void setKcsdsx(BigDecimal kcsdsx) {
        this.kcsdsx = kcsdsx;
    }

    public void setKcsdxx(BigDecimal kcsdxx) {
        this.kcsdxx = kcsdxx;
    }

    public void setCkqsyf(BigDecimal ckqsyf) {
        this.ckqsyf = ckqsyf;
    }

    /**
     * Any length of text is accepted, since the field is mapped as a large object.
     */
    public void setWfbrly(String wfbrly) {
        this.wfbrly = wfbrly;
    }

    /**
     * Accepts any String; no numeric check is made, so non-numeric text is stored as given.
     */
    public void setDjq(String djq) {
        this.djq = djq;
    }

    public void setDjz(BigDecimal djz) {
        this.djz = djz;
    }

    public void setBwq(BigDecimal bwq) {
        this.bwq = bwq;
    }

    public void setBwz(BigDecimal bwz) {
        this.bwz = bwz;
    }

    /**
     * Stores text; a numeric order such as 1, 2, 10 is not enforced or normalised here.
     */
    public void setXh(String xh) {
        this.xh = xh;
    }

    public void setAutoArea(BigDecimal autoArea) {
        this.autoArea = autoArea;
    }

    /**
     * Stores the code unchanged, with no check that it is one of the listed values.
     */
    public void setPlType(String plType) {
        this.plType = plType;
    }

    public void setTdxz(String tdxz) {
        this.tdxz = tdxz;
    }

    public void setBcgdtfh(String bcgdtfh) {
        this.bcgdtfh = bcgdtfh;
    }

    public void setKffkzlxm(String kffkzlxm) {
        this.kffkzlxm = kffkzlxm;
    }

    public void setBcmj(BigDecimal bcmj) {
        this.bcmj = bcmj;
    }

    public void setWcqk(String wcqk) {
        this.wcqk = wcqk;
    }

    /**
     * Accepts any String; only the 2-character column width limits what can be persisted.
     */
    public void setIsplot(String isplot) {
        this.isplot = isplot;
    }

    public void setFwdm(String fwdm) {
        this.fwdm = fwdm;
    }

    public void setJbqk(BigDecimal jbqk) {
        this.jbqk = jbqk;
    }

    public void setSfzyqk(BigDecimal sfzyqk) {
        this.sfzyqk = sfzyqk;
    }

    public void setXqk(BigDecimal xqk) {
        this.xqk = xqk;
    }

    /**
     * Each move, rotate and measure setter stores its BigDecimal as is, scale included.
     */
    public void setXMove(BigDecimal xMove) {
        this.xMove = xMove;
    }

    public void setYMove(BigDecimal yMove) {
        this.yMove = yMove;
    }

    public void setZMove(BigDecimal zMove) {
        this.zMove = zMove;
    }

    public void setXRotate(BigDecimal xRotate) {
        this.xRotate = xRotate;
    }

    public void setYRotate(BigDecimal yRotate) {
        this.yRotate = yRotate;
    }

    public void setZRotate(BigDecimal zRotate) {
        this.zRotate = zRotate;
    }

    public void setMeasure(BigDecimal measure) {
        this.measure = measure;
    }

    /**
     * Passing null here, or never calling it, makes a MyBatis-Plus update write null to MAKE_DATE
     * because of this field's IGNORED update strategy; set it before updating if the stored date
     * must be kept.
     */
    public void setMakeDate(Date makeDate) {
        this.makeDate = makeDate;
    }

    public void setMakeUnit(String makeUnit) {
        this.makeUnit = makeUnit;
    }

    public void setComputationUnit(String computationUnit) {
        this.computationUnit = computationUnit;
    }

    public void setHowManyAngle(String howManyAngle) {
        this.howManyAngle = howManyAngle;
    }

    public void setProjectionType(String projectionType) {
        this.projectionType = projectionType;
    }

    public void setAccuracy(BigDecimal accuracy) {
        this.accuracy = accuracy;
    }

    /**
     * Independent of setZbx; setting the coordinate system here leaves ZBX unchanged.
     */
    public void setCoordSys(String coordSys) {
        this.coordSys = coordSys;
    }

    /**
     * Stores the BigDecimal as passed; a caller mixing 3 and 3.000000 for the same sequence gets
     * objects that differ under equals.
     */
    public void setKcdjxh(BigDecimal kcdjxh) {
        this.kcdjxh = kcdjxh;
    }

    public void setJsxmxl(BigDecimal jsxmxl) {
        this.jsxmxl = jsxmxl;
    }

    /**
     * Does not update DIKUAI_NO or PCDKBH.
     */
    public void setDkbh(String dkbh) {
        this.dkbh = dkbh;
    }

    public void setDkmc(String dkmc) {
        this.dkmc = dkmc;
    }

    public void setTfh(String tfh) {
        this.tfh = tfh;
    }

    /**
     * Stores the BigDecimal count without touching PNT_COUNT.
     */
    public void setJzds(BigDecimal jzds) {
        this.jzds = jzds;
    }

    public void setKcdjt(String kcdjt) {
        this.kcdjt = kcdjt;
    }

    public void setJltxsx(String jltxsx) {
        this.jltxsx = jltxsx;
    }

    public void setDkyt(String dkyt) {
        this.dkyt = dkyt;
    }

    public void setDlbm(String dlbm) {
        this.dlbm = dlbm;
    }

    public void setClr(String clr) {
        this.clr = clr;
    }

    public void setFhr(String fhr) {
        this.fhr = fhr;
    }

    public void setPcdkbh(String pcdkbh) {
        this.pcdkbh = pcdkbh;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }

    public void setDwmc(String dwmc) {
        this.dwmc = dwmc;
    }

    /**
     * Stores the area as passed; DIKUAI_AREA and YDMJ are not updated.
     */
    public void setDkmj(BigDecimal dkmj) {
        this.dkmj = dkmj;
    }

    /**
     * No range check: a value needing more than 6 integer digits is stored in memory even though
     * the 12,6 column cannot hold it.
     */
    public void setJsgm(BigDecimal jsgm) {
        this.jsgm = jsgm;
    }

    public void setTzze(BigDecimal tzze) {
        this.tzze = tzze;
    }

    public void setDwmjtz(BigDecimal dwmjtz) {
        this.dwmjtz = dwmjtz;
    }

    /**
     * Accepts free text; no date format is checked.
     */
    public void setKgsj(String kgsj) {
        this.kgsj = kgsj;
    }

    public void setTcsj(String tcsj) {
        this.tcsj = tcsj;
    }

    /**
     * Stores text of any length; the 3000-character limit applies only when persisted.
     */
    public void setBz(String bz) {
        this.bz = bz;
    }

    /**
     * Stores the caller's Date reference, as setSurveyDate does, so later changes to that object
     * show through this entity.
     */
    public void setKcrq(Date kcrq) {
        this.kcrq = kcrq;
    }

    public void setTdfyy(BigDecimal tdfyy) {
        this.tdfyy = tdfyy;
    }

    public void setTdfye(BigDecimal tdfye) {
        this.tdfye = tdfye;
    }

    public void setYdmj(BigDecimal ydmj) {
        this.ydmj = ydmj;
    }

    public void setZdjsmj(BigDecimal zdjsmj) {
        this.zdjsmj = zdjsmj;
    }

    public void setXmlx(String xmlx) {
        this.xmlx = xmlx;
    }

    public void setBizhong(String bizhong) {
        this.bizhong = bizhong;
    }

    public void setSfgyxm(String sfgyxm) {
        this.sfgyxm = sfgyxm;
    }

    public void setJzxs(BigDecimal jzxs) {
        this.jzxs = jzxs;
    }

    public void setXzbgshffbl(BigDecimal xzbgshffbl) {
        this.xzbgshffbl = xzbgshffbl;
    }

    public void setHydh(String hydh) {
        this.hydh = hydh;
    }

    public void setSfkfq(String sfkfq) {
        this.sfkfq = sfkfq;
    }

    public void setRjl(BigDecimal rjl) {
        this.rjl = rjl;
    }

    public void setLdl(BigDecimal ldl) {
        this.ldl = ldl;
    }

    public void setDkxzqdm(String dkxzqdm) {
        this.dkxzqdm = dkxzqdm;
    }

    public void setNgdfs(String ngdfs) {
        this.ngdfs = ngdfs;
    }

    public void setPewzqwtz(String pewzqwtz) {
        this.pewzqwtz = pewzqwtz;
    }

    /**
     * Stores the BigDecimal id unchanged.
     */
    public void setDzjbjdkid(BigDecimal dzjbjdkid) {
        this.dzjbjdkid = dzjbjdkid;
    }

    /**
     * Stores the code text as given.
     */
    public void setPcqdorbhnt(String pcqdorbhnt) {
        this.pcqdorbhnt = pcqdorbhnt;
    }

    public void setGdtfh(String gdtfh) {
        this.gdtfh = gdtfh;
    }

    /**
     * Stores a String; no check that it parses as a number.
     */
    public void setZdsmj(String zdsmj) {
        this.zdsmj = zdsmj;
    }

    /**
     * Stores the text; only the 18-character column width limits persistence.
     */
    public void setSzfqswh(String szfqswh) {
        this.szfqswh = szfqswh;
    }

    public void setClmc(String clmc) {
        this.clmc = clmc;
    }

    public void setPcmc(String pcmc) {
        this.pcmc = pcmc;
    }

    public void setKffkzlxmmc(String kffkzlxmmc) {
        this.kffkzlxmmc = kffkzlxmmc;
    }

    public void setBhjbnttfh(String bhjbnttfh) {
        this.bhjbnttfh = bhjbnttfh;
    }

    public void setSfjbnt(String sfjbnt) {
        this.sfjbnt = sfjbnt;
    }

    public void setTdlyxz(String tdlyxz) {
        this.tdlyxz = tdlyxz;
    }

    /**
     * Stores the area as passed, scale included.
     */
    public void setYsmj(BigDecimal ysmj) {
        this.ysmj = ysmj;
    }

    /**
     * Last setter; like every other one here, it assigns the field directly with no side effects.
     */
    public void setKcdjmc(String kcdjmc) {
        this.kcdjmc = kcdjmc;
    }

    /**
     * Compares two plots field by field over every column in declaration order, returning false at
     * the first field that differs. Because the key is just one of those fields, two objects with
     * the same plId but one other differing column are unequal, while two freshly constructed
     * instances with all fields null are equal. Values are read through the getters, so a subclass
     * that overrides a getter changes what is compared.
     */
    @Override
    public boolean equals(final Object o) {
        // Identity shortcut: the same reference is equal without reading any field.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here without a
        // NullPointerException; subclasses pass this test and are then checked by canEqual from
        // the other side.
        if (!(o instanceof XzspSurveyPlot)) return false;
        final XzspSurveyPlot other = (XzspSurveyPlot) o;
        // Asks the other object whether it accepts this one. A subclass that overrides canEqual to
        // require its own type makes base.equals(sub) return false, matching sub.equals(base), so
        // the relation stays symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$plId = this.getPlId();
        final Object other$plId = other.getPlId();
        // Null-safe pattern used for every field below: both null counts as equal, exactly one
        // null as different, and otherwise the field's own equals decides.
        if (this$plId == null ? other$plId != null : !this$plId.equals(other$plId)) return false;
        final Object this$sbId = this.getSbId();
        final Object other$sbId = other.getSbId();
        if (this$sbId == null ? other$sbId != null : !this$sbId.equals(other$sbId)) return false;
        final Object this$pbId = this.getPbId();
        final Object other$pbId = other.getPbId();
        if (this$pbId == null ? other$pbId != null : !this$pbId.equals(other$pbId)) return false;
        final Object this$proid = this.getProid();
        final Object other$proid = other.getProid();
        if (this$proid == null ? other$proid != null : !this$proid.equals(other$proid)) return false;
        final Object this$bcgdqkId = this.getBcgdqkId();
        final Object other$bcgdqkId = other.getBcgdqkId();
        if (this$bcgdqkId == null ? other$bcgdqkId != null : !this$bcgdqkId.equals(other$bcgdqkId)) return false;
        final Object this$busiType = this.getBusiType();
        final Object other$busiType = other.getBusiType();
        if (this$busiType == null ? other$busiType != null : !this$busiType.equals(other$busiType)) return false;
        final Object this$dikuaiArea = this.getDikuaiArea();
        final Object other$dikuaiArea = other.getDikuaiArea();
        // BigDecimal.equals checks scale as well as value, so dikuaiArea 10.5 against 10.5000
        // returns false here.
        if (this$dikuaiArea == null ? other$dikuaiArea != null : !this$dikuaiArea.equals(other$dikuaiArea))
            return false;
        final Object this$dikuaiNo = this.getDikuaiNo();
        final Object other$dikuaiNo = other.getDikuaiNo();
        if (this$dikuaiNo == null ? other$dikuaiNo != null : !this$dikuaiNo.equals(other$dikuaiNo)) return false;
        final Object this$dikuaiXh = this.getDikuaiXh();
        final Object other$dikuaiXh = other.getDikuaiXh();
        // Integer.equals compares the int values, so two separately boxed 5s are equal even when
        // they are different objects.
        if (this$dikuaiXh == null ? other$dikuaiXh != null : !this$dikuaiXh.equals(other$dikuaiXh)) return false;
        final Object this$mapNo = this.getMapNo();
        final Object other$mapNo = other.getMapNo();
        if (this$mapNo == null ? other$mapNo != null : !this$mapNo.equals(other$mapNo)) return false;
        final Object this$terrainNo = this.getTerrainNo();
        final Object other$terrainNo = other.getTerrainNo();
        if (this$terrainNo == null ? other$terrainNo != null : !this$terrainNo.equals(other$terrainNo)) return false;
        final Object this$materailChecker = this.getMaterailChecker();
        final Object other$materailChecker = other.getMaterailChecker();
        if (this$materailChecker == null ? other$materailChecker != null : !this$materailChecker.equals(other$materailChecker))
            return false;
        final Object this$plName = this.getPlName();
        final Object other$plName = other.getPlName();
        if (this$plName == null ? other$plName != null : !this$plName.equals(other$plName)) return false;
        final Object this$pntCount = this.getPntCount();
        final Object other$pntCount = other.getPntCount();
        if (this$pntCount == null ? other$pntCount != null : !this$pntCount.equals(other$pntCount)) return false;
        final Object this$purpose = this.getPurpose();
        final Object other$purpose = other.getPurpose();
        if (this$purpose == null ? other$purpose != null : !this$purpose.equals(other$purpose)) return false;
        final Object this$shapeType = this.getShapeType();
        final Object other$shapeType = other.getShapeType();
        if (this$shapeType == null ? other$shapeType != null : !this$shapeType.equals(other$shapeType)) return false;
        final Object this$kjwz = this.getKjwz();
        final Object other$kjwz = other.getKjwz();
        if (this$kjwz == null ? other$kjwz != null : !this$kjwz.equals(other$kjwz)) return false;
        final Object this$surveyDate = this.getSurveyDate();
        final Object other$surveyDate = other.getSurveyDate();
        // Date.equals compares getTime, so any difference down to the millisecond makes the plots
        // unequal, even for a column declared as a date.
        if (this$surveyDate == null ? other$surveyDate != null : !this$surveyDate.equals(other$surveyDate))
            return false;
        final Object this$surveyUnit = this.getSurveyUnit();
        final Object other$surveyUnit = other.getSurveyUnit();
        if (this$surveyUnit == null ? other$surveyUnit != null : !this$surveyUnit.equals(other$surveyUnit))
            return false;
        final Object this$xtype = this.getXtype();
        final Object other$xtype = other.getXtype();
        if (this$xtype == null ? other$xtype != null : !this$xtype.equals(other$xtype)) return false;
        final Object this$landType = this.getLandType();
        final Object other$landType = other.getLandType();
        if (this$landType == null ? other$landType != null : !this$landType.equals(other$landType)) return false;
        final Object this$fwlx = this.getFwlx();
        final Object other$fwlx = other.getFwlx();
        if (this$fwlx == null ? other$fwlx != null : !this$fwlx.equals(other$fwlx)) return false;
        final Object this$zynydmj = this.getZynydmj();
        final Object other$zynydmj = other.getZynydmj();
        if (this$zynydmj == null ? other$zynydmj != null : !this$zynydmj.equals(other$zynydmj)) return false;
        final Object this$zygdmj = this.getZygdmj();
        final Object other$zygdmj = other.getZygdmj();
        if (this$zygdmj == null ? other$zygdmj != null : !this$zygdmj.equals(other$zygdmj)) return false;
        final Object this$zyyjjbntmj = this.getZyyjjbntmj();
        final Object other$zyyjjbntmj = other.getZyyjjbntmj();
        if (this$zyyjjbntmj == null ? other$zyyjjbntmj != null : !this$zyyjjbntmj.equals(other$zyyjjbntmj))
            return false;
        final Object this$zyjsydmj = this.getZyjsydmj();
        final Object other$zyjsydmj = other.getZyjsydmj();
        if (this$zyjsydmj == null ? other$zyjsydmj != null : !this$zyjsydmj.equals(other$zyjsydmj)) return false;
        final Object this$zywlydmj = this.getZywlydmj();
        final Object other$zywlydmj = other.getZywlydmj();
        if (this$zywlydmj == null ? other$zywlydmj != null : !this$zywlydmj.equals(other$zywlydmj)) return false;
        final Object this$wthmj = this.getWthmj();
        final Object other$wthmj = other.getWthmj();
        if (this$wthmj == null ? other$wthmj != null : !this$wthmj.equals(other$wthmj)) return false;
        final Object this$bhyjjbntmj = this.getBhyjjbntmj();
        final Object other$bhyjjbntmj = other.getBhyjjbntmj();
        if (this$bhyjjbntmj == null ? other$bhyjjbntmj != null : !this$bhyjjbntmj.equals(other$bhyjjbntmj))
            return false;
        final Object this$zystmj = this.getZystmj();
        final Object other$zystmj = other.getZystmj();
        if (this$zystmj == null ? other$zystmj != null : !this$zystmj.equals(other$zystmj)) return false;
        final Object this$sjstbhhxmj = this.getSjstbhhxmj();
        final Object other$sjstbhhxmj = other.getSjstbhhxmj();
        if (this$sjstbhhxmj == null ? other$sjstbhhxmj != null : !this$sjstbhhxmj.equals(other$sjstbhhxmj))
            return false;
        final Object this$zbx = this.getZbx();
        final Object other$zbx = other.getZbx();
        if (this$zbx == null ? other$zbx != null : !this$zbx.equals(other$zbx)) return false;
        final Object this$zbdw = this.getZbdw();
        final Object other$zbdw = other.getZbdw();
        if (this$zbdw == null ? other$zbdw != null : !this$zbdw.equals(other$zbdw)) return false;
        final Object this$xzqdm = this.getXzqdm();
        final Object other$xzqdm = other.getXzqdm();
        if (this$xzqdm == null ? other$xzqdm != null : !this$xzqdm.equals(other$xzqdm)) return false;
        final Object this$xzqmc = this.getXzqmc();
        final Object other$xzqmc = other.getXzqmc();
        if (this$xzqmc == null ? other$xzqmc != null : !this$xzqmc.equals(other$xzqmc)) return false;
        final Object this$purposemc = this.getPurposemc();
        final Object other$purposemc = other.getPurposemc();
        if (this$purposemc == null ? other$purposemc != null : !this$purposemc.equals(other$purposemc)) return false;
        final Object this$kjfwmc = this.getKjfwmc();
        final Object other$kjfwmc = other.getKjfwmc();
        if (this$kjfwmc == null ? other$kjfwmc != null : !this$kjfwmc.equals(other$kjfwmc)) return false;
        final Object this$kcsdsx = this.getKcsdsx();
        final Object other$kcsdsx = other.getKcsdsx();
        if (this$kcsdsx == null ? other$kcsdsx != null : !this$kcsdsx.equals(other$kcsdsx)) return false;
        final Object this$kcsdxx = this.getKcsdxx();
        final Object other$kcsdxx = other.getKcsdxx();
        if (this$kcsdxx == null ? other$kcsdxx != null : !this$kcsdxx.equals(other$kcsdxx)) return false;
        final Object this$ckqsyf = this.getCkqsyf();
        final Object other$ckqsyf = other.getCkqsyf();
        if (this$ckqsyf == null ? other$ckqsyf != null : !this$ckqsyf.equals(other$ckqsyf)) return false;
        final Object this$wfbrly = this.getWfbrly();
        final Object other$wfbrly = other.getWfbrly();
        // Compares the full large-text value, so the cost grows with the text length when
        // everything before it matched.
        if (this$wfbrly == null ? other$wfbrly != null : !this$wfbrly.equals(other$wfbrly)) return false;
        final Object this$djq = this.getDjq();
        final Object other$djq = other.getDjq();
        // Textual comparison: "120.5" and "120.50" differ here, just as the BigDecimal bounds that
        // follow differ by scale.
        if (this$djq == null ? other$djq != null : !this$djq.equals(other$djq)) return false;
        final Object this$djz = this.getDjz();
        final Object other$djz = other.getDjz();
        if (this$djz == null ? other$djz != null : !this$djz.equals(other$djz)) return false;
        final Object this$bwq = this.getBwq();
        final Object other$bwq = other.getBwq();
        if (this$bwq == null ? other$bwq != null : !this$bwq.equals(other$bwq)) return false;
        final Object this$bwz = this.getBwz();
        final Object other$bwz = other.getBwz();
        if (this$bwz == null ? other$bwz != null : !this$bwz.equals(other$bwz)) return false;
        final Object this$xh = this.getXh();
        final Object other$xh = other.getXh();
        if (this$xh == null ? other$xh != null : !this$xh.equals(other$xh)) return false;
        final Object this$autoArea = this.getAutoArea();
        final Object other$autoArea = other.getAutoArea();
        // AUTO_AREA is compared with scale, like every other BigDecimal field.
        if (this$autoArea == null ? other$autoArea != null : !this$autoArea.equals(other$autoArea)) return false;
        final Object this$plType = this.getPlType();
        final Object other$plType = other.getPlType();
        if (this$plType == null ? other$plType != null : !this$plType.equals(other$plType)) return false;
        final Object this$tdxz = this.getTdxz();
        final Object other$tdxz = other.getTdxz();
        if (this$tdxz == null ? other$tdxz != null : !this$tdxz.equals(other$tdxz)) return false;
        final Object this$bcgdtfh = this.getBcgdtfh();
        final Object other$bcgdtfh = other.getBcgdtfh();
        if (this$bcgdtfh == null ? other$bcgdtfh != null : !this$bcgdtfh.equals(other$bcgdtfh)) return false;
        final Object this$kffkzlxm = this.getKffkzlxm();
        final Object other$kffkzlxm = other.getKffkzlxm();
        if (this$kffkzlxm == null ? other$kffkzlxm != null : !this$kffkzlxm.equals(other$kffkzlxm)) return false;
        final Object this$bcmj = this.getBcmj();
        final Object other$bcmj = other.getBcmj();
        if (this$bcmj == null ? other$bcmj != null : !this$bcmj.equals(other$bcmj)) return false;
        final Object this$wcqk = this.getWcqk();
        final Object other$wcqk = other.getWcqk();
        if (this$wcqk == null ? other$wcqk != null : !this$wcqk.equals(other$wcqk)) return false;
        final Object this$isplot = this.getIsplot();
        final Object other$isplot = other.getIsplot();
        if (this$isplot == null ? other$isplot != null : !this$isplot.equals(other$isplot)) return false;
        final Object this$fwdm = this.getFwdm();
        final Object other$fwdm = other.getFwdm();
        if (this$fwdm == null ? other$fwdm != null : !this$fwdm.equals(other$fwdm)) return false;
        final Object this$jbqk = this.getJbqk();
        final Object other$jbqk = other.getJbqk();
        if (this$jbqk == null ? other$jbqk != null : !this$jbqk.equals(other$jbqk)) return false;
        final Object this$sfzyqk = this.getSfzyqk();
        final Object other$sfzyqk = other.getSfzyqk();
        if (this$sfzyqk == null ? other$sfzyqk != null : !this$sfzyqk.equals(other$sfzyqk)) return false;
        final Object this$xqk = this.getXqk();
        final Object other$xqk = other.getXqk();
        if (this$xqk == null ? other$xqk != null : !this$xqk.equals(other$xqk)) return false;
        final Object this$xMove = this.getXMove();
        final Object other$xMove = other.getXMove();
        if (this$xMove == null ? other$xMove != null : !this$xMove.equals(other$xMove)) return false;
        final Object this$yMove = this.getYMove();
        final Object other$yMove = other.getYMove();
        if (this$yMove == null ? other$yMove != null : !this$yMove.equals(other$yMove)) return false;
        final Object this$zMove = this.getZMove();
        final Object other$zMove = other.getZMove();
        if (this$zMove == null ? other$zMove != null : !this$zMove.equals(other$zMove)) return false;
        final Object this$xRotate = this.getXRotate();
        final Object other$xRotate = other.getXRotate();
        if (this$xRotate == null ? other$xRotate != null : !this$xRotate.equals(other$xRotate)) return false;
        final Object this$yRotate = this.getYRotate();
        final Object other$yRotate = other.getYRotate();
        if (this$yRotate == null ? other$yRotate != null : !this$yRotate.equals(other$yRotate)) return false;
        final Object this$zRotate = this.getZRotate();
        final Object other$zRotate = other.getZRotate();
        if (this$zRotate == null ? other$zRotate != null : !this$zRotate.equals(other$zRotate)) return false;
        final Object this$measure = this.getMeasure();
        final Object other$measure = other.getMeasure();
        if (this$measure == null ? other$measure != null : !this$measure.equals(other$measure)) return false;
        final Object this$makeDate = this.getMakeDate();
        final Object other$makeDate = other.getMakeDate();
        // Same millisecond-level Date comparison as surveyDate, applied to the MAKE_DATE value.
        if (this$makeDate == null ? other$makeDate != null : !this$makeDate.equals(other$makeDate)) return false;
        final Object this$makeUnit = this.getMakeUnit();
        final Object other$makeUnit = other.getMakeUnit();
        if (this$makeUnit == null ? other$makeUnit != null : !this$makeUnit.equals(other$makeUnit)) return false;
        final Object this$computationUnit = this.getComputationUnit();
        final Object other$computationUnit = other.getComputationUnit();
        if (this$computationUnit == null ? other$computationUnit != null : !this$computationUnit.equals(other$computationUnit))
            return false;
        final Object this$howManyAngle = this.getHowManyAngle();
        final Object other$howManyAngle = other.getHowManyAngle();
        if (this$howManyAngle == null ? other$howManyAngle != null : !this$howManyAngle.equals(other$howManyAngle))
            return false;
        final Object this$projectionType = this.getProjectionType();
        final Object other$projectionType = other.getProjectionType();
        if (this$projectionType == null ? other$projectionType != null : !this$projectionType.equals(other$projectionType))
            return false;
        final Object this$accuracy = this.getAccuracy();
        final Object other$accuracy = other.getAccuracy();
        if (this$accuracy == null ? other$accuracy != null : !this$accuracy.equals(other$accuracy)) return false;
        final Object this$coordSys = this.getCoordSys();
        final Object other$coordSys = other.getCoordSys();
        if (this$coordSys == null ? other$coordSys != null : !this$coordSys.equals(other$coordSys)) return false;
        final Object this$kcdjxh = this.getKcdjxh();
        final Object other$kcdjxh = other.getKcdjxh();
        if (this$kcdjxh == null ? other$kcdjxh != null : !this$kcdjxh.equals(other$kcdjxh)) return false;
        final Object this$jsxmxl = this.getJsxmxl();
        final Object other$jsxmxl = other.getJsxmxl();
        if (this$jsxmxl == null ? other$jsxmxl != null : !this$jsxmxl.equals(other$jsxmxl)) return false;
        final Object this$dkbh = this.getDkbh();
        final Object other$dkbh = other.getDkbh();
        if (this$dkbh == null ? other$dkbh != null : !this$dkbh.equals(other$dkbh)) return false;
        final Object this$dkmc = this.getDkmc();
        final Object other$dkmc = other.getDkmc();
        if (this$dkmc == null ? other$dkmc != null : !this$dkmc.equals(other$dkmc)) return false;
        final Object this$tfh = this.getTfh();
        final Object other$tfh = other.getTfh();
        if (this$tfh == null ? other$tfh != null : !this$tfh.equals(other$tfh)) return false;
        final Object this$jzds = this.getJzds();
        final Object other$jzds = other.getJzds();
        if (this$jzds == null ? other$jzds != null : !this$jzds.equals(other$jzds)) return false;
        final Object this$kcdjt = this.getKcdjt();
        final Object other$kcdjt = other.getKcdjt();
        if (this$kcdjt == null ? other$kcdjt != null : !this$kcdjt.equals(other$kcdjt)) return false;
        final Object this$jltxsx = this.getJltxsx();
        final Object other$jltxsx = other.getJltxsx();
        if (this$jltxsx == null ? other$jltxsx != null : !this$jltxsx.equals(other$jltxsx)) return false;
        final Object this$dkyt = this.getDkyt();
        final Object other$dkyt = other.getDkyt();
        if (this$dkyt == null ? other$dkyt != null : !this$dkyt.equals(other$dkyt)) return false;
        final Object this$dlbm = this.getDlbm();
        final Object other$dlbm = other.getDlbm();
        if (this$dlbm == null ? other$dlbm != null : !this$dlbm.equals(other$dlbm)) return false;
        final Object this$clr = this.getClr();
        final Object other$clr = other.getClr();
        if (this$clr == null ? other$clr != null : !this$clr.equals(other$clr)) return false;
        final Object this$fhr = this.getFhr();
        final Object other$fhr = other.getFhr();
        if (this$fhr == null ? other$fhr != null : !this$fhr.equals(other$fhr)) return false;
        final Object this$pcdkbh = this.getPcdkbh();
        final Object other$pcdkbh = other.getPcdkbh();
        if (this$pcdkbh == null ? other$pcdkbh != null : !this$pcdkbh.equals(other$pcdkbh)) return false;
        final Object this$xmmc = this.getXmmc();
        final Object other$xmmc = other.getXmmc();
        if (this$xmmc == null ? other$xmmc != null : !this$xmmc.equals(other$xmmc)) return false;
        final Object this$dwmc = this.getDwmc();
        final Object other$dwmc = other.getDwmc();
        if (this$dwmc == null ? other$dwmc != null : !this$dwmc.equals(other$dwmc)) return false;
        final Object this$dkmj = this.getDkmj();
        final Object other$dkmj = other.getDkmj();
        // With scale 6, an area set as 1.5 differs here from one holding 1.500000.
        if (this$dkmj == null ? other$dkmj != null : !this$dkmj.equals(other$dkmj)) return false;
        final Object this$jsgm = this.getJsgm();
        final Object other$jsgm = other.getJsgm();
        if (this$jsgm == null ? other$jsgm != null : !this$jsgm.equals(other$jsgm)) return false;
        final Object this$tzze = this.getTzze();
        final Object other$tzze = other.getTzze();
        if (this$tzze == null ? other$tzze != null : !this$tzze.equals(other$tzze)) return false;
        final Object this$dwmjtz = this.getDwmjtz();
        final Object other$dwmjtz = other.getDwmjtz();
        if (this$dwmjtz == null ? other$dwmjtz != null : !this$dwmjtz.equals(other$dwmjtz)) return false;
        final Object this$kgsj = this.getKgsj();
        final Object other$kgsj = other.getKgsj();
        if (this$kgsj == null ? other$kgsj != null : !this$kgsj.equals(other$kgsj)) return false;
        final Object this$tcsj = this.getTcsj();
        final Object other$tcsj = other.getTcsj();
        if (this$tcsj == null ? other$tcsj != null : !this$tcsj.equals(other$tcsj)) return false;
        final Object this$bz = this.getBz();
        final Object other$bz = other.getBz();
        // Compares the full remark text, up to its 3000-character column width.
        if (this$bz == null ? other$bz != null : !this$bz.equals(other$bz)) return false;
        final Object this$kcrq = this.getKcrq();
        final Object other$kcrq = other.getKcrq();
        if (this$kcrq == null ? other$kcrq != null : !this$kcrq.equals(other$kcrq)) return false;
        final Object this$tdfyy = this.getTdfyy();
        final Object other$tdfyy = other.getTdfyy();
        if (this$tdfyy == null ? other$tdfyy != null : !this$tdfyy.equals(other$tdfyy)) return false;
        final Object this$tdfye = this.getTdfye();
        final Object other$tdfye = other.getTdfye();
        if (this$tdfye == null ? other$tdfye != null : !this$tdfye.equals(other$tdfye)) return false;
        final Object this$ydmj = this.getYdmj();
        final Object other$ydmj = other.getYdmj();
        if (this$ydmj == null ? other$ydmj != null : !this$ydmj.equals(other$ydmj)) return false;
        final Object this$zdjsmj = this.getZdjsmj();
        final Object other$zdjsmj = other.getZdjsmj();
        if (this$zdjsmj == null ? other$zdjsmj != null : !this$zdjsmj.equals(other$zdjsmj)) return false;
        final Object this$xmlx = this.getXmlx();
        final Object other$xmlx = other.getXmlx();
        if (this$xmlx == null ? other$xmlx != null : !this$xmlx.equals(other$xmlx)) return false;
        final Object this$bizhong = this.getBizhong();
        final Object other$bizhong = other.getBizhong();
        if (this$bizhong == null ? other$bizhong != null : !this$bizhong.equals(other$bizhong)) return false;
        final Object this$sfgyxm = this.getSfgyxm();
        final Object other$sfgyxm = other.getSfgyxm();
        if (this$sfgyxm == null ? other$sfgyxm != null : !this$sfgyxm.equals(other$sfgyxm)) return false;
        final Object this$jzxs = this.getJzxs();
        final Object other$jzxs = other.getJzxs();
        if (this$jzxs == null ? other$jzxs != null : !this$jzxs.equals(other$jzxs)) return false;
        final Object this$xzbgshffbl = this.getXzbgshffbl();
        final Object other$xzbgshffbl = other.getXzbgshffbl();
        if (this$xzbgshffbl == null ? other$xzbgshffbl != null : !this$xzbgshffbl.equals(other$xzbgshffbl))
            return false;
        final Object this$hydh = this.getHydh();
        final Object other$hydh = other.getHydh();
        if (this$hydh == null ? other$hydh != null : !this$hydh.equals(other$hydh)) return false;
        final Object this$sfkfq = this.getSfkfq();
        final Object other$sfkfq = other.getSfkfq();
        if (this$sfkfq == null ? other$sfkfq != null : !this$sfkfq.equals(other$sfkfq)) return false;
        final Object this$rjl = this.getRjl();
        final Object other$rjl = other.getRjl();
        if (this$rjl == null ? other$rjl != null : !this$rjl.equals(other$rjl)) return false;
        final Object this$ldl = this.getLdl();
        final Object other$ldl = other.getLdl();
        if (this$ldl == null ? other$ldl != null : !this$ldl.equals(other$ldl)) return false;
        final Object this$dkxzqdm = this.getDkxzqdm();
        final Object other$dkxzqdm = other.getDkxzqdm();
        if (this$dkxzqdm == null ? other$dkxzqdm != null : !this$dkxzqdm.equals(other$dkxzqdm)) return false;
        final Object this$ngdfs = this.getNgdfs();
        final Object other$ngdfs = other.getNgdfs();
        if (this$ngdfs == null ? other$ngdfs != null : !this$ngdfs.equals(other$ngdfs)) return false;
        final Object this$pewzqwtz = this.getPewzqwtz();
        final Object other$pewzqwtz = other.getPewzqwtz();
        if (this$pewzqwtz == null ? other$pewzqwtz != null : !this$pewzqwtz.equals(other$pewzqwtz)) return false;
        final Object this$dzjbjdkid = this.getDzjbjdkid();
        final Object other$dzjbjdkid = other.getDzjbjdkid();
        // The BigDecimal id is compared with scale, so 7 and 7.000000 differ.
        if (this$dzjbjdkid == null ? other$dzjbjdkid != null : !this$dzjbjdkid.equals(other$dzjbjdkid)) return false;
        final Object this$pcqdorbhnt = this.getPcqdorbhnt();
        final Object other$pcqdorbhnt = other.getPcqdorbhnt();
        if (this$pcqdorbhnt == null ? other$pcqdorbhnt != null : !this$pcqdorbhnt.equals(other$pcqdorbhnt))
            return false;
        final Object this$gdtfh = this.getGdtfh();
        final Object other$gdtfh = other.getGdtfh();
        if (this$gdtfh == null ? other$gdtfh != null : !this$gdtfh.equals(other$gdtfh)) return false;
        final Object this$zdsmj = this.getZdsmj();
        final Object other$zdsmj = other.getZdsmj();
        // String comparison of the stored area text.
        if (this$zdsmj == null ? other$zdsmj != null : !this$zdsmj.equals(other$zdsmj)) return false;
        final Object this$szfqswh = this.getSzfqswh();
        final Object other$szfqswh = other.getSzfqswh();
        if (this$szfqswh == null ? other$szfqswh != null : !this$szfqswh.equals(other$szfqswh)) return false;
        final Object this$clmc = this.getClmc();
        final Object other$clmc = other.getClmc();
        if (this$clmc == null ? other$clmc != null : !this$clmc.equals(other$clmc)) return false;
        final Object this$pcmc = this.getPcmc();
        final Object other$pcmc = other.getPcmc();
        if (this$pcmc == null ? other$pcmc != null : !this$pcmc.equals(other$pcmc)) return false;
        final Object this$kffkzlxmmc = this.getKffkzlxmmc();
        final Object other$kffkzlxmmc = other.getKffkzlxmmc();
        if (this$kffkzlxmmc == null ? other$kffkzlxmmc != null : !this$kffkzlxmmc.equals(other$kffkzlxmmc))
            return false;
        final Object this$bhjbnttfh = this.getBhjbnttfh();
        final Object other$bhjbnttfh = other.getBhjbnttfh();
        if (this$bhjbnttfh == null ? other$bhjbnttfh != null : !this$bhjbnttfh.equals(other$bhjbnttfh)) return false;
        final Object this$sfjbnt = this.getSfjbnt();
        final Object other$sfjbnt = other.getSfjbnt();
        if (this$sfjbnt == null ? other$sfjbnt != null : !this$sfjbnt.equals(other$sfjbnt)) return false;
        final Object this$tdlyxz = this.getTdlyxz();
        final Object other$tdlyxz = other.getTdlyxz();
        if (this$tdlyxz == null ? other$tdlyxz != null : !this$tdlyxz.equals(other$tdlyxz)) return false;
        final Object this$ysmj = this.getYsmj();
        final Object other$ysmj = other.getYsmj();
        if (this$ysmj == null ? other$ysmj != null : !this$ysmj.equals(other$ysmj)) return false;
        final Object this$kcdjmc = this.getKcdjmc();
        final Object other$kcdjmc = other.getKcdjmc();
        // Last field check; kcdjmc closes the same order used by hashCode and toString.
        if (this$kcdjmc == null ? other$kcdjmc != null : !this$kcdjmc.equals(other$kcdjmc)) return false;
        // Reached only when every field matched, including all-null pairs.
        return true;
    }

    /**
     * Hook for subclasses: checking only instanceof XzspSurveyPlot lets any subclass instance pass
     * unless that subclass overrides this method.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof XzspSurveyPlot;
    }

    /**
     * Builds the hash from the same fields, in the same order, that equals compares, so objects
     * equal under equals always hash the same, which HashMap and HashSet rely on. Each field folds
     * in as result * 59 + fieldHash, and a null field adds 43; int overflow wraps silently.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Starting from 1: with plId null the first step gives 1 * 59 + 43 = 102, and a null sbId
        // next gives 102 * 59 + 43 = 6061.
        int result = 1;
        final Object $plId = this.getPlId();
        // plId is only one term, so changing any other field after the object is stored in a
        // hash-based collection moves it to a different hash and lookups then miss it.
        result = result * PRIME + ($plId == null ? 43 : $plId.hashCode());
        final Object $sbId = this.getSbId();
        result = result * PRIME + ($sbId == null ? 43 : $sbId.hashCode());
        final Object $pbId = this.getPbId();
        result = result * PRIME + ($pbId == null ? 43 : $pbId.hashCode());
        final Object $proid = this.getProid();
        result = result * PRIME + ($proid == null ? 43 : $proid.hashCode());
        final Object $bcgdqkId = this.getBcgdqkId();
        result = result * PRIME + ($bcgdqkId == null ? 43 : $bcgdqkId.hashCode());
        final Object $busiType = this.getBusiType();
        result = result * PRIME + ($busiType == null ? 43 : $busiType.hashCode());
        final Object $dikuaiArea = this.getDikuaiArea();
        // BigDecimal.hashCode also depends on scale, so 10.5 and 10.5000 hash differently,
        // consistent with equals treating them as unequal.
        result = result * PRIME + ($dikuaiArea == null ? 43 : $dikuaiArea.hashCode());
        final Object $dikuaiNo = this.getDikuaiNo();
        result = result * PRIME + ($dikuaiNo == null ? 43 : $dikuaiNo.hashCode());
        final Object $dikuaiXh = this.getDikuaiXh();
        // Integer.hashCode is the int value itself, so dikuaiXh 5 adds 5 at this step.
        result = result * PRIME + ($dikuaiXh == null ? 43 : $dikuaiXh.hashCode());
        final Object $mapNo = this.getMapNo();
        result = result * PRIME + ($mapNo == null ? 43 : $mapNo.hashCode());
        final Object $terrainNo = this.getTerrainNo();
        result = result * PRIME + ($terrainNo == null ? 43 : $terrainNo.hashCode());
        final Object $materailChecker = this.getMaterailChecker();
        result = result * PRIME + ($materailChecker == null ? 43 : $materailChecker.hashCode());
        final Object $plName = this.getPlName();
        result = result * PRIME + ($plName == null ? 43 : $plName.hashCode());
        final Object $pntCount = this.getPntCount();
        result = result * PRIME + ($pntCount == null ? 43 : $pntCount.hashCode());
        final Object $purpose = this.getPurpose();
        result = result * PRIME + ($purpose == null ? 43 : $purpose.hashCode());
        final Object $shapeType = this.getShapeType();
        result = result * PRIME + ($shapeType == null ? 43 : $shapeType.hashCode());
        final Object $kjwz = this.getKjwz();
        result = result * PRIME + ($kjwz == null ? 43 : $kjwz.hashCode());
        final Object $surveyDate = this.getSurveyDate();
        // Date.hashCode is derived from the millisecond value, so changing the held Date through
        // its shared reference changes the result.
        result = result * PRIME + ($surveyDate == null ? 43 : $surveyDate.hashCode());
        final Object $surveyUnit = this.getSurveyUnit();
        result = result * PRIME + ($surveyUnit == null ? 43 : $surveyUnit.hashCode());
        final Object $xtype = this.getXtype();
        result = result * PRIME + ($xtype == null ? 43 : $xtype.hashCode());
        final Object $landType = this.getLandType();
        result = result * PRIME + ($landType == null ? 43 : $landType.hashCode());
        final Object $fwlx = this.getFwlx();
        result = result * PRIME + ($fwlx == null ? 43 : $fwlx.hashCode());
        final Object $zynydmj = this.getZynydmj();
        result = result * PRIME + ($zynydmj == null ? 43 : $zynydmj.hashCode());
        final Object $zygdmj = this.getZygdmj();
        result = result * PRIME + ($zygdmj == null ? 43 : $zygdmj.hashCode());
        final Object $zyyjjbntmj = this.getZyyjjbntmj();
        result = result * PRIME + ($zyyjjbntmj == null ? 43 : $zyyjjbntmj.hashCode());
        final Object $zyjsydmj = this.getZyjsydmj();
        result = result * PRIME + ($zyjsydmj == null ? 43 : $zyjsydmj.hashCode());
        final Object $zywlydmj = this.getZywlydmj();
        result = result * PRIME + ($zywlydmj == null ? 43 : $zywlydmj.hashCode());
        final Object $wthmj = this.getWthmj();
        result = result * PRIME + ($wthmj == null ? 43 : $wthmj.hashCode());
        final Object $bhyjjbntmj = this.getBhyjjbntmj();
        result = result * PRIME + ($bhyjjbntmj == null ? 43 : $bhyjjbntmj.hashCode());
        final Object $zystmj = this.getZystmj();
        result = result * PRIME + ($zystmj == null ? 43 : $zystmj.hashCode());
        final Object $sjstbhhxmj = this.getSjstbhhxmj();
        result = result * PRIME + ($sjstbhhxmj == null ? 43 : $sjstbhhxmj.hashCode());
        final Object $zbx = this.getZbx();
        result = result * PRIME + ($zbx == null ? 43 : $zbx.hashCode());
        final Object $zbdw = this.getZbdw();
        result = result * PRIME + ($zbdw == null ? 43 : $zbdw.hashCode());
        final Object $xzqdm = this.getXzqdm();
        result = result * PRIME + ($xzqdm == null ? 43 : $xzqdm.hashCode());
        final Object $xzqmc = this.getXzqmc();
        result = result * PRIME + ($xzqmc == null ? 43 : $xzqmc.hashCode());
        final Object $purposemc = this.getPurposemc();
        result = result * PRIME + ($purposemc == null ? 43 : $purposemc.hashCode());
        final Object $kjfwmc = this.getKjfwmc();
        result = result * PRIME + ($kjfwmc == null ? 43 : $kjfwmc.hashCode());
        final Object $kcsdsx = this.getKcsdsx();
        result = result * PRIME + ($kcsdsx == null ? 43 : $kcsdsx.hashCode());
        final Object $kcsdxx = this.getKcsdxx();
        result = result * PRIME + ($kcsdxx == null ? 43 : $kcsdxx.hashCode());
        final Object $ckqsyf = this.getCkqsyf();
        result = result * PRIME + ($ckqsyf == null ? 43 : $ckqsyf.hashCode());
        final Object $wfbrly = this.getWfbrly();
        // String caches its hash after the first computation, so hashing the same large text again
        // costs little, though the first call walks the whole value.
        result = result * PRIME + ($wfbrly == null ? 43 : $wfbrly.hashCode());
        final Object $djq = this.getDjq();
        // djq hashes as text, so "120.5" and "120.50" give different contributions.
        result = result * PRIME + ($djq == null ? 43 : $djq.hashCode());
        final Object $djz = this.getDjz();
        result = result * PRIME + ($djz == null ? 43 : $djz.hashCode());
        final Object $bwq = this.getBwq();
        result = result * PRIME + ($bwq == null ? 43 : $bwq.hashCode());
        final Object $bwz = this.getBwz();
        result = result * PRIME + ($bwz == null ? 43 : $bwz.hashCode());
        final Object $xh = this.getXh();
        result = result * PRIME + ($xh == null ? 43 : $xh.hashCode());
        final Object $autoArea = this.getAutoArea();
        result = result * PRIME + ($autoArea == null ? 43 : $autoArea.hashCode());
        final Object $plType = this.getPlType();
        result = result * PRIME + ($plType == null ? 43 : $plType.hashCode());
        final Object $tdxz = this.getTdxz();
        result = result * PRIME + ($tdxz == null ? 43 : $tdxz.hashCode());
        final Object $bcgdtfh = this.getBcgdtfh();
        result = result * PRIME + ($bcgdtfh == null ? 43 : $bcgdtfh.hashCode());
        final Object $kffkzlxm = this.getKffkzlxm();
        result = result * PRIME + ($kffkzlxm == null ? 43 : $kffkzlxm.hashCode());
        final Object $bcmj = this.getBcmj();
        result = result * PRIME + ($bcmj == null ? 43 : $bcmj.hashCode());
        final Object $wcqk = this.getWcqk();
        result = result * PRIME + ($wcqk == null ? 43 : $wcqk.hashCode());
        final Object $isplot = this.getIsplot();
        result = result * PRIME + ($isplot == null ? 43 : $isplot.hashCode());
        final Object $fwdm = this.getFwdm();
        result = result * PRIME + ($fwdm == null ? 43 : $fwdm.hashCode());
        final Object $jbqk = this.getJbqk();
        result = result * PRIME + ($jbqk == null ? 43 : $jbqk.hashCode());
        final Object $sfzyqk = this.getSfzyqk();
        result = result * PRIME + ($sfzyqk == null ? 43 : $sfzyqk.hashCode());
        final Object $xqk = this.getXqk();
        result = result * PRIME + ($xqk == null ? 43 : $xqk.hashCode());
        final Object $xMove = this.getXMove();
        result = result * PRIME + ($xMove == null ? 43 : $xMove.hashCode());
        final Object $yMove = this.getYMove();
        result = result * PRIME + ($yMove == null ? 43 : $yMove.hashCode());
        final Object $zMove = this.getZMove();
        result = result * PRIME + ($zMove == null ? 43 : $zMove.hashCode());
        final Object $xRotate = this.getXRotate();
        result = result * PRIME + ($xRotate == null ? 43 : $xRotate.hashCode());
        final Object $yRotate = this.getYRotate();
        result = result * PRIME + ($yRotate == null ? 43 : $yRotate.hashCode());
        final Object $zRotate = this.getZRotate();
        result = result * PRIME + ($zRotate == null ? 43 : $zRotate.hashCode());
        final Object $measure = this.getMeasure();
        result = result * PRIME + ($measure == null ? 43 : $measure.hashCode());
        final Object $makeDate = this.getMakeDate();
        // makeDate contributes like surveyDate; a null date adds 43.
        result = result * PRIME + ($makeDate == null ? 43 : $makeDate.hashCode());
        final Object $makeUnit = this.getMakeUnit();
        result = result * PRIME + ($makeUnit == null ? 43 : $makeUnit.hashCode());
        final Object $computationUnit = this.getComputationUnit();
        result = result * PRIME + ($computationUnit == null ? 43 : $computationUnit.hashCode());
        final Object $howManyAngle = this.getHowManyAngle();
        result = result * PRIME + ($howManyAngle == null ? 43 : $howManyAngle.hashCode());
        final Object $projectionType = this.getProjectionType();
        result = result * PRIME + ($projectionType == null ? 43 : $projectionType.hashCode());
        final Object $accuracy = this.getAccuracy();
        result = result * PRIME + ($accuracy == null ? 43 : $accuracy.hashCode());
        final Object $coordSys = this.getCoordSys();
        result = result * PRIME + ($coordSys == null ? 43 : $coordSys.hashCode());
        final Object $kcdjxh = this.getKcdjxh();
        result = result * PRIME + ($kcdjxh == null ? 43 : $kcdjxh.hashCode());
        final Object $jsxmxl = this.getJsxmxl();
        result = result * PRIME + ($jsxmxl == null ? 43 : $jsxmxl.hashCode());
        final Object $dkbh = this.getDkbh();
        result = result * PRIME + ($dkbh == null ? 43 : $dkbh.hashCode());
        final Object $dkmc = this.getDkmc();
        result = result * PRIME + ($dkmc == null ? 43 : $dkmc.hashCode());
        final Object $tfh = this.getTfh();
        result = result * PRIME + ($tfh == null ? 43 : $tfh.hashCode());
        final Object $jzds = this.getJzds();
        result = result * PRIME + ($jzds == null ? 43 : $jzds.hashCode());
        final Object $kcdjt = this.getKcdjt();
        result = result * PRIME + ($kcdjt == null ? 43 : $kcdjt.hashCode());
        final Object $jltxsx = this.getJltxsx();
        result = result * PRIME + ($jltxsx == null ? 43 : $jltxsx.hashCode());
        final Object $dkyt = this.getDkyt();
        result = result * PRIME + ($dkyt == null ? 43 : $dkyt.hashCode());
        final Object $dlbm = this.getDlbm();
        result = result * PRIME + ($dlbm == null ? 43 : $dlbm.hashCode());
        final Object $clr = this.getClr();
        result = result * PRIME + ($clr == null ? 43 : $clr.hashCode());
        final Object $fhr = this.getFhr();
        result = result * PRIME + ($fhr == null ? 43 : $fhr.hashCode());
        final Object $pcdkbh = this.getPcdkbh();
        result = result * PRIME + ($pcdkbh == null ? 43 : $pcdkbh.hashCode());
        final Object $xmmc = this.getXmmc();
        result = result * PRIME + ($xmmc == null ? 43 : $xmmc.hashCode());
        final Object $dwmc = this.getDwmc();
        result = result * PRIME + ($dwmc == null ? 43 : $dwmc.hashCode());
        final Object $dkmj = this.getDkmj();
        result = result * PRIME + ($dkmj == null ? 43 : $dkmj.hashCode());
        final Object $jsgm = this.getJsgm();
        result = result * PRIME + ($jsgm == null ? 43 : $jsgm.hashCode());
        final Object $tzze = this.getTzze();
        result = result * PRIME + ($tzze == null ? 43 : $tzze.hashCode());
        final Object $dwmjtz = this.getDwmjtz();
        result = result * PRIME + ($dwmjtz == null ? 43 : $dwmjtz.hashCode());
        final Object $kgsj = this.getKgsj();
        result = result * PRIME + ($kgsj == null ? 43 : $kgsj.hashCode());
        final Object $tcsj = this.getTcsj();
        result = result * PRIME + ($tcsj == null ? 43 : $tcsj.hashCode());
        final Object $bz = this.getBz();
        result = result * PRIME + ($bz == null ? 43 : $bz.hashCode());
        final Object $kcrq = this.getKcrq();
        result = result * PRIME + ($kcrq == null ? 43 : $kcrq.hashCode());
        final Object $tdfyy = this.getTdfyy();
        result = result * PRIME + ($tdfyy == null ? 43 : $tdfyy.hashCode());
        final Object $tdfye = this.getTdfye();
        result = result * PRIME + ($tdfye == null ? 43 : $tdfye.hashCode());
        final Object $ydmj = this.getYdmj();
        result = result * PRIME + ($ydmj == null ? 43 : $ydmj.hashCode());
        final Object $zdjsmj = this.getZdjsmj();
        result = result * PRIME + ($zdjsmj == null ? 43 : $zdjsmj.hashCode());
        final Object $xmlx = this.getXmlx();
        result = result * PRIME + ($xmlx == null ? 43 : $xmlx.hashCode());
        final Object $bizhong = this.getBizhong();
        result = result * PRIME + ($bizhong == null ? 43 : $bizhong.hashCode());
        final Object $sfgyxm = this.getSfgyxm();
        result = result * PRIME + ($sfgyxm == null ? 43 : $sfgyxm.hashCode());
        final Object $jzxs = this.getJzxs();
        result = result * PRIME + ($jzxs == null ? 43 : $jzxs.hashCode());
        final Object $xzbgshffbl = this.getXzbgshffbl();
        result = result * PRIME + ($xzbgshffbl == null ? 43 : $xzbgshffbl.hashCode());
        final Object $hydh = this.getHydh();
        result = result * PRIME + ($hydh == null ? 43 : $hydh.hashCode());
        final Object $sfkfq = this.getSfkfq();
        result = result * PRIME + ($sfkfq == null ? 43 : $sfkfq.hashCode());
        final Object $rjl = this.getRjl();
        result = result * PRIME + ($rjl == null ? 43 : $rjl.hashCode());
        final Object $ldl = this.getLdl();
        result = result * PRIME + ($ldl == null ? 43 : $ldl.hashCode());
        final Object $dkxzqdm = this.getDkxzqdm();
        result = result * PRIME + ($dkxzqdm == null ? 43 : $dkxzqdm.hashCode());
        final Object $ngdfs = this.getNgdfs();
        result = result * PRIME + ($ngdfs == null ? 43 : $ngdfs.hashCode());
        final Object $pewzqwtz = this.getPewzqwtz();
        result = result * PRIME + ($pewzqwtz == null ? 43 : $pewzqwtz.hashCode());
        final Object $dzjbjdkid = this.getDzjbjdkid();
        result = result * PRIME + ($dzjbjdkid == null ? 43 : $dzjbjdkid.hashCode());
        final Object $pcqdorbhnt = this.getPcqdorbhnt();
        result = result * PRIME + ($pcqdorbhnt == null ? 43 : $pcqdorbhnt.hashCode());
        final Object $gdtfh = this.getGdtfh();
        result = result * PRIME + ($gdtfh == null ? 43 : $gdtfh.hashCode());
        final Object $zdsmj = this.getZdsmj();
        result = result * PRIME + ($zdsmj == null ? 43 : $zdsmj.hashCode());
        final Object $szfqswh = this.getSzfqswh();
        result = result * PRIME + ($szfqswh == null ? 43 : $szfqswh.hashCode());
        final Object $clmc = this.getClmc();
        result = result * PRIME + ($clmc == null ? 43 : $clmc.hashCode());
        final Object $pcmc = this.getPcmc();
        result = result * PRIME + ($pcmc == null ? 43 : $pcmc.hashCode());
        final Object $kffkzlxmmc = this.getKffkzlxmmc();
        result = result * PRIME + ($kffkzlxmmc == null ? 43 : $kffkzlxmmc.hashCode());
        final Object $bhjbnttfh = this.getBhjbnttfh();
        result = result * PRIME + ($bhjbnttfh == null ? 43 : $bhjbnttfh.hashCode());
        final Object $sfjbnt = this.getSfjbnt();
        result = result * PRIME + ($sfjbnt == null ? 43 : $sfjbnt.hashCode());
        final Object $tdlyxz = this.getTdlyxz();
        result = result * PRIME + ($tdlyxz == null ? 43 : $tdlyxz.hashCode());
        final Object $ysmj = this.getYsmj();
        result = result * PRIME + ($ysmj == null ? 43 : $ysmj.hashCode());
        final Object $kcdjmc = this.getKcdjmc();
        result = result * PRIME + ($kcdjmc == null ? 43 : $kcdjmc.hashCode());
        // Final value after all fields; every all-null instance yields the same number, so empty
        // unsaved objects collide in hash-based collections.
        return result;
    }

    /**
     * Concatenates every field through its getter in declaration order, in the form
     * XzspSurveyPlot(plId=..., sbId=..., ...). Null fields print as the text null, BigDecimal
     * values use BigDecimal.toString, which can give exponent form such as 1E+3, and Dates use
     * Date.toString in the JVM's default time zone.
     */
    @Override
    public String toString() {
        // The full WFBRLY and BZ text is included, so the result can run to thousands of
        // characters when logged.
        return "XzspSurveyPlot(plId=" + this.getPlId() + ", sbId=" + this.getSbId() + ", pbId=" + this.getPbId() + ", proid=" + this.getProid() + ", bcgdqkId=" + this.getBcgdqkId() + ", busiType=" + this.getBusiType() + ", dikuaiArea=" + this.getDikuaiArea() + ", dikuaiNo=" + this.getDikuaiNo() + ", dikuaiXh=" + this.getDikuaiXh() + ", mapNo=" + this.getMapNo() + ", terrainNo=" + this.getTerrainNo() + ", materailChecker=" + this.getMaterailChecker() + ", plName=" + this.getPlName() + ", pntCount=" + this.getPntCount() + ", purpose=" + this.getPurpose() + ", shapeType=" + this.getShapeType() + ", kjwz=" + this.getKjwz() + ", surveyDate=" + this.getSurveyDate() + ", surveyUnit=" + this.getSurveyUnit() + ", xtype=" + this.getXtype() + ", landType=" + this.getLandType() + ", fwlx=" + this.getFwlx() + ", zynydmj=" + this.getZynydmj() + ", zygdmj=" + this.getZygdmj() + ", zyyjjbntmj=" + this.getZyyjjbntmj() + ", zyjsydmj=" + this.getZyjsydmj() + ", zywlydmj=" + this.getZywlydmj() + ", wthmj=" + this.getWthmj() + ", bhyjjbntmj=" + this.getBhyjjbntmj() + ", zystmj=" + this.getZystmj() + ", sjstbhhxmj=" + this.getSjstbhhxmj() + ", zbx=" + this.getZbx() + ", zbdw=" + this.getZbdw() + ", xzqdm=" + this.getXzqdm() + ", xzqmc=" + this.getXzqmc() + ", purposemc=" + this.getPurposemc() + ", kjfwmc=" + this.getKjfwmc() + ", kcsdsx=" + this.getKcsdsx() + ", kcsdxx=" + this.getKcsdxx() + ", ckqsyf=" + this.getCkqsyf() + ", wfbrly=" + this.getWfbrly() + ", djq=" + this.getDjq() + ", djz=" + this.getDjz() + ", bwq=" + this.getBwq() + ", bwz=" + this.getBwz() + ", xh=" + this.getXh() + ", autoArea=" + this.getAutoArea() + ", plType=" + this.getPlType() + ", tdxz=" + this.getTdxz() + ", bcgdtfh=" + this.getBcgdtfh() + ", kffkzlxm=" + this.getKffkzlxm() + ", bcmj=" + this.getBcmj() + ", wcqk=" + this.getWcqk() + ", isplot=" + this.getIsplot() + ", fwdm=" + this.getFwdm() + ", jbqk=" + this.getJbqk() + ", sfzyqk=" + this.getSfzyqk() + ", xqk=" + this.getXqk() + ", xMove=" + this.getXMove() + ", yMove=" + this.getYMove() + ", zMove=" + this.getZMove() + ", xRotate=" + this.getXRotate() + ", yRotate=" + this.getYRotate() + ", zRotate=" + this.getZRotate() + ", measure=" + this.getMeasure() + ", makeDate=" + this.getMakeDate() + ", makeUnit=" + this.getMakeUnit() + ", computationUnit=" + this.getComputationUnit() + ", howManyAngle=" + this.getHowManyAngle() + ", projectionType=" + this.getProjectionType() + ", accuracy=" + this.getAccuracy() + ", coordSys=" + this.getCoordSys() + ", kcdjxh=" + this.getKcdjxh() + ", jsxmxl=" + this.getJsxmxl() + ", dkbh=" + this.getDkbh() + ", dkmc=" + this.getDkmc() + ", tfh=" + this.getTfh() + ", jzds=" + this.getJzds() + ", kcdjt=" + this.getKcdjt() + ", jltxsx=" + this.getJltxsx() + ", dkyt=" + this.getDkyt() + ", dlbm=" + this.getDlbm() + ", clr=" + this.getClr() + ", fhr=" + this.getFhr() + ", pcdkbh=" + this.getPcdkbh() + ", xmmc=" + this.getXmmc() + ", dwmc=" + this.getDwmc() + ", dkmj=" + this.getDkmj() + ", jsgm=" + this.getJsgm() + ", tzze=" + this.getTzze() + ", dwmjtz=" + this.getDwmjtz() + ", kgsj=" + this.getKgsj() + ", tcsj=" + this.getTcsj() + ", bz=" + this.getBz() + ", kcrq=" + this.getKcrq() + ", tdfyy=" + this.getTdfyy() + ", tdfye=" + this.getTdfye() + ", ydmj=" + this.getYdmj() + ", zdjsmj=" + this.getZdjsmj() + ", xmlx=" + this.getXmlx() + ", bizhong=" + this.getBizhong() + ", sfgyxm=" + this.getSfgyxm() + ", jzxs=" + this.getJzxs() + ", xzbgshffbl=" + this.getXzbgshffbl() + ", hydh=" + this.getHydh() + ", sfkfq=" + this.getSfkfq() + ", rjl=" + this.getRjl() + ", ldl=" + this.getLdl() + ", dkxzqdm=" + this.getDkxzqdm() + ", ngdfs=" + this.getNgdfs() + ", pewzqwtz=" + this.getPewzqwtz() + ", dzjbjdkid=" + this.getDzjbjdkid() + ", pcqdorbhnt=" + this.getPcqdorbhnt() + ", gdtfh=" + this.getGdtfh() + ", zdsmj=" + this.getZdsmj() + ", szfqswh=" + this.getSzfqswh() + ", clmc=" + this.getClmc() + ", pcmc=" + this.getPcmc() + ", kffkzlxmmc=" + this.getKffkzlxmmc() + ", bhjbnttfh=" + this.getBhjbnttfh() + ", sfjbnt=" + this.getSfjbnt() + ", tdlyxz=" + this.getTdlyxz() + ", ysmj=" + this.getYsmj() + ", kcdjmc=" + this.getKcdjmc() + ")";
    }

}
