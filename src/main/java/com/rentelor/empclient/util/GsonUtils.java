/*
 * Keeps lazily built Gson instances and static helpers that turn JSON text into objects and back.
 * init has to run before fromJson, fromJsonList, fromJsonType, toJson or toJson2, because they all
 * use the gson field, which is null until then. dateGson reads and writes Date values as epoch
 * milliseconds, while formatGson writes them as datePattern text and reads milliseconds.
 * toJsonWithFormat builds its own Gson on each call and needs no init.
 */
package com.rentelor.empclient.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Gson的简单封装
 */
public class GsonUtils {
    /**
     * Plain Gson with no custom adapters, shared by every conversion helper below.
     */
    private volatile static Gson gson;
    // 解决Date类的序列化和反序列化
    public static Gson dateGson;
    private volatile static Gson formatGson;
    /**
     * Read only when formatGson is built, so a later change does not reach that instance.
     */
    private static String datePattern = "yyyy-MM-dd HH:mm:ss";


    /**
     * 初始化和获取Gson实例
     */
    public synchronized static void init() {
        // Each field is built at most once, so repeated init calls keep the existing instances.
        if (gson == null) {
            //防止重复加载
            synchronized (GsonUtils.class) {
                if (gson == null) {
                    gson = new Gson();
                }
            }
        }

        //处理日期
        if (dateGson == null) {
            synchronized (GsonUtils.class) {
                if (dateGson == null) {
                    GsonBuilder builder = new GsonBuilder();
                    // The serializer and deserializer registered for Date combine, one adapter
                    // writing and the other reading, and both take precedence over the
                    // DateFormat.LONG style.
                    builder.registerTypeAdapter(Date.class, new DateToLongSerializer()).setDateFormat(DateFormat.LONG);
                    builder.registerTypeAdapter(Date.class, new LongToDateDeserializer()).setDateFormat(DateFormat.LONG);
                    dateGson = builder.create();
                }
            }
        }

        //处理自定义日期格式
        if (formatGson == null) {
            synchronized (GsonUtils.class) {
                if (formatGson == null) {
                    GsonBuilder builder = new GsonBuilder();
                    // Same pairing as above, but writing goes through datePattern text.
                    builder.registerTypeAdapter(Date.class, new PatternDateSerializer(datePattern)).setDateFormat(DateFormat.LONG);
                    builder.registerTypeAdapter(Date.class, new DefaultDateDeserializer()).setDateFormat(DateFormat.LONG);
                    formatGson = builder.create();
                }
            }
        }
    }

    public static class DateToLongSerializer implements JsonSerializer {
        @Override
        public JsonElement serialize(Object arg0, Type type,
                                     JsonSerializationContext arg2) {
            return serializeDate((Date) arg0, type, arg2);
        }

        public JsonElement serializeDate(Date src, Type type,
                                         JsonSerializationContext arg2) {
            // A Date at 1500000000000 ms becomes the JSON number 1500000000000.
            return new JsonPrimitive(src.getTime());
        }
    }

    public static class LongToDateDeserializer implements JsonDeserializer {
        @Override
        public Date deserialize(JsonElement arg0, Type type, JsonDeserializationContext arg2)
                throws JsonParseException {
            return deserializeDate(arg0, type, arg2);
        }

        public Date deserializeDate(JsonElement arg0, Type type,
                                    JsonDeserializationContext arg2)
                throws JsonParseException {

            // Takes a JSON number or numeric string as epoch milliseconds; an object or array
            // makes getAsJsonPrimitive throw, and non-numeric text makes getAsLong throw
            // NumberFormatException.
            return new Date(arg0.getAsJsonPrimitive().getAsLong());
        }
    }

    //自定义日期序列化类
    public static class PatternDateSerializer implements JsonSerializer {
        String pattern;

        PatternDateSerializer(String pattern) {
            this.pattern = pattern;
        }

        @Override
        public JsonElement serialize(Object arg0, Type type, JsonSerializationContext arg2) {
            return serializeDate(((Date) arg0).getTime(), type, arg2);
        }

        public JsonElement serializeDate(Long src, Type type, JsonSerializationContext arg2) {
            return new JsonPrimitive(DateUtils.format3(new Date(src), pattern));
        }
    }

    //自定义默认日期反序列化类
    public static class DefaultDateDeserializer implements JsonDeserializer {

        @Override
        public Date deserialize(JsonElement arg0, Type type, JsonDeserializationContext arg2) throws JsonParseException {
            return deserializeDate(arg0, type, arg2);
        }

        public Date deserializeDate(JsonElement arg0, Type type,
                                    JsonDeserializationContext arg2)
                throws JsonParseException {

            // Reads only numeric milliseconds, like LongToDateDeserializer, so text in datePattern
            // form makes getAsLong throw NumberFormatException.
            return new Date(arg0.getAsJsonPrimitive().getAsLong());
        }
    }


    /**
     * 将Json转化成List
     *
     * @param json json字符串
     * @param type type的格式 例如：new TypeToken<List<T>>(){}.getType()
     * @param <T>  返回的集合的元素的类型
     * @return 返回集合结果
     */
    public static <T> ArrayList<T> fromJsonList(String json, Type type) {
        // The type has to describe a List, e.g. a TypeToken of List<T>; Gson builds such lists as
        // ArrayList, which the cast relies on. A null json gives null.
        List<T> list = gson.fromJson(json, type);
        return (ArrayList<T>) list;
    }

    /**
     * 将Json转化成指定类型的对象
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }


    /**
     * 将Json转化成指定类型的对象
     */
    public static <T> T fromJsonType(String json, Type clazz) {
        return gson.fromJson(json, clazz);
    }

    public static String toJson(Object o) {
        return gson.toJson(o);
    }

    public static <T> String toJson2(T o) {
        return gson.toJson(o);
    }


    public static <T> String toJsonWithFormat(T o, String format) {
        // A fresh Gson per call writes Date fields with the given pattern and leaves the shared
        // instances untouched.
        Gson gson = new GsonBuilder().setDateFormat(format).create();
        return gson.toJson(o);
    }
}
