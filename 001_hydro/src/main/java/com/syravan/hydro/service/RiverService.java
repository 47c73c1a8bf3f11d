package com.syravan.hydro.service;

import com.github.pagehelper.Page;
import com.syravan.hydro.mapper.HydroMapper;
import com.syravan.hydro.mapper.RiverMapper;
import com.syravan.hydro.model.RiverModel;
import com.syravan.utils.AdcdUtil;
import com.syravan.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class RiverService extends HydroMapper {

	/**
	 * A blank etm defaults to now and a blank stm to 24 hours before now, each independently. At
	 * 10:30 with both blank, that gives 10:30 the day before to 10:30.
	 */
	public List<RiverModel> riverChart(String stcd, String etm, String stm) {
		// A new formatter per call, because SimpleDateFormat is not thread-safe and this bean is
		// shared.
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
		map.put("sqlid", RiverMapper.class.getName() + ".riverChart");
		List<RiverModel> list = selectLists(map);
		return list;
	}

	/**
	 * Requires "addvcd", else result "error" with a message. Paging keys are sent only when both
	 * number and size are given.
	 */
	public Map<String, Object> getRiverList(Map<String, Object> paramsMap) {
		Map<String, Object> retMap = new HashMap<String, Object>();
		Map<String, Object> mapRiver = new HashMap<String, Object>();

		String addvcd = (String) paramsMap.get("addvcd");
		String stcd = (String) paramsMap.get("stcd");
		String pageNum = (String) paramsMap.get("pageNum");
		String pageSize = (String) paramsMap.get("pageSize");
		String stm = (String) paramsMap.get("stm");
		String etm = (String) paramsMap.get("etm");

		Page<RiverModel> page = null;

		if (StringUtil.isNotBlank(addvcd)) {
			if (StringUtil.isNotBlank(stcd)) {
				mapRiver.put("stcd", stcd);
			}
			if (StringUtil.isNotBlank(pageNum) && StringUtil.isNotBlank(pageSize)) {
				// The page number gets a leading zero, so "3" becomes "03".
				mapRiver.put("num", "0" + pageNum);
				mapRiver.put("size", pageSize);
			}
			mapRiver.put("addvcd", AdcdUtil.getPrefixAdcd(addvcd, false));
			mapRiver.put("sqlid", RiverMapper.class.getName() + ".getRiverList");
			page = selectList(mapRiver);
			retMap.put("result", "success");
			retMap.put("riverList", page);
			retMap.put("total", page.getTotal());
			retMap.put("PageNum", page.getPageNum());
			retMap.put("Pages", page.getPages());
			retMap.put("pageSize", page.getPageSize());
		} else {
			retMap.put("result", "error");
			retMap.put("tmpMsg", "行政区不能为空！");
		}
		return retMap;
	}
}
