/*
 * Through its no-argument constructor, hands WebPageActivity the layout, WebView id, title and
 * SoapUrl.SystemMsgIps.
 */
package cn.prirarex.webactivity;

import cn.prirarex.soap.SoapUrl;

import com.zc.lovebag.main.R;

/**
 * 系统消息页面
 */
public class SystemMsgActivity extends WebPageActivity {

	public SystemMsgActivity() {
		super(R.layout.activity_system_msg, R.id.system_msg_web, R.string.title_system_msg, SoapUrl.SystemMsgIps);
	}
}
