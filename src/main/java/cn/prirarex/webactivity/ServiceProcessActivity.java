/*
 * Android creates activities through a no-argument constructor, so this one hands WebPageActivity
 * its layout, WebView id, title and SoapUrl.ServiceProcessIps.
 */
package cn.prirarex.webactivity;

import cn.prirarex.soap.SoapUrl;

import com.zc.lovebag.main.R;

/**
 * 服务流程页面
 */
public class ServiceProcessActivity extends WebPageActivity {

	public ServiceProcessActivity() {
		super(R.layout.activity_service_process, R.id.service_process_web, R.string.title_service_process, SoapUrl.ServiceProcessIps);
	}
}
