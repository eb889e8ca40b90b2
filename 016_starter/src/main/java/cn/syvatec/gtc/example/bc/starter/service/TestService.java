/*
 * Defines the one service call that the web controller delegates to.
 */
package cn.syvatec.gtc.example.bc.starter.service;

public interface TestService {

    Object repo();
}
