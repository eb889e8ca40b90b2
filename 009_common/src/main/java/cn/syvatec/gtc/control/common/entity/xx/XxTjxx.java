/*
 * Maps one row of table XX_TJXX through both JPA and MyBatis-Plus annotations, while Lombok @Data
 * generates the getters, setters, equals, hashCode and toString.
 */
package cn.syvatec.gtc.control.common.entity.xx;

import cn.syvatec.gtc.control.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * <p>
 * 退件信息
 * </p>
 *
 */
@Entity
@Comment("退件信息")
@Table(name = "XX_TJXX")
@Data
public class XxTjxx implements Serializable {

	/**
	 * IdType.INPUT makes MyBatis-Plus insert whatever key the caller has set, so tjxxId must be
	 * filled in before saving and fit in 32 characters.
	 */
	@Id
	@Comment("主键")
	@Column(name = "TJXX_ID", length = 32)
	@TableId(value = "TJXX_ID", type = IdType.INPUT)
	private String tjxxId;

	@Comment("流程id")
	@Column(name = "PROID", length = 32)
	private String proid;

	@Comment("要素代码")
	@Column(name = "YSDM", length = 10)
	private String ysdm;

	@Comment("电子监管号")
	@Column(name = "DZJGH", length = 19)
	private String dzjgh;

	@Comment("项目名称")
	@Column(name = "XMMC", length = 300)
	private String xmmc;

	/**
	 * columnDefinition fixes the generated column type as DATE instead of the provider's default
	 * for java.util.Date.
	 */
	@Comment("退件时间")
	@Column(name = "TJSJ", columnDefinition = "DATE")
	private Date tjsj;

	@Comment("退件原因")
	@Column(name = "TJYY", length = 2000)
	private String tjyy;

}
