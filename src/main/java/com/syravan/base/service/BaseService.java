package com.syravan.base.service;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.math.NumberUtils;
import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Runs the MyBatis statement whose id is the map's "sqlid", with the map as its parameter.
 */
public class BaseService {
    @Autowired
    private SqlSessionTemplate sqlSession;

    /**
     * Pages by the keys "num" (default 1) and "size"; without a size every row comes back, still
     * as a Page.
     */
    public <T> Page<T> selectList(Map<String, Object> map) {
        PageHelper.startPage(NumberUtils.toInt(String.valueOf(map.get("num")), 1),
                NumberUtils.toInt(String.valueOf(map.get("size")), 0));
        return (Page<T>) sqlSession.<T>selectList((String) map.get("sqlid"), map);
    }

    public <T> List<T> selectLists(Map<String, Object> map) {
        return sqlSession.selectList((String) map.get("sqlid"), map);
    }

    public Object selectOne(Map<String, Object> map) {
        return sqlSession.selectOne((String) map.get("sqlid"), map);
    }
}
