/*
 * Spring Data repository for Application entities keyed by String, with findAll narrowed to return
 * a List.
 */
package cn.syvatec.gtc.dg.dao;

import cn.syvatec.gtc.dg.entity.Application;

import java.util.List;

import org.springframework.data.repository.PagingAndSortingRepository;

public interface  ApplicationRepo extends PagingAndSortingRepository<Application, String> {
    List<Application> findAll();
}
