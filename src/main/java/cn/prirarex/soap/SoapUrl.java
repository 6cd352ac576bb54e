package cn.prirarex.soap;

/**
 * 所有方法URL地址字符串集合
 */
public class SoapUrl {
	//基本服务地址
	public static String base = System.getProperty("shop.base", "http://www.shop.example/");
	
	//创建用户验证码记录信息地址
	public static String VerificationCodeIps = base + "app/sendVerCode";
	//用户添加收获地址信息地址
	public static String AdderssAddIps = base + "app/addAddress";
	//设置用户默认收获地址信息地址
	public static String AdderssSetDefaultIps = base + "app/setDefaultAddress";
	//查询用户默认收获地址信息 地址
	public static String AdderssGetDefaultIps = base + "app/getDefaultAddress";
	//查询用户收获地址列表地址
	public static String AdderssGetListIps = base + "app/getAddressList";
	//根据收获地址ID删除用户收获地址信息地址
	public static String AdderssDeleteIps = base + "delAddress";
	//提交订单地址
	public static String OrdersSubmitIps = base + "app/order/submitOrder";
	//根据用户手机查询订单列表地址
	public static String OrdersListIps = base + "app/order/getOrderListByPhone";
	//根据手机号、订单号取消订单地址
	public static String OrdersCancelIps = base + "app/order/cancelByOrderNo";
	//上门服务页面地址
	public static String DoorToDoorIps = base + "app/page/doorToDoor";
	//服务流程页面地址
	public static String ServiceProcessIps = base + "app/page/serviceProcess";
	//服务报价页面地址
	public static String ServiceQuotationIps = base + "app/page/serviceQuotation";
	//系统消息页面地址
	public static String SystemMsgIps = base + "app/page/systemMsg";
}
