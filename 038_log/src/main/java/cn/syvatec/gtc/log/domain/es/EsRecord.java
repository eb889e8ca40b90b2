/*
 * Mutable holder for one hit in an Elasticsearch search response. Its fields carry the response's
 * metadata names, _index, _type, _id, _score and _source, and _source is typed as AuditLogDto so a
 * JSON mapper can fill it straight from the hit. _score is a Double object and may therefore be
 * null.
 */
package cn.syvatec.gtc.log.domain.es;

import cn.syvatec.gtc.sso.domain.dto.AuditLogDto;

/**
 * es 查询结果中的一条记录（_source 为 AuditLogDto）
 */
public class EsRecord {
    private String _index;
    private String _type;
    private String _id;
    private Double _score;
    private AuditLogDto _source;

    public String get_index() {
        return _index;
    }

    public void set_index(String _index) {
        this._index = _index;
    }

    public String get_type() {
        return _type;
    }

    public void set_type(String _type) {
        this._type = _type;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public Double get_score() {
        return _score;
    }

    public void set_score(Double _score) {
        this._score = _score;
    }

    public AuditLogDto get_source() {
        return _source;
    }

    public void set_source(AuditLogDto _source) {
        this._source = _source;
    }
}
