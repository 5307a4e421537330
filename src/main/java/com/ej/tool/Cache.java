/*
 * Holds session state as a lazily created singleton. The state covers login details, the remember
 * and first-run flags and the last kid id, plus an access token, account, current kid and kid list
 * that live only in memory. saveToSharedPreferences writes, and loadFromSharedPreferences reads
 * back, only the seven login and flag fields in one private preferences file, so the token,
 * account and kid objects do not survive a restart. The kid-list helpers match kids by id and do
 * nothing when no list is set.
 */
package com.ej.tool;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaltaria.model.Account;
import com.jaltaria.model.Kid;

import java.util.ArrayList;
import java.util.Iterator;

public class Cache {

    /**
     * Name of the preferences file shared by the save and load methods.
     */
    private static String SharedPreferencesNAME = "LBSInfo";

    private static Cache instance;

    private String userId = null;
    private String loginName = null;
    private String loginPwd  = null;
    private String nickName = null;
    private Boolean isRemember  = false;
    private String lastKidId = null;
    private String accessToken;
    private Account user;
    private Kid  curKid;
    private ArrayList<Kid> kidList;
    private Boolean isFirst = true;

    Context context;

    private Cache() {}

    public static Cache getInstance() {
        // The instance is created on the first call and reused afterwards, so every caller shares
        // the same fields.
        if(instance == null) {
            instance = new Cache();
        }
        return instance;
    }

    /**
     * Returns the first kid whose id equals kidId, or null when the list is unset or has no match.
     * kidId may itself be null, because equals is called on each kid's id.
     */
    public Kid findKidFromKidList(String kidId){
    	 
    	Kid kid=null;
    	if(kidList!=null){  
    		
    		for (Iterator iterator = kidList.iterator(); iterator.hasNext();) {
				kid = (Kid) iterator.next();
				if(kid.getId().equals(kidId)){
					return kid;
				}
				
			}  		
    	} 
    	return null;
    }
    
    /**
     * Replaces the first kid that shares newKid's id, keeping its position. Returns false, adding
     * nothing, when no list is set or no id matches.
     */
    public Boolean updateKidInListKid(Kid newKid){
    	 
    	Kid kid=null;
    	if(kidList!=null){  
    		
    		for (int i = 0; i != kidList.size(); i++) {
				kid = kidList.get(i);
				if(kid.getId().equals(newKid.getId())){
					kidList.set(i, newKid);
					return true;
				}
				
			}  		
    	} 
    	return false;
    }
    
    /**
     * Removes only the first kid with that id. Returning right after the removal keeps the index
     * loop from skipping or overrunning elements.
     */
    public Boolean deleteKidInListKid(String kidId){
   	 
    	Kid kid=null;
    	if(kidList!=null){  
    		
    		for (int i = 0; i != kidList.size(); i++) {
				kid = kidList.get(i);
				if(kid.getId().equals(kidId)){
					kidList.remove(i);
					return true;
				}
				
			}  		
    	} 
    	return false;
    }
        
    /**
     * Points curKid at the list's own object, so later changes made through either reference are
     * seen by both. curKid is left unchanged when this returns false.
     */
    public Boolean setCurKidByKidIdFromKidList(String kidId){
    	Kid kid=null;
    	if(kidList!=null){     		
    		for (Iterator iterator = kidList.iterator(); iterator.hasNext();) {
				kid = (Kid) iterator.next();
				if(kid.getId().equals(kidId)){
					curKid=kid;
					return true;
				}				
			}  		  
    	} 
    	return false;
    }
    
    public void saveToSharedPreferences(Context context) {
        this.context = context;
        SharedPreferences shared = context.getSharedPreferences(SharedPreferencesNAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putString("userId", userId);
        editor.putString("loginName", loginName);
        editor.putString("loginPwd", loginPwd);
        editor.putString("nickName", nickName);
        editor.putBoolean("isRemember", isRemember);
        editor.putString("lastKidId", lastKidId);
        editor.putBoolean("isFirst", isFirst);
        // commit writes synchronously, so the values are stored when this returns.
        editor.commit();
    }

    public void loadFromSharedPreferences(Context context) {
        this.context = context;
        SharedPreferences shared = context.getSharedPreferences(SharedPreferencesNAME, Context.MODE_PRIVATE);
        // The defaults match the field initializers, so a missing file yields null strings,
        // isRemember false and isFirst true.
        userId = shared.getString("userId", null);
        loginName = shared.getString("loginName", null);
        loginPwd = shared.getString("loginPwd", null);
        nickName = shared.getString("nickName", null);
        isRemember  = shared.getBoolean("isRemember", false);
        lastKidId = shared.getString("lastKidId", null);
        isFirst  = shared.getBoolean("isFirst", true);
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Boolean getIsRemember() {
        return isRemember;
    }

    public void setIsRemember(Boolean isRemember) {
        this.isRemember = isRemember;
    }

    public String getLastKidId() {
        return lastKidId;
    }

    public void setLastKidId(String lastKidId) {
        this.lastKidId = lastKidId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
    
    public Account getUser() {
        return user;
    }

    public void setUser(Account user) {
        this.user = user;
    }
    
    public Kid getCurKid() {
        return curKid;
    }

    public void setCurKid(Kid kid) {
        this.curKid = kid;
    }

    public ArrayList<Kid> getKidList() {
        return kidList;
    }

    public void setKidList(ArrayList<Kid> kidList) {
        this.kidList = kidList;
    }
    
    public Boolean getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(Boolean isFirst) {
        this.isFirst = isFirst;
    }

}
