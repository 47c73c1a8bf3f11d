/*
 * REST handlers under /hydro/river for river readings: paged and unpaged reading lists, a
 * station's latest reading, a one-day chart window, a spreadsheet export, and flood indicators for
 * the signed-in user. Most handlers turn the request into a filter map or plain parameters, call
 * RiverService, and wrap the result with ResponseModel.Success, which turns a Page into a PageInfo
 * so paging totals reach the client. Handlers marked @Log are logged by LogAspect before they run;
 * riverChart and getRiverList are not.
 */
package com.syravan.hydro.controller;

import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.Page;
import com.syravan.base.controller.BaseController;
import com.syravan.base.domain.SysUsers;
import com.syravan.base.exp.JxlsUtils;
import com.syravan.base.model.Log;
import com.syravan.base.model.ResponseModel;
import com.syravan.base.security.util.SecurityUtil;
import com.syravan.base.util.DateUtil;
import com.syravan.hydro.model.RiverModel;
import com.syravan.hydro.persistence.RiverMapper;
import com.syravan.hydro.service.RiverService;
import com.syravan.hydro.service.StationService;
import com.syravan.hydro.webmodel.QueryReadingModel;
import com.syravan.hydro.webmodel.ResultRiverInfoModel;
import com.syravan.iot.river.StRiverB;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 河道水情
 */
@RestController
@RequestMapping("/hydro/river")
public class RiverController extends BaseController {
    private static final Logger logger = LoggerFactory.getLogger(RiverController.class);
    @Autowired
    private RiverService riverService;
    @Autowired
    private StationService stationService;


    /**
     * 河道流量分析
     */
    @RequestMapping("/riverChart")
    public Object riverChart(HttpServletRequest request){
        // Absent parameters arrive as null and are passed on as they are; the service receives
        // them in the order stcd, etm, stm.
        String stcd = request.getParameter("stcd");
        String etm = request.getParameter("etm");
        String stm = request.getParameter("stm");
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
        // On success, context is replaced by the service's own map; the fresh HashMap is used only
        // to build the error reply.
        Map<String, Object> context = new HashMap<String, Object>();
        try {
            context= riverService.getRiverList(paramsMap);
        }catch (Exception e){
            // Any exception from the service gets the same reply, result "error" with the timeout
            // text in tmpMsg.
            logger.error("--->getRiverList:", e);
            context.put("result", "error");
            context.put("tmpMsg", "请求超时！");
        }
        return context;
    }

    @RequestMapping(value = "/newRiverInfo", method = RequestMethod.GET)
    @Log(operationType = "河道水情", operationName = "获取最新河道水情")
    public Object getNewRiverInfo(HttpServletRequest request) {
        String stcd = request.getParameter("stcd");
        List<QueryReadingModel> list = riverService.getNewRiverInfo(stcd);
        // Only the first row is returned; an empty list gives "" as data, and success stays true.
        return ResponseModel.Success(list.size() > 0 ? list.get(0) : "");
    }


    @RequestMapping(value = "/getriverInfoList", method = RequestMethod.GET)
    @Log(operationType = "河道水情", operationName = "查询所有的河流")
    public Object getRiverInfoList(QueryReadingModel model, HttpServletRequest request) throws Exception {
        // The map starts with num and size from the bound model's pageNum and pageSize, e.g.
        // pageNum=2 and pageSize=20 give num 2 and size 20.
        JSONObject map = InitParams(model);//分页信息
        //添加queryDsl条件
        RequestInitRanges(map, true, QueryReadingModel.class);
        map.put("sqlid", RiverMapper.class.getName() + ".getRiverInfoList");
        map.put("keyword", model.getKeyword());
        map.put("startTime", model.getStm());
        map.put("endTime", model.getEtm());
        Page page = riverService.selectList(map);
        return ResponseModel.Success(page);
    }

    @RequestMapping(value = "/echartRiver", method = RequestMethod.GET)
    @Log(operationType = "河道水情", operationName = "echart折线图")
    public Object echartRiver(HttpServletRequest request) throws Exception {
        String stcd = request.getParameter("stcd");
        String tm = request.getParameter("tm");
        if (StringUtils.isNotBlank(tm)) {
            // tm must be epoch milliseconds; non-numeric text makes Long.valueOf throw
            // NumberFormatException, which leaves the handler. With tm=86400000, etm is that
            // instant and stm is exactly 24 hours earlier, both formatted in the JVM's default
            // time zone.
            Date date = new Date(Long.valueOf(tm));
            String etm = DateUtil.sdf.format(date);
            // etm is tm itself and stm comes from getPreviousDay(tm), which matches the window used
            // for the rainfall chart.
            String stm = DateUtil.sdf.format(DateUtil.getPreviousDay(date));
            List<ResultRiverInfoModel> zlist = riverService.getZlist(stcd, stm, etm);
            return ResponseModel.Success(zlist);
        } else {
            return ResponseModel.Failure("时间格式不正确");
        }
    }

    @RequestMapping(value = "/export", method = RequestMethod.POST)
    @Log(operationType = "河道水情", operationName = "导出excel表")
    public void export(QueryReadingModel model, HttpServletRequest request, HttpServletResponse response) throws Exception {
        Map<String, List<ResultRiverInfoModel>> map_data = new HashMap<>();
        // Unlike getRiverInfoList, no request parameters are copied in, only the bound model's
        // keyword and window, and selectLists is called instead of the paging selectList.
        JSONObject map = InitParams(model);
        map.put("sqlid", RiverMapper.class.getName() + ".getRiverInfoList");
        map.put("keyword", model.getKeyword());
        map.put("startTime", model.getStm());
        map.put("endTime", model.getEtm());
        List<ResultRiverInfoModel> list = riverService.selectLists(map);
        for (ResultRiverInfoModel river : list) {
            // A new SimpleDateFormat per row gives dateTm the same pattern as DateUtil.sdf; each
            // row needs a non-null tm for format to succeed.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            river.setDateTm(df.format(river.getTm()));
        }
        // The rows go to JxlsUtils under the key "list", together with the sheet title and the
        // name "riverInfo".
        map_data.put("list", list);
        String title = "水情信息汇总表";
        String xmlName = "riverInfo";
        //使用jxls导出
        JxlsUtils.export(map_data, title, xmlName, request, response);
    }

    /**
     * 获取河道基础信息
     */
    @RequestMapping(value = "/riverDataInfo", method = RequestMethod.GET)
    @Log(operationType = "综合展现", operationName = "获取河道基础信息")
    public Object getRiverDataInfo(HttpServletRequest request, StRiverB model) throws Exception {
        // The user is the session attribute "user"; with no session or no sign-in this is null.
        SysUsers user = (SysUsers) SecurityUtil.getSessionAttr("user");
        if (user != null) {
            List<StRiverB> list = riverService.getRiverDataInfo(model, user);
            return ResponseModel.Success(list);
        } else {
            // Without a user the reply still has success true, with the message as its data.
            return ResponseModel.Success("用户不存在！");
        }

    }
}
