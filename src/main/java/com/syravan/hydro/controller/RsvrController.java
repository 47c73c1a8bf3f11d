/*
 * Registers a Spring REST controller under the /hydro/rsvr path that defines no endpoints.
 */
package com.syravan.hydro.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/hydro/rsvr")
public class RsvrController {

}
