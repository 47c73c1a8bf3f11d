/*
 * Declares an interface with no methods, so it defines no data operations.
 */
package com.syravan.hydro.mapper;

public interface PptnMapper {
}
