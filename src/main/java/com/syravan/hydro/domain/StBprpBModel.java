/*
 * A Lombok data bean for one row of st_stbprp_b; the tests insert stcd, stnm, rvnm and addvcd as
 * its columns.
 */
package com.syravan.hydro.domain;

import lombok.Data;

/**
 * 测站基本属性 (st_stbprp_b)
 */
@Data
public class StBprpBModel {
    private String stcd;
    private String stnm;
    private String rvnm;
    private String hnnm;
    private String bsnm;
    private Double lgtd;
    private Double lttd;
    private String stlc;
    private String addvcd;
    private String sttp;
    private String frgrd;
    private String admauth;
}
