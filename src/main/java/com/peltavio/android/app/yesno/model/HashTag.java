package com.peltavio.android.app.yesno.model;

import com.google.gson.annotations.SerializedName;

import io.realm.HashTagRealmProxyInterface;
import io.realm.RealmObject;

/**
 * tagId has no setter here; a(String) writes tag and b() reads it back.
 */
public class HashTag extends RealmObject implements HashTagRealmProxyInterface {

	@SerializedName("tag_id")
	public long tagId;

	@SerializedName("tag")
	public String tag;

	@Override
	public long a() {
		return tagId;
	}

	@Override
	public void a(String text) {
		this.tag = text;
	}

	@Override
	public String b() {
		return tag;
	}
}
