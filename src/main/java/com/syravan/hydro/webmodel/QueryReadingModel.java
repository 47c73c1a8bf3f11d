package com.syravan.hydro.webmodel;

import java.util.Date;

import lombok.Data;

/**
 * The query of a reading list: a station name keyword, a window, and paging; as a reply, a
 * station's reading.
 */
@Data
public class QueryReadingModel {
    private String keyword;
    private String stm;
    private String etm;
    private Integer pageNum;
    private Integer pageSize;
    private String stcd;
    private String stnm;
    private Date tm;
    private Double z;
    private Double q;
}
