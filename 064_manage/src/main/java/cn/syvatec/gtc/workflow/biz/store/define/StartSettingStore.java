package cn.syvatec.gtc.workflow.biz.store.define;

import cn.syvatec.gtc.workflow.biz.entity.define.StartSettingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * Reads the start settings of bpm-define (ACT_CF_START_SETTING, linked to business keys by
 * ACT_CF_START_KEY) from the workflow database both services share.
 */
@Component
public class StartSettingStore {

    private static final String SELECT = "SELECT k.BUSINESS_KEY AS business_key, s.* FROM ACT_CF_START_KEY k "
            + "JOIN ACT_CF_START_SETTING s ON s.ID = k.START_SETTING_ID";

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Every setting that a business key uses, by that key.
     */
    public Map<String, StartSettingBean> getAllStartSetting() {
        Map<String, StartSettingBean> map = new HashMap<>();
        BeanPropertyRowMapper<StartSettingBean> mapper = new BeanPropertyRowMapper<>(StartSettingBean.class);
        jdbcTemplate.query(SELECT, rs -> {
            map.put(rs.getString("business_key"), mapper.mapRow(rs, rs.getRow()));
        });
        return map;
    }

    public StartSettingBean getStartSettingByBusinessKey(String businessKey) {
        List<StartSettingBean> list = jdbcTemplate.query(SELECT + " WHERE k.BUSINESS_KEY = ?",
                new BeanPropertyRowMapper<>(StartSettingBean.class), businessKey);
        return list.isEmpty() ? null : list.get(0);
    }
}
