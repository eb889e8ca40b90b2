/*
 * Reshapes raw search hits whose source holds flat tag fields into records whose source carries
 * one annotation plus a list of key/value binary annotations. build copies the hit metadata and
 * builds the single annotation from the timestamp and local endpoint. It then uses reflection to
 * turn every non-blank field of the tags object into a key/value entry. buildList applies build to
 * each hit in order.
 */
package cn.syvatec.gtc.log.builder;

import cn.syvatec.gtc.log.domain.es.EsRecord;
import cn.syvatec.gtc.log.domain.es.EsRecord2;
import cn.syvatec.gtc.log.util.PublicUtil;
import cn.syvatec.gtc.sso.domain.dto.AuditLogDto;
import cn.syvatec.gtc.sso.domain.dto.AuditLogDto2;
import cn.syvatec.gtc.sso.domain.dto.DataValue;
import cn.syvatec.gtc.sso.domain.dto.EsAnnotation;
import cn.syvatec.gtc.sso.domain.dto.EsEndpoint;
import cn.syvatec.gtc.sso.domain.dto.Tags;

import com.google.common.collect.Lists;

import java.lang.reflect.Field;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.CollectionUtils;

/**
 * @ Description：EsRecord2     EsRecord   bulider
 */
public class EsRecordBuilder {
    /**
     * es 查询原始字段 AnnotationDto  转换成多条Annotation，BinaryAnnotation
     *
     * @param esRecord2
     * @return
     */
    public static EsRecord build(EsRecord2 esRecord2) {
        AuditLogDto2 auditLogDto2 = esRecord2.get_source();
        List<EsAnnotation> annotations = Lists.newArrayList();
        EsAnnotation esAnnotation = new EsAnnotation();
        // A blank timestamp leaves the annotation timestamp unset. A non-numeric timestamp makes
        // Long.parseLong throw NumberFormatException, which fails the whole record.
        if (StringUtils.isNotBlank(auditLogDto2.getTimestamp())) {
            esAnnotation.setTimestamp(Long.parseLong(auditLogDto2.getTimestamp()));
        }
        // Every converted record gets exactly one annotation, and its value is always the fixed
        // "sr".
        esAnnotation.setValue("sr");
        EsEndpoint esEndpoint = new EsEndpoint();
        // Without a local endpoint, the annotation still gets an empty endpoint object rather than
        // null.
        if (auditLogDto2.getLocalEndPoint() != null) {
            esEndpoint.setServiceName(auditLogDto2.getLocalEndPoint().getServiceName());
            esEndpoint.setIpv4(auditLogDto2.getLocalEndPoint().getIpv4());
        }
        esAnnotation.setEndpoint(esEndpoint);
        annotations.add(esAnnotation);
        List<DataValue> binaryAnnotations = Lists.newArrayList();
        Tags tags = auditLogDto2.getTags();
        // Keys come from the field names declared on Tags itself, so adding a field to Tags adds a
        // possible binary annotation with no change here. Inherited fields are not included, and
        // getDeclaredFields gives no guaranteed order.
        Field[] declaredFields = Tags.class.getDeclaredFields();
        for (Field declaredField : declaredFields) {
            String key = declaredField.getName();
            String value = PublicUtil.getFieldValueByName(key, tags) == null ? null : PublicUtil.getFieldValueByName(key, tags).toString();
            // Tags whose value is null, or blank after toString, are dropped, so the list holds
            // only populated fields.
            if (StringUtils.isNotBlank(value)) {
                DataValue dataValue = new DataValue();
                dataValue.setKey(key);
                dataValue.setValue(value);
                binaryAnnotations.add(dataValue);
            }
        }
        AuditLogDto auditLogDto = new AuditLogDto();
        auditLogDto.setId(auditLogDto2.getId());
        auditLogDto.setName(auditLogDto2.getName());
        auditLogDto.setTraceId(auditLogDto2.getTraceId());
        auditLogDto.setTimestamp_millis(auditLogDto2.getTimestamp_millis());
        auditLogDto.setDuration(auditLogDto2.getDuration());
        auditLogDto.setAnnotations(annotations);
        auditLogDto.setBinaryAnnotations(binaryAnnotations);

        EsRecord esRecord = new EsRecord();
        esRecord.set_id(esRecord2.get_id());
        esRecord.set_index(esRecord2.get_index());
        esRecord.set_score(esRecord2.get_score());
        esRecord.set_type(esRecord2.get_type());
        esRecord.set_source(auditLogDto);
        return esRecord;
    }

    /**
     * esRecord2  list  转为esRecord list
     * req: List EsRecord2
     *
     * @param record2List
     * @return resp : List EsRecord
     */
    public static List<EsRecord> buildList(List<EsRecord2> record2List) {
        List<EsRecord> esRecordList = Lists.newArrayList();
        // A null or empty input yields an empty list, never null.
        if (!CollectionUtils.isEmpty(record2List)) {
            for (EsRecord2 esRecord2 : record2List) {
                esRecordList.add(build(esRecord2));
            }
        }
        return esRecordList;
    }
}
