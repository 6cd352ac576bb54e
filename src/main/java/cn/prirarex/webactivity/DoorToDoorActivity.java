/*
 * Android creates activities through a no-argument constructor, so this one fixes the layout,
 * WebView id, title and SoapUrl.DoorToDoorIps for WebPageActivity.
 */
package cn.prirarex.webactivity;

import cn.prirarex.soap.SoapUrl;

import com.zc.lovebag.main.R;

/**
 * 上门服务页面
 */
public class DoorToDoorActivity extends WebPageActivity {

	public DoorToDoorActivity() {
		super(R.layout.activity_door_to_door, R.id.door_to_door_web, R.string.title_door_to_door, SoapUrl.DoorToDoorIps);
	}
}
