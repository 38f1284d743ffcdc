/*
 * Builds a question-list query in one of two shapes: a Question.Type plus a question id, or a
 * location id plus a sort, and the second shape fixes the type to local_questions. The optional
 * limit is boxed and stays null unless one of the three-argument constructors sets it.
 */
package com.peltavio.android.app.yesno.io.request;

import com.google.gson.annotations.SerializedName;
import com.peltavio.android.app.yesno.model.Question;

@SuppressWarnings("unused")
public class GetQuestionsRequest {

    @SerializedName(value = "type")
    public String type;

    @SerializedName(value = "question_id")
    public long questionId;

    @SerializedName(value = "location_id")
    public Integer locationId;

    @SerializedName(value = "sort")
    public String sort;

    @SerializedName(value = "limit")
    public Integer limit;


    public GetQuestionsRequest(Question.Type type, long questionId) {
        // The string from the enum's name() is what gets serialized.
        this.type = type.name();
        this.questionId = questionId;
    }

    public GetQuestionsRequest(Question.Type type, long questionId, int limit) {
        this.type = type.name();
        this.questionId = questionId;
        this.limit = limit;
    }

    public GetQuestionsRequest(int locationId, String sort) {
        // questionId is a primitive, so it stays 0 in both location constructors.
        this.type = Question.Type.local_questions.name();
        this.locationId = locationId;
        this.sort = sort;
    }

    public GetQuestionsRequest(int locationId, String sort, int limit) {
        this.type = Question.Type.local_questions.name();
        this.locationId = locationId;
        this.sort = sort;
        this.limit = limit;
    }

}
