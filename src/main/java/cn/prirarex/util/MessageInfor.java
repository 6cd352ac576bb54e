/*
 * Holds the fixed Chinese texts shown to users for network failures, login and input checks,
 * saving, the end of paged data and password changes. Each constant's preceding comment gives its
 * meaning.
 */
package cn.prirarex.util;

public class MessageInfor {
	/**  网络异常，加载失败 */
	static public final String net_exception="网络异常，加载失败";
	/**  登陆失败，请稍候重试 */
	static public final String login_fail="登陆失败，请稍候重试";
	/**  网络获取失败 */
	static public final String error_net="网络获取失败!";
	/**  提示点击屏幕重新加载 */
	static public final String prompt_net="网络加载失败，点击重新加载";
	/**  当前无网络 */
	static public final String login_net="网络未打开!";
	/**  保存成功*/
	static public final String save_success="保存成功!";
	/**  用户名不能为空*/
	static public final String user_name_null="用户名不能为空,请输入用户名";
	/**  用户密码不能为空*/
	static public final String user_pwd_null="用户密码不能为空,请输入密码";
	/**  已无更多数据*/
	static public final String data_nomore="已无更多数据";
	/**  修改密码**/
	static public final String success_modiy= "修改密码成功";
}
