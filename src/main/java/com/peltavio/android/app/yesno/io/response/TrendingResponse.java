/*
 * The tag list sits under result.tags, so callers read the HashTag models through the nested
 * Result.
 */
package com.peltavio.android.app.yesno.io.response;

import com.google.gson.annotations.SerializedName;
import com.peltavio.android.app.yesno.model.HashTag;

import java.util.List;

@SuppressWarnings("unused")
public class TrendingResponse extends BaseResponse {
    @SerializedName(value = "result")
    public Result result;

    public class Result {
        @SerializedName(value = "tags")
        public List<HashTag> tags;
    }
}
