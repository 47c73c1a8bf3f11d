package com.syravan.hydro.controller;

import com.syravan.base.model.ResponseModel;
import com.syravan.hydro.model.RiverModel;
import com.syravan.hydro.service.RiverService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/hydro/river")
public class RiverController {
    private static final Logger logger = LoggerFactory.getLogger(RiverController.class);
    @Autowired
    private RiverService riverService;


    /**
     * 河道流量分析
     */
    @RequestMapping("/riverChart")
    public Object pptnChart(HttpServletRequest request){
        // getParameter returns null for any missing parameter, and those nulls are passed on
        // unchanged.
        String stcd = request.getParameter("stcd");
        String etm = request.getParameter("etm");
        String stm = request.getParameter("stm");
        // The service takes the end time before the start time, so keep this argument order.
        List<RiverModel> list = riverService.riverChart(stcd,etm,stm);
        return ResponseModel.Success(list);
    }


    /**
     *
     * @Title: getRiverList
     * @Description: 按参数查询河道站点数据
     */
    @RequestMapping(value = "/getRiverList", method = RequestMethod.POST)
    @ResponseBody
    public Map<String, Object> getRiverList(@RequestParam Map<String, Object> paramsMap) {
        logger.info("RiverController--->getRiverList-->params:" + paramsMap);
        Map<String, Object> context = new HashMap<String, Object>();
        try {
            // If the service throws, context is still the empty map created above, so the error
            // reply holds only result and tmpMsg.
            context= riverService.getRiverList(paramsMap);
        }catch (Exception e){
            logger.error("--->getRiverList:", e);
            context.put("result", "error");
            // This timeout message is sent for every exception, whatever its cause.
            context.put("tmpMsg", "请求超时！");
        }
        return context;
    }
}
