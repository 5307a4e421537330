/*
 * Drives a pull-to-refresh list that pages JSON rows from a server. initListView must run first:
 * it finds the loading and no-data panels and the list, builds the adapter over the shared list,
 * and wires the pull-down and load-more listeners. loadData or a pull runs refresh, which clears
 * the list, resets the page to 1 and calls load. load starts MyAsyncTask only when no task is
 * running. The task posts the form fields with curPage and pageSize, parses the reply into its own
 * buffer, and onPostExecute appends the rows on the UI thread, sets the panels and toasts a
 * message. isLoad, loadAll, reloadPending and curPage are shared between the UI thread and the
 * task.
 */
package com.jaltaria.view.listvew;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltaria.R;
import com.jaltaria.util.BasicApacheHttpClinet;
import com.jaltaria.util.BasicUtilClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 
 * 下拉刷新的列表小助手
 * 
 * 主要实现：
 * 1 列表加载框的显示和隐藏
 * 2 加载后显示是否有数据
 * 3 数据：上拉，下拉刷新
 */

public class MyPullToRefreshListViewHelper {

	// 定于参数
	// 资源参数
	String m_url = null;// 服务器返回json数据的url
	/**
	 * Extra form fields sent with every page request. Paging fields are added to a copy, so this
	 * list never grows.
	 */
	List<NameValuePair> postParams = null;// 提交至服务器的表单数据
	private MyPullToRefreshListView mListView = null;// 元素列表
	private ArrayList<HashMap<String, Object>> list = null;// 列表数据

	// 变动参数
	MyPullToRefreshListViewAdapter myListViewAdapter = null;// 列表适配器
	/**
	 * Page numbers start at 1. loadMore increments it and refresh resets it; the task reads it
	 * when it builds the request.
	 */
	private int curPage = 1;// 当前第几页
	private int pageSize = 5;// 一页多少条
	private boolean loadAll = false;// 是否加载完毕
	private boolean isLoad = false;// 是否在加载中
	/**
	 * Set when a refresh arrives while a task runs. That task's rows are then dropped and refresh
	 * runs again.
	 */
	private boolean reloadPending = false;// 加载中时请求了刷新

	// 不变参数
	Activity mActivity = null;
	private OnListViewItemClickListener onListViewItemClickCallBack;
	private ListViewAdapterGetViewListener listViewAdapterGetViewCallBack;
	private String[] list_item_names = null;// 数据列表元素名
	private int[] listview_item_views_id = null;// 列表项里面的需要赋值的元素id;
	private LinearLayout ll_nodata;// 没有找到数据的提示元素
	private LinearLayout ll_loading;// 加载中的提示元素

	// 代码执行参数
	private boolean isRefresh = true;// 列表是否进行刷新，即下拉刷新。默认为true
	private boolean isLoadMore = true;// 列表是否进行刷新，即上拉加载更多。默认为true
	int ll_loading_id;
	int ll_nodata_id;
	private int listview_item_id;
	private int mListViewLayoutId; // listview的控件id

	public MyPullToRefreshListViewHelper(Activity activity, String url, int listview_item_id, String[] list_item_names, int[] listview_item_views_id, int mListViewLayoutId) {
		mActivity = activity;
		m_url = url;
		this.listview_item_id = listview_item_id;
		this.list_item_names = list_item_names;
		this.listview_item_views_id = listview_item_views_id;
		this.mListViewLayoutId = mListViewLayoutId;

	}

	public MyPullToRefreshListViewHelper(Activity activity, String url, int listview_item_id, String[] list_item_names, int[] listview_item_views_id, int mListViewLayoutId,
			OnListViewItemClickListener onListViewItemClickCallBack, ListViewAdapterGetViewListener listViewAdapterGetViewCallBack) {
		mActivity = activity;
		m_url = url;
		this.listview_item_id = listview_item_id;
		this.list_item_names = list_item_names;
		this.listview_item_views_id = listview_item_views_id;
		this.mListViewLayoutId = mListViewLayoutId;
		this.onListViewItemClickCallBack = onListViewItemClickCallBack;
		this.listViewAdapterGetViewCallBack = listViewAdapterGetViewCallBack;
	}

	public boolean initListView() {
		// Zero means no id was given through the setters, so the default layout ids are used.
		if (ll_loading_id == 0) {
			ll_loading_id = R.id.ll_loading;
		}
		if (ll_nodata_id == 0) {
			ll_nodata_id = R.id.ll_nodata;
		}
		// 设置loading加载框
		ll_loading = (LinearLayout) mActivity.findViewById(ll_loading_id);
		ll_loading.setVisibility(View.VISIBLE);
		// 设置没有数据提示框为不可见
		ll_nodata = (LinearLayout) mActivity.findViewById(ll_nodata_id);
		ll_nodata.setVisibility(View.GONE);

		boolean ret = true;
		// 网络不可用
		if (!BasicApacheHttpClinet.isNetworkAvailable(mActivity.getApplicationContext())) {
			// Child 0 of the loading panel is hidden and child 1 must be a TextView, which shows
			// the no-network text.
			ll_loading.getChildAt(0).setVisibility(View.GONE);
			((TextView) ll_loading.getChildAt(1)).setText("您的网络不可用,请检查网络连接是否正常。");
			ret = false;
		} else {
			// 初始化元素
			mListView = (MyPullToRefreshListView) mActivity.findViewById(mListViewLayoutId);

			// 初始化
			if (list == null) {
				// A list given through setList before this call is kept, so the adapter shows it.
				list = new ArrayList<HashMap<String, Object>>();
			}

			mListView.setVerticalScrollBarEnabled(false);// 不显示滚动条
			mListView.setDivider(null);// 不显示分隔线：
			// The adapter holds this same list object, so refresh's clear and the task's addAll
			// show up after notifyDataSetChanged.
			myListViewAdapter = new MyPullToRefreshListViewAdapter(mActivity.getApplicationContext(), list, listview_item_id, list_item_names, listview_item_views_id);
			mListView.setAdapter(myListViewAdapter);
			// 下拉刷新
			if (isRefresh) {
				mListView.setOnRefreshListener(new MyPullToRefreshListView.OnRefreshListener() {
					public void onRefresh() {
						doRefresh();
					}
				});
			} else {
				mListView.setOnRefreshListener(null);
			}
			// 上拉加载更多
			if (isLoadMore) {
				mListView.setOnLoadListener(new MyPullToRefreshListView.OnLoadMoreListener() {
					public void onLoadMore() {
						// onLoadMoreComplete runs right after the task starts, not when data
						// arrives. loadMore returns at once if a load is already running.
						if (!loadAll) {
							loadMore();
							BasicUtilClass.MyLog("上拉加载", MyPullToRefreshListViewHelper.class.getSimpleName());
							mListView.onLoadMoreComplete();
						} else {
							loadAll = true;// 加载完毕
							mListView.setLoadAll(true);
							BasicUtilClass.toast(mActivity, "亲，木有啦！");
						}
					}
				});
			} else {
				mListView.setOnLoadListener(null);
			}

			// list item 点击
			mListView.setOnItemClickListener(new MyListViewItemClickListener());
		}
		return ret;
	}
	
	public void loadData(){
		refresh();
	}

	// 下拉刷新
	public void doRefresh() {
		// 重新加载第一页内容
		refresh();
		BasicUtilClass.MyLog("下拉刷新", MyPullToRefreshListViewHelper.class.getSimpleName());
		// The refresh indicator closes as soon as the request starts; the rows arrive later in
		// onPostExecute.
		mListView.onRefreshComplete();
	}

	// 刷新
	private void refresh() {
		// The list is cleared and the adapter notified before loading, so old rows disappear at
		// once.
		loadAll = false;
		mListView.setLoadAll(false);
		list.clear();
		myListViewAdapter.notifyDataSetChanged();
		// 重置参数
		curPage = 1;
		loadAll = false;
		// With a task in flight, load() below starts nothing. The flag makes that task's
		// onPostExecute discard its rows and call refresh again.
		if (isLoad) {
			reloadPending = true;
		}
		// 加载数据
		load();
	}

	// 加载下一页数据
	private void loadMore() {
		if (isLoad) {
			return;
		}
		// curPage moves forward before the task reads it, so the request asks for the next page.
		curPage++;
		load();
	}

	// 多线程加载网络数据
	private void load() {
		// At most one task runs at a time; isLoad is cleared only in onPostExecute.
		if (!isLoad) {// 没有加载时可以加载
			isLoad = true;// 正在加载中
			MyAsyncTask myAsyncTask = new MyAsyncTask();
			myAsyncTask.execute();
		}
	}

	private class MyAsyncTask extends AsyncTask<Void, Void, String> {
		// rows read on the loading thread; the list the adapter shows is changed on the UI thread only
		private final ArrayList<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();

		@Override
		protected String doInBackground(Void... params) {

			isLoad = true;// 正在加载中

			String ret = null;// 函数返回值
			if (postParams == null) {
				postParams = new ArrayList<NameValuePair>();
			}
			// 添加分页参数
			List<NameValuePair> pageParams = new ArrayList<NameValuePair>(postParams);
			pageParams.add(new BasicNameValuePair("curPage", String.valueOf(curPage)));
			pageParams.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));
			ret = BasicApacheHttpClinet.httpPost(m_url, pageParams);

			BasicUtilClass.MyLog("ret == " + ret, MyPullToRefreshListViewHelper.class.getSimpleName());

			// A null reply is treated as a failed request, and this text is toasted.
			if (ret == null) {
				ret = "获取列表失败,请检查网络并稍后重试。";
			} else {
				ret = ret.trim();
				try {
					JSONObject retJson = new JSONObject(ret);
					// state "0" means no rows, "1" carries a data array, and any other value is
					// reported through msg.
					String state = retJson.get("state").toString();

					// 没有任何数据
					if ("0".equals(state)) {
						loadAll = true;// 加载完毕
						mListView.setLoadAll(true);
						// The number of child views now in the list decides whether this is an
						// empty first page or the end of the list.
						if (mListView.getChildCount() == 0) {
							ret = "没找到任何数据。。。";
						} else {
							ret = "没有更多数据了。。。";
						}
					}
					// 成功数据
					else if ("1".equals(state)) {
						loadAll = false;// 未加载完毕
						String data = retJson.get("data").toString();
						JSONArray jsonList = new JSONArray(data);
						for (int i = 0; i != jsonList.length(); i++) {
							JSONObject jsonObj = (JSONObject) jsonList.opt(i);
							HashMap<String, Object> map = new HashMap<String, Object>();
							for (int j = 0; j != list_item_names.length; j++) {
								// Only the keys named in list_item_names are copied. A missing key
								// throws JSONException, which ends parsing, but rows already
								// collected are still appended.
								map.put(list_item_names[j], jsonObj.get(list_item_names[j]));
							}
							rows.add(map);
						}
						// 如果返回的jsonlist比默认pageSize要小，则加载结束。
						if (jsonList.length() < pageSize) {
							loadAll = true;// 加载完毕
							mListView.setLoadAll(true);
						}
						ret = "加载成功";
					}
					// 失败数据，显示返回的提示信息
					else {
						ret = retJson.get("msg").toString();
					}
				} catch (JSONException e) {
					BasicUtilClass.MyLog("解析返回的JSON数据失败", MyPullToRefreshListViewHelper.class.getSimpleName());
					e.printStackTrace();
					ret = "解析返回的JSON数据失败";
				}
			}
			return ret;
		}

		@Override
		protected void onPostExecute(String result) {
			// isLoad is cleared before refresh so that its load() can start a new task.
			if (reloadPending) {
				reloadPending = false;
				isLoad = false;
				refresh();
				return;
			}
			// Rows are added here, on the UI thread, because the adapter reads this list.
			list.addAll(rows);

			// 没有找到数据
			if (list == null || list.size() == 0) {
				ll_loading.setVisibility(View.GONE);
				// With no rows, the list stays visible only if it has header views.
				mListView.setVisibility(mListView.getHeaderViewsCount() > 0 ? View.VISIBLE : View.GONE);
				ll_nodata.setVisibility(View.VISIBLE);
			}
			// 找到数据。
			else {
				ll_loading.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
				ll_nodata.setVisibility(View.GONE);
			}

			myListViewAdapter.notifyDataSetChanged();
			BasicUtilClass bc = new BasicUtilClass(mActivity.getApplicationContext());
			// The result text is toasted after every load, including success.
			bc.toast(result);

			// Cleared last, so no new load starts before this one's rows are in the list.
			isLoad = false;
			super.onPostExecute(result);
		};
	}

	// listview 适配类
	private class MyPullToRefreshListViewAdapter extends BaseAdapter {
		private List<? extends Map<String, ?>> itemList;
		private int item_resource;
		private String[] item_from = null;
		private int[] item_to = null;
		private LayoutInflater mInflater;

		private MyPullToRefreshListViewAdapter(Context context) {
			mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public MyPullToRefreshListViewAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
			mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			itemList = data;
			item_resource = resource;
			item_from = from;
			item_to = to;
		}

		@Override
		public int getCount() {
			return itemList.size();
		}

		@Override
		public Object getItem(int position) {
			return itemList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			/** 获取当前item的数据 */
			@SuppressWarnings("unchecked")
			HashMap<String, Object> item = (HashMap<String, Object>) itemList.get(position);
			// The callback from the second constructor builds the row. Without it, each item_to view
			// (a TextView) shows the text of the item_from key at the same index.
			if (listViewAdapterGetViewCallBack != null) {
				// The callback builds the whole row and also receives the helper's list view.
				return listViewAdapterGetViewCallBack.doListViewAdapterGetView(mInflater, item, convertView, item_resource, item_from, item_to, position, mListView);
			}
			if (convertView == null) {
				// A layout is inflated only when there is no recycled row.
				convertView = mInflater.inflate(item_resource, parent, false);
			}
			// The loop runs over item_to, so item_from needs at least as many keys, matched by
			// index.
			for (int i = 0; i < item_to.length; i++) {
				((TextView) convertView.findViewById(item_to[i])).setText(item.get(item_from[i]).toString());
			}
			return convertView;
		}
	}

	private class MyListViewItemClickListener implements AdapterView.OnItemClickListener {

		/**
		 * Clicks are forwarded only when the second constructor supplied a listener.
		 */
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			if (onListViewItemClickCallBack != null) {
				onListViewItemClickCallBack.onListViewItemClick(arg0, arg1, arg2, arg3);
			}
		}
	}

	public interface ListViewAdapterGetViewListener {
		public View doListViewAdapterGetView(LayoutInflater mInflater, HashMap<String, Object> item, View convertView, int item_resource, String[] item_from, int[] item_to, int position, ListView mListView);
	}

	public interface DataAnalysisListener {
		public void doDataAnalysis();
	}

	public interface OnListViewItemClickListener {
		public void onListViewItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3);
	}


	public List<NameValuePair> getPostParams() {
		return postParams;
	}

	public void setPostParams(List<NameValuePair> postParams) {
		this.postParams = postParams;
	}

	/**
	 * Returns the live list that the adapter shows.
	 */
	public ArrayList<HashMap<String, Object>> getList() {
		return list;
	}

	/**
	 * Must be called before initListView, which hands the list to the adapter.
	 */
	public void setList(ArrayList<HashMap<String, Object>> list) {
		this.list = list;
	}

	public boolean isRefresh() {
		return isRefresh;
	}

	/**
	 * Read only in initListView, so set it before that call; the same holds for setLoadMore.
	 */
	public void setRefresh(boolean isRefresh) {
		this.isRefresh = isRefresh;
	}

	public boolean isLoadMore() {
		return isLoadMore;
	}

	public void setLoadMore(boolean isLoadMore) {
		this.isLoadMore = isLoadMore;
	}

	public int getLl_loading_id() {
		return ll_loading_id;
	}

	/**
	 * Read only in initListView. Zero keeps the default R.id.ll_loading.
	 */
	public void setLl_loading_id(int ll_loading_id) {
		this.ll_loading_id = ll_loading_id;
	}

	public int getLl_nodata_id() {
		return ll_nodata_id;
	}

	public void setLl_nodata_id(int ll_nodata_id) {
		this.ll_nodata_id = ll_nodata_id;
	}

	public MyPullToRefreshListView getmListView() {
		return mListView;
	}

	public void setmListView(MyPullToRefreshListView mListView) {
		this.mListView = mListView;
	}
}
