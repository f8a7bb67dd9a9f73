/*
 * Serializable user profile with login token fields, whose equality and hash depend only on
 * userId.
 */
package com.quatevex.master.model;

import java.io.Serializable;

/**
 * 描述:   用户信息
 */

public class UserInfo implements Serializable {
    public String userId; // 用户id
    public String pic; // 头像
    public String setPassword; // 是否设置密码
    public String nickName; // 昵称
    public String competitionArea; // 所在赛区 null最外层角色
    public String access_token;
    public String refresh_token;
    public String token_type;
    public String expires_in;
    public String getUser_id(){
        // Never returns null: a missing userId becomes an empty string.
        return userId == null ? "" : userId;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof UserInfo){

            String user_id = ((UserInfo)o).userId;
            // Two users are equal only when both ids are non-null and match, so a UserInfo without
            // an id equals no other UserInfo.
            if (user_id == null || userId == null || !user_id.equals(userId)){
                return false;
            }else {
                return true;
            }
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Equal users share the id's hash; without an id, the identity hash is used.
        return userId == null ? super.hashCode() : userId.hashCode();
    }
}
