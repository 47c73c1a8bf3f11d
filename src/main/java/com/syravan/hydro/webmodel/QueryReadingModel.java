package com.syravan.hydro.webmodel;

import lombok.Data;

/**
 * The query of a reading list: a station name keyword, a window, and paging.
 */
@Data
public class QueryReadingModel {
    private String keyword;
    private String stm;
    private String etm;
    private Integer pageNum;
    private Integer pageSize;
}
