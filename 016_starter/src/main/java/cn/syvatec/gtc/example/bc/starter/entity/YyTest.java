package cn.syvatec.gtc.example.bc.starter.entity;

import java.io.Serializable;

/**
 * Entity kept on the chain through YYtestRepo.
 */
public class YyTest implements Serializable {
}
