/*
 * Looks up station records for the session user, narrowed to that user's region and optionally a
 * station name. It cuts the region code by level, pads and prefixes it through AdcdUtil, then
 * queries through the inherited selectLists.
 */
package com.syravan.hydro.service;

import com.syravan.base.domain.SysUsers;
import com.syravan.base.security.util.SecurityUtil;
import com.syravan.base.service.BaseService;
import com.syravan.base.util.AdcdUtil;
import com.syravan.hydro.domain.StBprpBModel;
import com.syravan.hydro.persistence.StbprpBMapper;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class StationService extends BaseService{
	
	/**
	 * 获取测站对象
	 * @param stnm 站名
	 */
	public List<StBprpBModel> getStBprpBInfo(String stnm) throws Exception{
		Map<String,Object> map = new Hashtable<String,Object>();
		SysUsers user = SecurityUtil.getSessionUser();
		if(null != user){
			int level = AdcdUtil.getRegionLevel(user.getUserAddvcd());
			// Level 3+ keeps 6 code characters (the county); levels 1 and 2 keep 2 per level, so a
			// province user keeps the province's 2.
			if (level >= 3) {
				level = 6;
			}else if (level >= 1) {
				level = level * 2;
			}
			String addvcd = user.getUserAddvcd().substring(0, level);
			addvcd = AdcdUtil.addZeroToAdcd(addvcd, 15);
			map.put("addvcd", AdcdUtil.getPrefixAdcd(addvcd,false));
			if (StringUtils.isNotBlank(stnm)) {
				map.put("key",stnm);
			}			
			// The statement id travels in the same map as the query parameters, under the sqlid
			// key.
			map.put("sqlid", StbprpBMapper.class.getName()+".getStBprpBInfo");
			return this.selectLists(map);
		}
		// With no session user the result is null, not an empty list.
		return null;
	}

}
