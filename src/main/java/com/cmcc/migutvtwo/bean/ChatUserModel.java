/*
 * A chat user whose fields are mostly settable; uid and nickname have only getters. The avatar
 * sits one level down in Profile, so getProfile may be null while the other fields are set, and
 * callers should check it before reading the avatar.
 */
package com.cmcc.migutvtwo.bean;

/**
 * A chat-room user as the chat messages carry it.
 */
public class ChatUserModel {
    private String id;
    private String uid;
    private String name;
    private String nickname;
    private String level;
    private String type;
    private Profile profile;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    /**
     * Not static, so creating a Profile needs an enclosing ChatUserModel, as in user.new
     * Profile().
     */
    public class Profile {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
