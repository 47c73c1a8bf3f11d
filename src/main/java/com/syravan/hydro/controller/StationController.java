/*
 * Returns station basic information under hydro/stbprp. The station name bound from the request is
 * passed to StationService. The matching StBprpBModel rows are returned under the key stbprp in a
 * map wrapped by ResponseModel.Success.
 */
package com.syravan.hydro.controller;

import com.syravan.base.model.Log;
import com.syravan.base.model.ResponseModel;
import com.syravan.hydro.domain.StBprpBModel;
import com.syravan.hydro.service.StationService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("hydro/stbprp")
public class StationController {

    @Autowired
    private StationService stationService;

    @RequestMapping(value = "/getStbprpInfo", method = RequestMethod.GET)
    @Log(operationType = "测站基本信息", operationName = "测站列表")
    public Object getStbprpInfo(HttpServletRequest request, StBprpBModel model) throws Exception {
        Map<String,Object> map = new HashMap<>();
        // Only stnm from the bound model reaches the service; its other bound fields do not affect
        // the query.
        List<StBprpBModel> list = stationService.getStBprpBInfo(model.getStnm());
        map.put("stbprp",list);
        return ResponseModel.Success(map);
    }
}
