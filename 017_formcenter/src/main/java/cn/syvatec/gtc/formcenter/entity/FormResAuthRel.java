/*
 * Maps one row of form_res_auth_rel, which links a form model path to an authority id. It is a
 * MyBatis-Plus active-record entity, and pkVal returns the relation id for the inherited save,
 * update and delete calls.
 */
package cn.syvatec.gtc.formcenter.entity;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;

import java.io.Serializable;

@TableName("form_res_auth_rel")
public class FormResAuthRel extends Model<FormResAuthRel> {

    private static final long serialVersionUID = 1L;

    /**
     * 表单模型权限关联编号
     */
    @TableId(value = "form_res_auth_rel_id")
    private String formResAuthRelId;

    /**
     * 表单模型路径
     */
    private String path;

    /**
     * 权限编号
     */
    @TableField(value = "authority_id")
    private String authorityId;

    public String getFormResAuthRelId() {
        return formResAuthRelId;
    }

    public void setFormResAuthRelId(String formResAuthRelId) {
        this.formResAuthRelId = formResAuthRelId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAuthorityId() {
        return authorityId;
    }

    public void setAuthorityId(String authorityId) {
        this.authorityId = authorityId;
    }

    /**
     * Supplies formResAuthRelId as the key that Model's id-based operations match on.
     */
    @Override
    protected Serializable pkVal() {
        return this.formResAuthRelId;
    }

    /**
     * Lists all three fields, so the output shows the full relation.
     */
    @Override
    public String toString() {
        return "FormResAuthRel{" +
        "formResAuthRelId=" + formResAuthRelId +
        ", path=" + path +
        ", authorityId=" + authorityId +
        "}";
    }
}
