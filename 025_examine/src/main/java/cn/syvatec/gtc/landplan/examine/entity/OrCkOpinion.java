/*
 * Maps an OR_CK_OPINION table row for MyBatis-Plus: opinion text with its title and template,
 * several identifying codes, and a creation timestamp, with Lombok-generated accessors.
 */
package cn.syvatec.gtc.landplan.examine.entity;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

@Data
@TableName("OR_CK_OPINION")
public class OrCkOpinion {

    @TableId
    private String id;
    private String title;
    private String opinion;
    private String opinionTemplate;
    private String nf;
    private String xzqdm;
    private String sysId;
    private String ciId;
    private String crId;
    private Date createDate;
}
