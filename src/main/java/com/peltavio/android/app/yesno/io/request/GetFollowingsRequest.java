/*
 * With no fields declared, Gson writes an instance as an empty object.
 */
package com.peltavio.android.app.yesno.io.request;

@SuppressWarnings("unused")
public class GetFollowingsRequest {
}
