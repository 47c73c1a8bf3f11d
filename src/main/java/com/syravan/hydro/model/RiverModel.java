/*
 * Lombok generates the accessors; the hand-written time getter overrides the generated one and
 * returns formatted text instead of a Date.
 */
package com.syravan.hydro.model;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import lombok.Data;

/**
 * @Description:    河道站水情数据
 */

@Data
public class RiverModel {
    private String stcd;
    private String stnm;
    private Double z;
    private Double zt;
    private Date tm;
    private String devid;
    private String q;
    private String stlc;

    /**
     * Yields an empty string for a null time and builds a new formatter per call.
     */
    public String getTm() {
        DateFormat daf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if(tm!=null){
            return daf.format(tm);
        }else{
            return "";
        }
    }

}
