/*
 * Groups one business record with its geometry text, parcel records, files and relation info into
 * one object, and Lombok generates its accessors, equals and toString.
 */
package cn.syvatec.gtc.busitrack.model;

import cn.syvatec.gtc.busitrack.entity.primary.GHTJ_M_QYSDK;
import cn.syvatec.gtc.busitrack.entity.primary.T_GHTJ_QYS;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class GHTJQYSInfo {

    @NotNull(message = "业务信息不能为空")
    @Valid
    private T_GHTJ_QYS qysInfo;

    private String geometryInfo;

    @NotEmpty(message = "地块信息不能为空")
    @Valid
    private List<GHTJ_M_QYSDK> qysDkInfos;

    private List<FileInfo> files;

    private RelInfo relInfo;
}
