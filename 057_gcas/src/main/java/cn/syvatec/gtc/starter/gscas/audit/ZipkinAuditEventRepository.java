package cn.syvatec.gtc.starter.gscas.audit;

import brave.Span;
import brave.Tracer;

import cn.syvatec.gtc.feign.common.util.ObjectMapperUtils;

import java.time.Instant;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.actuate.audit.AuditEvent;
import org.springframework.boot.actuate.audit.AuditEventRepository;
import org.springframework.util.Assert;
import org.springframework.util.StringUtils;

public class ZipkinAuditEventRepository implements AuditEventRepository {

    private static final Logger log = LoggerFactory.getLogger(ZipkinAuditEventRepository.class);

    Tracer tracer;

    public ZipkinAuditEventRepository(Tracer tracer) {
        this.tracer = tracer;
    }

    @Override
    public void add(AuditEvent event) {
        Assert.notNull(event, "AuditEvent must not be null");
        addSpanTag(event);
    }

    @Override
    public List<AuditEvent> find(String principal, Instant after,  String type) {
        return Collections.emptyList();
    }

    private void addSpanTag(AuditEvent event) {
        try {
            if (null != tracer) {
                addData(tracer.currentSpan(), event);
            }
        } catch (Exception e) {
            log.debug("addSpanTag", e);
        }
    }
    public void newSpanTag(AuditEvent event, String spanName) {
        if (null != tracer) {
            // 生成新的Span记录审计数据
            Span span = tracer.nextSpan().name(spanName).start();
            try {
                addData(span, event);
            } catch (Exception e) {
                log.debug("newSpanTag", e);
            }finally {
               span.finish();
               span.flush();
            }
        }
    }

    private void addData(Span span, AuditEvent event) {
        span.tag("principal", event.getPrincipal());
        span.tag("event", event.getType());
        // 以事件类型为tag键记录主体，便于按tag查询
        span.tag(event.getType(), event.getPrincipal());
        Map<String, Object> data = event.getData();
        if (null != data) {
            Iterator<Map.Entry<String, Object>> it = data.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Object> entry = it.next();
                span.tag(entry.getKey(), buildValue(entry.getValue()));
            }
        }
    }

    public List<AuditEvent> find(Date after) {
        return find(null, after, null);
    }

    public List<AuditEvent> find(String principal, Date after) {
        return find(principal, after, null);
    }

    public List<AuditEvent> find(String principal, Date after, String type) {
        return new LinkedList<>();
    }

    public String buildValue(Object arg) {
        if (null == arg) {
            return "unknown";
        }
        String className = arg.getClass().getName();
        switch (className) {
            case "java.lang.String":
            case "java.lang.Integer":
            case "java.lang.Long":
            case "java.lang.Short":
            case "java.lang.Byte": {
                return arg.toString();
            }
            default: {
                String json = ObjectMapperUtils.toJson(arg);
                if (StringUtils.isEmpty(json)) {
                    return "unknown";
                }
                return json;
            }
        }
    }

}
