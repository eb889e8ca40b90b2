/*
 * Groups one business record with optional geometry, files and relation info and a required list
 * of parcel records, and Lombok generates the accessors.
 */
package cn.syvatec.gtc.busitrack.model;

import cn.syvatec.gtc.busitrack.entity.primary.T_YS_XZYJS;
import cn.syvatec.gtc.busitrack.entity.primary.YS_M_YSDK;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class YSXZYJSInfo {
    @NotNull(message = "业务信息不能为空")
    @Valid
    private T_YS_XZYJS yjsInfo;

    private String geometryInfo;

    @NotEmpty(message = "地块信息不能为空")
    @Valid
    private List<YS_M_YSDK> ysdkInfos;

    private List<FileInfo> files;

    private RelInfo relInfo;
}
