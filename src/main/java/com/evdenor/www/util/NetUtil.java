/*
 * Checks connectivity and offers a dialog that ends the app when there is none. isNetConnected is
 * true only when an active network exists and reports itself available.
 */
package com.evdenor.www.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {
    public static boolean isNetConnected(Context context){
        //检测是否连接
        //连接管理器的引用
        ConnectivityManager conManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        //具有连接状态请求的网络信息
        NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so that case counts as
        // disconnected.
        if (networkInfo != null){
            return networkInfo.isAvailable();
        }
        return false;
    }

    public static void showAlertDialog(Context context){
        //提示对话框，点击确定后结束进程
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle("网络错误").setMessage("网络连接失败，请确认网络连接").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // Killing the process ends the app outright, so System.exit runs only if the kill
                // has not yet taken effect.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        }).show();
    }
}
