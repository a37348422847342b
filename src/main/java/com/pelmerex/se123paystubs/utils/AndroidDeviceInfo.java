/*
 * Static helpers that save and read device details and app settings in three private
 * SharedPreferences files. DEVICEINFO_PREFRENCE holds device details, the tablet flag and the type
 * id. COMMON_CONFIQ holds the IP address, the paystub correction id and the multi-stub flag.
 * DEVICE_TOKEN_PREF holds only the token. Every write uses apply(), which updates memory at once
 * and writes to disk in the background. clearAndroidDeviceInfo empties only the first file.
 */
package com.pelmerex.se123paystubs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class AndroidDeviceInfo {

	/**
	 * The first constant names a preference file; the ones after it are key names within that
	 * file.
	 */
	public static final String DEVICEINFO_PREFRENCE = "AndroidDeviceInfo";
	public static final String DEVICE_IMEI_NO = "ImeiNo";
	public static final String DEVICE_MANUFACTURER = "AndroidDeviceManufacturer";
	public static final String DEVICE_MODEL = "AndroidDeviceModel";
	public static final String DEVICE_NAME = "AndroidDeviceName";
	public static final String DEVICE_OSVERSION = "AndroidDeviceOsVersion";
	public static final String DEVICE_SDKVERSION = "AndroidDeviceSdkVersion";
	/**
	 * This names the second preference file, which holds the IP address, the correction id and the
	 * multi-stub flag.
	 */
	public static final String COMMON_CONFIQ = "COMMON_CONFIQ";
	public static final String IP_ADREESS = "IP_ADREESS";
	public static final String PAY_STUB_CORRECTION_ID = "PaystubCorrectionId";
	/**
	 * The token lives in its own file, so clearAndroidDeviceInfo does not remove it.
	 */
	private static final String DEVICE_TOKEN_PREF = "DEVICE_TOKEN";
	private static final String DEVICE_TOKEN = "AndroidDeviceToken";
	public static final String IS_TABLET = "IS_TABLET";
	private static final String IS_MULTI_STUB_ENABLED = "IS_MULTI_STUB_ENABLED";
	private static final String DEVICE_TYPE_ID = "DEVICE_TYPE_Id";

	/**
	 * This removes every key in the device-info file, including IS_TABLET and DEVICE_TYPE_ID. The
	 * COMMON_CONFIQ values and the token are kept.
	 */
	public static void clearAndroidDeviceInfo(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(DEVICEINFO_PREFRENCE, Context.MODE_PRIVATE).edit();
		editor.clear();
		editor.apply();
	}

	public static void saveDeviceType(Context context,boolean isTablet){
		SharedPreferences.Editor editor = context.getSharedPreferences(DEVICEINFO_PREFRENCE, Context.MODE_PRIVATE).edit();
		editor.putBoolean(IS_TABLET, isTablet);
		editor.apply();
	}
	public static void saveDeviceTypeId(Context context,int deviceTypeId){
		SharedPreferences.Editor editor = context.getSharedPreferences(DEVICEINFO_PREFRENCE, Context.MODE_PRIVATE).edit();
		editor.putInt(DEVICE_TYPE_ID, deviceTypeId);
		editor.apply();
	}

	/**
	 * Returns 0 when no type id has been saved or after a clear.
	 */
	public static int getDeviceTypeId(Context context){
		SharedPreferences preferences = context.getSharedPreferences(DEVICEINFO_PREFRENCE, Context.MODE_PRIVATE);
		return preferences.getInt(DEVICE_TYPE_ID, 0);
	}

	/**
	 * Returns an empty string when no token has been saved.
	 */
	public static String getDeviceToken(Context context){
		SharedPreferences preferences = context.getSharedPreferences(DEVICE_TOKEN_PREF, Context.MODE_PRIVATE);
		return preferences.getString(DEVICE_TOKEN, "");
	}
	
	/**
	 * When the value is unset, these string getters return the key name itself; for example, this
	 * one returns "AndroidDeviceModel" before saveAndroidDeviceInfo has stored a model.
	 */
	public static String getDeviceModel(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(DEVICEINFO_PREFRENCE, Context.MODE_PRIVATE);
		return preferences.getString(DEVICE_MODEL, DEVICE_MODEL);
	}
	
	public static String getDeviceName(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(DEVICEINFO_PREFRENCE, Context.MODE_PRIVATE);
		return preferences.getString(DEVICE_NAME, DEVICE_NAME);
	}
	public static String getDeviceOsVersion(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(DEVICEINFO_PREFRENCE, Context.MODE_PRIVATE);
		return preferences.getString(DEVICE_OSVERSION, DEVICE_OSVERSION);
	}
	
	/**
	 * As with the other getters, an unset value returns the key name "ImeiNo".
	 */
	public static String getDeviceImeiNo(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(DEVICEINFO_PREFRENCE, Context.MODE_PRIVATE);
		return preferences.getString(DEVICE_IMEI_NO, DEVICE_IMEI_NO);
	}
	public static String getDeviceSdk(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(DEVICEINFO_PREFRENCE, Context.MODE_PRIVATE);
		return preferences.getString(DEVICE_SDKVERSION, DEVICE_SDKVERSION);
	}
	
	public static String getDeviceManufacturer(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(DEVICEINFO_PREFRENCE, Context.MODE_PRIVATE);
		return preferences.getString(DEVICE_MANUFACTURER, DEVICE_MANUFACTURER);
	}
	/**
	 * Returns true for a tablet, and false when nothing has been saved.
	 */
	public static boolean getDeviceType(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(DEVICEINFO_PREFRENCE, Context.MODE_PRIVATE);
		return preferences.getBoolean(IS_TABLET, false);
	}

	public static void saveIpAddress(Context context, String ipAddress) {
		SharedPreferences.Editor editor = context.getSharedPreferences(COMMON_CONFIQ, Context.MODE_PRIVATE).edit();
		editor.putString(IP_ADREESS, ipAddress);
		editor.apply();
	}
	/**
	 * Returns null both for a null context and when no address has been stored.
	 */
	public static String mGetIpAddress(Context context){
		if (context==null) return null;
		SharedPreferences preferences =
				context.getSharedPreferences(COMMON_CONFIQ, Context.MODE_PRIVATE);
		return preferences.getString(IP_ADREESS, null);
	}

	/**
	 * A null context, a null id or an id of 0 is ignored, so a stored id is never replaced by 0.
	 */
	public static void savePaystubCorrectionId(Context context, Integer paystubCorrectionId) {
		if (context == null || paystubCorrectionId == null || paystubCorrectionId == 0)
			return;
		SharedPreferences.Editor editor = context.getSharedPreferences(COMMON_CONFIQ, Context.MODE_PRIVATE).edit();
		editor.putInt(PAY_STUB_CORRECTION_ID, paystubCorrectionId);
		editor.apply();
	}

	/**
	 * Returns null only for a null context. Otherwise it returns 0 when no id is stored.
	 */
	public static Integer getPaystubCorrectionId(Context context) {
		if (context==null) return null;
		SharedPreferences preferences =
				context.getSharedPreferences(COMMON_CONFIQ, Context.MODE_PRIVATE);
		return preferences.getInt(PAY_STUB_CORRECTION_ID, 0);
	}

	/**
	 * A null flag is stored as true, which matches the getter's default.
	 */
	public static void saveIsMultiStubEnabled(Context context, Boolean isMultiStubEnabled) {
		if (context == null)
			return;
		if (isMultiStubEnabled == null)
			isMultiStubEnabled = true;
		SharedPreferences.Editor editor = context.getSharedPreferences(COMMON_CONFIQ, Context.MODE_PRIVATE).edit();
		editor.putBoolean(IS_MULTI_STUB_ENABLED, isMultiStubEnabled);
		editor.apply();
	}

	/**
	 * A null context gives false, but an unset value gives true.
	 */
	public static boolean getIsMultiStubEnabled(Context context) {
		if (context==null) return false;
		SharedPreferences preferences =
				context.getSharedPreferences(COMMON_CONFIQ, Context.MODE_PRIVATE);
		return preferences.getBoolean(IS_MULTI_STUB_ENABLED, true);
	}


	public static void saveDeviceToken(Context context, String deviceToken) {
		SharedPreferences.Editor editor = context.getSharedPreferences(DEVICE_TOKEN_PREF, Context.MODE_PRIVATE).edit();
		editor.putString(DEVICE_TOKEN, deviceToken);
		editor.apply();
	}
	/**
	 * This copies five known keys from the map and ignores all other entries, including
	 * DEVICE_IMEI_NO. A null or empty map changes nothing. A key missing from the map is written
	 * as null, which SharedPreferences treats as removing that key.
	 */
	public static void saveAndroidDeviceInfo(Context context,HashMap<String,String>savedHashMap) {
		if(context==null||savedHashMap==null||savedHashMap.isEmpty())
		return;
		SharedPreferences.Editor editor = context.getSharedPreferences(DEVICEINFO_PREFRENCE, Context.MODE_PRIVATE).edit();
		editor.putString(DEVICE_NAME, savedHashMap.get(DEVICE_NAME));
		editor.putString(DEVICE_MODEL, savedHashMap.get(DEVICE_MODEL));
		editor.putString(DEVICE_SDKVERSION, savedHashMap.get(DEVICE_SDKVERSION));
		editor.putString(DEVICE_OSVERSION, savedHashMap.get(DEVICE_OSVERSION));
		editor.putString(DEVICE_MANUFACTURER, savedHashMap.get(DEVICE_MANUFACTURER));
		editor.apply();
	}
}
