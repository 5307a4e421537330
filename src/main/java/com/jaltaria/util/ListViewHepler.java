/*
 * Drives a paged list screen. It finds a loading panel and a list view in the host activity,
 * fetches pages of rows by HTTP POST, and hands row rendering and item clicks to a caller-supplied
 * callback. initListView wires the adapter, a load-more footer button and a scroll listener, then
 * starts the first fetch. Later, both the button and scrolling raise curPage and start another
 * MyAsyncTask. Each task posts the caller's postParams plus curPage and pageSize, turns the JSON
 * array reply into maps keyed by list_item_names, and appends them to the shared list on the UI
 * thread. loadAll is set when the server answers "1" or a page comes back short, and it stops
 * further loads.
 */
package com.jaltaria.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltaria.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "InflateParams", "ShowToast" })
public class ListViewHepler {

	private String TAG = "ListViewHepler";
	private ListView listview = null;
	private ArrayList<HashMap<String, Object>> list = null;

	MyListViewAdapter myListViewAdapter = null;

	// Pages are 1-based. Each follow-up fetch increments this before starting, so the first
	// request asks for page 1, the next for page 2, and so on.
	private int curPage = 1;
	// Also the end-of-data threshold: a reply with 3 rows is fewer than 5, so loadAll becomes true
	// and no further page is requested.
	private int pageSize = 5;
	private boolean loadAll = false;
	Activity m_activity = null;
	String m_url = null;
	private View m_headerView;
	List<NameValuePair> postParams = null;
	private LinearLayout ll_loading;

	// Parallel arrays: each name is both the JSON key read from every row object and the map key
	// stored, and the view ids at the same index go to the adapter and the callback.
	private String[] list_item_names = null;
	private int[] listview_item_views_id = null;
	private int listview_item_id;
	private ListViewHeplerCallback callBack;
	private Button loadMoreButton;
	private View loadMoreView;

	public ListViewHepler(Activity activity, String url, int listview_item_id,
			String[] list_item_names, int[] listview_item_views_id,
			ListViewHeplerCallback callBack) {
		m_activity = activity;
		m_url = url;
		this.listview_item_id = listview_item_id;
		this.list_item_names = list_item_names;
		this.listview_item_views_id = listview_item_views_id;
		this.callBack = callBack;
	}

	// Needs the activity's content view to contain R.id.ll_loading and R.id.listview, since both
	// are looked up here. With no network it hides the panel's first child, writes a message into
	// its second child and returns false, and nothing is wired.
	public boolean initListView() {
		boolean isRet = true;
		ll_loading = (LinearLayout) m_activity.findViewById(R.id.ll_loading);
		boolean networkAvailable = BasicApacheHttpClinet
				.isNetworkAvailable(m_activity.getApplicationContext());
		if (!networkAvailable) {
			ll_loading.getChildAt(0).setVisibility(View.GONE);
			((TextView) ll_loading.getChildAt(1)).setText("您的网络不可用,请检查网络连接是否正常。");
			isRet = false;
		} else {

			listview = (ListView) m_activity.findViewById(R.id.listview);
			// Keeps a list passed in through setList, so the adapter starts from those rows
			// instead of an empty list.
			if (list == null) {
				list = new ArrayList<HashMap<String, Object>>();
			}
			if (m_headerView != null) {
				listview.addHeaderView(m_headerView);
			}
			myListViewAdapter = new MyListViewAdapter(
					m_activity.getApplicationContext(), list,listview_item_id, list_item_names,
					listview_item_views_id);
			loadMoreView = m_activity.getLayoutInflater().inflate(
					R.layout.layout_listview_loadmore, null);
			loadMoreButton = (Button) loadMoreView
					.findViewById(R.id.btn_loadMore);
			loadMoreButton.setOnClickListener(new MyButtonListener());
			// The footer is added before setAdapter and removed again right after it. It is added
			// back in onPostExecute only when more pages remain.
			listview.addFooterView(loadMoreView);
			listview.setOnScrollListener(new AutoLoadListener(
					new AutoLoadListener.AutoLoadCallBack() {

						@Override
						public void execute(String url) {
							MyAsyncTask myAsyncTask;
							BasicUtilClass buc = new BasicUtilClass(
									m_activity);
							// Once everything is loaded, reaching the end of the list only takes
							// the footer away.
							if (loadAll == true) {
								if (listview.getFooterViewsCount() != 0) {
									listview.removeFooterView(loadMoreView);
								}
							} else if (loadMoreButton.isEnabled()) {
								buc.toast("正在为您加载，请稍后...");
								loadMoreButton.setText("正在加载中...");
								loadMoreButton.setEnabled(false);
								curPage++;

								myAsyncTask = new MyAsyncTask();
								myAsyncTask
										.execute();
							}
						}
					}));
			listview.setAdapter(myListViewAdapter);
			listview.setOnItemClickListener(new MyListViewItemClickListener());
			listview.removeFooterView(loadMoreView);
			// Disabling the button first keeps the scroll listener and the button from starting a
			// second fetch while page 1 loads.
			if (!loadAll) {
				MyAsyncTask myAsyncTask;
				loadMoreButton.setEnabled(false);
				myAsyncTask = new MyAsyncTask();
				myAsyncTask
						.execute();
			}
			isRet = true;
		}
		return isRet;
	}

	// Reacts only to btn_loadMore, with the same steps as the scroll path minus the toast.
	class MyButtonListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_loadMore:
				MyAsyncTask myAsyncTask;
				loadMoreButton.setText("正在加载中...");
				loadMoreButton.setEnabled(false);
				curPage++;

				myAsyncTask = new MyAsyncTask();
				myAsyncTask
						.execute();
				break;

			default:
				break;
			}
		}

	}

	public List<NameValuePair> getPostParams() {
		return postParams;
	}

	public void setPostParams(List<NameValuePair> postParams) {
		this.postParams = postParams;
	}

	private class MyAsyncTask extends AsyncTask<Void, Void, Integer> {
		// rows read on the loading thread; the list the adapter shows is changed on the UI thread only
		private final ArrayList<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();

		@Override
		protected Integer doInBackground(Void... v) {

			Integer integer = null;

			if (postParams == null) {
				postParams = new ArrayList<NameValuePair>();
			}
			// Works on a copy, so curPage and pageSize are not appended to the shared postParams
			// again on every page.
			List<NameValuePair> params = new ArrayList<NameValuePair>(postParams);
			params.add(new BasicNameValuePair("curPage", String
					.valueOf(curPage)));
			params.add(new BasicNameValuePair("pageSize", String
					.valueOf(pageSize)));

			String ret = BasicApacheHttpClinet.httpPost(m_url, params);
			Log.i(TAG, "ret == " + ret);
			if (ret != null) {
				ret = ret.trim();
				// A bare "1" means the server has nothing more to give. The result is 1, and no
				// rows are parsed.
				if ("1".equals(ret)) {
					integer = 1;
					loadAll = true;
				} else {
					loadAll = false;
					try {
						JSONArray jsonList = new JSONArray(ret);
						JSONObject jsonObj = null;
						HashMap<String, Object> map = null;
						int i = 0;
						while (i != jsonList.length()) {
							// Every element must be an object holding every key in
							// list_item_names. A missing key throws JSONException, which gives -2.
							// Values are stored as strings.
							jsonObj = (JSONObject) jsonList.opt(i);
							map = new HashMap<String, Object>();
							for (int j = 0; j != list_item_names.length; j++) {
								map.put(list_item_names[j], jsonObj
										.get(list_item_names[j]).toString());
							}
							rows.add(map);
							i++;
						}
						if (jsonList.length() < pageSize) {
							loadAll = true;
						}
						integer = 0;
					} catch (JSONException e1) {
						integer = -2;
					}
				}
			} else {
				// A null response, meaning no HTTP result, is reported as -99999.
				integer = -99999;
			}
			return integer;
		}

		@Override
		protected void onPostExecute(Integer result) {
			// Rows are merged here on the UI thread. The loading panel is swapped for the list
			// only once the list holds at least one row.
			list.addAll(rows);
			if (list != null && list.size() != 0) {
				ll_loading.setVisibility(View.GONE);
				listview.setVisibility(View.VISIBLE);
				myListViewAdapter.notifyDataSetChanged();
			}
			// -99999 and -2 show an error toast and leave the activity. 1 only tells the user
			// there is no more data, and 0 needs nothing extra.
			switch (result) {
			case -99999:
				new BasicUtilClass(m_activity.getApplicationContext())
						.toast("获取列表失败,服务器暂为响应请求。");
				m_activity.onBackPressed();
				m_activity.finish();
				break;
			case -2:
				new BasicUtilClass(m_activity.getApplicationContext())
						.toast("获取列表失败,请检查网络并稍后重试。");
				m_activity.onBackPressed();
				m_activity.finish();
				break;
			case 1:
				new BasicUtilClass(m_activity.getApplicationContext())
						.toast("获取数据完毕，没有更多信息了。");
				break;
			default:
				break;
			}
			// When more pages remain, the button is re-enabled and the footer is put back if an
			// earlier step removed it.
			if (loadAll == true) {
				new BasicUtilClass(m_activity).toast("加载完毕！");
			} else {
				loadMoreButton.setText("查看更多...");
				loadMoreButton.setEnabled(true);
				if (listview.getFooterViewsCount() == 0) {
					listview.addFooterView(loadMoreView);
				}
			}
			super.onPostExecute(result);
		}
	}

	// Serves rows from the shared list and delegates every view to
	// callBack.doListViewAdapterGetView, passing along the layout and the from/to arrays.
	private class MyListViewAdapter extends BaseAdapter {

		private List<? extends Map<String, ?>> itemList;
		private int item_resource;
		private LayoutInflater mInflater;
		private String[] item_from = null;
		private int[] item_to = null;
		private final Context context;

		private MyListViewAdapter(Context context) {
			this.context = context;
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public MyListViewAdapter(Context context,
				List<? extends Map<String, ?>> data, int resource,
				String[] from, int[] to) {
			this.context = context;
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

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
			// The row id is simply its position in the list.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// The cast holds because the only data given to this adapter is the ArrayList of
			// HashMap rows built above.
			HashMap<String, Object> item = (HashMap<String, Object>) itemList
					.get(position);
			return callBack.doListViewAdapterGetView(mInflater, item, convertView,
					item_resource, item_from, item_to, position,listview);

		}

	}

	// Forwards clicks unchanged. Per ListView convention the position counts header views, so it
	// is offset by one when a header view is present.
	private class MyListViewItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {

			callBack.onListViewItemClick(arg0, arg1, arg2, arg3);

		}
	}

	public ArrayList<HashMap<String, Object>> getList() {
		return list;
	}

	public void setList(ArrayList<HashMap<String, Object>> list) {
		this.list = list;
	}

	// Supplied by the screen. It decides how each row map is bound to a view and what a row click
	// does.
	public static interface ListViewHeplerCallback {
		public void onListViewItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3);

		public View doListViewAdapterGetView(LayoutInflater inflater,
				HashMap<String, Object> item, View convertView,
				int item_resource, String[] item_from, int[] item_to,
				int position, ListView listView);
	}
}
