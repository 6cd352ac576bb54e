/*
 * Keeps app-wide state: the application context, the signed-in phone number and a page marker in
 * static fields, plus two lists of open activities. Screens register through addActivity or
 * addOrderActivity, and exit or finishOrderActivityList later finishes every activity in one list
 * and empties it.
 */
package cn.prirarex.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 介绍:应用程序全局数据存储类
 */

public class MainApplication extends Application{


    /**
     * General activities that exit closes together; entries already finishing are pruned on each
     * add, so the list does not keep dead screens.
     */
    private List<Activity> activityList=new LinkedList<Activity>();

    private List<Activity> OrderList=new LinkedList<Activity>();

    public static Context context;

    /**页面转跳之前页面，初始化与登录页面和注册页面*/
    public static String pageWhich="";

    /**登录用户显示和传递到后台的id值*/
    public static String telNum ="";

    /**
     * Bundle key under which an order entry is passed to the details screen.
     */
    public static String MyorderDetails="myorder_details";

    /**
     * Bundle key under which an address entry is passed to the address fill screen.
     */
    public static String MyorderAddress="myorder_address";

    @Override
    public void onCreate() {
        super.onCreate();
        initialize();
    }

    private void initialize() {
        context = getApplicationContext();
    }

    //添加Activity到容器中
    public void addActivity(Activity activity)  {
        removeFinished(activityList);
        activityList.add(activity);
    }

    //添加Activity到容器中
    public void addOrderActivity(Activity activity)  {
        removeFinished(OrderList);
        OrderList.add(activity);
    }

    //移除已结束的Activity
    private static void removeFinished(List<Activity> list) {
        // Removal goes through the iterator, since calling list.remove inside a for-each would
        // throw ConcurrentModificationException.
        for (Iterator<Activity> it = list.iterator(); it.hasNext();) {
            if (it.next().isFinishing()) {
                it.remove();
            }
        }
    }


    //遍历所有Activity并finish
    public void exit() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        activityList.clear();
    }

    //finish下单界面
    public void finishOrderActivityList() {
        for (Activity activity : OrderList) {
            activity.finish();
        }
        OrderList.clear();
    }

}
