/*
 * Carries one business record plus optional geometry, files and relation info; only the record is
 * required, and @Valid also checks the record's own constraints.
 */
package cn.syvatec.gtc.busitrack.model;

import cn.syvatec.gtc.busitrack.entity.primary.T_GHTJ_SZGC;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class GHTJSZGCInfo {
    @NotNull(message = "业务信息不能为空")
    @Valid
    private T_GHTJ_SZGC szgcInfo;

    private String geometryInfo;

    private List<FileInfo> files;

    private RelInfo relInfo;
}
