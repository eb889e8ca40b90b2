/*
 * Converts between Operation entities and OperationDto objects in both directions with by-name
 * bean-property copies. The list methods map element by element, and filterRepeatOperations
 * removes operations whose id has already been seen.
 */
package cn.syvatec.gtc.sso.model.builder;

import cn.syvatec.gtc.sso.domain.dto.OperationDto;
import cn.syvatec.gtc.sso.model.entity.Operation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.util.CollectionUtils;

/**
 * @description 操作信息数据转换工具类
 */
public class OperationViewBuilder {
    /**
     *
     * @description 操作信息在实体类和传输类的转换
     * @param operation
     * @return cn.syvatec.gtc.sso.model.entity.Operation
     */
    public static Operation buildOperationEntity(OperationDto operation) {
        if (null == operation) {
            return null;
        }
        Operation query = new Operation();
        BeanUtils.copyProperties(operation, query);
        return query;
    }

    /**
     *
     * @description  操作信息在实体类和传输类的转换
     * @param operations
     * @return java.util.List<cn.syvatec.gtc.sso.model.entity.Operation>
     */
    public static List<Operation> buildOperationEntities(List<OperationDto> operations) {
        // An empty or null input returns Collections.emptyList(), which cannot be modified. Null
        // dtos become null entries.
        if (CollectionUtils.isEmpty(operations)) {
            return Collections.emptyList();
        }
        List<Operation> query = new ArrayList<>();
        operations.stream().forEach(obj -> query.add(buildOperationEntity(obj)));
        return query;
    }

    /**
     *
     * @description 操作信息在实体类和传输类的转换
     * @param query
     * @return cn.syvatec.gtc.sso.domain.dto.OperationDto
     */
    public static OperationDto buildOperationRecord(Operation query) {
        if (null == query) {
            return null;
        }
        OperationDto operation = new OperationDto();
        BeanUtils.copyProperties(query, operation);
        return operation;
    }

    /**
     *
     * @description  操作信息在实体类和传输类的转换
     * @param operations
     * @return java.util.List<cn.syvatec.gtc.sso.domain.dto.OperationDto>
     */
    public static List<OperationDto> buildOperationRecords(List<Operation> operations) {
        // Unlike buildOperationEntities, this returns a new, modifiable list for empty or null
        // input.
        if (CollectionUtils.isEmpty(operations)) {
            return new ArrayList<>();
        }
        List<OperationDto> query = new ArrayList<>();
        operations.stream().forEach(obj -> {
            OperationDto operation = buildOperationRecord(obj);
            query.add(operation);
        });
        return query;
    }

    /**
     *
     * @description  按 id 过滤重复的操作
     * @param operations
     * @return java.util.List<cn.syvatec.gtc.sso.model.entity.Operation>
     */
    public static List<Operation> filterRepeatOperations(List<Operation> operations) {
        // An empty or null input returns Collections.emptyList().
        if (CollectionUtils.isEmpty(operations)) {
            return Collections.emptyList();
        }
        List<Operation> temp = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        operations.stream().forEach(obj -> {
            // The first operation with each id is kept and later ones are dropped, in input order.
            // For example, ids a, b, a give the first a and then b. Each check scans the ids list,
            // and null ids are compared as equal to one another.
            if (!ids.contains(obj.getId())) {
                temp.add(obj);
                ids.add(obj.getId());
            }
        });
        return temp;
    }
}
