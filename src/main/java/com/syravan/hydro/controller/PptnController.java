/*
 * Serves rainfall readings over HTTP under hydro/pptn. Each handler builds a JSONObject of query
 * parameters and names the mapper statement to run under the key sqlid. It hands that map to
 * PptnService and wraps the result in ResponseModel.Success, except the export, which writes a
 * spreadsheet to the response. The list and export handlers share the getRains statement and the
 * same keyword, time and region keys. The chart and grouping handlers query a window ending at a
 * given time or at the current time.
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
import com.syravan.base.util.AdcdUtil;
import com.syravan.base.util.DateUtil;
import com.syravan.hydro.persistence.PptnMapper;
import com.syravan.hydro.service.PptnService;
import com.syravan.hydro.webmodel.PptnResultModel;
import com.syravan.hydro.webmodel.QueryReadingModel;
import com.syravan.hydro.webmodel.ResultPptnInfoModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 雨情加导出
 */
@RestController
@RequestMapping("hydro/pptn")
public class PptnController extends BaseController {
    @Autowired
    private PptnService pptnService;

    @RequestMapping(value = "/newPptnInfo", method = RequestMethod.GET)
    @Log(operationType = "雨情信息", operationName = "获取最新雨情")
    public Object getNewPptnInfo(HttpServletRequest request) {
        String stcd = request.getParameter("stcd");
        // Only the first row is returned; an empty result yields an empty string rather than null,
        // so the client receives a string instead of an object.
        List<ResultPptnInfoModel> list = pptnService.getNewPptnInfo(stcd);
        return ResponseModel.Success(list.size() > 0 ? list.get(0) : "");
    }


    /**
     * 获取雨情信息
     */
    @RequestMapping(value = "/getPPtnList", method = RequestMethod.GET)
    @Log(operationType = "雨情信息", operationName = "查询河流信息")
    public Object getRains(QueryReadingModel model, HttpServletRequest request) throws Exception {
        JSONObject map = InitParams(model);//分页信息
        //添加queryDsl条件
        RequestInitRanges(map, true, QueryReadingModel.class);
        SysUsers user = SecurityUtil.getSessionUser();//用户
        // The sqlid entry tells the service which mapper statement to execute; export reuses the
        // same getRains statement.
        map.put("sqlid", PptnMapper.class.getName() + ".getRains");
        map.put("keyword", model.getKeyword());
        // When no range is given, stm comes from DateUtil.getPreviousDay applied to now and etm is
        // now, both formatted with convertDateToString format 10. The window goes into the map as
        // startTime and endTime.
        if (model.getStm() == null) {
            model.setStm(DateUtil.convertDateToString(DateUtil.getPreviousDay(new Date()), 10));
        }
        if (model.getEtm() == null) {
            model.setEtm(DateUtil.convertDateToString(new Date(), 10));
        }
        map.put("startTime", model.getStm());
        map.put("endTime", model.getEtm());
        // The region key is added only for a logged-in user with a non-blank region code;
        // otherwise no adcd key is set and the query runs without it.
        if (user != null && StringUtils.isNotBlank(user.getUserAddvcd())) {
            //用户区域权限
            String adcd = AdcdUtil.getPrefixAdcd(user.getUserAddvcd(), true);
            map.put("adcd", adcd);
        }
        // Unlike the other handlers, this uses selectList and returns a Page, carrying the paging
        // information set up by InitParams.
        Page page = pptnService.selectList(map);
        return ResponseModel.Success(page);
    }

    /**
     * 雨情弹框-折线图
     */
    @RequestMapping(value = "/getChartRain", method = RequestMethod.GET)
    public Object getChartRain(HttpServletRequest request) {
        JSONObject map = new JSONObject();
        String stcd = request.getParameter("stcd");
        String tm = request.getParameter("tm");
        map.put("stcd", stcd);
        // A blank tm leaves stm and etm out of the map, so getDyp runs with only the station code.
        if (StringUtils.isNotBlank(tm)) {
            // tm is read as epoch milliseconds; a non-numeric value makes Long.valueOf throw
            // NumberFormatException.
            Date date = new Date(Long.valueOf(tm));
            String etm = DateUtil.sdf.format(date);
            // The window is built backwards from tm: etm is tm itself, and stm comes from
            // getPreviousDay(tm).
            String stm = DateUtil.sdf.format(DateUtil.getPreviousDay(date));
            map.put("stm", stm);
            map.put("etm", etm);
        }
        map.put("sqlid", PptnMapper.class.getName() + ".getDyp");
        List<ResultPptnInfoModel> dypList = pptnService.selectLists(map);
        return ResponseModel.Success(dypList);
    }

    //导出精确的excel表;下载excel表
    @RequestMapping(value = "/export", method = RequestMethod.POST)
    @Log(operationType = "雨情", operationName = "导出excel表")
    public void export(QueryReadingModel model, HttpServletRequest request, HttpServletResponse response) throws Exception {
        Map<String, List<ResultPptnInfoModel>> map_data = new HashMap<>();
        // Like getRains, a logged-in user's region filter applies; unlike it, no default time range
        // is applied. A null stm or etm is passed through as is.
        JSONObject map = InitParams(model);
        map.put("sqlid", PptnMapper.class.getName() + ".getRains");
        map.put("keyword", model.getKeyword());
        map.put("startTime", model.getStm());
        map.put("endTime", model.getEtm());
        SysUsers user = SecurityUtil.getSessionUser();
        if (user != null && StringUtils.isNotBlank(user.getUserAddvcd())) {
            map.put("adcd", AdcdUtil.getPrefixAdcd(user.getUserAddvcd(), true));
        }
        List<ResultPptnInfoModel> list = pptnService.selectLists(map);
        for (ResultPptnInfoModel rpm : list) {
            // A null stnm or rvnm stays null.
            rpm.setStnm(StringUtils.trim(rpm.getStnm()));
            rpm.setRvnm(StringUtils.trim(rpm.getRvnm()));
            // dataTm and dapFormat are string forms of tm and dap built for the export template;
            // tm uses a 24-hour pattern.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            if (rpm.getTm() !=null ){
                rpm.setDataTm(df.format(rpm.getTm()));
            }else {
                rpm.setDataTm(null);
            }
            if (rpm.getDap()!=null){
                // dap keeps three decimals, for example 12.5 becomes 12.500.
                rpm.setDapFormat(String.format("%.3f", rpm.getDap()));
            }else {
                rpm.setDapFormat(null);
            }

        }
        // The rows go under the single key list, which JxlsUtils.export receives with the title
        // and the template name rainInfo.
        map_data.put("list", list);
        String title = "雨情信息汇总表";
        String xmlName = "rainInfo";
        //使用jxls导出
        JxlsUtils.export(map_data, title, xmlName, request, response);
    }

    @RequestMapping(value = "/getRainData", method = RequestMethod.GET)
    public Object getRainData(HttpServletRequest request) {
        JSONObject map = new JSONObject();
        // The window runs from getPreviousDay(now) to now, formatted with DateUtil.sdf rather than
        // the format 10 used by getRains.
        Date date = new Date();
        String etm = DateUtil.sdf.format(date);
        String stm = DateUtil.sdf.format(DateUtil.getPreviousDay(date));
        map.put("stm", stm);
        map.put("etm", etm);
        map.put("sqlid", PptnMapper.class.getName() + ".getRainData");
        List<PptnResultModel> list = pptnService.selectLists(map);
        // The loop counts runs of adjacent rows that share a stcd and stores each run's length on
        // the run's first row; other rows keep their num. num counts the current run and count
        // indexes its first row. For stcd A, A, B: at i=0 row 0 gets 1; at i=1 row 0 gets 2 and
        // count moves to 2; at i=2 row 2 gets 1. Runs are found only when equal codes sit next to
        // each other, and a null stcd throws NullPointerException at equals.
        int num = 0;
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            num++;
            if (i + 1 < list.size()) {
                if (!list.get(i).getStcd().equals(list.get(i + 1).getStcd())) {
                    list.get(count).setNum(num);
                    count = i + 1;
                    num = 0;
                } else {
                    list.get(count).setNum(num);
                }
            } else {
                list.get(count).setNum(num);
            }
        }
        return ResponseModel.Success(list);
    }

}
