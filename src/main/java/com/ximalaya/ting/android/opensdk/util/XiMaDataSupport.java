/*
 * Wraps LitePal's DataSupport operations so that saving, updating, finding and deleting run inside
 * a MyAsyncTask and report back through an IDbDataCallBack, with an optional synchronous path for
 * updates. Each public method is synchronized on the instance and builds one task: its
 * doInBackground calls the inherited LitePal operation, and its onPostExecute passes the result to
 * the callback when the callback is non-null. In the asynchronous update, find and delete paths a
 * storage-full error, and for delete also a disk I/O error, becomes a null result, and then no
 * callback is made. findAllDownloadDataFast instead reads the track table directly from
 * Connector's database and builds each Track, attaching its announcer and album from two further
 * queries per track.
 */
package com.ximalaya.ting.android.opensdk.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;

import com.ximalaya.ting.android.opensdk.model.album.Announcer;
import com.ximalaya.ting.android.opensdk.model.album.SubordinatedAlbum;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.LinkedList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.tablemanager.Connector;

/**
 * Subclass instances are themselves LitePal models, so save persists this object's own fields; the
 * other methods act on whatever modelClass they are given and use the instance only as the lock
 * for synchronized.
 */
public class XiMaDataSupport extends DataSupport {
	
	/**
	 * 将数据保存至数据库。
	 * @param callback 结果回调接口，不需要回调时可为null
	 * */
	public synchronized void save(final IDbDataCallBack<Boolean> callback){
		
			// The lock is held only while the task is created and started by myexec; the save runs
			// in doInBackground, and no exception from it is caught here.
			new MyAsyncTask<Void, Void, Boolean>(){

				@Override
				protected Boolean doInBackground(Void... params) {
					// Calls the inherited LitePal save on this instance; its boolean result is
					// carried over to onPostExecute.
					return XiMaDataSupport.this.save();
				}

				@Override
				protected void onPostExecute(Boolean result) {
					if(callback == null){
						return;
					}
					// Both true and false results are forwarded; only a null callback stops
					// delivery.
					callback.onResult(result);
				}
				
			}.myexec();			
			
	}
	/**
	 * 跟新数据。
	 * @param callback 结果回调接口，不需要回调时可为null
	 * */
	public synchronized void updateAll(final IDbDataCallBack<Integer> callback,
			final Class<?> modelClass,final ContentValues values,final String... conditions){
		// Defaults to the asynchronous path, so the callback fires after the task completes rather
		// than before this call returns.
		updateAll(false, callback, modelClass, values, conditions);
}
	/**
	 * 跟新数据。
	 * @param isSyn 是否使用主线程
	 * @param callback 结果回调接口，不需要回调时可为null
	 * */
	public synchronized void updateAll(final boolean isSyn,
			final IDbDataCallBack<Integer> callback,
			final Class<?> modelClass, final ContentValues values,
			final String... conditions) {
		// Synchronous path: the update runs on the calling thread while this instance's lock is
		// held, and the callback fires before the method returns.
		if (isSyn) { // 同步
			try {
				// Resolves to the static LitePal updateAll(Class, ContentValues, String...), which
				// returns the number of rows changed.
				int result = updateAll(modelClass, values, conditions);
				if (callback != null) {
					callback.onResult(result);
				}
			} catch (SQLiteFullException e) {
				if (callback != null) {
					callback.onResult(-1);
				}
			}
			return;
		}
		// Asynchronous path: unlike the synchronous one, a full disk produces no callback at all
		// instead of -1.
		new MyAsyncTask<Void, Void, Integer>() { // 异步

			@Override
			protected Integer doInBackground(Void... params) {
				Integer result = null;
				try {
					result = updateAll(modelClass, values, conditions);
				} catch (SQLiteFullException e) {
					// Null marks the failure for onPostExecute.
					return null;
				}
				return result;
			}

			@Override
			protected void onPostExecute(Integer result) {
				// Because of this check, the callback runs only after an update that succeeded.
				if (result == null) {
					return;
				}
				if (callback == null) {
					return;
				}
				callback.onResult(result);
			}

		}.myexec();

	}
	/**
	 * 查询下载数据
	 * @param callback 结果回调借口
	 * @param uid 用户标识id
	 * @param isFirst 是否同时查询uid为0的数据
	 * */
	public synchronized void findAllDownloadDataFast(final IDbDataCallBack<List<Track>> callback,final long uid,final boolean isFirst,final Context context){
		// The whole track list is built in doInBackground and handed to onPostExecute in one
		// piece.
		new MyAsyncTask<Void, Void, List<Track>>(){

			@Override
			protected List<Track> doInBackground(Void... arg0) {
				   // Starts empty, so a null database or a caught exception still returns a list,
				   // possibly partly filled, instead of null.
				   List<Track> list = new LinkedList<Track>();
				   try{
					   // Reads the table through raw queries instead of LitePal models, with each
					   // column looked up by its lowercase name.
					   SQLiteDatabase db = Connector.getDatabase();
					   if(db != null){
						   String select = "";
						   String[] selectArgs = null;
						   // Selection examples: isFirst true with uid 42 gives "uid = ? or uid =
						   // ?" with args 0 and 42; isFirst true with uid 0 selects only uid 0;
						   // isFirst false with uid 42 selects only uid 42.
						   if(isFirst){
							   if(uid == 0){
								   select = "uid = ?";
								   selectArgs = new String[]{"0"};
							   }else{
								   select = "uid = ? or uid = ?";
								   selectArgs = new String[]{"0",""+uid};
							   }
						   }else{
							   if(uid == 0){
								   // With isFirst false and uid 0 there is nothing to select, and
								   // the callback receives null rather than an empty list.
								   return null;
							   }else{
								   select = "uid = ?";
								   selectArgs = new String[]{""+uid};
							   }
						   }
						   
						   // Rows come back sorted by id, which is also the value used to look up
						   // each track's announcer and album.
						   Cursor trackCursor = db.query("track", null, select, selectArgs, null, null, "id");
						   if(trackCursor == null){
							   return null;
						   }
						   try {
						   // Each row becomes one Track; integer flag columns become booleans by
						   // comparing with 1, so any other stored value reads as false.
						   while (trackCursor.moveToNext()) {
							   Track track = new Track();
							   track.setPlaySize32(trackCursor.getInt(trackCursor.getColumnIndex("playsize32")));
							   track.setScheduleId(trackCursor.getLong(trackCursor.getColumnIndex("scheduleid")));
							   track.setDownloadSize(trackCursor.getLong(trackCursor.getColumnIndex("downloadsize")));
							   track.setDownloadUrl(trackCursor.getString(trackCursor.getColumnIndex("downloadurl")));
							   track.setCoverUrlLarge(trackCursor.getString(trackCursor.getColumnIndex("coverurllarge")));
							   track.setCoverUrlMiddle(trackCursor.getString(trackCursor.getColumnIndex("coverurlmiddle")));
							   track.setPlayUrl32(trackCursor.getString(trackCursor.getColumnIndex("playurl32")));
							   track.setEndTime(trackCursor.getString(trackCursor.getColumnIndex("endtime")));
							   track.setDownloadedSaveFilePath(trackCursor.getString(trackCursor.getColumnIndex("downloadedsavefilepath")));
							   track.setRadioRate24AacUrl(trackCursor.getString(trackCursor.getColumnIndex("radiorate24aacurl")));
							   track.setDownloadStatus(trackCursor.getInt(trackCursor.getColumnIndex("downloadstatus")));
							   track.setStartTime(trackCursor.getString(trackCursor.getColumnIndex("starttime")));
							   track.setRadioId(trackCursor.getInt(trackCursor.getColumnIndex("radioid")));
							   track.setTrackIntro(trackCursor.getString(trackCursor.getColumnIndex("trackintro")));
							   track.setPlayUrl64(trackCursor.getString(trackCursor.getColumnIndex("playurl64")));
							   track.setDownloadCount(trackCursor.getInt(trackCursor.getColumnIndex("downloadcount")));
							   track.setPlayUrl64M4a(trackCursor.getString(trackCursor.getColumnIndex("playurl64m4a")));
							   track.setOrderNum(trackCursor.getInt(trackCursor.getColumnIndex("ordernum")));
							   track.setPlaySize64(trackCursor.getInt(trackCursor.getColumnIndex("playsize64")));
							   track.setLastPlayedMills(trackCursor.getInt(trackCursor.getColumnIndex("lastplayedmills")));
							   track.setAutoPaused(trackCursor.getInt(trackCursor.getColumnIndex("isautopaused")) == 1);
							   track.setPlayCount(trackCursor.getInt(trackCursor.getColumnIndex("playcount")));
							   track.setLike(trackCursor.getInt(trackCursor.getColumnIndex("islike")) == 1);
							   track.setRadioName(trackCursor.getString(trackCursor.getColumnIndex("radioname")));
							   track.setTrackStatus(trackCursor.getInt(trackCursor.getColumnIndex("trackstatus")));
							   track.setSequenceId(trackCursor.getString(trackCursor.getColumnIndex("sequenceid")));
							   track.setRadioRate64TsUrl(trackCursor.getString(trackCursor.getColumnIndex("radiorate64tsurl")));
							   track.setTrackTitle(trackCursor.getString(trackCursor.getColumnIndex("tracktitle")));
							   track.setCoverUrlSmall(trackCursor.getString(trackCursor.getColumnIndex("coverurlsmall")));
							   track.setTimeline(trackCursor.getLong(trackCursor.getColumnIndex("timeline")));
							   track.setRadioRate64AacUrl(trackCursor.getString(trackCursor.getColumnIndex("radiorate64aacurl")));
							   track.setRadioRate24TsUrl(trackCursor.getString(trackCursor.getColumnIndex("radiorate24tsurl")));
							   track.setTrackTags(trackCursor.getString(trackCursor.getColumnIndex("tracktags")));
							   track.setPlaySource(trackCursor.getInt(trackCursor.getColumnIndex("playsource")));
							   track.setKind(trackCursor.getString(trackCursor.getColumnIndex("kind")));
							   track.setProgramId(trackCursor.getInt(trackCursor.getColumnIndex("programid")));
							   track.setCreatedAt(trackCursor.getLong(trackCursor.getColumnIndex("createdat")));
							   track.setDownloadTime(trackCursor.getLong(trackCursor.getColumnIndex("downloadtime")));
							   track.setPlaySize64m4a(trackCursor.getString(trackCursor.getColumnIndex("playsize64m4a")));
							   track.setDownloadedSize(trackCursor.getInt(trackCursor.getColumnIndex("downloadedsize")));
							   track.setDataId(trackCursor.getLong(trackCursor.getColumnIndex("dataid")));
							   track.setInsertSequence(trackCursor.getInt(trackCursor.getColumnIndex("insertsequence")));
							   track.setCommentCount(trackCursor.getInt(trackCursor.getColumnIndex("commentcount")));
							   track.setUpdatedAt(trackCursor.getLong(trackCursor.getColumnIndex("updatedat")));
							   track.setDuration(trackCursor.getInt(trackCursor.getColumnIndex("duration")));
							   track.setPlayUrl24M4a(trackCursor.getString(trackCursor.getColumnIndex("playurl24m4a")));
							   track.setSource(trackCursor.getInt(trackCursor.getColumnIndex("source")));
							   track.setFavoriteCount(trackCursor.getInt(trackCursor.getColumnIndex("favoritecount")));
							   track.setPlaySize24M4a(trackCursor.getString(trackCursor.getColumnIndex("playsize24m4a")));
							   track.setUid(trackCursor.getLong(trackCursor.getColumnIndex("uid")));
							   track.setPrice(trackCursor.getDouble(trackCursor.getColumnIndex("price")));
							   track.setDiscountedPrice(trackCursor.getDouble(trackCursor.getColumnIndex("discountedprice")));
							   track.setFree(trackCursor.getInt(trackCursor.getColumnIndex("free")) == 1);
							   track.setAuthorized(trackCursor.getInt(trackCursor.getColumnIndex("authorized")) == 1);
							   track.setPaid(trackCursor.getInt(trackCursor.getColumnIndex("ispaid")) == 1);
							   track.setBlockIndex(trackCursor.getInt(trackCursor.getColumnIndex("blockindex")));
							   track.setBlockNum(trackCursor.getInt(trackCursor.getColumnIndex("blocknum")));
							   track.setProtocolVersion(trackCursor.getInt(trackCursor.getColumnIndex("protocolversion")));
							   track.setChargeFileSize(trackCursor.getInt(trackCursor.getColumnIndex("chargefilesize")));
							   // getColumnIndex returns -1 for an absent column, so these three
							   // fields are read only when the table has them and otherwise keep
							   // the Track's defaults.
							   if(trackCursor.getColumnIndex("downloadcreated") >= 0){
								   track.setDownloadCreated(trackCursor.getLong(trackCursor.getColumnIndex("downloadcreated")));
							   }
							   if(trackCursor.getColumnIndex("playpathhq") >= 0){
								   track.setPlayPathHq(trackCursor.getString(trackCursor.getColumnIndex("playpathhq")));
							   }
							   if(trackCursor.getColumnIndex("orderpositon") >= 0){
								   track.setOrderPositon(trackCursor.getInt(trackCursor.getColumnIndex("orderpositon")));
							   }
							   int trackId = trackCursor.getInt(trackCursor.getColumnIndex("id"));
							   // The track_id column links announcer and subordinatedalbum rows to
							   // the track's id, so each track costs two extra queries.
							   Cursor announcerCursor = db.rawQuery("select * from announcer where track_id = " + trackId, null);
							   try {
							   // If several announcer rows match, each overwrites the one before
							   // and the last row wins; if none match, the announcer stays unset.
							   while (announcerCursor.moveToNext()) {
								   Announcer announcer = new Announcer();
								   announcer.setFollowingCount(announcerCursor.getInt(announcerCursor.getColumnIndex("followingcount")));
								   announcer.setVsignature(announcerCursor.getString(announcerCursor.getColumnIndex("vsignature")));
								   announcer.setReleasedTrackCount(announcerCursor.getInt(announcerCursor.getColumnIndex("releasedtrackcount")));
								   announcer.setvCategoryId(announcerCursor.getLong(announcerCursor.getColumnIndex("vcategoryid")));
								   announcer.setNickname(announcerCursor.getString(announcerCursor.getColumnIndex("nickname")));
								   announcer.setAnnouncerPosition(announcerCursor.getString(announcerCursor.getColumnIndex("announcerposition")));
								   announcer.setVerified(announcerCursor.getInt(announcerCursor.getColumnIndex("verified")) == 1);
								   announcer.setVdesc(announcerCursor.getString(announcerCursor.getColumnIndex("vdesc")));
								   announcer.setReleasedAlbumCount(announcerCursor.getLong(announcerCursor.getColumnIndex("releasedalbumcount")));
								   announcer.setAvatarUrl(announcerCursor.getString(announcerCursor.getColumnIndex("avatarurl")));
								   announcer.setFollowerCount(announcerCursor.getLong(announcerCursor.getColumnIndex("followercount")));
								   announcer.setKind(announcerCursor.getString(announcerCursor.getColumnIndex("kind")));
								   announcer.setAnnouncerId(announcerCursor.getLong(announcerCursor.getColumnIndex("announcerid")));
								   track.setAnnouncer(announcer);
							   }
							   } finally {
							   // Closed in finally so the cursor is released even when reading a
							   // column throws.
							   announcerCursor.close();
							   }
							   
							   Cursor SubordinatedAlbumCursor = db.rawQuery("select * from subordinatedalbum where track_id = " + trackId, null);
							   try {
							   // Follows the same last-row-wins rule as the announcer loop.
							   while (SubordinatedAlbumCursor.moveToNext()) {
								   SubordinatedAlbum album = new SubordinatedAlbum();
								   album.setUptoDateTime(SubordinatedAlbumCursor.getLong(SubordinatedAlbumCursor.getColumnIndex("uptodatetime")));
								   album.setCoverUrlLarge(SubordinatedAlbumCursor.getString(SubordinatedAlbumCursor.getColumnIndex("coverurllarge")));
								   album.setCoverUrlMiddle(SubordinatedAlbumCursor.getString(SubordinatedAlbumCursor.getColumnIndex("coverurlmiddle")));
								   album.setAlbumTitle(SubordinatedAlbumCursor.getString(SubordinatedAlbumCursor.getColumnIndex("albumtitle")));
								   album.setCoverUrlSmall(SubordinatedAlbumCursor.getString(SubordinatedAlbumCursor.getColumnIndex("coverurlsmall")));
								   album.setAlbumId(SubordinatedAlbumCursor.getLong(SubordinatedAlbumCursor.getColumnIndex("albumid")));
								   track.setAlbum(album);
							   }
							   } finally {
							   SubordinatedAlbumCursor.close();
							   }
							   // A track missing its announcer or album is still added to the
							   // list, but its download status is forced to 3 and an error is
							   // reported through BaseUtil.
							   if(track.getAnnouncer() == null || track.getAlbum() == null){//统计
								   track.setDownloadStatus(3);
								   BaseUtil.statToXDCSError("download", "class:XiMaDataSupport:announcer or album is null");
							   }
							   list.add(track);
						   }
						   } finally {
						   // The finally block covers both a normal finish and an exception from
						   // the inner reads, which the outer catch then handles.
						   trackCursor.close();
						   }
						   
						   return list;
						   
					   }
				   }catch (Exception e) {
					// Any failure is printed and swallowed, and execution falls through to return
					// the tracks gathered up to that point.
					e.printStackTrace();
				}
				return list;
				
			}
			
			// Receives null, an empty list or a filled list; unlike in findAll, a null result is
			// still forwarded to the callback.
			protected void onPostExecute(java.util.List<Track> result) {
				if(callback == null){
					return;
				}
				callback.onResult(result);
			};
			
		}.myexec();
		
	}
	/**
	 * 查找数据
	 * @param callback 结果回调借口
	 * @param modelClass 数据封装类型
	 * @param isEager 是否支持一对多关系查询
	 * @param ids 数据主键 id
	 * @param <T> 返回数据集合
	 * */
	public synchronized <T> void findAll(final IDbDataCallBack<List<T>> callback,final Class<T> modelClass,final boolean isEager,final long... ids){
		
			// As in the other methods, the lock covers only creating and starting the task, not
			// the lookup itself.
			new MyAsyncTask<Void, Void, List<T>>(){

				@Override
				protected List<T> doInBackground(Void... params) {
					try {
						// Calls the static LitePal findAll; isEager also loads associated models,
						// and ids select rows by primary key.
						return XiMaDataSupport.findAll(modelClass,isEager,ids);
					} catch (SQLiteFullException e) {
						return null;
					}
				}

				@Override
				protected void onPostExecute(List<T> results) {
					// A storage-full failure yields null and the callback is skipped, so callers
					// get results only on success.
					if(results == null){
						return;
					}
					if(callback == null){
						return;
					}
					callback.onResult(results);
				}
				
			}.myexec();
			
	}
	/**
	 * 删除所有数据
	 * @param modelClass 数据封装类型
	 * */
	public synchronized <T> void deleteAll(final IDbDataCallBack<Integer> callback,final Class<?> modelClass,final String... conditions){
		
			new MyAsyncTask<Void, Void, Integer>(){

				@Override
				protected Integer doInBackground(Void... params) {
					try {
						// Calls the static LitePal deleteAll, where conditions give the where
						// clause and its arguments; it returns the number of rows deleted.
						return XiMaDataSupport.deleteAll(modelClass,conditions);
					} catch (SQLiteFullException e) {
						return null;
					}catch(SQLiteDiskIOException e){
						return null;
					}
				}

				@Override
				protected void onPostExecute(Integer result) {
					// Null means the delete failed, so the callback does not fire.
					if(result == null){
						return;
					}
					if(callback == null){
						return;
					}
					callback.onResult(result);
				}
				
			}.myexec();
			
	}
		
}
