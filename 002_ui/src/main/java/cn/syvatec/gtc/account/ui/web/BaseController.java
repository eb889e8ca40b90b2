package cn.syvatec.gtc.account.ui.web;

/**
 * The common base of the page controllers.
 */
public abstract class BaseController {
}
