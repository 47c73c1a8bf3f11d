/*
 * Declares a mapper bound to ResultRiverInfoModel, relying only on the inherited generic Mapper
 * operations.
 */
package com.syravan.hydro.persistence;

import com.github.abel533.mapper.Mapper;
import com.syravan.hydro.webmodel.ResultRiverInfoModel;

public interface RiverMapper extends Mapper<ResultRiverInfoModel> {

}
