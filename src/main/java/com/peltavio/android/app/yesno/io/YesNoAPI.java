/*
 * Declares the Retrofit interface for the YesNo server, so each method ties one endpoint to a
 * request body type and a reply type, and Retrofit builds the implementation. Calling a method
 * only creates a Call. Nothing is sent until the caller runs execute or enqueue, and a Call can
 * run only once, so a retry needs clone. The paths have no leading slash, so Retrofit appends them
 * to the base URL's path instead of replacing that path. The login presenters show the usual use:
 * enqueue with a Callback, test isSuccessful and the body, and otherwise read the error body.
 */
package com.peltavio.android.app.yesno.io;

import com.peltavio.android.app.yesno.io.request.AnswerRequest;
import com.peltavio.android.app.yesno.io.request.CheckUsernameRequest;
import com.peltavio.android.app.yesno.io.request.CreateCommentRequest;
import com.peltavio.android.app.yesno.io.request.CreateQuestionRequest;
import com.peltavio.android.app.yesno.io.request.DeleteAccountRequest;
import com.peltavio.android.app.yesno.io.request.EarnTrophyRequest;
import com.peltavio.android.app.yesno.io.request.FollowUserRequest;
import com.peltavio.android.app.yesno.io.request.GetCommentsRequest;
import com.peltavio.android.app.yesno.io.request.GetFollowersRequest;
import com.peltavio.android.app.yesno.io.request.GetFollowingsRequest;
import com.peltavio.android.app.yesno.io.request.GetLocationsRequest;
import com.peltavio.android.app.yesno.io.request.GetProfileRequest;
import com.peltavio.android.app.yesno.io.request.GetQuestionRequest;
import com.peltavio.android.app.yesno.io.request.GetQuestionsRequest;
import com.peltavio.android.app.yesno.io.request.LoginRequest;
import com.peltavio.android.app.yesno.io.request.MessagesRequest;
import com.peltavio.android.app.yesno.io.request.ReadQuestionRequest;
import com.peltavio.android.app.yesno.io.request.ReportUserRequest;
import com.peltavio.android.app.yesno.io.request.SearchRequest;
import com.peltavio.android.app.yesno.io.request.SearchUsersRequest;
import com.peltavio.android.app.yesno.io.request.TrendingRequest;
import com.peltavio.android.app.yesno.io.request.UnfollowUserRequest;
import com.peltavio.android.app.yesno.io.request.UpdateProfileRequest;
import com.peltavio.android.app.yesno.io.request.VerifyPhoneRequest;
import com.peltavio.android.app.yesno.io.response.BooleanResponse;
import com.peltavio.android.app.yesno.io.response.CheckUsernameResponse;
import com.peltavio.android.app.yesno.io.response.CreateCommentResponse;
import com.peltavio.android.app.yesno.io.response.CreateQuestionResponse;
import com.peltavio.android.app.yesno.io.response.GetCommentsResponse;
import com.peltavio.android.app.yesno.io.response.GetLocationsResponse;
import com.peltavio.android.app.yesno.io.response.GetProfileResponse;
import com.peltavio.android.app.yesno.io.response.GetQuestionResponse;
import com.peltavio.android.app.yesno.io.response.GetQuestionsResponse;
import com.peltavio.android.app.yesno.io.response.GetUsersResponse;
import com.peltavio.android.app.yesno.io.response.LoginResponse;
import com.peltavio.android.app.yesno.io.response.MessagesResponse;
import com.peltavio.android.app.yesno.io.response.SearchResponse;
import com.peltavio.android.app.yesno.io.response.SearchUsersResponse;
import com.peltavio.android.app.yesno.io.response.TrendingResponse;
import com.peltavio.android.app.yesno.io.response.UpdateProfileResponse;
import com.peltavio.android.app.yesno.io.response.VerifyPhoneResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The YesNo server API. Every call posts one JSON request object to a path named after the method;
 * the session is the API-UUID header that NetworkModule adds.
 */
public interface YesNoAPI {

    /**
     * Actions whose reply the app does not read are typed Call<Object>, so the converter decides
     * what the body becomes. The status code is the only thing a caller can test without knowing
     * that converter output.
     */
    @POST("answerQuestion")
    Call<Object> answerQuestion(@Body AnswerRequest request);

    @POST("readQuestion")
    Call<Object> readQuestion(@Body ReadQuestionRequest request);

    /**
     * Accepting and rejecting a thread use the nested request types of MessagesRequest, the same
     * family as getThreads and the other message calls below.
     */
    @POST("acceptThread")
    Call<Object> acceptThread(@Body MessagesRequest.AcceptThread request);

    @POST("rejectThread")
    Call<Object> rejectThread(@Body MessagesRequest.RejectThread request);

    /**
     * Follow, unfollow, report, trophy and account deletion all share BooleanResponse as their
     * reply type.
     */
    @POST("followUser")
    Call<BooleanResponse> followUser(@Body FollowUserRequest request);

    @POST("unfollowUser")
    Call<BooleanResponse> unfollowUser(@Body UnfollowUserRequest request);

    @POST("reportUser")
    Call<BooleanResponse> reportUser(@Body ReportUserRequest request);

    @POST("earnTrophy")
    Call<BooleanResponse> earnTrophy(@Body EarnTrophyRequest request);

    @POST("deleteAccount")
    Call<BooleanResponse> deleteAccount(@Body DeleteAccountRequest request);

    /**
     * First login step. PhonePresenter treats an id of -1 in the LoginResponse as a failed login.
     * It reads the new-registration and incomplete-profile flags to decide whether registration
     * comes next.
     */
    @POST("login")
    Call<LoginResponse> login(@Body LoginRequest request);

    /**
     * Second login step. CodePresenter stores a non-null result of the VerifyPhoneResponse as the
     * account token, and treats HTTP 400 and 403 as a wrong code.
     */
    @POST("verifyPhone")
    Call<VerifyPhoneResponse> verifyPhone(@Body VerifyPhoneRequest request);

    @POST("getProfile")
    Call<GetProfileResponse> getProfile(@Body GetProfileRequest request);

    @POST("checkUsername")
    Call<CheckUsernameResponse> checkUsername(@Body CheckUsernameRequest request);

    @POST("updateProfile")
    Call<UpdateProfileResponse> updateProfile(@Body UpdateProfileRequest request);

    /**
     * Followings and followers come back in the same GetUsersResponse shape, so one piece of list
     * code can handle both.
     */
    @POST("getFollowings")
    Call<GetUsersResponse> getFollowings(@Body GetFollowingsRequest request);

    @POST("getFollowers")
    Call<GetUsersResponse> getFollowers(@Body GetFollowersRequest request);

    @POST("searchUsers")
    Call<SearchUsersResponse> searchUsers(@Body SearchUsersRequest request);

    @POST("search")
    Call<SearchResponse> search(@Body SearchRequest request);

    @POST("trending")
    Call<TrendingResponse> trending(@Body TrendingRequest request);

    @POST("getLocations")
    Call<GetLocationsResponse> getLocations(@Body GetLocationsRequest request);

    /**
     * The path strings must match the server's exactly, because a misspelt path fails only at run
     * time, when the request is made, and not at compile time.
     */
    @POST("getQuestion")
    Call<GetQuestionResponse> getQuestion(@Body GetQuestionRequest request);

    @POST("getQuestions")
    Call<GetQuestionsResponse> getQuestions(@Body GetQuestionsRequest request);

    @POST("getComments")
    Call<GetCommentsResponse> getComments(@Body GetCommentsRequest request);

    @POST("createComment")
    Call<CreateCommentResponse> createComment(@Body CreateCommentRequest request);

    @POST("createQuestion")
    Call<CreateQuestionResponse> createQuestion(@Body CreateQuestionRequest request);

    /**
     * Each message endpoint pairs a MessagesRequest nested class with the MessagesResponse nested
     * class of the same name.
     */
    @POST("getThreads")
    Call<MessagesResponse.GetThreads> getThreads(@Body MessagesRequest.GetThreads request);

    @POST("getThread")
    Call<MessagesResponse.GetThread> getThread(@Body MessagesRequest.GetThread request);

    @POST("getMessages")
    Call<MessagesResponse.GetMessages> getMessages(@Body MessagesRequest.GetMessages request);

    @POST("getMessage")
    Call<MessagesResponse.GetMessage> getMessage(@Body MessagesRequest.GetMessage request);

    @POST("sendMessage")
    Call<MessagesResponse.SendMessage> sendMessage(@Body MessagesRequest.SendMessage request);
}
