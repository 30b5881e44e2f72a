/*
 * Wraps the Apache HTTP client in four blocking helpers, for GET, form POST, DELETE and multipart
 * upload, each returning the response body as a string. Every call builds a fresh client through
 * getHttpClient and shuts its connection manager down in a finally block, so no connection is
 * shared between calls. Status codes are not examined: whatever body arrives is returned, and
 * network errors propagate as exceptions. Because the calls block, on Android they must run off
 * the main thread.
 */
package com.rentelor.empclient.service;

import android.graphics.Bitmap;

import com.rentelor.empclient.util.ImageUtil;
import com.rentelor.empclient.util.InputStreamUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;

public class HttpClientService {

    /**
     * 通过get方式发送请求
     *
     * @param strURL 请求的网址
     * @return 返回从服务器端获取到的相应正文
     * @throws Exception
     */
    public static String executeHttpGet(String strURL) throws Exception {
        HttpClient client = getHttpClient();    //  创建HttpClient对象

        HttpGet request = new HttpGet();    //  创建GET请求

        /// 发送请求
        HttpResponse response;
        // URI parsing happens before the request is sent, so a malformed URL throws
        // URISyntaxException without any network traffic.
        request.setURI(new URI(strURL));
        try {
            response = client.execute(request);

            BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            try {
                StringBuffer  strBuffer = new StringBuffer("");
                String line;
                // readLine drops line breaks, so a multi-line body comes back joined into one
                // line.
                while((line = reader.readLine()) != null){
                    strBuffer.append(line);
                }

                return strBuffer.toString();
            } finally {
                reader.close();
            }
        } finally {
            // Shutting down the connection manager releases the socket even when execute or
            // reading throws.
            client.getConnectionManager().shutdown();
        }
    }

    /**
     * 发送post请求方法
     *
     * @param strURL 请求的地址
     * @param params 请求带上的键值对
     * @return
     * @throws Exception
     */
    public static String executeHttpPost(String strURL, Map<String,String> params) throws Exception {
        HttpClient client = getHttpClient();
        HttpPost post = new HttpPost(strURL);

        //  把params里的参数都加入表单
        List<NameValuePair> postParams = new ArrayList<NameValuePair>();
        // params must not be null; each entry becomes one UTF-8 form field.
        Set<String> paramsKey = params.keySet();
        for(String key : paramsKey)
            postParams.add(new BasicNameValuePair(key,params.get(key)));

        post.setEntity(new UrlEncodedFormEntity(postParams, "UTF-8"));
        String strResult;
        try {
            //  发送请求
            HttpResponse response = client.execute(post);
            //  得到应答的字符串
            strResult = InputStreamUtil.InputStreamToString(response.getEntity().getContent());
            // 取消请求
            post.abort();
        } finally {
            client.getConnectionManager().shutdown();
        }
        return strResult;
    }

    /**
     * 发送delete请求
     *
     * @param strURL 请求的地址
     * @return
     * @throws Exception
     */
    public static String executeHttpDelete(String strURL) throws Exception {
        HttpClient client = getHttpClient();
        HttpDelete delete = new HttpDelete(strURL);

        String strResult;
        try {
            //  发送请求
            HttpResponse response = client.execute(delete);
            // The body is read fully into a string before abort is called, so aborting does not
            // cut off the returned result.
            strResult = InputStreamUtil.InputStreamToString(response.getEntity().getContent());

            delete.abort(); //  取消请求
        } finally {
            client.getConnectionManager().shutdown();   // 关闭连接
        }
        return strResult;
    }

    /**
     * 发送带图片的表单请求
     *
     * @param strURL 请求的地址
     * @param params 请求时带上的属性键值对
     * @param imgParams 请求时带上的图片键值对
     * @return
     * @throws Exception
     */
    public static String executeHttpUpload(String strURL, Map<String,String> params, Map<String,Bitmap> imgParams) throws Exception {
        HttpClient client = getHttpClient();
        HttpPost post = new HttpPost(strURL);
        //  获取表单实体
        MultipartEntity entity = new MultipartEntity();

        Bitmap bm;
        byte[] data;
        // Images are optional: a null map or a null bitmap is skipped. Each image part uses its
        // map key as the field name and key + ".jpg" as the file name.
        if(imgParams != null){
            Set<String> imgKey = imgParams.keySet();
            for(String key : imgKey){
                bm = imgParams.get(key);
                if(bm != null){
                    data = ImageUtil.BitmapToBytes(bm);
                    entity.addPart(key, new ByteArrayBody(data, key + ".jpg"));
                }
            }
        }

        // Unlike imgParams, params is read unconditionally and must not be null; its values are
        // sent as UTF-8 text parts.
        Set<String> paramsKey = params.keySet();
        for(String key : paramsKey){
            entity.addPart(key,new StringBody(params.get(key), Charset.forName("UTF-8")));
        }

        post.setEntity(entity);
        String strResult;
        try {
            HttpResponse response = client.execute(post);
            strResult = InputStreamUtil.InputStreamToString(response.getEntity().getContent());

            post.abort(); //  取消请求
        } finally {
            client.getConnectionManager().shutdown();   // 关闭连接
        }
        return strResult;
    }

    /**
     * 创建一个HttpClient实例
     *
     * @return 返回创建的一个HttpClient实例
     */
    private static HttpClient getHttpClient(){
        //  创建HttpClient对象
        HttpClient client = new DefaultHttpClient();
        //  连接超时时间
        client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 20000);
        //  请求超时时间
        client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 60000);
        // The client allows 20 s to connect and 60 s of socket inactivity before timing out. Each
        // caller owns the client it gets and shuts it down itself.
        return client;
    }

}
