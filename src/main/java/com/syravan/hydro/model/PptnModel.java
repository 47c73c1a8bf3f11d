/*
 * Lombok generates accessors, equals and toString for every field, but the hand-written time
 * getter replaces the generated one, so callers read the time as text while the setter still takes
 * a Date.
 */
package com.syravan.hydro.model;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import lombok.Data;

/**
 * @Description:    雨量站降雨数据
 */
@Data
public class PptnModel {

    private String stcd;
    private String stnm;
    private Date pptntm;
    private String stlc;
    private String sttp;
    private String rvnm;
    private String hnnm;
    private String bsnm;
    private String addvcd;
    private String addvnm;
    private String frgrd;
    private String admauth;
    private Double drp;
    private Double lgtd;
    private Double lttd;
    private String devid;

    /**
     * Returns an empty string rather than null when the time is unset; a new formatter each call
     * avoids sharing a SimpleDateFormat, which is not thread-safe.
     */
    public String getPptntm() {
        DateFormat daf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if(pptntm!=null){
            return daf.format(pptntm);
        }else{
            return "";
        }
    }
}
