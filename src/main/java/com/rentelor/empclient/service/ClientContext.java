/*
 * Holds the employee client's process-wide state in one lazily created shared instance: company
 * and user identifiers, display flags, and lists and lookup maps of cards, departments, positions,
 * projects and goods, each stored through its setter and read through its getter. Static constants
 * give server endpoints, push and XMPP settings, share texts, and local image cache paths. A
 * static block creates those cache paths as folders when the class loads. getClientContext builds
 * the instance and then runs six UpdateContextService updates, while createClientContext builds it
 * without them, so whichever is called first decides whether those updates run at all. The two
 * static BokaClient lookups search the list held by that shared instance.
 */
package com.rentelor.empclient.service;

import android.os.Environment;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.entities.BokaClient;
import com.rentelor.empclient.entities.F_User;
import com.rentelor.empclient.entities.Features;
import com.rentelor.empclient.entities.Gdm01;
import com.rentelor.empclient.entities.Gfm01;
import com.rentelor.empclient.entities.Ham01Bean;
import com.rentelor.empclient.util.GymTool;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The accessors are plain, unsynchronized field reads and writes; only the two factory methods
 * take the class lock, so threads sharing the instance get no ordering guarantees from the getters
 * and setters.
 */
public class ClientContext {
    /**
     * The single shared instance: null until getClientContext or createClientContext runs, and
     * replaceable or clearable through setContext.
     */
    private static ClientContext context;
    /**
     * A compile-time constant, so getClientManagerServerUrl returns this same value on every call
     * and no setter can change it.
     */
    public static final String CLIENT_MANAGER_SERVER_URL ="http://server.example:22002";
    /**
     * Root of the local image cache under external storage. Every other path below is built from
     * it by string concatenation, once, when the class is initialized.
     */
    public static String PIC_TEMP1 = Environment.getExternalStorageDirectory()
            + "/boka/";
    /**
     * The leading dot gives the cache folder a hidden name on Unix-like file systems. These paths
     * are non-final but computed once, so reassigning PIC_TEMP later leaves paths derived from it,
     * such as PIC_YUAN_TEMP, pointing at the old location.
     */
    public static String PIC_TEMP = PIC_TEMP1 + ".boka_pic_e/";
    public static String PIC_YUAN_TEMP = PIC_TEMP + "huancun/";
    public static String PIC_SMALL_TEMP = PIC_TEMP + "suoying/";
    public static String PIC_ADV_TEMP = PIC_TEMP + "adv/";
    public static String PIC_EMP_TEMP = PIC_TEMP + "emp/";
    public static String PIC_TUISONG_TEMP = PIC_TEMP + "tuisong/";
    /**
     * The upload and photograph working files have fixed names directly inside PIC_TEMP, so each
     * new image of the same kind overwrites the file left by the previous one.
     */
    public static String PIC_UPLOAD_TEMP = PIC_TEMP + "upfronttem.jpg";
    public static String PIC_UPLOAD_TEMP1 = PIC_TEMP + "upsidetem.jpg";
    public static String PIC_UPLOAD_TEMP2 = PIC_TEMP + "upbacktem.jpg";
    public static String PIC_UPLOAD_TEMP3 = PIC_TEMP + "uphetem.jpg";
    public static String PIC_DOWN_TEMP = PIC_TEMP + "downpictem.jpg";
    public static String PIC_HEYING_TEMP = PIC_TEMP + "downpichytem.jpg";
    public static String PIC_PHOTOGRAPH_TEMP = PIC_TEMP + "fronttem.jpg";
    public static String PIC_PHOTOGRAPH_TEMP1 = PIC_TEMP + "sidetem.jpg";
    public static String PIC_PHOTOGRAPH_TEMP2 = PIC_TEMP + "backtem.jpg";
    public static String PIC_PHOTOGRAPH_TEMP3 = PIC_TEMP + "hetem.jpg";
    // 图片默认
    public static final int PIC_XIAO_PERCENT = 20;
    public static final int PIC_PERCENT = 100;
    public static final int PIC_FAIL_SHOW = R.drawable.atompic;
    public static final int WATERMARK = R.drawable.watermark;
    /**
     * Evaluates to 384000, that is 600 times 640.
     */
    public static final int PIC_MAX_SIZE = 600 * 640;
    /**
     * These three files live in PIC_ADV_TEMP, which the static block creates as a folder; the
     * files themselves are not created anywhere in this class.
     */
    public static final String PIC_SHOW_FIRST = PIC_ADV_TEMP + "firstshow.jpg";
    public static final String PIC_SHOW_2 = PIC_ADV_TEMP + "45.jpg";
    public static final String PIC_SHOW_LAST = PIC_ADV_TEMP + "3.jpg";

    /**
     * Read through getSoftwareType, written through setSoftwareType.
     */
    public String softwareType = "1";
    // 是否显示实际金额。0.不显示，1显示。
    public String showRealAmtOrNot = "0";
    // 是否显示 欲消费美容院名称。0.不显示，1显示。
    public String showCompNameOrNot = "0";
    // 是否显示 消费者名称。0.不显示，1显示。
    public String showUserNameOrNot = "0";

    private String compJName;

    private String compid;
    private String fucompid;
    private String userId;
    /**
     * A boxed Boolean, so getShowBeauty returns null until setShowBeauty runs, and unboxing that
     * result into a boolean before then throws NullPointerException.
     */
    private Boolean showBeauty;
    private List<String> cardTypeLs;
    private Map<String, String> cardTypeMap;
    private List<String> cardStateLs;
    private Map<String, String> cardStateMap;
    private Map<String, String> accountTypeMap;
    private Map<String, String> deptMap;
    private Map<String, String> deptMapA;
    private List<Ham01Bean> ham01BeanList;
    private Map<String, String> ham01Map;
    private Map<String, String> gdm01Map;
    private Map<String, String> gdm01MapA;
    //项目名称列表
    private List<String> prjNameList;
    //部门
    private List<String> deptLs;
    //职位
    private List<String> positionLs;
    //职位
    private Map<String, String> positionMap;
    private Map<String, String> positionMapA;
    private Ham01Bean ham01Bean;
    private Map<String, String> cardStateMapA;

    /**
     * billingnumber and the four list fields below start as empty collections, so their getters
     * return non-null until a setter stores null. Every other collection field stays null until
     * its setter runs.
     */
    private Map<String, Object> billingnumber = new HashMap<String, Object>();
    private List<Map<String, Object>> listcardclass = new ArrayList<>();
    /**
     * Public as well as exposed through getListemploy and setListemploy, so other code can read or
     * replace it directly, bypassing the accessors.
     */
    public List<Map<String, Object>> listemploy = new ArrayList<Map<String, Object>>();
    private List<Map<String, Object>> listproject = new ArrayList<Map<String, Object>>();
    private List<Map<String, Object>> listcardstate = new ArrayList<>();
    private List<Features> features;
    private Map<String, String> goodsUnitMap;

    private List<Gfm01> gfm01List;
    private Map<String, String> gfm01Map;
    private Map<String, String> gfm01MapA;
    private int shenhe=0;

    public void setShenhe(int shenhe) {
        this.shenhe = shenhe;
    }

    public int getShenhe() {
        return shenhe;
    }

    public String getCompJName() {
        return compJName;
    }

    public void setCompJName(String compName) {
        this.compJName = compName;
    }

    private F_User user;
    private List<BokaClient> bokaClientLs;
    // 项目列表
    private List<Gdm01> gdm01Ls;

    // 外部平台工号
    private String LlzgId;


    /**
     * Lazily creates the shared instance and, only on that first creation, runs six updates in a
     * fixed order: user info, employee info, Gdm01, Gfm01, Gsm01, then deployment. The instance is
     * stored in context before the updates start, and the lock is reentrant. Any getClientContext
     * call made from inside an update therefore returns this same object instead of starting
     * another creation.
     */
    public static synchronized ClientContext getClientContext() {
        if (context == null) {
            context = new ClientContext();
            UpdateContextService ucs = UpdateContextService.getInstance();
            // Each update has its own try/catch, so a failure only prints a stack trace and the
            // remaining updates still run. The instance is returned even if every update failed,
            // possibly with fields those updates would have filled still unset.
            try{
                ucs.updateUserInfo();
            }catch (Exception e){
                e.printStackTrace();
            }
            try{
                ucs.updateEmpInfo();
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                ucs.updateGdm01();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try{
                ucs.updateGfm01();
            }catch (Exception e){
                e.printStackTrace();
            }

            try{
                ucs.updateGsm01();
            }catch (Exception e){
                e.printStackTrace();
            }
            try{
                ucs.updateDeployment();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return context;
    }
    private String compJSite;

    public String getCompJSite() {
        return compJSite;
    }

    public void setCompJSite(String compJSite) {
        this.compJSite = compJSite;
    }

    /**
     * Creates the instance without running any updates. If this runs before getClientContext, the
     * later getClientContext call finds a non-null instance, and the updates never run for it.
     */
    public static synchronized ClientContext createClientContext() {
        if (context == null) {
            context = new ClientContext();
        }
        return context;
    }

    public ClientContext() {
    }

    /**
     * Neither synchronized nor creating: returns null if neither factory has run yet.
     */
    public static ClientContext getContext() {
        return context;
    }

    /**
     * Replaces the shared instance directly, bypassing both factories. Passing null makes the next
     * getClientContext build a fresh instance and rerun all six updates.
     */
    public static void setContext(ClientContext context) {
        ClientContext.context = context;
    }

    public Map<String, Object> getBillingnumber() {
        return billingnumber;
    }

    public List<Features> getFeatures() {
        return features;
    }

    public void setFeatures(List<Features> features) {
        this.features = features;
    }

    /**
     * Swaps the reference rather than merging entries, so a map obtained earlier from
     * getBillingnumber keeps its old contents and no longer reflects the context.
     */
    public void setBillingnumber(Map<String, Object> billingnumber) {

        this.billingnumber = billingnumber;
    }

    public List<Map<String, Object>> getListcardclass() {
        return listcardclass;
    }

    public void setListcardclass(List<Map<String, Object>> listcardclass) {
        this.listcardclass = listcardclass;
    }

    public List<Map<String, Object>> getListcardstate() {
        return listcardstate;
    }

    public void setListcardstate(List<Map<String, Object>> listcardstate) {
        this.listcardstate = listcardstate;
    }

    public List<Map<String, Object>> getListemploy() {
        return listemploy;
    }

    public void setListemploy(List<Map<String, Object>> listemploy) {
        this.listemploy = listemploy;
    }

    public List<Map<String, Object>> getListproject() {
        return listproject;
    }

    public void setListproject(List<Map<String, Object>> listproject) {
        this.listproject = listproject;
    }

    public String getCompid() {
        return compid;
    }

    public void setCompid(String compid) {
        this.compid = compid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<String> getCardTypeLs() {
        return cardTypeLs;
    }

    public void setCardTypeLs(List<String> cardTypeLs) {
        this.cardTypeLs = cardTypeLs;
    }

    public Boolean getShowBeauty() {
        return showBeauty;
    }

    public void setShowBeauty(Boolean showBeauty) {
        this.showBeauty = showBeauty;
    }

    public Map<String, String> getCardTypeMap() {
        return cardTypeMap;
    }

    public List<String> getCardStateLs() {
        return cardStateLs;
    }

    public void setCardStateLs(List<String> cardStateLs) {
        this.cardStateLs = cardStateLs;
    }

    public Map<String, String> getCardStateMap() {
        return cardStateMap;
    }

    public void setCardStateMap(Map<String, String> cardStateMap) {
        this.cardStateMap = cardStateMap;
    }

    public void setCardTypeMap(Map<String, String> cardTypeMap) {
        this.cardTypeMap = cardTypeMap;
    }

    public Map<String, String> getCardStateMapA() {
        return cardStateMapA;
    }

    public void setCardStateMapA(Map<String, String> beanMapA) {
        this.cardStateMapA = beanMapA;
    }

    public Map<String, String> getAccountTypeMap() {
        return accountTypeMap;
    }

    public void setAccountTypeMap(Map<String, String> accountTypeMap) {
        this.accountTypeMap = accountTypeMap;
    }

    public Map<String, String> getDeptMap() {
        return deptMap;
    }

    public void setDeptMap(Map<String, String> deptMap) {
        this.deptMap = deptMap;
    }

    public Map<String, String> getDeptMapA() {
        return deptMapA;
    }

    public void setDeptMapA(Map<String, String> deptMapA) {
        this.deptMapA = deptMapA;
    }

    public List<Ham01Bean> getHam01BeanList() {
        return ham01BeanList;
    }

    public void setHam01BeanList(List<Ham01Bean> ham01BeanList) {
        this.ham01BeanList = ham01BeanList;
    }

    public Map<String, String> getHam01Map() {
        return ham01Map;
    }

    public void setHam01Map(Map<String, String> ham01Map) {
        this.ham01Map = ham01Map;
    }

    public Map<String, String> getGdm01Map() {
        return gdm01Map;
    }

    public void setGdm01Map(Map<String, String> gdm01Map) {
        this.gdm01Map = gdm01Map;
    }

    public Map<String, String> getGdm01MapA() {
        return gdm01MapA;
    }

    public void setGdm01MapA(Map<String, String> gdm01MapA) {
        this.gdm01MapA = gdm01MapA;
    }

    public List<String> getPrjNameList() {
        return prjNameList;
    }

    public void setPrjNameList(List<String> prjNameList) {
        this.prjNameList = prjNameList;
    }

    public List<String> getDeptLs() {
        return deptLs;
    }

    public void setDeptLs(List<String> deptLs) {
        this.deptLs = deptLs;
    }

    public Map<String, String> getPositionMap() {
        return positionMap;
    }

    public void setPositionMap(Map<String, String> positionMap) {
        this.positionMap = positionMap;
    }

    public Map<String, String> getPositionMapA() {
        return positionMapA;
    }

    public void setPositionMapA(Map<String, String> positionMapA) {
        this.positionMapA = positionMapA;
    }

    public List<String> getPositionLs() {
        return positionLs;
    }

    public void setPositionLs(List<String> positionLs) {
        this.positionLs = positionLs;
    }

    public Ham01Bean getHam01Bean() {
        return ham01Bean;
    }

    public void setHam01Bean(Ham01Bean ham01Bean) {
        this.ham01Bean = ham01Bean;
    }

    /**
     * Static, so it is shared by every instance and survives setContext replacing the instance. It
     * stays null until setURL_PREFIX is called.
     */
    private static String URL_PREFIX;

    public static String getURL_PREFIX() {
        return URL_PREFIX;
    }

    public static void setURL_PREFIX(String uRL_PREFIX) {
        URL_PREFIX = uRL_PREFIX;
    }

    public static String getClientManagerServerUrl() {
        return CLIENT_MANAGER_SERVER_URL;
    }


    /**
     * Defaults to "1"; the setter stores any string without checking it against a set of allowed
     * values.
     */
    public String getSoftwareType() {
        return softwareType;
    }

    public void setSoftwareType(String softwareType) {
        this.softwareType = softwareType;
    }

    /**
     * The display flags are strings, not booleans, and default to "0". The setters store whatever
     * string they are given without checking that it is "0" or "1".
     */
    public String getShowRealAmtOrNot() {
        return showRealAmtOrNot;
    }

    public void setShowRealAmtOrNot(String showRealAmtOrNot) {
        this.showRealAmtOrNot = showRealAmtOrNot;
    }

    public void setShowCompNameOrNot(String showCompNameOrNot) {
        this.showCompNameOrNot = showCompNameOrNot;
    }

    public String getShowUserNameOrNot() {
        return showUserNameOrNot;
    }

    public void setShowUserNameOrNot(String showUserNameOrNot) {
        this.showUserNameOrNot = showUserNameOrNot;
    }

    /*****************************************推送消息***************************************************/
    public static final String PUSHMSG_SERVER_URL = "server.example:22005";
    public static final String PUSHMSG_SERVER_URL_CONTEXTNAME = "http://server.example:22005/apn";

    /**
     * PUSHMSG_SERVER_URL holds only host and port, while PUSHMSG_SERVER_URL_CONTEXTNAME adds a
     * scheme and a context path, so callers must use the form their API expects.
     */
    public static String getPushMsgServerUrl() {
        return PUSHMSG_SERVER_URL;
    }
    public static String getPushMsgServerUrlContextname() {
        return PUSHMSG_SERVER_URL_CONTEXTNAME;
    }

    public static String getApikey() {
        return APIKEY;
    }

    public static String getClientType() {
        return CLIENT_TYPE;
    }

    public static String getTerminalType() {
        return TERMINAL_TYPE;
    }

    public static final String APIKEY = "YOUR_API_KEY";
    public static final String CLIENT_TYPE = "2";
    public static final String TERMINAL_TYPE = "4";
    public static final String F_ZONE_SERVER_URL = "http://server.example:22009/F-ZoneService/";
    public static final String CLIENT_LIZG_URL = "http://mobile.example/";
    public static final String WEIXIN_SHARE_URL = "http://wechat.example/Wechats/";
    /*****************************************推送消息***************************************************/

    /*****************************************xmpp***************************************************/
    public static int getXmppPort() {
        return XMPP_PORT;
    }
    /** XMPP消息收发服务器端口 **/
    public static final int XMPP_PORT = 22007;
    /*****************************************xmpp***************************************************/
    /********************分享内容*****************/
    //分享单一作品
    public static final String SHARE_SINGLE_PIC = "这是(com)-(emp)最新创作作品，欢迎下载(com客户终端)，免费申请电子会员卡，连锁代码:(code)";
    /**
     * Like SHARE_SINGLE_PIC above, this is fixed text. This class does no substitution on the
     * parenthesized tokens, such as (com), (emp) and (code), in that template.
     */
    public static final String SHARE_THIS = "作为美容美发美甲行业的从业人员，有这个App太方便了，随时查看自己的业绩，放心；还可以发布自己的作品，很自豪。推荐你也 下载...";
    /*****************************************下载地址***************************************************/
    public static final String WX_APK_DOWNLOAD_CUSTOMER = "http://apk.hiapk.com/m/details?id=com.rentelor.customerclient.activity&vcode=10";
    public static final String WX_APK_DOWNLOAD_EMP = "http://apk.hiapk.com/m/details?id=com.rentelor.empclient.activity&vcode=13";
    /**
     * APK_DOWNLOAD_CUSTOMER and APK_DOWNLOAD_EMP hold the same strings as the WX_ variants above.
     */
    public static final String APK_DOWNLOAD_CUSTOMER = "http://apk.hiapk.com/m/details?id=com.rentelor.customerclient.activity&vcode=10";
    public static final String APK_DOWNLOAD_EMP = "http://apk.hiapk.com/m/details?id=com.rentelor.empclient.activity&vcode=13";
    public static final String IOS_DOWNLOAD_CUSTOMER = "https://itunes.apple.com/cn/app/bo-kas3ke-hu/id611066103?mt=8";
    public static final String IOS_DOWNLOAD_EMP = "https://itunes.apple.com/cn/app/bo-kas3yuan-gong/id614013788?mt=8";
     /*****************************************下载地址***************************************************/
    public static String getSalonNameFromBokaClient(String custId){
        // Returns a display name for the BokaClient whose custid matches custId, ignoring case. It
        // returns an empty string when GymTool.isNullOrEmptyForStr rejects custId or when no entry
        // yields a name. It reaches the list through getClientContext, so a first call can create
        // the instance and trigger the full update sequence.
        String result = "";
        if(GymTool.isNullOrEmptyForStr(custId)){
            return  result;
        }
        // For a match, a non-empty compTrueName wins over custname. A match with both names empty
        // does not stop the loop, so a later entry with the same id can still supply a name.
        // Example: with entries ("A1", both names empty) then ("a1", compTrueName "Salon") and
        // custId "A1", the first entry is passed over and "Salon" is returned.
        for(BokaClient bean:ClientContext.getClientContext().getBokaClientLs()){
            if(bean.getCustid()!=null&&bean.getCustid().equalsIgnoreCase(custId)){
                if(!GymTool.isNullOrEmptyForStr(bean.getCompTrueName())){
                    result = bean.getCompTrueName();
                    break;
                }
                if(!GymTool.isNullOrEmptyForStr(bean.getCustname())){
                    result = bean.getCustname();
                    break;
                }

            }
        }
        return result;
    }
    public static String getDeployFromBokaClient(String custId){
        // Unlike the name lookup, this stops at the first case-insensitive custid match and
        // returns its deploy value as is, without checking it for emptiness.
        String result = "";
        if(GymTool.isNullOrEmptyForStr(custId)){
            return  result;
        }
        // The size check only skips the loop on an empty list; the result for an empty list, a
        // rejected custId or no match is the same empty string.
        if(ClientContext.getClientContext().getBokaClientLs().size()>0){
            for(BokaClient bean:ClientContext.getClientContext().getBokaClientLs()){
                if(bean.getCustid()!=null&&bean.getCustid().equalsIgnoreCase(custId)){
                    result = bean.getDeploy();
                    break;
                }
            }
        }
        return result;
    }
    public Map<String, String> getGoodsUnitMap() {
        return goodsUnitMap;
    }

    public void setGoodsUnitMap(Map<String, String> goodsUnitMap) {
        this.goodsUnitMap = goodsUnitMap;
    }

    public List<Gfm01> getGfm01List() {
        return gfm01List;
    }

    public void setGfm01List(List<Gfm01> gfm01List) {
        this.gfm01List = gfm01List;
    }

    public Map<String, String> getGfm01Map() {
        return gfm01Map;
    }

    public void setGfm01Map(Map<String, String> gfm01Map) {
        this.gfm01Map = gfm01Map;
    }

    public Map<String, String> getGfm01MapA() {
        return gfm01MapA;
    }

    public void setGfm01MapA(Map<String, String> gfm01MapA) {
        this.gfm01MapA = gfm01MapA;
    }

    public String getFucompid() {
        return fucompid;
    }

    public void setFucompid(String fucompid) {
        this.fucompid = fucompid;
    }

    public F_User getUser() {
        return user;
    }

    public void setUser(F_User user) {
        this.user = user;
    }

    /**
     * Null until setBokaClientLs runs. Both static lookups above iterate this list directly.
     */
    public List<BokaClient> getBokaClientLs() {
        return bokaClientLs;
    }

    public List<Gdm01> getGdm01Ls() {
        return gdm01Ls;
    }

    public void setGdm01Ls(List<Gdm01> gdm01Ls) {
        this.gdm01Ls = gdm01Ls;
    }

    // 创建本地图片缓存目录
    static {
        // Java runs static initializers in text order, so the path fields above already hold their
        // values here. File.mkdir creates only the last path segment, so PIC_TEMP1 must exist
        // before PIC_TEMP, and PIC_TEMP before its five subfolders; reordering these steps would
        // leave the child folders uncreated. The mkdir results are not checked, so the class still
        // loads if a folder cannot be created.
        File ptmp1 = new File(PIC_TEMP1);
        if (!ptmp1.exists()) {
            ptmp1.mkdir();
        }
        File ptmp = new File(PIC_TEMP);
        if (!ptmp.exists()) {
            ptmp.mkdir();
        }
        File pyuantmp = new File(PIC_YUAN_TEMP);
        if (!pyuantmp.exists()) {
            pyuantmp.mkdir();
        }
        File psmalltmp = new File(PIC_SMALL_TEMP);
        if (!psmalltmp.exists()) {
            psmalltmp.mkdir();
        }
        File padvTmp = new File(PIC_ADV_TEMP);
        if (!padvTmp.exists()) {
            padvTmp.mkdir();
        }
        File pempTmp = new File(PIC_EMP_TEMP);
        if (!pempTmp.exists()) {
            pempTmp.mkdir();
        }
        File ptuisongTmp = new File(PIC_TUISONG_TEMP);
        if (!ptuisongTmp.exists()) {
            ptuisongTmp.mkdir();
        }
    }

    public String getLlzgId() {
        return LlzgId;
    }

    public void setLlzgId(String llzgId) {
        LlzgId = llzgId;
    }

    private String fzoneUserId;

    public String getFzoneUserId() {
        return fzoneUserId;
    }

    public void setFzoneUserId(String fzoneUserId) {
        this.fzoneUserId = fzoneUserId;
    }


    public void setBokaClientLs(List<BokaClient> bokaClientLs) {
        this.bokaClientLs = bokaClientLs;
    }

}
