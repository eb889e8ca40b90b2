/*
 * Maps a row of table CON_SJ_ASSESS keyed by id, one field per measure, with Lombok @Data
 * accessors, equals, hashCode and toString. Measures are BigDecimal for exact decimal values. The
 * exceptions are gxjsqysl and lswhmcmzmcs, which are Integer, and slkjdbl, which is a String.
 */
package cn.syvatec.gtc.landplan.common.entity.index;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 市级体检评估
 */
@Data
@TableName("CON_SJ_ASSESS")
public class ConSjAssessVo implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId
    private String id;

    /**
     * ysdm, xzqdm and xzqmc are plain strings that share names with ConSxjAssessVo, though each
     * class maps its own table.
     */
    private String ysdm;

    private String xzqdm;

    private String xzqmc;

    private BigDecimal wrfmzlyyl;

    private BigDecimal yjysyfzjftrqd;

    private BigDecimal sggdjyryb;

    private Integer gxjsqysl;

    private BigDecimal zdcsqylxd;

    private BigDecimal cxjsydgm;

    private BigDecimal rjczjsyd;

    private BigDecimal czrksl;

    private BigDecimal czrkczhl;

    private BigDecimal hjrkczhl;

    private BigDecimal hyjjzgdpbz;

    private BigDecimal jahyszylbl;

    private BigDecimal zrbhdmj;

    private BigDecimal ldbyl;

    private BigDecimal sdmj;

    private BigDecimal zraxbyl;

    private BigDecimal slfgl;

    private BigDecimal xzgtxfmj;

    private BigDecimal cscltdgybl;

    private BigDecimal gyyddjzjz;

    private BigDecimal csrjzhys;

    private BigDecimal shljwhhcll;

    private BigDecimal mwygdpnh;

    private BigDecimal dwgdpeyhtpfjd;

    private BigDecimal mwygdpysl;

    private BigDecimal zykqbhfw;

    private BigDecimal xcwscll;

    private BigDecimal xcgjfgl;

    private BigDecimal tyhkjcfgmjbz;

    private BigDecimal tlwmd;

    private BigDecimal glwmd;

    private BigDecimal cjtllc;

    private BigDecimal jcnkyttl;

    private BigDecimal rjlyrs;

    private BigDecimal dwmyjckze;

    private BigDecimal gkjxnttl;

    private BigDecimal czrjzfjzmj;

    private BigDecimal rjldcd;

    private BigDecimal qryljgcws;

    private BigDecimal gtkfqd;

    /**
     * Stored as a String among decimal measures, so this class keeps the column text without
     * numeric conversion.
     */
    private String slkjdbl;

    private BigDecimal stbhhx;

    private BigDecimal yjjbnt;

    private BigDecimal czkfbj;

    private BigDecimal gdbyl;

    private BigDecimal klyszykflyl;

    private BigDecimal zyjhhpsgnqszdbl;

    private Integer lswhmcmzmcs;

    private BigDecimal dyzjdxwwmcqfw;

    private BigDecimal fhddfdbl;

    private String bz;

    /**
     * nf is a string, as in ConSxjAssessVo, GeoLand and OrProject.
     */
    private String nf;
}
