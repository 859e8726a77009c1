/*
 * Keeps process-wide state for the app: onCreate stores this instance in the static field first,
 * then sets up image loading, caches the network status and type, builds the JSON CacheManager and
 * reports a one-time install event. Other classes read this state through getInstance or the
 * static field; HttpPostHeader, for example, reads the user model and network type when it builds
 * requests. getInitInfo parses the stored init JSON on every call. getUserId falls back to the
 * persisted id when no user model is held in memory.
 */
package net.dravator.temp.application;

import android.text.TextUtils;

import com.cache.file.core.CacheManager;
import com.chinainternetthings.file.SharedPreferencesBase;
import com.chinainternetthings.file.SharedPreferencesDao;
import com.chinainternetthings.utils.App;

import java.io.File;
import java.util.HashMap;

import net.dravator.temp.bean.InitEntity;
import net.dravator.temp.bean.UserModel;
import net.dravator.temp.common.BeHaviorUtils;
import net.dravator.temp.common.Reflection;
import net.dravator.temp.data.GsonTools;
import net.dravator.temp.data.TempHttpParams;
import net.dravator.temp.help.FilePathUtil;
import net.dravator.temp.help.MapManagerInit;
import net.dravator.temp.network.NetWork;

/**
 * Application subclass that holds process-wide state: network flags, a key/value param map, the
 * cache manager and the signed-in user. Other classes reach it through the static field or the
 * getInstance method.
 */
public class UIApplication extends App {

	public static UIApplication application;

	/**
	 * Stays 0 until onCreate queries NetWork, and setNetWorkType replaces it later; HttpPostHeader
	 * sends it as both clientNet and xycnet.
	 */
	private int netWorkType = 0;
	private HashMap<String, Object> params = new HashMap<String, Object>();
	private boolean hasNetWork;

	private CacheManager cacheManager;
	private MapManagerInit mapManagerInit = null;

	private UserModel userModel;
	
	private String clientGeTuiId = "";
	
	public static boolean isUserUpdate = false;// 是否更新了用户数据
	
	private boolean hasOpenApp = false;

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before any other step so that getInstance already returns this object to code
		// run by the calls below.
		application = this;
		Reflection.callStatic("net.dravator.main.common.Appconfig", "initConfig", this);
		super.initImageLoad(new File(FilePathUtil.CACHE_IMG_DIR));
		hasNetWork = NetWork.getNetworkStatus();
		netWorkType = NetWork.getNetWorkType();
		SharedPreferencesDao.saveSetId(this, TempHttpParams.appConfing[11]);
		cacheManager = new CacheManager(this, FilePathUtil.CACHE_JSON_DIR);
		// When the stored flag is false, the install event is reported and the flag is saved as
		// true (!launchRecorded). The event therefore fires once, until that preference is
		// cleared.
		boolean launchRecorded = net.dravator.temp.file.SharedPreferencesDao.getNewHandLead(this);
		if (!launchRecorded) {
			BeHaviorUtils.customEventStatistics(this, "",
					TempHttpParams.Acqu_Install_App,
					"客户端安装");
			net.dravator.temp.file.SharedPreferencesDao.saveNewHandLead(this, !launchRecorded);
		}
	}

	@Override
	public void setHasNetWork(boolean hasNetWork) {
		super.setHasNetWork(hasNetWork);
		// Keeps a local copy as well as the superclass value, because isHasNetWork returns only
		// this local field.
		this.hasNetWork = hasNetWork;
	}

	@Override
	public boolean isHasNetWork() {
		return this.hasNetWork;
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		// Clears the open flag and the client id before reporting the exit event.
		this.setHasOpenApp(false);
		this.setClientGeTuiId("");
		BeHaviorUtils.customEventStatistics(this, "",
				TempHttpParams.Acqu_Exit_App, "退出客户端");
	}

	public static UIApplication getInstance() {
		return application;
	}

	public InitEntity getInitInfo() {
		// Returns a newly parsed InitEntity on each call. It returns null when nothing is stored
		// under INIT_KEY or the stored string is empty.
		InitEntity initEntity = null;
		String initStr = SharedPreferencesBase.getInstance(application)
				.getStrParams(TempHttpParams.INIT_KEY, "");
		if (!TextUtils.isEmpty(initStr))
			initEntity = GsonTools.getObject(initStr, InitEntity.class);
		return initEntity;
	}

	/**
	 * params is a plain HashMap, so getParam returns null for an absent key and setParam with an
	 * existing key replaces the old value.
	 */
	public Object getParam(String key) {
		return params.get(key);
	}

	public void setParam(String key, Object object) {
		params.put(key, object);
	}

	public void removeParam(String key) {
		params.remove(key);
	}

	public int getNetWorkType() {
		return netWorkType;
	}

	public void setNetWorkType(int netWorkType) {
		this.netWorkType = netWorkType;
	}

	public UserModel getUserModel() {
		return userModel;
	}

	public void setUserModel(UserModel userModel) {
		this.userModel = userModel;
	}

	@Override
	public int getUserId() {
		// With no user model in memory, the id persisted in preferences is returned instead.
		return userModel == null ? net.dravator.temp.file.SharedPreferencesDao.getUserId(application)
				: userModel.getUserId();
	}

	public boolean isHasOpenApp() {
		return hasOpenApp;
	}

	public void setHasOpenApp(boolean hasOpenApp) {
		this.hasOpenApp = hasOpenApp;
	}

	public CacheManager getCacheManager() {
		return cacheManager;
	}

	public MapManagerInit getMapManagerInit() {
		return mapManagerInit;
	}

	public void setMapManagerInit(MapManagerInit mapManagerInit) {
		this.mapManagerInit = mapManagerInit;
	}

	public String getClientGeTuiId() {
		return clientGeTuiId;
	}

	public void setClientGeTuiId(String clientGeTuiId) {
		this.clientGeTuiId = clientGeTuiId;
	}

}
