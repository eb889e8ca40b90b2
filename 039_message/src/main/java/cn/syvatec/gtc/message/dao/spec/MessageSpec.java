/*
 * Builds a JPA Criteria filter over Message from optional fields set through chained setters, then
 * Spring Data runs it. Each non-blank field adds an equality test, and msgTitle adds a LIKE test.
 * When a client id or message type is given as a comma list with several entries, it becomes an IN
 * test instead. The filters are ANDed, and results are always ordered by createAt, newest first.
 * isNotEmpty lets callers check whether any filter was set.
 */
package cn.syvatec.gtc.message.dao.spec;

import cn.syvatec.gtc.message.model.entity.Message;
import cn.syvatec.gtc.message.util.BaseUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.util.CollectionUtils;

public class MessageSpec implements Specification<Message> {
    private String clientId;
    /**
     * Filled only by setClientId when the comma list holds more than one distinct entry.
     */
    private Collection<String> clientIds;
    private String msgCode;
    private String msgType;
    private Collection<String> msgTypes;
    private String msgTitle;
    private Integer read;
    private String producer;
    private String recUsername;

    @Override
    public Predicate toPredicate(Root<Message> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder cb) {
        List<Predicate> whereList = new ArrayList<>();
        // A single clientId takes precedence over clientIds when both are set; the same rule holds
        // for msgType and msgTypes.
        if (StringUtils.isNotBlank(clientId)) {
            Path<String> path = root.get("clientId");
            whereList.add(cb.equal(path, clientId));
        } else if (!CollectionUtils.isEmpty(clientIds)) {
            whereList.add(cb.in(root.get("clientId")).value(clientIds));
        }
        if (StringUtils.isNotBlank(msgCode)) {
            Path<String> path = root.get("msgCode");
            whereList.add(cb.equal(path, msgCode));
        }
        if (StringUtils.isNotBlank(msgType)) {
            Path<String> path = root.get("msgType");
            whereList.add(cb.equal(path, msgType));
        } else if (!CollectionUtils.isEmpty(msgTypes)) {
            whereList.add(cb.in(root.get("msgType")).value(msgTypes));
        }
        if (StringUtils.isNotBlank(msgTitle)) {
            Path<String> path = root.get("msgTitle");
            whereList.add(cb.like(path, BaseUtils.getLikeString(msgTitle)));
        }
        if (StringUtils.isNotBlank(producer)) {
            Path<String> path = root.get("producer");
            whereList.add(cb.equal(path, producer));
        }
        if (StringUtils.isNotBlank(recUsername)) {
            Path<String> path = root.get("recUsername");
            whereList.add(cb.equal(path, recUsername));
        }
        if (read != null) {
            Path<Integer> path = root.get("read");
            whereList.add(cb.equal(path, read));
        }
        // This ordering is set on every query, including the count query that paging builds from
        // this spec.
        criteriaQuery.orderBy(new Order[]{cb.desc(root.get("createAt"))});
        // An empty list gives a conjunction with no terms, which matches every row.
        return cb.and(whereList.toArray(new Predicate[whereList.size()]));
    }

    public String getClientId() {
        return clientId;
    }

    /**
     * For example, "a,b" stores the set {a, b} in clientIds, and "a" stores "a" in clientId. A
     * list with only duplicates, such as "a,a", gives one entry, so the raw text "a,a" is kept.
     * Blank input leaves both fields as they were.
     */
    public MessageSpec setClientId(String clientId) {
        if (StringUtils.isNotBlank(clientId)) {
            Set<String> ids = org.springframework.util.StringUtils.commaDelimitedListToSet(clientId);
            if (ids.size() > 1) {
                this.clientIds = ids;
            } else {
                this.clientId = clientId;
            }
        }
        return this;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public MessageSpec setMsgCode(String msgCode) {
        this.msgCode = msgCode;
        return this;
    }

    public String getMsgType() {
        return msgType;
    }

    /**
     * Splits the input by the same rule as setClientId, filling either msgTypes or msgType.
     */
    public MessageSpec setMsgType(String msgType) {
        if (StringUtils.isNotBlank(msgType)) {
            Set<String> ids = org.springframework.util.StringUtils.commaDelimitedListToSet(msgType);
            if (ids.size() > 1) {
                this.msgTypes = ids;
            } else {
                this.msgType = msgType;
            }
        }
        return this;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public MessageSpec setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
        return this;
    }

    public Integer getRead() {
        return read;
    }

    public MessageSpec setRead(Integer read) {
        this.read = read;
        return this;
    }

    public String getProducer() {
        return producer;
    }

    public MessageSpec setProducer(String producer) {
        this.producer = producer;
        return this;
    }

    public String getRecUsername() {
        return recUsername;
    }

    public MessageSpec setRecUsername(String recUsername) {
        this.recUsername = recUsername;
        return this;
    }

    /**
     * Returns true as soon as any single filter field, including the set-valued ones, holds a
     * value.
     */
    public boolean isNotEmpty() {
        if (StringUtils.isNotBlank(clientId)) {
            return true;
        }
        if (StringUtils.isNotBlank(msgCode)) {
            return true;
        }
        if (StringUtils.isNotBlank(msgType)) {
            return true;
        }
        if (StringUtils.isNotBlank(msgTitle)) {
            return true;
        }
        if (read != null) {
            return true;
        }
        if (StringUtils.isNotBlank(producer)) {
            return true;
        }
        if (StringUtils.isNotBlank(recUsername)) {
            return true;
        }
        if (!CollectionUtils.isEmpty(clientIds)) {
            return true;
        }
        if (!CollectionUtils.isEmpty(msgTypes)) {
            return true;
        }
        return false;
    }
}
