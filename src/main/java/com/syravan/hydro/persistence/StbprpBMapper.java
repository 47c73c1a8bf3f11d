/*
 * Declares a mapper bound to RiverModel; StationService uses its class name to build the
 * getStBprpBInfo statement id.
 */
package com.syravan.hydro.persistence;

import com.github.abel533.mapper.Mapper;
import com.syravan.hydro.model.RiverModel;

public interface StbprpBMapper extends Mapper<RiverModel> {

}
