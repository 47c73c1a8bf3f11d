package com.syravan.hydro.webmodel;

import com.syravan.hydro.model.PptnModel;

import lombok.Getter;
import lombok.Setter;

/**
 * A rainfall reading; the first of each station's run carries the run's length in num.
 */
@Getter
@Setter
public class PptnResultModel extends PptnModel {
    private Integer num;
}
