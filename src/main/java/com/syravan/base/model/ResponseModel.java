package com.syravan.base.model;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageInfo;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * The JSON envelope of a reply: success, a message on failure, and the data. A Page goes out as a
 * PageInfo, so the reply keeps its total and page figures.
 */
@Getter
@AllArgsConstructor
public class ResponseModel {
    private boolean success;
    private String message;
    private Object data;

    public static ResponseModel Success(Object data) {
        return new ResponseModel(true, null, data instanceof Page ? new PageInfo<>((Page<?>) data) : data);
    }

    public static ResponseModel Failure(String message) {
        return new ResponseModel(false, message, null);
    }
}
