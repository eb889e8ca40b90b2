/*
 * Maps table ZZ_PROJ_PLOT_REL, labelled a batch–plot link, as one row joining three ids: a report
 * id, a plot's process id and a small-plot id. It has its own UUID key and can be used through JPA
 * or MyBatis-Plus. equals and hashCode cover all four fields, so two links with the same three ids
 * but different keys are not equal.
 */
package cn.syvatec.gtc.control.common.entity.land;

import cn.syvatec.gtc.control.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "ZZ_PROJ_PLOT_REL")
@Comment("批次地块关联表")
public class ZzProjPlotRel implements Serializable {
    /**
     * The key column is named PROJ_ID but is the row's own primary key, not a project reference.
     * MyBatis-Plus assigns a hyphen-free UUID when it is null on insert, while JPA needs it set
     * beforehand.
     */
    @Id
    @Comment("主键")
    @Column(name = "PROJ_ID", length = 32)
    @TableId(value = "PROJ_ID",type= IdType.ASSIGN_UUID)
    private String projId;

    @Comment("报件id")
    @Column(name = "PB_ID", length = 32)
    private String pbId;

    @Comment("地块的 流程id（bound 表的proid）")
    @Column(name = "PROID", length = 32)
    private String proid;

    @Comment("小地块id")
    @Column(name = "PL_ID", length = 32)
    private String plId;

    public String getProjId() {
        return projId;
    }

    public String getPbId() {
        return pbId;
    }

    public String getProid() {
        return proid;
    }

    public String getPlId() {
        return plId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public void setPbId(String pbId) {
        this.pbId = pbId;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    public void setPlId(String plId) {
        this.plId = plId;
    }

    @Override
    public boolean equals(Object o) {
        // Compares key, pbId, proid and plId in that order, each null-safely. To find an existing
        // link by its three ids, compare those fields directly rather than calling equals.
        if (o == this) return true;
        if (!(o instanceof ZzProjPlotRel)) return false;
        final ZzProjPlotRel other = (ZzProjPlotRel) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$projId = this.getProjId();
        final Object other$projId = other.getProjId();
        if (this$projId == null ? other$projId != null : !this$projId.equals(other$projId)) return false;
        final Object this$pbId = this.getPbId();
        final Object other$pbId = other.getPbId();
        if (this$pbId == null ? other$pbId != null : !this$pbId.equals(other$pbId)) return false;
        final Object this$proid = this.getProid();
        final Object other$proid = other.getProid();
        if (this$proid == null ? other$proid != null : !this$proid.equals(other$proid)) return false;
        final Object this$plId = this.getPlId();
        final Object other$plId = other.getPlId();
        if (this$plId == null ? other$plId != null : !this$plId.equals(other$plId)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof ZzProjPlotRel;
    }

    @Override
    public int hashCode() {
        // The same 59/43 folding as the other entities. A link with all four fields null hashes to
        // 21100921.
        final int PRIME = 59;
        int result = 1;
        final Object $projId = this.getProjId();
        result = result * PRIME + ($projId == null ? 43 : $projId.hashCode());
        final Object $pbId = this.getPbId();
        result = result * PRIME + ($pbId == null ? 43 : $pbId.hashCode());
        final Object $proid = this.getProid();
        result = result * PRIME + ($proid == null ? 43 : $proid.hashCode());
        final Object $plId = this.getPlId();
        result = result * PRIME + ($plId == null ? 43 : $plId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints the key and the three linked ids.
        return "ZzProjPlotRel(projId=" + this.getProjId() + ", pbId=" + this.getPbId() + ", proid=" + this.getProid() + ", plId=" + this.getPlId() + ")";
    }
}
