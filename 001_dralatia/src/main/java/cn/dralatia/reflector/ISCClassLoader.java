package cn.dralatia.reflector;

import cn.dralatia.contract.BaseContract;

/**
 * The class loader that loads contracts: it gives the instance of the contract or library
 * deployed at an address, for a cross-contract call made by the calling contract.
 */
public interface ISCClassLoader {

    BaseContract getContractInstance(String address, BaseContract caller) throws Exception;

    BaseContract getLibraryInstance(String address, BaseContract caller) throws Exception;
}
