/*
 * A Realm-stored hashtag record keyed by tagId, with Gson filling both fields from the tag_id and
 * tag keys.
 */
package com.peltavio.android.app.yesno.model;

import com.google.gson.annotations.SerializedName;

import io.realm.HashTagRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * tagId has no setter here.
 */
public class HashTag extends RealmObject implements HashTagRealmProxyInterface {

	@PrimaryKey
	@SerializedName("tag_id")
	public long tagId;

	@SerializedName("tag")
	public String tag;

	@Override
	public long getTagId() {
		return tagId;
	}

	/**
	 * Stores the value unchanged, without adding or stripping a leading #.
	 */
	@Override
	public void setTag(String text) {
		this.tag = text;
	}

	@Override
	public String getTag() {
		return tag;
	}
}
