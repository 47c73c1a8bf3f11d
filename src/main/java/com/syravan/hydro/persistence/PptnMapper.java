/*
 * Declares a mapper interface that inherits the generic Mapper's operations and adds no methods of
 * its own.
 */
package com.syravan.hydro.persistence;

import com.github.abel533.mapper.Mapper;

public interface PptnMapper extends Mapper {

}
