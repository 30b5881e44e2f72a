/*
 * Builds request order ids from the current time plus random digits, and formats money to two
 * decimal places.
 */
package com.rentelor.empclient.apos;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class TransUtil {


      public static String getOrderId() {
            // Twelve timestamp digits (yyMMddHHmmss) plus eight random digits make a 20-digit id;
            // two calls in the same second differ only in the random part.
            return getCurrentTime()+getRandom(8);
        }

      public static String getRandom(int count) {
            final String ALLCHAR = "0123456789";
            Random random = new Random();
            StringBuffer sbBuffer = new StringBuffer();
            for (int i = 0; i < count; i++) {
              sbBuffer.append(ALLCHAR.charAt(random.nextInt(ALLCHAR.length())));
            }
            return sbBuffer.toString();
      }

      public static String getCurrentTime(){
        Date date=new Date();
        SimpleDateFormat df=new SimpleDateFormat("yyMMddHHmmss");//设置日期格式
        return df.format(date);
      }

      // 格式化金钱
      public static String getFormatAmount(Double input) {
            // Null gives "0.00"; 5.0 gives "5.00".
            if (input== null) return "0.00";
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            return decimalFormat.format(input);
      }

}
