package cn.syvatec.gtc.control.core.web;

/**
 * 基础控制类
 */
public abstract class BaseController {
}
