/*
 * Runs a queue of file downloads on one background thread and reports progress to a Handler
 * created on the calling thread. start takes items whose state is 0 in list order and resumes each
 * from the length of any partial file under external storage. Percentages are sent as arg1, and
 * arg1 101 marks completion. On completion the handler renames the file to its final path, updates
 * the item's button, and opens the file with the package-archive type. isBusy stops a second start
 * from spawning another worker until the loop ends.
 */
package com.ej.tool;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;

public class DownBox {
	public Service context;
	/**
	 * Set to 1 while a worker thread is running and 0 otherwise. start sets it, and it is cleared
	 * when the worker exits.
	 */
	public int isBusy=0;  
	
	/**
	 * The download queue, in insertion order. An item with state 0 is pending, and state 1 is
	 * finished.
	 */
	public ArrayList<downItem> box = new ArrayList();
	

	public void start(){
		
		if(isBusy!=1){
			isBusy=1;
			   final Handler hd = new Handler(){  
			    	
			    	@Override  
			        public void handleMessage(Message msg) {   
			            super.handleMessage(msg);  
			            
			            Log.i("arg1", String.valueOf(msg.arg1));
			            
			            // Progress messages carry 0 to 100; only the completion message uses 101.
			            if(msg.arg1<=100){
			            
			            	String debug = String.valueOf(msg.obj);
			            	
			            	downItem di=(downItem)msg.obj;

			            	di.setText(msg.arg1+"%");
			            }else{
			            	Log.i("gg", "完成");
			            	
			            	downItem di=(downItem)msg.obj;
			            	
			            	// The worker downloads to di.path. The finished file moves to
			            	// di.newPath, which is the file the intent opens.
			            	File SDCardRoot = Environment.getExternalStorageDirectory();
			    			File myFile = new File(SDCardRoot,di.path);
			            	File myFile_new = new File(SDCardRoot, di.newPath);
			            	myFile.renameTo(myFile_new);
			            	myFile.delete();
			            	
			            	di.setBtnE();			            	
			            	di.setBtnText("安装");
			            	
			            	Intent intent = new Intent();
			            	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			            	intent.setAction(android.content.Intent.ACTION_VIEW);
			            	
			            	intent.setDataAndType(Uri.fromFile(myFile_new),
			            	     "application/vnd.android.package-archive");
			            	
			                context.startActivity(intent);
			            }
			        }  
			    }; 
			    
			new Thread(new Runnable()  
			{     
			        @Override  
			        public void run()  
			        {  
			        	try {
			        		isBusy=1;
			        		  
				        	while(true){
				        		
				        		// The loop exits once no item has state 0, including when the
				        		// queue is empty.
				        		if(isComplete())break;
				        		
				        		    Message msg = new Message(); 
				        			downItem di = getDownItem();
				        			String fileurl = di.url;
				        			
				        			String filepath = di.path;
				        			
				        			File SDCardRoot = Environment.getExternalStorageDirectory();
					    			File myFile = new File(SDCardRoot,filepath);

					    			// The length of an existing partial file becomes the resume
					    			// offset; a new download starts from 0.
					    			long len = 0;
				        			if(myFile.exists())
					    			{
				        				len = myFile.length();
					    			}

				        			int done = doDownloadTheFile(fileurl, filepath, "", len, hd, di);
				        			
				        			// Any failed download ends the whole loop, leaving that item
				        			// and all later ones at state 0 for a later start call.
				        			if(done != 1)break;
				        			if(done == 1){
				          			  msg.arg1=101;
				                      msg.obj = di;
				       
				             		  // Marking state 1 before the next pass makes getDownItem
				             		  // move on to the next pending item.
				             		  di.state=1;
				             		  		
				             		  hd.sendMessage(msg);
				        			}
				        	}
			            }catch(Exception e) {
			        		e.printStackTrace();
			        	}
			        	
			        	isBusy=0;

			        }  
			    }).start();  			
		}

		
	}

    public boolean isComplete(){
    	
    	for(int i=0;i<box.size();i++){
    		 
    		if(box.get(i).state==0){
    			return false;
    		}
    		
    	}
    	
    	return true;
    	
    }	
	
    /**
     * Downloads strPath into filePath plus a slash plus filename under external storage, writing
     * from byte offset start. A first request reads the remote content length, and a second
     * request fetches the body, adding a Range header from start when that length is positive.
     * Returns 1 on success or when the length equals start, and -1 if any step throws.
     */
    public int doDownloadTheFile(String strPath,String filePath,String filename,long start,Handler handler,downItem di ){  
        int flag = -1;  
        HttpClient client = null;
        HttpClient client_test = null;
        RandomAccessFile fos = null;
        InputStream is = null;
          
        try {  
            String url = strPath;  
            Header header = null;
            client = new DefaultHttpClient();
            client_test = new DefaultHttpClient();  
            HttpGet request = new HttpGet(url);  
            HttpGet request_test = new HttpGet(url);  
            if(header != null)  
            {  
                request.addHeader(header);  
            }
            long filesize;  
            // getContentLength gives -1 when the length is unknown. In that case the file is still
            // downloaded, but with no Range header and no progress messages.
            filesize = client_test.execute(request_test).getEntity().getContentLength();  
            // 本地长度与远端不同时，从已下载处续传
            if(filesize == 0 || filesize != start)  
            {  
                if(filesize > 0){
                Header header_size = new BasicHeader("Range", "bytes=" + start + "-" +filesize);  
                request.addHeader(header_size);  
                }
                is = null;  
                is = client.execute(request).getEntity().getContent();  
                if (is == null) {  
                    throw new RuntimeException("stream is null");  
                }  
                File SDCardRoot = Environment.getExternalStorageDirectory(); 

                File myTempFile = new File(SDCardRoot,filePath + "/" + filename);  
              
                fos = new RandomAccessFile(myTempFile, "rw");  
                // Seeking to start writes after the bytes already on disk instead of over them.
                fos.seek(start);  
                byte buf[] = new byte[1024];  
                int numread = 0;  
                long downloadfilesize=0;  
                while( (numread=is.read(buf)) > 0) {
                    fos.write(buf,0,numread);

                    if(handler!=null && filesize > 0){
                        downloadfilesize += numread;
                        // Progress counts the resumed bytes too. For example, with start 4000,
                        // 1000 new bytes and a size of 10000, progress is 100 * 5000 / 10000 = 50.
                        long progress = 100*(start + downloadfilesize) / filesize;
                        Log.i("progress",String.valueOf(progress) +"/"+ String.valueOf(filesize) );
                        Message msg = new Message();  
                        msg.arg1=Integer.parseInt(String.valueOf(progress)); 
                        msg.obj = di; 
                        handler.sendMessage(msg);                                
                    }  
                }  
                is.close();  
            }  
            return 1;  
        } catch (Exception e) {  
              e.printStackTrace();       
        } finally {
            if (client != null) client.getConnectionManager().shutdown();
            if (client_test != null) client_test.getConnectionManager().shutdown();
            if (fos != null) {
                try { fos.close(); } catch (IOException e) { e.printStackTrace(); }
            }
            if (is != null) {
                try { is.close(); } catch (IOException e) { e.printStackTrace(); }
            }
        }
        return flag;  
    }     
	
	
    /**
     * Returns the first pending item, or null when none is left. start only calls this after
     * isComplete has returned false.
     */
    public downItem getDownItem(){
    	
    	for(int i=0;i<box.size();i++){
    		 
    		if(box.get(i).state==0){
    			return box.get(i);
    		}
    		
    	}
    	
    	return null;
    }
    
    public boolean checkItem(String str){
    	
    	for(int i=0;i<box.size();i++){

    		if(box.get(i).id.equals(str)){
    			return true;
    		}
    		
    	}
    	
    	return false;
    }
    
    /**
     * Skips an item whose path is already in the queue.
     */
    public void addItem(downItem d){
    	
    	for(int i=0;i<box.size();i++){
    		
    		if(box.get(i).path.equals(d.path)){
    			return;
    		}
    		
    	}
    	
    	this.box.add(d);
    	
    	
    }
    
    /**
     * Rebinds the button and text view of every item with that id, not only the first match.
     */
    public void setCon(String tid ,Button _btn,TextView _des){
    	
    	for(int i=0;i<box.size();i++){
    		
    		if(box.get(i).id.equals(tid)){
    			
    			box.get(i).btn=_btn;
    			box.get(i).des=_des;
    			
    		}
    		
    	}
    	
    	
    }
	
}
