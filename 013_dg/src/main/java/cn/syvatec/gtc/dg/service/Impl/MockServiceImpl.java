/*
 * Looks up mock content stored by type and version through MockRepo.
 */
package cn.syvatec.gtc.dg.service.Impl;

import cn.syvatec.gtc.dg.dao.MockRepo;
import cn.syvatec.gtc.dg.entity.Mock;
import cn.syvatec.gtc.dg.service.MockService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MockServiceImpl implements MockService {

    @Autowired
    private MockRepo mockRepo;

    @Override
    public String getMockInfoByTypeAndVersion(String type, String version) {
        List<Mock> resultMock = mockRepo.findAllByTypeAndVersion(type,version);
        try {
            // Returns the content of the first match. An empty or null result list is caught and
            // turned into "No Content".
            return resultMock.get(0).content;
        } catch (Exception e) {
            return "No Content";
        }
    }
}
