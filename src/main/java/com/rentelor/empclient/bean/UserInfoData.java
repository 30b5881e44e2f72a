package com.rentelor.empclient.bean;

import java.util.Date;

/**
 *  用户信息数据 
 */
public class UserInfoData extends BaseBean {

	public static final long serialVersionUID = 1L;
    
    /**
     * Every String field starts as an empty string, so it reads as "" rather than null until
     * assigned; the Date fields below start null and logoutLogin starts false.
     */
    public String id = "";		//账号编码
    public String custId = "";	//账号对应的公司id
    public String compId = "";	//账号对应的门店id
    public String storeId = "";	//门店账号
    public String userId = "";	//用户账号id
    public String custName = "";//账号对应的公司 名称
    public String storePsw = "";//门店密码
    public String loginPsw = "";//员工登录密码
    public String compName = "";//账号对应的门店 名称
    public String pushToken="";//推送的token 编号
    public String access_token="";
    public String appointmentInterval="";//间隔时长
    public String  userHeadUrl= "";//员工的图片
    public String  userName= "";//员工的姓名
    public String  jobLevel= "";//员工的职务 级别
    public String  jobTitle= "";//员工的职务 职称
    public int  workCount= 0;//工作量
    
    public Date startTime;
    public Date endTime;
    
    public boolean logoutLogin;
    
	public UserInfoData(){
		
	}
}
