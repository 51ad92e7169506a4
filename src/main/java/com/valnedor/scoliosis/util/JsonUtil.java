/*
 * Converts between JSON text and Java string maps and lists using the platform's org.json classes.
 * The builders wrap the given collection in a JSONObject or JSONArray and print it. The parsers
 * catch JSONException and print its stack trace rather than throw it.
 */
package com.valnedor.scoliosis.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {


    /**
     * 将值是string类型的map集合转换成json String
     * @param map
     * @return
     */
    public static String MapToJsonString(Map<String,String> map){
        // Keys and values come from the map, and toString prints them as compact JSON;
        // MapToJsonString2 does the same for Object values.
        JSONObject object=new JSONObject(map);
        return object.toString();
    }

    /**
     * 将值是Object类型的map集合转换成json String
     * @param map
     * @return
     */
    public static String MapToJsonString2(Map<String,Object> map){
        JSONObject object=new JSONObject(map);
        return object.toString();
    }
    /**
     * 将一个列表转换成json String
     * @param list
     * @return
     */
    public static String ListToJsonString(List<String> list){
        JSONArray array=new JSONArray(list);
        return array.toString();
    }

    /**
     * 将json string转换成list string集合
     * @param json
     * @return
     */
    public static List<String> JsonToListString(String json) {
        List<String> array=new ArrayList<>();
        try {
            JSONArray jsonArray=new JSONArray(json);
            for(int i = 0;i < jsonArray.length();i++){
                // A non-string element gives its text form; a bad JSON string gives the elements
                // parsed so far.
                array.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array;
    }

    public static Map<String,String> StringToMap(String json){
        Map<String,String> map=new HashMap<>();
        // A null or unparsable json gives null rather than an empty map, while "{}" gives an empty
        // map. Non-string values come back as their text, so {"a":1} gives a mapped to "1".
        if(json!=null) {
            try {
                JSONObject object = new JSONObject(json);
                Iterator iterator= object.keys();
                String key="";
                while (iterator.hasNext()){
                    key= (String) iterator.next();
                    map.put(key,object.getString(key));
                }
                return map;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
