/*
 * Service contract returning mock data as a String for a given interface type and version.
 */
package cn.syvatec.gtc.dg.service;

import org.springframework.stereotype.Service;

@Service
public interface MockService {

	/**
	 * 根据接口类型和版本获取接口mock数据
	 * @return
	 */
	String getMockInfoByTypeAndVersion(String type , String version);
}
