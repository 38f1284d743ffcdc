/*
 * Reads result as a list of Comment models next to the inherited timestamp.
 */
package com.peltavio.android.app.yesno.io.response;

import com.google.gson.annotations.SerializedName;
import com.peltavio.android.app.yesno.model.Comment;

import java.util.List;

@SuppressWarnings("unused")
public class GetCommentsResponse extends BaseResponse {

    @SerializedName(value = "result")
    public List<Comment> result;
}
