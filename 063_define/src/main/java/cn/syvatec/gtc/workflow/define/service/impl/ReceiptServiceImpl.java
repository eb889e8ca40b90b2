/*
 * CRUD service for receipt rows, copying between ReceiptBean entities and ReceiptDto objects. A
 * JSON string is parsed into a ReceiptBean, and its model key selects matching rows ordered by the
 * xh column. The paged variant wraps that same query with PageHelper. Write methods return the
 * DTOs they were given.
 */
package cn.syvatec.gtc.workflow.define.service.impl;

import cn.syvatec.gtc.workflow.define.dao.ReceiptMapper;
import cn.syvatec.gtc.workflow.define.entity.ReceiptBean;
import cn.syvatec.gtc.workflow.define.service.ReceiptService;
import cn.syvatec.gtc.workflow.domain.define.ReceiptDto;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import tk.mybatis.mapper.entity.Example;

/**
 * 凭证服务
 *
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class ReceiptServiceImpl implements ReceiptService {

    @Autowired
    ReceiptMapper receiptMapper;

    @Override
    public ReceiptDto findOne(String id) {
        // When no row matches the id, the bean is null and null is returned.
        ReceiptBean receiptBean = receiptMapper.selectByPrimaryKey(id);
        if (receiptBean == null) {
            return null;
        }
        ReceiptDto receiptDto = new ReceiptDto();
        BeanUtils.copyProperties(receiptBean, receiptDto);

        return receiptDto;
    }

    @Override
    public List<ReceiptDto> findListByJsonStr(String receiptDtoJsonStr) {
        List<ReceiptDto> receiptDtoList = new ArrayList<>();
        // Only modelKey from the parsed JSON is used as a filter. Any other fields are ignored.
        ReceiptBean receiptBean = JSON.parseObject(receiptDtoJsonStr, ReceiptBean.class);
        Example example = new Example(ReceiptBean.class);
        example.setOrderByClause("xh");
        Example.Criteria c = example.createCriteria();
        c.andEqualTo("modelKey", receiptBean.getModelKey());
        List<ReceiptBean> receiptBeanList = receiptMapper.selectByExample(example);
        // With no matching rows the method returns an empty list, never null.
        if (CollectionUtils.isNotEmpty(receiptBeanList)) {
            receiptBeanList.forEach(receipt -> {
                ReceiptDto receiptDto = new ReceiptDto();
                BeanUtils.copyProperties(receipt, receiptDto);
                receiptDtoList.add(receiptDto);
            });
        }
        return receiptDtoList;
    }

    /**
     * The startPage call must come just before findListByJsonStr because PageHelper pages the
     * first MyBatis query after it, here selectByExample. The total comes from the PageHelper Page
     * object. For example, Pageable page 0, size 10 becomes page 1 with up to 10 rows.
     */
    @Override
    public Page<ReceiptDto> findPageByJsonStr(Pageable pageable, String receiptDtoJsonStr) {
        // PageHelper分页
        com.github.pagehelper.Page<Object> page = PageHelper.startPage(pageable.getPageNumber() + 1, pageable.getPageSize());
        List<ReceiptDto> receiptDtoList = findListByJsonStr(receiptDtoJsonStr);
        PageInfo<ReceiptDto> pageInfo = new PageInfo<>(receiptDtoList);
        return new PageImpl<>(receiptDtoList, pageable, page.getTotal());
    }

    /**
     * Returns the argument, not a reloaded row, so values filled in by the database are not
     * reflected.
     */
    @Override
    public ReceiptDto addOne(ReceiptDto receiptDto) {
        ReceiptBean receiptBean = new ReceiptBean();
        BeanUtils.copyProperties(receiptDto, receiptBean);
        receiptMapper.insert(receiptBean);
        return receiptDto;
    }

    @Override
    public List<ReceiptDto> batchAdd(List<ReceiptDto> receiptDtoList) {
        List<ReceiptBean> receiptBeanList = new ArrayList<>();
        // A null or empty list skips the batch insert and is returned as it was given.
        if (CollectionUtils.isNotEmpty(receiptDtoList)) {
            receiptDtoList.forEach(receiptDto -> {
                ReceiptBean receiptBean = new ReceiptBean();
                BeanUtils.copyProperties(receiptDto, receiptBean);
                receiptBeanList.add(receiptBean);
            });
            receiptMapper.insertList(receiptBeanList);
        }
        return receiptDtoList;
    }

    /**
     * updateByPrimaryKey writes every mapped column, so null fields in the DTO overwrite the
     * stored values.
     */
    @Override
    public ReceiptDto update(ReceiptDto receiptDto) {
        ReceiptBean receiptBean = new ReceiptBean();
        BeanUtils.copyProperties(receiptDto, receiptBean);
        receiptMapper.updateByPrimaryKey(receiptBean);
        return receiptDto;
    }

    @Override
    public boolean deleteOne(String id) {
        // True only when exactly one row was deleted. A missing id gives a count of 0 and returns
        // false.
        if (receiptMapper.deleteByPrimaryKey(id) == 1) {
            return true;
        }
        return false;
    }
}
