package com.syravan.iot.river;

import lombok.Data;

/**
 * 河道站防洪指标 (st_river_b): bank heights, warning, guaranteed and highest recorded levels.
 */
@Data
public class StRiverB {
    private String stcd;
    private Double ldkel;
    private Double rdkel;
    private Double wrz;
    private Double grz;
    private Double obhtz;
}
