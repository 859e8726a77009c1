/*
 * Gathers shared constants as interface fields, which Java makes public, static and final: server
 * action paths, request parameter names, outbound query keys, list sizes, result status codes,
 * home item types and statistic event codes. HttpPostHeader takes its parameter names, outbound
 * keys and appConfing entries from here. UIApplication takes the init key, appConfing and the
 * install and exit event codes.
 */
package net.dravator.temp.data;

public interface TempHttpParams {

	/**
	 * action值
	 */
	String CITY_WEATHER = "http://weather.example/content/weather/default.aspx?code=";
	/**
	 * Action paths carry no host or leading slash, and their case varies (News/ and news/) as
	 * written. Some share a value: ACTION_REGISTER and ACTION_REGBYEMAIL, ACTION_FINDPWDBYEMAIL
	 * and ACTION_FINDPWD, ACTION_SUBMITCOMMENT and ACTION_PODCASTSUBCOMMENT. Changing one of a
	 * pair leaves the other unchanged.
	 */
	String ACTION_LAUNCH = "general/GetSplash";
	String ACTION_UPDATE = "general/GetVerInfo";
	String ACTION_HOME = "General/GetShowByKey";
	String ACTION_TYPELIST = "modilar/GetChildModilar";// 获取子栏目列表
	String ACTION_NEWSLIST = "News/getnewslist";
	String ACTION_ADVFORNEWSLIST = "News/getTopNewslist";
	String ACTION_NEWSLISTANDADV = "News/getNoTopNewslist";
	String ACTION_NEWSDETAIL = "News/GetNewsDetail";
	String ACTION_NEWSUP = "News/UpNews";
	String ACTION_COMMENTLIST = "News/GetNewsCommentList";
	String ACTION_SUBMITCOMMENT = "News/InsertComment";
	String ACTION_HOMECONTENT = "general/getindexlist";
	String ACTION_HOMEADVCONTENT = "general/GetIndexStyle";
	String ACTION_HOMEHOTNEWS = "news/gethotnewslist";
	String ACTION_HOMEHOTVIDEO = "video/GetHotVideolist";
	String ACTION_VIDEOLIST = "video/Getvideolist";
	// 注册
	String ACTION_REGISTER = "user/Reg";
	// 获取验证码
	String ACTION_GET_CODE = "user/getcode";
	// 校验验证码
	String ACTION_CHECK_CODE = "user/checkcode";
	// 手机注册
	String ACTION_REGBYPHONE = "user/RegByPhone";
	// 邮箱注册
	String ACTION_REGBYEMAIL = "user/Reg";
	// 手机找回密码
	String ACTION_FINDPWDBYPHO = "user/EditPwdByPhone";
	// 邮箱找回密码
	String ACTION_FINDPWDBYEMAIL = "user/ResetPwd";
	// 修改密码
	String ACTION_UPDATEPWD = "user/EditPwd";
	// 登錄
	String ACTION_LOGIN = "user/Login";
	String ACTION_UPLOAD = "News/SaveAtlas";
	// 意见反馈
	String ACTION_SUGGESSTION = "user/feedback";
	// 直播
	String ACTION_LIVE = "live/livebill";
	// 爆料社区
	String ACTION_BROKE_COMMUNITY = "News/GetBrokeList";
	// 爆料社区
	String ACTION_EXPOSURE_UPLOAD = "news/SaveNews";
	// 热线
	String ACTION_HOTLINE = "hotline/getlist";
	// 问答
	String ACTION_ANSWERLIST = "answer/getlist";
	// 问答详情
	String ACTION_ANSWERDETAIL = "answer/getdetail";
	// 问政
	String ACTION_ASK_TO_PEOPLE = "NetWork/GetTypeList";
	// 问政--图文视频列表
	String ACTION_QUESTIONlIST = "NetWork/GetList";
	// 问政--保存回复数据
	String ACTION_SAVE_ANSWER = "NetWork/SaveAnswer";
	// 问政--举报投诉
	String ACTION_SAVECOMPLAINANT = "NetWork/SaveComplainantInfo";
	// 提交答案
	String ACTION_ANSWERSUBMIT = "answer/saveanswer";
	// 爱播客
	String ACTION_POCAST = "News/getlist";
	// 发布爱播客
	String ACTION_POCASTUPLOAD = "News/save";
	// 爱播客FTP信息
	String ACTION_POD_FTP = "general/GetVodServer";
	// 爱播客详情
	String ACTION_PODCASTDETAIL = "News/GetDetail";
	// 爱播客提交评论
	String ACTION_PODCASTSUBCOMMENT = "News/InsertComment";
	// 忘记密码
	String ACTION_FINDPWD = "user/ResetPwd";
	// 活动响应数据请求
	String ACTION_SHOWLIST = "General/GetShowById";
	// 1，中视点主页视频或者图文栏目列表
	String ACTION_PICLIST = "modilar/GetChildModilarWithImg";// 获取子栏目列表
	// 我的发布
	String ACTION_MYNEWSLIST_NEWS = "News/getmynewslist";
	// 忘事列表
	String ACTION_WANGSHILIST = "news/GetNewsZgwsList";
	// 忘事视频详情
	String ACTION_WANGSHIDETAIL = "news/GetNewsZgwsDetail";
	// 忘事主页视频或者图文栏目列表
	String ACTION_WANGSHI = "news/GetNewsZgwsModilar";// 获取子栏目列表

	String ACTION_PAIKE = "News/GetAtlasList"; // 爆料-拍客列表
	String ACTION_PAIKEIMGLIST = "News/GetPicList"; // 爆料-拍客图集组图
	String ACTION_PAIKEDETAIL = "News/GetAtlasDetail"; // 爆料-拍客详情
	String ACTION_PAIKEFTP = "general/GetPicServer"; // 爆料-拍客图片信息
	// 获取搜索结果的接口
	String ACTION_SEARCH_NEWS = "News/GetNewsListByKey";
	String ACTION_TITICK = "News/GetTicketWithDetailList"; // 图集直播
	String ACTION_WEATHER = "general/GetWeather";//天气
	
	// 全局参数对应值
	String HOME_ADV = "IndexFlash";
	/**
	 * Preference key from which UIApplication.getInitInfo reads the stored init JSON.
	 */
	String INIT_KEY = "init";
	int OUT_PARAM_NULL = 0;// 无出站参数
	int OUT_PARAM_ADD = 1;// 增加出站参数
	/**
	 * Parameter names that HttpPostHeader.doPost pairs with the current latitude and longitude.
	 */
	String CLIENT_LATITUDE = "clientLatitude";
	String CLIENT_LONGITUDE = "clientLongitude";
	String CLIENT_WIDTH = "clientWidth";
	String CLIENT_HEIGHT = "clientHeight";
	String CLIENT_BUNDLE_ID = "clientBundleID";
	String CLIENT_MARKET = "clientMarket";
	String DEVICE_IMSI = "deviceIMS";
	String DEVICE_BRAND = "deviceBrand";
	/**
	 * Name that addParams uses for the user id, which is sent as 0 when no user model is loaded.
	 */
	String USER_ID = "userID";
	String ADDRESS = "address";
	String HEADER_ISDEV = "isDev";
	String HEADER_CLIENTOS = "clientOs";
	String HEADER_CLIENTVER = "clientVer";
	/**
	 * Unlike the HEADER_ names around it, this holds a value rather than a parameter name.
	 */
	String CLIENT_VER = "1";
	String HEADER_CLIENTNET = "clientNet";
	String HEADER_CLIENTTYPE = "clientType";
	String HEADER_STOREID = "appStoreId";
	String HEADER_APPID = "appId";
	String HEADER_CLIENTID = "clientId";
	String HEADER_CLIENTTOKEN = "clientToken";
	String HEADER_CLIENTAPP = "clientApp";
	String HEADER_CLIENTMODEL = "clientModel";
	String HEADER_ACTION = "action";
	String HEADER_CLIENTKEYS = "clientKeys";
	String MODULETYPE = "moduleType";
	/**
	 * Written in hex, but equal to 1 and 2.
	 */
	int CODE_REGISTER = 0x1;
	int CODE_FIND_PWD = 0x2;
	/**
	 * Declares two String constants on one line.
	 */
	String SHARE_DOWNLOAD_URL = "",REQUEST_URL="";
	
	/**
	 * final fixes only the array reference; its twenty elements can still be reassigned at run
	 * time. The code here reads index 1 for the appId header and the xyaid value, and index 11 for
	 * SharedPreferencesDao.saveSetId.
	 */
	String[] appConfing = new String[]{ "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
	
	String APP_ID = "";
	String APP_NAME = "";
	String AppStoreId = "";//App分类
	String AppKey = "";// 友盟key
	String DB_NAME = "";// 数据库名字
	String SITEID = "";// 和大洋集成,网上直播
	String AppId = "";// 和大洋集成,网上直播
	String ACTION_CITYID = "";// 天气查询的城市ID
	String MAP_KEY = "";//百度在线地图--key
	String URL_USER_SCORE = "";
	String PROVINCE = "province";//选择的省份
	String ISHASVER = "";
	String WEIBO_URL = "";//新浪微博地址
	String WEIXIN_ID = "";//第三方微信登录&微信分享参数
	String RegType = "";//注册方式
	String USER_AGREMENT = ""; //用户协议
	
	String DES_KEY = "YOUR_DES_KEY";//des加密key值
	String ADV_LIST = "TravelFlash";
	String FILEDIR = "";
	boolean HasUp = true;
	
	String ABOUT_US = "";// 关于我们地址
	/**
	 * Sent unchanged as the xyctype outbound parameter.
	 */
	String CLIENTTYPE = "2";// 出站参数：项目配置
	String AppMarkeyId = "";
	/**
	 * Query keys that getUrlWithParams appends, in the order addOutUrlParam adds them. A key
	 * already present in the URL is skipped.
	 */
	String OUT_PARAM_AID = "xyaid"; //AppID
	String OUT_PARAM_CID = "xycid"; //ClientID
	String OUT_PARAM_CTYPE = "xyctype"; //ClientType
	String OUT_PARAM_CVER = "xycver"; //ClientVer
	String OUT_PARAM_CMODEL = "xycmodel"; //ClientModel
	String OUT_PARAM_CNET = "xycnet"; //ClientNet
	String OUT_PARAM_UID = "xyuid"; //UserID
	String OUT_PARAM_CTIME = "xyctime"; //Timespan
	String OUT_PARAM_ASIGN = "xyasign"; //Signature

	// 列表必传参数
	String PAGE_SIZE = "15";
	String PAGE_GIRD_SIZE = "14";
	String ANSWERLIST_PAGESIZE = "10";
	String QUESTIONlIST_CODE = "1";
	// 首页自动刷新间隔时间
	int REFRESH_INTERVAL = 10000;// 十秒
	// 列表数据是否缓存标识
	String HOME_DTATA_KEY = "IndexList";
	/**
	 * Same value as HOME_ADV, so both constants name the same key.
	 */
	String HOME_ADVROTATION_KEY = "IndexFlash";
	String DEFAULT_CACHE = "0.00M";

	// 浏览相关参数列表
	int HOME_TYPE_WAP = 700021;
	int HOME_TYPE_TXT_NEWS = 700020;

	// 注册登录相关
	int STATE_FAILURE = 2001;// 失败
	int STATE_SUCCESS = 2002;// 成功
	int STATE_EXIST = 2003;// 数据已经存在
	int STATE_DATAISNULL = 2004;// 无更多数据
	int STATE_STATE = 2005;// 参数state有误
	int STATE_REGEXISTEMAIL = 3001;// 邮箱已存在
	int STATE_REGEXISTACCOUNT = 3002;// 账号已存在
	
	int STATE_USER_DISABLED=4005;//发现用户被禁用
	
	int STATE_REQ_FREQUENT=4008;//请求过于频繁
	
	int STATE_NOTEXIST=4004;
	int STATE_OLDPWD_FALSE=4003;
	
	int STATE_HAS_NEW_VER=4002;
	int STATE_NO_NEW_VER=4001;
	
	int STATE_ILLEGAL = 1001;// 非法操作
	int STATE_LEGITIMATE = 1002;// 合法操作
	
	/**
	 * Home item types run from 50001 to 50008 with no gaps and do not overlap the 7000xx types
	 * above.
	 */
	int HOME_TXT_NEWS=50001;
	int HOME_VIDEO_NEWS=50002;
	int HOME_ADVERT=50003;
	int HOME_RELEASE_NEWS=50004;
	int HOME_SUBJECT_NEWS=50005;
	int HOME_MORE_COLUMN=50006;
	int HOME_HOT_TXT_NEWS=50007;
	int HOME_HOT_VIDEO_NEWS=50008;
	
	String HOME_ITEM = "Jiugongge";
	
	// 统计行为信息
	
	String Acqu_Click_Column="001";//点击栏目
	String Acqu_Click_News="004";//点击文章
	
	String Acqu_Collect_News="006";//收藏文章
	String QUXIAO_COLLECTION="007";//取消收藏
	
	String Acqu_Share_News="008";//分享文章
	
	String Acqu_Comment_News="009";//评论文章
	
	String Acqu_DianZan_news="011";//点赞文章
	
	/**
	 * UIApplication.onCreate reports this code only while its first-launch preference flag is
	 * still false.
	 */
	String Acqu_Install_App="014";//客户端安装
	
	String Acqu_User_Exit="016";//用户退出登录
	
	String Acqu_User_Login="015";//用户登录
	
	String Acqu_User_Reg="023";//用户注册
	
	String Acqu_Enter_App="024";//进入客户端
	
	/**
	 * UIApplication.onTerminate reports this code after clearing the open flag and the client id.
	 */
	String Acqu_Exit_App="025";//退出客户端
	
	String Acqu_User_FindPw="026";//用户找回密码
	
	String Acqu_Update_App="027";//更新客户端
	
	String Acqu_Suggest_Back="021";//意见反馈
	
	String SEARCH_INFO="017";//搜索
	
	String BAOLIAO_MODEL="019";//爆料
}
