/*
 * Lists the signed-in user's saved addresses with pull-to-refresh and a title-bar button that
 * opens MyOrderAddressFillActivity for a new entry. initialize wires the title bar and binds the
 * adapter to data, but loading is left to onResume, so the list is fetched on first show and again
 * whenever the user comes back, for example after adding an address. refreshData fetches on a
 * worker thread, and a main-thread Handler either refills data or shows an empty, error or
 * tap-to-retry prompt.
 */
package cn.prirarex.myorder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.prirarex.adapter.MyOrderAddressListAdapter;
import cn.prirarex.app.MainApplication;
import cn.prirarex.entity.AdderssAddEntity;
import cn.prirarex.soap.JsonEntity;
import cn.prirarex.startmain.MainActivity;
import cn.prirarex.util.BaseSetup;
import cn.prirarex.util.NetConnectionUtil;
import cn.prirarex.util.loading.LoadingUtil;
import cn.prirarex.util.ui.BaseActivity;
import cn.prirarex.view.XListView;

import com.zc.lovebag.main.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

/** 常用地址列表界面  */
public class MyOrderAddressActivity extends BaseActivity implements
        View.OnClickListener,AdapterView.OnItemClickListener,XListView.IXListViewListener{
    /** 返回按钮 */
    private ImageView exit;
    /** 标题 */
    private TextView title, right;
    /** 上下文 */
    private MyOrderAddressActivity mContext;
    /** 地址列表适配器 */
    private MyOrderAddressListAdapter adapter;
    /** 地址列表的listview */
    private XListView list_view;
    /** ListView 数据绑定类 */
    private ArrayList<Object> data;
    /** 请求返回的对象 */
    private List<AdderssAddEntity> listEntity;
    /**加载等待框 对象 */
    public LoadingUtil loadingutil;
    /**网络获取标显示*/
    private TextView prompText;
    /** 手机号码 */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_address);
        initialize();

    }

    private void initialize() {
        mContext =this;
        MainActivity.MainApp.addActivity(MyOrderAddressActivity.this);
        phone = MainApplication.telNum;
        initTitle();

        initView();
        initSetup();
        initListView();
    }

    private void initTitle() {
        title = (TextView) findViewById(R.id.app_title_name);
        title.setText("常用地址");
        exit = (ImageView) findViewById(R.id.app_title_exit);
        right = (TextView) findViewById(R.id.app_title_img);
        right.setText("添加");
        exit.setOnClickListener(this);
        right.setOnClickListener(this);
    }

    private void initView() {
        list_view=(XListView) findViewById(R.id.address_listview);
    }

    private void initSetup() {

    }

    /** 地址列表的显示设置 */
    @SuppressLint("ResourceAsColor")
    private void initListView() {
        LayoutInflater flater = LayoutInflater.from(mContext);

        // The inflater is handed to the adapter together with data; data is typed Object, so the
        // address entities are added to it as plain objects.
        data = new ArrayList<Object>();
        adapter = new MyOrderAddressListAdapter(mContext, flater,data);
        list_view.setAdapter(adapter);
        //关联获取网络数据等待对象
        prompText = (TextView) findViewById(R.id.task_promp);
        //设置listview上拉和下拉的监听
        list_view.setXListViewListener(this);
        //		设置上拉加载不可用
        list_view.setPullLoadEnable(false);
        //		设置下拉刷新可用
        list_view.setPullRefreshEnable(true);
//		设置点击listview的监听方法
        list_view.setOnItemClickListener(this);
    }

    private void refreshData(){
        showLoadingUtil();
        // Built on the main thread, so its handleMessage updates views there; the status of the
        // whole request is read from the first entity.
        final Handler handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                listEntity = (List<AdderssAddEntity>) msg.obj;
                // String.valueOf prints null for a missing result instead of throwing.
                Log.e("", "listEntity 地址列表 = "+String.valueOf(listEntity));
                //                判断返回集合是否有数据，有：再判断是否请求成功
                if (listEntity !=null) {
                    // An empty list is a valid answer meaning no saved addresses.
                    if (listEntity.size() == 0) {
                        list_view.setVisibility(View.GONE);
                        prompText.setVisibility(View.VISIBLE);
                        prompText.setText("无常用地址!");
                    } else {
                        // When isSuccess is false, the server message is shown if it is non-null
                        // and non-empty, otherwise a generic failure toast; either way the old
                        // rows stay.
                        if (listEntity.get(0).isSuccess()) {
                            list_view.setVisibility(View.VISIBLE);
                            prompText.setVisibility(View.GONE);
                            data.clear();
                            data.addAll(listEntity);
                            adapter.notifyDataSetChanged();
                        }else if (listEntity.get(0).getMessage()!=null&&
                                !listEntity.get(0).getMessage().equals("")){
                            showToast(listEntity.get(0).getMessage());
                        }else{
                            showToast("网络获取失败!");
                        }
                    }
                }else{
                    // A null result is treated as a network failure and shows the tap-to-retry
                    // prompt.
                    laoding() ;
                }
                // Closes the loading dialog on every path through the handler.
                hideLoadingUtil();
            }
        };
        new Thread(){
            public void run() {
                Message msg = new Message();
                try {
                    // Only the connected path posts a message; a JSONException is printed and
                    // nothing reaches the handler.
                    if(NetConnectionUtil.isConn(mContext)){
                        msg.obj = JsonEntity.JsAdderssGetListInfo(phone);
                        handler.sendMessage(msg);
                    }else{
                        hideLoadingUtil();
                        showToast("网络未打开!");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            };
        }.start();
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_title_exit:
                finish();
                break;
            case R.id.app_title_img:
                // Opens the fill screen with a newly constructed AdderssAddEntity under the
                // MyorderAddress key, so it starts from an entry this screen has not filled in.
                Intent intent =new Intent(mContext, MyOrderAddressFillActivity.class);
                Bundle bundle =new Bundle();
                bundle.putSerializable(MainApplication.MyorderAddress,new AdderssAddEntity());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**加载网络错误图标*/
    private void laoding() {
        //    	将listview隐藏，setText((CharSequence) prompText)显示提示信息
        list_view.setVisibility(View.GONE);
        prompText.setVisibility(View.VISIBLE);
        prompText.setText("网络不给力,点击重新加载");
        //    	实现“再次加载”按钮的点击事件对应Activity对象的点击处理方法
        prompText.setOnClickListener(new View.OnClickListener(){
            public void onClick(View arg0) {
                prompText.setVisibility(View.GONE);
                // 将点击后的控件隐藏
                if(NetConnectionUtil.isConn(mContext)){
                    refreshData();
                }else{
                    laoding();
                }

            }
        });
    }

    /**
     * onLoad runs immediately after the fetch starts, so the pull header collapses before the data
     * arrives.
     */
    @Override
    public void onRefresh() {
//      刷新数据
        refreshData();
//		停止刷新
        onLoad();
    }
    /**
     * Nothing to do, since pull-up loading is disabled in initListView.
     */
    @Override
    public void onLoadMore() {

    }

    /**
     * Ends both header and footer animations and shows the current time as yyyy-MM-dd HH:mm:ss.
     */
    private void onLoad() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        list_view.stopRefresh();
        list_view.stopLoadMore();
        list_view.setRefreshTime(f.format(new Date()));
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches not consumed by a child view hide the soft keyboard first.
        BaseSetup.clickHideKeyboard(mContext);
        return super.onTouchEvent(event);
    }

    /**
     * The automatic load: runs on first display and on every return to this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }
}
