/*
 * Builds parameter maps for river station queries and runs them through the inherited BaseService
 * select helpers, with sqlid naming the RiverMapper statement to use. riverChart gives a time
 * series over a window that defaults to the last 24 hours, getRiverList a paged list inside a
 * result map, and the other methods the latest reading, water levels in a given window and station
 * characteristics limited to a user's region.
 */
package com.syravan.hydro.service;

import com.github.pagehelper.Page;
import com.syravan.base.service.BaseService;
import com.syravan.hydro.persistence.RiverMapper;
import com.syravan.base.domain.SysUsers;
import com.syravan.hydro.model.RiverModel;
import com.syravan.hydro.webmodel.QueryReadingModel;
import com.syravan.hydro.webmodel.ResultRiverInfoModel;
import com.syravan.iot.river.StRiverB;
import com.syravan.base.util.AdcdUtil;
import com.syravan.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class RiverService extends BaseService {

	/**
	 * Parameters run end before start; a blank etm becomes now and a blank stm 24 hours earlier,
	 * both as yyyy-MM-dd HH:mm:ss.
	 */
	public List<RiverModel> riverChart(String stcd, String etm, String stm) {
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
		return selectLists(map);
	}

	/**
	 * Needs addvcd: when it is blank the method returns result "error" with a message and runs no
	 * query, while stcd is only an optional filter. The page number goes under the key PageNum.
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
			// Paging is set only when both values are present, and pageNum gets a leading zero, so
			// "2" is sent as "02".
			if (StringUtil.isNotBlank(pageNum) && StringUtil.isNotBlank(pageSize)) {
				mapRiver.put("num", "0" + pageNum);
				mapRiver.put("size", pageSize);
			}
			mapRiver.put("stm", stm);
			mapRiver.put("etm", etm);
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

	/**
	 * The station's latest reading, in a list that is empty when it has none.
	 */
	public List<QueryReadingModel> getNewRiverInfo(String stcd) {
		Map<String, Object> map = new HashMap<>();
		map.put("stcd", stcd);
		map.put("sqlid", RiverMapper.class.getName() + ".getNewRiverInfo");
		return selectLists(map);
	}

	/**
	 * The station's water levels in the window, by time.
	 */
	public List<ResultRiverInfoModel> getZlist(String stcd, String stm, String etm) {
		Map<String, Object> map = new HashMap<>();
		map.put("stcd", stcd);
		map.put("stm", stm);
		map.put("etm", etm);
		map.put("sqlid", RiverMapper.class.getName() + ".getZlist");
		return selectLists(map);
	}

	/**
	 * The river station characteristics within the user's region, of one station when stcd is given.
	 */
	public List<StRiverB> getRiverDataInfo(StRiverB model, SysUsers user) {
		Map<String, Object> map = new HashMap<>();
		// stcd comes from the model and may be absent; the region filter comes from the user's own
		// addvcd passed through AdcdUtil.getPrefixAdcd.
		map.put("stcd", model.getStcd());
		map.put("addvcd", AdcdUtil.getPrefixAdcd(user.getUserAddvcd(), false));
		map.put("sqlid", RiverMapper.class.getName() + ".getRiverDataInfo");
		return selectLists(map);
	}
}
