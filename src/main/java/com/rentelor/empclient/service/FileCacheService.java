/*
 * Keeps text caches and a user-info properties file under one directory on external storage. The
 * directory is created when the class first loads. Each write first goes through
 * checkAndCreateFile, so missing parent folders and the file itself exist before a stream opens.
 * Freshness is judged only by the file's last-modified time against a thirty-minute window, so
 * callers decide whether to reload by calling checkCacheFileIsExpired before readCacheFile. I/O
 * failures are logged and swallowed rather than thrown.
 */
package com.rentelor.empclient.service;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.http.util.EncodingUtils;

public class FileCacheService {

    public static String CACHE_DIR = Environment.getExternalStorageDirectory() + "/boka/.cache_e/";
    /**
     * Thirty minutes in milliseconds: 1000 * 60 * 30 = 1,800,000.
     */
    public static final long CACHE_FILE_TIMEOUT = 1000 * 60 * 30; //  缓存文件超时时间，半个小时无改动

    static {
        // Runs once when the class loads. A failed mkdirs is not reported here; checkAndCreateFile
        // tries again to create the parent when a file is written.
        File cacheDir  = new File(CACHE_DIR);
        if(!cacheDir.exists()) cacheDir.mkdirs();
    }

    public static boolean bUserChanged = false; //  用于标记用户是否更换过账号

    public static String TAG = FileCacheService.class.getSimpleName();

    public static String GDM01_CACHE = CACHE_DIR + "GDM01.cache";
    public static String GFM01_CACHE = CACHE_DIR + "GFM01.cache";
    public static String GSM01_CACHE = CACHE_DIR + "GSM01.cache";
    public static String GSM02_CACHE = CACHE_DIR + "GSM02.cache";
    public static String GAM10_CACHE = CACHE_DIR + "GAM10.cache";
    public static String HAM01_CACHE = CACHE_DIR + "HAM01.cache";
    public static String EMP_INFO_CACHE = CACHE_DIR + "EMP_INFO.cache";
    public static String USER_INFO_CACHE = CACHE_DIR + "USERINFO.properties";
    public static String DEPLOYMENT_CACHE = CACHE_DIR + "DEPLOYMENT_CACHE.cache";

    /**
     * A missing path or a directory counts as expired, so the caller reloads. For example, a file
     * changed 10 minutes ago gives 600,000 ms, below 1,800,000, so it is still fresh; at 30
     * minutes or more it is expired.
     */
    public static boolean checkCacheFileIsExpired(String fileName){
        File file = new File(fileName);
        if (file.exists() && file.isFile()) {
            //  距离文件最后修改的时长
            long expiredTime = System.currentTimeMillis() - file.lastModified();
            Log.d(TAG, file.getAbsolutePath() + ",  expiredTime: " + (expiredTime / 1000) + "  s");
            if (expiredTime < CACHE_FILE_TIMEOUT) {
                //  未超期
                return false;
            } else {
                //  已超期
                return true;
            }
        }
        return true;
    }

    /**
     * Returns false only when the parent directory or the file cannot be created. An existing file
     * is left untouched.
     */
    public static boolean checkAndCreateFile(String fileName){
        File file = new File(fileName); //  判断目标文件所在的目录是否存在
        if (!file.getParentFile().exists()) {
            //  如果目标文件所在的目录不存在，则创建父目录
            Log.d(TAG, "目标文件所在路径不存在，准备创建。。。");
            if (!file.getParentFile().mkdirs()) {
                Log.e(TAG, "创建目录文件所在的目录[ " + file.getName() + " ]失败！");
                return false;
            }
        }
        //  判断目标文件是否存在
        if(!file.exists()){
            try {
                //  如果目标文件不存在，则创建
                file.createNewFile();
            } catch (IOException e) {
                Log.e(TAG, "创建目标文件[ " + fileName + " ]失败！");
                return false;
            }
        }
        return true;
    }

    /**
     * Overwrites the whole file with the UTF-8 bytes of content. If the file cannot be prepared,
     * nothing is written, and any exception is only logged.
     */
    public static void saveCacheFile(String fileName,String content){
        try{
            if(checkAndCreateFile(fileName)) {
                FileOutputStream fout = new FileOutputStream(fileName);
                try {
                    byte[] bytes = content.getBytes("UTF-8");
                    fout.write(bytes);
                } finally {
                    fout.close();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "创建目标文件[ " + fileName + " ]失败！");
        }
    }

    /**
     * Returns the trimmed UTF-8 text, or an empty string if the file is missing or unreadable. The
     * buffer is sized from available() and filled by one read call.
     */
    public static String readCacheFile(String fileName){
        //  读取缓存文件
        String retStr = "";
        try {
            FileInputStream fin = new FileInputStream(fileName);
            try {
                int length = fin.available();
                byte[] buffer = new byte[length];
                fin.read(buffer);
                retStr = EncodingUtils.getString(buffer, "UTF-8");
            } finally {
                fin.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retStr.trim();
    }

    /**
     * Read-modify-write: all existing keys are loaded first, then one key is set and the whole
     * table is written back.
     */
    public static void saveUserInfo(String key,String value){
        Properties prop = new Properties();
        OutputStream fos;
        try {
            if(checkAndCreateFile(USER_INFO_CACHE)) {
                InputStream fis = new FileInputStream(USER_INFO_CACHE);
                try {
                    //  从输入流中读取属性列表（键和元素对）
                    prop.load(fis);
                } finally {
                    //  关闭资源
                    fis.close();
                }
                // The output stream opens only after the input has been loaded and closed, because
                // opening it truncates the file. In the other order, every stored key would be
                // lost.
                fos = new FileOutputStream(USER_INFO_CACHE);
                //  调用 Hashtable 的方法 setProperty
                prop.setProperty(key, value);
                try {
                    //  以适合使用 load 方法加载到 Properties 表中的格式，保存此 Properties 表中的属性列表
                    prop.store(fos, "Update '" + key + "' value");
                } finally {
                    fos.close();
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "Visit " + USER_INFO_CACHE + " for updating " + key + " value error");
        }
    }

    /**
     * Copies every property into a plain String map. A missing file gives an empty map, and the
     * result is never null.
     */
    public static Map<String,String> getUserInfo(){
        Properties prop = new Properties();
        Map<String,String> propMap = new HashMap<String,String>();
        InputStream in ;
        try {
            in = new FileInputStream(USER_INFO_CACHE);
            try {
                prop.load(in);
                Set<Object> keyset = prop.keySet();
                for(Object object : keyset){
                    propMap.put(object.toString(), prop.getProperty(object.toString()).toString());
                }
            } finally {
                in.close();
            }
            return propMap;
        } catch (FileNotFoundException e) {
            Log.e(TAG, "getUserInfo : Properties not find!");
        } catch (IOException e) {
            Log.e(TAG, "getUserInfo : IOException!");
        }
        return propMap;
    }
}
