/*
 * Fetches URLs with HttpURLConnection, either as text or written to a file through FileUtils.
 * Failures are printed and turned into null or -1 return values instead of exceptions.
 */
package com.ej.tool;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpDownloader {

	/**
	 * Overwritten by download and getInputStreamFromURL on every call, so it holds the last URL
	 * requested.
	 */
	private URL url = null;
	
	/**
	 * 根据urlStr读取url资源，返回的内容字符串
	 */
	public String download(String urlStr)
	{
		StringBuffer sb = new StringBuffer();
		String line = null;
		BufferedReader buffer = null;
		try 
		{
			url = new URL(urlStr);
			HttpURLConnection urlConn = (HttpURLConnection)url.openConnection();
			buffer = new BufferedReader(new InputStreamReader(urlConn.getInputStream()));
			// readLine strips line breaks, so the returned text is all lines joined with no
			// separators.
			while( (line = buffer.readLine()) != null)
			{
				sb.append(line);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		finally
		{
			try 
			{
				if(buffer != null)
				{
					buffer.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}
	/**
	 * 根据URL进行文件下载
	 * 0 表示下载成功
	 * 1 表示文件已经存在
	 * -1 表示下载文件失败
	 * @param urlStr 文件地址
	 * @param path 文件存放路径
	 * @param fileName 文件名字
	 */
	public int downFile(String urlStr,String path,String fileName)
	{
		InputStream inputStream = null;
		try
		{
			FileUtils fileUtils = new FileUtils();
			// path and fileName are joined as they are, so path needs its own trailing separator.
			if(fileUtils.isFileExist(path + fileName))
			{
				return 1;
			}
			else {
				// A failed connection yields a null stream, which is passed to write2SDFromInput
				// unchanged.
				inputStream = getInputStreamFromURL(urlStr);
				File file = fileUtils.write2SDFromInput(path,fileName,inputStream);
				if(file == null)
				{
					return -1;
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
			return -1;
		}finally
		{
			try
			{
				if(inputStream != null)
				{
					inputStream.close();
				}
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
		}
		return 0;
	}
	
	/**
	 * 根据URL获得输入流
	 */
	public InputStream getInputStreamFromURL(String urlStr)
	{
		HttpURLConnection urlConn = null;
		InputStream inputStream = null;
		try 
		{
			url = new URL(urlStr);
			urlConn = (HttpURLConnection) url.openConnection();
			inputStream = urlConn.getInputStream();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		// Null when the URL is malformed or the connection fails.
		return inputStream;
	}
}
