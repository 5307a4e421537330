/*
 * Keeps one account that has signed in before: id, display name, account, password, header picture
 * and sex. It is Serializable, so instances can be written and read back with Java serialization.
 */
package com.velneto.model.user;

import java.io.Serializable;

/**
 * 已登录过的账号，供账号管理显示与切换
 */
public class UserModel implements Serializable {
    private String id;
    private String user_name;
    private String account;
    private String password;
    private String headerpic;
    private String sex;

    /**
     * Leaves every field null until the setters fill it.
     */
    public UserModel() {
    }

    /**
     * Sets all six fields in the order id, user_name, account, password, headerpic, sex. All are
     * Strings, so swapped arguments still compile.
     */
    public UserModel(String id, String user_name, String account, String password, String headerpic, String sex) {
        this.id = id;
        this.user_name = user_name;
        this.account = account;
        this.password = password;
        this.headerpic = headerpic;
        this.sex = sex;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getHeaderpic() {
        return headerpic;
    }

    public void setHeaderpic(String headerpic) {
        this.headerpic = headerpic;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
