package org.syvatec.data.blockchain.repository;

/**
 * Stand-in for the outside library's blockchain repository type (org.syvatec.data.*, not served by
 * any registry). An interface extending it, found by {@link EnableBcRepositories}, gets a proxy
 * whose every method calls the chaincode function of the same name, through the chain service's
 * query handler, with the method's arguments as the chaincode arguments.
 *
 * @param <T>  entity type kept on the chain
 * @param <ID> key type
 */
public interface BlockChainRepository<T, ID> {
}
