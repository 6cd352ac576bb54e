/*
 * Wraps each server endpoint in a static method. Each one builds a form-urlencoded body, posts it
 * with HttpUtils.doPost and parses the JSON reply into an entity. The top-level "success" and
 * "message" go onto the entity, and payload fields under "data" are read only when success is
 * true, except in order submit. Parsing errors are caught inside each method and never thrown. So
 * the result is null if parsing fails before the entity is created, or a partly filled entity if
 * it fails later. Missing optional fields default to 0 for optInt, "" for optString and NaN for
 * optDouble.
 */
package cn.prirarex.soap;

import android.util.Log;

import cn.prirarex.entity.AdderssAddEntity;
import cn.prirarex.entity.MemberBaseEntity;
import cn.prirarex.entity.MessageEntity;
import cn.prirarex.entity.OrderSubmitEntity;
import cn.prirarex.entity.OrdersEntity;
import cn.prirarex.entity.VerificationCodeEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonEntity {

	/**
	 * 表单参数值编码 (UTF-8)
	 */
	private static String encode(String value) {
		try {
			// String.valueOf turns a null argument into the text "null", so a null phone is sent
			// as "phone=null". URLEncoder turns spaces into "+", e.g. "a b" becomes "a+b".
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	/**
	 * 创建用户验证码记录信息
	 * @param phone 手机号
	 * @return 
	 * @throws JSONException
	 */
	public static VerificationCodeEntity JsVerificationCodeInfo(String phone) throws JSONException
	{
		VerificationCodeEntity datas = null;
		String joson = "";
		try {
			String str = "phone=" + encode(phone);
			// Blocks on the network. When the request fails, doPost's fallback body has success
			// false, so the entity comes back with success false and that fallback message.
			joson = HttpUtils.doPost(SoapUrl.VerificationCodeIps, str);
			JSONObject object = new JSONObject(joson);
			Log.e("--WQMR--接收用户推广记录", "object="+object);
			
			boolean success = object.getBoolean("success");	
			String message = object.getString("message");	
			datas = new VerificationCodeEntity();		
			datas.setSuccess(success);
			datas.setMessage(message);
			// "data" must be an object when success is true. If it is missing, a JSONException
			// leaves the entity with only success and message set.
			if(success)
			{
				JSONObject obj = object.getJSONObject("data");
				MemberBaseEntity member = new MemberBaseEntity();
				member.setId(obj.optInt("id"));
				member.setPhone(obj.optString("phone"));
				member.setRegTime(obj.optString("regTime"));
				member.setMoney(obj.optString("money"));
				member.setStatus(obj.optInt("status"));
				datas.setBaseEntity(member);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			
		}
		// Null only when the reply is not JSON or lacks "success" or "message".
		return datas;
	}
	
	
	/**
	 * 用户添加收获地址信息
	 * @param phone 手机号
	 * @param conName 常用名
	 * @param conPhone 常用电话
	 * @param city 收货城市
	 * @param area 收货地区
	 * @param address 详细地址
	 * @return 
	 * @throws JSONException
	 */
	public static AdderssAddEntity JsAdderssAddInfo(String phone,String conName,String conPhone,String city,String area,String address) throws JSONException
	{
		AdderssAddEntity datas = null;
		String joson = "";
		try {
			// Each value is URL-encoded separately, so characters like "&" or "=" in an address
			// cannot split the form into extra fields.
			String str = "phone=" + encode(phone)
					+ "&conName=" + encode(conName)
					+ "&conPhone=" + encode(conPhone)
					+ "&city=" + encode(city)
					+ "&area=" + encode(area)
					+ "&address=" + encode(address);
			joson = HttpUtils.doPost(SoapUrl.AdderssAddIps, str);
			JSONObject object = new JSONObject(joson);
			Log.e("", "joson="+joson);
			
			boolean success = object.getBoolean("success");	
			String message = "";
			// This inner catch lets a reply with no "message" still produce an entity, with
			// message left as "".
			try {
				message = object.getString("message");	
			} catch (Exception e) {e.printStackTrace();}
			
			datas = new AdderssAddEntity();		
			datas.setSuccess(success);
			datas.setMessage(message);
			if(success)
			{
				JSONObject obj = object.getJSONObject("data");
				datas.setId(obj.optInt("id"));	
				datas.setCity(obj.optString("city"));	
				datas.setArea(obj.optString("area"));
				datas.setAddress(obj.optString("address"));	
				datas.setConPhone(obj.optString("conPhone"));
				datas.setConName(obj.optString("conName"));
				datas.setDefaults(obj.optString("default"));	
				
				// "member" is required. If it is absent, the returned entity keeps the address
				// fields already set above but has no member.
				JSONObject obj1 = obj.getJSONObject("member");
				MemberBaseEntity member = new MemberBaseEntity();
				member.setId(obj1.optInt("id"));
				member.setPhone(obj1.optString("phone"));
				member.setRegTime(obj1.optString("regTime"));
				member.setMoney(obj1.optString("money"));
				member.setStatus(obj1.optInt("status"));
				datas.setMember(member);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return datas;
	}
	
	/**
	 * 设置用户默认收获地址信息
	 * @param id 选中默认地址ID
	 * @param phone 手机号
	 * @return
	 * @throws JSONException
	 */
	public static MessageEntity JsAdderssSetDefaultInfo(int id, String phone) throws JSONException
	{
		MessageEntity datas = null;
		String joson = "";
		try {
			// The int id is decimal digits, which need no URL encoding. The phone still goes
			// through encode.
			String str = "id=" + id
					+ "&phone=" + encode(phone);
			joson = HttpUtils.doPost(SoapUrl.AdderssSetDefaultIps, str);
			JSONObject object = new JSONObject(joson);
			Log.e("--WQMR--接收用户推广记录", "object="+object);
			
			boolean success = object.getBoolean("success");	
			String message = "";
			try {
				message = object.getString("message");
			} catch (Exception e) {e.printStackTrace();}
			datas = new MessageEntity();		
			datas.setSuccess(success);
			datas.setMessage(message);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return datas;
	}
	
	/**
	 * 查询用户默认收获地址信息 
	 * @param phone 手机号
	 * @return
	 * @throws JSONException
	 */
	public static AdderssAddEntity JsAdderssGetDefaultInfo(String phone) throws JSONException
	{
		AdderssAddEntity datas = null;
		String joson = "";
		try {
			String str = "phone=" + encode(phone);
			joson = HttpUtils.doPost(SoapUrl.AdderssGetDefaultIps, str);
			JSONObject object = new JSONObject(joson);
			Log.e("--WQMR--接收用户推广记录", "object="+object);
			
			// No message is read here, so even on failure the entity's message is never set by
			// this method.
			boolean success = object.getBoolean("success");	
			
			datas = new AdderssAddEntity();		
			datas.setSuccess(success);
			// When the network fails, the fallback body has success false, so the caller gets an
			// entity with success false and no address data.
			if(success)
			{
				JSONObject obj = object.getJSONObject("data");
				datas.setId(obj.optInt("id"));	
				datas.setCity(obj.optString("city"));	
				datas.setArea(obj.optString("area"));
				datas.setAddress(obj.optString("address"));	
				datas.setConPhone(obj.optString("conPhone"));
				datas.setConName(obj.optString("conName"));
				datas.setDefaults(obj.optString("default"));	
				
				JSONObject obj1 = obj.getJSONObject("member");
				MemberBaseEntity member = new MemberBaseEntity();
				member.setId(obj1.optInt("id"));
				member.setPhone(obj1.optString("phone"));
				member.setRegTime(obj1.optString("regTime"));
				member.setMoney(obj1.optString("money"));
				member.setStatus(obj1.optInt("status"));
				datas.setMember(member);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("JsonEntity", "JsAdderssGetDefaultInfo JSONException");
		}
		return datas;
	}

	/**
	 * 查询用户收获地址列表
	 * @param phone 手机号
	 * @return
	 * @throws JSONException
	 */
	public static List<AdderssAddEntity> JsAdderssGetListInfo(String phone) throws JSONException
	{
		List<AdderssAddEntity> datas = null;
		String joson = "";
		try {
			String str = "phone=" + encode(phone);
			joson = HttpUtils.doPost(SoapUrl.AdderssGetListIps, str);
			JSONObject object = new JSONObject(joson);
			Log.e("--WQMR--接收用户推广记录", "object="+object);
			
			boolean success = object.getBoolean("success");	
			String message = "";
			try {
				message = object.getString("message");
			} catch (Exception e) {e.printStackTrace();}
			// The list stays null when success is false. A success reply with an empty "data"
			// array gives an empty list, not null.
			if(success)
			{
				datas = new ArrayList<AdderssAddEntity>();
				JSONArray obj = object.getJSONArray("data");
				JSONObject obj1;
				// Every entry copies the top-level success and message, so each element carries
				// the same status.
				for (int i = 0; i < obj.length(); i++) {
					obj1 = obj.getJSONObject(i);
					
					AdderssAddEntity entity_s = new AdderssAddEntity();	
					entity_s.setSuccess(success);
					entity_s.setMessage(message);
					entity_s.setId(obj1.optInt("id"));	
					entity_s.setCity(obj1.optString("city"));	
					entity_s.setArea(obj1.optString("area"));
					entity_s.setAddress(obj1.optString("address"));	
					entity_s.setConPhone(obj1.optString("conPhone"));
					entity_s.setConName(obj1.optString("conName"));
					entity_s.setDefaults(obj1.optString("default"));	
					
					// A missing "member" on entry i throws and ends the loop. The method then
					// returns the list holding only entries 0 to i-1, because datas was already
					// assigned.
					JSONObject obj2 = obj1.getJSONObject("member");
					MemberBaseEntity member = new MemberBaseEntity();
					member.setId(obj2.optInt("id"));
					member.setPhone(obj2.optString("phone"));
					member.setRegTime(obj2.optString("regTime"));
					member.setMoney(obj2.optString("money"));
					member.setStatus(obj2.optInt("status"));
					entity_s.setMember(member);
					datas.add(entity_s);
				}
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return datas;
	}

	/**
	 * 根据收获地址ID删除用户收获地址信息
	 * @param id 收获地址ID
	 * @return
	 * @throws JSONException
	 */
	public static MessageEntity JsAdderssDeleteInfo(int id) throws JSONException
	{
		MessageEntity datas = null;
		String joson = "";
		try {
			// A missing "message" here throws and makes the method return null, unlike the
			// set-default method, which tolerates it.
			String str = "id=" + id;
			joson = HttpUtils.doPost(SoapUrl.AdderssDeleteIps, str);
			JSONObject object = new JSONObject(joson);
			Log.e("--WQMR--接收用户推广记录", "object="+object);
			
			boolean success = object.getBoolean("success");	
			String message = object.getString("message");	
			datas = new MessageEntity();		
			datas.setSuccess(success);
			datas.setMessage(message);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return datas;
	}

	/**
	 * 提交订单
	 * @param param 订单参数体
	 * @return
	 * @throws JSONException
	 */
	public static OrdersEntity JsOrdersSubmitInfo(OrderSubmitEntity param) throws JSONException
	{
		OrdersEntity datas = null;
		String joson = "";
		try {
			// The order JSON is built by hand. Count and money fields are wrapped in quotes as
			// strings, while text fields go through JSONObject.quote so quotes and backslashes
			// inside them are escaped. The empty-string prefix turns a null field into the quoted
			// text "null".
			String param_1 = "{\"longShoesNum\":\"" + param.getLongShoesNum() + "\","
					+ "\"shoesNum\":\"" + param.getShoesNum() + "\","
					+ "\"shortShoesNum\":\"" + param.getShortShoesNum() + "\","
					+ "\"bagNum\":\"" + param.getBagNum() + "\","
					+ "\"conPhone\":" + JSONObject.quote("" + param.getConPhone()) + ","
					+ "\"conName\":" + JSONObject.quote("" + param.getConName()) + ","
					+ "\"area\":" + JSONObject.quote("" + param.getArea()) + ","
					+ "\"address\":" + JSONObject.quote("" + param.getAddress()) + ","
					+ "\"clothsNum\":\"" + param.getClothsNum() + "\","
					+ "\"nursMoney\":\"" + param.getNursMoney() + "\","
					+ "\"phone\":" + JSONObject.quote("" + param.getPhone()) + ","
					+ "\"ballShoesNum\":\"" + param.getBallShoesNum() + "\","
					+ "\"shipMoney\":\"" + param.getShipMoney() + "\","
					+ "\"orderMoney\":\"" + param.getOrderMoney() + "\""
					+ "}";
			// The whole JSON text is sent as one URL-encoded form field named "param".
			String str = "param=" + encode(param_1);
			joson = HttpUtils.doPost(SoapUrl.OrdersSubmitIps, str);
			JSONObject object = new JSONObject(joson);
			Log.e("--WQMR--接收用户推广记录", "object="+object);
			
			boolean success = object.getBoolean("success");	
			String message = object.getString("message");	
			datas = new OrdersEntity();		
			datas.setSuccess(success);
			datas.setMessage(message);

			// This read is not guarded by success. On the network fallback, "data" is null, so
			// getJSONObject throws and the caller gets an entity with only success and message
			// set.
			JSONObject obj = object.getJSONObject("data");
			datas.setId(obj.optInt("id"));
			datas.setOrderNumber(obj.optString("orderNumber"));
			datas.setConPhone(obj.optString("conPhone"));
			datas.setConName(obj.optString("conName"));
			datas.setArea(obj.optString("area"));
			datas.setAddress(obj.optString("address"));
			datas.setShipName(obj.optString("shipName"));
			// optDouble yields NaN, not 0, when the money field is missing or not numeric.
			datas.setShipMoney(obj.optDouble("shipMoney"));
			datas.setShipStatus(obj.optString("shipStatus"));
			datas.setPayState(obj.optString("payState"));
			datas.setOrderTime(obj.optString("orderTime"));
			datas.setOrderMoney(obj.optDouble("orderMoney"));
			datas.setNursMoney(obj.optDouble("nursMoney"));
			datas.setOrderStatus(obj.optString("orderStatus"));
			datas.setBagNum(obj.optInt("bagNum"));
			datas.setClothsNum(obj.optInt("clothsNum"));
			datas.setShoesNum(obj.optInt("shoesNum"));
			datas.setBallShoesNum(obj.optInt("ballShoesNum"));
			datas.setShortShoesNum(obj.optInt("shortShoesNum"));
			datas.setLongShoesNum(obj.optInt("longShoesNum"));
			
			datas.setBagBest(obj.optInt("bagBest"));
			datas.setClothsBest(obj.optInt("clothsBest"));
			datas.setShoesBest(obj.optInt("shoesBest"));
			datas.setBallShoesBest(obj.optInt("ballShoesBest"));
			datas.setShortShoesBest(obj.optInt("shortShoesBest"));
			datas.setLongShoesBest(obj.optInt("longShoesBest"));
			
			// The member is read last, so a missing "member" still leaves every order field above
			// already filled in.
			JSONObject obj1 = obj.getJSONObject("member");
			MemberBaseEntity member = new MemberBaseEntity();
			member.setId(obj1.optInt("id"));
			member.setPhone(obj1.optString("phone"));
			member.setRegTime(obj1.optString("regTime"));
			member.setMoney(obj1.optString("money"));
			member.setStatus(obj1.optInt("status"));
			datas.setMember(member);
		} catch (JSONException e) {
			Log.e("", "提交订单异常 = " + e.getMessage());
			e.printStackTrace();
		}
		// Null when the reply is not JSON or lacks "success" or "message". Otherwise an entity
		// that may be only partly filled.
		return datas;
	}

	/**
	 * 根据用户手机查询订单列表
	 * @param phone 手机号
	 * @return
	 * @throws JSONException
	 */
	public static List<OrdersEntity> JsOrdersListInfo(String phone) throws JSONException
	{
		List<OrdersEntity> datas = null;
		String joson = "";
		try {
			String str = "phone=" + encode(phone);
			joson = HttpUtils.doPost(SoapUrl.OrdersListIps, str);
			JSONObject object = new JSONObject(joson);
			Log.e("--WQMR--接收用户推广记录", "object="+object);
			
			boolean success = object.getBoolean("success");	
			String message = object.getString("message");	
			// The message is read before this check with getString. So a reply without "message"
			// returns null even when success is true.
			if(success)
			{
				datas = new ArrayList<OrdersEntity>();
				JSONArray obj = object.getJSONArray("data");
				JSONObject obj1;
				for (int i = 0; i < obj.length(); i++) {
					obj1 = obj.getJSONObject(i);
					
					OrdersEntity entity_s = new OrdersEntity();
					entity_s.setSuccess(success);
					entity_s.setMessage(message);
					entity_s.setId(obj1.optInt("id"));
					entity_s.setOrderNumber(obj1.optString("orderNumber"));
					entity_s.setShipName(obj1.optString("shipName"));
					entity_s.setAddress(obj1.optString("address"));
					entity_s.setConPhone(obj1.optString("conPhone"));
					entity_s.setConName(obj1.optString("conName"));
					entity_s.setShipMoney(obj1.optDouble("shipMoney"));
					entity_s.setShipStatus(obj1.optString("shipStatus"));
					entity_s.setPayState(obj1.optString("payState"));
					entity_s.setOrderTime(obj1.optString("orderTime"));
					entity_s.setOrderMoney(obj1.optDouble("orderMoney"));
					entity_s.setNursMoney(obj1.optDouble("nursMoney"));
					entity_s.setOrderStatus(obj1.optString("orderStatus"));
					entity_s.setBagNum(obj1.optInt("bagNum"));
					entity_s.setClothsNum(obj1.optInt("clothsNum"));
					entity_s.setShoesNum(obj1.optInt("shoesNum"));
					entity_s.setBallShoesNum(obj1.optInt("ballShoesNum"));
					entity_s.setShortShoesNum(obj1.optInt("shortShoesNum"));
					entity_s.setLongShoesNum(obj1.optInt("longShoesNum"));
					
					entity_s.setBagBest(obj1.optInt("bagBest"));
					entity_s.setClothsBest(obj1.optInt("clothsBest"));
					entity_s.setShoesBest(obj1.optInt("shoesBest"));
					entity_s.setBallShoesBest(obj1.optInt("ballShoesBest"));
					entity_s.setShortShoesBest(obj1.optInt("shortShoesBest"));
					entity_s.setLongShoesBest(obj1.optInt("longShoesBest"));
					
					JSONObject obj2 = obj1.getJSONObject("member");
					MemberBaseEntity member = new MemberBaseEntity();
					member.setId(obj2.optInt("id"));
					member.setPhone(obj2.optString("phone"));
					member.setRegTime(obj2.optString("regTime"));
					member.setMoney(obj2.optString("money"));
					member.setStatus(obj2.optInt("status"));
					entity_s.setMember(member);
					datas.add(entity_s);
				}
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return datas;
	}

	/**
	 * 根据手机号、订单号取消订单
	 * @param orderNo 订单号
	 * @param phone 手机号
	 * @return
	 * @throws JSONException
	 */
	public static MessageEntity JsOrdersCancelInfo(String orderNo,String phone) throws JSONException
	{
		MessageEntity datas = null;
		String joson = "";
		try {
			// Both values are encoded, so an order number containing "&" stays inside its own
			// field.
			String str = "orderNo=" + encode(orderNo)
					+ "&phone=" + encode(phone);
			joson = HttpUtils.doPost(SoapUrl.OrdersCancelIps, str);
			JSONObject object = new JSONObject(joson);
			Log.e("--WQMR--接收用户推广记录", "object="+object);
			
			boolean success = object.getBoolean("success");	
			String message = object.getString("message");	
			datas = new MessageEntity();		
			datas.setSuccess(success);
			datas.setMessage(message);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Null when the reply is not JSON or lacks "success" or "message". Otherwise success and
		// message are copied straight from the server.
		return datas;
	}
}
