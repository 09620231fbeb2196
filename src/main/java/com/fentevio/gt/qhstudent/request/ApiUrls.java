/*
 * Holds the service endpoints as static strings. There are a few standalone addresses, and one URL
 * for each student operation, built by appending an operation path to apiBaseUrl.
 */
package com.fentevio.gt.qhstudent.request;

public class ApiUrls {
	
	/**
	 * Every operation URL below is concatenated from this value once, when the class is
	 * initialised. The fields are not final, but assigning a new apiBaseUrl afterwards leaves all
	 * derived URLs pointing at the old base.
	 */
	public static String apiBaseUrl = "https://api.service.example/gt-api/qhApi";

	public static String pageBaseUrl = "https://api.service.example/gt-api/qhPage";//页面地址

    public static String hostUrl = "https://api.service.example";//接口地址

    /**
     * Like pageBaseUrl and hostUrl, aboutUrl is a complete address of its own rather than derived
     * from apiBaseUrl, so a change to the base never moves it.
     */
    public static String aboutUrl = "http://203.0.113.10:18080/gt-api/about.html";//关于页面

    /**
     * Derived fields must stay declared after apiBaseUrl. A static initializer that reads a
     * later-declared field by simple name does not compile, so this textual order is required.
     */
    public static String loginUrl = apiBaseUrl + "/student-login";

    public static String getCodeUrl = apiBaseUrl + "/student-getMcode";//获取验证码
	
	public static String registerUrl = apiBaseUrl + "/student-register";//注册
    
    public static String findPasswordUrl = apiBaseUrl + "/student-findPassWord";//找回密码
    
    public static String studentInfoUrl = apiBaseUrl + "/student-getStudentInfo";//获取学生信息
    
    public static String modifyPicUrl = apiBaseUrl + "/student-modifyStudentPic";//修改头像

    public static String modifyInfoUrl = apiBaseUrl + "/student-modifyStudentInfo";//修改学生信息
    
    public static String openCitiesUrl = apiBaseUrl + "/student-openCities";//获取开通城市列表

    public static String collectUrl = apiBaseUrl + "/student-collect";//添加课程收藏
    
    public static String commonAddressUrl = apiBaseUrl + "/student-commonAddress";//获取常用地址列表
    
    public static String addCommonAddressUrl = apiBaseUrl + "/student-addCommonAddress";//添加常用地址
    
    public static String updateCommonAddressUrl = apiBaseUrl + "/student-updateCommonAddress";//修改常用地址 

    public static String setDefaultAddressUrl = apiBaseUrl + "/student-setDefaultAddress";//设置默认地址

    public static String delCommonAddressUrl = apiBaseUrl + "/student-delCommonAddress";//删除常用地址

    public static String adsListUrl = apiBaseUrl + "/student-adsList";//获取广告列表

    public static String checkForUpdateUrl = apiBaseUrl + "/student-checkForUpdate";//检查更新

    public static String cancelCollectUrl = apiBaseUrl + "/student-cancelCollect";//取消课程收藏

    public static String instrumentListUrl = apiBaseUrl + "/student-getInstrumentList";//获取乐器信息列表

    public static String getTicketUrl = apiBaseUrl + "/student-getStudenTicket";//获取学生券

    public static String addTicketUrl = apiBaseUrl + "/student-addStudentTicket";//添加学生券

    public static String rechargeListUrl = apiBaseUrl + "/student-getRechareList";//获取充值列表

    public static String rechargeTypeUrl = apiBaseUrl + "/student-getRechargeType";//获取充值方式

    public static String rechargeMoneyUrl = apiBaseUrl + "/student-rechargeMoney";//充值

    public static String orderSaveUrl = apiBaseUrl + "/student-orderSaveCW";//下单

}
