/*
 * Validates an operation log record and stores it as a Spring Boot audit event through a
 * ZipkinAuditEventRepository. The repository is fetched from the Spring context when the class is
 * initialized. saveLog converts the record to a map, then checks in order the principal, the event
 * type against EventEnum, that the data is non-empty, and the 业务类型 entry against YwTypeEnum. It
 * returns the first failing check's response, or success after adding the event.
 */
package cn.syvatec.gtc.control.common.util;

import cn.syvatec.gtc.control.common.entity.XzspOperationLog;
import cn.syvatec.gtc.control.common.enums.EventEnum;
import cn.syvatec.gtc.control.common.enums.YwTypeEnum;
import cn.syvatec.gtc.control.core.config.common.SpringConfig;
import cn.syvatec.gtc.control.core.util.CommonUtil;
import cn.syvatec.gtc.control.core.util.ResponseUtil;
import cn.syvatec.gtc.control.core.web.BaseController;
import cn.syvatec.gtc.starter.gscas.audit.ZipkinAuditEventRepository;

import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.actuate.audit.AuditEvent;
import org.springframework.stereotype.Component;

@Component
public class LogUtils extends BaseController {
    private static final Logger log = LoggerFactory.getLogger(LogUtils.class);
    /**
     * Looked up once when the class is initialized and shared by every call, not fetched per call.
     */
    static ZipkinAuditEventRepository zipkinAuditEventRepository = SpringConfig.getBean(ZipkinAuditEventRepository.class);

    public static Object saveLog(String principal, String type, XzspOperationLog xzspOperationLog) throws Exception{
        // 请求日志内容
        Map<String, Object> data = CommonUtil.convertObjectToMap(xzspOperationLog, XzspOperationLog.class);
        try {
            // 用户名
            if (StringUtils.isEmpty(principal)) {
                return ResponseUtil.fail("principal is null");
            }

            // 事件名
            boolean eventEnum = StringUtils.isEmpty(type) || !CommonUtil.isInclude(EventEnum.class, type, "getType");
            if (eventEnum) {
                return ResponseUtil.fail("事件类型为空或者事件类型不存在于事件枚举类中EventEnum");
            }

            if (MapUtils.isEmpty(data)) {
                return ResponseUtil.fail("data is null");
            }

            // The business type comes from the map entry keyed 业务类型 and is checked with isInclude
            // against YwTypeEnum's getType, in the same way the event type was checked against
            // EventEnum.
            boolean ywType = CommonUtil.isInclude(YwTypeEnum.class, MapUtils.getString(data, "业务类型"), "getType");
            if (!ywType) {
                return ResponseUtil.fail("业务类型不存在于业务类型枚举类中YwTypeEnum");
            }

            // 请求日志内容作为审计事件保存
            AuditEvent auditEvent = new AuditEvent(principal, type, data);
            // Any exception from validation or from add becomes a fail response carrying its
            // message, so saveLog throws only from the conversion above.
            zipkinAuditEventRepository.add(auditEvent);
        } catch (Exception ex) {
            return ResponseUtil.fail(ex.getMessage());
        }

        return ResponseUtil.success();
    }
}
