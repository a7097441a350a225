package br.com.brivavio.gratidao.foundation.model;

/**
 * Value type of a followers/<tag> child as FollowingFragment casts it; no property is read through it.
 */
public class FriendVO {

    public FriendVO() {
    }
}
