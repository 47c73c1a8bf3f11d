package com.syravan.hydro.webmodel;

import java.util.Date;

import lombok.Data;

/**
 * A station's rainfall: its latest time and total (dap), as text for the export too.
 */
@Data
public class ResultPptnInfoModel {
    private String stcd;
    private String stnm;
    private String rvnm;
    private Date tm;
    private Double dap;
    private String dataTm;
    private String dapFormat;
}
