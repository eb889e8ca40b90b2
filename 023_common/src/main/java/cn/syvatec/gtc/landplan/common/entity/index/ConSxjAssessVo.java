/*
 * Maps a row of table CON_SXJ_ASSESS keyed by id, with Lombok @Data generating accessors, equals,
 * hashCode and toString for its many measure fields. Several names match ConSjAssessVo, yet the
 * two field sets differ in members and order. Copying by field name therefore covers only the
 * names both classes share. Most measures are BigDecimal, and ysdm, xzqdm, xzqmc, bz and nf are
 * strings.
 */
package cn.syvatec.gtc.landplan.common.entity.index;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 市县级体检评估
 */
@Data
@TableName("CON_SXJ_ASSESS")
public class ConSxjAssessVo implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId
    private String id;

    private String ysdm;

    private String xzqdm;

    private String xzqmc;

    private BigDecimal yjysyfzjftrqd;

    private BigDecimal wrfmzlyyl;

    private BigDecimal kyydzb;

    private BigDecimal jssccjhtje;

    private BigDecimal qshldscl;

    private BigDecimal sggdjyryzb;

    /**
     * sjjyskyjgsl and the following gxjsqysl are Integer rather than BigDecimal, so they take
     * whole values only and are null when unset.
     */
    private Integer sjjyskyjgsl;

    private Integer gxjsqysl;

    private BigDecimal zxdxssl;

    private BigDecimal czrksl;

    private BigDecimal cxjsydgm;

    private BigDecimal rjczjsyd;

    private BigDecimal czrkczhl;

    private BigDecimal cxjmrjkzpsrb;

    private BigDecimal sjfwrksl;

    private BigDecimal hjrkchl;

    private BigDecimal cqrjrll;

    private BigDecimal djyyjtssfzczfgl;

    private BigDecimal xzcdjgltdl;

    private BigDecimal nczlspjl;

    private BigDecimal ncshljjzcll;

    private BigDecimal hyjjzgdpbz;

    private BigDecimal jahyszylbl;

    private BigDecimal rjdxkjjzgm;

    private BigDecimal dxdsjzmjb;

    private BigDecimal sdmj;

    private BigDecimal slfgl;

    private BigDecimal ldbyl;

    private BigDecimal cyzhzbfgd;

    private BigDecimal jbcymj;

    private BigDecimal hhsml;

    private BigDecimal zrbhdmj;

    private BigDecimal zraxbyl;

    private BigDecimal xzgttxmj;

    private BigDecimal gbzntmjzb;

    private BigDecimal mwygdpdh;

    private BigDecimal gyyddjzjz;

    private BigDecimal fhsnyzycnyxfzlbz;

    private BigDecimal lskszsckssdbl;

    private BigDecimal cscltdgybl;

    private BigDecimal mwygdpnh;

    private BigDecimal mwygdpsh;

    private BigDecimal dwgdpeyhtpfjdbl;

    private BigDecimal zsslyl;

    private BigDecimal nxzcsgxgydgm;

    private BigDecimal lsjttcxbl;

    private BigDecimal csrjzhysl;

    private BigDecimal shljwhhcll;

    private BigDecimal xcgjfgl;

    private BigDecimal xzqcxnyqczb;

    private BigDecimal xcwscll;

    private BigDecimal ysljtml;

    /**
     * gstlltcssl, gjhbzdcssl and jcthcssl are Integer, while the neighbouring measures stay
     * BigDecimal.
     */
    private Integer gstlltcssl;

    private Integer gjhbzdcssl;

    private Integer jcthcssl;

    private BigDecimal gnlyrs;

    private BigDecimal tlkyl;

    private BigDecimal rjlyrs;

    private BigDecimal wjczrks;

    private BigDecimal jcnkyttl;

    private BigDecimal csdwrjrllxl;

    private BigDecimal gkjzxnttl;

    private BigDecimal dwmyjckze;

    private BigDecimal jchynttl;

    private BigDecimal csdwtyzl;

    /**
     * Another Integer field among BigDecimal measures, so a fractional value cannot be held here.
     */
    private Integer gjhyzltysssl;

    private BigDecimal czrjzfjzmj;

    private BigDecimal rjgyldmj;

    /**
     * Boxed Integer, so an absent value stays null instead of becoming 0.
     */
    private Integer kqzlyls;

    private BigDecimal dlwmd;

    private BigDecimal sqttyssbxswfzfgl;

    private BigDecimal sqzxxbxswfzfgl;

    private BigDecimal gyldgcbxwffgl;

    private BigDecimal nxzfzbzxfb;

    private BigDecimal rjldcd;

    private BigDecimal mwryykfgcssbdsl;

    private BigDecimal mswryydbwgtsgyccgmsghhldsl;

    private BigDecimal gdjtzdlbmfwfgl;

    private BigDecimal zqcdssbxswfzfgl;

    private BigDecimal qryljgcws;

    private BigDecimal wryyyeybs;

    private BigDecimal rkllhl;

    /**
     * Integer, like the other whole-number fields of this class.
     */
    private Integer sqlrrjzlzxgs;

    private BigDecimal czxzjyrs;

    private BigDecimal pjdctqsc;

    private BigDecimal sswfztqjlnjmzb;

    private BigDecimal stbhhx;

    private BigDecimal czkfbj;

    private BigDecimal yjjbnt;

    private BigDecimal gdbyl;

    private BigDecimal qnyszl;

    private BigDecimal klyszykf;

    private BigDecimal yjhhpsgnqszdbl;

    private BigDecimal dxskclzzgslbl;

    private BigDecimal dmszdbl;

    /**
     * lswhmcmzmcs and lsbhjzsl are both Integer, while lswhjqmj between them is BigDecimal.
     */
    private Integer lswhmcmzmcs;

    private BigDecimal lswhjqmj;

    private Integer lsbhjzsl;

    private BigDecimal cqxfjywfzkdfgl;

    private BigDecimal rjyjbncsmj;

    private BigDecimal npjdmcjl;

    private BigDecimal fhddfdbl;

    /**
     * bz is free text; fjsrb follows as a BigDecimal, and nf closes the class as a string, as in
     * ConSjAssessVo.
     */
    private String bz;

    private BigDecimal fjsrb;

    private String nf;
}
