/*
 * Holds six string fields for one contact entry, all given at once through the constructor and
 * afterwards readable and replaceable through accessors; it does no parsing or checking.
 */
package com.velneto.model.message;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the computed one changes whenever the fields change.
 */
public class FriendUIModel implements Serializable{
    private String id;
    private String account;
    private String nickname;
    private String easemob_username;
    private String headerpic;
    /**
     * Not derived from nickname or account here. Whoever builds the object must compute and pass
     * it, and setInitialLetter replaces only this field.
     */
    private String initialLetter;


    /**
     * The only constructor, so every instance needs all six values up front; nulls are stored as
     * given.
     */
    public FriendUIModel(String id, String account, String nickname,
                         String easemob_username, String headerpic,
                          String initialLetter) {
        this.id = id;
        this.account = account;
        this.nickname = nickname;
        this.easemob_username = easemob_username;
        this.headerpic = headerpic;
        this.initialLetter = initialLetter;
    }

    public String getInitialLetter() {
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setEasemob_username(String easemob_username) {
        this.easemob_username = easemob_username;
    }


    public void setHeaderpic(String headerpic) {
        this.headerpic = headerpic;
    }


    public String getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public String getNickname() {
        return nickname;
    }

    public String getEasemob_username() {
        return easemob_username;
    }


    public String getHeaderpic() {
        return headerpic;
    }

}
