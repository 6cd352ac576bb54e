/*
 * Holds shared integer codes for async results, refreshes, screen switches, paging and selections,
 * plus the number of items per page for paged loading. The codes are all distinct values between
 * 0x1232 and 0x1258, so a receiver can tell each case apart by its value alone.
 */
package cn.prirarex.util;

public class MarkUtil {
	/*异步请求成功*/
	public static final int MSG_SUCCESS		= 0x1234;
	/*异步请求失败*/
	public static final int MSG_ERROR		= 0x1236;
	/*刷新*/
	public static final int MSG_REFRESH     = 0x1237;
	/*界面切换*/
	public static final int MSG_SWITCH      = 0x1232;
	
	/*每页条数*/
	public static final int pageSize       = 10;
	/*网络异常**/
	public static final int NET_EXCEPTION  = 0x1244;//读取网络异常
	/*分页*/
	public static final int MSG_PAGE_ADD   = 0x1246;  //分页加载信息
	/*界面切换1*/
	public static final int MSG_SWITCH_1 = 0x1247;
	/*界面切换2*/
	public static final int MSG_SWITCH_2 = 0x1248;
	/*界面切换3*/
	public static final int MSG_SWITCH_3 = 0x1249;
	
	public static final int ORDER_CODE     = 0x1250;
	/*选择服务器的编码值*/
	public static final int SELECT_SERVER_CODE = 0x1252;
	/**地址添加**/
	public static final int SELECT_NEW_ADD = 0x1256;
	
	/**
	 * Like the other codes, this value must stay distinct from every other code here.
	 */
	public static final int MYORDER_ADDRESS_FILL_ACTIVIITY = 0x1258;

}
