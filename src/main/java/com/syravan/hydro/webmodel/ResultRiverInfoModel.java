package com.syravan.hydro.webmodel;

import java.util.Date;

import lombok.Data;

/**
 * A river reading with its station's name; dateTm is tm as text for the export.
 */
@Data
public class ResultRiverInfoModel {
    private String stcd;
    private String stnm;
    private Date tm;
    private Double z;
    private Double q;
    private String dateTm;
}
