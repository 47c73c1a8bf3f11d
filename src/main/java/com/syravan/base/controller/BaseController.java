package com.syravan.base.controller;

import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Field;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class BaseController {

    /**
     * A new map with the model's paging: pageNum under "num" and pageSize under "size".
     */
    protected JSONObject InitParams(Object model) {
        BeanWrapperImpl bean = new BeanWrapperImpl(model);
        JSONObject map = new JSONObject();
        map.put("num", bean.getPropertyValue("pageNum"));
        map.put("size", bean.getPropertyValue("pageSize"));
        return map;
    }

    /**
     * Adds the current request's parameters that name fields of clazz to the map; with skipBlank,
     * blank ones are left out.
     */
    protected void RequestInitRanges(Map<String, Object> map, boolean skipBlank, Class<?> clazz) {
        HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
        for (Field field : clazz.getDeclaredFields()) {
            String value = request.getParameter(field.getName());
            if (value != null && !(skipBlank && StringUtils.isBlank(value))) {
                map.put(field.getName(), value);
            }
        }
    }
}
