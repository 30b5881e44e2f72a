/*
 * Loads cached data from FileCacheService into the shared ClientContext so other code can read it
 * from memory. Each update method reads one cache file and skips it when the content is a sentinel
 * value. Otherwise it parses the JSON with Gson into entity objects, builds display lists and
 * code/name lookup maps, and passes them to ClientContext setters. The methods share no state of
 * their own and each replaces only the context fields it sets, so they can be called independently
 * and in any order.
 */
package com.rentelor.empclient.service;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.entities.BokaClient;
import com.rentelor.empclient.entities.Gam10;
import com.rentelor.empclient.entities.Gdm01;
import com.rentelor.empclient.entities.Gfm01;
import com.rentelor.empclient.entities.Gsm01Bean;
import com.rentelor.empclient.entities.Gsm02;
import com.rentelor.empclient.entities.Ham01Bean;
import com.rentelor.empclient.util.Util1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 更新全局缓存类 .
 */
public class UpdateContextService {

    /**
     * Created lazily on the first getInstance call and reused after that.
     */
    private static UpdateContextService single;
    
    private UpdateContextService(){
        
    }
    
    /**
     * Synchronized so that two threads making the first call at the same time still get one shared
     * instance.
     */
    public synchronized static UpdateContextService getInstance(){
        if(single == null){
            single = new UpdateContextService();
        }
        return single;
    }
    
    /**
     * 更新用户信息.
     */
    public void updateUserInfo() {
        // When there is no cached user info, the context keeps its previous values. A key missing
        // from the map is stored as null, because map.get returns null.
        Map<String, String> map = FileCacheService.getUserInfo();
        if (map != null) {
            ClientContext.getClientContext().setUserId(map.get("userId"));
            ClientContext.getClientContext().setCompid(map.get("compId"));
            ClientContext.getClientContext().setCompJName(map.get("compJName"));
            ClientContext.getClientContext().setURL_PREFIX(map.get("urlPrefix"));
            Log.d("UpdateContextService", "updateUserInfo execute");
        }
    }

    /**
    * 更新用户权限项目信息 GDM01.
    */
    public void updateGdm01() {
        String content = FileCacheService.readCacheFile(FileCacheService.GDM01_CACHE);
        // Only the "NODATA" sentinel is skipped, matched without regard to case; any other content
        // is treated as a JSON array of Gdm01.
        if(!"NODATA".equalsIgnoreCase(content)){
            Gson gson = new Gson();
            List<Gdm01> gdm01List = gson.fromJson(content, 
                    new TypeToken<List<Gdm01>>(){}.getType());
            List<String> prjNameList = new ArrayList<String>();
            // "*" goes in first, ahead of the parsed names, and maps to itself in both maps, so
            // choosing it resolves to "*" in either direction.
            prjNameList.add("*");
            Map<String,String> gdm01Map = new HashMap<String,String>();
            Map<String,String> gdm01MapA = new HashMap<String, String>();
            gdm01Map.put("*", "*");
            gdm01MapA.put("*", "*");
            // Example: an entry with gda01c "P01" and gda03c "Hair" adds "Hair" to the list,
            // "Hair"→"P01" to gdm01Map and "P01"→"Hair" to gdm01MapA. If two entries share a name,
            // the list keeps both but the map keeps the later code.
            for(Gdm01 gdm01 : gdm01List){
                prjNameList.add(gdm01.getGda03c());
                gdm01Map.put(gdm01.getGda03c(), gdm01.getGda01c());
                gdm01MapA.put(gdm01.getGda01c(), gdm01.getGda03c());
            }
            ClientContext.getClientContext().setPrjNameList(prjNameList);
            ClientContext.createClientContext().setGdm01Ls(gdm01List);
            ClientContext.getClientContext().setGdm01Map(gdm01Map);
            ClientContext.getClientContext().setGdm01MapA(gdm01MapA);
            
            List<Map<String, Object>> list = Util1.getList(content);
            List<String> list2 = new ArrayList<String>();
            // Each generic map must hold a gda03c value, because toString is called on it
            // directly.
            for(Map<String, Object> m:list){
            	list2.add(m.get("gda03c").toString());
            }
            // The same content is parsed again into generic maps and stored as listproject,
            // alongside the typed list set above.
            List<Map<String, Object>> listproject = Util1.getList(content);
            ClientContext.getClientContext().setListproject(listproject);
            
            Log.d("UpdateContextService", "updateGdm01 execute");
        }
    }
    
    /**
     *  更新维护项目信息.
     */
    public void updateGfm01() {
        String content = FileCacheService.readCacheFile(FileCacheService.GFM01_CACHE);
        // Unlike updateGdm01, this method checks for null or empty content rather than the
        // "NODATA" sentinel.
        if(content != null && !"".equals(content)){
            Gson gson = new Gson();
            List<Gfm01> gfm01List = gson.fromJson(content, 
                    new TypeToken<List<Gfm01>>(){}.getType());
            
            Map<String,String> gfm01Map = new HashMap<String,String>();
            Map<String,String> gfm01_1Map = new HashMap<String,String>();
            Map<String,String> gfm01MapA = new HashMap<String, String>();
            gfm01Map.put("*", "*");
            gfm01MapA.put("*", "*");
            // gfm01Map goes from code (gfa01c) to name (gfa03c) and gfm01MapA goes the other way.
            // A duplicate key is overwritten by the later entry.
            for(Gfm01 gfm01 : gfm01List){
                gfm01Map.put(gfm01.getGfa01c(), gfm01.getGfa03c());
                gfm01MapA.put(gfm01.getGfa03c(), gfm01.getGfa01c());
                gfm01_1Map.put(gfm01.getGfa01c(), gfm01.getGfa24c());
            }
            ClientContext.getClientContext().setGfm01Map(gfm01Map);
            ClientContext.getClientContext().setGfm01MapA(gfm01MapA);
            ClientContext.getClientContext().setGfm01List(gfm01List);
            Log.d("UpdateContextService", "updateGfm01 execute");
        }
    }
    
    /**
     * 更新系统参数信息.
     */
    public void updateGsm02(){
        String content = FileCacheService.readCacheFile(FileCacheService.GSM02_CACHE);
        if(content != null && !"".equals(content)){
			// The raw content is stored as generic maps before the typed parse, so listcardstate
			// holds every Gsm02 row, whatever its type code.
			List<Map<String, Object>> listcardstate = Util1.getList(content);
            ClientContext.getClientContext().setListcardstate(listcardstate);
            Gson gson = new Gson();
            List<Gsm02> list = gson.fromJson(content, 
                    new TypeToken<List<Gsm02>>(){}.getType());
            
            // 卡状态
            List<String> cardStateLs = new ArrayList<String>();
            cardStateLs.add("*");
            Map<String,String> cardStateMap = new HashMap<String, String>();
            cardStateMap.put("*", "*");
            Map<String,String> cardStateMapA = new HashMap<String, String>();
            cardStateMapA.put("*", "*");
            // 账户类型
            Map<String,String> accountTypeMap = new HashMap<String, String>();
            // 员工部门
            Map<String,String> deptMap = new HashMap<String, String>();
            deptMap.put("*", "*");
            Map<String,String> deptMapA = new HashMap<String, String>();
            deptMapA.put("*", "*");
            List<String> deptLs = new ArrayList<String>();
            deptLs.add("*");
            // 员工职位
            Map<String,String> positionMap = new HashMap<String, String>();
            positionMap.put("*", "*");
            Map<String,String> positionMapA = new HashMap<String, String>();
            positionMapA.put("*", "*");
            List<String> positionLs = new ArrayList<String>();
            positionLs.add("*");
            // 美容产品
            Map<String,String> produceMap = new HashMap<String,String>();
            produceMap.put("*", "全部产品");
            Map<String,String> produceMapA = new HashMap<String,String>();
            produceMapA.put("全部产品", "*");
            List<String> produceLs = new ArrayList<String>();
            produceLs.add("全部产品");
            // 美容项目
            Map<String,String> projectMap = new HashMap<String,String>();
            projectMap.put("*", "全部项目");
            Map<String,String> projectMapA = new HashMap<String,String>();
            projectMapA.put("全部项目", "*");
            List<String> projectLs = new ArrayList<String>();
            projectLs.add("全部项目");
            // 员工工种
            Map<String,String> empJobMap = new HashMap<String,String>();
            empJobMap.put("*", "全部员工");
            Map<String,String> empJobMapA = new HashMap<String,String>();
            empJobMapA.put("全部员工", "*");
            List<String> empJobLs = new ArrayList<String>();
            empJobLs.add("全部员工");
            
            // Rows are dispatched on gsb01c after upper-casing, so "u" and "U" match the same
            // branch. Rows with an unlisted code are ignored, and a null gsb01c would throw here.
            // Example: gsb01c "u", gsb02c "D1", gsb03c "Sales" puts D1→Sales in deptMap and
            // Sales→D1 in deptMapA, and appends Sales to deptLs.
            for(Gsm02 bean : list){
                if("Z".equals(bean.getGsb01c().toUpperCase())){
                    // 卡状态
                    cardStateLs.add(bean.getGsb03c());
                    // The card state maps run the opposite way from the other groups: cardStateMap
                    // goes from name (gsb03c) to code (gsb02c), and cardStateMapA from code to
                    // name.
                    cardStateMap.put(bean.getGsb03c(), bean.getGsb02c());
                    cardStateMapA.put(bean.getGsb02c(), bean.getGsb03c());
                }else if("R".equals(bean.getGsb01c().toUpperCase())){
                    // 员工职位
                    positionLs.add(bean.getGsb03c());
                    positionMap.put(bean.getGsb02c(), bean.getGsb03c());
                    positionMapA.put(bean.getGsb03c(), bean.getGsb02c());
                }else if("O".equals(bean.getGsb01c().toUpperCase())){
                    // 账户类型
                    accountTypeMap.put(bean.getGsb02c(), bean.getGsb03c());
                }else if("U".equals(bean.getGsb01c().toUpperCase())){
                    // 员工部门
                    deptMap.put(bean.getGsb02c(), bean.getGsb03c());
                    deptMapA.put(bean.getGsb03c(), bean.getGsb02c());
                    deptLs.add(bean.getGsb03c());
                }else if("AL".equals(bean.getGsb01c().toUpperCase())){
                    // 美容产品
                    produceMap.put(bean.getGsb02c(), bean.getGsb03c());
                    produceMapA.put(bean.getGsb03c(), bean.getGsb02c());
                    produceLs.add(bean.getGsb03c());
                }else if("AJ".equals(bean.getGsb01c().toUpperCase())){
                    // 美容项目
                    projectMap.put(bean.getGsb02c(), bean.getGsb03c());
                    projectMapA.put(bean.getGsb03c(), bean.getGsb02c());
                    projectLs.add(bean.getGsb03c());
                }else if("S".equals(bean.getGsb01c().toUpperCase())){
                    // 员工工种
                	System.out.println("sss---" + bean.getGsb03c());
                    empJobMap.put(bean.getGsb02c(), bean.getGsb03c());
                    empJobMapA.put(bean.getGsb03c(), bean.getGsb02c());
                    empJobLs.add(bean.getGsb03c());
                }
            }
            // Only the card state, account type, department and position results are written to
            // the context here.
            ClientContext.getClientContext().setCardStateLs(cardStateLs);
            ClientContext.getClientContext().setCardStateMap(cardStateMap);
            ClientContext.getClientContext().setCardStateMapA(cardStateMapA);
            
            ClientContext.getClientContext().setAccountTypeMap(accountTypeMap);
            
            ClientContext.getClientContext().setDeptMap(deptMap);
            ClientContext.getClientContext().setDeptMapA(deptMapA);
            ClientContext.getClientContext().setDeptLs(deptLs);
            
            ClientContext.getClientContext().setPositionMap(positionMap);
            ClientContext.getClientContext().setPositionMapA(positionMapA);
            ClientContext.getClientContext().setPositionLs(positionLs);
            
            Log.d("UpdateContextService", "updateGsm02 execute");
        }
        
    }
    
    /**
     * 更新GAM10.
     */
    public void updateGam10(){
        String content = FileCacheService.readCacheFile(FileCacheService.GAM10_CACHE);
        if(content != null && !"".equals(content)){
            Gson gson = new Gson();
            List<Gam10> list = gson.fromJson(content, 
                    new TypeToken<List<Gam10>>(){}.getType());
            
            List<String> cardTypeLs = new ArrayList<String>();
            cardTypeLs.add("*");
            
            Map<String,String> cardTypeMap = new HashMap<String, String>();
            cardTypeMap.put("*", "*");
            
            // cardTypeMap goes from name (gak02c) to code (gak01c), matching the order of
            // cardTypeLs, so a name chosen from the list can be looked up directly.
            for(Gam10 bean : list){
                cardTypeLs.add(bean.getGak02c());
                cardTypeMap.put(bean.getGak02c(), bean.getGak01c());
            }
            
            ClientContext.getClientContext().setCardTypeLs(cardTypeLs);
            ClientContext.getClientContext().setCardTypeMap(cardTypeMap);
            Log.d("UpdateContextService", "updateGam10 execute");
        }
    }
    
    /**
    * 更新员工信息.
    */
    public void updateHam01(){
        String content = FileCacheService.readCacheFile(FileCacheService.HAM01_CACHE);
        if(content != null && !"".equals(content)){
            Gson gson = new Gson();
            List<Ham01Bean> ham01BeanList = gson.fromJson(content,
                    new TypeToken<List<Ham01Bean>>(){}.getType());
            // The full list is stored before the lookup map is built, so both come from the same
            // parse.
            ClientContext.getClientContext().setHam01BeanList(ham01BeanList);
            
            Map<String,String> ham01Map = new HashMap<String, String>();
            // Example: haa01c "E7" and haa02c "Lee" give E7→Lee. A repeated haa01c keeps the last
            // entry's haa02c.
            for(Ham01Bean ham01Bean : ham01BeanList){
                ham01Map.put(ham01Bean.getHaa01c(), ham01Bean.getHaa02c());
            }
            ClientContext.getClientContext().setHam01Map(ham01Map);
            
            Log.d("UpdateContextService", "updateHam01 execute");
        }
    }
    
    /**
     * 更新当前员工信息.
     */
    public void updateEmpInfo(){
        String content = FileCacheService.readCacheFile(FileCacheService.EMP_INFO_CACHE);
        // Content that is null, exactly "1", or "null" in any case is treated as having no
        // employee, and the current Ham01Bean is left unchanged.
        if(content != null && !"1".equals(content) && !"null".equalsIgnoreCase(content)){
            Gson gson = new Gson();
            Ham01Bean bean = gson.fromJson(content, Ham01Bean.class);
            ClientContext.getClientContext().setHam01Bean(bean);
            Log.d("UpdateContextService", "updateEmpInfo execute");
        }
        
    }
    
    
	/**
	 * Reads the system parameter rows and turns recognised gsa01c keys into display and feature
	 * flags on the context. Only the "NODATA" sentinel skips parsing, and the completion log is
	 * written even when parsing is skipped.
	 */
	public void updateGsm01() {
		String content = FileCacheService.readCacheFile(FileCacheService.GSM01_CACHE);
		if ("NODATA".equalsIgnoreCase(content)) {
		} else {
			Gson gson = new Gson();
			List<Gsm01Bean> list = gson.fromJson(content,
					new TypeToken<List<Gsm01Bean>>() {
					}.getType());

			// 1：查询登入功能
			for (Gsm01Bean bean : list) {
				// Keys are matched after upper-casing gsa01c. If several rows share a key, the
				// last one processed sets the value.
				if ("SPT01".equals(bean.getGsa01c().toUpperCase())) {
					// An empty gsa02c leaves any software type already in the context unchanged.
					if (!("".equals(bean.getGsa02c()))) {
						// 登入功能
						ClientContext.getClientContext().setSoftwareType(bean.getGsa02c());
					}
				} else if ("SPT02".equals(bean.getGsa01c().toUpperCase())) {

					// Only the exact value "1" turns the flag on; any other value, including null
					// or "Y", stores "0". SPT06, SPT07 and SPT11 follow the same rule, with SPT11
					// stored as an int.
					if ("1".equals(bean.getGsa02c())) {
						ClientContext.getClientContext().setShowRealAmtOrNot("1");
					} else {
						ClientContext.getClientContext().setShowRealAmtOrNot("0");
					}

				} else if ("SPT06".equals(bean.getGsa01c().toUpperCase())) {
					// 是否显示公司名称
					if ("1".equals(bean.getGsa02c())) {
						ClientContext.getClientContext().setShowCompNameOrNot("1");
					} else {
						ClientContext.getClientContext().setShowCompNameOrNot("0");
					}

				} else if ("SPT07".equals(bean.getGsa01c().toUpperCase())) {
					// 是否显示用户名称
					if ("1".equals(bean.getGsa02c())) {
						ClientContext.getClientContext().setShowUserNameOrNot("1");
					} else {
						ClientContext.getClientContext().setShowUserNameOrNot("0");
					}

				} else if ("SPT11".equals(bean.getGsa01c().toUpperCase())) {
					// 是否审核
					if ("1".equals(bean.getGsa02c())) {
						ClientContext.getClientContext().setShenhe(1);
					} else {
						ClientContext.getClientContext().setShenhe(0);
					}

				} else if ("SP056".equals(bean.getGsa01c().toUpperCase())) {
					// 加载不同栏目（系统权限）
					Log.i("main","加载系统" + bean.getGsa02c());
					
					// Only a gsa02c of exactly "2" sets showBeauty to true; every other value,
					// including a missing one, sets it to false.
					if ("2".equals(bean.getGsa02c())) {
						ClientContext.createClientContext().setShowBeauty(true);
					} else {
						// 系统代码不为2时不加载美容模块
						ClientContext.createClientContext().setShowBeauty(false);
					}
				}

			}
		}
		Log.d("UpdateContextService", "updateGsm01 execute");

	}
	
	/**
     * 更新权限信息.
     */
    public void updateDeployment(){
        String content = FileCacheService.readCacheFile(FileCacheService.DEPLOYMENT_CACHE);
        // Four forms count as no data: null, "1", and "NODATA" or "null" in any case. In those
        // cases the stored BokaClient list is left as it was.
        if(content != null && !"1".equals(content) && !"NODATA".equalsIgnoreCase(content) && !"null".equalsIgnoreCase(content)){
            Gson gson = new Gson();
            List<BokaClient> beanLs = gson.fromJson(content, new TypeToken<List<BokaClient>>(){}.getType());
            ClientContext.getClientContext().setBokaClientLs(beanLs);
        }
        // Logged whether or not the list was replaced, so this message alone does not show that
        // data was loaded.
        Log.d("UpdateContextService", "updateDeployment execute");
    }

}
