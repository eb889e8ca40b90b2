/*
 * Service behind the signature endpoints. list loads Signs through a SignSpec, converts them with
 * SignBuilder, fills each DTO's order from the signer's sequence number in the user manager, then
 * sorts them. save looks up the user, creates or updates the Sign for the (process instance, sign
 * key, user) triple and resolves a picture id. The two delete methods remove signs by filter or by
 * id. The class is read-only transactional, and each writing method overrides that with its own
 * @Transactional.
 */
package cn.syvatec.gtc.util.modules.sign.service.impl;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.storage.clients.v1.StorageClient;
import cn.syvatec.gtc.util.exception.ApiException;
import cn.syvatec.gtc.util.modules.sign.bean.Sign;
import cn.syvatec.gtc.util.modules.sign.builder.SignBuilder;
import cn.syvatec.gtc.util.modules.sign.dao.SignRepo;
import cn.syvatec.gtc.util.modules.sign.dao.spec.SignSpec;
import cn.syvatec.gtc.util.modules.sign.service.SignService;
import cn.syvatec.gtc.utilclient.common.dto.SignDTO;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
@Transactional(readOnly = true)
public class SignServiceImpl implements SignService {
    @Autowired
    private SignRepo<Sign> signRepo;

    @Autowired
    private StorageClient storageClient;

    @Autowired
    private UserManagerClient userManagerClient;

    @Override
    public List<SignDTO> list(SignSpec spec) {
        List<Sign> signs = signRepo.findAll(spec);
        List<SignDTO> signDTOList = SignBuilder.buildList(signs);

        signDTOList.forEach(signDto -> {
            if (!StringUtils.isEmpty(signDto.getUsername())) {
                UserDto userDto = userManagerClient.getUserDetailByUsername(signDto.getUsername());
                if (null != userDto && !StringUtils.isEmpty(userDto.getSequenceNumber())) {
                    // A non-numeric sequence number makes parseInt throw NumberFormatException and
                    // fails the whole call; an empty one leaves order unset.
                    int order = Integer.parseInt(userDto.getSequenceNumber());
                    signDto.setOrder(order);
                }
            }
        });

        // Sorting uses SignDTO's natural ordering. Collections.sort is stable, so DTOs that
        // compare equal keep the newest-first order from SignSpec.
        Collections.sort(signDTOList);
        return signDTOList;
    }

    @Override
    @Transactional
    public SignDTO save(String name, String processInsId, String signKey, String opinion) {
        UserDto dto = userManagerClient.getUserDetailByUsername(name);

        if (null == dto || StringUtils.isEmpty(dto.getUsername())) {
            throw new ApiException("未发现签名用户");
        }


        // Reuses the existing row for the same process instance, sign key and login name, so a
        // repeated save updates the opinion instead of adding a row.
        Sign sign = signRepo.findByProcessInsIdAndSignKeyAndUsername(processInsId, signKey, name);
        if (null == sign) {
            sign = new Sign();
            sign.setProcessInsId(processInsId).setSignKey(signKey);
        }

        sign.setSignOpinion(opinion);


        // The signature id on the user profile takes precedence; only when it is empty is
        // StorageClient.userSign asked for a picture id.
        if (StringUtils.isEmpty(dto.getSignId())) {
            String pId = storageClient.userSign(name);
            sign.setPictureId(pId);
        } else {
            sign.setPictureId(dto.getSignId());
        }

        sign.setUserAlias(dto.getAlias());
        sign.setUsername(dto.getUsername());

        sign = signRepo.save(sign);
        return SignBuilder.build(sign);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(String processInsId, String signKey) {
        final SignSpec spec = new SignSpec();
        spec.setProcessInsId(processInsId).setSignKey(signKey);
        // A null or empty signKey adds no condition, so every sign of the process instance is
        // removed.
        List<Sign> signs = signRepo.findAll(spec);
        if (!CollectionUtils.isEmpty(signs)) {
            signRepo.deleteAll(signs);
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(String id) {
        Sign sign = signRepo.findById(id).orElse(null);
        // Only the signer named in the current authentication may delete an existing sign; an
        // unknown id skips this check and goes straight to deleteById.
        if (null != sign && !SecurityContextHolder.getContext().getAuthentication().getName().equals(sign.getUsername())) {
            throw new ApiException("不能删除他人的签名");
        }
        signRepo.deleteById(id);
    }
}
