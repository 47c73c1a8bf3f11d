/*
 * Builds query parameter maps for rainfall stations and runs them through the inherited
 * BaseService select helpers, with sqlid naming the mapper statement as the class name plus a
 * statement id. It covers a paged list in a result map, a time series over a window that defaults
 * to the last 24 hours, a two-item rain and water summary since 08:00, and the latest reading.
 */
package com.syravan.hydro.service;

import com.github.pagehelper.Page;
import com.syravan.base.service.BaseService;
import com.syravan.hydro.persistence.PptnMapper;
import com.syravan.hydro.persistence.RiverMapper;
import com.syravan.hydro.model.PptnModel;
import com.syravan.hydro.webmodel.ResultPptnInfoModel;
import com.syravan.base.util.AdcdUtil;
import com.syravan.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.springframework.stereotype.Service;

@Service
public class PptnService extends BaseService {

	/**
	 * Returns result "error" with a message asking for the region when addvcd is blank, and runs
	 * no query then; otherwise it returns result "success" with the page and its paging figures.
	 */
	public Map<String, Object> getListPptn(Map<String, Object> paramsMap) {

		Map<String, Object> retMap = new HashMap<String, Object>();
		Map<String, Object> mapPptn = new HashMap<String, Object>();

		String addvcd = (String) paramsMap.get("addvcd");
		String stcd = (String) paramsMap.get("stcd");
		String pageNum = (String) paramsMap.get("pageNum");
		String pageSize = (String) paramsMap.get("pageSize");
		String stm = (String) paramsMap.get("stm");
		String etm = (String) paramsMap.get("etm");

		Page<PptnModel> page = null;

		if (StringUtil.isNotBlank(addvcd)) {
			if (StringUtil.isNotBlank(stcd)) {
				mapPptn.put("stcd", stcd);
			}
			// Paging is set only when both values are present, and pageNum gets a leading zero, so
			// "3" is sent as "03".
			if (StringUtil.isNotBlank(pageNum) && StringUtil.isNotBlank(pageSize)) {
				mapPptn.put("num", "0" + pageNum);
				mapPptn.put("size", pageSize);
			}
			mapPptn.put("stm", stm);
			mapPptn.put("etm", etm);
			mapPptn.put("addvcd", AdcdUtil.getPrefixAdcd(addvcd, false));
			mapPptn.put("sqlid", PptnMapper.class.getName() + ".getPptnList");
			page = selectList(mapPptn);
			retMap.put("result", "success");
			retMap.put("pptnList", page);
			retMap.put("total", page.getTotal());
			retMap.put("pageNum", page.getPageNum());
			retMap.put("Pages", page.getPages());
			retMap.put("pageSize", page.getPageSize());
		} else {
			retMap.put("result", "error");
			retMap.put("tmpMsg", "行政区不能为空！");
		}
		return retMap;
	}

	/**
	 * Takes the end time before the start time; a blank etm becomes now and a blank stm 24 hours
	 * earlier, both as yyyy-MM-dd HH:mm:ss.
	 */
	public List<PptnModel> pptnChart(String stcd, String etm, String stm) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		if (StringUtils.isBlank(etm)) {
			Calendar c = Calendar.getInstance();
			etm = sdf.format(c.getTime());
		}
		if (StringUtils.isBlank(stm)) {
			Calendar c = Calendar.getInstance();
			c.add(Calendar.HOUR_OF_DAY, -24);
			stm = sdf.format(c.getTime());
		}
		Map<String, Object> map = new HashMap<>();
		map.put("stcd", stcd);
		map.put("etm", etm);
		map.put("stm", stm);
		map.put("sqlid", PptnMapper.class.getName() + ".pptnChart");
		return selectLists(map);
	}
	
	/**
	 * Returns exactly two strings, rain first and water second, with "-" for a missing value. The
	 * window runs from the latest 08:00 (yesterday's before eight) to five past the current hour, so
	 * at 14:37 it ends at 14:05:00.
	 */
	public List<String> rainWater(String stcd) {
		Date date = new Date();
		SimpleDateFormat ymdh = new SimpleDateFormat("yyyy-MM-dd HH");
		SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd");
		String etm = ymdh.format(date);
		etm +=":05:00";
		// Going back eight hours picks the day: at 07:30 this gives yesterday's date, at 14:37
		// today's, and the start is that day at 08:00:00.
		String stm = ymd.format(DateUtils.addHours(date, -8));
		stm +=" 08:00:00";
		Map<String, Object> map = new HashMap<>();
		map.put("stcd", stcd);
		map.put("etm", etm);
		map.put("stm", stm);
		map.put("sqlid", PptnMapper.class.getName() + ".rain");
		Double rain = (Double) selectOne(map);
		// The same map is reused with only sqlid changed, so the water query gets the same station
		// and window as the rain query.
		map.put("sqlid", RiverMapper.class.getName() + ".water");
		Double water = (Double) selectOne(map);
		List<String> list = new ArrayList<>();
		
		// A missing value becomes "-" so the list keeps both positions; a present one is turned to
		// text by concatenation, so 12.5 becomes "12.5".
		if(rain==null) {
			list.add("-");
		}else {
			list.add(rain+"");
		}
		if(water == null) {
			list.add("-");
		}else {
			list.add(water+"");
		}
		return list;
	}

	/**
	 * The station's latest reading, in a list that is empty when it has none.
	 */
	public List<ResultPptnInfoModel> getNewPptnInfo(String stcd) {
		Map<String, Object> map = new HashMap<>();
		map.put("stcd", stcd);
		map.put("sqlid", PptnMapper.class.getName() + ".getNewPptnInfo");
		return selectLists(map);
	}

}
