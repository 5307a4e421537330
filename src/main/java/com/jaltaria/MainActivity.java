/*
 * Acts as a start-up screen that checks the server's app version before routing the user. onCreate
 * prepares the storage folder and calls checkVersion, whose timer task fetches the version and an
 * access token and posts the reply to a UI-thread Handler. A matching version opens the guide or
 * login screen. A different one runs update, down and doDownloadTheFile, then setup hands the
 * package to the installer.
 */
package com.jaltaria;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import cn.jpush.android.api.InstrumentedActivity;

import com.ej.tool.Cache;
import com.ej.tool.JSONTool;
import com.jaltaria.guide.GuideActivity;
import com.jaltaria.util.BasicApacheHttpClinet;
import com.jaltaria.util.BasicUtilClass;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.json.JSONObject;

public class MainActivity extends InstrumentedActivity{
	/**
	 * Alias for this activity, used inside the anonymous Handler, TimerTask and listener classes
	 * below.
	 */
	Activity Context = this;	
	/**
	 * Created in update's click listener and retitled or dismissed by down, so down must run only
	 * after update has shown it.
	 */
	ProgressDialog m_Dialog;		
	/**
	 * fapk is relative to external storage; doDownloadTheFile writes it and setup reads it, so
	 * both must use this same field.
	 */
	String pname = "jaltaria", 
			fapk = "/"+pname+"/Jaltaria.apk";
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
    	setContentView(R.layout.loading_activity_);
		File baseRoot = new File(Environment.getExternalStorageDirectory(), pname);
		if (!baseRoot.exists()) {
			baseRoot.mkdir();
		}
		// Removes a package left from an earlier run, so doDownloadTheFile finds no local bytes
		// and downloads from offset 0.
		File file = new File(Environment.getExternalStorageDirectory(), fapk);  
        if (file.exists()) {  
            file.delete();  
        } 
		checkVersion();
	}	
	
	public void checkVersion(){			
		// Without a network, no request is made and what happens next is left to checkhttp.
		if(!BasicApacheHttpClinet.isNetworkAvailable(this)){
			BasicApacheHttpClinet.checkhttp(this);
		}else{	
			// Created here on the UI thread, so handleMessage runs there even though the reply
			// comes from the timer thread.
			final Handler hd = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					Object obj = msg.obj;
					if(obj!=null&&!"".equals(obj)){
						String v = obj.toString();
						// An empty reply, or one equal to that numeric string, counts as a failure
						// and closes the screen.
						if(v!=null&&!"".equals(v)&&!String.valueOf(-999999999).equals(v)){
							String des = "有更新，确认更新吗？";
							try{
								BasicUtilClass.MyLog("【MainActivity】 res 104 : "+obj.toString(),MainActivity.class.getSimpleName());
								// The reply is expected as JSON with version and des; if parsing
								// fails, v keeps the raw reply and des the default prompt, so a
								// plain numeric reply such as 12 still works.
								JSONObject js =  new JSONObject(obj.toString());
								v= JSONTool.get(js, "version");
								des= JSONTool.get(js, "des");
							}catch(Exception ex){ 
								ex.printStackTrace();
							}
							int hostVersion;
							try{
								hostVersion=Integer.valueOf(v);
							}catch(NumberFormatException ex){
								BasicUtilClass.toast(Context, "获取数据异常，请打开网络或稍后再试！");
								Context.finish();
								return;
							}
							int localVersion = getVersion();
							// Any difference prompts an update: server 5 against local 7 still
							// calls update.
							if(hostVersion!=localVersion){								
								update(des);
							}else{
								Cache c = Cache.getInstance();
								c.loadFromSharedPreferences(Context);							
								// The first-run flag, loaded from shared preferences just above,
								// picks the guide screen over login.
								if(c.getIsFirst()){
									Intent intent = new Intent().setClass(Context,GuideActivity.class);
									startActivity(intent);
									Context.finish();
								}else{
									Intent intent = new Intent().setClass(Context,LoginActivity.class);
									startActivity(intent);
									Context.overridePendingTransition(R.anim.loading_enter, R.anim.loading_exit);
									Context.finish();
								}
						    }	
						} else{
							BasicUtilClass.toast(Context, "获取数据异常，请打开网络或稍后再试！");
							Context.finish();
						}
					}else{
						BasicUtilClass.toast(getApplicationContext(), "获取数据失败。");
						finish();
					}
				}
			}; 
			Timer timer = new Timer();
			TimerTask task = new TimerTask(){
				// Runs on the Timer thread, keeping network calls off the UI thread.
				public void run(){ 
					try{
						TelephonyManager telMgr = (TelephonyManager) Context.getSystemService(Context.TELEPHONY_SERVICE);
						  String uid = telMgr.getDeviceId(); 
							BasicApacheHttpClinet bc = new BasicApacheHttpClinet();
							String url =  getString(R.string.server_url)+"/version.php?id="+uid;
							String version = bc.httpGet(url);				
							
							Cache c = Cache.getInstance();
							// Stored before the version reply is posted, so the token is set when
							// the handler routes on.
							c.setAccessToken(bc.httpGet(getString(R.string.accessToken_url)));
							Message msg = new Message();
							msg.arg1 = 0;
							msg.obj = version;
							hd.sendMessage(msg);
					}catch(Exception ex){
						ex.printStackTrace();
						Context.runOnUiThread(new Runnable(){
							public void run(){
								Toast.makeText(Context, "网络不给力", 2000).show();
								Context.finish();
							}
						});
					}
				}
			};										
			timer.schedule(task,1);
		}	
	}
	public void update(String des){
		AlertDialog.Builder buider =new AlertDialog.Builder(Context); 
		buider.setTitle("更新提示");
		buider.setMessage(des);
		//确定按钮
		buider.setPositiveButton("更新", new DialogInterface.OnClickListener(){			
			@Override
			public void onClick(DialogInterface dialog, int which) {					
				m_Dialog = new ProgressDialog(Context);
				m_Dialog = ProgressDialog.show(Context, "下载中","正在下载更新文件,请稍候...", true);				
				down();
			}
		});		
		//取消按钮
		buider.setNegativeButton("取消", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) { 
				Context.finish();
			}
		});
		//使用builder创建出对话框对象
		Dialog  dialog = buider.create();
		dialog.show();
	}
	
	public void down() { 
		final Handler hd = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				m_Dialog.setTitle("正在下载..."+msg.arg1+"%");
				// 101 is the completion signal, sent only after doDownloadTheFile returns 1;
				// values 0 to 100 are progress percentages.
				if(msg.arg1==101){
					m_Dialog.dismiss();
					setup();				
				}
			}
		};
		new Thread(new Runnable() {
			public void run() { 
				try{				
					// Runs on a new thread, while hd belongs to the UI thread that called down, so
					// progress reaches the dialog there.
					int res = doDownloadTheFile(BasicApacheHttpClinet.url(getString(R.string.apk_url)),fapk,hd);
					BasicUtilClass.MyLog("res 285"+String.valueOf(res), MainActivity.class.getSimpleName());
					if(res==1){	
						Message msg = new Message();
						msg.arg1 = 101;
						hd.sendMessage(msg);
					}else{
						Context.runOnUiThread(new Runnable(){
							public void run(){
								m_Dialog.dismiss();
								Toast.makeText(Context, "下载文件失败", 2000).show();
							}
						});
					}
				}catch(Exception ex){
					m_Dialog.dismiss();
					Toast.makeText(Context, "网络不给力", 2000).show();
				}
			}

		}).start();
	}
	
	/*
	 * 安装新版本
	 */
	public void setup(){
		File file = new File(Environment.getExternalStorageDirectory() + fapk); 
		Intent intent = new Intent(); 
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// ACTION_VIEW with the package MIME type hands the file to the system installer.
		intent.setAction("android.intent.action.VIEW");
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive"); 
		startActivity(intent); 
	}
	
	/*
	 * 获取版本
	 */
	public int getVersion(){
		// Stays 0 if package info cannot be read, so it differs from any nonzero server version.
		int versionCode=0;
		try {
		     PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
		     versionCode = info.versionCode;
		    } catch (PackageManager.NameNotFoundException e) {
		     e.printStackTrace();
		    }
		return versionCode;
	}	
	/**
	 * Appends to filePath under external storage after any bytes already there. A probe request
	 * reads the total length and is aborted, then a second request fetches the rest. Returns 1
	 * once written or if the local length already matches, and -1 on any exception.
	 */
	public  int doDownloadTheFile(String strPath,String filePath,Handler handler) {  
		String url = strPath;
		File file = new File(Environment.getExternalStorageDirectory(),filePath);  
		long size = 0;
		if(file.exists()){
			size=file.length(); //已下载长度
		}
		
		int res = 0;
		Header header = null;
		HttpClient client = new DefaultHttpClient();
		HttpClient client_test = new DefaultHttpClient();
		try {
			
			HttpGet  request = new HttpGet(url);
			HttpGet  request_test = new HttpGet(url);
			if (header != null) {  
				request.addHeader(header);  
			}  
			
			HttpResponse response = client_test.execute(request_test);
			long fileSize = response.getEntity().getContentLength(); //总长度
			request_test.abort();
			// getContentLength gives -1 when the length is unknown, which also differs from size,
			// so the file is fetched without a Range header.
			if(fileSize==0||fileSize!=size){
				if(fileSize>0){
					// For 300 local bytes and a 1000-byte file this sends bytes=300-1000, and
					// writing starts at offset 300.
					Header header_size = new BasicHeader("Range","bytes=" + size+"-"+fileSize); 
					request.addHeader(header_size);
				}
				response = client.execute(request);
				InputStream is = response.getEntity().getContent();  
				if (is == null) {  
					throw new RuntimeException("stream is null");  
				}  
				
				File SDCardRoot = Environment.getExternalStorageDirectory();  
				File myTempFile = new File(SDCardRoot,filePath);
				RandomAccessFile  fos = null;
				try{
				fos = new  RandomAccessFile(myTempFile,"rw");
				fos.seek(size);
				byte buf[] = new byte[1024]; 
				long downloadfilesize = 0;  
				do {  
					int numread = is.read(buf);  
					if (numread <= 0) {  
						break;  
					}  
					fos.write(buf, 0, numread);  										  
					if(handler!= null&&fileSize>0) {				
						downloadfilesize+=numread;				
						// Includes bytes from earlier runs; with size 0 and fileSize 2048, the
						// first 1024-byte read gives 50.
						long persent =100*(downloadfilesize+size)/fileSize; 
						BasicUtilClass.MyLog("【MainActivity】 progress -408 "+ String.valueOf(persent)+"/"+String.valueOf(fileSize),MainActivity.class.getSimpleName());
						Message msg = new Message();
						msg.arg1 = Integer.parseInt(String.valueOf(persent));
						msg.obj = "";					
						handler.sendMessage(msg);
					} 
				}while (true);  					
				}finally{
					if(fos!=null){
						fos.close();
					}
					is.close();  
				}
				return 1;
			}else{
				res = 1;
			}
		} catch (Exception e) {  
			e.printStackTrace();  
			res =  -1;
		} finally {
			// Both clients are shut down on every path, including the early return of 1.
			client.getConnectionManager().shutdown();
			client_test.getConnectionManager().shutdown();
		}  
		return res;  
	} 
	
	
}
