/*
 * Stores and looks up SMS code records through the SMS code repository, inside class-level
 * transactions. A lookup by username returns the repository's single match. A lookup by mobile
 * loads every match for the number and message type, then picks one.
 */
package cn.syvatec.gtc.sso.manager.impl;

import cn.syvatec.gtc.sso.dao.SmsCodeRepo;
import cn.syvatec.gtc.sso.manager.SmsCodeManager;
import cn.syvatec.gtc.sso.model.entity.SmsCode;

import java.util.Comparator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
@Transactional
public class SmsCodeManagerImpl implements SmsCodeManager {

    @Autowired
    private SmsCodeRepo<SmsCode> smsCodeRepo;

    @Override
    public SmsCode save(SmsCode smsCode) {
        return smsCodeRepo.save(smsCode);
    }

    @Override
    public SmsCode findByUsernameAndMsgType(String username, String msgType) {
        return smsCodeRepo.findByUsernameAndMsgType(username, msgType);
    }

    @Override
    public SmsCode findByMobileAndMsgType(String mobile, String msgType) {
        List<SmsCode> codes = smsCodeRepo.findByMobileAndMsgType(mobile, msgType);
        if (CollectionUtils.isEmpty(codes)) {
            return null;
        }
        // Picks the record with the latest updateAt. nullsFirst ranks a missing timestamp below
        // any date, so a dated record always beats an undated one. For example, times of 09:00,
        // null and 10:00 return the 10:00 record.
        return codes.stream().max(Comparator.comparing(SmsCode::getUpdateAt, Comparator.nullsFirst(Comparator.naturalOrder()))).orElse(null);
    }
}
