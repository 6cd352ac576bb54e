/*
 * Sends form-encoded POST requests and returns the whole response body as one string. doPost does
 * the blocking exchange and turns any failure into a fixed JSON error body, so callers always get
 * parseable text. doPostAsyn runs doPost on a new thread and hands the result to a CallBack.
 */
package cn.prirarex.soap;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
    /**
     * Used for both connect and read timeouts, 5 * 1000 = 5000 ms each, so a stalled request fails
     * after about five seconds per phase.
     */
    private static final int TIMEOUT_IN_MILLIS = 5 * 1000;
    private static final String message = "{\"data\":null,\"message\":\"网络连接超时!\",\"success\":false}";

    public interface CallBack {
        void onRequestComplete(String result);
    }

    
    /**
     * Returns at once after starting the thread. The callback then runs on that background thread,
     * not the caller's thread. A null callback just discards the result.
     */
    public static void doPostAsyn(final String urlStr, final String params, final CallBack callBack) throws Exception
    {
        new Thread() {
            @SuppressWarnings("static-access")
			public void run() {
                try {
                    String result = doPost(urlStr, params);
                    if (callBack != null) {
                        callBack.onRequestComplete(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
    
    
    /**
     * Blocks the calling thread. A body is written only when param is non-blank; the response is
     * then read as UTF-8.
     */
    public static String doPost(String url, String param) {
		Log.e("-url", "url="+url+",参数="+param);
        PrintWriter out = null;
        BufferedReader in = null;
        String result = "";
        try {
            URL realUrl = new URL(url);
            // 打开和URL之间的连接
            HttpURLConnection conn = (HttpURLConnection) realUrl.openConnection();
            // 设置通用的请求属性
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestProperty("Accept-Charset", "UTF-8");
            conn.setRequestProperty("contentType", "UTF-8");
            conn.setUseCaches(false); 
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setReadTimeout(TIMEOUT_IN_MILLIS);
            conn.setConnectTimeout(TIMEOUT_IN_MILLIS);
            // 获取URLConnection对象对应的输出流
            if (param != null&& !param.trim().equals("")) {
                // Runs only for a non-blank param. Opening the output stream here commits the
                // request, so all request properties must be set above.
                out = new PrintWriter(conn.getOutputStream());
                Log.e("     conn.getURL().toString()=", conn.getURL().toString());
                out.print(param);
                // flush输出流的缓冲
                out.flush();
                // This status check only logs; a non-200 code does not change the flow here.
                if(conn.getResponseCode()==200)
                  Log.e("----res---", "服务器已成功处理了请求");
            }
            // 定义BufferedReader输入流来读取URL的响应
            in = new BufferedReader(new InputStreamReader(conn.getInputStream(),"UTF-8"));
            String line="";
            // Lines are joined with no separator, so a response of "a\nb" becomes "ab".
            while ((line = in.readLine()) != null) {
                result += line;
            }
            Log.e(" dopost---------try", "result="+result);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a timeout, bad URL or an error status that makes getInputStream
            // throw, yields this body with success false and data null.
            result = message;
            Log.e(" dopost---------catch", "result="+result);
        } finally { // 使用finally块来关闭输出流、输入流
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                // A failure while closing also overwrites a result that was already read.
                result = message;
            }
            Log.e(" dopost---------finally", "result="+result);
        }
        Log.e(" dopost---------end", "result="+result);
        return result;
    }
}
