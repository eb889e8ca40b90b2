/*
 * Holds one record of a planning-condition project's basic information as a plain data object
 * mapped to table GT_XMJBQK. Each field carries two sets of annotations. The javax.persistence
 * ones give column names, lengths and numeric precision, while the MyBatis-Plus ones decide how
 * the key is generated and how updates treat null values. Lombok's @Data generates accessors,
 * equals, hashCode and toString over every field, so the class has no behaviour of its own.
 */
package cn.syvatec.gtc.control.common.entity.ghtj;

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
import javax.persistence.Table;

import lombok.Data;

@Entity
@Table(name = "GT_XMJBQK")
@Comment("规划条件基本情况（GT_XMJBQK）")
@Data
public class GtXmjbqk implements Serializable {

    /**
     * With ASSIGN_UUID, MyBatis-Plus fills a hyphen-free UUID string when the key is null on
     * insert; that string has 32 characters, exactly the column length, so a longer hand-set id
     * would not fit.
     */
    @Id
    @Comment("主键")
    @Column(name = "XM_ID", length = 32)
    @TableId(value = "XM_ID", type = IdType.ASSIGN_UUID)
    private String xmId;

    @Comment("流程id")
    @Column(name = "PROID", length = 32)
    private String proid;

    @Comment("资源码")
    @Column(name = "ZYM", length = 30)
    private String zym;

    @Comment("地块名称")
    @Column(name = "DKMC", length = 300)
    private String dkmc;

    @Comment("业务类型")
    @Column(name = "YWLX", length = 10)
    private String ywlx;

    /**
     * The column holds at most 10 characters, so the two-letter source codes fit with room to
     * spare, but longer labels would not.
     */
    @Comment("数据来源 tb填报 lc流程 jk对下接口")
    @Column(name = "DATA_SOURCE", length = 10)
    private String dataSource;

    @Comment("用地位置")
    @Column(name = "YDWZ", length = 300)
    private String ydwz;

    @Comment("所在行政区代码")
    @Column(name = "SZXZQDM", length = 100)
    private String szxzqdm;

    @Comment("所在行政区名称")
    @Column(name = "SZXZQMC", length = 100)
    private String szxzqmc;

    @Comment("申报行政区代码")
    @Column(name = "XZQDM", length = 6)
    private String xzqdm;

    @Comment("申报行政区名称")
    @Column(name = "XZQMC", length = 30)
    private String xzqmc;

    @Comment("申请单位")
    @Column(name = "SQDW", length = 200)
    private String sqdw;

    @Comment("单位地址")
    @Column(name = "DWDZ", length = 200)
    private String dwdz;

    @Comment("法人代表")
    @Column(name = "FRDB", length = 30)
    private String frdb;

    @Comment("联系电话")
    @Column(name = "FRDBLXDH", length = 30)
    private String frdblxdh;

    @Comment("法人代表证件类型")
    @Column(name = "FRDBZJLX", length = 50)
    private String frdbzjlx;

    @Comment("法人代表证件号码")
    @Column(name = "FRDBZJHM", length = 50)
    private String frdbzjhm;

    @Comment("联系人")
    @Column(name = "LXR", length = 30)
    private String lxr;

    @Comment("联系电话")
    @Column(name = "LXDH", length = 20)
    private String lxdh;

    @Comment("联系人证件类型")
    @Column(name = "LXRZJLX", length = 50)
    private String lxrzjlx;

    @Comment("联系人证件号码")
    @Column(name = "LXRZJHM", length = 50)
    private String lxrzjhm;

    /**
     * The IGNORED update strategy makes a MyBatis-Plus update write this column even when the
     * field is null, so saving an entity that was built without the date clears the stored value;
     * fields without this setting follow the global strategy instead.
     */
    @Comment("申报日期")
    @Column(name = "SBRQ", columnDefinition = "DATE")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date sbrq;

    @Comment("项目名称")
    @Column(name = "XMMC", length = 200)
    private String xmmc;

    @Comment("项目代码")
    @Column(name = "XMDM", length = 200)
    private String xmdm;

    @Comment("用地单位")
    @Column(name = "YDDW", length = 200)
    private String yddw;

    /**
     * Length 18 matches the fixed length of a unified social credit code, so a longer value fails
     * at the database.
     */
    @Comment("社会统一信用代码")
    @Column(name = "SHTYXYDM", length = 18)
    private String shtyxydm;

    @Comment("项目位置")
    @Column(name = "XMWZ", length = 200)
    private String xmwz;

    @Comment("电子监管号")
    @Column(name = "DZJGH", length = 19)
    private String dzjgh;

    @Comment("停车泊位配比")
    @Column(name = "TCBWPZ", length = 200)
    private String tcbwpz;

    /**
     * Precision 12 with scale 4 leaves 8 digits before the point: 12345678.1234 fits, while
     * 123456789 does not.
     */
    @Comment("总用地面积")
    @Column(name = "ZYDMJ", precision = 12, scale = 4)
    private BigDecimal zydmj;

    @Comment("地上面积")
    @Column(name = "DSMJ", precision = 12, scale = 4)
    private BigDecimal dsmj;

    @Comment("地下面积")
    @Column(name = "DXMJ", precision = 12, scale = 4)
    private BigDecimal dxmj;

    @Comment("规划概要")
    @Column(name = "GHGY", length = 500)
    private String ghgy;

    @Comment("周边邻避设施情况")
    @Column(name = "ZBSSQK", length = 500)
    private String zbssqk;

    @Comment("公共服务实施配套要求")
    @Column(name = "GGFWSSPTYQ", length = 500)
    private String ggfwssptyq;

    @Comment("城市设计要求")
    @Column(name = "CSSJYQ", length = 500)
    private String cssjyq;

    @Comment("管线要求")
    @Column(name = "GXYQ", length = 500)
    private String gxyq;

    @Comment("市政交通要求")
    @Column(name = "SZJTYQ", length = 500)
    private String szjtyq;

    @Comment("特殊要求")
    @Column(name = "TSYQ", length = 500)
    private String tsyq;

    @Comment("其他相关部门要求")
    @Column(name = "QTXGBMYQ", length = 500)
    private String qtxgbmyq;

    @Comment("审查意见-内容")
    @Column(name = "SCYJNR", length = 500)
    private String scyjnr;

    @Comment("审查意见-签名")
    @Column(name = "SCYJQM", length = 10)
    private String scyjqm;

    /**
     * This date uses the same IGNORED update strategy as sbrq, so a null here on update erases the
     * stored review date.
     */
    @Comment("审查意见-日期")
    @Column(name = "SCYJRQ", columnDefinition = "DATE")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date scyjrq;

    @Comment("审定意见-内容")
    @Column(name = "SDYJNR", length = 500)
    private String sdyjnr;

    @Comment("审定意见-签名")
    @Column(name = "SDYJQM", length = 10)
    private String sdyjqm;

    /**
     * Like scyjrq, a null value is written through on update.
     */
    @Comment("审定意见-日期")
    @Column(name = "SDYJRQ", columnDefinition = "DATE")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date sdyjrq;

    @Comment("创建人")
    @Column(name = "CJR", length = 30)
    private String cjr;

    /**
     * Because the creation time is also written when null, any update must carry the value loaded
     * from the table, or the creation time is lost.
     */
    @Comment("创建时间")
    @Column(name = "CJSJ", columnDefinition = "date")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date cjsj;

    @Comment("更新人")
    @Column(name = "XGR", length = 30)
    private String xgr;

    /**
     * The update time is written on every update, null or not, so callers set it before saving.
     */
    @Comment("更新时间")
    @Column(name = "XGSJ", columnDefinition = "date")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date xgsj;

    @Comment("要素代码")
    @Column(name = "YSDM", length = 10)
    private String ysdm;

    @Comment("收储地块预出库单编号")
    @Column(name = "SCDKYCKDBH", length = 100)
    private String scdkyckdbh;

    /**
     * Unlike the other areas, this one keeps 2 decimals, which leaves 10 integer digits:
     * 1234567890.12 is the widest value that fits.
     */
    @Comment("地表面积")
    @Column(name = "DBMJ", precision = 12, scale = 2)
    private BigDecimal dbmj;

    /**
     * The document issue date is also overwritten with null when left unset on update.
     */
    @Comment("文书出具日期")
    @Column(name = "WSCJRQ", columnDefinition = "date")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date wscjrq;

    @Comment("有效期")
    @Column(name = "YXQ", length = 10)
    private String yxq;

    @Comment("方案宗地状态")
    @Column(name = "FAZD_STATE", length = 10)
    private String fazdState;

}
