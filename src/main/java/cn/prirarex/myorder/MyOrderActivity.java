/*
 * Shows the signed-in user's order history in a pull-to-refresh list. initialize reads the phone
 * number from MainApplication.telNum and registers the screen, then initListView binds an adapter
 * to orderListData and calls refreshData. refreshData fetches the orders on a worker thread and
 * hands the result to a Handler on the main thread, which either refills orderListData and
 * notifies the adapter or swaps the list for a prompt text. Tapping a row opens
 * MyOrderDetailsActivity with the chosen entry; when offline the prompt becomes a tap-to-retry
 * control.
 */
package cn.prirarex.myorder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.prirarex.adapter.MyOrderListAdapter;
import cn.prirarex.app.MainApplication;
import cn.prirarex.entity.OrdersEntity;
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

/**我的订单界面*/
public class MyOrderActivity extends BaseActivity implements
        AdapterView.OnItemClickListener,XListView.IXListViewListener {


    /**直接订单列表*/
    private XListView listviewMyOrder;
    /**返回数据*/
    private List<OrdersEntity> orderListData;
    /**返回数据*/
    private List<OrdersEntity> listEntity;
    /**
     * Backed by orderListData, which is cleared and refilled in place rather than replaced, so the
     * adapter keeps seeing the current rows after notifyDataSetChanged.
     */
    private MyOrderListAdapter adapterMyOrder;
    /** 上下文 */
    private MyOrderActivity mContext;
    /**获取值*/
    private String phone;
    /**网络获取标显示*/
    private TextView prompText;
    /**加载等待框 对象*/
    public LoadingUtil loadingutil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        initialize();
    }

    private void initialize() {
        mContext = this;
        phone = MainApplication.telNum;
        MainActivity.MainApp.addActivity(MyOrderActivity.this);
        initTitle();
        initListView();
    }

    private void initTitle() {
        initializeTitle("历史订单", View.VISIBLE);
    }

    //	初始化ListView
    private void initListView() {
        listviewMyOrder = (XListView) findViewById(R.id.listview_myorder);
//		数据关联适配器
        orderListData = new ArrayList<OrdersEntity>();
        adapterMyOrder = new MyOrderListAdapter(this, orderListData);
        listviewMyOrder.setAdapter(adapterMyOrder);
        //关联获取网络数据等待对象
        prompText = (TextView) findViewById(R.id.task_promp);
        //设置listview上拉和下拉的监听
        listviewMyOrder.setXListViewListener(this);
        //		设置上拉加载不可用
        listviewMyOrder.setPullLoadEnable(false);
        //		设置下拉刷新可用
        listviewMyOrder.setPullRefreshEnable(true);
//		设置点击listview的监听方法
        listviewMyOrder.setOnItemClickListener(this);
//        加载数据
        refreshData();
    }

    private void refreshData() {
        showLoadingUtil();
        // Created here on the main thread, so handleMessage runs there and may touch views. The
        // first entity carries the request status: a one-item list whose isSuccess is false only
        // raises a toast with its message and leaves the old rows shown.
        final Handler handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                listEntity = (List<OrdersEntity>) msg.obj;
//                判断返回集合是否有数据，有：再判断是否请求成功
                if (listEntity !=null) {
                    if (listEntity.size() == 0) {
                        listviewMyOrder.setVisibility(View.GONE);
                        prompText.setVisibility(View.VISIBLE);
                        prompText.setText("无历史订单!");
                    } else {
                        if (listEntity.get(0).isSuccess()) {
                            listviewMyOrder.setVisibility(View.VISIBLE);
                            prompText.setVisibility(View.GONE);
                            orderListData.clear();
                            orderListData.addAll(listEntity);
                            adapterMyOrder.notifyDataSetChanged();
                        }else{
                            showToast(listEntity.get(0).getMessage());
                        }
                    }
                }else{
                    showToast("网络获取失败!");
                }
                // Runs after every branch, so the loading dialog closes whether the result was
                // rows, an empty list, an error or null.
                hideLoadingUtil();
            }
        };
        new Thread(){
            public void run() {
                Message msg = new Message();
                try {
                    // With no network the retry prompt is drawn and the loading dialog closed via
                    // runOnUiThread, and no message reaches the handler.
                    if(NetConnectionUtil.isConn(mContext)){
                        msg.obj = JsonEntity.JsOrdersListInfo(phone);
                        handler.sendMessage(msg);
                    }else{
                        // 界面操作需回到主线程
                        runOnUiThread(new Runnable() {
                            public void run() {
                                laoding();
                                hideLoadingUtil();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            };
        }.start();
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Bundle bundle=new Bundle();
        // Looks up the entry by the row id the adapter reports, not by position, and passes it
        // under the MyorderDetails key.
        bundle.putSerializable(MainApplication.MyorderDetails, orderListData.get((int) id));
        startActivity(MyOrderDetailsActivity.class,bundle);
    }

    /**加载网络错误图标*/
    private void laoding() {
//    	将listview隐藏，setText((CharSequence) prompText)显示提示信息
        listviewMyOrder.setVisibility(View.GONE);
        prompText.setVisibility(View.VISIBLE);
        prompText.setText("网络不给力,点击重新加载");
//    	实现“再次加载”按钮的点击事件对应Activity对象的点击处理方法
        prompText.setOnClickListener(new View.OnClickListener(){
            public void onClick(View arg0) {
                prompText.setVisibility(View.GONE);// 将点击后的控件隐藏
                if(NetConnectionUtil.isConn(mContext)){
                    refreshData();
                }else{
                    laoding();
                }

            }
        });
    }


    /**
     * onLoad runs straight after the fetch starts, so the pull header closes at once and the
     * loading dialog alone tracks the request.
     */
    @Override
    public void onRefresh() {
//      刷新数据
        refreshData();
//		停止刷新
        onLoad();
    }

    /**
     * Empty because pull-up loading is turned off in initListView.
     */
    @Override
    public void onLoadMore() {

    }
    /**
     * Stops both header and footer animations and stamps the refresh time in yyyy-MM-dd HH:mm:ss
     * form.
     */
    private void onLoad() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        listviewMyOrder.stopRefresh();
        listviewMyOrder.stopLoadMore();
        listviewMyOrder.setRefreshTime(f.format(new Date()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches not consumed by a child view hide the soft keyboard before default handling.
        BaseSetup.clickHideKeyboard(mContext);
        return super.onTouchEvent(event);
    }

}
