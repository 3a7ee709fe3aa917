/*
 * Gives a typed, read-only view of a map produced by parsing a response. Each getter throws
 * ApiException 405 when the key is absent or maps to null, then casts the value directly, so a
 * value of the wrong type throws ClassCastException instead. optString returns null in place of
 * the 405.
 */
package com.lanrevan.request;

import com.lanrevan.sdk.exception.ApiException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MapResult {

	  /**
	   * Holds the map exactly as passed in, with no copy.
	   */
	  private final Map map;

	    /**
	     * The constructor is package-private, so instances can only be created inside this
	     * package.
	     */
	    MapResult(Map map) {
	        this.map = map;
	    }

	    public String getString(String key) throws ApiException {
	        Object obj = this.map.get(key);
	        if(obj == null) throw new ApiException(405, "key: " + key + " not exsits");
	        return (String) obj;
	    }
	    /**
	     * Expects the value at key to be a JSONArray of objects, using each object's param field
	     * as the key and its param2 field as the value. The result always starts with "0" mapped
	     * to "0". For example, [{"id":"7","name":"Gold"}] read with "id" and "name" gives
	     * {"0":"0","7":"Gold"}. Any failure stops the loop and returns the entries read so far.
	     */
	    public HashMap<String, String> getJsonMap(String key,String param,String param2) throws ApiException {
	        Object obj = this.map.get(key);
	        if(obj == null) throw new ApiException(405, "key: " + key + " not exsits");
	        HashMap<String,String> jsonmap = new HashMap<String,String>();
	        jsonmap.put("0", "0");
	        // 需要处理数据
			try {
				JSONArray responses = (JSONArray)obj;
				for(int i=0;i<responses.length();i++){				
					 String str    = responses.get(i).toString();
					 JSONTokener jsonParser = new JSONTokener(str); 
					 JSONObject json = (JSONObject) jsonParser.nextValue();		
					 String jsonid=json.getString(param);
					 String jsonname=json.getString(param2);
					 jsonmap.put(jsonid, jsonname);
				}
			} catch (Exception e) {				
				System.out.println("ssss");		
			}
	        return jsonmap;
	    }
	    public String optString(String key) {
	        Object obj = this.map.get(key);
	        return obj == null ? null : (String) obj;
	    }

	    /**
	     * The value must be a boxed Integer; a Long or String throws ClassCastException, not
	     * ApiException.
	     */
	    public int getInt(String key) throws ApiException {
	        Object obj = this.map.get(key);
	        if(obj == null) throw new ApiException(405, "key: " + key + " not exsits");
	        return (Integer) obj;
	    }

	    public boolean getBoolean(String key) throws ApiException {
	        Object obj = this.map.get(key);
	        if(obj == null) throw new ApiException(405, "key: " + key + " not exsits");
	        return (Boolean) obj;
	    }

	    public Object get(String key) throws ApiException {
	        Object obj = this.map.get(key);
	        if(obj == null) throw new ApiException(405, "key: " + key + " not exsits");
	        return obj;
	    }

	    @Override
	    public String toString() {
	        return "MapResult [map=" + this.map + "]";
	    }

	
}
