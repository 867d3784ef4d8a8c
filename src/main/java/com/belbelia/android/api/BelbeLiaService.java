/*
 * Declares each HTTP request of the API as a method that Retrofit turns into a Call; nothing is
 * sent until the Call is executed or enqueued. Form methods send their @Field values url-encoded,
 * @Path fills the {id} segment, and @Body objects go through the converter the Retrofit instance
 * is built with.
 */
package com.belbelia.android.api;

import com.belbelia.android.model.realm.v2.Conversation;
import com.belbelia.android.model.realm.v2.Document;
import com.belbelia.android.model.realm.v2.Message;
import com.belbelia.android.model.realm.v2.Person;
import com.belbelia.android.model.realm.v2.Picture;
import com.belbelia.android.model.realm.v2.Project;
import com.belbelia.android.model.realm.v2.Promoter;
import com.belbelia.android.model.realm.v2.Publication;
import com.belbelia.android.model.realm.v2.Service;
import com.belbelia.android.model.realm.v2.User;
import com.belbelia.android.model.retrofit.v1.PushResponse;
import com.belbelia.android.model.retrofit.v2.ResponseLogUser;
import com.belbelia.android.model.retrofit.v2.ServerConversation;
import com.belbelia.android.model.retrofit.v2.ServerDocument;
import com.belbelia.android.model.retrofit.v2.ServerMessage;
import com.belbelia.android.model.retrofit.v2.ServerPush;
import com.belbelia.android.model.retrofit.v2.ServerUser;
import com.belbelia.android.model.retrofit.v2.ServerUserEmail;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * The calls of the API, relative to the base URL that BelbeLiaApi builds. Calls made through the
 * authenticated service carry the bearer token.
 */
public interface BelbeLiaService {

    // Generic build: the promoters the account belongs to
    @FormUrlEncoded
    @POST("users/preauth")
    Call<List<Promoter>> preAuth(@Field("email") String email, @Field("password") String password);

    /**
     * Answers with ResponseLogUser, whose token is what the authenticated calls send as the
     * bearer.
     */
    @FormUrlEncoded
    @POST("users/login")
    Call<ResponseLogUser> userLogin(@Field("email") String email, @Field("password") String password);

    /**
     * Call<Void> discards any response body, so only the HTTP status tells the caller whether the
     * request succeeded.
     */
    @FormUrlEncoded
    @POST("users/forgot-password")
    Call<Void> userForgotPassword(@Field("email") String email);

    /**
     * Uses the same PUT to users/{id} as updateUser; only the body type differs, so the server
     * receives whatever fields ServerUserEmail serializes.
     */
    @PUT("users/{id}")
    Call<User> updateUserEmail(@Path("id") int userId, @Body ServerUserEmail user);

    @PUT("users/{id}")
    Call<User> updateUser(@Path("id") int userId, @Body ServerUser user);

    @GET("users/me")
    Call<User> getCurrentUser();

    // The people the current user can talk with
    @GET("users")
    Call<List<Person>> getUsers();

    /**
     * Sends the device token wrapped in ServerPush. PushResponse carries no field, so only the
     * HTTP status is usable.
     */
    @POST("push")
    Call<PushResponse> pushRegister(@Body ServerPush push);

    @GET("projects")
    Call<List<Project>> getProjects();

    /**
     * A projectId of 7 gives projects/7/referents; the four project calls below build their paths
     * the same way.
     */
    @GET("projects/{id}/referents")
    Call<List<Person>> getReferents(@Path("id") int projectId);

    @GET("projects/{id}/publications")
    Call<List<Publication>> getTimeline(@Path("id") int projectId);

    @GET("projects/{id}/documents")
    Call<List<Document>> getDocuments(@Path("id") int projectId);

    @GET("projects/{id}/services")
    Call<List<Service>> getServices(@Path("id") int projectId);

    @GET("projects/{id}/pictures")
    Call<List<Picture>> getPictures(@Path("id") int projectId);

    /**
     * Documents and messages are created by a POST to the collection, and the created record comes
     * back typed as the stored Realm class.
     */
    @POST("documents")
    Call<Document> createProjectDocument(@Body ServerDocument document);

    @GET("conversations")
    Call<List<Conversation>> getConversations();

    @POST("conversations")
    Call<Conversation> createConversation(@Body ServerConversation conversation);

    @GET("conversations/{id}/messages")
    Call<List<Message>> getMessages(@Path("id") int conversationId);

    @POST("messages")
    Call<Message> createMessage(@Body ServerMessage message);

    /**
     * Takes the same body type as createMessage, but sends it with PUT to messages/{id} to change
     * an existing message.
     */
    @PUT("messages/{id}")
    Call<Message> updateMessage(@Path("id") int messageId, @Body ServerMessage message);
}
