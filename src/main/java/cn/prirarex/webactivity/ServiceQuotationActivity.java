/*
 * Android creates activities through a no-argument constructor, so this one hands WebPageActivity
 * its layout, WebView id, title and SoapUrl.ServiceQuotationIps.
 */
package cn.prirarex.webactivity;

import cn.prirarex.soap.SoapUrl;

import com.zc.lovebag.main.R;

/**
 * 服务报价页面
 */
public class ServiceQuotationActivity extends WebPageActivity {

	public ServiceQuotationActivity() {
		super(R.layout.activity_service_quotation, R.id.service_quotation_web, R.string.title_service_quotation, SoapUrl.ServiceQuotationIps);
	}
}
