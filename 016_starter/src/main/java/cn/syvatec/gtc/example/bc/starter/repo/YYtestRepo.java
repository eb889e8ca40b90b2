/*
 * Declares a blockchain repository for YyTest entities with String ids, adding a history query by
 * id.
 */
package cn.syvatec.gtc.example.bc.starter.repo;

import cn.syvatec.gtc.example.bc.starter.entity.YyTest;

import org.syvatec.data.blockchain.repository.BlockChainRepository;

public interface YYtestRepo<T extends YyTest> extends BlockChainRepository<T,String> {
    String history(String id);

}
