/*
 * Implements the service by asking the injected YyTest repository for the history of one fixed id
 * and returning that String unchanged.
 */
package cn.syvatec.gtc.example.bc.starter.service.impl;

import cn.syvatec.gtc.example.bc.starter.entity.YyTest;
import cn.syvatec.gtc.example.bc.starter.repo.YYtestRepo;
import cn.syvatec.gtc.example.bc.starter.service.TestService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TestServiceImpl implements TestService {

    @Autowired
    private YYtestRepo<YyTest> yYtestRepo;
    @Override
    public Object repo() {
         // The id is a constant, so every call queries the same key whatever the request holds.
         return yYtestRepo.history("sampleuser111");
    }
}
