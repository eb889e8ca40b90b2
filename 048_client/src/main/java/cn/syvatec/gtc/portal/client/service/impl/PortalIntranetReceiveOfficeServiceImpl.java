/*
 * Stores and pages intranet-received reports that arrive as JSON.
 * getPortalIntranetReceiveOfficeByPage parses a JSON filter string into a map and passes it, with
 * a MyBatis-Plus Page, to the mapper query. saveByJson parses an ExtranetReportDTO with Gson,
 * copies its fields onto a PortalIntranetReceiveOffice and saves it through the inherited
 * saveOrUpdate, stamping the receive time with the current time.
 */
package cn.syvatec.gtc.portal.client.service.impl;

import cn.syvatec.gtc.portal.client.dto.ExtranetReportDTO;
import cn.syvatec.gtc.portal.client.entity.PortalIntranetReceiveOffice;
import cn.syvatec.gtc.portal.client.mapper.PortalIntranetReceiveOfficeMapper;
import cn.syvatec.gtc.portal.client.service.interf.PortalIntranetReceiveOfficeService;
import cn.syvatec.gtc.portal.core.model.LayPageable;
import cn.syvatec.gtc.xzsp.core.service.BaseServiceImpl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.google.gson.Gson;

import java.util.Date;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 接收网报信息 服务实现类
 * </p>
 *
 */
@Service
public class PortalIntranetReceiveOfficeServiceImpl extends BaseServiceImpl<PortalIntranetReceiveOfficeMapper, PortalIntranetReceiveOffice> implements PortalIntranetReceiveOfficeService {

    private final static Logger log = LoggerFactory.getLogger(PortalIntranetReceiveOfficeServiceImpl.class);

    @Override
    public IPage<Map> getPortalIntranetReceiveOfficeByPage(LayPageable pageable,String params){
        // The filter map is passed to the mapper as-is, so its keys must match the parameter names
        // the mapper query uses.
        Map<String,Object> param = JSON.parseObject(params,Map.class);
        // The page number and limit are passed unchanged, with no minus-one adjustment.
        return baseMapper.getPortalIntranetReceiveOfficeByPage(new Page(pageable.getPage(),pageable.getLimit()),param);
    }

    /**
     * 保存
     * @param json
     */
    @Override
    public void saveByJson(String json){
        Gson gson = new Gson();
        // Gson returns null for null or empty input, which the next check handles. Malformed JSON
        // throws from this call, before the try block, so the catch below does not log it.
        ExtranetReportDTO extranetReportDTO = gson.fromJson(json, ExtranetReportDTO.class);
        if (null == extranetReportDTO) {
            log.error("【prepareStart】【sldjDTO 为空】");
            return;
        }
        try {
            PortalIntranetReceiveOffice portalIntranetReceiveOffice = new PortalIntranetReceiveOffice();
            // The id comes from the incoming report. Saving the same report id again goes through
            // saveOrUpdate instead of creating a separate record.
            portalIntranetReceiveOffice.setId(extranetReportDTO.getId());
            portalIntranetReceiveOffice.setApplicationType(extranetReportDTO.getSqlx());
            portalIntranetReceiveOffice.setProjectName(extranetReportDTO.getXmmc());
            // Every saved record gets this same fixed process definition key, regardless of the
            // report's content.
            portalIntranetReceiveOffice.setProcessDefKey("DHPMcaBZmZcjxTbb");
            // New and re-saved records both start with status 0.
            portalIntranetReceiveOffice.setStatus(0);
            portalIntranetReceiveOffice.setReportTime(extranetReportDTO.getReportTime());
            portalIntranetReceiveOffice.setContactPerson(extranetReportDTO.getLxr());
            portalIntranetReceiveOffice.setContactPersonPhone(extranetReportDTO.getLxdh());
            portalIntranetReceiveOffice.setRecipient(extranetReportDTO.getSjr());
            portalIntranetReceiveOffice.setRecipientTime(extranetReportDTO.getSjsj());
            // The receive time is taken from the server clock at save time, unlike the report and
            // recipient times, which are copied from the JSON.
            portalIntranetReceiveOffice.setReceiveTime(new Date());
            super.saveOrUpdate(portalIntranetReceiveOffice);
            log.info("【dealMessage】【保存成功，projectName：{}】",portalIntranetReceiveOffice.getProjectName());
        } catch (Exception e) {
            // Failures are logged and rethrown, so the caller sees
            // the error.
            log.error("【dealMessage】【保存异常：{}】",e.getMessage(),e);
            throw new RuntimeException(e);
        }

    }
}
