package com.peltavio.android.app.yesno.io.request;

/**
 * No fields; Gson writes it as an empty JSON object, {}.
 */
@SuppressWarnings("unused")
public class TrendingRequest {

}
