/*
 * Carries one business record with its geometry text, files and relation info, and Lombok
 * generates the accessors.
 */
package cn.syvatec.gtc.busitrack.model;

import cn.syvatec.gtc.busitrack.entity.primary.T_JSYD_BP;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class JSYDBPInfo {
    @NotNull(message = "业务信息不能为空")
    @Valid
    private T_JSYD_BP bpInfo;


    /**
     * Unlike the other models here, geometry is required: null, empty or whitespace-only text
     * fails.
     */
    @NotBlank(message = "图形信息不能为空")
    private String geometryInfo;

    private List<FileInfo> files;

    private RelInfo relInfo;
}
